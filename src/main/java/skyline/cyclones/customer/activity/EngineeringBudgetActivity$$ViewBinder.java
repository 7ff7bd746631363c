/*
 * Binds the view with id list_lv to the activity's listLv field and fails if that view is missing
 * from the layout; unbind sets the field back to null.
 */
package skyline.cyclones.customer.activity;

import android.view.View;

import butterknife.ButterKnife;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.widget.SwipeRefreshListView;

public class EngineeringBudgetActivity$$ViewBinder<T extends EngineeringBudgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_lv, "field 'listLv'");
    target.listLv = finder.castView(view, R.id.list_lv, "field 'listLv'");
  }

  @Override public void unbind(T target) {
    target.listLv = null;
  }
}
