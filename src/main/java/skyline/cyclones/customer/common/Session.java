/*
 * Keeps per-user and per-device state for the customer app, mostly in the private "cycustomer"
 * SharedPreferences: login fields, the default address, the shopping cart (stored as JSON plus a
 * cached total quantity) and search history. Cart edits all follow the same path: read the stored
 * list with getCarGoods, change it in memory, then write it back with saveCarGoods, which also
 * updates the count and notifies the cart listener. Device and package details are read lazily by
 * getApplicationInfo the first time a getter finds its field empty. A connectivity
 * BroadcastReceiver registered in the constructor pushes network changes to the registered
 * NetworkChangedListeners.
 */
package skyline.cyclones.customer.common;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jczh.framework.utils.NetworkUtil;
import com.jczh.framework.utils.SIMCardInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.CopyOnWriteArrayList;

import skyline.cyclones.customer.api.entry.CartGoods;
import skyline.cyclones.customer.api.entry.Goods;
import skyline.cyclones.customer.api.entry.GoodsInfo;
import skyline.cyclones.customer.api.response.AddressListResponse;
import skyline.cyclones.customer.api.response.LoginResponse;
import skyline.cyclones.customer.utils.ApiUtil;

public class Session extends Observable {
    private String mobile;
    private DateFormat formattor;
    private String macAddress;

    /**
     * In-memory flag only, not persisted; it resets to false with each new Session.
     */
    private boolean isExchangeSuccess = false;
    /**
     * Holds the list most recently deserialized by getCarGoods or getGoods; each of those calls
     * replaces it.
     */
    private List<CartGoods> mList = null;
    /**
     * Reused across getGoods calls, so a list returned earlier is cleared and refilled by the next
     * call.
     */
    private List<Goods> mListGoods = new ArrayList<Goods>();
    private CartGoodsNumListener cartGoodsNumListener;
    private boolean isAddCart = false;
    private boolean isOrderStateChanged = false;
    private boolean isCommitOrder = false;

    private PlaceManager placeManager;

    private boolean networkAvailable;

    /**
     * A CopyOnWriteArrayList lets listeners be added or removed while onReceive is iterating
     * without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<NetworkChangedListener> networkChangedListeners;
    public interface NetworkChangedListener {

        void onNetworkStateChanged(boolean networkAvailable);
    }

    /**
     * Recomputes availability on every connectivity broadcast and passes the same value to every
     * listener, so listeners get the current state, not the change.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                networkAvailable = NetworkUtil.isNetworkAvailable(mContext);
                for (NetworkChangedListener networkChangedListener : networkChangedListeners) {
                    networkChangedListener.onNetworkStateChanged(networkAvailable);
                }
            }
        }
    };

    private String operatorname;

    /**
     * Backing store for almost all persisted state here; keys such as "carts", "cartNums",
     * "history" and "CityId" are shared between methods, so renaming one breaks its readers.
     */
    private SharedPreferences mSharedPreferences;

    /**
     * Screen density used by dip2px and px2dip; for example 2.0 on a density-2 screen.
     */
    private float mScale;

