/*
 * Assigns the feedback screen's contact field, send button and root layout to the activity by view
 * id, and sends each send-button click to the activity's onClick. Unbind clears all three fields.
 */
package skyline.cyclones.customer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import skyline.cyclones.customer.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_contact, "field 'etContact'");
    target.etContact = finder.castView(view, R.id.et_contact, "field 'etContact'");
    // The button view found here is both stored in btnSend and given the click listener below.
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a fast
    // double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_splash_root, "field 'rlSplashRoot'");
    target.rlSplashRoot = finder.castView(view, R.id.rl_splash_root, "field 'rlSplashRoot'");
  }

  @Override public void unbind(T target) {
    target.etContact = null;
    target.btnSend = null;
    target.rlSplashRoot = null;
  }
}
