// Stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview), which no registry serves:
// fills each row's swipe menu.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
