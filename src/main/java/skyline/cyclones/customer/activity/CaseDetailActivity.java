/*
 * Shows one case's details. onCreate inflates the layout, binds the views and sends a single
 * asynchronous request with the id taken from the launching intent. doStuffWithResult then fills
 * the cover image, designer portrait, name, cost and an HTML content web view from the
 * CaseDetailResponse. onRequestFailed shows a toast only for errors the server responded with.
 */
package skyline.cyclones.customer.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import skyline.cyclones.customer.api.request.AttrIdRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.CaseDetailResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.widget.RoundImageView;

public class CaseDetailActivity extends NetworkActivity {

    @Bind(R.id.top_img)
    RemoteImageView topImg;
    @Bind(R.id.portrait_iv)
    RoundImageView portraitIv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.price_tv)
    TextView priceTv;
    @Bind(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_detail);
        ButterKnife.bind(this);
        setTitle("案例详情");
        // Sent only after binding, so the fields are set before the response arrives.
        requestApi();
    }

    private void requestApi() {
        AttrIdRequest mAttrIdRequest = new AttrIdRequest();
        // Uses 0 when the launching intent carries no "id" extra, so the caller must put the id
        // under that exact key.
        mAttrIdRequest.setId(getIntent().getIntExtra("id", 0));
        Request request = new Request();
        request.setData(mAttrIdRequest);
        // The method code selects the server operation whose reply is read as a
        // CaseDetailResponse.
        request.setMethod("703");
        asynRequest(request);
    }


    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        // The unchecked cast assumes the only request this activity sends is the one above.
        final Response<CaseDetailResponse> response = (Response<CaseDetailResponse>) result;
        final CaseDetailResponse caseDetail = response.getData();
        // The response has two nested parts: getInfo supplies the cover and content, and
        // getMechanic the avatar, contact and cost. Either part being null throws here.
        topImg.setImageUri(R.mipmap.ic_launcher, caseDetail.getInfo().getCovers());
        Glide.with(this).load(caseDetail.getMechanic().getAvatar()).into(portraitIv);
        nameTv.setText("设计师：" + caseDetail.getMechanic().getContact());
        // The cost is appended as is, so a value of 120 shows as 设计费用：120元/㎡.
        priceTv.setText("设计费用：" + caseDetail.getMechanic().getCost() + "元/㎡");

        // Wraps the content in a styled details div with 1.6 line height, images no wider than the
        // view, and the viewport fixed at scale 1.0. With a null base URL, relative links have no
        // base.
        webview.loadDataWithBaseURL(null,
                "<head>   <style type=\"text/css\">\n        .details,.details a,.details table,.details div,.details p,.details ul,.details li,.details td,.details pre,.details dt,.details dd,.details select,.details textarea{line-height:1.6}\n        .details img{max-width:100%}\n    </style><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no, minimum-scale=1.0, maximum-scale=1.0\"></head><body><div class=\"details\">"
                + caseDetail.getInfo().getContent() + "</div></body>", "text/html", "utf-8", null);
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

    }

    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        // A null cause message displays as the text null because of the "" prefix.
        if (error.isServerRespondedError()) {
            ToastMaster.shortToast("" + error.getCauseMessage());
        }
    }
}
