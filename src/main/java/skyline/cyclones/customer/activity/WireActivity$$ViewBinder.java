/*
 * Connects WireActivity to its layout by looking up list_lv, address_tv and refresh_ib in source,
 * casting each into the matching field, and clearing those three fields on unbind. The refresh
 * button's click goes through a debouncing listener to the target's no-argument onClick, so the
 * clicked view is not passed on.
 */
package skyline.cyclones.customer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import skyline.cyclones.customer.R;

public class WireActivity$$ViewBinder<T extends WireActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_lv, "field 'listLv'");
        target.listLv = finder.castView(view, R.id.list_lv, "field 'listLv'");

        view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
        target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");

        view = finder.findRequiredView(source, R.id.refresh_ib, "field 'refreshIb' and method 'onClick'");
        target.refreshIb = finder.castView(view, R.id.refresh_ib, "field 'refreshIb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.listLv = null;
        target.addressTv = null;
        target.refreshIb = null;
    }
}