    private String model;
    private String brand;
    private DisplayMetrics displayMetrics;
    /**
     * Package-private and reached through getInstance; the context must outlive this object
     * because it is kept in mContext and holds the registered receiver.
     */
    Session(Context c) {
        try {
            // If encoding fails, model and brand stay null.
            model = URLEncoder.encode(Build.MODEL, "UTF-8");
            brand = URLEncoder.encode(Build.BRAND, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        displayMetrics = c.getResources().getDisplayMetrics();
        mScale = displayMetrics.density;

        SIMCardInfo siminfo = new SIMCardInfo(c);
        operatorname = siminfo.getProvidersName();
        try {
            // Failures here are swallowed, so the listener list may be null and the receiver may
            // be unregistered; later addNetworkChangedListener calls depend on this block having
            // succeeded.
            networkChangedListeners = new CopyOnWriteArrayList<NetworkChangedListener>();
            networkAvailable = NetworkUtil.isNetworkAvailable(c);
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            c.registerReceiver(mReceiver, filter);
        } catch (Exception e) {
        }
        // The receiver reads mContext, which is only assigned after this, so a broadcast must not
        // arrive before the constructor finishes.
        mSharedPreferences = c.getSharedPreferences("cycustomer", Context.MODE_PRIVATE);
        mContext = c;
        placeManager = new PlaceManager();
        placeManager.asynInitArea();

    }

    public String getMobile() {
        return mSharedPreferences.getString("mobile", "");
    }

    public void setMobile(String mobile) {
        Editor mEditor = mSharedPreferences.edit();
        mEditor.putString("mobile", mobile);
        mEditor.commit();
    }

    public String getToken() {
        return mSharedPreferences.getString("token", "");
    }

    public boolean isOrderStateChanged() {
        return isOrderStateChanged;
    }

    public void setIsOrderStateChanged(boolean isOrderStateChanged) {
        this.isOrderStateChanged = isOrderStateChanged;
    }

    public boolean isCommitOrder() {
        return isCommitOrder;
    }

    public void setCommitOrder(boolean isCommitOrder) {
        this.isCommitOrder = isCommitOrder;
    }

    /**
     * Also blanks CityId so getDefaultAddress returns null after logout, then clears the User's
     * stored fields.
     */
    public void clearToken() {
        Editor mEditor = mSharedPreferences.edit();
        mEditor.putString("token", "");
        mEditor.putString("CityId", "");
        mEditor.commit();
        User.get().clear();
    }

    /**
     * Drops cart entries whose id matches, then rewrites the cart and the count. The list index is
     * not stepped back after a removal.
     */
    public void removeCartGoods(int id) {
        List<CartGoods> listGoods = getCarGoods();
        for (int i = 0; i < listGoods.size(); i++) {
            if (listGoods.get(i).getId() == id) {
                listGoods.remove(i);
            }
        }
        saveCarGoods(listGoods);
    }

    /**
     * Same logic as removeCartGoods; the argument is compared against CartGoods.getId.
     */
    public void deletCartGoods(int skuid) {
        List<CartGoods> listGoods = getCarGoods();
        for (int i = 0; i < listGoods.size(); i++) {
            if (listGoods.get(i).getId() == skuid) {
                listGoods.remove(i);
            }
        }
        saveCarGoods(listGoods);
    }

    public boolean isAddCart() {
        return isAddCart;
    }

    public void setIsAddCart(boolean isAddCart) {
        this.isAddCart = isAddCart;
    }

    /**
     * Sets the quantity of the matching entry to the value in goods; if no entry matches, nothing
     * changes except that the cart is rewritten and the listener fires.
     */
    public void editCartGoods(GoodsInfo goods) {
        List<CartGoods> listGoods = getCarGoods();
        for (int i = 0; i < listGoods.size(); i++) {
            if (listGoods.get(i).getId() == goods.getGoods().getId()) {
                listGoods.get(i).setQuantity(goods.getGoods().getQuantity());
            }
        }
        saveCarGoods(listGoods);
    }

    /**
     * Merges into an existing entry with the same id or inserts the new entry at the front, so the
     * newest items are listed first.
     */
    public void addCartGooods(CartGoods goods) {
        List<CartGoods> listGoods = getCarGoods();
        boolean check = false;
        for (int i = 0; i < listGoods.size(); i++) {
            if (listGoods.get(i).getId() == goods.getId()) {
                check = true;
                // Quantities are capped at 1000: existing 990 plus added 20 gives 1010, which is
                // stored as 1000. A new entry that is only inserted is not capped.
                int quantity = (listGoods.get(i).getQuantity() + goods.getQuantity()) > 1000 ? (1000)
                        : (listGoods.get(i).getQuantity() + goods.getQuantity());
                listGoods.get(i).setQuantity(quantity);
            }
        }
        if (!check) {
            // Only reached when no entry matched, so each id appears at most once via this path.
            listGoods.add(0, goods);
        }
        saveCarGoods(listGoods);

    }

    /**
     * Unlike addCartGooods, replaces the quantity instead of adding to it, and applies no cap.
     */
    public void updateCartGooods(CartGoods goods) {
        List<CartGoods> listGoods = getCarGoods();

        boolean check = false;
        for (int i = 0; i < listGoods.size(); i++) {
            if (listGoods.get(i).getId() == goods.getId()) {
                check = true;
                listGoods.get(i).setQuantity(goods.getQuantity());
            }
        }
        if (!check) {
            listGoods.add(0, goods);
        }
        saveCarGoods(listGoods);
    }

    public void clearGoods() {
        saveCarGoods(new ArrayList<CartGoods>());
    }

    /**
     * Single write point for the cart: stores the JSON and the summed quantity in one commit. For
     * example, entries with quantities 2 and 3 give cartNums 5.
     */
    private void saveCarGoods(List<CartGoods> listGoods) {
        int count = 0;
        for (int i = 0; i < listGoods.size(); i++) {
            count += listGoods.get(i).getQuantity();
        }
        Gson gson = new Gson();
        String strJson = gson.toJson(listGoods);
        Editor mEditor = mSharedPreferences.edit();
        mEditor.putString("carts", strJson);
        // getCartGoodsNum reads this cached total instead of parsing the JSON again.
        mEditor.putInt("cartNums", count);
        mEditor.commit();
        if (cartGoodsNumListener != null) {
            cartGoodsNumListener.onChangeNum();
        }
        // Every cart write, including clearGoods, sets isAddCart to true.
        setIsAddCart(true);

    }

    public int getCartGoodsNum() {
        return mSharedPreferences.getInt("cartNums", 0);
    }

    /**
     * Parses fresh from preferences on every call, so changes to the returned list are lost unless
     * they are passed to saveCarGoods. Returns an empty list when nothing has been saved.
     */
    public List<CartGoods> getCarGoods() {
        List<CartGoods> mList;

        String json = mSharedPreferences.getString("carts", null);

        if (json != null) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // CartGoods objects rather than maps.
            this.mList = gson.fromJson(json, new TypeToken<List<CartGoods>>() {
            }.getType()); // 利用TypeToken传递mList的类型

            mList = this.mList;
        }else {
            mList =  new ArrayList<CartGoods>();
        }
        return mList;
    }

    /**
     * Converts each stored CartGoods into a Goods through ApiUtil.setFrom and returns the shared
     * mListGoods.
     */
    public List<Goods> getGoods() {
        // Clearing first prevents entries from the previous call from being duplicated.
        mListGoods.clear();
        String json = mSharedPreferences.getString("carts", null);
        if (json != null) {
            Gson gson = new Gson();
            mList = gson.fromJson(json, new TypeToken<List<CartGoods>>() {
            }.getType()); // 利用TypeToken传递mList的类型

            for (int i = 0; i < mList.size(); i++) {
                Goods mGoods = new Goods();
                ApiUtil.setFrom(mList.get(i), mGoods);
                mListGoods.add(mGoods);
                System.out.println("id=" + mList.get(i).getId());
            }
        }
        return mListGoods;
    }

    /**
     * Returns null, not an empty array, when no history is stored. Entries are kept oldest-first,
     * so with 25 saved keywords the first 20 saved are returned.
     */
    public String[] getHistoryStrs() {
        String save_history = mSharedPreferences.getString("history", "");

        if (save_history.equals("")) {
            return null;
        }
        String[] hisArrays = save_history.split(",");
        String[] strings;
        // Limits the result to 20; the stored string itself is never truncated.
        if (hisArrays.length > 20) {
            strings = new String[20];
            System.arraycopy(hisArrays, 0, strings, 0, 20);
        }else {
            strings = hisArrays;
        }
        return strings;
    }

    /**
     * Appends the keyword plus a trailing comma; split drops the trailing empty string when
     * reading. A keyword containing a comma is read back as several entries.
     */
    public void saveHistoryStrs(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            String save_Str = mSharedPreferences.getString("history", "");
            String[] hisArrays = save_Str.split(",");
            // Exact duplicates are ignored, so a repeated search keeps its original position.
            for (int i = 0; i < hisArrays.length; i++) {
                if (hisArrays[i].equals(keyword)) {
                    return;
                }
            }
            StringBuilder sb = new StringBuilder(save_Str);
            sb.append(keyword + ",");

            mSharedPreferences.edit().putString("history", sb.toString()).commit();
        }
    }

