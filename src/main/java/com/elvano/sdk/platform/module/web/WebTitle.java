/*
 * Holds one page's title-bar settings as a mutable bean. Two instances are equal exactly when
 * their url values are equal, with two null urls counting as equal.
 */
package com.elvano.sdk.platform.module.web;

/**
 * 网页标题栏配置，由页面地址 extend_params 中的 JSON 解析而来；按 url 判断相等
 */
public class WebTitle {

	private String url;
	private String title;
	/**
	 * 0 隐藏标题栏；未给出时显示
	 */
	private int head = 1;
	private String headBgColor;
	/**
	 * Starts as a default LeftButton, so a config that gives none still has a left button;
	 * rightButton starts as null instead.
	 */
	private LeftButton leftButton = new LeftButton();
	private RightButton rightButton;

	public WebTitle() {
	}

	public WebTitle(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getHead() {
		return head;
	}

	public void setHead(int head) {
		this.head = head;
	}

	public String getHeadBgColor() {
		return headBgColor;
	}

	public void setHeadBgColor(String headBgColor) {
		this.headBgColor = headBgColor;
	}

	public LeftButton getLeftButton() {
		return leftButton;
	}

	public void setLeftButton(LeftButton leftButton) {
		this.leftButton = leftButton;
	}

	public RightButton getRightButton() {
		return rightButton;
	}

	public void setRightButton(RightButton rightButton) {
		this.rightButton = rightButton;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof WebTitle && (url == null ? ((WebTitle) o).url == null : url.equals(((WebTitle) o).url));
	}

	@Override
	public int hashCode() {
		// A null url hashes to 0, which keeps hashCode consistent with equals treating two null
		// urls as equal.
		return url == null ? 0 : url.hashCode();
	}
}
