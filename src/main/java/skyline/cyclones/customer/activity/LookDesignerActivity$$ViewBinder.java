/*
 * Binds the list_lv view of a LookDesignerActivity to listLv during bind and clears the field
 * during unbind; bind fails if the layout lacks that id.
 */
package skyline.cyclones.customer.activity;

import android.view.View;

import butterknife.ButterKnife;

import skyline.cyclones.customer.R;

public class LookDesignerActivity$$ViewBinder<T extends LookDesignerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_lv, "field 'listLv'");
    target.listLv = finder.castView(view, R.id.list_lv, "field 'listLv'");
  }

  @Override public void unbind(T target) {
    target.listLv = null;
  }
}
