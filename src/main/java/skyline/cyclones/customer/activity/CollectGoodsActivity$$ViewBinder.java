/*
 * Wires CollectGoodsActivity's four view fields to the views with matching ids in the inflated
 * layout, and routes taps on the retry button to the activity's onClick. bind must run after the
 * content view is set, because findRequiredView fails when an id is absent. unbind clears the same
 * four fields so the activity stops holding the views.
 */
package skyline.cyclones.customer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import skyline.cyclones.customer.R;

public class CollectGoodsActivity$$ViewBinder<T extends CollectGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_listview, "field 'swipeListview'");
    target.swipeListview = finder.castView(view, R.id.swipe_listview, "field 'swipeListview'");
    view = finder.findRequiredView(source, R.id.list_retry_btn, "field 'listRetryBtn' and method 'onClick'");
    target.listRetryBtn = finder.castView(view, R.id.list_retry_btn, "field 'listRetryBtn'");
    // The debouncing listener drops further taps until the main thread re-enables it, so a quick
    // double tap starts one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.list_error_prompt_view, "field 'listErrorPromptView'");
    target.listErrorPromptView = finder.castView(view, R.id.list_error_prompt_view, "field 'listErrorPromptView'");
    view = finder.findRequiredView(source, R.id.loading_fail, "field 'loadingFail'");
    target.loadingFail = finder.castView(view, R.id.loading_fail, "field 'loadingFail'");
  }

  @Override public void unbind(T target) {
    target.swipeListview = null;
    target.listRetryBtn = null;
    target.listErrorPromptView = null;
    target.loadingFail = null;
  }
}
