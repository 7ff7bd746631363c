/*
 * Shows the user's collected goods in a swipeable list and lets them remove one. onCreate binds
 * the views, installs the swipe menu and sends the list request. Replies arrive in
 * doStuffWithResult, which tells removals from list loads by the request's method string. A
 * removal runs from the swipe menu to a confirm dialog, then delColletion, then the "130" reply,
 * with listPostion carrying the row index between send and reply. One panel, loadingFail, serves
 * for both an empty list and a failed load.
 */
package skyline.cyclones.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.HttpError;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.jczh.framework.utils.ToastMaster;
import com.jczh.framework.widget.RippleButton;

import java.util.ArrayList;
import java.util.List;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.adapter.CollectGoodsAdapter;
import skyline.cyclones.customer.api.request.CollectionRequest;
import skyline.cyclones.customer.api.request.PageRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.CollectionResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.widget.CommonDialog;

public class CollectGoodsActivity extends NetworkActivity {
	@Bind(R.id.swipe_listview)
	SwipeMenuListView swipeListview;
	@Bind(R.id.list_retry_btn)
	RippleButton listRetryBtn;
	@Bind(R.id.list_error_prompt_view)
	TextView listErrorPromptView;
	@Bind(R.id.loading_fail)
	LinearLayout loadingFail;

	private CollectGoodsAdapter mCollectGoodsAdapter;
	/**
	 * Row index of the pending removal, written by delColletion and read when the "130" reply
	 * arrives.
	 */
	private int listPostion = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect_goods);
		// Binding must follow setContentView and precede initUI, which touches swipeListview.
		ButterKnife.bind(this);
		setTitle("收藏商品");
		initUI();
		requestApi();

	}

	/**
	 * Asks for the first page of up to 100 collected goods, with order code 1 and an empty query
	 * list; the reply replaces the whole adapter.
	 */
	private void requestApi() {
		PageRequest pageRequest = new PageRequest();
		pageRequest.setQueryString(new ArrayList<>());
		pageRequest.setOrderBy(1);
		pageRequest.setIndex(1);
		pageRequest.setSize(100);
		Request rq = new Request();
		rq.setData(pageRequest);
		rq.setMethod("131");
		asynRequest(rq);
	}

	@Override
	public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
		super.doStuffWithResult(request, result);
		// A "130" reply confirms a removal: the row at listPostion leaves the adapter, and once
		// the last row is gone the empty message replaces the list.
		if (request.getMethod().equals("130")) {
			ToastMaster.shortToast("取消收藏商品成功");
			mCollectGoodsAdapter.remove(listPostion);
			if (mCollectGoodsAdapter.getList().size() > 0) {
				loadingFail.setVisibility(View.GONE);
				swipeListview.setVisibility(View.VISIBLE);
			} else {
				loadingFail.setVisibility(View.VISIBLE);
				swipeListview.setVisibility(View.GONE);
				listErrorPromptView.setText("暂无收藏商品");
			}
		} else {
			// Every other reply is handled as the list load; the adapter is rebuilt from the new
			// data rather than updated, so a retry fully replaces the rows.
			Response<List<CollectionResponse>> response = (Response) result;
			mCollectGoodsAdapter = new CollectGoodsAdapter(CollectGoodsActivity.this, response.getData());
			swipeListview.setAdapter(mCollectGoodsAdapter);
			if (response.getData().size() > 0) {
				loadingFail.setVisibility(View.GONE);
				swipeListview.setVisibility(View.VISIBLE);
			} else {
				loadingFail.setVisibility(View.VISIBLE);
				swipeListview.setVisibility(View.GONE);
				listErrorPromptView.setText("暂无收藏商品");
			}
		}
	}

	@Override
	public void onRequestFailed(ApiRequest request, HttpError error) {
		super.onRequestFailed(request, error);
		// A toast appears only for a server-reported error that carries a message. The failure
		// panel appears when the list load fails, and its retry button calls requestApi again.
		if (error.isServerRespondedError() && !TextUtils.isEmpty(error.getCauseMessage())) {
			ToastMaster.shortToast(error.getCauseMessage());
		}
		// A failed removal leaves the list untouched; only failed list loads swap it for the
		// failure panel.
		if (!request.getMethod().equals("130")) {
			loadingFail.setVisibility(View.VISIBLE);
			swipeListview.setVisibility(View.GONE);
		}
	}

	private void initUI() {
		// The creator adds one item, so the click listener below only sees index 0; its 90 dp
		// width goes through dp2px to keep the same physical size on every screen.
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

		// listener item click event
		swipeListview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
				switch (index) {
				case 0:
					// delete
					final CommonDialog mDialog=new CommonDialog(CollectGoodsActivity.this);
					mDialog.initCommon("确认要删除这个宝贝吗?", "确认");
					mDialog.show();
					// Both dialog buttons close it; only left_btn goes on to remove the swiped
					// row, whose position is captured as a final parameter for when the dialog
					// answers.
					mDialog.setLeaveMeetingDialogListener(new CommonDialog.LeaveMeetingDialogListener() {
						@Override
						public void onClick(View view) {
							mDialog.dismiss();
							if (view.getId() == R.id.left_btn) {
								delColletion(position);
							}
						}
					});

					break;
				default:
					break;
				}
				// false : close the menu; true : not close the menu
				return false;
			}
		});
	}

	/**
	 * 删除收藏
	 * @param position
     */
	private void delColletion(int position) {
		// Sends a "130" request with the row's id and status 0, keeping the position so the reply
		// handler removes the same row; position must index the adapter's current list.
		listPostion=position;
		CollectionRequest collectionRequest=new CollectionRequest();
		collectionRequest.setId(mCollectGoodsAdapter.getList().get(position).getId());
		collectionRequest.setStatus(0);
		Request request=new Request();
		request.setData(collectionRequest);
		request.setMethod("130");
		asynRequest(request);
	}

	public static void launch(Context context) {
		Intent intent = new Intent(context, CollectGoodsActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Scales dp by screen density and truncates: at density 1.5, 90 dp gives 135.0 and returns
	 * 135; at 2.625 it gives 236.25 and returns 236.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/**
	 * Reruns the list request; if data arrives, the reply hides the failure panel and shows the
	 * list again.
	 */
	@OnClick(R.id.list_retry_btn)
	public void onClick() {
		requestApi();
	}
}
