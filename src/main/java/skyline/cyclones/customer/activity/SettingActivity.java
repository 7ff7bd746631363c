package skyline.cyclones.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.jczh.framework.utils.ToastMaster;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.common.Session;

/**
 * 设置: change password (login needed, as for the other account entries of MyFragment), about, and
 * log out, which clears the session token as MyFragment's button does.
 */
public class SettingActivity extends NetworkActivity {

    private Button logoutBtn;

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
        findViewById(R.id.setting_about_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
            }
        });
        logoutBtn = (Button) findViewById(R.id.setting_logout_btn);
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Session.getInstance().clearToken();
                updateView();
                ToastMaster.shortToast("已退出登录");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logging in from the password entry changes the state while this screen is hidden.
        updateView();
    }

    private boolean isLogin() {
        return !TextUtils.isEmpty(Session.getInstance().getToken());
    }

    private void updateView() {
        logoutBtn.setVisibility(isLogin() ? View.VISIBLE : View.GONE);
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }
}
