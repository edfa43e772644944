/*
 * Hosts one SDK page inside a transparent activity. onCreate picks the theme and orientation from
 * intent extras, sets up the window, and then builds a PageModule by reflection from the class
 * name in the "model" extra. Key, back, result, permission and lifecycle events are then forwarded
 * to that module, and every forward is skipped when the module could not be built.
 */
package com.elvano.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.elvano.android.framework.util.LogUtils;
import com.elvano.sdk.platform.common.util.WindowUtils;
import com.elvano.sdk.platform.config.GameConfig;
import com.elvano.sdk.platform.config.ConfigManager;
import com.elvano.sdk.platform.module.PageModule;

import java.lang.reflect.InvocationTargetException;

public class SdkActivity extends Activity {

	/**
	 * Intent extra key that holds the fully qualified PageModule class name read by createModule.
	 */
	public static final String modelKey = "model";
	private PageModule module;

	private void applyThemeAndOrientation() {
		Intent intent = getIntent();

        // The dialog theme is the default; only an explicit theme_dialog=false switches to the
        // fullscreen theme.
        if (intent != null && intent.getBooleanExtra("theme_dialog", true) == false) {
            this.setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        } else {
            this.setTheme(android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
        }
		// -1 marks the orientation extra as absent; then the game config's orientation is used,
		// and none is set if that config is null.
		if (intent != null && intent.getIntExtra("orientation", -1) != -1) {
			this.setRequestedOrientation(intent.getIntExtra("orientation", -1));
		} else {
			GameConfig gConf = ConfigManager.getInstance().getGameConfig();
			if (null != gConf) {
				this.setRequestedOrientation(gConf.getOrientation());
			}

		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The module sees key events first, and a true result stops normal dispatch.
		if (module != null && module.handleKeyEvent(event)) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	private void createModule() {
		Intent intent = getIntent();
		if (intent != null) {
			String modelName = intent.getStringExtra(modelKey);
			// The module class needs a constructor taking (SdkActivity, Intent). Any reflective
			// failure is only printed, which leaves module null.
			try {
				// 按类名反射创建页面模块
                module = (PageModule) Class.forName(modelName).getConstructor(SdkActivity.class, Intent.class)
						.newInstance(this, intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("sdkactivity onActivityResult" + module);
		super.onActivityResult(requestCode, resultCode, data);
        if (module != null) {
			module.handleActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// Default back handling, which finishes the activity, runs unless the module consumes the
		// press.
		if (module == null || !module.consumeBack()) {
			super.onBackPressed();
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// The theme has to be set before super.onCreate so the window is created with it.
		applyThemeAndOrientation();
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before any content is added, so it precedes createModule.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		this.getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		this.getWindow().getDecorView().setOnTouchListener(new DecorTouchListener(this));
		WindowUtils.applyWindowFlags(this);
		this.createModule();
	}

	@Override
    protected void onDestroy() {
		super.onDestroy();
		if (module != null) {
			module.destroy();
		}
	}

	@Override
    protected void onPause() {
		super.onPause();
		if (module != null) {
			module.pause();
		}
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (module != null) {
            module.handlePermissionsResult(requestCode, permissions, grantResults);
        }
    }

	@Override
    protected void onRestart() {
		super.onRestart();
		if (module != null) {
			module.restart();
		}
	}

	@Override
    protected void onResume() {
		super.onResume();
		if (module != null) {
			module.resume();
		}
	}

}
