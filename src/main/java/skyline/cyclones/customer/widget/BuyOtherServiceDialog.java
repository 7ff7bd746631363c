/*
 * Shows a full-width bottom dialog for choosing an amount at a fixed unit price of ￥1.0, so the
 * total shown equals the amount. onCreate sizes the window and calls initialize, which looks up
 * views and runs bindingdata before the click listeners are set. The plus and minus buttons move
 * buynumber in steps of 100 and call bindingdata again to refresh the total. A TextWatcher on the
 * number field parses typed values into buynumber. The two action rows only pass buynumber and a
 * commit flag to the listener and close; nothing is added to a cart here.
 */
package skyline.cyclones.customer.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jczh.framework.widget.RemoteImageView;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.entry.Dialogentity;

public class BuyOtherServiceDialog extends Dialog implements View.OnClickListener {
    private TextView tvnum, tvcount, tvjia, tvjian;
    private EditText etnumber;
    private ImageView ivclose;
    private LinearLayout llbuy, llcommit;
    private RemoteImageView riicon;
    private TextView tvtitle;
    private TimePickerListener timePickerListener;
    /**
     * Amount chosen, which is also the total price because the unit price is fixed at 1.0.
     */
    private int buynumber = 1;
    private Dialogentity dialogentity;
    private Context mContext;
    private TextView danjia_tv;
    /**
     * Takes no goods data. dialogentity is never set, and the shown price is computed from
     * buynumber alone.
     */
    public BuyOtherServiceDialog(Context mContext) {
        super(mContext, R.style.BottomPushDialog);
        this.mContext=mContext;
    }

    public BuyOtherServiceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    protected BuyOtherServiceDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede setContentView, since Android refuses window feature requests after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_other_service_dialog);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //宽度铺满，高度随内容
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        initialize();
    }

    public void setTimePickerListener(TimePickerListener timePickerListener) {
        this.timePickerListener = timePickerListener;
    }

    private void initialize() {
        danjia_tv= (TextView) findViewById(R.id.danjia_tv);
        riicon = (RemoteImageView) findViewById(R.id.ri_icon);
        tvtitle = (TextView) findViewById(R.id.tv_title);
        ivclose = (ImageView) findViewById(R.id.iv_close);
        tvnum = (TextView) findViewById(R.id.tv_num);
        tvcount = (TextView) findViewById(R.id.tv_count);
        tvjian = (TextView) findViewById(R.id.tv_jian);
        etnumber = (EditText) findViewById(R.id.et_number);
        tvjia = (TextView) findViewById(R.id.tv_jia);
        llbuy = (LinearLayout) findViewById(R.id.ll_buy);
        llcommit = (LinearLayout) findViewById(R.id.ll_commit);
        bindingdata();

        tvjian.setOnClickListener(this);
        tvjia.setOnClickListener(this);
        ivclose.setOnClickListener(this);
        llbuy.setOnClickListener(this);
        llcommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jian:
                // Steps down by 100 but never below 1: 250 becomes 150, while 100 or less drops to
                // 1.
                if (buynumber > 100)
                    buynumber=buynumber-100;
                else
                    buynumber=1;
                etnumber.setText(String.valueOf(buynumber));
                bindingdata();
                break;

            case R.id.tv_jia:
                // Steps up by 100, except that 1 jumps to 100 so that later steps land on round
                // hundreds: 1, 100, 200 and so on. Once buynumber reaches 100000 it stays there.
                if (buynumber < 100000) {
                    if (buynumber==1){
                        buynumber=buynumber+99;
                    }else {
                        buynumber=buynumber+100;
                    }
                } else {
                    buynumber = 100000;
                }
                // The new value is written before bindingdata runs, so the total below matches the
                // field.
                etnumber.setText(String.valueOf(buynumber));
                bindingdata();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_buy:
                // The listener receives the amount, with isCommit false here and true for
                // ll_commit.
                if (timePickerListener != null) {
                    timePickerListener.onTimePicked(buynumber, false);
                }
                dismiss();
                break;
            case R.id.ll_commit:
                if (timePickerListener != null) {
                    timePickerListener.onTimePicked(buynumber, true);
                }
                dismiss();
                break;
        }
    }

    private void bindingdata() {
        // Total price text. With the fixed unit price it is just the amount; for example, 300
        // shows ￥300.
        tvnum.setText("￥"+buynumber);
        danjia_tv.setText("￥1.0");
        etnumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (TextUtils.isEmpty(etnumber.getText().toString())) {
                    buynumber = 1;
                } else {
                    // Typed values are capped at 1000 only when they differ from buynumber. Values
                    // set by the plus button, such as 1100, already equal buynumber here and are
                    // kept. Text that Integer.valueOf cannot parse makes it throw
                    // NumberFormatException.
                    if (Integer.valueOf(etnumber.getText().toString()) != buynumber) {
                        if (Integer.valueOf(etnumber.getText().toString()) >= 1000) {
                            buynumber = 1000;
                        } else {
                            buynumber = Integer.valueOf(etnumber.getText().toString());
                        }
                        etnumber.setText(String.valueOf(buynumber));
                        etnumber.setSelection(etnumber.getText().toString().length());
                    } else {
                        buynumber = Integer.valueOf(etnumber.getText().toString());
                    }
                }
                // Refreshes the total after every edit, including the reset to 1 when the field is
                // cleared.
                tvnum.setText("￥"+buynumber);
            }
        });
    }

    public interface TimePickerListener {
        public void onTimePicked(int buyNumber, boolean isCommit);
    }
}
