/*
 * Connects ConfirmActivity's view fields to the views in its layout and sends clicks on five of
 * those views to its onClick. bind finds each view by its resource id through the Finder, casts it
 * to the field's declared type and stores it on the target. Where a view also has a click handler,
 * the same found view gets a listener. unbind only clears the fields, so after it every bound
 * field is null. Each quoted string names the field or method and appears in the error raised when
 * a view is missing or has the wrong type.
 */
package skyline.cyclones.customer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.widget.ListViewForScrollView;

public class ConfirmActivity$$ViewBinder<T extends ConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order, keeping each found view in the shared local only until it
   * is cast and assigned. If the layout lacks any of these twenty ids, findRequiredView throws at
   * that id and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.heji, "field 'heji'");
    target.heji = finder.castView(view, R.id.heji, "field 'heji'");
    view = finder.findRequiredView(source, R.id.comes_text, "field 'comesText'");
    target.comesText = finder.castView(view, R.id.comes_text, "field 'comesText'");
    // The listener goes on the same view instance that the field holds, right after the cast.
    // balanceBtn, addressTv, addressView, delBtn and couponTv are the five views set up this way.
    view = finder.findRequiredView(source, R.id.balance_btn, "field 'balanceBtn' and method 'onClick'");
    target.balanceBtn = finder.castView(view, R.id.balance_btn, "field 'balanceBtn'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has run its reset after the first one, so a quick double tap reaches onClick once. The
    // clicked view is passed on so onClick can tell the five sources apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.bottomView = finder.castView(view, R.id.bottom_view, "field 'bottomView'");
    view = finder.findRequiredView(source, R.id.address, "field 'addressTv' and method 'onClick'");
    target.addressTv = finder.castView(view, R.id.address, "field 'addressTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.link_man, "field 'linkMan'");
    target.linkMan = finder.castView(view, R.id.link_man, "field 'linkMan'");
    view = finder.findRequiredView(source, R.id.link_phone, "field 'linkPhone'");
    target.linkPhone = finder.castView(view, R.id.link_phone, "field 'linkPhone'");
    view = finder.findRequiredView(source, R.id.link_address, "field 'linkAddress'");
    target.linkAddress = finder.castView(view, R.id.link_address, "field 'linkAddress'");
    view = finder.findRequiredView(source, R.id.address_view, "field 'addressView' and method 'onClick'");
    target.addressView = finder.castView(view, R.id.address_view, "field 'addressView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cart_listview, "field 'cartListview'");
    target.cartListview = finder.castView(view, R.id.cart_listview, "field 'cartListview'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.pay_way_tv, "field 'payWayTv'");
    target.payWayTv = finder.castView(view, R.id.pay_way_tv, "field 'payWayTv'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'");
    target.tvMark = finder.castView(view, R.id.tv_mark, "field 'tvMark'");
    view = finder.findRequiredView(source, R.id.del_btn, "field 'delBtn' and method 'onClick'");
    target.delBtn = finder.castView(view, R.id.del_btn, "field 'delBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.jiesuan_shuoming_tv, "field 'jiesuanShuomingTv'");
    target.jiesuanShuomingTv = finder.castView(view, R.id.jiesuan_shuoming_tv, "field 'jiesuanShuomingTv'");
    view = finder.findRequiredView(source, R.id.pay_way, "field 'payWay'");
    target.payWay = finder.castView(view, R.id.pay_way, "field 'payWay'");
    view = finder.findRequiredView(source, R.id.coupon_tv, "field 'couponTv' and method 'onClick'");
    target.couponTv = finder.castView(view, R.id.coupon_tv, "field 'couponTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_coupon_layout, "field 'myCouponLayout'");
    target.myCouponLayout = finder.castView(view, R.id.my_coupon_layout, "field 'myCouponLayout'");
    view = finder.findRequiredView(source, R.id.call_service_tv, "field 'callServiceTv'");
    target.callServiceTv = finder.castView(view, R.id.call_service_tv, "field 'callServiceTv'");
  }

  /**
   * Sets each bound field back to null so the activity no longer holds its views. The click
   * listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.heji = null;
    target.comesText = null;
    target.balanceBtn = null;
    target.bottomView = null;
    target.addressTv = null;
    target.linkMan = null;
    target.linkPhone = null;
    target.linkAddress = null;
    target.addressView = null;
    target.cartListview = null;
    target.tvTotal = null;
    target.payWayTv = null;
    target.tvPrice = null;
    target.tvMark = null;
    target.delBtn = null;
    target.jiesuanShuomingTv = null;
    target.payWay = null;
    target.couponTv = null;
    target.myCouponLayout = null;
    target.callServiceTv = null;
  }
}
