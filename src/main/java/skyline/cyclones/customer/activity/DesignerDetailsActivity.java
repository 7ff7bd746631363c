/*
 * Shows one provider's profile as a list header above a paged list of their cases, and lets the
 * user request a custom need, call them, or buy their service. The provider arrives through
 * launch, which stores it in the static detail field and also puts it in the intent. onCreate
 * restores it, picks the title from its mold, builds the header and list in initData, and fetches
 * page 1. The shared pageNo drives request and is read again by both result callbacks to decide
 * whether rows replace or extend the list. The buy button opens a BuyDialog that leads to
 * CustomNeedActivity or to the cart.
 */
package skyline.cyclones.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.HttpError;
import com.bumptech.glide.Glide;
import com.jczh.framework.utils.ToastMaster;

import java.util.ArrayList;
import java.util.List;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;
import org.lanravio.http.frame.toolbox.DropDownLazyLoadListView;
import org.lanravio.http.frame.toolbox.LazyLoadListView;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.adapter.CaseAdapter;
import skyline.cyclones.customer.api.entry.CartGoods;
import skyline.cyclones.customer.api.entry.Dialogentity;
import skyline.cyclones.customer.api.entry.Query;
import skyline.cyclones.customer.api.request.CaseListResponse;
import skyline.cyclones.customer.api.request.PageRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.ForeManResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.common.Session;
import skyline.cyclones.customer.utils.Utils;
import skyline.cyclones.customer.widget.BuyDialog;
import skyline.cyclones.customer.widget.RoundImageView;
import skyline.cyclones.customer.widget.SwipeRefreshListView;

public class DesignerDetailsActivity extends NetworkActivity {

    /**
     * Created on the first buy click and kept, so later clicks show the same dialog again with its
     * listener already set.
     */
    BuyDialog dialog = null;
    @Bind(R.id.ll_commit)
    LinearLayout llCommit;
    @Bind(R.id.ll_buy)
    LinearLayout llBuy;
    @Bind(R.id.buy_btn)
    Button buyBtn;
    TextView title;
    RoundImageView desigerIv;

    TextView serviceNumTx;

    TextView priceTv;

    TextView caseNumTv;

    private View header;

    @Bind(R.id.swipe_listview)
    SwipeRefreshListView swipeListview;

    private TextView description_tv;
    private CaseAdapter mCaseAdapter;
    /**
     * Static so launch can set it before the activity exists; every other method here dereferences
     * it.
     */
    public static ForeManResponse detail;
    private String phonenum;
    /**
     * One-based page counter shared by request, both refresh listeners and both result callbacks.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designer_details);
        ButterKnife.bind(this);
        // The intent is kept when the process is recreated, which leaves the static field empty.
        if (getIntent().hasExtra("detail")) {
            detail = (ForeManResponse) getIntent().getSerializableExtra("detail");
        }
        // Mold values 100, 101 and 102 each select their own title; any other value falls back to
        // a generic title.
        if (detail.getMold() == 100) {
            setTitle("设计师详情");
        } else if (detail.getMold() == 101) {
            setTitle("工长详情");
        } else if (detail.getMold() == 102) {
            setTitle("工程预算详情");
        } else {
            setTitle("详情");
        }
        // initData must run before request, because the response handler writes into the adapter
        // and header views that initData creates.
        initData();
        request(false);
    }

    /**
     * Asks method "702" for page pageNo of cases filtered by the provider's Id, sorted with order
     * 1; isShow is passed straight to asynRequest.
     */
    private void request(boolean isShow) {
        PageRequest pageRequest = new PageRequest();
        pageRequest.setIndex(pageNo);
        pageRequest.setOrderBy(1);
        // Page size 20 must match the threshold in doStuffWithResult, which treats a shorter page
        // as the last one.
        pageRequest.setSize(20);
        List<Query> queryList = new ArrayList<>();
        queryList.add(new Query("Id", String.valueOf(detail.getId())));
        pageRequest.setQueryString(queryList);
        Request request = new Request();
        request.setData(pageRequest);
        request.setMethod("702");
        asynRequest(isShow, request);
    }

