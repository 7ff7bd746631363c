/*
 * Shows the goods of one order as rows with photo, name, spec, quantity and price, without any
 * click handling. OrderStateListAdapter creates one of these on every bind of an order row and
 * sets it on that row's nested list. Each instance therefore holds only the goods of a single
 * order.
 */
package skyline.cyclones.customer.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jczh.framework.adapter.ListAdapter;
import com.jczh.framework.widget.RemoteImageView;

import java.util.List;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.entry.GoodsBean;

public class OrderListAdapter extends ListAdapter<GoodsBean> {
    private int num = -1;
    private Activity context;

    public OrderListAdapter(Activity context, List<GoodsBean> list) {
        super(context);
        this.context = context;
        setList(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching, so the root's layout params take
            // effect inside the nested list.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_order, parent, false);
        }
        GoodsBean item = getItem(position);
        RemoteImageView image = ViewHolder.get(convertView, R.id.image);
        TextView title = ViewHolder.get(convertView, R.id.title);
        TextView attr = ViewHolder.get(convertView, R.id.attr);
        TextView num_tv = ViewHolder.get(convertView, R.id.num_tv);
        TextView tv_total = ViewHolder.get(convertView, R.id.tv_total);

        title.setText(item.getName());
        attr.setText(item.getSpec());
        // The quantity is prefixed with X, so a quantity of 3 shows as X3.
        num_tv.setText("X" + item.getQuantity());
        // The price goes into the prices pattern as the text String.valueOf gives, not as a
        // number.
        tv_total.setText(String.format(context.getString(R.string.prices), String.valueOf(item.getPrice())));
        image.setImageUri(R.mipmap.ic_launcher, item.getPhoto());
        return convertView;
    }

}
