/*
 * Binds an OtherServiceActivity's webview, llCommit and llBuy fields from their view ids, using
 * findRequiredView, which fails with the quoted field description when a view is missing. Clicks
 * on both layouts are sent to target.onClick through DebouncingOnClickListener, and unbind sets
 * all three fields back to null.
 */
package skyline.cyclones.customer.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import skyline.cyclones.customer.R;

public class OtherServiceActivity$$ViewBinder<T extends skyline.cyclones.customer.activity.OtherServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.ll_commit, "field 'llCommit' and method 'onClick'");
    target.llCommit = finder.castView(view, R.id.ll_commit, "field 'llCommit'");
    // DebouncingOnClickListener keeps rapid repeated taps from calling onClick more than once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_buy, "field 'llBuy' and method 'onClick'");
    target.llBuy = finder.castView(view, R.id.ll_buy, "field 'llBuy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clearing the fields keeps the activity from holding references to views after unbinding.
   */
  @Override public void unbind(T target) {
    target.webview = null;
    target.llCommit = null;
    target.llBuy = null;
  }
}
