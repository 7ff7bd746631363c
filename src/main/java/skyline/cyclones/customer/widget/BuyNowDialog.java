/*
 * Shows a full-width bottom dialog for one goods item, built from a GoodsSkuResponse. onCreate
 * sizes the window and calls initialize, which looks up views, runs bindingdata and only then
 * registers the click listeners. bindingdata fills the title, image and prices from the first
 * stock entry and wires the SKU list. The list's change callback joins the picked codes and passes
 * them to getStockInfo, which refreshes the price, the original price and skuId. The quantity
 * buynumber is shared by the plus and minus buttons and a TextWatcher on the number field, and the
 * action rows read skuId and buynumber when tapped.
 */
package skyline.cyclones.customer.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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

/**
 * Bottom sheet for picking a SKU and a quantity of one goods item. Both action rows report the
 * quantity to the listener and put a CartGoods into the Session when the picked specs match a
 * stock entry.
 */
public class BuyNowDialog extends Dialog implements View.OnClickListener {
    private TextView tvnum, tvcount, tvjia, tvjian;
    private EditText etnumber;
    private ImageView ivclose;
    private LinearLayout llbuy, llcommit;
    private RemoteImageView riicon;
    private TextView tvtitle, old_price_tv;
    private TimePickerListener timePickerListener;
    /**
     * Quantity to buy, starting at 1. The minus button never takes it below 1, and neither the
     * plus button nor the text watcher lets it exceed 1000.
     */
    private int buynumber = 1;
    private Button commit_btn;
    /**
     * Id of the selected stock entry. It stays 0 until bindingdata finds at least one stock entry,
     * and is 0 while the picked specs match no stock entry.
     */
    private int skuId = 0;
    private GoodsSkuResponse dialogentity;
    private Context mContext;
    private ListViewForScrollView sku_listview;
    /**
     * Spec code joined in the SKU change callback and compared against each stock entry's code in
     * getStockInfo.
     */
    private String code;

    /**
     * Leaves dialogentity null, so bindingdata binds no goods data, skuId stays 0 and both action
     * rows do nothing.
     */
    public BuyNowDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Uses the BottomPushDialog style and keeps the context for the SKU list adapter created in
     * bindingdata.
     */
    public BuyNowDialog(Context mContext,GoodsSkuResponse dialogentity) {
        super(mContext, R.style.BottomPushDialog);
        this.dialogentity=dialogentity;
        this.mContext=mContext;
    }


