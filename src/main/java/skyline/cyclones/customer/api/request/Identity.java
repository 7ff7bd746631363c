/*
 * Exposes an Id and a Key as Strings through getter and setter pairs, and each getter returns the
 * constant documented on it.
 */
package skyline.cyclones.customer.api.request;

/**
 * api 请求身份
 */

public class Identity {


    private String Id;

    private String Key;

    /**
     * 请求标识
     * @return 固定为 "0"
     */
    public String getId() {
        return "0";

    }

    public void setId(String id) {
        Id = id;
    }


    /**
     * 验证秘钥
     * @return 固定为空串
     */
    public String getKey() {
        return "";
    }

    public void setKey(String key) {
        Key = key;
    }


}
