/*
 * Shows one row per specification group, each with a grid of that group's options, and keeps one
 * selected option per group as a "groupId:itemId" string. The constructor seeds the selection from
 * a ';'-joined code, getView builds a SkuGridAdapter for each row, and a grid click rewrites that
 * group's entry and hands the whole array to the registered listener.
 */
package skyline.cyclones.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

import org.lanravio.http.frame.adapter.ListAdapter;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.response.GoodsSkuResponse;
import skyline.cyclones.customer.widget.ListGridView;

public class SkuListAdapter extends ListAdapter<GoodsSkuResponse.SkuBean> {
    private Context context;
    // 每组规格当前选中的 "组Id:项Id"
    private String[] arrCode;
    private ChooseOnchangeListener chooseOnchangeListener;

    public SkuListAdapter(Context context, List<GoodsSkuResponse.SkuBean> list, String code) {
        super(context);
        this.context = context;
        setList(list);
        // Entry i must pair with group i. For example, code "3:12;5:40" marks item 12 selected in
        // group 0 and item 40 in group 1, and clears every other flag. More entries than groups,
        // or an entry without ':', throws.
        arrCode = code.split(";");
        for (int i = 0; i < arrCode.length; i++) {
            for (int n = 0; n < getList().get(i).getItems().size(); n++) {
                // Only the part after ':' is compared with the item id, and the group id before it
                // is not checked against this group.
                if (String.valueOf(getList().get(i).getItems().get(n).getId()).equals(arrCode[i].split(":")[1])) {
                    getList().get(i).getItems().get(n).setSelected(true);
                } else {
                    getList().get(i).getItems().get(n).setSelected(false);
                }
            }
        }
    }

    @Override
    public View getView(final int parentPosition, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sku_list_item, parent, false);
        }
        final GoodsSkuResponse.SkuBean item = getItem(parentPosition);

        TextView tvTitle = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.tvTitle);
        ListGridView my_gridview = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView,
                R.id.my_gridview);

        tvTitle.setText(item.getName());

        //实例化SkuGridAdapter对象，把该组的规格项交给它
        final SkuGridAdapter gridAdapter = new SkuGridAdapter(context, item.getItems());

        my_gridview.setAdapter(gridAdapter);
        my_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                // Clearing every flag before setting the clicked one keeps a single selected
                // option per group.
                for (int i = 0; i < gridAdapter.getList().size(); i++) {
                    gridAdapter.getList().get(i).setSelected(false);//把每一条数据选项值改为false
                }
                gridAdapter.getList().get(position).setSelected(true);//把点到的数据选项值改为true
                gridAdapter.setSelectItem(position);//将所选的值传给gridAdapter 进行重绘
                gridAdapter.notifyDataSetChanged();//重绘图像
                // This assumes arrCode has an entry for this row, which holds only if the seed
                // code listed every group.
                arrCode[parentPosition] = item.getId() + ":" + gridAdapter.getList().get(position).getId();
                if (chooseOnchangeListener != null) {
                    // The listener gets the adapter's own array, so later clicks change what it
                    // holds.
                    chooseOnchangeListener.onChange(arrCode);
                }

            }
        });
        return convertView;
    }

    public void setOnChooseOnchangeListener(ChooseOnchangeListener chooseOnchangeListener) {
        this.chooseOnchangeListener = chooseOnchangeListener;
    }

    public interface ChooseOnchangeListener {
        void onChange(String[] code);
    }
}
