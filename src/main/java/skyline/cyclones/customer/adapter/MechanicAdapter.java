/*
 * Binds a list of recommended mechanic entries to list rows, filling each row with avatar, skill,
 * contact name and formatted cost, and opens a details screen when a row is tapped. getView reuses
 * a recycled row when the list passes one in, or inflates a new one. It finds child views through
 * the base adapter's ViewHolder helper and captures the row's item in a click listener. On tap the
 * item is copied into a fresh ForeManResponse through ApiUtil.setFrom, because
 * DesignerDetailsActivity.launch takes that type rather than the mechanic entry.
 */
package skyline.cyclones.customer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jczh.framework.adapter.ListAdapter;
import com.jczh.framework.widget.RemoteImageView;

import java.util.List;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.activity.DesignerDetailsActivity;
import skyline.cyclones.customer.api.response.ForeManResponse;
import skyline.cyclones.customer.api.response.ServiceRecommendResponse;
import skyline.cyclones.customer.utils.ApiUtil;
import skyline.cyclones.customer.widget.TagCloudView;

public class MechanicAdapter extends ListAdapter<ServiceRecommendResponse.MechanicBean> {

    private TimePickerListener timePickerListener;
    private int selectItem = 0;

    private Context context;

    /**
     * Keeps the context for reading string resources and for launching the details screen; the
     * list itself is handed to the base adapter through setList.
     */
    public MechanicAdapter(Context context, List<ServiceRecommendResponse.MechanicBean> mlist) {
        super(context);
        this.context = context;
        setList(mlist);
    }

    public void setTimePickerListener(TimePickerListener timePickerListener) {
        this.timePickerListener = timePickerListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ServiceRecommendResponse.MechanicBean item = getItem(position);
        if (convertView == null)
            convertView = inflatView(R.layout.foreman_item_left);
        RemoteImageView image = ViewHolder.get(convertView, R.id.desiger_iv);
        TextView sc_type_tv = ViewHolder.get(convertView, R.id.sc_type_tv);
        TextView title = ViewHolder.get(convertView, R.id.title);
        TagCloudView tag_view = ViewHolder.get(convertView, R.id.tag_view);
        TextView service_num_tv = ViewHolder.get(convertView, R.id.service_num_tv);
        TextView price_tv = ViewHolder.get(convertView, R.id.price_tv);

        // Concatenating with an empty string always passes a String to setText. A numeric skill is
        // therefore not taken as a resource id, and a null shows as the text null.
        sc_type_tv.setText(item.getSkill() + "");
        title.setText(item.getContact());
        // The cost is boxed as a Double before it fills the prices resource pattern, so that
        // pattern must accept a floating-point argument or String.format throws.
        price_tv.setText(String.format(context.getResources().getString(R.string.prices), Double.valueOf(item.getCost())));
        image.setImageUri(R.drawable.rectangle_176, item.getAvatar());

        // A new listener is set on every bind so a recycled row opens the item now at this
        // position, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForeManResponse foreManResponse = new ForeManResponse();
                ApiUtil.setFrom(item, foreManResponse);
                DesignerDetailsActivity.launch(context, foreManResponse);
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

    public interface TimePickerListener {
        void onTimePicked(int postion);
    }


}
