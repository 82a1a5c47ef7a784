/*
 * Builds a username/email/password form whose behaviour depends on a static mode: 1 logs in, 2
 * registers, 3 links an account. newInstance stores the mode, context and account controller in
 * static fields, so the settings from the most recent call apply to every instance. Fields are
 * validated on focus loss through background checks that set the usernameValid, emailValid and
 * passwordValid flags. Submitting shows a progress dialog and starts an async chain; successful
 * paths hand the click to the base dialog through super.onClick.
 */
package org.pelrirel.android.seasons.dialog;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.pelrirel.android.seasons.actions.GameMessageController;
import org.pelrirel.android.seasons.custom.widget.SEASwitch;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.api.seasons.model.CustomLoginResponse;
import org.pelrirel.api.seasons.model.SystemMessage;

public class LoginDialog extends CommonDialog {
    /**
     * These static fields are shared by all instances and assigned only in newInstance. A dialog
     * re-created without a fresh newInstance call keeps whatever the last call stored.
     */
    private static int mode;
    private static Context appContext;
    private static GameMessageController accountApi;
    /**
     * Rebuilt by createFocusListener on each setupContent; it must exist before the setup methods
     * attach it.
     */
    private static View.OnFocusChangeListener focusListener;
    private TextView usernameMessage;
    private TextView emailMessage;
    private TextView passwordMessage;
    private EditText usernameInput;
    private EditText emailInput;
    private EditText passwordInput;
    private SEASwitch hidePasswordSwitch;
    private Button submitButton;
    /**
     * Package-visible so the register and link tasks in this package can write their results here.
     */
    TextView submitMessage;

    private LoadingDialog progressDialog;

    /**
     * These validation flags are written by the check tasks and by validatePassword. The register
     * and link tasks read them to decide whether to proceed.
     */
    boolean usernameValid;
    boolean emailValid;
    boolean passwordValid;

    public static LoginDialog newInstance(Context context,
            GameMessageController accountInformationController,
            String dialogTitle, int newMode, ButtonListener listener) {
        LoginDialog dialog = new LoginDialog();
        Bundle data = new Bundle();
        dialog.putTitle(dialogTitle, data);
        // Only the title and layout go into the arguments; the mode, context and controller are
        // kept in static fields.
        dialog.putLayout(R.layout.dialog_login_register,
                R.dimen.dp350, data);
        dialog.setArguments(data);
        dialog.setButtonListener(listener);
        accountApi = accountInformationController;
        mode = newMode;
        appContext = context;
        return dialog;
    }

    @Override
    protected void setupContent(ViewGroup content, Bundle data) {
        super.setupContent(content, data);
        // Must run before the setup methods, which attach the listener it creates.
        createFocusListener();
        setupUsername(content);
        setupEmail(content);
        setupPassword(content);
        setupSubmit(content);
    }

    private void setupUsername(View content) {
        usernameMessage = (TextView) content
                .findViewById(R.id.message_username);
        usernameMessage
                .setText(getString(R.string.username_message, ""));
        usernameInput = (EditText) content.findViewById(R.id.input_username);
        usernameInput.setHintTextColor(getResources().getColor(
                R.color.TextColorLight));
        // Only register and link modes (2 and 3) check the username and password on focus loss.
        if (mode == 2
                || mode == 3) {
            usernameInput.setOnFocusChangeListener(focusListener);
        }
        addSpaceStripper(usernameInput);
    }

    private void setupEmail(View content) {

        emailMessage = (TextView) content.findViewById(R.id.message_email);
        emailMessage.setText(getString(R.string.email_message, ""));
        emailInput = (EditText) content.findViewById(R.id.input_email);
        emailInput.setHintTextColor(getResources().getColor(R.color.TextColorLight));
        // The email field always gets the listener, but in mode 1 it is hidden below.
        emailInput.setOnFocusChangeListener(focusListener);

        if (mode == 1) {
            emailMessage.setVisibility(View.GONE);
            emailInput.setVisibility(View.GONE);
        }
        addSpaceStripper(emailInput);
    }

    private void setupPassword(View content) {
        passwordMessage = (TextView) content
                .findViewById(R.id.message_password);
        passwordMessage.setText(getString(R.string.password_message, ""));
        passwordInput = (EditText) content.findViewById(R.id.input_password);

        passwordInput.setHintTextColor(getResources().getColor(
                R.color.TextColorLight));
        InputFilter[] filterArray = new InputFilter[1];
        // Input is capped at 30 characters; validatePassword separately requires at least 6.
        filterArray[0] = new InputFilter.LengthFilter(30);
        passwordInput.setFilters(filterArray);

        if (mode == 2
                || mode == 3) {
            passwordInput.setOnFocusChangeListener(focusListener);
        }

        hidePasswordSwitch = (SEASwitch) content
                .findViewById(R.id.hide_password_switch);
        hidePasswordSwitch.setSwitchState(false);
        hidePasswordSwitch.setOnSwitchListener(new SEASwitch.SwitchListener() {

            @Override
            public void onSwitched(boolean state, View view) {
                // Switching on applies PasswordTransformationMethod to mask the text; switching
                // off clears the transformation so the password is readable.
                if (state) {
                    passwordInput
                            .setTransformationMethod(new PasswordTransformationMethod());
                } else {
                    passwordInput.setTransformationMethod(null);
                }
            }
        });
        addSpaceStripper(passwordInput);
    }

