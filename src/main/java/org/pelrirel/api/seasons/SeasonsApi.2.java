/*
 * Builds typed POST requests for a game service on top of the Google API JSON client, covering
 * residential, research, quest and PVE calls. Callers get a grouping object (ResidentialRequests,
 * ResearchRequests, QuestRequests or PveRequests) from a SeasonsApi instance and call one of its
 * factory methods. Each factory builds a request, which checks its required arguments for null and
 * binds itself to the enclosing client through SeasonsApi.this. The factory then passes the
 * request through initialize and returns it unexecuted, so the caller runs it. The client instance
 * is the only shared state: its builder settings and request initializer apply to every request
 * made from it.
 */
package org.pelrirel.api.seasons;

import java.io.IOException;

import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;

import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.ClinicResponse;
import org.pelrirel.api.seasons.model.MainQuestResponse;
import org.pelrirel.api.seasons.model.NeighbourhoodResponse;
import org.pelrirel.api.seasons.model.PVEMapResponse;
import org.pelrirel.api.seasons.model.ProvinceLegionResponseParams;
import org.pelrirel.api.seasons.model.ResearchBuildingResponse;
import org.pelrirel.api.seasons.model.ResourceDepotResponse;
import org.pelrirel.api.seasons.model.SchoolResponse;
import org.pelrirel.api.seasons.model.VaultResponse;

