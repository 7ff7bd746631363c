package skyline.cyclones.customer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Horizontal strip that shows every item of an adapter side by side in its single child (the
 * layout's LinearLayout; one is made when the layout has none).
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Drops the items shown before and adds one view per adapter item. Taps are set by the
     * adapter on the views it returns.
     */
    public void initDatas(ListAdapter adapter) {
        ViewGroup container = (ViewGroup) getChildAt(0);
        if (container == null) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            addView(layout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            container = layout;
        }
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            container.addView(adapter.getView(i, null, container));
        }
        scrollTo(0, 0);
    }
}
