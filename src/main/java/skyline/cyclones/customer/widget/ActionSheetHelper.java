/*
 * Builds an ActionSheetDialog that plays the MenuDialogAnimation window animation, fills the sheet
 * with the given view at full width and height, and cancels when the user touches outside it.
 */
package skyline.cyclones.customer.widget;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import skyline.cyclones.customer.R;

public class ActionSheetHelper {


    /**
     * 创建带动画效果的dialog容器
     */
    public static ActionSheetDialog createActionDialog(Context context, View contentView) {
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        // Animation
        dialog.getWindow().setWindowAnimations(R.style.MenuDialogAnimation);

        dialog.setActionContentView(contentView, new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }
}
