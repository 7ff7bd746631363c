/*
 * Lists the user's addresses from request "102" and reloads them on pull-down, after
 * AddAddressActivity returns RESULT_OK, and after an edit request finishes. When the adapter
 * reports an action with a type and an address id, type 1 sends "107" and type 2 sends "106" for
 * that id. Each successful list response replaces the rows and, if it is not empty, stores its
 * first address as the session default. Every failure stops both of the list's loading indicators.
 */
package skyline.cyclones.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.volley.HttpError;
import com.jczh.framework.utils.ToastMaster;

import java.util.ArrayList;
import java.util.List;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;
import org.lanravio.http.frame.toolbox.DropDownLazyLoadListView;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.adapter.AddressListAdapter;
import skyline.cyclones.customer.api.request.AddressEditRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.AddressListResponse;
import skyline.cyclones.customer.api.response.Response;
import skyline.cyclones.customer.common.Session;
import skyline.cyclones.customer.widget.SwipeRefreshListView;

public class PlaceManageActivity extends NetworkActivity  implements View.OnClickListener{

    private SwipeRefreshListView address_list;
    /**
     * Backing list handed to the adapter when it is created.
     */
    private List<AddressListResponse> mList;
    private AddressListAdapter mAddressListAdapter;
    private Button add_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_manage);
        setTitle(getString(R.string.address_manage));
        initUI();
        reqeustApi(true);
    }
    private void reqeustApi(boolean isShowDialog){
        Request grequest = new Request();
        grequest.setMethod("102");
        asynRequest(isShowDialog,grequest);
    }
    private void initUI(){
        address_list = (SwipeRefreshListView) findViewById(R.id.address_list);
        add_address = (Button) findViewById(R.id.add_address);
        mList = new ArrayList<>();
        mAddressListAdapter = new AddressListAdapter(this,mList);
        address_list.setAdapter(mAddressListAdapter);
        address_list.setOnDropDownListener(new DropDownLazyLoadListView.OnDropDownListener() {
            @Override
            public void onDropDown(DropDownLazyLoadListView lazyLoadListView) {
                // The whole list is fetched in one request, so a pull-down simply reloads it
                // without a dialog.
                reqeustApi(false);
            }
        });
        add_address.setOnClickListener(this);
        mAddressListAdapter.setmSelecteAddressListener(new AddressListAdapter.SelecteAddressListener() {
            @Override
            public void onType(int type,int id) {
                AddressEditRequest mEdite  = new AddressEditRequest();
                mEdite.setId(id);
                Request request = new Request();
                request.setData(mEdite);
                // Type 1 maps to "107" and type 2 maps to "106"; the chosen address id goes in the
                // request data.
                if(type == 1){
                    request.setMethod("107");
                }else if(type == 2){
                    request.setMethod("106");
                }
               asynRequest(request);
            }
        });
    }
    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent(this,AddAddressActivity.class);
        // Request code 1 is not checked in onActivityResult; any RESULT_OK from there triggers a
        // reload.
        startActivityForResult(mIntent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            reqeustApi(true);
        }
    }

    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        super.doStuffWithResult(request, result);
        // After either edit request finishes, the list is fetched again with the dialog, so the
        // rows match the server.
        if(request.getMethod().equals("107")){
            reqeustApi(true);
        }else if(request.getMethod().equals("106")){
            reqeustApi(true);
        }else{
            // Any other method is the "102" list response.
            Response<List<AddressListResponse>> response = (Response<List<AddressListResponse>>) result;
            // The size check guards get(0); the first returned address becomes the session
            // default.
            if(response.getData().size()>0){
                mAddressListAdapter.clear();
            mAddressListAdapter.addAll(response.getData());
                //获取默认地址
                Session.getInstance().setDefaultAddress(response.getData().get(0));
            }else{
                // An empty response clears the rows but leaves the session's default address
                // unchanged.
                mAddressListAdapter.clear();
            }
            address_list.onDropDownComplete();
            // The footer is marked finished because the whole list arrives in a single response.
            address_list.onAllFooterRefreshComplete();
        }
    }

    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        if(error.isServerRespondedError()){
            ToastMaster.shortToast(""+error.getCauseMessage());
        }
        // Both indicators are stopped on every failure, edit requests included.
        address_list.onFooterRefreshComplete();
        address_list.onDropDownComplete();
    }
}
