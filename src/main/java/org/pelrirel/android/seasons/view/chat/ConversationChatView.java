/*
 * Shows a private conversation whose data all comes from a FirebaseConversationResponse model. An
 * unsuccessful model shows only its message, while a successful one uses the shared private-chat
 * refresh, with own and partner details and the chat path taken from the model.
 */
package org.pelrirel.android.seasons.view.chat;

import org.pelrirel.android.seasons.view.chat.firebase.MessageDatabaseHelper;
import org.pelrirel.api.seasons.model.FirebaseConversationResponse;

public class ConversationChatView
        extends AbstractPrivateChatFragment<FirebaseConversationResponse>
        implements MessageDatabaseHelper.IMessageUpdateListener {

    @Override
    protected void refreshContent() {
        // When model.getSuccess() is false, the conversation is not shown. An info text from the model
        // appears instead and the input footer is hidden.
        if (model.getSuccess()) {
            super.refreshContent();
        } else {
            clearChatContent();
            showInfoText(model.getMessage());
            hideFooter();
        }
    }

    @Override
    protected void loadChatData() {
        // Own and partner details both come from the model; chatKey gets the partner name and
        // contactId the partner key string.
        ownFrame = model.getFrame();
        ownAvatar = model.getImage();
        userName = model.getName();
        otherFrame = model.getPartnerFrame();
        otherAvatar = model.getPartnerImage();
        chatKey = model.getPartnerName();
        contactId = model.getPartnerKeyString();
        setIgnoreState(model.getMuted());
    }

    @Override
    protected String getDatabasePath() {
        // Returns an empty path while no model is set.
        return model == null ? "" : model.getChatPath();
    }
}
