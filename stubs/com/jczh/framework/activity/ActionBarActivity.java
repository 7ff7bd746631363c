/*
 * Stand-in for the jczh framework library the app was built on: a small working replacement
 * holding only what the app calls.
 */
package com.jczh.framework.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jczh.framework.widget.SupportedActionBar;

/**
 * An activity whose content sits under a title bar. setContentView puts the layout below the bar;
 * the bar shows the activity title (setTitle) and its back view finishes the activity.
 */
public class ActionBarActivity extends FragmentActivity implements View.OnClickListener {

    private SupportedActionBar actionBar;
    private FrameLayout contentFrame;

    public SupportedActionBar getSupportedActionBar() {
        if (actionBar == null) {
            actionBar = new SupportedActionBar(this);
            actionBar.setTitle(getTitle());
            actionBar.setOnItemClickListener(new SupportedActionBar.OnItemClickListener() {
                @Override
                public void onActionBarItemClick(View view, int position) {
                    ActionBarActivity.this.onActionBarItemClick(view, position);
                }
            });
        }
        return actionBar;
    }

    /**
     * A tap on the bar: 0 is the left (back) view, 1 the right view. Item 0 finishes the activity.
     */
    protected void onActionBarItemClick(View view, int position) {
        if (position == 0) {
            finish();
        }
    }

    public void setRightActionText(int resId) {
        getSupportedActionBar().setRightText(getString(resId));
    }

    @Override
    public void setContentView(int layoutResID) {
        ViewGroup frame = contentFrame();
        frame.removeAllViews();
        getLayoutInflater().inflate(layoutResID, frame, true);
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        ViewGroup frame = contentFrame();
        frame.removeAllViews();
        frame.addView(view, params);
    }

    /**
     * The first call puts a column of bar and content frame into the window.
     */
    private ViewGroup contentFrame() {
        if (contentFrame == null) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            SupportedActionBar bar = getSupportedActionBar();
            root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    bar.getLayoutParams().height));
            contentFrame = new FrameLayout(this);
            root.addView(contentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            super.setContentView(root);
        }
        return contentFrame;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
