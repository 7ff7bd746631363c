/*
 * Lists the user's orders queried with Status "5" in pages of 20, and lets a row's buy-again
 * action rebuild a cart from that order. reqeustApi sends the list query (method "302") for the
 * shared pageNo: pull-down sets pageNo back to 1, the footer raises it, and doStuffWithResult
 * replaces the rows on page 1 and appends them on later pages. A buy-again tap reaches
 * oneKeyOrder, and its "342" response becomes a CartRequest of bare SKU items, stored in the
 * static Constants.cartRequest before OnceAgainBuyActivity starts. A failed list load reports the
 * failing page to the list widget and rolls pageNo back.
 */
package skyline.cyclones.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.HttpError;
import com.jczh.framework.utils.ToastMaster;
import com.jczh.framework.widget.RippleButton;

import java.util.ArrayList;
import java.util.List;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;
import org.lanravio.http.frame.toolbox.DropDownLazyLoadListView;
import org.lanravio.http.frame.toolbox.LazyLoadListView;

import skyline.cyclones.customer.R;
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
 * 已完成
 */

public class FinishOrderActivity extends NetworkActivity {
    Fragment fragment;
    private boolean isLoaded = false;

    private SwipeRefreshListView orderlist;
    private RippleButton listretrybtn;
    private TextView listerrorpromptview;
    private int postion = -1;
    private OrderStateListAdapter orderStateListAdapter;
    private TextView nowbuyv;
    private RelativeLayout nodataview;
    /**
     * 1-based page index read by reqeustApi; only the pull-down and footer listeners and a failed
     * list load change it.
     */
    private int pageNo = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_order_list);
        setTitle("已完成");
        initialize();
        // The first load passes true; pull-down and footer loads pass false.
        reqeustApi(true);
    }

    /**
     * Needs no extras, because this screen's query is fixed.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, FinishOrderActivity.class);
        context.startActivity(intent);
    }

    private void initialize() {
        orderlist = (SwipeRefreshListView) this.findViewById(R.id.order_list);
        listretrybtn = (RippleButton) this.findViewById(R.id.list_retry_btn);
        listerrorpromptview = (TextView) this.findViewById(R.id.list_error_prompt_view);
        nowbuyv = (TextView) this.findViewById(R.id.now_buy_v);
        nodataview = (RelativeLayout) this.findViewById(R.id.no_data_view);
        orderStateListAdapter = new OrderStateListAdapter(this, new ArrayList<OrderListResponse>());
        orderlist.setAdapter(orderStateListAdapter);
        orderlist.setOnDropDownListener(new DropDownLazyLoadListView.OnDropDownListener() {
            @Override
            public void onDropDown(DropDownLazyLoadListView lazyLoadListView) {
                pageNo = 1;
                orderlist.reset();
                reqeustApi(false);
            }
        });

        orderlist.setOnFooterRefreshListener(new LazyLoadListView.OnFooterRefreshListener() {
            @Override
            public void onRefresh(LazyLoadListView pageableListView) {
                // Raised before sending; onRequestFailed lowers it again if the load fails.
                pageNo++;
                reqeustApi(false);

            }
        });
    }

    /**
     * 获取订单列表
     */
    public void reqeustApi(boolean isShowDialog) {
        PageRequest request = new PageRequest();
        request.setIndex(pageNo);
        // OrderBy 1, Size 20 and Status "5" are fixed for this screen; Size must match the 20 that
        // doStuffWithResult uses to detect the last page.
        request.setOrderBy(1);
        request.setSize(20);
        List<Query> mList = new ArrayList<>();
        mList.add(new Query("Status", "5"));
        request.setQueryString(mList);
        Request rq = new Request();
        rq.setMethod("302");
        rq.setData(request);
        asynRequest(isShowDialog, rq);
    }

    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        // Every response other than "342" is cast as an order page and handled in the else branch.
        if ("342".equals(request.getMethod())) {
            Response<List<OneKeyOrderResponse>> respon = (Response<List<OneKeyOrderResponse>>) result;
            // An empty item list gets a failure toast instead of opening an empty cart.
            if (respon.getData().size() > 0) {
                CartRequest carRequest = new CartRequest();
                List<ItemsBean> mList = new ArrayList<>();
                for (int i = 0; i < respon.getData().size(); i++) {
                    ItemsBean oder = new ItemsBean();
                    ItemsBean.SKUBean sku = new ItemsBean.SKUBean();
                    // ApiUtil.setFrom copies each returned item's SKU fields into a new SKUBean;
                    // gifts, marketing, offers and properties are set to empty lists instead of
                    // being copied.
                    ApiUtil.setFrom(respon.getData().get(i).getSKU(), sku);
                    oder.setSKU(sku);
                    oder.setGifts(new ArrayList<ItemsBean.GiftsBean>());
                    oder.setMarketing(new ArrayList<ItemsBean.MarketingBean>());
                    oder.setOffers(new ArrayList<ItemsBean.OffersBean>());
                    oder.setPropertys(new ArrayList<ItemsBean.PropertysBean>());
                    mList.add(oder);
                }
                carRequest.setItems(mList);
                // The cart reaches OnceAgainBuyActivity through this static field, not through the
                // Intent.
                Constants.cartRequest = carRequest;
                Intent mIntent = new Intent(this, OnceAgainBuyActivity.class);
                startActivity(mIntent);
            } else {
                ToastMaster.shortToast("获取订单商品列表失败");
            }
        } else {
            final Response<List<OrderListResponse>> response = (Response<List<OrderListResponse>>) result;
            // Page 1 replaces the rows, so a pull-down shows fresh data instead of duplicates.
            if (pageNo == 1) {
                orderStateListAdapter.clear();
            }
            orderStateListAdapter.addAll(response.getData());
            orderlist.onDropDownComplete();
            // A page shorter than 20 marks the list fully loaded; a full page lets the footer ask
            // for the next one.
            if (response.getData().size() < 20) {
                orderlist.onAllFooterRefreshComplete();
            } else {
                orderlist.onFooterRefreshComplete();
            }
            // When the adapter is still empty after a page, for example because page 1 returned 0
            // orders, the retry view appears with the no_data prompt.
            if (orderStateListAdapter.getCount() == 0) {
                orderlist.showRetry();
                orderlist.setErrorPrompt(R.string.no_data);
            }
            // The listener is set again on every page response; each time it routes a row's order
            // number to oneKeyOrder.
            orderStateListAdapter.setOnceAgainBuyListener(new OrderStateListAdapter.OnceAgainBuyListener() {
                @Override
                public void onceAgainBuy(String orderNo) {
                    oneKeyOrder(orderNo);
                }
            });
        }
    }

    /**
     * 再次购买
     */
    private void oneKeyOrder(String orderNo) {
        // Sends the order number as the request value; doStuffWithResult handles the reply in its
        // "342" branch.
        OneKeyOrderRequest oneKeyOrderRequest = new OneKeyOrderRequest();
        oneKeyOrderRequest.setValue(orderNo);
        Request request = new Request();
        request.setMethod("342");
        request.setData(oneKeyOrderRequest);
        asynRequest(request);
    }

    /**
     * 确认收货
     */
    private void confirmOrder(String OrderNo) {
        OrderEditStateRequest request = new OrderEditStateRequest();
        request.setId(1);
        request.setValue(OrderNo);
        Request rq = new Request();
        rq.setData(request);
        rq.setMethod("316");
        asynRequest(rq);
    }


    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        // Shows a toast only when the server sent a non-empty message.
        if (error.isServerRespondedError() && !TextUtils.isEmpty(error.getCauseMessage())) {
            ToastMaster.shortToast(error.getCauseMessage());
        }
        // A failed page load is reported with the page number that was being requested, which is
        // then given back so that the footer's or the retry button's next load asks for it again.
        if ("302".equals(request.getMethod())) {
            orderlist.onLoadingFailed(pageNo);
            pageNo--;
        }
    }


}
