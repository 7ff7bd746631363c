/*
 * Displays brand entries as a grid of text cells in which one cell can be highlighted. getView
 * binds each label from the entry value and colors the cell by comparing its position with
 * selectItem. selectItem starts at -1, so no cell is highlighted at first. Tapping a label calls
 * onTimePicked on the registered TimePickerListener with the cell's position. The highlight
 * changes only when setSelectItem is called and the grid redraws.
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
import skyline.cyclones.customer.api.entry.BrandEntry;

public class ProductGrideViewAdapter extends ListAdapter<BrandEntry> {

    private TimePickerListener timePickerListener;
    private int selectItem = -1;

    public ProductGrideViewAdapter(Context context, List<BrandEntry> mList) {
        super(context);
        mInflater = LayoutInflater.from(context);
        setList(mList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final BrandEntry item = getItem(position);
        // Recycled cells are reused, and new ones come from inflatView, which inflates without a
        // parent.
        if (convertView == null) { convertView = inflatView(R.layout.product_grideview_item); }
        TextView mTvTypeName = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView,
                R.id.tv_type);
        mTvTypeName.setText(item.getValue());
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

    /**
     * This only stores the index, and the highlight appears once the grid redraws its cells.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
}
