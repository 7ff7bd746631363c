/*
 * Lists project cases as picture cards, each titled by its one-based position and captioned with
 * the case name. Tapping a card's picture opens CaseDetailActivity with the case id in the "id"
 * extra.
 */
package skyline.cyclones.customer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jczh.framework.adapter.ListAdapter;
import com.jczh.framework.widget.RemoteImageView;

import java.util.List;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.activity.CaseDetailActivity;
import skyline.cyclones.customer.api.request.CaseListResponse;

public class CaseAdapter extends ListAdapter<CaseListResponse> {

	private int num = -1;
	private Activity context;

	protected LayoutInflater mInflater;
	public CaseAdapter(Activity context, List<CaseListResponse> list) {
		super(context);
		this.context = context;
		setList(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_case, parent, false);
		}
		final CaseListResponse item = getItem(position);
		RemoteImageView image = ViewHolder.get(convertView, R.id.left_iv);
		TextView title = ViewHolder.get(convertView, R.id.title);
		TextView address_tv = ViewHolder.get(convertView, R.id.address_tv);
		TextView bottom_title_tv = ViewHolder.get(convertView, R.id.bootom_title_tv);
		address_tv.setText("" + item.getName());
		// Titles are numbered from one, so the row at position 0 reads 案例1.
		title.setText("案例" + (position + 1));
		image.setImageUri(R.mipmap.loading_660x350, item.getCovers());
		image.setOnClickListener(new View.OnClickListener(){

			@Override  //进入案例详情
			public void onClick(View v) {
				// The detail screen receives the case id under the "id" key and is started from
				// this adapter's Activity.
				Intent mIntent = new Intent(context, CaseDetailActivity.class);
				mIntent.putExtra("id", item.getId());
				context.startActivity(mIntent);
			}
		});
		return convertView;
	}

	public void setNum(int position) {
		num = position;
	}

	@Override
	public View inflatView(int resId) {
		return mInflater.inflate(resId, null);
	}
}
