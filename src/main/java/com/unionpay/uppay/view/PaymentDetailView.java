/*
 * Builds the order-details screen of the payment flow and wires its pay and cancel actions. The
 * constructor lays out a title bar, an order header, and a scrolling area. That area holds a cell
 * list of order fields, a row of pay and cancel buttons, and a tips panel, with several labels and
 * rows switched on session.config.mode == 2. Taps on pay go to PayClickListener. Taps on cancel,
 * and the back action installed when the view is attached, both go through showCancelDialog.
 * Confirming that dialog reports a cancel result through the activity, while declining only
 * dismisses it.
 */
package com.unionpay.uppay.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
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
import com.unionpay.uppay.widget.CellList;
import com.unionpay.uppay.widget.CellText;
import com.unionpay.uppay.widget.ConfirmDialog;
import com.unionpay.uppay.widget.HeaderView;
import com.unionpay.uppay.widget.TitledListPanel;
import com.unionpay.uppay.widget.TitleBar;

import java.util.ArrayList;

public final class PaymentDetailView extends BaseCardView {
    /**
     * Re-runs the order header's update with the same code the header was built with; the null
     * check skips the update while no header exists.
     */
    public final void refresh() {
        if(orderInfoView != null)
            orderInfoView.update(20004);
    }

    // Asks the user to confirm cancelling the payment.
    static void showCancelDialog(PaymentDetailView view) {
        // Shared by the cancel button and the back action; the view's context must be a
        // PayActivity, since the dialog's confirm listener calls into it.
        PayActivity activity = (PayActivity) view.getContext();
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.showMessage(Strings.cancelPrompt, false);
        // Confirming ends the payment with a cancel result, while the dialog's cancel button only
        // closes it and returns the user to this page.
        dialog.setConfirmListener(new DialogCancelListener(view, dialog, activity));
        dialog.setCancelListener(new DialogDismissListener(view, dialog));
    }

    /**
     * Each time the view is attached, back presses are redirected to the cancel prompt and both
     * buttons are handed to bindButtons before the base class runs its own attach handling.
     */
    @Override
    protected final void onAttachedToWindow() {
        PayActivity activity = (PayActivity)getContext();
        activity.setBackAction(new CancelDialogRunnable(this));
        bindButtons(payButton, cancelButton);
        super.onAttachedToWindow();
    }

    /**
     * Builds the whole view tree up front from the session, order and pageContext provided by
     * BaseCardView, so session, its config and its order must be non-null when the page is
     * created.
     */
    public PaymentDetailView(Context context) {
        super(context);
        payButton = null;
        cancelButton = null;
        orderInfoView = null;
        // The listeners are created before any button exists so that the setOnClickListener calls
        // further down receive non-null handlers.
        payClickListener = new PayClickListener(this);
        cancelClickListener = new CancelClickListener(this);
        // In these LayoutParams -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the page fills its
        // parent in both directions.
        setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        setBackgroundColor(Strings.colorPageBackground);
        int titleBarHeight = UiDimens.titleBarHeight;
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-1, titleBarHeight);
        // Rule 10 with -1 (true) is ALIGN_PARENT_TOP, pinning the title bar to the top; its id
        // 10001 is the anchor the header is placed below.
        titleParams.addRule(10, -1);
        String s = Strings.orderPageTitle;
        TitleBar titleBar = new TitleBar(context, s, (byte) 0);
        titleBar.setId(10001);
        addView(titleBar, titleParams);
        // The header is built with code 20004, the same value refresh later passes to update.
        orderInfoView = new HeaderView(context, 20004);
        RelativeLayout.LayoutParams orderParams = new RelativeLayout.LayoutParams(-1, -2);
        // Rules 14 and 3 are CENTER_HORIZONTAL and BELOW, so the header sits centered under the
        // title bar, inset by the standard margin on top, left and right.
        orderParams.addRule(14, -1);
        orderParams.addRule(3, 10001);
        orderParams.topMargin = UiDimens.margin;
        orderParams.leftMargin = UiDimens.margin;
        orderParams.rightMargin = UiDimens.margin;
        orderInfoView.setId(10042);
        addView(orderInfoView, orderParams);
        
