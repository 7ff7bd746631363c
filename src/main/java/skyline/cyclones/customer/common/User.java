/*
 * Holds the login token and default contact values in fields and writes each one through the
 * inherited sp as it is set. Only the token is read back when the object is created; the other
 * fields keep their defaults until a store method runs. clear removes these keys and the inherited
 * account keys, resets the fields, and then notifies observers.
 */
package skyline.cyclones.customer.common;

import com.jczh.framework.BaseUser;

public class User extends BaseUser {
    private static final String TOKEN = "token";
    private static final String DEFALUTADDRESS = "defalutAddress";
    private static final String DEFAULTADDRESSID = "defaultAddressID";
    private static final String ADDRESSID = "addressID";
    private static final String DEFALUTPHONE = "defalutPhone";
    private static final String DEFALUTNAME = "defalutName";
    private static final String CARTNUM = "cartNum";
    /**
     * Read once during construction; later changes made through sp directly are not seen here.
     */
    private String token = sp.getString(TOKEN, null);
    private String defalutAddress;
    private String defalutName;
    private String defalutPhone;
    private int defaultAddressID;
    private int cartNum;

    /**
     * Returns the instance held by the application; Session reaches the user through this for
     * login and logout.
     */
    public static User get() {
        return CyclonesCustomerApplication.getInstance().getAppUser();
    }

    /**
     * Called by Session.setUserInfo after login, so this field and Session's "token" preference
     * end up with the same value.
     */
    public void storeToken(String token) {
        this.token = token;
        sp.putString(TOKEN, token);
    }

    public void storeDefalutName(String defalutName) {
        this.defalutName = defalutName;
        sp.putString(DEFALUTNAME, defalutName);
    }

    public void storeAddressId(int defaultAddressID) {
        this.defaultAddressID = defaultAddressID;
        sp.putInt(DEFAULTADDRESSID, defaultAddressID);
    }

    public void storeDefalutPhone(String defalutPhone) {
        this.defalutPhone = defalutPhone;
        sp.putString(DEFALUTPHONE, defalutPhone);
    }

    public void storeDefalutAddress(String defalutAddress) {
        this.defalutAddress = defalutAddress;
        sp.putString(DEFALUTADDRESS, defalutAddress);
    }

    public void storeCartNum(int cartNum) {
        this.cartNum = cartNum;
        sp.putInt(CARTNUM, cartNum);
    }

    public String getToken() {
        return token;
    }

    public int getCartNum() {
        return cartNum;
    }

    public int getDefaultAddressID() {
        return defaultAddressID;
    }

    public String getDefalutName() {
        return defalutName;
    }

    public String getDefalutPhone() {
        return defalutPhone;
    }

    public String getDefalutAddress() {
        return defalutAddress;
    }

    /**
     * Passes this user as the argument so observers can read the new state directly.
     */
    public void notifyChange() {
        setChanged();
        notifyObservers(this);
    }

    /**
     * Removes each key and resets the matching field, including inherited ones, so the fields and
     * the stored values agree after a logout. It is triggered by Session.clearToken.
     */
    public void clear() {
        sp.remove(KEY_USER_ID);
        userId = null;
        sp.remove(TOKEN);
        token = null;
        sp.remove(DEFALUTADDRESS);

        defalutAddress = null;
        sp.remove(DEFAULTADDRESSID);
        defaultAddressID = 0;
        sp.remove(DEFALUTPHONE);
        defalutPhone = null;
        sp.remove(DEFALUTNAME);
        defalutName = null;
        sp.remove(KEY_USER_NAME);
        username = null;
        sp.remove(CARTNUM);
        cartNum = 0;
        sp.remove(KEY_PHONE_NUMBER);
        phoneNumber = null;
        sp.remove(KEY_NICKNAME);
        nickname = null;
        sp.remove(KEY_QQ_AUTH_ID);
        qqAuthId = null;
        sp.remove(KEY_WECHAT_AUTH_ID);
        wechatAuthId = null;
        sp.remove(KEY_SINA_AUTH_ID);
        sinaAuthId = null;
        // Runs last, so observers see the fully cleared state.
        notifyChange();
    }
}