    private void setupSubmit(View content) {
        submitMessage = (TextView) content.findViewById(R.id.submit_message);
        submitButton = (Button) content.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        // Modes other than 1 to 3 keep the button text from the layout.
        switch (mode) {
        case 1:
            submitButton.setText(getString(R.string.login));
            break;
        case 2:
            submitButton.setText(getString(R.string.register));
            break;
        case 3:
            submitButton.setText(getString(R.string.link_account));
            break;
        }

    }

    @Override
    public void onClick(View v) {
        // The base onClick is not called here; each mode's task calls it later, and only when its
        // checks succeed.
        switch (mode) {
        case 1:
            login(v);
            break;
        case 2:
            register(v);
            break;
        case 3:
            linkAccount(v);
            break;
        }
    }

    /**
     * Lets the register and link tasks hand the click on to the base dialog.
     */
    void superOnClick(View v) {
        super.onClick(v);
    }

    private void linkAccount(View v) {
        // Progress is shown before any work starts and is hidden by the last task of the chain.
        showProgress();

        String username = getUsername();
        String email = getEmail();
        String password = getPassword();
        // Runs synchronously, so passwordValid is set before LinkSubmitTask reads it.
        validatePassword();

        new LinkAccountTask(this, username, email, password, v).execute();
    }

    private void login(View v) {
        showProgress();
        String username = getUsername();
        String password = getPassword();
        // Login does no local validation; the server's response decides.
        new LoginTask(username, password, v).execute();
    }

    private void register(View v) {
        showProgress();
        // Sets passwordValid now; RegisterEmailTask reads it together with the username and email
        // flags after both server checks return.
        validatePassword();
        String username = getUsername();
        String email = getEmail();
        new RegisterTask(this, username, email, v).execute();
    }

    public void validateUsername() {
        String username = getUsername();

        // An empty field resets the label to its neutral text without contacting the server;
        // usernameValid keeps its previous value.
        if (username.equals("")) {
            usernameMessage.setText(getString(R.string.username_message, ""));
            usernameMessage.setTextColor(getResources().getColor(
                    R.color.TextColorDark));
        } else {
            new UsernameCheckTask(username).execute();
        }
    }

    public void validateEmail() {
        String email = getEmail();

        // Same empty-field rule as validateUsername; emailValid is left unchanged.
        if (email.equals("")) {
            emailMessage.setText(getString(R.string.email_message, ""));
            emailMessage.setTextColor(getResources()
                    .getColor(R.color.TextColorDark));
        } else {
            new EmailCheckTask(email).execute();
        }

    }

    private void validatePassword() {
        String password = getPassword();

        if (password.equals("")) {
            passwordValid = false;
            passwordMessage.setText(getString(R.string.password_message, ""));
            passwordMessage.setTextColor(getResources().getColor(
                    R.color.TextColorDark));
        } else {
            String message;
            int color;
            // Example: "abc12" has length 5 and is rejected, while "abc123" passes. Spaces never
            // count because they are stripped as the user types.
            if (password.length() < 6) {
                passwordValid = false;
                message = getString(R.string.password_message,
                        getString(R.string.invalid_password));
                color = getResources().getColor(R.color.TextColorNegative);
            } else {
                passwordValid = true;
                message = getString(R.string.password_message, getString(R.string.ok));
                color = getResources().getColor(R.color.TextColorPositive);
            }

            passwordMessage.setText(message);
            passwordMessage.setTextColor(color);
        }
    }

