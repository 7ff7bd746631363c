/*
 * Carries six Strings, Account, Code, Name, OpenID, Password and PushID, each serialized under the
 * JSON key named in its annotation.
 */
package skyline.cyclones.customer.api.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class RegisterRequest implements Data {




    @JsonProperty("Account")
    private String Account;

    @JsonProperty("Code")
    private String Code;

    @JsonProperty("Name")
    private String Name;

    @JsonProperty("OpenID")
    private String OpenID;

    @JsonProperty("Password")
    private String Password;

    @JsonProperty("PushID")
    private String PushID;


    /**
     * Every field is a String that stays null until set, and each setter assigns its value without
     * a check.
     */
    public void setOpenID(String openID) {
        OpenID = openID;
    }



    public void setPassword(String password) {
        Password = password;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setAccount(String Account) {
        this.Account = Account;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setPushID(String PushID) {
        this.PushID = PushID;
    }
}
