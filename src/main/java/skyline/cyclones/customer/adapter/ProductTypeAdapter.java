/*
 * Lists goods categories by name, with the selected row on a white background and every other row
 * on a light gray one. selectItem starts at -1, so no row is marked until setSelectItem is called.
 * The adapter handles no clicks, so the selection always comes from the caller.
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
import skyline.cyclones.customer.api.entry.GoodsTypeItemEntry;

public class ProductTypeAdapter extends ListAdapter<GoodsTypeItemEntry>  {

    /**
     * This only stores the index, and rows change color when the list redraws.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    private int selectItem=-1;

    public ProductTypeAdapter(Context context, List<GoodsTypeItemEntry> list) {
        super(context);
        mInflater=LayoutInflater.from(context);
        setList(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsTypeItemEntry item= getItem(position);
        if (convertView == null) {
            // A new row is inflated without a parent only when no recycled row is given.
            convertView = inflatView(R.layout.product_type_item);
        }
        TextView mTvTypeName= com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView,R.id.tv_type);
        mTvTypeName.setText(item.getName());

        if (position==selectItem){
            convertView.setBackgroundColor(convertView.getResources().getColor(R.color.white));

        }else{
            convertView.setBackgroundColor(convertView.getResources().getColor(R.color.gray_F4F5F7));
        }

        return convertView;
    }
    protected LayoutInflater mInflater;

    public View inflatView(int resId) {
        return mInflater.inflate(resId, null);
    }
}
