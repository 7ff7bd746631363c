/*
 * Holds a registered user's eight values with getters and setters. The fields and types match
 * LoginResponse exactly, yet the two classes share no type beyond Data, so one cannot stand in for
 * the other.
 */
package skyline.cyclones.customer.api.response;

public class UserRegisterResponse implements Data {

    private String Portrait;     // 用户头像
    private String Account;      // 用户帐号
    private String Name;         // 用户昵称
    /**
     * Token and OpenID are plain strings that stay null until they are set, and nothing here
     * checks their format.
     */
    private String Token;
    private String OpenID;
    private String Mobile;       // 用户手机号
    private String QRC;          // 用户的专属二维码
    /**
     * Agent is an int, so an unset value reads 0 and looks the same as a real 0.
     */
    private int Agent;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String Account) {
        this.Account = Account;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getPortrait() {
        return Portrait;
    }

    public void setPortrait(String Portrait) {
        this.Portrait = Portrait;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getOpenID() {
        return OpenID;
    }

    public void setOpenID(String OpenID) {
        this.OpenID = OpenID;
    }

    public String getQRC() {
        return QRC;
    }

    public void setQRC(String QRC) {
        this.QRC = QRC;
    }

    public int getAgent() {
        return Agent;
    }

    public void setAgent(int Agent) {
        this.Agent = Agent;
    }
}
