/*
 * Sends province-level game requests to the server and routes each reply to the screen that
 * displays it. Every method except showProvinceStatus creates an anonymous AsyncRequest on the
 * inherited callbacks. Its fetchResponse calls one getPve() or getBattle() endpoint with the
 * session key and the caller's ids, then wraps the typed response in a RequestResult tagged with a
 * view class's canonical name. Most methods start the request with executeWithAction and a
 * ViewRequest naming the same view, while loadOutpost, loadArmyOverview and loadOutpostDetails use
 * executeWithBundle with a null Bundle instead. colonize, expandVillage and payTaxes also set
 * PveMapFragment's update-pending flag, and showProvinceStatus hands a locally built Bundle
 * straight to callbacks.onSuccess.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.request.ViewRequest;
import org.pelrirel.android.seasons.view.battle.PveMatchUpView;
import org.pelrirel.android.seasons.view.outpost.ArmyPresentFragment;
import org.pelrirel.android.seasons.view.outpost.ChooseArmyFragment;
import org.pelrirel.android.seasons.view.outpost.ColonisationFragment;
import org.pelrirel.android.seasons.view.outpost.DispatchLegionsView;
import org.pelrirel.android.seasons.view.outpost.DonationView;
import org.pelrirel.android.seasons.view.outpost.ExpansionView;
import org.pelrirel.android.seasons.view.outpost.InfiltrationView;
import org.pelrirel.android.seasons.view.outpost.MartialLawView;
import org.pelrirel.android.seasons.view.outpost.PropagandaView;
import org.pelrirel.android.seasons.view.outpost.ProvinceGoalsView;
import org.pelrirel.android.seasons.view.outpost.ProvinceOutpostFragment;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.android.seasons.view.outpost.TaxationView;
import org.pelrirel.api.seasons.model.ColonizationResponse;
import org.pelrirel.api.seasons.model.ExpandVillageResponse;
import org.pelrirel.api.seasons.model.MartialLawResponse;
import org.pelrirel.api.seasons.model.OpponentResponse;
import org.pelrirel.api.seasons.model.PropagandaResponse;
import org.pelrirel.api.seasons.model.ProvinceArmyResponse;
import org.pelrirel.api.seasons.model.ProvinceLegionResponseParams;
import org.pelrirel.api.seasons.model.ProvinceOutpostResponse;
import org.pelrirel.api.seasons.model.ProvinceTaxesResponse;
import org.pelrirel.api.seasons.model.RequestLegionsResponse;

/**
 * Takes callbacks, getApi() and getSessionKey() from BaseRequestHandler and declares no fields of
 * its own, so each call starts an independent request that shares nothing with earlier ones.
 */
public class ProvinceActions extends BaseRequestHandler {

	/**
	 * Parameters are final so the anonymous AsyncRequest can capture them, and fetchResponse
	 * builds the call from the captured provinceId alone.
	 */
	public void loadLegions(final int provinceId) {
		new AsyncRequest<RequestLegionsResponse>(callbacks) {

			@Override
			protected RequestResult<RequestLegionsResponse> fetchResponse(
					Bundle input) throws IOException {
				// Nothing here catches the IOException that fetchResponse declares, so a failed
				// execute() leaves the method through it and AsyncRequest receives the failure.
				RequestLegionsResponse response = getApi().getPve()
						.showDispatchArmy(getSessionKey(), provinceId).execute();
				// The result is tagged with DispatchLegionsView's canonical name, the same string
				// given to the ViewRequest below, so the request and its result name one view.
				return new RequestResult<>(
						DispatchLegionsView.class.getCanonicalName(), response, null);
			}

		}.executeWithAction(
				new ViewRequest(DispatchLegionsView.class.getCanonicalName(),
						null), false);
	}

	/**
	 * confirmed and legionParams are forwarded unchanged to dispatchArmy, and the reply goes to
	 * DispatchLegionsView, the same view that loadLegions feeds.
	 */
	public void sendLegionOrder(final ProvinceLegionResponseParams legionParams,final boolean confirmed) {
		// One empty Bundle instance is shared: the ViewRequest and the RequestResult both hold
		// this same object, whereas the other server calls here pass null.
		final Bundle bundle = new Bundle();
		new AsyncRequest<RequestLegionsResponse>(callbacks) {

			@Override
			protected RequestResult<RequestLegionsResponse> fetchResponse(
					Bundle input) throws IOException {
				RequestLegionsResponse response = getApi().getPve()
						.dispatchArmy(getSessionKey(), confirmed, legionParams).execute();
				return new RequestResult<>(
						DispatchLegionsView.class.getCanonicalName(), response, bundle);
			}

		}.executeWithAction(
				new ViewRequest(DispatchLegionsView.class.getCanonicalName(),
						bundle), false);
	}
	
