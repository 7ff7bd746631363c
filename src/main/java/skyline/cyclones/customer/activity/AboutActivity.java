/*
 * Shows the app's version and, when the button is pressed, asks the server for update information.
 * checkupdate sends method "901" with the current version code through the inherited asynRequest.
 * A successful result opens an UpdateDialog showing the returned version and remark. A failure
 * toasts the message the server supplied.
 */
package skyline.cyclones.customer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.HttpError;
import com.jczh.framework.utils.ToastMaster;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.request.AttrIdRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.CheckUpdateResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.common.Session;
import skyline.cyclones.customer.widget.UpdateDialog;

public class AboutActivity extends NetworkActivity {

    @Bind(R.id.check_update_btn)
    Button checkUpdateBtn;
    @Bind(R.id.version_tv)
    TextView versionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView so the views exist; versionTv is used right after.
        ButterKnife.bind(this);
        setTitle("关于我们");
        versionTv.setText("当前版本 V"+Session.getInstance().getVersionName());
    }

    @OnClick(R.id.check_update_btn)
    public void onClick() {

        // The click only starts the request; everything else happens in the result callbacks.
        checkupdate();
    }

    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result)
    {
        super.doStuffWithResult(request, result);
        // Raw cast; it assumes each successful result here is a Response carrying
        // CheckUpdateResponse, since checkupdate is the only request this class sends.
        final Response<CheckUpdateResponse> response=(Response)result;
        final UpdateDialog updateDialog=new UpdateDialog(this);
        updateDialog.initCommon(response.getData().getVersion(),response.getData().getRemark());
        updateDialog.show();
        updateDialog.setLeaveMeetingDialogListener(new UpdateDialog.LeaveMeetingDialogListener() {

            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
                // Any button dismisses the dialog, but only left_btn goes on to open the
                // getAndroid() URL with ACTION_VIEW.
                if(v.getId()!=R.id.left_btn)
                {
                    return;
                }
                Uri uri = Uri.parse(response.getData().getAndroid());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });
    }

    @Override
    public void onRequestFailed(ApiRequest request, HttpError httpError)
    {
        super.onRequestFailed(request, httpError);
        // Only errors the server reported, and only those with a non-empty cause message, produce
        // a toast here.
        if(httpError.isServerRespondedError())
        {
            if(!TextUtils.isEmpty(httpError.getCauseMessage()))
                ToastMaster.shortToast(""+httpError.getCauseMessage());
        }
    }

    private void checkupdate() {
        AttrIdRequest mAttrIdRequest=new AttrIdRequest();
        // The current version code is sent in the request's id field.
        mAttrIdRequest.setId(Session.getInstance().getVersionCode());
        Request mReqest=new Request();
        mReqest.setMethod("901");
        mReqest.setData(mAttrIdRequest);
        asynRequest(mReqest);
    }
}
