package org.pelrirel.android.seasons.view.chat;

/**
 * This chat reads its messages from the path given by model.i().
 */
public class SecondaryChatView extends AbstractChatFragment {

    @Override
    protected String getDatabasePath() {
        return model.i();
    }
}
