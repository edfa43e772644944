/*
 * Runnable posted by SendCodeModel's handler; each run calls tick, which may post it again.
 */
package com.elvano.sdk.platform.module.base.sendcode;

/**
 * 每秒刷新一次重发倒计时
 */
class CountdownTask implements Runnable {

	final SendCodeModel model;

	CountdownTask(SendCodeModel model) {
		this.model = model;
	}

	@Override
	public void run() {
		model.tick();
	}
}
