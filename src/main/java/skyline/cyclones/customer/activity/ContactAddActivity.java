/*
 * Opens a screen that shows the activity_contact_add layout and does nothing further with it.
 */
package skyline.cyclones.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import skyline.cyclones.customer.R;

/**
 * 添加联系人
 */

public class ContactAddActivity extends NetworkActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_add);
    }
    /**
     * Starts this screen from any Context, with no extras and no result expected.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ContactAddActivity.class);
        context.startActivity(intent);
    }
}
