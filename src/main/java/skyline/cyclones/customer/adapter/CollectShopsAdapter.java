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
import skyline.cyclones.customer.activity.DesignerDetailsActivity;

/**
 * Builds a swipe-menu list of saved shops, one row per entry in the given string list. Only the
 * list's size is used: each row shows the same fixed shop name, address and background picture.
 * Tapping any row opens DesignerDetailsActivity without extras.
 */
public class CollectShopsAdapter extends BaseSwipListAdapter {

	private int num = -1;
	private Context context;
	private List<String> list;

	protected LayoutInflater mInflater;
	public CollectShopsAdapter(Context context, List<String> list) {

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
		// Returns the raw string at that position, though getView never reads it.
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
			convertView = inflatView(R.layout.item_collect_shops);
		}
		RemoteImageView image = ListAdapter.ViewHolder.get(convertView, R.id.left_iv);
		TextView title = ListAdapter.ViewHolder.get(convertView, R.id.title);
		TextView address_tv = ListAdapter.ViewHolder.get(convertView, R.id.address_tv);
		// Text and image are the same for every row and do not depend on position.
		title.setText("示例建材商行");
		address_tv.setText("示例省示例市示例区示例路1号");
		image.setBackgroundResource(R.drawable.rectangle_176_tender_manager);


		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// No id or other extra is passed, so every row opens the same detail screen.
				Intent mIntent = new Intent(context, DesignerDetailsActivity.class);
				context.startActivity(mIntent);
			}
		});

		return convertView;
	}

	public void setNum(int position) {
		num = position;
	}

	public View inflatView(int resId) {
		return mInflater.inflate(resId, null);
	}

}
