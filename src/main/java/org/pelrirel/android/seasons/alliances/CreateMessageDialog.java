/*
 * Collects a title and a body for a new message and hands both to a CreateMessageListener when the
 * create button is pressed. newInstance stores the title in the arguments and keeps the listener
 * in a field. setupContent inflates the input layout into the dialog's button area.
 * afterTextChanged keeps the create button enabled only while both fields hold non-blank text.
 */
package org.pelrirel.android.seasons.alliances;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;

public class CreateMessageDialog extends CommonDialog implements TextWatcher {

    public static final String TAG = CreateMessageDialog.class.getCanonicalName();
    private EditText titleField;
    private EditText messageField;
    private View createButton;
    /**
     * Held only in this field, not in the arguments bundle; when it is null, a create click just
     * dismisses the dialog.
     */
    private CreateMessageListener listener;

    public static CreateMessageDialog newInstance(String title, CreateMessageListener listener) {
        CreateMessageDialog dialog = new CreateMessageDialog();

        Bundle args = new Bundle();
        dialog.putTitle(title, args);
        dialog.setArguments(args);
        dialog.setButtonListener(listener);
        return dialog;
    }

    @Override
    protected void setupContent(ViewGroup rootView, Bundle savedInstanceState) {
        // Inflated with buttonsHolder as parent for layout params but not attached, then added by
        // hand below.
        ViewGroup content = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.tribune_create_message_dialog, buttonsHolder, false);
        titleField = (EditText) content.findViewById(R.id.title_text);
        titleField.addTextChangedListener(this);
        messageField = (EditText) content.findViewById(R.id.message_text);
        messageField.addTextChangedListener(this);
        createButton = content.findViewById(R.id.create_message_button);
        createButton.setOnClickListener(this);
        // Starts disabled because both fields begin empty; only afterTextChanged turns it on.
        createButton.setEnabled(false);
        buttonsHolder.addView(content);
        buttonsHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isInputEmpty()) {
            createButton.setEnabled(false);
        } else {
            createButton.setEnabled(true);
        }
    }

    private boolean isInputEmpty() {
        // Text that is blank after trimming counts as empty, so a title of three spaces with
        // message "hi" keeps the button disabled.
        return (titleField.getText().toString().trim().isEmpty() || messageField.getText().toString().trim().isEmpty());
    }

    public void setButtonListener(CreateMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismisses on every click before checking the id; the listener receives the untrimmed
        // field text.
        dismiss();
        switch (v.getId()) {
            case R.id.create_message_button:
                if (listener != null) {
                    String title = titleField.getText().toString();
                    String message = messageField.getText().toString();
                    listener.onMessageCreated(title, message);
                }
                break;
        }
    }

    public interface CreateMessageListener {
        void onMessageCreated(String title, String message);
    }
}
