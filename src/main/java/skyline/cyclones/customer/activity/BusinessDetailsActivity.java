/*
 * Shows one business's details, starting when luncher puts an int id into the launching intent.
 * onCreate inflates the layout, binds the views and sends one asynchronous request carrying that
 * id. doStuffWithResult then fills the banner, logo, name, price, address, an HTML description web
 * view, a photo list and a call button from the returned JoiningServiceInfoResponse.
 * onRequestFailed shows a toast only when the server itself answered with an error. The steps in
 * onCreate must keep their order, because views have to be bound before the response handler
 * touches them.
 */
package skyline.cyclones.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.HttpError;
import com.bumptech.glide.Glide;
import com.jczh.framework.utils.ToastMaster;
import com.jczh.framework.widget.RemoteImageView;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.adapter.PhotoListAdapter;
import skyline.cyclones.customer.api.request.AttrIdRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.JoiningServiceInfoResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.utils.Utils;
import skyline.cyclones.customer.widget.RoundImageView;

public class BusinessDetailsActivity extends NetworkActivity {

    @Bind(R.id.top_iv)
    RemoteImageView topIv;
    @Bind(R.id.logo_iv)
    RoundImageView logoIv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.address_tv)
    TextView addressTv;
    @Bind(R.id.price_tv)
    TextView priceTv;
    @Bind(R.id.price_view)
    LinearLayout priceView;
    @Bind(R.id.jianjie_tv)
    TextView jianjieTv;
    @Bind(R.id.jianli_wb)
    WebView jianli_wb;
    @Bind(R.id.zizhi_tv)
    TextView zizhiTv;
    @Bind(R.id.bootom_iv)
    RemoteImageView bootomIv;
    @Bind(R.id.call_service)
    TextView callService;
    @Bind(R.id.bootom_lv)
    ListView bootomLv;

    /**
     * Stores the id under the key "id", which requesetApi reads back.
     */
    public static void luncher(Activity activity, int id) {
        Intent mIntent = new Intent(activity, BusinessDetailsActivity.class);
        mIntent.putExtra("id", id);
        activity.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before ButterKnife.bind, since binding looks up every
        // required id in it.
        setContentView(R.layout.activity_business_details);
        ButterKnife.bind(this);
        setTitle("企业详情");
        initData();
        // Sent last, after binding, so the response handler finds every field assigned.
        requesetApi();
    }

    private void requesetApi() {
        AttrIdRequest attrRequest = new AttrIdRequest();
        // Falls back to 0 when the intent has no "id" extra, and the request is still sent with id
        // 0.
        attrRequest.setId(getIntent().getIntExtra("id", 0));
        Request request = new Request();
        request.setData(attrRequest);
        // The method code selects the server operation, and doStuffWithResult reads the reply to
        // it as a JoiningServiceInfoResponse.
        request.setMethod("705");
        asynRequest(request);
    }

    private void initData() {

    }


    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        // The unchecked cast relies on this activity sending only this one request. A reply of
        // another type would throw ClassCastException when getData's value is assigned to info.
        final Response<JoiningServiceInfoResponse> response = (Response<JoiningServiceInfoResponse>) result;
        final JoiningServiceInfoResponse info = response.getData();
        topIv.setImageUri(R.mipmap.ic_launcher, info.getBanner());
        Glide.with(this).load(info.getPortrait()).into(logoIv);
        nameTv.setText(info.getCorp());
        // R.string.prices is used as a format string, so its placeholder must fit the type of
        // getCost's value or String.format throws.
        priceTv.setText(String.format(getString(R.string.prices), info.getCost()));
        // Wraps the description in a div of class details with a fixed style block: line height
        // 1.6 for text elements, and images capped at the view's width. A viewport meta pins the
        // scale at 1.0. With a null base URL, relative links inside the description have no base
        // to resolve against.
        jianli_wb.loadDataWithBaseURL(null,
                "<head>   <style type=\"text/css\">\n        .details,.details a,.details table,.details div,.details p,.details ul,.details li,.details td,.details pre,.details dt,.details dd,.details select,.details textarea{line-height:1.6}\n        .details img{max-width:100%}\n    </style><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no, minimum-scale=1.0, maximum-scale=1.0\"></head><body><div class=\"details\">"
                + info.getDescription() + "</div></body>", "text/html", "utf-8", null);
        // Turning off the web view's own scrolling and scroll bars leaves scrolling to the
        // surrounding layout.
        jianli_wb.setScrollContainer(false);
        jianli_wb.setScrollbarFadingEnabled(false);
        jianli_wb.setVerticalScrollBarEnabled(false);
        WebSettings settings = jianli_wb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setNeedInitialFocus(false);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        // SINGLE_COLUMN combined with overview mode fits the content to the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // The adapter is built from the response's photo list on every result, so a second
        // response would replace the list rather than extend it.
        bootomLv.setAdapter(new PhotoListAdapter(this, info.getPhotos()));
        // The listener captures info, so the number dialed is the one from this response.
        callService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.callPhone(BusinessDetailsActivity.this,info.getTelephone());
            }
        });
        addressTv.setText(info.getAddress());
    }

    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        // Only errors the server responded with produce a toast; other failures show nothing
        // beyond what the superclass does. The "" prefix turns a null message into the text null
        // instead of throwing.
        if (error.isServerRespondedError()) {
            ToastMaster.shortToast("" + error.getCauseMessage());
        }
    }
}
