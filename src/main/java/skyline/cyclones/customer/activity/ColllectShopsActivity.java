/*
 * Shows collected shops in a swipeable list, reusing the goods screen's layout, with each row
 * offering a red delete item. onCreate sets the layout, binds swipeListview, then runs initUI,
 * which fills the adapter and installs the swipe menu. No request is sent and no menu click
 * listener is set here.
 */
package skyline.cyclones.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.adapter.CollectShopsAdapter;

public class ColllectShopsActivity extends NetworkActivity {
	@Bind(R.id.swipe_listview)
	SwipeMenuListView swipeListview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect_goods);
		ButterKnife.bind(this);
		setTitle("收藏店铺");
		initUI();
	}

	private void initUI() {
		// The adapter gets a list holding the single string "1", so the list shows one row.
		List<String> mlist=new ArrayList<String>();
		mlist.add("1");
		swipeListview.setAdapter(new CollectShopsAdapter(ColllectShopsActivity.this,mlist));
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				new SwipeMenuItem(
						getApplicationContext());

				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
						0x25)));
				// set item width
				deleteItem.setWidth(dp2px(90));
				// set item title
				deleteItem.setTitle("删除");
				// set item title fontsize
				deleteItem.setTitleSize(18);
				// set item title font color
				deleteItem.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		// set creator
		swipeListview.setMenuCreator(creator);
	}

	public static void launch(Context context) {
		Intent intent = new Intent(context, ColllectShopsActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Same dp-to-pixel conversion as the goods screen: at density 2.0 the 90 dp delete item
	 * becomes 180 px wide.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

}
