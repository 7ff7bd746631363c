/*
 * Registration screen. Tapping the code text checks the mobile number, sends a request with method
 * code 199 and starts a 60-second countdown shown on that text. Tapping the register button checks
 * every field and sends method code 100 with a hashed password. A method-100 reply is stored in
 * Session as a LoginResponse and the screen closes with RESULT_OK. The isrequest flag, shared by
 * sendVerCode, the countdown and onRequestFailed, blocks a second code request until the countdown
 * ends or the request fails.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.HttpError;
import com.jczh.framework.utils.ToastMaster;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.request.GetVerifyCodeRequest;
import skyline.cyclones.customer.api.request.RegisterRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.LoginResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.api.response.UserRegisterResponse;
import skyline.cyclones.customer.common.Session;
import skyline.cyclones.customer.utils.CommonUtil;
import skyline.cyclones.customer.utils.CountDownProvider;

public class RegisterActivity extends NetworkActivity implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind, but the methods below read the findViewById
     * copies declared after them, which look up the same ids.
     */
    @Bind(R.id.mobile_et)
    EditText mobileEt;
    @Bind(R.id.name_et)
    EditText nameEt;
    @Bind(R.id.password_et)
    EditText passwordEt;
    @Bind(R.id.confirm_password_et)
    EditText confirmPasswordEt;
    @Bind(R.id.auth_code_et)
    EditText authCodeEt;
    @Bind(R.id.get_code_tx)
    TextView getCodeTx;
    @Bind(R.id.register_btn)
    Button registerBtn;
    @Bind(R.id.agree_tx)
    TextView agreeTx;
    private EditText mobile_et, password_et, confirm_password_et, auth_code_et,name_et;

    private TextView get_code_tx;
    private Button register;
    CountDownProvider countDownProvider = null;
    /**
     * Set when a code request is sent and cleared when the countdown reaches zero or that request
     * fails; while it is set, further taps on the code text do nothing.
     */
    private boolean isrequest = false;
    /**
     * Handed to CountDownProvider for its timing; handleMessage only defers to Handler.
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
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        setTitle(getString(R.string.register));
        initUI();
    }

    private void initUI() {
        mobile_et = (EditText) findViewById(R.id.mobile_et);
        password_et = (EditText) findViewById(R.id.password_et);
        confirm_password_et = (EditText) findViewById(R.id.confirm_password_et);
        auth_code_et = (EditText) findViewById(R.id.auth_code_et);
        get_code_tx = (TextView) findViewById(R.id.get_code_tx);
        name_et = (EditText) findViewById(R.id.name_et);
        register = (Button) findViewById(R.id.register_btn);
        get_code_tx.setOnClickListener(this);
        register.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.get_code_tx) {
            sendVerCode();
        } else if (v.getId() == R.id.register_btn) {
            register();
        }
    }

    /**
     * Fields are checked in a fixed order and only the first failing check shows a toast; with an
     * empty name and an empty password, only the name prompt appears.
     */
    private void register() {
        String firstPwd = password_et.getText().toString();
        String secPwd = confirm_password_et.getText().toString();
        if (TextUtils.isEmpty(mobile_et.getText().toString())) {
            ToastMaster.shortToast(getString(R.string.mobile_empty));
        } else  if (TextUtils.isEmpty(name_et.getText().toString())) {
            ToastMaster.shortToast("请输入姓名");
        } else if ("".equals(auth_code_et.getText().toString())) {
            ToastMaster.shortToast(getString(R.string.verification_code_not_null));
        } else if (TextUtils.isEmpty(firstPwd)) {
            ToastMaster.shortToast(getString(R.string.password_empty));
        } else if (TextUtils.isEmpty(secPwd)) {
            ToastMaster.shortToast(getString(R.string.confirm_password_empty));
        }else if (!firstPwd.equals(secPwd)) {
            ToastMaster.shortToast(getString(R.string.passwords_do_not_match));
        } else {
            RegisterRequest userReg = new RegisterRequest();
            // The typed password is never sent as is: a fixed prefix is prepended, the result is
            // hashed with Request.getMD5Str and upper-cased. ResetPasswordActivity applies the
            // same steps.
            userReg.setPassword(Request.getMD5Str("@)#($*%&^~!" + firstPwd).toUpperCase());
            userReg.setOpenID("");
            userReg.setAccount(mobile_et.getText().toString());
            userReg.setName(name_et.getText().toString());
            userReg.setPushID("3435423524354646232");
            userReg.setCode(auth_code_et.getText().toString());

            Request request = new Request();
            // doStuffWithResult and onRequestFailed match on this method code to tell the replies
            // apart.
            request.setMethod("100");
            request.setData(userReg);
            asynRequest(request);
        }
    }

    /**
     * An empty number and a number rejected by CommonUtil.isPhone give different toasts; only a
     * number that passes both checks reaches the request.
     */
    private void sendVerCode() {
        if (TextUtils.isEmpty(mobile_et.getText().toString())) {
            ToastMaster.shortToast(getString(R.string.mobile_empty));
        } else if (!CommonUtil.isPhone(mobile_et.getText().toString())) {
            ToastMaster.shortToast(getString(R.string.mobile_erro));
        } else {
            if (!isrequest) {
                GetVerifyCodeRequest getVerifyCodeRequest = new GetVerifyCodeRequest();
                getVerifyCodeRequest.setMobile(mobile_et.getText().toString());
                getVerifyCodeRequest.setMode("1");

                Request request = new Request();
                request.setData(getVerifyCodeRequest);
                request.setMethod("199");
                asynRequest(request);

                // The flag and the countdown are set as soon as the request is sent, not on reply,
                // so the 60000 ms wait starts at the tap.
                isrequest = true;
                start(60000);
            }
        }
    }

    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        if (request.getMethod().equals("100")) {
            Response<UserRegisterResponse> response = (Response<UserRegisterResponse>) result;
            LoginResponse loginResponse = new LoginResponse();
            // Mobile and name come from the form rather than the reply, and the portrait is left
            // empty.
            loginResponse.setMobile(mobile_et.getText().toString());
            loginResponse.setPortrait("");
            loginResponse.setName(name_et.getText().toString());
            loginResponse.setToken(response.getData().getToken());
            loginResponse.setOpenID(response.getData().getOpenID());
            loginResponse.setQRC(response.getData().getQRC());
            loginResponse.setAgent(response.getData().getAgent());


            // Session holds the new user before RESULT_OK is set, so the caller can read it once
            // this screen finishes.
            Session.getInstance().setUserInfo(loginResponse);
            Session.getInstance().setMobile(mobile_et.getText().toString());
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        // Only errors answered by the server get a toast here, showing their message.
        if (error.isServerRespondedError()) {
            ToastMaster.shortToast("" + error.getCauseMessage());
        }
        // A failed code request stops the countdown, restores the label and clears isrequest so
        // the user can ask again at once.
        if (request.getMethod().equals("199")) {
            countDownProvider.cancel();
            get_code_tx.setText("" + getString(R.string.get_code));
            isrequest = false;
        }
    }

    /**
     * Starting again cancels any running countdown first, so only one timer updates the label.
     */
    private void start(long remain) {
        if (countDownProvider == null) {
            countDownProvider = new CountDownProvider();
        } else {
            countDownProvider.cancel();
        }
        countDownProvider.startCount(myHandler, remain, new CountDownProvider.CountListener() {
            @Override
            public void remain(long millis) {
                // Turns the remaining time into whole seconds below 60. For example, 45300 ms
                // gives 45, shown with the seconds suffix. Anything under 1000 ms gives 0, which
                // restores the label and clears isrequest.
                long secounds = ((millis / 1000) % 3600) % 60;
                if (secounds > 0) {
                    get_code_tx.setText(secounds + getString(R.string.second));
                } else {
                    get_code_tx.setText("" + getString(R.string.get_code));
                    isrequest = false;
                }
            }
        });
    }

    /**
     * Opens WebViewActivity. It is reached through the binder's debouncing listener on the
     * agreement text, not through onClick(View).
     */
    @OnClick(R.id.agree_tx)
    public void onClick() {
        Intent mIntent = new Intent(this,WebViewActivity.class);
        startActivity(mIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever requested; cancelling keeps the countdown from updating a
        // destroyed screen.
        if (countDownProvider != null) {
            countDownProvider.cancel();
        }
    }
}
