/*
 * Alliance chat screen that takes its message database path from the model's alliance chat path.
 */
package org.pelrirel.android.seasons.view.chat;

import org.pelrirel.api.seasons.model.FirebaseChatResponse;

public class ChatFragment extends AbstractChatFragment {

    @Override
    protected String getDatabasePath() {
        return model.getAllianceChatPath();
    }
}