    private void createFocusListener() {
        focusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // One listener serves all three fields, told apart by view id; validation runs
                // only when focus leaves a field.
                if (view.getId() == R.id.input_username) {
                    if (!hasFocus) {
                        validateUsername();
                    }
                } else if (view.getId() == R.id.input_email) {
                    if (!hasFocus) {
                        validateEmail();
                    }
                } else if (view.getId() == R.id.input_password) {
                    if (!hasFocus) {
                        validatePassword();
                    }
                }
            }
        };
    }

    public String getUsername() {
        return usernameInput.getText().toString();
    }

    public String getEmail() {
        return emailInput.getText().toString();
    }

    public String getPassword() {
        return passwordInput.getText().toString();
    }

    void hideProgress() {
        // Dismisses only when the progress dialog exists and is not being removed already.
        if (progressDialog != null && !progressDialog.isRemoving()) {
            progressDialog.dismiss();
        }
    }

    private void showProgress() {
        // The progress dialog is created once and reused, and the user cannot cancel it.
        if (progressDialog == null) {
            progressDialog = LoadingDialog.newInstance();
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isAdded()) {
            FragmentManager fm = getChildFragmentManager();
            progressDialog.show(fm, "progress_dialog");
        }
        // Executing pending transactions makes the show take effect immediately. That keeps
        // isAdded accurate on the next call, so a second tap does not add the dialog twice.
        getChildFragmentManager().executePendingTransactions();
    }

    /**
     * Sends the credentials through the controller on a background thread and handles the
     * CustomLoginResponse on the UI thread.
     */
    private class LoginTask extends AsyncTask<Void, Void, CustomLoginResponse> {
        String username;
        String password;
        View view;

        LoginTask(String username, String password, View view) {
            this.username = username;
            this.password = password;
            this.view = view;
        }

        @Override
        protected CustomLoginResponse doInBackground(Void... params) {
            return requestLogin(params);
        }

        @Override
        protected void onPostExecute(CustomLoginResponse result) {
            onLoginResult(result);
        }

        protected CustomLoginResponse requestLogin(Void... params) {
            return accountApi.customLogin(
                    PreferenceUtils.getLocale(appContext), password, username);

        }

        protected void onLoginResult(CustomLoginResponse response) {

            try {
                boolean success = false;
                String message = response.getMessage();
                // Code 0 means success. On success, the username and the response message are
                // saved with AccountStorage before the click goes to the base dialog.
                success = response.getCode() == 0;
                hideProgress();

                if (success) {
                    AccountStorage.saveAccount(appContext, username, message);
                    LoginDialog.super.onClick(view);

                } else {
                    submitMessage.setText(message);
                    submitMessage.setTextColor(getResources().getColor(
                            R.color.TextColorNegative));
                    submitMessage.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Any exception while handling the response, including one caused by a null
                // response, is printed and otherwise ignored.
                e.printStackTrace();
            }
        }
    }

    /**
     * Package-visible so RegisterTask and LinkAccountTask can extend it. Subclasses call
     * super.onCheckResult to update the label and usernameValid before continuing their chain.
     */
    class UsernameCheckTask extends AsyncTask<Void, Void, SystemMessage> {
        String username;

        UsernameCheckTask(String username) {
            this.username = username;
        }

        @Override
        protected SystemMessage doInBackground(Void... params) {
            return requestCheck(params);
        }

        @Override
        protected void onPostExecute(SystemMessage result) {
            onCheckResult(result);
        }

        protected SystemMessage requestCheck(Void... params) {
            // The controller's fetchMessage call performs the username check; a code of 0 in the
            // reply means the name is acceptable.
            return accountApi.fetchMessage(username,
                    PreferenceUtils.getLocale(appContext));
        }

        protected void onCheckResult(SystemMessage message) {

            try {
                // Skipped when the label view was never set up. Any exception, for example from a
                // null reply or a detached fragment's getResources, is swallowed silently.
                if (usernameMessage != null) {
                    String validationMessage = message.getMessage();
                    int code = message.getCode();

                    usernameValid = (code == 0);
                    int color;
                    if (usernameValid) {
                        color = getResources().getColor(
                                R.color.TextColorPositive);
                    } else {
                        color = getResources().getColor(R.color.TextColorNegative);
                    }
                    // The server's message is inserted into the username_message format, and the
                    // color shows whether the check passed.
                    usernameMessage.setText(getString(R.string.username_message,
                            validationMessage));
                    usernameMessage.setTextColor(color);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Package-visible for RegisterEmailTask and LinkEmailTask, which extend it the same way as the
     * username task.
     */
    class EmailCheckTask extends AsyncTask<Void, Void, SystemMessage> {
        String email;

        EmailCheckTask(String email) {
            this.email = email;
        }

        @Override
        protected SystemMessage doInBackground(Void... params) {
            return requestCheck(params);
        }

        @Override
        protected void onPostExecute(SystemMessage result) {
            onCheckResult(result);
        }

        protected SystemMessage requestCheck(Void... params) {
            // The email is checked through the controller's fetchMessageList call; code 0 marks it
            // valid.
            return accountApi.fetchMessageList(email,
                    PreferenceUtils.getLocale(appContext));
        }

        protected void onCheckResult(SystemMessage message) {

            try {
                if (emailMessage != null) {
                    String validationMessage = message.getMessage();
                    int code = message.getCode();

                    // Written before the label update, so the flag is set even if a later resource
                    // lookup throws.
                    emailValid = (code == 0);
                    int color;
                    if (emailValid) {
                        color = getResources().getColor(
                                R.color.TextColorPositive);
                    } else {
                        color = getResources().getColor(R.color.TextColorNegative);
                    }
                    emailMessage.setText(getString(R.string.email_message,
                            validationMessage));
                    emailMessage.setTextColor(color);
                }
            } catch (Exception e) {
            }
        }
    }

    private void addSpaceStripper(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                    int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every space is removed as it is typed or pasted. setText fires afterTextChanged
                // again, but the second pass finds no spaces, so the recursion stops after one
                // round. The cursor is then placed at the end of the new text.
                String replaced = s.toString().replaceAll(" ", "");
                if (!s.toString().equals(replaced)) {
                    editText.setText(replaced);
                    editText.setSelection(replaced.length());
                }
            }
        });
    }

}
