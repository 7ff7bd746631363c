/*
 * Login screen. initUI looks up the inputs and wires three views to onClick, which opens password
 * recovery, opens registration for a result, or validates the fields and sends a login. A
 * successful reply stores the user data in the Session singleton, sets RESULT_OK and finishes. A
 * registration that returns RESULT_OK finishes this screen the same way, so the caller gets
 * RESULT_OK from either path.
 */
package skyline.cyclones.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.HttpError;
import com.jczh.framework.utils.ToastMaster;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.request.LoginRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.LoginResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.common.Session;
import skyline.cyclones.customer.utils.CommonUtil;

public class LoginActivity extends NetworkActivity implements View.OnClickListener {
    //用户名
    private EditText mobile_et;
    //密码
    private EditText password_et;
    //微信登录
    private ImageView wechat_login;

    //忘记密码
    private TextView find_password_tx;
    //注册
    private TextView register_tx;
    //登录按钮
    private Button login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle(R.string.login);
        initUI();
    }


    private void initUI() {
        mobile_et = (EditText) findViewById(R.id.mobile_et);
        password_et = (EditText) findViewById(R.id.password_et);
        find_password_tx = (TextView) findViewById(R.id.find_password_tx);
        register_tx = (TextView) findViewById(R.id.register_tx);
        login = (Button) findViewById(R.id.login);

        find_password_tx.setOnClickListener(this);
        register_tx.setOnClickListener(this);
        login.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.find_password_tx) {
            // Started without a result, so coming back from password recovery leaves this screen
            // open.
            Intent mIntent = new Intent(this, FindPasswordActivity.class);
            startActivity(mIntent);
        } else if (v.getId() == R.id.register_tx) {
            Intent mIntent = new Intent(this, RegisterActivity.class);
            // Request code 1 is not checked in onActivityResult; only the result code decides what
            // happens.
            startActivityForResult(mIntent, 1);
        } else if (v.getId() == R.id.login) {
            sendLogin();
        }
    }

    private void sendLogin() {
        // The checks run in order and stop at the first failure: empty mobile, then empty
        // password, then phone format. An empty mobile therefore never reaches the format check.
        if (TextUtils.isEmpty(mobile_et.getText().toString())) {
            ToastMaster.shortToast(getString(R.string.mobile_empty));
        } else if (TextUtils.isEmpty(password_et.getText().toString())) {
            ToastMaster.shortToast(getString(R.string.password_empty));
        } else if (!CommonUtil.isPhone(mobile_et.getText().toString())) {
            ToastMaster.shortToast(getString(R.string.mobile_erro));
        } else {
            LoginRequest loginRequest = new LoginRequest();
            loginRequest.setAccount(mobile_et.getText().toString());
            // The password is prefixed with a fixed string, hashed by Request.getMD5Str and
            // upper-cased. Changing the prefix, the order or the case changes the value sent.
            loginRequest.setPassword(Request.getMD5Str("@)#($*%&^~!" + password_et.getText().toString()).toUpperCase());
            // The same fixed push ID string is sent with every login.
            loginRequest.setPushID("21324343546");

            Request mRequest = new Request();
            mRequest.setData(loginRequest);
            mRequest.setMethod("101");
            asynRequest(mRequest);
        }
    }

    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        // The cast assumes the only request this screen sends is the "101" login.
        Response<LoginResponse> response = (Response<LoginResponse>) result;
        Session.getInstance().setUserInfo(response.getData());
        setResult(Activity.RESULT_OK);
        finish();
    }


    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        if (error.isServerRespondedError()) {
            ToastMaster.shortToast("" + error.getCauseMessage());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Registration is the only activity started for a result here. Its RESULT_OK ends login as
        // a success too, while any other result code leaves the user on this screen.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
