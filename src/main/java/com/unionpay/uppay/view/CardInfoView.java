/*
 * Builds a read-only screen listing three groups of entries from the saved payment state:
 * selected, pending and history. Each collection is turned into a string array, or left null when
 * the collection is null, and handed to an OptionList. The lists are stacked in a scroll view
 * below a title bar, with a thin divider between each pair. When the view is attached, it hands a
 * CardInfoAttachTask to its hosting PayActivity.
 */
package com.unionpay.uppay.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.model.PaymentState;
import com.unionpay.uppay.model.UiDimens;
import com.unionpay.uppay.util.Sizes;
import com.unionpay.uppay.util.Strings;
import com.unionpay.uppay.util.Utils;
import com.unionpay.uppay.widget.CellText;
import com.unionpay.uppay.widget.OptionList;
import com.unionpay.uppay.widget.TitleBar;

public final class CardInfoView extends RelativeLayout {

	public CardInfoView(Context paramContext) {
		super(paramContext);

		// A null collection yields a null array, which is passed on to OptionList unchanged.
		PaymentState Paystate = Utils.loadPaymentState(paramContext);
		String[] arrayOfstring1 = null;
		if (Paystate.selected != null)
			arrayOfstring1 = (String[]) Paystate.selected
					.toArray(new String[0]);
		String[] sz = arrayOfstring1;
		String[] arrayOfstring2 = null;
		if (Paystate.pending != null)
			arrayOfstring2 = (String[]) Paystate.pending
					.toArray(new String[0]);
		String[] pz = arrayOfstring2;
		String[] arrayOfstring3 = null;
		if (Paystate.history != null)
			arrayOfstring3 = (String[]) Paystate.history
					.toArray(new String[0]);
		String[] hz = arrayOfstring3;
		setLayoutParams(new LayoutParams(-1, -1));
		setBackgroundColor(Strings.backgroundColor);

		int i = UiDimens.rowHeight;
		LayoutParams localLayoutParams = new LayoutParams(-1, i);
		localLayoutParams.addRule(10, -1);
		TitleBar localTitleBar = new TitleBar(paramContext, Strings.cardInfoTitle);
		localTitleBar.setId(10001);
		addView(localTitleBar, localLayoutParams);
		ScrollView localScrollView = new ScrollView(paramContext);
		LayoutParams localLayoutParams5 = new LayoutParams(-1, -2);
		localLayoutParams5.addRule(3, 10001);
		addView(localScrollView, localLayoutParams5);
		RelativeLayout localRelativeLayout2 = new RelativeLayout(paramContext);
		LayoutParams localLayoutParams6 = new LayoutParams(-1, -1);
		localScrollView.addView(localRelativeLayout2, localLayoutParams6);
		// The top list has no below rule, so it sits at the top of the inner layout after a scaled
		// 10-unit top margin.
		OptionList localECardList2 = new OptionList(paramContext,
				Strings.selectedListTitle, sz);
		int i8 = 10027;
		localECardList2.setId(i8);
		LayoutParams localLayoutParams38 = new LayoutParams(-2, -2);
		int i9 = Sizes.scaleHeight(10);
		localLayoutParams38.topMargin = i9;
		localRelativeLayout2.addView(localECardList2, localLayoutParams38);
		// The divider is a CellText with no text, 2 pixels high and filled with a fixed colour. It
		// is placed below id 10027 and given id 10033 so the pending list can anchor under it.
		CellText localECellText17 = new CellText(paramContext);
		localECellText17.setBackgroundColor(-7764088);
		int i10 = 10033;
		localECellText17.setId(i10);
		LayoutParams localLayoutParams39 = new LayoutParams(-1, 2);
		int i11 = 10027;
		localLayoutParams39.addRule(3, i11);
		int i12 = Sizes.scaleWidth(20);
		int i13 = Sizes.scaleHeight(20);
		int i14 = Sizes.scaleWidth(15);
		localLayoutParams39.setMargins(i12, i13, i14, -1);
		localECellText17.setLayoutParams(localLayoutParams39);
		localRelativeLayout2.addView(localECellText17);
		// The ids chain the stack: pending list 10032 sits below divider 10033, divider 10029 sits
		// below 10032, and the history list sits below 10029. Changing one id means changing the
		// rule that anchors to it.
		OptionList localECardList3 = new OptionList(paramContext,
				Strings.pendingListTitle, pz);
		LayoutParams localLayoutParams40 = new LayoutParams(-1, -2);
		int i15 = 10032;
		localECardList3.setId(i15);
		int i16 = 10033;
		localLayoutParams40.addRule(3, i16);
		int i17 = Sizes.scaleHeight(15);
		localLayoutParams40.topMargin = i17;
		localRelativeLayout2.addView(localECardList3, localLayoutParams40);
		CellText localECellText18 = new CellText(paramContext);
		localECellText18.setBackgroundColor(-7764088);
		int i18 = 10029;
		localECellText18.setId(i18);
		LayoutParams localLayoutParams41 = new LayoutParams(-1, 2);
		int i19 = 10032;
		localLayoutParams41.addRule(3, i19);
		int i20 = Sizes.scaleWidth(20);
		int i21 = Sizes.scaleHeight(20);
		int i22 = Sizes.scaleWidth(15);
		localLayoutParams41.setMargins(i20, i21, i22, -1);
		localECellText18.setLayoutParams(localLayoutParams41);
		localRelativeLayout2.addView(localECellText18);
		// The history list gets no id, since nothing is placed below it.
		OptionList localECardList4 = new OptionList(paramContext,
				Strings.historyListTitle, hz);
		LayoutParams localLayoutParams42 = new LayoutParams(-1, -2);
		int i23 = 10029;
		localLayoutParams42.addRule(3, i23);
		int i24 = Sizes.scaleHeight(15);
		localLayoutParams42.topMargin = i24;
		localRelativeLayout2.addView(localECardList4, localLayoutParams42);

	}

	@Override
	protected final void onAttachedToWindow() {
		// The cast requires the view to be hosted by a PayActivity; any other context throws
		// ClassCastException.
		PayActivity activity = (PayActivity) getContext();

		CardInfoAttachTask task = new CardInfoAttachTask(this, activity);
		activity.setResultTask(task);

		super.onAttachedToWindow();
	}
}
