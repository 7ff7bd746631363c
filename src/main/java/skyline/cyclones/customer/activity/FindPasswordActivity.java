/*
 * Lets the user request a verification code for a phone number, then passes the number and the
 * code on to ResetPasswordActivity. sendVerCode checks the number, sends the code request (method
 * "199") and starts a 60-second countdown that relabels get_code_tx on each update. The isrequest
 * flag blocks further sends until the countdown reaches zero or the request fails. The next button
 * checks the number and a non-empty code before starting ResetPasswordActivity for a result, and
 * this screen closes when that activity returns RESULT_OK.
 */
package skyline.cyclones.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.HttpError;
import com.jczh.framework.utils.ToastMaster;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.request.GetVerifyCodeRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.LoginResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.api.response.UserRegisterResponse;
import skyline.cyclones.customer.common.Session;
import skyline.cyclones.customer.utils.CommonUtil;
import skyline.cyclones.customer.utils.CountDownProvider;

/**
 * 重置密码
 */
public class FindPasswordActivity extends NetworkActivity implements View.OnClickListener {
    private EditText mobile_et;
    private EditText auth_code_et;
    private TextView get_code_tx;
    private Button next_btn;
    /**
     * start creates this on the first countdown and reuses it afterwards; onRequestFailed and
     * onDestroy cancel it.
     */
    CountDownProvider countDownProvider = null;
    /**
     * True while a code request or its countdown is running; sendVerCode sends nothing while it is
     * set.
     */
    private boolean isrequest = false;
    /**
     * Passed to CountDownProvider.startCount; its handleMessage adds nothing beyond the default
     * behaviour.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        setTitle(getString(R.string.find_pw));
        initUI();
    }

    private void initUI() {
        mobile_et = (EditText) findViewById(R.id.phone_et);
        auth_code_et = (EditText) findViewById(R.id.code_et);
        get_code_tx = (TextView) findViewById(R.id.get_code_tx);
        next_btn = (Button) findViewById(R.id.netx_btn);
        next_btn.setOnClickListener(this);
        get_code_tx.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only get_code_tx and the next button have this listener, so any click that is not on
        // get_code_tx is handled as the next button.
        if (v.getId() == R.id.get_code_tx) {
            sendVerCode();
        } else {
            if (!isPhone()) {
                return;
            }
            if (!TextUtils.isEmpty(auth_code_et.getText().toString())) {
                Intent mIntent = new Intent(this, ResetPasswordActivity.class);
                mIntent.putExtra("mobile", mobile_et.getText().toString());
                mIntent.putExtra("code", auth_code_et.getText().toString());
                // onActivityResult does not check request code 1; it looks only at the result
                // code.
                startActivityForResult(mIntent, 1);
            } else {
                ToastMaster.shortToast(getString(R.string.verification_code_not_null));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result closes this screen, so a successful reset returns the user past it.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * 判断手机号
     */
    private boolean isPhone() {
        // An empty number gets its own message before the format check in CommonUtil.isPhone runs.
        if (TextUtils.isEmpty(mobile_et.getText().toString())) {
            ToastMaster.shortToast(getString(R.string.mobile_empty));
            return false;
        } else if (!CommonUtil.isPhone(mobile_et.getText().toString())) {
            ToastMaster.shortToast(getString(R.string.mobile_erro));
            return false;
        }
        return true;
    }

    /**
     * 获取验证码
     */
    private void sendVerCode() {
        if (!isPhone()) {
            return;
        }
        // Blocks repeated taps: the flag is set right after sending and is cleared only when the
        // countdown ends or the request fails.
        if (!isrequest) {
            GetVerifyCodeRequest getVerifyCodeRequest = new GetVerifyCodeRequest();
            getVerifyCodeRequest.setMobile(mobile_et.getText().toString());
            getVerifyCodeRequest.setMode("2");
            Request request = new Request();
            request.setData(getVerifyCodeRequest);
            request.setMethod("199");
            asynRequest(request);
            isrequest = true;
            // 60 * 1000 = 60000 ms, so another code cannot be requested for one minute.
            start(60 * 1000);
        }
    }

    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        // The "100" branch stores a LoginResponse in Session, using the phone number as both
        // mobile and account and taking the token from the response, then closes with RESULT_OK.
        // Every other successful response, including the "199" code request, only shows the
        // code-sent toast.
        if (request.getMethod().equals("100")) {
            Response<UserRegisterResponse> response = (Response<UserRegisterResponse>) result;
            LoginResponse loginResponse = new LoginResponse();
            loginResponse.setMobile(mobile_et.getText().toString());
            loginResponse.setAccount(mobile_et.getText().toString());
            loginResponse.setName("");
            loginResponse.setPortrait("");
            loginResponse.setToken(response.getData().getToken());
            //保存登录信息
            Session.getInstance().setUserInfo(loginResponse);
            setResult(RESULT_OK);
            finish();
        } else {
            ToastMaster.shortToast("验证码已发送,请注意查收");
        }
    }

    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        if (error.isServerRespondedError()) {
            ToastMaster.shortToast("" + error.getCauseMessage());
        }
        // Resets what sendVerCode set so the user can ask again at once: the countdown stops, the
        // label is restored and the flag is cleared.
        if (request.getMethod().equals("199")) {
            countDownProvider.cancel();
            get_code_tx.setText("" + getString(R.string.get_code));
            isrequest = false;
        }
    }

    /**
     * 开始计时
     */
    private void start(long count) {
        // A second start cancels the running countdown before reusing the provider, so the old
        // countdown stops before the new one begins.
        if (countDownProvider == null) {
            countDownProvider = new CountDownProvider();
        } else {
            countDownProvider.cancel();
        }
        countDownProvider.startCount(myHandler, count, new CountDownProvider.CountListener() {
            @Override
            public void remain(long millis) {
                // Takes the whole seconds left, reduced mod 3600 and then mod 60. For example,
                // 45,300 ms gives 45, so the label reads 45 followed by the second string;
                // anything under 1,000 ms gives 0, which restores the label and clears isrequest.
                long secondsOfHour = millis / 1000 % 3600;
                long secounds = secondsOfHour % 60;
                if (secounds > 0) {
                    get_code_tx.setText(secounds + getString(R.string.second));
                } else {
                    get_code_tx.setText("" + getString(R.string.get_code));
                    isrequest = false;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep updating get_code_tx after the screen is
        // destroyed.
        if (countDownProvider != null) {
            countDownProvider.cancel();
        }
    }
}
