/*
 * Lists a product's SKU groups, each row a title above a grid of that group's options, and keeps
 * the choice per group in arrCode as "groupId:itemId". The constructor seeds the items' selected
 * flags from the code string, getView builds each row's grid from those flags, and a tap updates
 * flags, grid and arrCode before passing the array on.
 */
package skyline.cyclones.customer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.lanravio.http.frame.adapter.ListAdapter;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.response.GoodsDetailResponse;
import skyline.cyclones.customer.widget.ListGridView;

public class GoodsDetailSkuListAdapter extends ListAdapter<GoodsDetailResponse.SkuBean> {
    private Context context;
    private String[] arrCode;
    private ChooseOnchangeListener chooseOnchangeListener;

    public GoodsDetailSkuListAdapter(Context context, List<GoodsDetailResponse.SkuBean> list, String code) {
        super(context);
        this.context = context;
        setList(list);
        // code is "skuId:itemId;skuId:itemId;..."; mark the matching items as selected
        arrCode = Arrays.copyOf(code.split(";"), list.size());
        // Entry i is matched to group i by position; the skuId part is not compared. arrCode has
        // one slot per group: entries past the groups are dropped, and matching stops at the first
        // empty slot, as when code has fewer entries. Each entry needs a ':' or the split index
        // throws.
        for (int i = 0; i < arrCode.length && !TextUtils.isEmpty(arrCode[i]); i++) {
            for (int n = 0; n < getList().get(i).getItems().size(); n++) {
                // Example: code "3:11;4:20" over two groups flags the item with id 11 in group 0
                // and id 20 in group 1; ids are compared as text.
                if (String.valueOf(getList().get(i).getItems().get(n).getId()).equals(arrCode[i].split(":")[1])) {
                    getList().get(i).getItems().get(n).setSelected(true);
                }
            }
        }

    }


    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int parentPosition, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sku_list_item, parent, false);
        }
        final GoodsDetailResponse.SkuBean item = getItem(parentPosition);
        TextView tvTitle = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.tvTitle);
        ListGridView my_gridview = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.my_gridview);
        tvTitle.setText(item.getName());

        final GoodsDetailSkuGridAdapter gridAdapter = new GoodsDetailSkuGridAdapter(context, item.getItems());
        for (int n = 0; n < item.getItems().size(); n++) {
            // If several items are flagged the last one wins; if none are, selectItem keeps its
            // default 0 and the first option is highlighted although no flag records it.
            if (item.getItems().get(n).isSelected()) {
                gridAdapter.setSelectItem(n);
            }
        }
        my_gridview.setAdapter(gridAdapter);
        my_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Clearing every flag first leaves exactly one flagged item in this group, which
                // the next bind reads back.
                for (int i = 0; i < gridAdapter.getList().size(); i++) {
                    gridAdapter.getList().get(i).setSelected(false);
                }
                gridAdapter.getList().get(position).setSelected(true);
                gridAdapter.setSelectItem(position);
                gridAdapter.notifyDataSetChanged();
                // E.g. group id 4 and option id 21 give "4:21" in this row's slot.
                arrCode[parentPosition] = item.getId() + ":" + gridAdapter.getList().get(position).getId();
                if (chooseOnchangeListener != null){
                    // The listener receives this adapter's own array, not a copy; slots never
                    // chosen may still be null.
                    chooseOnchangeListener.onChange(arrCode);
                }

            }
        });
        return convertView;
    }


    public interface ChooseOnchangeListener {
        void onChange(String[] arrCode);
    }

    public void setOnChooseOnchangeListener(ChooseOnchangeListener chooseOnchangeListener) {
        this.chooseOnchangeListener = chooseOnchangeListener;
    }
}
