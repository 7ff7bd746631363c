/*
 * Shopping-mall home screen. On creation it asks the server (request "250") for the goods
 * categories. When they arrive it labels six category radio buttons, sets their icons and shows
 * the product list for position 1. Checking a button loads ProductFragment into content_frame with
 * that button's position, 1 to 6. The search button hands the typed keyword to SearchActivity, and
 * the cart badge follows Session's cart count through a listener set in initialize and removed in
 * onDestroy.
 */
package skyline.cyclones.customer.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.HttpError;
import com.jczh.framework.utils.ToastMaster;

import java.util.List;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.request.GoodsTypeRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.GoodsPageResponse;
import skyline.cyclones.customer.api.response.GoodsTypeResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.common.Constants;
import skyline.cyclones.customer.common.Session;
import skyline.cyclones.customer.fragment.ProductFragment;
import skyline.cyclones.customer.utils.Utils;

public class ShoppingmallActivity extends NetworkActivity  implements
        RadioGroup.OnCheckedChangeListener {
    private List<GoodsPageResponse> mList;

    private  RadioButton rbdiangong,rbshuigong,rbmugong,rbwagong,rbyougong,rbwujing;
    private EditText etsearch;
    private Button btnsearch;

    private RadioGroup mainradiogroup;
    private FrameLayout contentframe;

   private TextView tvcount;
    private ImageView mImageViewReturn,mImageViewGouWuChe;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopmall);
        // Hides the inherited action bar; the return and cart actions come from iv_return and
        // iv_gouwuche in this layout.
        getSupportedActionBar().setVisibility(View.GONE);
        // Must run before the request, so the radio buttons exist when the reply fills them in.
        initialize();
        GoodsTypeRequest goodsTypeRequest=new GoodsTypeRequest();
        goodsTypeRequest.setId(10065);//平台Id
        goodsTypeRequest.setStatus(1);
        Request request=new Request();
        request.setData(goodsTypeRequest);
        request.setMethod("250");
        asynRequest(request);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the badge each time the screen comes back to the front, in addition to the
        // listener set in initialize.
        isShowCarNum();
    }
    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        // Every result is treated as the category list and kept in the static
        // Constants.goodsTypeResponseList.
        Response<List<GoodsTypeResponse>> response = (Response<List<GoodsTypeResponse>> ) result;
        Constants.goodsTypeResponseList=null;
        Constants.goodsTypeResponseList=response.getData();

         // The list needs at least six entries. They map by index: 0 to rbshuigong, 1 to
         // rbdiangong, 2 to rbmugong, 3 to rbwagong, 4 to rbyougong and 5 to rbwujing, and each
         // entry's active value picks that button's icon.
         rbshuigong.setText(Constants.goodsTypeResponseList.get(0).getName());
        setRadButtonDrawbleTop(getTopPic(Constants.goodsTypeResponseList.get(0).getActive()),rbshuigong);
         rbdiangong.setText(Constants.goodsTypeResponseList.get(1).getName());
        setRadButtonDrawbleTop(getTopPic(Constants.goodsTypeResponseList.get(1).getActive()),rbdiangong);
         rbwagong.setText(Constants.goodsTypeResponseList.get(3).getName());
        setRadButtonDrawbleTop(getTopPic(Constants.goodsTypeResponseList.get(3).getActive()),rbwagong);
        rbyougong.setText(Constants.goodsTypeResponseList.get(4).getName());
        setRadButtonDrawbleTop(getTopPic(Constants.goodsTypeResponseList.get(4).getActive()),rbyougong);
         rbwujing.setText(Constants.goodsTypeResponseList.get(5).getName());
        setRadButtonDrawbleTop(getTopPic(Constants.goodsTypeResponseList.get(5).getActive()),rbwujing);
         rbmugong.setText(Constants.goodsTypeResponseList.get(2).getName());
        setRadButtonDrawbleTop(getTopPic(Constants.goodsTypeResponseList.get(2).getActive()),rbmugong);

       // After labelling, shows position 1 by default, the same result as checking rb_shuigong.
       initData();

    }
    /**
     * A src of 0 means no icon is mapped, so the button keeps its current drawable.
     * setCompoundDrawables draws a drawable within its own bounds, so the bounds are set to the
     * minimum size first.
     */
    private void setRadButtonDrawbleTop(int src,RadioButton rd) {
        if(src!=0){
            Drawable img_off = getResources().getDrawable(src);
            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
            rd.setCompoundDrawables(null, img_off, null, null);
        }
    }

    /**
     * Maps an active value of 1 to 6 to a selector drawable. Any other value returns 0; for
     * example, active 7 leaves the button's icon as it was.
     */
    private  int getTopPic(int active){
            int id=0;
        switch (active){
            case 1:id=R.drawable.background_shuigong_black_selector; break;
            case 2:id=R.drawable.background_sdiangong_black_selector; break;
            case 3:id=R.drawable.background_mugong_black_selector; break;
            case 4:id=R.drawable.background_yougong_black_selector; break;
            case 5:id=R.drawable.background_wujin_black_selector; break;
            case 6:id=R.drawable.background_dianqi_black_selector; break;
            default: break;
        }
        return id;
    }
    /**
     * The badge is hidden at 0 or less, shows the number up to 99 and shows "99+" above that: 42
     * shows "42", 150 shows "99+".
     */
    private   void isShowCarNum(){
        if(Session.getInstance().getCartGoodsNum()>0){
            tvcount.setVisibility(View.VISIBLE);
            if(Session.getInstance().getCartGoodsNum()>99){
                tvcount.setText("99+");
            }else {
                tvcount.setText(String.valueOf(Session.getInstance().getCartGoodsNum()));
            }
        }else{
            tvcount.setVisibility(View.GONE);
        }
    }
    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        // Only errors with a server response and a non-empty cause message produce a toast here.
        if (error.isServerRespondedError()) {
            if(!TextUtils.isEmpty(error.getCauseMessage())){
                ToastMaster.shortToast("" + error.getCauseMessage());
            }
        }
    }
    private void initData() {
        newBundle(1);
    }

    private void initialize() {
        etsearch = (EditText) findViewById(R.id.et_search);
        btnsearch = (Button) findViewById(R.id.btn_search);
        rbshuigong = (RadioButton) findViewById(R.id.rb_shuigong);
        rbdiangong = (RadioButton) findViewById(R.id.rb_diangong);
        rbmugong = (RadioButton) findViewById(R.id.rb_mugong);
        rbwagong= (RadioButton) findViewById(R.id.rb_wagong);

        rbyougong = (RadioButton) findViewById(R.id.rb_yougong);
        rbwujing = (RadioButton) findViewById(R.id.rb_wujing);

        mainradiogroup = (RadioGroup) findViewById(R.id.main_radio_group);
        contentframe = (FrameLayout) findViewById(R.id.content_frame);

        tvcount=(TextView)findViewById(R.id.tv_count);

        mainradiogroup.setOnCheckedChangeListener(this);
        // A View holds one click listener, so the anonymous listeners set further down for the
        // search button and the return icon replace these.
        btnsearch.setOnClickListener(this);

        mImageViewReturn = (ImageView) findViewById(R.id.iv_return);
        mImageViewReturn.setOnClickListener(this);
        mImageViewGouWuChe=(ImageView)findViewById(R.id.iv_gouwuche);
        mImageViewReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Session keeps this listener and it updates the badge when the cart count changes;
        // onDestroy sets it back to null.
        Session.getInstance().setCartGoodsNumListener(new Session.CartGoodsNumListener() {
            @Override
            public void onChangeNum() {
                isShowCarNum();
            }
        });

        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent=new Intent(ShoppingmallActivity.this,SearchActivity.class);
                // Whitespace-only text passes this check and is sent trimmed to "", so
                // SearchActivity gets an empty keyWord and sends no request. With no text at all,
                // the extra is left out.
                if(!TextUtils.isEmpty(etsearch.getText().toString())){
                    mIntent.putExtra("keyWord",etsearch.getText().toString().trim());
                }
                startActivity(mIntent);
            }
        });
        tvcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCart();
            }
        });
        mImageViewGouWuChe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCart();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the Session's reference to this activity's listener, so the finished screen is no
        // longer called back.
        Session.getInstance().setCartGoodsNumListener(null);
    }
    private void gotoCart(){
        Intent mIntent=new Intent(ShoppingmallActivity.this,CartActivity.class);
        startActivity(mIntent);
    }
    /**
     * Hands the fragment class, the content_frame container, the tag and the arguments to
     * Utils.replace and returns the fragment it gives back.
     */
    public Fragment showFragment(Class<? extends Fragment> fragmentClass,
                                 Bundle bundle, String tag) {
        return Utils.replace(getSupportFragmentManager(),
                fragmentClass, R.id.content_frame, tag, bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back press finishes the screen. Back keys are consumed here; other keys
        // get their usual handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            finish();
        }
        // For example, a held back key finishes the screen on repeat 0, and its later repeats are
        // swallowed without reaching the base handler.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Each category button maps to a position from 1 to 6; for example, rb_wagong gives 4 and
        // the fragment tag "mProductFragment4".
        switch (checkedId) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.rb_shuigong:
                newBundle(1);
                break;
            case R.id.rb_diangong:
                  newBundle(2);
                break;
            case R.id.rb_mugong:
                  newBundle(3);
                break;
            case R.id.rb_wagong:
                newBundle(4);
                break;
            case R.id.rb_yougong:
                newBundle(5);
                break;
            case R.id.rb_wujing:
                newBundle(6);
                break;
            default:
                break;
        }
    }
    /**
     * The position goes into the fragment arguments as "check_position" and also into the tag, so
     * each category gets its own tag.
     */
    private void newBundle(int position){
        Bundle bundle = new Bundle();
        bundle.putInt("check_position", position);
        showFragment(ProductFragment.class, bundle, "mProductFragment"+position);
    }
    /**
     * Returns the given list unchanged.
     */
    public List<String> fillFragmentData(List<String> list) {
        return list;
    }
}
