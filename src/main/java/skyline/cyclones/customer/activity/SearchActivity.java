/*
 * Searches goods by keyword and shows paged results, with a search-history list and a buy dialog
 * per item. A keyword arrives through the "keyWord" intent extra, the search icon or a history
 * row; each sets keyWord and pageNo and calls searchGoods, which sends a paged request tagged
 * "201". doStuffWithResult routes replies by that tag. For "201" it fills or extends the result
 * list; for "204", sent by getSkuInfo when an item's buy button is tapped, it stores the SKU data
 * and opens BuyNowDialog. The pull-down, footer, reply and failure handlers all share pageNo,
 * which must match the page that was requested.
 */
package skyline.cyclones.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.HttpError;
import com.jczh.framework.utils.ToastMaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;
import org.lanravio.http.frame.toolbox.DropDownLazyLoadListView;
import org.lanravio.http.frame.toolbox.LazyLoadListView;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.adapter.ContentAdapter;
import skyline.cyclones.customer.adapter.SearchHistoryAdapter;
import skyline.cyclones.customer.api.entry.ProductSearchentity;
import skyline.cyclones.customer.api.request.AttrIdRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.GoodsPageResponse;
import skyline.cyclones.customer.api.response.GoodsSkuResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.common.Session;
import skyline.cyclones.customer.widget.BuyNowDialog;
import skyline.cyclones.customer.widget.MylistView;
import skyline.cyclones.customer.widget.SearchClearEditText;
import skyline.cyclones.customer.widget.SwipeRefreshListView;

public class SearchActivity extends NetworkActivity {
    @Bind(R.id.et_clear)
    SearchClearEditText etClear;
    @Bind(R.id.tv_search)
    ImageView tvSearch;
    @Bind(R.id.layout_clear_et)
    LinearLayout layoutClearEt;
    @Bind(R.id.search_history_lv)
    MylistView searchHistoryLv;
    @Bind(R.id.search_xianshi_lv)
    SwipeRefreshListView searchXianshiLv;
    @Bind(R.id.search_framelayout)
    FrameLayout searchFramelayout;
    @Bind(R.id.clear_search_history_btn)
    Button clearSearchHistoryBtn;