    public void clearHistory() {
        mSharedPreferences.edit().putString("history", "").commit();
    }

    public PlaceManager getPlaceManager() {
        return placeManager;
    }

    public boolean isExchangeSuccess() {
        return isExchangeSuccess;
    }

    public void setExchangeSuccess(boolean isExchangeSuccess) {
        this.isExchangeSuccess = isExchangeSuccess;
    }

    /**
     * Writes all login fields in one commit, then mirrors the token into User so both stores hold
     * it.
     */
    public void setUserInfo(LoginResponse loginResponse) {
        Editor mEditor = mSharedPreferences.edit();
        mEditor.putString("name", loginResponse.getName());
        mEditor.putString("account", loginResponse.getAccount());
        mEditor.putString("mobile", loginResponse.getMobile());
        mEditor.putString("portrait", loginResponse.getPortrait());
        mEditor.putString("token", loginResponse.getToken());
        mEditor.putString("openid", loginResponse.getOpenID());
        mEditor.putString("qrc", loginResponse.getQRC());
        mEditor.putInt("agent", loginResponse.getAgent());
        mEditor.commit();
        User.get().storeToken(loginResponse.getToken());
    }

    public String getQrc() {
        return mSharedPreferences.getString("qrc", "");
    }

    /**
     * Returns 10001 when no agent value has been saved.
     */
    public int getAgent() {
        return mSharedPreferences.getInt("agent", 10001);
    }

