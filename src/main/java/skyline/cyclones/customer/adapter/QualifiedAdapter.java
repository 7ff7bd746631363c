/*
 * Lists certified service providers, one card per entry with portrait, city, company name and
 * price. getView reuses or inflates the card, fills its views from the entry, and makes the whole
 * card open BusinessDetailsActivity for that entry's id. The price is formatted through the prices
 * string resource. The portrait is loaded through RemoteImageView, with a fixed drawable resource
 * passed alongside it.
 */
package skyline.cyclones.customer.adapter;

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
import skyline.cyclones.customer.api.response.ServiceRecommendResponse;
import skyline.cyclones.customer.widget.TagCloudView;

/**
 *功 能：资质认证adapter
 */
public class QualifiedAdapter extends ListAdapter<ServiceRecommendResponse.QualifiedBean> {
    private Activity context;

    /**
     * 记录点击的条目
     */
    private int num = -1;

    public QualifiedAdapter(Activity context, List<ServiceRecommendResponse.QualifiedBean> list) {
        super(context);
        this.context = context;
        setList(list);
        // inflatView depends on mInflater, which is assigned here in the constructor.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //新建一个布局填充器
        if (convertView == null) {
            convertView = inflatView(R.layout.foreman_item_left);
        }
        //从数据集合中读取数据
        final ServiceRecommendResponse.QualifiedBean item = getItem(position);

        //从布局父类中找到对应das控件
        RemoteImageView image = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView,
                R.id.desiger_iv);
        TextView sc_type_tv = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView,
                R.id.sc_type_tv);
        TextView title = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.title);
        TagCloudView tag_view = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView,
                R.id.tag_view);
        TextView service_num_tv = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView,
                R.id.service_num_tv);
        TextView price_tv = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView,
                R.id.price_tv);

        //给控件填值
        sc_type_tv.setText("" + item.getCityName());
        title.setText(item.getCorp());
        // The cost is passed as the single argument to the prices format string.
        price_tv.setText(String.format(context.getResources().getString(R.string.prices), item.getCost()));
        image.setImageUri(R.drawable.rectangle_176, item.getPortrait());

        // The listener is replaced on every bind, so a recycled card opens the entry it currently
        // shows; item is final so the listener can use it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusinessDetailsActivity.luncher(context, item.getId());

            }
        });
        return convertView;
    }

    /**
     * 记录选中的条目
     *
     * @param pos
     */
    public void setNum(int pos) {
        this.num = pos;
    }


    protected LayoutInflater mInflater;

    public View inflatView(int resId) {
        return mInflater.inflate(resId, null);
    }
}
