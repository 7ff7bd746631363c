/*
 * Shows joined-service rows from JoiningServiceResponse items with portrait, cost and company
 * name, and a tap opens the business detail screen for that item's id. getView reuses or inflates
 * the row, reads the item once, binds it and installs a listener that carries the item.
 */
package skyline.cyclones.customer.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jczh.framework.widget.RemoteImageView;

import java.util.List;

import org.lanravio.http.frame.adapter.ListAdapter;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.activity.BusinessDetailsActivity;
import skyline.cyclones.customer.api.response.JoiningServiceResponse;

public class JoinningServiceAdapter extends ListAdapter<JoiningServiceResponse> {
    private Activity context;
    private int num = -1;

    /**
     * An Activity is required here; it is the context used both for inflating rows and for
     * starting the detail screen.
     */
    public JoinningServiceAdapter(Activity context, List<JoiningServiceResponse> list) {
        super(context);
        this.context = context;
        setList(list);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_joining_service, parent, false);
        }
        final JoiningServiceResponse item = getItem(position);
        TextView price = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.price_tv);
        TextView title = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.right_title_tv);
        RemoteImageView img = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView,R.id.top_img);
        img.setImageUri(R.mipmap.ic_launcher,item.getPortrait());
        price.setText(item.getCost());
        title.setText(item.getCorp());
        // Each bind replaces the listener, so a recycled row opens the business it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read when the tap happens, from the item captured at bind time.
                BusinessDetailsActivity.luncher(context, item.getId());
            }
        });
        return convertView;
    }

    public void setNum(int position) {
        this.num = position;
    }

}
