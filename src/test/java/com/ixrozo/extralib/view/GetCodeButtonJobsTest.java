package com.ixrozo.extralib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GetCodeButtonJobsTest {

	@Test
	public void countdownTicksEachSecondThenGivesTheButtonBack() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GetCodeButton button = new GetCodeButton(activity);
		activity.setContentView(button);
		button.setText("获取验证码");
		button.startCountdown();
		assertFalse(button.isEnabled());
		assertEquals("180秒后重新获取", button.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("179秒后重新获取", button.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(179));
		assertEquals("获取验证码", button.getText().toString());
		assertTrue(button.isEnabled());

		button.startCountdown();
		button.cancelCountdown();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("180秒后重新获取", button.getText().toString());
	}
}
