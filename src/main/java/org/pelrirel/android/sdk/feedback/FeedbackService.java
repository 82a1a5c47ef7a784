package org.pelrirel.android.sdk.feedback;

import org.pelrirel.android.sdk.LifecycleAware;

/**
 * The class for service that displays customizable dialog for gathering user feedback.
 */
public interface FeedbackService<C> extends LifecycleAware {

    /**
     * Display feedback dialog if {@link LifecycleAware#onResume()} has been called.
     * @param activity The context in which the method is called.
     * @param layoutId The resource of the dialog layout. Layout must contain an EditText with id <i>feedback_dialog_user_email_input_field</i>,
     * an EditText with id <i>feedback_dialog_input_field</i>, a Button with id <i>feedback_dialog_btn_send</i>
     * and a Button with id <i>feedback_dialog_btn_cancel</i>
     * @param themeId The theme which will be used by the dialog.
     */
    void showDialog(C activity, int layoutId, int themeId);

}
