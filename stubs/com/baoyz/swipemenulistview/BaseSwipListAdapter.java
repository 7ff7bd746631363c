// Stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview), which no registry serves:
// the base of adapters written for a SwipeMenuListView.
package com.baoyz.swipemenulistview;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter {
}
