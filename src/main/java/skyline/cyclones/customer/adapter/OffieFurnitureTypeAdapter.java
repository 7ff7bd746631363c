/*
 * Lists goods categories by name and marks one as selected with a white background, while every
 * other row gets a light gray one. The selected position lives in selectItem, which starts at -1
 * so no row is marked until the caller sets one. setSelectItem only stores the index; row colors
 * change the next time getView runs, for example after the caller asks the list to redraw.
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
import skyline.cyclones.customer.api.response.GoodsTypeResponse;

public class OffieFurnitureTypeAdapter extends ListAdapter<GoodsTypeResponse> {
    private int selectItem = -1;
    protected LayoutInflater mInflater;

    public OffieFurnitureTypeAdapter(Context context, List<GoodsTypeResponse> list) {
        super(context);
        mInflater = LayoutInflater.from(context);
        setList(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GoodsTypeResponse item = getItem(position);
        if (convertView == null) {
            convertView = inflatView(R.layout.product_type_item);
        }
        TextView mTvTypeName = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.tv_type);
        mTvTypeName.setText(item.getName());
        // Both branches set a color, so a recycled row that was once selected is repainted gray
        // when it now holds another position.
        if (position == selectItem) {
            convertView.setBackgroundColor(convertView.getResources().getColor(R.color.white));
        } else {
            convertView.setBackgroundColor(convertView.getResources().getColor(R.color.gray_F4F5F7));
        }
        return convertView;
    }

    public View inflatView(int layoutId) {
        return mInflater.inflate(layoutId, null);
    }

    /**
     * An index that matches no position, such as the starting -1, leaves every row gray.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
}
