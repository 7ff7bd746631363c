/*
 * Holds the title, subtitle and Drawable for one recommendation, with a getter and setter for
 * each.
 */
package skyline.cyclones.customer.api.entry;

import android.graphics.drawable.Drawable;

public class RecommendationEntry {
    private String title;
    private String subTitle;
    private Drawable mDrawable;

    /**
     * Arguments come in the order title, subtitle, drawable. The fields are stored as given, with
     * no null checks.
     */
    public RecommendationEntry(String title, String subTitle, Drawable mDrawable) {
        this.title = title;
        this.mDrawable = mDrawable;
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getmDrawable() {
        return mDrawable;
    }

    public void setmDrawable(Drawable mDrawable) {
        this.mDrawable = mDrawable;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
