/*
 * Converts phone balance into lottery chances. onCreate reads the balance from UpdateState, shows
 * the count passed in by LotteryActivity, and fetches the cost per chance in the background. The
 * exchange button validates the typed count and checks count times rate against the balance. It
 * then runs ExchangeTask, which updates the count and balance and shows a dialog. The title
 * button, the back key and the dialog's confirm each return leftCount in the result intent.
 */
package com.velrevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvevio.model2.BackgroundTask;
import com.lanvevio.model2.Task;
import com.velrevex.account.UpdateState;
import com.velrevex.free.R;
import com.velrevex.ui.ResponseParser;
import com.velrevex.view.ActionDialog;
import com.velrevex.view.OnButtonClickListener;

import java.lang.ref.WeakReference;

public class LotteryNumActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Balance text as shown. It is skipped when UpdateState holds null or "?".
	 */
	private String balanceString = null;

	private String inputText = null;

	int leftCount = 0;
	int exchangeCount = 0;

	/**
	 * Numeric balance used in the affordability check, and updated after a successful exchange.
	 */
	private double balance = 0.0;
	TextView lotteryNumText;
	EditText inputNumEdit;
	Button exchangeButton;
	TextView exchangeRateText;
	TextView balanceText;
	/**
	 * Cost per chance, 0 until the rate request succeeds.
	 */
	double exchangeRate = 0.0;
	/**
	 * Rate times count, sent with the exchange request.
	 */
	double totalCost;

	/**
	 * Posted 2500 ms after each exchange tap to make the button clickable again.
	 */
	Runnable enableButtonRunnable = new Runnable() {

		@Override
		public void run() {
			exchangeButton.setClickable(true);
		}
	};
	/**
	 * Runs a new ExchangeTask with the current exchangeCount and totalCost.
	 */
	Runnable retryRunnable = new Runnable() {
		@Override
		public void run() {
			new BackgroundTask(LotteryNumActivity.this, new ExchangeTask(LotteryNumActivity.this))
					.execute();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_lotterynum);
		setTitleText("兑换抽奖机会");
		setLeftTitleButton(this);

		if (UpdateState.getInstance().balance != null
				&& !"?".equals(UpdateState.getInstance().balance)) {
			balanceString = UpdateState.getInstance().balance;
			balance = Double.parseDouble(balanceString);
		}

		balanceText = (TextView) findViewById(R.id.tv_zhangHuYuE);
		if (balanceString != null) {
			balanceText.setText(balanceString);
		}

		lotteryNumText = (TextView) findViewById(R.id.tv_lotterynum);
		// Defaults to 0 when the caller passed no count.
		leftCount = getIntent().getIntExtra("leftCount", 0);
		lotteryNumText.setText(leftCount + "");
		inputNumEdit = (EditText) findViewById(R.id.et_inputnum);
		exchangeButton = (Button) findViewById(R.id.btn_duihuan);
		exchangeRateText = (TextView) findViewById(R.id.tv_duihuanbili);

		showLoading("", "正在连接服务器", true);
		beginEventRecord("drawing", "exchange");
		new BackgroundTask(this, new Task() { /* 获取兑换比例 */

			@Override
			public int doInBackground(boolean isCanceled) {
				return ResponseParser.lotteryExchange();
			}

			@Override
			public void onCancelled() {
				dismissLoading();
			}

			@Override
			public void onPostExecute(int status, boolean isCanceled) {
				dismissLoading();
				if (status == ResponseParser.ERROR_NO_ERROR) {
					exchangeRate = ResponseParser.mLottery.needCost;
					if (exchangeRate > 0) {
						String ss = "" + exchangeRate;
						// Drops the fraction for display: 5.0 becomes "5.0" and then "5", while
						// 1.5 would show "1".
						exchangeRateText.setText(ss.substring(0, ss.lastIndexOf('.')));
					}
				}
			}

		}).execute();

		exchangeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_left_iv: {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putInt("leftCount", this.leftCount); // 剩余次数
				intent.putExtras(bundle);
				setResult(0, intent);
				finish();
				break;
			}
			case R.id.btn_duihuan: {
				// Blocks repeat taps for 2.5 s. The button is re-enabled even when validation
				// fails and breaks out below.
				exchangeButton.setClickable(false);
				exchangeButton.postDelayed(enableButtonRunnable, 2500);
				inputText = inputNumEdit.getText().toString().trim();
				// Checks run in order: empty input, a lone "0", a leading zero such as "05", then a
				// count too large for an int.
				if (inputText.length() == 0) {
					showToast("请输入您要兑换的次数!");
					break;
				} else if ((inputText.length() == 1) && ("0".equals(inputText))) {
					showToast("兑换的次数不能为0，请重新输入！");
					break;
				}else if(("0".equals(inputText.substring(0, 1)))&&((inputText.length())>1)){
					showToast("非法输入，次数开头不能为0,请重新输入！");
					break;
				}
				int exNumber;
				try {
					exNumber = Integer.parseInt(inputText); // 输入的兑换次数
				} catch (NumberFormatException e) {
					showToast("非法输入，次数过大,请重新输入！");
					break;
				}
				// For example, 3 chances at rate 5 costs 15. With a balance of 10, the
				// insufficient-balance dialog offers recharge instead of an exchange.
				if (exNumber * exchangeRate > balance) {
					ActionDialog dialog = createDialog("对不起, 您的话费余额不足,\n请充值后重试！",
							getStringRes(R.string.cancel), new String[] { "充值" });
					dialog.setOnButtonClickListener(new OnButtonClickListener() {

						@Override
						public void onButtonClick(int buttonIndex) {
							if (buttonIndex == 1) {
								slideActivity(LotteryNumActivity.this, "RechargeActivity");
							}
						}
					});
				} else {
					// Saves the count and total for ExchangeTask to read, for example 3 × 5.0 =
					// 15.0.
					exchangeCount = Integer.parseInt(inputText);
					totalCost = exchangeRate*exchangeCount;
					new BackgroundTask(this, new ExchangeTask(LotteryNumActivity.this))
					.execute();
				}
				break;
			}
			default:
				break;
		}
	}

	// 异步任务，更新兑换后的信息
	private static class ExchangeTask implements Task {
		/**
		 * Holds the activity weakly so the pending task does not keep it reachable. Every callback
		 * reaches the activity through get().
		 */
		WeakReference<LotteryNumActivity> mAct;

		public ExchangeTask(LotteryNumActivity act) {
			mAct = new WeakReference<LotteryNumActivity>(act);
		}

		@Override
		public void onCancelled() {
			mAct.get().dismissLoading();
		}

		@Override
		public int doInBackground(boolean isCanceled) {
			// Reads the count and total that onClick set just before starting the task.
			return ResponseParser.drawExchange(mAct.get().exchangeCount, mAct
					.get().totalCost);
		}

		@Override
		public void onPostExecute(int status, boolean isCanceled) {
			mAct.get().dismissLoading();
			String text = null;
			switch (status) {
				case ResponseParser.HTTP_SUCCEED: // 数据处理成功
					int res = ResponseParser.getOperatorId(); // 0，余额不足；1，兑换成功
					if (res == 1) {
						int chance = ResponseParser.mLottery.chanceCount; // 当前剩余次数
						mAct.get().lotteryNumText.setText(chance + "");
						mAct.get().leftCount = chance; // 剩余次数，传回上一个activity
						// The new balance goes to three places: the numeric field, the shared
						// UpdateState, and the displayed text.
						mAct.get().balance = ResponseParser.mLottery.feeLeftCount; // 更新账户余额
						UpdateState.balanceUpdate(String
								.valueOf(ResponseParser.mLottery.feeLeftCount)); // 更新余额信息，传回UpdateState类
						mAct.get().balanceString = String
								.valueOf(ResponseParser.mLottery.feeLeftCount); // 更新本地账户余额
						mAct.get().balanceText
								.setText(mAct.get().balanceString);
						text = "恭喜, 兑换成功！";
					} else {
						text = "对不起, 您的话费余额不足,\n请充值后重试！";
					}
					break;
				case ResponseParser.HTTP_ERROR:
				default:
					// Every non-success HTTP result gets this message.
					text = "您的信息不完整,\n点击确定重新获取!";
					break;
			}
			// Shown for every outcome. Confirming closes this screen and returns the count, as back does.
			ActionDialog dialog = mAct.get().createDialog(text, mAct.get().getStringRes(R.string.cancel),
					new String[] { "确定" });
			dialog.setOnButtonClickListener(new OnButtonClickListener() {

				@Override
				public void onButtonClick(int buttonIndex) {
					// Button 1 is the confirm button. Cancel leaves the screen open.
					if (buttonIndex == 1) {
						Intent intent = new Intent();
						intent.putExtra("leftCount", mAct.get().leftCount);
						mAct.get().setResult(0, intent);
						mAct.get().finish();
					}
				}
			});

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			// Returns the same result as the title button, so LotteryActivity always gets the
			// current count.
			case KeyEvent.KEYCODE_BACK: {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putInt("leftCount", this.leftCount);
				intent.putExtras(bundle);
				setResult(0, intent);
				finish();
				break;
			}
			default:
				break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