	/**
	 * Follows the loadLegions pattern but calls showBackupArmy and tags the result for
	 * ChooseArmyFragment.
	 */
	public void loadLegionDetails(final int provinceId) {
		new AsyncRequest<RequestLegionsResponse>(callbacks) {

			@Override
			protected RequestResult<RequestLegionsResponse> fetchResponse(
					Bundle input) throws IOException {
				RequestLegionsResponse response = getApi().getPve()
						.showBackupArmy(getSessionKey(), provinceId).execute();
				return new RequestResult<>(
						ChooseArmyFragment.class.getCanonicalName(), response, null);
			}

		}.executeWithAction(
				new ViewRequest(ChooseArmyFragment.class.getCanonicalName(),
						null), false);
	}

	/**
	 * Posts legionParams with the confirmed flag to backupArmy and tags the reply for
	 * ChooseArmyFragment, as loadLegionDetails does, with a null bundle in both the request and
	 * the result.
	 */
	public void sendLegionDetails(final ProvinceLegionResponseParams legionParams, final boolean confirmed) {
		new AsyncRequest<RequestLegionsResponse>(callbacks) {

			@Override
			protected RequestResult<RequestLegionsResponse> fetchResponse(
					Bundle input) throws IOException {
				RequestLegionsResponse response = getApi().getPve()
						.backupArmy(getSessionKey(), confirmed, legionParams).execute();
				return new RequestResult<>(
						ChooseArmyFragment.class.getCanonicalName(), response, null);
			}

		}.executeWithAction(
				new ViewRequest(ChooseArmyFragment.class.getCanonicalName(),
						null), false);
	}
	
	/**
	 * Fetches colonization data for provinceId and tags it for ColonisationFragment, the same view
	 * that colonize reports to.
	 */
	public void loadColonization(final int provinceId){
		new AsyncRequest<ColonizationResponse>(callbacks){

			@Override
			protected RequestResult<ColonizationResponse> fetchResponse(
					Bundle input) throws IOException {
				ColonizationResponse response = getApi().getPve().provinceColonization(getSessionKey(), provinceId).execute();
				return new RequestResult<>(ColonisationFragment.class.getCanonicalName(), response, null);
			}
			
		}.executeWithAction(new ViewRequest(ColonisationFragment.class.getCanonicalName(), null), false);
	}
	
	/**
	 * population goes straight to sendForColonization with no range check here, so zero or
	 * negative values reach the server as given.
	 */
	public void colonize(final int provinceId, final int population){
		new AsyncRequest<ColonizationResponse>(callbacks){

			@Override
			protected RequestResult<ColonizationResponse> fetchResponse(
					Bundle input) throws IOException {
				ColonizationResponse response = getApi().getPve().sendForColonization(getSessionKey(), provinceId, population).execute();
				return new RequestResult<>(ColonisationFragment.class.getCanonicalName(), response, null);
			}
			
		}.executeWithAction(new ViewRequest(ColonisationFragment.class.getCanonicalName(), null), false);
		// Set here in the calling method rather than inside fetchResponse, so it does not depend
		// on the content of the server reply.
		PveMapFragment.setUpdatePending(true);
	}
	
	/**
	 * Reads expansion data through showExpandVillage and tags it for ExpansionView, which
	 * expandVillage also targets.
	 */
	public void loadExpandVillage(final int provinceId){
		new AsyncRequest<ExpandVillageResponse>(callbacks){

			@Override
			protected RequestResult<ExpandVillageResponse> fetchResponse(
					Bundle input) throws IOException {
				ExpandVillageResponse response = getApi().getPve().showExpandVillage(getSessionKey(), provinceId).execute();
				return new RequestResult<>(ExpansionView.class.getCanonicalName(), response, null);
			}
			
		}.executeWithAction(new ViewRequest(ExpansionView.class.getCanonicalName(), null), false);
	}
	
