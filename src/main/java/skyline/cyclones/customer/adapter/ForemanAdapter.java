/*
 * Shows foreman rows from ForeManResponse items: each row gets the item's skill, contact name and
 * avatar, and a tap opens the designer detail screen with that same item. getView reuses or
 * inflates a row, reads the item once, binds it and installs a listener that holds that item.
 */
package skyline.cyclones.customer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jczh.framework.widget.RemoteImageView;

import java.util.List;

import org.lanravio.http.frame.adapter.ListAdapter;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.activity.DesignerDetailsActivity;
import skyline.cyclones.customer.api.response.ForeManResponse;
import skyline.cyclones.customer.widget.TagCloudView;

public class ForemanAdapter extends ListAdapter<ForeManResponse> {
    private Context context;
    private int num = -1;

    protected LayoutInflater mInflater;

    public ForemanAdapter(Context context, List<ForeManResponse> list) {
        super(context);
        this.context = context;
        setList(list);
        mInflater = LayoutInflater.from(context);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflatView(R.layout.foreman_item_left);
        }
        // The item is read at bind time and captured by the listener, so a tap passes the object
        // this row shows, even if the list changes before the tap.
        final ForeManResponse item = getItem(position);
        RemoteImageView image = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.desiger_iv);
        TextView sc_type_tv = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.sc_type_tv);
        TextView title = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.title);
        TagCloudView tag_view = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.tag_view);

        TextView service_num_tv = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.service_num_tv);
        TextView price_tv = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.price_tv);
        // Appending "" makes the argument a String, so setText(CharSequence) is used; a null value
        // shows as the word null, and a numeric one as its digits instead of being taken as a
        // resource id.
        sc_type_tv.setText(item.getSkill()+"");
        title.setText(item.getContact());
        // The launcher icon resource is passed together with the avatar value.
        image.setImageUri(R.mipmap.ic_launcher, item.getAvatar());
        convertView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                DesignerDetailsActivity.launch(context, item);
            }
        });


        return convertView;

    }

    public void setNum(int position) {
        this.num = position;
    }

    public View inflatView(int resId) {
        return mInflater.inflate(resId, null);
    }

}
