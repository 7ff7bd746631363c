/*
 * Order list screen with five tabs (all, unpaid, to ship, to receive, done) in a ViewPager linked
 * to a sliding tab strip. The first page holds a NoPayOrderFragment and the other four hold
 * NoReceiveOrderFragment instances. Selecting tabs 1 to 4 asks that page's fragment to load data,
 * passing a status code. The network callbacks only delegate to NetworkActivity.
 */
package skyline.cyclones.customer.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.android.volley.HttpError;
import com.jczh.framework.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.adapter.FragmentPageAdapter;
import skyline.cyclones.customer.fragment.NoPayOrderFragment;
import skyline.cyclones.customer.fragment.NoReceiveOrderFragment;
import skyline.cyclones.customer.widget.SpecialSlidingTabLayout;

public class AllOrderActivity extends NetworkActivity {

    SpecialSlidingTabLayout indicator;
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order);
        setTitle("我的订单");
        initUI();
    }

    private void initUI() {

        indicator = (SpecialSlidingTabLayout) findViewById(R.id.indicator);
        pager = (ViewPager) findViewById(R.id.pager);

        // Five entries, one title per fragment in the same order; the real titles are filled in
        // below.
        String[] data = {"", "", "", "", ""};
        // The order of adds sets the page positions, and the listener's casts rely on positions 1
        // to 4 holding NoReceiveOrderFragment.
        final List<BaseFragment> fragmentList = new ArrayList<>();
        BaseFragment waitOrderFragment = new NoPayOrderFragment();
        BaseFragment unpaidFragment = new NoReceiveOrderFragment();
        BaseFragment unshippedFragment = new NoReceiveOrderFragment();
        BaseFragment unreceivedFragment = new NoReceiveOrderFragment();
        BaseFragment finishedFragment = new NoReceiveOrderFragment();

        fragmentList.add(waitOrderFragment);
        fragmentList.add(unpaidFragment);
        fragmentList.add(unshippedFragment);
        fragmentList.add(unreceivedFragment);
        fragmentList.add(finishedFragment);


        data[0] = "全部";
        data[1] = "未付款";
        data[2] = "待发货";
        data[3] = "待收货";
        data[4] = "已完成";
        final FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragmentList, data);
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Mapping: position 1 gives "1", 2 gives "2", 3 gives "3" and 4 gives "5";
                // position 0, the NoPayOrderFragment, triggers no load here. Example: swiping to
                // the last tab calls initData("5").
                if (position == 1) {
                    ((NoReceiveOrderFragment) adapter.getItem(position)).initData("1");//加载第二页数据
                } else if (position == 3) {
                    ((NoReceiveOrderFragment) adapter.getItem(position)).initData("3");//加载第四页数据

                } else if (position == 2) {
                    ((NoReceiveOrderFragment) adapter.getItem(position)).initData("2");//加载第三页数据
                } else if (position == 4) {
                    ((NoReceiveOrderFragment) adapter.getItem(position)).initData("5");//加载第五页数据
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

        });
    }

    private void reqeustApi(boolean isShowDialog) {

    }

    @Override
    public void onPrepareData() {
        super.onPrepareData();
    }

    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
    }


    @Override
    public void onRequestFailed(ApiRequest request, HttpError httpError) {
        super.onRequestFailed(request, httpError);
    }
}
