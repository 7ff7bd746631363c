/*
 * Shows the order summary for the cart in Constants.shoppingCarResponse, lets the user pick a
 * delivery address and a coupon, and submits the order. onCreate binds the views and creates the
 * CreateOrderRequest that every later step fills in. initView and fillAddress set its address, the
 * coupon result and the delete button set or clear its coupon, and creatOrder adds goods, payment
 * and fixed defaults before sending it. On a successful reply, doStuffWithResult either opens the
 * payment screen or only shows a toast, then removes the ordered goods from the session cart and
 * closes the screen. The totals shown are the cart total, less the chosen coupon amount when one
 * is set.
 */
package skyline.cyclones.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.HttpError;
import com.jczh.framework.utils.ToastMaster;

import java.util.ArrayList;
import java.util.List;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.adapter.ComfirmOrderListAdapter;
import skyline.cyclones.customer.api.request.CreateOrderRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.AddressListResponse;
import skyline.cyclones.customer.api.response.CartResponse;
import skyline.cyclones.customer.api.response.CreateOrderResponse;
import skyline.cyclones.customer.api.response.MyCouponResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.common.Constants;
import skyline.cyclones.customer.common.CyclonesCustomerApplication;
import skyline.cyclones.customer.common.Session;
import skyline.cyclones.customer.common.User;
import skyline.cyclones.customer.utils.ApiUtil;
import skyline.cyclones.customer.widget.ListViewForScrollView;

/**
 * 确认订单
 */
public class ConfirmActivity extends NetworkActivity {

