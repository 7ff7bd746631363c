/*
 * Shows a refreshable list filled by EngineerBudgetAdapter with three placeholder entries.
 * onCreate sets the layout, binds the views, sets the title and then fills the list. The static
 * luncher method opens this screen from another activity.
 */
package skyline.cyclones.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.adapter.EngineerBudgetAdapter;
import skyline.cyclones.customer.widget.SwipeRefreshListView;

public class EngineeringBudgetActivity extends NetworkActivity {
   @Bind(R.id.list_lv)
   SwipeRefreshListView listLv;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_engineering_budget);
      // Binding has to come after setContentView so that listLv exists when initUI uses it.
      ButterKnife.bind(this);
      setTitle(R.string.engineering_budget);
      initUI();
   }

   /***
    * 初始化页面
    */
   private void initUI() {
      List<String> mlist = new ArrayList<>();
      mlist.add("1");
      mlist.add("1");
      mlist.add("1");
      listLv.setAdapter(new EngineerBudgetAdapter(this, mlist));
   }

   public static void luncher(Activity activity) {
      Intent mIntent = new Intent(activity, EngineeringBudgetActivity.class);
      activity.startActivity(mIntent);
   }
}