    public String getUserName() {
        return mSharedPreferences.getString("name", "");
    }

    public String getOpenId() {
        return mSharedPreferences.getString("openid", "");
    }

    public String getPortrait() {
        return mSharedPreferences.getString("portrait", "");
    }

    public String getPassWord() {
        return mSharedPreferences.getString("pwd", "");
    }

    public long getLastAccessTime() {
        return mSharedPreferences.getLong("lastTime", 0);
    }

    public void setFirstOpenApp(boolean isFirstOpenApp) {
        Editor mEditor = mSharedPreferences.edit();
        mEditor.putBoolean("isFirstOpenApp", isFirstOpenApp);
        mEditor.commit();
    }

    public void setDefaultAddress(AddressListResponse addressInfo) {
        Editor mEditor = mSharedPreferences.edit();
        mEditor.putString("CityId", addressInfo.getCityId());
        mEditor.putString("CityName", addressInfo.getCityName());
        mEditor.putString("Address", addressInfo.getAddress());
        mEditor.putString("ZipCode", addressInfo.getZipCode());
        mEditor.putString("Contact", addressInfo.getContact());
        mEditor.putString("Telphone", addressInfo.getTelephone());
        mEditor.commit();
        User.get().storeDefalutPhone(addressInfo.getTelephone());
    }

    /**
     * Empty CityId is used as the marker for no default address. setDefaultAddress also mirrors
     * the phone into User.
     */
    public AddressListResponse getDefaultAddress() {
        AddressListResponse addressInfo = new AddressListResponse();
        if (TextUtils.isEmpty(mSharedPreferences.getString("CityId", ""))) {
            return null;
        } else {
            addressInfo.setCityId(mSharedPreferences.getString("CityId", ""));
            addressInfo.setCityName(mSharedPreferences.getString("CityName", ""));
            addressInfo.setAddress(mSharedPreferences.getString("Address", ""));
            addressInfo.setZipCode(mSharedPreferences.getString("ZipCode", ""));
            addressInfo.setContact(mSharedPreferences.getString("Contact", ""));
            addressInfo.setTelephone(mSharedPreferences.getString("Telphone", ""));
            return addressInfo;
        }

    }

    public boolean isFirstOpenApp() {
        return mSharedPreferences.getBoolean("isFirstOpenApp", true);
    }

    public void setCartGoodsNumListener(CartGoodsNumListener cartGoodsNumListener) {
        this.cartGoodsNumListener = cartGoodsNumListener;
    }

    public interface CartGoodsNumListener {
        void onChangeNum();

    }

