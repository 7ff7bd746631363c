/*
 * Holds two password Strings, Original and Password, with plain getters and setters that store
 * whatever is passed, including null.
 */
package skyline.cyclones.customer.api.request;

public class EditePassWordRequest implements Data {

    /**
     * Original : [密码]
     * Password : [密码]
     */

    private String Original;
    private String Password;

    public String getOriginal() {
        return Original;
    }

    public void setOriginal(String Original) {
        this.Original = Original;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }


}
