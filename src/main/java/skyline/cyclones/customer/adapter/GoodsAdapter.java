/*
 * Supplies goods rows from a list of strings; getView only reuses or inflates the goods_item
 * layout and writes no data into it, so each row shows the layout as designed.
 */
package skyline.cyclones.customer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.lanravio.http.frame.adapter.ListAdapter;

import skyline.cyclones.customer.R;

public class GoodsAdapter extends ListAdapter<String> {
    private Context context;
    private int num = -1;

    public GoodsAdapter(Context context, List<String> list) {
        super(context);
        this.context = context;
        setList(list);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with attach set to false lets the row's layout attributes resolve
            // against the list without adding the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_item, parent, false);
        }
        return convertView;
    }

    public void setNum(int position) {
        this.num = position;
    }
}
