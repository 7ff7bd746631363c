/*
 * Loads the user's cart from the server, flattens every store's items into one list, and lets the
 * user check rows, delete them or move them to favorites by swiping, while showing the price of
 * the checked rows. onInflateView builds the views and adapter, reqeustApi sends the shared
 * Constants.cartRequest, and doStuffWithResult fills the adapter and wires its listeners.
 * chooseGoods, delCart and the quantity listener each recompute the checked total into goodsTotal
 * and the price label. The settle button copies the checked rows into the static
 * Constants.shoppingCarResponse before opening ConfirmActivity. onResume decides whether to reload
 * from isShowActionBar, isNewData, isfresh and two Session flags, where isfresh is set by an
 * app-wide callback that is registered in initUI and dropped in onDestroy.
 */
package skyline.cyclones.customer.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.HttpError;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.jczh.framework.utils.ToastMaster;
import com.jczh.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.activity.ConfirmActivity;
import skyline.cyclones.customer.activity.LoginActivity;
import skyline.cyclones.customer.adapter.CartListAdapter;
import skyline.cyclones.customer.api.entry.CarList;
import skyline.cyclones.customer.api.entry.CartGoods;
import skyline.cyclones.customer.api.request.CartRequest;
import skyline.cyclones.customer.api.request.CollectionRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.CartResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.common.Constants;
import skyline.cyclones.customer.common.CyclonesCustomerApplication;
import skyline.cyclones.customer.common.Session;
import skyline.cyclones.customer.common.User;
import skyline.cyclones.customer.utils.Utils;

/**
 * 再次购买
 */
public class OnceAgainBuyFragment extends NetworkFragment implements View.OnClickListener{
    private SwipeMenuListView swipelistview;
    private CarList item = null;
    private CheckBox allrd;
    /**
     * Selects the mode: when false the cart is requested at inflation and later reloads follow the
     * Session commit-order flag, when true they follow the add-cart flag. It must be set through
     * setIsShowActionBar before onInflateView runs to affect the first request.
     */
    private boolean isShowActionBar = true;
    /**
     * Starts true; the select-all handler flips it and chooseGoods recomputes it from the rows.
     */
    private boolean isAllChecked = true;
    private Button statementbtn;
    private View empty_view;
    private Button list_retry_btn;
    private TextView list_error_prompt_view;
    private View loading_fail;
    private Button go_look;
    private CartListAdapter cartListAdapter;
    /**
     * Set true after a non-empty cart has been shown, so onResume in action-bar mode stops
     * reloading on every resume.
     */
    private boolean isNewData = false;
    /**
     * Row that a favorites request was sent for; the success reply removes this row, so it is read
     * when the reply arrives.
     */
    private int listPostion = 0;
    /**
     * Sum of the checked rows' totals, written into the settle response when the settle button is
     * pressed.
     */
    private double goodsTotal = 0;
    /**
     * Last cart reply; its first store holds every store's items after merging, and chooseGoods
     * writes the checked total into its settle.
     */
    private CartResponse response;
    private View bottom;
    private TextView pricetv;
    /**
     * Set by the app-wide refresh callback and reset by onResume just before the reload it
     * triggers.
     */
    private boolean isfresh = false;
    private CyclonesCustomerApplication.RefreshOrderList refreshOrderList;

