/*
 * Connects each view field of BusinessDetailsActivity to its view in the layout, and clears those
 * fields again. bind looks up every id through the ButterKnife Finder on the given source and
 * casts the view to the field's declared type. unbind sets the same twelve fields back to null.
 * The activity's ButterKnife.bind(this) call in onCreate reaches bind, so setContentView has to
 * run before it or the lookups find nothing.
 */
package skyline.cyclones.customer.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jczh.framework.widget.RemoteImageView;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.widget.RoundImageView;

public class BusinessDetailsActivity$$ViewBinder<T extends skyline.cyclones.customer.activity.BusinessDetailsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when an id is absent from source, so a layout that drops any of
        // these ids fails at bind time rather than leaving a null field. The quoted string names
        // the field in that error message.
        View view;
        view = finder.findRequiredView(source, R.id.top_iv, "field 'topIv'");
        // castView casts to the target field's type, so the view's class in the layout must match
        // the declaration. A mismatch also fails here, reported with the same field description.
        target.topIv = finder.castView(view, R.id.top_iv, "field 'topIv'");
        view = finder.findRequiredView(source, R.id.logo_iv, "field 'logoIv'");
        target.logoIv = finder.castView(view, R.id.logo_iv, "field 'logoIv'");
        view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
        target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
        view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
        target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
        view = finder.findRequiredView(source, R.id.price_view, "field 'priceView'");
        target.priceView = finder.castView(view, R.id.price_view, "field 'priceView'");
        view = finder.findRequiredView(source, R.id.jianjie_tv, "field 'jianjieTv'");
        target.jianjieTv = finder.castView(view, R.id.jianjie_tv, "field 'jianjieTv'");
        // The description repeats the field name exactly as declared, underscore included, so
        // error messages point at the right field.
        view = finder.findRequiredView(source, R.id.jianli_wb, "field 'jianli_wb'");
        target.jianli_wb = finder.castView(view, R.id.jianli_wb, "field 'jianli_wb'");
        view = finder.findRequiredView(source, R.id.zizhi_tv, "field 'zizhiTv'");
        target.zizhiTv = finder.castView(view, R.id.zizhi_tv, "field 'zizhiTv'");
        view = finder.findRequiredView(source, R.id.bootom_iv, "field 'bootomIv'");
        target.bootomIv = finder.castView(view, R.id.bootom_iv, "field 'bootomIv'");
        view = finder.findRequiredView(source, R.id.call_service, "field 'callService'");
        target.callService = finder.castView(view, R.id.call_service, "field 'callService'");
        view = finder.findRequiredView(source, R.id.bootom_lv, "field 'bootomLv'");
        target.bootomLv = finder.castView(view, R.id.bootom_lv, "field 'bootomLv'");
    }

    /**
     * Nulls the same fields that bind assigned, so the activity no longer holds its views. Any
     * later access to them from the activity's callbacks would see null.
     */
    @Override
    public void unbind(T target) {
        target.topIv = null;
        target.logoIv = null;
        target.nameTv = null;
        target.addressTv = null;
        target.priceTv = null;
        target.priceView = null;
        target.jianjieTv = null;
        target.jianli_wb = null;
        target.zizhiTv = null;
        target.bootomIv = null;
        target.callService = null;
        target.bootomLv = null;
    }
}
