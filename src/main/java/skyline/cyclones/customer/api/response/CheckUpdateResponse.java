/*
 * Holds four strings, Android, IOS, Version and Remark, with plain getters and setters and no
 * checks. It implements Data, the marker type for a reply's data payload.
 */
package skyline.cyclones.customer.api.response;

public class CheckUpdateResponse implements Data {
    /**
     * Each field is null until its setter runs, so callers must handle a missing value.
     */
    private String Android;
    private String IOS;
    private String Version;
    private String Remark;

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getAndroid() {
        return Android;
    }

    public void setAndroid(String Android) {
        this.Android = Android;
    }

    public String getIOS() {
        return IOS;
    }

    public void setIOS(String IOS) {
        this.IOS = IOS;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }
}
