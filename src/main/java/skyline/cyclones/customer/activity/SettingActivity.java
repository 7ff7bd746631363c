/*
 * Builds the settings screen, whose one wired entry opens password editing for a logged-in user
 * and the login screen otherwise. Login state is read from the Session token on every tap, so a
 * login finished elsewhere takes effect on the next click without recreating this activity.
 */
package skyline.cyclones.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.common.Session;

/**
 * 设置: change password (login needed, as for the other account entries of MyFragment).
 */
public class SettingActivity extends NetworkActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle("设置");
        findViewById(R.id.setting_edit_pw_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    EditPassWordActivity.launch(SettingActivity.this);
                } else {
                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                }
            }
        });
    }

    /**
     * Any non-empty token counts as logged in; a null or empty token sends the tap to
     * LoginActivity.
     */
    private boolean isLogin() {
        return !TextUtils.isEmpty(Session.getInstance().getToken());
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }
}
