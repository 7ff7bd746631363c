/*
 * Shows the options of one SKU group as a grid of names and highlights the one whose position
 * equals selectItem. Selection lives only in that index: setSelectItem stores it, and the grid
 * changes only after the caller calls notifyDataSetChanged, as the SKU list adapter does on a tap.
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
import skyline.cyclones.customer.api.response.GoodsDetailResponse;

public class GoodsDetailSkuGridAdapter extends ListAdapter<GoodsDetailResponse.SkuBean.ItemsBean> {
    private Context context;
    /**
     * Starts at 0, so the first option is highlighted until set; an index outside the list
     * highlights none.
     */
    private int selectItem = 0;

    public GoodsDetailSkuGridAdapter(Context context, List<GoodsDetailResponse.SkuBean.ItemsBean> list) {
        super(context);
        this.context = context;
        setList(list);

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pic_type, parent, false);
        }
        final GoodsDetailResponse.SkuBean.ItemsBean entry = getItem(position);
        final TextView type_tv = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.pic_type_tv);
        type_tv.setText(entry.getName());
        // Both text colour and background are set in each branch, because a recycled cell may
        // carry the other state.
        if (position == selectItem) {
            type_tv.setTextColor(mContext.getResources().getColor(R.color.white));
            type_tv.setBackgroundResource(R.drawable.title_rd_selected_style);
        } else {
            type_tv.setTextColor(mContext.getResources().getColor(R.color.home_bottom_tv));
            type_tv.setBackgroundResource(R.drawable.title_rd_select_nor_style);
        }

        return convertView;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public int getSelectItem() {
        return selectItem;
    }
}
