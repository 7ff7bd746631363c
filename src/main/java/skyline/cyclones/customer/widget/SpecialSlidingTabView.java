/*
 * Draws a tab strip whose children are TextViews, with a grey line across the bottom and a blue
 * indicator under the selected tab. A pager-driven caller passes position and offset to
 * viewPagerChange, which recolours the titles when a page settles and requests a redraw.
 * dispatchDraw then draws the children and places the indicator, sliding it from the selected tab
 * toward the next one as the offset grows.
 */
package skyline.cyclones.customer.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import skyline.cyclones.customer.R;

public class SpecialSlidingTabView extends LinearLayout {
    private static final int SELECTED_INDICATOR_THICKNESS_DIPS = 3;

    private final Paint mSelectedIndicatorPaint;
    private final Paint mBottomLinePaint;
    private int mSelectedPosition;
    private float mSelectionOffset;
    private final int mSelectedIndicatorThickness;
    private float radius;
    private RectF seletedRec;
    private float default_text_size;
    private int lineHei;

    public SpecialSlidingTabView(Context context) {
        this(context, null);
    }

    public SpecialSlidingTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the ViewGroup's no-draw flag so this view's own drawing runs.
        setWillNotDraw(false);
        final Resources res = getResources();
        final float density = getResources().getDisplayMetrics().density;
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(
                android.R.attr.colorForeground, outValue, true);
        default_text_size = res.getDimensionPixelSize(R.dimen.w34);
        radius = res.getDimensionPixelSize(R.dimen.w8);
        lineHei = 0;
        mBottomLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBottomLinePaint.setColor(res.getColor(R.color.gray_f0f0f0));
        // Example: at density 2.0 the indicator is 3 × 2 = 6 px thick.
        mSelectedIndicatorThickness = (int) (SELECTED_INDICATOR_THICKNESS_DIPS * density);
        mSelectedIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSelectedIndicatorPaint.setColor(res.getColor(R.color.blue));
    }

    void viewPagerChange(int position, float positionOffset) {
        mSelectedPosition = position;
        mSelectionOffset = positionOffset;
        // Every child must be a TextView and position must be within range, or the cast or the
        // later colour call fails.
        TextView currentTitle = (TextView) getChildAt(position);
        // Titles are reset only when the offset is exactly zero, that is, when the pager has
        // settled: all go to the dark colour and default size, then the current one turns blue.
        // During a swipe, dispatchDraw colours the next tab instead.
        if (positionOffset == 0) {
            int len = getChildCount();
            TextView tv;
            for (int i = 0; i < len; i++) {
                tv = (TextView) getChildAt(i);
                tv.setTextColor(0xFF304154);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, default_text_size);
            }
            currentTitle.setTextColor(getResources().getColor(R.color.blue));
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        final int height = getHeight();
        final int childCount = getChildCount();

        if (childCount > 0) {
            TextView selectedTitle = (TextView) getChildAt(mSelectedPosition);
            float left = selectedTitle.getLeft();
            float right = selectedTitle.getRight();
            selectedTitle.setTextColor(getResources().getColor(R.color.blue));
            // Interpolation applies only while the offset is positive and a next tab exists.
            // Example: with the selected tab at left 0 and the next at left 100, an offset of 0.25
            // gives 0.25 × 100 + 0.75 × 0 = 25.
            if (mSelectionOffset > 0f && mSelectedPosition < (getChildCount() - 1)) {
                TextView nextTitle = (TextView) getChildAt(mSelectedPosition + 1);
                left = (mSelectionOffset * nextTitle.getLeft() + (1.0f - mSelectionOffset) * left);
                right = (mSelectionOffset * nextTitle.getRight() + (1.0f - mSelectionOffset) * right);
                nextTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, default_text_size);
                nextTitle.setTextColor(getResources().getColor(R.color.blue));
            }
            // lineHei is 0, so the indicator runs from height minus its thickness to the bottom
            // edge. The grey line covers the same band across the full width and is drawn first,
            // so the indicator paints over it.
            seletedRec = new RectF(left, height - mSelectedIndicatorThickness - lineHei * 5,
                    right, height - lineHei * 8);

            canvas.drawRect(0, height - mSelectedIndicatorThickness - lineHei * 6,
                    getWidth(), height - lineHei * 8,
                    mBottomLinePaint);

            canvas.drawRect(seletedRec, mSelectedIndicatorPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
