/*
 * Base class for a code-verification page; subclasses act on success by overriding submitCode and
 * the other hooks. Sending runs through SendClickListener, SendCodeManager and CodeSentCallback,
 * which stores the key and the send time. Submitting runs through CodeSubmitListener, checkCode
 * and CheckCodeCallback. The send time is written under captchaTimeKey plus the key and read back
 * by secondsLeft, so a key passed in the intent resumes its wait when the page opens.
 */
package com.elvano.sdk.platform.module.base.sendcode;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.util.CommonUtil;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.constants.ApiUrls;
import com.elvano.sdk.platform.constants.AppConstants;
import com.elvano.sdk.platform.module.PageModule;
import com.elvano.sdk.platform.module.UiManager;
import com.elvano.sdk.platform.module.base.MobileCodeKey;
import com.elvano.sdk.platform.module.base.PageLayout;

/**
 * 短信验证码页面基类，子类决定验证通过后的操作：显示手机号，发送验证码（重发需等倒计时结束），
 * 输入验证码提交，服务器校验通过后把验证凭证交给 submitCode。验证失败时给出返回与取消两个选择
 */
public abstract class SendCodeModel extends PageModule {

	/** 重发验证码前需等待的秒数 */
	static final int COUNTDOWN = 60;

	protected String mobile;

	/** 发送验证码后服务器给的验证凭证，倒计时按它存在 captcha_time + 凭证 下 */
	protected String mobileCodeKey;

	/**
	 * Sent as the typeKey value when a code is checked.
	 */
	final int type;

	final String backEvent, backKey, closeEvent, closeKey;

	final int step;

	/** 验证码校验失败的次数 */
	int failures;

	final EditText codeInput;

	final Button sendButton;

	final TextView tipText;

	final Button backButton;

	final Button closeButton;

	/**
	 * Bound to the main looper, so each posted countdown run happens on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable countdown = new CountdownTask(this);

	/**
	 * @param type      校验验证码时告诉服务器的用途
	 * @param backEvent 失败后“返回上一级”的文字，backKey 为其点击事件
	 * @param step      统计用的步骤
	 * @param closeEvent 失败后“取消”的文字，closeKey 为其点击事件
	 */
	public SendCodeModel(SdkActivity activity, Intent intent, int type, String backEvent, String backKey, int step,
			String closeEvent, String closeKey) {
		this.activity = activity;
		this.mobile = intent.getStringExtra(AppConstants.mobileKey);
		this.mobileCodeKey = intent.getStringExtra(AppConstants.mobileCodeKey);
		this.type = type;
		this.backEvent = backEvent;
		this.backKey = backKey;
		this.step = step;
		this.closeEvent = closeEvent;
		this.closeKey = closeKey;

		PageLayout view = new PageLayout(activity, "短信验证");
		view.addText("验证码将发送至 " + mobile);
		codeInput = view.addInput("请输入短信验证码", false);
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		sendButton = view.addButton("获取验证码", new SendClickListener(this));
		view.addButton("提交", new CodeSubmitListener(this));
		tipText = view.addText("");
		tipText.setOnClickListener(new AgreementClickListener(this));
		backButton = view.addButton(backEvent, new FailureChoiceListener(this, true));
		// Back and close stay hidden until onFirstFailure or onSecondFailure reveals them.
		backButton.setVisibility(View.GONE);
		closeButton = view.addButton(closeEvent, new FailureChoiceListener(this, false));
		closeButton.setVisibility(View.GONE);
		activity.setContentView(view);
		// Called last, once activity and sendButton are set, because it reads both; with a key
		// from the intent it resumes that key's countdown.
		tick();
	}

	protected void setTipText(CharSequence text) {
		tipText.setText(text);
	}

	protected void setSendEnabled(boolean enabled) {
		sendButton.setEnabled(enabled);
	}

	/**
	 * 返回上一级时打开页面用的 intent（带上手机号），null 时不带
	 */
	protected Intent createMobileIntent() {
		// The default null makes consumeBack fall back to PageModule's own handling.
		return null;
	}

	/**
	 * 验证码校验通过
	 */
	public void submitCode(MobileCodeKey mobileCodeKey) {
	}

	public void openServiceAgreement() {
	}

	/**
	 * Called by CheckCodeCallback only after the first rejected code.
	 */
	public void onFirstFailure() {
		backButton.setVisibility(View.VISIBLE);
	}

	public void onSecondFailure() {
		backButton.setVisibility(View.VISIBLE);
		closeButton.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean consumeBack() {
		// Leaves for the back page only when a subclass supplies both an intent and a back page
		// name; otherwise PageModule decides.
		Intent intent = createMobileIntent();
		String back = getBackModelName();
		if (intent == null || TextUtils.isEmpty(back)) {
			return super.consumeBack();
		}
		UiManager.openPage(activity, back, intent);
		activity.finish();
		return true;
	}

	@Override
	public void destroy() {
		// Stops the pending countdown so that tick does not run against a destroyed page.
		handler.removeCallbacks(countdown);
	}

	/**
	 * 距可以重发的秒数
	 */
	int secondsLeft() {
		if (TextUtils.isEmpty(mobileCodeKey)) {
			// No key means nothing was sent, so resending is allowed at once.
			return 0;
		}
		long sent = activity.getSharedPreferences(AppConstants.configFileName, Context.MODE_PRIVATE)
				.getLong(AppConstants.captchaTimeKey + mobileCodeKey, 0);
		// Example: a code sent at 1000 s, checked at 1030 s, gives 1000 + 60 - 1030 = 30; a
		// missing time reads as 0 and clamps to 0.
		return (int) Math.max(0, sent + COUNTDOWN - System.currentTimeMillis() / 1000);
	}

	/**
	 * 刷新发送按钮：倒计时中显示剩余秒数且不可点，结束后可重发
	 */
	void tick() {
		// Clears any pending run first, so calls from the constructor, from CodeSentCallback and
		// from the task itself never leave two countdowns ticking.
		handler.removeCallbacks(countdown);
		int left = secondsLeft();
		if (left > 0) {
			sendButton.setText("重新发送(" + left + "s)");
			handler.postDelayed(countdown, 1000);
		} else if (!TextUtils.isEmpty(mobileCodeKey)) {
			sendButton.setText("重新发送");
		}
		setSendEnabled(left == 0);
	}

	void checkCode(String code) {
		RequestParams params = new RequestParams();
		params.addBodyParameter(AppConstants.mobileKey, mobile);
		params.addBodyParameter("code", code);
		params.addBodyParameter(AppConstants.mobileCodeKey, mobileCodeKey);
		params.addBodyParameter(AppConstants.typeKey, String.valueOf(type));
		CommonUtil.signParams(params);
		new HttpSender().send(HttpRequest.HttpMethod.POST, ApiUrls.checkCodeUrl, params,
				new CheckCodeCallback(this, "正在验证..."));
	}
}
