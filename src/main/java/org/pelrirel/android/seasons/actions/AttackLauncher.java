/*
 * Starts the game's battle-related server calls and sends each reply to the screen that shows it.
 * Every public method builds an anonymous AsyncRequest over the shared callbacks. Its
 * fetchResponse calls one getApi() endpoint with execute(), usually passing getSessionKey(). It
 * then wraps the reply in a RequestResult keyed by the canonical class name of a view or fragment,
 * plus an optional Bundle of extras. Some methods start the request with executeWithAction and a
 * ViewRequest naming that same screen; the rest use executeWithBundle. The class keeps no fields,
 * and no method here calls another, so the order of the steps of a fight is left to callers.
 */
package org.pelrirel.android.seasons.actions;

import android.content.Context;
import android.os.Bundle;

import com.google.api.client.json.GenericJson;

import java.io.IOException;

import org.pelrirel.android.seasons.custom.view.map.PVEMap;
import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.request.ViewRequest;
import org.pelrirel.android.seasons.storage.JsonHolder;
import org.pelrirel.android.seasons.view.arena.WeatherBattleFragment;
import org.pelrirel.android.seasons.view.battle.BarbarianAttackView;
import org.pelrirel.android.seasons.view.battle.BattleFragment2;
import org.pelrirel.android.seasons.view.battle.BattleReportFragment;
import org.pelrirel.android.seasons.view.battle.EspionageView;
import org.pelrirel.android.seasons.view.battle.InitiateAttackView;
import org.pelrirel.android.seasons.view.battle.PveMatchUpView;
import org.pelrirel.android.seasons.view.battle.PvpMatchUpView;
import org.pelrirel.android.seasons.view.battle.SetArmyView;
import org.pelrirel.android.seasons.view.battle.WeatherBattleView;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.android.seasons.view.profile.AllianceMemberProfileView;
import org.pelrirel.api.seasons.model.AllianceMemberResponse;
import org.pelrirel.api.seasons.model.ArmyParam;
import org.pelrirel.api.seasons.model.ArmyResponse;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.BattleReportResponse;
import org.pelrirel.api.seasons.model.BattleResponse;
import org.pelrirel.api.seasons.model.EspionageResponse;
import org.pelrirel.api.seasons.model.InitiateAttackResponse;
import org.pelrirel.api.seasons.model.OpponentResponse;
import org.pelrirel.api.seasons.model.PVEMapResponse;
import org.pelrirel.api.seasons.model.WeatherBattleResponse;

/**
 * Every request reads callbacks, getApi() and getSessionKey() from BaseRequestHandler. The session
 * key is fetched inside fetchResponse, when the request runs, not when the public method is
 * called.
 */
public class AttackLauncher extends BaseRequestHandler {

	/**
	 * Opens army setup for a player-versus-player attack. When the caller passes an extras bundle,
	 * that same object is written into and reused, so any values it already holds under these key
	 * names are overwritten.
	 */
	public void attackOpponent(String opponentKey, boolean isRevengeAttack, boolean isAlternate, boolean isInWar, Bundle extras) {
		// attack type codes: revenge attacks are 7/8, normal attacks 5/6
		int attackType;
		if (isRevengeAttack) {
			// Worked cases: revenge with alternate gives 7, revenge alone gives 8, a plain attack
			// with alternate gives 5, and a plain attack alone gives 6.
			attackType = isAlternate ? 7 : 8;
		} else {
			attackType = isAlternate ? 5 : 6;
		}
		// A null extras is replaced by a fresh bundle, so the puts below never run on null.
		if (extras == null) {
			extras = new Bundle();
		}
		extras.putString("opponent_key", opponentKey);
		extras.putBoolean("is_revenge_attack", isRevengeAttack);
		extras.putInt("attackType", attackType);
		extras.putBoolean("is_in_war", isInWar);
		// The extras parameter is reassigned above, so it is not effectively final and the
		// anonymous class cannot capture it. args is the final alias used inside fetchResponse,
		// where the name extras is in any case shadowed by that method's own parameter.
		final Bundle args = extras;
		new AsyncRequest<ArmyResponse>(callbacks) {
			@Override
			protected RequestResult<ArmyResponse> fetchResponse(Bundle extras) throws IOException {
				// Only isAlternate goes to the server here; the computed attack type travels in
				// the bundle alone.
				ArmyResponse response = getApi().getBattle().loadArmy(AttackLauncher.this.getSessionKey(), isAlternate).execute();
				return new RequestResult<>(SetArmyView.class.getCanonicalName(), response, args);
			}
		}.executeWithAction(new ViewRequest(SetArmyView.class.getCanonicalName(), extras), false);
	}

