/*
 * Shows budget rows for a list of strings, with every row showing the same fixed name, count,
 * price and picture; getView does not read the strings. Any tap opens the budget details screen
 * with a bare Intent, so that screen gets nothing about which row was tapped. Rows are inflated
 * through inflatView and reused when the list passes one back.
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

import java.util.List;

import org.lanravio.http.frame.adapter.ListAdapter;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.activity.EngineerBudgetDetailsActivity;
import skyline.cyclones.customer.widget.TagCloudView;

public class EngineerBudgetAdapter extends ListAdapter<String> {
    private Context context;
    private int num = -1;

    protected LayoutInflater mInflater;

    public EngineerBudgetAdapter(Context context, List<String> list) {
        super(context);
        this.context = context;
        setList(list);
        mInflater = LayoutInflater.from(context);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflatView(R.layout.item_engineer_budget);
        }

        RemoteImageView image = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.desiger_iv);
        TextView title = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.title);
        TagCloudView tag_view = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.tag_view);
        TextView service_num_tv = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.service_num_tv);
        TextView price_tv = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.price_tv);
        title.setText("Tom Berger");
        service_num_tv.setText("17次");
        // The prices resource is formatted with 888 as its single argument, as in the designer
        // rows.
        price_tv.setText(String.format(context.getResources().getString(R.string.prices),888));
        image.setBackgroundResource(R.drawable.rectangle_176);
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The Intent carries no extras and is started from the context passed to the
                // constructor.
                Intent mIntent = new Intent(context, EngineerBudgetDetailsActivity.class);
                context.startActivity(mIntent);
            }
        });
        return convertView;
    }

    public void setNum(int position) {
        this.num = position;
    }

    public View inflatView(int resId) {
        // Inflates with no parent; the list attaches the returned row itself.
        return mInflater.inflate(resId, null);
    }

}
