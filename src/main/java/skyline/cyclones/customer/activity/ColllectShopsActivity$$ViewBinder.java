/*
 * Looks up the required swipe_listview view in the bound source and stores it in
 * ColllectShopsActivity's swipeListview field; unbind sets that field back to null.
 */
package skyline.cyclones.customer.activity;

import android.view.View;

import butterknife.ButterKnife;

import skyline.cyclones.customer.R;

public class ColllectShopsActivity$$ViewBinder<T extends ColllectShopsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_listview, "field 'swipeListview'");
    target.swipeListview = finder.castView(view, R.id.swipe_listview, "field 'swipeListview'");
  }

  @Override public void unbind(T target) {
    target.swipeListview = null;
  }
}