	/**
	 * Loads the army for a PvE province. The bundle stores provinceType under the attack_type key,
	 * while the attackType argument goes only to loadArmyForProvince, together with provinceId.
	 */
	public void attackPveProvince(int provinceId, int provinceType, int attackType, boolean isAlternate) {
		final Bundle args = new Bundle();
		args.putInt("pvm_province_id", provinceId);
		args.putInt("attack_type", provinceType);
		new AsyncRequest<ArmyResponse>(callbacks) {
			@Override
			protected RequestResult<ArmyResponse> fetchResponse(Bundle extras) throws IOException {
				ArmyResponse response = getApi().getBattle().loadArmyForProvince(
						AttackLauncher.this.getSessionKey(), isAlternate, attackType, provinceId).execute();
				return new RequestResult<>(SetArmyView.class.getCanonicalName(), response, args);
			}
		}.executeWithAction(new ViewRequest(SetArmyView.class.getCanonicalName(), args), false);
	}

	/**
	 * Sends a finished battle to processBattleResult and routes the report to
	 * BattleReportFragment. The turn count, duration, key, retreat and war flags are not sent to
	 * the server; they reach the report screen only through the result bundle.
	 */
	public void sendBattleResult(String battleKey, int battleDurationTurns, int battleDuration, boolean retreatBattle, Battle battle, boolean isInWar) {
		final Bundle args = new Bundle();
		args.putInt("battleDurationTurns", battleDurationTurns);
		args.putInt("battleDuration", battleDuration);
		args.putString("battleKey", battleKey);
		args.putBoolean("retreatBattle", retreatBattle);
		args.putBoolean("is_in_war", isInWar);
		// executeWithBundle is given null, so args reaches the screen only through the
		// RequestResult built inside fetchResponse.
		new AsyncRequest<BattleReportResponse>(callbacks) {
			@Override
			protected RequestResult<BattleReportResponse> fetchResponse(Bundle extras) throws IOException {
				BattleReportResponse response = getApi().getBattle().processBattleResult(AttackLauncher.this.getSessionKey(), battle).execute();
				return new RequestResult<>(BattleReportFragment.class.getCanonicalName(), response, args);
			}
		}.executeWithBundle(null, true);
	}

	/**
	 * Same bundle as sendBattleResult, but the report comes from the arena's endpoint.
	 */
	public void sendArenaBattleResult(String battleKey, int battleDurationTurns, int battleDuration, boolean retreatBattle, Battle battle, boolean isInWar) {
		final Bundle args = new Bundle();
		args.putInt("battleDurationTurns", battleDurationTurns);
		args.putInt("battleDuration", battleDuration);
		args.putString("battleKey", battleKey);
		args.putBoolean("retreatBattle", retreatBattle);
		args.putBoolean("is_in_war", isInWar);
		new AsyncRequest<BattleReportResponse>(callbacks) {
			@Override
			protected RequestResult<BattleReportResponse> fetchResponse(Bundle extras) throws IOException {
				BattleReportResponse response = getApi().getBraw().processBrawBattle(AttackLauncher.this.getSessionKey(), battle).execute();
				return new RequestResult<>(BattleReportFragment.class.getCanonicalName(), response, args);
			}
		}.executeWithBundle(null, true);
	}

