/*
 * Connects MyFragment's annotated TextView fields to the views of an inflated layout and sends
 * taps on ten of them to the fragment's single onClick method. bind looks up each view by resource
 * id in the given source, casts it into the matching field and, for every view except img_bar,
 * attaches a debouncing listener that forwards the tapped view. unbind is the counterpart for when
 * the views go away: it clears the eleven fields but leaves the listeners on the views.
 */
package skyline.cyclones.customer.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import skyline.cyclones.customer.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if the source lacks one of these ids, findRequiredView fails and the
   * quoted description names the field and method that could not be bound. A layout edit that
   * drops an id therefore breaks binding instead of leaving a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // img_bar is bound as a field only and gets no click listener, so onClick never receives its
    // id.
    view = finder.findRequiredView(source, R.id.img_bar, "field 'imgBar'");
    target.imgBar = finder.castView(view, R.id.img_bar, "field 'imgBar'");
    view = finder.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onClick'");
    target.loginTv = finder.castView(view, R.id.login_tv, "field 'loginTv'");
    // Every listener forwards to the same target.onClick, which tells the views apart by
    // view.getId(). The debouncing listener lets a rapid double tap through only once, and target
    // is final so these anonymous classes can capture it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.check_order_tv, "field 'checkOrderTv' and method 'onClick'");
    // Same pattern as login_tv: castView checks the view against the field's declared type,
    // TextView here, and the listener follows.
    target.checkOrderTv = finder.castView(view, R.id.check_order_tv, "field 'checkOrderTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.creat_order_tv, "field 'creatOrderTv' and method 'onClick'");
    target.creatOrderTv = finder.castView(view, R.id.creat_order_tv, "field 'creatOrderTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.receive_order_tv, "field 'receiveOrderTv' and method 'onClick'");
    target.receiveOrderTv = finder.castView(view, R.id.receive_order_tv, "field 'receiveOrderTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.finish_order_tv, "field 'finishOrderTv' and method 'onClick'");
    target.finishOrderTv = finder.castView(view, R.id.finish_order_tv, "field 'finishOrderTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'onClick'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_collection, "field 'myCollection' and method 'onClick'");
    target.myCollection = finder.castView(view, R.id.my_collection, "field 'myCollection'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.about_tv, "field 'aboutTv' and method 'onClick'");
    target.aboutTv = finder.castView(view, R.id.about_tv, "field 'aboutTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.feedback_tv, "field 'feedbackTv' and method 'onClick'");
    target.feedbackTv = finder.castView(view, R.id.feedback_tv, "field 'feedbackTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.system_setting_tv, "field 'systemSettingTv' and method 'onClick'");
    target.systemSettingTv = finder.castView(view, R.id.system_setting_tv, "field 'systemSettingTv'");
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
   * Nulls exactly the eleven fields assigned in bind, so the fragment keeps no bound view
   * references after its view is destroyed. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.imgBar = null;
    target.loginTv = null;
    target.checkOrderTv = null;
    target.creatOrderTv = null;
    target.receiveOrderTv = null;
    target.finishOrderTv = null;
    target.addressTv = null;
    target.myCollection = null;
    target.aboutTv = null;
    target.feedbackTv = null;
    target.systemSettingTv = null;
  }
}
