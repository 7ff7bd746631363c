/*
 * Form for adding an address: contact, phone, a region chosen through AreaPicker, and the street
 * address. Saving validates the fields in order. It then sends an EditAddressRequest with id 0 as
 * method "103". Success returns RESULT_OK to the caller and closes the screen, and a
 * server-reported error is toasted.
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
import skyline.cyclones.customer.common.Session;
import skyline.cyclones.customer.widget.AreaPicker;

public class AddAddressActivity extends NetworkActivity implements View.OnClickListener{
	
	private EditText link_man,link_phone,zipcode,address;
	private TextView cityTx;
	private Button save_address;
	/**
	 * Comma-joined province, city and district ids set by the picker; it stays empty until a
	 * region is picked.
	 */
	private String cityId ="";

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		setTitle(getString(R.string.address_edit));
		initUI();
	}
	
	
	private void initUI(){
		link_man = (EditText) findViewById(R.id.link_man);
		link_phone = (EditText) findViewById(R.id.link_phone);
		zipcode = (EditText) findViewById(R.id.zipcode);
		cityTx = (TextView) findViewById(R.id.city);
		address = (EditText) findViewById(R.id.address);
		save_address = (Button) findViewById(R.id.save_address);
		save_address.setOnClickListener(this);
		cityTx.setOnClickListener(this);
		// Phone is prefilled from the session's mobile number but stays editable.
		link_phone.setText(Session.getInstance().getMobile());
	}


	@Override
	public void onClick(View v)
	{
		// Only the city text and the save button use this listener, so any other id is treated as
		// save.
		if(v.getId()==R.id.city){//弹出地区选择
			
			AreaPicker ableDateDialog = new AreaPicker(this);
			ableDateDialog.show();
			ableDateDialog.setListener(new AreaPicker.AreaPickerListener() {
				
				@Override
				public void onPicked(Area province, Area city, Area district) {
					// Example: ids 1, 12 and 103 give "1,12,103"; the names are joined the same
					// way into the visible text.
					cityId = ((province.getId()+","+city.getId()+","+district.getId()));
					cityTx.setText(province.getCirclename()+ ","+ city.getCirclename()+","+ district.getCirclename());
				}
			});
			
		}else{
			// Checks run top to bottom and stop at the first failure, each with its own toast; a
			// phone of "12345" passes the empty check but fails the last one, since 5 < 6.
			if(TextUtils.isEmpty(link_man.getText().toString())){
				ToastMaster.shortToast("联系人不能为空");
				return;
			}else if(TextUtils.isEmpty(link_phone.getText().toString())){
				ToastMaster.shortToast("联系电话不能为空");
				return;
			}else if(TextUtils.isEmpty(cityTx.getText().toString())){
				ToastMaster.shortToast("所在地不能为空");
				return;
			}else if(TextUtils.isEmpty(address.getText().toString())){
				ToastMaster.shortToast("详细地址不能为空");
				return;
			}
			else if(link_phone.getText().toString().length()<6){
				ToastMaster.shortToast("请填写正确的联系电话");
				return;
			}				
			
			EditAddressRequest editRequest  = new EditAddressRequest();
			editRequest.setTelephone(link_phone.getText().toString());
			editRequest.setCityName(cityTx.getText().toString());
			editRequest.setContact(link_man.getText().toString());
			editRequest.setCityId(cityId);
			// Every address saved from this form is sent with id 0.
			editRequest.setId(0);
			editRequest.setAddress(address.getText().toString());
			
           Request mReqest=new Request();
           mReqest.setData(editRequest);
           mReqest.setMethod("103");
          
           
           asynRequest(mReqest);
			
		}
	}
	
	@Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result)
    {
        super.doStuffWithResult(request, result);
        
        // RESULT_OK tells the launching activity the save succeeded before this screen finishes.
        setResult(RESULT_OK);
        
		finish();
		return;
        
    }
	
	@Override
	public void onRequestFailed(ApiRequest request, HttpError httpError)
	{
		super.onRequestFailed(request, httpError);
		// Only errors the server reported are toasted here.
		if(httpError.isServerRespondedError())
		{
			ToastMaster.shortToast(""+httpError.getCauseMessage());
		}
	}
	

}
