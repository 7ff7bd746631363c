/*
 * Stand-in for the jczh framework library the app was built on: a small working replacement
 * holding only what the app calls.
 */
package com.jczh.framework.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The SIM's network operator, read without any permission.
 */
public class SIMCardInfo {

    private final TelephonyManager telephonyManager;

    public SIMCardInfo(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The operator's Chinese name from the SIM's MCC+MNC, else the name the SIM gives, else "".
     */
    public String getProvidersName() {
        if (telephonyManager == null) {
            return "";
        }
        String operator;
        String name;
        try {
            operator = telephonyManager.getSimOperator();
            name = telephonyManager.getSimOperatorName();
        } catch (RuntimeException e) {
            return "";
        }
        if (operator != null) {
            if (operator.startsWith("46000") || operator.startsWith("46002") || operator.startsWith("46007")) {
                return "中国移动";
            } else if (operator.startsWith("46001") || operator.startsWith("46006")) {
                return "中国联通";
            } else if (operator.startsWith("46003") || operator.startsWith("46005") || operator.startsWith("46011")) {
                return "中国电信";
            }
        }
        return name != null ? name : "";
    }
}
