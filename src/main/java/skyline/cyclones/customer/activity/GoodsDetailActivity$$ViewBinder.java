/*
 * Connects GoodsDetailActivity's annotated view fields and its click handler to the inflated
 * layout. It is used when the activity calls ButterKnife.bind(this). bind finds each required view
 * by id in source through the Finder, casts it to the field's declared type and stores it on the
 * target. The buy_tv and addcar_tv views also get click listeners that forward to target.onClick.
 * unbind clears the same nineteen fields, so the target stops holding view references. bind must
 * run after the layout is set, because any missing id makes the lookup fail.
 */
package skyline.cyclones.customer.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.widget.CirclePageIndicator;
import skyline.cyclones.customer.widget.ListViewForScrollView;
import skyline.cyclones.customer.widget.LoopViewPager;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls follows one pattern. findRequiredView throws with the quoted description
    // if the id is absent from the layout. castView then checks the view against the field's type.
    // A layout change that drops or retypes a view therefore fails here, not later through a null
    // or wrong-typed field.
    view = finder.findRequiredView(source, R.id.home_pager, "field 'homePager'");
    target.homePager = finder.castView(view, R.id.home_pager, "field 'homePager'");
    view = finder.findRequiredView(source, R.id.home_pager_indicator, "field 'homePagerIndicator'");
    target.homePagerIndicator = finder.castView(view, R.id.home_pager_indicator, "field 'homePagerIndicator'");
    view = finder.findRequiredView(source, R.id.viewpager_rl, "field 'viewpagerRl'");
    target.viewpagerRl = finder.castView(view, R.id.viewpager_rl, "field 'viewpagerRl'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.price_tx, "field 'priceTx'");
    target.priceTx = finder.castView(view, R.id.price_tx, "field 'priceTx'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.price_layout, "field 'priceLayout'");
    target.priceLayout = finder.castView(view, R.id.price_layout, "field 'priceLayout'");
    view = finder.findRequiredView(source, R.id.stock_tx, "field 'stockTx'");
    target.stockTx = finder.castView(view, R.id.stock_tx, "field 'stockTx'");
    view = finder.findRequiredView(source, R.id.collection_tv, "field 'collectionTv'");
    target.collectionTv = finder.castView(view, R.id.collection_tv, "field 'collectionTv'");
    // No cast is needed because the field is declared as plain View, so the found view is assigned
    // directly; the view field below works the same way.
    view = finder.findRequiredView(source, R.id.fenge_line, "field 'fengeLine'");
    target.fengeLine = view;
    view = finder.findRequiredView(source, R.id.sku_list, "field 'skuList'");
    target.skuList = finder.castView(view, R.id.sku_list, "field 'skuList'");
    view = finder.findRequiredView(source, R.id.zizhi_tv, "field 'zizhiTv'");
    target.zizhiTv = finder.castView(view, R.id.zizhi_tv, "field 'zizhiTv'");
    view = finder.findRequiredView(source, R.id.relayout, "field 'relayout'");
    target.relayout = finder.castView(view, R.id.relayout, "field 'relayout'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.call_service, "field 'callService'");
    target.callService = finder.castView(view, R.id.call_service, "field 'callService'");
    // The description names both the field and the method because this one lookup serves the buyTv
    // binding and the onClick handler.
    view = finder.findRequiredView(source, R.id.buy_tv, "field 'buyTv' and method 'onClick'");
    target.buyTv = finder.castView(view, R.id.buy_tv, "field 'buyTv'");
    // DebouncingOnClickListener swallows rapid repeat taps, so one tap gives one onClick call. The
    // activity then branches on the view's id to tell buy from add-to-cart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addcar_tv, "field 'addcarTv' and method 'onClick'");
    target.addcarTv = finder.castView(view, R.id.addcar_tv, "field 'addcarTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.old_price_tv, "field 'oldPriceTv'");
    target.oldPriceTv = finder.castView(view, R.id.old_price_tv, "field 'oldPriceTv'");
  }

  @Override public void unbind(T target) {
    // Every field set in bind is reset here in the same order. A field added to bind without a
    // matching line here would keep its view alive after unbind.
    target.homePager = null;
    target.homePagerIndicator = null;
    target.viewpagerRl = null;
    target.title = null;
    target.priceTx = null;
    target.priceTv = null;
    target.priceLayout = null;
    target.stockTx = null;
    target.collectionTv = null;
    target.fengeLine = null;
    target.skuList = null;
    target.zizhiTv = null;
    target.relayout = null;
    target.webview = null;
    target.view = null;
    target.callService = null;
    target.buyTv = null;
    target.addcarTv = null;
    target.oldPriceTv = null;
  }
}