    private void initData() {
        // The header is inflated with no parent and added to the list, so it scrolls together with
        // the cases.
        header = LayoutInflater.from(this).inflate(R.layout.activity_foreman_details, null);
        title = (TextView) header.findViewById(R.id.title);
        description_tv = (TextView) header.findViewById(R.id.description_tv);
        priceTv = (TextView) header.findViewById(R.id.price_tv);
        desigerIv = (RoundImageView) header.findViewById(R.id.desiger_iv);


        caseNumTv = (TextView) header.findViewById(R.id.case_num_tv);

        title.setText("" + detail.getContact());
        description_tv.setText("" + detail.getDescription());
        Glide.with(this).load(detail.getAvatar()).into(desigerIv);

        // The divider height comes from a dimension resource converted to whole pixels.
        swipeListview.getListView().setDividerHeight((int) getResources().getDimension(R.dimen.h20));
        mCaseAdapter = new CaseAdapter(this, new ArrayList<CaseListResponse>());
        swipeListview.addHeaderView(header);
        swipeListview.setAdapter(mCaseAdapter);
        swipeListview.onDropDownComplete();

        swipeListview.setOnDropDownListener(new DropDownLazyLoadListView.OnDropDownListener() {
            @Override
            public void onDropDown(DropDownLazyLoadListView lazyLoadListView) {
                // Pull to refresh restarts at page 1, which makes doStuffWithResult clear the
                // adapter before adding rows.
                pageNo = 1;
                request(false);
            }
        });
        swipeListview.setOnFooterRefreshListener(new LazyLoadListView.OnFooterRefreshListener() {
            @Override
            public void onRefresh(LazyLoadListView lazyLoadListView) {
                // pageNo is advanced before the request goes out, so onRequestFailed has to step
                // it back.
                pageNo++;
                request(false);
            }
        });

    }

    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        // Only case-list requests are sent from this screen, so the result is cast straight to a
        // list of cases.
        Response<List<CaseListResponse>> response = (Response<List<CaseListResponse>>) result;
        // Page 1 replaces the shown cases; any later page is appended to them.
        if (pageNo == 1) {
            mCaseAdapter.clear();
        }

        if (response.getData().size() > 0) {
            mCaseAdapter.addAll(response.getData());
        }
        swipeListview.onDropDownComplete();
        // A page shorter than 20 rows is taken as the last: 45 cases arrive as pages of 20, 20 and
        // 5, and the page of 5 marks the footer as all loaded.
        if (response.getData().size() < 20) {
            swipeListview.onAllFooterRefreshComplete();
        } else {
            swipeListview.onFooterRefreshComplete();
        }

        // The header counter shows the total row count from the page info, not the number of rows
        // loaded so far.
        caseNumTv.setText("案例(" + response.getPage().getRows() + ")");

    }

    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        // Only errors the server answered get a toast; every failure still resets the list state
        // below.
        if (error.isServerRespondedError()) {
            ToastMaster.shortToast("" + error.getCauseMessage());
        }

                // Ends both loading indicators, reports the failed page to the list, then undoes
                // the pageNo advance so the next footer load asks for the same page again.
                swipeListview.onFooterRefreshComplete();
                swipeListview.onDropDownComplete();
                swipeListview.onLoadingFailed(pageNo);
                pageNo--;

    }

    private void showDialog() {
        // The dialog and its listener are built once; afterwards the dialog is only shown again
        // when it is hidden.
        if (dialog == null) {
            Dialogentity dialogentity = new Dialogentity();
            dialogentity.setTitle(detail.getContact());
            dialogentity.setPrice(String.valueOf(detail.getCost()));
            dialogentity.setCount("1000");
            dialogentity.setIconurl(detail.getAvatar());
            dialog = new BuyDialog(this, dialogentity);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.getAttributes();
            // Anchors the dialog to the bottom centre of the screen.
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            dialog.show();
            dialog.setTimePickerListener(new BuyDialog.TimePickerListener() {
                @Override
                public void onTimePicked(int position, boolean isPay) {
                    // Paying leads to CustomNeedActivity with the mold, as the commit row does;
                    // otherwise this provider's service goes to the cart with position as its
                    // quantity, and this screen closes.
                    if (isPay) {
                        Intent mIntent = new Intent(DesignerDetailsActivity.this, CustomNeedActivity.class);
                        mIntent.putExtra("mold", detail.getMold());
                        startActivity(mIntent);
                    } else {
                        CartGoods cartGoods = new CartGoods();
                        System.out.println("sssid=" + detail.getId());
                        cartGoods.setId(detail.getId());
                        cartGoods.setQuantity(position);
                        // Clearing first leaves this service as the only item in the session cart.
                        Session.getInstance().clearGoods();
                        Session.getInstance().addCartGooods(cartGoods);
                        Intent mIntent = new Intent(DesignerDetailsActivity.this, CartActivity.class);
                        startActivity(mIntent);
                        finish();
                    }


                }
            });
        } else {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    @OnClick({R.id.ll_commit, R.id.ll_buy})
    public void onClick(View view) {

        // ll_commit opens CustomNeedActivity with the provider's mold; ll_buy dials the provider's
        // telephone number.
        switch (view.getId()) {
            case R.id.ll_commit:
                Intent mIntent = new Intent(this, CustomNeedActivity.class);
                mIntent.putExtra("mold", detail.getMold());
                startActivity(mIntent);
                break;
            case R.id.ll_buy:
                Utils.callPhone(this, detail.getTelephone());
                break;
        }
    }

    /**
     * Sets the static field and also puts the provider into the intent, so onCreate can restore it
     * when the static value has been lost.
     */
    public static void launch(Context context, ForeManResponse response) {
        detail = null;
        detail = response;
        Intent intent = new Intent(context, DesignerDetailsActivity.class);
        intent.putExtra("detail", response);
        context.startActivity(intent);
    }

    /**
     * Bound to buy_btn; opens the purchase dialog or shows it again.
     */
    @OnClick(R.id.buy_btn)
    public void onClick() {
        showDialog();
    }
}
