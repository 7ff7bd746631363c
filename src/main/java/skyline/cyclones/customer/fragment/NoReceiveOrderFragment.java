/*
 * Shows a paged list of orders for a status string chosen by the caller and lets the user confirm
 * receipt or buy an order again. The view is set up without loading. The caller's first initData
 * call stores the status and fetches page 1; pull-down goes back to page 1 and footer refresh
 * moves to the next page. Replies come back through doStuffWithResult, which branches on the
 * request method: "316" removes the confirmed row, "342" builds a cart and opens
 * OnceAgainBuyActivity, and any other reply is list data, appended unless it is page 1. pageNo is
 * shared by the request builder, the result handler and onRequestFailed, which steps it back after
 * a failed list request.
 */
package skyline.cyclones.customer.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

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
import skyline.cyclones.customer.utils.ApiUtil;
import skyline.cyclones.customer.widget.SwipeRefreshListView;

/**
 * Description：未收货订单页面
 */
public class NoReceiveOrderFragment extends NetworkFragment {
    private SwipeRefreshListView order_list;
    private OrderStateListAdapter orderStateListAdapter;
    /**
     * Makes sure only the first initData call for a view sends a request.
     */
    private boolean isLoaded = false;
    /**
     * Index of the row whose receipt is being confirmed, stored by the confirm-receipt callback
     * and read when the "316" reply arrives.
     */
    private int postion = -1;
    /**
     * The page to request: 1 after inflate or pull-down, raised by one per footer refresh and
     * lowered by one when a list request fails.
     */
    private int pageNo = 1;
    /**
     * Status value sent in every list request; each initData call replaces it.
     */
    private String state = "0";

    @Override
    public void onInflateView(View contentView) {
        super.onInflateView(contentView);
        getSupportedActionBar().setVisibility(View.GONE);
        // No request is made here. The first load waits for initData; a view the pager made again
        // starts empty, so it loads page 1 again.
        isLoaded = false;
        pageNo = 1;
        initUI(contentView);
    }


    private void initUI(View contentView) {
        order_list = (SwipeRefreshListView) contentView.findViewById(R.id.order_list);
        orderStateListAdapter = new OrderStateListAdapter(getActivity(), new ArrayList());
        order_list.setAdapter(orderStateListAdapter);
        order_list
                .setOnDropDownListener(new DropDownLazyLoadListView.OnDropDownListener() {
                    @Override
                    public void onDropDown(DropDownLazyLoadListView lazyLoadListView) {
                        // Setting page 1 makes the result handler clear the adapter before adding,
                        // so a pull-down replaces the list.
                        pageNo = 1;
                        order_list.reset();
                        reqeustApi(false);
                    }
                });

        order_list.setOnFooterRefreshListener(new LazyLoadListView.OnFooterRefreshListener() {
            @Override
            public void onRefresh(LazyLoadListView pageableListView) {
                // Raised before the request so the reply is appended; from page 1 this asks for
                // page 2.
                pageNo++;
                reqeustApi(false);
            }
        });
    }

    /**
     * Only the first call after inflate sends a request; later calls just store the new state for
     * the next pull-down or footer load. For example, initData("1") then initData("2") sends one
     * request with "1", and the next pull-down sends "2".
     */
    public void initData(String state) {
        this.state = state;
        if (!isLoaded) {
            reqeustApi(true);
        }
        isLoaded = true;
    }

    /**
     * Asks for page pageNo with order 1 and 20 rows, filtered by the single Status query holding
     * state, as method "302".
     */
    public void reqeustApi(boolean isShowDialog) {
        PageRequest request = new PageRequest();
        request.setIndex(pageNo);
        request.setOrderBy(1);
        request.setSize(20);
        List<Query> mList = new ArrayList<>();
        mList.add(new Query("Status", state));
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
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        if (request.getMethod() == "316") {//订单状态修改
            // Removes the row at the index saved by the confirm-receipt callback, only once the
            // server has answered.
            orderStateListAdapter.getList().remove(postion);
            orderStateListAdapter.notifyDataSetChanged();
        } else if (request.getMethod() == "342") {
            Response<List<OneKeyOrderResponse>> respon = (Response<List<OneKeyOrderResponse>>) result;
            if (respon.getData().size() > 0) {
                CartRequest carRequest = new CartRequest();
                List<ItemsBean> mList = new ArrayList<>();
                // Each returned entry becomes a cart item with its SKU copied by ApiUtil.setFrom
                // and its gift, marketing, offer and property lists empty.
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
            Response<List<OrderListResponse>> response = (Response<List<OrderListResponse>>) result;
            // Page 1 replaces the list and later pages extend it: page 1 with 20 rows, then page 2
            // with 5, leaves 25 rows.
            if (pageNo == 1) {
                orderStateListAdapter.clear();
            }
            orderStateListAdapter.addAll(response.getData());
            order_list.onDropDownComplete();
            order_list.onAllFooterRefreshComplete();
            // If the adapter is still empty after merging, the list shows its retry view with the
            // no_data prompt.
            if (orderStateListAdapter.getCount() == 0) {
                order_list.showRetry();
                order_list.setErrorPrompt(R.string.no_data);
            }
            // Both row listeners are installed again on every list reply, after the new rows are
            // in the adapter.
            orderStateListAdapter
                    .setConfirmReceiptListener(new OrderStateListAdapter.ConfirmReceiptListene() {

                        @Override
                        public void setConfirmReceipt(int position) {
                            postion = position;
                            confirmOrder(orderStateListAdapter.getList().get(position).getBasic().getOrderNo());
                        }
                    });
            orderStateListAdapter.setOnceAgainBuyListener(new OrderStateListAdapter.OnceAgainBuyListener() {
                @Override
                public void onceAgainBuy(String orderNo) {
                    oneKeyOrder(orderNo);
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
        // Sends id 1 with the order number as value; the reply is handled by the "316" branch.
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
        // A toast appears only when the server responded with a non-empty cause message; other
        // failures show nothing here.
        if (error.isServerRespondedError()) {
            if (!TextUtils.isEmpty(error.getCauseMessage())) {
                ToastMaster.shortToast(error.getCauseMessage());
            }
        }
        // The list is told which page failed; a failed list page is then not counted, so the next
        // footer load or retry asks for it again.
        order_list.onLoadingFailed(pageNo);
        // Only list requests step back: a failed page 3 leaves pageNo at 2, so the next footer
        // refresh asks for 3 again. A failed confirm or reorder leaves pageNo unchanged.
        if (request.getMethod().equals("302")) {
            pageNo--;
        }
    }
}
