package skyline.cyclones.customer.activity;

import android.os.Bundle;
import android.view.View;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.fragment.OnceAgainBuyFragment;

/**
 * 再次购买: hosts OnceAgainBuyFragment, which sends the order's cart from Constants.cartRequest and
 * finishes this screen on checkout or from its back view. The fragment draws its own bar.
 */
public class OnceAgainBuyActivity extends NetworkActivity {

    private static final String TAG_ONCE_AGAIN = "once_again_buy_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_once_again_buy_host);
        getSupportedActionBar().setVisibility(View.GONE);
        OnceAgainBuyFragment fragment = (OnceAgainBuyFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_ONCE_AGAIN);
        if (fragment == null) {
            fragment = new OnceAgainBuyFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.once_again_buy_frame, fragment, TAG_ONCE_AGAIN).commit();
        }
        // Standalone mode, as CartActivity: the fragment loads once on inflate and, after a load,
        // clears the commit-order flag rather than the add-cart flag the cart tab relies on.
        fragment.setIsShowActionBar(false);
    }
}
