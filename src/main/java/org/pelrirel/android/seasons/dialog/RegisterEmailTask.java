/*
 * Second register step. After the inherited email check updates the label and emailValid, it hides
 * the progress dialog. Only if the password, username and email flags are all true does it pass
 * the original click to the base dialog; otherwise it shows the invalid_register message in the
 * negative color.
 */
package org.pelrirel.android.seasons.dialog;

import android.view.View;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.api.seasons.model.SystemMessage;

class RegisterEmailTask extends LoginDialog.EmailCheckTask {

    final RegisterTask registerTask;

    RegisterEmailTask(RegisterTask registerTask, String email) {
        registerTask.loginDialog.super(email);
        this.registerTask = registerTask;
    }

    @Override
    protected void onPostExecute(SystemMessage result) {
        onCheckResult(result);
    }

    @Override
    protected void onCheckResult(SystemMessage message) {
        super.onCheckResult(message);
        registerTask.loginDialog.hideProgress();
        // passwordValid was set synchronously in register, while the other two flags come from the
        // two server checks that have just finished.
        if (registerTask.loginDialog.passwordValid && registerTask.loginDialog.usernameValid && registerTask.loginDialog.emailValid) {
            registerTask.loginDialog.superOnClick(registerTask.view);
        } else {
            String message2 = registerTask.loginDialog.getString(R.string.invalid_register);
            registerTask.loginDialog.submitMessage.setText(message2);
            registerTask.loginDialog.submitMessage.setTextColor(registerTask.loginDialog.getResources().getColor(R.color.TextColorNegative));
            registerTask.loginDialog.submitMessage.setVisibility(View.VISIBLE);
        }
    }
}