	/**
	 * Sends the expansion order for provinceId and shows the returned ExpandVillageResponse in
	 * ExpansionView.
	 */
	public void expandVillage(final int provinceId){
		new AsyncRequest<ExpandVillageResponse>(callbacks){

			@Override
			protected RequestResult<ExpandVillageResponse> fetchResponse(
					Bundle input) throws IOException {
				ExpandVillageResponse response = getApi().getPve().expandVillage(getSessionKey(), provinceId).execute();
				return new RequestResult<>(ExpansionView.class.getCanonicalName(), response, null);
			}
			
		}.executeWithAction(new ViewRequest(ExpansionView.class.getCanonicalName(), null), false);
		// Only colonize, expandVillage and payTaxes set this flag; every other method in this
		// class leaves it untouched.
		PveMapFragment.setUpdatePending(true);
	}
	
	/**
	 * Calls showPropaganda and routes the PropagandaResponse to PropagandaView.
	 */
	public void loadPropaganda(final int provinceId){
		new AsyncRequest<PropagandaResponse>(callbacks){

			@Override
			protected RequestResult<PropagandaResponse> fetchResponse(
					Bundle input) throws IOException {
				PropagandaResponse response = getApi().getPve().showPropaganda(getSessionKey(), provinceId).execute();
				return new RequestResult<>(PropagandaView.class.getCanonicalName(), response, null);
			}
			
		}.executeWithAction(new ViewRequest(PropagandaView.class.getCanonicalName(), null), false);
	}
	
	/**
	 * Calls the startPropaganda endpoint and routes its reply to the same PropagandaView as
	 * loadPropaganda, so both arrive under one view name.
	 */
	public void loadPropagandaStatus(final int provinceId){
		new AsyncRequest<PropagandaResponse>(callbacks){

			@Override
			protected RequestResult<PropagandaResponse> fetchResponse(
					Bundle input) throws IOException {
				PropagandaResponse response = getApi().getPve().startPropaganda(getSessionKey(), provinceId).execute();
				return new RequestResult<>(PropagandaView.class.getCanonicalName(), response, null);
			}
			
		}.executeWithAction(new ViewRequest(PropagandaView.class.getCanonicalName(), null), false);
	}
	
	/**
	 * Calls showTaxation and tags the ProvinceTaxesResponse for TaxationView.
	 */
	public void loadProvinceTaxes(final int provinceId){
		new AsyncRequest<ProvinceTaxesResponse>(callbacks){

			@Override
			protected RequestResult<ProvinceTaxesResponse> fetchResponse(
					Bundle input) throws IOException {
				ProvinceTaxesResponse response = getApi().getPve().showTaxation(getSessionKey(), provinceId).execute();
				return new RequestResult<>(TaxationView.class.getCanonicalName(), response, null);
			}
			
		}.executeWithAction(new ViewRequest(TaxationView.class.getCanonicalName(), null), false);
	}
	
	/**
	 * Calls the tax endpoint and delivers its ProvinceTaxesResponse to TaxationView, like
	 * loadProvinceTaxes.
	 */
	public void loadTaxRates(final int provinceId){
		new AsyncRequest<ProvinceTaxesResponse>(callbacks){

			@Override
			protected RequestResult<ProvinceTaxesResponse> fetchResponse(
					Bundle input) throws IOException {
				ProvinceTaxesResponse response = getApi().getPve().tax(getSessionKey(), provinceId).execute();
				return new RequestResult<>(TaxationView.class.getCanonicalName(), response, null);
			}
			
		}.executeWithAction(new ViewRequest(TaxationView.class.getCanonicalName(), null), false);
	}
	
	/**
	 * Calls showDonation, and although the response type is ProvinceTaxesResponse, the result is
	 * tagged for DonationView rather than TaxationView.
	 */
	public void loadTaxHistory(final int provinceId){
		new AsyncRequest<ProvinceTaxesResponse>(callbacks){

			@Override
			protected RequestResult<ProvinceTaxesResponse> fetchResponse(
					Bundle input) throws IOException {
				ProvinceTaxesResponse response = getApi().getPve().showDonation(getSessionKey(), provinceId).execute();
				return new RequestResult<>(DonationView.class.getCanonicalName(), response, null);
			}
			
		}.executeWithAction(new ViewRequest(DonationView.class.getCanonicalName(), null), false);
	}
	
