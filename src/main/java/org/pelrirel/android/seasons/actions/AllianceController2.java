/*
 * Turns alliance screen actions into RequestResult objects and hands them to the inherited
 * callbacks. Each result names a target fragment or view class and carries a model plus an
 * optional Bundle of extras. Some methods build the result at once and call callbacks.onSuccess on
 * the calling thread. The others create an anonymous AsyncRequest whose fetchResponse gets the
 * session key, makes one or two blocking API calls with execute(), and wraps the response. Most
 * results carry an integer under "EXTRA" whose value depends on the action. Several methods change
 * the caller's model in place instead of building a new one.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.alliances.AllianceDeclareWarFragment;
import org.pelrirel.android.seasons.alliances.AllianceMemberFragment;
import org.pelrirel.android.seasons.alliances.AllianceMembersFragment2;
import org.pelrirel.android.seasons.alliances.AllianceProfileFragment2;
import org.pelrirel.android.seasons.alliances.AllianceTabsFragment;
import org.pelrirel.android.seasons.alliances.AllianceTabsFragment2;
import org.pelrirel.android.seasons.alliances.AllianceUtils;
import org.pelrirel.android.seasons.alliances.FindAllianceFragment;
import org.pelrirel.android.seasons.alliances.FindAllianceFragment2;
import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.request.RequestTracker;
import org.pelrirel.android.seasons.request.ViewRequest;
import org.pelrirel.android.seasons.view.battle.InitiateAttackView;
import org.pelrirel.android.seasons.view.chat.ConversationChatView;
import org.pelrirel.android.seasons.view.endturn.BundleEventDispatcher;
import org.pelrirel.api.seasons.model.Alliance;
import org.pelrirel.api.seasons.model.AllianceDonation;
import org.pelrirel.api.seasons.model.AllianceElectionResponse;
import org.pelrirel.api.seasons.model.AllianceResearchResponse;
import org.pelrirel.api.seasons.model.AllianceResearchesResponse;
import org.pelrirel.api.seasons.model.AllianceResponse;
import org.pelrirel.api.seasons.model.AllianceSearchResponse;
import org.pelrirel.api.seasons.model.AllianceTax;
import org.pelrirel.api.seasons.model.AllianceVault;
import org.pelrirel.api.seasons.model.AllianceWarReport;
import org.pelrirel.api.seasons.model.AllianceWarsReportResponse;
import org.pelrirel.api.seasons.model.AlliancesCanWarResponse;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.FirebaseConversationResponse;
import org.pelrirel.api.seasons.model.InitiateAttackResponse;
import org.pelrirel.api.seasons.model.ResearchListItem;
import org.pelrirel.api.seasons.model.SystemMessage;
import org.pelrirel.api.seasons.model.TribuneMessagesResponse;

/**
 * Holds no fields of its own; every method uses only the inherited callbacks, getApi() and
 * getSessionKey(), and most build a fresh Bundle per call, so separate calls share no extras.
 */
public class AllianceController2 extends BaseRequestHandler {

	/**
	 * No network call: the given model is forwarded at once with EXTRA 6, so it must already hold
	 * whatever the tabs fragment needs.
	 */
	public void openAllianceProfile(AllianceResponse model) {
		Bundle bundle = new Bundle();
		bundle.putInt("EXTRA", 6);
		RequestResult<AllianceResponse> requestResult = new RequestResult<>(
				AllianceTabsFragment.class.getName(), model, bundle);
		callbacks.onSuccess(requestResult);
	}

	/**
	 * Same shape as openAllianceProfile but with EXTRA 4, the value donateToAlliance and
	 * updateAllianceTaxes also use, so settings, donations and tax changes all arrive with EXTRA
	 * 4.
	 */
	public void openAllianceSettings(AllianceResponse model) {
		Bundle bundle = new Bundle();
		bundle.putInt("EXTRA", 4);
		RequestResult<AllianceResponse> requestResult = new RequestResult<>(
				AllianceTabsFragment.class.getName(), model, bundle);
		callbacks.onSuccess(requestResult);
	}

	/**
	 * Mutates the caller's bundle, overwriting any EXTRA it held with 3; a null bundle makes
	 * putInt throw NullPointerException. getCanonicalName and getName give the same string for a
	 * top-level class but differ for nested ones (Outer.Inner versus Outer$Inner), so switching
	 * between them changes the target name only for nested classes.
	 */
	public void openAllianceWithBundle(AllianceResponse model, Bundle bundle) {
		bundle.putInt("EXTRA", 3);
		RequestResult<AllianceResponse> requestResult = new RequestResult<>(
				AllianceTabsFragment.class.getCanonicalName(), model, bundle);
		callbacks.onSuccess(requestResult);
	}

	/**
	 * The bundle is null, so this result carries no extras at all.
	 */
	public void openAllianceMembers(AllianceResponse model) {
		RequestResult<AllianceResponse> requestResult = new RequestResult<>(
				AllianceMembersFragment2.class.getCanonicalName(), model, null);
		callbacks.onSuccess(requestResult);
	}

