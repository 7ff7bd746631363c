package skyline.cyclones.customer.api.request;

/**
 * One file to upload: its local path and its suffix (e.g. "jpg").
 */
public class FileItem {

    private String Path;
    private String Fix;

    public void setPath(String Path) {
        this.Path = Path;
    }

    public void setFix(String Fix) {
        this.Fix = Fix;
    }
}
