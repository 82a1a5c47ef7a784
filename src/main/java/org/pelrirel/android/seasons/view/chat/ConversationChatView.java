package org.pelrirel.android.seasons.view.chat;

import org.pelrirel.android.seasons.view.chat.firebase.MessageDatabaseHelper;
import org.pelrirel.api.seasons.model.FirebaseConversationResponse;

public class ConversationChatView
        extends AbstractPrivateChatFragment<FirebaseConversationResponse>
        implements MessageDatabaseHelper.IMessageUpdateListener {

    @Override
    protected void refreshContent() {
        // When model.o() is false, the conversation is not shown. An info text from the model
        // appears instead and the input footer is hidden.
        if (model.o()) {
            super.refreshContent();
        } else {
            clearChatContent();
            showInfoText(model.g());
            hideFooter();
        }
    }

    @Override
    protected void loadChatData() {
        ownFrame = model.e();
        ownAvatar = model.f();
        userName = model.j();
        otherFrame = model.k();
        otherAvatar = model.l();
        chatKey = model.n();
        contactId = model.m();
        setIgnoreState(model.i());
    }

    @Override
    protected String getDatabasePath() {
        // A null model gives an empty path instead of throwing.
        return model == null ? "" : model.a();
    }
}
