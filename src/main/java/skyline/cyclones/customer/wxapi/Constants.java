package skyline.cyclones.customer.wxapi;

/**
 * Static final strings are inlined into callers, so changing them requires recompiling those
 * callers.
 */
public class Constants {
    // 微信支付
    public static final String APP_ID = "YOUR_WECHAT_APP_ID"; // 开放平台或者公众平台
    // appId
    public static final String API_KEY = "YOUR_WECHAT_API_KEY"; // 开放平台或者公众平台
    // API密钥

    public static final String MCH_ID = "YOUR_MERCHANT_ID"; //商业号
}