    public boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkAvailable(mContext);
    }

    /**
     * Throws if the constructor's try block failed before the list was created.
     */
    public void addNetworkChangedListener(NetworkChangedListener networkChangedListener) {
        networkChangedListeners.add(networkChangedListener);
    }

    public void removeNetworkChangedListener(NetworkChangedListener networkChangedListener) {
        networkChangedListeners.remove(networkChangedListener);
    }

    /**
     * Returns the Session held by the application object, not a new instance.
     */
    public static synchronized Session getInstance() {
        return CyclonesCustomerApplication.getInstance().getSession();
    }

    public int getOsVersion() {
        return osVersion;
    }

    /**
     * Field initializers run before the constructor body, so these are set even though they are
     * declared here.
     */
    private int osVersion = android.os.Build.VERSION.SDK_INT;
    private String buildVersion = android.os.Build.VERSION.RELEASE;

    public String getOperatorname() {
        return operatorname;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    private Context mContext;

    /**
     * Fills version, label, package name, telephony ids and Android id in one pass; the lazy
     * getters call it when their own field is empty. Only NameNotFoundException is caught, so any
     * other exception from the telephony calls reaches the caller.
     */
    private void getApplicationInfo() {

        PackageManager pm = mContext.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            this.versionName = pi.versionName;
            this.versionCode = pi.versionCode;
            ApplicationInfo ai = pm.getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            this.appName = String.valueOf(ai.loadLabel(pm));
            this.packageName = mContext.getPackageName();
            TelephonyManager telMgr = (TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // These telephony values can come back null, in which case their getters call this
            // method again on every request.
            this.imei = telMgr.getDeviceId();
            this.imsi = telMgr.getSubscriberId();
            this.sim = telMgr.getSimSerialNumber();
            this.phoneNumber = telMgr.getLine1Number();
            this.androidId = Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (PackageManager.NameNotFoundException e) {


        }


    }

    private String versionName;
    private int versionCode;

    /**
     * getAppName and getPhoneNumber do not trigger this lazy load, so they return null until a
     * getter like this one has run.
     */
    public String getVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            getApplicationInfo();
        }
        return versionName;

    }

    /**
     * A versionCode of 0 or less is treated as not yet loaded.
     */
    public int getVersionCode() {
        if (versionCode <= 0) {
            getApplicationInfo();
        }
        return versionCode;

    }

    private String imei;
    private String appName;
    private String packageName;
    private String imsi;
    private String sim;
    private String androidId;
    private String phoneNumber;

    public String getIMEI() {
        if (TextUtils.isEmpty(imei)) {
            getApplicationInfo();
        }
        return imei;

    }

    public void saveLastUpdate() {
        Editor editor = mSharedPreferences.edit();
        editor.putLong("LAST_UPDATE_TIME", System.currentTimeMillis());
        editor.commit();
    }

    public long getLastUpdateTime() {
        return mSharedPreferences.getLong("LAST_UPDATE_TIME", 0L);
    }

    public String getPackageName() {
        if (TextUtils.isEmpty(packageName)) {
            getApplicationInfo();
        }
        return packageName;
    }

    public String getSim() {
        if (TextUtils.isEmpty(sim)) {
            getApplicationInfo();
        }
        return sim;
    }

    public String getIMSI() {
        if (TextUtils.isEmpty(imsi)) {
            getApplicationInfo();
        }
        return imsi;
    }

    public void resetKey() {
        Editor mEditor = mSharedPreferences.edit();
        mEditor.putString("key", "");
        mEditor.commit();
    }

    public String getKey() {
        return mSharedPreferences.getString("key", null);
    }

    public String getTermno() {
        return mSharedPreferences.getString("termno", null);
    }

    /**
     * Cached once it is non-empty; until then each call queries WifiManager again.
     */
    public String getMac() {
        if (TextUtils.isEmpty(macAddress)) {
            WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            macAddress = info.getMacAddress();
        }
        return macAddress;
    }

    private boolean isLogin;

    public boolean isLogin() {
        return isLogin;
    }

    public String getAppName() {
        return appName;
    }

    public String getModel() {
        return model;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * Checks only for null, unlike the other lazy getters, which also reload on an empty value.
     */
    public String getAndroidId() {
        if (androidId == null) {
            getApplicationInfo();
        }
        return androidId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10.3 dip at density 2.0 gives 20.6
     * + 0.5 = 21.1, which becomes 21.
     */
    public int dip2px(float dipValue) {
        return (int) (dipValue * mScale + 0.5f);
    }

    /**
     * The inverse rounding: 15 px at density 2.0 gives 7.5 + 0.5 = 8.0, which becomes 8.
     */
    public int px2dip(float pxValue) {
        return (int) (pxValue / mScale + 0.5f);
    }

    @SuppressLint("SimpleDateFormat")
    public Date parse2Date(String time) throws ParseException {
        checkFomatter();
        return formattor.parse(time);
    }

    @SuppressLint("SimpleDateFormat")
    public String formartDate(Date date) {
        checkFomatter();
        return formattor.format(date);
    }

    /**
     * Builds the formatter once on first use and shares it between parse2Date and formartDate. If
     * construction fails, it falls back to the default date-only format, which formats and parses
     * differently.
     */
    @SuppressLint("SimpleDateFormat")
    private void checkFomatter() {
        if (formattor == null) {
            try {
                formattor = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            } catch (Exception e) {
                e.printStackTrace();
                formattor = DateFormat.getDateInstance();
            }
        }
    }

    public DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }

    public String getAccount() {
        return mSharedPreferences.getString("account", "");
    }

    public void setIsUpdate(String autoUpdate) {
        Editor mEditor = mSharedPreferences.edit();
        mEditor.putString("autoUpdate", autoUpdate);
        mEditor.commit();
    }

    public String getIsUpdate() {
        // Returns "0" when no value has been saved.
        return mSharedPreferences.getString("autoUpdate", "0");
    }

    public String getClientID() {
        return mSharedPreferences.getString("client_id", null);
    }

    public void setClientID(String clientId) {
        Editor editor = mSharedPreferences.edit();
        editor.putString("client_id", clientId);
        editor.commit();
    }

    public void markAppFirstStarted() {
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean("appFirstStart", true);
        editor.commit();
    }

    public boolean isAppFirstStarted() {
        return mSharedPreferences.getBoolean("appFirstStart", false);
    }
}