    /**
     * One-based page index of the current request; 1 makes the reply replace the list instead of
     * extending it.
     */
    private int pageNo = 1;
    /**
     * Sent as the "Q" query entry; searchGoods sends nothing while it is empty.
     */
    private String keyWord = "";
    private View history_view;
    private SearchHistoryAdapter adapter_history;
    /**
     * Replaced by the "id" intent extra when that extra is non-empty; sent as the "Id" query
     * entry.
     */
    private String id = "10065";//商品分类id 默认为部分品类会有不同
    private ContentAdapter mContentAdapter;
    /**
     * 显示sku信息
     */
    private GoodsSkuResponse mGoodsSkuResponse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must follow setContentView, because the binder looks the views up in the layout just
        // set.
        ButterKnife.bind(this);
        setTitle("搜索");
        history_view = findViewById(R.id.history_view);

        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            id = getIntent().getStringExtra("id");
        }

        mContentAdapter =new ContentAdapter(this,new ArrayList<GoodsPageResponse>());
        searchXianshiLv.setAdapter(mContentAdapter);
        // Pulling down restarts at page 1 so the reply clears the old results; gesture-driven
        // loads show no loading dialog.
        searchXianshiLv.setOnDropDownListener(new DropDownLazyLoadListView.OnDropDownListener() {
            @Override
            public void onDropDown(DropDownLazyLoadListView lazyLoadListView) {
                pageNo = 1;
                searchGoods(false);
            }
        });
        // pageNo is advanced before the request so the reply is appended; onRequestFailed steps it
        // back if the request fails.
        searchXianshiLv.setOnFooterRefreshListener(new LazyLoadListView.OnFooterRefreshListener() {
            @Override
            public void onRefresh(LazyLoadListView pageableListView) {
                pageNo++;
                searchGoods(false);
            }
        });
        mContentAdapter.setmBuyButtonClickListener(new ContentAdapter.BuyButtonClickListener() {
            @Override
            public void onclick(int position, GoodsPageResponse item) {
                getSkuInfo(item.getId());
            }
        });
        if (getIntent().getStringExtra("keyWord") != null && getIntent().getStringExtra("keyWord").length() > 0) {
        }
        // With no extra, setText(null) leaves the field empty, keyWord becomes "" and searchGoods
        // returns without sending a request.
        etClear.setText(getIntent().getStringExtra("keyWord"));
        keyWord = etClear.getText().toString().trim();
        searchGoods(true);
        //当搜索过后把搜索的字符串保存至历史记录
        Session.getInstance().saveHistoryStrs(keyWord);
        // History rows are bound to a fixed list wrapped around the Session array read here, and a
        // row's click position indexes straight into that list.
        if (Session.getInstance().
                getHistoryStrs() != null) {
            final List<String> list = Arrays.asList(Session.getInstance().
                    getHistoryStrs());
            adapter_history = new SearchHistoryAdapter(list,
                    this);
            searchHistoryLv.setAdapter(adapter_history);
            history_view.setVisibility(View.VISIBLE);
            searchHistoryLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Tapping a history row runs a fresh page-1 search without the loading dialog;
                    // for example, row 2 searches list.get(2).
                    keyWord = list.get(position);
                    etClear.setText(keyWord);

                    pageNo = 1;
                    searchGoods(false);
                    history_view.setVisibility(View.GONE);

                }
            });
        } else {
            history_view.setVisibility(View.GONE);
        }

        clearSearchHistoryBtn.setOnClickListener(new View.OnClickListener() {//清空搜索历史
            @Override
            public void onClick(View v) {
                // Clears the stored history, empties the visible list and hides the history panel.
                Session.getInstance().clearHistory();
                adapter_history.refresh(new ArrayList<String>());
                history_view.setVisibility(View.GONE);
            }
        });

    }
    /**
     * Sends request "204" with the item's id. doStuffWithResult receives the reply and keeps the
     * data in mGoodsSkuResponse before it opens the dialog.
     */
    private void getSkuInfo(int id) {
        AttrIdRequest attrIdRequest = new AttrIdRequest();
        attrIdRequest.setId(id);
        Request request = new Request();
        request.setData(attrIdRequest);
        request.setMethod("204");
        asynRequest(request);
    }
    @OnClick(R.id.tv_search)
    public void onClick() {
        // Emptiness is checked on the trimmed text, so whitespace-only input gets the hint and is
        // not saved to history.
        if(!TextUtils.isEmpty(etClear.getText().toString().trim())){
            // History gets the text as typed, while the query uses the trimmed text: " pipe " is
            // saved with its spaces but searched as "pipe".
            Session.getInstance().saveHistoryStrs(etClear.getText().toString());
            keyWord = etClear.getText().toString().trim();

            // A button search always starts over at page 1 and shows the loading dialog.
            pageNo=1;
            searchGoods(true);
            history_view.setVisibility(View.GONE);
            searchXianshiLv.setVisibility(View.VISIBLE);
        }else{
            ToastMaster.shortToast("请输入你要搜索的商品名称");
        }
    }

    /**
     * Builds the query for page pageNo with 20 items per page; doStuffWithResult uses the same 20
     * to decide whether more pages remain.
     */
    private void searchGoods(boolean isShowDialog){
        if(!TextUtils.isEmpty(keyWord)){
            history_view.setVisibility(View.GONE);
            searchXianshiLv.setVisibility(View.VISIBLE);
            ProductSearchentity productSearchentity=new ProductSearchentity();
            productSearchentity.setIndex(pageNo);
            productSearchentity.setOrderBy(0);
            productSearchentity.setSize(20);

            // Three query entries are sent: the category id as "Id", the keyword as "Q" and a
            // fixed "0" as "B".
            List<ProductSearchentity.QueryStringBean> QueryString=new ArrayList<>();
            QueryString.add(new ProductSearchentity.QueryStringBean("Id" ,id));
            QueryString.add(new ProductSearchentity.QueryStringBean("Q" ,keyWord));
            QueryString.add(new ProductSearchentity.QueryStringBean("B" ,"0"));
            productSearchentity.setQueryString(QueryString);

            Request request=new Request();
            request.setData(productSearchentity);
            request.setMethod("201");
            asynRequest(isShowDialog,request);
        }
    }
    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        // Requests are told apart by the method tag set when they were built.
        if(request.getMethod().equals("201")){
            Response<List<GoodsPageResponse>> response = (Response<List<GoodsPageResponse>> ) result;
            // A page-1 reply starts the list over; any later page is appended to what is already
            // shown.
            if (pageNo == 1) {
                mContentAdapter.clear();
                searchXianshiLv.reset();
            }
            mContentAdapter.addAll(response.getData());
            mContentAdapter.notifyDataSetChanged();
            searchXianshiLv.onDropDownComplete();

            // A full page of 20 lets the footer load again. Fewer items, for example 7 on page 3,
            // end footer loading through onAllFooterRefreshComplete.
            if (response.getData().size() == 20) {
                searchXianshiLv.onFooterRefreshComplete();
            } else {
                searchXianshiLv.onAllFooterRefreshComplete();
            }
        }else if (request.getMethod().equals("204")){
            Response<GoodsSkuResponse> response = (Response<GoodsSkuResponse> ) result;
            // Stored first, because showDialog reads mGoodsSkuResponse when it builds the dialog.
            mGoodsSkuResponse=response.getData();
            showDialog();
        }
    }
    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        ToastMaster.shortToast("" + error.getMessage());
        // After a footer load, pageNo has already been advanced to the page that failed; it goes
        // back one, so the next footer load asks for that page again.
        searchXianshiLv.onLoadingFailed(pageNo);
        if (request.getMethod().equals("201")) {
            pageNo--;
        }
    }
    private void showDialog() {
        BuyNowDialog dialog = new BuyNowDialog(this,mGoodsSkuResponse);
        //设置dialog的位置
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getAttributes();
        // Anchors the dialog to the bottom edge, centred horizontally.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.show();
        dialog.setTimePickerListener(new BuyNowDialog.TimePickerListener() {
            @Override
            public void onTimePicked(int  position, boolean isAddcart) {
                // Opens the cart only when isAddcart is false; when it is true nothing further
                // happens here.
                if(!isAddcart){
                    Intent mIntent=new Intent(SearchActivity.this,CartActivity.class);
                    startActivity(mIntent);
                }
            }
        });
        dialog.show();
    }
}
