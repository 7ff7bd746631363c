/*
 * Password reset request data carrying the mobile number, verification code and new password, sent
 * under their own capitalized names. Nothing here hashes Password; the caller must set the
 * upper-cased result of Request.getMD5Str.
 */
package skyline.cyclones.customer.api.request;

/**
 * 找回密码 (105): Mobile, Code, Password (upper-case MD5).
 */
public class FindPassWordRequest implements Data {

    private String Mobile;
    private String Code;
    private String Password;

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }
}
