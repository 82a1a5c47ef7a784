/*
 * Runs the public chat, where each language has its own room path from model.getGlobalChatPaths().
 * readChatData builds the language list, picks the room matching model.getLastChatPath() and sets
 * the language button; a user banned from chat gets inputs that only show a toast. Every send
 * passes a spam check that counts recent own messages and, once the limit is hit, stores a ban
 * start time in preferences. Picking a language in the dialog clears the messages and switches
 * both the model's last path and the database path, and onResume reports a room change to the
 * controller.
 */
package org.pelrirel.android.seasons.view.chat;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.util.List;

import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.LanguageDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.LanguageNames;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.android.seasons.util.SmallFlags;
import org.pelrirel.android.seasons.view.chat.firebase.Message;
import org.pelrirel.api.seasons.model.FirebaseGlobalPath;

public class GlobalChatView extends AbstractChatFragment {

    /**
     * Language code of the active room; it sets the button's label and flag and is preselected in
     * the dialog.
     */
    private String selectedLanguage;
    /**
     * Parallel to model.getGlobalChatPaths(): entry i is the language of path i.
     */
    private String[] languages;
    private Button changeLanguageButton;
    private String savedLanguageKey;

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.chat_global_header_layout;
    }

    @Override
    protected void readChatData() {
        super.readChatData();
        // Must run before updateLanguageLabel, which reads selectedLanguage and would get null on
        // first load.
        configureListView();
        updateLanguageLabel();
        // This remembers which room key was active so that onResume can tell whether it has
        // changed since then.
        savedLanguageKey = model.getLastChatPath();
        if (model.getIsBannedFromChat()) {
            adjustFooterLayout();
        }
    }

    private void adjustFooterLayout() {
        // Returning true consumes every touch, so neither the send button nor the input reacts to
        // taps; each one shows the ban toast instead.
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                showToast(R.string.banned_from_chat_toats);
                return true;
            }
        };
        sendButton.setOnTouchListener(onTouchListener);
        messageInput.setOnTouchListener(onTouchListener);
        // The key listener is removed too, since the touch block does not cover keyboard events.
        messageInput.setOnKeyListener(null);
        sendButton.setBackgroundResource(R.drawable.main_down);
    }

    private void configureListView() {
        List<FirebaseGlobalPath> paths = model.getGlobalChatPaths();

        languages = new String[paths.size()];
        for (int i = 0; i < paths.size(); i += 1) {
            FirebaseGlobalPath path = paths.get(i);
            String name = path.getLanguage();
            languages[i] = name;
            // Example: paths en→a and de→b with last chat path b select de. selectedLanguage is
            // not reset first, so a later call with no match keeps the earlier choice.
            if (path.getPath().equals(model.getLastChatPath())) {
                selectedLanguage = name;
            }
        }
        // No path matched, so the first language is used.
        if (selectedLanguage == null) {
            selectedLanguage = languages[0];
        }
    }

    @Override
    protected void setupViews(View v) {
        super.setupViews(v);
        changeLanguageButton = (Button) v.findViewById(R.id.change_language_btn);
        changeLanguageButton.setOnClickListener(this);
    }

    private void updateLanguageLabel() {
        changeLanguageButton.setText(LanguageNames.getLanguageNameRes(selectedLanguage));
        updateLanguageIcon();
    }

    private void updateLanguageIcon() {
        // Draws the flag at the left of the button text; 0 leaves the other sides empty.
        int flag = SmallFlags.getFlagResource(selectedLanguage);
        changeLanguageButton.setCompoundDrawablesWithIntrinsicBounds(flag, 0, 0, 0);
    }

    @Override
    public void onMessageClicked(View view, int i, Message message) {
        // With no model yet, clicks are handed on as usual.
        if (model != null && model.getIsBannedFromChat()) {
            showToast(R.string.banned_from_chat_toats);
        } else {
            super.onMessageClicked(view, i, message);
        }
    }

    // Counts own messages from the last minute, newest first, against the allowed limit.
    private boolean isSpamming() {
        // Example: with a limit of 3 from model.getNumberOfMessagesToBann(), three own messages within the last 60000 ms
        // count as spam. The scan stops at the first message older than a minute, so the list is
        // assumed to be ordered oldest to newest.
        long time = System.currentTimeMillis();
        String accKey = AccountSession.getAccountId();
        List<Message> messages = getMessages();
        if (messages != null && !messages.isEmpty()) {
            int size = messages.size() - 1;
            int cntr = 0;
            for (int i = size; i >= 0; i -= 1) {
                Message message = messages.get(i);
                // Only a gap strictly above one minute stops the scan: with now 100000 and ts
                // 40000 the gap is 60000, so that message still counts.
                if (time - message.getTs() > DateUtils.MINUTE_IN_MILLIS) {
                    break;
                }
                if (accKey.equals(message.getAccKey())) {
                    cntr += 1;
                    // Messages from other accounts inside the minute are skipped without ending
                    // the scan; the method returns as soon as the own count reaches the limit.
                    if (cntr >= model.getNumberOfMessagesToBann()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // A stored spam timestamp keeps the ban active until the ban duration has passed.
    private boolean checkSpamBan() {
        long time = System.currentTimeMillis();
        boolean isBanned;
        // The ban start time is kept in preferences so that it survives restarts. It is cleared
        // once spamTime plus model.getMillisBanned() has passed.
        if (PreferenceUtils.hasPreference(getActivity(), "spamTime")) {
            long spamTime = PreferenceUtils.getLongPreference(getActivity(), "spamTime");
            // Example: spamTime 1000 and a ban of 300000 stay banned through now 301000; at 301001
            // the key is removed and this call returns false without running isSpamming, so that
            // send goes through.
            if (spamTime + model.getMillisBanned() >= time) {
                isBanned = true;
            } else {
                PreferenceUtils.removePreference(getActivity(), "spamTime");
                isBanned = false;
            }
        } else if (isSpamming()) {
            // Until expiry the first branch decides, so isSpamming is not run during a ban.
            PreferenceUtils.setLongPreference(getActivity(), "spamTime", time);
            isBanned = true;
        } else {
            isBanned = false;
        }
        return isBanned;
    }

    @Override
    protected void sendMessage() {
        if (checkSpamBan()) {
            showToast(R.string.chat_ban_for_spam_toast);
        } else {
            super.sendMessage();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.change_language_btn:
                showLanguageDialog();
                break;
        }
    }

    private void showLanguageDialog() {
        LanguageDialog.newInstance(languages, selectedLanguage, getString(R.string.language), null,
                buttonListener).show(getChildFragmentManager(), "LanguageDialog");
    }


    private CommonDialog.ButtonListener buttonListener = new CommonDialog.ButtonListener() {
        @Override
        public void onButtonClick(CommonDialog commonDialog, Bundle bundle, int which) {
            // Clearing first keeps the previous room's messages out of the new room's list.
            clearMessages();
            // which indexes both languages and model.getGlobalChatPaths(), so both must keep the same order.
            selectedLanguage = languages[which];
            FirebaseGlobalPath path = model.getGlobalChatPaths().get(which);
            String chatPath = path.getPath();
            // Updating the model keeps getDatabasePath and onResume in step with the chosen room.
            model.setLastChatPath(chatPath);
            setDatabasePath(chatPath);
            updateLanguageLabel();
        }
    };

    @Override
    protected String getDatabasePath() {
        // Reads the model directly, so a model must be set.
        return model.getLastChatPath();
    }

    @Override
    public void onResume() {
        super.onResume();
        String newKey = model.getLastChatPath();
        // savedLanguageKey is only set in readChatData, so after a room switch every resume calls
        // updateChatStatus until readChatData runs again.
        if (!savedLanguageKey.equals(newKey)) {
            controller.updateChatStatus(model.getLastChatPath());
        }
    }
}
