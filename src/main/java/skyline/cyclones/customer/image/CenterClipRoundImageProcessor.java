/*
 * A Glide bitmap transformation. It center-crops the source to the target width and to a height
 * taken from the given ratio. It then draws the crop through a shader into a rounded rectangle on
 * a transparent bitmap. Both bitmaps are taken from the pool when one is available, and the
 * intermediate crop is returned to the pool or recycled once it has been drawn. getId() includes
 * the radius and the ratio, so results made with different settings are cached separately.
 */
package skyline.cyclones.customer.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Crops the centre of a picture to the given width/height ratio, then rounds its corners by the
 * given radius in pixels.
 */
public class CenterClipRoundImageProcessor extends BitmapTransformation {

    private final int radius;
    private final float ratio;

    public CenterClipRoundImageProcessor(Context context, int radius, float ratio) {
        super(context);
        this.radius = radius;
        // A ratio of 0 or less falls back to 1, which gives a square and keeps the later height
        // division from dividing by zero.
        this.ratio = ratio > 0 ? ratio : 1.0f;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = outWidth > 0 ? outWidth : toTransform.getWidth();
        // For example, width 600 and ratio 1.5 give a height of 400. Math.max keeps at least 1
        // pixel when the ratio is very wide.
        int height = Math.max(1, Math.round(width / ratio));
        Bitmap reuse = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Bitmap cropped = TransformationUtils.centerCrop(reuse, toTransform, width, height);
        // If centerCrop did not draw into the pooled bitmap, that bitmap goes back to the pool
        // unused.
        if (reuse != null && reuse != cropped) {
            pool.put(reuse);
        }

        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        result.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // The source bitmap belongs to the caller and is never freed here. Only a separate crop is
        // handed back to the pool, or recycled if the pool refuses it.
        if (cropped != toTransform && !pool.put(cropped)) {
            cropped.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        return "CenterClipRoundImageProcessor(radius=" + radius + ", ratio=" + ratio + ")";
    }
}
