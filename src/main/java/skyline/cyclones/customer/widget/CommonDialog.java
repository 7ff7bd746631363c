/*
 * Shows a themed two-button dialog whose message and left-button text are set by the caller, and
 * sends every click to one listener. The Context-only constructor inflates the layout, binds the
 * buttons and text views, and makes itself their click listener. onClick then hands the clicked
 * view to LeaveMeetingDialogListener, which tells the buttons apart by view id. Nothing in the
 * dialog dismisses it, so the listener has to.
 */
package skyline.cyclones.customer.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import skyline.cyclones.customer.R;

public class CommonDialog extends Dialog implements View.OnClickListener {
    Button mLeftButton;
    Button mRightButton;
    private View mView;
    private LeaveMeetingDialogListener onLeaveMeetingDialogListener;
    TextView tx_describe,tx_ver;
    ListView mListView;
    List<String> mList = new ArrayList<String>();

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Only this constructor inflates and binds the views, so initCommon and the click routing rely
     * on a dialog built with it.
     */
    public CommonDialog(Context context) {
        super(context, R.style.dialogstyle);
        this.mView = LayoutInflater.from(context).inflate(R.layout.common_dialog, null);

        mLeftButton = (Button) mView.findViewById(R.id.left_btn);
        mRightButton = (Button) mView.findViewById(R.id.right_btn);
        tx_describe=(TextView) mView.findViewById(R.id.tx_describe);
        tx_ver=(TextView) mView.findViewById(R.id.ver_tx);
        mLeftButton.setOnClickListener(this);
        mRightButton.setOnClickListener(this);
        // Clicks on the root view also reach onClick, so the listener sees them with the root's
        // id.
        mView.setOnClickListener(this);
        // Lets a long message scroll inside its TextView instead of being clipped.
        tx_describe.setMovementMethod(ScrollingMovementMethod.getInstance());


        this.getWindow().setContentView(mView);
    }

    public CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    /**
     * Writes the fixed call prompt, two spaces and num into the message, and leaves both button
     * texts unchanged.
     */
    public void initCommon(String num) {
        tx_describe.setText("拨打电话  "+num);
    }
    /**
     * Sets the message and the left button's text.
     */
    public void initCommon(String title,String leftButtonText) {

        tx_describe.setText(title);
        mLeftButton.setText(leftButtonText);
    }

    public void setLeaveMeetingDialogListener(LeaveMeetingDialogListener onLeaveMeetingDialogListener) {
        this.onLeaveMeetingDialogListener = onLeaveMeetingDialogListener;
    }


    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if (onLeaveMeetingDialogListener != null) {
            onLeaveMeetingDialogListener.onClick(v);
        }
    }


    public static interface LeaveMeetingDialogListener {
        public void onClick(View v);


    }
}
