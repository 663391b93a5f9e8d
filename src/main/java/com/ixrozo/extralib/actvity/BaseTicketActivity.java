package com.ixrozo.extralib.actvity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrozo.extralib.ResIds;
import com.ixrozo.extralib.ResLayouts;
import com.ixrozo.extralib.ResStrings;

/**
 * Ticket entry screen that prefills the last code saved under the "Ticket" preferences.
 */
public abstract class BaseTicketActivity extends BaseActivity {

	EditText codeInput;

	private View submitButton;

	private TextView codeText;

	private View.OnClickListener submitListener = new TicketClickListener(this);

	public abstract void onTicketSubmit();

	protected final void saveTicketCode(String code) {
		// commit writes synchronously and blocks the calling thread until the write finishes.
		getSharedPreferences("Ticket", MODE_PRIVATE).edit().putString("Code", code).commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResLayouts.activity_ticket);

		codeInput = (EditText) findViewById(ResIds.ticket_code);
		submitButton = findViewById(ResIds.action_button);
		codeText = (TextView) findViewById(ResIds.ticket_phone);

		setTitle(ResStrings.ticket_title);

		codeText.setText("95105105");
		// Defaults to an empty field when no code has been saved.
		codeInput.setText(getSharedPreferences("Ticket", MODE_PRIVATE).getString("Code", ""));
		submitButton.setOnClickListener(submitListener);
	}
}
