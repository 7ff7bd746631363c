/*
 * Shows a dialog, styled by BottomPushDialog by default, that offers three text views as options.
 * Any tap on one of them dismisses the dialog and then passes the tapped view to the share
 * listener, which tells the options apart by view id.
 */
package skyline.cyclones.customer.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import skyline.cyclones.customer.R;

public class ShareGoodsDialog extends Dialog implements View.OnClickListener{

    private TextView weixin_friends_tv;
    private TextView circle_friends_tv;
    private TextView cancel_tv;
    private Context mContext;
    private ShareDialogListener onShareDialogListener;

    public ShareGoodsDialog(Context context) {
        super(context, R.style.BottomPushDialog);
        mContext = context;
    }

    public ShareGoodsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ShareGoodsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before setContentView, which is why it runs
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog);
        // The window spans the full width and takes only the height of its content.
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width= ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        initialize();
    }

    private void initialize(){
        weixin_friends_tv = (TextView)findViewById(R.id.weixin_friends_tv);
        circle_friends_tv = (TextView)findViewById(R.id.circle_friends_tv);
        cancel_tv = (TextView)findViewById(R.id.cancel_tv);
        weixin_friends_tv.setOnClickListener(this);
        circle_friends_tv.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog closes on every tap, whether or not a listener is set.
        dismiss();
        if (onShareDialogListener != null) {
            onShareDialogListener.onClick(v);
        }
    }

    public void setShareDialogListener(ShareDialogListener onShareDialogListener) {
        this.onShareDialogListener = onShareDialogListener;
    }

    public interface ShareDialogListener{
        public void onClick(View v);
    }

    public interface TimePickerListener{
        public void onTimePicked(int time);
    }
}
