// Stand-in for the appkefu customer-service chat SDK (com.appkefu), which no registry serves: connects
// to no chat server, opens no chat and sends no broadcasts.
package com.appkefu.lib.interfaces;

import android.content.Context;

public class KFAPIs {

	public static void visitorLogin(Context context) {
	}

	public static void checkKeFuIsOnlineAsync(String workgroupName, Context context) {
	}

	public static void startChat(Context context, String kefuName, String chatTitle, String greeting,
			boolean showGoodsInfo, int goodsInfoHeight, String goodsInfo, String userAvatarUrl,
			boolean flag1, boolean flag2, Object listener) {
	}
}
