/*
 * Lists mall goods with name, highest price and picture, built on the org.lanravio ListAdapter.
 * Tapping a row opens the goods detail screen through GoodsDetailActivity.luncher with the product
 * id. The buy button sends the row position and item to the optional BuyButtonClickListener, so
 * the owning screen decides what buying does.
 */
package skyline.cyclones.customer.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jczh.framework.widget.RemoteImageView;

import java.util.ArrayList;

import org.lanravio.http.frame.adapter.ListAdapter;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.activity.GoodsDetailActivity;
import skyline.cyclones.customer.api.response.GoodsPageResponse;

/**
 * The base class comes from org.lanravio, so the com.jczh ViewHolder is written out in full to avoid
 * the clash between the two ListAdapter names.
 */
public class ContentAdapter extends ListAdapter<GoodsPageResponse> {
	private Activity context;
	private BuyButtonClickListener mBuyButtonClickListener;

	public ContentAdapter(Activity context, ArrayList<GoodsPageResponse> mlist) {
		super(context);
		this.context = context;
		setList(mlist);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Reads the base class's mList directly instead of calling getItem.
		final GoodsPageResponse item = mList.get(position);

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.shapmall_list_item, parent, false);
		}
		TextView mTVName  = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.tv_name);
		TextView mTVPrice = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.tv_money);
		RemoteImageView mImageView = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.iv_image);
		Button buy_btn = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.buy_btn);
		mTVName.setText(item.getName());
		// The price is the yuan sign followed by the raw maximum price value.
		mTVPrice.setText("¥" + item.getMaxPrice());

		mImageView.setImageUri(R.mipmap.ic_launcher,item.getPortrait());

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The detail screen needs the calling Activity and the product id.
				GoodsDetailActivity.luncher(context,item.getId());
			}
		});

		buy_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When no listener has been set, taps on the buy button do nothing.
				if (mBuyButtonClickListener != null) {
					mBuyButtonClickListener.onclick(position, item);
				}
			}
		});
		return convertView;
	}


	public void setmBuyButtonClickListener(BuyButtonClickListener mBuyButtonClickListener) {
		this.mBuyButtonClickListener = mBuyButtonClickListener;
	}

	/**
	 * Receives both the position and the item so the owner does not have to look the item up
	 * again.
	 */
	public interface BuyButtonClickListener {
		void onclick(int position, GoodsPageResponse item);
	}
}
