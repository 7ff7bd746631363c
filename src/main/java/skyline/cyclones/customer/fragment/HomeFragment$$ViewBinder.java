/*
 * Connects HomeFragment's annotated view fields to the views of an inflated layout and sends
 * clicks back to the fragment. bind looks up each id in the source, casts the view to the field's
 * type and stores it on the target, fifteen fields in all. Five of those views also get a click
 * listener that calls one of the fragment's two onClick methods. unbind sets the same fields back
 * to null, so bind must run on a layout before the fields are read, and unbind must run once those
 * views are finished with.
 */
package skyline.cyclones.customer.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.widget.CirclePageIndicator;
import skyline.cyclones.customer.widget.CountdownView;
import skyline.cyclones.customer.widget.LoopViewPager;
import skyline.cyclones.customer.widget.MyHorizontalScrollView;
import skyline.cyclones.customer.widget.MyScollerView;
import skyline.cyclones.customer.widget.NoScrollGridView;

public class HomeFragment$$ViewBinder<T extends skyline.cyclones.customer.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws, naming the field, when the id is not in the source. A
   * layout that drops any of these ids therefore fails during binding instead of leaving a null
   * field. The quoted text is used only in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_pager, "field 'homePager'");
    target.homePager = finder.castView(view, R.id.home_pager, "field 'homePager'");
    view = finder.findRequiredView(source, R.id.home_pager_indicator, "field 'homePagerIndicator'");
    target.homePagerIndicator = finder.castView(view, R.id.home_pager_indicator, "field 'homePagerIndicator'");
    view = finder.findRequiredView(source, R.id.cart_iv, "field 'cartIv' and method 'onClick'");
    target.cartIv = finder.castView(view, R.id.cart_iv, "field 'cartIv'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // onClick once. The view is passed on so the fragment's handler can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mark_iv, "field 'markIv' and method 'onClick'");
    target.markIv = finder.castView(view, R.id.mark_iv, "field 'markIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.cv_countdownView, "field 'cvCountdownView'");
    target.cvCountdownView = finder.castView(view, R.id.cv_countdownView, "field 'cvCountdownView'");
    view = finder.findRequiredView(source, R.id.id_gallery, "field 'idGallery'");
    target.idGallery = finder.castView(view, R.id.id_gallery, "field 'idGallery'");
    view = finder.findRequiredView(source, R.id.id_horizontalScrollView, "field 'idHorizontalScrollView'");
    target.idHorizontalScrollView = finder.castView(view, R.id.id_horizontalScrollView, "field 'idHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.pre_iv, "field 'preIv' and method 'onClick'");
    target.preIv = finder.castView(view, R.id.pre_iv, "field 'preIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.next_iv, "field 'nextIv' and method 'onClick'");
    target.nextIv = finder.castView(view, R.id.next_iv, "field 'nextIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The search text goes to the no-argument onClick instead of the shared one, because it is the
    // only view that handler serves and it needs no id check.
    view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onClick'");
    target.searchTv = finder.castView(view, R.id.search_tv, "field 'searchTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.recommand_iv, "field 'recommandIv'");
    target.recommandIv = finder.castView(view, R.id.recommand_iv, "field 'recommandIv'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.title_bar_view, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_bar_view, "field 'titleBarView'");
  }

  /**
   * Clears every field that bind set, so the fragment keeps no reference to a destroyed layout.
   * The click listeners stay on the views themselves. HomeFragment.onDestroyView reaches this
   * method through ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.homePager = null;
    target.homePagerIndicator = null;
    target.cartIv = null;
    target.markIv = null;
    target.gridView = null;
    target.cvCountdownView = null;
    target.idGallery = null;
    target.idHorizontalScrollView = null;
    target.preIv = null;
    target.nextIv = null;
    target.searchTv = null;
    target.recommandIv = null;
    target.refreshLayout = null;
    target.scrollView = null;
    target.titleBarView = null;
  }
}
