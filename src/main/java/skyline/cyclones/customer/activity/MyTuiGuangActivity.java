/*
 * Referral screen: it inflates its layout, binds its annotated views and opens a web page in a
 * WebView whose path ends with the session's open id. Links tapped inside the page load in the
 * same WebView. The share labels route taps to onClick, which branches on the view id.
 */
package skyline.cyclones.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jczh.framework.widget.RemoteImageView;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.common.Session;

public class MyTuiGuangActivity extends NetworkActivity {
    private WebView invite_wb;

    @Bind(R.id.left_rb)
    RadioButton leftRb;
    @Bind(R.id.right_rb)
    RadioButton rightRb;

    @Bind(R.id.zxing_iv)
    RemoteImageView zxingIv;

    @Bind(R.id.qq)
    TextView qq;
    @Bind(R.id.weixin)
    TextView weixin;
    @Bind(R.id.qqzone)
    TextView qqzone;
    @Bind(R.id.pyq)
    TextView pyq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_partners);
        // Binding must follow setContentView, because the binder looks the views up in the layout
        // that was just inflated.
        ButterKnife.bind(this);
        invite_wb = (WebView) findViewById(R.id.invite_wb);
        setTitle("我的推广");
        invite_wb.loadUrl("https://www.shop.example/app/auth/jump/" + Session.getInstance().getOpenId());
        invite_wb.setWebViewClient(new WebViewClient() {

            // Loading the URL in the same view and returning true keeps navigation inside this
            // WebView instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);

                return true;

            }

        });

    }

    private void initData() {
        zxingIv.setImageUri(R.mipmap.ic_launcher, Session.getInstance().getQrc());

    }

    /**
     * Starts the screen with a bare intent that carries no extras.
     */
    public static void luncher(Activity activity) {
        Intent mIntent = new Intent(activity, MyTuiGuangActivity.class);
        activity.startActivity(mIntent);
    }

    @Override
    @OnClick({R.id.qq, R.id.weixin, R.id.qqzone, R.id.pyq})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_rb:
                break;
            case R.id.right_rb:
                break;

            case R.id.qq:
                break;
            case R.id.weixin:
                break;

        }
    }


}
