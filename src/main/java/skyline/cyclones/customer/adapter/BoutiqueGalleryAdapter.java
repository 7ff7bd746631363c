/*
 * Feeds a gallery of boutique items where every row shows the same fixed image and title. getView
 * never reads the list's strings, so only their count decides how many rows appear.
 */
package skyline.cyclones.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jczh.framework.widget.RemoteImageView;

import java.util.List;

import org.lanravio.http.frame.adapter.ListAdapter;

import skyline.cyclones.customer.R;

public class BoutiqueGalleryAdapter extends ListAdapter<String> {
    private Context context;
    private int num = -1;

    public BoutiqueGalleryAdapter(Context context, List<String> list) {
        super(context);
        this.context = context;
        setList(list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A reused row keeps its inflated layout, and the image and title are set again on each
        // call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.boutique_gallery_item,
                    parent, false);
        }
        RemoteImageView boutique_iv = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.boutique_iv);
        TextView title = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.title);
        boutique_iv.setBackgroundResource(R.drawable.pic_6);
        title.setText("时尚北欧小户型家居装饰");


        return convertView;
    }

    public void setNum(int i) {
        num = i;
    }
}
