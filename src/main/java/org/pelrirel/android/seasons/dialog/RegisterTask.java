/*
 * First register step. It runs the inherited username check and lets the parent update the label
 * and usernameValid, then starts RegisterEmailTask with the email, which reaches the dialog and
 * clicked view through this task.
 */
package org.pelrirel.android.seasons.dialog;

import android.view.View;

import org.pelrirel.api.seasons.model.SystemMessage;

class RegisterTask extends LoginDialog.UsernameCheckTask {
    final LoginDialog loginDialog;
    final String email; View view;

    RegisterTask(LoginDialog loginDialog, String username, String email, View view) {
        loginDialog.super(username);
        this.loginDialog = loginDialog;
        this.email = email;
        this.view = view;
    }

    @Override
    protected void onPostExecute(SystemMessage result) {
        onCheckResult(result);
    }

    @Override
    protected void onCheckResult(SystemMessage message) {
        super.onCheckResult(message);
        new RegisterEmailTask(this, email).execute();
    }
}