// Seasons API client; the nested classes build the requests for residential,
// research, quest, and PVE map calls.
public class SeasonsApi
		extends AbstractGoogleJsonClient {

	/**
	 * All transport, JSON parsing, root URL and initializer settings come from the builder. The
	 * client adds no state of its own, so the builder must be fully configured before this
	 * constructor runs.
	 */
	public SeasonsApi(AbstractGoogleJsonClient.Builder builder) {
		super(builder);
	}

	/**
	 * Every factory method below calls this right after it constructs a request, so any
	 * initializer the builder carried is applied before the caller sees the request.
	 */
	@Override
	protected void initialize(AbstractGoogleClientRequest<?> request) {
		try {
			// The parent method declares IOException and this override declares none, so the
			// checked failure has to be converted rather than passed on.
			super.initialize(request);
		} catch (IOException e) {
			// A failing initializer therefore surfaces as an IllegalStateException from the
			// factory call, with the original exception kept as the cause.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * This is an inner class, not a static one, so it exists only through a SeasonsApi object.
	 * That is what lets each nested request pass SeasonsApi.this as its client, for example
	 * api.new ResidentialRequests().loadClinic(a, c).
	 */
	public class ResidentialRequests {
		/**
		 * Sends POST to residential/allowImmigration with no body content (the null argument) and
		 * parses the JSON reply as NeighbourhoodResponse.
		 */
		public class AllowImmigrationRequest
				extends SeasonsApiRequest<NeighbourhoodResponse> {
			@Key
			private String accountKey;
			@Key
			private String neighbourhoodKey;

			/**
			 * The constructor is protected, so outside callers go through allowImmigration, which
			 * also runs initialize. A subclass that constructs one directly skips that step.
			 */
			protected AllowImmigrationRequest(String accountKey, String neighbourhoodKey) {
				super(SeasonsApi.this, "POST",
						"residential/allowImmigration", null,
						NeighbourhoodResponse.class);
				// checkNotNull throws NullPointerException with the given message. A missing key
				// therefore fails here at construction, before initialize runs and before any
				// network call.
				this.accountKey = Preconditions.checkNotNull(accountKey,
						"Required parameter accountKey must be specified.");
				this.neighbourhoodKey = Preconditions.checkNotNull(neighbourhoodKey,
						"Required parameter neighbourhoodKey must be specified.");
			}

			/**
			 * Only narrows the return type, so chained set calls keep the concrete request type;
			 * the inherited implementation stores the value.
			 */
			@Override
			public AllowImmigrationRequest set(String parameterName, Object value) {
				return (AllowImmigrationRequest) super.set(parameterName, value);
			}
		}

		/**
		 * Returns the request without sending it; the caller executes it to receive a
		 * NeighbourhoodResponse.
		 */
		public AllowImmigrationRequest allowImmigration(String accountKey,
														String neighbourhoodKey) {
			AllowImmigrationRequest request = new AllowImmigrationRequest(
					accountKey, neighbourhoodKey);
			// Must come after construction, because the request has to exist before the client's
			// initializer can be applied to it. Dropping this line would return a request without
			// those settings.
			SeasonsApi.this.initialize(request);
			return request;
		}

		/**
		 * Follows the same pattern as AllowImmigrationRequest, with clinicKey as the second
		 * required key and ClinicResponse as the reply type.
		 */
		public class LoadClinicRequest
				extends SeasonsApiRequest<ClinicResponse> {
			@Key
			private String accountKey;
			@Key
			private String clinicKey;

			protected LoadClinicRequest(String accountKey, String clinicKey) {
				super(SeasonsApi.this, "POST",
						"residential/loadClinic", null, ClinicResponse.class);
				this.accountKey = Preconditions.checkNotNull(accountKey,
						"Required parameter accountKey must be specified.");
				this.clinicKey = Preconditions.checkNotNull(clinicKey,
						"Required parameter clinicKey must be specified.");
			}

			@Override
			public LoadClinicRequest set(String parameterName, Object value) {
				return (LoadClinicRequest) super.set(parameterName, value);
			}
		}

		/**
		 * A null accountKey or clinicKey throws from the constructor on the line below, so
		 * initialize is never reached for a rejected request.
		 */
		public LoadClinicRequest loadClinic(String accountKey, String clinicKey) {
			LoadClinicRequest request = new LoadClinicRequest(accountKey,
					clinicKey);
			SeasonsApi.this.initialize(request);
			return request;
		}

		/**
		 * Shares both keys and the NeighbourhoodResponse reply type with the immigration requests;
		 * only the path residential/loadNeighbourhood sets it apart.
		 */
		public class LoadNeighbourhoodRequest
				extends SeasonsApiRequest<NeighbourhoodResponse> {
			@Key
			private String accountKey;
			@Key
			private String neighbourhoodKey;

			protected LoadNeighbourhoodRequest(String accountKey, String neighbourhoodKey) {
				super(SeasonsApi.this, "POST",
						"residential/loadNeighbourhood", null,
						NeighbourhoodResponse.class);
				this.accountKey = Preconditions.checkNotNull(accountKey,
						"Required parameter accountKey must be specified.");
				this.neighbourhoodKey = Preconditions.checkNotNull(neighbourhoodKey,
						"Required parameter neighbourhoodKey must be specified.");
			}

			@Override
			public LoadNeighbourhoodRequest set(String parameterName, Object value) {
				return (LoadNeighbourhoodRequest) super.set(parameterName, value);
			}
		}

		public LoadNeighbourhoodRequest loadNeighbourhood(String accountKey,
														  String neighbourhoodKey) {
			LoadNeighbourhoodRequest request = new LoadNeighbourhoodRequest(
					accountKey, neighbourhoodKey);
			SeasonsApi.this.initialize(request);
			return request;
		}

		/**
		 * The only residential request with a single key: just accountKey is required and carried.
		 */
		public class LoadResourceDepotRequest
				extends SeasonsApiRequest<ResourceDepotResponse> {

			@Key
			private String accountKey;

			protected LoadResourceDepotRequest(String accountKey) {
				super(SeasonsApi.this, "POST",
						"residential/loadResorceDepot", null, ResourceDepotResponse.class);

				this.accountKey = Preconditions.checkNotNull(accountKey,
						"Required parameter accountKey must be specified.");
			}

			@Override
			public LoadResourceDepotRequest set(String parameterName, Object value) {
				return (LoadResourceDepotRequest) super.set(parameterName, value);
			}
		}

		/**
		 * Takes one argument, and a null accountKey throws NullPointerException before initialize
		 * is reached.
		 */
		public LoadResourceDepotRequest loadResourceDepot(String accountKey) {
			LoadResourceDepotRequest request = new LoadResourceDepotRequest(accountKey);
			SeasonsApi.this.initialize(request);
			return request;
		}

		/**
		 * Requires accountKey and schoolKey, posts to residential/loadSchool and parses
		 * SchoolResponse.
		 */
		public class LoadSchoolRequest
				extends SeasonsApiRequest<SchoolResponse> {
			@Key
			private String accountKey;
			@Key
			private String schoolKey;

			protected LoadSchoolRequest(String accountKey, String schoolKey) {
				super(SeasonsApi.this, "POST", "residential/loadSchool", null,
						SchoolResponse.class);

				this.accountKey = Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
				this.schoolKey = Preconditions.checkNotNull(schoolKey, "Required parameter schoolKey must be specified.");
			}

			@Override
			public LoadSchoolRequest set(String parameterName, Object value) {
				return (LoadSchoolRequest) super.set(parameterName, value);
			}

		}

		/**
		 * Same construct, initialize, return order as the other residential factories.
		 */
		public LoadSchoolRequest loadSchool(String accountKey, String schoolKey) {
			LoadSchoolRequest request = new LoadSchoolRequest(accountKey, schoolKey);
			SeasonsApi.this.initialize(request);
			return request;
		}

		/**
		 * Requires accountKey and vaultKey, posts to residential/loadVault and parses
		 * VaultResponse.
		 */
		public class LoadVaultRequest
				extends SeasonsApiRequest<VaultResponse> {
			@Key
			private String accountKey;
			@Key
			private String vaultKey;

			protected LoadVaultRequest(String accountKey, String vaultKey) {
				super(SeasonsApi.this, "POST", "residential/loadVault", null,
						VaultResponse.class);

				this.accountKey = Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
				this.vaultKey = Preconditions.checkNotNull(vaultKey, "Required parameter vaultKey must be specified.");
			}

			@Override
			public LoadVaultRequest set(String parameterName, Object value) {
				return (LoadVaultRequest) super.set(parameterName, value);
			}

		}

		public LoadVaultRequest loadVault(String accountKey, String vaultKey) {
			LoadVaultRequest request = new LoadVaultRequest(accountKey, vaultKey);
			SeasonsApi.this.initialize(request);
			return request;
		}

		/**
		 * Has the same two keys and reply type as AllowImmigrationRequest. The two differ only in
		 * class and in the path they post to.
		 */
		public class StopImmigrationRequest
				extends SeasonsApiRequest<NeighbourhoodResponse> {
			@Key
			private String accountKey;
			@Key
			private String neighbourhoodKey;

			protected StopImmigrationRequest(String accountKey, String neighbourhoodKey) {
				super(SeasonsApi.this, "POST",
						"residential/stopImmigration", null,
						NeighbourhoodResponse.class);

				this.accountKey = Preconditions.checkNotNull(accountKey,
						"Required parameter accountKey must be specified.");
				this.neighbourhoodKey = Preconditions.checkNotNull(neighbourhoodKey,
						"Required parameter neighbourhoodKey must be specified.");
			}

			@Override
			public StopImmigrationRequest set(String parameterName, Object value) {
				return (StopImmigrationRequest) super.set(parameterName, value);
			}

		}

		/**
		 * The argument order is accountKey then neighbourhoodKey. Swapping the two strings would
		 * still compile but send each value under the other key's name.
		 */
		public StopImmigrationRequest stopImmigration(String accountKey,
													  String neighbourhoodKey) {
			StopImmigrationRequest request = new StopImmigrationRequest(
					accountKey, neighbourhoodKey);
			SeasonsApi.this.initialize(request);
			return request;
		}

		/**
		 * Carries three required values. isFeeding is a boxed Boolean, so both true and false pass
		 * its null check and only null is rejected.
		 */
		public class ToggleFeedingRequest
				extends SeasonsApiRequest<NeighbourhoodResponse> {
			@Key
			private String accountKey;
			@Key
			private Boolean isFeeding;
			@Key
			private String neighbourhoodKey;

			protected ToggleFeedingRequest(String accountKey, Boolean isFeeding, String neighbourhoodKey) {
				// The path, residential/toggleFeedingTheUnemployed, matches the factory method's
				// name rather than the shorter class name.
				super(SeasonsApi.this, "POST", "residential/toggleFeedingTheUnemployed",
						null, NeighbourhoodResponse.class);
				this.accountKey = Preconditions.checkNotNull(accountKey,
						"Required parameter accountKey must be specified.");
				this.isFeeding = Preconditions.checkNotNull(isFeeding,
						"Required parameter isFeeding must be specified.");
				this.neighbourhoodKey = Preconditions.checkNotNull(neighbourhoodKey,
						"Required parameter neighbourhoodKey must be specified.");
			}

			@Override
			public ToggleFeedingRequest set(String parameterName, Object value) {
				return (ToggleFeedingRequest) super.set(parameterName, value);
			}

		}

		/**
		 * The argument order accountKey, isFeeding, neighbourhoodKey must match the constructor.
		 * The two strings sit at either end, so mixing them up still compiles.
		 */
		public ToggleFeedingRequest toggleFeedingTheUnemployed(String accountKey, Boolean isFeeding, String neighbourhoodKey) {
			ToggleFeedingRequest request = new ToggleFeedingRequest(accountKey, isFeeding, neighbourhoodKey);
			SeasonsApi.this.initialize(request);
			return request;
		}

	}

	/**
	 * Groups three research requests that take identical arguments and all parse
	 * ResearchBuildingResponse; only their paths differ.
	 */
	public class ResearchRequests {

		/**
		 * Requires accountKey, researchBuildingKey and researchKey. The null checks run in that
		 * order, so when several values are null the exception message names the first one
		 * checked.
		 */
		public class StartResearchRequest
				extends SeasonsApiRequest<ResearchBuildingResponse> {

			@Key
			private String accountKey;
			@Key
			private String researchBuildingKey;
			@Key
			private String researchKey;

			protected StartResearchRequest(String accountKey, String researchBuildingKey, String researchKey) {
				super(SeasonsApi.this, "POST", "research/startResearch", null,
						ResearchBuildingResponse.class);

				this.accountKey = Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
				this.researchBuildingKey = Preconditions.checkNotNull(researchBuildingKey,
						"Required parameter researchBuildingKey must be specified.");
				this.researchKey = Preconditions.checkNotNull(researchKey, "Required parameter researchKey must be specified.");
			}

			@Override
			public StartResearchRequest set(String parameterName, Object value) {
				return (StartResearchRequest) super.set(parameterName, value);
			}
		}

		/**
		 * Passes its three strings to the constructor in the order received, so callers must keep
		 * building key before research key.
		 */
		public StartResearchRequest startResearch(String accountKey, String researchBuildingKey, String researchKey) {
			StartResearchRequest request = new StartResearchRequest(accountKey, researchBuildingKey, researchKey);
			SeasonsApi.this.initialize(request);
			return request;
		}

		/**
		 * Has the same fields and reply type as StartResearchRequest but posts to
		 * research/instantFinishResearch.
		 */
		public class InstantFinishResearchRequest
				extends SeasonsApiRequest<ResearchBuildingResponse> {

			@Key
			private String accountKey;
			@Key
			private String researchBuildingKey;
			@Key
			private String researchKey;

			protected InstantFinishResearchRequest(String accountKey, String researchBuildingKey, String researchKey) {
				super(SeasonsApi.this, "POST", "research/instantFinishResearch",
						null, ResearchBuildingResponse.class);

				this.accountKey = Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
				this.researchBuildingKey = Preconditions.checkNotNull(researchBuildingKey,
						"Required parameter researchBuildingKey must be specified.");
				this.researchKey = Preconditions.checkNotNull(researchKey, "Required parameter researchKey must be specified.");
			}

			@Override
			public InstantFinishResearchRequest set(String parameterName, Object value) {
				return (InstantFinishResearchRequest) super.set(parameterName, value);
			}
		}

		/**
		 * Returns the request unexecuted, like every factory in this client.
		 */
		public InstantFinishResearchRequest instantFinishResearch(String accountKey, String researchBuildingKey, String researchKey) {
			InstantFinishResearchRequest request = new InstantFinishResearchRequest(accountKey, researchBuildingKey, researchKey);
			SeasonsApi.this.initialize(request);
			return request;
		}

		/**
		 * Has the same fields and reply type again and posts to research/cancelResearch.
		 */
		public class CancelResearchRequest
				extends SeasonsApiRequest<ResearchBuildingResponse> {

			@Key
			private String accountKey;
			@Key
			private String researchBuildingKey;
			@Key
			private String researchKey;

			protected CancelResearchRequest(String accountKey, String researchBuildingKey, String researchKey) {
				super(SeasonsApi.this, "POST", "research/cancelResearch",
						null, ResearchBuildingResponse.class);

				this.accountKey = Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
				this.researchBuildingKey = Preconditions.checkNotNull(researchBuildingKey,
						"Required parameter researchBuildingKey must be specified.");
				this.researchKey = Preconditions.checkNotNull(researchKey, "Required parameter researchKey must be specified.");
			}

			@Override
			public CancelResearchRequest set(String parameterName, Object value) {
				return (CancelResearchRequest) super.set(parameterName, value);
			}
		}

		/**
		 * All three research factories share this body shape, so a change to one usually applies
		 * to all three.
		 */
		public CancelResearchRequest cancelResearch(String accountKey, String researchBuildingKey, String researchKey) {
			CancelResearchRequest request = new CancelResearchRequest(accountKey, researchBuildingKey, researchKey);
			SeasonsApi.this.initialize(request);
			return request;
		}

	}

	/**
	 * Quest requests name their account field accountKeyString rather than accountKey. That is the
	 * data key they carry and the name a caller must pass to set.
	 */
	public class QuestRequests {
		public class OpenNewQuestRequest
				extends SeasonsApiRequest<MainQuestResponse> {
			@Key
			private String accountKeyString;

			protected OpenNewQuestRequest(String accountKeyString) {
				// Unlike the other groups, quest paths are dot-separated names; the string is
				// passed unchanged as the URI template.
				super(SeasonsApi.this, "POST", "quests.openNewQuest", null,
						MainQuestResponse.class);
				this.accountKeyString = Preconditions.checkNotNull(accountKeyString,
						"Required parameter accountKeyString must be specified.");
			}

			@Override
			public OpenNewQuestRequest set(String parameterName, Object value) {
				return (OpenNewQuestRequest) super.set(parameterName, value);
			}
		}

		/**
		 * Needs only the account key; the reply parses as MainQuestResponse.
		 */
		public OpenNewQuestRequest openNewQuest(String accountKeyString) {
			OpenNewQuestRequest request = new OpenNewQuestRequest(
					accountKeyString);
			SeasonsApi.this.initialize(request);
			return request;
		}

		/**
		 * Takes a boxed Integer questId. Zero or a negative id passes here, because the only
		 * client-side check is against null.
		 */
		public class CollectNewQuestRequest
				extends SeasonsApiRequest<ApiResponseBoolean> {
			@Key
			private String accountKeyString;
			@Key
			private Integer questId;

			protected CollectNewQuestRequest(String accountKeyString,
											 Integer questId) {
				// The reply parses as ApiResponseBoolean rather than as a quest model.
				super(SeasonsApi.this, "POST", "quests.collectNewQuest", null,
						ApiResponseBoolean.class);
				this.accountKeyString = Preconditions.checkNotNull(accountKeyString,
						"Required parameter accountKeyString must be specified.");
				this.questId = Preconditions.checkNotNull(questId,
						"Required parameter questId must be specified.");
			}

			@Override
			public CollectNewQuestRequest set(String parameterName, Object value) {
				return (CollectNewQuestRequest) super.set(parameterName, value);
			}
		}

		/**
		 * A null questId throws NullPointerException from the constructor, just as a null account
		 * key does.
		 */
		public CollectNewQuestRequest collectNewQuest(String accountKeyString,
													  Integer questId) {
			CollectNewQuestRequest request = new CollectNewQuestRequest(
					accountKeyString, questId);
			SeasonsApi.this.initialize(request);
			return request;
		}

		/**
		 * Needs only the account key, like OpenNewQuestRequest, but parses ApiResponseBoolean.
		 */
		public class CollectAllNewQuestsRequest
				extends SeasonsApiRequest<ApiResponseBoolean> {
			@Key
			private String accountKeyString;

			protected CollectAllNewQuestsRequest(String accountKeyString) {
				super(SeasonsApi.this, "POST", "quests.collectAllNewQuests",
						null, ApiResponseBoolean.class);
				this.accountKeyString = Preconditions.checkNotNull(accountKeyString,
						"Required parameter accountKeyString must be specified.");
			}

			@Override
			public CollectAllNewQuestsRequest set(String parameterName, Object value) {
				return (CollectAllNewQuestsRequest) super.set(parameterName, value);
			}
		}

		/**
		 * Same construct, initialize, return order as the other quest factories.
		 */
		public CollectAllNewQuestsRequest collectAllNewQuests(String accountKeyString) {
			CollectAllNewQuestsRequest request = new CollectAllNewQuestsRequest(
					accountKeyString);
			SeasonsApi.this.initialize(request);
			return request;
		}
	}

	/**
	 * Each factory here builds its request, runs initialize, and returns it, passing its arguments
	 * to the request constructor in the order received.
	 */
	public class PveRequests {
		/**
		 * provinceLegionFlagged and provinceLegions take the same three arguments but build
		 * different request types.
		 */
		public ProvinceLegionRequest provinceLegionFlagged(String accountKey, Boolean flagged,
														   ProvinceLegionResponseParams params) {
			ProvinceLegionRequest request = new ProvinceLegionRequest(accountKey,
					flagged, params);
			SeasonsApi.this.initialize(request);
			return request;
		}

		/**
		 * The third argument is forwarded as is; what value means is decided by the request it
		 * builds.
		 */
		public LoadPvmVillageFullRequest loadPvmVillageFull(String accountKey, Integer villageId,
										  Integer value) {
			LoadPvmVillageFullRequest request = new LoadPvmVillageFullRequest(accountKey, villageId, value);
			SeasonsApi.this.initialize(request);
			return request;
		}

		public ProvinceLegionsRequest provinceLegions(String accountKey, Boolean flagged, ProvinceLegionResponseParams params) {
			ProvinceLegionsRequest request = new ProvinceLegionsRequest(accountKey, flagged, params);
			SeasonsApi.this.initialize(request);
			return request;
		}

		/**
		 * Takes accountKey, provinceId and value; provinceEstates and provinceFortunes share this
		 * argument shape.
		 */
		public ProvinceUnitsCountRequest provinceUnitsCount(String accountKey,
											  Integer provinceId, Integer value) {
			ProvinceUnitsCountRequest request = new ProvinceUnitsCountRequest(accountKey, provinceId, value);
			SeasonsApi.this.initialize(request);
			return request;
		}

		/**
		 * Takes only accountKey and provinceId; provinceTroops, provinceSupplies, provinceRevenue
		 * and provinceLevies share this shape.
		 */
		public ProvinceMilitiaRequest provinceMilitia(String accountKey,
										   Integer provinceId) {
			ProvinceMilitiaRequest request = new ProvinceMilitiaRequest(accountKey, provinceId);
			SeasonsApi.this.initialize(request);
			return request;
		}

		public ProvinceTroopsRequest provinceTroops(String accountKey,
										  Integer provinceId) {
			ProvinceTroopsRequest request = new ProvinceTroopsRequest(accountKey, provinceId);
			SeasonsApi.this.initialize(request);
			return request;
		}

		public ProvinceSuppliesRequest provinceSupplies(String accountKey,
											Integer provinceId) {
			ProvinceSuppliesRequest request = new ProvinceSuppliesRequest(accountKey, provinceId);
			SeasonsApi.this.initialize(request);
			return request;
		}

		public ProvinceEstatesRequest provinceEstates(String accountKey,
										   Integer provinceId, Integer value) {
			ProvinceEstatesRequest request = new ProvinceEstatesRequest(accountKey, provinceId, value);
			SeasonsApi.this.initialize(request);
			return request;
		}

		public ProvinceFortunesRequest provinceFortunes(String accountKey,
											Integer provinceId, Integer value) {
			ProvinceFortunesRequest request = new ProvinceFortunesRequest(accountKey, provinceId, value);
			SeasonsApi.this.initialize(request);
			return request;
		}

		public ProvinceRevenueRequest provinceRevenue(String accountKey,
											Integer provinceId) {
			ProvinceRevenueRequest request = new ProvinceRevenueRequest(accountKey, provinceId);
			SeasonsApi.this.initialize(request);
			return request;
		}

		/**
		 * The only request class declared inside this group. It needs just the account key, posts
		 * to pve/instantMaxProvinces and parses PVEMapResponse.
		 */
		public class InstantMaxProvincesRequest
				extends SeasonsApiRequest<PVEMapResponse> {
			@Key
			private String accountKeyString;

			protected InstantMaxProvincesRequest(String accountKeyString) {
				super(SeasonsApi.this, "POST", "pve/instantMaxProvinces",
						null, PVEMapResponse.class);
				this.accountKeyString = Preconditions.checkNotNull(accountKeyString,
						"Required parameter accountKeyString must be specified.");
			}

			@Override
			public InstantMaxProvincesRequest set(String parameterName, Object value) {
				return (InstantMaxProvincesRequest) super.set(parameterName, value);
			}
		}

		/**
		 * A null accountKeyString throws from the constructor before initialize runs.
		 */
		public InstantMaxProvincesRequest instantMaxProvinces(String accountKeyString) {
			InstantMaxProvincesRequest request = new InstantMaxProvincesRequest(
					accountKeyString);
			SeasonsApi.this.initialize(request);
			return request;
		}

		public ProvinceLeviesRequest provinceLevies(String accountKey,
											  Integer provinceId) {
			ProvinceLeviesRequest request = new ProvinceLeviesRequest(accountKey, provinceId);
			SeasonsApi.this.initialize(request);
			return request;
		}

		/**
		 * Grants, reserves and stores each take accountKey, provinceId and value in that order,
		 * and pass them through unchanged.
		 */
		public ProvinceGrantsRequest provinceGrants(String accountKey,
											  Integer provinceId, Integer value) {
			ProvinceGrantsRequest request = new ProvinceGrantsRequest(accountKey, provinceId,
					value);
			SeasonsApi.this.initialize(request);
			return request;
		}

		public ProvinceReservesRequest provinceReserves(String accountKey,
												Integer provinceId, Integer value) {
			ProvinceReservesRequest request = new ProvinceReservesRequest(accountKey, provinceId,
					value);
			SeasonsApi.this.initialize(request);
			return request;
		}

		public ProvinceStoresRequest provinceStores(String accountKey,
											  Integer provinceId, Integer value) {
			ProvinceStoresRequest request = new ProvinceStoresRequest(accountKey, provinceId,
					value);
			SeasonsApi.this.initialize(request);
			return request;
		}
	}
}
