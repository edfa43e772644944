/*
 * Plain holder for the right title button settings. style is a nullable Integer. text, image and
 * action stay null until set. localFunction starts false and marks action as a local function
 * rather than an address.
 */
package com.elvano.sdk.platform.module.web;

/**
 * 标题栏右侧按钮配置：style 为显示方式，action 为点击打开的地址或本地功能
 */
public class RightButton {

	private Integer style;
	private String text;
	private String image;
	private String action;
	private boolean localFunction;

	public Integer getStyle() {
		return style;
	}

	public void setStyle(Integer style) {
		this.style = style;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public boolean isLocalFunction() {
		return localFunction;
	}

	public void setLocalFunction(boolean localFunction) {
		this.localFunction = localFunction;
	}
}
