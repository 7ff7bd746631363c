/*
 * Shows a bottom sheet for choosing a product's SKU and quantity and adding it to the shared cart.
 * The constructor stores the SKU response, the preselected spec code and the SKU id. On first
 * show, onCreate sets up the window, binds the views, and fills in the title, image, price and
 * spec list. Each spec change from SkuListAdapter rebuilds code and looks it up through
 * getStockInfo, which updates the price, the old price and skuId. The minus and plus buttons hold
 * buynumber between 1 and 1000, and commit reports the quantity and adds a CartGoods to the
 * Session cart.
 */
package skyline.cyclones.customer.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jczh.framework.widget.RemoteImageView;

import java.util.List;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.adapter.SkuListAdapter;
import skyline.cyclones.customer.api.entry.CartGoods;
import skyline.cyclones.customer.api.response.GoodsSkuResponse;
import skyline.cyclones.customer.common.Session;

public class GoodsDetaiBuyNowDialog extends Dialog implements View.OnClickListener {
    private TextView tvjian, tvjia;
    private RemoteImageView riicon;
    private TextView tvtitle;
    private TextView tvnum;
    private TextView tvcount;
    private TextView old_price_tv;
    private EditText etnumber;
    private ImageView ivclose;
    private LinearLayout llbuy;//立即购买
    private LinearLayout llcommit;//加入购物车
    private GoodsSkuResponse dialogentity;
    private Context mContext;
    private ListViewForScrollView sku_listview;
    protected GoodsDetaiBuyNowDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public GoodsDetaiBuyNowDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private Button commit_btn;

    /**
     * code is the preselected SKU code. skuId is replaced whenever getStockInfo finds a stock
     * entry with that code, and set to 0 when it finds none.
     */
    public GoodsDetaiBuyNowDialog(Context mContext, GoodsSkuResponse dialogentity,String code,int skuId) {
        // code and skuId are stored before onCreate runs, because bindingdata reads them when the
        // dialog is first shown.
        super(mContext, R.style.BottomPushDialog);
        this.dialogentity = dialogentity;
        this.mContext=mContext;
        this.code=code;
        this.skuId=skuId;



    }

