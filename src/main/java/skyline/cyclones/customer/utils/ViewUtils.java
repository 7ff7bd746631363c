package skyline.cyclones.customer.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class ViewUtils {

    /**
     * True when v is an input box and the touch fell outside it (the keyboard may then be
     * hidden). False for a null view or any other view.
     */
    public static boolean isTouchedView(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
