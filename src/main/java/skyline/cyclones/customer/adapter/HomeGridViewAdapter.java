/*
 * Shows HomeGridViewEntry items in a grid, each cell an image and a title from its entry; the
 * adapter installs no click handling.
 */
package skyline.cyclones.customer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.lanravio.http.frame.adapter.ListAdapter;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.entry.HomeGridViewEntry;

public class HomeGridViewAdapter extends ListAdapter<HomeGridViewEntry> {
    private Context context;
    private int num = -1;

    public HomeGridViewAdapter(Context context, List<HomeGridViewEntry> list) {
        super(context);
        this.context = context;
        setList(list);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent without attaching lets the cell's layout attributes resolve
            // against the grid.
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, parent, false);
        }
        HomeGridViewEntry item = getItem(position);
        ImageView image = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.ItemImage);
        TextView content = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.ItemText);
        content.setText(item.getTitle());
        // The drawable is set as the view's background rather than its source, so it is stretched
        // to the view's bounds; setBackground needs API 16 or later.
        image.setBackground(item.getmDrawable());

        return convertView;
    }

    public void setNum(int position) {
        this.num = position;
    }

}