    /**
     * Quantity to add. It starts at 1, changes with the minus and plus buttons, and is replaced by
     * a typed positive value on commit.
     */
    private int buynumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, since a window feature can't be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_detail_buy_dialog);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The sheet fills the window width and is only as tall as its content.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        initialize();
    }

    public void setTimePickerListener(TimePickerListener timePickerListener) {
        this.timePickerListener = timePickerListener;
    }

    private TimePickerListener timePickerListener;

    public interface TimePickerListener {
        void onTimePicked(int number);
    }

    private void initialize() {
        commit_btn = (Button) findViewById(R.id.commit_btn);
        riicon = (RemoteImageView) findViewById(R.id.ri_icon);
        tvtitle = (TextView) findViewById(R.id.tv_title);
        ivclose = (ImageView) findViewById(R.id.iv_close);
        tvnum = (TextView) findViewById(R.id.tv_num);
        tvcount = (TextView) findViewById(R.id.tv_count);
        tvjian = (TextView) findViewById(R.id.tv_jian);
        old_price_tv = (TextView) findViewById(R.id.old_price_tv);
        etnumber = (EditText) findViewById(R.id.et_number);
        tvjia = (TextView) findViewById(R.id.tv_jia);
        llbuy = (LinearLayout) findViewById(R.id.ll_buy);
        llcommit = (LinearLayout) findViewById(R.id.ll_commit);
        sku_listview=(ListViewForScrollView)findViewById(R.id.sku_listview);

        // bindingdata runs after every findViewById, since getStockInfo writes into tvnum and
        // old_price_tv.
        bindingdata();
        old_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        // Replaces the flags set on the line above with strike-through plus anti-aliasing, so the
        // old price is drawn crossed out and smooth.
        old_price_tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); //设置抗锯齿中划线
        tvjian.setOnClickListener(this);
        tvjia.setOnClickListener(this);
        ivclose.setOnClickListener(this);
        llbuy.setOnClickListener(this);
        commit_btn.setOnClickListener(this);
    }

    /**
     * commit_btn is assigned in initialize, so this takes effect only once the dialog has been
     * created.
     */
    public void initUI(String text) {
        commit_btn.setText(text);
    }
    private int skuId=0;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.commit_btn:
                // The picked specs match no stock entry, so there is no SKU to add.
                if (skuId == 0) {
                    break;
                }
                // An empty or non-positive entry leaves buynumber at its last button value; for
                // example, typing 0 with buynumber at 3 adds 3.
                if (!TextUtils.isEmpty(etnumber.getText())&&Integer.parseInt(etnumber.getText().toString())>0){
                    buynumber=Integer.parseInt(etnumber.getText().toString());
                }
                // The listener receives buynumber after the typed value is parsed, so it reports
                // the quantity that goes into the cart.
                if (timePickerListener != null) {
                    timePickerListener.onTimePicked(buynumber);
                }
               //加入到购物车
                CartGoods goods=new CartGoods();
                // skuId comes from the stock entry matching the picked specs.
                goods.setId(skuId);
                goods.setQuantity(buynumber);
                Session.getInstance().addCartGooods(goods);

                dismiss();
                break;
            case R.id.iv_close:

                dismiss();
                break;
            case R.id.tv_jian:

                // Pressing minus at 1 keeps 1 and still rewrites the field, which also replaces
                // any typed text.
                if (buynumber > 1) {
                    buynumber--;
                }

                etnumber.setText(String.valueOf(buynumber));
                break;
            case R.id.tv_jia:

                // Upper bound of 1000: at 999, plus gives 1000, and at 1000 it stays 1000.
                if (buynumber < 1000) {
                    buynumber++;
                    if (buynumber > 1000) {
                        buynumber = 1000;
                    }
                } else {
                    buynumber = 1000;
                }

                etnumber.setText(String.valueOf(buynumber));
                break;
            default:
                break;

        }
    }
    /**
     * 绑定sku商品
     */
    private void bindingdata(){
        // With no response nothing is bound, and the fields keep their layout texts.
        if (dialogentity!=null){

            tvtitle.setText(dialogentity.getGoods().getName());

            // Prices the preselected code before the spec list exists, which also sets skuId for a
            // commit made without any spec change.
            getStockInfo(code,dialogentity.getStock());
           riicon.setImageUri(R.mipmap.ic_launcher, dialogentity.getGoods().getPortrait());

            if (dialogentity.getSku()!=null&& dialogentity.getSku().size()!=0) {
                SkuListAdapter mSkuListAdapter = new SkuListAdapter(mContext, dialogentity.getSku(), code);
                sku_listview.setAdapter(mSkuListAdapter);
                mSkuListAdapter.setOnChooseOnchangeListener(new SkuListAdapter.ChooseOnchangeListener() {
                    @Override
                    public void onChange(String[] arrCode) {
                        code = "";
                        // Joins the picked spec codes, and the replace then strips every ';'. The
                        // result is their plain concatenation; for example, {"12","34"} gives
                        // "12;34;" and then "1234", which must equal a stock code to match.
                        for (int i = 0; i < arrCode.length; i++) {
                            code += arrCode[i] + ";";
                            if (TextUtils.isEmpty(arrCode[i])) {

                            }
                        }
                        code = code.replace(";", "");
                        System.out.println("code="+code);
                        // getStockInfo already writes the price. On a miss it returns "", so tvnum
                        // shows "￥" alone, the old price keeps its earlier value and skuId is 0.
                        tvnum.setText("￥"+getStockInfo(code,dialogentity.getStock()));

                    }
                });
            }
        }
    }
    private String code;

    /**
     * Linear search for the first stock whose code equals code. On a match it sets the price, the
     * old price and skuId, and returns the price. With no match skuId is 0 and "" is returned.
     */
    private String getStockInfo(String code, List<GoodsSkuResponse.StockBean> mStocks) {
       // The price text reads dialogentity's stock list at index i, which is the same list
       // bindingdata passes in as mStocks.
       for (int i=0;i<mStocks.size();i++){
           if(  mStocks.get(i).getCode().equals(code)){
               tvnum.setText("￥"+dialogentity.getStock().get(i).getPrice());
               // The old price shows only when the rebate is above the price. For example, price
               // 80 with rebate 100 shows the rebate, while equal values clear the field.
               if (mStocks.get(i).getPrice()<mStocks.get(i).getRebate()) {
                   old_price_tv.setText("原价:¥ "+mStocks.get(i).getRebate());
               }else{
                   old_price_tv.setText("");
               }
               skuId=mStocks.get(i).getId();
               return String.valueOf(mStocks.get(i).getPrice());

           }
       }
        skuId=0;
        return "";
    }

}
