/*
 * Builds a vertical stack of horizontal rows, asking the adapter for a new view for every position
 * on each rebuild, with no views reused. setAdapter moves the data set observer from the old
 * adapter to the new one and rebuilds. Any change or invalidation the adapter reports throws away
 * every row and builds them again. Cells share each row's width equally by weight, with the same
 * margin on every side.
 */
package skyline.cyclones.customer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Grid that does not scroll: lays out all the adapter's views in rows of equal-width cells and
 * rebuilds them when the adapter reports a change. The column count comes from
 * android:columnCount (4 when not set).
 */
public class GridLinearLayout extends LinearLayout {

    private int numColumns = 4;
    /**
     * 4 dp on each side of a cell, so neighbouring cells are 8 dp apart.
     */
    private final int cellMargin = (int) (4 * getResources().getDisplayMetrics().density);
    private ListAdapter adapter;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public GridLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public GridLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.columnCount});
        // At least 1, because rebuild divides positions by the column count.
        numColumns = Math.max(1, a.getInt(0, numColumns));
        a.recycle();
    }

    public void setAdapter(ListAdapter adapter) {
        // Stops the old adapter from rebuilding this grid after it is replaced.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // Starts a new row at every multiple of the column count; with 4 columns, rows begin
            // at items 0, 4 and 8.
            if (i % numColumns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // No view to reuse is passed, so the adapter builds each cell afresh.
            View cell = adapter.getView(i, null, row);
            // Width 0 with weight 1 splits the row equally among its cells.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(cellMargin, cellMargin, cellMargin, cellMargin);
            row.addView(cell, params);
        }
        // Blank cells keep the last row's cells as wide as the others.
        for (int i = count % numColumns; row != null && i > 0 && i < numColumns; i++) {
            // Height 0, so a blank never makes the row taller.
            LayoutParams params = new LayoutParams(0, 0, 1);
            params.setMargins(cellMargin, 0, cellMargin, 0);
            row.addView(new View(getContext()), params);
        }
    }
}
