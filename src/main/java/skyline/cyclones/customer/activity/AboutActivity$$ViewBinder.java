/*
 * Butter Knife binder for AboutActivity. bind looks up the required check-update button and
 * version text by id, assigns them to the target's fields and routes button clicks to
 * target.onClick; unbind clears both fields.
 */
package skyline.cyclones.customer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import skyline.cyclones.customer.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_update_btn, "field 'checkUpdateBtn' and method 'onClick'");
    target.checkUpdateBtn = finder.castView(view, R.id.check_update_btn, "field 'checkUpdateBtn'");
    // The debouncing listener ignores rapid repeat clicks, so quick taps do not start several
    // update checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.version_tv, "field 'versionTv'");
    target.versionTv = finder.castView(view, R.id.version_tv, "field 'versionTv'");
  }

  @Override public void unbind(T target) {
    target.checkUpdateBtn = null;
    target.versionTv = null;
  }
}
