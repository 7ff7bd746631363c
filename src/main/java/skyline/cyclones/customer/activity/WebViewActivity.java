package skyline.cyclones.customer.activity;

import android.os.Bundle;
import android.webkit.WebView;

import skyline.cyclones.customer.R;

/**
 * Static text pages shipped with the app: the user agreement (no extras, RegisterActivity) or the
 * legal page (extra "isFalv" = 1, MyFragment).
 */
public class WebViewActivity extends NetworkActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        WebView webView = (WebView) findViewById(R.id.web_page_wv);
        boolean isFalv = getIntent().getIntExtra("isFalv", 0) == 1;
        setTitle(isFalv ? R.string.web_legal_title : R.string.web_agreement_title);
        String html = getString(isFalv ? R.string.web_legal_html : R.string.web_agreement_html);
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
