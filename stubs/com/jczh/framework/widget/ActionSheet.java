/*
 * Stand-in for the jczh framework library the app was built on: a small working replacement
 * holding only what the app calls.
 */
package com.jczh.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of buttons at the bottom of the screen: an optional title, the buttons in the order they
 * were added, and a cancel button that closes the sheet. A tap on a button tells the listener its
 * 0-based order; the listener closes the sheet itself.
 */
public class ActionSheet extends Dialog {

    public interface OnButtonClickListener {
        void OnClick(View clickedView, int which);
    }

    private final List<String> buttons = new ArrayList<String>();
    private String cancelText;
    private String mainTitle;
    private OnButtonClickListener onButtonClickListener;

    public ActionSheet(Context context) {
        super(context);
    }

    public static ActionSheet create(Context context) {
        return new ActionSheet(context);
    }

    /**
     * @param type kept for callers' sake; every button looks the same
     */
    public ActionSheet addButton(String text, int type) {
        buttons.add(text);
        return this;
    }

    public ActionSheet addCancelButton(String text) {
        cancelText = text;
        return this;
    }

    public ActionSheet setMainTitle(String title) {
        mainTitle = title;
        return this;
    }

    public ActionSheet setOnButtonClickListener(OnButtonClickListener listener) {
        onButtonClickListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#f0f0f0"));
        if (mainTitle != null) {
            TextView title = row(mainTitle, Color.parseColor("#999999"));
            root.addView(title);
        }
        for (int i = 0; i < buttons.size(); i++) {
            final int which = i;
            TextView button = row(buttons.get(i), Color.parseColor("#333333"));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onButtonClickListener != null) {
                        onButtonClickListener.OnClick(v, which);
                    }
                }
            });
            root.addView(button);
        }
        if (cancelText != null) {
            TextView cancel = row(cancelText, Color.parseColor("#333333"));
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cancel.getLayoutParams();
            lp.topMargin = dp(8);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
            root.addView(cancel);
        }
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        }
    }

    private TextView row(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        lp.bottomMargin = 1;
        tv.setLayoutParams(lp);
        return tv;
    }

    private int dp(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
