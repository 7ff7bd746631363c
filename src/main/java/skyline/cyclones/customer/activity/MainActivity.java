/*
 * Switches among six tab fragments from a bottom RadioGroup. Each fragment is created the first
 * time its tab is checked and is hidden rather than removed when another tab is chosen, so it
 * keeps its state. The position of a tab id in TABS picks the fragment in newTab, so the two must
 * stay in the same order.
 */
package skyline.cyclones.customer.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.fragment.CartFragment;
import skyline.cyclones.customer.fragment.DemandReleaseFragment;
import skyline.cyclones.customer.fragment.HomeFragment;
import skyline.cyclones.customer.fragment.MaterialMallFragment;
import skyline.cyclones.customer.fragment.MyFragment;
import skyline.cyclones.customer.fragment.TenderManagerFragment;

/**
 * 主界面: 底部标签切换首页、材料商城、需求发布、招标管理、购物车和我的, 每个标签页自带标题栏.
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

    private static final int[] TABS = {R.id.tab_home, R.id.tab_mall, R.id.tab_demand,
            R.id.tab_tender, R.id.tab_cart, R.id.tab_my};

    /**
     * Filled lazily by onCheckedChanged, one slot per entry of TABS.
     */
    private final Fragment[] fragments = new Fragment[TABS.length];
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RadioGroup tabs = (RadioGroup) findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(this);
        // The listener is set first, so this check calls onCheckedChanged, which adds the home
        // fragment.
        tabs.check(R.id.tab_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = 0;
        // checkedId must be one of TABS; any other id, such as -1 after a cleared check, runs the
        // index past the array's end.
        while (TABS[index] != checkedId) {
            index++;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.main_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        current = fragments[index];
        transaction.commit();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0: return new HomeFragment();
            case 1: return new MaterialMallFragment();
            case 2: return new DemandReleaseFragment();
            case 3: return new TenderManagerFragment();
            case 4: return new CartFragment();
            // The default case covers index 5, the last tab.
            default: return new MyFragment();
        }
    }
}
