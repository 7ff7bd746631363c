/*
 * Fills message list rows with one fixed system message, whatever the strings in the backing list
 * hold. getView never reads the item at the position: it sets the same title, text, date and icon
 * on every row. Each row opens DesignerDetailsActivity with no extras. The class keeps its own
 * LayoutInflater and overrides inflatView, so new rows come from that inflater.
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
import skyline.cyclones.customer.activity.DesignerDetailsActivity;

public class MessageAdapter extends ListAdapter<String> {

    protected LayoutInflater mInflater;

    private int num = -1;
    private Context context;

    public MessageAdapter(Context context, List<String> list) {
        super(context);
        this.context = context;
        setList(list);
        // Created after setList but before any getView can run; inflatView needs it, so the first
        // bind would throw if it were missing.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflatView(R.layout.item_message);
        // ViewHolder is named with its full package because this class extends the ListAdapter of
        // a different framework, which does not bring that helper into scope.
        RemoteImageView image = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.left_iv);
        TextView title = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.title);
        TextView content_tv = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.address_tv);
        TextView time_tv = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.time_tv);
        title.setText("系统消息");
        content_tv.setText("旋风鸟APP上线啦！");
        time_tv.setText("2015/12/12");
        image.setBackgroundResource(R.drawable.rectangle_176_tender_manager);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(context, DesignerDetailsActivity.class);
                context.startActivity(mIntent);
            }
        });
        return convertView;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Inflating with no parent means the layout params on the row's root element are not applied
     * when the list measures the row.
     */
    public View inflatView(int layoutId) {
        return mInflater.inflate(layoutId, null);
    }

}
