/*
 * Shows one list of orders fetched with a fixed status query and lets the user confirm receipt or
 * buy an order again from a row. onInflateView hides the action bar, attaches an
 * OrderStateListAdapter to the SwipeRefreshListView and sends the "302" list request; pull-down
 * and footer refresh send it again. Every server reply arrives in doStuffWithResult, which
 * branches on the request method: "316" removes the confirmed row, "342" turns the returned SKUs
 * into a cart request and opens OnceAgainBuyActivity, and any other reply replaces the list. The
 * postion field carries the tapped row index from the confirm-receipt callback to the "316" reply.
 */
package skyline.cyclones.customer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import org.lanravio.http.frame.toolbox.DropDownLazyLoadListView;
import org.lanravio.http.frame.toolbox.LazyLoadListView;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.activity.OnceAgainBuyActivity;
import skyline.cyclones.customer.adapter.OrderStateListAdapter;
import skyline.cyclones.customer.api.entry.ItemsBean;
import skyline.cyclones.customer.api.entry.Query;
import skyline.cyclones.customer.api.request.CartRequest;
import skyline.cyclones.customer.api.request.OneKeyOrderRequest;
import skyline.cyclones.customer.api.request.OrderEditStateRequest;
import skyline.cyclones.customer.api.request.PageRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.OneKeyOrderResponse;
import skyline.cyclones.customer.api.response.OrderListResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.common.Constants;
import skyline.cyclones.customer.common.Session;
import skyline.cyclones.customer.utils.ApiUtil;
import skyline.cyclones.customer.widget.SwipeRefreshListView;

/**
 * Description：未付款订单页面
 */
public class NoPayOrderFragment extends NetworkFragment {
    private SwipeRefreshListView order_list;
    private OrderStateListAdapter orderStateListAdapter;
    private boolean isLoading = false;
    /**
     * Not changed anywhere in this class, so every list request and every onLoadingFailed call use
     * page 1.
     */
    private int pageNo = 1;
    /**
     * Index of the row whose receipt is being confirmed; it stays -1 until the first confirm tap.
     */
    private int postion = -1;

    /**
     * Package-private rather than private because NoPayOrderFragment$$ViewBinder assigns these
     * fields directly; they are null outside the bind/unbind window.
     */
    @Bind(R.id.now_buy_v)
    TextView nowBuyTv; // 立即购买
    @Bind(R.id.no_data_view)
    RelativeLayout no_data_view; // 没数据显示

    /**
     * Wired by the view binder to now_buy_v through a DebouncingOnClickListener.
     */
    @OnClick(R.id.now_buy_v)
    public void onClick() {
    }

    @Override
    public void onInflateView(View contentView) {
        super.onInflateView(contentView);
        getSupportedActionBar().setVisibility(View.GONE);
        initUI(contentView);
        // Only this first load shows a dialog; pull-down and footer refreshes pass false.
        reqeustApi(true);
    }


    private void initUI(View contentView) {
        order_list = (SwipeRefreshListView) contentView.findViewById(R.id.order_list);
        order_list.setDividerHeight((int) getResources().getDimension(R.dimen.h10));
        orderStateListAdapter = new OrderStateListAdapter(getActivity(), new ArrayList());
        order_list.setAdapter(orderStateListAdapter);
        order_list.setDividerHeight((int) getResources().getDimension(R.dimen.h1));
        order_list.onDropDownComplete();
        order_list.onFooterRefreshComplete();
        order_list
                .setOnDropDownListener(new DropDownLazyLoadListView.OnDropDownListener() {
                    @Override
                    public void onDropDown(DropDownLazyLoadListView lazyLoadListView) {
                        // Both gestures send the same page-1 request again, and the result handler
                        // clears the adapter before adding, so the list is replaced rather than
                        // extended.
                        reqeustApi(false);
                    }
                });

        order_list.setOnFooterRefreshListener(new LazyLoadListView.OnFooterRefreshListener() {
            @Override
            public void onRefresh(LazyLoadListView pageableListView) {
                reqeustApi(false);
            }
        });
    }

