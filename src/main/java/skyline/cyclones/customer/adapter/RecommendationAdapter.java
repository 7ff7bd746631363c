/*
 * Shows recommended goods as rows with a picture, a name and a price, and each row opens its goods
 * detail page when tapped. getView inflates a row only when none is recycled. It then binds the
 * views from the entry and replaces the click listener, so the listener targets the entry
 * currently shown. The price text comes from the prices format string. The picture is loaded
 * through RemoteImageView, with the launcher icon passed alongside the entry's portrait.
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
import skyline.cyclones.customer.activity.GoodsDetailActivity;
import skyline.cyclones.customer.api.response.RecommandGoodsResponse;

/**
 * 功 能: 推荐
 */
public class RecommendationAdapter extends ListAdapter<RecommandGoodsResponse> {
    /**
     * 记录点击的条目
     */
    private int num = -1;
    private Activity context;

    public RecommendationAdapter(Activity context, List<RecommandGoodsResponse> list) {
        super(context);
        this.context = context;
        setList(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //新建一个布局填充器
        if (convertView == null) {
            // The row is inflated against the parent without attaching, so the list's layout
            // params apply.
            convertView = LayoutInflater.from(context).inflate(R.layout.recommendation_item, parent, false);
        }
        //从数据集合中读取数据
        final RecommandGoodsResponse item = getItem(position);

        //从布局父类中找到对应das控件
        RemoteImageView image = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView,
                R.id.iv_icon);
        TextView title = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.tv_title);
        TextView tv_spec = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.tv_spec);

        //给控件填值
        title.setText(item.getName());
        tv_spec.setText(String.format(context.getString(R.string.prices), item.getPrice()));
        image.setImageUri(R.mipmap.ic_launcher, item.getPortrait());

        // The entry id selects which goods detail opens, and the last argument to luncher is
        // always 0 here.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转商品详情
                GoodsDetailActivity.luncher(context, item.getId(), 0);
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
        // This only records the position.
        this.num = pos;
    }
}
