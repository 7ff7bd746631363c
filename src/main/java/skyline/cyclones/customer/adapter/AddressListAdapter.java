/*
 * Fills an address list for a hosting Activity and turns row taps into results for it. Edit taps
 * and row taps store the chosen item in Constants.address, the shared slot that other screens
 * read. An edit tap opens EditAddressActivity for a result with request code 1, while a row tap
 * sets RESULT_OK and finishes the host. Set-default and delete taps go out through
 * SelecteAddressListener with a type code and the item id, and the host decides what to do.
 */
package skyline.cyclones.customer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.lanravio.http.frame.adapter.ListAdapter;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.activity.EditAddressActivity;
import skyline.cyclones.customer.api.response.AddressListResponse;
import skyline.cyclones.customer.common.Constants;
import skyline.cyclones.customer.utils.AddressUtils;

public class AddressListAdapter extends ListAdapter<AddressListResponse> {
    /**
     * Kept as an Activity rather than a Context because the listeners call startActivityForResult,
     * setResult and finish on it.
     */
    private Activity context;
    private int num = -1;
    private SelecteAddressListener mSelecteAddressListener;

    public AddressListAdapter(Activity context, List<AddressListResponse> list) {
        super(context);
        this.context = context;
        setList(list);
    }

    /**
     * Rows are reused, so every text and every listener is set again on each call. The listeners
     * capture this call's item; without the reset, a reused row would act on the item it showed
     * before.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.address_list_item, parent,
                    false);
        }
        final AddressListResponse item = getItem(position);
        TextView name_tv = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.name_tv);
        TextView address_tv = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.address_tv);
        TextView phone_tx = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.phone_tx);
        TextView defalt_address = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.defalt_address);
        TextView del_tx = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.del_tx);
        TextView edit_tx = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.edit_tx);
        View address_layout = com.jczh.framework.adapter.ListAdapter.ViewHolder.get(convertView, R.id.address_layout);
        name_tv.setText(item.getContact());
        // The mobile number wins when it is non-empty; otherwise the telephone value is turned
        // into text by string concatenation. For example, an empty mobile and a telephone of 123
        // shows 123.
        if (!TextUtils.isEmpty(item.getMobile())) {
            phone_tx.setText(item.getMobile());
        } else {
            phone_tx.setText("" + item.getTelephone());
        }
        // The default label and blue icon depend only on position, not on any field of the item,
        // so whichever address comes first in the list is shown as the default.
        if (position == 0) {
            defalt_address.setText(context.getString(R.string.defalut_address));
            defalt_address.setTextColor(context.getResources().getColor(R.color.blue));
            setLeftImage(R.mipmap.blue_defalut_ic, defalt_address);

        } else {
            defalt_address.setText(context.getString(R.string.set_defalut_address));
            defalt_address.setTextColor(context.getResources().getColor(R.color.text_gray));
            setLeftImage(R.mipmap.default_ic, defalt_address);
        }
        address_tv.setText(AddressUtils.getAddressToStr(item));
        edit_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.address = item;
                Intent mIntent = new Intent(context, EditAddressActivity.class);
                context.startActivityForResult(mIntent, 1);
            }
        });
        //点击回调地址
        address_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.address = item;
                context.setResult(Activity.RESULT_OK);
                context.finish();
            }
        });
        defalt_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 means set as default; with no listener registered, the tap is ignored.
                if (mSelecteAddressListener != null) {
                    mSelecteAddressListener.onType(1, item.getId());
                }
            }
        });
        del_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 means delete, with the same null check.
                if (mSelecteAddressListener != null) {
                    mSelecteAddressListener.onType(2, item.getId());
                }
            }
        });

        return convertView;
    }

    /**
     * 设置左边图案
     *
     * @param image
     * @param tx
     */
    private void setLeftImage(int image, TextView tx) {
        // setCompoundDrawables draws a drawable at zero size unless its bounds are set, so the
        // drawable gets its minimum width and height before being placed on the left.
        Drawable img_off = context.getResources().getDrawable(image);
        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
        tx.setCompoundDrawables(img_off, null, null, null);
    }

    public void setNum(int position) {
        num = position;
    }

    public void setmSelecteAddressListener(SelecteAddressListener mSelecteAddressListener) {
        this.mSelecteAddressListener = mSelecteAddressListener;
    }

    public interface SelecteAddressListener {
        public void onType(int type, int id);
    }
}
