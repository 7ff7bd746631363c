/*
 * Shows the shopping cart. It sends the goods held in Session to the server, lists the returned
 * items in a swipeable list, and keeps the checked total, the counts and the title in step as rows
 * are checked, resized or removed. reqeustApi sends the cart request, and doStuffWithResult
 * handles both that reply and the reply to a move-to-collection request, telling them apart by
 * method code. chooseGoods recomputes totals from the adapter's rows, and the select-all box,
 * quantity changes, checkbox changes and deletes all end by calling it. isShowActionBar switches
 * between a default mode and a standalone mode with a back view, which changes when onResume
 * reloads and which Session flag a reply clears.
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
import skyline.cyclones.customer.api.entry.Goods;
import skyline.cyclones.customer.api.entry.ItemsBean;
import skyline.cyclones.customer.api.request.CartRequest;
import skyline.cyclones.customer.api.request.CollectionRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.CartResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.common.Constants;
import skyline.cyclones.customer.common.CyclonesCustomerApplication;
import skyline.cyclones.customer.common.Session;
import skyline.cyclones.customer.common.User;
import skyline.cyclones.customer.utils.ApiUtil;
import skyline.cyclones.customer.utils.Utils;

public class CartFragment extends NetworkFragment implements View.OnClickListener{

    private SwipeMenuListView swipelistview;
    private CheckBox allrd;
    private TextView pricetv;
    private Button statementbtn;
    private View loading_fail;
    private View empty_view;
    private Button list_retry_btn;
    private Button go_look;
    private TextView list_error_prompt_view;
    private View bottom;
    private CartListAdapter cartListAdapter;
    private CarList item = null;
    /**
     * True by default. When false, the fragment acts as a standalone screen: it loads on inflate,
     * shows the left action-bar view, and finishes its activity when that view is clicked.
     */
    private boolean isShowActionBar = true;
    /**
     * Read by the select-all click to decide which way to toggle, then recomputed from the rows by
     * chooseGoods.
     */
    private boolean isAllChecked = true;
    /**
     * Set once a non-empty cart reply has been shown. In the default mode onResume then skips
     * reloading unless Session reports an added item or isfresh is set.
     */
    private boolean isNewData = false;
    /**
     * Row index remembered by addColletion, so the reply handler knows which row to drop once the
     * goods are collected.
     */
    private int listPostion = 0;
    /**
     * Last cart reply; chooseGoods writes the recomputed total into its settle section.
     */
    private CartResponse response;
    /**
     * Total of the checked rows, copied into the checkout data when the settle button is pressed.
     */
    private double goodsTotal=0.0;
    /**
     * Set by the app-wide refresh callback; onResume consumes it to force one reload.
     */
    private boolean isfresh=false;
    /**
     * Kept so onDestroy can tell whether the application still holds this fragment's callback.
     */
    private CyclonesCustomerApplication.RefreshOrderList refreshOrderList;

    @Override
    public void onInflateView(View contentView) {
        super.onInflateView(contentView);
        initUI(contentView);
        initData();
        // Only the standalone mode loads here. The default mode leaves the first load to onResume,
        // where isNewData is still false and so forces a request.
        if (!isShowActionBar) {
            reqeustApi(true);
        }
        // The left view only acts in standalone mode, where a click closes the hosting activity.
        this.getSupportedActionBar().getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isShowActionBar){
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Builds the cart request from the goods stored in Session. Each entry becomes an item whose
     * SKU is filled by ApiUtil.setFrom, with empty gift, marketing, offer and property lists, and
     * the request is sent as method "300"; the reply arrives in doStuffWithResult. With no goods
     * in Session nothing is sent, and the list is cleared while the settle label and title drop to
     * zero.
     */
    private void reqeustApi(boolean isUpdate) {
        List<Goods> mGoodsList = Session.getInstance().getGoods();
        Session.getInstance().getCarGoods();
        if (mGoodsList.size() > 0) {
            CartRequest carRequest = new CartRequest();
            List<ItemsBean> mList = new ArrayList<>();
            for (int i = 0; i < mGoodsList.size(); i++) {
                ItemsBean cartItem = new ItemsBean();
                ItemsBean.SKUBean sku = new ItemsBean.SKUBean();
                ApiUtil.setFrom(mGoodsList.get(i), sku);
                cartItem.setSKU(sku);
                cartItem.setGifts(new ArrayList<>());
                cartItem.setMarketing(new ArrayList<>());
                cartItem.setOffers(new ArrayList<>());
                cartItem.setPropertys(new ArrayList<>());
                mList.add(cartItem);
            }
            carRequest.setItems(mList);
            Request request = new Request();
            request.setMethod("300");
            request.setData(carRequest);
            asynRequest(request);
        } else {
            cartListAdapter.clear();
            cartListAdapter.notifyDataSetChanged();
            statementbtn.setText("结算(0)");
            setTitle("购物车(0)");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cart;
    }

    /**
     * Looks up the views, wires the select-all box and the retry button, and registers with the
     * application a refresh callback that does nothing but set isfresh.
     */
    private void initUI(View contentView) {
        swipelistview = (SwipeMenuListView) contentView.findViewById(R.id.swipe_listview);
        allrd = (CheckBox) contentView.findViewById(R.id.all_rd);
        statementbtn = (Button) contentView.findViewById(R.id.statement_btn);
        pricetv = (TextView) contentView.findViewById(R.id.price_tv);
        statementbtn.setOnClickListener(this);
        allrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAllChecked holds the state from before the click. If not every row was
                // checked, the click checks all of them; otherwise it unchecks all. chooseGoods
                // then recomputes the flag from the rows, so on an empty list it ends up true
                // whichever branch ran.
                if (!isAllChecked) {
                    for (int i = 0; i < cartListAdapter.getList().size(); i++) {
                        cartListAdapter.getList().get(i).setChecked(true);
                    }
                    cartListAdapter.notifyDataSetChanged();
                    allrd.setChecked(true);
                } else {
                    for (int i = 0; i < cartListAdapter.getList().size(); i++) {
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
                // With a token the button only clears the list; without one it opens the login
                // screen, matching the two texts that showLoadingFail sets.
                if (User.get().getToken() != null) {
                    cartListAdapter.clear();
                    cartListAdapter.notifyDataSetChanged();
                } else {
                    Intent mIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(mIntent);
                }
            }
        });

        // The callback stays registered until onDestroy. It only marks the cart stale and leaves
        // the reload to the next onResume.
        refreshOrderList = new CyclonesCustomerApplication.RefreshOrderList() {
            @Override
            public void refresh() {
               isfresh= true;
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

    /**
     * Creates an empty adapter and gives each row a two-item swipe menu. The order the items are
     * added in matters, because the click listener maps index 0 to moving the row to the
     * collection and index 1 to the delete confirmation.
     */
    private void initData() {
        cartListAdapter = new CartListAdapter(getActivity(), new ArrayList<>());
        swipelistview.setAdapter(cartListAdapter);
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        CyclonesCustomerApplication.getInstance().getApplicationContext());
                openItem.setBackground(new ColorDrawable(Color.rgb(0xC9,
                        0xC9, 0xCE)));
                openItem.setWidth(ViewUtils.dip2px(90));
                openItem.setTitle("移入\n收藏");
                openItem.setTitleSize(18);
                openItem.setTitleColor(getResources().getColor(R.color.home_bottom_tv));
                menu.addMenuItem(openItem);

                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        CyclonesCustomerApplication.getInstance().getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                deleteItem.setWidth(ViewUtils.dip2px(90));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        swipelistview.setMenuCreator(creator);
        swipelistview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Any other index does nothing.
                switch (index) {
                    case 0:
                        addColletion(position);
                        break;
                    case 1:
                        dialog(position);
                        break;
                }
                return false;
            }
        });
    }


    /**
     * Without a session token it opens the login screen instead. Otherwise it records the row and
     * asks the server, with method "130" and status 1, to collect that row's goods id. The row
     * leaves the cart only when the success reply reaches doStuffWithResult.
     */
    private void addColletion(int postion) {
        if (TextUtils.isEmpty(Session.getInstance().getToken())) {
            Intent mIntent = new Intent(getActivity(), LoginActivity.class);
            startActivity(mIntent);
        } else {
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

    /**
     * Removes the row from the Session cart, keyed by its goods id, and from the adapter, then
     * recomputes totals. The Session removal must come first because it reads the row that the
     * adapter removal drops.
     */
    private void delCart(int position) {
        Session.getInstance().removeCartGoods(cartListAdapter.getList().get(position).getGoods().getId());
        cartListAdapter.remove(position);
        cartListAdapter.notifyDataSetChanged();
        chooseGoods();
    }


    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);

        // A collection reply removes the row through the same path as a confirmed delete. Every
        // reply with another method is treated as a cart reply and cast to Response<CartResponse>.
        if (request.getMethod().equals("130")) {
            ToastMaster.shortToast("收藏商品成功");
            delCart(listPostion);

        } else {

            Response<CartResponse> carResponse = (Response<CartResponse>) result;
            response = carResponse.getData();

            // merge the items of all stores into the first store
            for (int i = 0; i < response.getStores().size(); i++) {
                if (i > 0) {
                    response.getStores().get(0).getItems().addAll(response.getStores().get(i).getItems());
                }
            }
            // The old rows are dropped before either branch, so a zero-total reply leaves an empty
            // list.
            cartListAdapter.clear();

            // Rows are shown only when the settle total is non-zero. With a zero total the list
            // stays empty, and the price, goodsTotal, settle label and title show zero.
            if (carResponse.getData().getSettle().getTotal() == 0) {
                cartListAdapter.notifyDataSetChanged();
                pricetv.setText(String.format(getString(R.string.prices), "0"));
                goodsTotal=0.0;
                statementbtn.setText("结算");
                setTitle("购物车(0)");
            }else {
                // Only the first store is read, which after the merge above holds every store's
                // items.
                cartListAdapter.addAll(response.getStores().get(0).getItems());
                // The select-all box starts checked, and the price shows the server's total rather
                // than a sum of rows; chooseGoods replaces it on the first change.
                allrd.setChecked(true);

                statementbtn.setText("结算(" + cartListAdapter.getCount() + ")");
                setTitle("购物车(" + cartListAdapter.getCount() + ")");
                pricetv.setText(String.format(getString(R.string.prices), String.valueOf(response.getSettle().getTotal())));
                goodsTotal = response.getSettle().getTotal();


                // The row listeners are set again on each non-empty reply, and each of them routes
                // back through chooseGoods or the delete dialog.
                cartListAdapter.setOnUpdateQtyListener(new CartListAdapter.UpdateQtyListener() {
                    @Override
                    public void onUpdateQty(int position, int num) {
                        cartListAdapter.notifyDataSetChanged();
                        // The new quantity is saved to the Session cart under the row's goods id,
                        // and totals are then recomputed from the rows.
                        CartGoods cartGoods = new CartGoods();
                        cartGoods.setId(cartListAdapter.getList().get(position).getGoods().getId());
                        cartGoods.setQuantity(num);
                        Session.getInstance().updateCartGooods(cartGoods);
                        chooseGoods();
                    }
                });
                cartListAdapter.setOnChooseGoodsListener(new CartListAdapter.ChooseGoodsListener() {
                    @Override
                    public void onChooseGoods(int position) {
                        chooseGoods();
                    }
                });
                cartListAdapter.setDelGoodsListener(new CartListAdapter.DelGoodsListener() {
                    @Override
                    public void delGoods(int position) {
                        dialog(position);
                    }
                });
                // Replaces the click listener set in initUI. It builds a fresh one-store
                // CartResponse in Constants.shoppingCarResponse that holds goodsTotal and only the
                // checked rows. ConfirmActivity opens only when at least one row is checked;
                // otherwise a toast asks the user to choose goods.
                statementbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                        if (Constants.shoppingCarResponse.getStores().get(0).getItems().size() > 0) {
                            Intent mIntent = new Intent(getActivity(), ConfirmActivity.class);
                            startActivity(mIntent);
                        } else {
                            ToastMaster.shortToast("请选择需要购买的商品");
                        }
                    }
                });
                // Marks the cart as loaded and clears the Session flag for the current mode.
                // onResume then stops reloading until that flag or isfresh is set again.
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
     * Asks for confirmation before delCart runs; cancelling only dismisses the dialog, so the row
     * stays.
     */
    private void dialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确认要删除该商品吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        delCart(position);
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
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
        // A toast appears only for a server-reported error that carries a message; other failures
        // show nothing here.
        if (error.isServerRespondedError()) {
            if (!TextUtils.isEmpty(error.getCauseMessage())) {
                ToastMaster.shortToast(error.getCauseMessage());
            }
        }
    }

    /**
     * Price and count come only from checked rows, while the title counts every row. For example,
     * checked rows of 12.5 and 7.5 plus one unchecked row give a total of 20.0, "结算(2)" and
     * "购物车(3)". The total is also written into the cart response once one is loaded.
     */
    private void chooseGoods() {
        int typeNum = 0;
        double total = 0;
        // Starts as true and is cleared by any unchecked row, so an empty list counts as all
        // checked.
        isAllChecked = true;
        for (int i = 0; i < cartListAdapter.getList().size(); i++) {
            if (cartListAdapter.getList().get(i).isChecked()) {
                // Utils.floatAddFloat adds each checked row's own settle total to the running sum.
                total = Utils.floatAddFloat(total, cartListAdapter.getList().get(i).getSettle().getTotal());
                typeNum = typeNum + 1;
            } else {
                isAllChecked = false;
            }
        }
        // The total is stored on the response, when a cart load has set one, and shown as the
        // price.
        if (response != null) {
            response.getSettle().setTotal(total);
        }
        pricetv.setText(String.format(getString(R.string.prices), String.valueOf(total)));
        goodsTotal = total;
        allrd.setChecked(isAllChecked);
        statementbtn.setText("结算(" + typeNum + ")");
        setTitle("购物车(" + cartListAdapter.getList().size() + ")");
    }

    private void updateUI() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // The back view is shown only in standalone mode.
        if (!isShowActionBar) {
            this.getSupportedActionBar().getLeftView().setVisibility(View.VISIBLE);
        }else {
            this.getSupportedActionBar().getLeftView().setVisibility(View.GONE);
        }
        // In the default mode a reload happens on the first resume, or on any resume after Session
        // reports an added item. Once data is loaded and nothing was added, only isfresh forces a
        // reload, and it is cleared when used. In standalone mode a pending order commit reloads;
        // otherwise isfresh does.
        if (isShowActionBar) {
            if ((isNewData && !Session.getInstance().isAddCart())) {
                if(isfresh){
                    isfresh=false;
                    reqeustApi(true);
                }
            } else {
                reqeustApi(true);
            }

        } else if (!isShowActionBar && Session.getInstance().isCommitOrder()) {
            reqeustApi(true);
        }else if(isfresh){
            isfresh=false;
            reqeustApi(true);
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
     * Shows the failure panel, choosing the prompt and button texts by whether the user has a
     * token; the retry button's click handler branches the same way.
     */
    private void showLoadingFail() {
        loading_fail.setVisibility(View.VISIBLE);
        if (User.get().getToken() == null) {
            list_error_prompt_view.setText("你未登录，请先登录");
            list_retry_btn.setText("登录");
        } else {
            list_error_prompt_view.setText("么么哒,你的网速不太给力哦");
            list_retry_btn.setText("刷新");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
