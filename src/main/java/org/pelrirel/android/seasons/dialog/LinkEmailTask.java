/*
 * Second link step. It runs the inherited email check against the same dialog, which updates the
 * email label and emailValid, then starts LinkSubmitTask to send the link request.
 */
package org.pelrirel.android.seasons.dialog;

import org.pelrirel.api.seasons.model.SystemMessage;

class LinkEmailTask extends LoginDialog.EmailCheckTask {

    final LinkAccountTask linkAccountTask;

    LinkEmailTask(LinkAccountTask linkAccountTask, String email) {
        linkAccountTask.loginDialog.super(email);
        this.linkAccountTask = linkAccountTask;
    }

    @Override
    protected void onPostExecute(SystemMessage result) {
        onCheckResult(result);
    }

    @Override
    protected void onCheckResult(SystemMessage message) {
        super.onCheckResult(message);
        new LinkSubmitTask(this).execute();

    }
}
