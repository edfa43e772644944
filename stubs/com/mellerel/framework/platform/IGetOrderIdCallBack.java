// Stand-in for the game host's order-id callback (not available here)
package com.mellerel.framework.platform;

public interface IGetOrderIdCallBack {
	void callBack(int errcode, String msg, String orderId);
}