	/**
	 * Calls donate and tags the reply for DonationView, the view loadTaxHistory also fills.
	 */
	public void payTaxes(final int provinceId){
		new AsyncRequest<ProvinceTaxesResponse>(callbacks){

			@Override
			protected RequestResult<ProvinceTaxesResponse> fetchResponse(
					Bundle input) throws IOException {
				ProvinceTaxesResponse response = getApi().getPve().donate(getSessionKey(), provinceId).execute();
				return new RequestResult<>(DonationView.class.getCanonicalName(), response, null);
			}
			
		}.executeWithAction(new ViewRequest(DonationView.class.getCanonicalName(), null), false);
		// The map is flagged for refresh right after the request is handed off, mirroring colonize
		// and expandVillage.
		PveMapFragment.setUpdatePending(true);
	}
	
	/**
	 * Calls showMartialLaw and delivers the MartialLawResponse to MartialLawView.
	 */
	public void loadMartialLaw(final int provinceId){
		new AsyncRequest<MartialLawResponse>(callbacks){

			@Override
			protected RequestResult<MartialLawResponse> fetchResponse(
					Bundle input) throws IOException {
				MartialLawResponse response = getApi().getPve().showMartialLaw(getSessionKey(), provinceId).execute();
				return new RequestResult<>(MartialLawView.class.getCanonicalName(), response, null);
			}
			
		}.executeWithAction(new ViewRequest(MartialLawView.class.getCanonicalName(), null), false);
	}
	
	/**
	 * Calls startMartialLaw, and its reply goes to MartialLawView like loadMartialLaw.
	 */
	public void loadMartialLawStatus(final int provinceId){
		new AsyncRequest<MartialLawResponse>(callbacks){

			@Override
			protected RequestResult<MartialLawResponse> fetchResponse(
					Bundle input) throws IOException {
				MartialLawResponse response = getApi().getPve().startMartialLaw(getSessionKey(), provinceId).execute();
				return new RequestResult<>(MartialLawView.class.getCanonicalName(), response, null);
			}
			
		}.executeWithAction(new ViewRequest(MartialLawView.class.getCanonicalName(), null), false);
	}
	
	/**
	 * Calls stopMartialLaw, and its reply also goes to MartialLawView, so the show, start and stop
	 * calls all share one view tag.
	 */
	public void loadMartialLawDetails(final int provinceId){
		new AsyncRequest<MartialLawResponse>(callbacks){

			@Override
			protected RequestResult<MartialLawResponse> fetchResponse(
					Bundle input) throws IOException {
				MartialLawResponse response = getApi().getPve().stopMartialLaw(getSessionKey(), provinceId).execute();
				return new RequestResult<>(MartialLawView.class.getCanonicalName(), response, null);
			}
			
		}.executeWithAction(new ViewRequest(MartialLawView.class.getCanonicalName(), null), false);
	}
	
	/**
	 * Calls showInfiltrate, which returns a MartialLawResponse, but tags the result for
	 * InfiltrationView rather than MartialLawView.
	 */
	public void loadMartialLawUnits(final int provinceId){
		new AsyncRequest<MartialLawResponse>(callbacks){

			@Override
			protected RequestResult<MartialLawResponse> fetchResponse(
					Bundle input) throws IOException {
				MartialLawResponse response = getApi().getPve().showInfiltrate(getSessionKey(), provinceId).execute();
				return new RequestResult<>(InfiltrationView.class.getCanonicalName(), response, null);
			}
			
		}.executeWithAction(new ViewRequest(InfiltrationView.class.getCanonicalName(), null), false);
	}
	
	/**
	 * Calls provinceArmy and shows the ProvinceArmyResponse in ArmyPresentFragment through
	 * executeWithAction.
	 */
	public void loadProvinceArmy(final int provinceId){
		new AsyncRequest<ProvinceArmyResponse>(callbacks){

			@Override
			protected RequestResult<ProvinceArmyResponse> fetchResponse(
					Bundle input) throws IOException {
				ProvinceArmyResponse response = getApi().getPve().provinceArmy(getSessionKey(), provinceId).execute();
				return new RequestResult<>(ArmyPresentFragment.class.getCanonicalName(), response, null);
			}
			
		}.executeWithAction(new ViewRequest(ArmyPresentFragment.class.getCanonicalName(), null), false);
	}
	
	/**
	 * Calls infiltrate and, like loadMartialLawUnits, sends a MartialLawResponse to
	 * InfiltrationView.
	 */
	public void loadArmyDetails(final int provinceId){
		new AsyncRequest<MartialLawResponse>(callbacks){

			@Override
			protected RequestResult<MartialLawResponse> fetchResponse(
					Bundle input) throws IOException {
				MartialLawResponse response = getApi().getPve().infiltrate(getSessionKey(), provinceId).execute();
				return new RequestResult<>(InfiltrationView.class.getCanonicalName(), response, null);
			}
			
		}.executeWithAction(new ViewRequest(InfiltrationView.class.getCanonicalName(), null), false);
	}
	
