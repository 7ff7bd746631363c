/*
 * Holds a Sign, a Token and three fixed ints. The Token is copied from the Session singleton when
 * the object is built, so a later change in the session takes effect here only after setToken.
 */
package skyline.cyclones.customer.api.request;

import skyline.cyclones.customer.common.Session;

public class Global {

    private String Sign = "YOUR_API_SIGN";
    private String Token = Session.getInstance().getToken();
    private int Loc = 2;
    private int OS = 2;
    private int Port = 103;

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public int getOS() {
        return OS;
    }

    public void setOS(int oS) {
        OS = oS;
    }
}
