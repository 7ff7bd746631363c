/*
 * Holds a logged-in user's eight values (portrait, account, name, token, OpenID, mobile, QRC and
 * an int Agent) with getters and setters. UserRegisterResponse declares the same fields with the
 * same types. The two classes share no type beyond Data, so one cannot be used where the other is
 * expected.
 */
package skyline.cyclones.customer.api.response;

public class LoginResponse implements Data {
    private String Portrait;
    private String Account;
    private String Name;
    private String Token;
    private String OpenID;
    private String Mobile;
    private String QRC;
    /**
     * Agent is an int that reads 0 until it is set, so an unset value looks the same as an
     * explicit 0.
     */
    private int Agent;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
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

    public void setAgent(int agent) {
        Agent = agent;
    }
}
