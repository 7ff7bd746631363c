/*
 * Shows a wire list screen under a fixed address, with a refresh button bound to onClick. onCreate
 * inflates the layout, binds the views, then runs initData, which needs the bound fields.
 */
package skyline.cyclones.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.adapter.WireAdapter;
import skyline.cyclones.customer.widget.SwipeRefreshListView;

public class WireActivity extends NetworkActivity {
    @Bind(R.id.list_lv)
    SwipeRefreshListView listLv;
    @Bind(R.id.address_tv)
    TextView addressTv;
    @Bind(R.id.refresh_ib)
    ImageButton refreshIb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wire);
        setTitle("线材");
        ButterKnife.bind(this);
        initData();
    }

    /**
     * The adapter gets three identical sample strings, so the list shows three rows; the address
     * text is a fixed value.
     */
    private void initData() {
        addressTv.setText("深圳市南山区南新路123号");
        List<String> mList = new ArrayList<>();
        mList.add("sdf");
        mList.add("sdf");
        mList.add("sdf");
        listLv.setAdapter(new WireAdapter(this, mList));
    }

    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void luncher(Activity activity) {
        Intent mIntent = new Intent(activity, WireActivity.class);
        activity.startActivity(mIntent);
    }

    @OnClick(R.id.refresh_ib)
    public void onClick() {

    }
}
