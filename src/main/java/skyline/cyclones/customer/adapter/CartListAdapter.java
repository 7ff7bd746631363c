/*
 * Shows the shopping-cart rows, where the user can tick items, change quantities and delete items,
 * and reports each change to the owning screen through three optional listener interfaces. getView
 * fills each recycled row from a CartResponse item and attaches new click handlers that capture
 * the current position. Quantity changes from the plus and minus icons or from the ChooseNumDialog
 * opened by showDialog update the item's settle quantity and total in place, then call
 * UpdateQtyListener. Checkbox toggles flip the item's checked flag, redraw the list and call
 * ChooseGoodsListener. Delete only forwards the position to DelGoodsListener and leaves the list
 * unchanged.
 */
package skyline.cyclones.customer.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jczh.framework.adapter.ListAdapter;
import com.jczh.framework.widget.RemoteImageView;

import java.util.List;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.response.CartResponse;
import skyline.cyclones.customer.utils.Utils;
import skyline.cyclones.customer.widget.ChooseNumDialog;

/**
 * Discription: 购物车
 */
public class CartListAdapter extends ListAdapter<CartResponse.StoresBean.ItemsBean> {
	private int num = -1;
	/**
	 * Kept as an Activity because it is used both to inflate rows and as the owner of the quantity
	 * dialog.
	 */
	private Activity context;
	/**
	 * Each listener is optional; every handler checks for null before calling it, so an unset
	 * listener just drops that event.
	 */
	private UpdateQtyListener onUpdateQtyListener;
	private ChooseGoodsListener onChooseGoodsListener;
	private DelGoodsListener delGoodsListener;

	public interface ChooseGoodsListener {
		public void onChooseGoods(int position);
	}

	public interface UpdateQtyListener {
		public void onUpdateQty(int position, int qty);
	}

	public interface DelGoodsListener {
		public void delGoods(int position);
	}

