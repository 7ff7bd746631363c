/*
 * Fills the filter list with attribute names and highlights one selected row by text colour. Row
 * taps are only reported to TimePickerListener by position; the owner chooses the selection and
 * sets it with setSelectItem.
 */
package skyline.cyclones.customer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jczh.framework.adapter.ListAdapter;

import java.util.List;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.response.AttrIdResponse;

/**
 * Discription: 筛选
 */
public class ChoiceAdapter extends ListAdapter<AttrIdResponse> {

	/**
	 * Starts at 0, so the first row is highlighted until the owner chooses another.
	 */
	private int selectItem = 0;
	private TimePickerListener timePickerListener;

	public interface TimePickerListener {
		public void onTimePicked(int position);
	}

	public ChoiceAdapter(Context context, List<AttrIdResponse> mlist) {
		super(context);
		setList(mlist);
	}

	public void setTimePickerListener(TimePickerListener timePickerListener) {
		this.timePickerListener = timePickerListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		AttrIdResponse item = getItem(position);
		if (convertView == null) {
			convertView = inflatView(R.layout.siftings_item);
		}
		TextView mTvTypeName = ViewHolder.get(convertView, R.id.tv_type);
		mTvTypeName.setText(item.getName());

		// The tap handler does not change selectItem itself; any highlight change has to come from
		// the listener calling setSelectItem.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (timePickerListener != null) {
					timePickerListener.onTimePicked(position);
				}
			}
		});

		// Exactly one row gets the highlight colour; when selectItem is out of range, every row
		// uses the normal grey.
		if (position == selectItem) {
			mTvTypeName.setTextColor(mContext.getResources().getColor(R.color.text_71ca58));
		} else {
			mTvTypeName.setTextColor(mContext.getResources().getColor(R.color.text_666666));
		}
		return convertView;
	}

	/**
	 * Only stores the index; the colours change the next time rows are bound, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	public int getSelectItem() {
		return selectItem;
	}

}
