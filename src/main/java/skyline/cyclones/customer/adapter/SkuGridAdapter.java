/*
 * Shows the options of one SKU attribute as selectable labels. Each label's highlight comes from
 * the item's own isSelected flag, so the caller marks choices on the data items and then redraws
 * the grid. More than one item appears selected if more than one is flagged. selectItem is a
 * separate index that setSelectItem stores and getSelectItem returns for callers; it starts at 0.
 */
package skyline.cyclones.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.lanravio.http.frame.adapter.ListAdapter;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.response.GoodsSkuResponse;

public class SkuGridAdapter extends ListAdapter<GoodsSkuResponse.SkuBean.ItemsBean> {
    /**
     * 选中的条目
     */
    private int selectItem = 0;
    private Context context;

    public SkuGridAdapter(Context context, List<GoodsSkuResponse.SkuBean.ItemsBean> list) {
        super(context);
        this.context = context;
        setList(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //新建一个布局填充器
        if (convertView == null) {
            // This reuses the picture-category row layout, inflated against the parent without
            // attaching.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pic_type, parent, false);
        }
        //从数据集合中读取数据
        final GoodsSkuResponse.SkuBean.ItemsBean item = getItem(position);
        //从布局父类中找到对应控件
        TextView type_tv = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView,
                R.id.pic_type_tv);
        //给控件填值
        type_tv.setText(item.getName());

        // Because the look follows the data rather than the position, reordering the list keeps
        // each item's highlight.
        if (item.isSelected()) {
            //选中
            type_tv.setTextColor(mContext.getResources().getColor(R.color.white));
            type_tv.setBackgroundResource(R.drawable.title_rd_selected_style);

        } else {
            //正常
            type_tv.setTextColor(mContext.getResources().getColor(R.color.home_bottom_tv));
            type_tv.setBackgroundResource(R.drawable.title_rd_select_nor_style);
        }
        return convertView;
    }

    /**
     * 选中条目的方法
     *
     * @param type_index
     */
    public void setSelectItem(int type_index) {
        this.selectItem = type_index;

    }
    public int getSelectItem(){
        return selectItem;
    }
}