	/**
	 * Uses the two-argument RequestResult constructor, so no bundle is attached;
	 * showAllianceCreation targets the same class but passes the caller's bundle through.
	 */
	public void openAllianceCreation() {
		RequestResult<AllianceResponse> requestResult = new RequestResult<>(
				AllianceTabsFragment2.class.getCanonicalName(), null);
		callbacks.onSuccess(requestResult);
	}

	public void showAllianceCreation(Bundle bundle) {
		RequestResult<AllianceResponse> requestResult = new RequestResult<>(
				AllianceTabsFragment2.class.getName(), null, bundle);
		callbacks.onSuccess(requestResult);
	}

	/**
	 * searchAlliance and openAllianceSearchResult make the identical search call; they differ only
	 * in the target class, AllianceTabsFragment2 here and FindAllianceFragment2 below.
	 */
	public void searchAlliance(final String allianceName) {
		new AsyncRequest<AllianceSearchResponse>(callbacks) {
			@Override
			protected RequestResult<AllianceSearchResponse> fetchResponse(Bundle data) throws IOException {
				String sessionKey = getSessionKey();
				// execute() blocks until the response arrives or throws IOException, which
				// fetchResponse declares and lets propagate into AsyncRequest.
				final AllianceSearchResponse model = getApi().getSearch().searchAlliance(sessionKey, allianceName).execute();
				return new RequestResult<>(AllianceTabsFragment2.class.getCanonicalName(), model, null);
			}
		}.executeWithBundle(null, false);
	}

	public void openAllianceSearchResult(final String allianceName) {
		new AsyncRequest<AllianceSearchResponse>(callbacks) {
			@Override
			protected RequestResult<AllianceSearchResponse> fetchResponse(Bundle data) throws IOException {
				String sessionKey = getSessionKey();
				final AllianceSearchResponse model = getApi().getSearch().searchAlliance(sessionKey, allianceName).execute();
				return new RequestResult<>(FindAllianceFragment2.class.getCanonicalName(), model, null);
			}
		}.executeWithBundle(null, false);
	}

	/**
	 * Parameter order differs from the API order: the API receives resourcesType before amount, so
	 * reordering either list needs care at this call.
	 */
	public void createAlliance(final String allianceKey, final String message, final String amount,
			final int resourcesType, final int returnedResources) {
		new AsyncRequest<AllianceResponse>(callbacks){
			@Override
			protected RequestResult<AllianceResponse> fetchResponse(Bundle data)
					throws IOException {
				String sessionKey = getSessionKey();
				AllianceResponse model = getApi().getAlliance().createAlliance(
						sessionKey, allianceKey, message, resourcesType, amount, returnedResources).execute();
                // Both lines dereference model and its action result with no null check, so the
                // response must carry an action result for fetchResponse to return.
                Integer actionResult = model.getActionResult().getResult();
                String systemMessage = model.getActionResult().getMessage();
                RequestResult<AllianceResponse> requestResult;
                Bundle bundle = new Bundle();
                // Success is a result code of 0 or an empty message. Worked cases: code 0 with
                // message "Name taken" takes the first branch; code 2 with message "" also takes
                // the first branch; code 2 with a null message takes the else branch and stores a
                // null system_message.
                if((actionResult != null && actionResult == 0) || (systemMessage != null && systemMessage.isEmpty())){
    				// On success the result moves to AllianceTabsFragment with the
    				// opened_from_search flag and no EXTRA value.
    				bundle.putBoolean("opened_from_search", true);
                    requestResult = new RequestResult<>(
                    		AllianceTabsFragment.class.getCanonicalName(), model, bundle);                    
				}
				else {
					// On failure the result stays on AllianceTabsFragment2 with EXTRA 1 and the
					// server's message attached.
					bundle.putInt("EXTRA", 1);
					bundle.putString("system_message", systemMessage);
                    requestResult = new RequestResult<>(
                    		AllianceTabsFragment2.class.getCanonicalName(), model, bundle);                    
				}
                return requestResult;
			}
		}.executeWithBundle(null, true);
	}

	public void leaveAlliance() {
		// This bundle, holding EXTRA 3, goes to executeWithBundle, while fetchResponse writes its
		// flags into its data argument and returns data, not this captured bundle.
		final Bundle bundle = new Bundle();
		bundle.putInt("EXTRA", 3);
		new AsyncRequest<AllianceResponse>(callbacks) {
			@Override
			protected RequestResult<AllianceResponse> fetchResponse(Bundle data) throws IOException {
				boolean isSuccess = false;
				String sessionKey = getSessionKey();
				final AllianceResponse model = getApi().getAlliance().leaveAlliance(sessionKey).execute();
				// Here getActionResult() is null-checked, but getResult() is compared to 0
				// directly. If that code is an Integer and null, the unboxing throws.
				if (model.getActionResult() != null && model.getActionResult().getResult() == 0) {
					isSuccess = true;
				}
				// Both keys get the same value: true only when an action result exists and its
				// code is 0, otherwise false.
				data.putBoolean("alliance_close_view", isSuccess);
				data.putBoolean("leaveAlliance", isSuccess);
				return new RequestResult<>(AllianceTabsFragment.class.getCanonicalName(), model, data);
			}
		}.executeWithBundle(bundle, false);
	}

