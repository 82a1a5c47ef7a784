/*
 * Final link step. On a background thread it asks the account API to link the current session's
 * account using the email, password and username gathered by the earlier tasks. On the UI thread
 * it then either hands the click to the dialog or shows the server's message.
 */
package org.pelrirel.android.seasons.dialog;

import android.os.AsyncTask;

import java.io.IOException;

import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.api.seasons.model.SystemMessage;

class LinkSubmitTask extends AsyncTask<Void, Void, SystemMessage> {

    final LinkEmailTask linkEmailTask;

    LinkSubmitTask(LinkEmailTask linkEmailTask) {
        this.linkEmailTask = linkEmailTask;
    }

    @Override
    protected SystemMessage doInBackground(Void... params) {
        return requestLink(params);
    }

    @Override
    protected void onPostExecute(SystemMessage result) {
        onLinkResult(result);
    }

    /**
     * An IOException is printed and leaves the response null, which the fallback below replaces.
     */
    protected SystemMessage requestLink(Void... params) {
        SystemMessage linkResponse = null;
        org.pelrirel.api.seasons.SeasonsApi api = SeasonsApi.getApiEndpoint();
        try {
            linkResponse = api
                    .getAccount()
                    .linkToNonGoogleAccount(AccountSession.getAccountId(),
                            linkEmailTask.email, linkEmailTask.linkAccountTask.password,
                            linkEmailTask.linkAccountTask.username).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Code -1 marks the failure, so onLinkResult never receives null and takes the non-zero
        // branch.
        if (linkResponse == null) {
            linkResponse = new SystemMessage();
            linkResponse.setCode(-1);
            linkResponse.setMessage("");
        }
        return linkResponse;
    }

    protected void onLinkResult(SystemMessage message) {

        String validationMessage = message.getMessage();
        int code = message.getCode();
        // Nothing is shown unless both password and email were judged valid; the progress dialog
        // is hidden afterwards either way.
        if (linkEmailTask.linkAccountTask.loginDialog.passwordValid && linkEmailTask.linkAccountTask.loginDialog.emailValid) {
            if (code == 0) {
                linkEmailTask.linkAccountTask.loginDialog.superOnClick(linkEmailTask.linkAccountTask.view);
            } else {
                linkEmailTask.linkAccountTask.loginDialog.submitMessage.setText(validationMessage);
            }
        }
        linkEmailTask.linkAccountTask.loginDialog.hideProgress();
    }

}
