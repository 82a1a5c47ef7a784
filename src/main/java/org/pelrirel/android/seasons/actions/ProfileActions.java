/*
 * Handles profile, avatar, alliance, chat and name-change actions, running one API call per method
 * in an anonymous AsyncRequest and returning a RequestResult tagged with the view class to show.
 * Only showAvatar skips the network and hands an existing response straight to
 * callbacks.onSuccess. Several methods report a server boolean through a bundle key, close_view or
 * is_success, rather than through the response object. Some pass back a response the caller
 * supplied instead of the one fetched.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import com.google.api.client.json.GenericJson;

import java.io.IOException;

import org.pelrirel.android.seasons.alliances.AllianceProfileFragment2;
import org.pelrirel.android.seasons.alliances.AllianceTabsFragment;
import org.pelrirel.android.seasons.alliances.AllianceUtils;
import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.settings.ChangeNameView;
import org.pelrirel.android.seasons.view.chat.ConversationChatView;
import org.pelrirel.android.seasons.view.profile.AllianceMemberProfileView;
import org.pelrirel.android.seasons.view.profile.AvatarsFragment;
import org.pelrirel.android.seasons.view.profile.ChangeProfileView;
import org.pelrirel.api.seasons.model.AllianceMemberResponse;
import org.pelrirel.api.seasons.model.AllianceResponse;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.AvatarsResponse;
import org.pelrirel.api.seasons.model.ChangeNameResponse;
import org.pelrirel.api.seasons.model.FirebaseConversationResponse;

public class ProfileActions extends BaseRequestHandler {

	public void showAvatarPicker(String url) {
		final Bundle args = new Bundle();
		// The URL is stored under avatarImage and the bundle is handed to executeWithBundle. The
		// result carries the args that fetchResponse receives.
		args.putString("avatarImage", url);
		new AsyncRequest<AvatarsResponse>(callbacks) {
			@Override
			protected RequestResult<AvatarsResponse> fetchResponse(Bundle args)
					throws IOException {
				String key = getSessionKey();
				AvatarsResponse response = getApi().getAccount().getAllAvatars(key).execute();
				return new RequestResult<>(AvatarsFragment.class.getCanonicalName(), response, args);
			}
		}.executeWithBundle(args, false);
	}

	public void showAvatar(AvatarsResponse response, Bundle args) {
		// Reuses an avatars response that is already loaded, so no request is made and the
		// callback runs on the calling thread.
		RequestResult<AvatarsResponse> result =
				new RequestResult<>(AvatarsFragment.class.getName(), response, args);
		callbacks.onSuccess(result);
	}

	public void closeProfileView(final String userId, final int force, final String avatarUrl) {
		final Bundle args = new Bundle();
		// This is a raw AsyncRequest, so the result type is not checked. The result has no
		// response object, only the close_view flag.
		new AsyncRequest(callbacks) {
			@Override
			protected RequestResult<GenericJson> fetchResponse(Bundle bundle)
					throws IOException {
				String key = getSessionKey();
				ApiResponseBoolean response =
						getApi().getVillage().newChangeProfileInfo(key, userId, avatarUrl, force).execute();
				boolean closeView = response.getSuccess();
				// close_view mirrors the server's success value and is written into args during
				// fetchResponse, before the result is returned.
				args.putBoolean("close_view", closeView);
				return new RequestResult<>(ChangeProfileView.class.getCanonicalName(), null, args);
			}
		}.executeWithBundle(null, false);
	}

	public void showAlliance(final String allianceId) {
		new AsyncRequest<AllianceResponse>(callbacks) {
			@Override
			protected RequestResult<AllianceResponse> fetchResponse(Bundle args)
					throws IOException {
				AllianceResponse response = getApi().getAlliance()
						.loadPlayerAlliance(getSessionKey(), allianceId).execute();
				// The session key is tested against the loaded alliance. When AllianceUtils
				// reports that it belongs, AllianceTabsFragment is chosen; otherwise
				// AllianceProfileFragment2.
				return AllianceUtils.isKeyInAlliance(ProfileActions.this.getSessionKey(), response)
						? new RequestResult<>(AllianceTabsFragment.class.getCanonicalName(), response, null)
						: new RequestResult<>(AllianceProfileFragment2.class.getCanonicalName(), response,
						null);
			}
		}.executeWithBundle(null, false);
	}

	public void showChat(final String chatId) {
		final Bundle args = new Bundle();
		// args stays empty; it is passed to executeWithBundle and, by capture, into the result.
		new AsyncRequest<FirebaseConversationResponse>(callbacks) {
			@Override
			protected RequestResult<FirebaseConversationResponse> fetchResponse(Bundle bundle)
					throws IOException {
				String key = getSessionKey();
				FirebaseConversationResponse response = getApi().getMessage().GetConversation(key, chatId).execute();
				return new RequestResult<>(ConversationChatView.class.getName(), response, args);
			}
		}.executeWithBundle(args, false);
	}

	public void showMemberProfile(final AllianceMemberResponse response, final String memberId) {

		new AsyncRequest<AllianceMemberResponse>(callbacks) {
			// A field of the anonymous request, created once per call of showMemberProfile, that
			// carries the invite outcome out of fetchResponse.
			Bundle args = new Bundle();

			@Override
			protected RequestResult<AllianceMemberResponse> fetchResponse(Bundle bundle)
					throws IOException {
				// Sends an alliance invite to memberId. The caller's member response comes back
				// unchanged, with is_success holding the server's answer.
				ApiResponseBoolean apiResponse = getApi().getMessage()
						.SendAllianceInvite(getSessionKey(), memberId).execute();
				args.putBoolean("is_success",apiResponse.getSuccess());
				return new RequestResult<>(AllianceMemberProfileView.class.getCanonicalName(),
						response,args);
			}
		}.executeWithBundle(null, false);
	}

	public void showChangeName() {
		new AsyncRequest<ChangeNameResponse>(callbacks) {
			@Override
			protected RequestResult<ChangeNameResponse> fetchResponse(Bundle args)
					throws IOException {

				ChangeNameResponse response = getApi().getAccount().openChangeName(getSessionKey()).execute();
				return new RequestResult<>(ChangeNameView.class.getCanonicalName(), response, null);
			}
		}.executeWithBundle(null, false);
	}

	public void changeName(final String newName) {
		new AsyncRequest<ChangeNameResponse>(callbacks) {
			@Override
			protected RequestResult<ChangeNameResponse> fetchResponse(Bundle args)
					throws IOException {

				// The ChangeNameResponse returns to the same view as showChangeName. Unlike every
				// other call in this class, this request is executed with true as its second
				// argument.
				ChangeNameResponse response =
						getApi().getAccount().changeAccountName(getSessionKey(), newName).execute();
				return new RequestResult<>(ChangeNameView.class.getCanonicalName(), response, null);
			}
		}.executeWithBundle(null, true);
	}

	public void updateAvatar(final String avatarUrl, final String currentAvatarImage,
			final String currentAvatarFrameImage) {
		new AsyncRequest<AvatarsResponse>(callbacks) {
			@Override
			protected RequestResult<AvatarsResponse> fetchResponse(Bundle args)
					throws IOException {
				AvatarsResponse response = getApi()
						.getAccount().buyAvatar(getSessionKey(), avatarUrl).execute();
				// The caller's values overwrite the current avatar and frame on the purchase
				// response before it is returned.
				response.setCurrentAvatar(currentAvatarImage);
				response.setCurrentFrame(currentAvatarFrameImage);
				return new RequestResult<>(AvatarsFragment.class.getCanonicalName(), response, null);
			}
		}.executeWithBundle(null, false);
	}

	public void showAvatarFlagged(final AvatarsResponse response, final String avatarId) {
		new AsyncRequest<AvatarsResponse>(callbacks) {
			@Override
			protected RequestResult<AvatarsResponse> fetchResponse(Bundle args)
					throws IOException {
				ApiResponseBoolean flaggedResponse = getApi().getAccount()
						.changeAvatar(getSessionKey(), avatarId).execute();
				// is_success is set only when the call returns a non-null, successful result;
				// otherwise the key is absent, not false. putBoolean needs a non-null args, and a
				// fresh Bundle is passed to executeWithBundle below.
				if (flaggedResponse != null && flaggedResponse.getSuccess()) {
					args.putBoolean("is_success", true);
				}
				return new RequestResult<>(AvatarsFragment.class.getCanonicalName(), response, args);
			}
		}.executeWithBundle(new Bundle(), false);
	}

	public void showAvatarUnflagged(final AvatarsResponse response, final String avatarId) {
		new AsyncRequest<AvatarsResponse>(callbacks) {
			@Override
			protected RequestResult<AvatarsResponse> fetchResponse(Bundle args)
					throws IOException {
				// Works like showAvatarFlagged but sends avatarId to changeFrame, and the response
				// returned is the caller's, untouched.
				ApiResponseBoolean flaggedResponse =
						getApi().getAccount().changeFrame(getSessionKey(), avatarId).execute();
				if (flaggedResponse != null && flaggedResponse.getSuccess()) {
					args.putBoolean("is_success", true);
				}
				return new RequestResult<>(AvatarsFragment.class.getCanonicalName(), response, args);
			}
		}.executeWithBundle(new Bundle(), false);
	}
}
