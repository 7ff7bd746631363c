/*
 * Connects a RegisterActivity to its layout. bind looks up eight views by resource id through the
 * supplied finder, casts each one to the type of the matching target field and stores it. It also
 * gives the agreement text a debouncing click listener that calls the target's no-argument
 * onClick. unbind clears the same eight fields, and bind must run before any of them are read.
 */
package skyline.cyclones.customer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import skyline.cyclones.customer.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from source, so
    // every listed view must exist in the layout.
    view = finder.findRequiredView(source, R.id.mobile_et, "field 'mobileEt'");
    target.mobileEt = finder.castView(view, R.id.mobile_et, "field 'mobileEt'");
    view = finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.password_et, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.confirm_password_et, "field 'confirmPasswordEt'");
    target.confirmPasswordEt = finder.castView(view, R.id.confirm_password_et, "field 'confirmPasswordEt'");
    view = finder.findRequiredView(source, R.id.auth_code_et, "field 'authCodeEt'");
    target.authCodeEt = finder.castView(view, R.id.auth_code_et, "field 'authCodeEt'");
    view = finder.findRequiredView(source, R.id.get_code_tx, "field 'getCodeTx'");
    target.getCodeTx = finder.castView(view, R.id.get_code_tx, "field 'getCodeTx'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    // The description names both the field and the click method because this one view serves both.
    view = finder.findRequiredView(source, R.id.agree_tx, "field 'agreeTx' and method 'onClick'");
    target.agreeTx = finder.castView(view, R.id.agree_tx, "field 'agreeTx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the fields are set to null; the listener attached in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mobileEt = null;
    target.nameEt = null;
    target.passwordEt = null;
    target.confirmPasswordEt = null;
    target.authCodeEt = null;
    target.getCodeTx = null;
    target.registerBtn = null;
    target.agreeTx = null;
  }
}
