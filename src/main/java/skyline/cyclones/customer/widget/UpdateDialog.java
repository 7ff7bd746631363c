/*
 * Shows a dialog with a version label, a scrollable description and two buttons. Only the
 * single-Context constructor inflates the layout and looks up the views, and initCommon relies on
 * those views. Each click on either button or on the root view goes unchanged to one optional
 * listener, which must tell the views apart itself.
 */
package skyline.cyclones.customer.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import skyline.cyclones.customer.R;

public class UpdateDialog extends Dialog implements View.OnClickListener {
    Button mRightButton,mLeftButton;
    TextView tx_describe,tx_ver;
    private View mView;
    private LeaveMeetingDialogListener onLeaveMeetingDialogListener;
    public UpdateDialog(Context context, boolean cancelable,
                           DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public UpdateDialog(Context context, int theme) {
        super(context, theme);
    }

    public UpdateDialog(Context context) {
        super(context, R.style.dialogstyle);
        // A null root drops the root layout parameters; the view becomes the window content at the
        // end of this constructor.
        mView = LayoutInflater.from(context).inflate(R.layout.update_dialog, null);
        mLeftButton = (Button) mView.findViewById(R.id.left_btn);
        mRightButton = (Button) mView.findViewById(R.id.right_btn);
        tx_describe = (TextView) mView.findViewById(R.id.tx_describe);
        tx_ver = (TextView) mView.findViewById(R.id.ver_tx);

        mLeftButton.setOnClickListener(this);
        mRightButton.setOnClickListener(this);
        // The root is clickable too, so the listener also gets taps that miss both buttons.
        mView.setOnClickListener(this);
        // Lets a long description scroll inside its TextView.
        tx_describe.setMovementMethod(ScrollingMovementMethod.getInstance());
        getWindow().setContentView(mView);
    }

    public void initCommon(String ver,String describe){
        tx_describe.setText(describe);
        // The prefix is joined straight to ver; for "2.1", the label ends in 2.1 with no separator
        // added.
        tx_ver.setText(getContext().getString(R.string.latest_ver)+ver);
    }

    public void setLeaveMeetingDialogListener(
            LeaveMeetingDialogListener onLeaveMeetingDialogListener) {
        this.onLeaveMeetingDialogListener = onLeaveMeetingDialogListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks do nothing, and the dialog does not dismiss itself.
        if (onLeaveMeetingDialogListener != null) {
            onLeaveMeetingDialogListener.onClick(v);
        }
    }

    public static interface LeaveMeetingDialogListener {
        public void onClick(View v);
    }
}
