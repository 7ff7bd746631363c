/*
 * Shows a user's orders, one row per order, with order number, state text, amounts, a nested list
 * of its goods, and buttons whose visibility follows the order's status code. getView builds a
 * fresh OrderListAdapter for the goods on every bind and wires four buttons: view details, pay,
 * confirm receipt and buy again. Paying and buying again first go through gotoLogin, which opens
 * the login screen and stops the action when the session has no token. Confirm receipt and buy
 * again are handed to listeners the caller sets. Details and payment start activities directly,
 * with the order number as an extra.
 */
package skyline.cyclones.customer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jczh.framework.adapter.ListAdapter;

import java.util.List;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.activity.ConfirmPayActivity;
import skyline.cyclones.customer.activity.CreatOrderInfoActivity;
import skyline.cyclones.customer.activity.LoginActivity;
import skyline.cyclones.customer.api.response.OrderListResponse;
import skyline.cyclones.customer.common.Session;
import skyline.cyclones.customer.widget.MylistView;

public class OrderStateListAdapter extends ListAdapter<OrderListResponse> {
    private int num = -1;
    private Activity context;

    public OrderStateListAdapter(Activity context, List<OrderListResponse> list) {
        super(context);
        this.context = context;
        setList(list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflated against the parent without attaching, so the root's layout params are kept.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_order_state, parent, false);
        }
        final OrderListResponse item = getItem(position);
        MylistView listView = ViewHolder.get(convertView, R.id.order_state_list);
        TextView state_tv = ViewHolder.get(convertView, R.id.state_tv);
        TextView buy_once_tv = ViewHolder.get(convertView, R.id.buy_once_tv);
        TextView order_tv = ViewHolder.get(convertView, R.id.order_tv);
        TextView view_order_tv = ViewHolder.get(convertView, R.id.view_order_tv);
        TextView info_tv = ViewHolder.get(convertView, R.id.info_tv);
        TextView order_handle_tv = ViewHolder.get(convertView, R.id.order_handle_tv);
        TextView total_tv = ViewHolder.get(convertView, R.id.total_tv);
        TextView confirm_receipt_tv = ViewHolder.get(convertView, R.id.confirm_receipt_tv);

        // Every field below is read through getBasic, so each order must carry its basic data.
        total_tv.setText(String.valueOf(item.getBasic().getAmount()));
        order_tv.setText("订单编号：" + item.getBasic().getOrderNo());
        state_tv.setText(item.getBasic().getMsg());
        // Builds the summary as freight, then goods total. For example, fare 10 and amount 200
        // give the freight label with 10, two spaces, then the total label with 200.
        StringBuffer sb = new StringBuffer();
        sb.append("运费 ￥");
        sb.append(String.valueOf(item.getBasic().getFare()));
        sb.append("  商品总金额：￥");
        sb.append(String.valueOf(item.getBasic().getAmount()));
        info_tv.setText(sb.toString());
        // A new nested adapter on every bind, so a recycled row never keeps the goods of the order
        // it showed before.
        listView.setAdapter(new OrderListAdapter(context, item.getGoods()));
        // Passes the order number under the key orderNo for the details screen.
        view_order_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(context, CreatOrderInfoActivity.class);
                mIntent.putExtra("orderNo", item.getBasic().getOrderNo());
                context.startActivity(mIntent);
            }
        });
        order_handle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 1 leads to payment. This check matches the visibility rule below, so
                // a tap on a row of any other status does nothing.
                if (item.getBasic().getStatus() == 1) {
                    if (!gotoLogin()) {
                        Intent mIntent = new Intent(context, ConfirmPayActivity.class);
                        mIntent.putExtra("orderNo", item.getBasic().getOrderNo());
                        // The total is sent as a string extra, not as a number.
                        mIntent.putExtra("total", String.valueOf(item.getBasic().getAmount()));
                        context.startActivity(mIntent);
                    }
                }
            }
        });
        // The pay button shows only for status 1, and confirm receipt only for status 3; every
        // other code hides both. Each branch sets visibility explicitly so a recycled row does not
        // keep the previous order's buttons.
        if (item.getBasic().getStatus() != 1) {
            order_handle_tv.setVisibility(View.GONE);
        } else {
            order_handle_tv.setVisibility(View.VISIBLE);
        }
        if (item.getBasic().getStatus() == 3) {
            confirm_receipt_tv.setVisibility(View.VISIBLE);
        } else {
            confirm_receipt_tv.setVisibility(View.GONE);
        }
        // Hands the caller the adapter position, not the order or its number, so the caller looks
        // the order up in its own list.
        confirm_receipt_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认收货
                if (confirmReceiptListener != null) {
                    confirmReceiptListener.setConfirmReceipt(position);
                }
            }
        });
        buy_once_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check runs before the listener, so with no token the login screen
                // opens and onceAgainBuy is not called.
                if (!gotoLogin()) {
                    //再次购买
                    if (onceAgainBuyListener != null) {
                        onceAgainBuyListener.onceAgainBuy(item.getBasic().getOrderNo());
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * 前往登录，没有登录的情况下
     */
    private boolean gotoLogin() {
        // TextUtils.isEmpty treats a null or empty token alike as signed out. The login screen is
        // then started and true tells the caller to drop its action.
        if (TextUtils.isEmpty(Session.getInstance().getToken())) {
            Intent mIntent = new Intent(context, LoginActivity.class);
            context.startActivity(mIntent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps the three state names to display text and any other name to an empty string; a null
     * state throws because equals is called on it.
     */
    private String getStateString(String state) {
        if (state.equals("CREATED")) {
            return "待付款";
        } else if (state.equals("PAID")) {
            return "待发货";
        } else if (state.equals("FINISHED")) {
            return "已完成";
        }

        return "";
    }

    /**
     * Null until the caller sets it; in that case confirm receipt taps do nothing.
     */
    private ConfirmReceiptListene confirmReceiptListener;

    public void setConfirmReceiptListener(
            ConfirmReceiptListene confirmReceiptListener) {
        this.confirmReceiptListener = confirmReceiptListener;
    }

    /**
     * Callback for confirm receipt; it receives the tapped row's adapter position.
     */
    public interface ConfirmReceiptListene {
        void setConfirmReceipt(int position);
    }

    /**
     * Null until the caller sets it; in that case buy-again taps do nothing beyond the login
     * check.
     */
    private OnceAgainBuyListener onceAgainBuyListener;

    public void setOnceAgainBuyListener(OnceAgainBuyListener onceAgainBuyListener) {
        this.onceAgainBuyListener = onceAgainBuyListener;
    }

    public interface OnceAgainBuyListener {
        void onceAgainBuy(String orderNo);
    }

}
