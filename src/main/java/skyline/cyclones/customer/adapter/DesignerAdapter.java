/*
 * Shows designer rows backed by ForeManResponse items; each row's text, price, tags and picture
 * are fixed values, and only a tap reads the item. getView reuses or inflates a row, fills its
 * views and installs a listener that opens the detail screen for the item at that position.
 */
package skyline.cyclones.customer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jczh.framework.widget.RemoteImageView;

import java.util.ArrayList;
import java.util.List;

import org.lanravio.http.frame.adapter.ListAdapter;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.activity.DesignerDetailsActivity;
import skyline.cyclones.customer.api.response.ForeManResponse;
import skyline.cyclones.customer.widget.TagCloudView;

public class DesignerAdapter extends ListAdapter<ForeManResponse> {
    private Context context;
    private int num = -1;

    protected LayoutInflater mInflater;

    public DesignerAdapter(Context context, List<ForeManResponse> list) {
        super(context);
        this.context = context;
        setList(list);
        mInflater = LayoutInflater.from(context);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows come back with their old content, so each view below is rewritten on every
        // call.
        if (convertView == null) {
            convertView = inflatView(R.layout.designer_item_left);
        }

        RemoteImageView image = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.desiger_iv);
        TextView title = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.title);
        TagCloudView tag_view = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.tag_view);
        TextView service_num_tv = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.service_num_tv);
        TextView price_tv = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.price_tv);
        title.setText("Anna Weber");
        service_num_tv.setText("17次");
        // The prices string is used as a format pattern with 888 as its argument, so the pattern
        // needs a placeholder for that number.
        price_tv.setText(String.format(context.getResources().getString(R.string.prices),888));
        List<String> tags = new ArrayList<>();
        tags.add("家装");
        tags.add("公装");
        tag_view.setTags(tags);
        image.setBackgroundResource(R.drawable.rectangle_176);
        // Each bind replaces the listener, so a recycled row opens the position it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // getItem runs at tap time, so it reads the list as it stands then, not as it was
                // when the row was bound.
                DesignerDetailsActivity.launch(context, getItem(position));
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