	public void joinAlliance(final String playerKey) {
		// Unlike leaveAlliance, executeWithBundle gets null here, so every extra travels in this
		// captured bundle, which fetchResponse fills and returns.
		final Bundle bundle = new Bundle();
		new AsyncRequest<AllianceResponse>(callbacks) {
			@Override
			protected RequestResult<AllianceResponse> fetchResponse(Bundle data) throws IOException {
				// Set before the API call, so the flag is true whatever the join returns; if
				// execute() throws, no result is built.
				bundle.putBoolean("alliance_close_view", true);
				String sessionKey = getSessionKey();
				final AllianceResponse model = getApi().getAlliance().joinAlliance(sessionKey, playerKey).execute();
				return new RequestResult<>(AllianceProfileFragment2.class.getCanonicalName(), model, bundle);
			}
		}.executeWithBundle(null, false);
	}

	/**
	 * No network call; the member's keys, position and membership flags all ride in the bundle
	 * alongside the existing model, with EXTRA 3.
	 */
	public void openAllianceMemberProfile(AllianceResponse model, String playerKey, String allianceKey,
			boolean isItMe, int position, boolean isMember) {
		Bundle bundle = new Bundle();
		bundle.putInt("EXTRA", 3);
		bundle.putString("alliance_keystring", allianceKey);
		bundle.putBoolean("alliane_is_it_me", isItMe);
		bundle.putInt("alliance_current_member_position", position);
		bundle.putBoolean("alliance_current_member_alliance_at_all", isMember);
		bundle.putString("alliance_player_keystring", playerKey);
		RequestResult<AllianceResponse> requestResult = new RequestResult<>(
				AllianceMemberFragment.class.getName(), model, bundle);
		callbacks.onSuccess(requestResult);
	}

	/**
	 * acceptMember, declineMember, setMemberPosition and expelMember share one shape: EXTRA 3 is
	 * set before the request starts, opened_from_player_profile is added inside fetchResponse, and
	 * the server's fresh AllianceResponse is sent instead of any local model.
	 */
	public void acceptMember(final String playerKey) {
		final Bundle bundle = new Bundle();
		bundle.putInt("EXTRA", 3);
		new AsyncRequest<AllianceResponse>(callbacks) {
			@Override
			protected RequestResult<AllianceResponse> fetchResponse(Bundle data) throws IOException {
				bundle.putBoolean("opened_from_player_profile", true);
				String sessionKey = getSessionKey();
				final AllianceResponse model = getApi().getAlliance().acceptMember(sessionKey, playerKey).execute();
				return new RequestResult<>(AllianceTabsFragment.class.getCanonicalName(), model, bundle);
			}
		}.executeWithBundle(null, false);
	}

	/**
	 * Same flow as acceptMember; only the API endpoint differs.
	 */
	public void declineMember(final String playerKey) {
		final Bundle bundle = new Bundle();
		bundle.putInt("EXTRA", 3);
		new AsyncRequest<AllianceResponse>(callbacks) {
			@Override
			protected RequestResult<AllianceResponse> fetchResponse(Bundle data) throws IOException {
				bundle.putBoolean("opened_from_player_profile", true);
				String sessionKey = getSessionKey();
				final AllianceResponse model = getApi().getAlliance().declineMember(sessionKey, playerKey).execute();
				return new RequestResult<>(AllianceTabsFragment.class.getCanonicalName(), model, bundle);
			}
		}.executeWithBundle(null, false);
	}

	/**
	 * position is forwarded to the API unchanged; no range is checked here.
	 */
	public void setMemberPosition(final String playerKey, final int position) {
		final Bundle bundle = new Bundle();
		bundle.putInt("EXTRA", 3);
		new AsyncRequest<AllianceResponse>(callbacks) {
			@Override
			protected RequestResult<AllianceResponse> fetchResponse(Bundle data) throws IOException {
				bundle.putBoolean("opened_from_player_profile", true);
				String sessionKey = getSessionKey();
				final AllianceResponse model = getApi().getAlliance().setMemberPosition(sessionKey, playerKey, position).execute();
				return new RequestResult<>(AllianceTabsFragment.class.getCanonicalName(), model, bundle);
			}
		}.executeWithBundle(null, false);
	}

