/*
 * Lets the user change a saved address, pre-filled from the shared Constants.address, and sends
 * the edited fields to the server. initUI fills the form and keeps the address's city id. Tapping
 * the city text opens an AreaPicker that replaces both the shown name and that id. Tapping save
 * checks the fields in order, shows a toast for the first problem, and otherwise sends method
 * "103"; success closes the screen with RESULT_OK.
 */
package skyline.cyclones.customer.activity;

import android.os.Bundle;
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
import skyline.cyclones.customer.api.entry.Area;
import skyline.cyclones.customer.api.request.EditAddressRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.common.Constants;
import skyline.cyclones.customer.widget.AreaPicker;

/**
 * 修改地址
 **/
public class EditAddressActivity extends NetworkActivity implements View.OnClickListener {

    private EditText link_man, link_phone, zipcode;
    private TextView cityTx;
    private EditText address;
    private Button save_address;
    /**
     * Holds the comma-joined ids of the picked province, city and area, or the stored city id
     * while nothing has been picked.
     */
    private String cityId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        setTitle(getString(R.string.address_edit));
        initUI();
    }

    private void initUI() {
        link_man = (EditText) findViewById(R.id.link_man);
        link_phone = (EditText) findViewById(R.id.link_phone);
        zipcode = (EditText) findViewById(R.id.zipcode);
        cityTx = (TextView) findViewById(R.id.city);
        address = (EditText) findViewById(R.id.address);
        save_address = (Button) findViewById(R.id.save_address);
        save_address.setOnClickListener(this);
        cityTx.setOnClickListener(this);
        link_man.setText(Constants.address.getContact());
        // Shows the mobile number when it is present and the landline otherwise, so one field
        // covers both.
        if (!TextUtils.isEmpty(Constants.address.getMobile())) {
            link_phone.setText(Constants.address.getMobile());
        } else {
            link_phone.setText(Constants.address.getTelephone());
        }

        cityTx.setText(Constants.address.getCityName());
        address.setText(Constants.address.getAddress());
        cityId = Constants.address.getCityId();
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the city text and the save button; the city branch returns
        // before any field is checked.
        if (v.getId() == R.id.city) {
            AreaPicker picker = new AreaPicker(this);
            picker.show();
            picker.setListener(new AreaPicker.AreaPickerListener() {
                @Override
                public void onPicked(Area province, Area city, Area area) {
                    // Ids and names are both joined with commas in province, city, area order, so
                    // ids 11, 1101 and 110105 become "11,1101,110105".
                    cityId = province.getId() + "," + city.getId() + "," + area.getId();
                    cityTx.setText(province.getCirclename() + "," + city.getCirclename() + "," + area.getCirclename());
                }
            });
            return;
        } else if (TextUtils.isEmpty(link_man.getText().toString())) {
            ToastMaster.shortToast("联系人不能为空");
        } else if (TextUtils.isEmpty(link_phone.getText().toString())) {
            ToastMaster.shortToast("联系电话不能为空");
        } else if (TextUtils.isEmpty(cityTx.getText().toString())) {
            ToastMaster.shortToast("所在地不能为空");
        } else if (TextUtils.isEmpty(address.getText().toString())) {
            ToastMaster.shortToast("详细地址不能为空");
        } else if (link_phone.getText().toString().length() < 6) {
            ToastMaster.shortToast("请填写正确的联系电话");
        } else {
            EditAddressRequest editRequest = new EditAddressRequest();
            // The phone field is sent as the telephone even when it was filled from the mobile
            // number.
            editRequest.setTelephone(link_phone.getText().toString());
            editRequest.setCityName(cityTx.getText().toString());
            editRequest.setContact(link_man.getText().toString());
            editRequest.setCityId(cityId);
            // The id taken from Constants.address tells the request which address it changes.
            editRequest.setId(Constants.address.getId());
            editRequest.setAddress(address.getText().toString());
            Request mReqest = new Request();
            mReqest.setData(editRequest);
            mReqest.setMethod("103");
            asynRequest(mReqest);
        }
    }

    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        // Every success closes the screen with RESULT_OK, so the calling screen can tell the edit
        // went through.
        ToastMaster.shortToast("修改成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        if (error.isServerRespondedError()) {
            // Only errors the server answered are shown; on any failure the form stays open with
            // its input.
            ToastMaster.shortToast("" + error.getCauseMessage());
        }
    }
}
