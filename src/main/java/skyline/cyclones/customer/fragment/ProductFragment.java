/*
 * Shows the products of one top-level goods type, chosen by the "check_position" argument, as a
 * paged list with a sub-type list and brand and spec grids above it. Each filter tap, pull-down or
 * footer load updates the shared fields typeId, ppId, specId and pageNo, then calls requestApi to
 * send method "201". The result comes back in doStuffWithResult, which replaces or extends the
 * list. A buy button asks for SKU data with method "204", and that answer opens BuyNowDialog. The
 * filter choices come from the preloaded Constants.goodsTypeResponseList, which must be filled
 * before the view is inflated.
 */
package skyline.cyclones.customer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.HttpError;
import com.jczh.framework.utils.ToastMaster;

import java.util.ArrayList;
import java.util.List;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;
import org.lanravio.http.frame.toolbox.DropDownLazyLoadListView;
import org.lanravio.http.frame.toolbox.LazyLoadListView;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.activity.CartActivity;
import skyline.cyclones.customer.adapter.ContentAdapter;
import skyline.cyclones.customer.adapter.ProductGrideViewAdapter;
import skyline.cyclones.customer.adapter.ProductGrideViewGuigeAdapter;
import skyline.cyclones.customer.adapter.ProductTypeAdapter;
import skyline.cyclones.customer.api.entry.BrandEntry;
import skyline.cyclones.customer.api.entry.GoodsTypeItemEntry;
import skyline.cyclones.customer.api.entry.ProductSearchentity;
import skyline.cyclones.customer.api.entry.SpecEntry;
import skyline.cyclones.customer.api.request.AttrIdRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.GoodsPageResponse;
import skyline.cyclones.customer.api.response.GoodsSkuResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.common.Constants;
import skyline.cyclones.customer.common.Session;
import skyline.cyclones.customer.widget.BuyNowDialog;
import skyline.cyclones.customer.widget.GridLinearLayout;
import skyline.cyclones.customer.widget.SwipeRefreshListView;

public class ProductFragment extends NetworkFragment {

