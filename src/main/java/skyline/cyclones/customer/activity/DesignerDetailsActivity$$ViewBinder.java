/*
 * Binds the four views that DesignerDetailsActivity marks with view annotations, wires their
 * clicks, and clears those fields again on unbind. bind looks up each required view in the source,
 * casts it into the target's field, and attaches a debouncing click listener. The two layout rows
 * pass the clicked view to onClick(View), while the buy button calls the no-argument onClick.
 */
package skyline.cyclones.customer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import skyline.cyclones.customer.R;

public class DesignerDetailsActivity$$ViewBinder<T extends DesignerDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description string when the id is absent from the source,
    // so a layout without ll_commit stops binding here.
    view = finder.findRequiredView(source, R.id.ll_commit, "field 'llCommit' and method 'onClick'");
    target.llCommit = finder.castView(view, R.id.ll_commit, "field 'llCommit'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_buy, "field 'llBuy' and method 'onClick'");
    target.llBuy = finder.castView(view, R.id.ll_buy, "field 'llBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list gets no click handler, so only its field is set.
    view = finder.findRequiredView(source, R.id.swipe_listview, "field 'swipeListview'");
    target.swipeListview = finder.castView(view, R.id.swipe_listview, "field 'swipeListview'");
    view = finder.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onClick'");
    target.buyBtn = finder.castView(view, R.id.buy_btn, "field 'buyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Calls the no-argument overload, which opens the purchase dialog, instead of
        // onClick(View).
        target.onClick();
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.llCommit = null;
    target.llBuy = null;
    target.swipeListview = null;
    target.buyBtn = null;
  }
}