	public CartListAdapter(Activity context, List<CartResponse.StoresBean.ItemsBean> list) {
		super(context);
		this.context = context;
		setList(list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_cart, parent, false);
		}
		final CartResponse.StoresBean.ItemsBean item = getItem(position);
		ImageView choose_ck = ViewHolder.get(convertView, R.id.choose_rd);
		Button del_btn = ViewHolder.get(convertView, R.id.del_btn);
		RemoteImageView image = ViewHolder.get(convertView, R.id.left_iv);
		TextView title = ViewHolder.get(convertView, R.id.title);
		TextView danjia_tv = ViewHolder.get(convertView, R.id.danjia_tv);
		TextView old_price_tv = ViewHolder.get(convertView, R.id.old_price_tv);
		TextView attr = ViewHolder.get(convertView, R.id.spec_tv);
		TextView price = ViewHolder.get(convertView, R.id.price_tv);
		ImageView plus_iv = ViewHolder.get(convertView, R.id.right_img);
		ImageView minus_iv = ViewHolder.get(convertView, R.id.left_img);
		final TextView qty_tv = ViewHolder.get(convertView, R.id.mid_iv);
		title.setText(item.getGoods().getName());
		attr.setText(item.getGoods().getSpec());
		// Shows the stored settle total as a raw number, while the unit price below goes through
		// Utils.formartRmb.
		price.setText(String.valueOf(item.getSettle().getTotal()));
		qty_tv.setText(String.valueOf(item.getSettle().getQuantity()));
		danjia_tv.setText(Utils.formartRmb(item.getGoods().getPrice()));
		image.setImageUri(R.mipmap.ic_launcher, item.getGoods().getPortrait());
		del_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (delGoodsListener != null) {
					delGoodsListener.delGoods(position);
				}
			}
		});

		// A rebate of zero or less clears the text so that no struck-through old price is shown.
		if (item.getGoods().getRebate() > 0) {
			old_price_tv.setText("原价:¥ " + item.getGoods().getRebate() + "");
		} else {
			old_price_tv.setText("");
		}
		old_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
		// This call replaces the flags set on the line above, so the final paint is anti-aliased
		// with strike-through.
		old_price_tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
		if (item.isChecked()) {
			choose_ck.setBackgroundResource(R.mipmap.select_reveal);
		} else {
			choose_ck.setBackgroundResource(R.mipmap.gouwuche_weixuanze);
		}

		plus_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The upper bound is 1000: at 999 a tap stores 1000, and at 1000 taps do nothing.
				int qty = item.getSettle().getQuantity();
				if (qty < 1000) {
					getItem(position).getSettle().setQuantity(++qty);
					double price = item.getGoods().getPrice();
					// The total is recomputed from the unit price and the new quantity with
					// Utils.floatMultiplyFloat, and the listener receives that new quantity.
					getItem(position).getSettle().setTotal(Utils.floatMultiplyFloat(price, qty));
					if (onUpdateQtyListener != null) {
						onUpdateQtyListener.onUpdateQty(position, qty);
					}
				}
			}
		});


		minus_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int qty = item.getSettle().getQuantity();
				// Quantity never falls below 1 here: at 2 a tap stores 1, and at 1 the tap is
				// ignored, so removing an item goes through the delete button.
				if (qty > 1) {
					getItem(position).getSettle().setQuantity(--qty);
					double price = item.getGoods().getPrice();
					getItem(position).getSettle().setTotal(Utils.floatMultiplyFloat(price, qty));
					if (onUpdateQtyListener != null) {
						onUpdateQtyListener.onUpdateQty(position, qty);
					}
				}
			}
		});

		qty_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(position, item.getSettle().getQuantity());
			}
		});

		// Tapping the picture toggles selection exactly like the checkbox below.
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getList().get(position).setChecked(!getList().get(position).isChecked());
				// Redrawing is needed so the checkbox icon, which is chosen from isChecked during
				// binding, shows the new state.
				notifyDataSetChanged();
				if (onChooseGoodsListener != null) {
					onChooseGoodsListener.onChooseGoods(position);
				}
			}
		});

		choose_ck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getList().get(position).setChecked(!getList().get(position).isChecked());
				notifyDataSetChanged();
				if (onChooseGoodsListener != null) {
					onChooseGoodsListener.onChooseGoods(position);
				}
			}
		});
		return convertView;
	}

	/**
	 * Opens ChooseNumDialog preset to the current quantity; the item is only updated if the user
	 * confirms.
	 */
	private void showDialog(final int position, int num) {
		final ChooseNumDialog dialog = new ChooseNumDialog(context);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.setCanceledOnTouchOutside(true);
		// The layout params are applied after show() and the count is loaded with initCommon after
		// that, giving a full-width, wrap-height dialog with the current number.
		dialog.show();
		dialogWindow.setAttributes(lp);
		dialog.initCommon(num);
		dialog.setLeaveMeetingDialogListener(new ChooseNumDialog.LeaveMeetingDialogListener() {

			@Override
			public void onClick(View view) {
				// Every button dismisses the dialog; only the confirm_tv id writes dialog.getNum()
				// back as quantity and total and notifies the listener.
				dialog.dismiss();
				if (view.getId() == R.id.confirm_tv) {  //确认
					getList().get(position).getSettle().setQuantity(dialog.getNum());
					double price = getList().get(position).getGoods().getPrice();
					getList().get(position).getSettle().setTotal(Utils.floatMultiplyFloat(price, dialog.getNum()));
					if (onUpdateQtyListener != null) {
						onUpdateQtyListener.onUpdateQty(position, dialog.getNum());
					}

				}
			}
		});
	}

	public void setOnUpdateQtyListener(UpdateQtyListener onUpdateQtyListener) {
		this.onUpdateQtyListener = onUpdateQtyListener;
	}

	public void setOnChooseGoodsListener(ChooseGoodsListener onChooseGoodsListener) {
		this.onChooseGoodsListener = onChooseGoodsListener;
	}

	public void setDelGoodsListener(DelGoodsListener delGoodsListener) {
		this.delGoodsListener = delGoodsListener;
	}

}
