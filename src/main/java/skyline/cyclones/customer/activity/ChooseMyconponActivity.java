/*
 * Lists the user's coupons and returns the one picked to the caller. onCreate builds the list and
 * requests a page of coupons, and doStuffWithResult replaces the adapter contents with the coupons
 * returned. A pick finishes the activity with RESULT_OK and the coupon under the extra couponinfo,
 * which only reaches a caller that started this screen for a result. Pull-down and footer refresh
 * send the same request again, and a failure reports pageNo to the list.
 */
package skyline.cyclones.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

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

public class ChooseMyconponActivity extends NetworkActivity {

    private SwipeRefreshListView coupon_list;
    private MyCouponAdapter couponAdapter;
    private boolean isLoading = false;
    /**
     * Page index sent with every request. It starts at 1 and nothing here changes it, so each
     * refresh asks for the same page.
     */
    private int pageNo = 1;
    private int postion = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_myconpon);
        setTitle("我的优惠券");
        initUI();
        reqeustApi(true);
    }

    private void initUI() {
        coupon_list = (SwipeRefreshListView) findViewById(R.id.my_coupon_list);
        coupon_list.setDividerHeight((int) getResources().getDimension(R.dimen.h10));
        couponAdapter = new MyCouponAdapter(this, new ArrayList<MyCouponResponse>());
        coupon_list.setAdapter(couponAdapter);
        coupon_list.setDividerHeight((int) getResources().getDimension(R.dimen.h1));
        coupon_list.onDropDownComplete();
        coupon_list.onFooterRefreshComplete();
        // Both refresh listeners call reqeustApi(false), so only the initial load from onCreate
        // passes true for isShowDialog.
        coupon_list.setOnDropDownListener(new DropDownLazyLoadListView.OnDropDownListener() {
            @Override
            public void onDropDown(DropDownLazyLoadListView lazyLoadListView) {
                reqeustApi(false);
            }
        });
        coupon_list.setOnFooterRefreshListener(new LazyLoadListView.OnFooterRefreshListener() {
            @Override
            public void onRefresh(LazyLoadListView pageableListView) {
                reqeustApi(false);
            }
        });
        // The adapter reports a row position, and the coupon is looked up in the adapter's current
        // list at that position.
        couponAdapter.setTimePickerListener(new MyCouponAdapter.TimePickerListener() {
            @Override
            public void onTimePicked(int position) {
                chooseCommit(couponAdapter.getList().get(position));
            }
        });
    }

    /**
     * Putting the coupon into the intent requires MyCouponResponse to be Serializable or
     * Parcelable for this putExtra overload to apply.
     */
    private void chooseCommit(MyCouponResponse myCoupon){
        Intent i = new Intent();
        i.putExtra("couponinfo", myCoupon);
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    private void reqeustApi(boolean isShowDialog) {
        // The list is reset before every request, refreshes included.
        coupon_list.reset();
        PageRequest request = new PageRequest();
        request.setIndex(pageNo);
        request.setOrderBy(0);
        // Each request asks for up to 50 coupons, with an empty query list and order 0.
        request.setSize(50);
        List<Query> mList = new ArrayList<>();
        request.setQueryString(mList);
        Request rq = new Request();
        rq.setMethod("412");
        rq.setData(request);
        asynRequest(isShowDialog, rq);
    }

    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        final Response<List<MyCouponResponse>> respon = (Response<List<MyCouponResponse>>) result;
        // Clearing before adding makes each response replace the contents rather than append, so a
        // footer refresh shows the same single page instead of a longer list.
        couponAdapter.clear();
        couponAdapter.addAll(respon.getData());
        coupon_list.onDropDownComplete();
        coupon_list.onAllFooterRefreshComplete();
    }

    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        // The toast needs both a server-side error and a non-empty message, so a blank message
        // shows nothing.
        if (error.isServerRespondedError() && !TextUtils.isEmpty(error.getCauseMessage())) {
            ToastMaster.shortToast(error.getCauseMessage());
        }
        // The page number handed to the list on failure is always 1, since pageNo is never
        // reassigned.
        coupon_list.onLoadingFailed(pageNo);
        isLoading = true;
    }
}
