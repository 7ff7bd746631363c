/*
 * Stand-in for the jczh framework library the app was built on: a small working replacement
 * holding only what the app calls.
 */
package com.jczh.framework.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * An ImageView that loads its picture from a URL through Glide, showing the placeholder while it
 * loads and when the load fails or there is no URL.
 */
public class RemoteImageView extends ImageView {

    private BitmapTransformation transformation;

    public RemoteImageView(Context context) {
        super(context);
    }

    public RemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Applied to every picture loaded after this call.
     */
    public void setBitmapTransformation(BitmapTransformation transformation) {
        this.transformation = transformation;
    }

    public void setImageUri(String url) {
        setImageUri(0, url);
    }

    /**
     * @param placeholderRes a drawable or color resource, or 0 for none
     */
    public void setImageUri(int placeholderRes, String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.clear(this);
            if (placeholderRes != 0) {
                setImageResource(placeholderRes);
            } else {
                setImageDrawable(null);
            }
            return;
        }
        DrawableRequestBuilder<String> request = Glide.with(getContext()).load(url).dontAnimate();
        if (placeholderRes != 0) {
            request = request.placeholder(placeholderRes).error(placeholderRes);
        }
        if (transformation != null) {
            request = request.transform(transformation);
        }
        request.into(this);
    }
}
