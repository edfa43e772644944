/*
 * Mobile registration form with one phone field, a next button and a link back to login. The
 * caller sets listeners through bindListener and setSubmitListener, and submit checks the number
 * before passing it to MobileListener.
 */
package com.elvano.sdk.platform.module.regist.view;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.constants.Colors;
import com.elvano.sdk.platform.module.base.PageLayout;

/**
 * 手机注册界面：手机号、下一步，返回账号登录的链接
 */
public class MobileView extends PageLayout {

	final EditText mobileInput;

	final Button nextButton;

	final TextView accountLink;

	public MobileView(Context context) {
		super(context, "手机注册");
		mobileInput = addInput("请输入手机号", false);
		// The phone input type still allows characters such as '+' and '-', so submit checks the
		// format itself.
		mobileInput.setInputType(InputType.TYPE_CLASS_PHONE);
		nextButton = addButton("下一步", null);
		accountLink = addText("已有账号，返回登录");
		accountLink.setTextColor(Colors.colorBurntOrangeMain);
	}

	public void setMobile(String mobile) {
		mobileInput.setText(mobile);
	}

	public void setAccountVisible(boolean visible) {
		// GONE hides the link so that it takes up no space.
		accountLink.setVisibility(visible ? VISIBLE : GONE);
	}

	/**
	 * 键盘完成键提交；账号链接如返回键回到上一页
	 */
	public void bindListener(Activity activity, MobileListener listener) {
		mobileInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		mobileInput.setOnEditorActionListener(new MobileSubmitAction(this, listener, activity));
		accountLink.setOnClickListener(new AccountLinkListener(activity));
	}

	public void setSubmitListener(MobileListener listener) {
		nextButton.setOnClickListener(new MobileSubmitAction(this, listener, null));
	}

	void submit(MobileListener listener) {
		// Trimmed so that surrounding spaces don't fail the format check.
		String mobile = mobileInput.getText().toString().trim();
		if (TextUtils.isEmpty(mobile)) {
			ToastUtil.showToast(getContext(), "请输入手机号");
		} else if (!mobile.matches("1\\d{10}")) {
			ToastUtil.showToast(getContext(), "请输入正确的手机号");
		} else {
			listener.onSubmit(mobile);
		}
	}
}
