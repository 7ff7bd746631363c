/*
 * Renders each row of a tender list from the item_tender_manager layout with a fixed title,
 * status, time text and image, and ignores the row's string. Tapping any row opens
 * TenderDetailsActivity with no extras, so every row leads to the same screen.
 */
package skyline.cyclones.customer.adapter;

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
import skyline.cyclones.customer.activity.TenderDetailsActivity;

public class TenderManagerAdapter extends ListAdapter<String> {
    protected LayoutInflater mInflater;
    private Context context;
    private int num = -1;   // 记录 哪一条 被点击了


    public TenderManagerAdapter(Context context, List<String> list) {
        super(context);
        this.context = context;
        setList(list);
        mInflater = LayoutInflater.from(context);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflation happens only for a fresh row. Recycled views are reused, and all their
            // fields are set again below.
            convertView = inflatView(R.layout.item_tender_manager);
        }
        RemoteImageView image = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView,
                R.id.left_iv);
        TextView title = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.title);
        TextView dynamic_tv = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView,
                R.id.dynamic_tv);
        TextView time_tx = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.time_tx);


        // 以下为固定的示例数据
        title.setText("客厅装修");
        dynamic_tv.setText("最新动态：项目正式启动");
        time_tx.setText("最近更新：2016-01-01");

        image.setBackgroundResource(R.drawable.rectangle_176_tender_manager);

        // A new listener is set on each bind and replaces the one left from the view's earlier
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(context,TenderDetailsActivity.class);
                context.startActivity(mIntent);
            }
        });
        return convertView;
    }

    public void setNum(int position) {
        this.num = position;
    }

    /**
     * This inflates with no parent, so the layout root's layout_ attributes are not applied at
     * this point.
     */
    public View inflatView(int resId) {
        return mInflater.inflate(resId, null);
    }
}
