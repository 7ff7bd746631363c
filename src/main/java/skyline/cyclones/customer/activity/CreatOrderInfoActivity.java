/*
 * Shows one unpaid order, chosen by the "orderNo" intent extra, and lets the user pay or cancel
 * it. onCreate binds the views and sends a method "303" request. doStuffWithResult then fills the
 * totals, contact, dates and goods list and keeps the data in info. Pay opens ConfirmPayActivity
 * with the loaded order number and amount. Cancel sends method "316" with the intent's order
 * number; on success it sets a session flag and closes. A RESULT_OK from any activity started here
 * also closes the screen.
 */
package skyline.cyclones.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.HttpError;
import com.jczh.framework.utils.ToastMaster;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.adapter.OrderListAdapter;
import skyline.cyclones.customer.api.request.OrderEditStateRequest;
import skyline.cyclones.customer.api.request.OrderInfoRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.OrderInfoResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.common.Session;
import skyline.cyclones.customer.widget.ListViewForScrollView;

public class CreatOrderInfoActivity extends NetworkActivity {
    @Bind(R.id.heji)
    TextView heji;
    @Bind(R.id.comes_text)
    TextView comesText;
    @Bind(R.id.pay_btn)
    Button payBtn;
    @Bind(R.id.cancel_btn)
    Button cancelBtn;
    @Bind(R.id.bottom_view)
    RelativeLayout bottomView;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.link_man)
    TextView linkMan;
    @Bind(R.id.link_phone)
    TextView linkPhone;
    @Bind(R.id.link_address)
    TextView linkAddress;
    @Bind(R.id.address_view)
    RelativeLayout addressView;
    @Bind(R.id.cart_listview)
    ListViewForScrollView cartListview;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    /**
     * Holds the last loaded order. The pay action reads its order number and amount, so it waits for
     * the "303" response; cancel sends the order number the screen was opened with.
     */
    OrderInfoResponse info;
    @Bind(R.id.order_state_tv)
    TextView orderStateTv;
    @Bind(R.id.order_no_tv)
    TextView orderNoTv;
    @Bind(R.id.order_time_tv)
    TextView orderTimeTv;
    @Bind(R.id.pay_type_tv)
    TextView payTypeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_order_info);
        // bind must follow setContentView, because the views it looks up only exist once the
        // layout is set.
        ButterKnife.bind(this);
        setTitle("待付款订单");
        initView();

    }

    private void initView() {
        // Every creation of the screen reloads the order, and all labels stay empty until the
        // response arrives.
        requestApi();

    }


    /**
     * 网络访问
     */
    private void requestApi() {
        OrderInfoRequest infoRequest = new OrderInfoRequest();
        // A missing extra gives null from getStringExtra, and that null is sent in the request.
        infoRequest.setValue(getIntent().getStringExtra("orderNo"));
        Request request = new Request();
        request.setData(infoRequest);
        // This code is what doStuffWithResult compares against to pick the order-detail branch.
        request.setMethod("303");
        asynRequest(request);
    }

    /**
     * 网络请求的返回
     */
    @SuppressWarnings("unchecked")
    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        // Results are routed by the method code of the request that produced them; only "303" and
        // "316" are acted on here.
        if (request.getMethod().equals("303")) {
            // The unchecked cast relies on a "303" reply always carrying an OrderInfoResponse.
            // info is kept for the pay button.
            Response<OrderInfoResponse> response = (Response<OrderInfoResponse>) result;
            info = response.getData();
            // The amount goes through String.valueOf before formatting, so R.string.prices
            // receives text. Both total labels get the same string.
            tvTotal.setText(String.format(getString(R.string.prices), String.valueOf(info.getBasic().getAmount())));
            comesText.setText(String.format(getString(R.string.prices), String.valueOf(info.getBasic().getAmount())));
            // A new adapter is built from the goods on each "303" reply, replacing any earlier
            // list.
            cartListview.setAdapter(new OrderListAdapter(this, info.getGoods()));
            linkMan.setText(info.getLogistics().getAddress().getContact());
            linkAddress.setText(info.getLogistics().getAddress().getAddress());
            linkPhone.setText(info.getLogistics().getAddress().getTelphone());
            orderTimeTv.setText("订单日期：" + info.getBasic().getDate());
            orderNoTv.setText("订单编号：" + info.getBasic().getOrderNo());
            orderStateTv.setText("订单状态：" + info.getBasic().getMsg());


        }
        // Cancel success marks the shared session as having a changed order state and then closes
        // this screen.
        if (request.getMethod().equals("316")) {
            ToastMaster.shortToast("取消订单成功");
            Session.getInstance().setIsOrderStateChanged(true);
            finish();
        }

    }

    /**
     * 网络请求的失败
     */
    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        // Only errors the server reported, and that carry a non-empty message, are shown. Other
        // failures get only the superclass handling.
        if (error.isServerRespondedError() && !TextUtils.isEmpty(error.getCauseMessage())) {
            ToastMaster.shortToast(error.getCauseMessage());
        }
    }


    @Override
    @OnClick({R.id.pay_btn, R.id.cancel_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_btn:
                // info stays null until the "303" reply arrives, so a tap on pay before then does
                // nothing.
                if (info == null) {
                    break;
                }
                Intent mIntent = new Intent(this, ConfirmPayActivity.class);
                mIntent.putExtra("orderNo", info.getBasic().getOrderNo());
                mIntent.putExtra("total", String.valueOf(info.getBasic().getAmount()));
                // Request code 6 is passed, but onActivityResult does not check it.
                startActivityForResult(mIntent,6);
                break;
            case R.id.cancel_btn:
                cancelOrder();
                break;
        }
    }

    /**
     * Cancel takes the order number from the intent, not from info, so it can be sent before the
     * details have loaded.
     */
    private void cancelOrder() {
        OrderEditStateRequest request = new OrderEditStateRequest();
        request.setId(2);
        request.setValue(getIntent().getStringExtra("orderNo"));
        Request rq = new Request();
        rq.setData(request);
        rq.setMethod("316");
        asynRequest(rq);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK finishes this screen, whatever the request code, and a cancelled result
        // leaves it open.
        if (resultCode == RESULT_OK){
            finish();
        }
    }
}
