/*
 * Invite screen: onCreate inflates the layout, lets ButterKnife fill the annotated fields, and
 * then loads the session's QR string as a URL into a WebView. A WebViewClient keeps later
 * navigation inside that WebView. The four share views send their taps to onClick, which branches
 * on the view id.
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

public class InvitePartnersActivity extends NetworkActivity  {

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
    private WebView invite_wb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_partners);
        // Must follow setContentView, because the binder looks the annotated views up in the
        // inflated layout.
        ButterKnife.bind(this);
        invite_wb = (WebView) findViewById(R.id.invite_wb);
        setTitle(R.string.invite_partners);
        // Concatenating with "" turns a null from getQrc into the text "null" instead of passing
        // null to loadUrl.
        invite_wb.loadUrl(""+Session.getInstance().getQrc());
        // Loading the url in the same view and returning true keeps link taps inside this WebView
        // instead of handing them to another app.
        invite_wb.setWebViewClient(new WebViewClient(){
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
     * Starts this screen from the given activity with an explicit intent that carries no extras.
     */
    public static void luncher(Activity activity) {
        Intent mIntent = new Intent(activity, InvitePartnersActivity.class);
        activity.startActivity(mIntent);
    }

    @Override
    @OnClick({R.id.qq, R.id.weixin, R.id.qqzone, R.id.pyq})
    public void onClick(View view) {
        // Each case id matches one listed in @OnClick, so a tap on any of the four share views
        // lands in one of these branches.
        switch (view.getId()) {
            case R.id.qq:
                break;
            case R.id.weixin:
                break;
            case R.id.qqzone:
                break;
            case R.id.pyq:
                break;
        }
    }
}
