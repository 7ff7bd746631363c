// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves: the app's handle on
// WeChat; it reaches no WeChat client.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean sendReq(PayReq req);
}
