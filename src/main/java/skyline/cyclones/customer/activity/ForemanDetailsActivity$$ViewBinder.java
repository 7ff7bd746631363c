/*
 * Generated-style ButterKnife binder that looks up eight views by id in the source and assigns
 * them to ForemanDetailsActivity's package-private fields. Each lookup is followed by a cast to
 * the field's declared type. bind must run before the activity reads any field. unbind clears the
 * same eight fields in the same order.
 */
package skyline.cyclones.customer.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jczh.framework.widget.RemoteImageView;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.widget.TagCloudView;

public class ForemanDetailsActivity$$ViewBinder<T extends ForemanDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception if no view with this id exists in source; the
        // quoted field description only goes into that error message.
        view = finder.findRequiredView(source, R.id.desiger_iv, "field 'desigerIv'");
        // castView converts the found view to the field's type (RemoteImageView here), so a layout
        // element of a different class fails at bind time rather than at first use.
        target.desigerIv = finder.castView(view, R.id.desiger_iv, "field 'desigerIv'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.service_num_tx, "field 'serviceNumTx'");
        target.serviceNumTx = finder.castView(view, R.id.service_num_tx, "field 'serviceNumTx'");
        view = finder.findRequiredView(source, R.id.tag_view, "field 'tagView'");
        target.tagView = finder.castView(view, R.id.tag_view, "field 'tagView'");
        view = finder.findRequiredView(source, R.id.price_tx, "field 'priceTx'");
        target.priceTx = finder.castView(view, R.id.price_tx, "field 'priceTx'");
        view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
        target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
        view = finder.findRequiredView(source, R.id.zizhi_tv, "field 'zizhiTv'");
        target.zizhiTv = finder.castView(view, R.id.zizhi_tv, "field 'zizhiTv'");
        // The find-then-cast pattern repeats for every field, reusing the single view local; an id
        // missing from the layout stops binding at that point, leaving the later fields null.
        view = finder.findRequiredView(source, R.id.relayout, "field 'relayout'");
        target.relayout = finder.castView(view, R.id.relayout, "field 'relayout'");
    }

    @Override
    public void unbind(T target) {
        // Setting every bound field to null drops the activity's references to its views once
        // unbinding is requested.
        target.desigerIv = null;
        target.title = null;
        target.serviceNumTx = null;
        target.tagView = null;
        target.priceTx = null;
        target.priceTv = null;
        target.zizhiTv = null;
        target.relayout = null;
    }
}
