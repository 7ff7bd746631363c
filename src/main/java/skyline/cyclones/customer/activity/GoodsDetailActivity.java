/*
 * Shows one product. onCreate requests it by the id and mid from the launching Intent, and the
 * "202" reply fills the photo pager, title, prices, stock, HTML description and SKU option list.
 * Picking options rebuilds a SKU code, which is looked up in the stock list to update price, stock
 * and skuId. Buy and add-to-cart first fetch SKU data with a "204" request, cache it in
 * mGoodsSkuResponse and open a bottom dialog fed with the current code and skuId; onclickId
 * records which button started the fetch. Successful replies arrive in doStuffWithResult, routed
 * by method code, and a receiver registered from onStart to onStop follows chat connection
 * broadcasts.
 */
package skyline.cyclones.customer.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.HttpError;
import com.appkefu.lib.interfaces.KFAPIs;
import com.appkefu.lib.utils.KFLog;
import com.appkefu.smack.util.StringUtils;
import com.jczh.framework.utils.ToastMaster;
import com.jczh.framework.widget.RemoteImageView;

import java.util.List;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.adapter.GoodsDetailSkuListAdapter;
import skyline.cyclones.customer.api.request.AttrIdRequest;
import skyline.cyclones.customer.api.request.CollectionRequest;
import skyline.cyclones.customer.api.request.DataIdRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.GoodsDetailResponse;
import skyline.cyclones.customer.api.response.GoodsSkuResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.common.Session;
import skyline.cyclones.customer.utils.Utils;
import skyline.cyclones.customer.widget.CirclePageIndicator;
import skyline.cyclones.customer.widget.GoodsDetaiBuyNowDialog;
import skyline.cyclones.customer.widget.ListViewForScrollView;
import skyline.cyclones.customer.widget.LoopViewPager;

/**
 * 商品信息
 */
public class GoodsDetailActivity extends NetworkActivity {

