/*
 * Carries Account, Password and PushID Strings, each serialized under its annotated JSON key.
 * There are only setters, so Jackson reads the values from the annotated private fields.
 */
package skyline.cyclones.customer.api.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class LoginRequest implements Data{




    @JsonProperty("Account")
    private String Account;

    @JsonProperty("Password")
    private String Password;

    @JsonProperty("PushID")
    private String PushID;


    public void setAccount(String account) {
        Account = account;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setPushID(String pushID) {
        PushID = pushID;
    }
}