        // The scroll area sits below the header (id 10042) and wraps its content height; a
        // ScrollView accepts only one direct child, which is why all remaining content goes into a
        // single RelativeLayout.
        ScrollView scrollView = new ScrollView(context);
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(-1, -2);
        scrollParams.addRule(3, 10042);
        scrollParams.topMargin = UiDimens.margin;
        scrollParams.leftMargin = UiDimens.margin;
        scrollParams.rightMargin = UiDimens.margin;
        scrollParams.bottomMargin = UiDimens.margin;
        addView(scrollView, scrollParams);
        scrollView.setHorizontalScrollBarEnabled(false);
        
        Context context1 = pageContext;
        // Single child of the scroll area, holding the cell list, the button row and the tips
        // panel.
        RelativeLayout layout = new RelativeLayout(context1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams.bottomMargin = UiDimens.sectionSpacing;
        scrollView.addView(layout, layoutParams);
        Context context2 = pageContext;
        Context context3 = pageContext;
        // Rows are appended in this order: title, payee, amount, reference and time.
        ArrayList arrayList = new ArrayList();
        CellContainer cellcontainer = new CellContainer();
        // The first row is marked ECellTitle and the last ECellTail; the rows between keep
        // whatever type CellContainer starts with.
        cellcontainer.setType(CellType.ECellTitle);
        TextView titleText = new TextView(context3);
        titleText.setGravity(Gravity.CENTER_VERTICAL);
        titleText.setText(Strings.orderCellTitle);
        titleText.setTextColor(Strings.colorCellTitle);
        titleText.setTextSize(Sizes.scaleTextSize(Strings.cellTitleTextSize));
        cellcontainer.addItem(titleText);
        // In mode 2 the title row gets a second item combining the store id label and value, drawn
        // in opaque black (-16777216 is 0xFF000000 in ARGB).
        if(session.config.mode == 2) {
            TextView storeIdText = new TextView(context3);
            storeIdText.setText(Strings.storeIdLabel + Strings.storeIdValue);
            storeIdText.setTextColor(-16777216);
            storeIdText.setGravity(Gravity.CENTER_VERTICAL);
            storeIdText.setTextSize(Sizes.scaleTextSize(Strings.cellTitleTextSize));
            cellcontainer.addItem(storeIdText);
        }
        arrayList.add(cellcontainer);
        CellContainer cellcontainer11 = new CellContainer();
        // s3 is reused for both the label text and the value text of the payee row.
        String s3;
        // Mode 2 uses payeeLabelAlt and getPayeeAlt, and any other mode uses payeeLabel and
        // getPayee; each label is its text followed by labelSeparator.
        if(session.config.mode == 2) {
            int cellWidth = Strings.cellTextSize;
            int cellHeight = Strings.colorCellText;
            // String.valueOf turns a null label into the text "null" rather than throwing.
            s3 = (new StringBuilder(String.valueOf(Strings.payeeLabelAlt))).append(Strings.labelSeparator).toString();
            CellText cellText = new CellText(context3, cellWidth, cellHeight, s3);
            cellText.setGravity(Gravity.CENTER);
            cellcontainer11.addItem(cellText);
            int cellWidth1 = Strings.cellTextSize;
            int cellHeight1 = Strings.colorCellText;
            s3 = session.order.getPayeeAlt();
            CellText cellText1 = new CellText(context3, cellWidth1, cellHeight1, s3);
            cellText1.setGravity(Gravity.CENTER);
            cellcontainer11.addItem(cellText1);
        } else {
            int cellWidth = Strings.cellTextSize;
            int cellHeight = Strings.colorCellText;
            s3 = (new StringBuilder(String.valueOf(Strings.payeeLabel))).append(Strings.labelSeparator).toString();
            CellText cellText = new CellText(context3, cellWidth, cellHeight, s3);
            cellText.setGravity(Gravity.CENTER);
            cellcontainer11.addItem(cellText);
            int cellWidth1 = Strings.cellTextSize;
            int cellHeight1 = Strings.colorCellText;
            s3 = session.order.getPayee();
            CellText cellText1 = new CellText(context3, cellWidth1, cellHeight1, s3);
            cellText1.setGravity(Gravity.CENTER);
            cellcontainer11.addItem(cellText1);
        }
        arrayList.add(cellcontainer11);
        CellContainer cellcontainer12 = new CellContainer();
        // Only the amount label depends on mode; the value cell built after this branch is the
        // same in both cases.
        if(session.config.mode == 2) {
            String s2 = (new StringBuilder(String.valueOf(Strings.amountLabelAlt))).append(Strings.labelSeparator).toString();
            int width = Strings.cellTextSize;
            CellText cellText2 = new CellText(context3, width, Strings.colorCellText, s2);
            cellText2.setGravity(Gravity.CENTER);
            cellcontainer12.addItem(cellText2);
        } else {
            String s4 = (new StringBuilder(String.valueOf(Strings.amountLabel))).append(Strings.labelSeparator).toString();
            int width1 = Strings.cellTextSize;
            CellText cellText3 = new CellText(context3, width1, Strings.colorCellText, s4);
            cellText3.setGravity(Gravity.CENTER);
            cellcontainer12.addItem(cellText3);
        }
        int cellWidth2 = Strings.cellTextSize;
        // The amount text is Utils.formatAmount of the order amount with amountUnit appended,
        // shown in opaque red (-65536 is 0xFFFF0000).
        String s5 = (new StringBuilder(String.valueOf(Utils.formatAmount(session.order.getAmount())))).append(Strings.amountUnit).toString();
        CellText cellText4 = new CellText(context3, cellWidth2, -65536, s5);
        cellText4.setGravity(Gravity.CENTER);
        cellcontainer12.addItem(cellText4);
        arrayList.add(cellcontainer12);
        CellContainer cellcontainer13 = new CellContainer();
        int cellWidth3 = Strings.cellTextSize;
        int cellHeight2 = Strings.colorCellText;
        String s6 = (new StringBuilder(String.valueOf(Strings.referenceLabel))).append(Strings.labelSeparator).toString();
        CellText cellText5 = new CellText(context3, cellWidth3, cellHeight2, s6);
        cellText5.setGravity(Gravity.CENTER);
        cellcontainer13.addItem(cellText5);
        int cellWidth4 = Strings.cellTextSize;
        int cellHeight3 = Strings.colorCellText;
        // The reference row has no mode variant; it shows referenceLabel with the separator, then
        // the order's reference as returned.
        String s7 = session.order.getReference();
        CellText cellText6 = new CellText(context3, cellWidth4, cellHeight3, s7);
        cellText6.setGravity(Gravity.CENTER);
        cellcontainer13.addItem(cellText6);
        arrayList.add(cellcontainer13);
        CellContainer cellcontainer14 = new CellContainer();
        // Tail row: the time label varies by mode, while the value is the order time passed
        // through Utils.formatDate.
        cellcontainer14.setType(CellType.ECellTail);
        if(session.config.mode == 2) {
            int cellWidth5 = Strings.cellTextSize;
            int cellHeight4 = Strings.colorCellText;
            String s8 = (new StringBuilder(String.valueOf(Strings.timeLabelAlt))).append(Strings.labelSeparator).toString();
            CellText cellText7 = new CellText(context3, cellWidth5, cellHeight4, s8);
            cellText7.setGravity(Gravity.CENTER);
            cellcontainer14.addItem(cellText7);
        } else {
            int cellWidth5 = Strings.cellTextSize;
            int cellHeight4 = Strings.colorCellText;
            String s9 = (new StringBuilder(String.valueOf(Strings.timeLabel))).append(Strings.labelSeparator).toString();
            CellText cellText8 = new CellText(context3, cellWidth5, cellHeight4, s9);
            cellText8.setGravity(Gravity.CENTER);
            cellcontainer14.addItem(cellText8);
        }
        int cellWidth6 = Strings.cellTextSize;
        int cellHeight5 = Strings.colorCellText;
        String s10 = Utils.formatDate(session.order.getTime());
        CellText cellText9 = new CellText(context3, cellWidth6, cellHeight5, s10);
        cellText9.setGravity(Gravity.CENTER);
        cellcontainer14.addItem(cellText9);
        arrayList.add(cellcontainer14);
        // The list gets id 10005 so the button row can be placed below it.
        CellList celllist = new CellList(context2, arrayList);
        celllist.setId(10005);
        RelativeLayout.LayoutParams celllistParams = new RelativeLayout.LayoutParams(-1, -2);
        layout.addView(celllist, celllistParams);
        Context buttonLayoutContext = pageContext;
        RelativeLayout buttonLayout = new RelativeLayout(buttonLayoutContext);
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
        // The button row sits below the cell list (rule 3 with 10005) and is centered
        // horizontally; its id 10043 is the anchor for the tips panel.
        buttonLayoutParams.addRule(3, 10005);
        buttonLayoutParams.addRule(14, -1);
        buttonLayoutParams.topMargin = UiDimens.sectionSpacing;
        buttonLayout.setLayoutParams(buttonLayoutParams);
        buttonLayout.setId(10043);
        layout.addView(buttonLayout);
        // Two equal buttons share the width left after three margins: a 720 px screen with a 20 px
        // margin gives (720 - 60) / 2 = 330 px each, and integer division drops any remainder.
        int buttonWidth = (UiDimens.screenWidth - UiDimens.margin * 3) / 2;
        Context payButtonContext = pageContext;
        payButton = new Button(payButtonContext);
        // The background is a nine-patch image loaded by AmountInput, so it stretches to the
        // computed button size.
        payButton.setBackgroundDrawable(AmountInput.loadNinePatch(pageContext, AmountInput.payButtonBg));
        payButton.setTextSize(Sizes.scaleTextSize(Strings.buttonTextSize));
        payButton.setText(Strings.payButtonText);
        payButton.setTextColor(Strings.colorPayButtonText);
        payButton.setGravity(Gravity.CENTER);
        payButton.setOnClickListener(payClickListener);
        // Id 10041 is the anchor for the cancel button's placement rule; the pay button has no
        // rules, so it sits at the row's top-left.
        payButton.setId(10041);
        RelativeLayout.LayoutParams payButtonParams = new RelativeLayout.LayoutParams(buttonWidth, UiDimens.buttonHeight);
        payButton.setLayoutParams(payButtonParams);
        buttonLayout.addView(payButton);
        Context cancelButtonContext = pageContext;
        cancelButton = new Button(cancelButtonContext);
        cancelButton.setBackgroundDrawable(AmountInput.loadNinePatch(pageContext, AmountInput.cancelButtonBg));
        cancelButton.setTextSize(Sizes.scaleTextSize(Strings.buttonTextSize));
        cancelButton.setText(Strings.cancelButtonText);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setTextColor(Strings.colorCancelButtonText);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setOnClickListener(cancelClickListener);
        RelativeLayout.LayoutParams cancelButtonParams = new RelativeLayout.LayoutParams(buttonWidth, UiDimens.buttonHeight);
        // Rule 1 is RIGHT_OF, and the left margin leaves one margin-width gap between the two
        // buttons.
        cancelButtonParams.addRule(1, 10041);
        cancelButtonParams.leftMargin = UiDimens.margin;
        cancelButton.setLayoutParams(cancelButtonParams);
        buttonLayout.addView(cancelButton);
        // The tips panel is built from a one-item list holding tipItem, under the tipTitle
        // heading.
        ArrayList arrayList2 = new ArrayList();
        String s11 = Strings.tipItem;
        arrayList2.add(s11);
        Context arrayContext = pageContext;
        String s12 = Strings.tipTitle;
        TitledListPanel titledlistpanel = new TitledListPanel(arrayContext, s12, arrayList2);
        RelativeLayout.LayoutParams listPanelParams = new RelativeLayout.LayoutParams(-1, -2);
        // The panel is centered and placed below the button row (id 10043), separated from it by
        // sectionSpacing.
        listPanelParams.addRule(14, -1);
        listPanelParams.addRule(3, 10043);
        listPanelParams.topMargin = UiDimens.sectionSpacing;
        layout.addView(titledlistpanel, listPanelParams);
    }
    
    /**
     * The buttons are kept as fields because onAttachedToWindow passes both of them to
     * bindButtons.
     */
    private Button payButton;
    private Button cancelButton;
    /**
     * Each listener is created once per view and holds this view as its page.
     */
    private View.OnClickListener payClickListener;
    private View.OnClickListener cancelClickListener;
    /**
     * Kept so refresh can update the header; it is null until the constructor creates the header.
     */
    private HeaderView orderInfoView;
}
