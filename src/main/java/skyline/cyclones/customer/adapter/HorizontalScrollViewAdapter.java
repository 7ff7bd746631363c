/*
 * Shows flash-sale goods as items with a picture, name and highest price, and opens the goods
 * detail screen for the tapped item. It keeps its own reference to the caller's list and answers
 * count, item and id from it, so changes the caller makes to that list show after a refresh. Found
 * views are cached in a tag-stored holder, so lookups run only when a row is first inflated.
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
import skyline.cyclones.customer.activity.GoodsDetailActivity;
import skyline.cyclones.customer.api.response.FlashSaleResponse;

public class HorizontalScrollViewAdapter extends ListAdapter<FlashSaleResponse.GoodsBean> {
	private LayoutInflater mInflater;
	private Activity mContext;
	private List<FlashSaleResponse.GoodsBean> mDatas;
	public HorizontalScrollViewAdapter(Activity context, List<FlashSaleResponse.GoodsBean> mDatas)
	{
		super(context);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.mDatas = mDatas;
	}

	@Override
	public int getCount()
	{
		return mDatas.size();
	}

	@Override
	public FlashSaleResponse.GoodsBean getItem(int position)
	{
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are positions, so they do not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder = null;
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.fragment_gallery_item,
					parent, false);
			viewHolder.mImg = (RemoteImageView) convertView
					.findViewById(R.id.ItemImage);
			viewHolder.mText = (TextView) convertView
					.findViewById(R.id.ItemText);
			viewHolder.price = (TextView) convertView.findViewById(R.id.price_tv);
			convertView.setTag(viewHolder);
		} else
		{
			// Every row made above carries a ViewHolder tag, so the cast holds while this adapter
			// is the only source of rows.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.mImg.setImageUri(R.color.white,mDatas.get(position).getPortrait());
		viewHolder.mText.setText(mDatas.get(position).getName());
		viewHolder.price.setText(String.format(mContext.getResources().getString(R.string.prices),mDatas.get(position).getMaxPrice()));
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GoodsDetailActivity.luncher(mContext, mDatas.get(position).getGoodsID(), mDatas.get(position).getMID());
			}
		});
		// Image and row get listeners with the same target, so a tap on either opens the same
		// goods.
		viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GoodsDetailActivity.luncher(mContext, mDatas.get(position).getGoodsID(), mDatas.get(position).getMID());
			}
		});
		return convertView;
	}

	private class ViewHolder
	{
		RemoteImageView mImg;
		TextView mText;
		TextView price;
	}

}
