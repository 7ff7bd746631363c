/*
 * Shows a list of image addresses, one picture per row, inflating new rows with its own
 * LayoutInflater. getView reuses any row the list hands back. It loads the string at the position
 * into the row's image view, passing the launcher icon as the placeholder resource.
 */
package skyline.cyclones.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jczh.framework.widget.RemoteImageView;

import java.util.List;

import org.lanravio.http.frame.adapter.ListAdapter;

import skyline.cyclones.customer.R;

public class PhotoListAdapter extends ListAdapter<String> {


	protected LayoutInflater mInflater;

	private int num = -1;
	private Context context;
	public PhotoListAdapter(Context context, List<String> list) {
		super(context);
		this.context=context;
		setList(list);
		// Must exist before the first getView, since inflatView uses it to create rows.
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) 
			convertView = inflatView(R.layout.item_photo);
		String item = getItem(position);
		RemoteImageView item_image = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.item_image);
		item_image.setImageUri(R.mipmap.ic_launcher,item);
		return convertView;
	}

	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * Inflating with no parent drops the row root's layout params from the XML when the list
	 * measures it.
	 */
	public View inflatView(int layoutId) {
		return mInflater.inflate(layoutId, null);
	}

}
