/*
 * Screen for adding a member that only sets its layout and title; launch starts it from a given
 * Context.
 */
package skyline.cyclones.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import skyline.cyclones.customer.R;

public class AddMembeActivity extends NetworkActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_membe);
        setTitle("增加成员");
    }

    public static void launch(Context context)
    {
        // Plain explicit intent with no extras.
        Intent intent=new Intent(context,AddMembeActivity.class);
        context.startActivity(intent);
    }
}
