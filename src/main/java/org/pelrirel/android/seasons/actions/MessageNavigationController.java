/*
 * Routes message-related navigation: each method builds a RequestResult whose tag is a view class
 * name and hands it to the inherited callbacks. Methods that already hold their data, such as a
 * battle report, a message or a chat response, call callbacks.onSuccess at once. The rest run one
 * API call in an AsyncRequest background step against the message, battle, village or alliance
 * endpoints, usually with getSessionKey(). Extras bundles carry flags for the destination view.
 * Some methods pick between two destination views depending on the reply.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import com.google.api.client.json.GenericJson;

import java.io.IOException;

import org.pelrirel.android.seasons.alliances.AllianceProfileFragment2;
import org.pelrirel.android.seasons.alliances.AllianceTabsFragment;
import org.pelrirel.android.seasons.alliances.AllianceUtils;
import org.pelrirel.android.seasons.alliances.FindAllianceFragment;
import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.request.RequestTracker;
import org.pelrirel.android.seasons.view.battle.BattleFragment;
import org.pelrirel.android.seasons.view.battle.PvpMatchUpView;
import org.pelrirel.android.seasons.view.chat.ChatTabsFragment;
import org.pelrirel.android.seasons.view.chat.FindPlayerFragment;
import org.pelrirel.android.seasons.view.messages.AllianceMessageListFragment;
import org.pelrirel.android.seasons.view.messages.BattleReportView;
import org.pelrirel.android.seasons.view.messages.MessageCategoriesFragment;
import org.pelrirel.android.seasons.view.messages.MilitaryMessagesFragment;
import org.pelrirel.android.seasons.view.messages.SystemMessageFragment;
import org.pelrirel.android.seasons.view.messages.SystemMessages;
import org.pelrirel.android.seasons.view.profile.AllianceMemberProfileView;
import org.pelrirel.api.seasons.model.ActionResult;
import org.pelrirel.api.seasons.model.AllianceMemberResponse;
import org.pelrirel.api.seasons.model.AllianceNotificationMessagesResponse;
import org.pelrirel.api.seasons.model.AllianceResponse;
import org.pelrirel.api.seasons.model.BattleReplayResponse;
import org.pelrirel.api.seasons.model.BattleReportResponse;
import org.pelrirel.api.seasons.model.FirebaseChatResponse;
import org.pelrirel.api.seasons.model.Message;
import org.pelrirel.api.seasons.model.MilitaryMessageResponse;
import org.pelrirel.api.seasons.model.OpponentResponse;
import org.pelrirel.api.seasons.model.SystemMessagesResponse;
import org.pelrirel.api.seasons.model.UnreadMessagesCountResponse;

public class MessageNavigationController extends BaseRequestHandler {

    /**
     * The caller's extras are both given to executeWithBundle and captured for the result, so any
     * keys the caller set reach AllianceMessageListFragment; the bundle parameter of fetchResponse
     * is ignored.
     */
    public void loadAllianceNotifications(final Bundle extras) {
        new AsyncRequest<AllianceNotificationMessagesResponse>(callbacks) {
            @Override
            protected RequestResult<AllianceNotificationMessagesResponse> fetchResponse(Bundle bundle) throws IOException {
                AllianceNotificationMessagesResponse response =
                        getApi().getMessage().LoadAllianceNotifications(getSessionKey()).execute();
                return new RequestResult<AllianceNotificationMessagesResponse>(AllianceMessageListFragment.class.getCanonicalName(), response, extras);
            }
        }.executeWithBundle(extras, false);
    }

    /**
     * Same pattern as loadAllianceNotifications, for military messages shown in
     * MilitaryMessagesFragment.
     */
    public void loadMilitaryMessages(final Bundle extras) {
        new AsyncRequest<MilitaryMessageResponse>(callbacks) {
            @Override
            protected RequestResult<MilitaryMessageResponse> fetchResponse(Bundle bundle) throws IOException {
                MilitaryMessageResponse response = getApi().getMessage().LoadMilitaryMessage(getSessionKey()).execute();
                return new RequestResult<MilitaryMessageResponse>(MilitaryMessagesFragment.class.getCanonicalName(), response, extras);
            }
        }.executeWithBundle(extras, false);
    }

    /**
     * Writes the id into the caller's own extras under militaryMessageKey, so extras must not be
     * null and the caller's bundle is changed. The tag uses getName(), which equals
     * getCanonicalName() only for a top-level class.
     */
    public void showBattleReport(BattleReportResponse report, String id, Bundle extras) {
        extras.putString("militaryMessageKey", id);
        RequestResult<BattleReportResponse> requestResult =
                new RequestResult<BattleReportResponse>(BattleReportView.class.getName(), report, extras);
        callbacks.onSuccess(requestResult);
    }

    public void loadSystemMessages() {
        new AsyncRequest<SystemMessagesResponse>(callbacks) {
            @Override
            protected RequestResult<SystemMessagesResponse> fetchResponse(Bundle bundle) throws IOException {
                SystemMessagesResponse response =
                        getApi().getMessage().LoadSystemMessages(getSessionKey()).execute();
                // This result carries null extras, unlike the other list loaders.
                return new RequestResult<SystemMessagesResponse>(SystemMessages.class.getCanonicalName(), response, null);
            }
        }.executeWithBundle(null, false);
    }

    /**
     * No network call: the tag alone selects FindPlayerFragment, with both the response and the
     * extras null.
     */
    public void openChat() {
        RequestResult<?> result =
                new RequestResult<>(FindPlayerFragment.class.getName(), null, null);
        callbacks.onSuccess(result);
    }

    /**
     * Shows a message the caller already holds, with no extras.
     */
    public void showMessage(Message message) {
        RequestResult<Message> requestResult =
                new RequestResult<Message>(SystemMessageFragment.class.getName(), message, null);
        callbacks.onSuccess(requestResult);
    }

    public void showOpponent(final String armyId, final String id, final boolean openedFromMessage) {
        final Bundle extras = new Bundle();
        // The flag is set before the request starts; revenge is then called with the army id and
        // id but no session key.
        extras.putBoolean("openedFromMessages", openedFromMessage);
        new AsyncRequest<OpponentResponse>(callbacks) {
            @Override
            protected RequestResult<OpponentResponse> fetchResponse(Bundle bundle) throws IOException {
                OpponentResponse response = getApi().getBattle().revenge(armyId, id).execute();
                return new RequestResult<OpponentResponse>(PvpMatchUpView.class.getCanonicalName(), response, extras);
            }
        }.executeWithBundle(null, false);
    }

    /**
     * battleReportResponse must be non-null, because getIsArenaPvP() is read on the calling thread
     * before the request starts; it is also the content shown when no replay comes back. The
     * isAttacked argument is stored under the isAttacker key.
     */
    public void showBattleReplay(final String battleReplayID, final boolean isAttacked, final boolean isPVE, final BattleReportResponse battleReportResponse, final int month) {
        final Bundle extras = new Bundle();
        extras.putBoolean("isAttacker", isAttacked);
        extras.putBoolean("id_pve", isPVE);
        extras.putBoolean("arenaBattle", battleReportResponse.getIsArenaPvP());
        // Raw AsyncRequest so that fetchResponse can return either a replay result or a report
        // result.
        new AsyncRequest(callbacks) {
            @Override
            protected RequestResult<? extends GenericJson> fetchResponse(Bundle bundle) throws IOException {
                BattleReplayResponse response = getApi().getBattle().loadBattleReplay(battleReplayID).execute();
                RequestResult<? extends GenericJson> requestResult;
                if (response != null) {
                    // month is added only when a replay exists, so the report fallback never
                    // carries it.
                    extras.putInt("currnt_month", month);
                    requestResult = new RequestResult<BattleReplayResponse>(BattleFragment.class.getCanonicalName(), response, extras);
                } else {
                    // no replay available: fall back to the plain report
                    extras.putString("replay_unavailable", null);
                    requestResult =
                            new RequestResult<BattleReportResponse>(BattleReportView.class.getCanonicalName(),
                                    battleReportResponse, extras);
                }
                return requestResult;
            }
        }.executeWithBundle(null, false);
    }

    public void showAllianceMember(final String allianceKey, final String allianceMemberId, final boolean isMe) {
        final Bundle extras = new Bundle();
        new AsyncRequest<AllianceMemberResponse>(callbacks) {
            @Override
            protected RequestResult<AllianceMemberResponse> fetchResponse(Bundle bundle) throws IOException {
                // The flag is written under alliane_is_it_me only after the profile loads; if
                // newLoadProfile throws, it is never set.
                AllianceMemberResponse allianceMemberResponse = getApi().getVillage().newLoadProfile(allianceKey, allianceMemberId).execute();
                extras.putBoolean("alliane_is_it_me", isMe);
                return new RequestResult<AllianceMemberResponse>(AllianceMemberProfileView.class.getCanonicalName(), allianceMemberResponse, extras);
            }
        }.executeWithBundle(null, false);
    }

    public void showAlliance(final String allianceId) {
        final Bundle extras = new Bundle();
        // The simple name of FindAllianceFragment is stored as both key and value, and these
        // extras go to whichever view is chosen.
        final String key = FindAllianceFragment.class.getSimpleName();
        extras.putString(key, key);
        new AsyncRequest<AllianceResponse>(callbacks) {
            @Override
            protected RequestResult<AllianceResponse> fetchResponse(Bundle bundle) throws IOException {
                String sessionKey = getSessionKey();
                AllianceResponse allianceResponse = getApi().getAlliance().loadAlliance(sessionKey, allianceId).execute();
                // The view depends on AllianceUtils.isKeyInAlliance: true opens
                // AllianceTabsFragment; false opens AllianceProfileFragment2 with
                // from_alliance_invite set to true.
                if (AllianceUtils.isKeyInAlliance(sessionKey, allianceResponse)) {
                    return new RequestResult<AllianceResponse>(AllianceTabsFragment.class.getCanonicalName(),
                            allianceResponse, extras);
                } else {
                    extras.putBoolean("from_alliance_invite", true);
                    return new RequestResult<AllianceResponse>(AllianceProfileFragment2.class.getCanonicalName(),
                            allianceResponse, extras);
                }
            }
        }.executeWithBundle(null, false);
    }

    /**
     * Joins the alliance from an invite and always returns to SystemMessageFragment with the
     * original message. Flags go into the bundle parameter of fetchResponse rather than the local
     * extras, and that same bundle is returned with the result.
     */
    public void handleAllianceInvite(final Message message, final String allianceId) {
        Bundle extras = new Bundle();

        new AsyncRequest<Message>(callbacks) {
            @Override
            protected RequestResult<Message> fetchResponse(Bundle bundle) throws IOException {
                // Set before the join call, so every result returned here carries it, whatever the
                // reply.
                bundle.putBoolean("alliance_close_view", true);

                String sessionKey = getSessionKey();
                AllianceResponse allianceResponse = getApi().getAlliance().joinAlliance(sessionKey, allianceId).execute();
                RequestTracker.logResponseWithFlag(allianceResponse, false);
                if (allianceResponse != null) {
                    ActionResult actionResult = allianceResponse.getActionResult();
                    // A non-zero result passes the server's message on under message. A zero
                    // result with membership confirmed adds close_view and allianceKey. A null
                    // response or null action result leaves only alliance_close_view. Example: a
                    // result of 0 with the session in the alliance yields alliance_close_view,
                    // close_view and allianceKey.
                    if (actionResult != null && actionResult.getResult() != 0) {
                        bundle.putString("message", actionResult.getMessage());
                    } else if (actionResult != null) {
                        if (AllianceUtils.isKeyInAlliance(sessionKey, allianceResponse)) {
                            bundle.putBoolean("close_view", true);
                            bundle.putString("allianceKey", allianceResponse.getAlliance().getKeyString());
                        }
                    }
                }
                return new RequestResult<Message>(SystemMessageFragment.class.getCanonicalName(), message, bundle);
            }
        }.executeWithBundle(extras, false);
    }

    /**
     * Same pattern as loadAllianceNotifications, delivering unread counts to
     * MessageCategoriesFragment.
     */
    public void loadUnreadMessages(final Bundle extras) {
        new AsyncRequest<UnreadMessagesCountResponse>(callbacks) {
            @Override
            protected RequestResult<UnreadMessagesCountResponse> fetchResponse(Bundle bundle) throws IOException {
                UnreadMessagesCountResponse response = getApi().getMessage().LoadUnreadMessages(getSessionKey()).execute();
                return new RequestResult<UnreadMessagesCountResponse>(MessageCategoriesFragment.class.getCanonicalName(), response, extras);
            }
        }.executeWithBundle(extras, false);
    }

    /**
     * A non-null chatResponse is shown at once; null triggers an OpenChatWindow request. Both
     * paths target ChatTabsFragment, and extras with has_up_level_button is used in both.
     */
    public void showChat(final FirebaseChatResponse chatResponse) {
        Bundle extras = new Bundle();
        extras.putBoolean("has_up_level_button", true);
        if (chatResponse != null) {
            RequestResult<FirebaseChatResponse> result =
                    new RequestResult<FirebaseChatResponse>(ChatTabsFragment.class.getCanonicalName(), chatResponse, extras);
            callbacks.onSuccess(result);
        } else {
            new AsyncRequest<FirebaseChatResponse>(callbacks) {
                @Override
                protected RequestResult<FirebaseChatResponse> fetchResponse(Bundle bundle) throws IOException {
                    final String sessionKey = getSessionKey();
                    final FirebaseChatResponse r = getApi().getMessage().OpenChatWindow(sessionKey).execute();
                    // The result carries the bundle parameter of fetchResponse; extras is only
                    // handed to executeWithBundle in this branch.
                    return new RequestResult<FirebaseChatResponse>(ChatTabsFragment.class.getCanonicalName(), r, bundle);
                }
            }.executeWithBundle(extras, false);
        }
    }

    /**
     * Same flow as showChat, with TAB set to 3 added to the extras.
     */
    public void showChatTab(final FirebaseChatResponse chatResponse) {
        final Bundle extras = new Bundle();
        extras.putInt("TAB", 3);
        extras.putBoolean("has_up_level_button", true);
        if (chatResponse != null) {
            RequestResult<FirebaseChatResponse> result =
                    new RequestResult<FirebaseChatResponse>(ChatTabsFragment.class.getCanonicalName(), chatResponse, extras);
            callbacks.onSuccess(result);
        } else {
            new AsyncRequest<FirebaseChatResponse>(callbacks) {
                @Override
                protected RequestResult<FirebaseChatResponse> fetchResponse(Bundle bundle) throws IOException {
                    final String sessionKey = getSessionKey();
                    final FirebaseChatResponse r = getApi().getMessage().OpenChatWindow(sessionKey).execute();
                    return new RequestResult<FirebaseChatResponse>(ChatTabsFragment.class.getCanonicalName(), r, bundle);
                }
            }.executeWithBundle(extras, false);
        }
    }
}