    @Override
    public void onInflateView(View contentView) {
        // initUI must run before initData because initData uses swipelistview. In action-bar mode
        // nothing is sent here; the first onResume sends the request, since isNewData is still
        // false.
        super.onInflateView(contentView);
        initUI(contentView);
        initData();
        if(!isShowActionBar){
            reqeustApi(true);
        }
        getSupportedActionBar().getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * The reply comes back to doStuffWithResult, whose else branch treats every reply other than
     * method "130" as a cart reply.
     */
    private void reqeustApi(boolean isShowDialog) {
        CartRequest carRequest = Constants.cartRequest;
        Request request = new Request();
        request.setMethod("300");
        request.setData(carRequest);
        asynRequest(request);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cart;
    }

    private void initUI(View contentView) {
        swipelistview = (SwipeMenuListView) contentView
                .findViewById(R.id.swipe_listview);
        allrd = (CheckBox) contentView.findViewById(R.id.all_rd);
        statementbtn = (Button) contentView.findViewById(R.id.statement_btn);
        pricetv = (TextView) contentView.findViewById(R.id.price_tv);
        statementbtn.setOnClickListener(this);
        allrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAllChecked holds the state before this click, so false checks every row and
                // true unchecks every row. Afterwards chooseGoods recomputes the flag from the
                // rows, so an empty list leaves it true.
                if(!isAllChecked){
                    for(int i=0;i<cartListAdapter.getList().size();i++){
                        cartListAdapter.getList().get(i).setChecked(true);
                    }
                    cartListAdapter.notifyDataSetChanged();
                    allrd.setChecked(true);
                }else{
                    for(int i=0;i<cartListAdapter.getList().size();i++){
                        cartListAdapter.getList().get(i).setChecked(false);
                    }
                    cartListAdapter.notifyDataSetChanged();
                    allrd.setChecked(false);
                }
                isAllChecked = !isAllChecked;
                chooseGoods();
            }
        });


        empty_view = contentView.findViewById(R.id.empty_view);
        loading_fail = contentView.findViewById(R.id.loading_fail);
        list_retry_btn = (Button) contentView.findViewById(R.id.list_retry_btn);
        go_look = (Button) contentView.findViewById(R.id.go_look);
        list_error_prompt_view = (TextView) contentView.findViewById(R.id.list_error_prompt_view);
        list_retry_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a token, the list is only emptied; without one, the login screen opens.
                if(User.get().getToken() != null){
                    cartListAdapter.clear();
                    cartListAdapter.notifyDataSetChanged();
                }else{
                   Intent mIntent = new Intent(getActivity(),LoginActivity.class);
                    startActivity(mIntent);
                }

            }
        });
        // Only sets isfresh; the actual reload waits for the next onResume.
        refreshOrderList = new CyclonesCustomerApplication.RefreshOrderList() {
            @Override
            public void refresh() {
                isfresh = true;
            }
        };
        CyclonesCustomerApplication.getInstance().setRefreshOrderList(refreshOrderList);
    }

    public boolean isShowActionBar() {
        return isShowActionBar;
    }

    public void setIsShowActionBar(boolean isShowActionBar) {
        this.isShowActionBar = isShowActionBar;
    }

    public void hideActionBar() {
        getSupportedActionBar().getLeftImage().setVisibility(View.VISIBLE);
    }

    private void initData() {
        // The adapter starts with an empty list and gets rows only from a cart reply.
        cartListAdapter = new CartListAdapter(getActivity(), new ArrayList<>());
        swipelistview.setAdapter(cartListAdapter);
        // create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "move to favorites" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        CyclonesCustomerApplication.getInstance().getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(201, 201,
                        206)));
                // set item width
                openItem.setWidth(ViewUtils.dip2px(90));
                // set item title
                openItem.setTitle("移入\n收藏");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(getResources().getColor(R.color.home_bottom_tv));
                // add to menu
                menu.addMenuItem(openItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        CyclonesCustomerApplication.getInstance().getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63,
                        37)));
                // set item width
                deleteItem.setWidth(ViewUtils.dip2px(90));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        swipelistview.setMenuCreator(creator);

        // listen for menu item clicks
        swipelistview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu,
                                           int index) {
                // The index follows the order in which create added the items: 0 is the favorites
                // item, 1 is the delete item. Reordering the menu items means changing these cases
                // too.
                switch (index) {
                    case 0:
                        // move to favorites
                        addColletion(position);

                        break;
                    case 1:
                        // delete
                        dialog(position);
                        break;
                }
                return false;
            }
        });
    }

    private void addColletion(int postion) {
        // Without a session token the login screen opens and nothing is sent.
        if (TextUtils.isEmpty(Session.getInstance().getToken())) {
            Intent mIntent = new Intent(getActivity(), LoginActivity.class);
            startActivity(mIntent);
        } else {
            // Saved so the "130" reply knows which row to remove. The CollectionRequest carries
            // the row's goods id with status 1.
            listPostion = postion;
            CollectionRequest collectionRequest = new CollectionRequest();
            collectionRequest.setId(cartListAdapter.getList().get(postion).getGoods().getGoodsId());
            collectionRequest.setStatus(1);
            Request request = new Request();
            request.setData(collectionRequest);
            request.setMethod("130");
            asynRequest(request);
        }
    }

    private void delCart(int position) {
        // Removes the row only from the local list, then recomputes the price from the rows that
        // are still checked.
        cartListAdapter.remove(position);
        cartListAdapter.notifyDataSetChanged();
        double total = 0;
        for (int i = 0; i < cartListAdapter.getList().size(); i++) {
            if(cartListAdapter.getList().get(i).isChecked()){
                // floatAddFloat is used for the sum. For example, remaining checked rows of 12.5
                // and 3.2 give 15.7 in the price label and in goodsTotal.
                total = Utils.floatAddFloat(total,cartListAdapter.getList().get(i).getSettle().getTotal());
            }
        }
        pricetv.setText(String.format(getString(R.string.prices), String.valueOf(total)));
        goodsTotal = total;
    }

    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        // A "130" reply is the favorites result; a toast shows success and then the saved row is
        // removed locally.
        if (request.getMethod().equals("130")) {
            ToastMaster.shortToast("收藏商品成功");
            delCart(listPostion);
        } else {
            Response<CartResponse> carResponse = (Response) result;
            response = carResponse.getData();
            // merge the items of all stores into the first store
            for (int i = 0; i < response.getStores().size(); i++) {
                // Store 0 is skipped so that its items are not added to themselves. With stores A,
                // B and C, store 0 ends up holding A, B and C's items, while B and C keep their
                // own.
                if(i>0){
                response.getStores().get(0).getItems().addAll(response.getStores().get(i).getItems());
                }
            }
            // Clearing before both branches keeps a reload from duplicating rows.
            cartListAdapter.clear();
            // The list is filled only when the server total is non-zero. At zero it stays empty,
            // the title and button show no items, and the adapter listeners and session flags keep
            // their earlier state.
            if (carResponse.getData().getSettle().getTotal() == 0) {
                cartListAdapter.notifyDataSetChanged();
                pricetv.setText(String.format(getString(R.string.prices), "0"));
                goodsTotal = 0;
                setTitle("再次购买(0)");
                statementbtn.setText("结算");
            } else {
                // Only store 0 is read because it now holds every store's items. Three rows give
                // the title and button a count of 3.
                cartListAdapter.addAll(response.getStores().get(0).getItems());
                pricetv.setText(String.format(getString(R.string.prices), String.valueOf(response.getSettle().getTotal())));
                goodsTotal = response.getSettle().getTotal();
                setTitle("再次购买"+"("+cartListAdapter.getCount()+")");
                statementbtn.setText("结算"+"("+cartListAdapter.getCount()+")");
                // Recomputes the checked total after a quantity change. The price label uses the
                // rows' own settle totals, not the server total.
                cartListAdapter.setOnUpdateQtyListener(new CartListAdapter.UpdateQtyListener() {
                    @Override
                    public void onUpdateQty(int position,int num) {
                        cartListAdapter.notifyDataSetChanged();
                        CartGoods cartGoods = new CartGoods();
                        cartGoods.setId(cartListAdapter.getList().get(position).getGoods().getId());
                        cartGoods.setQuantity(num);

                        double total = 0;
                        for (int i = 0; i < cartListAdapter.getList().size(); i++) {
                            if(cartListAdapter.getList().get(i).isChecked()){
                                total = Utils.floatAddFloat(total,cartListAdapter.getList().get(i).getSettle().getTotal());
                            }
                        }
                        goodsTotal = total;
                        pricetv.setText(String.format(getString(R.string.prices), String.valueOf(total)));
                    }
                });

                // Checking or unchecking one row goes through chooseGoods, which also updates the
                // count and the select-all box.
                cartListAdapter.setOnChooseGoodsListener(new CartListAdapter.ChooseGoodsListener() {
                    @Override
                    public void onChooseGoods(int position) {
                        chooseGoods();
                    }
                });

                // Deleting from inside a row uses the same confirmation dialog as the swipe
                // delete.
                cartListAdapter.setDelGoodsListener(new CartListAdapter.DelGoodsListener() {
                    @Override
                    public void delGoods(int position) {
                        dialog(position);
                    }
                });

                // Replaces the fragment's own click listener, set in initUI, on every non-empty
                // load.
                statementbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds a fresh one-store response that holds goodsTotal and only the
                        // checked rows, so ConfirmActivity sees only those rows.
                        Constants.shoppingCarResponse = null;
                        Constants.shoppingCarResponse = new CartResponse();
                        CartResponse.SettleBean settleBean = new CartResponse.SettleBean();
                        Constants.shoppingCarResponse.setSettle(settleBean);
                        Constants.shoppingCarResponse.getSettle().setTotal(goodsTotal);
                        List<CartResponse.StoresBean> mlist = new ArrayList<>();
                        CartResponse.StoresBean storesBean = new CartResponse.StoresBean();
                        mlist.add(storesBean);
                        Constants.shoppingCarResponse.setStores(mlist);
                        Constants.shoppingCarResponse.getStores().get(0).setItems(new ArrayList<>());

                        for (int i = 0; i < cartListAdapter.getList().size(); i++) {
                            if (cartListAdapter.getList().get(i).isChecked()) {
                                Constants.shoppingCarResponse.getStores().get(0).getItems().add(cartListAdapter.getList().get(i));
                            }
                        }
                        // Only when at least one row is checked does it open ConfirmActivity and
                        // finish the host activity; otherwise a toast is shown and the screen
                        // stays.
                        if(Constants.shoppingCarResponse.getStores().get(0).getItems().size()>0){
                            Intent mIntent = new Intent(getActivity(), ConfirmActivity.class);
                            startActivity(mIntent);
                            getActivity().finish();
                        }else{
                            ToastMaster.shortToast("请选择需要购买的商品");
                        }

                    }
                });

                // Clearing the Session flag for the current mode means onResume reloads again only
                // when that flag is set again or isfresh is raised.
                isNewData = true;
                if (isShowActionBar) {
                    Session.getInstance().setIsAddCart(false);
                } else if (!isShowActionBar) {
                    Session.getInstance().setCommitOrder(false);
                }
            }
        }
    }

    /**
     * The position is fixed when the dialog opens. Confirm dismisses the dialog and then calls
     * delCart, while cancel leaves the list unchanged.
     */
    private void dialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确认要删除该商品吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        delCart(position);
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.show();
    }

    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        // Only server-side errors that carry a non-empty message are toasted; all other failures
        // show nothing beyond what the superclass does.
        if (error.isServerRespondedError() && !TextUtils.isEmpty(error.getCauseMessage())) {
            ToastMaster.shortToast(error.getCauseMessage());
        }
    }

    /**
     * Sums the totals of checked rows, counts them, and clears isAllChecked if any row is
     * unchecked. For example, rows of 10 and 5 checked and 2 unchecked give a price of 15, a
     * button count of 2 and an unchecked select-all box.
     */
    private void chooseGoods() {
        int typeNum = 0;
        double total = 0;
        isAllChecked = true;
        for (int i = 0; i < cartListAdapter.getList().size(); i++) {
            if (cartListAdapter.getList().get(i).isChecked()) {
                total = Utils.floatAddFloat(total, cartListAdapter.getList().get(i).getSettle().getTotal());
                typeNum++;
            } else {
                isAllChecked = false;
            }
        }

        // Writes into the last cart response, when a cart load has set one.
        if (response != null) {
            response.getSettle().setTotal(total);
        }

        pricetv.setText(String.format(getString(R.string.prices), String.valueOf(total)));
        goodsTotal = total;
        allrd.setChecked(isAllChecked);
        statementbtn.setText("结算" + "(" + typeNum + ")");
    }

    @Override
    public void onResume() {
        // In action-bar mode, after data has loaded and while the add-cart flag is false, a reload
        // happens only on isfresh. On the first resume, or when the add-cart flag is set, it
        // always reloads.
        super.onResume();
        if (isShowActionBar) {
            if (isNewData && !Session.getInstance().isAddCart()) {
                if(isfresh){
                    // isfresh is cleared before the reload, so one callback leads to only one
                    // reload.
                    isfresh = false;
                    reqeustApi(true);
                }
            } else {
                reqeustApi(true);
            }
        } else if (!isShowActionBar) {
            // In the other mode, the commit-order flag forces a reload; otherwise isfresh is
            // checked.
            if (Session.getInstance().isCommitOrder()) {
                reqeustApi(true);
            }else if(isfresh){
                isfresh = false;
                reqeustApi(true);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The app-wide callback is dropped with this screen, unless a later screen replaced it.
        if (CyclonesCustomerApplication.refreshOrderList == refreshOrderList) {
            CyclonesCustomerApplication.getInstance().setRefreshOrderList(null);
        }
    }

    /**
     * The text depends on the User token: without one it asks the user to log in and the button
     * reads "登录"; with one it reports a slow network and the button offers a refresh.
     */
    private void showLoadingFail() {
        loading_fail.setVisibility(View.VISIBLE);
        if(User.get().getToken() == null){
            list_error_prompt_view.setText("你未登录，请先登录");
            list_retry_btn.setText("登录");
        }else{
            list_error_prompt_view.setText("么么哒,你的网速不太给力哦");
            list_retry_btn.setText("刷新");
        }

    }
    @Override
    public void onClick(View view) {
        // Every id reaches the default case, so the settle button does nothing until a non-empty
        // cart load replaces its listener.
        switch(view.getId()){
            default:
                return;
        }
    }


}