	/**
	 * Same flow as acceptMember, calling the expel endpoint.
	 */
	public void expelMember(final String playerKey) {
		final Bundle bundle = new Bundle();
		bundle.putInt("EXTRA", 3);
		new AsyncRequest<AllianceResponse>(callbacks) {
			@Override
			protected RequestResult<AllianceResponse> fetchResponse(Bundle data) throws IOException {
				bundle.putBoolean("opened_from_player_profile", true);
				String sessionKey = getSessionKey();
				final AllianceResponse model = getApi().getAlliance().expelMember(sessionKey, playerKey).execute();
				return new RequestResult<>(AllianceTabsFragment.class.getCanonicalName(), model, bundle);
			}
		}.executeWithBundle(null, false);
	}

	public void openAllianceStatus(final String allianceKey) {
		final Bundle bundle = new Bundle();
		// The key and the value are both the simple class name, so the bundle only marks that the
		// request came through this path.
		final String className = FindAllianceFragment.class.getSimpleName();
		bundle.putString(className, className);
		new AsyncRequest<AllianceResponse>(callbacks){
			@Override
			protected RequestResult<AllianceResponse> fetchResponse(Bundle data) throws IOException {
				String sessionKey = getSessionKey();
				AllianceResponse model = getApi().getAlliance().loadAlliance(sessionKey, allianceKey).execute();
				// Either the alliance tabs or the alliance profile is shown
				boolean openTab = AllianceUtils.isKeyInAlliance(sessionKey, model);
                // If AllianceUtils.isKeyInAlliance(sessionKey, model) is true the tabs fragment is
                // the target, otherwise the profile; the same marker bundle goes with either.
                RequestResult<AllianceResponse> requestResult = openTab ?
                	new RequestResult<AllianceResponse>(AllianceTabsFragment.class.getCanonicalName(), model, bundle) :
                	new RequestResult<AllianceResponse>(AllianceProfileFragment2.class.getCanonicalName(), model, bundle);
                return requestResult;
			}
		}.executeWithBundle(null, false);
	}

	/**
	 * No network call; EXTRA 5 is shared with changeAllianceProfile, so both return with EXTRA 5.
	 */
	public void openAllianceRules(AllianceResponse model, boolean canEditRules) {
		final Bundle bundle = new Bundle();
		bundle.putBoolean("alliance_can_edit_rules", canEditRules);
		bundle.putInt("EXTRA", 5);
		RequestResult<AllianceResponse> requestResult = new RequestResult<>(
				AllianceTabsFragment.class.getName(), model, bundle);
		callbacks.onSuccess(requestResult);
	}

	/**
	 * The API receives rank before playerKey, a different order from this method's parameters.
	 */
	public void changeAllianceProfile(final String allianceKey, final String playerKey, final int rank,
			final int fromRank) {
		new AsyncRequest<AllianceResponse>(callbacks){
			// This Bundle is a field of the anonymous request, so each call to changeAllianceProfile
			// gets a fresh one.
			Bundle bundle = new Bundle();
			@Override
			protected RequestResult<AllianceResponse> fetchResponse(Bundle data) throws IOException {
				String sessionKey = getSessionKey();
                AllianceResponse model = getApi().getAlliance().changeAllianceProfile(sessionKey, allianceKey, rank, playerKey, fromRank).execute();
                // The extras are written only after the API call returns, so this bundle is filled
                // just once per request.
                bundle.putInt("EXTRA", 5);
                bundle.putBoolean("alliance_close_view", true);
                RequestResult<AllianceResponse> requestResult = new RequestResult<>(
                		AllianceTabsFragment.class.getCanonicalName(), model, bundle);
                return requestResult;
			}
		}.executeWithBundle(null, false);
	}

	public void openAllianceConversation(final String conversationKey) {
		// The same empty bundle is both handed to executeWithBundle and captured for the result;
		// no extras are added.
		final Bundle bundle = new Bundle();
		new AsyncRequest<FirebaseConversationResponse>(callbacks){
			@Override
			protected RequestResult<FirebaseConversationResponse> fetchResponse(Bundle data) throws IOException {
				String sessionKey = getSessionKey();
				FirebaseConversationResponse model = getApi().getMessage().GetConversation(sessionKey, conversationKey).execute();
				RequestResult<FirebaseConversationResponse> requestResult = new RequestResult<FirebaseConversationResponse>(
						ConversationChatView.class.getName(), model, bundle);
				return requestResult;
			}
		}.executeWithBundle(bundle, false);
	}

