/*
 * Runs a nine-cell lottery screen. onCreate shows any wheel image cached on disk, then
 * loadLotteryData fetches the lottery state in the background through ResponseParser, refreshes
 * the cached wheel image by version, and fills in the times, remaining chances, win list and hint
 * text. Tapping start calls startDraw, which asks the server for a draw. On a win, spinRunnable
 * highlights random cells until resetRunnable stops on the winning cell and sends message 0x12,
 * which shows the result dialog. leftCount and drawCount are refreshed after loading, after each
 * draw, and when LotteryNumActivity returns its count.
 */
package com.velrevex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvevio.model2.BackgroundTask;
import com.lanvevio.model2.HttpApi;
import com.lanvevio.model2.Task;
import com.velrevex.free.R;
import com.velrevex.ui.ResponseParser;
import com.velrevex.view.ActionDialog;
import com.velrevex.view.OnButtonClickListener;
import com.velrevex.view.RoundAngleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;

public class LotteryActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * True only while a draw request is pending. It is cleared as soon as the response arrives,
	 * before the animation runs. The navigation buttons and the back or menu key-up check it.
	 */
	boolean isDrawing;
	JSONArray prizeList;
	JSONArray winList;
	TextView hitListText; // 中奖名单
	int leftCount = 0;
	ImageView lotteryWheelImage; // 奖池
	/**
	 * Set to -1 when a draw starts and to the server's winning cell when the draw succeeds.
	 */
	int targetIndex = -100;
	/**
	 * The cell last highlighted by spinRunnable, from 1 to 9. It is reset to -1 when a spin
	 * starts.
	 */
	int selectedIndex = -1;
	/**
	 * Decoded wheel image. It is set in onCreate from the local file, or by cacheWheelImage during
	 * loading, and shown once loading succeeds.
	 */
	Bitmap wheelBitmap = null;

	TextView noPrizeText;// 提醒
	LinearLayout activityTimeLayout; // 活动时间
	TextView startTimeText; // 开始时间
	TextView endTimeText; // 结束时间
	Button lotteryNumButton; // 抽奖次数

	/**
	 * Starts as the retry prompt. startDraw sets it to null, and resetRunnable sets it to the
	 * congratulation text with the prize name.
	 */
	String errorMessage = "无效的结果, 是否重试？";
	String emptyText = "";
	String hint = "";

	int[] prizeCounts = null;

	/**
	 * Stays -100 until data loads, and onClick only needs it to be nonzero. So an early tap still
	 * reaches startDraw, where leftCount is still 0 and the not-enough dialog appears.
	 */
	int drawCount = -100;
	String hitListContent = null; // 中奖名单显示内容

	/**
	 * Dialog kinds passed to showLotteryDialog.
	 */
	private final int STATUS_OK = 0;
	private final int STATUS_NOT_ENOUGH = 1;
	private final int STATUS_BUSY = 2;

	private Button shareButton; // 分享

	private ImageView startLotteryImage; // 开始抽奖

	// 随机选取 1~9 号格子
	static int randomCell() {
		// Math.random() is in [0,1), so times 9 and cast gives 0..8, and plus 1 gives 1..9. For
		// example, 0.95 gives 8.55, which becomes 8 and then 9.
		return (int) (Math.random() * 9.0) + 1;
	}

	/**
	 * Numbers the entries from 1 and puts a blank line between them, with no trailing separator,
	 * so ["a","b"] becomes "1.a\n\n2.b". An empty array gives "", and a JSONException returns
	 * whatever was built so far.
	 */
	private static String formatNumberedList(JSONArray list) {
		StringBuffer buffer = new StringBuffer();
		try {

			for (int i = 0; i < list.length(); i++) {
				if (i < list.length() - 1) {
					buffer.append(i + 1).append(".").append(list.getString(i))
							.append("\n\n");
				} else {
					buffer.append(i + 1).append(".").append(list.getString(i));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}

	// 高亮第 index 个格子，其余格子清除背景
	void highlightCell(int index) {
		((RoundAngleImageView) findViewById(R.id.iv_lottery1))
				.setBackgroundResource(index == 1 ? R.drawable.bg_xuanzhong : 0);
		((RoundAngleImageView) findViewById(R.id.iv_lottery2))
				.setBackgroundResource(index == 2 ? R.drawable.bg_xuanzhong : 0);
		((RoundAngleImageView) findViewById(R.id.iv_lottery3))
				.setBackgroundResource(index == 3 ? R.drawable.bg_xuanzhong : 0);
		((RoundAngleImageView) findViewById(R.id.iv_lottery4))
				.setBackgroundResource(index == 4 ? R.drawable.bg_xuanzhong : 0);
		((RoundAngleImageView) findViewById(R.id.iv_lottery5))
				.setBackgroundResource(index == 5 ? R.drawable.bg_xuanzhong : 0);
		((RoundAngleImageView) findViewById(R.id.iv_lottery6))
				.setBackgroundResource(index == 6 ? R.drawable.bg_xuanzhong : 0);
		((RoundAngleImageView) findViewById(R.id.iv_lottery7))
				.setBackgroundResource(index == 7 ? R.drawable.bg_xuanzhong : 0);
		((RoundAngleImageView) findViewById(R.id.iv_lottery8))
				.setBackgroundResource(index == 8 ? R.drawable.bg_xuanzhong : 0);
		((RoundAngleImageView) findViewById(R.id.iv_lottery9))
				.setBackgroundResource(index != 9 ? 0 : R.drawable.bg_xuanzhong);
	}

	// 版本号一致时读取本地缓存的奖池图片，否则下载并写入缓存
	final void cacheWheelImage(String url, String version) throws IOException {
		// A hit needs the stored "drawing" version to equal the server's version. Any other value
		// means the image is downloaded again.
		boolean cached = getSharedPreferences("cn.wyt.preferences.default", MODE_PRIVATE)
				.getString("drawing", "").equals(version);
		System.out.println("《抽奖主页面》是否有缓存" + cached);
		byte[] bytes;
		if (cached) {
			// openFileInput raises FileNotFoundException if the file is gone. The exception
			// reaches loadLotteryData, which only logs it and leaves wheelBitmap as it was.
			bytes = readFileBytes("drawing.png");
		} else {
			bytes = HttpApi.fetchBytes(url);
		}
		if (bytes != null) {
			wheelBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			// The file is written before the version is saved. If the write throws, the version
			// stays old and the next load downloads again.
			if (!cached) {
				OutputStream out = openFileOutput("drawing.png", MODE_PRIVATE);
				out.write(bytes);
				out.close();
				SharedPreferences.Editor edit = getSharedPreferences(
						"cn.wyt.preferences.default", MODE_PRIVATE).edit();
				edit.putString("drawing", version);
				edit.commit();
			}
		}
	}

	// 显示各格子奖品剩余份数，-1 表示不显示
	void setPrizeCounts(int[] counts) {
		((TextView) findViewById(R.id.tv_lottery1))
				.setText(counts[0] == -1 ? "" : counts[0] + "份");
		((TextView) findViewById(R.id.tv_lottery2))
				.setText(counts[1] == -1 ? "" : counts[1] + "份");
		((TextView) findViewById(R.id.tv_lottery3))
				.setText(counts[2] == -1 ? "" : counts[2] + "份");
		((TextView) findViewById(R.id.tv_lottery4))
				.setText(counts[3] == -1 ? "" : counts[3] + "份");
		((TextView) findViewById(R.id.tv_lottery5))
				.setText(counts[4] == -1 ? "" : counts[4] + "份");
		((TextView) findViewById(R.id.tv_lottery6))
				.setText(counts[5] == -1 ? "" : counts[5] + "份");
		((TextView) findViewById(R.id.tv_lottery7))
				.setText(counts[6] == -1 ? "" : counts[6] + "份");
		((TextView) findViewById(R.id.tv_lottery8))
				.setText(counts[7] == -1 ? "" : counts[7] + "份");
		((TextView) findViewById(R.id.tv_lottery9))
				.setText(counts[8] == -1 ? "" : counts[8] + "份");
	}

	/**
	 * Which buttons appear depends on errorMessage. The retry text gives cancel/retry, and any
	 * other text gives ok/share. Button index 1 (ok) is the extra right-hand button.
	 */
	private void showLotteryDialog(int status) {
		ActionDialog dialog = null;
		switch (status) {
		case STATUS_OK:
			String leftText = null;
			String rightText = null;
			if ("无效的结果, 是否重试？".equals(errorMessage)) {
				leftText = "取消";
				rightText = "重试";

			} else {
				leftText = getStringRes(R.string.comm_ok);
				rightText = "分享";

			}
			// Creates the dialog with the left text and one extra button. The listener only reacts
			// to that extra button.
			dialog = createDialog(errorMessage, leftText, new String[] { rightText });
			// Captured so the listener knows whether the extra button means retry, which reloads
			// the data, or share.
			final String buttonString = rightText;
			if (dialog != null) {
				dialog.setOnButtonClickListener(new OnButtonClickListener() {
					@Override
					public void onButtonClick(int buttonIndex) {
						if (buttonIndex == 1) {
							if ("重试".equals(buttonString)) {
								loadLotteryData();
							}
							else if ("分享".equals(buttonString)) {
								// Stores the share path under "share" before opening
								// ShareActivity, the same as the share button in onClick.
								SharedPreferences prefsPrivate = getSharedPreferences(
										"cn.wyt.preferences.default",
										Context.MODE_PRIVATE);
								SharedPreferences.Editor edit = prefsPrivate.edit();
								edit.putString("share",
										"mobile/getLuckDrawShareContent");
								edit.commit();
								startActivityClass(ShareActivity.class);
							}
						}
					}
				});
			}
			break;
		case STATUS_NOT_ENOUGH:
			dialog = createDialog("对不起, 您现在没有抽奖机会,\n马上使用话费兑换即可获得！",
					getStringRes(R.string.comm_cancel), new String[] { "兑换" });
			if (dialog != null) {
				dialog.setOnButtonClickListener(new OnButtonClickListener() {

					@Override
					public void onButtonClick(int buttonIndex) {
						if (buttonIndex == 1) {

							Intent intent = new Intent(LotteryActivity.this,
									LotteryNumActivity.class);
							// Passes the current count. The exchanged count comes back in
							// onActivityResult.
							intent.putExtra("leftCount", leftCount);
							startActivityForResult(intent, 0);
						}

					}
				});
			}
			break;
		case STATUS_BUSY:
			dialog = createDialog("系统繁忙(886), 请稍后再试!", getStringRes(R.string.comm_know),
					new String[] { "重试" });
			if (dialog != null) {
				dialog.setOnButtonClickListener(new OnButtonClickListener() {

					@Override
					public void onButtonClick(int buttonIndex) {
						if (buttonIndex == 1) {
							// Retry goes back through startDraw, which checks isDrawing and
							// leftCount again.
							startDraw();
						}
					}
				});
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sizes the buffer from available() and fills it with one read call. A missing file raises
	 * FileNotFoundException to the caller.
	 */
	final byte[] readFileBytes(String filename) throws IOException {
		byte[] buffer = null;
		InputStream fin = openFileInput(filename);
		if (fin != null) {
			int length = fin.available();

			buffer = new byte[length];
			fin.read(buffer);
			fin.close();
		}
		return buffer;
	}

	final void loadLotteryData() {
		showLoading("", "正在连接服务器...", false);
		beginEventRecord("drawing", "query");
		new BackgroundTask(this, new Task() {
			@Override
			public int doInBackground(boolean isCanceled) {
				// A status of 0 means success, matching case 0 in onPostExecute. The image is
				// fetched only when a URL was returned, and it runs here, off the main thread.
				int status = ResponseParser.loadLotteryData();
				if (status == 0 && ResponseParser.mLottery.wheelUrl != null) {
					try {
						cacheWheelImage(ResponseParser.mLottery.wheelUrl, ResponseParser.mLottery.wheelVersion);
					} catch (IOException e) {
						// An image failure is only logged. The status still goes through, so the
						// data shows with the previous bitmap.
						e.printStackTrace();
					}
				}
				return status;
			}

			@Override
			public void onPostExecute(int status, boolean isCanceled) {
				dismissLoading();
				switch (status) {
				case 0:
					// Both counters take the server's leftChance, so startDraw and onClick agree.
					drawCount = ResponseParser.mLottery.leftChance;
					leftCount = drawCount;
					prizeList = ResponseParser.mLottery.prizeList;
					winList = ResponseParser.mLottery.winList;
					startTimeText.setText(ResponseParser.mLottery.startTime);
					endTimeText.setText(ResponseParser.mLottery.endTime);
					if (wheelBitmap != null) {
						lotteryWheelImage.setImageBitmap(wheelBitmap);
					}
					if (winList != null) {
						hitListContent = formatNumberedList(winList);
						refreshHitList();
					}
					// A count of 0 shows the exchange label. Otherwise leftChance 3 shows
					// "剩余次数：3", and a negative value also shows the exchange label.
					if (drawCount == 0) {
						lotteryNumButton.setText("兑换");
					} else {
						int chance = ResponseParser.mLottery.leftChance;
						String ss = chance > 0 ? "剩余次数：" + chance : "兑换";
						lotteryNumButton.setText(ss);
					}
					// One of four hints is chosen by whether either list came back and whether
					// chances remain.
					if (prizeList == null && winList == null) {
						if (drawCount > 0) {
							noPrizeText.setText("幸运大礼等你抽，抽了才有机会哦！");
						} else {
							noPrizeText.setText("兑换抽奖机会，100%中奖哦！");
						}
					} else {
						if (drawCount > 0) {
							noPrizeText
									.setText("下面看看有哪些幸运的小伙伴，\n赶紧尝试一下你的运气，\n看看有没有你想要的！");
						} else {
							noPrizeText
									.setText("下面看看有哪些幸运的小伙伴，\n使用话费兑换抽奖次数，\n100%中奖，看看有没有你想要的！");
						}
					}

					break;
				case ResponseParser.HTTP_ERROR:
				default:
					// Any failure sets the retry text, so showLotteryDialog offers cancel/retry,
					// and retry calls loadLotteryData again.
					errorMessage = "无效的结果, 是否重试？";
					showLotteryDialog(STATUS_OK);
				}
			}

			@Override
			public void onCancelled() {
				dismissLoading();
			}
		}).execute();
	}

	final void startDraw() {
		if (!isDrawing) {
			// leftCount gates the draw. It follows drawCount after loading and after each draw, and
			// takes the count LotteryNumActivity returns.
			if (leftCount <= 0) {
				showLotteryDialog(STATUS_NOT_ENOUGH);
			} else {
				isDrawing = true;
				targetIndex = -1;
				errorMessage = null;
				// Taken before the request so the stop delay can subtract network time. For
				// example, with a span of 3000 ms and a request that took 800 ms, resetRunnable
				// runs 2200 ms after the response.
				final long startTime = System.currentTimeMillis();
				beginEventRecord("drawing", "normal");
				new BackgroundTask(this, new Task() {
					@Override
					public int doInBackground(boolean isCanceled) {
						return ResponseParser.lotteryDraw(errorMessage);
					}

					@Override
					public void onCancelled() {
						dismissLoading();
					}

					@Override
					public void onPostExecute(int status, boolean isCanceled) {
						dismissLoading();
						isDrawing = false;
						int dialogStatus = STATUS_OK;
						switch (status) {
						case ResponseParser.HTTP_SUCCEED:
							// After HTTP success, the operator id decides the outcome: 2 means no
							// chances left, 3 means busy, and anything else updates the counts.
							// Only 0 starts the animation.
							status = ResponseParser.getOperatorId();
							if (status == 2) {// 抽奖次数不足
								drawCount = 0;
								leftCount = 0;
								dialogStatus = STATUS_NOT_ENOUGH;
							} else if (status == 3) { // 系统繁忙
								dialogStatus = STATUS_BUSY;
							} else {
								int chance = ResponseParser.mLottery.leftChance;
								drawCount = chance;
								leftCount = chance;
								String ss = chance > 0 ? "剩余次数：" + chance
										: "兑换";
								lotteryNumButton.setText(ss);
								if (status == 0) {
									if (drawCount > 0) {
										noPrizeText
												.setText("下面看看有哪些幸运的小伙伴，\n赶紧尝试一下你的运气，\n看看有没有你想要的！");
									} else {
										noPrizeText
												.setText("下面看看有哪些幸运的小伙伴，\n使用话费兑换抽奖次数，\n100%中奖，看看有没有你想要的！");
									}
									targetIndex = ResponseParser.mLottery.winningCell;
									selectedIndex = -1;
									// spinRunnable reposts itself until resetRunnable removes it.
									messageHandler.post(spinRunnable);
									messageHandler
											.postDelayed(
													resetRunnable,
													ResponseParser.MAX_ANIMATION_SPAN
															- (System
																	.currentTimeMillis() - startTime));
								}

							}
							if (status == 1) {
								status = 0;
							}
						case ResponseParser.HTTP_ERROR:
						default:
							errorMessage = "无效的结果, 是否重试？";
							break;
						}
						// The not-enough and busy dialogs are shown at once. A win's dialog comes
						// later from resetRunnable through message 0x12.
						if (dialogStatus != STATUS_OK) {
							isDrawing = false;
							showLotteryDialog(dialogStatus);
						}
					}

				}).execute();
			}
		}
	}

	/**
	 * Created on the activity's thread, so every message and runnable here runs on the UI thread.
	 * For message 0x12, errorMessage holds the congratulation text, so showLotteryDialog offers
	 * ok/share.
	 */
	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0x12:
				showLotteryDialog(0);
				messageHandler.removeMessages(0x12);

				break;
			case 0x22:
				// reset info
				messageHandler.postDelayed(resetRunnable, 200);
				// change count
				int chance = ResponseParser.mLottery.leftChance;
				lotteryNumButton.setText("剩余次数：" + chance);
				lotteryWheelImage.invalidate();
				messageHandler.removeMessages(0x22);
				break;
			case 0x32:
				messageHandler.removeMessages(0x32);
				break;
			case 0x42:
				break;
			}
		}
	};

	Runnable resetRunnable = new Runnable() {
		@Override
		public void run() {
			// Shows the result hint area in place of the activity time row.
			noPrizeText.setVisibility(View.VISIBLE);
			activityTimeLayout.setVisibility(View.GONE);
			int winIdx = ResponseParser.mLottery.winningCell;
			try {
				// Maps cell 1..9 to prize index 0..8: cell 1 gives 9 % 9 = 0, and cell 9 gives 17
				// % 9 = 8. A null prizeList or an index out of range leaves the hint empty.
				hint = prizeList.getString((winIdx + 8) % 9);
			} catch (Exception e) {
				hint = "";
			}
			// Both callbacks are removed first. Otherwise the next spin tick would overwrite the
			// winning highlight.
			messageHandler.removeCallbacks(resetRunnable);
			// 动画停在中奖格子并显示结果
			messageHandler.removeCallbacks(spinRunnable);
			highlightCell(winIdx);
			errorMessage = "恭喜您抽中：" + hint;
			// The dialog is shown through the handler, which reads the errorMessage set just
			// above.
			messageHandler.sendEmptyMessage(0x12);
		}
	};

	// 抽奖动画：随机高亮格子，直到 resetRunnable 停下
	Runnable spinRunnable = new Runnable() {
		@Override
		public void run() {
			selectedIndex = randomCell();
			highlightCell(selectedIndex);
			// Each run schedules the next one 100 ms later, so the spin continues until
			// removeCallbacks stops it.
			messageHandler.postDelayed(this, 100);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { // 使用话费兑换创建的活动，返回该activity需要刷新数据
		// LotteryNumActivity returns leftCount from its title button, back key and confirm dialog.
		// Both counters take it so onClick and startDraw see the new count. The request and result
		// codes are not checked.
		Bundle bundle = data.getExtras();
		leftCount = bundle.getInt("leftCount"); // 接收过来的剩余次数，更新数据
		drawCount = leftCount;
		if (leftCount > 0) {
			lotteryNumButton.setText("剩余次数：" + leftCount);
		} else {
			lotteryNumButton.setText("兑换");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_iv:
			finish();
			break;
		case R.id.btn_startlottery: // 开始抽奖
			// Without a network, only a toast is shown. With a count of 0 known, the tap does
			// nothing.
			if (!ResponseParser.isNetworkAvailable()) {
				showToast(getStringRes(R.string.noNet));
			} else {
				if (drawCount != 0) {
					startDraw();
				}
			}
			break;
		case R.id.btn_share: // 分享
			// The navigation buttons are ignored while a draw request is pending.
			if (!isDrawing) {
				SharedPreferences prefsPrivate = getSharedPreferences(
						"cn.wyt.preferences.default", Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = prefsPrivate.edit();
				edit.putString("share", "mobile/getLuckDrawShareContent");
				edit.commit();
				startActivityClass(ShareActivity.class);
			}
			break;
		case R.id.btn_lotteryNum: // 抽奖次数
			if (!isDrawing) {
				Intent intent = new Intent(LotteryActivity.this,
						LotteryNumActivity.class);
				intent.putExtra("leftCount", leftCount);
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.btn_lotteryrecord: // 抽奖记录
			if (!isDrawing) {
				startActivityClass(LotteryRecordAct.class);
			}
			break;
		case R.id.btn_lotteryruei: // 抽奖规则
			if (!isDrawing) {
				Intent intent = new Intent();
				intent.setClass(LotteryActivity.this, LotteryRuleAct.class);
				startActivity(intent);
			}
		default:
			break;
		}
	}

	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_lottery);
		setTitleText("幸运大抽奖");
		setLeftTitleButton(this);

		noPrizeText = (TextView) findViewById(R.id.tv_noGetMsg);
		hitListText = (TextView) findViewById(R.id.tv_hitList);
		startLotteryImage = (ImageView) findViewById(R.id.btn_startlottery);
		shareButton = (Button) findViewById(R.id.btn_share);
		lotteryNumButton = (Button) findViewById(R.id.btn_lotteryNum);
		lotteryWheelImage = (ImageView) findViewById(R.id.iv_choujianggongge);
		activityTimeLayout = (LinearLayout) findViewById(R.id.llyt_huodongTime);
		startTimeText = (TextView) findViewById(R.id.tv_startTime);
		endTimeText = (TextView) findViewById(R.id.tv_endTime);

		findViewById(R.id.btn_lotteryrecord).setOnClickListener(this);
		findViewById(R.id.btn_lotteryruei).setOnClickListener(this);
		shareButton.setOnClickListener(this);
		startLotteryImage.setOnClickListener(this);
		lotteryNumButton.setOnClickListener(this);

		LinearLayout wheel = (LinearLayout) findViewById(R.id.ll_wheel);
		// The wheel container is sized to a square as wide as the screen.
		int size = ResponseParser.percentOfScreenWidth(1.0);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
		wheel.setLayoutParams(layoutParams);

		// Shows the image cached by an earlier cacheWheelImage at once. A missing or empty file,
		// or any exception, falls back to the built-in drawable.
		try {
			byte[] bytes = readFileBytes("drawing.png");
			if (bytes != null && bytes.length > 0) {
				wheelBitmap = BitmapFactory.decodeByteArray(bytes, 0,
						bytes.length);
				lotteryWheelImage.setImageBitmap(wheelBitmap);
			} else {
				lotteryWheelImage
						.setImageResource(R.drawable.ic_choujiangjiugongge);
			}
		} catch (Exception e) {
			lotteryWheelImage.setImageResource(R.drawable.ic_choujiangjiugongge);
		}

		// Without a network, no data loads and the screen keeps its defaults.
		if (!ResponseParser.isNetworkAvailable()) {
			showToast(getStringRes(R.string.noNet));
		} else {
			loadLotteryData();
		}
	};

	Handler hitHandler = new Handler();

	private void refreshHitList() {
		// Removing the pending runnable first keeps at most one focus request queued.
		hitHandler.removeCallbacks(hitListRunnable);
		hitListText.setText(hitListContent);
		hitHandler.postDelayed(hitListRunnable, 3000);
	}

	Runnable hitListRunnable = new Runnable() {
		@Override
		public void run() {
			hitListText.requestFocus();
		}
	};

	@Override
	protected void onDestroy() {
		// Stops pending runnables so none of them touches views after destroy.
		hitHandler.removeCallbacks(hitListRunnable);
		messageHandler.removeCallbacks(resetRunnable);
		messageHandler.removeCallbacks(spinRunnable);

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back stops the hit list and reset callbacks before finishing. spinRunnable is
			// removed in onDestroy.
			hitHandler.removeCallbacks(hitListRunnable);
			messageHandler.removeCallbacks(resetRunnable);

			finish();
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			// D-pad and enter keys set the hit list text again and schedule another focus request.
			refreshHitList();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event) || ret;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean ret = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_BACK:
			// While a draw request is pending, menu and back key-ups return false without reaching
			// super.
			if (isDrawing) {
				return false;
			}
			break;
		default:
			break;
		}
		return super.onKeyUp(keyCode, event) || ret;
	}
}
