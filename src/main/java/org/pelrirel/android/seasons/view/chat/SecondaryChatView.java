package org.pelrirel.android.seasons.view.chat;

/**
 * This chat reads its messages from the path given by model.getAllianceOfficerChatPath().
 */
public class SecondaryChatView extends AbstractChatFragment {

    @Override
    protected String getDatabasePath() {
        return model.getAllianceOfficerChatPath();
    }
}
