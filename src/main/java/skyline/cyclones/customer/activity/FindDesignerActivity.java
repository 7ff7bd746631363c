/*
 * Lists designers fetched from the server in pages of 20. The user can narrow the list by
 * specialty or change the sort order through two drop-down panels shown inside llContent. The
 * fields pageNo, orderby, city, mold and worktype hold the current query, and every list request
 * reads them. Replies for method "700" build the specialty panel and replies for "701" fill the
 * designer list. Each checkbox opens its own panel and closes the other one.
 */
package skyline.cyclones.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.HttpError;
import com.jczh.framework.utils.ToastMaster;

import java.util.ArrayList;
import java.util.List;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.adapter.ChoiceAdapter;
import skyline.cyclones.customer.adapter.DesignerAdapter;
import skyline.cyclones.customer.api.entry.ProductSearchentity;
import skyline.cyclones.customer.api.request.AttrIdRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.AttrIdResponse;
import skyline.cyclones.customer.api.response.ForeManResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.widget.SwipeRefreshListView;

public class FindDesignerActivity extends NetworkActivity implements CompoundButton.OnCheckedChangeListener {
   /**
    * Labels for the sort panel; setGiredAdapter maps their positions to orderby values.
    */
   private String[] paixufangshi = {"综合排序", "预约数优先"};
   private CheckBox rbcity;
   private CheckBox cbpaixu;
   private String[] shanchangname = {"家装设计", "公装设计"};
   private LinearLayout leftlayout, rifhtlayout;
   /**
    * adapter drives the sort panel and splaceadapter drives the specialty panel; splaceadapter
    * stays null until the first "700" reply arrives.
    */
   private ChoiceAdapter adapter, splaceadapter;
   private ListView lvsc, lvpaixu;
   @Bind(R.id.list_lv)
   SwipeRefreshListView listLv;
   private DesignerAdapter mDesignerAdapter;
   /**
    * Page index sent as Index with each list request; while it is 1, a reply replaces the list
    * instead of adding to it.
    */
   private int pageNo = 1;
   private String city;
   private String mold = "100";
   /**
    * Sort key sent as OrderBy: 0 for the first sort option and 3 for the second.
    */
   private int orderby = 0;
   /**
    * Id of the chosen specialty, sent as Worktype; it stays null until the user picks one.
    */
   private String worktype;
   @Bind(R.id.ll_content)
   LinearLayout llContent;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_find_designer);
      ButterKnife.bind(this);
      setTitle(R.string.looking_designer);
      initUI();
      initialize();
      request(true);
      // This call must come after initialize, which assigns the lvpaixu and rbcity views used
      // inside it.
      setGiredAdapter();
   }

   /***
    * 初始化组件
    */
   private void initUI() {
      mDesignerAdapter = new DesignerAdapter(this, new ArrayList<>());
      listLv.setAdapter(mDesignerAdapter);
   }

   /**
    * Builds the sort panel from paixufangshi. Picking an entry unchecks the specialty checkbox and
    * hides the panel. Only when the pick differs from the current selection does it set orderby
    * and reload the list with the progress indicator shown. For example, position 1 gives orderby
    * 3 and position 0 gives orderby 0.
    */
   private void setGiredAdapter() {
      List<AttrIdResponse> mList = new ArrayList<>();
      for (int i = 0; i < paixufangshi.length; i++) {
         AttrIdResponse entity = new AttrIdResponse();
         entity.setName(paixufangshi[i]);
         mList.add(entity);
      }
      adapter = new ChoiceAdapter(FindDesignerActivity.this, mList);
      lvpaixu.setAdapter(adapter);
      adapter.setTimePickerListener(new ChoiceAdapter.TimePickerListener() {
         @Override
         public void onTimePicked(int position) {
            rbcity.setChecked(false);
            llContent.setVisibility(View.GONE);
            if (position != adapter.getSelectItem()) {
               if (position == 1) {
                  orderby = 3;
               } else {
                  orderby = position;
               }
               request(true);
            }
            // The selection is updated only after the comparison above, so that check always
            // compares against the previous pick.
            adapter.setSelectItem(position);
            adapter.notifyDataSetChanged();
         }
      });
   }

   /***
    * 获取网络数据
    */
   private void request(boolean isShow) {
      // Builds a search for page pageNo, size 20, sorted by orderby, with City, Mold and Worktype
      // as query pairs in that order. It sends this as method "701", and isShow is passed on to
      // asynRequest.
      ProductSearchentity productSearchentity = new ProductSearchentity();
      productSearchentity.setIndex(pageNo);
      productSearchentity.setOrderBy(orderby);
      productSearchentity.setSize(20);
      List<ProductSearchentity.QueryStringBean> QueryString = new ArrayList<>();
      ProductSearchentity.QueryStringBean bean = new ProductSearchentity.QueryStringBean("City", city);
      ProductSearchentity.QueryStringBean bean2 = new ProductSearchentity.QueryStringBean("Mold", mold);
      ProductSearchentity.QueryStringBean bean3 = new ProductSearchentity.QueryStringBean("Worktype", worktype);
      QueryString.add(bean);
      QueryString.add(bean2);
      QueryString.add(bean3);
      productSearchentity.setQueryString(QueryString);
      Request request = new Request();
      request.setData(productSearchentity);
      request.setMethod("701");
      asynRequest(isShow, request);
   }

   /***
    * 获取类型列表
    */
   private void getType() {
      // Asks for the specialty options under attribute id 100 as method "700"; doStuffWithResult
      // turns the reply into the specialty panel.
      AttrIdRequest attrIdRequest = new AttrIdRequest();
      attrIdRequest.setId(100);
      Request request = new Request();
      request.setMethod("700");
      request.setData(attrIdRequest);
      asynRequest(request);
   }

   @Override
   public void doStuffWithResult(ApiRequest request, final ApiResponse<?> result) {
      super.doStuffWithResult(request, result);
      // Replies are told apart by the method code set on the request; replies with any other code
      // are ignored here.
      if (request.getMethod().equals("700")) {
         final Response<List<AttrIdResponse>> response = (Response<List<AttrIdResponse>>) result;
         splaceadapter = new ChoiceAdapter(FindDesignerActivity.this, response.getData());
         lvsc.setAdapter(splaceadapter);
         splaceadapter.setTimePickerListener(new ChoiceAdapter.TimePickerListener() {
            @Override
            public void onTimePicked(int position) {
               // worktype takes the tapped entry's id, but the quiet reload (no progress
               // indicator) runs only when that entry differs from the current selection.
               worktype = String.valueOf(response.getData().get(position).getId());
               cbpaixu.setChecked(false);
               llContent.setVisibility(View.GONE);
               if (position != splaceadapter.getSelectItem()) {
                  request(false);
               }
               splaceadapter.setSelectItem(position);
               splaceadapter.notifyDataSetChanged();
            }
         });
         // Once the options arrive, the specialty panel opens at once and the sort list is hidden.
         lvsc.setVisibility(View.VISIBLE);
         llContent.setVisibility(View.VISIBLE);
         lvpaixu.setVisibility(View.GONE);
      } else if (request.getMethod().equals("701")) {
         Response<List<ForeManResponse>> response = (Response<List<ForeManResponse>>) result;
         // On page 1 the old rows are dropped, so the new result replaces them instead of being
         // added after them.
         if (pageNo == 1) {
            mDesignerAdapter.clear();
         }
         if (response.getData().size() > 0) {
            mDesignerAdapter.addAll(response.getData());
         }
         listLv.onDropDownComplete();
         listLv.onFooterRefreshComplete();
         // A page shorter than the requested size of 20 counts as the last page: 7 rows calls
         // onAllFooterRefreshComplete, but exactly 20 rows does not.
         if (response.getData().size() < 20) {
            listLv.onAllFooterRefreshComplete();
         }
      }
   }

   @Override
   public void onRequestFailed(ApiRequest request, HttpError error) {
      super.onRequestFailed(request, error);
      if (error.isServerRespondedError()) {
         ToastMaster.shortToast("" + error.getCauseMessage());
      }
      // Both refresh indicators are reset on every failure, whether the failed request was for the
      // list or for the types.
      listLv.onFooterRefreshComplete();
      listLv.onDropDownComplete();
      listLv.onLoadingFailed(1);
   }

   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      switch (buttonView.getId()) {
         case R.id.rb_city:
            if (isChecked) {
               // The specialty options are fetched the first time the panel opens, or again if the
               // last fetch returned none; in that case the panel appears only when the reply
               // arrives.
               if (splaceadapter == null || splaceadapter.getCount() <= 0) {
                  getType();
               } else {
                  lvsc.setVisibility(View.VISIBLE);
                  lvpaixu.setVisibility(View.GONE);
                  // Unchecking cbpaixu can fire its own callback, which hides llContent, so the
                  // panel is made visible only after this call.
                  cbpaixu.setChecked(false);
                  llContent.setVisibility(View.VISIBLE);
               }
            } else {
               llContent.setVisibility(View.GONE);
            }
            break;
         case R.id.cb_paixu:
            if (isChecked) {
               lvsc.setVisibility(View.GONE);
               lvpaixu.setVisibility(View.VISIBLE);
               // Unchecking rbcity can likewise hide llContent through its callback, which is why
               // the visibility is set on the next line.
               rbcity.setChecked(false);
               llContent.setVisibility(View.VISIBLE);
            } else {
               llContent.setVisibility(View.GONE);
            }
            break;
      }
   }

   private void initialize() {
      rbcity = (CheckBox) this.findViewById(R.id.rb_city);
      cbpaixu = (CheckBox) this.findViewById(R.id.cb_paixu);
      leftlayout = (LinearLayout) findViewById(R.id.left_layout);
      rifhtlayout = (LinearLayout) findViewById(R.id.rifht_layout);
      lvsc = (ListView) this.findViewById(R.id.lv_sc);
      lvpaixu = (ListView) this.findViewById(R.id.lv_paixu);
      leftlayout.setOnClickListener(this);
      rifhtlayout.setOnClickListener(this);
      rbcity.setOnCheckedChangeListener(this);
      cbpaixu.setOnCheckedChangeListener(this);
   }

   public static void luncher(Activity activity) {
      Intent mIntent = new Intent(activity, FindDesignerActivity.class);
      activity.startActivity(mIntent);
   }
}
