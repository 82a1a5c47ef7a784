/*
 * Drives the actions a player can take against a village in a province, each through an
 * AsyncRequest that sends the session key with the province and village ids to the PvE API. Each
 * action has a pair of methods: one takes the caller's extras, and an AndRefresh method builds a
 * new empty bundle. Both use executeWithAction with a ViewRequest naming the same view the result
 * is routed to. Some methods also raise PveMapFragment's update-pending flag right after starting
 * the request. The barbarian village methods use executeWithBundle with null instead.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.request.ViewRequest;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.android.seasons.view.province.BribeView;
import org.pelrirel.android.seasons.view.province.DecimateView;
import org.pelrirel.android.seasons.view.province.FoodAidView;
import org.pelrirel.android.seasons.view.province.HuntDownLeadersView;
import org.pelrirel.android.seasons.view.province.PillageView;
import org.pelrirel.android.seasons.view.province.ProvinceShowMercyView;
import org.pelrirel.android.seasons.view.province.ProvinceVillageView;
import org.pelrirel.api.seasons.model.BribeResponse;
import org.pelrirel.api.seasons.model.DecimateResponse;
import org.pelrirel.api.seasons.model.FoodAidResponse;
import org.pelrirel.api.seasons.model.HuntDownLeadersResponse;
import org.pelrirel.api.seasons.model.PVMVillageResponse;
import org.pelrirel.api.seasons.model.PillageResponse;
import org.pelrirel.api.seasons.model.ShowMercyResponse;

public class WarActions extends BaseRequestHandler {

	public void attackBarbarianVillage(final int provinceId, final int villageId,
			String imageCode) {
		final Bundle extras = new Bundle();
		// The image code reaches ProvinceVillageView only through these extras; the API call does
		// not use it.
		extras.putString("barbarian_img_village", imageCode);

		new AsyncRequest<PVMVillageResponse>(callbacks) {

			@Override
			protected RequestResult<PVMVillageResponse> fetchResponse(
					Bundle savedBundle) throws IOException {
				// The province id comes before the village id, matching the order of this method's
				// parameters.
				PVMVillageResponse model = getApi().getPve().pvmVillage(getSessionKey(), provinceId, villageId).execute();
				return new RequestResult<>(ProvinceVillageView.class
						.getCanonicalName(), model, extras);
			}
		}.executeWithBundle(null, false);
	}
	// --- Food aid
	public void sendFoodAid(final int provinceId, final int villageId,
			final Bundle extras) {
		// Each of these actions passes the caller's extras both to the ViewRequest and to the
		// result, so the caller owns that bundle and must not pass null if the view reads from it.
		new AsyncRequest<FoodAidResponse>(callbacks) {
			@Override
			protected RequestResult<FoodAidResponse> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				FoodAidResponse response = getApi().getPve().showFoodAid(
						getSessionKey(), provinceId, villageId).execute();
				return new RequestResult<>(FoodAidView.class
						.getCanonicalName(), response, extras);
			}
		}.executeWithAction(new ViewRequest(FoodAidView.class.getCanonicalName(), extras), false);
	}

	/**
	 * Calls giveFoodAid, while sendFoodAid above calls showFoodAid, and both route to FoodAidView.
	 */
	public void sendFoodAidAndRefresh(final int provinceId, final int villageId) {
		final Bundle extras = new Bundle();

		new AsyncRequest<FoodAidResponse>(callbacks) {
			@Override
			protected RequestResult<FoodAidResponse> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				FoodAidResponse response = getApi().getPve().giveFoodAid(
						getSessionKey(), provinceId, villageId).execute();
				return new RequestResult<>(FoodAidView.class
						.getCanonicalName(), response, extras);
			}
		}.executeWithAction(new ViewRequest(FoodAidView.class.getCanonicalName(), extras), false);
		// The flag is set as soon as the request starts, so it is already true even if the call
		// later fails.
		PveMapFragment.setUpdatePending(true);
	}
	
	// --- Ask for mercy
	public void sendMercy(final int provinceId, final int villageId,
			final Bundle extras) {
		new AsyncRequest<ShowMercyResponse>(callbacks) {
			@Override
			protected RequestResult<ShowMercyResponse> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				// The mercy endpoint is used in this variant, which takes caller extras, and it
				// also marks the map for update.
				ShowMercyResponse response = getApi().getPve().mercy(
						getSessionKey(), provinceId, villageId).execute();
				return new RequestResult<>(
						ProvinceShowMercyView.class.getCanonicalName(),
						response, extras);
			}
		}.executeWithAction(new ViewRequest(ProvinceShowMercyView.class.getCanonicalName(), extras), false);
		// Unlike the other methods that take caller extras, this one also flags the PvE map for
		// update.
		PveMapFragment.setUpdatePending(true);
	}

	public void sendMercyAndRefresh(final int provinceId, final int villageId) {
		final Bundle extras = new Bundle();

		new AsyncRequest<ShowMercyResponse>(callbacks) {
			@Override
			protected RequestResult<ShowMercyResponse> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				// The AndRefresh variant calls showMercy and does not set the update-pending flag.
				ShowMercyResponse response = getApi().getPve().showMercy(
						getSessionKey(), provinceId, villageId).execute();
				return new RequestResult<>(
						ProvinceShowMercyView.class.getCanonicalName(),
						response, extras);
			}
		}.executeWithAction(new ViewRequest(ProvinceShowMercyView.class.getCanonicalName(), extras), false);
	}

	// --- Pillage
	public void sendPillage(final int provinceId, final int villageId,
			final Bundle extras) {
		new AsyncRequest<PillageResponse>(callbacks) {
			@Override
			protected RequestResult<PillageResponse> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				PillageResponse response = getApi().getPve().showPillage(
						getSessionKey(), provinceId, villageId).execute();
				return new RequestResult<>(PillageView.class
						.getCanonicalName(), response, extras);
			}
		}.executeWithAction(new ViewRequest(PillageView.class.getCanonicalName(), extras), false);
	}

	public void sendPillageAndRefresh(final int provinceId, final int villageId) {
		final Bundle extras = new Bundle();

		new AsyncRequest<PillageResponse>(callbacks) {
			@Override
			protected RequestResult<PillageResponse> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				// In this pair, pillage runs here and showPillage in sendPillage; neither method
				// flags the map.
				PillageResponse response = getApi().getPve().pillage(
						getSessionKey(), provinceId, villageId).execute();
				return new RequestResult<>(PillageView.class
						.getCanonicalName(), response, extras);
			}
		}.executeWithAction(new ViewRequest(PillageView.class.getCanonicalName(), extras), false);
	}

	// --- Decimate
	public void sendDecimate(final int provinceId, final int villageId,
			final Bundle extras) {
		new AsyncRequest<DecimateResponse>(callbacks) {
			@Override
			protected RequestResult<DecimateResponse> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				DecimateResponse response = getApi().getPve().loadDecimate(
						getSessionKey(), provinceId, villageId).execute();
				return new RequestResult<>(DecimateView.class
						.getCanonicalName(), response, extras);
			}
		}.executeWithAction(new ViewRequest(DecimateView.class.getCanonicalName(), extras), false);
	}

	public void sendDecimateAndRefresh(final int provinceId, final int villageId) {
		final Bundle extras = new Bundle();

		new AsyncRequest<DecimateResponse>(callbacks) {
			@Override
			protected RequestResult<DecimateResponse> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				DecimateResponse response = getApi().getPve().doDecimate(
						getSessionKey(), provinceId, villageId).execute();
				return new RequestResult<>(DecimateView.class
						.getCanonicalName(), response, extras);
			}
		}.executeWithAction(new ViewRequest(DecimateView.class.getCanonicalName(), extras), false);
		// Among the AndRefresh methods, only the food aid and decimate ones set this flag.
		PveMapFragment.setUpdatePending(true);
	}

	// --- Hunt down leaders
	public void sendHuntDownLeaders(final int provinceId, final int villageId,
			final Bundle extras) {
		new AsyncRequest<HuntDownLeadersResponse>(callbacks) {
			@Override
			protected RequestResult<HuntDownLeadersResponse> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				HuntDownLeadersResponse response = getApi().getPve().loadHuntDownLeaders(
						getSessionKey(), provinceId, villageId).execute();
				return new RequestResult<>(HuntDownLeadersView.class
						.getCanonicalName(), response, extras);
			}
		}.executeWithAction(new ViewRequest(HuntDownLeadersView.class.getCanonicalName(), extras), false);
	}

	public void sendHuntDownLeadersAndRefresh(final int provinceId,
			final int villageId) {
		final Bundle extras = new Bundle();

		new AsyncRequest<HuntDownLeadersResponse>(callbacks) {
			@Override
			protected RequestResult<HuntDownLeadersResponse> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				// The result holds the huntDownLeaders response with an empty bundle, so the view
				// gets no caller data.
				HuntDownLeadersResponse response = getApi().getPve().huntDownLeaders(
						getSessionKey(), provinceId, villageId).execute();
				return new RequestResult<>(HuntDownLeadersView.class
						.getCanonicalName(), response, extras);
			}
		}.executeWithAction(new ViewRequest(HuntDownLeadersView.class.getCanonicalName(), extras), false);
	}

	// --- Bribe
	public void sendBribe(final int provinceId, final int villageId,
			final Bundle extras) {
		new AsyncRequest<BribeResponse>(callbacks) {
			@Override
			protected RequestResult<BribeResponse> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				BribeResponse response = getApi().getPve().loadBribeVillage(
						getSessionKey(), provinceId, villageId).execute();
				return new RequestResult<>(BribeView.class
						.getCanonicalName(), response, extras);
			}
		}.executeWithAction(new ViewRequest(BribeView.class.getCanonicalName(), extras), false);
	}

	public void sendBribeAndRefresh(final int provinceId, final int villageId) {
		final Bundle extras = new Bundle();

		new AsyncRequest<BribeResponse>(callbacks) {
			@Override
			protected RequestResult<BribeResponse> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				// bribeVillage is the acting call, while sendBribe calls loadBribeVillage, and
				// both show BribeView.
				BribeResponse response = getApi().getPve().bribeVillage(
						getSessionKey(), provinceId, villageId).execute();
				return new RequestResult<>(BribeView.class
						.getCanonicalName(), response, extras);
			}
		}.executeWithAction(new ViewRequest(BribeView.class.getCanonicalName(), extras), false);
	}

	// --- Attack Barbarian Village
	public void sendBarbarianAttack(final int villageId, final int provinceId,
			final int vulnerabilityChoice) {
		// The parameters arrive as village then province, but the API call below takes province
		// first, so callers must pass them in this method's order.
		new AsyncRequest<PVMVillageResponse>(callbacks) {
			@Override
			protected RequestResult<PVMVillageResponse> fetchResponse(
					Bundle savedInstanceState) throws IOException {
				// The vulnerability choice is forwarded unchanged, and the result goes to
				// ProvinceVillageView with null extras, so the image code set by
				// attackBarbarianVillage is not present here.
				PVMVillageResponse response = getApi().getPve().removeVillageCooldownWithDiamonds(
						getSessionKey(), provinceId, villageId,
						vulnerabilityChoice).execute();
				return new RequestResult<>(ProvinceVillageView.class
						.getCanonicalName(), response, null);
			}
		}.executeWithBundle(null, false);
	}
}
