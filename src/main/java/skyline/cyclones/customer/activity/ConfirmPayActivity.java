package skyline.cyclones.customer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.UUID;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.wxapi.Constants;

/**
 * 确认支付: shows the order number and amount (extras "orderNo" and "total", both String) and hands
 * the payment to WeChat pay. RESULT_OK (which closes CreatOrderInfoActivity) is set only for a payment
 * WeChat has confirmed; no such confirmation reaches this screen, so it never reports the order paid.
 */
public class ConfirmPayActivity extends NetworkActivity {

    private TextView payStateTv;
    private Button payBtn;
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_pay);
        setTitle("确认支付");
        String orderNo = getIntent().getStringExtra("orderNo");
        String total = getIntent().getStringExtra("total");
        ((TextView) findViewById(R.id.pay_order_no_tv)).setText(orderNo == null ? "" : orderNo);
        ((TextView) findViewById(R.id.pay_total_tv)).setText(
                String.format(getString(R.string.prices), total == null ? "0" : total));
        payStateTv = (TextView) findViewById(R.id.pay_state_tv);
        payBtn = (Button) findViewById(R.id.pay_confirm_btn);
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payByWechat();
            }
        });
        wxApi = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        wxApi.registerApp(Constants.APP_ID);
    }

    private void payByWechat() {
        PayReq req = new PayReq();
        req.appId = Constants.APP_ID;
        req.partnerId = Constants.MCH_ID;
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.packageValue = "Sign=WXPay";
        // No request of the app creates a WeChat prepay order, so prepayId and sign stay unset.
        if (wxApi.sendReq(req)) {
            payStateTv.setText("已提交微信支付，尚未收到支付结果，订单仍为待付款");
        } else {
            payStateTv.setText("支付失败：无法调起微信支付，订单仍为待付款");
        }
        payStateTv.setVisibility(View.VISIBLE);
        payBtn.setText("重新支付");
    }
}
