/*
 * Sets a new password for the account whose mobile number and verification code arrive as the
 * intent extras "mobile" and "code". It reuses the activity_edit_pw layout with the old-password
 * field and its divider hidden. It checks the two new entries and sends the hashed password under
 * method code 105. A successful reply closes the screen with RESULT_OK, while a server-reported
 * failure is shown as a toast and the screen stays open.
 */
package skyline.cyclones.customer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.HttpError;
import com.jczh.framework.utils.ToastMaster;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.request.FindPassWordRequest;
import skyline.cyclones.customer.api.request.Request;

public class ResetPasswordActivity extends NetworkActivity implements View.OnClickListener {
    private EditText password_et, confirm_password_et, oldpasswordet;
    private Button reset_btn;
    private View line_old;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pw);
        setTitle(R.string.reset_pw);
        initUI();
        initialize();
    }

    private void initUI() {
        confirm_password_et = (EditText) findViewById(R.id.confirm_password_et);
        password_et = (EditText) findViewById(R.id.password_et);
        oldpasswordet = (EditText) findViewById(R.id.old_password_et);
        line_old = findViewById(R.id.line_old);
        // Hidden because a reset does not ask for the current password; that field is never read.
        line_old.setVisibility(View.GONE);
        oldpasswordet.setVisibility(View.GONE);
        reset_btn = (Button) findViewById(R.id.reset_btn);
        reset_btn.setOnClickListener(this);
    }

    /**
     * Only reset_btn uses this listener, so the view is not checked. An empty first entry, an
     * empty second entry and a mismatch are checked in that order.
     */
    @Override
    public void onClick(View v) {
        String firstPwd = password_et.getText().toString();
        String secPwd = confirm_password_et.getText().toString();
        if (TextUtils.isEmpty(firstPwd)) {
            ToastMaster.shortToast(getString(R.string.password_empty));
        } else if (TextUtils.isEmpty(secPwd)) {
            ToastMaster.shortToast(getString(R.string.confirm_password_empty));
        } else if (!firstPwd.equals(secPwd)) {
            ToastMaster.shortToast(getString(R.string.passwords_do_not_match));
        } else {
            sendReset();
        }
    }

    private void sendReset() {
        FindPassWordRequest findPassWordRequest = new FindPassWordRequest();
        findPassWordRequest.setMobile(getIntent().getStringExtra("mobile"));
        findPassWordRequest.setCode(getIntent().getStringExtra("code"));
        // Uses the same hashing as registration: a fixed prefix, MD5 through Request.getMD5Str,
        // then upper-case.
        findPassWordRequest.setPassword(Request.getMD5Str("@)#($*%&^~!" + password_et.getText().toString()).toUpperCase());

        Request request = new Request();
        request.setData(findPassWordRequest);
        request.setMethod("105");
        asynRequest(request);

    }

    /**
     * Runs for any reply without checking the method, since 105 is the only request this screen
     * sends.
     */
    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        if (error.isServerRespondedError()) {
            ToastMaster.shortToast(error.getCauseMessage());
        }
    }

    private void initialize() {
    }
}
