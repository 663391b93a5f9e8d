package com.velrevex.activity;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import com.velrevex.free.R;

/**
 * The app's start (README: mvn -q test -Dtest=StartApp): boots the app as a phone's launcher would and follows the
 * screens it opens, printing each one's texts and saving a picture of it under target/screens/. The user taps the
 * guide's last button and the register button; the rest is the app's own doing.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	private Device device;
	private int shot;

	@Test
	public void start() throws Exception {
		File[] old = new File("target/screens").listFiles();
		for (int i = 0; old != null && i < old.length; i++) {
			old[i].delete();
		}
		device = new Device("13800138000");
		System.out.println("== first start (backend at " + device.server.url() + ")");
		run();
		System.out.println("== later start, with the saved account");
		BaseActivity.finishOtherActivities();
		run();
		device.stop();
	}

	private void run() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(device.app, SplashActivity.class.getName());
		device.startServices();
		Activity screen = device.start(launch);
		while (screen != null) {
			show(screen);
			if (screen instanceof GuidesActivity) {
				System.out.println("   (user taps the guide's last button)");
				screen.findViewById(R.id.btn_user_guides_end).performClick();
			} else if (screen instanceof RegisterActivity) {
				System.out.println("   (user taps the register button)");
				screen.findViewById(R.id.user_register).performClick();
			} else if (screen instanceof MainTabActivity) {
				TabHost.TabSpec spec = shadowOf(((MainTabActivity) screen).getTabHost()).getCurrentTabSpec();
				Intent tab = shadowOf(spec).getContentAsIntent();
				Activity child = device.start(tab);
				if (child == null) {
					System.out.println("   (tab " + tab.getComponent().getShortClassName() + " is not in the build)");
				} else {
					show(child);
				}
				return;
			}
			screen = device.next(screen);
		}
	}

	private void show(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		System.out.println("-- " + activity.getClass().getSimpleName() + ":" + texts);
		if (root.getWidth() == 0) {
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
		}
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
