// Stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview), which no registry serves:
// a ListView whose rows slide left under a horizontal swipe to show the menu the SwipeMenuCreator built;
// a tap on a menu button reports (adapter position, menu, button index) and closes the menu unless the
// listener returns true. A touch outside an open menu only closes it.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private static final int TOUCH_STATE_NONE = 0;
	private static final int TOUCH_STATE_X = 1;
	private static final int TOUCH_STATE_Y = 2;

	private SwipeMenuCreator mMenuCreator;
	private OnMenuItemClickListener mOnMenuItemClickListener;
	private int mTouchSlop;
	private int mTouchState;
	private float mDownX, mDownY;
	private int mStartOffset;
	private boolean mSwallowGesture;
	private SwipeMenuLayout mTouchRow;
	private SwipeMenuLayout mOpenRow;

	public SwipeMenuListView(Context context) {
		super(context);
		init();
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter, this));
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		mMenuCreator = menuCreator;
	}

	SwipeMenuCreator getMenuCreator() {
		return mMenuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
		mOnMenuItemClickListener = onMenuItemClickListener;
	}

	/** Opens the menu of the row at this adapter position, if that row is on screen. */
	public void smoothOpenMenu(int position) {
		// The row opens at once with no sliding. The library's smoothOpenMenu animates the menu
		// open.
		View child = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
		if (child instanceof SwipeMenuLayout && ((SwipeMenuLayout) child).hasMenu()) {
			if (mOpenRow != null && mOpenRow != child) {
				mOpenRow.close();
			}
			mOpenRow = (SwipeMenuLayout) child;
			mOpenRow.open();
		}
	}

	void onMenuItemClick(SwipeMenuLayout row, int index) {
		boolean keepOpen = false;
		if (mOnMenuItemClickListener != null) {
			keepOpen = mOnMenuItemClickListener.onMenuItemClick(row.getPosition(), row.getMenu(), index);
		}
		if (!keepOpen) {
			row.close();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = ev.getY();
				mTouchState = TOUCH_STATE_NONE;
				mSwallowGesture = false;
				mTouchRow = rowAt(ev.getX(), ev.getY());
				if (mOpenRow != null && mOpenRow.isOpen() && (mTouchRow != mOpenRow
						|| ev.getX() - mOpenRow.getLeft() < mOpenRow.getWidth() + mOpenRow.getOffset())) {
					mOpenRow.close();
					mOpenRow = null;
					mSwallowGesture = true;
					return true;
				}
				mStartOffset = mTouchRow == null ? 0 : mTouchRow.getOffset();
				break;
			case MotionEvent.ACTION_MOVE:
				if (mTouchState == TOUCH_STATE_NONE && checkDirection(ev) == TOUCH_STATE_X) {
					return true;
				}
				break;
			default:
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (mSwallowGesture) {
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				mSwallowGesture = false;
			}
			return true;
		}
		if (action == MotionEvent.ACTION_MOVE && mTouchState == TOUCH_STATE_NONE
				&& checkDirection(ev) == TOUCH_STATE_X) {
			// the list may have seen the down: drop its pending tap and long press
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
		}
		if (mTouchState == TOUCH_STATE_X) {
			if (action == MotionEvent.ACTION_MOVE) {
				mTouchRow.setOffset(mStartOffset + (int) (ev.getX() - mDownX));
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				if (-mTouchRow.getOffset() > mTouchRow.getMenuWidth() / 2) {
					if (mOpenRow != null && mOpenRow != mTouchRow) {
						mOpenRow.close();
					}
					mTouchRow.open();
					mOpenRow = mTouchRow;
				} else {
					mTouchRow.close();
				}
				mTouchState = TOUCH_STATE_NONE;
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private int checkDirection(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - mDownX);
		float dy = Math.abs(ev.getY() - mDownY);
		if (dy > mTouchSlop && dy >= dx) {
			mTouchState = TOUCH_STATE_Y;
		} else if (dx > mTouchSlop && dx > dy && mTouchRow != null) {
			mTouchState = TOUCH_STATE_X;
			ViewParent parent = getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
		}
		return mTouchState;
	}

	private SwipeMenuLayout rowAt(float x, float y) {
		int position = pointToPosition((int) x, (int) y);
		if (position == INVALID_POSITION) {
			return null;
		}
		View child = getChildAt(position - getFirstVisiblePosition());
		if (child instanceof SwipeMenuLayout && ((SwipeMenuLayout) child).hasMenu()) {
			return (SwipeMenuLayout) child;
		}
		return null;
	}
}