	/**
	 * Loads the PvE map and preloads its tiles before the map screen gets the reply; the captured
	 * context is used only for that preload.
	 */
	public void loadPveMap(final Context context) {
		new AsyncRequest<PVEMapResponse>(callbacks) {
			@Override
			protected RequestResult<PVEMapResponse> fetchResponse(Bundle extras) throws IOException {
				PVEMapResponse response = getApi().getPve().loadPveMap(AttackLauncher.this.getSessionKey()).execute();
				// This runs after the response arrives and before the RequestResult is returned.
				// If the map type or the month count is null, intValue() throws
				// NullPointerException out of fetchResponse.
				PVEMap.preloadTiles(context, response.getMapType().intValue(), response.getMonths().intValue());
				return new RequestResult<>(PveMapFragment.class.getCanonicalName(), response, null);
			}
		}.executeWithBundle(null, false);
	}

	/**
	 * Asks the battle API for a fresh opponent. showOpponent and showOpponentFromMap fill the same
	 * PvpMatchUpView from other endpoints, but only this method starts with a ViewRequest.
	 */
	public void showOpponentList() {
		new AsyncRequest<OpponentResponse>(callbacks) {
			@Override
			protected RequestResult<OpponentResponse> fetchResponse(Bundle extras) throws IOException {
				OpponentResponse response = getApi().getBattle().findOpponent(AttackLauncher.this.getSessionKey()).execute();
				return new RequestResult<>(PvpMatchUpView.class.getCanonicalName(), response, null);
			}
		}.executeWithAction(new ViewRequest(PvpMatchUpView.class.getCanonicalName(), null), true);
	}

	public void showOpponent(final String opponentKey) {
		new AsyncRequest<OpponentResponse>(callbacks) {
			@Override
			protected RequestResult<OpponentResponse> fetchResponse(Bundle extras) throws IOException {
				// opponentKey is passed to findAnOtherOpponent as given, and the view receives no
				// extras.
				OpponentResponse response = getApi().getBattle().findAnOtherOpponent(AttackLauncher.this.getSessionKey(), opponentKey).execute();
				return new RequestResult<>(PvpMatchUpView.class.getCanonicalName(), response, null);
			}
		}.executeWithBundle(null, false);
	}

	public void showOpponentFromMap(final String opponentKey) {
		new AsyncRequest<OpponentResponse>(callbacks) {
			@Override
			protected RequestResult<OpponentResponse> fetchResponse(Bundle extras) throws IOException {
				// Same flow as showOpponent, but through the alliance API's findAnotherOpponent.
				OpponentResponse response = getApi().getAlliance().findAnotherOpponent(AttackLauncher.this.getSessionKey(), opponentKey).execute();
				return new RequestResult<>(PvpMatchUpView.class.getCanonicalName(), response, null);
			}
		}.executeWithBundle(null, false);
	}

	/**
	 * openEspionage and openSpyReport make the identical getEspionageResponse call and differ only
	 * in the target screen: EspionageView here, BarbarianAttackView below. The caller's extras
	 * reach the screen as the same object.
	 */
	public void openEspionage(final OpponentResponse opponentUserRequest, final String opponentKey, final int operationType, final Bundle extras) {
		new AsyncRequest<EspionageResponse>(callbacks){
			@Override
			protected RequestResult<EspionageResponse> fetchResponse(Bundle bundle) throws IOException {
				EspionageResponse espionageResponse = getApi().getBattle().getEspionageResponse(
						AttackLauncher.this.getSessionKey(), opponentKey, operationType, opponentUserRequest
				).execute();
				return new RequestResult<>(EspionageView.class.getCanonicalName(), espionageResponse, extras);
			}
		}.executeWithBundle(null, false);
	}

