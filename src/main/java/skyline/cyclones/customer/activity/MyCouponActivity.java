/*
 * Shows the user's coupons as three swipeable tabs, labelled unused, used and expired. onCreate
 * sets the layout and title, then initUI builds one MyCouponFragment per tab, tells each one its
 * coupon group through an integer argument, and hands the fragments with their titles to a
 * FragmentPageAdapter that drives the pager and the tab strip. The request callbacks only pass
 * through to NetworkActivity, whose versions do nothing.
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
import skyline.cyclones.customer.fragment.MyCouponFragment;
import skyline.cyclones.customer.widget.SpecialSlidingTabLayout;

/**
 * Description:优惠券
 */
public class MyCouponActivity extends NetworkActivity{
    ViewPager pager;
    SpecialSlidingTabLayout indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order);
        setTitle("我的优惠券");
        initUI();

    }

    private void initUI(){
        indicator=(SpecialSlidingTabLayout) findViewById(R.id.indicator);
        pager=(ViewPager) findViewById(R.id.pager);
        String[] titles = new String[5];
        List<BaseFragment> fragmentList=new ArrayList<>();
        // Every tab uses the same fragment class. Only the integer under the "stauts" key, 0, 1 or
        // 2 here, tells it which coupon group to show, so the key must match the one the fragment
        // reads.
        BaseFragment f1=new MyCouponFragment();
        Bundle data1 = new Bundle();
        data1.putInt("stauts", 0);
        f1.setArguments(data1);

        BaseFragment f2=new MyCouponFragment();
        Bundle data2 = new Bundle();
        data2.putInt("stauts", 1);
        f2.setArguments(data2);

        BaseFragment f4=new MyCouponFragment();
        Bundle data4 = new Bundle();
        data4.putInt("stauts", 2);
        f4.setArguments(data4);

        // The order of adding sets the tab order. Each fragment sits at the same index as its
        // title below: status 0 goes under titles[0] and status 2 under titles[2].
        fragmentList.add(f1);
        fragmentList.add(f2);
        fragmentList.add(f4);
        titles[0]="未使用";
        titles[1]="已使用";
        titles[2]="已过期";
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragmentList, titles);
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        // All three page-change callbacks are empty, so switching tabs triggers nothing extra
        // here.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void reqeustApi(boolean isShowDialog) {
    }

    @Override
    public void onPrepareData() {
        super.onPrepareData();
    };

    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
    }

    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
    }
}