	/**
	 * The caller's model is captured and later updated in place by mergeAllianceVault, so the
	 * caller's own object ends up holding the new vault and action result.
	 */
	public void donateToAlliance(final AllianceDonation allianceDonation, AllianceResponse model) {
		final AllianceResponse current = model;
		final Bundle bundle = new Bundle();
		bundle.putInt("EXTRA", 4);
		new AsyncRequest<AllianceResponse>(callbacks){
			@Override
			protected RequestResult<AllianceResponse> fetchResponse(Bundle data) throws IOException {
                String sessionKey = getSessionKey();
                AllianceResponse newModel =  getApi().getAlliance().donateResources(sessionKey, allianceDonation).execute();
                // Merging keeps every other field of the current model and takes only the vault
                // and action result from the donation response.
                AllianceResponse finalModel = mergeAllianceVault(current, newModel);
                RequestResult<AllianceResponse> requestResult = new RequestResult<>(
                		AllianceTabsFragment.class.getCanonicalName(), finalModel, bundle);
                return requestResult;
			}
		}.executeWithBundle(bundle, true);
	}
	
	// Keeps the current response, taking the vault and action result from the new one
	private AllianceResponse mergeAllianceVault(AllianceResponse responseData1, AllianceResponse responseData2 ) {
        // responseData1 must have a non-null alliance. If responseData2 has no alliance,
        // getAllianceVault returns null and the current vault is set to null; the action result is
        // copied even when it is null.
        responseData1.getAlliance().setVault(getAllianceVault(responseData2));
        responseData1.setActionResult(responseData2.getActionResult());
        return responseData1;
    }

    /**
     * Returns null rather than throwing when the response has no alliance.
     */
    private AllianceVault getAllianceVault(AllianceResponse response) {
        Alliance alliance = response.getAlliance();
        return alliance != null ? alliance.getVault() : null;
    }

	/**
	 * The tax parameters reach setTax in reverse order. Example: updateAllianceTaxes(1, 2, 3, 4,
	 * m) calls setTax(key, 4, 3, 2, 1), so a caller must pass them in the order this method
	 * declares.
	 */
	public void updateAllianceTaxes(int tax1, int tax2, int tax3, int tax4, AllianceResponse model) {
		final Bundle bundle = new Bundle();
		final AllianceResponse responseData = model;
		bundle.putInt("EXTRA", 4);
		new AsyncRequest<AllianceResponse>(callbacks) {
			@Override
			protected RequestResult<AllianceResponse> fetchResponse(Bundle data) throws IOException {
				AllianceResponse newModel = getApi().getAlliance()
						.setTax(getSessionKey(), tax4, tax3, tax2, tax1).execute();
				// As with donations, the caller's model is changed in place and sent on, keeping
				// everything except tax and action result.
				AllianceResponse finalModel = mergeAllianceTax(responseData, newModel);
				RequestResult<AllianceResponse> requestResult = new RequestResult<>(AllianceTabsFragment.class
						.getCanonicalName(), finalModel, bundle);
				return requestResult;
			}
		}.executeWithBundle(bundle, false);
	}

	// Keeps the current response, taking the tax and action result from the new one
	private AllianceResponse mergeAllianceTax(AllianceResponse responseData1, AllianceResponse responseData2) {
		// Same rules as mergeAllianceVault: responseData1 needs an alliance, and a response
		// without one sets the current tax to null.
		responseData1.getAlliance().setTax(getAllianceTax(responseData2));
		responseData1.setActionResult(responseData2.getActionResult());
		return responseData1;
	}

	private AllianceTax getAllianceTax(AllianceResponse response) {
		Alliance alliance = response.getAlliance();
		return alliance != null ? alliance.getTax() : null;
	}

	/**
	 * The caller's model is returned unchanged; the outcome of the declaration travels only as the
	 * code and message in the bundle.
	 */
	public void declareWar(final String allianceKey, AllianceResponse model) {
		final AllianceResponse allianceResponse = model;
		new AsyncRequest<AllianceResponse>(callbacks){
			Bundle bundle = new Bundle();
			@Override
			protected RequestResult<AllianceResponse> fetchResponse(Bundle data) throws IOException {
                String sessionKey = getSessionKey();
                SystemMessage systemMessage = getApi().getAlliance().declareWar(sessionKey, allianceKey).execute();
                Integer result = systemMessage.getCode();
                // putInt takes an int, so the Integer code is unboxed here and must not be null.
                bundle.putInt("alliance_declare_war_code", result);
                bundle.putString("alliance_declare_war_message", systemMessage.getMessage());
                RequestResult<AllianceResponse> requestResult = new RequestResult<AllianceResponse>(
                		AllianceProfileFragment2.class.getCanonicalName(), allianceResponse, bundle);
                return requestResult;
			}
		}.executeWithBundle(null, false);
	}

	/**
	 * Writes the same two bundle keys as declareWar, so the check and the declaration arrive in
	 * the same shape with the unchanged caller model.
	 */
	public void checkIfCanDeclareWar(final String allianceKey, AllianceResponse model) {
		final AllianceResponse alliance = model;
		new AsyncRequest<AllianceResponse>(callbacks){
			Bundle bundle = new Bundle();
			@Override
			protected RequestResult<AllianceResponse> fetchResponse(Bundle data) throws IOException {
                String sessionKey = getSessionKey();
                SystemMessage systemMessage = getApi().getAlliance().checkIfCanDeclareWar(sessionKey, allianceKey).execute();
				// The response is logged through RequestTracker before its code and message are
				// read.
				RequestTracker.logResponseWithFlag(systemMessage, false);
				bundle.putInt("alliance_declare_war_code", systemMessage.getCode());
				bundle.putString("alliance_declare_war_message", systemMessage.getMessage());
                return new RequestResult<AllianceResponse>(
                		AllianceProfileFragment2.class.getCanonicalName(), alliance, bundle);
			}
		}.executeWithBundle(null, false);
	}

