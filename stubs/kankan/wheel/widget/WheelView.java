// Stand-in for the android-wheel library (kankan.wheel), which no registry serves: a vertical wheel
// that draws its adapter's item texts around the current item. Dragging it up or down and letting go
// moves to the nearest item; a tap on an item above or below the centre moves to that item. Each
// change of the current item is reported to the OnWheelChangedListeners.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends View {

	/**
	 * Fixed at five rows in this stub, unlike the library's WheelView, where setVisibleItems
	 * changes how many rows it shows.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private final int itemHeight;
	private final int touchSlop;
	private ArrayWheelAdapter<?> viewAdapter;
	private int currentItem;
	private float scrollOffset;
	private float downY, lastY;
	private boolean dragging;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
				getResources().getDisplayMetrics());
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(0xFFCCCCCC);
		linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
		itemHeight = Math.round(textSize * 2.2f);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/** Keeps the current item index. */
	public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
		this.viewAdapter = viewAdapter;
		scrollOffset = 0;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Does nothing without items or for an index out of range. */
	public void setCurrentItem(int index) {
		int count = itemsCount();
		if (count == 0 || index < 0 || index >= count || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		invalidate();
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, old, currentItem);
		}
	}

	private int itemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		int count = itemsCount();
		int half = VISIBLE_ITEMS / 2 + 1;
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		float baseline = -(fm.ascent + fm.descent) / 2f;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= count) {
				continue;
			}
			CharSequence text = viewAdapter.getItemText(index);
			if (text == null) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollOffset;
			float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * half));
			textPaint.setColor(i == 0 && !dragging ? 0xFF333333 : 0xFF888888);
			textPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
			canvas.drawText(text, 0, text.length(), centerX, y + baseline, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || itemsCount() == 0) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = lastY = event.getY();
				dragging = false;
				ViewParent parent = getParent();
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent(true);
				}
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
					dragging = true;
				}
				if (dragging) {
					scrollOffset += event.getY() - lastY;
					// no further than the first item (at the top) or the last (at the bottom)
					float max = currentItem * itemHeight;
					float min = -(itemsCount() - 1 - currentItem) * itemHeight;
					scrollOffset = Math.max(min, Math.min(max, scrollOffset));
					invalidate();
				}
				lastY = event.getY();
				return true;
			// A release here snaps straight to the nearest item and stops. The library's wheel
			// instead keeps scrolling after a fast swipe (a fling) before it settles; this stub
			// has no fling.
			case MotionEvent.ACTION_UP:
				int target;
				if (dragging) {
					target = currentItem - Math.round(scrollOffset / itemHeight);
				} else {
					target = currentItem + Math.round((event.getY() - getHeight() / 2f) / itemHeight);
				}
				scrollOffset = 0;
				dragging = false;
				invalidate();
				setCurrentItem(Math.max(0, Math.min(itemsCount() - 1, target)));
				return true;
			case MotionEvent.ACTION_CANCEL:
				scrollOffset = 0;
				dragging = false;
				invalidate();
				return true;
			default:
				return true;
		}
	}
}
