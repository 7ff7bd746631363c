/*
 * Wires MyTuiGuangActivity's views when ButterKnife.bind is called on it. bind finds each view by
 * id in the source and casts it into the target field of the same name. It also gives the four
 * share labels a click listener that forwards to the activity's onClick(View). unbind only drops
 * the seven field references.
 */
package skyline.cyclones.customer.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jczh.framework.widget.RemoteImageView;

import skyline.cyclones.customer.R;

public class MyTuiGuangActivity$$ViewBinder<T extends skyline.cyclones.customer.activity.MyTuiGuangActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // When the layout has no such id, findRequiredView fails with an error quoting this
    // description, so every bound id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.left_rb, "field 'leftRb'");
    target.leftRb = finder.castView(view, R.id.left_rb, "field 'leftRb'");
    view = finder.findRequiredView(source, R.id.right_rb, "field 'rightRb'");
    target.rightRb = finder.castView(view, R.id.right_rb, "field 'rightRb'");
    view = finder.findRequiredView(source, R.id.zxing_iv, "field 'zxingIv'");
    target.zxingIv = finder.castView(view, R.id.zxing_iv, "field 'zxingIv'");
    // The description names both the field and the method, so a missing view is reported for both
    // uses.
    view = finder.findRequiredView(source, R.id.qq, "field 'qq' and method 'onClick'");
    target.qq = finder.castView(view, R.id.qq, "field 'qq'");
    // A debouncing listener lets only one of several rapid taps through, so a double tap on a
    // share label reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onClick can tell the four labels apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weixin, "field 'weixin' and method 'onClick'");
    target.weixin = finder.castView(view, R.id.weixin, "field 'weixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qqzone, "field 'qqzone' and method 'onClick'");
    target.qqzone = finder.castView(view, R.id.qqzone, "field 'qqzone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pyq, "field 'pyq' and method 'onClick'");
    target.pyq = finder.castView(view, R.id.pyq, "field 'pyq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields keeps the activity from holding views after unbinding, but the click
    // listeners stay on the views.
    target.leftRb = null;
    target.rightRb = null;
    target.zxingIv = null;
    target.qq = null;
    target.weixin = null;
    target.qqzone = null;
    target.pyq = null;
  }
}
