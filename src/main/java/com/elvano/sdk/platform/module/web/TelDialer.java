package com.elvano.sdk.platform.module.web;

/**
 * 拨打网页中给出的电话号码
 */
class TelDialer {

	void tel(String number) {
	}
}
