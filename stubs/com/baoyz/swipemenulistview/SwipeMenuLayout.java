// Stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview), which no registry serves:
// one row of the list, the adapter's content view with the row's menu buttons laid just past its right
// edge; sliding both left by the menu width shows the menu.
package com.baoyz.swipemenulistview;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

class SwipeMenuLayout extends ViewGroup {

	private final SwipeMenuListView mListView;
	private final LinearLayout mMenuView;
	private View mContentView;
	private SwipeMenu mMenu;
	private int mMenuWidth;
	private int mPosition;
	private int mOffset;

	SwipeMenuLayout(SwipeMenuListView listView) {
		super(listView.getContext());
		mListView = listView;
		mMenuView = new LinearLayout(getContext());
		mMenuView.setOrientation(LinearLayout.HORIZONTAL);
		addView(mMenuView);
	}

	View getContentView() {
		return mContentView;
	}

	void setContentView(View content) {
		if (content == mContentView) {
			return;
		}
		if (mContentView != null) {
			removeView(mContentView);
		}
		mContentView = content;
		if (content != null) {
			addView(content);
			content.setTranslationX(mOffset);
		}
	}

	SwipeMenu getMenu() {
		return mMenu;
	}

	boolean hasMenu() {
		return mMenu != null && mMenuWidth > 0;
	}

	void setMenu(SwipeMenu menu) {
		mMenu = menu;
		mMenuView.removeAllViews();
		mMenuWidth = 0;
		List<SwipeMenuItem> items = menu.getMenuItems();
		for (int i = 0; i < items.size(); i++) {
			final int index = i;
			SwipeMenuItem item = items.get(i);
			// Each button is a plain text view showing only the item's background and title. The
			// library's menu item can also carry an icon, and this stub draws none.
			TextView button = new TextView(getContext());
			button.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
			button.setGravity(Gravity.CENTER);
			if (item.getBackground() != null) {
				button.setBackground(item.getBackground());
			}
			if (item.getTitle() != null) {
				button.setText(item.getTitle());
			}
			if (item.getTitleSize() > 0) {
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
			}
			button.setTextColor(item.getTitleColor());
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mListView.onMenuItemClick(SwipeMenuLayout.this, index);
				}
			});
			mMenuView.addView(button);
			mMenuWidth += Math.max(0, item.getWidth());
		}
	}

	int getMenuWidth() {
		return mMenuWidth;
	}

	int getPosition() {
		return mPosition;
	}

	void setPosition(int position) {
		mPosition = position;
	}

	int getOffset() {
		return mOffset;
	}

	/** Slides content and menu: 0 is closed, -getMenuWidth() is fully open. */
	void setOffset(int offset) {
		// The row jumps straight to the new offset, with no animation. The library's open and
		// close slide the row with a scroller, but this stub's open(), close() and the release of
		// a swipe all snap at once.
		mOffset = Math.max(-mMenuWidth, Math.min(0, offset));
		if (mContentView != null) {
			mContentView.setTranslationX(mOffset);
		}
		mMenuView.setTranslationX(mOffset);
	}

	boolean isOpen() {
		return mOffset < 0;
	}

	void open() {
		setOffset(-mMenuWidth);
	}

	void close() {
		setOffset(0);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = 0;
		if (mContentView != null) {
			LayoutParams lp = mContentView.getLayoutParams();
			int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height);
			if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
				mContentView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
				width = mContentView.getMeasuredWidth();
			} else {
				mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
			}
			height = mContentView.getMeasuredHeight();
		}
		mMenuView.measure(MeasureSpec.makeMeasureSpec(mMenuWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		if (mContentView != null) {
			mContentView.layout(0, 0, width, height);
		}
		mMenuView.layout(width, 0, width + mMenuWidth, height);
	}
}
