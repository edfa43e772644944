/*
 * Account registration form whose captcha row stays hidden until showCaptcha is called, and that
 * call also makes the captcha required in submit. The caller wires up the submit button, the
 * keyboard done keys and the two policy links. Each submit checks the fields before passing them,
 * with captchaKey, to AccountListener.
 */
package com.elvano.sdk.platform.module.regist.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvano.android.framework.BitmapUtils;
import com.elvano.sdk.platform.common.util.ToastUtil;
import com.elvano.sdk.platform.constants.ApiUrls;
import com.elvano.sdk.platform.constants.Colors;
import com.elvano.sdk.platform.constants.LayoutDimens;
import com.elvano.sdk.platform.module.base.PageLayout;

import java.util.UUID;

/**
 * 账号注册界面：账号、密码，注册被拒后显示图形验证码（点图片换一张），用户协议与隐私政策链接
 */
public class AccountView extends PageLayout {

	final EditText usernameInput;

	final EditText passwordInput;

	final EditText captchaInput;

	final ImageView captchaImage;

	final TextView termsText;

	final TextView privacyText;

	final Button submitButton;

	/** 图形验证码的凭证，随注册请求发给服务器 */
	String captchaKey = UUID.randomUUID().toString().replace("-", "");

	public AccountView(Context context) {
		super(context, "注册账号");
		usernameInput = addInput("请输入账号", false);
		passwordInput = addInput("请输入密码", true);
		captchaInput = addInput("请输入图形验证码", false);
		// While hidden, the field is skipped by submit's captcha check, so the first attempt needs
		// no captcha.
		captchaInput.setVisibility(GONE);
		captchaImage = new ImageView(context);
		captchaImage.setVisibility(GONE);
		captchaImage.setOnClickListener(new CaptchaRefreshListener(this));
		addView(captchaImage, new LayoutParams(size(LayoutDimens.buttonWidth), size(LayoutDimens.rowHeight)));
		// No listener yet; setSubmitListener attaches one.
		submitButton = addButton("立即注册", null);
		addText("注册即表示同意");
		termsText = addText("《用户服务协议》");
		termsText.setTextColor(Colors.colorBurntOrangeMain);
		privacyText = addText("《隐私政策》");
		privacyText.setTextColor(Colors.colorBurntOrangeMain);
	}

	public void setTermsListener(OnClickListener listener) {
		termsText.setOnClickListener(listener);
	}

	public void setPrivacyListener(OnClickListener listener) {
		privacyText.setOnClickListener(listener);
	}

	/**
	 * 键盘上的完成键也提交
	 */
	public void bindListener(Activity activity, AccountListener listener) {
		AccountSubmitAction action = new AccountSubmitAction(this, listener, activity);
		// Both the password and captcha fields submit on done, whichever field the user finishes
		// in.
		passwordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		passwordInput.setOnEditorActionListener(action);
		captchaInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		captchaInput.setOnEditorActionListener(action);
	}

	public void setSubmitListener(AccountListener listener) {
		// No activity is passed, because a button click does not hide the keyboard.
		submitButton.setOnClickListener(new AccountSubmitAction(this, listener, null));
	}

	/**
	 * 显示图形验证码
	 */
	public void showCaptcha(String captchaKey) {
		// An empty key keeps the current one, so the image still loads with the existing key.
		if (!TextUtils.isEmpty(captchaKey)) {
			this.captchaKey = captchaKey;
		}
		// Old captcha text is cleared so that a stale answer is not sent again.
		captchaInput.setText("");
		captchaInput.setVisibility(VISIBLE);
		captchaImage.setVisibility(VISIBLE);
		loadCaptcha(ApiUrls.showCaptchaUrl);
	}

	void loadCaptcha(String url) {
		// The key is added as a query parameter: the URL, then "?captcha_key=", then the
		// 32-character key.
		new BitmapUtils(getContext()).display(captchaImage, url + "?captcha_key=" + captchaKey);
	}

	/**
	 * 账号、密码必填，显示了图形验证码时验证码也必填
	 */
	void submit(AccountListener listener) {
		String username = usernameInput.getText().toString().trim();
		// Unlike the username and the captcha, the password is not trimmed.
		String password = passwordInput.getText().toString();
		String captcha = captchaInput.getText().toString().trim();
		if (TextUtils.isEmpty(username)) {
			ToastUtil.showToast(getContext(), "请输入账号");
		} else if (TextUtils.isEmpty(password)) {
			ToastUtil.showToast(getContext(), "请输入密码");
		} else if (captchaInput.getVisibility() == VISIBLE && TextUtils.isEmpty(captcha)) {
			ToastUtil.showToast(getContext(), "请输入图形验证码");
		} else {
			listener.onSubmit(username, password, captcha, captchaKey);
		}
	}
}
