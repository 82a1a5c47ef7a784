/*
 * Opens a private chat with one partner: partner key, name, avatar, frame, mute state and chat
 * path come from the fragment arguments, while own name, avatar and frame come from the model.
 */
package org.pelrirel.android.seasons.view.chat;

import android.os.Bundle;

import org.pelrirel.api.seasons.model.FirebaseChatResponse;

public class PartnerChatView extends AbstractPrivateChatFragment<FirebaseChatResponse> {
    @Override
    protected void loadChatData() {
        Bundle bundle = getArguments();
        contactId = bundle.getString("partnerKey", "");
        chatKey = bundle.getString("partnerName", "");
        otherAvatar = bundle.getString("chatImage", "");
        otherFrame = bundle.getString("partnerFrame", "");
        userName = model.getAccountChatName();
        ownAvatar = model.getAccountChatImage();
        ownFrame = model.getAccountChatFrame();
        boolean ignored = bundle.getBoolean("partnerMuted", false);
        // Removing the flag after use means a later loadChatData on the same arguments reads false
        // and does not reapply the first mute state.
        if (bundle.containsKey("partnerMuted")) {
            bundle.remove("partnerMuted");
        }
        setIgnoreState(ignored);
    }

    @Override
    protected String getDatabasePath() {
        return getArguments().getString("chatPath", "");
    }
}
