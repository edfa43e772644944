// Stand-in for the game's order server (not available here): every order is created, its id made
// from the inputs.
package com.mellerel.framework.platform;

public class MelleRelComImpl {
	public static void getOrderId(int amount, String userId, String paymentSdkId, String serverId, int channelId,
			String deviceId, String productId, String productName, String roleId, String orderTime,
			String customData, IGetOrderIdCallBack callBack) {
		callBack.callBack(1, "success", serverId + "_" + orderTime + "_" + amount);
	}
}
