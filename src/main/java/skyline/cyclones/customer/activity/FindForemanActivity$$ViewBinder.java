/*
 * Copies the views with ids list_lv and ll_content from the inflated layout into
 * FindForemanActivity's listLv and llContent fields when ButterKnife.bind runs, and fails if
 * either view is absent. unbind sets both fields back to null, so the activity keeps no reference
 * to them afterwards.
 */
package skyline.cyclones.customer.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.widget.SwipeRefreshListView;

public class FindForemanActivity$$ViewBinder<T extends FindForemanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_lv, "field 'listLv'");
    target.listLv = finder.castView(view, R.id.list_lv, "field 'listLv'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  @Override
  public void unbind(T target) {
    target.listLv = null;
    target.llContent = null;
  }
}