	public void openAttackInitiation(int army, int gold, int fleet, boolean shieldsFromAttack
			, boolean beginnerProtection, boolean isAttackAlreadyMade) {
		final Bundle bundle = new Bundle();
		// canAttack is true only for a positive army; an army of 0 or less gives false. The fleet
		// argument is stored under army_upkeep.
		bundle.putBoolean("canAttack", army > 0);
		bundle.putBoolean("shield_from_attacks", shieldsFromAttack);
		bundle.putInt("available_gold", gold);
		bundle.putInt("army_upkeep", fleet);
		bundle.putBoolean("beginners_protection", beginnerProtection);
		bundle.putBoolean("is_attack_already_made", isAttackAlreadyMade);
		bundle.putInt("TAB", 2);

		new AsyncRequest<InitiateAttackResponse>(callbacks) {

			@Override
			protected RequestResult<InitiateAttackResponse> fetchResponse(Bundle data) throws IOException {
					InitiateAttackResponse model = getApi().getBattle().initiateAttack(getSessionKey()).execute();
                    return new RequestResult<InitiateAttackResponse>(
                            InitiateAttackView.class.getCanonicalName(), model, bundle);
			}
		}.executeWithAction(new ViewRequest(
				InitiateAttackView.class.getCanonicalName(), bundle), false);
	}

	/**
	 * On success the caller's model is changed in place: the report at position loses its player
	 * rewards. position must be a valid index into getPastWarReports().
	 */
	public void collectWarReward(final String warKey, final AllianceWarsReportResponse model, final int position) {
		final Bundle bundle = new Bundle();
		new AsyncRequest<AllianceWarsReportResponse>(callbacks) {

			@Override
			protected RequestResult<AllianceWarsReportResponse> fetchResponse(Bundle data) throws IOException {
					ApiResponseBoolean responseBoolean = getApi().getAlliance().collectAllianceWarPlayerReward(getSessionKey(), warKey).execute();
					if (responseBoolean != null && responseBoolean.getSuccess()) {
						AllianceWarReport allianceWarReport = model.getPastWarReports().get(position);
						allianceWarReport.setPlayerRewards(null);
					}
					// Dispatched after the success check but whatever its outcome, so a failed or
					// null response is dispatched too.
					BundleEventDispatcher.dispatchBundle(responseBoolean);
					// The bundle carries no extras; the change is visible only through the mutated
					// model.
					return new RequestResult<>(AllianceTabsFragment.class.getCanonicalName(), model, bundle);
			}
		}.executeWithBundle(null, false);
	}

	public void openTribune(boolean isLeader) {
		// EXTRA 8 and isLeader go to executeWithBundle, and fetchResponse returns its data
		// argument rather than this captured bundle.
		final Bundle bundle = new Bundle();
		bundle.putInt("EXTRA", 8);
		bundle.putBoolean("isLeader", isLeader);
		new AsyncRequest<TribuneMessagesResponse>(callbacks) {
			@Override
			protected RequestResult<TribuneMessagesResponse> fetchResponse(Bundle data) throws IOException {
				String sessionKey = getSessionKey();
				TribuneMessagesResponse responseData = getApi().getAlliance().getTribuneMessages(sessionKey).execute();
				RequestResult<TribuneMessagesResponse> requestResult = new RequestResult<>(
						AllianceTabsFragment.class.getCanonicalName(), responseData, data);
				return requestResult;
			}
		}.executeWithBundle(bundle, false);
	}

	/**
	 * No network call; EXTRA 9 with the message key opens a single message from an already loaded
	 * list.
	 */
	public void openTribuneMessage(TribuneMessagesResponse model, boolean isLeader, String key) {
		final Bundle bundle = new Bundle();
		bundle.putInt("EXTRA", 9);
		bundle.putBoolean("isLeader", isLeader);
		bundle.putString("messageKey", key);
		RequestResult<TribuneMessagesResponse> requestResult = new RequestResult<>(
				AllianceTabsFragment.class.getCanonicalName(), model, bundle);
		callbacks.onSuccess(requestResult);
	}

