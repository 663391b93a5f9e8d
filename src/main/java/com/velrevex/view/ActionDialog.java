/*
 * Builds a styled dialog whose body is a vertical stack filled by the caller: a title, message
 * views, an optional list view, and one shared button bar holding up to three buttons. Content
 * views are appended in call order, and the button bar is inflated on the first button call, so
 * views added after that appear below it. All buttons share one click handler, which dismisses the
 * dialog and reports the button's position in buttonIds to the registered OnButtonClickListener.
 */
package com.velrevex.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrevex.ui.ResponseParser;
import com.velrevex.free.R;

public final class ActionDialog extends Dialog {
    private Context context;
    private TextView titleView;
    private LinearLayout contentLayout;
    private View.OnClickListener buttonClickHandler;

    private View bottomView = null;

    OnButtonClickListener buttonClickListener;
    /**
     * Position in this array is the index passed to onButtonClick: cancel is 0, ok is 1 and other
     * is 2.
     */
    static final int[] buttonIds = new int[]{R.id.btn_cancel, R.id.btn_ok, R.id.btn_other};

    public ActionDialog(Context context) {
        this(context, (byte) 0);
    }

    private ActionDialog(Context context, byte flag) {
        super(context, R.style.diyDialog);
        buttonClickHandler = new DialogButtonListener(this);
        setContentView(R.layout.dialog_base);
        this.context = context;

        this.titleView = (TextView) findViewById(R.id.dialog_title);
        contentLayout = (LinearLayout) findViewById(R.id.dialog_content);
    }

    /**
     * Every button goes into the same inflated bar, so calling this twice with one id only
     * relabels that button.
     */
    private void addButton(int btnId, String btnStr) {
        if (bottomView == null) {
            bottomView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom, null);
            contentLayout.addView(bottomView);
        }

        Button button = (Button) bottomView.findViewById(btnId);

        button.setText(btnStr);
        button.setOnClickListener(buttonClickHandler);
        button.setVisibility(View.VISIBLE);
    }

    public final void addListView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_listview, null);
        contentLayout.addView(view);
    }

    public final void addMessageRes(int msgId) {
        addMessage(context.getResources().getString(msgId));
    }

    public final void setOnButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public final void setTitleText(String titleStr) {
        titleView.setText(titleStr);
    }

    public final void addButtons(int... btnStringIds) {
    	String[] target = new String[btnStringIds.length];
        for (int i = 0; i < btnStringIds.length; i++) {
            target[i] = context.getResources().getString(btnStringIds[i]);
        }
        addButtons(target);
    }

    /**
     * Only the first two strings are used. The first becomes the ok button (index 1) and the
     * second the other button (index 2). Null or empty input adds nothing.
     */
    public final void addButtons(String... btnStrings) {
        if (btnStrings != null) {
            if (btnStrings.length == 0) return;
            if (btnStrings.length > 0) addButton(R.id.btn_ok, btnStrings[0]);
            if (btnStrings.length >= 2) addButton(R.id.btn_other, btnStrings[1]);
        }
    }

    public final void addCancelButtonRes(int cancelId) {
        addCancelButton(context.getResources().getString(cancelId));
    }

    public final void addMessage(String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_textview, null);
        contentLayout.addView(view);
        TextView contentText = (TextView) view.findViewById(R.id.dialog_msg);
        // The message is capped at half of percentOfScreenHeight's scale and scrolls beyond that.
        contentText.setMaxHeight(ResponseParser.percentOfScreenHeight(0.5));
        if (msg != null) {
            // Html.fromHtml treats raw newlines as whitespace, so they are turned into line breaks
            // first. A null message still leaves an empty text view in the layout.
            msg = msg.replaceAll("\n", "<br>");
            contentText.setText(Html.fromHtml(msg));
            contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
    }

    public final void addCancelButton(String btnName) {
        // A null or empty label adds no cancel button.
        if (!TextUtils.isEmpty(btnName)) {
            addButton(R.id.btn_cancel, btnName);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    public final void setTitle(int titleId) {
        titleView.setText(titleId);
    }
}
