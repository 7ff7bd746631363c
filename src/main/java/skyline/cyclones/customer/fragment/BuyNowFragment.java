/*
 * Shows the buy-now screen as an activity by inflating the fragment_buy_now layout, with no other
 * logic.
 */
package skyline.cyclones.customer.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import skyline.cyclones.customer.R;

public class BuyNowFragment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_buy_now);
    }
}
