/*
 * Shows a paged list of foremen, 20 per page, filtered by City, Mold and Worktype and sorted by
 * orderby. onCreate binds the views, sets up the list's pull-down and footer listeners, fills the
 * sort dropdown and sends the first query. Every query goes out through request(), which reads the
 * shared fields pageNo, city, mold, worktype and orderby, so each filter handler sets those fields
 * and resets pageNo to 1 before calling it. Responses arrive in doStuffWithResult: method "701"
 * fills the list and "700" builds the work-type dropdown the first time it is opened. The two
 * checkboxes switch a single overlay, llContent, between the work-type list and the sort list.
 */
package skyline.cyclones.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.HttpError;
import com.jczh.framework.utils.ToastMaster;

import java.util.ArrayList;
import java.util.List;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;
import org.lanravio.http.frame.toolbox.DropDownLazyLoadListView;
import org.lanravio.http.frame.toolbox.LazyLoadListView;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.adapter.ChoiceAdapter;
import skyline.cyclones.customer.adapter.ForemanAdapter;
import skyline.cyclones.customer.api.entry.ProductSearchentity;
import skyline.cyclones.customer.api.request.AttrIdRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.AttrIdResponse;
import skyline.cyclones.customer.api.response.ForeManResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.widget.SwipeRefreshListView;

/**
 * 找工头
 */
