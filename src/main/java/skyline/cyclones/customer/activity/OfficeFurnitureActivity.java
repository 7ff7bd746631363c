/*
 * Browses office furniture: a category list beside a three-column goods grid that loads twenty
 * items at a time. Each load starts with the category request, method "250". Its reply rebuilds
 * the list and then asks for a goods page, method "201", for the current typeId and pageNo.
 * doStuffWithResult routes replies by method code. pageNo is shared state: page 1 clears the grid
 * and resets its paging, while later pages append. Pulling down returns to page 1, the footer
 * advances a page, and tapping a category switches typeId and restarts at page 1.
 */
package skyline.cyclones.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
import skyline.cyclones.customer.adapter.OfficeFurnitureAdapter;
import skyline.cyclones.customer.adapter.OffieFurnitureTypeAdapter;
import skyline.cyclones.customer.api.entry.ProductSearchentity;
import skyline.cyclones.customer.api.request.GoodsTypeRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.GoodsPageResponse;
import skyline.cyclones.customer.api.response.GoodsTypeResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.widget.PagingGridView;

public class OfficeFurnitureActivity extends NetworkActivity {

    @Bind(R.id.search_goods_et)
    EditText searchGoodsEt;
    @Bind(R.id.search_goods_btn)
    Button searchGoodsBtn;
    @Bind(R.id.rd_mall_1)
    RadioButton rdMall1;
    @Bind(R.id.mall_radio_group)
    RadioGroup mallRadioGroup;
    @Bind(R.id.pg_gridview)
    PagingGridView pgGridview;
    @Bind(R.id.office_lv_type)
    ListView officeLvType;

    /**
     * One-based page number sent as the search index; 1 means a fresh load.
     */
    private int pageNo = 1;

    OfficeFurnitureAdapter goodsAdapter;

    /**
     * Category id sent as the "Id" query value. It is replaced by the id of a tapped category.
     */
    private String typeId = "10058";
    OffieFurnitureTypeAdapter typeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_furniture);
        ButterKnife.bind(this);
        setTitle(getString(R.string.office_furniture));

        pgGridview.setNumColumns(3);
        List<GoodsPageResponse> list = new ArrayList<>();
        goodsAdapter = new OfficeFurnitureAdapter(this, list);
        pgGridview.setAdapter(goodsAdapter);

        // Goods are not requested here; they follow from the category reply.
        requsetApi();
        pgGridview.setOnDropDownListener(new DropDownLazyLoadListView.OnDropDownListener() {
            @Override
            public void onDropDown(DropDownLazyLoadListView lazyLoadListView) {

                pgGridview.reset();
                pageNo = 1;
                requsetApi();
            }
        });
        pgGridview.setOnFooterRefreshListener(new LazyLoadListView.OnFooterRefreshListener() {
            @Override
            public void onRefresh(LazyLoadListView pageableListView) {
                // The footer path also goes through the category request, so the next goods page
                // is requested only after the categories return. onRequestFailed undoes this
                // increment.
                pageNo++;
                requsetApi();
            }
        });
    }

    /**
     * 请求商品子分类
     */
    private void requsetApi() {
        GoodsTypeRequest goodsTypeRequest = new GoodsTypeRequest();
        goodsTypeRequest.setId(10058);
        goodsTypeRequest.setStatus(1);
        Request request = new Request();
        request.setData(goodsTypeRequest);
        request.setMethod("250");
        asynRequest(request);
    }

    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);

        // Replies are routed by the method code their request was sent with: "250" for categories
        // and "201" for goods.
        if (request.getMethod().equals("250")) {

            Response<List<GoodsTypeResponse>> response = (Response) result;

            // The list and its click listener are rebuilt on every category reply. Goods are then
            // requested with whatever pageNo is current.
            typeAdapter = new OffieFurnitureTypeAdapter(this, response.getData());
            officeLvType.setAdapter(typeAdapter);
            requestApi(true);
            officeLvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    typeAdapter.setSelectItem(position);
                    typeAdapter.notifyDataSetChanged();
                    // Concatenating with "" turns the numeric id into the String that typeId
                    // holds.
                    typeId = typeAdapter.getList().get(position).getId() + "";
                    pageNo = 1;
                    requestApi(true);
                }
            });
        }
        if (request.getMethod().equals("201")) {

            Response<List<GoodsPageResponse>> response = (Response) result;
            // Page 1 replaces the grid's contents, and later pages append to it.
            if (pageNo == 1) {
                goodsAdapter.clear();
            }
            if (response.getData().size() > 0) {

                goodsAdapter.addAll(response.getData());

            }
            pgGridview.onDropDownComplete();
            // Twenty is the page size requested, so a short page is the last one. A page of 13
            // items ends the footer, while exactly 20 leaves it ready for one more request.
            if (response.getData().size() < 20) {
                pgGridview.onAllFooterRefreshComplete();
            } else {
                pgGridview.onFooterRefreshComplete();
            }
        }
    }

    /**
     * 请求商品分页数据
     */
    private void requestApi(boolean b) {

        // A new first page, after a category tap or a pull-down, clears the grid's paging state
        // before the request goes out.
        if (pageNo == 1) {
            pgGridview.reset();
        }

        ProductSearchentity productSearchentity = new ProductSearchentity();
        productSearchentity.setIndex(pageNo);
        productSearchentity.setOrderBy(0);
        productSearchentity.setSize(20);
        List<ProductSearchentity.QueryStringBean> QueryString = new ArrayList<>();
        QueryString.add(new ProductSearchentity.QueryStringBean("Id", typeId));
        // Only Id and Agent carry values; Q, B and S are sent empty.
        QueryString.add(new ProductSearchentity.QueryStringBean("Q", ""));
        QueryString.add(new ProductSearchentity.QueryStringBean("B", ""));
        QueryString.add(new ProductSearchentity.QueryStringBean("S", ""));
        QueryString.add(new ProductSearchentity.QueryStringBean("Agent", "10001"));
        productSearchentity.setQueryString(QueryString);
        Request request = new Request();
        request.setData(productSearchentity);
        request.setMethod("201");
        asynRequest(request);
    }

    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        // A toast appears only when the server answered with a non-empty message. Other failures
        // show no toast.
        if (error.isServerRespondedError() && !TextUtils.isEmpty(error.getCauseMessage())) {
            ToastMaster.shortToast("" + error.getCauseMessage());
        }
        // Both requests load a page, so either failing stops the pull-down spinner, shows the
        // footer's retry text and gives the page back; a tap on the footer asks for it again. The
        // grid stays marked as loading, so its scroll callback does not resend the request at once.
        pgGridview.onDropDownComplete();
        pgGridview.setLoadingFail();
        // For example, if page 3 fails, pageNo drops back to 2, so the next footer refresh asks
        // for page 3 again.
        pageNo--;
    }


    @OnClick(R.id.search_goods_btn)
    public void onClick() {
        Intent mIntent = new Intent(this, SearchActivity.class);
        // The check is on the untrimmed text, so spaces alone still pass and send an empty
        // keyword. With no text at all, SearchActivity opens with no extras.
        if (!TextUtils.isEmpty(searchGoodsEt.getText().toString())) {
            mIntent.putExtra("keyWord", searchGoodsEt.getText().toString().trim());
            mIntent.putExtra("id","10058");
        }
        startActivity(mIntent);
    }

    /**
     * Starts the screen with a bare intent.
     */
    public static void luncher(Activity activity) {
        Intent mIntent = new Intent(activity, OfficeFurnitureActivity.class);
        activity.startActivity(mIntent);
    }
}
