/*
 * Demand-release screen with two forms chosen by a radio group: a material form (name and
 * quantity) and a service form (content, plus a region picked through AreaPicker). Both forms
 * share the contact name, phone and notes fields. onInflateView looks up the views, then wires the
 * radio and region listeners, and the commit button sends the current form. onClick works out
 * which form is showing from the name layout's visibility, validates it, and packs labelled Query
 * pairs into a CustomNeedRequest sent as method "707". A success clears every input, while a
 * failure shows the server's message when there is one.
 */
package skyline.cyclones.customer.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.HttpError;
import com.jczh.framework.utils.ToastMaster;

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

/**
 * 需求发布
 */
public class DemandReleaseFragment extends NetworkFragment implements View.OnClickListener {
    private RadioButton leftRb;
    private RadioButton rightRb;
    /**
     * Changing the selection in this group decides which of the two form sections is visible; see
     * initUI.
     */
    private RadioGroup fragmentRg;
    private EditText contentEt;
    private LinearLayout contentLayout;
    private EditText nameEt;
    private LinearLayout nameLayout;
    private TextView addressTv;
    private LinearLayout addressLayout;
    private EditText numEdt;
    private LinearLayout numLayout;
    /**
     * The contact fields show in both modes, and only the name and phone are validated.
     */
    private EditText linkName;
    private EditText linkPhone;
    private EditText martTv;
    private Button commitBtn;

    @Override
    public void onInflateView(View _contentView) {
        super.onInflateView(_contentView);
        setTitle(R.string.demand_release);
        // Hides the action bar's left view on this screen.
        getSupportedActionBar().getLeftView().setVisibility(View.GONE);
        // initialize must run first, because initUI uses the view fields it assigns and would hit
        // nulls otherwise.
        initialize(_contentView);
        initUI(_contentView);

    }

    private void initUI(View _contentView) {
        fragmentRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Left shows the material name and quantity, and right shows the service content
                // and region. onClick later reads this visibility, not the radio state, to choose
                // what to validate and send.
                switch (checkedId) {
                    case R.id.left_rb:
                        nameLayout.setVisibility(View.VISIBLE);
                        numLayout.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                        addressLayout.setVisibility(View.GONE);
                        break;
                    case R.id.right_rb:
                        nameLayout.setVisibility(View.GONE);
                        numLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        addressLayout.setVisibility(View.VISIBLE);
                        // Only an empty content box takes focus, so a box that already has text is
                        // left alone.
                        if (TextUtils.isEmpty(contentEt.getText())){
                            contentEt.requestFocus();
                        }
                        break;
                }
            }
        });
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is created on each tap of the region row.
                AreaPicker areaPicker = new AreaPicker(getActivity());
                areaPicker.show();
                areaPicker.setListener(new AreaPicker.AreaPickerListener() {
                    @Override
                    public void onPicked(Area province, Area city, Area area) {
                        // Stores the pick as names joined by commas, so province A, city B and
                        // area C give "A,B,C". onClick only checks that this text is non-empty.
                        addressTv.setText(province.getCirclename() + "," + city.getCirclename() + "," + area.getCirclename());

                    }

                });
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_demand_release;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
        // Runs on success. After the toast it clears every input so the next demand starts blank,
        // while the radio selection and section visibility stay as they were.
        super.doStuffWithResult(request, result);
        ToastMaster.shortToast("发布成功");
        nameEt.setText("");
        numEdt.setText("");
        contentEt.setText("");
        addressTv.setText("");
        linkName.setText("");
        linkPhone.setText("");
        martTv.setText("");
    }

    @Override
    public void onRequestFailed(ApiRequest request, HttpError error) {
        super.onRequestFailed(request, error);
        // Shows a toast only for a server-sent error with a non-empty message. Any other failure
        // gets only the base class handling.
        if (error.isServerRespondedError() && !TextUtils.isEmpty(error.getCauseMessage())) {
            ToastMaster.shortToast(error.getCauseMessage() + "");
        }
    }

    @Override
    public void onClick(View v) {
        // Mold 99 is used for every submission from this screen.
        CustomNeedRequest request = new CustomNeedRequest();
        request.setMold(99);
        List<Query> mList = new ArrayList<Query>();
        // A visible name section means the material fields are checked; otherwise the service
        // fields are checked.
        if (nameLayout.getVisibility() == View.VISIBLE){
            // Each missing field shows its own toast and returns before anything is sent. Checks
            // run in screen order, so only the first gap is reported.
            if (TextUtils.isEmpty(nameEt.getText().toString())){
                ToastMaster.shortToast("材料名称不能为空");
                return;
            }
            mList.add(new Query("材料名称", nameEt.getText().toString()));
            if (TextUtils.isEmpty(numEdt.getText().toString())){
                ToastMaster.shortToast("材料数量不能为空");
                return;
            }
            mList.add(new Query("材料数量", numEdt.getText().toString()));

        }else{
            if (TextUtils.isEmpty(contentEt.getText().toString())){
                ToastMaster.shortToast("服务内容不能为空");
                return;
            }
            mList.add(new Query("服务内容", contentEt.getText().toString()));
            if (TextUtils.isEmpty(addressTv.getText().toString())){
                ToastMaster.shortToast("服务地区不能为空");
                return;
            }
            mList.add(new Query("服务地区", addressTv.getText().toString()));
        }
        // The contact checks use if/else instead of return, with the same effect: the request goes
        // out only when both name and phone are filled. Notes are added even when empty.
        if (TextUtils.isEmpty(linkName.getText().toString())){
            ToastMaster.shortToast("联系人不能为空");
        }else{
            mList.add(new Query("联系人", linkName.getText().toString()));
            if (TextUtils.isEmpty(linkPhone.getText().toString())){
                ToastMaster.shortToast("联系电话不能为空");
            }else{
                mList.add(new Query("联系电话", linkPhone.getText().toString()));
                mList.add(new Query("备注", martTv.getText().toString()));

                // Pairs go out in order: the two mode fields, contact name, phone, then notes,
                // giving five entries for either form.
                request.setPars(mList);
                Request rq = new Request();
                rq.setData(request);
                rq.setMethod("707");
                asynRequest(rq);
            }
        }
    }

    /**
     * Looks up every view by id and makes this fragment the commit button's click handler, which
     * sends taps to onClick.
     */
    private void initialize(View _contentView) {
        leftRb = (RadioButton) _contentView.findViewById(R.id.left_rb);
        rightRb = (RadioButton) _contentView.findViewById(R.id.right_rb);
        fragmentRg = (RadioGroup) _contentView.findViewById(R.id.fragment_rg);
        contentEt = (EditText) _contentView.findViewById(R.id.content_et);
        contentLayout = (LinearLayout) _contentView.findViewById(R.id.content_layout);
        nameEt = (EditText) _contentView.findViewById(R.id.name_et);
        nameLayout = (LinearLayout) _contentView.findViewById(R.id.name_layout);
        addressTv = (TextView) _contentView.findViewById(R.id.address_tv);
        addressLayout = (LinearLayout) _contentView.findViewById(R.id.address_layout);
        numEdt = (EditText) _contentView.findViewById(R.id.num_edt);
        numLayout = (LinearLayout) _contentView.findViewById(R.id.num_layout);
        linkName = (EditText) _contentView.findViewById(R.id.link_name);
        linkPhone = (EditText) _contentView.findViewById(R.id.link_phone);
        martTv = (EditText) _contentView.findViewById(R.id.mart_tv);
        commitBtn = (Button) _contentView.findViewById(R.id.commit_btn);
        commitBtn.setOnClickListener(this);
    }

}
