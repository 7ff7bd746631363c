/*
 * Assigns the five view fields of CaseDetailActivity from the layout by id in bind, and sets the
 * same five back to null in unbind. The activity's ButterKnife.bind in onCreate reaches bind after
 * setContentView.
 */
package skyline.cyclones.customer.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jczh.framework.widget.RemoteImageView;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.widget.RoundImageView;

public class CaseDetailActivity$$ViewBinder<T extends skyline.cyclones.customer.activity.CaseDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required, so a missing id or a view of the wrong class throws during
     * binding. The quoted field name appears in that message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_img, "field 'topImg'");
        target.topImg = finder.castView(view, R.id.top_img, "field 'topImg'");
        view = finder.findRequiredView(source, R.id.portrait_iv, "field 'portraitIv'");
        target.portraitIv = finder.castView(view, R.id.portrait_iv, "field 'portraitIv'");
        view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
        target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    }

    /**
     * Drops the view references so the activity holds none after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.topImg = null;
        target.portraitIv = null;
        target.nameTv = null;
        target.priceTv = null;
        target.webview = null;
    }
}
