/*
 * Changes the user's password. The form takes the old password and the new one twice, onClick
 * checks them, and senEditRequest sends both passwords as hashes with method "108". Success shows
 * a toast and closes the screen; errors from the server show the server's message and leave the
 * form open.
 */
package skyline.cyclones.customer.activity;

import android.content.Context;
import android.content.Intent;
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
import skyline.cyclones.customer.api.request.EditePassWordRequest;
import skyline.cyclones.customer.api.request.Request;

public class EditPassWordActivity extends NetworkActivity implements View.OnClickListener{

    private Button reset_btn;
    private EditText confirm_password_et, password_et, old_password_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pw);
        setTitle(getString(R.string.edit_pw));
        initUI();
    }

    private void initUI(){
        confirm_password_et = (EditText)findViewById(R.id.confirm_password_et);
        password_et = (EditText)findViewById(R.id.password_et);
        old_password_et = (EditText)findViewById(R.id.old_password_et);
        reset_btn = (Button) findViewById(R.id.reset_btn);
        reset_btn.setOnClickListener(this);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, EditPassWordActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only the reset button has this listener, so the view is not checked.
     */
    @Override
    public void onClick(View v) {

        String firstPwd = password_et.getText().toString();
        String secPwd = confirm_password_et.getText().toString();
        // The new password, its confirmation and their match are checked before the old password,
        // so an empty old field is reported last.
        if (TextUtils.isEmpty(firstPwd)) {
            ToastMaster.shortToast(getString(R.string.password_empty));
        } else if (TextUtils.isEmpty(secPwd)) {
            ToastMaster.shortToast(getString(R.string.confirm_password_empty));
        } else if (!firstPwd.equals(secPwd)) {
            ToastMaster.shortToast(getString(R.string.passwords_do_not_match));
        } else if (TextUtils.isEmpty(old_password_et.getText().toString())){
            ToastMaster.shortToast(getString(R.string.old_pw_empty));
        } else {
            senEditRequest();
        }
    }

    private void senEditRequest(){
        EditePassWordRequest editePassWordRequest = new EditePassWordRequest();
        // Each password gets the same fixed prefix, is hashed with Request.getMD5Str and is
        // upper-cased; old and new go through the same steps, so both hashes have the same form.
        editePassWordRequest.setOriginal(Request.getMD5Str("@)#($*%&^~!" + old_password_et.getText().toString())
                .toUpperCase());
        editePassWordRequest.setPassword(Request.getMD5Str("@)#($*%&^~!" + password_et.getText().toString())
                .toUpperCase());
        Request request = new Request();
        request.setMethod("108");
        request.setData(editePassWordRequest);
        asynRequest(request);
    }
    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        ToastMaster.shortToast(getString(R.string.edit_ps_success));
        // finish runs only on success; on failure the entered passwords remain in the form.
        finish();
    }

    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        if (error.isServerRespondedError()) {
            ToastMaster.shortToast("" + error.getCauseMessage());
        }
    }
}
