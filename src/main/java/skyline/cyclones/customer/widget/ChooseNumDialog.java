/*
 * Dialog for choosing a count between 1 and 1000. The one-argument constructor inflates the
 * layout, looks up the field and eight buttons, and routes their clicks to onClick. initCommon
 * seeds num and the text field and attaches a watcher for typed input. Each click changes num by
 * its button's step, then manageData clamps num to 1..1000 and writes it back to the field. Cancel
 * and confirm are only forwarded to LeaveMeetingDialogListener, and callers read the result
 * through getNum.
 */
package skyline.cyclones.customer.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import skyline.cyclones.customer.R;

public class ChooseNumDialog extends Dialog implements View.OnClickListener {

    Button mLeftButton;
    Button mRightButton;
    /**
     * These two fields are filled only by the generated ViewBinder; the constructors here do not
     * assign them.
     */
    @Bind(R.id.mid_view)
    RelativeLayout midView;
    @Bind(R.id.tx_describe)
    TextView txDescribe;
    TextView tx_describe;

    private TextView leftTv, rightTv, minusOneTv, minusTwoTv, addOneTv, addTwoTv, cancelTv, confirmTv;
    private EditText numEt;

    private View mView;

    /**
     * Current count, shared by the buttons, the text watcher and getNum. It is 0 until initCommon
     * or a button click sets it.
     */
    private int num;
    private LeaveMeetingDialogListener onLeaveMeetingDialogListener;

    /**
     * Raises a count below 1 to 1 and stores it, so a dialog whose num is still 0 returns 1.
     */
    public int getNum() {
        if(num<1){
            num=1;
        }
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Finds views directly on the inflated mView, so this constructor works without a ButterKnife
     * bind call.
     */
    public ChooseNumDialog(Context context) {
        super(context, R.style.dialogstyle);

        mView = LayoutInflater.from(context).inflate(R.layout.choose_num_dialog,null);
        numEt = (EditText) mView.findViewById(R.id.num_et);

        leftTv = (TextView) mView.findViewById(R.id.left_tv);
        rightTv = (TextView) mView.findViewById(R.id.right_tv);
        minusOneTv = (TextView) mView.findViewById(R.id.minus_one_tv);
        minusTwoTv = (TextView) mView.findViewById(R.id.minus_two_tv);
        addOneTv = (TextView) mView.findViewById(R.id.add_one_tv);
        addTwoTv = (TextView) mView.findViewById(R.id.add_two_tv);
        cancelTv = (TextView) mView.findViewById(R.id.cancel_tv);
        confirmTv = (TextView) mView.findViewById(R.id.confirm_tv);

        //添加点击事件
        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        minusOneTv.setOnClickListener(this);
        minusTwoTv.setOnClickListener(this);
        addOneTv.setOnClickListener(this);
        addTwoTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);

        this.getWindow().setContentView(mView);
    }

    /**
     * This and the next constructor inflate nothing, so numEt and the buttons stay null and
     * initCommon would throw NullPointerException.
     */
    public ChooseNumDialog(Context context, int theme) {
        super(context, theme);
    }

    public ChooseNumDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void initCommon(int chooseNum) {
        // The field is seeded before the watcher is added, so this first setText does not go
        // through it.
        numEt.setText(String.valueOf(chooseNum));
        numEt.setSelection(numEt.getText().toString().length());
        num=chooseNum;
        numEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (TextUtils.isEmpty(numEt.getText().toString())) {
                    num = 1;
                } else {
                    // A typed value that differs from num is stored, capped at 1000, and written
                    // back. For example, 2000 becomes 1000, and the rewrite finds equal values on
                    // re-entry. Unparsable text makes Integer.valueOf throw NumberFormatException.
                    if (Integer.valueOf(numEt.getText().toString()) != num) {
                        if (Integer.valueOf(numEt.getText().toString()) >= 1000) {
                            num = 1000;
                        } else {
                            num = Integer.valueOf(numEt.getText().toString());
                        }
                        numEt.setText(String.valueOf(num));
                        numEt.setSelection(numEt.getText().toString().length());
                    } else {
                        num = Integer.valueOf(numEt.getText().toString());
                    }
                }

            }
        });
    }

    @OnClick({R.id.left_tv, R.id.right_tv, R.id.minus_one_tv, R.id.minus_two_tv,
            R.id.add_one_tv, R.id.add_two_tv, R.id.cancel_tv, R.id.confirm_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                // Decrements only while the count is above 1.
                if (num > 1) {
                    num--;
                }
                break;
            case R.id.right_tv:
                if (num < 1000) {
                    num++;
                } else {
                    num = 1000;
                }
                break;
            // The 10 and 50 steps do not bound num themselves; manageData below clamps the result.
            // For example, 5 minus 10 gives -5 and then 1, and 980 plus 50 gives 1030 and then
            // 1000.
            case R.id.minus_one_tv:
                num = num - 10;
                break;
            case R.id.minus_two_tv:
                num = num - 50;
                break;
            case R.id.add_one_tv:
                num = num + 10;
                if (num >= 1000) {
                    num = 1000;
                }
                break;
            case R.id.add_two_tv:
                num = num + 50;
                break;
            case R.id.cancel_tv:
                // Cancel and confirm hand the tapped view to the listener and leave dismissing to
                // it; manageData still runs afterwards.
                if (onLeaveMeetingDialogListener != null)
                    onLeaveMeetingDialogListener.onClick(cancelTv);
                break;
            case R.id.confirm_tv:
                if (onLeaveMeetingDialogListener != null)
                    onLeaveMeetingDialogListener.onClick(confirmTv);
                break;
        }
        // Runs after every case, so the field always shows the clamped count after a click.
        manageData();
    }

    private void manageData(){
        if(num<1){
            num=1;
        }
        if(num>1000){
            num=1000;
        }
        // setText fires the watcher from initCommon, if one is attached; it finds the text equal
        // to num and changes nothing.
        numEt.setText(String.valueOf(num));
        numEt.setSelection(numEt.getText().toString().length());
    }
    //声明一个接口方法，用来将dialog中的点击事件传递出去
    public interface LeaveMeetingDialogListener {
        public void onClick(View v);
    }

    public void setLeaveMeetingDialogListener(LeaveMeetingDialogListener onLeaveMeetingDialogListener) {
        this.onLeaveMeetingDialogListener = onLeaveMeetingDialogListener;
    }
}
