/*
 * Connects a TenderDetailsActivity to the views of its layout. bind looks up fifteen view ids in
 * source, casts each to the type of the matching field and stores it on the target, and unbind
 * sets those same fields back to null. The two buttons, completion_btn and issue_pross_btn, also
 * get click listeners that forward to the target's onClick(View), so the activity tells them apart
 * by view id. bind must run after the layout holding these ids is in place, and the fields are
 * usable only between bind and unbind.
 */
package skyline.cyclones.customer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import skyline.cyclones.customer.R;

public class TenderDetailsActivity$$ViewBinder<T extends TenderDetailsActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each step is a lookup and then a cast. findRequiredView fails when the id is absent from
     * source, and the quoted description names the field (and the method, for the buttons) in that
     * failure, so one missing id stops the whole bind.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name_tx, "field 'nameTx'");
        target.nameTx = finder.castView(view, R.id.name_tx, "field 'nameTx'");

        view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");

        view = finder.findRequiredView(source, R.id.budget_tv, "field 'budgetTv'");
        target.budgetTv = finder.castView(view, R.id.budget_tv, "field 'budgetTv'");

        view = finder.findRequiredView(source, R.id.budget_tx, "field 'budgetTx'");
        target.budgetTx = finder.castView(view, R.id.budget_tx, "field 'budgetTx'");

        view = finder.findRequiredView(source, R.id.star_time_tv, "field 'starTimeTv'");
        target.starTimeTv = finder.castView(view, R.id.star_time_tv, "field 'starTimeTv'");

        view = finder.findRequiredView(source, R.id.end_time_tv, "field 'endTimeTv'");
        target.endTimeTv = finder.castView(view, R.id.end_time_tv, "field 'endTimeTv'");

        view = finder.findRequiredView(source, R.id.left_iv, "field 'leftIv'");
        target.leftIv = finder.castView(view, R.id.left_iv, "field 'leftIv'");

        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");

        view = finder.findRequiredView(source, R.id.dynamic_tv, "field 'dynamicTv'");
        target.dynamicTv = finder.castView(view, R.id.dynamic_tv, "field 'dynamicTv'");

        view = finder.findRequiredView(source, R.id.time_tx, "field 'timeTx'");
        target.timeTx = finder.castView(view, R.id.time_tx, "field 'timeTx'");

        view = finder.findRequiredView(source, R.id.id_gallery, "field 'idGallery'");
        target.idGallery = finder.castView(view, R.id.id_gallery, "field 'idGallery'");

        view = finder.findRequiredView(source, R.id.id_horizontalScrollView, "field 'idHorizontalScrollView'");
        target.idHorizontalScrollView = finder.castView(view, R.id.id_horizontalScrollView, "field 'idHorizontalScrollView'");

        view = finder.findRequiredView(source, R.id.comment_list, "field 'commentList'");
        target.commentList = finder.castView(view, R.id.comment_list, "field 'commentList'");

        view = finder.findRequiredView(source, R.id.completion_btn, "field 'completionBtn' and method 'onClick'");
        target.completionBtn = finder.castView(view, R.id.completion_btn, "field 'completionBtn'");
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap on the button reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.issue_pross_btn, "field 'issueProssBtn' and method 'onClick'");
        target.issueProssBtn = finder.castView(view, R.id.issue_pross_btn, "field 'issueProssBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay attached to the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.nameTx = null;
        target.nameTv = null;
        target.budgetTv = null;
        target.budgetTx = null;
        target.starTimeTv = null;
        target.endTimeTv = null;
        target.leftIv = null;
        target.title = null;
        target.dynamicTv = null;
        target.timeTx = null;
        target.idGallery = null;
        target.idHorizontalScrollView = null;
        target.commentList = null;
        target.completionBtn = null;
        target.issueProssBtn = null;
    }
}