    /**
     * Builds a page request (index pageNo, order 1, size 50) filtered by two Query pairs, wraps it
     * as method "302" and sends it; any reply not tagged "316" or "342" is handled as this list.
     */
    private void reqeustApi(boolean isShowDialog) {
        PageRequest request = new PageRequest();
        request.setIndex(pageNo);
        request.setOrderBy(1);
        request.setSize(50);
        List<Query> mList = new ArrayList<>();
        mList.add(new Query("Status", "0"));
        mList.add(new Query("Key", "Status"));
        request.setQueryString(mList);
        Request rq = new Request();
        rq.setMethod("302");
        rq.setData(request);
        asynRequest(isShowDialog, rq);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void onPrepareData() {
        super.onPrepareData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        // The row is removed only after the server answers the confirm, using the index the
        // confirm-receipt callback stored in postion.
        if (request.getMethod() == "316") {//订单状态修改
            orderStateListAdapter.getList().remove(postion);
            orderStateListAdapter.notifyDataSetChanged();
        } else if (request.getMethod() == "342") {
            Response<List<OneKeyOrderResponse>> respon = (Response<List<OneKeyOrderResponse>>) result;
            // Each returned entry becomes one cart item whose SKU fields are copied by
            // ApiUtil.setFrom and whose gift, marketing, offer and property lists start empty;
            // three entries give a three-item CartRequest.
            if (respon.getData().size() > 0) {
                CartRequest carRequest = new CartRequest();
                List<ItemsBean> mList = new ArrayList<>();
                for (int i = 0; i < respon.getData().size(); i++) {
                    ItemsBean cartItem = new ItemsBean();
                    ItemsBean.SKUBean sku = new ItemsBean.SKUBean();
                    ApiUtil.setFrom(respon.getData().get(i).getSKU(), sku);
                    cartItem.setSKU(sku);
                    cartItem.setGifts(new ArrayList());
                    cartItem.setMarketing(new ArrayList());
                    cartItem.setOffers(new ArrayList());
                    cartItem.setPropertys(new ArrayList());
                    mList.add(cartItem);
                }
                carRequest.setItems(mList);
                // The cart is stored in the static Constants.cartRequest field; the Intent carries
                // no extras.
                Constants.cartRequest = carRequest;
                Intent mIntent = new Intent(getActivity(), OnceAgainBuyActivity.class);
                startActivity(mIntent);
            } else {
                ToastMaster.shortToast("获取订单商品列表失败");
            }
        } else {//订单列表
            isLoading = true;
            Response<List<OrderListResponse>> response = (Response<List<OrderListResponse>>) result;
            // Clearing before addAll means each list reply fully replaces what is shown.
            orderStateListAdapter.clear();
            orderStateListAdapter.addAll(response.getData());
            order_list.onDropDownComplete();
            order_list.onAllFooterRefreshComplete();
            // Resets the session's order-state-changed flag once a fresh list is in place.
            Session.getInstance().setIsOrderStateChanged(false);
            // Both row listeners are installed again on every list reply, after the new data is in
            // the adapter.
            orderStateListAdapter.setOnceAgainBuyListener(new OrderStateListAdapter.OnceAgainBuyListener() {
                @Override
                public void onceAgainBuy(String orderNo) {
                    oneKeyOrder(orderNo);
                }
            });
            orderStateListAdapter
                    .setConfirmReceiptListener(new OrderStateListAdapter.ConfirmReceiptListene() {

                        @Override
                        public void setConfirmReceipt(int position) {
                            // Stored before the request goes out, so the "316" reply removes this
                            // same index.
                            postion = position;
                            confirmOrder(orderStateListAdapter.getList().get(position).getBasic().getOrderNo());
                        }
                    });
        }
    }

    private void oneKeyOrder(String orderNo) {
        OneKeyOrderRequest oneKeyOrderRequest = new OneKeyOrderRequest();
        oneKeyOrderRequest.setValue(orderNo);
        Request request = new Request();
        request.setMethod("342");
        request.setData(oneKeyOrderRequest);
        asynRequest(request);
    }

    /**
     * Description：确认收货
     */
    private void confirmOrder(String orderNo) {
        OrderEditStateRequest request = new OrderEditStateRequest();
        // Sends id 1 with the order number as value; the reply is handled by the "316" branch of
        // doStuffWithResult.
        request.setId(1);
        request.setValue(orderNo);
        Request rq = new Request();
        rq.setData(request);
        rq.setMethod("316");
        asynRequest(rq);
    }

    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        // A toast appears only when the server responded and gave a non-empty cause message; other
        // failures show nothing here.
        if (error.isServerRespondedError()) {
            if (!TextUtils.isEmpty(error.getCauseMessage())) {
                ToastMaster.shortToast(error.getCauseMessage());
            }
        }
        // Tells the list that page pageNo, which is 1 here, failed to load.
        order_list.onLoadingFailed(pageNo);
        isLoading = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills nowBuyTv and no_data_view from the root view built by the superclass; the binder's
        // findRequiredView fails if the layout lacks either id.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
