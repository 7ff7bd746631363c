/*
 * Stand-in for the jczh framework library the app was built on: a small working replacement
 * holding only what the app calls.
 */
package com.jczh.framework.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import skyline.cyclones.customer.R;

/**
 * The title bar of a screen, built in code: a back control on the left (item 0), the title in the
 * middle, and on the right (item 1) an optional text and an image. A tap on the left or right view
 * goes to the OnItemClickListener; the screens' bases make item 0 close the screen.
 */
public class SupportedActionBar extends FrameLayout {

    public interface OnItemClickListener {
        void onActionBarItemClick(View view, int position);
    }

    private static final int TEXT_COLOR = Color.parseColor("#333333");

    private final LinearLayout leftView;
    private final ImageView leftImage;
    private final TextView titleView;
    private final LinearLayout rightView;
    private final TextView rightText;
    private final ImageView rightImage;
    private OnItemClickListener onItemClickListener;

    public SupportedActionBar(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);

        leftView = new LinearLayout(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(dp(12), 0, dp(12), 0);
        leftImage = new ImageView(context);
        leftImage.setImageResource(R.drawable.ic_back);
        leftView.addView(leftImage, new LinearLayout.LayoutParams(dp(12), dp(20)));
        addView(leftView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextColor(TEXT_COLOR);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        titleLp.leftMargin = dp(64);
        titleLp.rightMargin = dp(64);
        addView(titleView, titleLp);

        rightView = new LinearLayout(context);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setPadding(dp(12), 0, dp(12), 0);
        rightText = new TextView(context);
        rightText.setTextColor(TEXT_COLOR);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setVisibility(View.GONE);
        rightView.addView(rightText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        rightImage = new ImageView(context);
        rightView.addView(rightImage, new LinearLayout.LayoutParams(dp(24), dp(24)));
        addView(rightView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onActionBarItemClick(v, 0);
                }
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onActionBarItemClick(v, 1);
                }
            }
        });
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * The back control: item 0.
     */
    public View getLeftView() {
        return leftView;
    }

    public View getLeftImage() {
        return leftImage;
    }

    /**
     * The right-hand control: item 1, holding the right text and the right image.
     */
    public View getRightView() {
        return rightView;
    }

    /**
     * Shows the text on the right; null or "" hides it.
     */
    public void setRightText(CharSequence text) {
        rightText.setText(text);
        rightText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Empty until a screen gives it a drawable or background; a click listener set on it replaces
     * item 1 for taps on the image.
     */
    public ImageView getRightImage() {
        return rightImage;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
