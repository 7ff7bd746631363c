/*
 * Shows the activity_contract_loan layout under the contract_loan title string, with no further
 * behaviour.
 */
package skyline.cyclones.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import skyline.cyclones.customer.R;

public class ContractLoanActivity extends NetworkActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_loan);
        setTitle(R.string.contract_loan);
    }

    /**
     * Starts this screen from the given activity with no extras and no request code.
     */
    public static void luncher(Activity activity){
        Intent mIntent = new Intent(activity,ContractLoanActivity.class);
        activity.startActivity(mIntent);
    }
}