	/**
	 * The API receives announcement before senderPlayer, the reverse of this method's parameters;
	 * the result returns with EXTRA 8, the same value openTribune uses.
	 */
	public void createTribuneMessage(final String senderPlayer, final String announcement) {
		final Bundle bundle = new Bundle();
		bundle.putInt("EXTRA", 8);
		new AsyncRequest<TribuneMessagesResponse>(callbacks) {
			@Override
			protected RequestResult<TribuneMessagesResponse> fetchResponse(Bundle data) throws IOException {
				String sessionKey = getSessionKey();
				TribuneMessagesResponse responseData = getApi().getAlliance()
						.createTribuneMessages(sessionKey, announcement, senderPlayer).execute();
				RequestResult<TribuneMessagesResponse> requestResult = new RequestResult<>(
						AllianceTabsFragment.class.getCanonicalName(), responseData, data);
				return requestResult;
			}
		}.executeWithBundle(bundle, false);
	}

	/**
	 * Returns with EXTRA 9 like openTribuneMessage, carrying the server's updated message list.
	 */
	public void deleteTribuneMessage(final String key) {
		final Bundle bundle = new Bundle();
		bundle.putInt("EXTRA", 9);
		new AsyncRequest<TribuneMessagesResponse>(callbacks) {

			@Override
			protected RequestResult<TribuneMessagesResponse> fetchResponse(Bundle data) throws IOException {
				String sessionKey = getSessionKey();
				TribuneMessagesResponse messagesModel = getApi().getAlliance().deleteTribuneMessage(sessionKey, key).execute();
				RequestResult<TribuneMessagesResponse> requestResult = new RequestResult<>(
						AllianceTabsFragment.class.getCanonicalName(), messagesModel, data);
				return requestResult;
			}
		}.executeWithBundle(bundle, false);
	}

	/**
	 * The API order is key, pageCount, order, while this method takes key last.
	 */
	public void editTribuneMessage(final String pageCount, final String order, final String key) {
		final Bundle bundle = new Bundle();
		bundle.putInt("EXTRA", 9);
		new AsyncRequest<TribuneMessagesResponse>(callbacks) {

			@Override
			protected RequestResult<TribuneMessagesResponse> fetchResponse(Bundle data) throws IOException {
				String sessionKey = getSessionKey();
				TribuneMessagesResponse messagesModel = getApi().getAlliance()
						.editTribuneMessage(sessionKey, key, pageCount, order).execute();
				RequestResult<TribuneMessagesResponse> requestResult = new RequestResult<>(
						AllianceTabsFragment.class.getCanonicalName(), messagesModel, data);
				return requestResult;
			}
		}.executeWithBundle(bundle, false);
	} 

	/**
	 * Two calls in sequence: initiateElection, then openElection only on success. The caller's
	 * model is changed in place. requestMembers true targets AllianceTabsFragment; false targets
	 * AllianceMembersFragment2.
	 */
	public void electAllianceLeader(final AllianceResponse model, final boolean requestMembers) {
        final Bundle bundle = new Bundle();
        new AsyncRequest<AllianceResponse>(callbacks){
            @Override
            protected RequestResult<AllianceResponse> fetchResponse(Bundle data) throws IOException {
                String sessionKey = getSessionKey();
                ApiResponseBoolean responseModel = getApi().getAlliance().initiateElection(sessionKey).execute();
                // Dispatched before the success check, so every response, failed or not, is passed
                // to BundleEventDispatcher.
                BundleEventDispatcher.dispatchBundle(responseModel);
                if(responseModel != null && responseModel.getSuccess()){
	                // is_success is set only on success; on failure the key is absent rather than
	                // false. If openElection then throws, the model stays unchanged and no result
	                // is returned.
	                data.putBoolean("is_success", true);
	                AllianceElectionResponse electionModel = getApi().getAlliance().openElection(sessionKey).execute();
	                model.setHasActiveElection(true);
	                model.setElection(electionModel);
                }
                RequestResult<AllianceResponse> requestResult = requestMembers ?
						new RequestResult<>(AllianceTabsFragment.class.getCanonicalName(), model, data) :
						new RequestResult<AllianceResponse>(AllianceMembersFragment2.class.getCanonicalName(), model, data);
                return requestResult;
            }
        }.executeWithBundle(bundle, false);
    }
	
	 public void openAllianceResearch(ResearchListItem model, Bundle data) {
        // Writes EXTRA 7 into the caller's bundle, overwriting any EXTRA there; a null bundle
        // throws NullPointerException.
        data.putInt("EXTRA", 7);
        callbacks.onSuccess(new RequestResult<ResearchListItem>(
                AllianceTabsFragment.class.getCanonicalName(), model, data));
    }

	public void openAllianceResearches() {
		 new AsyncRequest<AllianceResearchesResponse>(callbacks) {
			@Override
			protected RequestResult<AllianceResearchesResponse> fetchResponse(Bundle data) throws IOException {
				String sessionKey = getSessionKey();
				AllianceResearchesResponse responseData = getApi().getAlliance().loadResearches(sessionKey).execute();
				// The result carries a null bundle, so the receiver gets the research list with no
				// EXTRA value.
				return new RequestResult<>(AllianceTabsFragment.class.getCanonicalName(), responseData, null);
			}
		}.executeWithBundle(null, false);
	}
	
