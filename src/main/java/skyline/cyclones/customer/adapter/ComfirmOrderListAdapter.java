/*
 * Shows the items of an order being confirmed as read-only rows: picture, name, spec, quantity and
 * line total. It has no click handling; quantities and totals come as already stored on each cart
 * item.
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
import skyline.cyclones.customer.api.response.CartResponse;

public class ComfirmOrderListAdapter extends ListAdapter<CartResponse.StoresBean.ItemsBean> {

	private int num = -1;
	private Activity context;

	public ComfirmOrderListAdapter(Activity context, List<CartResponse.StoresBean.ItemsBean> list) {
		super(context);
		this.context = context;
		setList(list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
		}
		final CartResponse.StoresBean.ItemsBean item = getItem(position);
		RemoteImageView image = ViewHolder.get(convertView, R.id.image);
		TextView title = ViewHolder.get(convertView, R.id.title);
		TextView attr = ViewHolder.get(convertView, R.id.attr);
		TextView num_tv = ViewHolder.get(convertView, R.id.num_tv);
		TextView tv_total = ViewHolder.get(convertView, R.id.tv_total);
		title.setText(item.getGoods().getName());
		attr.setText(item.getGoods().getSpec());
		// The quantity is shown with a leading X, so 3 becomes X3.
		num_tv.setText("X" + item.getSettle().getQuantity());
		// The total is inserted as a string into the R.string.prices format.
		tv_total.setText(String.format(context.getString(R.string.prices), String.valueOf(item.getSettle().getTotal())));
		image.setImageUri(R.mipmap.ic_launcher, item.getGoods().getPortrait());
		return convertView;
	}
}
