/*
 * Binds the fragment's now_buy_v view to nowBuyTv and its no_data_view layout to no_data_view,
 * failing if either id is missing, and sends debounced clicks on now_buy_v to target.onClick().
 * unbind nulls both fields again.
 */
package skyline.cyclones.customer.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import skyline.cyclones.customer.R;

public class NoPayOrderFragment$$ViewBinder<T extends NoPayOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.now_buy_v, "field 'nowBuyTv' and method 'onClick'");
    target.nowBuyTv = finder.castView(view, R.id.now_buy_v, "field 'nowBuyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.no_data_view, "field 'no_data_view'");
    target.no_data_view = finder.castView(view, R.id.no_data_view, "field 'no_data_view'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the fragment's onDestroyView, so the fragment keeps no
    // references to the destroyed views.
    target.nowBuyTv = null;
    target.no_data_view = null;
  }
}
