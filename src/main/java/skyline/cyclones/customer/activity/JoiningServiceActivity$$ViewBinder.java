/*
 * Binds the common_list view of a JoiningServiceActivity to commonList during bind and clears the
 * field during unbind; bind fails if the layout lacks that id.
 */
package skyline.cyclones.customer.activity;

import android.view.View;

import butterknife.ButterKnife;

import skyline.cyclones.customer.R;

public class JoiningServiceActivity$$ViewBinder<T extends JoiningServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_list, "field 'commonList'");
    target.commonList = finder.castView(view, R.id.common_list, "field 'commonList'");
  }

  @Override public void unbind(T target) {
    target.commonList = null;
  }
}
