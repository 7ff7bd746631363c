// Stand-in for ShareSDK (cn.sharesdk), which no registry serves: hands out the share platforms by name
// (Wechat.NAME, WechatMoments.NAME; null for any other), one instance per name. Reaches no network.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

	private static Context sContext;
	private static final Map<String, Platform> sPlatforms = new HashMap<String, Platform>();

	public static void initSDK(Context context) {
		sContext = context == null ? null : context.getApplicationContext();
	}

	public static synchronized Platform getPlatform(String name) {
		Platform platform = sPlatforms.get(name);
		if (platform == null) {
			if (Wechat.NAME.equals(name)) {
				platform = new Wechat(sContext);
			} else if (WechatMoments.NAME.equals(name)) {
				platform = new WechatMoments(sContext);
			} else {
				return null;
			}
			sPlatforms.put(name, platform);
		}
		return platform;
	}
}
