/*
 * Finds the designer list and the filter panel container by id and assigns them to listLv and
 * llContent, failing if either view is missing; unbind nulls both fields.
 */
package skyline.cyclones.customer.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.widget.SwipeRefreshListView;

public class FindDesignerActivity$$ViewBinder<T extends FindDesignerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_lv, "field 'listLv'");
    target.listLv = finder.castView(view, R.id.list_lv, "field 'listLv'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  /**
   * Only these two bound fields are cleared; the views the activity looks up itself with
   * findViewById are left alone.
   */
  @Override public void unbind(T target) {
    target.listLv = null;
    target.llContent = null;
  }
}
