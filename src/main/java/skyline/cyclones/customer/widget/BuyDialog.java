/*
 * Bottom dialog that shows a product's title, stock, price and icon from a Dialogentity and lets
 * the user set a purchase quantity with minus and plus buttons or by typing. buynumber holds the
 * quantity: the buttons change it and write it into the field, and a text watcher on the field
 * reads typed values back into it, capped at 1000. Each of the two action areas passes buynumber
 * and a commit flag to the TimePickerListener and then closes the dialog.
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

/**
 * 底部弹出的购买数量选择框
 */
public class BuyDialog extends Dialog implements View.OnClickListener {

    private EditText etnumber;

    private TextView tvtitle;

    private RemoteImageView riicon;

    private ImageView ivclose;

    private TextView tvnum; //单价

    private TextView tvcount;  //库存

    private TextView tvjian;

    private TextView tvjia;

    /**
     * Quantity reported to the listener; it starts at 1 and is kept in step with the text field.
     */
    private int buynumber = 1;

    private LinearLayout llbuy;

    private LinearLayout llcommit;
    private TimePickerListener timePickerListener;

    /**
     * Callback for the chosen quantity; isCommit tells the commit area apart from the buy area.
     */
    public static interface TimePickerListener {
        public void onTimePicked(int buyNumber, boolean isCommit);
    }

    private Dialogentity dialogentity;
    private Context mContext;

    /**
     * Only this constructor stores a Dialogentity; the other two leave it null, and then
     * bindingdata sets no texts and attaches no text watcher.
     */
    public BuyDialog(Context context, Dialogentity dentity) {
        super(context, R.style.BottomPushDialog);
        dialogentity = dentity;
        mContext = context;
    }

    protected BuyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public BuyDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before content is set, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_dialog);
        // Stretches the window to the full screen width while its height follows the content.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        initialize();
    }

    public void setTimePickerListener(TimePickerListener timePickerListener) {
        this.timePickerListener = timePickerListener;
    }

    private void initialize() {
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

    /**
     * Commit reports the quantity with isCommit true, and buy reports it with false. Both dismiss
     * afterwards.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_commit:
                if (timePickerListener != null) {
                    timePickerListener.onTimePicked(buynumber, true);

                }
                dismiss();
                break;
            case R.id.ll_buy:
                if (timePickerListener != null) {
                    timePickerListener.onTimePicked(buynumber, false);

                }
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_jian:
                // Minus steps down by 100 only while the value is above 100: 250 becomes 150, 150
                // becomes 50, and 100 or less stays as it is.
                if (buynumber > 100) {
                    buynumber = buynumber - 100;
                }
                // Writing the text fires the watcher, which finds the same value and leaves the
                // field alone.
                etnumber.setText(String.valueOf(buynumber));
                break;
            case R.id.tv_jia:
                // 1 jumps to 100, and larger values step by 100, e.g. 300 becomes 400, up to 1000:
                // a typed 950 becomes 1000. At 1000 or more the value is set to 1000.
                if (buynumber < 1000) {
                    if (buynumber == 1) {
                        buynumber = buynumber + 99;
                    } else {
                        buynumber = Math.min(buynumber + 100, 1000);
                    }
                } else {
                    buynumber = 1000;
                }
                etnumber.setText(String.valueOf(buynumber));
                break;
            default:
                break;
        }
    }

    private void bindingdata() {
        if (dialogentity != null) {
            tvtitle.setText(dialogentity.getTitle());
            tvcount.setText("库存数量" + dialogentity.getCount());
            tvnum.setText("￥" + dialogentity.getPrice());
            riicon.setImageUri(R.mipmap.ic_launcher, dialogentity.getIconurl());
            etnumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // An emptied field resets buynumber to 1 but leaves the text empty.
                    if (TextUtils.isEmpty(etnumber.getText().toString())) {
                        buynumber = 1;
                    } else {
                        // The parsed Integer is compared with the int buynumber by value through
                        // unboxing; a different value is stored, capped at 1000, and written back.
                        if (Integer.valueOf(etnumber.getText().toString()) != buynumber) {
                            if (Integer.valueOf(etnumber.getText().toString()) >= 1000) {
                                buynumber = 1000;
                            } else {
                                buynumber = Integer.valueOf(etnumber.getText().toString());
                            }
                            // Rewriting the text re-enters this watcher, and the second pass finds
                            // the values equal and takes the else branch, so the loop ends; typing
                            // 1500 gives buynumber 1000 and the field then shows 1000.
                            etnumber.setText(String.valueOf(buynumber));
                            // Keeps the cursor at the end of the rewritten number.
                            etnumber.setSelection(etnumber.getText().toString().length());
                        } else {
                            buynumber = Integer.valueOf(etnumber.getText().toString());
                        }

                    }
                }
            });
        }
    }


}
