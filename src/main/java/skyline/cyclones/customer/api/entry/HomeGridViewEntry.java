/*
 * Pairs a title with a drawable for one home grid cell; both are set once by the constructor and
 * have no setters.
 */
package skyline.cyclones.customer.api.entry;

import android.graphics.drawable.Drawable;

public class HomeGridViewEntry {
    private String title;
    private Drawable mDrawable;

    public HomeGridViewEntry(String title, Drawable mDrawable) {
        this.title = title;
        this.mDrawable = mDrawable;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getmDrawable() {
        return mDrawable;
    }
}
