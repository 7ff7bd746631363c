/*
 * Stand-in for the jczh framework library the app was built on: a small working replacement
 * holding only what the app calls.
 */
package com.jczh.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Observable;

/**
 * The signed-in user, kept in the SharedPreferences file "user". Subclasses read and write it
 * through sp; each write is saved at once.
 */
public class BaseUser extends Observable {

    protected static final String KEY_USER_ID = "usre_id";
    protected static final String KEY_USER_NAME = "user_name";
    protected static final String KEY_PHONE_NUMBER = "phone_number";
    protected static final String KEY_NICKNAME = "nickName";
    protected static final String KEY_QQ_AUTH_ID = "qq_auth_id";
    protected static final String KEY_WECHAT_AUTH_ID = "wechat_auth_id";
    protected static final String KEY_SINA_AUTH_ID = "sina_auth_id";

    protected Prefs sp;

    protected String userId;
    protected String username;
    protected String phoneNumber;
    protected String nickname;
    protected String qqAuthId;
    protected String wechatAuthId;
    protected String sinaAuthId;

    public BaseUser() {
        sp = new Prefs(BaseApplaction.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE));
        userId = sp.getString(KEY_USER_ID, null);
        username = sp.getString(KEY_USER_NAME, null);
        phoneNumber = sp.getString(KEY_PHONE_NUMBER, null);
        nickname = sp.getString(KEY_NICKNAME, null);
        qqAuthId = sp.getString(KEY_QQ_AUTH_ID, null);
        wechatAuthId = sp.getString(KEY_WECHAT_AUTH_ID, null);
        sinaAuthId = sp.getString(KEY_SINA_AUTH_ID, null);
    }

    /**
     * SharedPreferences with one-call writes.
     */
    public static class Prefs {
        private final SharedPreferences prefs;

        public Prefs(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public String getString(String key, String defValue) {
            return prefs.getString(key, defValue);
        }

        public void putString(String key, String value) {
            prefs.edit().putString(key, value).commit();
        }

        public void putInt(String key, int value) {
            prefs.edit().putInt(key, value).commit();
        }

        public void remove(String key) {
            prefs.edit().remove(key).commit();
        }
    }
}