	public void openResearchDetails(AllianceResearchResponse model) {
        Bundle data = new Bundle();
        // No network call; EXTRA 10 is the same value shortenResearch returns with.
        data.putInt("EXTRA", 10);
        RequestResult<AllianceResearchResponse> requestResult = new RequestResult<AllianceResearchResponse>(
        		AllianceTabsFragment.class.getCanonicalName(), model, data);
		callbacks.onSuccess(requestResult);
    }
	
	public void shortenResearch(final Integer index, final String key) {
		final Bundle bundle = new Bundle();
	    bundle.putInt("EXTRA", 10);
	    // EXTRA 10 goes to executeWithBundle, and the result carries fetchResponse's data argument
	    // together with the refreshed research list.
	    new AsyncRequest<AllianceResearchesResponse>(callbacks) {
	        @Override
	        protected RequestResult<AllianceResearchesResponse> fetchResponse(Bundle data) throws IOException {
	        	AllianceResearchesResponse model = getApi().getAlliance()
	        			.shortenResearch(getSessionKey(), index, key).execute();
	            return new RequestResult<>(AllianceTabsFragment.class.getCanonicalName(), model, data);
	        }
	    }.executeWithBundle(bundle, false);
	}

	public void openAllianceWarStatus() {
		new AsyncRequest<AlliancesCanWarResponse>(callbacks) {
			@Override
			protected RequestResult<AlliancesCanWarResponse> fetchResponse(Bundle data) throws IOException {
				AlliancesCanWarResponse model = getApi().getAlliance().getAlliancesThatCanDeclareWarTo(getSessionKey()).execute();
				// executeWithBundle gets null, and the result carries whatever data fetchResponse
				// receives.
				return new RequestResult<>(AllianceDeclareWarFragment.class.getCanonicalName(), model, data);
			}
		}.executeWithBundle(null, false);
	}

	public void openAllianceOverview(AllianceResponse model) {
		final Bundle bundle = new Bundle();
		bundle.putInt("EXTRA", 11);
		// A null model triggers a loadMyAlliance request; a non-null one is forwarded at once with
		// no network call. Both paths use EXTRA 11.
		if (model == null) {
			new AsyncRequest<AllianceResponse>(callbacks) {
				@Override
				protected RequestResult<AllianceResponse> fetchResponse(Bundle data) throws IOException {
					String sessionKey = getSessionKey();
					AllianceResponse responseData = getApi().getAlliance().loadMyAlliance(sessionKey).execute();
					return new RequestResult<>(AllianceTabsFragment.class.getCanonicalName(), responseData, data);
				}
			}.executeWithBundle(bundle, false);
		} else {
			callbacks.onSuccess(new RequestResult<AllianceResponse>(
					AllianceTabsFragment.class.getCanonicalName(), model, bundle));
		}
		
	}

	public void openElectionResults(final AllianceResponse responseData, final int election_results_index) {
        final Bundle bundle = new Bundle();
        // The EXTRA value comes from the caller rather than a constant, so the caller chooses
        // which page receives the results.
        bundle.putInt("EXTRA", election_results_index);
        new AsyncRequest<AllianceResponse>(callbacks){
            @Override
            protected RequestResult<AllianceResponse> fetchResponse(Bundle data) throws IOException {
                String sessionKey = getSessionKey();
                AllianceElectionResponse electionModel = getApi().getAlliance().openElection(sessionKey).execute();
                // The caller's model receives the fresh election, and its response time is then
                // overwritten with 0.
                responseData.setElection(electionModel);
                responseData.setResponseTime(0L);
                RequestResult<AllianceResponse> requestResult = new RequestResult<>(
                		AllianceTabsFragment.class.getCanonicalName(), responseData, data);
                return requestResult;
            }
        }.executeWithBundle(bundle, false);
    }

	public void voteInElection(final AllianceResponse responseData, final String voteResult) {
        final Bundle bundle = new Bundle();
        // EXTRA 11 matches openAllianceOverview. The voted flag is added to data only after the
        // vote call returns, and the caller's model receives the returned election.
        bundle.putInt("EXTRA", 11);
        new AsyncRequest<AllianceResponse>(callbacks){
            @Override
            protected RequestResult<AllianceResponse> fetchResponse(Bundle data) throws IOException {
                String sessionKey = getSessionKey();
                AllianceElectionResponse electionModel = getApi().getAlliance().vote(sessionKey, voteResult).execute();
                responseData.setElection(electionModel);
                responseData.setResponseTime(0L);
                data.putBoolean("voted", true);
                RequestResult<AllianceResponse> requestResult = new RequestResult<>(
                		AllianceTabsFragment.class.getCanonicalName(), responseData, data);
                return requestResult;
            }
        }.executeWithBundle(bundle, false);
    }


}
