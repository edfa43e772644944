/*
 * Plain holder for the left title button settings. style is a nullable Integer, so an unset style
 * stays null rather than 0. The flags start false and the title and message start null.
 */
package com.elvano.sdk.platform.module.web;

/**
 * 标题栏左侧按钮配置：style 为显示方式，needConfirm 时关闭前弹出 closeTitle、closeMessage 确认框
 */
public class LeftButton {

	private Integer style;
	private boolean showBack;
	private boolean showClose;
	private boolean needConfirm;
	private String closeTitle;
	private String closeMessage;

	public Integer getStyle() {
		return style;
	}

	public void setStyle(Integer style) {
		this.style = style;
	}

	public void setShowBack(boolean showBack) {
		this.showBack = showBack;
	}

	public void setShowClose(boolean showClose) {
		this.showClose = showClose;
	}

	public boolean needConfirm() {
		return needConfirm;
	}

	public void setNeedConfirm(boolean needConfirm) {
		this.needConfirm = needConfirm;
	}

	public String getCloseTitle() {
		return closeTitle;
	}

	public void setCloseTitle(String closeTitle) {
		this.closeTitle = closeTitle;
	}

	public String getCloseMessage() {
		return closeMessage;
	}

	public void setCloseMessage(String closeMessage) {
		this.closeMessage = closeMessage;
	}
}
