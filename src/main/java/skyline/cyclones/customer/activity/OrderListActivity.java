/*
 * Shows a paged list of orders filtered by a status taken from the launching intent, where "2" is
 * the default, and lets the user confirm receipt or buy an order again. Pull-down and footer
 * gestures change pageNo and call reqeustApi. Every response comes back to doStuffWithResult,
 * which tells the three request kinds apart by their method string. Page responses fill the
 * adapter, "316" removes the row remembered in postion, and "342" turns the returned SKUs into a
 * cart request for OnceAgainBuyActivity. A failed page load moves pageNo back so the same page is
 * asked for again.
 */
package skyline.cyclones.customer.activity;

import android.content.Intent;
import android.os.Bundle;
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

public class OrderListActivity extends NetworkActivity implements View.OnClickListener {

    private OrderStateListAdapter orderStateListAdapter;
    private SwipeRefreshListView order_list;
    /**
     * A response shorter than this tells doStuffWithResult that no further pages exist.
     */
    private int pageSize=20;
    /**
     * One-based page index: the footer increments it before a request, pull-down resets it to 1,
     * and a failed page load decrements it.
     */
    private int pageNo = 1;
    /**
     * Index of the row whose receipt is being confirmed; it is set just before confirmOrder and
     * read when the "316" response arrives, because that response carries no position.
     */
    private int postion=-1;
    /**
     * Value sent as the "Status" query for every page request.
     */
    private String type ="2";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_order_list);
        setTitle(getIntent().getStringExtra("title"));
        // A missing or empty "type" extra keeps the default "2".
        if(!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
        }
        initUI();
        // Only this first load shows the dialog; loads started by the list's gestures pass false.
        reqeustApi(true);
    }

    private void initUI() {
        order_list = (SwipeRefreshListView)findViewById(R.id.order_list);
        orderStateListAdapter = new OrderStateListAdapter(this, new ArrayList<OrderListResponse>());
        order_list.setAdapter(orderStateListAdapter);
        order_list.setOnDropDownListener(new DropDownLazyLoadListView.OnDropDownListener() {
            @Override
            public void onDropDown(final DropDownLazyLoadListView lazyLoadListView) {
                // The page is reset before the request so the response takes the pageNo == 1
                // branch and replaces the old rows instead of appending.
                pageNo = 1;
                order_list.reset();
               reqeustApi(false);
            }
        });
        order_list.setOnFooterRefreshListener(new LazyLoadListView.OnFooterRefreshListener() {
            @Override
            public void onRefresh(LazyLoadListView pageableListView) {
                // The page is advanced before the request is sent; onRequestFailed moves it back
                // if the load fails.
                pageNo++;
                reqeustApi(false);
            }
        });
    }
    // 提醒发货
    private void remindDelivery(int id){

    }

    // 请求接口
    private void reqeustApi(boolean isShowDialog){
        // For example, the second footer load sends index 2, size 20 and the filter Status=type.
        PageRequest request = new PageRequest();
        request.setIndex(pageNo);
        request.setOrderBy(1);
        request.setSize(pageSize);
        List<Query> mList = new ArrayList<>();
        mList.add(new Query("Status",type));
        request.setQueryString(mList);
        Request rq = new Request();
        // "302" matches neither explicit branch in doStuffWithResult, so its result is handled as
        // a page of orders; onRequestFailed checks for this method.
        rq.setMethod("302");
        rq.setData(request);
        asynRequest(isShowDialog,rq);
    }
    // 确认收货
    private void confirmOrder(String OrderNo){
        OrderEditStateRequest request = new OrderEditStateRequest();
        request.setId(1);
        // The order number of the tapped row is sent as the value.
        request.setValue(OrderNo);
        Request rq = new Request();
        rq.setData(request);
        rq.setMethod("316");
        asynRequest(rq);
    }

    @Override
    public void onClick(View v) {

    }
    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        // Removes the row that was tapped, using the index saved in postion by the confirm-receipt
        // listener.
        if("316".equals(request.getMethod())){
            orderStateListAdapter.getList().remove(postion);
            orderStateListAdapter.notifyDataSetChanged();
        }else if("342".equals(request.getMethod())){
            Response<List<OneKeyOrderResponse>> respon = (Response<List<OneKeyOrderResponse>>) result;
            // Only a non-empty item list opens the buy-again screen; an empty list shows a toast
            // instead.
            if(respon.getData().size()>0){
                CartRequest carRequest = new CartRequest();
                List<ItemsBean> mList = new ArrayList<>();
                for(int i=0;i<respon.getData().size();i++){
                    ItemsBean oder = new ItemsBean();
                    ItemsBean.SKUBean sku = new ItemsBean.SKUBean();
                    // ApiUtil.setFrom fills the new SKUBean from the returned SKU, and the four
                    // other lists are set to empty lists so each item carries empty collections.
                    ApiUtil.setFrom(respon.getData().get(i).getSKU(),sku);
                    oder.setSKU(sku);
                    oder.setGifts(new ArrayList());
                    oder.setMarketing(new ArrayList());
                    oder.setOffers(new ArrayList());
                    oder.setPropertys(new ArrayList());
                    mList.add(oder);
                }
                carRequest.setItems(mList);
                // The cart request is handed over through the static Constants.cartRequest rather
                // than intent extras, so it must be stored before the activity starts.
                Constants.cartRequest = carRequest;
                Intent mIntent = new Intent(this,OnceAgainBuyActivity.class);
                startActivity(mIntent);
            }else{
                ToastMaster.shortToast("获取订单商品列表失败");
            }
        }else {
            // Any method other than "316" and "342" is treated as a page of orders.
            Response<List<OrderListResponse>> response = (Response<List<OrderListResponse>>) result;
            // Page 1 means the first load or a pull-down, so the old rows are cleared; later pages
            // are appended.
            if (pageNo == 1) {//刷新或去重
                orderStateListAdapter.clear();
            }
            orderStateListAdapter.addAll(response.getData());
            order_list.onDropDownComplete(); //刷新结束
            // For example, with 20 requested and 13 returned, the footer is marked finished;
            // exactly 20 leaves footer loading on, even if the next page turns out empty.
            if (response.getData().size() < pageSize) {
                order_list.onAllFooterRefreshComplete();//结束刷新
            } else {
                order_list.onFooterRefreshComplete();
            }
            // A list that is still empty after the merge shows the retry view with the no-data
            // prompt.
            if (orderStateListAdapter.getCount() == 0) {
                order_list.showRetry();
                order_list.setErrorPrompt(R.string.no_data);
            }
            // Both listeners are set again on every page response; they read the adapter's list
            // when the user taps, not when they are set.
            orderStateListAdapter.setConfirmReceiptListener(new OrderStateListAdapter.ConfirmReceiptListene() {
                @Override
                public void setConfirmReceipt(int position) {
                    // Stored before the request so the "316" branch can remove the same row.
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

    // 一键下单
    private void oneKeyOrder(String orderNo){
        OneKeyOrderRequest oneKeyOrderRequest = new OneKeyOrderRequest();
        oneKeyOrderRequest.setValue(orderNo);
        Request request = new Request();
        // The response is a list of order items, which is handled in the "342" branch of
        // doStuffWithResult.
        request.setMethod("342");
        request.setData(oneKeyOrderRequest);
        asynRequest(request);
    }

    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        // The server's message is shown only when the server answered and the message is not
        // empty.
        if (error.isServerRespondedError()) {
            if (!TextUtils.isEmpty(error.getCauseMessage())) {
                ToastMaster.shortToast(error.getCauseMessage());
            }
        }
        // Only a failed page load puts the list into its failure state; the page is given back so
        // that the footer's or the retry button's next load asks for it again.
        if ("302".equals(request.getMethod())) {
            order_list.onLoadingFailed(pageNo);
            pageNo--;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
    }
}
