package skyline.cyclones.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.fragment.CartFragment;

/**
 * 购物车: hosts CartFragment in its standalone mode. The fragment draws its own bar (title, back view
 * that finishes this screen), so this screen hides its own.
 */
public class CartActivity extends NetworkActivity {

    private static final String TAG_CART = "cart_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_host);
        getSupportedActionBar().setVisibility(View.GONE);
        CartFragment cartFragment = (CartFragment) getSupportFragmentManager().findFragmentByTag(TAG_CART);
        if (cartFragment == null) {
            cartFragment = new CartFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.cart_host_frame, cartFragment, TAG_CART).commit();
        }
        // Standalone mode: the fragment loads on inflate and shows its back view. A fragment
        // restored by the system is set again here, before its view is inflated.
        cartFragment.setIsShowActionBar(false);
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, CartActivity.class);
        activity.startActivity(intent);
    }
}
