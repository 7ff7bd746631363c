package skyline.cyclones.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baoyz.swipemenulistview.BaseSwipListAdapter;
import com.jczh.framework.adapter.ListAdapter;
import com.jczh.framework.widget.RemoteImageView;

import java.util.List;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.activity.GoodsDetailActivity;
import skyline.cyclones.customer.api.response.CollectionResponse;

/**
 * Lists saved goods in a swipe-menu list, showing each product's picture, name and highest price,
 * and opens GoodsDetailActivity with the product id on a row tap. It keeps its own reference to
 * the given list and implements count, item and id lookups on it directly. remove deletes by
 * position and redraws, which changes the caller's list as well because the same object is held.
 */
public class CollectGoodsAdapter extends BaseSwipListAdapter {
	private int num = -1;
	private Context context;
	/**
	 * Stored as passed in, not copied, so removals here also change the caller's list object.
	 */
	private List<CollectionResponse> list;

	protected LayoutInflater mInflater;
	public CollectGoodsAdapter(Context context, List<CollectionResponse> list) {

		this.context = context;
		this.list = list;
		mInflater = LayoutInflater.from(context);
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
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflatView(R.layout.item_collect_goods);
		}

		RemoteImageView image = ListAdapter.ViewHolder.get(convertView, R.id.left_iv);
		TextView title = ListAdapter.ViewHolder.get(convertView, R.id.title);
		TextView price_tv = ListAdapter.ViewHolder.get(convertView, R.id.price_tv);
		title.setText( list.get(position).getName());
		// Shows the product's maximum price as a plain number, with no currency formatting.
		price_tv.setText(String.valueOf(list.get(position).getMaxPrice()));
		image.setImageUri(R.drawable.ic_launcher,  list.get(position).getPortrait());

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(context, GoodsDetailActivity.class);
				// Reads the item again by position at tap time, so the id comes from whatever the
				// list holds at that position when tapped.
				mIntent.putExtra("id", list.get(position).getId());
				context.startActivity(mIntent);
			}
		});
		return convertView;
	}

	public List<CollectionResponse> getList() {
		return list;
	}

	public void setNum(int position) {
		num = position;
	}

	public View inflatView(int resId) {
		return mInflater.inflate(resId, null);
	}

	/**
	 * Removes by index and redraws straight away so the swipe list loses the row.
	 */
	public void remove(int position) {
		list.remove(position);
		notifyDataSetChanged();
	}
}
