/*
 * Screen whose onCreate only shows the activity_release_pross layout on top of NetworkActivity.
 */
package skyline.cyclones.customer.activity;

import android.os.Bundle;

import skyline.cyclones.customer.R;

public class ReleaseProssActivity extends NetworkActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_pross);
    }

}
