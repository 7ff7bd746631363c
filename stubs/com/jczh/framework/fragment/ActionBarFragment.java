/*
 * Stand-in for the jczh framework library the app was built on: a small working replacement
 * holding only what the app calls.
 */
package com.jczh.framework.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jczh.framework.widget.SupportedActionBar;

/**
 * A fragment that draws its own title bar above its layout. The bar exists from onInflateView on,
 * unless setActionBarSurrported(false) was called before inflation (then getSupportedActionBar()
 * is null). The back view finishes the host activity.
 */
public abstract class ActionBarFragment extends BaseFragment {

    private boolean actionBarSupported = true;
    private SupportedActionBar actionBar;
    private CharSequence title;

    public void setActionBarSurrported(boolean supported) {
        actionBarSupported = supported;
    }

    public SupportedActionBar getSupportedActionBar() {
        return actionBar;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public void setTitle(int resId) {
        setTitle(getString(resId));
    }

    /**
     * A tap on the bar: 0 is the left (back) view, 1 the right view. Item 0 finishes the host
     * activity.
     */
    protected void onActionBarItemClick(View view, int position) {
        FragmentActivity activity = getActivity();
        if (position == 0 && activity != null) {
            activity.finish();
        }
    }

    @Override
    protected View wrapContentView(LayoutInflater inflater, View contentView) {
        if (!actionBarSupported) {
            actionBar = null;
            return contentView;
        }
        actionBar = new SupportedActionBar(inflater.getContext());
        actionBar.setTitle(title);
        actionBar.setOnItemClickListener(new SupportedActionBar.OnItemClickListener() {
            @Override
            public void onActionBarItemClick(View view, int position) {
                ActionBarFragment.this.onActionBarItemClick(view, position);
            }
        });
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(actionBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                actionBar.getLayoutParams().height));
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }
}
