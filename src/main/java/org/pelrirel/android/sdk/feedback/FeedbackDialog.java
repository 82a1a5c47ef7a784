package org.pelrirel.android.sdk.feedback;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Provides a dialog that gathers an email address and a feedback message from the user.
 */
class FeedbackDialog extends Dialog implements View.OnClickListener {

    /**
     * The interface contains methods for receiving data from the dialog.
     */
    public static interface FeedbackDialogCallback {
        /**
         * Handles the data entered into the dialog.
         *
         * @param  email The input in the email field.
         * @param  message The input in the feedback message field.
         * @return true if the dialog should be dismissed.
         */
        boolean sendFeedback(String email, String message);
    }

    /**
     * The callback used for transfering feedback data
     */
    private FeedbackDialogCallback callback;

    /**
     * The email input field.
     */
    private EditText emailField;

    /**
     * The feedback message input field.
     */
    private EditText messageField;

    /**
     * The layout id.
     */
    private int layoutId;

    /**
     * Instantiates dialog object.
     *
     * @param  context The application context.
     * @param  layoutId Layout Id.
     * @param  theme Theme Id.
     */
    FeedbackDialog(final Context context, final int layoutId, final int theme, final FeedbackDialogCallback callback) {
        super(context, theme);
        this.layoutId = layoutId;
        this.callback = callback;
    }

    /**
     * Content is built in onCreate, so the view ids are looked up only when the dialog is first
     * shown.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = createContentView();
        setContentView(contentView);
        // The user cannot drop typed feedback by tapping outside; back and the cancel button still
        // close the dialog.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Creates content view for the dialog
     *
     * @return View
     */
    private View createContentView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the dialog window becomes the parent through
        // setContentView.
        View v = inflater.inflate(layoutId, null);
        // Ids are looked up by name in the host app's package, so the layout may come from the app
        // rather than this library; a missing id throws in getResourceId.
        emailField = (EditText) v.findViewById(getResourceId("feedback_dialog_user_email_input_field"));
        messageField = (EditText) v.findViewById(getResourceId("feedback_dialog_input_field"));
        Button sendButton = (Button) v.findViewById(getResourceId("feedback_dialog_btn_send"));
        // Both buttons share this listener; onClick tells them apart by id.
        sendButton.setOnClickListener(this);
        Button cancelButton = (Button) v.findViewById(getResourceId("feedback_dialog_btn_cancel"));
        cancelButton.setOnClickListener(this);
        return v;
    }

    /**
     * Gets the text from the selected input field.
     *
     * @param  field Input field edit text.
     * @return String
     */
    private String getInputText(final EditText field) {
        if (field == null) {
            throw new NullPointerException("Selected input field is null.");
        }
        return field.getText().toString();
    }

    /**
     * Gets the id of a resource element in the package.
     *
     * @param  name The name of the resource element.
     * @return int
     */
    private int getResourceId(final String name) {
        if (name == null) {
            throw new NullPointerException("Passed id name is null.");
        }
        Resources r = getContext().getResources();
        // getIdentifier returns 0 when no id of that name exists in the package.
        int resId = r.getIdentifier(name, "id", getContext().getPackageName());
        if (resId == 0) {
            throw new IllegalArgumentException("Missing or incorrect view id in dialog layout xml file.");
        }
        return resId;
    }

    /**
     * Any click that is not the send button is taken as cancel and always dismisses.
     */
    @Override
    public void onClick(final View v) {
        boolean dismissDialog = true;
        // Resolved again on each click rather than stored, so it costs one name lookup per tap.
        int sendBtnId = getResourceId("feedback_dialog_btn_send");
        if (v.getId() == sendBtnId) {
            String userEmail = getInputText(emailField);
            String message = getInputText(messageField);
            // A false return from the callback keeps the dialog open, for example after a
            // validation toast.
            dismissDialog = callback.sendFeedback(userEmail, message);
        }
        if (dismissDialog) {
            dismiss();
        }
    }
}