	/**
	 * The only method using getBattle() instead of getPve(), and its parameter order differs from
	 * the endpoint's.
	 */
	public void loadOpponent(final int targetProvinceId, final int legionId, final int originProvinceId){
		new AsyncRequest<OpponentResponse>(callbacks){

			@Override
			protected RequestResult<OpponentResponse> fetchResponse(
					Bundle input) throws IOException {
				// Arguments are reordered to target, origin, legion; for example, loadOpponent(12,
				// 3, 7) calls showPVEOpponent(key, 12, 7, 3), so swapping parameters here silently
				// changes which province or legion is sent.
				OpponentResponse response = getApi().getBattle().showPVEOpponent(getSessionKey(), targetProvinceId, originProvinceId, legionId).execute();
				return new RequestResult<>(PveMatchUpView.class.getCanonicalName(), response, null);
			}
			
		}.executeWithAction(new ViewRequest(PveMatchUpView.class.getCanonicalName(), null), false);
	}
	
	/**
	 * Passes no ViewRequest: executeWithBundle gets a null Bundle, and only the RequestResult
	 * names ProvinceOutpostFragment.
	 */
	public void loadOutpost(final int provinceId){
		new AsyncRequest<ProvinceOutpostResponse>(callbacks){

			@Override
			protected RequestResult<ProvinceOutpostResponse> fetchResponse(
					Bundle input) throws IOException {
				// The reply is tagged for ProvinceOutpostFragment, the same tag loadOutpostDetails
				// uses.
				ProvinceOutpostResponse response = getApi().getPve().provinceOutpost(getSessionKey(), provinceId).execute();
				return new RequestResult<>(ProvinceOutpostFragment.class.getCanonicalName(), response, null);
			}
			
		}.executeWithBundle((Bundle)null, false);
	}
	
	/**
	 * Calls instantTravelArmyPresent and, unlike loadProvinceArmy, starts it with
	 * executeWithBundle, although both results are tagged for ArmyPresentFragment.
	 */
	public void loadArmyOverview(final int provinceId){
		new AsyncRequest<ProvinceArmyResponse>(callbacks){

			@Override
			protected RequestResult<ProvinceArmyResponse> fetchResponse(
					Bundle input) throws IOException {
				ProvinceArmyResponse response = getApi().getPve().instantTravelArmyPresent(getSessionKey(), provinceId).execute();
				return new RequestResult<>(ArmyPresentFragment.class.getCanonicalName(), response, null);
			}
			
		}.executeWithBundle((Bundle)null, false);
	}
	
	/**
	 * Calls removeCooldownWithDiamonds and shows the refreshed outpost in ProvinceOutpostFragment.
	 */
	public void loadOutpostDetails(final int provinceId, final int selectedProvinceId){
		new AsyncRequest<ProvinceOutpostResponse>(callbacks){

			@Override
			protected RequestResult<ProvinceOutpostResponse> fetchResponse(
					Bundle input) throws IOException {
				// The ids are passed in reverse of this method's parameter order; for example,
				// loadOutpostDetails(5, 9) calls removeCooldownWithDiamonds(key, 9, 5).
				ProvinceOutpostResponse response = getApi().getPve().removeCooldownWithDiamonds(getSessionKey(), selectedProvinceId, provinceId).execute();
				return new RequestResult<>(ProvinceOutpostFragment.class.getCanonicalName(), response, null);
			}
			
		}.executeWithBundle((Bundle)null, false);
	}
	
	/**
	 * Delivers locally built province status data to the callbacks without a server request.
	 */
	public void showProvinceStatus(int provinceStatus, String provinceStatusName, String goalsHelpText, String eventsHelpText) {
		// Any reader of this bundle must use these exact four keys; the values are stored as
		// given, including null strings.
		Bundle bundle = new Bundle();
		bundle.putInt("province_status", provinceStatus);
		bundle.putString("province_status_long_name", provinceStatusName);
		bundle.putString("province_goals_help", goalsHelpText);
		bundle.putString("province_events_help", eventsHelpText);
		// onSuccess is called directly on the calling thread with a null response, so
		// ProvinceGoalsView's data comes only from the bundle.
		callbacks.onSuccess(new RequestResult<>(ProvinceGoalsView.class.
				getCanonicalName(), null, bundle));
	}
}
