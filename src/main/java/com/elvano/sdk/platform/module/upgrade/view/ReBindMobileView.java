/*
 * Change-mobile page built as three groups of views, shown one at a time: the new mobile with
 * get-code, then a sent tip with the code input and confirm, then the failure text with retry and
 * no-code. Button clicks go to the callback and listeners set after construction, so they must be
 * set before the user can click. setStep shows the chosen group and hides the rest.
 */
package com.elvano.sdk.platform.module.upgrade.view;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvano.sdk.platform.module.base.PageLayout;

/**
 * 更换绑定手机界面，按步骤切换显示：1 输入新手机号，2 输入验证码，3 验证码发送失败
 */
public class ReBindMobileView extends PageLayout {

	private final View[][] steps;

	private final EditText mobileInput;

	private final EditText codeInput;

	private final TextView codeTip;

	private MobileCodeCallback mobileCodeCallback;

	private OnClickListener submitListener;

	private OnClickListener findSmsListener;

	public ReBindMobileView(Context context) {
		super(context, "更换绑定手机");
		mobileInput = addInput("请输入新手机号", false);
		mobileInput.setInputType(InputType.TYPE_CLASS_PHONE);
		// Passes the trimmed mobile through the callback's submit, so onSuccess only sees a value
		// that passed the format check.
		View send = addButton("获取验证码", new OnClickListener() {
			public void onClick(View v) {
				mobileCodeCallback.submit(getContext(), mobileInput.getText().toString().trim());
			}
		});
		codeTip = addText("");
		codeInput = addInput("请输入短信验证码", false);
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		View submit = addButton("确认更换", new OnClickListener() {
			public void onClick(View v) {
				submitListener.onClick(v);
			}
		});
		View failed = addText("验证码发送失败");
		View retry = addButton("重新输入手机号", new OnClickListener() {
			public void onClick(View v) {
				// Goes back to step 1; the typed mobile is kept in its input.
				setStep(1);
			}
		});
		View findSms = addButton("收不到验证码？", new OnClickListener() {
			public void onClick(View v) {
				findSmsListener.onClick(v);
			}
		});
		// Row i is step i + 1, so the order of rows must match the step numbers used by callers.
		steps = new View[][] { { mobileInput, send }, { codeTip, codeInput, submit }, { failed, retry, findSms } };
		setStep(1);
	}

	public void setMobileCodeCallback(MobileCodeCallback callback) {
		this.mobileCodeCallback = callback;
	}

	public void setSubmitListener(OnClickListener listener) {
		this.submitListener = listener;
	}

	public void setFindSmsListener(OnClickListener listener) {
		this.findSmsListener = listener;
	}

	public String getCode() {
		return codeInput.getText().toString().trim();
	}

	public void setStep(int step) {
		// Refreshed on every step change so the tip names the mobile currently typed; at
		// construction the input is still empty.
		codeTip.setText("验证码已发送至 " + mobileInput.getText().toString().trim());
		for (int i = 0; i < steps.length; i++) {
			for (View v : steps[i]) {
				// A step outside 1 to 3, such as 0 or 4, hides every group.
				v.setVisibility(i == step - 1 ? VISIBLE : GONE);
			}
		}
	}
}
