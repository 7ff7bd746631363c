/*
 * Shows city names in a grid with one cell highlighted by selectItem, and forwards taps on a name
 * to a TimePickerListener with the tapped position. The adapter never changes selectItem itself,
 * so the listener's owner has to call setSelectItem and refresh the grid for the highlight to
 * move.
 */
package skyline.cyclones.customer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jczh.framework.adapter.ListAdapter;

import java.util.List;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.entry.Cityentity;

public class GrideViewAdapter extends ListAdapter<Cityentity> {
    private int selectItem = 0;
    private TimePickerListener timePickerListener;
    public GrideViewAdapter(Context context, List<Cityentity> mlist) {
        super(context);
        setList(mlist);
    }
    public void setTimePickerListener(TimePickerListener timePickerListener) {
        this.timePickerListener = timePickerListener;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Cityentity item = getItem(position);
        if (convertView == null) {
            convertView = inflatView(R.layout.product_grideview_item);
        }
        TextView mTvTypeName = ViewHolder.get(convertView, R.id.tv_type);
        mTvTypeName.setText(item.getCity());
        mTvTypeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called directly, so setTimePickerListener must come before any
                // tap; only the text view listens, so taps elsewhere in the cell are not
                // forwarded.
                timePickerListener.onTimePicked(position);
            }
        });
        // Text colour goes on the text view and the background on the whole cell; both branches
        // set both, so recycled cells drop the old state.
        if (position == selectItem) {
            mTvTypeName.setTextColor(mContext.getResources().getColor(R.color.text_red));
            convertView.setBackgroundResource(R.drawable.red_ground);
        } else {
            mTvTypeName.setTextColor(mContext.getResources().getColor(R.color.gray_9facbd));
            convertView.setBackgroundResource(R.drawable.white_ground);
        }
        return convertView;
    }
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
    public interface TimePickerListener {
        void onTimePicked(int position);
    }
}