	public void openSpyReport(final OpponentResponse opponentUserRequest, final String opponentKey, final int operationType, final Bundle extras) {
		new AsyncRequest<EspionageResponse>(callbacks){
			@Override
			protected RequestResult<EspionageResponse> fetchResponse(Bundle bundle) throws IOException {
				EspionageResponse espionageResponse = getApi().getBattle().getEspionageResponse(
						AttackLauncher.this.getSessionKey(), opponentKey, operationType, opponentUserRequest
				).execute();
				// The only difference from openEspionage is this target class.
				return new RequestResult<>(BarbarianAttackView.class.getCanonicalName(), espionageResponse, extras);
			}
		}.executeWithBundle(null, false);
	}

	/**
	 * Requests the weather phase of a PvP attack on targetProvinceId owned by targetUserKey. As in
	 * attackOpponent, a given extras bundle gains is_in_war in place, and a null one is replaced.
	 */
	public void startWeatherBattle(final ArmyParam param, final String targetUserKey, final int targetProvinceId, boolean isInWar, Bundle extras) {
		if (extras == null) {
			extras = new Bundle();
		}
		extras.putBoolean("is_in_war", isInWar);
		// This final alias is needed because extras was reassigned. The request itself starts with
		// null, and only the result carries this bundle.
		final Bundle args = extras;
		new AsyncRequest<WeatherBattleResponse>(callbacks) {
			@Override
			protected RequestResult<WeatherBattleResponse> fetchResponse(Bundle extras) throws IOException {
				WeatherBattleResponse response = getApi().getBattle().getWeatherForPvp(
						AttackLauncher.this.getSessionKey(), targetProvinceId, targetUserKey, param
				).execute();
				return new RequestResult<>(WeatherBattleView.class.getCanonicalName(), response, args);
			}
		}.executeWithBundle(null, false);
	}

	/**
	 * PvE counterpart of startWeatherBattle: only the army parameters and the session key are
	 * sent, and the weather view gets null extras.
	 */
	public void startArmyBattle(final ArmyParam param) {
		new AsyncRequest<WeatherBattleResponse>(callbacks) {
			@Override
			protected RequestResult<WeatherBattleResponse> fetchResponse(Bundle extras) throws IOException {
				WeatherBattleResponse response = getApi().getBattle()
						.getWeatherForPve(AttackLauncher.this.getSessionKey(), param).execute();
				return new RequestResult<>(WeatherBattleView.class.getCanonicalName(), response, null);
			}
		}.executeWithBundle(null, false);
	}

	public void showWeatherBattle(final WeatherBattleResponse battle) {
		final Bundle extras = new Bundle();
		new AsyncRequest<WeatherBattleResponse>(callbacks) {
			@Override
			protected RequestResult<WeatherBattleResponse> fetchResponse(Bundle bundle) throws IOException {
				// getNextWeather takes the current battle state without a session key. The view
				// receives an empty bundle rather than null.
				WeatherBattleResponse response = getApi().getBattle().getNextWeather(battle).execute();
				return new RequestResult<>(WeatherBattleView.class.getCanonicalName(), response, extras);
			}
		}.executeWithBundle(null, false);
	}

