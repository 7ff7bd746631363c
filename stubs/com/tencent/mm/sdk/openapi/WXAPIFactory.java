// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves: hands out an IWXAPI
// that talks to no WeChat client. Registering an app id answers false (not registered with WeChat);
// a pay request is never sent, answers false and brings no pay result, so nothing is ever paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return false;
			}

			@Override
			public boolean sendReq(PayReq req) {
				return false;
			}
		};
	}
}
