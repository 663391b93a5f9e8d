package com.velrevex.activity;

import com.lanvevio.model2.HttpApi;
import com.lanvevio.model2.TaskCallback;
import com.velrevex.account.UpdateState;
import com.velrevex.ui.ResponseParser;

import java.util.HashMap;

/**
 * 充值卡充值：mobile/charge 带卡号、密码和卡类型
 */
final class CardRechargeTask implements TaskCallback {
	final RechargeWayActivity activity;
	private final String cardno, cardpwd;

	CardRechargeTask(RechargeWayActivity activity, String cardno, String cardpwd) {
		this.activity = activity;
		this.cardno = cardno;
		this.cardpwd = cardpwd;
	}

	@Override
	public final Object loadData() {
		return HttpApi.charge(UpdateState.getInstance().account, activity.cardType, cardno, cardpwd, activity.goods);
	}

	@Override
	public final void onDataLoaded(Object obj) {
		activity.dismissLoading();
		HashMap map = (HashMap) obj;
		if ("0".equals(String.valueOf(map.get("result")))) {
			activity.cardDialog.dismiss();
			activity.showDialog(3);
			activity.getWytApplication().updateBalance();
		} else {
			activity.showToast(ResponseParser.getErrorMessage(map));
		}
	}
}
