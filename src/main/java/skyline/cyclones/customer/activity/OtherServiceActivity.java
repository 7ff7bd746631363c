/*
 * Shows the description of a service chosen by id and offers two actions: a custom request, or
 * buying the service. luncher puts the id in the intent; onCreate reads it, with 0 as the default,
 * binds the views and sends request "706". doStuffWithResult wraps the returned remark HTML in a
 * styled page, loads it into the webview and uses the returned title. In the buy flow, the
 * quantity picked in BuyOtherServiceDialog becomes a single-item cart in Session before
 * CartActivity opens.
 */
package skyline.cyclones.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.HttpError;
import com.jczh.framework.utils.ToastMaster;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.entry.CartGoods;
import skyline.cyclones.customer.api.request.AttrIdRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.OtherServiceResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.common.Session;
import skyline.cyclones.customer.widget.BuyOtherServiceDialog;

public class OtherServiceActivity extends NetworkActivity {

    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.ll_commit)
    LinearLayout llCommit;
    @Bind(R.id.ll_buy)
    LinearLayout llBuy;
    /**
     * Service id read from the intent; in the buy flow only 100, 101 and 102 select a goods id.
     */
    private int id = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_service);
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("id",0);
        // The request is sent after binding because its result is written into the webview.
        requestApi();
    }

    private void requestApi(){
        AttrIdRequest attrId = new AttrIdRequest();
        attrId.setId(id);
        Request request = new Request();
        request.setData(attrId);
        request.setMethod("706");
        asynRequest(request);
    }
    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        // Only "706" is sent from here, so every result is cast to that response.
        Response<OtherServiceResponse> response = (Response<OtherServiceResponse>) result;
        // The remark goes inside a "details" div; the CSS sets the line height and limits images
        // to the page width, and the viewport fixes the scale at 1.0 with user zoom off.
        webview.loadDataWithBaseURL(null, "<head>   <style type=\"text/css\">\n" +
                "        .details,.details a,.details table,.details div,.details p,.details ul,.details li,.details td,.details pre,.details dt,.details dd,.details select,.details textarea{line-height:1.6}\n" +
                "        .details img{max-width:100%}\n" +
                "    </style><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no, minimum-scale=1.0, maximum-scale=1.0\"></head>" +
                "<body><div class=\"details\">" + response.getData().getRemark() + "</div>" +
                "</body>", "text/html", "utf-8", null);
        webview.setScrollContainer(false);
        webview.setScrollbarFadingEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setNeedInitialFocus(false);
        settings.setSupportZoom(true);
        // Overview mode together with the single-column layout fits the content to the screen
        // width.
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        setTitle(response.getData().getTitle());
    }
    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        if (error.isServerRespondedError()) {
            // A toast appears only when the server itself answered.
            ToastMaster.shortToast(""+error.getCauseMessage());
        }
    }

    /**
     * Starts this screen with the id that onCreate reads.
     */
    public static void luncher(Activity activity, int id){
        Intent mIntent = new Intent(activity,OtherServiceActivity.class);
        mIntent.putExtra("id",id);
        activity.startActivity(mIntent);
    }
    @OnClick({R.id.ll_commit, R.id.ll_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_commit:
                Intent mIntent = new Intent(this,CustomNeedActivity.class);
                mIntent.putExtra("mold","");
                startActivity(mIntent);
                break;
            case R.id.ll_buy:
                BuyOtherServiceDialog dialog = new BuyOtherServiceDialog(this);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.getAttributes();
                // Places the dialog at the bottom of the screen, centred horizontally.
                dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                dialog.show();
                dialog.setTimePickerListener(new BuyOtherServiceDialog.TimePickerListener() {
                    @Override
                    public void onTimePicked(int position, boolean isPay) {
                        CartGoods cartGoods = new CartGoods();
                        // Any id other than 100, 101 or 102 leaves the goods id at the value
                        // CartGoods starts with.
                        if(id == 102){
                            cartGoods.setId(6455);
                        }else if(id == 100){
                            cartGoods.setId(6457);
                        }else if(id == 101){
                            cartGoods.setId(6456);
                        }
                        // The session cart is cleared first so it holds only this service when
                        // CartActivity opens.
                        Session.getInstance().clearGoods();
                        cartGoods.setQuantity(position);
                        Session.getInstance().addCartGooods(cartGoods);
                        Intent mIntent = new Intent(OtherServiceActivity.this,CartActivity.class);
                        startActivity(mIntent);
                        // Finishing means Back from the cart skips this screen.
                        finish();
                    }
                });
                break;
        }
    }
}
