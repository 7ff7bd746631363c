/*
 * Turns a list of search history strings into plain text rows for a list view. The list is never
 * null, because both the constructor and refresh replace a null argument with an empty list, so
 * getCount then answers 0 instead of failing. Rows are TextViews built in code and reused through
 * convertView.
 */
package skyline.cyclones.customer.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per search history string.
 */
public class SearchHistoryAdapter extends BaseAdapter {

    private List<String> list;
    private Context context;

    public SearchHistoryAdapter(List<String> list, Context context) {
        this.list = list == null ? new ArrayList<String>() : list;
        this.context = context;
    }

    /**
     * Shows the given strings in place of the earlier ones.
     */
    public void refresh(List<String> list) {
        // Keeps the caller's list itself rather than a copy, so later changes the caller makes
        // appear after the next notifyDataSetChanged.
        this.list = list == null ? new ArrayList<String>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(context);
            // Converts 12dp to pixels for this screen; at density 2.0 that is 24 px of padding on
            // each side.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setTextColor(0xFF333333);
            row.setSingleLine(true);
        }
        row.setText(list.get(position));
        return row;
    }
}
