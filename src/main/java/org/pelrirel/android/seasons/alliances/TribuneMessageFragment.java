/*
 * Shows one tribune message, picked by the "messageKey" argument from a TribuneMessagesResponse
 * model, and lets a leader edit or delete it through AllianceController2. setupViews reads the key
 * and the "isLeader" flag and makes the fields editable, and shows the action buttons and OK
 * footer, only for leaders. refreshContent looks the message up again whenever the message field
 * is null. Edit and delete therefore clear that field before calling the controller, so the next
 * refresh either refills the fields or goes back through the parent fragment when the key is gone
 * from the model.
 */
package org.pelrirel.android.seasons.alliances;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.AllianceController2;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.api.seasons.model.TribuneMessageResponse;
import org.pelrirel.api.seasons.model.TribuneMessagesResponse;

public class TribuneMessageFragment extends TabViewLayout implements
		TextWatcher {

	private String messageKey;
	private EditText titleField;
	private EditText messageField;
	/**
	 * Null means the fields are reloaded from the model on the next refreshContent.
	 */
	private TribuneMessageResponse message;
	private TextView lastEditedView;

	@Override
	public RequestHost createController() {
		return newController();
	}
	
	@Override
	protected int getLayoutRes() {
		return R.layout.tribune_message_tab_view;
	}
	
	@Override
	protected int getFooterLayoutRes() {
		return R.layout.default_footer_layout;
	}

	@Override
	protected void setupViews(View rootView) {
		messageKey = getArguments().getString("messageKey");
		boolean isLeader = getArguments().getBoolean("isLeader");
		setupButtons(rootView, isLeader);
		setupFields(rootView, isLeader);
		lastEditedView = (TextView) rootView.findViewById(R.id.last_edited);
		attachKeyboardHiderRecursive(rootView);
	}

	private void setupFields(View rootView, boolean isLeader) {
		titleField = (EditText) rootView.findViewById(R.id.title_text);
		messageField = (EditText) rootView.findViewById(R.id.message_text);

		if (isLeader) {
			titleField.addTextChangedListener(this);
			messageField.addTextChangedListener(this);
		} else {
			// Non-leaders get read-only fields: removing the key listener stops typing, and
			// clearing the background drops the input styling.
			titleField.setKeyListener(null);
			titleField.setBackgroundResource(0);
			messageField.setKeyListener(null);
			messageField.setBackgroundResource(0);
		}
	}

	private void setupButtons(View rootView, boolean isLeader) {
		setupCenterButton(rootView, getString(R.string.ok), R.drawable.selector_next_turn_ok);
		View buttonsHolder = rootView.findViewById(R.id.buttons_container);
		View button = rootView.findViewById(R.id.delete_btn);
		// Both buttons get this listener for every user; only the container's visibility hides
		// them from non-leaders.
		button.setOnClickListener(this);
		button = rootView.findViewById(R.id.move_to_top_btn);
		button.setOnClickListener(this);
		if (isLeader) {
			buttonsHolder.setVisibility(View.VISIBLE);
			showFooter();
		} else {
			buttonsHolder.setVisibility(View.GONE);
			hideFooter();
		}
	}

	@Override
	protected void refreshContent() {
		if (message == null) {
			findMessageById(messageKey);
			if (message == null) {
				// A missing message, for example after a delete, closes this view through the
				// parent; without a parent nothing happens.
				if (getParentFragment() != null) {
					((BaseViewFragment)getParentFragment()).onBackPressed();
				}
			} else if (isAdded()){
				updateTimeLabel();
				titleField.setText(message.getTitle());
				messageField.setText(message.getBody());
			}
		}
	}

	private void updateTimeLabel() {
		String lastEdited = TimeFormatter.getTimeAgo(getActivity(), message.getCreatedDate());
		// The elapsed time comes from getCreatedDate in both cases; the edited flag only picks the
		// prefix string.
		String getString = message.getIsEdited() ? getString(R.string.tribune_message_last_edited) : getString(R.string.tribune_message_created);
		String timeLabel = String.format("%s %s", getString, lastEdited);
		lastEditedView.setText(timeLabel);
	}

	private void findMessageById(String messageKey) {
		// Cleared first so that an absent key or a null message list leaves the field null; the
		// first entry with an equal key wins.
		message = null;
		if (((TribuneMessagesResponse) model).getTribuneMessages() != null) {
			for (TribuneMessageResponse tribuneMessage : ((TribuneMessagesResponse) model).getTribuneMessages()) {
				if (tribuneMessage.getKey().equals(messageKey)) {
					this.message = tribuneMessage;
					break;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.move_to_top_btn:
				sendMessageEdit();
				break;
			case R.id.delete_btn:
				if (messageKey!= null) {
					confirmDelete(messageKey);
				} else {
					// Clicks other than move-to-top and delete, and a delete without a key, only
					// re-enable input.
					enableInput();
				}
				break;
			default:
				enableInput();
				break;
		}
	}

	private void confirmDelete(final String messageKey) {
		CommonDialog dialog = CommonDialog
				.newInstance(BaseDialog.DialogType.SIMPLE_CONFIRMATION_DIALOG,
						getString(R.string.cancel_build_dialog_title),
						getString(R.string.delete_message_confirmation),
						getString(R.string.yes), null,
						getString(R.string.no),
						new CommonDialog.ButtonListener() {
							@Override
							public void onButtonClick(CommonDialog dialog,
													  Bundle extras, int resultCode) {
								// Only result code -1 disables input and starts the delete, and
								// any other code re-enables input. The field is cleared so the
								// following refresh finds the message gone and leaves.
								if (resultCode == -1) {
									disableInput();
									message = null;
									((AllianceController2) controller).deleteTribuneMessage(messageKey);
								} else {
									enableInput();
								}
							}
						});
		dialog.show(getChildFragmentManager(), "confirm_dialog");
	}

	@Override
	protected void onCenterFooterClick(View v) {
		super.onCenterFooterClick(v);
		// The OK footer and the move-to-top button both end in the same edit request.
		sendMessageEdit();
	}

	private void sendMessageEdit() {
		if (messageKey != null) {
			message = null;
			// Sends the text untrimmed; without a message key nothing is sent.
			String title = titleField.getText().toString();
			String text = messageField.getText().toString();
			message = null;
			((AllianceController2) controller).editTribuneMessage(title, text, messageKey);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Enabled only when both fields are non-blank and at least one differs from the loaded
		// message, so typing a title back to its saved value disables the button again.
		if(isInputEmpty() || !hasChanges()) {
			centerFooterButton.setEnabled(false);
		} else {
			centerFooterButton.setEnabled(true);
		}
	}
	
	private boolean hasChanges() {
		return !titleField.getText().toString().equals(message.getTitle())
				|| !messageField.getText().toString().equals(message.getBody());
	}

	private boolean isInputEmpty() {
		return (titleField.getText().toString().trim().isEmpty() || messageField.getText().toString().trim().isEmpty());
	}

	@Override
	public void onPause() {
		super.onPause();
		hideKeyboard(containerView);
	}
	
	@Override
	public boolean isSubviewOpen() {
		return true;
	}

	public AllianceController2 newController() {
		return new AllianceController2();
	}
}
