/*
 * Renders each row of a shop list from the item_wire layout with a fixed name, address, sales
 * count, rating and distance, and ignores the row's string. Tapping any row opens
 * DesignerDetailsActivity without extras, so every row leads to the same screen.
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

public class WireAdapter extends ListAdapter<String> {
    protected LayoutInflater mInflater;
    private Context context;
    private int num = -1;   // 记录 哪一条 被点击了


    public WireAdapter(Context context, List<String> list) {
        super(context);
        this.context = context;
        setList(list);
        mInflater = LayoutInflater.from(context);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Only fresh rows are inflated. Recycled views keep their layout and have every field
            // rewritten below.
            convertView = inflatView(R.layout.item_wire);
        }
        RemoteImageView image = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView,
                R.id.left_iv);
        TextView title = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.title);
        TextView address_tv = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView,
                R.id.address_tv);
        TextView sale_count_tv = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView,
                R.id.sale_count_tv);
        TextView comment_count_tv = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView,
                R.id.comment_count_tv);
        TextView distances_tv = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView,
                R.id.distances_tv);


        // 以下为固定的示例数据
        title.setText("深圳市装修五金线材店");
        address_tv.setText("示例市示例区示例路1号");
        // The sales count is formatted from the R.string.jian pattern with the int 888, so that
        // pattern needs a format slot that accepts an int.
        sale_count_tv.setText(String.format(context.getResources().getString(R.string.jian),888));
        comment_count_tv.setText("5.0");
        // The text is set literally, and the '<' is shown as-is rather than parsed as markup.
        distances_tv.setText("<1000m");

        image.setBackgroundResource(R.drawable.rectangle_176);

        // This listener is set on each bind and replaces the one left by the recycled view's
        // earlier position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(context, DesignerDetailsActivity.class);
                context.startActivity(mIntent);
            }
        });
        return convertView;
    }

    public void setNum(int position) {
        this.num = position;
    }

    /**
     * This inflates with no parent, so the layout root's layout_ attributes are not applied here.
     */
    public View inflatView(int resId) {
        return mInflater.inflate(resId, null);
    }
}
