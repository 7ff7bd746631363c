// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves: a WeChat pay
// request; the stand-in IWXAPI never carries it out.
package com.tencent.mm.sdk.modelpay;

public class PayReq {

	public String appId;
	public String partnerId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
}