	/**
	 * Launches the fight from a weather state. The AsyncRequest is raw because fetchResponse
	 * returns either a BattleResponse or the original WeatherBattleResponse.
	 */
	public void startBattle(final WeatherBattleResponse battle, boolean isInWar) {
		final Bundle args = new Bundle();
		args.putBoolean("is_in_war", isInWar);
		new AsyncRequest(callbacks) {
			@Override
			protected RequestResult<? extends GenericJson> fetchResponse(Bundle bundle) throws IOException {
				BattleResponse response = getApi().getBattle().attack(battle).execute();
				RequestResult<? extends GenericJson> requestResult;
				Integer status = response.getResult();
				// The null check runs first, so unboxing status for the == 0 test never meets
				// null. Example: a status of null or 0 goes to BattleFragment2 with the server
				// reply. A status of 3 stores 3 under the status key and sends the unchanged
				// battle back.
				if (status == null || status == 0) {
					// bundle is the parameter that fetchResponse receives, not args; args only
					// enters through executeWithBundle.
					requestResult = new RequestResult<>(BattleFragment2.class.getCanonicalName(), response, bundle);
				} else {
					// a non-zero status sends the player back to the weather view
					bundle.putInt("status", status);
					requestResult = new RequestResult<>(WeatherBattleView.class.getCanonicalName(), battle, bundle);
				}
				return requestResult;
			}
		}.executeWithBundle(args, true);
	}

	/**
	 * Resolves a PvE fight with attackPVE and shows the reply in BattleFragment2. The province id
	 * is copied from the weather state into the bundle before the request starts.
	 */
	public void showBattleResult(final WeatherBattleResponse battleResponse) {
		Bundle extras = new Bundle();
		extras.putInt("pvm_province_id", battleResponse.getProvinceId());
		new AsyncRequest<BattleResponse>(callbacks) {
			@Override
			protected RequestResult<BattleResponse> fetchResponse(Bundle bundle) throws IOException {
				BattleResponse response = getApi().getBattle().attackPVE(battleResponse).execute();
				return new RequestResult<>(BattleFragment2.class.getCanonicalName(), response, extras);
			}
		}.executeWithBundle(null, true);
	}

	/**
	 * Loads an alliance member's profile. newLoadProfile takes the player id first and the session
	 * key second.
	 */
	public void showAllianceMember(final String playerId, final Bundle extras) {
		new AsyncRequest<AllianceMemberResponse>(callbacks) {
			@Override
			protected RequestResult<AllianceMemberResponse> fetchResponse(Bundle extras) throws IOException {
				String sessionKey = AttackLauncher.this.getSessionKey();
				AllianceMemberResponse profileResponse = getApi().getVillage().newLoadProfile(playerId, sessionKey).execute();
				// Here extras is fetchResponse's own parameter, which shadows the method's extras.
				// The screen therefore gets the bundle passed to fetchResponse, not a direct
				// reference to the caller's object.
				return new RequestResult<>(AllianceMemberProfileView.class.getCanonicalName(), profileResponse, extras);
			}
		}.executeWithBundle(extras, false);
	}

	/**
	 * Fetches a siege opponent. startSiegeAttack receives key rather than getSessionKey(), and the
	 * is_in_war flag goes to both the ViewRequest and the result.
	 */
	public void showOpponentWar(final String key, final OpponentResponse userRequest, boolean isInWar) {
		final Bundle extras = new Bundle();
		extras.putBoolean("is_in_war", isInWar);
		new AsyncRequest<OpponentResponse>(callbacks) {
			@Override
			protected RequestResult<OpponentResponse> fetchResponse(Bundle bundle) throws IOException {
				OpponentResponse response = getApi().getBattle().startSiegeAttack(key, userRequest).execute();
				return new RequestResult<>(PvpMatchUpView.class.getCanonicalName(), response, extras);
			}
		}.executeWithAction(new ViewRequest(PvpMatchUpView.class.getCanonicalName(), extras), true);
	}

	/**
	 * Makes the same startSiegeAttack call as showOpponentWar, but routes the reply to
	 * PveMatchUpView with no extras.
	 */
	public void showPlayerProfile(final String key, final OpponentResponse userRequest) {
		new AsyncRequest<OpponentResponse>(callbacks) {
			@Override
			protected RequestResult<OpponentResponse> fetchResponse(Bundle extras) throws IOException {
				OpponentResponse profileResponse = getApi().getBattle().startSiegeAttack(key, userRequest).execute();
				return new RequestResult<>(PveMatchUpView.class.getCanonicalName(), profileResponse, null);
			}
		}.executeWithAction(new ViewRequest(PveMatchUpView.class.getCanonicalName(), null), true);
	}

