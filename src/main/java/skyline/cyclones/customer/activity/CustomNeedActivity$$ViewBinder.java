/*
 * Connects CustomNeedActivity's seven widget fields to their views and routes taps on the address
 * field, the type field and the commit button to its onClick. unbind nulls the same fields.
 */
package skyline.cyclones.customer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import skyline.cyclones.customer.R;

public class CustomNeedActivity$$ViewBinder<T extends skyline.cyclones.customer.activity.CustomNeedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes a missing id fail at bind time rather than leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    // address_et gets a click listener because it is filled from a picker rather than typed.
    view = finder.findRequiredView(source, R.id.address_et, "field 'addressEt' and method 'onClick'");
    target.addressEt = finder.castView(view, R.id.address_et, "field 'addressEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // type_et is also click-driven; onClick opens a choice sheet for it.
    view = finder.findRequiredView(source, R.id.type_et, "field 'typeEt' and method 'onClick'");
    target.typeEt = finder.castView(view, R.id.type_et, "field 'typeEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.arearequired_et, "field 'arearequiredEt'");
    target.arearequiredEt = finder.castView(view, R.id.arearequired_et, "field 'arearequiredEt'");
    view = finder.findRequiredView(source, R.id.mark_et, "field 'markEt'");
    target.markEt = finder.castView(view, R.id.mark_et, "field 'markEt'");
    // Commit shares the same onClick, which tells the three views apart by id.
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = finder.castView(view, R.id.commit_btn, "field 'commitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.nameEt = null;
    target.phoneEt = null;
    target.addressEt = null;
    target.typeEt = null;
    target.arearequiredEt = null;
    target.markEt = null;
    target.commitBtn = null;
  }
}
