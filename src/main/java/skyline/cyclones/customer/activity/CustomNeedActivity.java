/*
 * A form for a custom requirement: name, phone, address, project type, area and a remark. Address
 * is picked from an AreaPicker and type from an ActionSheet instead of being typed. Commit checks
 * the required fields in order and sends method "707" only when all are filled. Any result then
 * shows a toast and closes the screen, and server errors are shown as toasts.
 */
package skyline.cyclones.customer.activity;

import android.os.Bundle;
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
import com.jczh.framework.widget.ActionSheet;

import java.util.ArrayList;
import java.util.List;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.entry.Area;
import skyline.cyclones.customer.api.entry.Query;
import skyline.cyclones.customer.api.request.CustomNeedRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.widget.AreaPicker;

public class CustomNeedActivity extends NetworkActivity {
    @Bind(R.id.name_et)
    EditText nameEt;
    @Bind(R.id.phone_et)
    EditText phoneEt;
    @Bind(R.id.address_et)
    TextView addressEt;
    @Bind(R.id.type_et)
    TextView typeEt;
    @Bind(R.id.arearequired_et)
    EditText arearequiredEt;
    @Bind(R.id.mark_et)
    EditText markEt;
    @Bind(R.id.commit_btn)
    Button commitBtn;
    //区域id
    private String cityId = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_need);
        ButterKnife.bind(this);
        setTitle("定制需求");
    }
    /**
     * 发送定制需求请求
     */
    private void sendNeedRequest(){
       // The checks stop at the first empty field, so only one toast appears per tap. The remark
       // is not checked.
       if (TextUtils.isEmpty(nameEt.getText())) {
           ToastMaster.shortToast("名字不能为空");
       }
       else if (TextUtils.isEmpty(phoneEt.getText())) {
           ToastMaster.shortToast("电话号码不能为空");
        }
       else if (TextUtils.isEmpty(addressEt.getText())) {
           ToastMaster.shortToast("地址不能为空");
       }
       else if (TextUtils.isEmpty(typeEt.getText())) {
           ToastMaster.shortToast("项目类型不能为空");
       }
       else if (TextUtils.isEmpty(arearequiredEt.getText())) {
           ToastMaster.shortToast("项目面积不能为空");
       }
       else {
            CustomNeedRequest customNeedRequest = new CustomNeedRequest();
            // The "mold" extra defaults to 0 when the intent does not carry it.
            customNeedRequest.setMold(getIntent().getIntExtra("mold",0));
            List<Query> list = new ArrayList<>();
           // Each field is sent as a label/value pair, in this order. The address is the picked
           // names as text, not cityId.
           list.add(new Query("姓名",nameEt.getText().toString()));
           list.add(new Query("电话号码",phoneEt.getText().toString()));
           list.add(new Query("地址",addressEt.getText().toString()));
           list.add(new Query("项目类型",typeEt.getText().toString()));
           list.add(new Query("项目面积",arearequiredEt.getText().toString()));
           // The remark is always added, even when it is empty.
           list.add(new Query("备注",markEt.getText().toString()));
            customNeedRequest.setPars(list);

            Request request = new Request();
            request.setData(customNeedRequest);
            request.setMethod("707");
            asynRequest(request);
        }
    }
    @Override
    public void doStuffWithResult(ApiRequest request,ApiResponse<?> result) {
        // There is no method check: any result reaching this screen counts as a successful
        // submission.
        super.doStuffWithResult(request, result);
        ToastMaster.shortToast("提交成功");
        finish();
    }
    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        // Concatenating with "" shows the text "null" instead of throwing when the cause message
        // is null.
        if (error.isServerRespondedError()) {
            ToastMaster.shortToast("" + error.getCauseMessage());
        }
    }
    @Override
    @OnClick({R.id.commit_btn, R.id.address_et, R.id.type_et})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit_btn:
                sendNeedRequest();
                break;
            case R.id.address_et:
                // A new picker is built on each tap. The listener is set after show, which still
                // comes before the user can pick.
                AreaPicker areaPicker = new AreaPicker(CustomNeedActivity.this);
                areaPicker.show();
                areaPicker.setListener(new AreaPicker.AreaPickerListener() {
                    @Override
                    public void onPicked(Area province, Area city, Area area) {
                        // cityId keeps the ids and the field shows the names, both joined by
                        // commas in province, city, area order.
                        cityId = province.getId() + "," + city.getId() + "," + area.getId();
                        addressEt.setText(province.getCirclename() + "," + city.getCirclename() + "," + area.getCirclename());
                    }
                });
                break;
            case R.id.type_et:
                // The two option buttons are added in a fixed order that the handler below relies
                // on.
                final ActionSheet sheet = ActionSheet.create(this);
                sheet.addButton("公装", 1);
                sheet.addButton("家装", 1);
                sheet.addCancelButton("取消");
                sheet.setMainTitle("项目类型");
                sheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
                    @Override
                    public void OnClick(View clickedView, int which) {
                        // which 0 and 1 map to the two labels in the order they were added; any
                        // other value leaves typeEt unchanged.
                        if (which == 0) {
                            typeEt.setText("公装");
                        } else if (which == 1) {
                            typeEt.setText("家装");
                        }
                        // The sheet is dismissed whatever was tapped.
                        sheet.dismiss();
                    }
                });
                // Tapping outside closes the sheet without changing the type.
                sheet.setCanceledOnTouchOutside(true);
                sheet.show();
                break;
        }
    }

}
