/*
 * Builds the screen shown after a payment: a title bar, a header, and a scrollable list of cells
 * with the merchant, amount, order number, time, card name and masked card number, followed by an
 * optional bind-card checkbox and a confirm button. The payMode option switches the title and the
 * merchant and amount labels to their alternate texts. The session's sideCells card supplies the
 * card name and number. The button's listener reads the checkbox, may save the card, and finishes
 * the view. When attached, the view registers a PaySuccessTask with its hosting PayActivity.
 */
package com.unionpay.uppay.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.cell.CellContainer;
import com.unionpay.uppay.cell.CellType;
import com.unionpay.uppay.model.UiDimens;
import com.unionpay.uppay.util.AmountInput;
import com.unionpay.uppay.util.Sizes;
import com.unionpay.uppay.util.Strings;
import com.unionpay.uppay.util.Utils;
import com.unionpay.uppay.widget.AgreementCheckBox;
import com.unionpay.uppay.widget.CellList;
import com.unionpay.uppay.widget.CellText;
import com.unionpay.uppay.widget.HeaderView;
import com.unionpay.uppay.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public final class BindCardView extends BaseCardView {
	/**
	 * Package-private so BindCardClickListener can read it; it stays null unless bindEnabled was
	 * set when the view was built.
	 */
	AgreementCheckBox checkBox = null;

	/**
	 * Created at field initialisation, so it exists before the constructor wires it to the button.
	 */
	private OnClickListener clickListener = new BindCardClickListener(this);

	public BindCardView(Context paramContext) {
		super(paramContext);
		setLayoutParams(new LayoutParams(-1, -1));
		setBackgroundColor(Strings.backgroundColor);

		int rowHeight = UiDimens.rowHeight;
		LayoutParams localLayoutParams2 = new LayoutParams(-1, rowHeight);
		// Rule 10 aligns the title bar to the parent's top; -1 is the value RelativeLayout uses
		// for a true rule.
		localLayoutParams2.addRule(10, -1);
		TitleBar localTitleBar = new TitleBar(paramContext, Strings.payResultTitle, (byte) 0);
		localTitleBar.setId(10001);
		addView(localTitleBar, localLayoutParams2);

		int i3 = 20005;
		HeaderView localHeaderView = new HeaderView(paramContext, i3);
		LayoutParams localLayoutParams3 = new LayoutParams(-1, -2);
		// Rule 14 centres the header horizontally, and rule 3 places it below the title bar, id
		// 10001.
		localLayoutParams3.addRule(14, -1);
		localLayoutParams3.addRule(3, 10001);
		int paddingLarge = UiDimens.paddingLarge;
		localLayoutParams3.topMargin = paddingLarge;
		int paddingLarge1 = UiDimens.paddingLarge;
		localLayoutParams3.leftMargin = paddingLarge1;
		int paddingLarge2 = UiDimens.paddingLarge;
		localLayoutParams3.rightMargin = paddingLarge2;
		int i14 = 10042;
		localHeaderView.setId(i14);
		addView(localHeaderView, localLayoutParams3);
		ScrollView localScrollView = new ScrollView(paramContext);
		LayoutParams localLayoutParams4 = new LayoutParams(-1, -2);
		// The scroll view sits below the header, id 10042, with the same large margin on all four
		// sides.
		localLayoutParams4.addRule(3, 10042);
		int paddingLarge3 = UiDimens.paddingLarge;
		localLayoutParams4.topMargin = paddingLarge3;
		int paddingLarge4 = UiDimens.paddingLarge;
		localLayoutParams4.leftMargin = paddingLarge4;
		int paddingLarge5 = UiDimens.paddingLarge;
		localLayoutParams4.rightMargin = paddingLarge5;
		int paddingLarge6 = UiDimens.paddingLarge;
		localLayoutParams4.bottomMargin = paddingLarge6;
		addView(localScrollView, localLayoutParams4);
		localScrollView.setHorizontalScrollBarEnabled(false);
		RelativeLayout localRelativeLayout = new RelativeLayout(this.context);
		LayoutParams localLayoutParams5 = new LayoutParams(-1, -2);
		int marginLarge = UiDimens.marginLarge;
		localLayoutParams5.bottomMargin = marginLarge;
		localScrollView.addView(localRelativeLayout, localLayoutParams5);
		Context localContext = this.context;
		Context localContext2 = this.context;
		// Each CellContainer becomes one row of the CellList. The first row is typed ECellTitle
		// and the last ECellTail; the rows between get no setType call.
		List localList2 = new ArrayList();
		CellContainer localEEditTextContainer2 = new CellContainer();
		localEEditTextContainer2.setType(CellType.ECellTitle);
		TextView textView = new TextView(localContext2);
		// Gravity 16 centres the title text vertically; every value cell below uses 17, which
		// centres it both ways.
		textView.setGravity(16);
		// payMode 2 prefixes the summary title. In the next rows it also selects the alternate
		// merchant label, the alternate merchant name and the alternate amount label.
		if (session.options.payMode == 2) {
			String str1 = new StringBuilder().append(Strings.altTitlePrefix).append(
					Strings.summaryTitle).toString();
			textView.setText(str1);
		} else {
			String str1 = Strings.summaryTitle;
			textView.setText(str1);
		}
		int k = Strings.titleTextColor;
		textView.setTextColor(k);
		float f3 = Strings.titleTextSize;
		textView.setTextSize(f3);
		localEEditTextContainer2.addItem(textView);
		localList2.add(localEEditTextContainer2);
		CellContainer localEEditTextContainer3 = new CellContainer();
		if (session.options.payMode == 2) {
			CellText localECellText1 = new CellText(localContext2,
					Strings.cellTextSize, Strings.cellTextColor, new StringBuilder().append(
							Strings.altMerchantLabel).append(Strings.labelSeparator).toString());
			localECellText1.setGravity(17);
			localEEditTextContainer3.addItem(localECellText1);
			CellText localECellText2 = new CellText(localContext2,
					Strings.cellTextSize, Strings.cellTextColor, session.params.getAltMerchantName());
			localECellText2.setGravity(17);
			localEEditTextContainer3.addItem(localECellText2);
		} else {
			CellText localECellText1 = new CellText(
					localContext2, Strings.cellTextSize, Strings.cellTextColor,
					(Strings.merchantLabel + Strings.labelSeparator));
			localECellText1.setGravity(17);
			localEEditTextContainer3.addItem(localECellText1);
			CellText localECellText2 = new CellText(localContext2,
					Strings.cellTextSize, Strings.cellTextColor, session.params.getMerchantName());
			localECellText2.setGravity(17);
			localEEditTextContainer3.addItem(localECellText2);
		}
		localList2.add(localEEditTextContainer3);

		CellContainer localEEditTextContainer5 = new CellContainer();
		if (session.options.payMode == 2) {
			CellText localECellText1 = new CellText(localContext2,
					Strings.cellTextSize, Strings.cellTextColor, new StringBuilder().append(
							Strings.altAmountLabel).append(Strings.labelSeparator).toString());
			localECellText1.setGravity(17);
			localEEditTextContainer5.addItem(localECellText1);
		} else {
			CellText localECellText1 = new CellText(
					localContext2, Strings.cellTextSize, Strings.cellTextColor,
					Strings.amountLabel + Strings.labelSeparator);
			localECellText1.setGravity(17);
			localEEditTextContainer5.addItem(localECellText1);
		}

		// The amount is formatted by Utils.formatAmount, followed by the unit text, and drawn in
		// red. The amount row only swaps its label for payMode 2, not its value.
		String error = Utils.formatAmount(session.params.getAmount()) + Strings.amountUnit;
		CellText localECellText4 = new CellText(localContext2,
				Strings.cellTextSize, Color.RED, error);
		localECellText4.setGravity(17);
		localEEditTextContainer5.addItem(localECellText4);
		localList2.add(localEEditTextContainer5);

		CellContainer localEEditTextContainer6 = new CellContainer();
		CellText localECellText3 = new CellText(
				localContext2, Strings.cellTextSize, Strings.cellTextColor,
				(Strings.orderNumberLabel + Strings.labelSeparator));
		localECellText3.setGravity(17);
		localEEditTextContainer6.addItem(localECellText3);
		CellText localECellText2 = new CellText(localContext2,
				Strings.cellTextSize, Strings.cellTextColor, session.params.getOrderNumber());
		localECellText2.setGravity(17);
		localEEditTextContainer6.addItem(localECellText2);
		localList2.add(localEEditTextContainer6);

		CellContainer localEEditTextContainer7 = new CellContainer();
		CellText localECellText5 = new CellText(localContext2,
				Strings.cellTextSize, Strings.cellTextColor,
				(Strings.timeLabel + Strings.labelSeparator));
		localECellText5.setGravity(17);
		localEEditTextContainer7.addItem(localECellText5);
		// Shows the time at which this constructor runs, as formatted by Utils.formatTime.
		CellText localECellText6 = new CellText(localContext2,
				Strings.cellTextSize, Strings.cellTextColor, Utils.formatTime(Utils.currentTime()));
		localECellText6.setGravity(17);
		localEEditTextContainer7.addItem(localECellText6);
		localList2.add(localEEditTextContainer7);

		CellContainer localEEditTextContainer8 = new CellContainer();
		CellText localECellText7 = new CellText(localContext2,
				Strings.cellTextSize, Strings.cellTextColor,
				(Strings.cardNameLabel + Strings.labelSeparator));
		localECellText7.setGravity(17);
		localEEditTextContainer8.addItem(localECellText7);
		CellText localECellText8 = new CellText(localContext2,
				Strings.cellTextSize, Strings.cellTextColor, session.sideCells.getName());
		localECellText8.setGravity(17);
		localEEditTextContainer8.addItem(localECellText8);
		localList2.add(localEEditTextContainer8);

		CellContainer localEEditTextContainer9 = new CellContainer();
		localEEditTextContainer9.setType(CellType.ECellTail);
		CellText localECellText11 = new CellText(localContext2,
				Strings.cellTextSize, Strings.cellTextColor,
				(Strings.cardNumberLabel + Strings.labelSeparator));
		localECellText11.setGravity(17);
		localEEditTextContainer9.addItem(localECellText11);
		// The masking below needs at least four characters; a shorter card number makes substring
		// throw StringIndexOutOfBoundsException. For 1234567812345678 the cell shows 1234 ****
		// **** 5678.
		String str2 = session.sideCells.getCardNumber();
		// Only the first and last four digits of the card number are shown
		String str3 = str2.substring(0, 4) + " **** **** "
				+ str2.substring(str2.length() - 4);
		CellText localECellText = new CellText(localContext2,
				Strings.cellTextSize, Color.RED, str3);
		localECellText.setGravity(17);
		localEEditTextContainer9.addItem(localECellText);
		localList2.add(localEEditTextContainer9);

		// The list takes id 10005, and i2 is reused to hold the id the confirm button is placed
		// below.
		CellList localECellList = new CellList(localContext, localList2);
		int i2 = 10005;
		localECellList.setId(i2);
		LayoutParams localLayoutParams6 = new LayoutParams(-1, -2);
		localLayoutParams6.addRule(3, 10042);
		localRelativeLayout.addView(localECellList, localLayoutParams6);

		// With binding enabled, i2 becomes the checkbox id 10020, so the button goes under the
		// checkbox. Otherwise it stays 10005 and the button goes straight under the cell list.
		if (session.options.bindEnabled) {
			i2 = 10020;
			LayoutParams checkBoxParams = new LayoutParams(-2, -2);
			checkBoxParams.addRule(3, 10005);
			// Rule 3 places the checkbox below the cell list, and rule 9 aligns it to the parent's
			// left edge.
			checkBoxParams.addRule(9, -1);
			int marginLarge1 = UiDimens.marginLarge;
			checkBoxParams.topMargin = marginLarge1;
			this.checkBox = new AgreementCheckBox(this.context, Strings.bindCardCheckText, 0);
			this.checkBox.setId(i2);
			// Checked by default, so the card is saved on confirm unless the user unticks it.
			this.checkBox.setChecked(true);
			localRelativeLayout.addView(this.checkBox, checkBoxParams);
		}

		int buttonHeight = UiDimens.buttonHeight;
		LayoutParams localLayoutParams7 = new LayoutParams(-1, buttonHeight);
		// Below whichever view i2 names, centred horizontally, with one row height of space above.
		localLayoutParams7.addRule(3, i2);
		localLayoutParams7.addRule(14, -1);
		int rowHeight1 = UiDimens.rowHeight;
		localLayoutParams7.topMargin = rowHeight1;
		Button bindButton = new Button(this.context);
		bindButton.setBackgroundDrawable(AmountInput.createDrawable(this.context,
				AmountInput.buttonBackground));
		bindButton.setTextSize(Sizes.scaleTextSize(Strings.buttonTextSize));
		bindButton.setTextColor(Strings.buttonTextColor);
		bindButton.setText(Strings.confirmButtonText);
		bindButton.setLayoutParams(localLayoutParams7);
		// The click handler saves the card when binding is chosen and finishes this view.
		bindButton.setOnClickListener(this.clickListener);
		localRelativeLayout.addView(bindButton, localLayoutParams7);
		context = paramContext;
	}

	@Override
	protected final void onAttachedToWindow() {
		// The cast requires a PayActivity host; any other context throws ClassCastException.
		PayActivity activity = (PayActivity) getContext();

		// The task is registered each time the view is attached; when the activity runs it, it
		// returns the success result.
		activity.setResultTask(new PaySuccessTask(this, activity));

		super.onAttachedToWindow();
	}
}
