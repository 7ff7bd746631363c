/*
 * Static helpers that share no state and can be called in any order: dial a number, show an amount
 * in yuan, add or multiply prices in decimal, and swap a fragment into a container.
 */
package skyline.cyclones.customer.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.math.BigDecimal;
import java.util.Locale;

public class Utils {

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Context context, String number) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        context.startActivity(intent);
    }

    /**
     * 12.5 → "¥12.50"
     */
    public static String formartRmb(double money) {
        return String.format(Locale.CHINA, "¥%.2f", money);
    }

    /**
     * Exact decimal product: 12.5 × 3 = 37.5.
     */
    public static double floatMultiplyFloat(double price, int qty) {
        // String.valueOf gives the short decimal form (19.9 stays "19.9"), so 19.9 × 3 is worked
        // out as exactly 59.7 before it becomes a double again.
        return new BigDecimal(String.valueOf(price)).multiply(new BigDecimal(qty)).doubleValue();
    }

    /**
     * Exact decimal sum: 0.1 + 0.2 = 0.3.
     */
    public static double floatAddFloat(double a, double b) {
        // Both operands go through String.valueOf for the same reason as in floatMultiplyFloat.
        return new BigDecimal(String.valueOf(a)).add(new BigDecimal(String.valueOf(b))).doubleValue();
    }

    /**
     * Puts a new fragment of the given class, with args as its arguments, into the container
     * under the tag.
     */
    public static Fragment replace(FragmentManager fm, Class<? extends Fragment> fragmentClass, int containerId,
                                   String tag, Bundle args) {
        Fragment fragment;
        try {
            // newInstance needs a public no-argument constructor; if that is missing, the failure
            // is rethrown as IllegalArgumentException.
            fragment = fragmentClass.newInstance();
        } catch (InstantiationException e) {
            throw new IllegalArgumentException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        fragment.setArguments(args);
        // The commit takes effect later, not inside this call. Committing after the activity has
        // saved its state throws IllegalStateException.
        fm.beginTransaction().replace(containerId, fragment, tag).commit();
        return fragment;
    }
}