    protected BuyNowDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_now_dialog);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //宽度铺满，高度随内容
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        // Runs after setContentView so that findViewById in initialize can find the layout's
        // views.
        initialize();
    }

    public void setTimePickerListener(TimePickerListener timePickerListener) {
        this.timePickerListener = timePickerListener;
    }

    private void initialize() {
        commit_btn = (Button) findViewById(R.id.commit_btn);
        riicon = (RemoteImageView) findViewById(R.id.ri_icon);
        tvtitle = (TextView) findViewById(R.id.tv_title);
        ivclose = (ImageView) findViewById(R.id.iv_close);
        tvnum = (TextView) findViewById(R.id.tv_num);
        tvcount = (TextView) findViewById(R.id.tv_count);
        tvjian = (TextView) findViewById(R.id.tv_jian);
        etnumber = (EditText) findViewById(R.id.et_number);
        old_price_tv = (TextView) findViewById(R.id.old_price_tv);
        tvjia = (TextView) findViewById(R.id.tv_jia);
        llbuy = (LinearLayout) findViewById(R.id.ll_buy);
        llcommit = (LinearLayout) findViewById(R.id.ll_commit);
        sku_listview = (ListViewForScrollView) findViewById(R.id.sku_listview);

        bindingdata();
        old_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间画线
        // setPaintFlags replaces the whole flag set, so the strikethrough has to be listed again
        // next to anti-aliasing.
        old_price_tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线并加清晰

        tvjian.setOnClickListener(this);
        tvjia.setOnClickListener(this);
        ivclose.setOnClickListener(this);
        llbuy.setOnClickListener(this);
        llcommit.setOnClickListener(this);
        commit_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jian:
                // Floors the quantity at 1. The text is rewritten even when nothing changed; the
                // watcher then sees a value equal to buynumber and leaves it alone.
                if (buynumber > 1)
                    buynumber--;
                etnumber.setText(String.valueOf(buynumber));
                break;

            case R.id.tv_jia:
                // Caps the quantity at 1000: 999 becomes 1000, and a tap at 1000 keeps it at 1000.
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
            case R.id.iv_close:
                dismiss();
                break;
            // ll_buy and ll_commit differ only in the isCommit flag. Both add the current skuId
            // and buynumber to the session cart and close; with skuId 0 (no stock matches the
            // picked specs) they do nothing.
            case R.id.ll_buy:
                if (skuId == 0)
                    break;
                if (timePickerListener != null) {
                    // The listener gets the quantity before the goods is added to the cart.
                    // isCommit is false here and true for ll_commit.
                    timePickerListener.onTimePicked(buynumber, false);
                }
                CartGoods cartGoods=new CartGoods();
                cartGoods.setId(skuId);
                cartGoods.setQuantity(buynumber);
                Session.getInstance().addCartGooods(cartGoods);
                dismiss();
                break;
            case R.id.ll_commit:
                if (skuId == 0)
                    break;
                if (timePickerListener != null) {
                    timePickerListener.onTimePicked(buynumber, true);
                }
                CartGoods addcart=new CartGoods();
                addcart.setId(skuId);
                addcart.setQuantity(buynumber);
                Session.getInstance().addCartGooods(addcart);
                dismiss();
                break;
        }
    }

    private void bindingdata() {
        if (dialogentity != null) {
            tvtitle.setText(dialogentity.getGoods().getName());

            // With an empty stock list only the title is set. No price, image, SKU list or
            // quantity watcher is bound, and skuId stays 0.
            if (dialogentity.getStock().size() > 0) {
                tvnum.setText("￥" + dialogentity.getStock().get(0).getPrice());
                // The original price appears only when the rebate is above the current price. For
                // example, price 80 with rebate 100 shows 100 as the struck-through original
                // price; otherwise the line is emptied.
                if (dialogentity.getStock().get(0).getPrice() < dialogentity.getStock().get(0).getRebate()) {

                    old_price_tv.setText("原价:¥ " + dialogentity.getStock().get(0).getRebate());
                } else {
                    old_price_tv.setText("");
                }

                riicon.setImageUri(R.mipmap.ic_launcher, dialogentity.getGoods().getPortrait());
                skuId = dialogentity.getStock().get(0).getId();
                // The adapter receives the first stock entry's code, which belongs to the same
                // entry whose id was just stored in skuId.
                SkuListAdapter mSkuListAdapter = new SkuListAdapter(mContext, dialogentity.getSku(),dialogentity.getStock().get(0).getCode());
                sku_listview.setAdapter(mSkuListAdapter);
                mSkuListAdapter.setOnChooseOnchangeListener(new SkuListAdapter.ChooseOnchangeListener() {
                    @Override
                    public void onChange(String[] arrCode) {
                        // Joins the picked codes with ';' and then strips every ';', so the result
                        // is plain concatenation in list order. For example, 'r' and 'x' give
                        // "r;x;" and then "rx", and empty entries add nothing.
                        code = "";
                        for (int k = 0; k < arrCode.length; k++) {
                            code += (arrCode[k] + ";");
                            if (TextUtils.isEmpty(arrCode[k])) {
                            }
                        }
                        code = code.replace(";", "");
                        // On no match getStockInfo returns an empty string, so the price text
                        // shows only the currency sign. skuId becomes 0, which disables both
                        // action rows.
                        tvnum.setText("￥" + getStockInfo(code, dialogentity.getStock()));
                    }
                });
                etnumber.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // Clearing the field resets buynumber to 1 but leaves the field empty.
                        if (TextUtils.isEmpty(etnumber.getText().toString())) {
                            buynumber = 1;
                        } else {
                            // A typed value that differs from buynumber is stored, capped at 1000,
                            // and written back. For example, typing 1500 sets 1000; the setText
                            // re-enters this method, which now finds equal values and stops. Text
                            // that Integer.valueOf cannot parse makes it throw
                            // NumberFormatException.
                            if (Integer.valueOf(etnumber.getText().toString()) != buynumber) {
                                if (Integer.valueOf(etnumber.getText().toString()) >= 1000) {
                                    buynumber = 1000;
                                } else {
                                    buynumber = Integer.valueOf(etnumber.getText().toString());
                                }
                                etnumber.setText(String.valueOf(buynumber));
                                // Rewriting the text resets the cursor, so it is moved back to the
                                // end for further typing.
                                etnumber.setSelection(etnumber.getText().toString().length());
                            } else {
                                buynumber = Integer.valueOf(etnumber.getText().toString());
                            }
                        }

                    }
                });
            }

        }
    }

    /**
     * On a match this also updates old_price_tv and skuId. Returns the first matching entry's
     * price, or "" when no code matches, in which case skuId is set to 0.
     */
    private String getStockInfo(String code, List<GoodsSkuResponse.StockBean> mStocks) {
        String price = "";
        // Scans in list order and stops at the first entry whose code equals the joined code
        // exactly.
        for (int i = 0; i < mStocks.size(); i++) {
            if (mStocks.get(i).getCode().equals(code)) {
                if (mStocks.get(i).getPrice() < mStocks.get(i).getRebate()) {
                    old_price_tv.setText("原价:¥ " + mStocks.get(i).getRebate());
                } else {
                    old_price_tv.setText("");
                }
                skuId = mStocks.get(i).getId();
                price = String.valueOf(mStocks.get(i).getPrice());
                return price;
            }
        }
        skuId = 0;
        return price;
    }

    public interface TimePickerListener {
        public void onTimePicked(int buyNumber, boolean isCommit);
    }
}
