/*
 * Binds the eight annotated views of EngineerBudgetDetailsActivity from its layout and clears them
 * again on unbind. Each view is looked up as required and cast to its field's type, and none of
 * them gets a click listener.
 */
package skyline.cyclones.customer.activity;

import android.view.View;

import butterknife.ButterKnife;

import skyline.cyclones.customer.R;

public class EngineerBudgetDetailsActivity$$ViewBinder<T extends EngineerBudgetDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id stops binding with an error that names the field, so the layout must contain
    // all eight ids.
    view = finder.findRequiredView(source, R.id.desiger_iv, "field 'desigerIv'");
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
    view = finder.findRequiredView(source, R.id.relayout, "field 'relayout'");
    target.relayout = finder.castView(view, R.id.relayout, "field 'relayout'");
  }

  /**
   * unbind only nulls the fields; this binder sets no listeners, so there is nothing else to undo.
   */
  @Override public void unbind(T target) {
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
