/*
 * Loads banner ads for a screen and renders them either as an image carousel (mode 1) or as a list
 * of tappable text rows (mode 2). setupMode finds the mode's placeholder and container views,
 * hides the container, and starts an ImageCache fetch keyed by the screen's class name. The static
 * show methods read the cache entries back through the activity passed in. One click listener
 * serves every ad view, and onDestroy cancels any pending scroll task.
 */
package com.velrevex.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.velrevex.free.R;
import com.velrevex.store.ImageCache;
import com.velrevex.ui.ResponseParser;

import java.util.ArrayList;
import java.util.List;

public class AdsActivity extends BaseActivity {
	View defaultView;
	/** 广告快速滚动view */
	View adsView;
	ImageView[] adImages;
	/** 图片轮播点 */
	ImageView[] dotImages;
	/** 图片播放器 */
	ViewFlipper flipper;
	/** 广告点view */
	LinearLayout dotContainer;
	/** 文字广告 */
	View textDefaultView;
	LinearLayout textContainer;

	/** 图片下载器 */
	ImageCache loader;

	/** Builds the image carousel from the loaded ads, scaled to the screen width. */
	static void showImageAds(AdsActivity activity) {
		List list = new ArrayList();
		for (int i = 0; i < activity.loader.getAdCount(); i++) {
			AdsItem item = new AdsItem(activity);
			Bitmap source = activity.loader.getPageAdBitmap(i);
			Bitmap scaled;
			if (source == null) {
				scaled = null;
			} else {
				int targetWidth = ResponseParser.percentOfScreenWidth(1.0);
				int targetHeight = ResponseParser.percentOfScreenWidth(0.25);
				int width = source.getWidth();
				int height = source.getHeight();
				Matrix matrix = new Matrix();
				// Each bitmap is stretched, not cropped, to exactly the target box. For example,
				// if the width call gives 1080 and the quarter-width call gives 270, a 540×200
				// source is scaled by 2.0 and 1.35.
				matrix.postScale((float) targetWidth / width, (float) targetHeight / height);
				scaled = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
			}
			item.bitmap = scaled;
			item.link = activity.loader.getAction(i);
			// Entries whose bitmap is null are dropped, so positions in list need not match cache
			// indexes.
			if (item.bitmap != null) {
				list.add(item);
			}
		}
		// With no usable bitmaps nothing changes, and the default placeholder stays visible.
		if (list.size() != 0) {
			activity.defaultView.setVisibility(View.GONE);
			activity.adsView.setVisibility(View.VISIBLE);
			View flipperFrame = activity.findViewById(R.id.linfliper);
			int frameWidth = ResponseParser.percentOfScreenWidth(1.0);
			int frameHeight = ResponseParser.percentOfScreenWidth(0.25);
			flipperFrame.setLayoutParams(new LinearLayout.LayoutParams(frameWidth, frameHeight));
			// Old pages, dots and any queued scroll are cleared first, so a repeated call rebuilds
			// the carousel rather than appending to it or scrolling stale pages.
			activity.flipper.removeAllViews();
			activity.dotContainer.removeAllViews();
			activity.handler.removeCallbacks(activity.scrollRunnable);
			// Both arrays are sized to the filtered list, and index i of each pairs with page i of
			// the flipper.
			activity.adImages = new ImageView[list.size()];
			activity.dotImages = new ImageView[list.size()];
			float maxRatio = 0.0F;
			for (int i = 0; i < activity.adImages.length; i++) {
				AdsItem item = (AdsItem) list.get(i);
				activity.adImages[i] = new ImageView(activity);
				activity.adImages[i].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				activity.adImages[i].setImageBitmap(item.bitmap);
				activity.adImages[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
				// The link is stored as the view tag, and all pages use the same listener object.
				activity.adImages[i].setTag(item.link);
				activity.flipper.addView(activity.adImages[i]);
				activity.adImages[i].setOnClickListener(activity.adClickListener);
				activity.dotImages[i] = new ImageView(activity);
				activity.dotImages[i].setImageResource(R.drawable.index_select);
				activity.dotImages[i].setPadding(5, 5, 5, 5);
				activity.dotContainer.addView(activity.dotImages[i]);
				float bitmapWidth = item.bitmap.getWidth();
				maxRatio = Math.max(maxRatio, item.bitmap.getHeight() / bitmapWidth);
			}
			activity.dotImages[0].setEnabled(false);
			activity.findViewById(R.id.adsView).setVisibility(View.VISIBLE);
			// Auto-scroll starts 100 ms later only when there are at least two pages; a single
			// banner hides its lone dot instead.
			if (list.size() > 1) {
				activity.handler.postDelayed(activity.scrollRunnable, 100L);
				return;
			}
			for (int i = 0; i < activity.dotImages.length; i++) {
				activity.dotImages[i].setVisibility(View.GONE);
			}
			return;
		}
	}

	/** Builds the list of text ads from the loaded entries that have text. */
	static void showTextAds(AdsActivity activity) {
		List list = new ArrayList();
		// Entries with an empty or null title are skipped, but a kept entry's link may still be
		// null.
		for (int i = 0; i < activity.loader.getAdCount(); i++) {
			String text = activity.loader.getTitle(i);
			String link = activity.loader.getAction(i);
			if (!TextUtils.isEmpty(text)) {
				AdsItem item = new AdsItem(activity);
				item.title = text;
				item.link = link;
				list.add(item);
			}
		}
		if (list.size() != 0) {
			activity.textDefaultView.setVisibility(View.GONE);
			activity.textContainer.setVisibility(View.VISIBLE);
			activity.textContainer.removeAllViews();
			for (int i = 0; i < list.size(); i++) {
				AdsItem item = (AdsItem) list.get(i);
				View row = LinearLayout.inflate(activity, R.layout.include_special_view, null);
				TextView titleView = (TextView) row.findViewById(R.id.tv_title);
				titleView.setText(item.title);
				ResponseParser.underlineText(titleView);
				row.setTag(item.link);
				row.setOnClickListener(activity.adClickListener);
				activity.textContainer.addView(row);
			}
			return;
		}
	}

	protected final void loadImageAds() {
		setupMode(1);
	}

	protected final void setupMode(int mode) {
		this.mode = mode;
		if (mode == 1) {
			defaultView = findViewById(R.id.iv_ads_default);
			adsView = findViewById(R.id.adsView);
			// If the layout lacks these views, the mode is stored but nothing is fetched.
			if (defaultView == null || adsView == null)
				return;
			adsView.setVisibility(View.GONE);
			flipper = (ViewFlipper) findViewById(R.id.vffree);
			dotContainer = (LinearLayout) findViewById(R.id.dotView);
			// The fetch key is the runtime class name, except that RechargeActivity uses the key
			// RechargeWord.
			loader = new ImageCache(this, handler, tag.equals("RechargeActivity") ? "RechargeWord" : tag);
			loader.fetchAds();
		} else if (mode == 2) {
			textDefaultView = findViewById(R.id.iv_ads_text_default);
			textContainer = (LinearLayout) findViewById(R.id.llyt_ads_text_view);
			if (textDefaultView == null || textContainer == null)
				return;
			textContainer.setVisibility(View.GONE);
			loader = new ImageCache(this, handler, tag);
			loader.fetchAds();
		}
	}

	/**
	 * Set during construction from the runtime class, so each subclass gets its own simple name as
	 * its ad key.
	 */
	private String tag = getClass().getSimpleName();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a queued scroll task from running after the screen is gone.
		handler.removeCallbacks(scrollRunnable);
	}

	int pageIndex = 0;

	View.OnClickListener adClickListener = new AdsClickListener(this);

	Runnable scrollRunnable = new AdsScrollTask(this);
	Handler handler = new AdsHandler(this);

	int mode = 1;
}