	/**
	 * The caller's extras go to both the ViewRequest started now and the InitiateAttackView
	 * result; the server call uses only the session key.
	 */
	public void initiateAttack(final Bundle extras) {
		new AsyncRequest<InitiateAttackResponse>(callbacks) {
			@Override
			protected RequestResult<InitiateAttackResponse> fetchResponse(Bundle bundle) throws IOException {
				InitiateAttackResponse response = getApi().getBattle().initiateAttack(AttackLauncher.this.getSessionKey()).execute();
				return new RequestResult<>(InitiateAttackView.class.getCanonicalName(), response, extras);
			}
		}.executeWithAction(new ViewRequest(InitiateAttackView.class.getCanonicalName(), extras), false);
	}

	/**
	 * Lists war opponents from the alliance API. is_in_war is always true here, while
	 * showOpponentList sends no extras at all.
	 */
	public void showWarOpponents() {
		final Bundle extras = new Bundle();
		extras.putBoolean("is_in_war", true);
		new AsyncRequest<OpponentResponse>(callbacks) {
			@Override
			protected RequestResult<OpponentResponse> fetchResponse(Bundle bundle) throws IOException {
				OpponentResponse response = getApi().getAlliance().findOpponent(AttackLauncher.this.getSessionKey()).execute();
				return new RequestResult<>(PvpMatchUpView.class.getCanonicalName(), response, extras);
			}
		}.executeWithAction(new ViewRequest(PvpMatchUpView.class.getCanonicalName(), extras), true);
	}

	/**
	 * Spies on the opponent of an ongoing weather battle and returns to WeatherBattleFragment with
	 * the report.
	 */
	public void showSpyWeatherReport(final WeatherBattleResponse battleResponse, final int espionageType) {
		new AsyncRequest<EspionageResponse>(callbacks) {
			@Override
			protected RequestResult<EspionageResponse> fetchResponse(Bundle extras) throws IOException {
				// The opponent's key is read from the battle state. If getOpponentResponse()
				// returns null, the next line throws NullPointerException.
				OpponentResponse opponentRequest = battleResponse.getOpponentResponse();
				String opponentKey = opponentRequest.getAccountKeyString();
				EspionageResponse espionageResponse = getApi().getBattle().getEspionageResponse(
						AttackLauncher.this.getSessionKey(), opponentKey, espionageType, opponentRequest
				).execute();
				// The incoming bundle is ignored. A new one holds the weather state, wrapped
				// through JsonHolder.toJson, under weather_response, next to the espionage reply.
				Bundle newExtras = new Bundle();
				JsonHolder<WeatherBattleResponse> holder = new JsonHolder<>();
				holder.toJson(battleResponse);
				newExtras.putSerializable("weather_response", holder);
				return new RequestResult<>(WeatherBattleFragment.class.getCanonicalName(),
						espionageResponse, newExtras);
			}
		}.executeWithBundle(null, false);
	}

	/**
	 * Arena variant of startBattle: it uses the same attack endpoint but skips the status check,
	 * so every reply goes to BattleFragment2.
	 */
	public void startArenaBattle(final WeatherBattleResponse battleResponse) {
		new AsyncRequest<BattleResponse>(callbacks) {
			@Override
			protected RequestResult<BattleResponse> fetchResponse(Bundle extras) throws IOException {
				BattleResponse response = getApi().getBattle().attack(battleResponse).execute();
				// Reassigning the parameter drops whatever bundle fetchResponse received, so
				// arenaBattle set to true is the only extra that reaches the screen.
				extras = new Bundle();
				extras.putBoolean("arenaBattle", true);
				return new RequestResult<>(BattleFragment2.class.getCanonicalName(), response, extras);
			}
		}.executeWithBundle(null, true);
	}
}
