/*
 * Connects SearchActivity's annotated view fields to the inflated layout. bind looks up each view
 * by its id in the given source, casts it into the matching field, and routes taps on the search
 * icon to the activity's onClick. unbind clears the same fields again. bind must run after the
 * layout is set, because every lookup is required.
 */
package skyline.cyclones.customer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import skyline.cyclones.customer.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source. The quoted text names the
    // field in that error, so a layout lacking any of these seven ids fails at bind time instead
    // of leaving a null field.
    view = finder.findRequiredView(source, R.id.et_clear, "field 'etClear'");
    target.etClear = finder.castView(view, R.id.et_clear, "field 'etClear'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    // The debouncing listener collapses rapid repeated taps on the search icon into a single
    // onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_clear_et, "field 'layoutClearEt'");
    target.layoutClearEt = finder.castView(view, R.id.layout_clear_et, "field 'layoutClearEt'");
    view = finder.findRequiredView(source, R.id.search_history_lv, "field 'searchHistoryLv'");
    target.searchHistoryLv = finder.castView(view, R.id.search_history_lv, "field 'searchHistoryLv'");
    view = finder.findRequiredView(source, R.id.search_xianshi_lv, "field 'searchXianshiLv'");
    target.searchXianshiLv = finder.castView(view, R.id.search_xianshi_lv, "field 'searchXianshiLv'");
    view = finder.findRequiredView(source, R.id.search_framelayout, "field 'searchFramelayout'");
    target.searchFramelayout = finder.castView(view, R.id.search_framelayout, "field 'searchFramelayout'");
    view = finder.findRequiredView(source, R.id.clear_search_history_btn, "field 'clearSearchHistoryBtn'");
    target.clearSearchHistoryBtn = finder.castView(view, R.id.clear_search_history_btn, "field 'clearSearchHistoryBtn'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are released; the click listener stays attached to the search icon view.
    target.etClear = null;
    target.tvSearch = null;
    target.layoutClearEt = null;
    target.searchHistoryLv = null;
    target.searchXianshiLv = null;
    target.searchFramelayout = null;
    target.clearSearchHistoryBtn = null;
  }
}
