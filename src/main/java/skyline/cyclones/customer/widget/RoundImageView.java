/*
 * Clips the base image view's drawing to the largest circle that fits inside the padding; with no
 * drawable it draws normally, unclipped.
 */
package skyline.cyclones.customer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.jczh.framework.widget.RemoteImageView;

/**
 * Image view whose picture is clipped to a circle (avatars and logos). Works with any drawable.
 */
public class RoundImageView extends RemoteImageView {

    /**
     * One path reused on every draw instead of a new one each frame.
     */
    private final Path clip = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            super.onDraw(canvas);
            return;
        }
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        clip.reset();
        // With 100 by 80 pixels and 10 pixels of padding on each side, the content is 80 by 60, so
        // the circle is centred at (50, 40) with radius 30.
        clip.addCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // Saving and restoring keeps the clip from reaching later drawing on the same canvas.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
