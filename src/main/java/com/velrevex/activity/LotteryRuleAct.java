/*
 * Shows the lottery rules as an image and text. onCreate first displays whatever rule.png and
 * rule.txt are cached in private storage, then starts LotteryRuleTask. cacheRuleImage and
 * cacheRuleText each compare a version stored in shared preferences. On a match they reuse the
 * file; otherwise they use the fresh data and write the file, then the version.
 */
package com.velrevex.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvevio.model2.BackgroundTask;
import com.lanvevio.model2.HttpApi;
import com.velrevex.free.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LotteryRuleAct extends BaseActivity implements View.OnClickListener {

	ImageView ruleImage;
	Bitmap ruleBitmap;
	TextView ruleTextView;
	String ruleContent = null;

	// 版本号一致时读取本地缓存的规则图片，否则下载并写入缓存
	final void cacheRuleImage(String url, String version) throws IOException {
		// An absent key gives null, so the first call always misses. The version passed in must
		// not be null.
		boolean cached = version.equals(getSharedPreferences("cn.wyt.preferences.default", MODE_PRIVATE)
				.getString("drawingrule", null));
		System.out.println("《抽奖规则页面》是否有图片缓存local----->" + cached);
		byte[] bytes;
		if (cached) {
			bytes = readFileBytes("rule.png");
		} else {
			bytes = HttpApi.fetchBytes(url);
		}
		if (bytes != null) {
			ruleBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			if (!cached) {
				OutputStream out = openFileOutput("rule.png", MODE_PRIVATE);
				out.write(bytes);
				out.close();
				SharedPreferences.Editor edit = getSharedPreferences(
						"cn.wyt.preferences.default", MODE_PRIVATE).edit();
				edit.putString("drawingrule", version);
				edit.commit();
			}
		}
	}

	// 版本号一致时读取本地缓存的规则文字，否则使用传入的文字并写入缓存
	final void cacheRuleText(String text, String version) throws IOException {
		boolean cached = version.equals(getSharedPreferences("cn.wyt.preferences.default", MODE_PRIVATE)
				.getString("ruleText", null));
		System.out.println("《抽奖规则页面》是否有文字缓存local2----->" + cached);
		byte[] bytes;
		if (cached) {
			bytes = readFileBytes("rule.txt");
		} else {
			// getBytes and the new String below both use the platform default charset, so cached
			// text decodes the same way.
			bytes = text.getBytes();
		}
		if (bytes != null) {
			ruleContent = new String(bytes);
			// The file is written before the version. A failed write leaves the old version and
			// forces a refresh next time.
			if (!cached) {
				OutputStream out = openFileOutput("rule.txt", MODE_PRIVATE);
				out.write(bytes);
				out.close();
				SharedPreferences.Editor edit = getSharedPreferences(
						"cn.wyt.preferences.default", MODE_PRIVATE).edit();
				edit.putString("ruleText", version);
				edit.commit();
			}
		}
	}

	/**
	 * 直接读取文件
	 * 
	 * @param filename 文件名
	 * @return 文件内容
	 * @throws IOException
	 */
	final byte[] readFileBytes(String filename) throws IOException {
		byte[] buffer = null;
		InputStream fin = openFileInput(filename);
		if (fin != null) {
			// Sizes the buffer from available() and fills it with one read call. A missing file
			// raises FileNotFoundException.
			int length = fin.available();

			buffer = new byte[length];
			fin.read(buffer);
			fin.close();
		}
		return buffer;
	}

	/**
	 * 按屏幕宽度等比缩放图片
	 * 
	 * @param bitmap
	 *            原图
	 * @return 新的bitmap
	 */
	public final Bitmap scaleToScreenWidth(Bitmap bitmap) {
		WindowManager wm = this.getWindowManager();
		int screenWidth = wm.getDefaultDisplay().getWidth();

		int originalWidth = bitmap.getWidth();
		int originalHeight = bitmap.getHeight();

		// Keeps the aspect ratio. With a screen 1080 wide and an image 540×300, the height is
		// 1080*300/540 = 600 and both scale factors are 2.0.
		int screenHeight = screenWidth * originalHeight / originalWidth;

		int width = originalWidth;
		int height = originalHeight;
		Matrix matrix = new Matrix();
		float scaleWidth = ((float) screenWidth / width);
		float scaleHeight = ((float) screenHeight / height);
		matrix.postScale(scaleWidth, scaleHeight);// 长和宽放大缩小的比例

		// Applies the matrix to the whole source bitmap, with filtering on.
		Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);
		return resizeBitmap;
	}

	@Override
	public void onClick(View v) {
		// Only the title button registers this listener, so any click here closes the screen.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_lotteryrule);
		setTitleText("抽奖规则");
		setLeftTitleButton(this);

		ruleImage = (ImageView) findViewById(R.id.iv_ads_default);
		ruleTextView = (TextView) findViewById(R.id.tvRuleContent);

		try {
			byte[] bytes = readFileBytes("rule.png");
			// The cached image shows, scaled, before the network task runs. A missing file is only
			// logged.
			if (bytes != null && bytes.length > 0) {
				ruleBitmap = BitmapFactory.decodeByteArray(bytes, 0,
						bytes.length);
				ruleImage.setImageBitmap(scaleToScreenWidth(ruleBitmap));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			byte[] bytes = readFileBytes("rule.txt");
			if (bytes != null && bytes.length > 0) {
				ruleContent = new String(bytes);
				// Removes "<br />" tags from the cached text before showing it.
				String text = ruleContent.replaceAll("<br />", "");
				ruleTextView.setText(text);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		showLoading("", "正在连接服务器", true);
		beginEventRecord("drawing", "rule");
		new BackgroundTask(this, new LotteryRuleTask(this)).execute();
	}
}
