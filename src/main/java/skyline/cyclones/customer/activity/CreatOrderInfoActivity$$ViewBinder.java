/*
 * Connects each widget field of CreatOrderInfoActivity to its view in the given source and sends
 * taps on the pay and cancel buttons to the activity's onClick. bind looks up every id in a fixed
 * order, casts the view to the field's type and stores it on the target. unbind clears the same
 * sixteen fields, so the pair must be called bind first, then unbind.
 */
package skyline.cyclones.customer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import skyline.cyclones.customer.R;

public class CreatOrderInfoActivity$$ViewBinder<T extends skyline.cyclones.customer.activity.CreatOrderInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here instead
   * of leaving a null field. The quoted text names the field and is used only to describe that
   * failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the listeners below attach to whichever view it holds
    // at that moment.
    View view;
    view = finder.findRequiredView(source, R.id.heji, "field 'heji'");
    target.heji = finder.castView(view, R.id.heji, "field 'heji'");
    view = finder.findRequiredView(source, R.id.comes_text, "field 'comesText'");
    target.comesText = finder.castView(view, R.id.comes_text, "field 'comesText'");
    // pay_btn is both stored as a field and given a click listener, so its lookup description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onClick'");
    target.payBtn = finder.castView(view, R.id.pay_btn, "field 'payBtn'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before it has re-enabled
    // itself, so a fast double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
    // Both buttons forward to the same onClick, and the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.bottomView = finder.castView(view, R.id.bottom_view, "field 'bottomView'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.link_man, "field 'linkMan'");
    target.linkMan = finder.castView(view, R.id.link_man, "field 'linkMan'");
    view = finder.findRequiredView(source, R.id.link_phone, "field 'linkPhone'");
    target.linkPhone = finder.castView(view, R.id.link_phone, "field 'linkPhone'");
    view = finder.findRequiredView(source, R.id.link_address, "field 'linkAddress'");
    target.linkAddress = finder.castView(view, R.id.link_address, "field 'linkAddress'");
    view = finder.findRequiredView(source, R.id.address_view, "field 'addressView'");
    target.addressView = finder.castView(view, R.id.address_view, "field 'addressView'");
    view = finder.findRequiredView(source, R.id.cart_listview, "field 'cartListview'");
    target.cartListview = finder.castView(view, R.id.cart_listview, "field 'cartListview'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.order_state_tv, "field 'orderStateTv'");
    target.orderStateTv = finder.castView(view, R.id.order_state_tv, "field 'orderStateTv'");
    view = finder.findRequiredView(source, R.id.order_no_tv, "field 'orderNoTv'");
    target.orderNoTv = finder.castView(view, R.id.order_no_tv, "field 'orderNoTv'");
    view = finder.findRequiredView(source, R.id.order_time_tv, "field 'orderTimeTv'");
    target.orderTimeTv = finder.castView(view, R.id.order_time_tv, "field 'orderTimeTv'");
    view = finder.findRequiredView(source, R.id.pay_type_tv, "field 'payTypeTv'");
    target.payTypeTv = finder.castView(view, R.id.pay_type_tv, "field 'payTypeTv'");
  }

  /**
   * Only the fields are nulled. The click listeners set in bind stay on the views, which still
   * hold the target through them.
   */
  @Override public void unbind(T target) {
    target.heji = null;
    target.comesText = null;
    target.payBtn = null;
    target.cancelBtn = null;
    target.bottomView = null;
    target.address = null;
    target.linkMan = null;
    target.linkPhone = null;
    target.linkAddress = null;
    target.addressView = null;
    target.cartListview = null;
    target.tvTotal = null;
    target.orderStateTv = null;
    target.orderNoTv = null;
    target.orderTimeTv = null;
    target.payTypeTv = null;
  }
}
