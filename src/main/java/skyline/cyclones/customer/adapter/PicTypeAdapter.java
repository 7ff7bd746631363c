/*
 * Shows picture categories as a list of tappable labels with one highlighted entry. getView reuses
 * or inflates the row, writes the category name, and paints the row selected or normal by
 * comparing its position with selectItem. Taps are passed to the registered
 * ChoseTextTvOnclickListener with the item and its position. The adapter never moves the highlight
 * itself, so the caller sets it through setSelectItem and refreshes the list.
 */
package skyline.cyclones.customer.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.lanravio.http.frame.adapter.ListAdapter;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.response.PicTypeResponse;

/**
 * 功 能：美图的类型
 */
public class PicTypeAdapter extends ListAdapter<PicTypeResponse> {
    /**
     * 记录点击的条目
     */
    private int num = -1;
    private Activity context;
    private ChoseTextTvOnclickListener choseTextTvOnclickListener;
    private int selectItem = 0;

    public PicTypeAdapter(Activity context, List<PicTypeResponse> list) {
        super(context);
        this.context = context;
        setList(list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //新建一个布局填充器
        if (convertView == null) {
            // The row is inflated against the parent without attaching, so the list supplies its
            // layout params; recycled rows skip this step.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pic_type, parent, false);
        }
        //从数据集合中读取数据
        final PicTypeResponse item = getItem(position);
        //从布局父类中找到对应控件
        TextView type_tv = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView,
                R.id.pic_type_tv);
        //给控件填值
        type_tv.setText(item.getName());

        type_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is registered.
                if (choseTextTvOnclickListener != null) {
                    choseTextTvOnclickListener.onChoseClick(item, position);

                }
            }
        });

        // selectItem starts at 0, so the first category is highlighted until the caller picks
        // another.
        if (position == selectItem) {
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

    public void setChoseTextTvOnclickListener(ChoseTextTvOnclickListener choseTextTvOnclickListener) {
        this.choseTextTvOnclickListener = choseTextTvOnclickListener;
    }

    /**
     * This only stores the index, and rows show it on their next getView.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public interface ChoseTextTvOnclickListener {
        void onChoseClick(PicTypeResponse item, int position);
    }
}
