/*
 * Shows a user's coupons as list rows with amount, minimum spend and validity span, and reports a
 * tapped row's position to a listener set by the caller. getView reads the coupon at the position
 * and writes its fields into a reused or newly inflated row. It then sets a click listener that
 * calls onTimePicked with that position. Until setTimePickerListener is called, taps do nothing.
 */
package skyline.cyclones.customer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jczh.framework.adapter.ListAdapter;

import java.util.List;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.response.MyCouponResponse;

public class MyCouponAdapter extends ListAdapter<MyCouponResponse> {

    private TimePickerListener timePickerListener;
    private int selectItem = 0;

    public MyCouponAdapter(Context context, List<MyCouponResponse> mlist) {
        super(context);
        setList(mlist);
    }

    public void setTimePickerListener(TimePickerListener timePickerListener) {
        this.timePickerListener = timePickerListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyCouponResponse item = getItem(position);
        if (convertView == null)
            convertView = inflatView(R.layout.my_coupon_item);
        TextView tv_price = ViewHolder.get(convertView, R.id.tv_price);
        TextView tv_mark = ViewHolder.get(convertView, R.id.tv_mark);
        TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);

        // The minimum price sits between two fixed words. tv_time joins start and deadline with a
        // hyphen, so a start X and deadline Y read X-Y.
        tv_mark.setText("满" + item.getMinPrice() + "使用");
        // Concatenating with an empty string makes the amount a String, so a numeric amount is not
        // read as a resource id.
        tv_price.setText(item.getAmount() + "");
        tv_time.setText(item.getStart() + "-" + item.getDeadline());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets rows be tapped safely before any listener has been set.
                if (timePickerListener != null)
                    timePickerListener.onTimePicked(position);
            }
        });
        return convertView;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public int getSelectItem() {
        return selectItem;
    }

    /**
     * Callback for a tapped coupon; postion is the adapter position captured when the row was
     * bound.
     */
    public interface TimePickerListener {
        void onTimePicked(int postion);
    }


}
