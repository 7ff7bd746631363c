/*
 * Checks a mobile number against one regular expression after trimming it.
 */
package skyline.cyclones.customer.utils;

import java.util.regex.Pattern;

public class CommonUtil {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 手机号: 11 digits starting with 13-19.
     */
    public static boolean isPhone(String mobile) {
        // Trims first, so " 13800000000 " matches. A null input returns false.
        return mobile != null && PHONE.matcher(mobile.trim()).matches();
    }
}
