/*
 * Handles the confirm button on the bind-card result screen. It copies the owner's checkbox state
 * into the session's bindCard option. When binding is both chosen and enabled, it fills session
 * fields from the selected card and saves that card to a private preferences file. It then
 * finishes the owner view in every case.
 */
package com.unionpay.uppay.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.unionpay.uppay.model.CardInfo;

final class BindCardClickListener implements View.OnClickListener {
	final BindCardView owner;
	BindCardClickListener(BindCardView bindCardView) {
		owner = bindCardView;
	}

	@Override
	public final void onClick(View v) {
		// The checkbox exists only when binding was enabled at build time, so without it bindCard
		// is false and the card is never saved.
		if (null == owner.checkBox)
			owner.session.options.bindCard = false;
		else
			owner.session.options.bindCard = owner.checkBox.isChecked();

		// 是否绑定
		if (owner.session.options.bindCard && owner.session.options.bindEnabled) {
			owner.session.sideCells.setAccountUniqueId(owner.session.engine.getAccountUniqueID());
			// Card mode 3 also copies card fields into session fields. For a 16-digit number, len
			// is 12 and substring(12) keeps the last four digits.
			if (owner.session.options.cardMode == 3) {
				owner.session.cvv = owner.session.sideCells.getUniqueId();
				owner.session.expiry = owner.session.sideCells.getName();
				owner.session.phone = owner.session.sideCells.getType();
				int len = owner.session.sideCells.getCardNumber().length() - 4;
				owner.session.remark = owner.session.sideCells.getCardNumber().substring(len);
			}
			// Stores the bound card in the shared preferences cache
			Context context = owner.context;
			CardInfo card = owner.session.sideCells;
			SharedPreferences.Editor editor = context.getSharedPreferences("union_pay_cache_data.pref", Context.MODE_PRIVATE).edit();
			editor.putBoolean("hasBindingCard", true);
			editor.putInt("cardInfo_index", card.getIndex());
			editor.putString("cardInfo_name", card.getName());
			editor.putString("cardInfo_type", card.getType());
			editor.putString("cardInfo_logoPath", card.getLogoPath());
			editor.putString("cardInfo_uniqueID", card.getUniqueId());
			editor.commit();
		}
		owner.finish();
	}
}
