package org.lanravio.http.frame.toolbox;

/**
 * A paging list that can also be pulled down to reload from the first page.
 */
public interface DropDownLazyLoadListView extends LazyLoadListView {

    interface OnDropDownListener {
        void onDropDown(DropDownLazyLoadListView v);
    }

    void setOnDropDownListener(OnDropDownListener l);

    void onDropDownComplete();

    void setDropDownEnable(boolean enable);
}