    @Bind(R.id.heji)
    TextView heji;
    @Bind(R.id.comes_text)
    TextView comesText;
    @Bind(R.id.balance_btn)
    Button balanceBtn;
    @Bind(R.id.bottom_view)
    RelativeLayout bottomView;
    @Bind(R.id.address)
    TextView addressTv;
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
    @Bind(R.id.pay_way_tv)
    TextView payWayTv;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_mark)
    TextView tvMark;
    @Bind(R.id.del_btn)
    Button delBtn;
    @Bind(R.id.jiesuan_shuoming_tv)
    TextView jiesuanShuomingTv;
    @Bind(R.id.pay_way)
    RelativeLayout payWay;
    @Bind(R.id.coupon_tv)
    TextView couponTv;
    @Bind(R.id.my_coupon_layout)
    RelativeLayout myCouponLayout;
    @Bind(R.id.call_service_tv)
    TextView callServiceTv;

    /**
     * Built once in onCreate and filled in step by step. Its coupon stays 0 until a coupon is
     * accepted, and the code treats 0 as no coupon.
     */
    CreateOrderRequest orderRequest;
    /**
     * Last coupon accepted in onActivityResult. Its amount is read only while orderRequest's
     * coupon is non-zero, so clearing the coupon leaves this object in place but unread.
     */
    MyCouponResponse myCouponResponse;

    ComfirmOrderListAdapter comfirmOrderListAdapter;

    /**
     * Payment choice buttons, looked up with findViewById in initView instead of being bound.
     * creatOrder reads which one is checked.
     */
    private RadioButton offline_rd;
    private RadioButton online_rd;
    private RadioButton shuaka_rd;

    /**
     * Request code for the coupon picker. onActivityResult treats every other OK result as an
     * address pick.
     */
    public final static int CHOOSECOUPON = 998;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);
        // Binding has to happen before initView, which writes to the bound fields.
        ButterKnife.bind(this);
        setTitle("确认订单");
        // Created before initView so that a default address found there can be stored on it.
        // Coupon 0 marks that no coupon is chosen.
        orderRequest = new CreateOrderRequest();
        orderRequest.setCoupon(0);
        initView();
    }

    private void initView() {
        offline_rd = (RadioButton) findViewById(R.id.offline_rd);
        online_rd = (RadioButton) findViewById(R.id.online_rd);
        shuaka_rd = (RadioButton) findViewById(R.id.shuaka_rd);
        // This reads the cart shared through Constants.shoppingCarResponse, which must be set
        // before this screen starts; onDestroy clears it when the screen finishes.
        tvTotal.setText(String.format(getString(R.string.prices), String.valueOf(Constants.shoppingCarResponse.getSettle().getTotal())));
        comesText.setText(String.format(getString(R.string.prices), String.valueOf(Constants.shoppingCarResponse.getSettle().getTotal())));
        // Only the first store's items are listed. creatOrder builds its goods from that same
        // first store, and doStuffWithResult removes the adapter's items from the session cart.
        comfirmOrderListAdapter = new ComfirmOrderListAdapter(this, Constants.shoppingCarResponse.getStores().get(0).getItems());
        cartListview.setAdapter(comfirmOrderListAdapter);

        // With no default address, the prompt text is shown and orderRequest keeps no address, so
        // the submit button refuses to order until one is picked.
        if (Session.getInstance().getDefaultAddress() == null) {
            addressView.setVisibility(View.GONE);
            addressTv.setVisibility(View.VISIBLE);
        } else {
            AddressListResponse address = Session.getInstance().getDefaultAddress();
            linkMan.setText(address.getContact());
            linkAddress.setText(address.getCityName() + address.getAddress());
            // The phone shown here is the user's default phone, while fillAddress shows the picked
            // address's own telephone.
            linkPhone.setText(User.get().getDefalutPhone());
            addressView.setVisibility(View.VISIBLE);
            addressTv.setVisibility(View.GONE);
            // The AddressBean sent with the order is copied from the session's default address by
            // ApiUtil.setFrom.
            CreateOrderRequest.AddressBean mAddressInfo = new CreateOrderRequest.AddressBean();
            ApiUtil.setFrom(Session.getInstance().getDefaultAddress(), mAddressInfo);
            orderRequest.setAddress(mAddressInfo);
        }
        // The summary line starts with a zero discount, which matches the coupon 0 set in
        // onCreate.
        jiesuanShuomingTv.setText("合计:¥ " + Constants.shoppingCarResponse.getSettle().getTotal() + "  优惠¥ 0");
    }

    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        // The cast gives typed access to the reply; its data value is the order number passed to
        // ConfirmPayActivity.
        Response<CreateOrderResponse> response = (Response<CreateOrderResponse>) result;
        Session.getInstance().setIsAddCart(true);
        // Payment 3 (card) and 9 (other) end with a toast. Any other payment opens
        // ConfirmPayActivity with the returned order number and the cart total less the coupon in use.
        if (orderRequest.getPayment() == 9 || orderRequest.getPayment() == 3) {
            ToastMaster.shortToast("订单提交成功");
        } else {
            Intent mPayIntent = new Intent(ConfirmActivity.this, ConfirmPayActivity.class);
            mPayIntent.putExtra("orderNo", response.getData().getValue());
            // For a cart total of 100 and an accepted coupon of amount 20, the extra is the string
            // of 100 minus 20. With coupon 0, the full total is sent and myCouponResponse is not
            // read.
            mPayIntent.putExtra("total", String.valueOf(Constants.shoppingCarResponse.getSettle().getTotal()
                    - (orderRequest.getCoupon() == 0 ? 0 : myCouponResponse.getAmount())));
            startActivity(mPayIntent);
        }

        // These session flags are set on every successful submit, whichever branch ran above.
        Session.getInstance().setCommitOrder(true);
        Session.getInstance().setIsOrderStateChanged(true);
        // Each listed item is removed from the session cart by its goods id, so the cart no longer
        // holds what was just ordered.
        for (int i = 0; i < comfirmOrderListAdapter.getList().size(); i++) {
            Session.getInstance().deletCartGoods(comfirmOrderListAdapter.getList().get(i).getGoods().getId());
        }
        // The refresh hook is a static field that may be unset, hence the null check.
        if (CyclonesCustomerApplication.refreshOrderList != null) {
            CyclonesCustomerApplication.refreshOrderList.refresh();
        }

        // After finish, isFinishing is true when onDestroy runs, so the shared data is cleared
        // there.
        finish();
    }

    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        // Only a server-reported error with a non-empty cause message shows a toast here. Other
        // failures get nothing beyond what the parent class does.
        if (error.isServerRespondedError()) {
            if (TextUtils.isEmpty(error.getCauseMessage()))
                return;
            ToastMaster.shortToast(error.getCauseMessage());
        }
    }

    @OnClick({R.id.balance_btn, R.id.address, R.id.address_view, R.id.coupon_tv, R.id.del_btn})
    @Override
    public void onClick(View v) {
        // The ids match the @OnClick list and the listeners set by the view binder. Both address
        // views open PlaceManageActivity, with request codes 5 and 3, and onActivityResult handles
        // both the same way.
        switch (v.getId()) {
            case R.id.address:
                if (!TextUtils.isEmpty(Session.getInstance().getToken())) {
                    Intent mAddressIntent = new Intent(this, PlaceManageActivity.class);
                    startActivityForResult(mAddressIntent, 5);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.balance_btn:
                // Submitting needs a session token and an address with a non-empty contact; that
                // address comes from initView or fillAddress.
                if (TextUtils.isEmpty(Session.getInstance().getToken())) {
                    gotoLogin();
                } else {
                    if (null != orderRequest.getAddress() && !TextUtils.isEmpty(orderRequest.getAddress().getContact())) {
                        creatOrder();
                    } else {
                        ToastMaster.shortToast("请选择收货地址");
                    }
                }
                break;
            case R.id.address_view:
                if (!TextUtils.isEmpty(Session.getInstance().getToken())) {
                    Intent mIntent = new Intent(ConfirmActivity.this, PlaceManageActivity.class);
                    startActivityForResult(mIntent, 3);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.coupon_tv:
                // Unlike the address views, picking a coupon does not check for a token.
                Intent mIntent = new Intent(ConfirmActivity.this, ChooseMyconponActivity.class);
                startActivityForResult(mIntent, CHOOSECOUPON);
                break;
            case R.id.del_btn:
                // Removing the coupon sets it back to 0 and restores both totals to the full cart
                // total. myCouponResponse is kept but no longer read.
                myCouponLayout.setVisibility(View.GONE);
                orderRequest.setCoupon(0);
                comesText.setText(String.format(getString(R.string.prices), String.valueOf(Constants.shoppingCarResponse.getSettle().getTotal())));
                jiesuanShuomingTv.setText("合计:¥ " + Constants.shoppingCarResponse.getSettle().getTotal() + "  优惠¥ 0");
                break;
        }
    }

    private void gotoLogin() {
        // Login is started without a request code, so onActivityResult receives nothing from it.
        Intent mIntent = new Intent(this, LoginActivity.class);
        startActivity(mIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once the screen is left for good, this clears the shared cart and address so a later
        // screen does not pick up this order's data; a screen recreated after rotation reads them again.
        if (isFinishing()) {
            Constants.shoppingCarResponse = null;
            Constants.address = null;
        }
    }

    /**
     * 提交订单
     */
    private void creatOrder() {
        // Builds one GoodsBean per item of the first store. Each has the goods id and settled
        // quantity as its SKU, plus empty gift, marketing, offer and property lists.
        List<CreateOrderRequest.GoodsBean> list = new ArrayList<>();
        for (int i = 0; i < Constants.shoppingCarResponse.getStores().get(0).getItems().size(); i++) {
            CreateOrderRequest.GoodsBean goodsBean = new CreateOrderRequest.GoodsBean();
            CreateOrderRequest.GoodsBean.SKUBean sku = new CreateOrderRequest.GoodsBean.SKUBean();
            sku.setId(Constants.shoppingCarResponse.getStores().get(0).getItems().get(i).getGoods().getId());
            sku.setQuantity(Constants.shoppingCarResponse.getStores().get(0).getItems().get(i).getSettle().getQuantity());
            goodsBean.setSKU(sku);
            goodsBean.setGifts(new ArrayList<CreateOrderRequest.GoodsBean.GiftsBean>());
            goodsBean.setMarketing(new ArrayList<CreateOrderRequest.GoodsBean.MarketingBean>());
            goodsBean.setOffers(new ArrayList<CreateOrderRequest.GoodsBean.OffersBean>());
            goodsBean.setPropertys(new ArrayList<CreateOrderRequest.GoodsBean.PropertysBean>());
            list.add(goodsBean);
        }
        orderRequest.setGoods(list);
        // Integral, mold, VIP and remark are sent as 0 or empty on every order.
        orderRequest.setIntegral(0);
        orderRequest.setMold(0);

        // The first checked button in the order online (1), offline (2), shuaka (3) decides the
        // payment. With none checked, payment is 9, which doStuffWithResult handles the same way
        // as 3.
        if (online_rd.isChecked()) {
            orderRequest.setPayment(1);
        } else if (offline_rd.isChecked()) {
            orderRequest.setPayment(2);
        } else if (shuaka_rd.isChecked()) {
            orderRequest.setPayment(3);//刷卡
        } else {
            orderRequest.setPayment(9);//其他
        }

        orderRequest.setVIP(0);
        orderRequest.setRemark("");
        // The invoice is sent with an empty body list, empty strings and status 0.
        CreateOrderRequest.InvoiceBean invoiceBean = new CreateOrderRequest.InvoiceBean();
        invoiceBean.setBody(new ArrayList<CreateOrderRequest.InvoiceBean.TmpBodyBean>());
        invoiceBean.setDescribe("");
        invoiceBean.setMold("");
        invoiceBean.setStatus(0);
        invoiceBean.setTitle("");
        orderRequest.setInvoice(invoiceBean);
        // The request goes out with method "301" and the filled orderRequest as its data, through
        // the inherited asynRequest.
        Request request = new Request();
        request.setMethod("301");
        request.setData(orderRequest);
        asynRequest(request);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK are ignored, so the coupon and address stay as they were.
        if (resultCode == RESULT_OK) {
            //优惠券
            if (requestCode == CHOOSECOUPON) {
                // A coupon is accepted when its minimum price does not exceed the cart total. With
                // a total of 100, a coupon with minimum 100 is accepted, while one with minimum
                // 120 is rejected with a toast and any earlier coupon is kept.
                MyCouponResponse picked = data.getParcelableExtra("couponinfo");
                if (picked.getMinPrice() > Constants.shoppingCarResponse.getSettle().getTotal()) {
                    ToastMaster.shortToast("订单金额不符,无法使用该优惠券");
                } else {
                    myCouponResponse = picked;
                    tvPrice.setText(String.valueOf(myCouponResponse.getAmount()));
                    tvMark.setText("满" + myCouponResponse.getMinPrice() + "元减" + myCouponResponse.getAmount());
                    myCouponLayout.setVisibility(View.VISIBLE);
                    // The coupon id goes into the request, and both totals show the cart total
                    // minus the coupon amount; for example, 100 less 20 shows 80.
                    orderRequest.setCoupon(myCouponResponse.getId());
                    comesText.setText(String.format(getString(R.string.prices), String.valueOf(Constants.shoppingCarResponse.getSettle().getTotal() - myCouponResponse.getAmount())));
                    jiesuanShuomingTv.setText("合计:¥ " + (Constants.shoppingCarResponse.getSettle().getTotal() - myCouponResponse.getAmount()) + "  优惠¥ " + myCouponResponse.getAmount());
                }

            } else {
                // Any other OK result, from request code 5 or 3, reads the shared
                // Constants.address instead of the returned Intent. If that address is null, the
                // screen is unchanged.
                fillAddress(Constants.address);
            }
        }
    }

    /**
     * 页面显示地址
     */
    private void fillAddress(AddressListResponse address) {
        // A null address changes nothing. Otherwise the shown contact, city plus address, and
        // telephone are replaced, and a new AddressBean replaces the one on orderRequest.
        if (null != address) {
            linkMan.setText(address.getContact());
            linkAddress.setText(address.getCityName() + address.getAddress());
            linkPhone.setText(address.getTelephone());
            CreateOrderRequest.AddressBean mAddressInfo = new CreateOrderRequest.AddressBean();
            ApiUtil.setFrom(address, mAddressInfo);
            orderRequest.setAddress(mAddressInfo);
            addressView.setVisibility(View.VISIBLE);
            addressTv.setVisibility(View.GONE);
        }
    }
}
