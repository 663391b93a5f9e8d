package com.velrevex.activity;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.view.View;

/**
 * 数字键：按键序号（tag）对应 digitKeys，输入号码、播放按键音（设置里的按键音开关 openKeyVoice）并过滤联系人
 */
final class KeypadDigitClickListener implements View.OnClickListener {
	final KeypadActivity activity;

	KeypadDigitClickListener(KeypadActivity keypadActivity) {
		activity = keypadActivity;
	}

	@Override
	public final void onClick(View v) {
		int i = ((Integer) v.getTag()).intValue();
		activity.numberInput.append(KeypadActivity.digitKeys[i]);
		if (activity.getDefaultPreferences().getBoolean("openKeyVoice", false)) {
			if (activity.toneGenerator == null) {
				activity.toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, 80);
			}
			activity.toneGenerator.startTone(KeypadActivity.digitValues[i], 150);
		}
		activity.filterByNumber(activity.numberInput.getText().toString());
	}
}
