/*
 * Fills a grid with goods, each cell showing picture, name and highest price, and opens the goods
 * detail screen for the tapped item. Cells are inflated against the grid or reused when the grid
 * passes one back, then bound to the GoodsPageResponse at that position. Both the whole cell and
 * its image launch GoodsDetailActivity with the item's id.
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
import skyline.cyclones.customer.api.response.GoodsPageResponse;
import skyline.cyclones.customer.utils.Utils;

public class OfficeFurnitureAdapter extends ListAdapter<GoodsPageResponse> {
    private int num = -1;
    private Activity context;

    public OfficeFurnitureAdapter(Activity context, List<GoodsPageResponse> list) {
        super(context);
        this.context = context;
        setList(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the item root's layout params for
            // the grid cell without adding the view to the parent here.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.office_furniture_gridview_item, parent, false);
        }
        final GoodsPageResponse item = getItem(position);

        RemoteImageView image = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.ItemImage);
        TextView price = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.price_tv);
        TextView content = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.ItemText);

        content.setText(item.getName());
        price.setText(Utils.formartRmb(item.getMaxPrice()));
        image.setImageUri(R.mipmap.ic_launcher, item.getPortrait());
        // The listener is replaced on every bind so a recycled cell opens the id of the item it
        // now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.luncher(context, item.getId());

            }
        });
        // A click listener makes the image clickable, so it consumes the taps the cell's listener
        // would otherwise get. Giving it the same action keeps taps on the picture working.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.luncher(context, item.getId());
            }
        });
        return convertView;
    }

    public void setNum(int num) {
        this.num = num;
    }

}
