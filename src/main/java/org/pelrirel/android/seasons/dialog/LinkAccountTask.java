/*
 * First step of the account-link chain. It runs the inherited username check and lets the parent
 * update the username label and usernameValid. It then starts a LinkEmailTask that reaches the
 * password and clicked view through this task.
 */
package org.pelrirel.android.seasons.dialog;

import android.view.View;

import org.pelrirel.api.seasons.model.SystemMessage;

class LinkAccountTask extends LoginDialog.UsernameCheckTask {
    final LoginDialog loginDialog;
    final String email, password; View view;

    LinkAccountTask(LoginDialog loginDialog, String username, String email, String password, View view) {
        loginDialog.super(username);
        this.loginDialog = loginDialog;
        this.email = email;
        this.password = password;
        this.view = view;
    }

    @Override
    protected void onPostExecute(SystemMessage result) {
        onCheckResult(result);
    }

    @Override
    protected void onCheckResult(SystemMessage message) {
        super.onCheckResult(message);
        new LinkEmailTask(this, email).execute();
    }
}
