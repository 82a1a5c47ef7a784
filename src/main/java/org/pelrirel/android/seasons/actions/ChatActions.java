/*
 * Actions behind the chat screens. Some only wrap data the caller already holds into a
 * RequestResult and pass it straight to onSuccess; others make one server call in an AsyncRequest,
 * identified by the stored account ID or by the session key. Mute, unmute and report turn the
 * server's boolean answer into a bundle flag for the next view, and updateChatStatus runs on its
 * own thread and delivers nothing to the callbacks.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import com.google.api.client.json.GenericJson;

import java.io.IOException;

import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.request.RequestTracker;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.view.chat.ChatTabsFragment;
import org.pelrirel.android.seasons.view.chat.ConversationChatView;
import org.pelrirel.android.seasons.view.chat.FindPlayerFragment;
import org.pelrirel.android.seasons.view.chat.PartnerChatView;
import org.pelrirel.android.seasons.view.profile.AllianceMemberProfileView;
import org.pelrirel.api.seasons.model.AllianceMemberResponse;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.FirebaseChatResponse;
import org.pelrirel.api.seasons.model.FirebaseConversationResponse;
import org.pelrirel.api.seasons.model.SearchResponse;

public class ChatActions extends BaseRequestHandler {


    /**
     * Shows the chat tabs with the given model at once, without any server call or arguments.
     */
    public void showChatScreen(GenericJson model) {
        RequestResult result = new RequestResult<>(ChatTabsFragment.class.getCanonicalName(), model, null);
        callbacks.onSuccess(result);
    }

    /**
     * Passes partner details to the partner chat view only through the bundle; the keys here must
     * match the ones that view reads.
     */
    public void openChatPartner(FirebaseChatResponse firebaseChatResponse, String partnerKey, String chatPath,
                                String partnerName, String chatImage, String partnerFrame, boolean partnerMuted) {
        Bundle args = new Bundle();
        args.putString("chatPath", chatPath);
        args.putString("partnerName", partnerName);
        args.putString("chatImage", chatImage);
        args.putString("partnerFrame", partnerFrame);
        args.putString("partnerKey", partnerKey);
        args.putBoolean("partnerMuted", partnerMuted);
        RequestResult result = new RequestResult<>(PartnerChatView.class.getCanonicalName(), firebaseChatResponse, args);
        callbacks.onSuccess(result);
    }

    /**
     * Opens the player search screen with no data and an empty bundle, before any search has run.
     */
    public void openChatList() {
        Bundle args = new Bundle();
        RequestResult result = new RequestResult<>(FindPlayerFragment.class.getCanonicalName(), null, args);
        callbacks.onSuccess(result);
    }

    /**
     * Searches players by term, identifying the caller by account ID from AccountSession rather
     * than the session key.
     */
    public void loadSearchResults(final String searchTerm) {
        new AsyncRequest<SearchResponse>(callbacks) {
            @Override
            protected RequestResult<SearchResponse> fetchResponse(Bundle bundle) throws IOException {
                String accId = AccountSession.getAccountId();
                SearchResponse searchResponse = getApi().getSearch().searchPlayer(accId, searchTerm).execute();
                return new RequestResult<SearchResponse>(FindPlayerFragment.class
                        .getCanonicalName(), searchResponse, null);
            }
        }.executeWithBundle(null, false);
    }

    public void loadConversation(final String partnerKey) {
        new AsyncRequest<FirebaseConversationResponse>(callbacks) {
            @Override
            protected RequestResult<FirebaseConversationResponse> fetchResponse(Bundle bundle) throws IOException {
                String accId = AccountSession.getAccountId();
                FirebaseConversationResponse searchResponse = getApi().getMessage().GetConversation(accId, partnerKey).execute();
                // This result is named with getName, where most others in this class use
                // getCanonicalName.
                return new RequestResult<FirebaseConversationResponse>(ConversationChatView.class
                        .getName(), searchResponse, null);
            }
        }.executeWithBundle(null, false);
    }

    /**
     * The same empty args bundle is passed to executeWithBundle and to the result.
     */
    public void loadAllianceMember(final String playerKey) {
        final Bundle args = new Bundle();
        new AsyncRequest<AllianceMemberResponse>(callbacks) {
            @Override
            protected RequestResult<AllianceMemberResponse> fetchResponse(Bundle bundle) throws IOException {
                String accId = AccountSession.getAccountId();
                // Note the argument order: the player's key comes first and the caller's account
                // ID second.
                AllianceMemberResponse response = getApi().getVillage().newLoadProfile(playerKey, accId).execute();
                return new RequestResult<AllianceMemberResponse>(AllianceMemberProfileView.class
                        .getCanonicalName(), response, args);
            }
        }.executeWithBundle(args, false);
    }

    /**
     * Mutes a partner and returns baseModel to the view named by navigateToViewAfter, with
     * chat_muted set to whether the mute succeeded.
     */
    public void muteChat(final String navigateToViewAfter, final String partnerKey, final GenericJson baseModel) {
        Bundle args = new Bundle();
        new AsyncRequest<GenericJson>(callbacks) {
            @Override
            protected RequestResult<GenericJson> fetchResponse(Bundle args) throws IOException {
                ApiResponseBoolean response = getApi().getMessage().MutePlayer(ChatActions.this.getSessionKey(), partnerKey).execute();
                RequestTracker.logResponseWithFlag(response, false);
                // A successful mute yields chat_muted true and a failed one false; response must
                // be non-null or this line throws.
                args.putBoolean("chat_muted", response.getSuccess());
                return new RequestResult<GenericJson>(navigateToViewAfter, baseModel, args);
            }
        }.executeWithBundle(args, false);
    }

    public void unmuteChat(final String navigateToViewAfter, final String partnerKey, final GenericJson baseModel) {
        Bundle args = new Bundle();
        new AsyncRequest<GenericJson>(callbacks) {
            @Override
            protected RequestResult<GenericJson> fetchResponse(Bundle args) throws IOException {
                ApiResponseBoolean response = getApi().getMessage().UnmutePlayer(ChatActions.this.getSessionKey(), partnerKey).execute();
                RequestTracker.logResponseWithFlag(response, false);
                // The flag is inverted here: a successful unmute yields chat_muted false, and a
                // failed one leaves it true.
                args.putBoolean("chat_muted", !response.getSuccess());
                return new RequestResult<GenericJson>(navigateToViewAfter, baseModel, args);
            }
        }.executeWithBundle(args, false);
    }

    /**
     * Reports a partner and returns baseModel to the chat tabs with is_success set when the server
     * confirms.
     */
    public void markChatSuccess(final String partnerKey, final FirebaseChatResponse baseModel, Bundle extras) {
        if (extras == null) {
            // A null extras is replaced with a new bundle, so the flag below always has a bundle
            // to go into.
            extras = new Bundle();
        }
        // extras is reassigned above and so is not effectively final; this final copy is what lets
        // the anonymous class use it.
        final Bundle args = extras;
        new AsyncRequest<FirebaseChatResponse>(callbacks) {
            @Override
            protected RequestResult<FirebaseChatResponse> fetchResponse(Bundle bundle) throws IOException {
                String accId = AccountSession.getAccountId();
                ApiResponseBoolean response = getApi().getMessage().ReportPlayer(accId, partnerKey).execute();
                // is_success is only ever set, never cleared, so a caller bundle that already held
                // true keeps it after a failed report.
                if (response.getSuccess()) {
                    args.putBoolean("is_success", true);
                }
                return new RequestResult<FirebaseChatResponse>(ChatTabsFragment.class
                        .getName(), baseModel, args);
            }
        }.executeWithBundle(extras, false);
    }

    /**
     * Tells the server the last chat path for userKey on a plain new thread; nothing goes to the
     * callbacks, and the API endpoint comes from SeasonsApi instead of getApi.
     */
    public void updateChatStatus(final String userKey) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiResponseBoolean response = SeasonsApi.getApiEndpoint().getMessage()
                            .UpdateLastChatPath(AccountSession.getAccountId(), userKey).execute();
                    // The response is only logged; an IOException is printed and dropped, so
                    // callers get no sign of failure.
                    RequestTracker.logResponseWithFlag(response, false);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