    private SwipeRefreshListView lvcontent;
    private ListView lvtype;
    private GridLinearLayout mGirdViewChangPing;
    private GridLinearLayout mGirdViewLeiXing;
    private GridLinearLayout mGirdViewGuiGe;
    private LinearLayout llpinpai;
    private LinearLayout llleixing;
    private LinearLayout llguige;
    private List<GoodsPageResponse> mList;
    private ProductTypeAdapter mAdapter;
    private ProductGrideViewAdapter mGiredViewPPAdapter;
    private ProductGrideViewAdapter mGiredViewLXAdapter;
    private ProductGrideViewGuigeAdapter mGiredViewGGAdapter;
    private ContentAdapter mContentAdapter;
    private GoodsSkuResponse mGoodsSkuResponse;
    private View header;
    private View viewone;
    private View viewtwo;
    private View viewthree;
    /**
     * One-based index into Constants.goodsTypeResponseList, because every lookup subtracts 1. A
     * value of 0 would index -1 and throw.
     */
    private int CheckPosition;
    /**
     * Index of the sub-type tapped last, so a brand pick reads that sub-type's specs. It starts at
     * 0 to match the grids, which are first filled from sub-type 0.
     */
    private int lvPostion = 0;
    private int ppPostion = 0;
    /**
     * One-based page sent as the search index. Page 1 means the list is replaced instead of
     * extended.
     */
    private int pageNo = 1;
    /**
     * ppId and specId are sent as query keys "B" and "S". Both hold "0" until a brand or spec is
     * picked, and a sub-type tap sets them back to "0".
     */
    private String ppId = "0";
    private String specId = "0";
    /**
     * Sent as query key "Id". onInflateView overwrites it before the first request.
     */
    private String typeId = "10058";
    /**
     * Time of the last sub-type request, used to drop repeated taps. It is zero when unset.
     */
    private long lastTypeRequestTime;
    public ProductFragment() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onPreInflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onPreInflate(inflater, container, savedInstanceState);
        setActionBarSurrported(false);
        // Bundle.getInt returns 0 when the key is missing, which would make every later lookup
        // fail.
        CheckPosition = getArguments().getInt("check_position");
    }

    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        // "201" carries a product page and "204" carries SKU data for one product.
        if (request.getMethod().equals("201")) {
            Response<List<GoodsPageResponse>> response = (Response) result;
            // Page 1 clears the adapter first, so a refresh or filter change replaces the rows and
            // does not append to them.
            if (pageNo == 1) {
                mContentAdapter.clear();
            }
            if (response.getData().size() > 0) {
                mContentAdapter.addAll(response.getData());
            }
            lvcontent.onDropDownComplete();
            // 20 is the page size set in requestApi, and the two must change together. For
            // example, 20 rows leave footer loading on, while 13 rows, or 0, mark the list as
            // fully loaded.
            if (response.getData().size() < 20) {
                lvcontent.onAllFooterRefreshComplete();
            } else {
                lvcontent.onFooterRefreshComplete();
            }
        } else if (request.getMethod().equals("204")) {
            Response<GoodsSkuResponse> response = (Response) result;
            // Kept in a field because showDialog reads it instead of taking a parameter.
            mGoodsSkuResponse = response.getData();
            showDialog();
        }

    }

    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        ToastMaster.shortToast("" + error.getMessage());
        // Gets the page number before the "201" decrement below.
        lvcontent.onLoadingFailed(pageNo);
        // A failed product page is not counted, so the next footer load or retry asks for it again.
        if (request.getMethod().equals("201")) {
            pageNo--;
        }
    }

    /**
     * Requests the SKU data for one product id. The answer arrives as "204" in doStuffWithResult,
     * which opens the buy dialog.
     */
    private void getSkuInfo(int id) {
        AttrIdRequest attrIdRequest = new AttrIdRequest();
        attrIdRequest.setId(id);
        Request request = new Request();
        request.setData(attrIdRequest);
        request.setMethod("204");
        asynRequest(request);
    }

    public void initData(List<GoodsPageResponse> mList) {
        this.mList = mList;

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_shuigong;

    }

    @Override
    public void onInflateView(View contentView) {
        super.onInflateView(contentView);

        // Inflated without a parent and added as a list header, so the brand and spec grids scroll
        // together with the products.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_shuigong_headview, null);
        mGirdViewChangPing = (GridLinearLayout) header.findViewById(R.id.gv_changping);
        llpinpai = (LinearLayout) header.findViewById(R.id.ll_pinpai);
        mGirdViewLeiXing = (GridLinearLayout) header.findViewById(R.id.gv_leixing);
        llleixing = (LinearLayout) header.findViewById(R.id.ll_leixing);
        mGirdViewGuiGe = (GridLinearLayout) header.findViewById(R.id.gv_guige);
        llguige = (LinearLayout) header.findViewById(R.id.ll_guige);
        lvcontent = (SwipeRefreshListView) contentView.findViewById(R.id.lv_content);
        viewone = header.findViewById(R.id.v_line_one);
        viewtwo = header.findViewById(R.id.v_line_two);
        viewthree = header.findViewById(R.id.v_line_three);

        mContentAdapter = new ContentAdapter(getActivity(), new ArrayList<>());
        lvcontent.setAdapter(mContentAdapter);
        lvcontent.addHeaderView(header);
        lvcontent.onDropDownComplete();
        // Starts with the id of the whole top-level type, not of a sub-type, so the first page is
        // not narrowed. requestApi does not use the grid adapters, so it can run before they are
        // created further down.
        typeId =  String.valueOf(Constants.goodsTypeResponseList.get(CheckPosition-1).getId());
        requestApi(true);
        mContentAdapter.setmBuyButtonClickListener(new ContentAdapter.BuyButtonClickListener() {
            @Override
            public void onclick(int position, GoodsPageResponse item) {
                getSkuInfo(item.getId());
            }
        });
        lvtype = (ListView) contentView.findViewById(R.id.lv_type);

        mAdapter = new ProductTypeAdapter(getActivity(), Constants.goodsTypeResponseList.get(CheckPosition-1).getItems());
        lvtype.setAdapter(mAdapter);
        lvtype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembered so a later brand pick reads the specs of this sub-type. A different
                // sub-type is never taken as a repeated tap.
                if (position != lvPostion) {
                    lastTypeRequestTime = 0;
                }
                lvPostion = position;
                // Loads the brands of the tapped sub-type with none selected.
                mGiredViewPPAdapter.clear();
                mGiredViewPPAdapter.addAll(Constants.goodsTypeResponseList.get(CheckPosition - 1).getItems().get(position).getBrand());
                mGiredViewPPAdapter.setSelectItem(-1);
                mGiredViewPPAdapter.notifyDataSetChanged();
                typeId = String.valueOf(Constants.goodsTypeResponseList.get(CheckPosition - 1).getItems().get(position).getId());
                mGiredViewGGAdapter.clear();
                // Only the first spec group of a sub-type is offered. A sub-type without specs
                // leaves the spec grid empty.
                if (Constants.goodsTypeResponseList.get(CheckPosition - 1).getItems().get(position).getSpecs().size()>0) {
                    mGiredViewGGAdapter.addAll(Constants.goodsTypeResponseList.get(CheckPosition - 1).getItems().get(position).getSpecs().get(0).getItems());
                }
                mGiredViewGGAdapter.setSelectItem(-1);
                mGiredViewGGAdapter.notifyDataSetChanged();
                mAdapter.setSelectItem(position);
                mAdapter.notifyDataSetChanged();
                ppId = "0";
                specId = "0";
                // Any filter change restarts paging from page 1.
                pageNo = 1;
                // ignore repeated taps on the same sub-type within 500 ms
                if ((System.currentTimeMillis() - lastTypeRequestTime) > 500) {
                    requestApi(true);
                    lastTypeRequestTime = System.currentTimeMillis();
                }




            }
        });
        lvcontent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });


        List<BrandEntry> brandList = new ArrayList<>();
        if (Constants.goodsTypeResponseList.get(CheckPosition - 1).getItems().size() > 0) {
            brandList.addAll(Constants.goodsTypeResponseList.get(CheckPosition - 1).getItems().get(0).getBrand());
        }


        mGiredViewPPAdapter = new ProductGrideViewAdapter(getActivity(), brandList);
        mGirdViewChangPing.setAdapter(mGiredViewPPAdapter);


        mGiredViewPPAdapter.setTimePickerListener(new ProductGrideViewAdapter.TimePickerListener() {
            @Override
            public void onTimePicked(int position) {
                ppPostion = position;
                mGiredViewPPAdapter.setSelectItem(position);
                mGiredViewPPAdapter.notifyDataSetChanged();
                mGiredViewGGAdapter.clear();
                // Specs are reloaded from the current sub-type, which clears any spec chosen
                // before.
                if (Constants.goodsTypeResponseList.get(CheckPosition-1).getItems().get(lvPostion).getSpecs().size() > 0) {
                    mGiredViewGGAdapter.addAll(Constants.goodsTypeResponseList.get(CheckPosition-1).getItems().get(lvPostion).getSpecs().get(0).getItems());
                }
                // The first spec is preselected and its id is sent with the brand. If the grid is
                // empty, specId falls back to "0".
                mGiredViewGGAdapter.setSelectItem(0);
                mGiredViewGGAdapter.notifyDataSetChanged();
                // The brand's key, not its position, is what the search sends as "B".
                ppId = mGiredViewPPAdapter.getList().get(position).getKey();
                specId = mGiredViewGGAdapter.getList().size() > 0 ? String.valueOf(mGiredViewGGAdapter.getList().get(0).getId()) : "0";
                pageNo = 1;
                requestApi(true);
            }
        });
        List<SpecEntry.ItemsBean> specList = new ArrayList<>();
        if (Constants.goodsTypeResponseList.get(CheckPosition - 1).getItems().size() > 0 && Constants.goodsTypeResponseList.get(CheckPosition - 1).getItems().get(0).getSpecs().size() > 0) {
            specList.addAll(Constants.goodsTypeResponseList.get(CheckPosition - 1).getItems().get(0).getSpecs().get(0).getItems());
        }
        mGiredViewGGAdapter = new ProductGrideViewGuigeAdapter(getActivity(), specList);
        mGirdViewGuiGe.setAdapter(mGiredViewGGAdapter);
        mGiredViewGGAdapter.setTimePickerListener(new ProductGrideViewGuigeAdapter.TimePickerListener() {
            @Override
            public void onTimePicked(int position) {
                mGiredViewGGAdapter.setSelectItem(position);
                mGiredViewGGAdapter.notifyDataSetChanged();
                // Keeps the brand and sub-type and narrows only by the tapped spec.
                specId = String.valueOf(mGiredViewGGAdapter.getList().get(position).getId());
                pageNo = 1;
                requestApi(true);
            }
        });
        lvcontent.setOnDropDownListener(new DropDownLazyLoadListView.OnDropDownListener() {
            @Override
            public void onDropDown(DropDownLazyLoadListView pageableListView) {
                // Pull-down reloads page 1 under the current filters.
                pageNo = 1;
                requestApi(false);
            }
        });
        lvcontent.setOnFooterRefreshListener(new LazyLoadListView.OnFooterRefreshListener() {
            @Override
            public void onRefresh(LazyLoadListView pageableListView) {
                // Moves to the next page. onRequestFailed undoes the step if the load fails.
                pageNo++;
                requestApi(false);
            }
        });
    }

    /**
     * Builds the product search from the shared filter fields and the page number, then sends it
     * as method "201".
     */
    private void requestApi(boolean isShowDialog) {
        if (pageNo == 1) {
            // Resets the list's loading state before a fresh first page.
            lvcontent.reset();
        }
        ProductSearchentity productSearchentity = new ProductSearchentity();
        productSearchentity.setIndex(pageNo);
        productSearchentity.setOrderBy(0);
        // Must stay equal to the size check in doStuffWithResult that decides when all rows are
        // loaded.
        productSearchentity.setSize(20);
        List<ProductSearchentity.QueryStringBean> queryString = new ArrayList<>();
        queryString.add(new ProductSearchentity.QueryStringBean("Id", typeId));
        queryString.add(new ProductSearchentity.QueryStringBean("Q", ""));
        queryString.add(new ProductSearchentity.QueryStringBean("B", ppId));

        queryString.add(new ProductSearchentity.QueryStringBean("S", specId));
        // The session agent is turned into a string by the "" concatenation.
        queryString.add(new ProductSearchentity.QueryStringBean("Agent", Session.getInstance().getAgent() + ""));

        productSearchentity.setQueryString(queryString);
        Request request = new Request();
        request.setData(productSearchentity);
        request.setMethod("201");
        asynRequest(request);


    }

    private void showDialog() {

        // Shows the SKU data stored by the last "204" response.
        BuyNowDialog dialog = new BuyNowDialog(getActivity(), mGoodsSkuResponse);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getAttributes();
        // Places the dialog at the bottom of the screen, centred across it.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.show();
        dialog.setTimePickerListener(new BuyNowDialog.TimePickerListener() {
            @Override
            public void onTimePicked(int position, boolean isAddcart) {
                // Only when isAddcart is false does the cart screen open. An add-to-cart choice
                // does nothing here.
                if (!isAddcart){
                    Intent mIntent = new Intent(getActivity(), CartActivity.class);
                    startActivity(mIntent);
                }
            }
        });
        dialog.show();

    }

}
