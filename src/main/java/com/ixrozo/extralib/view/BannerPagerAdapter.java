package com.ixrozo.extralib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrozo.extralib.DrawableRes;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * One image page per URL of the (padded) list. Each image is fetched in the background; until it
 * arrives, or when it can't be had, the page shows the placeholder.
 */
final class BannerPagerAdapter extends PagerAdapter {

	private final BannerView banner;
	private final Context context;
	private final ArrayList<String> urls;

	BannerPagerAdapter(BannerView banner, Context context, ArrayList<String> urls) {
		this.banner = banner;
		this.context = context;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setImageResource(DrawableRes.banner_placeholder);
		// The padded copies at both ends stand for the real last and first pages.
		int size = urls.size();
		image.setTag(Integer.valueOf(size > 1 ? (position + size - 3) % (size - 2) : position));
		image.setOnClickListener(banner.clickListener);
		container.addView(image);
		final String url = urls.get(position);
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					if (bitmap != null) {
						image.post(new Runnable() {
							@Override
							public void run() {
								image.setImageBitmap(bitmap);
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
