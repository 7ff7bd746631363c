/*
 * On any broadcast it receives, creates a WeChat API object for the context and registers the app
 * ID from Constants.
 */
package skyline.cyclones.customer.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        WXAPIFactory.createWXAPI(context,null).registerApp(Constants.APP_ID);
    }
}