public class FindForemanActivity extends NetworkActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Filled by the generated ViewBinder during ButterKnife.bind, so it stays null until onCreate
     * has called bind.
     */
    @Bind(R.id.list_lv)
    SwipeRefreshListView listLv;
    private CheckBox rbcity, cbpaixu;
    private LinearLayout leftlayout, rifhtlayout;
    private ListView lvsc, lvpaixu;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Labels for the sort dropdown; setGiredAdapter maps each label's position to an orderby
     * value.
     */
    private String[] paixufangshi = new String[]{"综合排序", "预约数优先"};
    private String[] shanchangname = new String[]{"泥工", "木工", "水电", "监理"};
    private ChoiceAdapter adapter;
    private ChoiceAdapter splaceadapter;
    private ForemanAdapter foremanAdapter;
    /**
     * 1-based page index sent as Index; every filter change and every pull-down sets it back to 1,
     * and the footer raises it.
     */
    private int pageNo = 1;
    /**
     * Never reassigned in this class, so every query sends an empty City value.
     */
    private String city = "";
    /**
     * initUI overwrites this with the "mold" extra, or 100 when the extra is absent; it is sent
     * both as the Mold filter and as the id for the work-type lookup.
     */
    private int mold = 101;

    /**
     * Stays "0" until a work type is picked; after that it holds the chosen entry's id as a
     * string.
     */
    private String worktype = "0";
    /**
     * Choosing position 0 in the sort list keeps 0; choosing position 1 sets 3.
     */
    private int orderby = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_foreman);
        // Must run before initUI, which calls methods on listLv and would hit a null field
        // otherwise.
        ButterKnife.bind(this);
        setTitle(getIntent().getStringExtra("title"));
        initUI();
        // initialize looks up lvpaixu, which setGiredAdapter uses straight away, so swapping these
        // two calls would throw a NullPointerException.
        initialize();
        setGiredAdapter();
        // The first load passes true, as filter changes do; pull-down and footer loads pass false.
        request(true);
    }

    private void initUI() {
        mold = getIntent().getIntExtra("mold", 100);
        foremanAdapter = new ForemanAdapter(this, new ArrayList<ForeManResponse>());
        listLv.setAdapter(foremanAdapter);
        listLv.setOnDropDownListener(new DropDownLazyLoadListView.OnDropDownListener() {
            @Override
            public void onDropDown(DropDownLazyLoadListView lazyLoadListView) {
                listLv.reset();
                pageNo = 1;
                request(false);
            }
        });

        listLv.setOnFooterRefreshListener(new LazyLoadListView.OnFooterRefreshListener() {
            @Override
            public void onRefresh(LazyLoadListView pageableListView) {
                // The page number is advanced before the request is sent; a failed request moves
                // it back, so the next load or retry asks for that page again.
                pageNo++;
                request(false);
            }
        });
    }

    /**
     * Builds the query only from the current shared fields, so callers must update pageNo and the
     * filters first. For example, picking the second sort entry while on page 3 sets orderby to 3
     * and pageNo to 1, so Index 1, OrderBy 3 and Size 20 are sent.
     */
    private void request(boolean isShow) {
        ProductSearchentity productSearchentity = new ProductSearchentity();
        productSearchentity.setIndex(pageNo);
        productSearchentity.setOrderBy(orderby);
        // doStuffWithResult compares the returned count with the same 20 to decide whether more
        // pages exist, so both values must change together.
        productSearchentity.setSize(20);
        List<ProductSearchentity.QueryStringBean> QueryString = new ArrayList<>();

        QueryString.add(new ProductSearchentity.QueryStringBean("City", city));
        QueryString.add(new ProductSearchentity.QueryStringBean("Mold", String.valueOf(mold)));
        QueryString.add(new ProductSearchentity.QueryStringBean("Worktype", worktype));

        productSearchentity.setQueryString(QueryString);
        Request request = new Request();
        request.setData(productSearchentity);
        request.setMethod("701");
        asynRequest(isShow, request);
    }


    /**
     * 作业类别获取
     */
    private void getType() {
        // Asks for the work types under the current mold; the reply is handled in the "700" branch
        // of doStuffWithResult.
        AttrIdRequest attrIdRequest = new AttrIdRequest();
        attrIdRequest.setId(mold);
        Request request = new Request();
        request.setMethod("700");
        request.setData(attrIdRequest);
        asynRequest(request);
    }

    /**
     * Dispatches on the request's method code; responses with codes other than "700" and "701"
     * only reach the superclass.
     */
    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        if (request.getMethod().equals("700")) {
            final Response<List<AttrIdResponse>> response = (Response<List<AttrIdResponse>>) result;
            // A new adapter is built for each "700" response; onCheckedChanged only sends the
            // lookup again while this adapter is null or empty, so a filled list is reused.
            splaceadapter = new ChoiceAdapter(FindForemanActivity.this, response.getData());
            lvsc.setAdapter(splaceadapter);
            splaceadapter.setTimePickerListener(new ChoiceAdapter.TimePickerListener() {
                @Override
                public void onTimePicked(final int position) {
                    // The id comes from the same response list the adapter was built from, so a
                    // position in the adapter indexes that list.
                    worktype = String.valueOf(response.getData().get(position).getId());
                    cbpaixu.setChecked(false);
                    rbcity.setChecked(false);
                    llContent.setVisibility(View.GONE);
                    // A reload happens only when a different position is tapped; tapping the
                    // current choice just closes the overlay.
                    if (position != splaceadapter.getSelectItem()) {
                        pageNo = 1;
                        request(true);
                    }
                    splaceadapter.setSelectItem(position);
                    splaceadapter.notifyDataSetChanged();
                }
            });
            // Shows the work-type list right after the first lookup returns, because rb_city was
            // already checked when getType was sent.
            lvsc.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.VISIBLE);
            lvpaixu.setVisibility(View.GONE);
        } else if (request.getMethod().equals("701")) {
            Response<List<ForeManResponse>> response = (Response<List<ForeManResponse>>) result;
            //更新
            if (pageNo == 1) {
                foremanAdapter.clear();
            }
            if (response.getData().size() > 0) {
                foremanAdapter.addAll(response.getData());
            }

            listLv.onDropDownComplete();
            // Fewer than 20 items marks the last page. For example, 13 items stop the footer,
            // while exactly 20 leave it free to ask for page pageNo + 1.
            if (response.getData().size() < 20) {
                listLv.onAllFooterRefreshComplete();
            } else {
                listLv.onFooterRefreshComplete();
            }
        }
    }

    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        // Only errors reported by the server produce a toast; any other failure just ends the
        // loading indicators.
        if (error.isServerRespondedError()) {
            ToastMaster.shortToast("" + error.getCauseMessage());
        }
        listLv.onFooterRefreshComplete();
        listLv.onDropDownComplete();
        listLv.onLoadingFailed(1);
        if (request.getMethod().equals("701")) {
            pageNo--;
        }
    }

    /**
     * Fills the sort list with one AttrIdResponse per label; each entry carries only a name.
     */
    private void setGiredAdapter() {

        List<AttrIdResponse> mList = new ArrayList<>();
        for (int i = 0; i < paixufangshi.length; i++) {
            AttrIdResponse entity = new AttrIdResponse();
            entity.setName(paixufangshi[i]);
            mList.add(entity);
        }
        adapter = new ChoiceAdapter(FindForemanActivity.this, mList);
        lvpaixu.setAdapter(adapter);

        adapter.setTimePickerListener(new ChoiceAdapter.TimePickerListener() {
            @Override
            public void onTimePicked(int position) {

                cbpaixu.setChecked(false);
                rbcity.setChecked(false);
                llContent.setVisibility(View.GONE);
                // Tapping the entry that is already selected only closes the overlay; a different
                // entry sets orderby and reloads from page 1.
                if (position != adapter.getSelectItem()) {

                    // Position 0 gives orderby 0, and position 1 gives orderby 3.
                    if (position == 1) {
                        orderby = 3;
                    } else {
                        orderby = position;
                    }
                    pageNo = 1;
                    request(true);
                }

                adapter.setSelectItem(position);
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * The two checkboxes act like tabs over the single llContent overlay. Checking one unchecks
     * the other and picks which list is visible; unchecking hides the overlay.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rb_city:
                if (isChecked) {
                    // The work-type list is fetched the first time rb_city is checked; later
                    // checks reuse the adapter filled by the "700" response.
                    if (splaceadapter != null && splaceadapter.getCount() > 0) {
                        lvsc.setVisibility(View.VISIBLE);
                        lvpaixu.setVisibility(View.GONE);
                        // Unchecking cb_paixu re-enters this listener with false, which hides
                        // llContent, so the next line has to run after it to show the overlay
                        // again.
                        cbpaixu.setChecked(false);
                        llContent.setVisibility(View.VISIBLE);
                    } else {
                        getType();
                    }
                } else {
                    llContent.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_paixu:
                if (isChecked) {
                    lvsc.setVisibility(View.GONE);
                    lvpaixu.setVisibility(View.VISIBLE);
                    // Same order as in the rb_city case: unchecking rb_city hides llContent
                    // through this listener, and the following line shows it again.
                    rbcity.setChecked(false);
                    llContent.setVisibility(View.VISIBLE);
                } else {
                    llContent.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Looks up the views that ButterKnife does not bind and registers this activity as the
     * listener for both checkboxes.
     */
    private void initialize() {
        rbcity = (CheckBox) findViewById(R.id.rb_city);
        cbpaixu = (CheckBox) findViewById(R.id.cb_paixu);
        leftlayout = (LinearLayout) findViewById(R.id.left_layout);
        rifhtlayout = (LinearLayout) findViewById(R.id.rifht_layout);
        lvsc = (ListView) findViewById(R.id.lv_sc);
        lvpaixu = (ListView) findViewById(R.id.lv_paixu);
        leftlayout.setOnClickListener(this);
        rifhtlayout.setOnClickListener(this);
        rbcity.setOnCheckedChangeListener(this);
        cbpaixu.setOnCheckedChangeListener(this);
    }


    /**
     * Starts this screen for other activities: the title becomes the screen title, and mold
     * becomes the Mold filter and the id for the work-type lookup.
     */
    public static void luncher(Activity activity, String title, int mold) {
        Intent mIntent = new Intent(activity, FindForemanActivity.class);
        mIntent.putExtra("title", title);
        mIntent.putExtra("mold", mold);
        activity.startActivity(mIntent);
    }
}
