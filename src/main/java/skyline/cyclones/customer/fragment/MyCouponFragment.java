/*
 * Coupon list screen: on inflate it hides the action bar, sets an empty adapter and loads coupons
 * with a progress dialog. Pulling down or reaching the footer reloads without the dialog. Every
 * load goes through reqeustApi, which sends a PageRequest as method "412" with the current pageNo,
 * a page size of 50 and an ordering taken from the "stauts" argument. A success replaces the
 * adapter's contents and ends both refresh indicators. A failure passes pageNo to the list and may
 * show the server's message.
 */
package skyline.cyclones.customer.fragment;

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
import skyline.cyclones.customer.adapter.MyCouponAdapter;
import skyline.cyclones.customer.api.entry.Query;
import skyline.cyclones.customer.api.request.PageRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.MyCouponResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.widget.SwipeRefreshListView;

/**
 * 我的优惠券详情
 */
public class MyCouponFragment extends NetworkFragment {
    private SwipeRefreshListView coupon_list;
    private boolean isLoading = false;
    private MyCouponAdapter couponAdapter;
    /**
     * Page index read by every request and passed to onLoadingFailed when a request fails.
     */
    private int pageNo = 1;
    private int postion = -1;

    @Override
    public void onInflateView(View _contentView) {
        super.onInflateView(_contentView);
        getSupportedActionBar().setVisibility(View.GONE);
        initUI(_contentView);
        // Runs after initUI because reqeustApi uses the list and adapter set up there. Passing
        // true shows the loading dialog on this first request only.
        reqeustApi(true);
    }

    private void initUI(View _contentView) {
        coupon_list = (SwipeRefreshListView) _contentView.findViewById(R.id.my_coupon_list);
        coupon_list.setDividerHeight((int) getResources().getDimension(R.dimen.h10));
        couponAdapter = new MyCouponAdapter(getActivity(), new ArrayList<MyCouponResponse>());
        coupon_list.setAdapter(couponAdapter);
        coupon_list.setDividerHeight((int) getResources().getDimension(R.dimen.h1));
        // Both indicators are marked complete right away, so the list starts idle.
        coupon_list.onDropDownComplete();
        coupon_list.onFooterRefreshComplete();
        coupon_list.setOnDropDownListener(new DropDownLazyLoadListView.OnDropDownListener() {

            @Override
            public void onDropDown(DropDownLazyLoadListView pageableListView) {
                reqeustApi(false);
            }
        });

        coupon_list.setOnFooterRefreshListener(new LazyLoadListView.OnFooterRefreshListener() {
            @Override
            public void onRefresh(LazyLoadListView pageableListView) {
                reqeustApi(false);
            }
        });
    }


    private void reqeustApi(boolean isShowDialog) {
        // The list is reset before each request is built.
        coupon_list.reset();
        PageRequest request = new PageRequest();
        request.setIndex(pageNo);
        // The ordering comes from the fragment's "stauts" integer argument, 0 if absent. Arguments
        // must have been set, or getArguments() returns null here.
        request.setOrderBy(getArguments().getInt("stauts", 0));
        request.setSize(50);
        List<Query> mList = new ArrayList<Query>();
        // An empty query list is sent, so no filters apply.
        request.setQueryString(mList);
        Request rq = new Request();
        rq.setMethod("412");
        rq.setData(request);
        asynRequest(isShowDialog, rq);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_my_coupon;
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

        // Unchecked cast: it assumes every result that reaches here is a coupon list response.
        // Clearing first makes each response replace the shown coupons rather than append, so a
        // 50-entry reply leaves 50 entries.
        Response<List<MyCouponResponse>> respon = (Response<List<MyCouponResponse>>) result;
        couponAdapter.clear();
        couponAdapter.addAll(respon.getData());
        coupon_list.onDropDownComplete();
        coupon_list.onAllFooterRefreshComplete();

    }


    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        // Shows a toast only for a server-sent error with a non-empty message.
        if (error.isServerRespondedError() && !TextUtils.isEmpty(error.getCauseMessage())) {
            ToastMaster.shortToast(error.getCauseMessage());

        }
        // Passes the current page number to the list's failure handling.
        coupon_list.onLoadingFailed(pageNo);
        isLoading = true;
    }

}
