/*
 * Displays the items of one specification as a grid of text cells, with at most one cell
 * highlighted. getView writes each item's name and colors the cell by comparing its position with
 * selectItem. selectItem starts at -1, so nothing is marked at first. Tapping a label calls
 * onTimePicked on the registered TimePickerListener with the cell's position. The caller decides
 * the selection through setSelectItem and then redraws the grid.
 */
package skyline.cyclones.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.lanravio.http.frame.adapter.ListAdapter;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.entry.SpecEntry;

public class ProductGrideViewGuigeAdapter extends ListAdapter<SpecEntry.ItemsBean> {

    private TimePickerListener timePickerListener;

    /**
     * This only stores the index, and cells change color on their next getView.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    private int selectItem=-1;

    public ProductGrideViewGuigeAdapter(Context context, List<SpecEntry.ItemsBean> mList) {
        super(context);
        mInflater = LayoutInflater.from(context);
        setList(mList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SpecEntry.ItemsBean item = getItem(position);
        // Recycled cells are reused, and new ones come from inflatView, which inflates without a
        // parent.
        if (convertView == null) { convertView = inflatView(R.layout.product_grideview_item); }
        TextView mTvTypeName = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView,
                R.id.tv_type);
        mTvTypeName.setText(item.getName());
        mTvTypeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setTimePickerListener must be called before any cell can be tapped.
                timePickerListener.onTimePicked(position);
            }
        });

        if (position == selectItem) {
            //选中
            mTvTypeName.setTextColor(mContext.getResources().getColor(R.color.white));
            convertView.setBackgroundResource(R.drawable.search_background_button);
        } else {
            //正常
            mTvTypeName.setTextColor(mContext.getResources().getColor(R.color.black));
            convertView.setBackgroundResource(R.drawable.bg_textview_item);
        }
        return convertView;
    }

    protected LayoutInflater mInflater;

    public void setTimePickerListener(TimePickerListener timePickerListener) {
        this.timePickerListener = timePickerListener;
    }

    /**
     * Interface Listener
     **/
    public interface TimePickerListener {
        void onTimePicked(int position);
    }

    public View inflatView(int resId) {
        return mInflater.inflate(resId, null);
    }
}