    @Bind(R.id.home_pager)
    LoopViewPager homePager;
    @Bind(R.id.home_pager_indicator)
    CirclePageIndicator homePagerIndicator;
    @Bind(R.id.viewpager_rl)
    RelativeLayout viewpagerRl;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.price_tx)
    TextView priceTx;
    @Bind(R.id.price_tv)
    TextView priceTv;
    @Bind(R.id.price_layout)
    LinearLayout priceLayout;
    @Bind(R.id.stock_tx)
    TextView stockTx;
    @Bind(R.id.collection_tv)
    TextView collectionTv;
    @Bind(R.id.fenge_line)
    View fengeLine;
    @Bind(R.id.sku_list)
    ListViewForScrollView skuList;
    @Bind(R.id.zizhi_tv)
    TextView zizhiTv;
    @Bind(R.id.relayout)
    RelativeLayout relayout;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.call_service)
    Button callService;
    @Bind(R.id.buy_tv)
    TextView buyTv;
    @Bind(R.id.addcar_tv)
    TextView addcarTv;
    @Bind(R.id.old_price_tv)
    TextView oldPriceTv;
    private ImageView defalt_img;
    /**
     * Set only when a "202" reply carries basic data, and null until then.
     */
    GoodsDetailResponse goodsDetail;
    /**
     * Starts as the Intent's id and is replaced by the id from the product reply. The later
     * collection and SKU requests send whichever value is current.
     */
    private int id;
    /**
     * Zero when the activity was started through the one-argument luncher, because getIntExtra
     * falls back to 0.
     */
    private int mid;
    /**
     * Holds the selected SKU code. It is first taken from the first stock entry, then rebuilt
     * whenever the option list reports a change, and it is passed to both dialogs together with
     * skuId.
     */
    private String code = "";

    private GoodsDetailSkuListAdapter mlistAdapter;
    /**
     * Cached after the first "204" reply. Once it is set, button taps open dialogs directly
     * without another request.
     */
    GoodsSkuResponse mGoodsSkuResponse;
    private int skuId = 0;

    GoodsDetaiBuyNowDialog dialog = null;

    /**
     * Holds R.id.buy_tv or R.id.addcar_tv so the asynchronous "204" reply knows which dialog to
     * open. Any other value, including the initial 0, leads to the add-to-cart dialog.
     */
    private int onclickId = 0;  //点击的按钮id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Must follow setContentView, since the binder looks views up in the inflated layout.
        // defalt_img is not an annotated field, so it is found by hand.
        ButterKnife.bind(this);
        defalt_img = (ImageView) findViewById(R.id.defalt_img);
        setTitle("商品详情");
        id = getIntent().getIntExtra("id", 0);
        mid = getIntent().getIntExtra("mid", 0);
        requestApi();

        KFAPIs.visitorLogin(this);
        callService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.callPhone(GoodsDetailActivity.this, "4001234567");
            }
        });

    }

    /**
     * Builds the "202" request from the current id, mid and the session agent; the reply is
     * handled in doStuffWithResult.
     */
    private void requestApi() {

        DataIdRequest data = new DataIdRequest();
        data.setId(id);
        data.setMid(mid);
        data.setAgent(Session.getInstance().getAgent());
        Request request = new Request();
        request.setData(data);
        request.setMethod("202");
        asynRequest(request);

    }

    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        // Requests are told apart by the method string set when they were built. Each branch casts
        // result to the response type its request expects.
        if (request.getMethod().equals("202")) {
            Response<GoodsDetailResponse> response = (Response) result;
            // Without basic data nothing on screen is filled in and goodsDetail stays unset.
            if (response.getData().getBasic() != null) {
                goodsDetail = response.getData();

                defalt_img.setVisibility(View.GONE);
                homePager.setAdapter(new GoodsInfoPagerAdapter(response.getData().getBasic().getPhotos()));
                homePagerIndicator.setViewPager(homePager);
                title.setText(response.getData().getBasic().getName());
                id = response.getData().getBasic().getId();
                // The second call replaces the flags set by the first, leaving strike-through
                // together with anti-aliasing on the old price text.
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                oldPriceTv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // The first stock entry is the default selection. Its price, id and code fill
                // priceTv, skuId and code before the user picks any option.
                if (response.getData().getStock() != null && response.getData().getStock().size() > 0) {
                    priceTv.setText(String.valueOf(response.getData().getStock().get(0).getPrice()));

                    // The rebate is shown as the original price only when it exceeds the current
                    // price. For example, price 80 and rebate 100 show "原价:¥100", while equal
                    // values clear the text.
                    if (response.getData().getStock().get(0).getPrice() < response.getData().getStock().get(0).getRebate()) {

                        oldPriceTv.setText("原价:¥" + response.getData().getStock().get(0).getRebate());
                    } else {
                        oldPriceTv.setText("");
                    }
                    skuId = response.getData().getStock().get(0).getId();
                    code = response.getData().getStock().get(0).getCode();
                }


                // Wraps the server's detail HTML in a div.details whose style caps images at the
                // screen width and sets line height, and adds a viewport meta for device width.
                // The base URL lets relative links and images in the fragment resolve against it.
                webview.loadDataWithBaseURL("http://www.shop.example/api/", "<head>   <style type=\"text/css\">\n" +
                        "        .details,.details a,.details table,.details div,.details p,.details ul,.details li,.details td,.details pre,.details dt,.details dd,.details select,.details textarea{line-height:1.6}\n" +
                        "        .details img{max-width:100%}\n" +
                        "    </style><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no, minimum-scale=1.0, maximum-scale=1.0\"></head><body><div class=\"details\">" + response.getData().getBasic().getDetail() + "</div></body>", "text/html", "utf-8", null);
                webview.setScrollContainer(false);
                webview.setScrollbarFadingEnabled(false);
                webview.setVerticalScrollBarEnabled(false);
                WebSettings settings = webview.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setNeedInitialFocus(false);
                settings.setSupportZoom(true);
                settings.setLoadWithOverviewMode(true);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                settings.setLoadsImagesAutomatically(true);
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                // The option list is set up only when the reply has SKU entries, and its adapter
                // starts from the default code.
                if (response.getData().getSku() != null && response.getData().getSku().size() > 0) {
                    mlistAdapter = new GoodsDetailSkuListAdapter(this, response.getData().getSku(), code);
                    skuList.setAdapter(mlistAdapter);
                    mlistAdapter.setOnChooseOnchangeListener(new GoodsDetailSkuListAdapter.ChooseOnchangeListener() {
                        @Override
                        public void onChange(String[] arrCode) {
                            // Joins the chosen parts with ";" and then strips every ";", so the
                            // result is plain concatenation. For example, ["12","34"] becomes
                            // "12;34;" and then "1234", which must match a stock entry's code.
                            code = "";
                            for (int i = 0; i < arrCode.length; i++) {
                                code = code + arrCode[i] + ";";
                                if (TextUtils.isEmpty(arrCode[i])) {
                                }
                            }
                            code = code.replace(";", "");
                            // The lookup uses the stock list from this same reply, captured by the
                            // listener.
                            getStockInfo(code, response.getData().getStock());
                        }
                    });

                }
                // Attached only after a successful detail load, so the favourite request can only
                // be sent once the product id from the reply is known.
                collectionTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addColletion();
                    }
                });
            }
        } else if (request.getMethod().equals("204")) {
            Response<GoodsSkuResponse> response = (Response) result;
            mGoodsSkuResponse = response.getData();
            // onclickId was set by onClick before getSkuInfo, so this reply opens the dialog for
            // the button that was tapped.
            if (onclickId == R.id.buy_tv) {
                showDialog();
            } else {
                showAddCartDialog();
            }
        } else if (request.getMethod().equals("130")) {
            ToastMaster.shortToast("收藏商品成功");
        }

    }

    /**
     * Scans the stock list for the first entry whose code equals the given one and updates stock,
     * price, old price and skuId from it. It returns that entry's price as text, or "" with
     * nothing changed when no entry matches.
     */
    private String getStockInfo(String code, List<GoodsDetailResponse.StockBean> mStocks) {
        String price = "";
        for (int i = 0; i < mStocks.size(); i++) {
            if (mStocks.get(i).getCode().equals(code)) {
                stockTx.setText("库存:  " + mStocks.get(i).getInventory() + "件");
                priceTv.setText(String.valueOf(mStocks.get(i).getPrice()));
                if (mStocks.get(i).getPrice() < mStocks.get(i).getRebate()) {
                    oldPriceTv.setText("原价:¥ " + mStocks.get(i).getRebate());
                } else {
                    oldPriceTv.setText("");
                }
                skuId = mStocks.get(i).getId();
                price = String.valueOf(mStocks.get(i).getPrice());
                break;
            }
        }
        return price;
    }


    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        // Only errors the server itself reported are toasted. Concatenating with "" turns a null
        // message into the text "null" instead of passing null.
        if (error.isServerRespondedError()) {
            ToastMaster.shortToast(""+error.getCauseMessage());
        }
    }

    /**
     * Starts the activity without mid, so it reads mid as 0.
     */
    public static void luncher(Activity activity, int id) {
        Intent mIntent = new Intent(activity, GoodsDetailActivity.class);
        mIntent.putExtra("id", id);
        activity.startActivity(mIntent);
    }

    public static void luncher(Activity activity, int id, int mid) {
        Intent mIntent = new Intent(activity, GoodsDetailActivity.class);
        mIntent.putExtra("id", id);
        mIntent.putExtra("mid", mid);
        activity.startActivity(mIntent);
    }

    /**
     * Pager adapter over the product photos. Each page is inflated on demand and removed from
     * homePager when the pager discards it.
     */
    class GoodsInfoPagerAdapter extends PagerAdapter {
        List<GoodsDetailResponse.BasicBean.PhotosBean> bannerList;
        private SparseArray<View> mViews;

        public GoodsInfoPagerAdapter(List<GoodsDetailResponse.BasicBean.PhotosBean> bannerList) {
            this.bannerList = bannerList;
            // bannerList must not be null, since its size is read here and in getCount.
            mViews = new SparseArray<View>(bannerList.size());
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            homePager.removeView((View) object);
        }

        @Override
        public int getCount() {
            return bannerList.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            View view = View.inflate(GoodsDetailActivity.this, R.layout.viewpager_item, null);
            RemoteImageView imageView = (RemoteImageView) view.findViewById(R.id.iv);
            // Shows a loading placeholder until the medium-size photo for this position is loaded.
            imageView.setImageUri(R.mipmap.loading_514, bannerList.get(position).getMedium());
            ((LoopViewPager) container).addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity because instantiateItem returns the page view itself
            // as the key.
            return view == object;
        }
    }


    @OnClick({R.id.buy_tv, R.id.addcar_tv})
    @Override
    public void onClick(View view) {
        // Each button first records itself in onclickId. It then uses the cached SKU data if
        // present, or requests it, in which case the "204" reply opens the dialog.
        switch (view.getId()) {
            case R.id.buy_tv:
                onclickId = R.id.buy_tv;
                if (mGoodsSkuResponse != null) {
                    showDialog();
                } else {
                    getSkuInfo();
                }
                break;
            case R.id.addcar_tv:
                onclickId = R.id.addcar_tv;
                if (mGoodsSkuResponse != null) {
                    showAddCartDialog();
                } else {
                    getSkuInfo();
                }
                break;

        }
    }


    /**
     * Sends a "130" request with the current id and status 1; the reply only triggers a success
     * toast.
     */
    private void addColletion() {

        CollectionRequest collectionRequest = new CollectionRequest();
        collectionRequest.setId(id);
        collectionRequest.setStatus(1);
        Request request = new Request();
        request.setData(collectionRequest);
        request.setMethod("130");
        asynRequest(request);

    }

    /**
     * Sends the "204" request for the current id and mid. doStuffWithResult caches the reply and
     * opens a dialog.
     */
    private void getSkuInfo() {

        AttrIdRequest attrIdRequest = new AttrIdRequest();
        attrIdRequest.setId(id);
        attrIdRequest.setMid(mid);
        Request request = new Request();
        request.setData(attrIdRequest);
        request.setMethod("204");
        asynRequest(request);

    }

    /**
     * Opens the purchase dialog at the bottom of the screen with the cached SKU data, code and
     * skuId. When its listener fires, the activity moves to CartActivity and finishes.
     */
    private void showDialog() {


        GoodsDetaiBuyNowDialog dialog = new GoodsDetaiBuyNowDialog(this, mGoodsSkuResponse, code, skuId);
        Window dialogWindow = dialog.getWindow();

        dialogWindow.getAttributes();

        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.show();
        dialog.setTimePickerListener(new GoodsDetaiBuyNowDialog.TimePickerListener() {
            @Override
            public void onTimePicked(int count) {
                Intent mIntent = new Intent(GoodsDetailActivity.this, CartActivity.class);
                startActivity(mIntent);
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Opens the same dialog as showDialog, relabelled through initUI for adding to the cart. When
     * its listener fires, only a toast is shown and the activity stays open.
     */
    private void showAddCartDialog() {
        GoodsDetaiBuyNowDialog dialog = new GoodsDetaiBuyNowDialog(this, mGoodsSkuResponse, code, skuId);
        Window dialogWindow = dialog.getWindow();

        dialogWindow.getAttributes();

        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.show();
        dialog.initUI("确定加入购物车");
        dialog.setTimePickerListener(new GoodsDetaiBuyNowDialog.TimePickerListener() {
            @Override
            public void onTimePicked(int count) {

                ToastMaster.shortToast("已成功加入购物车");

            }
        });
        dialog.show();
    }


    private void startChat() {
        KFAPIs.startChat(this, "shopdemo", "客服小秘书", null, true, 5, null, "http://203.0.113.10/PHP/XMPP/gyfd/chat/web/img/user-avatar.png", false, true, null);

    }

    /**
     * Reacts to the three chat-library actions registered in onStart. A connection change passes
     * its new_state value to updateStatus.
     */
    private BroadcastReceiver mXmppreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals("com.appkefu.lib.action.XMPP.CONNECTION_CHANGED")) // 监听连接状态改变事件
            {
                int newState = intent.getIntExtra("new_state", 0);
                updateStatus(newState);
            } else if (action.equals("com.appkefu.lib.action.XMPP.MESSAGE_RECEIVED")) {
                String body = intent.getStringExtra("body");
                String from = StringUtils.parseName(intent.getStringExtra("from"));

            } else if (action.equals("com.appkefu.lib.action.XMPP.WORKGROUP_ONLINESTATUS")) {
                String onlinestatus = intent.getStringExtra("onlinestatus");
                KFLog.d("客服工作组:" + onlinestatus);
                if (onlinestatus.equals("online")) {
                    KFLog.d("online");
                } else {
                    KFLog.d("offline");
                }

            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so the receiver runs only while the activity
        // is started and each registration has one matching removal.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.appkefu.lib.action.XMPP.CONNECTION_CHANGED");
        intentFilter.addAction("com.appkefu.lib.action.XMPP.MESSAGE_RECEIVED");
        intentFilter.addAction("com.appkefu.lib.action.XMPP.WORKGROUP_ONLINESTATUS");
        this.registerReceiver(mXmppreceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.unregisterReceiver(mXmppreceiver);
    }


    // 根据连接状态处理
    private void updateStatus(int status) {

        // Only state 3 starts the online check of the "wgdemo" work group. States 1, 2 and 4 to 6
        // are ignored, and any other value, including 0, throws IllegalStateException.
        switch (status) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
                break;

            case 3:
                // 检查工作组（当前为“wgdemo”）是否在线
                KFAPIs.checkKeFuIsOnlineAsync("wgdemo", this);
                break;

            default:
                throw new IllegalStateException();
        }
    }

}
