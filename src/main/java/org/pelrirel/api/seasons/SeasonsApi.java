package org.pelrirel.api.seasons;
import org.pelrirel.api.seasons.model.AllianceSearchResponse;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.BuildingResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.SearchResponse;
import org.pelrirel.api.seasons.model.TradingPostResponse;
import org.pelrirel.api.seasons.model.TutorialResponse;
import org.pelrirel.api.seasons.model.AchievementsResponse;
import org.pelrirel.api.seasons.model.AllianceDonation;
import org.pelrirel.api.seasons.model.AllianceElectionResponse;
import org.pelrirel.api.seasons.model.AllianceMemberResponse;
import org.pelrirel.api.seasons.model.AllianceNotificationMessagesResponse;
import org.pelrirel.api.seasons.model.AllianceResearchesResponse;
import org.pelrirel.api.seasons.model.AllianceResponse;
import org.pelrirel.api.seasons.model.AllianceWarsReportResponse;
import org.pelrirel.api.seasons.model.AlliancesCanWarResponse;
import org.pelrirel.api.seasons.model.ArmoryResponse;
import org.pelrirel.api.seasons.model.ArmyParam;
import org.pelrirel.api.seasons.model.ArmyResponse;
import org.pelrirel.api.seasons.model.AvatarsResponse;
import org.pelrirel.api.seasons.model.BanResponse;
import org.pelrirel.api.seasons.model.BaseResponse;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.BattleReplay;
import org.pelrirel.api.seasons.model.BattleReplayResponse;
import org.pelrirel.api.seasons.model.BattleReportResponse;
import org.pelrirel.api.seasons.model.BattleResponse;
import org.pelrirel.api.seasons.model.BonusRewardResponse;
import org.pelrirel.api.seasons.model.BrawOpponentResponseCollection;
import org.pelrirel.api.seasons.model.BrawResponse;
import org.pelrirel.api.seasons.model.BrawStatisticResponse;
import org.pelrirel.api.seasons.model.BreweryResponse;
import org.pelrirel.api.seasons.model.BribeResponse;
import org.pelrirel.api.seasons.model.BuildersGuildResponse;
import org.pelrirel.api.seasons.model.BuildingList;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.CattleFarmResponse;
import org.pelrirel.api.seasons.model.ChangeNameResponse;
import org.pelrirel.api.seasons.model.ClinicResponse;
import org.pelrirel.api.seasons.model.ColonizationResponse;
import org.pelrirel.api.seasons.model.CommandCenterResponse;
import org.pelrirel.api.seasons.model.CustomLoginResponse;
import org.pelrirel.api.seasons.model.DailyQuestsResponse;
import org.pelrirel.api.seasons.model.DailyRewardResponse;
import org.pelrirel.api.seasons.model.DecimateResponse;
import org.pelrirel.api.seasons.model.EndTurnCompletedResponse;
import org.pelrirel.api.seasons.model.EndTurnReportResponse;
import org.pelrirel.api.seasons.model.EndTurnResponse;
import org.pelrirel.api.seasons.model.EspionageResponse;
import org.pelrirel.api.seasons.model.EventResponse;
import org.pelrirel.api.seasons.model.ExpandVillageResponse;
import org.pelrirel.api.seasons.model.FarmResponse;
import org.pelrirel.api.seasons.model.FirebaseChatResponse;
import org.pelrirel.api.seasons.model.FirebaseConversationResponse;
import org.pelrirel.api.seasons.model.FirebaseProfileResponse;
import org.pelrirel.api.seasons.model.FoodAidResponse;
import org.pelrirel.api.seasons.model.FortificationResponse;
import org.pelrirel.api.seasons.model.GranaryResponse;
import org.pelrirel.api.seasons.model.GuildHallParam;
import org.pelrirel.api.seasons.model.GuildHallResponse;
import org.pelrirel.api.seasons.model.HuntDownLeadersResponse;
import org.pelrirel.api.seasons.model.HuntersLodgeResponse;
import org.pelrirel.api.seasons.model.IndustryBuildingResponse;
import org.pelrirel.api.seasons.model.InitiateAttackResponse;
import org.pelrirel.api.seasons.model.ItemsResponse;
import org.pelrirel.api.seasons.model.LeaderboardItemsResponse;
import org.pelrirel.api.seasons.model.MainQuestResponse;
import org.pelrirel.api.seasons.model.MartialLawResponse;
import org.pelrirel.api.seasons.model.MercenaryBuildingResponse;
import org.pelrirel.api.seasons.model.MilitaryBoostResponse;
import org.pelrirel.api.seasons.model.MilitaryBuildingResponse;
import org.pelrirel.api.seasons.model.MilitaryMessageResponse;
import org.pelrirel.api.seasons.model.NeighbourhoodResponse;
import org.pelrirel.api.seasons.model.OnlineActivityResponse;
import org.pelrirel.api.seasons.model.OpponentResponse;
import org.pelrirel.api.seasons.model.PVEMapResponse;
import org.pelrirel.api.seasons.model.PVEStatisticsResponse;
import org.pelrirel.api.seasons.model.PVMVillageResponse;
import org.pelrirel.api.seasons.model.PiggyBankResponse;
import org.pelrirel.api.seasons.model.PillageResponse;
import org.pelrirel.api.seasons.model.PremiumResponse;
import org.pelrirel.api.seasons.model.PropagandaResponse;
import org.pelrirel.api.seasons.model.ProvinceArmyResponse;
import org.pelrirel.api.seasons.model.ProvinceLegionResponseParams;
import org.pelrirel.api.seasons.model.ProvinceOutpostResponse;
import org.pelrirel.api.seasons.model.ProvinceTaxesResponse;
import org.pelrirel.api.seasons.model.PurchaseOffersResponse;
import org.pelrirel.api.seasons.model.RateResponse;
import org.pelrirel.api.seasons.model.RequestLegionsResponse;
import org.pelrirel.api.seasons.model.ResearchBuildingResponse;
import org.pelrirel.api.seasons.model.ResearchProgress;
import org.pelrirel.api.seasons.model.ResourceDepotResponse;
import org.pelrirel.api.seasons.model.SchoolResponse;
import org.pelrirel.api.seasons.model.ScoutsOutpostResponse;
import org.pelrirel.api.seasons.model.ShowMercyResponse;
import org.pelrirel.api.seasons.model.SinglePackageResponse;
import org.pelrirel.api.seasons.model.SmithResponse;
import org.pelrirel.api.seasons.model.SystemMessage;
import org.pelrirel.api.seasons.model.SystemMessagesResponse;
import org.pelrirel.api.seasons.model.TempleResponse;
import org.pelrirel.api.seasons.model.TownHallResponse;
import org.pelrirel.api.seasons.model.TownSquareResponse;
import org.pelrirel.api.seasons.model.TribuneMessagesResponse;
import org.pelrirel.api.seasons.model.UnreadMessagesCountResponse;
import org.pelrirel.api.seasons.model.VaultResponse;
import org.pelrirel.api.seasons.model.WeatherBattleResponse;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;

/**
 * Client for the seasons server API.
 * <p>
 * Client for the Seasons service, built on the Google API client library. Each nested request
 * class names one POST endpoint and its response model type. Callers set options on a request and
 * then execute it.
 * </p>
 * <p>
 * Client for the seasons service. Each request type is an inner class, so it can only be built
 * from a SeasonsApi instance, and it binds to that instance through SeasonsApi.this.
 * </p>
 * <p>
 * Client for the Seasons service. Each nested request class holds one endpoint's parameters and
 * the response type it parses the reply into.
 * </p>
 */
public class SeasonsApi extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient {


    static {
        // Runs once when the class loads. The condition holds for a 1.x library at minor 15 or
        // higher and for any later major version, so 1.14 fails. The current version string
        // fills the %s in the message.
        com.google.api.client.util.Preconditions.checkState(
                com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION > 1
                || (com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION == 1 && com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION >= 15),
                "You are currently running with version %s of google-api-client. "
                + "You need at least version 1.15 of google-api-client to run version "
                + "1.22.0 of the Example Seasons API library.",
                com.google.api.client.googleapis.GoogleUtils.VERSION);
    }

    /** Root URL of the service. */
    public static final String DEFAULT_ROOT_URL = "https://backend.example/_ah/api/";

    /** Service path of the service. */
    public static final String DEFAULT_SERVICE_PATH = "seasons/v1.0.1/";

    /**
     * Package-private, so instances come from Builder.build(), which passes itself in.
     */
    SeasonsApi(Builder builder) {
        super(builder);
    }

    /**
     * Every factory method below routes its new request through this hook before returning it. It
     * only forwards for now, so setup added here applies to every request the client builds.
     */
    @Override
    protected void initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest<?> httpClientRequest)
            throws java.io.IOException {
        super.initialize(httpClientRequest);
    }

    /**
     * Each accessor returns a fresh, stateless collection object bound to this client. Callers may
     * keep it or call the accessor again.
     */
    public AccountRequests getAccount() {
      return new AccountRequests();
    }

    public AdminRequests getAdmin() {
      return new AdminRequests();
    }

    public AdministrationFactory getAdministration() {
      return new AdministrationFactory();
    }

    public AgricultureFactory getAgriculture() {
      return new AgricultureFactory();
    }

    public AlertCalls getAlert() {
      return new AlertCalls();
    }

    public AllianceCalls getAlliance() {
      return new AllianceCalls();
    }

    public AnimalFarmService getAnimalFarm() {
      return new AnimalFarmService();
    }

    public BattleRequests getBattle() {
      return new BattleRequests();
    }

    public BrawRequests getBraw() {
      return new BrawRequests();
    }

    public CheatRequests getCheat() {
      return new CheatRequests();
    }

    public EventRequests getEvent() {
      return new EventRequests();
    }

    public FortificationRequests getFortification() {
      return new FortificationRequests();
    }

    public HuntingRequests getHunting() {
      return new HuntingRequests();
    }

    public IndustryRequests getIndustry() {
      return new IndustryRequests();
    }

    public LeaderboardRequests getLeaderboard() {
      return new LeaderboardRequests();
    }

    public MessageActions getMessage() {
      return new MessageActions();
    }

    public MilitaryActions getMilitary() {
      return new MilitaryActions();
    }

    public PveRequests getPve() {
      return new PveRequests();
    }

    public QuestRequests getQuest() {
      return new QuestRequests();
    }

    public ResearchRequests getResearch() {
      return new ResearchRequests();
    }

    public ResidentialRequests getResidential() {
      return new ResidentialRequests();
    }

    public SearchApi getSearch() {
      return new SearchApi();
    }

    public TradingPostApi getTradingPost() {
      return new TradingPostApi();
    }

    public TutorialApi getTutorial() {
      return new TutorialApi();
    }

    public VillageApi getVillage() {
      return new VillageApi();
    }

    public WeaponsmithRequests getWeapons() {
      return new WeaponsmithRequests();
    }


  
  /**
   * Builder for {@link SeasonsApi}.
   */
  public static final class Builder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

    public Builder(com.google.api.client.http.HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
                   com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
      // The root URL and service path start at the class defaults. The caller's initializer is
      // passed through unchanged.
      super(
          transport,
          jsonFactory,
          DEFAULT_ROOT_URL,
          DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
    }

    /** Builds a new instance of {@link SeasonsApi}. */
    @Override
    public SeasonsApi build() {
      // Every build returns a new client. The builder can be changed and reused afterwards.
      return new SeasonsApi(this);
    }

    public Builder withRootUrl(String rootUrl) {
        // The cast relies on the super setter returning this same builder. If it returned another
        // object, the cast would throw ClassCastException.
        return (Builder) super.setRootUrl(rootUrl);
    }

    public Builder withServicePath(String servicePath) {
        return (Builder) super.setServicePath(servicePath);
    }

    public Builder withApplicationName(String applicationName) {
        return (Builder) super.setApplicationName(applicationName);
    }

    public Builder withRequestInitializer(com.google.api.client.googleapis.services.GoogleClientRequestInitializer googleClientRequestInitializer) {
        return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
    }

  }


	/**
	 * Groups the village endpoints. The request constructors here are protected, so they are
	 * reached from this class or subclasses rather than from outside the package.
	 */
	public class VillageApi {

    /**
     * Takes a worker count on top of the building and construction arguments. All four are
     * positional.
     */
    public ChangeProfileInfoRequest newChangeProfileInfo(String accountKeyString, String description, String flagType, Integer sex) throws java.io.IOException {
      ChangeProfileInfoRequest result = new ChangeProfileInfoRequest(accountKeyString, description, flagType, sex);
      SeasonsApi.this.initialize(result);
      return result;
    }
		
		/**
		 * Updates profile details for the account given by accountKeyString. All four values are
		 * mandatory and answered with a boolean result.
		 */
		public class ChangeProfileInfoRequest extends SeasonsRequest<ApiResponseBoolean> {
			
			@com.google.api.client.util.Key
			private String accountKeyString;
			@com.google.api.client.util.Key
			private String description;
			@com.google.api.client.util.Key
			private String flagType;
			@com.google.api.client.util.Key
			private Integer sex;
			
			protected ChangeProfileInfoRequest(String accountKeyString, String description, String flagType, Integer sex) {
				// Content is null, so the @Key fields below travel as URL query parameters rather
				// than a JSON body. A renamed field changes the parameter name the server
				// receives.
				super(SeasonsApi.this, "POST", "village/changeProfileInfo", null, ApiResponseBoolean.class);
				// checkNotNull throws NullPointerException with the given message, so a missing
				// argument fails here, before any HTTP call is made. Empty strings pass.
				this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
				this.description = com.google.api.client.util.Preconditions.checkNotNull(description, "Required parameter description must be specified.");
				this.flagType = com.google.api.client.util.Preconditions.checkNotNull(flagType, "Required parameter flagType must be specified.");
				this.sex = com.google.api.client.util.Preconditions.checkNotNull(sex, "Required parameter sex must be specified.");
			}
			
			public ChangeProfileInfoRequest withParameter(String k, Object v) {
				return (ChangeProfileInfoRequest) super.setParameter(k, v);
			}
		}

    public ChangeBuildingRequest newChangeBuilding(String accountKey, String buildingKey, String targetBuildingKey) throws java.io.IOException {
      ChangeBuildingRequest result = new ChangeBuildingRequest(accountKey, buildingKey, targetBuildingKey);
      SeasonsApi.this.initialize(result);
      return result;
    }
		
		/**
		 * Posts to village/change with the building to change and the building key it should
		 * become. All three keys are required, and the result comes back as a BuildingResponse.
		 */
		public class ChangeBuildingRequest extends SeasonsRequest<BuildingResponse> {
			
			@com.google.api.client.util.Key
			private String accountKey;
			@com.google.api.client.util.Key
			private String buildingKey;
			@com.google.api.client.util.Key
			private String targetBuildingKey;
			
			protected ChangeBuildingRequest(String accountKey, String buildingKey, String targetBuildingKey) {
				super(SeasonsApi.this, "POST", "village/change", null, BuildingResponse.class);
				this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
				this.buildingKey = com.google.api.client.util.Preconditions.checkNotNull(buildingKey, "Required parameter buildingKey must be specified.");
				this.targetBuildingKey = com.google.api.client.util.Preconditions.checkNotNull(targetBuildingKey, "Required parameter targetBuildingKey must be specified.");
			}
			
			public ChangeBuildingRequest withParameter(String k, Object v) {
				return (ChangeBuildingRequest) super.setParameter(k, v);
			}
		}

    public CancelBuildingRequest newCancelBuilding(String accountKey, String buildingKey, String buildingType) throws java.io.IOException {
      CancelBuildingRequest result = new CancelBuildingRequest(accountKey, buildingKey, buildingType);
      SeasonsApi.this.initialize(result);
      return result;
    }
		
		/**
		 * Cancels work on a building. It takes both the building key and its type string, and
		 * returns only a boolean result.
		 */
		public class CancelBuildingRequest extends SeasonsRequest<ApiResponseBoolean> {
			
			@com.google.api.client.util.Key
			private String accountKey;
			@com.google.api.client.util.Key
			private String buildingKey;
			@com.google.api.client.util.Key
			private String buildingType;
			
			protected CancelBuildingRequest(String accountKey, String buildingKey, String buildingType) {
				super(SeasonsApi.this, "POST", "village/cancel", null, ApiResponseBoolean.class);
				this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
				this.buildingKey = com.google.api.client.util.Preconditions.checkNotNull(buildingKey, "Required parameter buildingKey must be specified.");
				this.buildingType = com.google.api.client.util.Preconditions.checkNotNull(buildingType, "Required parameter buildingType must be specified.");
			}
			
			public CancelBuildingRequest withParameter(String k, Object v) {
				return (CancelBuildingRequest) super.setParameter(k, v);
			}
		}

    public BuildRequest newBuild(String accountKey, String buildingTemplateKey, String slotKey) throws java.io.IOException {
      BuildRequest result = new BuildRequest(accountKey, buildingTemplateKey, slotKey);
      SeasonsApi.this.initialize(result);
      return result;
    }
		
		/**
		 * Places a new building from a template into a slot. It returns the resulting
		 * BuildingResponse.
		 */
		public class BuildRequest extends SeasonsRequest<BuildingResponse> {
			
			@com.google.api.client.util.Key
			private String accountKey;
			@com.google.api.client.util.Key
			private String buildingTemplateKey;
			@com.google.api.client.util.Key
			private String slotKey;
			
			protected BuildRequest(String accountKey, String buildingTemplateKey, String slotKey) {
				super(SeasonsApi.this, "POST", "village/build", null, BuildingResponse.class);
				this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
				this.buildingTemplateKey = com.google.api.client.util.Preconditions.checkNotNull(buildingTemplateKey, "Required parameter buildingTemplateKey must be specified.");
				this.slotKey = com.google.api.client.util.Preconditions.checkNotNull(slotKey, "Required parameter slotKey must be specified.");
			}
			
			public BuildRequest withParameter(String k, Object v) {
				return (BuildRequest) super.setParameter(k, v);
			}
		}

    public AllocateWorkersRequest newAllocateWorkers(String accountKey, String buildingType) throws java.io.IOException {
      AllocateWorkersRequest result = new AllocateWorkersRequest(accountKey, buildingType);
      SeasonsApi.this.initialize(result);
      return result;
    }
		
		/**
		 * Returns the whole GameStateResponse rather than a building result, because worker
		 * allocation is reported through the full game state.
		 */
		public class AllocateWorkersRequest extends SeasonsRequest<GameStateResponse> {
			
			@com.google.api.client.util.Key
			private String accountKey;
			@com.google.api.client.util.Key
			private String buildingType;
			
			protected AllocateWorkersRequest(String accountKey, String buildingType) {
				super(SeasonsApi.this, "POST", "village/allocateWorkers", null, GameStateResponse.class);
				this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
				this.buildingType = com.google.api.client.util.Preconditions.checkNotNull(buildingType, "Required parameter buildingType must be specified.");
			}
			
			public AllocateWorkersRequest withParameter(String k, Object v) {
				return (AllocateWorkersRequest) super.setParameter(k, v);
			}
		}

    /**
     * The factory name omits "Camelot", but it creates UnlockCamelotAchievement.
     */
    public UnlockCamelotAchievement newUnlockAchievement(String accountKey) throws java.io.IOException {
      UnlockCamelotAchievement result = new UnlockCamelotAchievement(accountKey);
      SeasonsApi.this.initialize(result);
      return result;
    }

    public class UnlockCamelotAchievement extends org.pelrirel.api.seasons.SeasonsRequest<Void> {

      private static final String REST_PATH = "village/unlockCamelotAchievement";

      protected UnlockCamelotAchievement(String accountKey) {
        // The response type is Void, so a successful call gives no body to read.
        super(SeasonsApi.this, "POST", REST_PATH, null, Void.class);
        this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      public UnlockCamelotAchievement withParameter(String parameterName, Object value) {
        return (UnlockCamelotAchievement) super.set(parameterName, value);
      }

      @com.google.api.client.util.Key
      private String accountKey;

    }

    public InstantFinish newInstantFinish(String accountKey, String buildingKey) throws java.io.IOException {
      InstantFinish result = new InstantFinish(accountKey, buildingKey);
      SeasonsApi.this.initialize(result);
      return result;
    }

    /**
     * Returns ApiResponseBoolean, unlike the building-typed responses of the other village calls.
     */
    public class InstantFinish extends org.pelrirel.api.seasons.SeasonsRequest<ApiResponseBoolean> {

      private static final String REST_PATH = "village/instantFinish";

      protected InstantFinish(String accountKey, String buildingKey) {
        super(SeasonsApi.this, "POST", REST_PATH, null, ApiResponseBoolean.class);
        this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
        this.buildingKey = com.google.api.client.util.Preconditions.checkNotNull(buildingKey, "Required parameter buildingKey must be specified.");
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      public InstantFinish withParameter(String parameterName, Object value) {
        return (InstantFinish) super.set(parameterName, value);
      }

      @com.google.api.client.util.Key
      private String accountKey;

      @com.google.api.client.util.Key
      private String buildingKey;

    }

    public ListBuildings newListBuildings(String accountKey, String buildingKey) throws java.io.IOException {
      ListBuildings result = new ListBuildings(accountKey, buildingKey);
      SeasonsApi.this.initialize(result);
      return result;
    }

    /**
     * ListBuildings and ListChanges send the same two fields and parse the same BuildingList type.
     * Only REST_PATH tells them apart.
     */
    public class ListBuildings extends org.pelrirel.api.seasons.SeasonsRequest<BuildingList> {

      private static final String REST_PATH = "village/listBuildings";

      protected ListBuildings(String accountKey, String buildingKey) {
        super(SeasonsApi.this, "POST", REST_PATH, null, BuildingList.class);
        this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
        this.buildingKey = com.google.api.client.util.Preconditions.checkNotNull(buildingKey, "Required parameter buildingKey must be specified.");
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      public ListBuildings withParameter(String parameterName, Object value) {
        return (ListBuildings) super.set(parameterName, value);
      }

      @com.google.api.client.util.Key
      private String accountKey;

      @com.google.api.client.util.Key
      private String buildingKey;

    }

    public ListChanges newListChanges(String accountKey, String buildingKey) throws java.io.IOException {
      ListChanges result = new ListChanges(accountKey, buildingKey);
      SeasonsApi.this.initialize(result);
      return result;
    }

    public class ListChanges extends org.pelrirel.api.seasons.SeasonsRequest<BuildingList> {

      private static final String REST_PATH = "village/listChanges";

      protected ListChanges(String accountKey, String buildingKey) {
        super(SeasonsApi.this, "POST", REST_PATH, null, BuildingList.class);
        this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
        this.buildingKey = com.google.api.client.util.Preconditions.checkNotNull(buildingKey, "Required parameter buildingKey must be specified.");
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      public ListChanges withParameter(String parameterName, Object value) {
        return (ListChanges) super.set(parameterName, value);
      }

      @com.google.api.client.util.Key
      private String accountKey;

      @com.google.api.client.util.Key
      private String buildingKey;

    }

    /**
     * Argument order is target first, then viewer. Both are Strings, so swapping them compiles but
     * sends each key under the other name.
     */
    public LoadProfile newLoadProfile(String targetAccountKey, String viewerAccountKey) throws java.io.IOException {
      LoadProfile result = new LoadProfile(targetAccountKey, viewerAccountKey);
      SeasonsApi.this.initialize(result);
      return result;
    }

    public class LoadProfile extends org.pelrirel.api.seasons.SeasonsRequest<AllianceMemberResponse> {

      /**
       * The route string ends in "Response", and the reply is parsed as AllianceMemberResponse.
       */
      private static final String REST_PATH = "village/loadProfileResponse";

      protected LoadProfile(String targetAccountKey, String viewerAccountKey) {
        super(SeasonsApi.this, "POST", REST_PATH, null, AllianceMemberResponse.class);
        this.targetAccountKey = com.google.api.client.util.Preconditions.checkNotNull(targetAccountKey, "Required parameter targetAccountKey must be specified.");
        this.viewerAccountKey = com.google.api.client.util.Preconditions.checkNotNull(viewerAccountKey, "Required parameter viewerAccountKey must be specified.");
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      public LoadProfile withParameter(String parameterName, Object value) {
        return (LoadProfile) super.set(parameterName, value);
      }

      @com.google.api.client.util.Key
      private String targetAccountKey;

      @com.google.api.client.util.Key
      private String viewerAccountKey;

    }

    /**
     * The second field is named buildingKeyString, not buildingKey, and it is sent under that
     * name.
     */
    public UpgradeBuilding newUpgradeBuilding(String accountKey, String buildingKeyString) throws java.io.IOException {
      UpgradeBuilding result = new UpgradeBuilding(accountKey, buildingKeyString);
      SeasonsApi.this.initialize(result);
      return result;
    }

    public class UpgradeBuilding extends org.pelrirel.api.seasons.SeasonsRequest<BuildingResponse> {

      private static final String REST_PATH = "village/upgrade";

      protected UpgradeBuilding(String accountKey, String buildingKeyString) {
        super(SeasonsApi.this, "POST", REST_PATH, null, BuildingResponse.class);
        this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
        this.buildingKeyString = com.google.api.client.util.Preconditions.checkNotNull(buildingKeyString, "Required parameter buildingKeyString must be specified.");
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      public UpgradeBuilding withParameter(String parameterName, Object value) {
        return (UpgradeBuilding) super.set(parameterName, value);
      }

      @com.google.api.client.util.Key
      private String accountKey;

      @com.google.api.client.util.Key
      private String buildingKeyString;

    }

    public GetConstructionInProgress newGetConstructionInProgress(String accountKey, String buildingKey) throws java.io.IOException {
      GetConstructionInProgress result = new GetConstructionInProgress(accountKey, buildingKey);
      SeasonsApi.this.initialize(result);
      return result;
    }

    /**
     * Shares BuildingResponse with UpgradeBuilding.
     */
    public class GetConstructionInProgress extends org.pelrirel.api.seasons.SeasonsRequest<BuildingResponse> {

      private static final String REST_PATH = "village/getConstructionInProgress";

      protected GetConstructionInProgress(String accountKey, String buildingKey) {
        super(SeasonsApi.this, "POST", REST_PATH, null, BuildingResponse.class);
        this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
        this.buildingKey = com.google.api.client.util.Preconditions.checkNotNull(buildingKey, "Required parameter buildingKey must be specified.");
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      public GetConstructionInProgress withParameter(String parameterName, Object value) {
        return (GetConstructionInProgress) super.set(parameterName, value);
      }

      @com.google.api.client.util.Key
      private String accountKey;

      @com.google.api.client.util.Key
      private String buildingKey;

    }

    public GetNextTierBuilding newGetNextTierBuilding(String accountKey, String buildingKey) throws java.io.IOException {
      GetNextTierBuilding result = new GetNextTierBuilding(accountKey, buildingKey);
      SeasonsApi.this.initialize(result);
      return result;
    }

    /**
     * Returns a single BuildingListItem rather than a BuildingList.
     */
    public class GetNextTierBuilding extends org.pelrirel.api.seasons.SeasonsRequest<BuildingListItem> {

      /**
       * The path must match the server route character for character. It is spelled differently
       * from the class name.
       */
      private static final String REST_PATH = "village/getNexTierBuilding";

      protected GetNextTierBuilding(String accountKey, String buildingKey) {
        super(SeasonsApi.this, "POST", REST_PATH, null, BuildingListItem.class);
        this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
        this.buildingKey = com.google.api.client.util.Preconditions.checkNotNull(buildingKey, "Required parameter buildingKey must be specified.");
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      public GetNextTierBuilding withParameter(String parameterName, Object value) {
        return (GetNextTierBuilding) super.set(parameterName, value);
      }

      @com.google.api.client.util.Key
      private String accountKey;

      @com.google.api.client.util.Key
      private String buildingKey;

    }
	}

	
	public class TutorialApi {
		/**
		 * Builds the request and passes it to initialize before returning it. The caller
		 * therefore only receives a request that initialize has already seen. Keep this order
		 * when adding factory methods.
		 */
		public LoadTutorialDataRequest loadTutorialData(String accountKey) throws java.io.IOException {
			LoadTutorialDataRequest loadTutorialDataRequest = new LoadTutorialDataRequest(accountKey);
			initialize(loadTutorialDataRequest);
			return loadTutorialDataRequest;
		}
		
		public class LoadTutorialDataRequest extends SeasonsRequest<TutorialResponse> {
			
			@com.google.api.client.util.Key
			private String accountKey;
			
			protected LoadTutorialDataRequest(String accountKey) {
				// The method name and the endpoint path differ. The server path is
				// tutorial/loadPVETutorialData, so renaming the method does not affect the call.
				super(SeasonsApi.this, "POST", "tutorial/loadPVETutorialData", null, TutorialResponse.class);
				this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
			}
			
			public LoadTutorialDataRequest withParameter(String k, Object v) {
				return (LoadTutorialDataRequest) super.setParameter(k, v);
			}
		}
	}

	
	public class TradingPostApi {
		/**
		 * price is a Float, so it carries single-precision rounding. For example, 0.1f is sent as
		 * about 0.100000001. Any exact amount must survive that conversion.
		 */
		public BuyRequest buy(String accountKey, Float price, Integer productType, Integer quantity, String tradingPostKey) throws java.io.IOException {
			BuyRequest buyRequest = new BuyRequest(accountKey, price, productType, quantity, tradingPostKey);
			initialize(buyRequest);
			return buyRequest;
		}
		
		/**
		 * The four trade requests share the same five required fields and the TradingPostResponse
		 * type, and differ only in endpoint path. A change to one usually belongs in all four.
		 */
		public class BuyRequest extends SeasonsRequest<TradingPostResponse> {
			
			@com.google.api.client.util.Key
			private String accountKey;
			@com.google.api.client.util.Key
			private Float price;
			@com.google.api.client.util.Key
			private Integer productType;
			@com.google.api.client.util.Key
			private Integer quantity;
			@com.google.api.client.util.Key
			private String tradingPostKey;
			
			/**
			 * Boxed Float and Integer are required, so null is rejected by checkNotNull. A zero or
			 * negative price or quantity is not checked here and is sent to the server as given.
			 */
			protected BuyRequest(String accountKey, Float price, Integer productType, Integer quantity, String tradingPostKey) {
				super(SeasonsApi.this, "POST", "trade/buy", null, TradingPostResponse.class);
				this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
				this.price = com.google.api.client.util.Preconditions.checkNotNull(price, "Required parameter price must be specified.");
				this.productType = com.google.api.client.util.Preconditions.checkNotNull(productType, "Required parameter productType must be specified.");
				this.quantity = com.google.api.client.util.Preconditions.checkNotNull(quantity, "Required parameter quantity must be specified.");
				this.tradingPostKey = com.google.api.client.util.Preconditions.checkNotNull(tradingPostKey, "Required parameter tradingPostKey must be specified.");
			}
			
			public BuyRequest withParameter(String k, Object v) {
				return (BuyRequest) super.setParameter(k, v);
			}
		}
		
		/**
		 * Same arguments as buy, but posts to trade/buyByDiamonds.
		 */
		public BuyByDiamondsRequest buyByDiamonds(String accountKey, Float price, Integer productType, Integer quantity, String tradingPostKey) throws java.io.IOException {
			BuyByDiamondsRequest buyByDiamondsRequest = new BuyByDiamondsRequest(accountKey, price, productType, quantity, tradingPostKey);
			initialize(buyByDiamondsRequest);
			return buyByDiamondsRequest;
		}
		
		public class BuyByDiamondsRequest extends SeasonsRequest<TradingPostResponse> {
			
			@com.google.api.client.util.Key
			private String accountKey;
			@com.google.api.client.util.Key
			private Float price;
			@com.google.api.client.util.Key
			private Integer productType;
			@com.google.api.client.util.Key
			private Integer quantity;
			@com.google.api.client.util.Key
			private String tradingPostKey;
			
			protected BuyByDiamondsRequest(String accountKey, Float price, Integer productType, Integer quantity, String tradingPostKey) {
				super(SeasonsApi.this, "POST", "trade/buyByDiamonds", null, TradingPostResponse.class);
				this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
				this.price = com.google.api.client.util.Preconditions.checkNotNull(price, "Required parameter price must be specified.");
				this.productType = com.google.api.client.util.Preconditions.checkNotNull(productType, "Required parameter productType must be specified.");
				this.quantity = com.google.api.client.util.Preconditions.checkNotNull(quantity, "Required parameter quantity must be specified.");
				this.tradingPostKey = com.google.api.client.util.Preconditions.checkNotNull(tradingPostKey, "Required parameter tradingPostKey must be specified.");
			}
			
			public BuyByDiamondsRequest withParameter(String k, Object v) {
				return (BuyByDiamondsRequest) super.setParameter(k, v);
			}
		}
		
		/**
		 * Same arguments as buy, but posts to trade/sell.
		 */
		public SellRequest sell(String accountKey, Float price, Integer productType, Integer quantity, String tradingPostKey) throws java.io.IOException {
			SellRequest sellRequest = new SellRequest(accountKey, price, productType, quantity, tradingPostKey);
			initialize(sellRequest);
			return sellRequest;
		}
		
		public class SellRequest extends SeasonsRequest<TradingPostResponse> {
			
			@com.google.api.client.util.Key
			private String accountKey;
			@com.google.api.client.util.Key
			private Float price;
			@com.google.api.client.util.Key
			private Integer productType;
			@com.google.api.client.util.Key
			private Integer quantity;
			@com.google.api.client.util.Key
			private String tradingPostKey;
			
			protected SellRequest(String accountKey, Float price, Integer productType, Integer quantity, String tradingPostKey) {
				super(SeasonsApi.this, "POST", "trade/sell", null, TradingPostResponse.class);
				this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
				this.price = com.google.api.client.util.Preconditions.checkNotNull(price, "Required parameter price must be specified.");
				this.productType = com.google.api.client.util.Preconditions.checkNotNull(productType, "Required parameter productType must be specified.");
				this.quantity = com.google.api.client.util.Preconditions.checkNotNull(quantity, "Required parameter quantity must be specified.");
				this.tradingPostKey = com.google.api.client.util.Preconditions.checkNotNull(tradingPostKey, "Required parameter tradingPostKey must be specified.");
			}
			
			public SellRequest withParameter(String k, Object v) {
				return (SellRequest) super.setParameter(k, v);
			}
		}
		
		/**
		 * Same arguments as sell, but posts to trade/sellByDiamonds.
		 */
		public SellByDiamondsRequest sellByDiamonds(String accountKey, Float price, Integer productType, Integer quantity, String tradingPostKey) throws java.io.IOException {
			SellByDiamondsRequest sellByDiamondsRequest = new SellByDiamondsRequest(accountKey, price, productType, quantity, tradingPostKey);
			initialize(sellByDiamondsRequest);
			return sellByDiamondsRequest;
		}
		
		public class SellByDiamondsRequest extends SeasonsRequest<TradingPostResponse> {
			
			@com.google.api.client.util.Key
			private String accountKey;
			@com.google.api.client.util.Key
			private Float price;
			@com.google.api.client.util.Key
			private Integer productType;
			@com.google.api.client.util.Key
			private Integer quantity;
			@com.google.api.client.util.Key
			private String tradingPostKey;
			
			protected SellByDiamondsRequest(String accountKey, Float price, Integer productType, Integer quantity, String tradingPostKey) {
				super(SeasonsApi.this, "POST", "trade/sellByDiamonds", null, TradingPostResponse.class);
				this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
				this.price = com.google.api.client.util.Preconditions.checkNotNull(price, "Required parameter price must be specified.");
				this.productType = com.google.api.client.util.Preconditions.checkNotNull(productType, "Required parameter productType must be specified.");
				this.quantity = com.google.api.client.util.Preconditions.checkNotNull(quantity, "Required parameter quantity must be specified.");
				this.tradingPostKey = com.google.api.client.util.Preconditions.checkNotNull(tradingPostKey, "Required parameter tradingPostKey must be specified.");
			}
			
			public SellByDiamondsRequest withParameter(String k, Object v) {
				return (SellByDiamondsRequest) super.setParameter(k, v);
			}
		}
	}

	
	public class SearchApi {
		/**
		 * Takes only the account key and no search text. It shares AllianceSearchResponse with
		 * searchAlliance, so both results are read the same way.
		 */
		public SuggestAlliancesRequest suggestAlliances(String accountKeyString) throws java.io.IOException {
			SuggestAlliancesRequest suggestAlliancesRequest = new SuggestAlliancesRequest(accountKeyString);
			initialize(suggestAlliancesRequest);
			return suggestAlliancesRequest;
		}
		
		public class SuggestAlliancesRequest extends SeasonsRequest<AllianceSearchResponse> {
			
			@com.google.api.client.util.Key
			private String accountKeyString;
			
			protected SuggestAlliancesRequest(String accountKeyString) {
				super(SeasonsApi.this, "POST", "search/suggestAlliances", null, AllianceSearchResponse.class);
				this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
			}
			
			public SuggestAlliancesRequest withParameter(String k, Object v) {
				return (SuggestAlliancesRequest) super.setParameter(k, v);
			}
		}
		
		/**
		 * The text argument must be non-null but may be empty. How an empty search is answered is
		 * decided by the server.
		 */
		public SearchPlayerRequest searchPlayer(String accountKeyString, String text) throws java.io.IOException {
			SearchPlayerRequest searchPlayerRequest = new SearchPlayerRequest(accountKeyString, text);
			initialize(searchPlayerRequest);
			return searchPlayerRequest;
		}
		
		public class SearchPlayerRequest extends SeasonsRequest<SearchResponse> {
			
			@com.google.api.client.util.Key
			private String accountKeyString;
			@com.google.api.client.util.Key
			private String text;
			
			/**
			 * The parameter names accountKeyString and text must match what search/searchPlayer
			 * expects, since the field names are sent as they are.
			 */
			protected SearchPlayerRequest(String accountKeyString, String text) {
				super(SeasonsApi.this, "POST", "search/searchPlayer", null, SearchResponse.class);
				this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
				this.text = com.google.api.client.util.Preconditions.checkNotNull(text, "Required parameter text must be specified.");
			}
			
			public SearchPlayerRequest withParameter(String k, Object v) {
				return (SearchPlayerRequest) super.setParameter(k, v);
			}
		}
		
		/**
		 * Posts to search/searchAlliance and returns AllianceSearchResponse. SearchPlayerRequest
		 * returns SearchResponse, so the two searches are parsed into different types.
		 */
		public SearchAllianceRequest searchAlliance(String accountKeyString, String text) throws java.io.IOException {
			SearchAllianceRequest searchAllianceRequest = new SearchAllianceRequest(accountKeyString, text);
			initialize(searchAllianceRequest);
			return searchAllianceRequest;
		}
		
		public class SearchAllianceRequest extends SeasonsRequest<AllianceSearchResponse> {
			
			@com.google.api.client.util.Key
			private String accountKeyString;
			@com.google.api.client.util.Key
			private String text;
			
			/**
			 * Both arguments are checked for null in declaration order. When both are missing, the
			 * reported error names accountKeyString.
			 */
			protected SearchAllianceRequest(String accountKeyString, String text) {
				super(SeasonsApi.this, "POST", "search/searchAlliance", null, AllianceSearchResponse.class);
				this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
				this.text = com.google.api.client.util.Preconditions.checkNotNull(text, "Required parameter text must be specified.");
			}
			
			public SearchAllianceRequest withParameter(String k, Object v) {
				return (SearchAllianceRequest) super.setParameter(k, v);
			}
		}
	}


	/**
	 * Each nested request class is an inner (non-static) class, so it can only be created through
	 * a SeasonsApi instance and always targets that client via SeasonsApi.this.
	 */
	public class ResidentialRequests {

		/**
		 * The factory pattern used throughout is construct, then initialize, then return.
		 * Initialize applies the client's request initializer, so a request built any other way
		 * would skip it.
		 */
		public AllowImmigrationRequest allowImmigration(String accountKey,
														String neighbourhoodKey) throws java.io.IOException {
			AllowImmigrationRequest request = new AllowImmigrationRequest(
					accountKey, neighbourhoodKey);
			// This must run before the request is handed back, so callers see a fully configured
			// request.
			SeasonsApi.this.initialize(request);
			return request;
		}
		public class AllowImmigrationRequest
				extends SeasonsRequest<NeighbourhoodResponse> {
			@Key
			private String accountKey;
			@Key
			private String neighbourhoodKey;

			protected AllowImmigrationRequest(String accountKey, String neighbourhoodKey) {
				super(SeasonsApi.this, "POST",
						"residential/allowImmigration", null,
						NeighbourhoodResponse.class);
				// A null argument fails here with a NullPointerException carrying this message,
				// before the request is built. Callers never get back a request with a missing
				// required key.
				this.accountKey = Preconditions.checkNotNull(accountKey,
						"Required parameter accountKey must be specified.");
				this.neighbourhoodKey = Preconditions.checkNotNull(neighbourhoodKey,
						"Required parameter neighbourhoodKey must be specified.");
			}

			/**
			 * This narrows the return type so chained set(...) calls keep the concrete request
			 * type. The cast always holds because super.set returns this same object.
			 */
			@Override
			public AllowImmigrationRequest set(String parameterName, Object value) {
				return (AllowImmigrationRequest) super.set(parameterName, value);
			}
		}

		public LoadClinicRequest loadClinic(String accountKey, String clinicKey) throws java.io.IOException {
			LoadClinicRequest request = new LoadClinicRequest(accountKey,
					clinicKey);
			SeasonsApi.this.initialize(request);
			return request;
		}

		public class LoadClinicRequest
				extends SeasonsRequest<ClinicResponse> {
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

		public LoadNeighbourhoodRequest loadNeighbourhood(String accountKey,
														  String neighbourhoodKey) throws java.io.IOException {
			LoadNeighbourhoodRequest request = new LoadNeighbourhoodRequest(
					accountKey, neighbourhoodKey);
			SeasonsApi.this.initialize(request);
			return request;
		}

		public class LoadNeighbourhoodRequest
				extends SeasonsRequest<NeighbourhoodResponse> {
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

		public LoadResourceDepotRequest loadResourceDepot(String accountKey) throws java.io.IOException {
			LoadResourceDepotRequest request = new LoadResourceDepotRequest(accountKey);
			SeasonsApi.this.initialize(request);
			return request;
		}

		/**
		 * This request takes only an account key and no building key, unlike the other residential
		 * loads.
		 */
		public class LoadResourceDepotRequest
				extends SeasonsRequest<ResourceDepotResponse> {

			@Key
			private String accountKey;

			protected LoadResourceDepotRequest(String accountKey) {
				// Path strings are sent exactly as written and must match the server's routes. Do
				// not normalize their spelling or separators without the server changing too.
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

		public LoadSchoolRequest loadSchool(String accountKey, String schoolKey) throws java.io.IOException {
			LoadSchoolRequest request = new LoadSchoolRequest(accountKey, schoolKey);
			SeasonsApi.this.initialize(request);
			return request;
		}

		public class LoadSchoolRequest
				extends SeasonsRequest<SchoolResponse> {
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

		public LoadVaultRequest loadVault(String accountKey, String vaultKey) throws java.io.IOException {
			LoadVaultRequest request = new LoadVaultRequest(accountKey, vaultKey);
			SeasonsApi.this.initialize(request);
			return request;
		}

		public class LoadVaultRequest
				extends SeasonsRequest<VaultResponse> {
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

		public StopImmigrationRequest stopImmigration(String accountKey,
													  String neighbourhoodKey) throws java.io.IOException {
			StopImmigrationRequest request = new StopImmigrationRequest(
					accountKey, neighbourhoodKey);
			SeasonsApi.this.initialize(request);
			return request;
		}

		public class StopImmigrationRequest
				extends SeasonsRequest<NeighbourhoodResponse> {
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

		public ToggleFeedingRequest toggleFeedingTheUnemployed(String accountKey, Boolean isFeeding, String neighbourhoodKey) throws java.io.IOException {
			ToggleFeedingRequest request = new ToggleFeedingRequest(accountKey, isFeeding, neighbourhoodKey);
			SeasonsApi.this.initialize(request);
			return request;
		}

		/**
		 * isFeeding is a required Boolean that sets the state explicitly. The call sends the
		 * wanted value rather than flipping whatever the server holds.
		 */
		public class ToggleFeedingRequest
				extends SeasonsRequest<NeighbourhoodResponse> {
			@Key
			private String accountKey;
			@Key
			private Boolean isFeeding;
			@Key
			private String neighbourhoodKey;

			protected ToggleFeedingRequest(String accountKey, Boolean isFeeding, String neighbourhoodKey) {
				super(SeasonsApi.this, "POST", "residential/toggleFeedingTheUnemployed",
						null, NeighbourhoodResponse.class);
				this.accountKey = Preconditions.checkNotNull(accountKey,
						"Required parameter accountKey must be specified.");
				// The parameter is a boxed Boolean so that an unset value is rejected here instead
				// of defaulting to false.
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
	}


	/**
	 * All three research calls take the same three required keys and return a
	 * ResearchBuildingResponse. They differ only in their path.
	 */
	public class ResearchRequests {

		public StartResearchRequest startResearch(String accountKey, String researchBuildingKey, String researchKey) throws java.io.IOException {
			StartResearchRequest request = new StartResearchRequest(accountKey, researchBuildingKey, researchKey);
			SeasonsApi.this.initialize(request);
			return request;
		}

		public class StartResearchRequest
				extends SeasonsRequest<ResearchBuildingResponse> {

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

		public InstantFinishResearchRequest instantFinishResearch(String accountKey, String researchBuildingKey, String researchKey) throws java.io.IOException {
			InstantFinishResearchRequest request = new InstantFinishResearchRequest(accountKey, researchBuildingKey, researchKey);
			SeasonsApi.this.initialize(request);
			return request;
		}

		public class InstantFinishResearchRequest
				extends SeasonsRequest<ResearchBuildingResponse> {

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

		public CancelResearchRequest cancelResearch(String accountKey, String researchBuildingKey, String researchKey) throws java.io.IOException {
			CancelResearchRequest request = new CancelResearchRequest(accountKey, researchBuildingKey, researchKey);
			SeasonsApi.this.initialize(request);
			return request;
		}

		public class CancelResearchRequest
				extends SeasonsRequest<ResearchBuildingResponse> {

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
	}


	/**
	 * Quest calls name the account parameter accountKeyString, not accountKey. That is the wire
	 * name the server receives, so it must stay distinct from the other groups.
	 */
	public class QuestRequests {

		public OpenNewQuestRequest openNewQuest(String accountKeyString) throws java.io.IOException {
			OpenNewQuestRequest request = new OpenNewQuestRequest(
					accountKeyString);
			SeasonsApi.this.initialize(request);
			return request;
		}
		public class OpenNewQuestRequest
				extends SeasonsRequest<MainQuestResponse> {
			@Key
			private String accountKeyString;

			protected OpenNewQuestRequest(String accountKeyString) {
				super(SeasonsApi.this, "POST", "quests/openNewQuest", null,
						MainQuestResponse.class);
				this.accountKeyString = Preconditions.checkNotNull(accountKeyString,
						"Required parameter accountKeyString must be specified.");
			}

			@Override
			public OpenNewQuestRequest set(String parameterName, Object value) {
				return (OpenNewQuestRequest) super.set(parameterName, value);
			}
		}

		public CollectNewQuestRequest collectNewQuest(String accountKeyString,
													  Integer questId) throws java.io.IOException {
			CollectNewQuestRequest request = new CollectNewQuestRequest(
					accountKeyString, questId);
			SeasonsApi.this.initialize(request);
			return request;
		}

		/**
		 * The response is an ApiResponseBoolean, not a quest model, so callers get only a success
		 * flag back.
		 */
		public class CollectNewQuestRequest
				extends SeasonsRequest<ApiResponseBoolean> {
			@Key
			private String accountKeyString;
			/**
			 * questId is a boxed Integer so a missing id is caught by the null check rather than
			 * sent as zero.
			 */
			@Key
			private Integer questId;

			protected CollectNewQuestRequest(String accountKeyString,
											 Integer questId) {
				super(SeasonsApi.this, "POST", "quests/collectNewQuest", null,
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

		public CollectAllNewQuestsRequest collectAllNewQuests(String accountKeyString) throws java.io.IOException {
			CollectAllNewQuestsRequest request = new CollectAllNewQuestsRequest(
					accountKeyString);
			SeasonsApi.this.initialize(request);
			return request;
		}

		/**
		 * Unlike collectNewQuest, this call takes no questId. It is scoped by the account key
		 * alone.
		 */
		public class CollectAllNewQuestsRequest
				extends SeasonsRequest<ApiResponseBoolean> {
			@Key
			private String accountKeyString;

			protected CollectAllNewQuestsRequest(String accountKeyString) {
				super(SeasonsApi.this, "POST", "quests/collectAllNewQuests",
						null, ApiResponseBoolean.class);
				this.accountKeyString = Preconditions.checkNotNull(accountKeyString,
						"Required parameter accountKeyString must be specified.");
			}

			@Override
			public CollectAllNewQuestsRequest set(String parameterName, Object value) {
				return (CollectAllNewQuestsRequest) super.set(parameterName, value);
			}
		}
	}


	/**
	 * Most PVE factories build request types declared outside this class. Only
	 * InstantMaxProvincesRequest is defined here, and all of them go through the same initialize
	 * step.
	 */
	public class PveRequests {

		public InstantMaxProvincesRequest instantMaxProvinces(String accountKeyString) throws java.io.IOException {
			InstantMaxProvincesRequest request = new InstantMaxProvincesRequest(
					accountKeyString);
			SeasonsApi.this.initialize(request);
			return request;
		}

		/**
		 * This request uses accountKeyString like the quest group, not accountKey like the other
		 * PVE calls.
		 */
		public class InstantMaxProvincesRequest
				extends SeasonsRequest<PVEMapResponse> {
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

        public ShowDispatchArmy showDispatchArmy(String accountKeyString, Integer provinceID) throws java.io.IOException {
            ShowDispatchArmy result = new ShowDispatchArmy(accountKeyString, provinceID);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Asks for the dispatch-army view of one province. It parses the reply as
         * RequestLegionsResponse, the same type ShowBackupArmy uses.
         */
        public class ShowDispatchArmy extends SeasonsRequest<RequestLegionsResponse> {

            /**
             * Route sent to the server as written. It must match the server path exactly and need
             * not match the class name.
             */
            private static final String REST_PATH = "pve/showDispatchArmy";

            @Key
            private String accountKeyString;

            @Key
            private Integer provinceID;

            /**
             * Create a request for the method "pve.showDispatchArmy".
             * <p>
             * After setting any optional parameters, call the {@link ShowDispatchArmy#execute()}
             * method to invoke the remote operation. </p>
             */
            protected ShowDispatchArmy(String accountKeyString, Integer provinceID) {
                // No content object is passed. Everything the call carries comes from the @Key
                // fields set below, and the reply is parsed into the class given here.
                super(SeasonsApi.this, "POST", REST_PATH, null, RequestLegionsResponse.class);
                // A null argument fails here with a NullPointerException carrying this message,
                // before any request object is usable.
                this.accountKeyString = Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
            }

            @Override
            public org.pelrirel.api.seasons.SeasonsApi.PveRequests.ShowDispatchArmy set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.PveRequests.ShowDispatchArmy) super.set(name, value);
            }
        }

        public ShowColonization provinceColonization(String accountKey, Integer provinceId) throws java.io.IOException {
            ShowColonization request = new ShowColonization(accountKey, provinceId);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Loads the colonization view of a province. SendForColonization returns the same response
         * type.
         */
        public class ShowColonization extends SeasonsRequest<ColonizationResponse> {

            private static final String REST_PATH = "pve/showColonization";

            @Key
            private String accountKeyString;

            @Key
            private Integer provinceID;

            /**
             * Create a request for the method "pve.showColonization".
             * <p>
             * After setting any optional parameters, call the {@link ShowColonization#execute()}
             * method to invoke the remote operation. </p>
             */
            protected ShowColonization(String accountKeyString, Integer provinceID) {
                super(SeasonsApi.this, "POST", REST_PATH, null, ColonizationResponse.class);
                this.accountKeyString = Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
            }

            @Override
            public org.pelrirel.api.seasons.SeasonsApi.PveRequests.ShowColonization set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.PveRequests.ShowColonization) super.set(name, value);
            }
        }

        public ShowBackupArmy showBackupArmy(String accountKeyString, Integer provinceID) throws java.io.IOException {
            ShowBackupArmy result = new ShowBackupArmy(accountKeyString, provinceID);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Same parameters and response type as ShowDispatchArmy; only the route differs.
         */
        public class ShowBackupArmy extends SeasonsRequest<RequestLegionsResponse> {

            private static final String REST_PATH = "pve/showBackupArmy";

            @Key
            private String accountKeyString;

            @Key
            private Integer provinceID;

            /**
             * Create a request for the method "pve.showBackupArmy".
             * <p>
             * After setting any optional parameters, call the {@link ShowBackupArmy#execute()}
             * method to invoke the remote operation. </p>
             */
            protected ShowBackupArmy(String accountKeyString, Integer provinceID) {
                super(SeasonsApi.this, "POST", REST_PATH, null, RequestLegionsResponse.class);
                this.accountKeyString = Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
            }

            @Override
            public org.pelrirel.api.seasons.SeasonsApi.PveRequests.ShowBackupArmy set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.PveRequests.ShowBackupArmy) super.set(name, value);
            }
        }

        public ShowArmyPresent provinceArmy(String accountKey, Integer provinceId) throws java.io.IOException {
            ShowArmyPresent request = new ShowArmyPresent(accountKey, provinceId);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Loads the army present in one province.
         */
        public class ShowArmyPresent extends SeasonsRequest<ProvinceArmyResponse> {

            private static final String REST_PATH = "pve/showArmyPresent";

            @Key
            private String accountKeyString;

            @Key
            private Integer provinceID;

            /**
             * Create a request for the method "pve.showArmyPresent".
             * <p>
             * After setting any optional parameters, call the {@link ShowArmyPresent#execute()}
             * method to invoke the remote operation. </p>
             */
            protected ShowArmyPresent(String accountKeyString, Integer provinceID) {
                super(SeasonsApi.this, "POST", REST_PATH, null, ProvinceArmyResponse.class);
                this.accountKeyString = Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
            }

            @Override
            public org.pelrirel.api.seasons.SeasonsApi.PveRequests.ShowArmyPresent set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.PveRequests.ShowArmyPresent) super.set(name, value);
            }
        }

        public SendForColonization sendForColonization(String accountKeyString, Integer provinceID, Integer sentToColonize) throws java.io.IOException {
            SendForColonization result = new SendForColonization(accountKeyString, provinceID, sentToColonize);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * The only call here with three required values. The count in sentToColonize is sent as
         * given, with no range check on the client, so zero or negative values reach the server.
         */
        public class SendForColonization extends SeasonsRequest<ColonizationResponse> {

            /**
             * Server route kept verbatim. Its spelling differs from the class name and the method
             * name in the Javadoc, and only this string is sent.
             */
            private static final String REST_PATH = "pve/sendForColoniztion";

            @Key
            private String accountKeyString;

            @Key
            private Integer provinceID;

            /**
             * Sent under the parameter name "sentToColonize".
             */
            @Key
            private Integer sentToColonize;

            /**
             * Create a request for the method "pve.sendForColoniztion".
             * <p>
             * After setting any optional parameters, call the {@link SendForColonization#execute()}
             * method to invoke the remote operation. </p>
             */
            protected SendForColonization(String accountKeyString, Integer provinceID, Integer sentToColonize) {
                super(SeasonsApi.this, "POST", REST_PATH, null, ColonizationResponse.class);
                this.accountKeyString = Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
                this.sentToColonize = Preconditions.checkNotNull(sentToColonize, "Required parameter sentToColonize must be specified.");
            }

            @Override
            public org.pelrirel.api.seasons.SeasonsApi.PveRequests.SendForColonization set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.PveRequests.SendForColonization) super.set(name, value);
            }
        }

        public RemoveVillageCooldownWithDiamonds removeVillageCooldownWithDiamonds(String accountKeyString, Integer actionId, Integer provinceID, Integer villageId) throws java.io.IOException {
            RemoveVillageCooldownWithDiamonds result = new RemoveVillageCooldownWithDiamonds(accountKeyString, actionId, provinceID, villageId);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Needs four identifiers, including actionId, which RemoveCooldownWithDiamonds also takes.
         * The reply is parsed as the village response type.
         */
        public class RemoveVillageCooldownWithDiamonds extends SeasonsRequest<PVMVillageResponse> {

            /**
             * Route kept verbatim and sent as written. The class name spelling does not affect it.
             */
            private static final String REST_PATH = "pve/removeVillageCooldownWithDiamods";

            @Key
            private String accountKeyString;

            @Key
            private Integer actionId;

            @Key
            private Integer provinceID;

            @Key
            private Integer villageId;

            /**
             * Create a request for the method "pve.removeVillageCooldownWithDiamods".
             * <p>
             * After setting any optional parameters, call the
             * {@link RemoveVillageCooldownWithDiamonds#execute()} method to invoke the remote
             * operation. </p>
             */
            protected RemoveVillageCooldownWithDiamonds(String accountKeyString, Integer actionId, Integer provinceID, Integer villageId) {
                super(SeasonsApi.this, "POST", REST_PATH, null, PVMVillageResponse.class);
                this.accountKeyString = Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.actionId = Preconditions.checkNotNull(actionId, "Required parameter actionId must be specified.");
                this.provinceID = Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
                this.villageId = Preconditions.checkNotNull(villageId, "Required parameter villageId must be specified.");
            }

            @Override
            public org.pelrirel.api.seasons.SeasonsApi.PveRequests.RemoveVillageCooldownWithDiamonds set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.PveRequests.RemoveVillageCooldownWithDiamonds) super.set(name, value);
            }
        }

        public RemoveCooldownWithDiamonds removeCooldownWithDiamonds(String accountKeyString, Integer actionId, Integer provinceId) throws java.io.IOException {
            RemoveCooldownWithDiamonds result = new RemoveCooldownWithDiamonds(accountKeyString, actionId, provinceId);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Province-level counterpart of RemoveVillageCooldownWithDiamonds. Its reply uses the
         * outpost response type, the same one LoadProvinceOutpost uses.
         */
        public class RemoveCooldownWithDiamonds extends SeasonsRequest<ProvinceOutpostResponse> {

            /**
             * Route kept verbatim; it must match the server path exactly.
             */
            private static final String REST_PATH = "pve/removeCooldownWithDiamods";

            @Key
            private String accountKeyString;

            @Key
            private Integer actionId;

            @Key
            private Integer provinceId;

            /**
             * Create a request for the method "pve.removeCooldownWithDiamods".
             * <p>
             * After setting any optional parameters, call the
             * {@link RemoveCooldownWithDiamonds#execute()} method to invoke the remote
             * operation. </p>
             */
            protected RemoveCooldownWithDiamonds(String accountKeyString, Integer actionId, Integer provinceId) {
                super(SeasonsApi.this, "POST", REST_PATH, null, ProvinceOutpostResponse.class);
                this.accountKeyString = Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.actionId = Preconditions.checkNotNull(actionId, "Required parameter actionId must be specified.");
                this.provinceId = Preconditions.checkNotNull(provinceId, "Required parameter provinceId must be specified.");
            }

            @Override
            public org.pelrirel.api.seasons.SeasonsApi.PveRequests.RemoveCooldownWithDiamonds set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.PveRequests.RemoveCooldownWithDiamonds) super.set(name, value);
            }
        }

        public Pillage pillage(String accountKey, Integer provinceId, Integer villageId) throws java.io.IOException {
            Pillage request = new Pillage(accountKey, provinceId, villageId);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Performs the pillage action on a village. It shares its response type with LoadPillage,
         * which only loads the view.
         */
        public class Pillage extends SeasonsRequest<PillageResponse> {

            private static final String REST_PATH = "pve/pillage";

            @Key
            private String accountKeyString;

            @Key
            private Integer provinceID;

            @Key
            private Integer villageId;

            /**
             * Create a request for the method "pve.pillage".
             * <p>
             * After setting any optional parameters, call the {@link Pillage#execute()} method to
             * invoke the remote operation. </p>
             */
            protected Pillage(String accountKeyString, Integer provinceID, Integer villageId) {
                super(SeasonsApi.this, "POST", REST_PATH, null, PillageResponse.class);
                this.accountKeyString = Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
                this.villageId = Preconditions.checkNotNull(villageId, "Required parameter villageId must be specified.");
            }

            @Override
            public org.pelrirel.api.seasons.SeasonsApi.PveRequests.Pillage set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.PveRequests.Pillage) super.set(name, value);
            }
        }

        public LoadShowMercy mercy(String accountKey, Integer provinceId, Integer villageId) throws java.io.IOException {
            LoadShowMercy request = new LoadShowMercy(accountKey, provinceId, villageId);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Loads the show-mercy option for a village in a province.
         */
        public class LoadShowMercy extends SeasonsRequest<ShowMercyResponse> {

            private static final String REST_PATH = "pve/loadShowMercy";

            @Key
            private String accountKeyString;

            @Key
            private Integer provinceID;

            @Key
            private Integer villageId;

            /**
             * Create a request for the method "pve.loadShowMercy".
             * <p>
             * After setting any optional parameters, call the {@link LoadShowMercy#execute()}
             * method to invoke the remote operation. </p>
             */
            protected LoadShowMercy(String accountKeyString, Integer provinceID, Integer villageId) {
                super(SeasonsApi.this, "POST", REST_PATH, null, ShowMercyResponse.class);
                this.accountKeyString = Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
                this.villageId = Preconditions.checkNotNull(villageId, "Required parameter villageId must be specified.");
            }

            @Override
            public org.pelrirel.api.seasons.SeasonsApi.PveRequests.LoadShowMercy set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.PveRequests.LoadShowMercy) super.set(name, value);
            }
        }

        public LoadProvinceOutpost provinceOutpost(String accountKey, Integer provinceId) throws java.io.IOException {
            LoadProvinceOutpost request = new LoadProvinceOutpost(accountKey, provinceId);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Loads the outpost of one province. It needs no village id.
         */
        public class LoadProvinceOutpost extends SeasonsRequest<ProvinceOutpostResponse> {

            private static final String REST_PATH = "pve/loadProvinceOutpost";

            @Key
            private String accountKeyString;

            @Key
            private Integer provinceID;

            /**
             * Create a request for the method "pve.loadProvinceOutpost".
             * <p>
             * After setting any optional parameters, call the {@link LoadProvinceOutpost#execute()}
             * method to invoke the remote operation. </p>
             */
            protected LoadProvinceOutpost(String accountKeyString, Integer provinceID) {
                super(SeasonsApi.this, "POST", REST_PATH, null, ProvinceOutpostResponse.class);
                this.accountKeyString = Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
            }

            @Override
            public org.pelrirel.api.seasons.SeasonsApi.PveRequests.LoadProvinceOutpost set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.PveRequests.LoadProvinceOutpost) super.set(name, value);
            }
        }

        public LoadPillage showPillage(String accountKey, Integer provinceId, Integer villageId) throws java.io.IOException {
            LoadPillage request = new LoadPillage(accountKey, provinceId, villageId);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Read-side counterpart of Pillage, with the same parameters and the same response type.
         */
        public class LoadPillage extends SeasonsRequest<PillageResponse> {

            private static final String REST_PATH = "pve/loadPillage";

            @Key
            private String accountKeyString;

            @Key
            private Integer provinceID;

            @Key
            private Integer villageId;

            /**
             * Create a request for the method "pve.loadPillage".
             * <p>
             * After setting any optional parameters, call the {@link LoadPillage#execute()} method
             * to invoke the remote operation. </p>
             */
            protected LoadPillage(String accountKeyString, Integer provinceID, Integer villageId) {
                super(SeasonsApi.this, "POST", REST_PATH, null, PillageResponse.class);
                this.accountKeyString = Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
                this.villageId = Preconditions.checkNotNull(villageId, "Required parameter villageId must be specified.");
            }

            @Override
            public org.pelrirel.api.seasons.SeasonsApi.PveRequests.LoadPillage set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.PveRequests.LoadPillage) super.set(name, value);
            }
        }

        public LoadPvmVillage pvmVillage(String accountKey, Integer provinceId, Integer villageId) throws java.io.IOException {
            LoadPvmVillage request = new LoadPvmVillage(accountKey, provinceId, villageId);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * The route spells the type as "PVM" in upper case; the class name case does not affect
         * what is sent.
         */
        public class LoadPvmVillage extends SeasonsRequest<PVMVillageResponse> {

            private static final String REST_PATH = "pve/loadPVMVillage";

            @Key
            private String accountKeyString;

            @Key
            private Integer provinceID;

            @Key
            private Integer villageId;

            /**
             * Create a request for the method "pve.loadPVMVillage".
             * <p>
             * After setting any optional parameters, call the {@link LoadPvmVillage#execute()}
             * method to invoke the remote operation. </p>
             */
            protected LoadPvmVillage(String accountKeyString, Integer provinceID, Integer villageId) {
                super(SeasonsApi.this, "POST", REST_PATH, null, PVMVillageResponse.class);
                this.accountKeyString = Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
                this.villageId = Preconditions.checkNotNull(villageId, "Required parameter villageId must be specified.");
            }

            @Override
            public org.pelrirel.api.seasons.SeasonsApi.PveRequests.LoadPvmVillage set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.PveRequests.LoadPvmVillage) super.set(name, value);
            }
        }

        /**
         * A failure from the constructor's required-argument handling surfaces here, before the
         * client sees the request.
         */
        public LoadPveStatistics loadPveStatistics(String accountKey) throws java.io.IOException {
            LoadPveStatistics request = new LoadPveStatistics(accountKey);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Account-wide call. Its key field is named accountKey, not accountKeyString, so the
         * parameter is sent as "accountKey". The two names are not interchangeable across calls.
         */
        public class LoadPveStatistics extends SeasonsRequest<PVEStatisticsResponse> {

            private static final String REST_PATH = "pve/loadPVEStatistics";

            /**
             * Sent under the parameter name "accountKey".
             */
            @Key
            private String accountKey;

            /**
             * Create a request for the method "pve.loadPVEStatistics".
             * <p>
             * After setting any optional parameters, call the {@link LoadPveStatistics#execute()}
             * method to invoke the remote operation. </p>
             */
            protected LoadPveStatistics(String accountKey) {
                super(SeasonsApi.this, "POST", REST_PATH, null, PVEStatisticsResponse.class);
                this.accountKey = Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
            }

            @Override
            public org.pelrirel.api.seasons.SeasonsApi.PveRequests.LoadPveStatistics set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.PveRequests.LoadPveStatistics) super.set(name, value);
            }
        }

        /**
         * Like every factory here, it constructs the request, passes it to SeasonsApi.this.initialize,
         * and then returns it, in that order, so the caller never holds a request the client has
         * not yet seen.
         */
        public LoadPveMap loadPveMap(String accountKey) throws java.io.IOException {
            LoadPveMap request = new LoadPveMap(accountKey);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Loads the map for the account. It takes no province, and its response type is shared
         * with LoadNextPveMap.
         */
        public class LoadPveMap extends SeasonsRequest<PVEMapResponse> {

            private static final String REST_PATH = "pve/loadPVEMap";

            @Key
            private String accountKey;

            /**
             * Create a request for the method "pve.loadPVEMap".
             * <p>
             * After setting any optional parameters, call the {@link LoadPveMap#execute()} method
             * to invoke the remote operation. </p>
             */
            protected LoadPveMap(String accountKey) {
                super(SeasonsApi.this, "POST", REST_PATH, null, PVEMapResponse.class);
                this.accountKey = Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
            }

            @Override
            public org.pelrirel.api.seasons.SeasonsApi.PveRequests.LoadPveMap set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.PveRequests.LoadPveMap) super.set(name, value);
            }
        }

        // Each factory builds a request and lets the client initialize it before returning it.
        public LoadNextPveMap loadNextPveMap(String accountKey) throws java.io.IOException {
            LoadNextPveMap request = new LoadNextPveMap(accountKey);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Same parameter and response type as LoadPveMap; only the route differs.
         */
        public class LoadNextPveMap extends SeasonsRequest<PVEMapResponse> {

            private static final String REST_PATH = "pve/loadNextPVEMap";

            @Key
            private String accountKey;

            /**
             * Create a request for the method "pve.loadNextPVEMap".
             * <p>
             * After setting any optional parameters, call the {@link LoadNextPveMap#execute()}
             * method to invoke the remote operation. </p>
             */
            protected LoadNextPveMap(String accountKey) {
                super(SeasonsApi.this, "POST", REST_PATH, null, PVEMapResponse.class);
                this.accountKey = Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
            }

            @Override
            public org.pelrirel.api.seasons.SeasonsApi.PveRequests.LoadNextPveMap set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.PveRequests.LoadNextPveMap) super.set(name, value);
            }
        }

        public LoadHuntDownLeaders loadHuntDownLeaders(String accountKeyString, Integer provinceID, Integer villageId) throws java.io.IOException {
            LoadHuntDownLeaders result = new LoadHuntDownLeaders(accountKeyString, provinceID, villageId);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Loads the hunt-down-leaders view for a village, keyed by account, province and village.
         */
        public class LoadHuntDownLeaders extends SeasonsRequest<HuntDownLeadersResponse> {

            private static final String REST_PATH = "pve/loadHuntDownLeaders";

            @Key
            private String accountKeyString;

            @Key
            private Integer provinceID;

            @Key
            private Integer villageId;

            /**
             * Create a request for the method "pve.loadHuntDownLeaders".
             * <p>
             * After setting any optional parameters, call the {@link LoadHuntDownLeaders#execute()}
             * method to invoke the remote operation. </p>
             */
            protected LoadHuntDownLeaders(String accountKeyString, Integer provinceID, Integer villageId) {
                super(SeasonsApi.this, "POST", REST_PATH, null, HuntDownLeadersResponse.class);
                this.accountKeyString = Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
                this.villageId = Preconditions.checkNotNull(villageId, "Required parameter villageId must be specified.");
            }

            @Override
            public org.pelrirel.api.seasons.SeasonsApi.PveRequests.LoadHuntDownLeaders set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.PveRequests.LoadHuntDownLeaders) super.set(name, value);
            }
        }

        public LoadDecimate loadDecimate(String accountKeyString, Integer provinceID, Integer villageId) throws java.io.IOException {
            LoadDecimate result = new LoadDecimate(accountKeyString, provinceID, villageId);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Loads the decimate view for a village. It takes the same three required values as
         * LoadHuntDownLeaders.
         */
        public class LoadDecimate extends SeasonsRequest<DecimateResponse> {

            private static final String REST_PATH = "pve/loadDecimate";

            @Key
            private String accountKeyString;

            @Key
            private Integer provinceID;

            @Key
            private Integer villageId;

            /**
             * Create a request for the method "pve.loadDecimate".
             * <p>
             * After setting any optional parameters, call the {@link LoadDecimate#execute()} method
             * to invoke the remote operation. </p>
             */
            protected LoadDecimate(String accountKeyString, Integer provinceID, Integer villageId) {
                super(SeasonsApi.this, "POST", REST_PATH, null, DecimateResponse.class);
                this.accountKeyString = Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
                this.villageId = Preconditions.checkNotNull(villageId, "Required parameter villageId must be specified.");
            }

            @Override
            public org.pelrirel.api.seasons.SeasonsApi.PveRequests.LoadDecimate set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.PveRequests.LoadDecimate) super.set(name, value);
            }
        }

        public BackupArmyRequest backupArmy(String accountKeyString, Boolean withDiamonds, ProvinceLegionResponseParams params) throws java.io.IOException {
            BackupArmyRequest result = new BackupArmyRequest(accountKeyString, withDiamonds, params);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * POST to "pve/backupArmy". Unlike most requests here, it sends a
         * ProvinceLegionResponseParams body, and it shares RequestLegionsResponse with
         * DispatchArmyRequest.
         */
        public class BackupArmyRequest extends SeasonsRequest<RequestLegionsResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private Boolean withDiamonds;

            /**
             * params is passed to super as the request content without any check here. Only the
             * account key and withDiamonds go through checkNotNull.
             */
            protected BackupArmyRequest(String accountKeyString, Boolean withDiamonds, ProvinceLegionResponseParams params) {
                super(SeasonsApi.this, "POST", "pve/backupArmy", params, RequestLegionsResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                // withDiamonds is a boxed Boolean and goes through the same checkNotNull call as the
                // account key.
                this.withDiamonds = com.google.api.client.util.Preconditions.checkNotNull(withDiamonds,
                        "Required parameter withDiamonds must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            /**
             * The cast relies on super.setParameter acting on this instance.
             */
            public BackupArmyRequest set(String name, Object value) {
                return (BackupArmyRequest) super.setParameter(name, value);
            }
        }

        public BribeVillageRequest bribeVillage(String accountKeyString, Integer provinceID, Integer villageId) throws java.io.IOException {
            BribeVillageRequest result = new BribeVillageRequest(accountKeyString, provinceID, villageId);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * POST to "pve/bribeVillage" with no body. It shares BribeResponse with
         * LoadBribeVillageRequest, which uses the same three parameters.
         */
        public class BribeVillageRequest extends SeasonsRequest<BribeResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private Integer provinceID;

            @com.google.api.client.util.Key
            private Integer villageId;

            /**
             * Each of the three arguments goes through checkNotNull with its own message. Integer ids are
             * boxed, so null can be passed in.
             */
            protected BribeVillageRequest(String accountKeyString, Integer provinceID, Integer villageId) {
                super(SeasonsApi.this, "POST", "pve/bribeVillage", null, BribeResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.api.client.util.Preconditions.checkNotNull(provinceID,
                        "Required parameter provinceID must be specified.");
                this.villageId = com.google.api.client.util.Preconditions.checkNotNull(villageId,
                        "Required parameter villageId must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            /**
             * The cast relies on super.setParameter acting on this instance.
             */
            public PveRequests.BribeVillageRequest set(String name, Object value) {
                return (PveRequests.BribeVillageRequest) super.setParameter(name, value);
            }
        }

        public DispatchArmyRequest dispatchArmy(String accountKeyString, Boolean withDiamonds, ProvinceLegionResponseParams params) throws java.io.IOException {
            DispatchArmyRequest result = new DispatchArmyRequest(accountKeyString, withDiamonds, params);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * POST to "pve/dispatchArmy". Its constructor is the same as BackupArmyRequest's; only the
         * path differs.
         */
        public class DispatchArmyRequest extends SeasonsRequest<RequestLegionsResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private Boolean withDiamonds;

            /**
             * params is the request body and is passed on unchecked; the account key and
             * withDiamonds go through checkNotNull.
             */
            protected DispatchArmyRequest(String accountKeyString, Boolean withDiamonds, ProvinceLegionResponseParams params) {
                super(SeasonsApi.this, "POST", "pve/dispatchArmy", params, RequestLegionsResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.withDiamonds = com.google.api.client.util.Preconditions.checkNotNull(withDiamonds,
                        "Required parameter withDiamonds must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            /**
             * The cast relies on super.setParameter acting on this instance.
             */
            public PveRequests.DispatchArmyRequest set(String name, Object value) {
                return (PveRequests.DispatchArmyRequest) super.setParameter(name, value);
            }
        }

        public DoDecimateRequest doDecimate(String accountKeyString, Integer provinceID, Integer villageId) throws java.io.IOException {
            DoDecimateRequest result = new DoDecimateRequest(accountKeyString, provinceID, villageId);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * POST to "pve/doDecimate" with no body, keyed by province and village.
         */
        public class DoDecimateRequest extends SeasonsRequest<DecimateResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private Integer provinceID;

            @com.google.api.client.util.Key
            private Integer villageId;

            /**
             * Each of the three arguments goes through checkNotNull, and the fields are assigned in the
             * order the parameters are declared.
             */
            protected DoDecimateRequest(String accountKeyString, Integer provinceID, Integer villageId) {
                super(SeasonsApi.this, "POST", "pve/doDecimate", null, DecimateResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.api.client.util.Preconditions.checkNotNull(provinceID,
                        "Required parameter provinceID must be specified.");
                this.villageId = com.google.api.client.util.Preconditions.checkNotNull(villageId,
                        "Required parameter villageId must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            public DoDecimateRequest set(String name, Object value) {
                return (DoDecimateRequest) super.setParameter(name, value);
            }
        }

        public DonateRequest donate(String accountKeyString, Integer provinceID) throws java.io.IOException {
            DonateRequest result = new DonateRequest(accountKeyString, provinceID);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * POST to "pve/donate" with no body. The result is parsed as ProvinceTaxesResponse.
         */
        public class DonateRequest extends SeasonsRequest<ProvinceTaxesResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private Integer provinceID;

            /**
             * Only the account key and provinceID are taken; there is no village id.
             */
            protected DonateRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsApi.this, "POST", "pve/donate", null, ProvinceTaxesResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.api.client.util.Preconditions.checkNotNull(provinceID,
                        "Required parameter provinceID must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            public DonateRequest set(String name, Object value) {
                return (DonateRequest) super.setParameter(name, value);
            }
        }

        public EstablishOutpostRequest establishOutpost(String accountKeyString, Integer provinceID) throws java.io.IOException {
            EstablishOutpostRequest result = new EstablishOutpostRequest(accountKeyString, provinceID);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * POST to "pve/establishOutpost". It returns PVEMapResponse, the same type as
         * InstantMaxProvincesRequest.
         */
        public class EstablishOutpostRequest extends SeasonsRequest<PVEMapResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private Integer provinceID;

            /**
             * The account key and provinceID both go through checkNotNull.
             */
            protected EstablishOutpostRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsApi.this, "POST", "pve/establishOutpost", null, PVEMapResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.api.client.util.Preconditions.checkNotNull(provinceID,
                        "Required parameter provinceID must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            public EstablishOutpostRequest set(String name, Object value) {
                return (EstablishOutpostRequest) super.setParameter(name, value);
            }
        }

        public ExpandVillageRequest expandVillage(String accountKeyString, Integer provinceID) throws java.io.IOException {
            ExpandVillageRequest result = new ExpandVillageRequest(accountKeyString, provinceID);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * POST to "pve/expandVillage". It takes a provinceID and no villageId.
         */
        public class ExpandVillageRequest extends SeasonsRequest<ExpandVillageResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private Integer provinceID;

            /**
             * The account key and provinceID both go through checkNotNull.
             */
            protected ExpandVillageRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsApi.this, "POST", "pve/expandVillage", null, ExpandVillageResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.api.client.util.Preconditions.checkNotNull(provinceID,
                        "Required parameter provinceID must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            public ExpandVillageRequest set(String name, Object value) {
                return (ExpandVillageRequest) super.setParameter(name, value);
            }
        }

        public GiveFoodAidRequest giveFoodAid(String accountKeyString, Integer provinceID, Integer villageId) throws java.io.IOException {
            GiveFoodAidRequest result = new GiveFoodAidRequest(accountKeyString, provinceID, villageId);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * POST to "pve/giveFoodAid" with no body, keyed by province and village.
         */
        public class GiveFoodAidRequest extends SeasonsRequest<FoodAidResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private Integer provinceID;

            @com.google.api.client.util.Key
            private Integer villageId;

            /**
             * Each of the three arguments goes through checkNotNull.
             */
            protected GiveFoodAidRequest(String accountKeyString, Integer provinceID, Integer villageId) {
                super(SeasonsApi.this, "POST", "pve/giveFoodAid", null, FoodAidResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.api.client.util.Preconditions.checkNotNull(provinceID,
                        "Required parameter provinceID must be specified.");
                this.villageId = com.google.api.client.util.Preconditions.checkNotNull(villageId,
                        "Required parameter villageId must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            public GiveFoodAidRequest set(String name, Object value) {
                return (GiveFoodAidRequest) super.setParameter(name, value);
            }
        }

        public HuntDownLeadersRequest huntDownLeaders(String accountKeyString, Integer provinceID, Integer villageId) throws java.io.IOException {
            HuntDownLeadersRequest result = new HuntDownLeadersRequest(accountKeyString, provinceID, villageId);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * POST to "pve/huntDownLeaders" with no body, keyed by province and village.
         */
        public class HuntDownLeadersRequest extends SeasonsRequest<HuntDownLeadersResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private Integer provinceID;

            @com.google.api.client.util.Key
            private Integer villageId;

            /**
             * Each of the three arguments goes through checkNotNull.
             */
            protected HuntDownLeadersRequest(String accountKeyString, Integer provinceID, Integer villageId) {
                super(SeasonsApi.this, "POST", "pve/huntDownLeaders", null, HuntDownLeadersResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.api.client.util.Preconditions.checkNotNull(provinceID,
                        "Required parameter provinceID must be specified.");
                this.villageId = com.google.api.client.util.Preconditions.checkNotNull(villageId,
                        "Required parameter villageId must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            public HuntDownLeadersRequest set(String name, Object value) {
                return (HuntDownLeadersRequest) super.setParameter(name, value);
            }
        }

        public InfiltrateRequest infiltrate(String accountKeyString, Integer provinceID) throws java.io.IOException {
            InfiltrateRequest result = new InfiltrateRequest(accountKeyString, provinceID);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * POST to "pve/infiltrate". The result is parsed as MartialLawResponse.
         */
        public class InfiltrateRequest extends SeasonsRequest<MartialLawResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private Integer provinceID;

            /**
             * The account key and provinceID both go through checkNotNull.
             */
            protected InfiltrateRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsApi.this, "POST", "pve/infiltrate", null, MartialLawResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.api.client.util.Preconditions.checkNotNull(provinceID,
                        "Required parameter provinceID must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            public InfiltrateRequest set(String name, Object value) {
                return (InfiltrateRequest) super.setParameter(name, value);
            }
        }

        public InstantTravelArmyPresentRequest instantTravelArmyPresent(String accountKeyString, Integer provinceID) throws java.io.IOException {
            InstantTravelArmyPresentRequest result = new InstantTravelArmyPresentRequest(accountKeyString, provinceID);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * POST to "pve/instantTravelArmyPresent". The result is parsed as ProvinceArmyResponse.
         */
        public class InstantTravelArmyPresentRequest extends SeasonsRequest<ProvinceArmyResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private Integer provinceID;

            /**
             * The account key and provinceID both go through checkNotNull.
             */
            protected InstantTravelArmyPresentRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsApi.this, "POST", "pve/instantTravelArmyPresent", null, ProvinceArmyResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.api.client.util.Preconditions.checkNotNull(provinceID,
                        "Required parameter provinceID must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            public InstantTravelArmyPresentRequest set(String name, Object value) {
                return (InstantTravelArmyPresentRequest) super.setParameter(name, value);
            }
        }

        public LoadBribeVillageRequest loadBribeVillage(String accountKeyString, Integer provinceID, Integer villageId) throws java.io.IOException {
            LoadBribeVillageRequest result = new LoadBribeVillageRequest(accountKeyString, provinceID, villageId);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * POST to "pve/loadBribeVillage". It takes the same arguments and result type as
         * BribeVillageRequest; only the path differs.
         */
        public class LoadBribeVillageRequest extends SeasonsRequest<BribeResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private Integer provinceID;

            @com.google.api.client.util.Key
            private Integer villageId;

            /**
             * Each of the three arguments goes through checkNotNull.
             */
            protected LoadBribeVillageRequest(String accountKeyString, Integer provinceID, Integer villageId) {
                super(SeasonsApi.this, "POST", "pve/loadBribeVillage", null, BribeResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.api.client.util.Preconditions.checkNotNull(provinceID,
                        "Required parameter provinceID must be specified.");
                this.villageId = com.google.api.client.util.Preconditions.checkNotNull(villageId,
                        "Required parameter villageId must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            /**
             * The cast relies on super.setParameter acting on this instance.
             */
            public LoadBribeVillageRequest set(String name, Object value) {
                return (LoadBribeVillageRequest) super.setParameter(name, value);
            }
        }

        public ShowDonationRequest showDonation(String accountKey, Integer provinceId) throws java.io.IOException {
            ShowDonationRequest request = new ShowDonationRequest(accountKey, provinceId);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Reads donation data for one province from "pve/showDonation". It shares
         * ProvinceTaxesResponse with ShowTaxationRequest and TaxRequest.
         */
        public class ShowDonationRequest extends SeasonsRequest<ProvinceTaxesResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            /**
             * The capitalisation is provinceID, while the village field in other classes is
             * villageId. Keep each name as it is.
             */
            @com.google.api.client.util.Key
            private Integer provinceID;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * Both arguments go through the required-parameter handling in declaration order,
             * account key first and then province.
             */
            protected ShowDonationRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsApi.this, "POST", "pve/showDonation", null, ProvinceTaxesResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.api.client.util.Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
            }

            public ShowDonationRequest set(String parameterName, Object value) {
                return (ShowDonationRequest) super.setParameter(parameterName, value);
            }
        }

        public ShowExpandVillageRequest showExpandVillage(String accountKey, Integer provinceId) throws java.io.IOException {
            ShowExpandVillageRequest request = new ShowExpandVillageRequest(accountKey, provinceId);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Fetches village expansion data for a province from "pve/showExpandVillage". It needs no
         * village id, only the account and province.
         */
        public class ShowExpandVillageRequest extends SeasonsRequest<ExpandVillageResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private Integer provinceID;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            protected ShowExpandVillageRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsApi.this, "POST", "pve/showExpandVillage", null, ExpandVillageResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.api.client.util.Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
            }

            public ShowExpandVillageRequest set(String parameterName, Object value) {
                return (ShowExpandVillageRequest) super.setParameter(parameterName, value);
            }
        }

        public ShowFoodAidRequest showFoodAid(String accountKey, Integer provinceId, Integer villageId) throws java.io.IOException {
            ShowFoodAidRequest request = new ShowFoodAidRequest(accountKey, provinceId, villageId);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Food aid is scoped to a single village, so this request takes a villageId in addition to
         * the province.
         */
        public class ShowFoodAidRequest extends SeasonsRequest<FoodAidResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private Integer provinceID;

            @com.google.api.client.util.Key
            private Integer villageId;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * Three required inputs. Each is passed to the same helper with a message naming that
             * parameter.
             */
            protected ShowFoodAidRequest(String accountKeyString, Integer provinceID, Integer villageId) {
                super(SeasonsApi.this, "POST", "pve/showFoodAid", null, FoodAidResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.api.client.util.Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
                this.villageId = com.google.api.client.util.Preconditions.checkNotNull(villageId, "Required parameter villageId must be specified.");
            }

            public ShowFoodAidRequest set(String parameterName, Object value) {
                return (ShowFoodAidRequest) super.setParameter(parameterName, value);
            }
        }

        public ShowInfiltrateRequest showInfiltrate(String accountKey, Integer provinceId) throws java.io.IOException {
            ShowInfiltrateRequest request = new ShowInfiltrateRequest(accountKey, provinceId);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Posts to "pve/showInfiltrate" but is typed to MartialLawResponse, the same result type
         * as the three martial-law requests.
         */
        public class ShowInfiltrateRequest extends SeasonsRequest<MartialLawResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private Integer provinceID;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            protected ShowInfiltrateRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsApi.this, "POST", "pve/showInfiltrate", null, MartialLawResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.api.client.util.Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
            }

            public ShowInfiltrateRequest set(String parameterName, Object value) {
                return (ShowInfiltrateRequest) super.setParameter(parameterName, value);
            }
        }

        public ShowMartialLawRequest showMartialLaw(String accountKey, Integer provinceId) throws java.io.IOException {
            ShowMartialLawRequest request = new ShowMartialLawRequest(accountKey, provinceId);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Reads the martial-law state of a province. It shares its response type with
         * StartMartialLawRequest and StopMartialLawRequest.
         */
        public class ShowMartialLawRequest extends SeasonsRequest<MartialLawResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private Integer provinceID;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            protected ShowMartialLawRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsApi.this, "POST", "pve/showMartialLaw", null, MartialLawResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.api.client.util.Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
            }

            public ShowMartialLawRequest set(String parameterName, Object value) {
                return (ShowMartialLawRequest) super.setParameter(parameterName, value);
            }
        }

        public ShowMercyRequest showMercy(String accountKey, Integer provinceId, Integer villageId) throws java.io.IOException {
            ShowMercyRequest request = new ShowMercyRequest(accountKey, provinceId, villageId);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Requires a village as well as a province, and returns its own ShowMercyResponse type.
         */
        public class ShowMercyRequest extends SeasonsRequest<ShowMercyResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private Integer provinceID;

            @com.google.api.client.util.Key
            private Integer villageId;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            protected ShowMercyRequest(String accountKeyString, Integer provinceID, Integer villageId) {
                super(SeasonsApi.this, "POST", "pve/showMercy", null, ShowMercyResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.api.client.util.Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
                this.villageId = com.google.api.client.util.Preconditions.checkNotNull(villageId, "Required parameter villageId must be specified.");
            }

            public ShowMercyRequest set(String parameterName, Object value) {
                return (ShowMercyRequest) super.setParameter(parameterName, value);
            }
        }

        public ShowPropagandaRequest showPropaganda(String accountKey, Integer provinceId) throws java.io.IOException {
            ShowPropagandaRequest request = new ShowPropagandaRequest(accountKey, provinceId);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Read counterpart of StartPropagandaRequest. Both return PropagandaResponse.
         */
        public class ShowPropagandaRequest extends SeasonsRequest<PropagandaResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private Integer provinceID;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            protected ShowPropagandaRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsApi.this, "POST", "pve/showPropaganda", null, PropagandaResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.api.client.util.Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
            }

            public ShowPropagandaRequest set(String parameterName, Object value) {
                return (ShowPropagandaRequest) super.setParameter(parameterName, value);
            }
        }

        public ShowTaxationRequest showTaxation(String accountKey, Integer provinceId) throws java.io.IOException {
            ShowTaxationRequest request = new ShowTaxationRequest(accountKey, provinceId);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Reads province taxation from "pve/showTaxation". TaxRequest posts to "pve/tax" with the
         * same inputs and the same response type.
         */
        public class ShowTaxationRequest extends SeasonsRequest<ProvinceTaxesResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private Integer provinceID;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            protected ShowTaxationRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsApi.this, "POST", "pve/showTaxation", null, ProvinceTaxesResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.api.client.util.Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
            }

            public ShowTaxationRequest set(String parameterName, Object value) {
                return (ShowTaxationRequest) super.setParameter(parameterName, value);
            }
        }

        public StartMartialLawRequest startMartialLaw(String accountKey, Integer provinceId) throws java.io.IOException {
            StartMartialLawRequest request = new StartMartialLawRequest(accountKey, provinceId);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Starts martial law in a province via "pve/startMartialLaw". The result is returned as a
         * MartialLawResponse, like the show and stop variants.
         */
        public class StartMartialLawRequest extends SeasonsRequest<MartialLawResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private Integer provinceID;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            protected StartMartialLawRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsApi.this, "POST", "pve/startMartialLaw", null, MartialLawResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.api.client.util.Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
            }

            public StartMartialLawRequest set(String parameterName, Object value) {
                return (StartMartialLawRequest) super.setParameter(parameterName, value);
            }
        }

        public StartPropagandaRequest startPropaganda(String accountKey, Integer provinceId) throws java.io.IOException {
            StartPropagandaRequest request = new StartPropagandaRequest(accountKey, provinceId);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Starts propaganda in a province. It takes the same two inputs as ShowPropagandaRequest.
         */
        public class StartPropagandaRequest extends SeasonsRequest<PropagandaResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private Integer provinceID;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            protected StartPropagandaRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsApi.this, "POST", "pve/startPropaganda", null, PropagandaResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.api.client.util.Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
            }

            public StartPropagandaRequest set(String parameterName, Object value) {
                return (StartPropagandaRequest) super.setParameter(parameterName, value);
            }
        }

        public StopMartialLawRequest stopMartialLaw(String accountKey, Integer provinceId) throws java.io.IOException {
            StopMartialLawRequest request = new StopMartialLawRequest(accountKey, provinceId);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Ends martial law via "pve/stopMartialLaw". Its parameters are identical to those of the
         * start request.
         */
        public class StopMartialLawRequest extends SeasonsRequest<MartialLawResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private Integer provinceID;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            protected StopMartialLawRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsApi.this, "POST", "pve/stopMartialLaw", null, MartialLawResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.api.client.util.Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
            }

            public StopMartialLawRequest set(String parameterName, Object value) {
                return (StopMartialLawRequest) super.setParameter(parameterName, value);
            }
        }

        public TaxRequest tax(String accountKey, Integer provinceId) throws java.io.IOException {
            TaxRequest request = new TaxRequest(accountKey, provinceId);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Applies taxation to one province and returns the resulting ProvinceTaxesResponse.
         */
        public class TaxRequest extends SeasonsRequest<ProvinceTaxesResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private Integer provinceID;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * Route "pve/tax". Account key and province are both passed through the
             * required-parameter handling before being stored.
             */
            protected TaxRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsApi.this, "POST", "pve/tax", null, ProvinceTaxesResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.api.client.util.Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
            }

            public TaxRequest set(String parameterName, Object value) {
                return (TaxRequest) super.setParameter(parameterName, value);
            }
        }
	}


    // Military request classes nested in MilitaryActions: mercenaries, military buildings,
    // scout outposts and army restoration.
    /**
     * Each nested request needs an enclosing SeasonsApi instance, because its constructor passes
     * SeasonsApi.this as the client. It cannot be created from a static context without one.
     */
    public class MilitaryActions {

        /**
         * Same construct, pass to a, return sequence as the other factories.
         */
        public GenerateMercenaries generateMercenaries(String accountKeyString) throws java.io.IOException {
            GenerateMercenaries result = new GenerateMercenaries(accountKeyString);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Asks for new mercenaries for one account. The reply is parsed as a
         * MercenaryBuildingResponse, the same type that RetireMercenary, RestoreMercenary and
         * OpenMercenaryCamp return.
         */
        public class GenerateMercenaries extends SeasonsRequest<MercenaryBuildingResponse> {

            private static final String REST_PATH = "military/generateMercenaries";

            /**
             * Generate new mercenaries.
             *
             * @param accountKeyString Valid account key string
             */
            protected GenerateMercenaries(java.lang.String accountKeyString) {
                // The content argument is null, so this POST carries no body. Every value the
                // server receives travels as a @Key field, which the client library writes into
                // the URL as a query parameter.
                super(SeasonsApi.this, "POST", REST_PATH, null, MercenaryBuildingResponse.class);
                // The null check runs only after the superclass constructor has finished. A null
                // key therefore throws NullPointerException with this message, and the half-built
                // request is never returned to the caller.
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            /**
             * This override only narrows the return type, so calls can be chained without a cast.
             * The cast always holds, because the superclass returns the same instance it was
             * called on.
             */
            @Override
            public GenerateMercenaries setParameter(java.lang.String parameterName,
                                                    java.lang.Object value) {
                return (GenerateMercenaries) super.setParameter(parameterName, value);
            }

            /**
             * Valid account key string
             */
            @com.google.api.client.util.Key
            private java.lang.String accountKeyString;
        }

        public UpgradeMilitaryTraditions upgradeMilitaryTraditions(java.lang.String accountKeyString, java.lang.String buildingKeyString) throws java.io.IOException {
            UpgradeMilitaryTraditions result = new UpgradeMilitaryTraditions(accountKeyString, buildingKeyString);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * The REST_PATH here is passed to the superclass exactly as written, so whatever URL the superclass builds from
         * it is what gets called.
         */
        public class UpgradeMilitaryTraditions extends SeasonsRequest<MilitaryBuildingResponse> {

            private static final String REST_PATH = "military/upgradeMilitaryTraditions";

            /**
             * Upgrade military traditions.
             *
             * @param accountKeyString  Valid account key string
             * @param buildingKeyString Valid building key string
             */
            protected UpgradeMilitaryTraditions(java.lang.String accountKeyString,
                                                java.lang.String buildingKeyString) {
                // The reply type is MilitaryBuildingResponse, which StopBuilding, ResumeBuilding,
                // LoadMilitaryBuilding and both diamond-recovery requests share.
                super(SeasonsApi.this, "POST", REST_PATH, null, MilitaryBuildingResponse.class);
                // The account key is checked before the building key. When both are null, the
                // reported message names accountKeyString.
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (accountKeyString, "Required parameter accountKeyString must be specified.");
                this.buildingKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (buildingKeyString, "Required parameter buildingKeyString must be specified.");
            }

            @Override
            public UpgradeMilitaryTraditions setParameter(java.lang.String parameterName,
                                                          java.lang.Object value) {
                return (UpgradeMilitaryTraditions) super.setParameter(parameterName, value);
            }

            /**
             * Valid account key string
             */
            @com.google.api.client.util.Key
            private java.lang.String accountKeyString;

            /**
             * Valid building key string
             */
            @com.google.api.client.util.Key
            private java.lang.String buildingKeyString;
        }

        public UnpauseScoutOutpost unpauseScoutOutpost(java.lang.String accountKeyString, java.lang.String buildingKeyString) throws java.io.IOException {
            UnpauseScoutOutpost result = new UnpauseScoutOutpost(accountKeyString, buildingKeyString);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * The reply is a ScoutsOutpostResponse, the type shared by the pause, load,
         * restore-all-scouts and restore-army outpost requests.
         */
        public class UnpauseScoutOutpost extends SeasonsRequest<ScoutsOutpostResponse> {

            private static final String REST_PATH = "military/unpauseScoutOutpost";

            /**
             * Unpause Scout Outpost.
             *
             * @param accountKeyString  Valid account key string
             * @param buildingKeyString Valid building key string
             */
            protected UnpauseScoutOutpost(java.lang.String accountKeyString, java.lang.String
                    buildingKeyString) {
                // No body is sent. The account and building keys below reach the server only
                // through the URL parameters built from the @Key fields.
                super(SeasonsApi.this, "POST", REST_PATH, null, ScoutsOutpostResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (accountKeyString, "Required parameter accountKeyString must be specified.");
                this.buildingKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (buildingKeyString, "Required parameter buildingKeyString must be specified.");
            }

            @Override
            public UnpauseScoutOutpost setParameter(java.lang.String parameterName, java.lang
                    .Object value) {
                return (UnpauseScoutOutpost) super.setParameter(parameterName, value);
            }

            /**
             * Valid account key string
             */
            @com.google.api.client.util.Key
            private java.lang.String accountKeyString;

            /**
             * Valid building key string
             */
            @com.google.api.client.util.Key
            private java.lang.String buildingKeyString;
        }

        public StopBuilding stopBuilding(java.lang.String accountKeyString, java.lang.String buildingKeyString) throws java.io.IOException {
            StopBuilding result = new StopBuilding(accountKeyString, buildingKeyString);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Stops unit building in one building. The path ends in V2, so the server endpoint name
         * differs from the class name.
         */
        public class StopBuilding extends SeasonsRequest<MilitaryBuildingResponse> {

            /**
             * Keep this path in step with ResumeBuilding's path, since both target the V2
             * endpoints.
             */
            private static final String REST_PATH = "military/stopBuildingV2";

            /**
             * Stop building military units.
             *
             * @param accountKeyString  Valid account key string
             * @param buildingKeyString Valid building key string
             */
            protected StopBuilding(java.lang.String accountKeyString, java.lang.String
                    buildingKeyString) {
                super(SeasonsApi.this, "POST", REST_PATH, null, MilitaryBuildingResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (accountKeyString, "Required parameter accountKeyString must be specified.");
                this.buildingKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (buildingKeyString, "Required parameter buildingKeyString must be specified.");
            }

            @Override
            public StopBuilding setParameter(java.lang.String parameterName, java.lang.Object value) {
                return (StopBuilding) super.setParameter(parameterName, value);
            }

            /**
             * Valid account key string
             */
            @com.google.api.client.util.Key
            private java.lang.String accountKeyString;

            /**
             * Valid building key string
             */
            @com.google.api.client.util.Key
            private java.lang.String buildingKeyString;
        }

        public RetireMercenary retireMercenary(java.lang.String accountKeyString, java.lang.String mercenaryKey) throws java.io.IOException {
            RetireMercenary result = new RetireMercenary(accountKeyString, mercenaryKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Dismisses one mercenary, chosen by mercenaryKey, not by a building key.
         */
        public class RetireMercenary extends SeasonsRequest<MercenaryBuildingResponse> {

            private static final String REST_PATH = "military/retireMercenary";

            /**
             * Dismiss a Mercenary.
             *
             * @param accountKeyString Valid account key string
             * @param mercenaryKey     Mercenary key
             */
            protected RetireMercenary(java.lang.String accountKeyString, java.lang.String mercenaryKey) {
                // The reply is the mercenary building state, not a confirmation flag.
                super(SeasonsApi.this, "POST", REST_PATH, null, MercenaryBuildingResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (accountKeyString, "Required parameter accountKeyString must be specified.");
                // The mercenary key is required. An empty string passes this check, because only
                // null is rejected.
                this.mercenaryKey = com.google.api.client.util.Preconditions.checkNotNull
                        (mercenaryKey, "Required parameter mercenaryKey must be specified.");
            }

            @Override
            public RetireMercenary setParameter(java.lang.String parameterName, java.lang.Object value) {
                return (RetireMercenary) super.setParameter(parameterName, value);
            }

            /**
             * Valid account key string
             */
            @com.google.api.client.util.Key
            private java.lang.String accountKeyString;

            /**
             * Mercenary key
             */
            @com.google.api.client.util.Key
            private java.lang.String mercenaryKey;
        }

        public ResumeBuilding resumeBuilding(java.lang.String accountKeyString, java.lang.String buildingKeyString) throws java.io.IOException {
            ResumeBuilding result = new ResumeBuilding(accountKeyString, buildingKeyString);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Resumes unit building in one building. It is the counterpart of StopBuilding and takes
         * the same two keys.
         */
        public class ResumeBuilding extends SeasonsRequest<MilitaryBuildingResponse> {

            private static final String REST_PATH = "military/resumeBuildingV2";

            /**
             * Resume military buildings.
             *
             * @param accountKeyString  Valid account key string
             * @param buildingKeyString Valid building key string
             */
            protected ResumeBuilding(java.lang.String accountKeyString, java.lang.String
                    buildingKeyString) {
                // Both keys must be non-null. There is no optional form that resumes every
                // building at once.
                super(SeasonsApi.this, "POST", REST_PATH, null, MilitaryBuildingResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (accountKeyString, "Required parameter accountKeyString must be specified.");
                this.buildingKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (buildingKeyString, "Required parameter buildingKeyString must be specified.");
            }

            @Override
            public ResumeBuilding setParameter(java.lang.String parameterName, java.lang.Object value) {
                return (ResumeBuilding) super.setParameter(parameterName, value);
            }

            /**
             * Valid account key string
             */
            @com.google.api.client.util.Key
            private java.lang.String accountKeyString;

            /**
             * Valid building key string
             */
            @com.google.api.client.util.Key
            private java.lang.String buildingKeyString;
        }

        public RestoreMercenary restoreMercenary(java.lang.String accountKeyString, java.lang.String mercenaryKey, java.lang.Boolean shouldRestoreAll) throws java.io.IOException {
            RestoreMercenary result = new RestoreMercenary(accountKeyString, mercenaryKey, shouldRestoreAll);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Restores one mercenary or, depending on shouldRestoreAll, all of them. The mercenaryKey
         * is still required even when shouldRestoreAll is true.
         */
        public class RestoreMercenary extends SeasonsRequest<MercenaryBuildingResponse> {

            private static final String REST_PATH = "military/restoreMercenary";

            /**
             * Restore Mercenary.
             *
             * @param accountKeyString Valid account key string
             * @param mercenaryKey     Mercenary key
             * @param shouldRestoreAll whether all mercenaries are restored
             */
            protected RestoreMercenary(java.lang.String accountKeyString, java.lang.String
                    mercenaryKey, java.lang.Boolean shouldRestoreAll) {
                // This request is a POST with no body. The three fields below become URL
                // parameters.
                super(SeasonsApi.this, "POST", REST_PATH, null, MercenaryBuildingResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (accountKeyString, "Required parameter accountKeyString must be specified.");
                this.mercenaryKey = com.google.api.client.util.Preconditions.checkNotNull
                        (mercenaryKey, "Required parameter mercenaryKey must be specified.");
                // The Boolean is boxed but must not be null, so a caller must pass Boolean.FALSE
                // explicitly. Leaving the flag out is not possible.
                this.shouldRestoreAll = com.google.api.client.util.Preconditions.checkNotNull
                        (shouldRestoreAll, "Required parameter shouldRestoreAll must be specified.");
            }

            @Override
            public RestoreMercenary setParameter(java.lang.String parameterName,
                                                 java.lang.Object value) {
                return (RestoreMercenary) super.setParameter(parameterName, value);
            }

            /**
             * Valid account key string
             */
            @com.google.api.client.util.Key
            private java.lang.String accountKeyString;

            /**
             * Mercenary key
             */
            @com.google.api.client.util.Key
            private java.lang.String mercenaryKey;

            @com.google.api.client.util.Key
            private java.lang.Boolean shouldRestoreAll;
        }

        public RestoreArmyFromScoutsOutpost restoreArmyFromScoutsOutpost(java.lang.String accountKeyString, java.lang.String buildingKeyString, java.lang.Boolean includeScouts) throws java.io.IOException {
            RestoreArmyFromScoutsOutpost result = new RestoreArmyFromScoutsOutpost(accountKeyString, buildingKeyString, includeScouts);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Restores units held in a scout outpost. The includeScouts flag controls whether scouts
         * are part of the restore.
         */
        public class RestoreArmyFromScoutsOutpost extends SeasonsRequest<ScoutsOutpostResponse> {

            private static final String REST_PATH = "military/restoreArmyFromScoutsOutpost";

            /**
             * Restore units from scout outpost.
             *
             * @param accountKeyString  Valid account key string
             * @param buildingKeyString Valid building key string
             * @param includeScouts     whether scouts are included
             */
            protected RestoreArmyFromScoutsOutpost(java.lang.String accountKeyString, java.lang
                    .String buildingKeyString, java.lang.Boolean includeScouts) {
                // The reply is a ScoutsOutpostResponse, while RestoreArmyFromCommandCenter returns
                // a CommandCenterResponse for the same three inputs.
                super(SeasonsApi.this, "POST", REST_PATH, null, ScoutsOutpostResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (accountKeyString, "Required parameter accountKeyString must be specified.");
                this.buildingKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (buildingKeyString, "Required parameter buildingKeyString must be specified.");
                // A null flag is rejected here rather than being left out of the URL, so the
                // server always receives an explicit true or false.
                this.includeScouts = com.google.api.client.util.Preconditions.checkNotNull
                        (includeScouts, "Required parameter includeScouts must be specified.");
            }

            @Override
            public RestoreArmyFromScoutsOutpost setParameter(java.lang.String parameterName, java.lang
                    .Object value) {
                return (RestoreArmyFromScoutsOutpost) super.setParameter(parameterName, value);
            }

            /**
             * Valid account key string
             */
            @com.google.api.client.util.Key
            private java.lang.String accountKeyString;

            /**
             * Valid building key string
             */
            @com.google.api.client.util.Key
            private java.lang.String buildingKeyString;

            /**
             * This field is sent under the name includeScouts. A rename would change the URL
             * parameter.
             */
            @com.google.api.client.util.Key
            private java.lang.Boolean includeScouts;
        }

        public RestoreArmyFromCommandCenter restoreArmyFromCommandCenter(java.lang.String accountKeyString, java.lang.String buildingKeyString, java.lang.Boolean includeScouts) throws java.io.IOException {
            RestoreArmyFromCommandCenter result = new RestoreArmyFromCommandCenter(accountKeyString, buildingKeyString, includeScouts);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Restores units held in a command center. It mirrors RestoreArmyFromScoutsOutpost but
         * returns a different reply type.
         */
        public class RestoreArmyFromCommandCenter extends SeasonsRequest<CommandCenterResponse> {

            private static final String REST_PATH = "military/restoreArmyFromCommandCenter";

            /**
             * Restore units from command center.
             *
             * @param accountKeyString  Valid account key string
             * @param buildingKeyString Valid building key string
             * @param includeScouts     whether scouts are included
             */
            protected RestoreArmyFromCommandCenter(java.lang.String accountKeyString, java.lang
                    .String buildingKeyString, java.lang.Boolean includeScouts) {
                super(SeasonsApi.this, "POST", REST_PATH, null, CommandCenterResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (accountKeyString, "Required parameter accountKeyString must be specified.");
                this.buildingKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (buildingKeyString, "Required parameter buildingKeyString must be specified.");
                // A null includeScouts throws NullPointerException here, so callers must always
                // choose a value.
                this.includeScouts = com.google.api.client.util.Preconditions.checkNotNull
                        (includeScouts, "Required parameter includeScouts must be specified.");
            }

            @Override
            public RestoreArmyFromCommandCenter setParameter(java.lang.String parameterName, java.lang
                    .Object value) {
                return (RestoreArmyFromCommandCenter) super.setParameter(parameterName, value);
            }

            /**
             * Valid account key string
             */
            @com.google.api.client.util.Key
            private java.lang.String accountKeyString;

            /**
             * Valid building key string
             */
            @com.google.api.client.util.Key
            private java.lang.String buildingKeyString;

            /**
             * This field is sent under the name includeScouts, like the field of the same name in
             * the outpost and diamond requests.
             */
            @com.google.api.client.util.Key
            private java.lang.Boolean includeScouts;
        }

        public RestoreAllScouts restoreAllScouts(java.lang.String accountKeyString, java.lang.String buildingKeyString) throws java.io.IOException {
            RestoreAllScouts result = new RestoreAllScouts(accountKeyString, buildingKeyString);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Restores every scout at one outpost. It takes no flag, unlike the army-restore requests.
         */
        public class RestoreAllScouts extends SeasonsRequest<ScoutsOutpostResponse> {

            /**
             * This path is passed on to the superclass unchanged.
             */
            private static final String REST_PATH = "military/restoreAllScouts";

            /**
             * Restore All Scouts.
             *
             * @param accountKeyString  Valid account key string
             * @param buildingKeyString Valid building key string
             */
            protected RestoreAllScouts(java.lang.String accountKeyString, java.lang.String
                    buildingKeyString) {
                super(SeasonsApi.this, "POST", REST_PATH, null, ScoutsOutpostResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (accountKeyString, "Required parameter accountKeyString must be specified.");
                this.buildingKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (buildingKeyString, "Required parameter buildingKeyString must be specified.");
            }

            @Override
            public RestoreAllScouts setParameter(java.lang.String parameterName, java.lang.Object value) {
                return (RestoreAllScouts) super.setParameter(parameterName, value);
            }

            /**
             * Valid account key string
             */
            @com.google.api.client.util.Key
            private java.lang.String accountKeyString;

            /**
             * Valid building key string
             */
            @com.google.api.client.util.Key
            private java.lang.String buildingKeyString;
        }

        /**
         * Only the account key is taken; the endpoint path is fixed in the RecruitAllLegions
         * constructor.
         */
        public RecruitAllLegions recruitAllLegions(String accountKeyString) throws java.io.IOException {
            RecruitAllLegions result = new RecruitAllLegions(accountKeyString);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Recruits all legions for the account and needs no building key. The reply is parsed as a
         * plain ApiResponseBoolean rather than a building state.
         */
        public class RecruitAllLegions extends SeasonsRequest<ApiResponseBoolean> {

            private static final String REST_PATH = "military/recruitAllLegions";

            /**
             * Recruit all legions.
             *
             * @param accountKeyString Valid account key string
             */
            protected RecruitAllLegions(java.lang.String accountKeyString) {
                // The reply carries no building state, so a caller that needs updated building
                // data must make a separate load request.
                super(SeasonsApi.this, "POST", REST_PATH, null, ApiResponseBoolean.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            @Override
            public RecruitAllLegions setParameter(java.lang.String parameterName, java.lang.Object value) {
                return (RecruitAllLegions) super.setParameter(parameterName, value);
            }

            /**
             * Valid account key string
             */
            @com.google.api.client.util.Key
            private java.lang.String accountKeyString;
        }

        public RecoverArmyByDiamonds recoverArmyByDiamonds(java.lang.String accountKeyString, java.lang.String buildingKeyString) throws java.io.IOException {
            RecoverArmyByDiamonds result = new RecoverArmyByDiamonds(accountKeyString, buildingKeyString);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Recovers army in one building, paid for with diamonds. Only a building key and the
         * account key are sent.
         */
        public class RecoverArmyByDiamonds extends SeasonsRequest<MilitaryBuildingResponse> {

            private static final String REST_PATH = "military/recoverArmyByDiamonds";

            /**
             * Recover army by diamonds.
             *
             * @param accountKeyString  Valid account key string
             * @param buildingKeyString Valid building key string
             */
            protected RecoverArmyByDiamonds(java.lang.String accountKeyString, java.lang.String buildingKeyString) {
                // The reply is the military building state after recovery.
                super(SeasonsApi.this, "POST", REST_PATH, null, MilitaryBuildingResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (accountKeyString, "Required parameter accountKeyString must be specified.");
                this.buildingKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (buildingKeyString, "Required parameter buildingKeyString must be specified.");
            }

            @Override
            public RecoverArmyByDiamonds setParameter(java.lang.String parameterName, java.lang.Object value) {
                return (RecoverArmyByDiamonds) super.setParameter(parameterName, value);
            }

            /**
             * Valid account key string
             */
            @com.google.api.client.util.Key
            private java.lang.String accountKeyString;

            /**
             * Valid building key string
             */
            @com.google.api.client.util.Key
            private java.lang.String buildingKeyString;
        }

        public RecoverAllArmyByDiamonds recoverAllArmyByDiamonds(java.lang.String accountKeyString, java.lang.String buildingKeyString, java.lang.Boolean includeScouts) throws java.io.IOException {
            RecoverAllArmyByDiamonds result = new RecoverAllArmyByDiamonds(accountKeyString, buildingKeyString, includeScouts);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Recovers all army in one building, paid for with diamonds. It differs from
         * RecoverArmyByDiamonds only by the path and the required includeScouts flag.
         */
        public class RecoverAllArmyByDiamonds extends SeasonsRequest<MilitaryBuildingResponse> {

            private static final String REST_PATH = "military/recoverAllArmyByDiamonds";

            /**
             * Recover all army by diamonds.
             *
             * @param accountKeyString  Valid account key string
             * @param buildingKeyString Valid building key string
             * @param includeScouts     whether scouts are included
             */
            protected RecoverAllArmyByDiamonds(java.lang.String accountKeyString, java.lang.String
                    buildingKeyString, java.lang.Boolean includeScouts) {
                super(SeasonsApi.this, "POST", REST_PATH, null, MilitaryBuildingResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (accountKeyString, "Required parameter accountKeyString must be specified.");
                this.buildingKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (buildingKeyString, "Required parameter buildingKeyString must be specified.");
                // The flag must be non-null, so an explicit false is needed to leave scouts out.
                this.includeScouts = com.google.api.client.util.Preconditions.checkNotNull
                        (includeScouts, "Required parameter includeScouts must be specified.");
            }

            @Override
            public RecoverAllArmyByDiamonds setParameter(java.lang.String parameterName, java.lang
                    .Object value) {
                return (RecoverAllArmyByDiamonds) super.setParameter(parameterName, value);
            }

            /**
             * Valid account key string
             */
            @com.google.api.client.util.Key
            private java.lang.String accountKeyString;

            /**
             * Valid building key string
             */
            @com.google.api.client.util.Key
            private java.lang.String buildingKeyString;

            /**
             * This field is serialized under the name includeScouts.
             */
            @com.google.api.client.util.Key
            private java.lang.Boolean includeScouts;
        }

        public PauseScoutOutpost pauseScoutOutpost(java.lang.String accountKeyString, java.lang.String buildingKeyString) throws java.io.IOException {
            PauseScoutOutpost result = new PauseScoutOutpost(accountKeyString, buildingKeyString);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Pauses one scout outpost. UnpauseScoutOutpost takes the same two keys and reverses it.
         */
        public class PauseScoutOutpost extends SeasonsRequest<ScoutsOutpostResponse> {

            private static final String REST_PATH = "military/pauseScoutOutpost";

            /**
             * Pause Scout Outpost.
             *
             * @param accountKeyString  Valid account key string
             * @param buildingKeyString Valid building key string
             */
            protected PauseScoutOutpost(java.lang.String accountKeyString, java.lang.String
                    buildingKeyString) {
                super(SeasonsApi.this, "POST", REST_PATH, null, ScoutsOutpostResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (accountKeyString, "Required parameter accountKeyString must be specified.");
                this.buildingKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (buildingKeyString, "Required parameter buildingKeyString must be specified.");
            }

            @Override
            public PauseScoutOutpost setParameter(java.lang.String parameterName, java.lang.Object value) {
                return (PauseScoutOutpost) super.setParameter(parameterName, value);
            }

            /**
             * Valid account key string
             */
            @com.google.api.client.util.Key
            private java.lang.String accountKeyString;

            /**
             * Valid building key string
             */
            @com.google.api.client.util.Key
            private java.lang.String buildingKeyString;
        }

        /**
         * Only the account key is taken; the endpoint path is fixed in the OpenMercenaryCamp
         * constructor.
         */
        public OpenMercenaryCamp openMercenaryCamp(String accountKeyString) throws java.io.IOException {
            OpenMercenaryCamp result = new OpenMercenaryCamp(accountKeyString);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Opens the mercenary camp for the account and needs no building key.
         */
        public class OpenMercenaryCamp extends SeasonsRequest<MercenaryBuildingResponse> {

            private static final String REST_PATH = "military/openMercenaryCamp";

            /**
             * Open mercenary camp.
             *
             * @param accountKeyString Valid account key string
             */
            protected OpenMercenaryCamp(java.lang.String accountKeyString) {
                // No body is sent. Only the account key travels in the URL.
                super(SeasonsApi.this, "POST", REST_PATH, null, MercenaryBuildingResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            @Override
            public OpenMercenaryCamp setParameter(java.lang.String parameterName, java.lang.Object value) {
                return (OpenMercenaryCamp) super.setParameter(parameterName, value);
            }

            /**
             * Valid account key string
             */
            @com.google.api.client.util.Key
            private java.lang.String accountKeyString;
        }

        /**
         * Same construct, pass to a, return sequence.
         */
        public LoadScoutOutpost scoutsOutpost(String accountKeyString, String id) throws java.io.IOException {
            LoadScoutOutpost result = new LoadScoutOutpost(accountKeyString, id);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Fetches the state of one scout outpost. Even though it is a read, it is sent as a POST
         * like every other request here.
         */
        public class LoadScoutOutpost extends SeasonsRequest<ScoutsOutpostResponse> {

            private static final String REST_PATH = "military/loadScoutOutpost";

            /**
             * Load Scout Outpost.
             *
             * @param accountKeyString  Valid account key string
             * @param buildingKeyString Valid building key string
             */
            protected LoadScoutOutpost(java.lang.String accountKeyString, java.lang.String buildingKeyString) {
                // The request method is fixed at POST, so any caching that applies only to GET
                // does not cover this request.
                super(SeasonsApi.this, "POST", REST_PATH, null, ScoutsOutpostResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (accountKeyString, "Required parameter accountKeyString must be specified.");
                this.buildingKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (buildingKeyString, "Required parameter buildingKeyString must be specified.");
            }

            @Override
            public LoadScoutOutpost setParameter(java.lang.String parameterName, java.lang.Object value) {
                return (LoadScoutOutpost) super.setParameter(parameterName, value);
            }

            /**
             * Valid account key string
             */
            @com.google.api.client.util.Key
            private java.lang.String accountKeyString;

            /**
             * Valid building key string
             */
            @com.google.api.client.util.Key
            private java.lang.String buildingKeyString;
        }

        /**
         * Same construct, pass to a, return sequence.
         */
        public LoadMilitaryBuilding militaryBuilding(String accountKeyString, String id) throws java.io.IOException {
            LoadMilitaryBuilding result = new LoadMilitaryBuilding(accountKeyString, id);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Fetches the state of one military building through the V2 endpoint.
         */
        public class LoadMilitaryBuilding extends SeasonsRequest<MilitaryBuildingResponse> {

            private static final String REST_PATH = "military/loadMilitaryBuildingV2";

            /**
             * Load military building.
             *
             * @param accountKeyString  Valid account key string
             * @param buildingKeyString Valid building key string
             */
            protected LoadMilitaryBuilding(java.lang.String accountKeyString, java.lang.String
                    buildingKeyString) {
                // The reply is the same MilitaryBuildingResponse that the actions on that building
                // return.
                super(SeasonsApi.this, "POST", REST_PATH, null, MilitaryBuildingResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (accountKeyString, "Required parameter accountKeyString must be specified.");
                this.buildingKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (buildingKeyString, "Required parameter buildingKeyString must be specified.");
            }

            @Override
            public LoadMilitaryBuilding setParameter(java.lang.String parameterName,
                                                     java.lang.Object value) {
                return (LoadMilitaryBuilding) super.setParameter(parameterName, value);
            }

            /**
             * Valid account key string
             */
            @com.google.api.client.util.Key
            private java.lang.String accountKeyString;

            /**
             * Valid building key string
             */
            @com.google.api.client.util.Key
            private java.lang.String buildingKeyString;
        }

        /**
         * Same construct, pass to a, return sequence.
         */
        public LoadCommandCenter commandCenter(String accountKeyString, String id) throws java.io.IOException {
            LoadCommandCenter result = new LoadCommandCenter(accountKeyString, id);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Fetches the state of one command center. The reply is the CommandCenterResponse that
         * RestoreArmyFromCommandCenter also returns.
         */
        public class LoadCommandCenter extends SeasonsRequest<CommandCenterResponse> {

            private static final String REST_PATH = "military/loadCommandCenter";

            /**
             * Load command center.
             *
             * @param accountKeyString  Valid account key string
             * @param buildingKeyString Valid building key string
             */
            protected LoadCommandCenter(java.lang.String accountKeyString, java.lang.String buildingKeyString) {
                // This request is a POST with no body. The building key identifies which command
                // center is loaded.
                super(SeasonsApi.this, "POST", REST_PATH, null, CommandCenterResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (accountKeyString, "Required parameter accountKeyString must be specified.");
                this.buildingKeyString = com.google.api.client.util.Preconditions.checkNotNull
                        (buildingKeyString, "Required parameter buildingKeyString must be specified.");
            }

            @Override
            public LoadCommandCenter setParameter(java.lang.String parameterName, java.lang.Object value) {
                return (LoadCommandCenter) super.setParameter(parameterName, value);
            }

            /**
             * Valid account key string
             */
            @com.google.api.client.util.Key
            private java.lang.String accountKeyString;

            /**
             * Valid building key string
             */
            @com.google.api.client.util.Key
            private java.lang.String buildingKeyString;
        }

        /**
         * Same construct, pass to a, return sequence; mercenaryId is passed through unchanged.
         */
        public HireMercenaryRequest hireMercenary(String accountKeyString, String mercenaryId) throws java.io.IOException {
            HireMercenaryRequest result = new HireMercenaryRequest(accountKeyString, mercenaryId);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Request for the method "hireMercenary".
         */
        public class HireMercenaryRequest extends SeasonsRequest<MercenaryBuildingResponse> {

          /**
           * Relative path appended to the service root; renaming it changes which server method is
           * called, while the class and response type stay the same.
           */
          private static final String REST_PATH = "military/hireMercenary";

          /**
           * Create a request for the method "hireMercenary".
           *
           * @param accountKeyString the account key
           * @param mercenaryKey the mercenary key
           */
          protected HireMercenaryRequest(String accountKeyString, String mercenaryKey) {
            // Every request here is sent as POST with a null content body, so the annotated fields
            // below are the only data the request carries; the response is parsed into
            // MercenaryBuildingResponse.
            super(SeasonsApi.this, "POST", REST_PATH, null, MercenaryBuildingResponse.class);
            // Each required key goes through Preconditions.checkNotNull with a "must be specified"
            // message before it is stored, so the request is never built holding a missing
            // required value.
            this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            this.mercenaryKey = com.google.api.client.util.Preconditions.checkNotNull(mercenaryKey, "Required parameter mercenaryKey must be specified.");
          }

          /**
           * Narrows the return type to this class so chained calls keep the concrete request type;
           * the cast holds because the superclass returns this same object.
           */
          @Override
          public HireMercenaryRequest setParameter(String parameterName, Object value) {
            return (HireMercenaryRequest) super.setParameter(parameterName, value);
          }

          /**
           * The field name is the parameter name sent to the server, so renaming the field changes
           * the request that goes out.
           */
          @com.google.api.client.util.Key
          private String accountKeyString;

          @com.google.api.client.util.Key
          private String mercenaryKey;

        }

        /**
         * Same construct, pass to a, return sequence; unitType is passed through unchanged.
         */
        public MilitaryBoostRequest militaryBoost(String accountKeyString, String unitType) throws java.io.IOException {
            MilitaryBoostRequest result = new MilitaryBoostRequest(accountKeyString, unitType);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Request for the method "getMilitaryBoostResponse".
         */
        public class MilitaryBoostRequest extends SeasonsRequest<MilitaryBoostResponse> {

          /**
           * The path says "getMilitaryBoostResponse" but the request is still a POST, like every
           * other request in this file.
           */
          private static final String REST_PATH = "military/getMilitaryBoostResponse";

          /**
           * Create a request for the method "getMilitaryBoostResponse".
           *
           * @param accountKeyString the account key
           * @param unitType the unit type
           */
          protected MilitaryBoostRequest(String accountKeyString, String unitType) {
            // Sent as POST with no body; the unit type travels only as an annotated field, next to
            // the account key.
            super(SeasonsApi.this, "POST", REST_PATH, null, MilitaryBoostResponse.class);
            this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            this.unitType = com.google.api.client.util.Preconditions.checkNotNull(unitType, "Required parameter unitType must be specified.");
          }

          @Override
          public MilitaryBoostRequest setParameter(String parameterName, Object value) {
            return (MilitaryBoostRequest) super.setParameter(parameterName, value);
          }

          @com.google.api.client.util.Key
          private String accountKeyString;

          @com.google.api.client.util.Key
          private String unitType;

        }

        /**
         * Every factory below follows the same order: construct the request, pass it to the
         * enclosing client's initialize, then return it. Skipping the initialize call would give a request that
         * differs from the ones the other factories produce.
         */
        public ChangeUnitTypeRequest changeUnitType(String accountKeyString, String buildingKeyString, String unitType) throws java.io.IOException {
            ChangeUnitTypeRequest result = new ChangeUnitTypeRequest(accountKeyString, buildingKeyString, unitType);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Request for the method "changeUnitTypeV2".
         */
        public class ChangeUnitTypeRequest extends SeasonsRequest<MilitaryBuildingResponse> {

          /**
           * The path points at the V2 server method while the class name has no version suffix;
           * changing the path changes which server method is called.
           */
          private static final String REST_PATH = "military/changeUnitTypeV2";

          /**
           * Create a request for the method "changeUnitTypeV2".
           *
           * @param accountKeyString the account key
           * @param buildingKeyString the building key
           * @param unitType the unit type
           */
          protected ChangeUnitTypeRequest(String accountKeyString, String buildingKeyString, String unitType) {
            // Three required values are each checked before storage; any one that is missing stops
            // construction, so no partly filled request is created.
            super(SeasonsApi.this, "POST", REST_PATH, null, MilitaryBuildingResponse.class);
            this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            this.buildingKeyString = com.google.api.client.util.Preconditions.checkNotNull(buildingKeyString, "Required parameter buildingKeyString must be specified.");
            this.unitType = com.google.api.client.util.Preconditions.checkNotNull(unitType, "Required parameter unitType must be specified.");
          }

          @Override
          public ChangeUnitTypeRequest setParameter(String parameterName, Object value) {
            return (ChangeUnitTypeRequest) super.setParameter(parameterName, value);
          }

          @com.google.api.client.util.Key
          private String accountKeyString;

          @com.google.api.client.util.Key
          private String buildingKeyString;

          @com.google.api.client.util.Key
          private String unitType;

        }
    }

    
    /**
     * Each factory below builds a request and hands it to SeasonsApi.this.initialize before returning it.
     * Creating a request with its constructor alone skips that step.
     */
    public class MessageActions {
      
        /**
         * Creates and initializes a request for the method "getConversationWithKey".
         *
         * @param accountKeyString the account key
         * @param partnerKeyString the conversation partner's key
         * @return the request
         */
        public GetConversationRequest GetConversation(String accountKeyString, String partnerKeyString) throws java.io.IOException {
          // Construction checks both keys first, so a missing key stops the call before
          // SeasonsApi.this.initialize is reached.
          GetConversationRequest request = new GetConversationRequest(accountKeyString, partnerKeyString);
          // Passes the new request to the enclosing client before it is returned; every factory in
          // this class keeps this same order.
          SeasonsApi.this.initialize(request);
          return request;
        }

        /**
         * Request for the method "getConversationWithKey".
         */
        public class GetConversationRequest extends SeasonsRequest<FirebaseConversationResponse> {

          /**
           * The class name drops the "WithKey" suffix that the server path keeps.
           */
          private static final String REST_PATH = "messages/getConversationWithKey";

          /**
           * Create a request for the method "getConversationWithKey".
           *
           * @param accountKeyString the account key
           * @param partnerKeyString the conversation partner's key
           */
          protected GetConversationRequest(String accountKeyString, String partnerKeyString) {
            // The conversation comes back as FirebaseConversationResponse; only the account key
            // and the partner key are sent.
            super(SeasonsApi.this, "POST", REST_PATH, null, FirebaseConversationResponse.class);
            this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            this.partnerKeyString = com.google.api.client.util.Preconditions.checkNotNull(partnerKeyString, "Required parameter partnerKeyString must be specified.");
          }

          @Override
          public GetConversationRequest setParameter(String parameterName, Object value) {
            return (GetConversationRequest) super.setParameter(parameterName, value);
          }

          @com.google.api.client.util.Key
          private String accountKeyString;

          @com.google.api.client.util.Key
          private String partnerKeyString;

        }
        
        /**
         * Creates and initializes a request for the method "loadAllianceNotificationMessages".
         *
         * @param accountKeyString the account key
         * @return the request
         */
        public LoadAllianceNotificationsRequest LoadAllianceNotifications(String accountKeyString) throws java.io.IOException {
          // The factory parameter is named accountKeyString, but the request stores it under
          // accountKey, which is the name the server receives.
          LoadAllianceNotificationsRequest request = new LoadAllianceNotificationsRequest(accountKeyString);
          SeasonsApi.this.initialize(request);
          return request;
        }

        /**
         * Request for the method "loadAllianceNotificationMessages".
         */
        public class LoadAllianceNotificationsRequest extends SeasonsRequest<AllianceNotificationMessagesResponse> {

          private static final String REST_PATH = "messages/loadAllianceNotificationMessages";

          /**
           * Create a request for the method "loadAllianceNotificationMessages".
           *
           * @param accountKey the account key
           */
          protected LoadAllianceNotificationsRequest(String accountKey) {
            // The response is parsed into AllianceNotificationMessagesResponse.
            super(SeasonsApi.this, "POST", REST_PATH, null, AllianceNotificationMessagesResponse.class);
            // This request stores the key as "accountKey", not "accountKeyString"; the field name
            // is the parameter name sent, so the two spellings cannot be swapped between requests.
            this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
          }

          @Override
          public LoadAllianceNotificationsRequest setParameter(String parameterName, Object value) {
            return (LoadAllianceNotificationsRequest) super.setParameter(parameterName, value);
          }

          @com.google.api.client.util.Key
          private String accountKey;

        }
        
        /**
         * Creates and initializes a request for the method "loadEndTurnMessage".
         *
         * @param accountKey the account key
         * @return the request
         */
        public LoadEndTurnMessageRequest LoadEndTurnMessage(String accountKey) throws java.io.IOException {
          // Like the other message factories, it constructs the request, calls SeasonsApi.this.initialize
          // on it, then returns it.
          LoadEndTurnMessageRequest request = new LoadEndTurnMessageRequest(accountKey);
          SeasonsApi.this.initialize(request);
          return request;
        }

        /**
         * Request for the method "loadEndTurnMessage".
         */
        public class LoadEndTurnMessageRequest extends SeasonsRequest<EndTurnReportResponse> {

          private static final String REST_PATH = "messages/loadEndTurnMessage";

          /**
           * Create a request for the method "loadEndTurnMessage".
           *
           * @param accountKey the account key
           */
          protected LoadEndTurnMessageRequest(String accountKey) {
            // The server method is named loadEndTurnMessage, while the response type is
            // EndTurnReportResponse.
            super(SeasonsApi.this, "POST", REST_PATH, null, EndTurnReportResponse.class);
            // Stored under "accountKey", the same spelling as the other load...Message requests
            // that take that name.
            this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
          }

          @Override
          public LoadEndTurnMessageRequest setParameter(String parameterName, Object value) {
            return (LoadEndTurnMessageRequest) super.setParameter(parameterName, value);
          }

          @com.google.api.client.util.Key
          private String accountKey;

        }
        
        /**
         * Creates and initializes a request for the method "loadMilitaryMessage".
         *
         * @param accountKey the account key
         * @return the request
         */
        public LoadMilitaryMessageRequest LoadMilitaryMessage(String accountKey) throws java.io.IOException {
          LoadMilitaryMessageRequest request = new LoadMilitaryMessageRequest(accountKey);
          SeasonsApi.this.initialize(request);
          return request;
        }

        /**
         * Request for the method "loadMilitaryMessage".
         */
        public class LoadMilitaryMessageRequest extends SeasonsRequest<MilitaryMessageResponse> {

          private static final String REST_PATH = "messages/loadMilitaryMessage";

          /**
           * Create a request for the method "loadMilitaryMessage".
           *
           * @param accountKey the account key
           */
          protected LoadMilitaryMessageRequest(String accountKey) {
            // The military message request lives in MessageActions, not MilitaryActions, and its
            // path uses the "messages/" prefix.
            super(SeasonsApi.this, "POST", REST_PATH, null, MilitaryMessageResponse.class);
            // Uses the "accountKey" spelling, like LoadEndTurnMessageRequest and
            // LoadSystemMessagesRequest.
            this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
          }

          @Override
          public LoadMilitaryMessageRequest setParameter(String parameterName, Object value) {
            return (LoadMilitaryMessageRequest) super.setParameter(parameterName, value);
          }

          @com.google.api.client.util.Key
          private String accountKey;

        }
        
        /**
         * Creates and initializes a request for the method "loadSystemMessages".
         *
         * @param accountKey the account key
         * @return the request
         */
        public LoadSystemMessagesRequest LoadSystemMessages(String accountKey) throws java.io.IOException {
          LoadSystemMessagesRequest request = new LoadSystemMessagesRequest(accountKey);
          SeasonsApi.this.initialize(request);
          return request;
        }

        /**
         * Request for the method "loadSystemMessages".
         */
        public class LoadSystemMessagesRequest extends SeasonsRequest<SystemMessagesResponse> {

          private static final String REST_PATH = "messages/loadSystemMessages";

          /**
           * Create a request for the method "loadSystemMessages".
           *
           * @param accountKey the account key
           */
          protected LoadSystemMessagesRequest(String accountKey) {
            // The response is parsed into SystemMessagesResponse.
            super(SeasonsApi.this, "POST", REST_PATH, null, SystemMessagesResponse.class);
            // Stored as "accountKey"; moving this request to the "accountKeyString" spelling would
            // change the parameter name the server receives.
            this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
          }

          @Override
          public LoadSystemMessagesRequest setParameter(String parameterName, Object value) {
            return (LoadSystemMessagesRequest) super.setParameter(parameterName, value);
          }

          @com.google.api.client.util.Key
          private String accountKey;

        }
        
        /**
         * Creates and initializes a request for the method "loadUnreadMessages".
         *
         * @param accountKeyString the account key
         * @return the request
         */
        public LoadUnreadMessagesRequest LoadUnreadMessages(String accountKeyString) throws java.io.IOException {
          // Returns the unread-count request; it sends only the account key and parses the reply
          // into UnreadMessagesCountResponse.
          LoadUnreadMessagesRequest request = new LoadUnreadMessagesRequest(accountKeyString);
          SeasonsApi.this.initialize(request);
          return request;
        }

        /**
         * Request for the method "loadUnreadMessages".
         */
        public class LoadUnreadMessagesRequest extends SeasonsRequest<UnreadMessagesCountResponse> {

          private static final String REST_PATH = "messages/loadUnreadMessages";

          /**
           * Create a request for the method "loadUnreadMessages".
           *
           * @param accountKeyString the account key
           */
          protected LoadUnreadMessagesRequest(String accountKeyString) {
            // The reply is a count model, not a message list, even though the path says
            // "loadUnreadMessages".
            super(SeasonsApi.this, "POST", REST_PATH, null, UnreadMessagesCountResponse.class);
            this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
          }

          @Override
          public LoadUnreadMessagesRequest setParameter(String parameterName, Object value) {
            return (LoadUnreadMessagesRequest) super.setParameter(parameterName, value);
          }

          @com.google.api.client.util.Key
          private String accountKeyString;

        }
        
        /**
         * Creates and initializes a request for the method "mutePlayerWithKey".
         *
         * @param accountKeyString the account key
         * @param mutedKeyString the key of the player to mute
         * @return the request
         */
        public MutePlayerRequest MutePlayer(String accountKeyString, String mutedKeyString) throws java.io.IOException {
          // Mute, unmute, report and invite all share ApiResponseBoolean as their response type.
          MutePlayerRequest request = new MutePlayerRequest(accountKeyString, mutedKeyString);
          SeasonsApi.this.initialize(request);
          return request;
        }

        /**
         * Request for the method "mutePlayerWithKey".
         */
        public class MutePlayerRequest extends SeasonsRequest<ApiResponseBoolean> {

          private static final String REST_PATH = "messages/mutePlayerWithKey";

          /**
           * Create a request for the method "mutePlayerWithKey".
           *
           * @param accountKeyString the account key
           * @param mutedKeyString the key of the player to mute
           */
          protected MutePlayerRequest(String accountKeyString, String mutedKeyString) {
            // The muted player's key is sent as "mutedKeyString", a field name separate from
            // "unmutedKeyString" in the unmute request.
            super(SeasonsApi.this, "POST", REST_PATH, null, ApiResponseBoolean.class);
            this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            this.mutedKeyString = com.google.api.client.util.Preconditions.checkNotNull(mutedKeyString, "Required parameter mutedKeyString must be specified.");
          }

          @Override
          public MutePlayerRequest setParameter(String parameterName, Object value) {
            return (MutePlayerRequest) super.setParameter(parameterName, value);
          }

          @com.google.api.client.util.Key
          private String accountKeyString;

          @com.google.api.client.util.Key
          private String mutedKeyString;

        }
        
        /**
         * Creates and initializes a request for the method "openChatWindow".
         *
         * @param accountKeyString the account key
         * @return the request
         */
        public OpenChatWindowRequest OpenChatWindow(String accountKeyString) throws java.io.IOException {
          // Opening the chat window takes only the account key and returns FirebaseChatResponse.
          OpenChatWindowRequest request = new OpenChatWindowRequest(accountKeyString);
          SeasonsApi.this.initialize(request);
          return request;
        }

        /**
         * Request for the method "openChatWindow".
         */
        public class OpenChatWindowRequest extends SeasonsRequest<FirebaseChatResponse> {

          private static final String REST_PATH = "messages/openChatWindow";

          /**
           * Create a request for the method "openChatWindow".
           *
           * @param accountKeyString the account key
           */
          protected OpenChatWindowRequest(String accountKeyString) {
            super(SeasonsApi.this, "POST", REST_PATH, null, FirebaseChatResponse.class);
            this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
          }

          @Override
          public OpenChatWindowRequest setParameter(String parameterName, Object value) {
            return (OpenChatWindowRequest) super.setParameter(parameterName, value);
          }

          @com.google.api.client.util.Key
          private String accountKeyString;

        }
        
        /**
         * Creates and initializes a request for the method "openProfileWithKey".
         *
         * @param accountKeyString the account key
         * @param targetKeyString the key of the profile to open
         * @return the request
         */
        public OpenProfileRequest OpenProfile(String accountKeyString, String targetKeyString) throws java.io.IOException {
          // The target key picks which profile is opened; the account key is sent with it.
          OpenProfileRequest request = new OpenProfileRequest(accountKeyString, targetKeyString);
          SeasonsApi.this.initialize(request);
          return request;
        }

        /**
         * Request for the method "openProfileWithKey".
         */
        public class OpenProfileRequest extends SeasonsRequest<FirebaseProfileResponse> {

          private static final String REST_PATH = "messages/openProfileWithKey";

          /**
           * Create a request for the method "openProfileWithKey".
           *
           * @param accountKeyString the account key
           * @param targetKeyString the key of the profile to open
           */
          protected OpenProfileRequest(String accountKeyString, String targetKeyString) {
            // The response is parsed into FirebaseProfileResponse.
            super(SeasonsApi.this, "POST", REST_PATH, null, FirebaseProfileResponse.class);
            this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            this.targetKeyString = com.google.api.client.util.Preconditions.checkNotNull(targetKeyString, "Required parameter targetKeyString must be specified.");
          }

          @Override
          public OpenProfileRequest setParameter(String parameterName, Object value) {
            return (OpenProfileRequest) super.setParameter(parameterName, value);
          }

          @com.google.api.client.util.Key
          private String accountKeyString;

          @com.google.api.client.util.Key
          private String targetKeyString;

        }
        
        /**
         * Creates and initializes a request for the method "reportPlayerWithKey".
         *
         * @param accountKeyString the account key
         * @param reportedKeyString the key of the player to report
         * @return the request
         */
        public ReportPlayerRequest ReportPlayer(String accountKeyString, String reportedKeyString) throws java.io.IOException {
          // The reported player's key is sent as "reportedKeyString".
          ReportPlayerRequest request = new ReportPlayerRequest(accountKeyString, reportedKeyString);
          SeasonsApi.this.initialize(request);
          return request;
        }

        /**
         * Request for the method "reportPlayerWithKey".
         */
        public class ReportPlayerRequest extends SeasonsRequest<ApiResponseBoolean> {

          private static final String REST_PATH = "messages/reportPlayerWithKey";

          /**
           * Create a request for the method "reportPlayerWithKey".
           *
           * @param accountKeyString the account key
           * @param reportedKeyString the key of the player to report
           */
          protected ReportPlayerRequest(String accountKeyString, String reportedKeyString) {
            // Reporting gives back only an ApiResponseBoolean.
            super(SeasonsApi.this, "POST", REST_PATH, null, ApiResponseBoolean.class);
            this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            this.reportedKeyString = com.google.api.client.util.Preconditions.checkNotNull(reportedKeyString, "Required parameter reportedKeyString must be specified.");
          }

          @Override
          public ReportPlayerRequest setParameter(String parameterName, Object value) {
            return (ReportPlayerRequest) super.setParameter(parameterName, value);
          }

          @com.google.api.client.util.Key
          private String accountKeyString;

          @com.google.api.client.util.Key
          private String reportedKeyString;

        }
        
        /**
         * Creates and initializes a request for the method "sendAllianceInvite".
         *
         * @param accountKeyString the account key
         * @param recipient the invited player
         * @return the request
         */
        public SendAllianceInviteRequest SendAllianceInvite(String accountKeyString, String recipient) throws java.io.IOException {
          // The invited player is sent under the name "recipient", with no "KeyString" suffix,
          // unlike the other target parameters in this class.
          SendAllianceInviteRequest request = new SendAllianceInviteRequest(accountKeyString, recipient);
          SeasonsApi.this.initialize(request);
          return request;
        }

        /**
         * Request for the method "sendAllianceInvite".
         */
        public class SendAllianceInviteRequest extends SeasonsRequest<ApiResponseBoolean> {

          private static final String REST_PATH = "messages/sendAllianceInvite";

          /**
           * Create a request for the method "sendAllianceInvite".
           *
           * @param accountKeyString the account key
           * @param recipient the invited player
           */
          protected SendAllianceInviteRequest(String accountKeyString, String recipient) {
            // Although the server path sits under "messages/", this call sends an alliance invite;
            // the reply is ApiResponseBoolean.
            super(SeasonsApi.this, "POST", REST_PATH, null, ApiResponseBoolean.class);
            this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            // The invited player goes through the same required-value check as the account key.
            this.recipient = com.google.api.client.util.Preconditions.checkNotNull(recipient, "Required parameter recipient must be specified.");
          }

          @Override
          public SendAllianceInviteRequest setParameter(String parameterName, Object value) {
            return (SendAllianceInviteRequest) super.setParameter(parameterName, value);
          }

          @com.google.api.client.util.Key
          private String accountKeyString;

          @com.google.api.client.util.Key
          private String recipient;

        }
        
        /**
         * Creates and initializes a request for the method "unmutePlayerWithKey".
         *
         * @param accountKeyString the account key
         * @param unmutedKeyString the key of the player to unmute
         * @return the request
         */
        public UnmutePlayerRequest UnmutePlayer(String accountKeyString, String unmutedKeyString) throws java.io.IOException {
          // Pairs with MutePlayer; the target is sent as "unmutedKeyString".
          UnmutePlayerRequest request = new UnmutePlayerRequest(accountKeyString, unmutedKeyString);
          SeasonsApi.this.initialize(request);
          return request;
        }

        /**
         * Request for the method "unmutePlayerWithKey".
         */
        public class UnmutePlayerRequest extends SeasonsRequest<ApiResponseBoolean> {

          private static final String REST_PATH = "messages/unmutePlayerWithKey";

          /**
           * Create a request for the method "unmutePlayerWithKey".
           *
           * @param accountKeyString the account key
           * @param unmutedKeyString the key of the player to unmute
           */
          protected UnmutePlayerRequest(String accountKeyString, String unmutedKeyString) {
            // The response type is the same as the mute request's, ApiResponseBoolean.
            super(SeasonsApi.this, "POST", REST_PATH, null, ApiResponseBoolean.class);
            this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            this.unmutedKeyString = com.google.api.client.util.Preconditions.checkNotNull(unmutedKeyString, "Required parameter unmutedKeyString must be specified.");
          }

          @Override
          public UnmutePlayerRequest setParameter(String parameterName, Object value) {
            return (UnmutePlayerRequest) super.setParameter(parameterName, value);
          }

          @com.google.api.client.util.Key
          private String accountKeyString;

          @com.google.api.client.util.Key
          private String unmutedKeyString;

        }
        
        /**
         * Creates and initializes a request for the method "updateLastChatPath".
         *
         * @param accountKeyString the account key
         * @param path the last chat path
         * @return the request
         */
        public UpdateLastChatPathRequest UpdateLastChatPath(String accountKeyString, String path) throws java.io.IOException {
          // The path value is required, so a missing path stops construction before
          // SeasonsApi.this.initialize is called.
          UpdateLastChatPathRequest request = new UpdateLastChatPathRequest(accountKeyString, path);
          SeasonsApi.this.initialize(request);
          return request;
        }

        /**
         * Request for the method "updateLastChatPath".
         */
        public class UpdateLastChatPathRequest extends SeasonsRequest<ApiResponseBoolean> {

          private static final String REST_PATH = "messages/updateLastChatPath";

          /**
           * Create a request for the method "updateLastChatPath".
           *
           * @param accountKeyString the account key
           * @param path the last chat path
           */
          protected UpdateLastChatPathRequest(String accountKeyString, String path) {
            // The chat path is sent as the "path" parameter; the reply is ApiResponseBoolean.
            super(SeasonsApi.this, "POST", REST_PATH, null, ApiResponseBoolean.class);
            this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            this.path = com.google.api.client.util.Preconditions.checkNotNull(path, "Required parameter path must be specified.");
          }

          @Override
          public UpdateLastChatPathRequest setParameter(String parameterName, Object value) {
            return (UpdateLastChatPathRequest) super.setParameter(parameterName, value);
          }

          @com.google.api.client.util.Key
          private String accountKeyString;

          /**
           * A field named "path" is sent as a query parameter named "path". It is separate from
           * REST_PATH, which sets the URL.
           */
          @com.google.api.client.util.Key
          private String path;

        }
    }


    /**
     * Leaderboard calls. All seven arguments of loadLeaderboard are passed to the constructor, and
     * none of them can be left out here.
     */
    public class LeaderboardRequests {

        /**
         * Builds the request, hands it to this client's initialize before returning it, and returns it
         * so the caller can still add parameters through setParam. The same build, hand over and
         * return order is used by every factory method in this file.
         */
        public LoadLeaderboard loadLeaderboard(String accountKeyString, Integer league, Integer loadType, String playerName, String property,
                                               Integer rank, Integer whenLeaderboard) throws java.io.IOException {
            LoadLeaderboard request = new LoadLeaderboard(accountKeyString, league, loadType, playerName, property, rank, whenLeaderboard);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Request for one leaderboard page, read back as LeaderboardItemsResponse.
         */
        public class LoadLeaderboard extends
                SeasonsRequest<LeaderboardItemsResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;
            @com.google.api.client.util.Key
            private Integer league;
            @com.google.api.client.util.Key
            private Integer loadType;
            @com.google.api.client.util.Key
            private String playerName;
            @com.google.api.client.util.Key
            private String property;
            @com.google.api.client.util.Key
            private Integer rank;
            @com.google.api.client.util.Key
            private Integer whenLeaderboard;

            protected LoadLeaderboard(String accountKeyString, Integer league, Integer loadType, String playerName, String property,
                                      Integer rank, Integer whenLeaderboard) {
                // The path string has to match the server route character for character, so keep
                // its spelling exactly as written. The body is null: everything this call sends is
                // held in the annotated fields.
                super(SeasonsApi.this, "POST", "leaderboard/loadLeaderbaords", null, LeaderboardItemsResponse.class);
                // Every constructor argument goes through Preconditions.checkNotNull together with a
                // message naming that parameter. When a parameter is renamed, update the message
                // text to match.
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.league = com.google.api.client.util.Preconditions.checkNotNull(league, "Required parameter league must be specified.");
                this.loadType = com.google.api.client.util.Preconditions.checkNotNull(loadType, "Required parameter loadType must be specified.");
                this.playerName = com.google.api.client.util.Preconditions.checkNotNull(playerName, "Required parameter playerName must be specified.");
                this.property = com.google.api.client.util.Preconditions.checkNotNull(property, "Required parameter property must be specified.");
                this.rank = com.google.api.client.util.Preconditions.checkNotNull(rank, "Required parameter rank must be specified.");
                this.whenLeaderboard = com.google.api.client.util.Preconditions.checkNotNull(whenLeaderboard, "Required parameter whenLeaderboard must be specified.");
            }

            /**
             * Typed entry point for extra parameters. It calls super.setParameter rather than
             * this.setParameter. The override of setParameter below calls back into this method,
             * so calling the overridden version here would recurse without end. The cast is valid
             * because the parent returns the same request object it was called on.
             */
            public LoadLeaderboard setParam(String name, Object value) {
                return (LoadLeaderboard) super.setParameter(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }
    }


    /**
     * Industry calls: boosting a mine, loading a mine, and loading a research building.
     */
    public class IndustryRequests {

        /**
         * The boostType value is sent to the server unchanged. This client does not check its
         * range.
         */
        public BoostMine boostMine(String accountKey, Integer boostType, String mineKey) throws java.io.IOException {
            BoostMine request = new BoostMine(accountKey, boostType, mineKey);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Request that applies a boost to one mine. The reply is read as IndustryBuildingResponse,
         * the same reply type LoadMine uses, so one model covers a mine both before and after a
         * boost.
         */
        public class BoostMine extends
                SeasonsRequest<IndustryBuildingResponse> {

            @com.google.api.client.util.Key
            private String accountKey;
            @com.google.api.client.util.Key
            private Integer boostType;
            @com.google.api.client.util.Key
            private String mineKey;

            protected BoostMine(String accountKey, Integer boostType, String mineKey) {
                // No body is sent. accountKey, boostType and mineKey are the only data this
                // request carries.
                super(SeasonsApi.this, "POST", "industry/boostMine", null, IndustryBuildingResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.boostType = com.google.api.client.util.Preconditions.checkNotNull(boostType, "Required parameter boostType must be specified.");
                this.mineKey = com.google.api.client.util.Preconditions.checkNotNull(mineKey, "Required parameter mineKey must be specified.");
            }

            /**
             * Goes straight to super.setParameter. The setParameter override below calls back into
             * this method, so calling it from here would loop forever.
             */
            public BoostMine setParam(String name, Object value) {
                return (BoostMine) super.setParameter(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }

        public LoadMine loadMine(String accountKey, String mineKey) throws java.io.IOException {
            LoadMine request = new LoadMine(accountKey, mineKey);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Loads one mine. This needs only the account key and the mine key.
         */
        public class LoadMine extends
                SeasonsRequest<IndustryBuildingResponse> {

            @com.google.api.client.util.Key
            private String accountKey;
            @com.google.api.client.util.Key
            private String mineKey;

            protected LoadMine(String accountKey, String mineKey) {
                super(SeasonsApi.this, "POST", "industry/loadMine", null, IndustryBuildingResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.mineKey = com.google.api.client.util.Preconditions.checkNotNull(mineKey, "Required parameter mineKey must be specified.");
            }

            /**
             * Uses the same super.setParameter routing as BoostMine.setParam, to avoid recursing
             * through the override.
             */
            public LoadMine setParam(String name, Object value) {
                return (LoadMine) super.setParameter(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }

        public LoadResearchBuilding loadResearchBuilding(String accountKey, String buildingKeyString) throws java.io.IOException {
            LoadResearchBuilding request = new LoadResearchBuilding(accountKey, buildingKeyString);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Loads one research building, read back as ResearchBuildingResponse. It lives under the
         * industry path even though its reply type differs from the mine calls.
         */
        public class LoadResearchBuilding extends
                SeasonsRequest<ResearchBuildingResponse> {

            @com.google.api.client.util.Key
            private String accountKey;
            @com.google.api.client.util.Key
            private String buildingKeyString;

            protected LoadResearchBuilding(String accountKey, String buildingKeyString) {
                super(SeasonsApi.this, "POST", "industry/loadResearchBuilding", null, ResearchBuildingResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.buildingKeyString = com.google.api.client.util.Preconditions.checkNotNull(buildingKeyString, "Required parameter buildingKeyString must be specified.");
            }

            /**
             * Calls super.setParameter directly for the same reason as the other setParam methods.
             */
            public LoadResearchBuilding setParam(String name, Object value) {
                return (LoadResearchBuilding) super.setParameter(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }
    }


    /**
     * Hunting calls. This area currently has only the lodge load.
     */
    public class HuntingRequests {

        public LoadHuntersLodge loadHuntersLodge(String accountKey, String lodgeKeyString) throws java.io.IOException {
            LoadHuntersLodge request = new LoadHuntersLodge(accountKey, lodgeKeyString);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Loads one hunter's lodge by its key string, read back as HuntersLodgeResponse.
         */
        public class LoadHuntersLodge extends
                SeasonsRequest<HuntersLodgeResponse> {

            @com.google.api.client.util.Key
            private String accountKey;
            @com.google.api.client.util.Key
            private String lodgeKeyString;

            protected LoadHuntersLodge(String accountKey, String lodgeKeyString) {
                super(SeasonsApi.this, "POST", "hunting/loadHuntersLodge", null, HuntersLodgeResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.lodgeKeyString = com.google.api.client.util.Preconditions.checkNotNull(lodgeKeyString, "Required parameter lodgeKeyString must be specified.");
            }

            /**
             * Goes to super.setParameter directly, because the setParameter override below calls
             * back into this method.
             */
            public LoadHuntersLodge setParam(String name, Object value) {
                return (LoadHuntersLodge) super.setParameter(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }
    }


    /**
     * Fortification calls.
     */
    public class FortificationRequests {

        public LoadFortification loadFortification(String accountKey, String fortificationKey) throws java.io.IOException {
            LoadFortification request = new LoadFortification(accountKey, fortificationKey);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Loads one fortification by key. No body is sent.
         */
        public class LoadFortification extends
                SeasonsRequest<FortificationResponse> {

            @com.google.api.client.util.Key
            private String accountKey;
            @com.google.api.client.util.Key
            private String fortificationKey;

            protected LoadFortification(String accountKey, String fortificationKey) {
                super(SeasonsApi.this, "POST", "fortification/loadFortification", null, FortificationResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.fortificationKey = com.google.api.client.util.Preconditions.checkNotNull(fortificationKey, "Required parameter fortificationKey must be specified.");
            }

            /**
             * Calls the parent setter directly to avoid recursing through the setParameter
             * override.
             */
            public LoadFortification setParam(String name, Object value) {
                return (LoadFortification) super.setParameter(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }
    }


    /**
     * Event calls: loading the current event data for an account and ending an event with payment.
     */
    public class EventRequests {

        /**
         * Both keys must be given. The reply is ApiResponseBoolean, so the caller learns only
         * success or failure, not the new event state.
         */
        public EndEventWithPayment endWithPayment(String accountKey, String eventKey) throws java.io.IOException {
            EndEventWithPayment request = new EndEventWithPayment(accountKey, eventKey);
            SeasonsApi.this.initialize(request);
            return request;
        }


        /**
         * Request that ends an event by paying. It is sent as a POST with no body.
         */
        public class EndEventWithPayment extends
                SeasonsRequest<ApiResponseBoolean> {

            @com.google.api.client.util.Key
            private String accountKey;
            @com.google.api.client.util.Key
            private String eventKey;

            protected EndEventWithPayment(String accountKey, String eventKey) {
                super(SeasonsApi.this, "POST", "event/endWithPayment", null, ApiResponseBoolean.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.eventKey = com.google.api.client.util.Preconditions.checkNotNull(eventKey, "Required parameter eventKey must be specified.");
            }

            /**
             * Goes to super.setParameter directly. The setParameter override calls back into this
             * method.
             */
            public EndEventWithPayment setParam(String name, Object value) {
                return (EndEventWithPayment) super.setParameter(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }

        /**
         * Takes only the account key. The event returned is whatever the server picks for that
         * account.
         */
        public LoadEvent loadEvent(String accountKey) throws java.io.IOException {
            LoadEvent request = new LoadEvent(accountKey);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Loads event data for one account. It is the only request in this file with a single
         * argument outside the braw group.
         */
        public class LoadEvent extends SeasonsRequest<EventResponse> {

            @com.google.api.client.util.Key
            private String accountKey;

            protected LoadEvent(String accountKey) {
                super(SeasonsApi.this, "POST", "event/load", null, EventResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
            }

            /**
             * Calls the parent setter directly to keep clear of the override loop.
             */
            public LoadEvent setParam(String name, Object value) {
                return (LoadEvent) super.setParameter(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }
    }


    /**
     * Calls on the cheat path. type and value are forwarded as given, with no range check in this
     * client.
     */
    public class CheatRequests {

        public SendCheat cheat(String accountKey, Integer type, Integer value) throws java.io.IOException {
            SendCheat request = new SendCheat(accountKey, type, value);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * The reply type is Void, so a successful call hands back no typed data to the caller.
         */
        public class SendCheat extends SeasonsRequest<Void> {

            @com.google.api.client.util.Key
            private String accountKey;
            @com.google.api.client.util.Key
            private Integer type;
            @com.google.api.client.util.Key
            private Integer value;

            protected SendCheat(String accountKey, Integer type, Integer value) {
                // No body is sent. The three constructor fields are everything this request
                // carries.
                super(SeasonsApi.this, "POST", "cheat/cheat", null, Void.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.type = com.google.api.client.util.Preconditions.checkNotNull(type, "Required parameter type must be specified.");
                this.value = com.google.api.client.util.Preconditions.checkNotNull(value, "Required parameter value must be specified.");
            }

            /**
             * Calls super.setParameter directly, like every other setParam here.
             */
            public SendCheat setParam(String name, Object value) {
                return (SendCheat) super.setParameter(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }
    }


    /**
     * Braw calls: joining, finding and choosing opponents, setting the attacking and defending
     * armies, running a battle, and loading the arena and its statistics.
     */
    public class BrawRequests {

        public ChooseOpponent chooseOpponent(String accountKeyString, String defenderKeyString) throws java.io.IOException {
            ChooseOpponent request = new ChooseOpponent(accountKeyString, defenderKeyString);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Chooses a defender to fight. The reply is read as WeatherBattleResponse.
         */
        public class ChooseOpponent extends
                SeasonsRequest<WeatherBattleResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;
            @com.google.api.client.util.Key
            private String defenderKeyString;

            protected ChooseOpponent(String accountKeyString, String defenderKeyString) {
                super(SeasonsApi.this, "POST", "braw/chooseOpponent", null, WeatherBattleResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.defenderKeyString = com.google.api.client.util.Preconditions.checkNotNull(defenderKeyString, "Required parameter defenderKeyString must be specified.");
            }

            /**
             * Calls the parent setter directly to avoid recursing through the override.
             */
            public ChooseOpponent setParam(String name, Object value) {
                return (ChooseOpponent) super.setParameter(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }

        public FindNewOpponents findNewOpponents(String accountKeyString) throws java.io.IOException {
            FindNewOpponents request = new FindNewOpponents(accountKeyString);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Asks for a fresh set of possible opponents, returned as a
         * BrawOpponentResponseCollection.
         */
        public class FindNewOpponents extends
                SeasonsRequest<BrawOpponentResponseCollection> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            protected FindNewOpponents(String accountKeyString) {
                super(SeasonsApi.this, "POST", "braw/findNewOpponents", null, BrawOpponentResponseCollection.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            /**
             * Goes to super.setParameter directly, because setParameter below calls back into this
             * method.
             */
            public FindNewOpponents setParam(String name, Object value) {
                return (FindNewOpponents) super.setParameter(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }

        public JoinBraw joinBraw(String accountKeyString) throws java.io.IOException {
            JoinBraw request = new JoinBraw(accountKeyString);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Joins the braw for one account. The reply is only a boolean result.
         */
        public class JoinBraw extends
                SeasonsRequest<ApiResponseBoolean> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            protected JoinBraw(String accountKeyString) {
                super(SeasonsApi.this, "POST", "braw/joinBraw", null, ApiResponseBoolean.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            /**
             * Calls the parent setter directly, not the override.
             */
            public JoinBraw setParam(String name, Object value) {
                return (JoinBraw) super.setParameter(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }

        public LoadArena loadArena(String accountKeyString) throws java.io.IOException {
            LoadArena request = new LoadArena(accountKeyString);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Loads the arena state for one account as BrawResponse.
         */
        public class LoadArena extends
                SeasonsRequest<BrawResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            protected LoadArena(String accountKeyString) {
                super(SeasonsApi.this, "POST", "braw/loadArena", null, BrawResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            /**
             * Calls the parent setter directly to avoid the override loop.
             */
            public LoadArena setParam(String name, Object value) {
                return (LoadArena) super.setParameter(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }

        public LoadArenaStatistics loadArenaStatistics(String accountKeyString) throws java.io.IOException {
            LoadArenaStatistics request = new LoadArenaStatistics(accountKeyString);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Loads arena statistics. These use the same BrawStatisticResponse model that the army
         * setters return.
         */
        public class LoadArenaStatistics extends
                SeasonsRequest<BrawStatisticResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            protected LoadArenaStatistics(String accountKeyString) {
                super(SeasonsApi.this, "POST", "braw/loadArenaStatistics", null, BrawStatisticResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            /**
             * Goes to super.setParameter directly.
             */
            public LoadArenaStatistics setParam(String name, Object value) {
                return (LoadArenaStatistics) super.setParameter(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }

        /**
         * The Battle object is sent as the request body. The account key travels in an annotated
         * field alongside it.
         */
        public ProcessBrawBattle processBrawBattle(String accountKeyString, Battle battle) throws java.io.IOException {
            ProcessBrawBattle request = new ProcessBrawBattle(accountKeyString, battle);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Sends a battle for the server to process and reads back a BattleReportResponse.
         */
        public class ProcessBrawBattle extends
                SeasonsRequest<BattleReportResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            /**
             * The constructor passes content to the parent as the body, which makes this one of
             * the three requests here that send a body. A null Battle is not checked in this
             * constructor, only the account key is.
             */
            protected ProcessBrawBattle(String accountKeyString, Battle content) {
                super(SeasonsApi.this, "POST", "braw/processBrawBattle", content, BattleReportResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            /**
             * Calls the parent setter directly for the same recursion reason as the other
             * requests.
             */
            public ProcessBrawBattle setParam(String name, Object value) {
                return (ProcessBrawBattle) super.setParameter(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }

        /**
         * The ArmyParam is sent as the body. The reply is a BrawStatisticResponse, not an army
         * model.
         */
        public SetAttackingArmy setAttackingArmy(String accountKeyString, ArmyParam armyParam) throws java.io.IOException {
            SetAttackingArmy request = new SetAttackingArmy(accountKeyString, armyParam);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Sets the attacking army. The ArmyParam is the body, and the reply is a
         * BrawStatisticResponse.
         */
        public class SetAttackingArmy extends
                SeasonsRequest<BrawStatisticResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            /**
             * Only accountKeyString is passed through Preconditions.checkNotNull here. The content
             * argument goes to the parent unchanged.
             */
            protected SetAttackingArmy(String accountKeyString, ArmyParam content) {
                super(SeasonsApi.this, "POST", "braw/setAttackingArmy", content, BrawStatisticResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            /**
             * Goes to super.setParameter directly, because the override calls back into this
             * method.
             */
            public SetAttackingArmy setParam(String name, Object value) {
                return (SetAttackingArmy) super.setParameter(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }

        /**
         * The defending counterpart of setAttackingArmy. It takes the same argument types, the
         * same body handling and the same reply type.
         */
        public SetDefendingArmy setDefendingArmy(String accountKeyString, ArmyParam armyParam) throws java.io.IOException {
            SetDefendingArmy request = new SetDefendingArmy(accountKeyString, armyParam);
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * Sets the defending army. It is built exactly like SetAttackingArmy except for the path.
         */
        public class SetDefendingArmy extends
                SeasonsRequest<BrawStatisticResponse> {

            @com.google.api.client.util.Key
            private String accountKeyString;

            /**
             * As with SetAttackingArmy, only the account key goes through Preconditions.checkNotNull.
             * The ArmyParam is passed to the parent as is.
             */
            protected SetDefendingArmy(String accountKeyString, ArmyParam content) {
                super(SeasonsApi.this, "POST", "braw/setDefendingArmy", content, BrawStatisticResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            /**
             * Calls the parent setter directly so that the setParameter override below does not
             * recurse.
             */
            public SetDefendingArmy setParam(String name, Object value) {
                return (SetDefendingArmy) super.setParameter(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }
    }


    /**
     * Builds the requests of the "battle/..." endpoints.
     */
    public class BattleRequests {

        public AttackPve attackPVE(WeatherBattleResponse content) throws java.io.IOException {
            AttackPve result = new AttackPve(content);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * The request constructors are protected, so code outside this package and its subclasses
         * gets requests only through the factory methods below. Each factory hands the new request
         * to SeasonsApi.this.initialize before returning it.
         */
        public class AttackPve extends SeasonsRequest<BattleResponse> {

            @Override
            public AttackPve setParameter(final String name, final Object value) {
                // Narrowing the return type lets callers chain setParameter calls and keep the
                // AttackPve type. The cast only holds if the superclass call returns this same
                // instance. A different object would throw ClassCastException here.
                return (AttackPve) super.setParameter(name, value);
            }

            protected AttackPve(final WeatherBattleResponse content) {
                // Attack, AttackPve and GetNextWeather all send a WeatherBattleResponse as the
                // body. Attack and AttackPve differ only in path, and both decode a
                // BattleResponse.
                super(SeasonsApi.this, "POST", "battle/attackPVE", content, BattleResponse.class);
            }
        }

        /**
         * Declared after the nested classes it uses. Order inside the class doesn't matter to
         * Java, so it can be moved next to Attack.
         */
        public Attack attack(WeatherBattleResponse content) throws java.io.IOException {
            Attack result = new Attack(content);
            SeasonsApi.this.initialize(result);
            return result;
        }

        public class Attack extends SeasonsRequest<BattleResponse> {

            @Override
            public Attack setParameter(final String name, final Object value) {
                return (Attack) super.setParameter(name, value);
            }

            protected Attack(final WeatherBattleResponse content) {
                super(SeasonsApi.this, "POST", "battle/attack", content, BattleResponse.class);
            }

        }

        /**
         * Same pattern as every factory here: construct, pass to SeasonsApi.this.initialize, then return.
         * The caller gets the request only after that call has run, and nothing is sent until the
         * caller acts on it.
         */
        public GetNextWeather getNextWeather(final WeatherBattleResponse content) throws java.io.IOException {
            final GetNextWeather result = new GetNextWeather(content);
            SeasonsApi.this.initialize(result);
            return result;
        }

        public class GetNextWeather extends SeasonsRequest<WeatherBattleResponse> {

            @Override
            public GetNextWeather setParameter(final String name, final Object value) {
                return (GetNextWeather) super.setParameter(name, value);
            }

            protected GetNextWeather(final WeatherBattleResponse content) {
                // The body type and the result type are the same here. A caller can pass the
                // WeatherBattleResponse it got back into the next getNextWeather, attack or
                // attackPVE call.
                super(SeasonsApi.this, "POST", "battle/getNextWeather", content, WeatherBattleResponse.class);
            }
        }

        public ShowPveOpponentRequest showPVEOpponent(String accountKey, Integer objectId, Integer provinceID, Integer type) throws java.io.IOException {
            ShowPveOpponentRequest result =
                    new ShowPveOpponentRequest(accountKey, objectId, provinceID, type);
            SeasonsApi.this.initialize(result);
            return result;
        }

        public class ShowPveOpponentRequest extends SeasonsRequest<OpponentResponse> {

            @Override
            public ShowPveOpponentRequest setParameter(final String name, final Object value) {
                return (ShowPveOpponentRequest) super.setParameter(name, value);
            }

            protected ShowPveOpponentRequest(final String accountKey, final Integer objectId,
                    final Integer provinceID, final Integer type) {
                // The body is null. Everything this endpoint needs travels in the four annotated
                // fields set below. All are boxed types, so a caller may pass null, and
                // Preconditions.checkNotNull is given the message that names the missing parameter.
                super(SeasonsApi.this, "POST", "battle/showPVEOpponent", null, OpponentResponse.class);
                // Fields are assigned in the same order as the constructor arguments. Each
                // assignment stores what Preconditions.checkNotNull returns, not the raw argument.
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.objectId = com.google.api.client.util.Preconditions.checkNotNull(objectId, "Required parameter objectId must be specified.");
                this.provinceID = com.google.api.client.util.Preconditions.checkNotNull(provinceID, "Required parameter provinceID must be specified.");
                this.type = com.google.api.client.util.Preconditions.checkNotNull(type, "Required parameter type must be specified.");
            }

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private Integer objectId;

            /**
             * The spelling "provinceID" differs from "provinceId" in LoadArmyForProvinceRequest.
             * Keep each field name as it is, because the error messages quote these exact names.
             */
            @com.google.api.client.util.Key
            private Integer provinceID;

            @com.google.api.client.util.Key
            private Integer type;

        }

        public FindOpponent findOpponent(String accountKey) throws java.io.IOException {
            FindOpponent result = new FindOpponent(accountKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        public class FindOpponent extends SeasonsRequest<OpponentResponse>{

            @Override
            public FindOpponent setParameter(final String name, final Object value) {
                return (FindOpponent) super.setParameter(name, value);
            }

            protected FindOpponent(final String accountKey) {
                // Like CheckForBattleAndRetreat, LoadDefendingArmy and
                // LoadSiegeDefendingArmyRequest, this carries only accountKey and sends no body.
                super(SeasonsApi.this, "POST", "battle/findOpponent", null, OpponentResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
            }

            @com.google.api.client.util.Key
            private String accountKey;
        }

        public CheckForBattleAndRetreat checkForBattleAndRetreat(String accountKey) throws java.io.IOException {
            CheckForBattleAndRetreat result = new CheckForBattleAndRetreat(accountKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        public class CheckForBattleAndRetreat extends SeasonsRequest<ApiResponseBoolean> {

            @Override
            public CheckForBattleAndRetreat setParameter(final String name, final Object value) {
                return (CheckForBattleAndRetreat) super.setParameter(name, value);
            }

            protected CheckForBattleAndRetreat(final String accountKey) {
                super(SeasonsApi.this, "POST", "battle/checkForBattleAndRetreat", null, ApiResponseBoolean.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
            }

            @com.google.api.client.util.Key
            private String accountKey;
        }

        public LoadArmyRequest loadArmy(String accountKey, Boolean isFirstAttack) throws java.io.IOException {
            LoadArmyRequest result = new LoadArmyRequest(accountKey, isFirstAttack);
            SeasonsApi.this.initialize(result);
            return result;
        }

        public class LoadArmyRequest extends SeasonsRequest<ArmyResponse> {

            @Override
            public LoadArmyRequest setParameter(final String name, final Object value) {
                return (LoadArmyRequest) super.setParameter(name, value);
            }

            /**
             * The constructor argument is called firstAttack, but the field and its message use
             * isFirstAttack. The field name is the one that matters to callers reading the error.
             */
            protected LoadArmyRequest(final String accountKey, final Boolean firstAttack) {
                super(SeasonsApi.this, "POST", "battle/loadArmy", null, ArmyResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.isFirstAttack = com.google.api.client.util.Preconditions.checkNotNull(firstAttack, "Required parameter isFirstAttack must be specified.");
            }

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private Boolean isFirstAttack;

        }

        public LoadArmyForProvinceRequest loadArmyForProvince(String accountKey,
                Boolean isFirstAttack, Integer objectType, Integer provinceId) throws java.io.IOException {
            LoadArmyForProvinceRequest result = new LoadArmyForProvinceRequest(accountKey,
                    isFirstAttack, objectType, provinceId);
            SeasonsApi.this.initialize(result);
            return result;
        }

        public class LoadArmyForProvinceRequest extends SeasonsRequest<ArmyResponse> {

            @Override
            public LoadArmyForProvinceRequest setParameter(final String name, final Object value) {
                return (LoadArmyForProvinceRequest) super.setParameter(name, value);
            }

            protected LoadArmyForProvinceRequest(final String accountKey,
                    final Boolean isFirstAttack, final Integer objectType, final Integer provinceId) {
                // The superset of LoadArmyRequest: the same accountKey and isFirstAttack, plus
                // objectType and provinceId. All four go through Preconditions.checkNotNull in
                // declaration order.
                super(SeasonsApi.this, "POST", "battle/loadArmyForProvince", null, ArmyResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.isFirstAttack = com.google.api.client.util.Preconditions.checkNotNull(isFirstAttack, "Required parameter isFirstAttack must be specified.");
                this.objectType = com.google.api.client.util.Preconditions.checkNotNull(objectType, "Required parameter objectType must be specified.");
                this.provinceId = com.google.api.client.util.Preconditions.checkNotNull(provinceId, "Required parameter provinceId must be specified.");
            }

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private Boolean isFirstAttack;

            @com.google.api.client.util.Key
            private Integer objectType;

            @com.google.api.client.util.Key
            private Integer provinceId;

        }

        public LoadBattleReplayRequest loadBattleReplay(String battleReplayKey) throws java.io.IOException {
            LoadBattleReplayRequest result = new LoadBattleReplayRequest(battleReplayKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        public class LoadBattleReplayRequest extends SeasonsRequest<BattleReplayResponse> {

            @Override
            public LoadBattleReplayRequest setParameter(final String name, final Object value) {
                return (LoadBattleReplayRequest) super.setParameter(name, value);
            }

            protected LoadBattleReplayRequest(final String battleReplayKey) {
                super(SeasonsApi.this, "POST", "battle/loadBattleReplay", null, BattleReplayResponse.class);
                this.battleReplayKey = com.google.api.client.util.Preconditions.checkNotNull(battleReplayKey, "Required parameter battleReplayKey must be specified.");
            }

            @com.google.api.client.util.Key
            private String battleReplayKey;

        }

        public LoadDefendingArmy loadDefendingArmy(String accountKey) throws java.io.IOException {
            LoadDefendingArmy result = new LoadDefendingArmy(accountKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        public class LoadDefendingArmy extends SeasonsRequest<ArmyResponse> {

            @Override
            public LoadDefendingArmy setParameter(final String name, final Object value) {
                return (LoadDefendingArmy) super.setParameter(name, value);
            }

            protected LoadDefendingArmy(final String accountKey) {
                super(SeasonsApi.this, "POST", "battle/loadDefendingArmy", null, ArmyResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
            }

            @com.google.api.client.util.Key
            private String accountKey;

        }

        public LoadSiegeDefendingArmyRequest loadSiegeDefendingArmy(String accountKey) throws java.io.IOException {
            LoadSiegeDefendingArmyRequest result = new LoadSiegeDefendingArmyRequest(accountKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        public class LoadSiegeDefendingArmyRequest extends SeasonsRequest<ArmyResponse> {

            @Override
            public LoadSiegeDefendingArmyRequest setParameter(final String name, final Object value) {
                return (LoadSiegeDefendingArmyRequest) super.setParameter(name, value);
            }

            protected LoadSiegeDefendingArmyRequest(final String accountKey) {
                super(SeasonsApi.this, "POST", "battle/loadSiegeDefendingArmy", null, ArmyResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
            }

            @com.google.api.client.util.Key
            private String accountKey;

        }

        public ProcessBattleResultRequest processBattleResult(String accountKey, Battle content) throws java.io.IOException {
            ProcessBattleResultRequest result = new ProcessBattleResultRequest(accountKey, content);
            SeasonsApi.this.initialize(result);
            return result;
        }

        public class ProcessBattleResultRequest extends SeasonsRequest<BattleReportResponse> {

            @Override
            public ProcessBattleResultRequest setParameter(final String name, final Object value) {
                return (ProcessBattleResultRequest) super.setParameter(name, value);
            }

            protected ProcessBattleResultRequest(final String accountKey, final Battle content) {
                // The path ends in "V2" while the class and factory method don't. Only this string
                // picks the endpoint, so renaming the method leaves the call unchanged, and
                // editing the string changes which server route gets the Battle body.
                super(SeasonsApi.this, "POST", "battle/processBattleResultV2", content, BattleReportResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
            }

            @com.google.api.client.util.Key
            private String accountKey;

        }

        public RevengeRequest revenge(String accountKey, String revengeOpponentAccountKey) throws java.io.IOException {
            RevengeRequest result = new RevengeRequest(accountKey, revengeOpponentAccountKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        public class RevengeRequest extends SeasonsRequest<OpponentResponse> {

            @Override
            public RevengeRequest setParameter(final String name, final Object value) {
                return (RevengeRequest) super.setParameter(name, value);
            }

            /**
             * The argument revengeOpponentKey is stored in revengeOpponentAccountKey, and the
             * message names the field.
             */
            protected RevengeRequest(final String accountKey, final String revengeOpponentKey) {
                super(SeasonsApi.this, "POST", "battle/revenge", null, OpponentResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.revengeOpponentAccountKey = com.google.api.client.util.Preconditions.checkNotNull(revengeOpponentKey,
                        "Required parameter revengeOpponentAccountKey must be specified.");
            }

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private String revengeOpponentAccountKey;
        }

        public SaveBattleRequest saveBattle(String accountKey, Battle content) throws java.io.IOException {
            SaveBattleRequest result = new SaveBattleRequest(accountKey, content);
            SeasonsApi.this.initialize(result);
            return result;
        }

        public class SaveBattleRequest extends SeasonsRequest<ApiResponseBoolean> {

            @Override
            public SaveBattleRequest setParameter(final String name, final Object value) {
                return (SaveBattleRequest) super.setParameter(name, value);
            }

            /**
             * The body is the Battle and accountKey is a separate field. processBattleResult takes
             * the same pair but decodes a BattleReportResponse, while this returns only an
             * ApiResponseBoolean.
             */
            protected SaveBattleRequest(final String accountKey, final Battle content) {
                super(SeasonsApi.this, "POST", "battle/saveBattle", content, ApiResponseBoolean.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
            }

            @com.google.api.client.util.Key
            private String accountKey;

        }

        public SaveBattleReplayRequest saveBattleReplay(BattleReplay content) throws java.io.IOException {
            SaveBattleReplayRequest result = new SaveBattleReplayRequest(content);
            SeasonsApi.this.initialize(result);
            return result;
        }

        public class SaveBattleReplayRequest extends SeasonsRequest<ApiResponseBoolean> {

            @Override
            public SaveBattleReplayRequest setParameter(final String name, final Object value) {
                return (SaveBattleReplayRequest) super.setParameter(name, value);
            }

            /**
             * The only request with a body that takes no accountKey. The replay object alone
             * identifies what is saved. LoadBattleReplayRequest reads it back by battleReplayKey.
             */
            protected SaveBattleReplayRequest(final BattleReplay content) {
                super(SeasonsApi.this, "POST", "battle/saveBattleReplay", content, ApiResponseBoolean.class);
            }
        }

        public SetDefendingArmyRequest setDefendingArmy(String accountKey, ArmyParam content) throws java.io.IOException {
            SetDefendingArmyRequest result = new SetDefendingArmyRequest(accountKey, content);
            SeasonsApi.this.initialize(result);
            return result;
        }

        public class SetDefendingArmyRequest extends SeasonsRequest<ApiResponseBoolean> {

            @Override
            public SetDefendingArmyRequest setParameter(final String name, final Object value) {
                return (SetDefendingArmyRequest) super.setParameter(name, value);
            }

            /**
             * Same shape as SetSiegeDefendingArmyRequest: an ArmyParam body plus accountKey. Only
             * the path tells them apart, and the matching loaders are LoadDefendingArmy and
             * LoadSiegeDefendingArmyRequest.
             */
            protected SetDefendingArmyRequest(final String accountKey, final ArmyParam content) {
                super(SeasonsApi.this, "POST", "battle/setDefendingArmy", content, ApiResponseBoolean.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
            }

            @com.google.api.client.util.Key
            private String accountKey;

        }

        public SetSiegeDefendingArmyRequest setSiegeDefendingArmy(String accountKey, ArmyParam content) throws java.io.IOException {
            SetSiegeDefendingArmyRequest result = new SetSiegeDefendingArmyRequest(accountKey, content);
            SeasonsApi.this.initialize(result);
            return result;
        }

        public class SetSiegeDefendingArmyRequest extends SeasonsRequest<ApiResponseBoolean> {

            @Override
            public SetSiegeDefendingArmyRequest setParameter(final String name, final Object value) {
                return (SetSiegeDefendingArmyRequest) super.setParameter(name, value);
            }

            protected SetSiegeDefendingArmyRequest(final String accountKey, final ArmyParam content) {
                super(SeasonsApi.this, "POST", "battle/setSiegeDefendingArmy", content, ApiResponseBoolean.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
            }

            @com.google.api.client.util.Key
            private String accountKey;

        }


        public StartSiegeAttackRequest startSiegeAttack(String accountKey, OpponentResponse content) throws java.io.IOException {
            StartSiegeAttackRequest result = new StartSiegeAttackRequest(accountKey, content);
            SeasonsApi.this.initialize(result);
            return result;
        }

        public class StartSiegeAttackRequest extends SeasonsRequest<OpponentResponse> {

            @Override
            public StartSiegeAttackRequest setParameter(final String name, final Object value) {
                return (StartSiegeAttackRequest) super.setParameter(name, value);
            }

            protected StartSiegeAttackRequest(final String accountKey, final OpponentResponse content) {
                // An OpponentResponse goes out as the body and another is decoded from the reply.
                // A result from findOpponent, revenge or showPVEOpponent can be passed straight
                // in.
                super(SeasonsApi.this, "POST", "battle/startSiegeAttack", content, OpponentResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
            }

            @com.google.api.client.util.Key
            private String accountKey;

        }

        public InitiateAttack initiateAttack(String accountKey) throws java.io.IOException {
            InitiateAttack result = new InitiateAttack(accountKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * POST request for "battle/initiateAttack". It has no body and only the account key, and
         * it expects an InitiateAttackResponse.
         */
        public class InitiateAttack extends SeasonsRequest<InitiateAttackResponse> {

            private static final String REST_PATH = "battle/initiateAttack";

            /**
             * Create a request for the method "battle.initiateAttack".
             */
            protected InitiateAttack(String accountKey) {
                super(SeasonsApi.this, "POST", REST_PATH, null, InitiateAttackResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public InitiateAttack set(String paramName, Object paramValue) {
                // The cast is valid because super.setParameter is handed this instance. Keep it on
                // super: the setParameter override below calls back into this method.
                return (InitiateAttack)super.setParameter(paramName, paramValue);
            }

            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return set(paramName, paramValue);
            }

            @com.google.api.client.util.Key
            private String accountKey;

        }

        public GetWeatherForPvp getWeatherForPvp(String accountKey, Integer attackType, String defenderAccountKey, ArmyParam content) throws java.io.IOException {
            GetWeatherForPvp result = new GetWeatherForPvp(accountKey, attackType, defenderAccountKey, content);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * POST request for "battle/getWeatherForPVP". The army is sent as the body, and the attack
         * type and the defender's key are carried with the request.
         */
        public class GetWeatherForPvp extends SeasonsRequest<WeatherBattleResponse> {

            private static final String REST_PATH = "battle/getWeatherForPVP";

            /**
             * Create a request for the method "battle.getWeatherForPVP".
             */
            protected GetWeatherForPvp(String accountKey, Integer attackType, String defenderAccountKey, ArmyParam content) {
                // The ArmyParam content becomes the request body. The three values that follow are
                // all required.
                super(SeasonsApi.this, "POST", REST_PATH, content, WeatherBattleResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                // attackType is an Integer, not an int, so a missing value can reach this check
                // instead of failing when it is unboxed.
                this.attackType = com.google.api.client.util.Preconditions.checkNotNull(attackType, "Required parameter attackType must be specified.");
                this.defenderAccountKey = com.google.api.client.util.Preconditions.checkNotNull(defenderAccountKey,
                        "Required parameter defenderAccountKey must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public GetWeatherForPvp set(String paramName, Object paramValue) {
                // The setter overrides of this class all end here. The call must stay on super to
                // avoid mutual recursion with setParameter.
                return (GetWeatherForPvp)super.setParameter(paramName, paramValue);
            }

            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return set(paramName, paramValue);
            }

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private Integer attackType;

            @com.google.api.client.util.Key
            private String defenderAccountKey;

        }

        public GetWeatherForPve getWeatherForPve(String accountKey, ArmyParam content) throws java.io.IOException {
            GetWeatherForPve result = new GetWeatherForPve(accountKey, content);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * This is the PvE variant of the weather lookup. It needs no defender key or attack type:
         * only the account key and the army body.
         */
        public class GetWeatherForPve extends SeasonsRequest<WeatherBattleResponse> {

            private static final String REST_PATH = "battle/getWeatherForPVE";

            /**
             * Create a request for the method "battle.getWeatherForPVE".
             */
            protected GetWeatherForPve(String accountKey, ArmyParam content) {
                // The army content is sent as the body, the same as the PvP variant, but with
                // fewer parameters.
                super(SeasonsApi.this, "POST", REST_PATH, content, WeatherBattleResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public GetWeatherForPve set(String paramName, Object paramValue) {
                return (GetWeatherForPve)super.setParameter(paramName, paramValue);
            }

            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return set(paramName, paramValue);
            }

            @com.google.api.client.util.Key
            private String accountKey;

        }

        public GetShieldExpireTime getShieldExpireTime(String googleAccountName) throws java.io.IOException {
            GetShieldExpireTime result = new GetShieldExpireTime(googleAccountName);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Unlike the other battle calls, this one is keyed by googleAccountName rather than
         * accountKey. It reuses InitiateAttackResponse as its result type.
         */
        public class GetShieldExpireTime extends SeasonsRequest<InitiateAttackResponse> {

            private static final String REST_PATH = "battle/getShieldExpireTime";

            /**
             * Create a request for the method "battle.getShieldExpireTime".
             */
            protected GetShieldExpireTime(String googleAccountName) {
                super(SeasonsApi.this, "POST", REST_PATH, null, InitiateAttackResponse.class);
                // Only the Google account name is set here, so the server has no accountKey to
                // identify the player for this call.
                this.googleAccountName = com.google.api.client.util.Preconditions.checkNotNull(googleAccountName, "Required parameter googleAccountName must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public GetShieldExpireTime set(String paramName, Object paramValue) {
                return (GetShieldExpireTime)super.setParameter(paramName, paramValue);
            }

            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return set(paramName, paramValue);
            }

            @com.google.api.client.util.Key
            private String googleAccountName;

        }

        public GetEspionageResponse getEspionageResponse(String currentPlayerKeyString, String opponentKeyString, Integer randModifier, OpponentResponse content) throws java.io.IOException {
            GetEspionageResponse result = new GetEspionageResponse(currentPlayerKeyString, opponentKeyString, randModifier, content);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * This builds the espionage result from an OpponentResponse body plus both players' keys
         * and a random modifier.
         */
        public class GetEspionageResponse extends SeasonsRequest<EspionageResponse> {

            private static final String REST_PATH = "battle/getEspionageResponse";

            /**
             * Create a request for the method "battle.getEspionageResponse".
             */
            protected GetEspionageResponse(String currentPlayerKeyString, String opponentKeyString, Integer randModifier, OpponentResponse content) {
                // The opponent data is the body. The current player's key, the opponent's key and
                // randModifier are all required parameters.
                super(SeasonsApi.this, "POST", REST_PATH, content, EspionageResponse.class);
                this.currentPlayerKeyString = com.google.api.client.util.Preconditions.checkNotNull(currentPlayerKeyString,
                        "Required parameter currentPlayerKeyString must be specified.");
                this.opponentKeyString = com.google.api.client.util.Preconditions.checkNotNull(opponentKeyString, "Required parameter opponentKeyString must be specified.");
                // randModifier is boxed, so a missing value reaches this check rather than
                // throwing while it is unboxed.
                this.randModifier = com.google.api.client.util.Preconditions.checkNotNull(randModifier, "Required parameter randModifier must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public GetEspionageResponse set(String paramName, Object paramValue) {
                // The cast holds because super.setParameter is given this instance. Do not
                // redirect it to this.setParameter.
                return (GetEspionageResponse)super.setParameter(paramName, paramValue);
            }

            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return set(paramName, paramValue);
            }

            @com.google.api.client.util.Key
            private String currentPlayerKeyString;

            @com.google.api.client.util.Key
            private String opponentKeyString;

            @com.google.api.client.util.Key
            private Integer randModifier;

        }

        public FindAnOtherOpponent findAnOtherOpponent(String accountKey, String opponentKeyString) throws java.io.IOException {
            FindAnOtherOpponent result = new FindAnOtherOpponent(accountKey, opponentKeyString);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * This asks for a different opponent. opponentKeyString tells the call which opponent the
         * player already has.
         */
        public class FindAnOtherOpponent extends SeasonsRequest<OpponentResponse> {

            private static final String REST_PATH = "battle/findAnOtherOpponent";

            /**
             * Create a request for the method "battle.findAnOtherOpponent".
             */
            protected FindAnOtherOpponent(String accountKey, String opponentKeyString) {
                // No body is sent; both keys must be given.
                super(SeasonsApi.this, "POST", REST_PATH, null, OpponentResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.opponentKeyString = com.google.api.client.util.Preconditions.checkNotNull(opponentKeyString, "Required parameter opponentKeyString must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public FindAnOtherOpponent set(String paramName, Object paramValue) {
                return (FindAnOtherOpponent)super.setParameter(paramName, paramValue);
            }

            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return set(paramName, paramValue);
            }

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private String opponentKeyString;

        }
    }


    /**
     * The "alliance" collection of methods.
     */
    public class AllianceCalls {

        /**
         * This builds the request whose path ends in getAllianceWarsReportsResponse.
         */
        public AllianceWarsReportRequest getAllianceWarsReports(String accountKeyString) throws java.io.IOException {
            AllianceWarsReportRequest allianceWarsReportRequest = new AllianceWarsReportRequest(accountKeyString);
            SeasonsApi.this.initialize(allianceWarsReportRequest);
            return allianceWarsReportRequest;
        }

        /**
         * Like the other request classes here, this is a non-static inner class. It needs an
         * enclosing SeasonsApi instance, reached through SeasonsApi.this.
         */
        public class AllianceWarsReportRequest extends SeasonsRequest<org.pelrirel.api.seasons.model
                .AllianceWarsReportResponse> {

            /**
             * Create a request for the method "alliance.getAllianceWarsReportsResponse". This request holds the
             * parameters needed by the seasons server.  After setting any optional parameters, call the
             * {@link AllianceWarsReportRequest#execute()} method to invoke the remote operation.
             *
             * @param accountKeyString the accountKeyString
             */
            protected AllianceWarsReportRequest(String accountKeyString) {
                // The path ends in getAllianceWarsReportsResponse, which differs from the class
                // name. The string, not the class name, decides which server method is called.
                super(SeasonsApi.this, "POST", "alliance/getAllianceWarsReportsResponse", null,
                        org.pelrirel.api.seasons.model.AllianceWarsReportResponse.class);
                // A null accountKeyString fails here with NullPointerException, before any network
                // call.
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
            }

            /** {@inheritDoc} */
            @Override
            public AllianceWarsReportRequest set(String parameterName, Object value) {
                // This narrows the return type so calls can be chained.
                return (AllianceWarsReportRequest) super.set(parameterName, value);
            }

            /**
             * This is sent under the name accountKeyString. Other classes here use accountKey, so
             * each field name must match what its own endpoint expects.
             */
            @com.google.api.client.util.Key
            private String accountKeyString;

        }

        public ExpelMemberRequest expelMember(String accountKey, String memberKey) throws java.io.IOException {
            ExpelMemberRequest result = new ExpelMemberRequest(accountKey, memberKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * The server reply is parsed as AllianceResponse, the same type as the other membership
         * calls.
         */
        public class ExpelMemberRequest extends SeasonsRequest<org.pelrirel.api.seasons.model.AllianceResponse> {

            /**
             * Create a request for the method "alliance.expelMember". This request holds the parameters needed by the
             * seasons server.  After setting any optional parameters, call the {@link ExpelMemberRequest#execute()}
             * method to invoke the remote operation.
             *
             * @param accountKey the accountKey
             * @param memberKey the memberKey
             */
            protected ExpelMemberRequest(String accountKey, String memberKey) {
                // No request body is sent. Both keys travel as @Key parameters.
                super(SeasonsApi.this, "POST", "alliance/expelMember", null,
                        org.pelrirel.api.seasons.model.AllianceResponse.class);
                // Both keys are required and checked in declaration order. If both are null, the
                // message names accountKey first.
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey,
                        "Required parameter accountKey must be specified.");
                this.memberKey = com.google.api.client.util.Preconditions.checkNotNull(memberKey,
                        "Required parameter memberKey must be specified.");
            }

            /** {@inheritDoc} */
            @Override
            public ExpelMemberRequest set(String parameterName, Object value) {
                // This narrows the return type so calls can be chained.
                return (ExpelMemberRequest) super.set(parameterName, value);
            }

            /**
             * This is sent under the name accountKey.
             */
            @com.google.api.client.util.Key
            private String accountKey;

            /**
             * This is sent under the name memberKey.
             */
            @com.google.api.client.util.Key
            private String memberKey;

        }

        public EditTribuneMessageRequest editTribuneMessage(String accountKey, String messageKey, String title, String text) throws java.io.IOException {
            EditTribuneMessageRequest result = new EditTribuneMessageRequest(accountKey, text, messageKey, title);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * The edit, create and delete tribune calls all parse their reply as
         * TribuneMessagesResponse.
         */
        public class EditTribuneMessageRequest extends SeasonsRequest<org.pelrirel.api.seasons.model
                .TribuneMessagesResponse> {

            /**
             * Create a request for the method "alliance.editTribuneMessage". This request holds the parameters needed
             * by the seasons server.  After setting any optional parameters, call the
             * {@link EditTribuneMessageRequest#execute()} method to invoke the remote operation.
             *
             * @param accountKeyString the accountKeyString
             * @param body the body
             * @param messageKey the messageKey
             * @param title the title
             */
            protected EditTribuneMessageRequest(String accountKeyString, String body, String messageKey, String title) {
                // All four text values go as @Key parameters, not as a JSON body, because the body
                // argument here is null.
                super(SeasonsApi.this, "POST", "alliance/editTribuneMessage", null,
                        org.pelrirel.api.seasons.model.TribuneMessagesResponse.class);
                // Each check throws on null only. Empty title or body strings pass through to the
                // server.
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                // The String parameter body is message text. It is not the HTTP content, which
                // stays null.
                this.body = com.google.api.client.util.Preconditions.checkNotNull(body,
                        "Required parameter body must be specified.");
                // messageKey selects which message is edited.
                this.messageKey = com.google.api.client.util.Preconditions.checkNotNull(messageKey,
                        "Required parameter messageKey must be specified.");
                // title is checked last, so it is reported only when all earlier values are
                // non-null.
                this.title = com.google.api.client.util.Preconditions.checkNotNull(title,
                        "Required parameter title must be specified.");
            }

            /** {@inheritDoc} */
            @Override
            public EditTribuneMessageRequest set(String parameterName, Object value) {
                // This narrows the return type so calls can be chained.
                return (EditTribuneMessageRequest) super.set(parameterName, value);
            }

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private String body;

            @com.google.api.client.util.Key
            private String messageKey;

            @com.google.api.client.util.Key
            private String title;

        }

        /**
         * Create a request for the method "alliance.donateResources".
         *
         * @return the request
         */
        public DonateResources donateResources(String accountKey, AllianceDonation content) throws java.io.IOException {
            // The request is built first and registered before it is returned, so a failing
            // constructor leaves nothing registered.
            DonateResources result = new DonateResources(accountKey, content);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * This is the only request shown that sends a JSON content body.
         */
        public class DonateResources extends SeasonsRequest<org.pelrirel.api.seasons.model.AllianceResponse> {

            /**
             * Create a request for the method "alliance.donateResources". This request holds the parameters needed by
             * the seasons server.  After setting any optional parameters, call the {@link DonateResources#execute()}
             * method to invoke the remote operation.
             *
             * @param accountKey the accountKey
             * @param donation the donation sent as the request content
             */
            protected DonateResources(String accountKey, AllianceDonation donation) {
                // The donation is passed as the request content and serialized to JSON. It is not
                // null-checked here, unlike accountKey.
                super(SeasonsApi.this, "POST", "alliance/donateResources",
                        donation,
                        org.pelrirel.api.seasons.model.AllianceResponse.class);
                // Only accountKey is required by this constructor.
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey,
                        "Required parameter accountKey must be specified.");
            }

            /** {@inheritDoc} */
            @Override
            public DonateResources set(String parameterName, Object value) {
                // This narrows the return type so calls can be chained.
                return (DonateResources) super.set(parameterName, value);
            }

            /**
             * accountKey is sent as a parameter alongside the donation body.
             */
            @com.google.api.client.util.Key
            private String accountKey;

        }

        public DeleteTribuneMessageRequest deleteTribuneMessage(String accountKey, String messageKey) throws java.io.IOException {
            DeleteTribuneMessageRequest result = new DeleteTribuneMessageRequest(accountKey, messageKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * The reply uses the same type as the other tribune calls.
         */
        public class DeleteTribuneMessageRequest extends SeasonsRequest<org.pelrirel.api.seasons.model
                .TribuneMessagesResponse> {

            /**
             * Create a request for the method "alliance.deleteTribuneMessage". This request holds the parameters needed
             * by the seasons server.  After setting any optional parameters, call the
             * {@link DeleteTribuneMessageRequest#execute()} method to invoke the remote operation.
             *
             * @param accountKeyString the accountKeyString
             * @param messageKey the messageKey
             */
            protected DeleteTribuneMessageRequest(String accountKeyString, String messageKey) {
                // No body is sent. The message to delete is named by messageKey.
                super(SeasonsApi.this, "POST", "alliance/deleteTribuneMessage", null,
                        org.pelrirel.api.seasons.model.TribuneMessagesResponse.class);
                // A null value for either key throws before the request is built.
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.messageKey = com.google.api.client.util.Preconditions.checkNotNull(messageKey,
                        "Required parameter messageKey must be specified.");
            }

            /** {@inheritDoc} */
            @Override
            public DeleteTribuneMessageRequest set(String parameterName, Object value) {
                // This narrows the return type so calls can be chained.
                return (DeleteTribuneMessageRequest) super.set(parameterName, value);
            }

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private String messageKey;

        }

        public DeclineMemberRequest declineMember(String accountKey, String playerKey) throws java.io.IOException {
            DeclineMemberRequest result = new DeclineMemberRequest(accountKey, playerKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * The declining call has the same shape as the expel call and differs only in its path.
         */
        public class DeclineMemberRequest extends SeasonsRequest<org.pelrirel.api.seasons.model.AllianceResponse> {

            /**
             * Create a request for the method "alliance.declineMember". This request holds the parameters needed by the
             * seasons server.  After setting any optional parameters, call the {@link DeclineMemberRequest#execute()}
             * method to invoke the remote operation.
             *
             * @param accountKey the accountKey
             * @param memberKey the memberKey
             */
            protected DeclineMemberRequest(String accountKey, String memberKey) {
                // The path decides whether a member is declined or expelled. The parameters are
                // identical.
                super(SeasonsApi.this, "POST", "alliance/declineMember", null,
                        org.pelrirel.api.seasons.model.AllianceResponse.class);
                // Both keys are required and checked in declaration order.
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey,
                        "Required parameter accountKey must be specified.");
                this.memberKey = com.google.api.client.util.Preconditions.checkNotNull(memberKey,
                        "Required parameter memberKey must be specified.");
            }

            /** {@inheritDoc} */
            @Override
            public DeclineMemberRequest set(String parameterName, Object value) {
                // This narrows the return type so calls can be chained.
                return (DeclineMemberRequest) super.set(parameterName, value);
            }

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private String memberKey;

        }

        public DeclareWarRequest declareWar(String aggressorKey, String defenderAllianceKey) throws java.io.IOException {
            DeclareWarRequest result = new DeclareWarRequest(aggressorKey, defenderAllianceKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * The reply is parsed as SystemMessage, the same as the check request for this pair of
         * keys.
         */
        public class DeclareWarRequest extends SeasonsRequest<org.pelrirel.api.seasons.model.SystemMessage> {

            /**
             * Create a request for the method "alliance.declareWar". This request holds the parameters needed by the
             * seasons server.  After setting any optional parameters, call the {@link DeclareWarRequest#execute()}
             * method to invoke the remote operation.
             *
             * @param aggressorKey the aggressorKey
             * @param defenderAllianceKey the defenderAllianceKey
             */
            protected DeclareWarRequest(String aggressorKey, String defenderAllianceKey) {
                // This shares its parameters with checkIfCanDeclareWar. Only the path differs, so
                // swapping the strings swaps the behaviour.
                super(SeasonsApi.this, "POST", "alliance/declareWar", null,
                        org.pelrirel.api.seasons.model.SystemMessage.class);
                // aggressorKey and defenderAllianceKey must both be non-null.
                this.aggressorKey = com.google.api.client.util.Preconditions.checkNotNull(aggressorKey,
                        "Required parameter aggressorKey must be specified.");
                this.defenderAllianceKey = com.google.api.client.util.Preconditions.checkNotNull(defenderAllianceKey,
                        "Required parameter defenderAllianceKey must be specified.");
            }

            /** {@inheritDoc} */
            @Override
            public DeclareWarRequest set(String parameterName, Object value) {
                // This narrows the return type so calls can be chained.
                return (DeclareWarRequest) super.set(parameterName, value);
            }

            @com.google.api.client.util.Key
            private String aggressorKey;

            @com.google.api.client.util.Key
            private String defenderAllianceKey;

        }

        public CreateTribuneMessagesRequest createTribuneMessages(String accountKeyString, String body, String title) throws java.io.IOException {
            CreateTribuneMessagesRequest result = new CreateTribuneMessagesRequest(accountKeyString, body, title);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * The class name is plural to match the server path createTribuneMessages.
         */
        public class CreateTribuneMessagesRequest extends SeasonsRequest<org.pelrirel.api.seasons.model
                .TribuneMessagesResponse> {

            /**
             * Create a request for the method "alliance.createTribuneMessages". This request holds the parameters
             * needed by the seasons server.  After setting any optional parameters, call the
             * {@link CreateTribuneMessagesRequest#execute()} method to invoke the remote operation.
             *
             * @param accountKeyString the accountKeyString
             * @param body the body
             * @param title the title
             */
            protected CreateTribuneMessagesRequest(String accountKeyString, String body, String title) {
                // Title and body go as parameters. No JSON body is sent.
                super(SeasonsApi.this, "POST", "alliance/createTribuneMessages", null,
                        org.pelrirel.api.seasons.model.TribuneMessagesResponse.class);
                // The three required values are checked in declaration order.
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.body = com.google.api.client.util.Preconditions.checkNotNull(body,
                        "Required parameter body must be specified.");
                this.title = com.google.api.client.util.Preconditions.checkNotNull(title,
                        "Required parameter title must be specified.");
            }

            /** {@inheritDoc} */
            @Override
            public CreateTribuneMessagesRequest set(String parameterName, Object value) {
                // This narrows the return type so calls can be chained.
                return (CreateTribuneMessagesRequest) super.set(parameterName, value);
            }

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private String body;

            @com.google.api.client.util.Key
            private String title;

        }

        public CreateAllianceRequest createAlliance(String accountKey, String allianceName, String description, Integer entryRestriction, String moto, Integer requiredProsperity) throws java.io.IOException {
            CreateAllianceRequest result = new CreateAllianceRequest(accountKey, allianceName, description, entryRestriction, moto, requiredProsperity);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * The class name drops the V2 suffix, but the path below still targets createAllianceV2.
         */
        public class CreateAllianceRequest extends SeasonsRequest<org.pelrirel.api.seasons.model
                .AllianceResponse> {

            /**
             * Create a request for the method "alliance.createAllianceV2". This request holds the parameters needed by
             * the seasons server.  After setting any optional parameters, call the
             * {@link CreateAllianceRequest#execute()} method to invoke the remote operation.
             *
             * @param accountKey the accountKey
             * @param allianceName the allianceName
             * @param description the description
             * @param entryRestriction the entryRestriction
             * @param moto the moto
             * @param requiredProsperity the requiredProsperity
             */
            protected CreateAllianceRequest(String accountKey, String allianceName, String description, Integer
                    entryRestriction, String moto, Integer requiredProsperity) {
                // The path carries the V2 suffix, and the server method is chosen by this string.
                super(SeasonsApi.this, "POST", "alliance/createAllianceV2", null,
                        org.pelrirel.api.seasons.model.AllianceResponse.class);
                // All six values are required. Because the Integer fields are boxed, checkNotNull
                // can reject a null instead of silently sending 0.
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey,
                        "Required parameter accountKey must be specified.");
                this.allianceName = com.google.api.client.util.Preconditions.checkNotNull(allianceName,
                        "Required parameter allianceName must be specified.");
                this.description = com.google.api.client.util.Preconditions.checkNotNull(description,
                        "Required parameter description must be specified.");
                // entryRestriction and requiredProsperity are only null-checked. No range is
                // enforced here.
                this.entryRestriction = com.google.api.client.util.Preconditions.checkNotNull(entryRestriction,
                        "Required parameter entryRestriction must be specified.");
                this.moto = com.google.api.client.util.Preconditions.checkNotNull(moto,
                        "Required parameter moto must be specified.");
                this.requiredProsperity = com.google.api.client.util.Preconditions.checkNotNull(requiredProsperity,
                        "Required parameter requiredProsperity must be specified.");
            }

            /** {@inheritDoc} */
            @Override
            public CreateAllianceRequest set(String parameterName, Object value) {
                // This narrows the return type so calls can be chained.
                return (CreateAllianceRequest) super.set(parameterName, value);
            }

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private String allianceName;

            @com.google.api.client.util.Key
            private String description;

            /**
             * This is boxed so that an unset value can be told apart and rejected in the
             * constructor.
             */
            @com.google.api.client.util.Key
            private Integer entryRestriction;

            @com.google.api.client.util.Key
            private String moto;

            /**
             * This is boxed for the same reason as entryRestriction.
             */
            @com.google.api.client.util.Key
            private Integer requiredProsperity;

        }

        public CollectAllianceWarPlayerRewardRequest collectAllianceWarPlayerReward(String accountKeyString, String warKeyString) throws java.io.IOException {
            CollectAllianceWarPlayerRewardRequest result = new CollectAllianceWarPlayerRewardRequest(accountKeyString, warKeyString);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * The reply is parsed as ApiResponseBoolean.
         */
        public class CollectAllianceWarPlayerRewardRequest extends SeasonsRequest<org.pelrirel.api.seasons.model
                .ApiResponseBoolean> {

            /**
             * Create a request for the method "alliance.collectAllianceWarPlayerReward". This request holds the
             * parameters needed by the seasons server.  After setting any optional parameters, call the
             * {@link CollectAllianceWarPlayerRewardRequest#execute()} method to invoke the remote operation.
             *
             * @param accountKeyString the accountKeyString
             * @param warKeyString the warKeyString
             */
            protected CollectAllianceWarPlayerRewardRequest(String accountKeyString, String warKeyString) {
                // The reward is identified by both the account key and the war key.
                super(SeasonsApi.this, "POST", "alliance/collectAllianceWarPlayerReward", null,
                        org.pelrirel.api.seasons.model.ApiResponseBoolean.class);
                // A null value for either key throws before the request is built.
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.warKeyString = com.google.api.client.util.Preconditions.checkNotNull(warKeyString,
                        "Required parameter warKeyString must be specified.");
            }

            /** {@inheritDoc} */
            @Override
            public CollectAllianceWarPlayerRewardRequest set(String parameterName, Object value) {
                // This narrows the return type so calls can be chained.
                return (CollectAllianceWarPlayerRewardRequest) super.set(parameterName, value);
            }

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private String warKeyString;

        }

        public CheckIfCanDeclareWarRequest checkIfCanDeclareWar(String aggressorKey, String defenderAllianceKey) throws java.io.IOException {
            CheckIfCanDeclareWarRequest result = new CheckIfCanDeclareWarRequest(aggressorKey, defenderAllianceKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * This takes the same inputs as DeclareWarRequest and returns the same type.
         */
        public class CheckIfCanDeclareWarRequest extends SeasonsRequest<org.pelrirel.api.seasons.model
                .SystemMessage> {

            /**
             * Create a request for the method "alliance.checkIfCanDeclareWar". This request holds the parameters needed
             * by the seasons server.  After setting any optional parameters, call the
             * {@link CheckIfCanDeclareWarRequest#execute()} method to invoke the remote operation.
             *
             * @param aggressorKey the aggressorKey
             * @param defenderAllianceKey the defenderAllianceKey
             */
            protected CheckIfCanDeclareWarRequest(String aggressorKey, String defenderAllianceKey) {
                // Only the path separates this check from the actual declaration.
                super(SeasonsApi.this, "POST", "alliance/checkIfCanDeclareWar", null,
                        org.pelrirel.api.seasons.model.SystemMessage.class);
                // Both keys are required.
                this.aggressorKey = com.google.api.client.util.Preconditions.checkNotNull(aggressorKey,
                        "Required parameter aggressorKey must be specified.");
                this.defenderAllianceKey = com.google.api.client.util.Preconditions.checkNotNull(defenderAllianceKey,
                        "Required parameter defenderAllianceKey must be specified.");
            }

            /** {@inheritDoc} */
            @Override
            public CheckIfCanDeclareWarRequest set(String parameterName, Object value) {
                // This narrows the return type so calls can be chained.
                return (CheckIfCanDeclareWarRequest) super.set(parameterName, value);
            }

            @com.google.api.client.util.Key
            private String aggressorKey;

            @com.google.api.client.util.Key
            private String defenderAllianceKey;

        }

        public ChangeAllianceProfileRequest changeAllianceProfile(String accountKey, String description, Integer entryRestriction, String moto, Integer requiredProsperity) throws java.io.IOException {
            ChangeAllianceProfileRequest result = new ChangeAllianceProfileRequest(accountKey, description, entryRestriction, moto, requiredProsperity);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * This has the same fields as the create request minus allianceName, so the name cannot be
         * changed through this call.
         */
        public class ChangeAllianceProfileRequest extends SeasonsRequest<org.pelrirel.api.seasons.model
                .AllianceResponse> {

            /**
             * Create a request for the method "alliance.changeAllianceProfileV2". This request holds the parameters
             * needed by the seasons server.  After setting any optional parameters, call the
             * {@link ChangeAllianceProfileRequest#execute()} method to invoke the remote operation.
             *
             * @param accountKey the accountKey
             * @param description the description
             * @param entryRestriction the entryRestriction
             * @param moto the moto
             * @param requiredProsperity the requiredProsperity
             */
            protected ChangeAllianceProfileRequest(String accountKey, String description, Integer entryRestriction,
                    String moto, Integer requiredProsperity) {
                // The path carries the V2 suffix, like the create request.
                super(SeasonsApi.this, "POST", "alliance/changeAllianceProfileV2", null,
                        org.pelrirel.api.seasons.model.AllianceResponse.class);
                // All five values are required. The Integer values are rejected on null and never
                // defaulted.
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey,
                        "Required parameter accountKey must be specified.");
                this.description = com.google.api.client.util.Preconditions.checkNotNull(description,
                        "Required parameter description must be specified.");
                this.entryRestriction = com.google.api.client.util.Preconditions.checkNotNull(entryRestriction,
                        "Required parameter entryRestriction must be specified.");
                this.moto = com.google.api.client.util.Preconditions.checkNotNull(moto,
                        "Required parameter moto must be specified.");
                this.requiredProsperity = com.google.api.client.util.Preconditions.checkNotNull(requiredProsperity,
                        "Required parameter requiredProsperity must be specified.");
            }

            /** {@inheritDoc} */
            @Override
            public ChangeAllianceProfileRequest set(String parameterName, Object value) {
                // This narrows the return type so calls can be chained.
                return (ChangeAllianceProfileRequest) super.set(parameterName, value);
            }

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private String description;

            @com.google.api.client.util.Key
            private Integer entryRestriction;

            @com.google.api.client.util.Key
            private String moto;

            @com.google.api.client.util.Key
            private Integer requiredProsperity;

        }

        public AcceptMemberRequest acceptMember(String accountKey, String playerKey) throws java.io.IOException {
            AcceptMemberRequest result = new AcceptMemberRequest(accountKey, playerKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * The parameter is named awaitingMemberKey, unlike the decline and expel requests, which
         * use memberKey.
         */
        public class AcceptMemberRequest extends SeasonsRequest<org.pelrirel.api.seasons.model.AllianceResponse> {

            /**
             * Create a request for the method "alliance.acceptMember". This request holds the parameters needed by the
             * seasons server.  After setting any optional parameters, call the {@link AcceptMemberRequest#execute()}
             * method to invoke the remote operation.
             *
             * @param accountKey the accountKey
             * @param awaitingMemberKey the awaitingMemberKey
             */
            protected AcceptMemberRequest(String accountKey, String awaitingMemberKey) {
                // No body is sent. Both keys travel as parameters.
                super(SeasonsApi.this, "POST", "alliance/acceptMember", null,
                        org.pelrirel.api.seasons.model.AllianceResponse.class);
                // A null value for either key throws before the request is built.
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey,
                        "Required parameter accountKey must be specified.");
                this.awaitingMemberKey = com.google.api.client.util.Preconditions.checkNotNull(awaitingMemberKey,
                        "Required parameter awaitingMemberKey must be specified.");
            }

            /** {@inheritDoc} */
            @Override
            public AcceptMemberRequest set(String parameterName, Object value) {
                // This narrows the return type so calls can be chained.
                return (AcceptMemberRequest) super.set(parameterName, value);
            }

            @com.google.api.client.util.Key
            private String accountKey;

            /**
             * This is sent under the name awaitingMemberKey, and the server looks the parameter up
             * by that name.
             */
            @com.google.api.client.util.Key
            private String awaitingMemberKey;

        }

        public CanDeclareWarRequest getAlliancesThatCanDeclareWarTo(String accountKeyString) throws java.io.IOException {
            CanDeclareWarRequest canDeclareWarRequest = new CanDeclareWarRequest(accountKeyString);
            SeasonsApi.this.initialize(canDeclareWarRequest);
            return canDeclareWarRequest;
        }

        /**
         * The class name and the factory method differ here: getAlliancesThatCanDeclareWarTo
         * builds a CanDeclareWarRequest. The path string matches the factory method, not the
         * class.
         */
        public class CanDeclareWarRequest extends SeasonsRequest<AlliancesCanWarResponse> {
            @Key
            private String accountKeyString;

            protected CanDeclareWarRequest(String accountKeyString) {
                super(SeasonsApi.this, "POST", "alliance/getAlliancesThatCanDeclareWarTo", null, AlliancesCanWarResponse.class);
                this.accountKeyString = Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            public CanDeclareWarRequest set(String parameterName, Object value) {
                return (CanDeclareWarRequest) super.setParameter(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }
        }

        public FindAnotherOpponentRequest findAnotherOpponent(String accountKey, String opponentKeyString) throws java.io.IOException {
            FindAnotherOpponentRequest result = new FindAnotherOpponentRequest(accountKey, opponentKeyString);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * This request takes two keys in the order account, then opponent. Unlike most neighbours,
         * its first field is named accountKey rather than accountKeyString. The field names differ
         * from request to request, so each one must keep its own spelling.
         */
        public class FindAnotherOpponentRequest extends SeasonsRequest<OpponentResponse> {
            @Key
            private String accountKey;
            @Key
            private String opponentKeyString;

            /**
             * Arguments are stored in declaration order. If the first one fails the checkNotNull step, the
             * second is not reached.
             */
            protected FindAnotherOpponentRequest(String accountKey, String opponentKeyString) {
                super(SeasonsApi.this, "POST", "alliance/findAnotherOpponent", null, OpponentResponse.class);
                this.accountKey = Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.opponentKeyString = Preconditions.checkNotNull(opponentKeyString, "Required parameter opponentKeyString must be specified.");
            }

            public FindAnotherOpponentRequest set(String parameterName, Object value) {
                return (FindAnotherOpponentRequest) super.setParameter(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }
        }

        /**
         * This takes a single account key. It uses the same response type as
         * FindAnotherOpponentRequest.
         */
        public FindOpponentRequest findOpponent(String accountKey) throws java.io.IOException {
            FindOpponentRequest findOpponentRequest = new FindOpponentRequest(accountKey);
            SeasonsApi.this.initialize(findOpponentRequest);
            return findOpponentRequest;
        }

        /**
         * This has the same response type as FindAnotherOpponentRequest but takes only the account
         * key.
         */
        public class FindOpponentRequest extends SeasonsRequest<OpponentResponse> {
            @Key
            private String accountKey;

            protected FindOpponentRequest(String accountKey) {
                super(SeasonsApi.this, "POST", "alliance/findOpponent", null, OpponentResponse.class);
                this.accountKey = Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
            }

            public FindOpponentRequest set(String parameterName, Object value) {
                return (FindOpponentRequest) super.setParameter(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }
        }

        public InitiateElectionRequest initiateElection(String accountKeyString) throws java.io.IOException {
            InitiateElectionRequest initiateElectionRequest = new InitiateElectionRequest(accountKeyString);
            SeasonsApi.this.initialize(initiateElectionRequest);
            return initiateElectionRequest;
        }

        /**
         * This is answered with ApiResponseBoolean rather than an alliance model.
         */
        public class InitiateElectionRequest extends SeasonsRequest<ApiResponseBoolean> {
            @Key
            private String accountKeyString;

            protected InitiateElectionRequest(String accountKeyString) {
                super(SeasonsApi.this, "POST", "alliance/initiateElection", null, ApiResponseBoolean.class);
                this.accountKeyString = Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            public InitiateElectionRequest set(String parameterName, Object value) {
                return (InitiateElectionRequest) super.setParameter(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }
        }

        /**
         * The order is account key, alliance key.
         */
        public JoinAllianceRequest joinAlliance(String accountKey, String allianceKey) throws java.io.IOException {
            JoinAllianceRequest joinAllianceRequest = new JoinAllianceRequest(accountKey, allianceKey);
            SeasonsApi.this.initialize(joinAllianceRequest);
            return joinAllianceRequest;
        }

        /**
         * The order is account key first, alliance key second. Both are plain Strings, so swapping
         * them at a call site will still compile.
         */
        public class JoinAllianceRequest extends SeasonsRequest<AllianceResponse> {
            @Key
            private String accountKey;
            @Key
            private String allianceKey;

            /**
             * Both keys pass through checkNotNull in the order they are declared.
             */
            protected JoinAllianceRequest(String accountKey, String allianceKey) {
                super(SeasonsApi.this, "POST", "alliance/joinAlliance", null, AllianceResponse.class);
                this.accountKey = Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.allianceKey = Preconditions.checkNotNull(allianceKey, "Required parameter allianceKey must be specified.");
            }

            public JoinAllianceRequest set(String parameterName, Object value) {
                return (JoinAllianceRequest) super.setParameter(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }
        }

        public LeaveAllianceRequest leaveAlliance(String accountKey) throws java.io.IOException {
            LeaveAllianceRequest leaveAllianceRequest = new LeaveAllianceRequest(accountKey);
            SeasonsApi.this.initialize(leaveAllianceRequest);
            return leaveAllianceRequest;
        }

        /**
         * This takes only the account key and no alliance key.
         */
        public class LeaveAllianceRequest extends SeasonsRequest<AllianceResponse> {
            @Key
            private String accountKey;

            protected LeaveAllianceRequest(String accountKey) {
                super(SeasonsApi.this, "POST", "alliance/leaveAlliance", null, AllianceResponse.class);
                this.accountKey = Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
            }

            public LeaveAllianceRequest set(String parameterName, Object value) {
                return (LeaveAllianceRequest) super.setParameter(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }
        }

        /**
         * The order is account key, alliance key, the same as joinAlliance.
         */
        public LoadAllianceRequest loadAlliance(String accountKey, String allianceKey) throws java.io.IOException {
            LoadAllianceRequest loadAllianceRequest = new LoadAllianceRequest(accountKey, allianceKey);
            SeasonsApi.this.initialize(loadAllianceRequest);
            return loadAllianceRequest;
        }

        /**
         * This takes the same two String arguments in the same order as JoinAllianceRequest but
         * posts to a different path. The compiler cannot catch a mix-up between the two factory
         * methods.
         */
        public class LoadAllianceRequest extends SeasonsRequest<AllianceResponse> {
            @Key
            private String accountKey;
            @Key
            private String allianceKey;

            protected LoadAllianceRequest(String accountKey, String allianceKey) {
                super(SeasonsApi.this, "POST", "alliance/loadAlliance", null, AllianceResponse.class);
                this.accountKey = Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.allianceKey = Preconditions.checkNotNull(allianceKey, "Required parameter allianceKey must be specified.");
            }

            public LoadAllianceRequest set(String parameterName, Object value) {
                return (LoadAllianceRequest) super.setParameter(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }
        }

        public LoadMyAllianceRequest loadMyAlliance(String accountKey) throws java.io.IOException {
            LoadMyAllianceRequest loadMyAllianceRequest = new LoadMyAllianceRequest(accountKey);
            SeasonsApi.this.initialize(loadMyAllianceRequest);
            return loadMyAllianceRequest;
        }

        /**
         * This takes only the account key. Compare LoadAllianceRequest, which also takes an
         * alliance key.
         */
        public class LoadMyAllianceRequest extends SeasonsRequest<AllianceResponse> {
            @Key
            private String accountKey;

            protected LoadMyAllianceRequest(String accountKey) {
                super(SeasonsApi.this, "POST", "alliance/loadMyAlliance", null, AllianceResponse.class);
                this.accountKey = Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
            }

            public LoadMyAllianceRequest set(String parameterName, Object value) {
                return (LoadMyAllianceRequest) super.setParameter(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }
        }

        /**
         * The order is account key, player key.
         */
        public LoadPlayerAllianceRequest loadPlayerAlliance(String accountKey, String playerKey) throws java.io.IOException {
            LoadPlayerAllianceRequest loadPlayerAllianceRequest = new LoadPlayerAllianceRequest(accountKey, playerKey);
            SeasonsApi.this.initialize(loadPlayerAllianceRequest);
            return loadPlayerAllianceRequest;
        }

        /**
         * The second key here is a player key, not an alliance key. Both arguments are Strings in
         * the order account, player.
         */
        public class LoadPlayerAllianceRequest extends SeasonsRequest<AllianceResponse> {
            @Key
            private String accountKey;
            @Key
            private String playerKey;

            protected LoadPlayerAllianceRequest(String accountKey, String playerKey) {
                super(SeasonsApi.this, "POST", "alliance/loadPlayerAlliance", null, AllianceResponse.class);
                this.accountKey = Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.playerKey = Preconditions.checkNotNull(playerKey, "Required parameter playerKey must be specified.");
            }

            public LoadPlayerAllianceRequest set(String parameterName, Object value) {
                return (LoadPlayerAllianceRequest) super.setParameter(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }
        }

        public LoadResearchesRequest loadResearches(String accountKey) throws java.io.IOException {
            LoadResearchesRequest loadResearchesRequest = new LoadResearchesRequest(accountKey);
            SeasonsApi.this.initialize(loadResearchesRequest);
            return loadResearchesRequest;
        }

        /**
         * This shares AllianceResearchesResponse with ShortenResearchRequest. StartResearchRequest
         * uses AllianceResponse instead.
         */
        public class LoadResearchesRequest extends SeasonsRequest<AllianceResearchesResponse> {
            @Key
            private String accountKey;

            protected LoadResearchesRequest(String accountKey) {
                super(SeasonsApi.this, "POST", "alliance/loadResearches", null, AllianceResearchesResponse.class);
                this.accountKey = Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
            }

            public LoadResearchesRequest set(String parameterName, Object value) {
                return (LoadResearchesRequest) super.setParameter(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }
        }

        public OpenElectionRequest openElection(String accountKeyString) throws java.io.IOException {
            OpenElectionRequest openElectionRequest = new OpenElectionRequest(accountKeyString);
            SeasonsApi.this.initialize(openElectionRequest);
            return openElectionRequest;
        }

        /**
         * This is answered with AllianceElectionResponse, the same type VoteRequest uses.
         */
        public class OpenElectionRequest extends SeasonsRequest<AllianceElectionResponse> {
            @Key
            private String accountKeyString;

            protected OpenElectionRequest(String accountKeyString) {
                super(SeasonsApi.this, "POST", "alliance/openElection", null, AllianceElectionResponse.class);
                this.accountKeyString = Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            public OpenElectionRequest set(String parameterName, Object value) {
                return (OpenElectionRequest) super.setParameter(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }
        }

        /**
         * The order is account, member, position.
         */
        public SetMemberPositionRequest setMemberPosition(String accountKey, String memberKey, Integer position) throws java.io.IOException {
            SetMemberPositionRequest setMemberPositionRequest = new SetMemberPositionRequest(accountKey, memberKey, position);
            SeasonsApi.this.initialize(setMemberPositionRequest);
            return setMemberPositionRequest;
        }

        /**
         * position is a boxed Integer. A null value therefore reaches checkNotNull instead of failing
         * earlier during unboxing.
         */
        public class SetMemberPositionRequest extends SeasonsRequest<AllianceResponse> {
            @Key
            private String accountKey;
            @Key
            private String memberKey;
            @Key
            private Integer position;

            /**
             * The arguments are account key, member key, then position. The two String keys can be
             * swapped without a compile error.
             */
            protected SetMemberPositionRequest(String accountKey, String memberKey, Integer position) {
                super(SeasonsApi.this, "POST", "alliance/setMemberPosition", null, AllianceResponse.class);
                this.accountKey = Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.memberKey = Preconditions.checkNotNull(memberKey, "Required parameter memberKey must be specified.");
                this.position = Preconditions.checkNotNull(position, "Required parameter position must be specified.");
            }

            public SetMemberPositionRequest set(String parameterName, Object value) {
                return (SetMemberPositionRequest) super.setParameter(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }
        }

        /**
         * The arguments are forwarded unchanged in gold, iron, stone, wood order.
         */
        public SetTaxRequest setTax(String accountKeyString, Integer goldTax, Integer ironTax, Integer stoneTax, Integer woodTax) throws java.io.IOException {
            SetTaxRequest setTaxRequest = new SetTaxRequest(accountKeyString, goldTax, ironTax, stoneTax, woodTax);
            SeasonsApi.this.initialize(setTaxRequest);
            return setTaxRequest;
        }

        /**
         * All four taxes are boxed Integers and every one of them is required. The constructor
         * order is gold, iron, stone, wood, which is alphabetical and matches the field order.
         */
        public class SetTaxRequest extends SeasonsRequest<AllianceResponse> {
            @Key
            private String accountKeyString;
            @Key
            private Integer goldTax;
            @Key
            private Integer ironTax;
            @Key
            private Integer stoneTax;
            @Key
            private Integer woodTax;

            /**
             * The four taxes come in gold, iron, stone, wood order. Four Integers in a
             * row are easy to pass in the wrong order, and the compiler will not notice.
             */
            protected SetTaxRequest(String accountKeyString, Integer goldTax, Integer ironTax, Integer stoneTax, Integer woodTax) {
                super(SeasonsApi.this, "POST", "alliance/setTax", null, AllianceResponse.class);
                this.accountKeyString = Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.goldTax = Preconditions.checkNotNull(goldTax, "Required parameter goldTax must be specified.");
                this.ironTax = Preconditions.checkNotNull(ironTax, "Required parameter ironTax must be specified.");
                this.stoneTax = Preconditions.checkNotNull(stoneTax, "Required parameter stoneTax must be specified.");
                this.woodTax = Preconditions.checkNotNull(woodTax, "Required parameter woodTax must be specified.");
            }

            public SetTaxRequest set(String parameterName, Object value) {
                return (SetTaxRequest) super.setParameter(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }
        }

        /**
         * The order is account, hours, type, exactly as in the ShortenResearchRequest constructor.
         */
        public ShortenResearchRequest shortenResearch(String accountKeyString, Integer hoursToShorten, String researchType) throws java.io.IOException {
            ShortenResearchRequest shortenResearchRequest = new ShortenResearchRequest(accountKeyString, hoursToShorten, researchType);
            SeasonsApi.this.initialize(shortenResearchRequest);
            return shortenResearchRequest;
        }

        /**
         * The argument order is account key, hours, research type. Note that the Integer sits
         * between the two Strings.
         */
        public class ShortenResearchRequest extends SeasonsRequest<AllianceResearchesResponse> {
            @Key
            private String accountKeyString;
            @Key
            private Integer hoursToShorten;
            @Key
            private String researchType;

            /**
             * The path is shortenAllianceResearch, which is longer than the factory name
             * shortenResearch.
             */
            protected ShortenResearchRequest(String accountKeyString, Integer hoursToShorten, String researchType) {
                super(SeasonsApi.this, "POST", "alliance/shortenAllianceResearch", null, AllianceResearchesResponse.class);
                this.accountKeyString = Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.hoursToShorten = Preconditions.checkNotNull(hoursToShorten, "Required parameter hoursToShorten must be specified.");
                this.researchType = Preconditions.checkNotNull(researchType, "Required parameter researchType must be specified.");
            }

            public ShortenResearchRequest set(String parameterName, Object value) {
                return (ShortenResearchRequest) super.setParameter(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }
        }

        public StartResearchRequest startResearch(String accountKey, String researchType) throws java.io.IOException {
            StartResearchRequest startResearchRequest = new StartResearchRequest(accountKey, researchType);
            SeasonsApi.this.initialize(startResearchRequest);
            return startResearchRequest;
        }

        /**
         * The arguments are account key then research type. The response is AllianceResponse,
         * unlike the researches response used by the load and shorten calls.
         */
        public class StartResearchRequest extends SeasonsRequest<AllianceResponse> {
            @Key
            private String accountKey;
            @Key
            private String researchType;

            protected StartResearchRequest(String accountKey, String researchType) {
                super(SeasonsApi.this, "POST", "alliance/startResearch", null, AllianceResponse.class);
                this.accountKey = Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.researchType = Preconditions.checkNotNull(researchType, "Required parameter researchType must be specified.");
            }

            public StartResearchRequest set(String parameterName, Object value) {
                return (StartResearchRequest) super.setParameter(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }
        }

        public TribuneMessagesRequest getTribuneMessages(String accountKeyString) throws java.io.IOException {
            TribuneMessagesRequest tribuneMessagesRequest = new TribuneMessagesRequest(accountKeyString);
            SeasonsApi.this.initialize(tribuneMessagesRequest);
            return tribuneMessagesRequest;
        }

        /**
         * This takes only the account key, stored in the field named accountKeyString.
         */
        public class TribuneMessagesRequest extends SeasonsRequest<TribuneMessagesResponse> {
            @Key
            private String accountKeyString;

            protected TribuneMessagesRequest(String accountKeyString) {
                super(SeasonsApi.this, "POST", "alliance/getTribuneMessages", null, TribuneMessagesResponse.class);
                this.accountKeyString = Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            public TribuneMessagesRequest set(String parameterName, Object value) {
                return (TribuneMessagesRequest) super.setParameter(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }
        }

        /**
         * Every factory method below follows the same three steps: construct, pass the request to
         * SeasonsApi.this.initialize, then return it. The constructor runs first, so the required fields
         * are already stored when a receives the request. An argument that fails checkNotNull means a is
         * never reached.
         */
        public VoteRequest vote(String accountKeyString, String candidateKeyString) throws java.io.IOException {
            VoteRequest voteRequest = new VoteRequest(accountKeyString, candidateKeyString);
            SeasonsApi.this.initialize(voteRequest);
            return voteRequest;
        }

        /**
         * The arguments are the voter's account key first and the candidate key second, both
         * Strings.
         */
        public class VoteRequest extends SeasonsRequest<AllianceElectionResponse> {
            @Key
            private String accountKeyString;
            @Key
            private String candidateKeyString;

            protected VoteRequest(String accountKeyString, String candidateKeyString) {
                super(SeasonsApi.this, "POST", "alliance/vote", null, AllianceElectionResponse.class);
                this.accountKeyString = Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.candidateKeyString = Preconditions.checkNotNull(candidateKeyString, "Required parameter candidateKeyString must be specified.");
            }

            public VoteRequest set(String parameterName, Object value) {
                return (VoteRequest) super.setParameter(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }
        }
    }


    /** The "animalFarm" collection of methods. */
    public class AnimalFarmService {

        /**
         * Create a request for the method "animalFarm.boostAgricultureFromAnimal".
         *
         * @return the request
         */
        public BoostAgricultureFromAnimal boostAgricultureFromAnimal(String accountKey, Integer boostType, String farmKey) throws java.io.IOException {
            // The unqualified initialize resolves to the enclosing SeasonsApi, because this class
            // declares none of its own. The request is registered before it is returned.
            BoostAgricultureFromAnimal result = new BoostAgricultureFromAnimal(accountKey, boostType, farmKey);
            initialize(result);
            return result;
        }

        /**
         * POST request with no body. It requires the account key, the boost type and the farm key,
         * and expects a CattleFarmResponse.
         */
        public class BoostAgricultureFromAnimal extends SeasonsRequest<CattleFarmResponse> {

            private static final String REST_PATH = "animalFarm/boostAgricultureFromAnimal";

            /**
             * Create a request for the method "animalFarm.boostAgricultureFromAnimal".
             */
            protected BoostAgricultureFromAnimal(String accountKey, Integer boostType, String farmKey) {
                super(SeasonsApi.this, "POST", REST_PATH, null, CattleFarmResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                // boostType is an Integer, so a missing value reaches this check instead of
                // failing on unboxing.
                this.boostType = com.google.api.client.util.Preconditions.checkNotNull(boostType, "Required parameter boostType must be specified.");
                this.farmKey = com.google.api.client.util.Preconditions.checkNotNull(farmKey, "Required parameter farmKey must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public BoostAgricultureFromAnimal set(String paramName, Object paramValue) {
                // The setter overrides of this class end here. The call must stay on super to
                // avoid recursion through setParameter.
                return (BoostAgricultureFromAnimal)super.setParameter(paramName, paramValue);
            }

            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return set(paramName, paramValue);
            }

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private Integer boostType;

            @com.google.api.client.util.Key
            private String farmKey;

        }

        /**
         * Create a request for the method "animalFarm.loadAnimalFarm".
         *
         * @return the request
         */
        public LoadAnimalFarm loadAnimalFarm(String accountKey, String farmKey) throws java.io.IOException {
            // The request is built and then registered, as in every builder in this collection.
            LoadAnimalFarm result = new LoadAnimalFarm(accountKey, farmKey);
            initialize(result);
            return result;
        }

        /**
         * This loads one farm, identified by farmKey, for the account. No body is sent.
         */
        public class LoadAnimalFarm extends SeasonsRequest<CattleFarmResponse> {

            private static final String REST_PATH = "animalFarm/loadAnimalFarm";

            /**
             * Create a request for the method "animalFarm.loadAnimalFarm".
             */
            protected LoadAnimalFarm(String accountKey, String farmKey) {
                super(SeasonsApi.this, "POST", REST_PATH, null, CattleFarmResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.farmKey = com.google.api.client.util.Preconditions.checkNotNull(farmKey, "Required parameter farmKey must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public LoadAnimalFarm set(String paramName, Object paramValue) {
                return (LoadAnimalFarm)super.setParameter(paramName, paramValue);
            }

            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return set(paramName, paramValue);
            }

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private String farmKey;

        }

        /**
         * Create a request for the method "animalFarm.resumeAnimalFarm".
         *
         * @return the request
         */
        public ResumeAnimalFarm resumeAnimalFarm(String accountKey, String farmKey) throws java.io.IOException {
            ResumeAnimalFarm result = new ResumeAnimalFarm(accountKey, farmKey);
            initialize(result);
            return result;
        }

        /**
         * This resumes the farm given by farmKey. It takes the same two parameters as the load and
         * stop calls.
         */
        public class ResumeAnimalFarm extends SeasonsRequest<CattleFarmResponse> {

            private static final String REST_PATH = "animalFarm/resumeAnimalFarm";

            /**
             * Create a request for the method "animalFarm.resumeAnimalFarm".
             */
            protected ResumeAnimalFarm(String accountKey, String farmKey) {
                super(SeasonsApi.this, "POST", REST_PATH, null, CattleFarmResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.farmKey = com.google.api.client.util.Preconditions.checkNotNull(farmKey, "Required parameter farmKey must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public ResumeAnimalFarm set(String paramName, Object paramValue) {
                return (ResumeAnimalFarm)super.setParameter(paramName, paramValue);
            }

            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return set(paramName, paramValue);
            }

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private String farmKey;

        }

        /**
         * Create a request for the method "animalFarm.slaughterAnimals".
         *
         * @return the request
         */
        public SlaughterAnimals slaughterAnimals(java.lang.String accountKey, java.lang.Integer animalsToSlaughter, java.lang.Boolean continueToSlaughter, java.lang.String farmKey) throws java.io.IOException {
            // Both the count and the continue flag are boxed, and they are passed unchanged to the
            // request constructor.
            SlaughterAnimals result = new SlaughterAnimals(accountKey, animalsToSlaughter, continueToSlaughter, farmKey);
            initialize(result);
            return result;
        }

        /**
         * This slaughters animals on a farm. All four parameters are required and no body is sent.
         */
        public class SlaughterAnimals extends SeasonsRequest<CattleFarmResponse> {

            private static final String REST_PATH = "animalFarm/slaughterAnimals";

            /**
             * Create a request for the method "animalFarm.slaughterAnimals".
             */
            protected SlaughterAnimals(java.lang.String accountKey, java.lang.Integer animalsToSlaughter, java.lang.Boolean continueToSlaughter, java.lang.String farmKey) {
                super(SeasonsApi.this, "POST", REST_PATH, null, CattleFarmResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                // The count is boxed, so a missing value reaches this check rather than throwing
                // on unboxing.
                this.animalsToSlaughter = com.google.api.client.util.Preconditions.checkNotNull(animalsToSlaughter, "Required parameter animalsToSlaughter must be specified.");
                // The continue flag is a Boolean, so it can be absent, and a missing value is
                // caught here.
                this.continueToSlaughter = com.google.api.client.util.Preconditions.checkNotNull(continueToSlaughter, "Required parameter continueToSlaughter must be specified.");
                this.farmKey = com.google.api.client.util.Preconditions.checkNotNull(farmKey, "Required parameter farmKey must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public SlaughterAnimals set(String paramName, Object paramValue) {
                // The cast holds because super.setParameter is given this instance. Keep the call
                // on super.
                return (SlaughterAnimals)super.setParameter(paramName, paramValue);
            }

            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return set(paramName, paramValue);
            }

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private Integer animalsToSlaughter;

            @com.google.api.client.util.Key
            private Boolean continueToSlaughter;

            @com.google.api.client.util.Key
            private String farmKey;

        }

        /**
         * Create a request for the method "animalFarm.stopAnimalFarm".
         *
         * @return the request
         */
        public StopAnimalFarm stopAnimalFarm(String accountKey, String farmKey) throws java.io.IOException {
            StopAnimalFarm result = new StopAnimalFarm(accountKey, farmKey);
            initialize(result);
            return result;
        }

        /**
         * This stops the farm given by farmKey, with the same parameters as the resume call.
         */
        public class StopAnimalFarm extends SeasonsRequest<CattleFarmResponse> {

            private static final String REST_PATH = "animalFarm/stopAnimalFarm";

            /**
             * Create a request for the method "animalFarm.stopAnimalFarm".
             */
            protected StopAnimalFarm(String accountKey, String farmKey) {
                // No body is sent; both keys are required.
                super(SeasonsApi.this, "POST", REST_PATH, null, CattleFarmResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.farmKey = com.google.api.client.util.Preconditions.checkNotNull(farmKey, "Required parameter farmKey must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public StopAnimalFarm set(String paramName, Object paramValue) {
                return (StopAnimalFarm)super.setParameter(paramName, paramValue);
            }

            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return set(paramName, paramValue);
            }

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private String farmKey;

        }
    }


    /**
     * The "alert" collection of methods.
     */
    public class AlertCalls {

        /**
         * Create a request for the method "alert.loadNotification".
         *
         * This request holds the parameters needed by the seasons server.  After setting any optional parameters, call the
         * {@link LoadNotificationRequest#execute()} method to invoke the remote operation.
         *
         * @param accountKeyString the accountKeyString
         *
         * @return the request
         */
        public LoadNotificationRequest loadNotification(String accountKeyString) throws java.io.IOException {
            // The constructor is protected, so this factory is the only way callers in other
            // packages get a request. It builds the request and then passes it through the
            // client's initialize step.
            LoadNotificationRequest request = new LoadNotificationRequest(accountKeyString);
            // initialize lets the client's configured request initializer adjust the request
            // before it is returned. A request built some other way skips that step.
            SeasonsApi.this.initialize(request);
            return request;
        }

        /**
         * The type argument is the class the JSON response is parsed into when execute() runs. It
         * must match the class passed to the super constructor below.
         */
        public class LoadNotificationRequest extends SeasonsRequest<org.pelrirel.api.seasons.model
                .AlertNotificationResponse> {

            /**
             * Create a request for the method "alert.loadNotification".
             *
             * This request holds the parameters needed by the seasons server.  After setting any optional parameters,
             * call the {@link LoadNotificationRequest#execute()} method to invoke the remote operation.
             *
             * @param accountKeyString the accountKeyString
             */
            protected LoadNotificationRequest(String accountKeyString) {
                // The HTTP method, the path relative to the client's service path, and a null body
                // are fixed here. The only data the server sees is carried in the @Key fields.
                super(SeasonsApi.this, "POST", "alert/loadNotification", null,
                        org.pelrirel.api.seasons.model.AlertNotificationResponse.class);
                // checkNotNull throws NullPointerException with this message when accountKeyString
                // is null. A request therefore never exists without it. An empty string is not
                // rejected.
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
            }

            /** {@inheritDoc} */
            @Override
            public LoadNotificationRequest set(String parameterName, Object value) {
                // This only narrows the return type so calls can be chained without casts. The
                // parameter name is not checked against the @Key fields here.
                return (LoadNotificationRequest) super.set(parameterName, value);
            }

            /**
             * The field name, not a getter, is the parameter name sent to the server. Renaming the
             * field changes what goes over the wire.
             */
            @com.google.api.client.util.Key
            private String accountKeyString;

        }
    }


    /**
     * Groups the requests under the "administration" resource. It is an inner class, so it can
     * only exist with an enclosing SeasonsApi, and every request it builds is tied to that same
     * service instance.
     */
    public class AdministrationFactory {

        /**
         * Create a request for the method "administration.hireWorkers".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AdministrationFactory.HireWorkers hireWorkers(String accountKey,
                GuildHallParam content) throws java.io.IOException {
            // The request constructors are protected, so these factory methods are the intended
            // way to build them. Required parameters are checked when the object is built, not
            // when it is sent.
            AdministrationFactory.HireWorkers result = new AdministrationFactory.HireWorkers(accountKey,
                    content);
            // Each new request goes through the enclosing service's initialize before the caller gets it. A
            // new factory method should do the same, or its request will skip that step.
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * This is the only request here that carries a body: the GuildHallParam content. All the
         * others pass null and send only their fields.
         */
        public class HireWorkers
        extends SeasonsRequest<GuildHallResponse> {

            /**
             * The path is relative to the service, and the method is always POST, even though the
             * call returns data.
             */
            private static final String REST_PATH = "administration/hireWorkers";

            @com.google.api.client.util.Key
            private String accountKey;

            /**
             * Create a request for the method "administration.hireWorkers",
             * sending the given content as the request body.
             */
            protected HireWorkers(String accountKey,
                    GuildHallParam content) {
                // The response is read as GuildHallResponse, the same type loadGuildHall returns,
                // so callers can treat both results alike.
                super(SeasonsApi.this, "POST", REST_PATH, content,
                        GuildHallResponse.class);
                // accountKey is checked when the request is built, with the message given here. A
                // missing key fails here, before anything is sent.
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey,
                        "Required parameter accountKey must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(
                    String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            /**
             * The cast relies on super.setParameter returning this same object. If the base class
             * ever returns another object, this cast throws ClassCastException.
             */
            public HireWorkers set(String parameterName, Object value) {
                return (HireWorkers) super.setParameter(parameterName, value);
            }
        }

        /**
         * Create a request for the method "administration.loadGuildHall".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AdministrationFactory.LoadGuildHall loadGuildHall(String accountKey) throws java.io.IOException {
            AdministrationFactory.LoadGuildHall result = new AdministrationFactory.LoadGuildHall(
                    accountKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Sends no body; the account key is its only field. The result is the same
         * GuildHallResponse that hireWorkers returns.
         */
        public class LoadGuildHall
        extends SeasonsRequest<GuildHallResponse> {

            private static final String REST_PATH = "administration/loadGuildHall";

            @com.google.api.client.util.Key
            private String accountKey;

            /**
             * Create a request for the method "administration.loadGuildHall".
             */
            protected LoadGuildHall(String accountKey) {
                // A null content argument means a POST with no request body.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        GuildHallResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey,
                        "Required parameter accountKey must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public LoadGuildHall set(String parameterName, Object value) {
                return (LoadGuildHall) super.setParameter(parameterName, value);
            }
        }

        /**
         * Create a request for the method "administration.loadTradingPost".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AdministrationFactory.LoadTradingPost tradingPostRequest(String accountKey, String tradingPostKey) throws java.io.IOException {
            AdministrationFactory.LoadTradingPost result = new AdministrationFactory.LoadTradingPost(
                    accountKey, tradingPostKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Both keys are required. A null tradingPostKey fails in the constructor, just like a null
         * accountKey.
         */
        public class LoadTradingPost
        extends SeasonsRequest<TradingPostResponse> {

            private static final String REST_PATH = "administration/loadTradingPost";

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private String tradingPostKey;

            /**
             * Create a request for the method "administration.loadTradingPost".
             */
            protected LoadTradingPost(String accountKey, String tradingPostKey) {
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        TradingPostResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.tradingPostKey = com.google.api.client.util.Preconditions.checkNotNull(tradingPostKey,
                        "Required parameter tradingPostKey must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public LoadTradingPost set(String parameterName, Object value) {
                return (LoadTradingPost) super.setParameter(parameterName, value);
            }
        }

        /**
         * Create a request for the method "administration.openCasket".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AdministrationFactory.OpenCasket openCasket(String accountKey, Integer casketType, Integer rewardType, String templeKey) throws java.io.IOException {
            // casketType and rewardType are sent as plain Integers. This code does not check their
            // range, so the server decides which values it accepts.
            AdministrationFactory.OpenCasket result = new AdministrationFactory.OpenCasket(
                    accountKey, casketType, rewardType, templeKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * The result is a TempleResponse, so the caller gets the temple's state back rather than a
         * plain success flag.
         */
        public class OpenCasket
        extends SeasonsRequest<TempleResponse> {

            private static final String REST_PATH = "administration/openCasket";

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private Integer casketType;

            @com.google.api.client.util.Key
            private Integer rewardType;

            @com.google.api.client.util.Key
            private String templeKey;

            /**
             * Create a request for the method "administration.openCasket".
             */
            protected OpenCasket(String accountKey, Integer casketType, Integer rewardType, String templeKey) {
                // Like the other load and action calls, this posts without a body. All four fields
                // are set in the constructor below.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        TempleResponse.class);
                // All four parameters are checked in order, so the first null one decides which
                // message is reported.
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.casketType = com.google.api.client.util.Preconditions.checkNotNull(casketType, "Required parameter casketType must be specified.");
                this.rewardType = com.google.api.client.util.Preconditions.checkNotNull(rewardType, "Required parameter rewardType must be specified.");
                this.templeKey = com.google.api.client.util.Preconditions.checkNotNull(templeKey, "Required parameter templeKey must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public OpenCasket set(String parameterName, Object value) {
                return (OpenCasket) super.setParameter(parameterName, value);
            }
        }

        /**
         * Create a request for the method
         * "administration.putFirstInBuildingQueue".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AdministrationFactory.PutFirstInBuildingQueue putFirstInBuildingQueue(String accountKey, String buildingKey) throws java.io.IOException {
            AdministrationFactory.PutFirstInBuildingQueue result = new AdministrationFactory.PutFirstInBuildingQueue(
                    accountKey, buildingKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * The result is an ApiResponseBoolean, not a building or queue model. Callers must load
         * the building again to see the new order.
         */
        public class PutFirstInBuildingQueue
        extends SeasonsRequest<ApiResponseBoolean> {

            private static final String REST_PATH = "administration/putFirstInBuildingQueue";

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private String buildingKey;

            /**
             * Create a request for the method "administration.putFirstInBuildingQueue".
             */
            protected PutFirstInBuildingQueue(String accountKey, String buildingKey) {
                // buildingKey names the queue entry to move. Apart from being required, this code
                // does not check it.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        ApiResponseBoolean.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey,
                        "Required parameter accountKey must be specified.");
                this.buildingKey = com.google.api.client.util.Preconditions.checkNotNull(buildingKey, "Required parameter buildingKey must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public PutFirstInBuildingQueue set(String parameterName, Object value) {
                return (PutFirstInBuildingQueue) super.setParameter(parameterName, value);
            }
        }

        /**
         * Create a request for the method "administration.setTax".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AdministrationFactory.SetTax setTax(String accountKeyString, Integer tax, String treasuryKey) throws java.io.IOException {
            // The account parameter is named accountKeyString here, not accountKey as in the other
            // requests. Keep that name when adding parameters to this call.
            AdministrationFactory.SetTax result = new AdministrationFactory.SetTax(
                    accountKeyString, tax, treasuryKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * The result is an ApiResponseBoolean. The tax value is not checked for range on the
         * client.
         */
        public class SetTax
        extends SeasonsRequest<ApiResponseBoolean> {

            private static final String REST_PATH = "administration/setTax";

            @com.google.api.client.util.Key
            private String accountKeyString;

            @com.google.api.client.util.Key
            private Integer tax;

            @com.google.api.client.util.Key
            private String treasuryKey;

            /**
             * Create a request for the method "administration.setTax".
             */
            protected SetTax(String accountKeyString, Integer tax, String treasuryKey) {
                // The field order is account, then tax, then treasury key, matching the factory
                // method's parameter order.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        ApiResponseBoolean.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.tax = com.google.api.client.util.Preconditions.checkNotNull(tax, "Required parameter tax must be specified.");
                this.treasuryKey = com.google.api.client.util.Preconditions.checkNotNull(treasuryKey,
                        "Required parameter treasuryKey must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public SetTax set(String parameterName, Object value) {
                return (SetTax) super.setParameter(parameterName, value);
            }
        }

        /**
         * Create a request for the method "administration.startFestival".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AdministrationFactory.StartFestival startFestival(String accountKey, Integer festivalType, String townSquareKey) throws java.io.IOException {
            AdministrationFactory.StartFestival result = new AdministrationFactory.StartFestival(
                    accountKey, festivalType, townSquareKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * The result is a TownSquareResponse, so the updated town square comes back in the same
         * reply.
         */
        public class StartFestival
        extends SeasonsRequest<TownSquareResponse> {

            private static final String REST_PATH = "administration/startFestival";

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private Integer festivalType;

            @com.google.api.client.util.Key
            private String townSquareKey;

            /**
             * Create a request for the method "administration.startFestival".
             */
            protected StartFestival(String accountKey, Integer festivalType, String townSquareKey) {
                // festivalType is an Integer and only its presence is checked; the server decides
                // which values are valid.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        TownSquareResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey,
                        "Required parameter accountKey must be specified.");
                this.festivalType = com.google.api.client.util.Preconditions.checkNotNull(festivalType,
                        "Required parameter festivalType must be specified.");
                this.townSquareKey = com.google.api.client.util.Preconditions.checkNotNull(townSquareKey,
                        "Required parameter townSquareKey must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public StartFestival set(String parameterName, Object value) {
                return (StartFestival) super.setParameter(parameterName, value);
            }
        }

        /**
         * Create a request for the method "administration.toggleAutoStartFestival".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public SeasonsApi.AdministrationFactory.ToggleAutoStartFestival toggleAutoStartFestival(Boolean autoStart, Boolean isSmallFestival, String townSquareKey) throws java.io.IOException {
            // This call takes no account key; only the festival flags and the town square key are
            // sent. Both Boolean flags are boxed and required, so null fails when the request is
            // built.
            SeasonsApi.AdministrationFactory.ToggleAutoStartFestival result = new SeasonsApi.AdministrationFactory.ToggleAutoStartFestival(
                    autoStart, isSmallFestival, townSquareKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * This request has no accountKey field, unlike every other request in this factory.
         */
        public class ToggleAutoStartFestival
        extends SeasonsRequest<ApiResponseBoolean> {

            private static final String REST_PATH = "administration/toggleAutoStartFestival";

            @com.google.api.client.util.Key
            private Boolean autoStart;

            @com.google.api.client.util.Key
            private Boolean isSmallFestival;

            @com.google.api.client.util.Key
            private String townSquareKey;

            /**
             * Create a request for the method
             * "administration.toggleAutoStartFestival".
             */
            protected ToggleAutoStartFestival(Boolean autoStart, Boolean isSmallFestival, String townSquareKey) {
                // All three parameters are required. Boolean.FALSE is a valid value here, but null
                // is not.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        ApiResponseBoolean.class);
                this.autoStart = com.google.api.client.util.Preconditions.checkNotNull(autoStart, "Required parameter autoStart must be specified.");
                this.isSmallFestival = com.google.api.client.util.Preconditions.checkNotNull(isSmallFestival,
                        "Required parameter isSmallFestival must be specified.");
                this.townSquareKey = com.google.api.client.util.Preconditions.checkNotNull(townSquareKey,
                        "Required parameter townSquareKey must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public ToggleAutoStartFestival set(String parameterName, Object value) {
                return (ToggleAutoStartFestival) super.setParameter(parameterName, value);
            }
        }

        /**
         * Create a request for the method "administration.toggleAutofillWorkers".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public SeasonsApi.AdministrationFactory.ToggleAutofillWorkers toggleAutofillWorkers(String accountKey, Boolean autofill) throws java.io.IOException {
            // autofill is a boxed Boolean and must be non-null. The value is sent as given and is
            // not toggled on the client, despite the method name.
            SeasonsApi.AdministrationFactory.ToggleAutofillWorkers result = new SeasonsApi.AdministrationFactory.ToggleAutofillWorkers(
                    accountKey, autofill);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * The result is an ApiResponseBoolean; the call returns no guild hall state.
         */
        public class ToggleAutofillWorkers
        extends SeasonsRequest<ApiResponseBoolean> {

            private static final String REST_PATH = "administration/toggleAutofillWorkers";

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private Boolean autofill;

            /**
             * Create a request for the method
             * "administration.toggleAutofillWorkers".
             */
            protected ToggleAutofillWorkers(String accountKey, Boolean autofill) {
                // accountKey and autofill are both required, and autofill must be a non-null
                // Boolean.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        ApiResponseBoolean.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey,
                        "Required parameter accountKey must be specified.");
                this.autofill = com.google.api.client.util.Preconditions.checkNotNull(autofill, "Required parameter autofill must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public ToggleAutofillWorkers set(String parameterName, Object value) {
                return (ToggleAutofillWorkers) super.setParameter(parameterName, value);
            }
        }

        /**
         * Create a request for the method "administration.loadBuildersGuild".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AdministrationFactory.LoadBuildersGuild buildersGuildRequest(String accountKey, String buildGuildKey) throws java.io.IOException {
            AdministrationFactory.LoadBuildersGuild result = new AdministrationFactory.LoadBuildersGuild(
                    accountKey, buildGuildKey);
            SeasonsApi.this.initialize(result);
            return result;
        }
		
		/**
		 * POST to administration/loadBuildersGuild with no body. Both keys are required.
		 */
		public class LoadBuildersGuild extends
				SeasonsRequest<BuildersGuildResponse> {
			@com.google.api.client.util.Key private String accountKey;
			@com.google.api.client.util.Key private String buildersGuildKey;

			/**
			 * accountKey is checked before buildersGuildKey. If a check fails, the message names
			 * the first parameter checked.
			 */
			protected LoadBuildersGuild(String accountKeyString, String buildersGuildKeyString) {
				super(SeasonsApi.this, "POST", "administration/loadBuildersGuild", null, BuildersGuildResponse.class);
				accountKey = com.google.api.client.util.Preconditions.checkNotNull(
						accountKeyString,
						"Required parameter accountKey must be specified.");
				buildersGuildKey = com.google.api.client.util.Preconditions
						.checkNotNull(buildersGuildKeyString,
								"Required parameter buildersGuildKey must be specified.");
			}

			/**
			 * Narrows the base setParameter result so that chaining keeps the LoadBuildersGuild
			 * type.
			 */
			public LoadBuildersGuild set(String parameterName, Object value) {
				return (LoadBuildersGuild) super.setParameter(parameterName,
						value);
			}
		}

        /**
         * Create a request for the method "administration.loadTemple".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AdministrationFactory.LoadTemple templeRequest(String accountKey, String templeKey) throws java.io.IOException {
            AdministrationFactory.LoadTemple result = new AdministrationFactory.LoadTemple(
                    accountKey, templeKey);
            SeasonsApi.this.initialize(result);
            return result;
        }
		
		/**
		 * POST to administration/loadTemple with no body. The account key and the temple key are
		 * both required.
		 */
		public class LoadTemple extends
				SeasonsRequest<TempleResponse>
		{
		    @com.google.api.client.util.Key
		    private String accountKey;

			@com.google.api.client.util.Key
		    private String templeKey;
		  
		    /**
		     * The account key is checked first, then the temple key.
		     */
		    protected LoadTemple(String accountKey, String templeKeyString) 
		    {
		      super(SeasonsApi.this, 
		    		  "POST", "administration/loadTemple", null, 
					TempleResponse.class);
		      this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, 
		      "Required parameter accountKey must be specified.");
		      this.templeKey = com.google.api.client.util.Preconditions.checkNotNull(templeKeyString, 
			      "Required parameter templeKey must be specified.");
		    }
		    
		    /**
		     * Narrows the base setParameter result so that chaining keeps the LoadTemple type.
		     */
		    public LoadTemple set(String parameterName, Object value) {
		        return (LoadTemple)super.setParameter(parameterName, value);
		      }
		}

        /**
         * Create a request for the method "administration.loadTownHall".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AdministrationFactory.LoadTownHall townHallRequest(String accountKey, String townHallKey) throws java.io.IOException {
            AdministrationFactory.LoadTownHall result = new AdministrationFactory.LoadTownHall(
                    accountKey, townHallKey);
            SeasonsApi.this.initialize(result);
            return result;
        }
		
		/**
		 * POST to administration/loadTownHall with no body. The account key and the town hall key
		 * are both required.
		 */
		public class LoadTownHall extends
				SeasonsRequest<TownHallResponse>
		{
		    @com.google.api.client.util.Key
		    private String accountKey;

			@com.google.api.client.util.Key
		    private String townHallKey;
		  
		    /**
		     * The account key is checked first, then the town hall key.
		     */
		    protected LoadTownHall(String accountKey, String townHallKeyString) 
		    {
		      super(SeasonsApi.this, 
		    		  "POST", "administration/loadTownHall", null, 
					TownHallResponse.class);
		      this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, 
		      "Required parameter accountKey must be specified.");
		      this.townHallKey = com.google.api.client.util.Preconditions.checkNotNull(townHallKeyString, 
			      "Required parameter townHallKey must be specified.");
		    }
		    
		    /**
		     * Narrows the base setParameter result so that chaining keeps the LoadTownHall type.
		     */
		    public LoadTownHall set(String parameterName, Object value) {
		        return (LoadTownHall)super.setParameter(parameterName, value);
		      }
		}

        /**
         * Create a request for the method "administration.loadTownSquare".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AdministrationFactory.LoadTownSquare townSquareRequest(String accountKey, String townSquareKey) throws java.io.IOException {
            AdministrationFactory.LoadTownSquare result = new AdministrationFactory.LoadTownSquare(
                    accountKey, townSquareKey);
            SeasonsApi.this.initialize(result);
            return result;
        }
		
		/**
		 * POST to administration/loadTownSquare with no body. The account key and the town square
		 * key are both required.
		 */
		public class LoadTownSquare extends
				SeasonsRequest<TownSquareResponse>
		{
		    @com.google.api.client.util.Key
		    private String accountKey;

			@com.google.api.client.util.Key
		    private String townSquareKey;
		  
		    /**
		     * The account key is checked first, then the town square key.
		     */
		    protected LoadTownSquare(String accountKey, String townSquareKeyString) 
		    {
		      super(SeasonsApi.this, 
		    		  "POST", "administration/loadTownSquare", null, 
					TownSquareResponse.class);
		      this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, 
		      "Required parameter accountKey must be specified.");
		      this.townSquareKey = com.google.api.client.util.Preconditions.checkNotNull(townSquareKeyString, 
			      "Required parameter townSquareKey must be specified.");
		    }
		    
		    /**
		     * Narrows the base setParameter result so that chaining keeps the LoadTownSquare type.
		     */
		    public LoadTownSquare set(String parameterName, Object value) {
		        return (LoadTownSquare)super.setParameter(parameterName, value);
		      }
		}
    }


    /**
     * Groups the requests under the "agriculture" resource. It follows the same pattern: an inner
     * class, POST requests, and the factory method hands each request to the service's initialize before
     * returning it.
     */
    public class AgricultureFactory {

        /**
         * Create a request for the method "agriculture.boostAgriculture".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AgricultureFactory.BoostAgriculture boostAgriculture(String accountKey, Integer boostType, String farmKey) throws java.io.IOException {
            // boostType is sent as a plain Integer and its range is not checked here. The reply is
            // the farm's FarmResponse.
            AgricultureFactory.BoostAgriculture result = new AgricultureFactory.BoostAgriculture(
                    accountKey, boostType, farmKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Three required fields, all sent without a request body.
         */
        public class BoostAgriculture
        extends SeasonsRequest<FarmResponse> {

            private static final String REST_PATH = "agriculture/boostAgriculture";

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private Integer boostType;

            @com.google.api.client.util.Key
            private String farmKey;

            /**
             * Create a request for the method "agriculture.boostAgriculture".
             */
            protected BoostAgriculture(String accountKey, Integer boostType, String farmKey) {
                // The response type here must match the farm model; loadFarm, resumeFarm and
                // stopFarm read the same type.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        FarmResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey,
                        "Required parameter accountKey must be specified.");
                this.boostType = com.google.api.client.util.Preconditions.checkNotNull(boostType,
                        "Required parameter boostType must be specified.");
                this.farmKey = com.google.api.client.util.Preconditions.checkNotNull(farmKey, "Required parameter farmKey must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public BoostAgriculture set(String parameterName, Object value) {
                return (BoostAgriculture) super.setParameter(parameterName, value);
            }
        }

        /**
         * Create a request for the method "agriculture.loadBrewery".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AgricultureFactory.LoadBrewery loadBrewery(String accountKey, String breweryKey) throws java.io.IOException {
            // Both the account key and the brewery key are required when the request is built.
            AgricultureFactory.LoadBrewery result = new AgricultureFactory.LoadBrewery(
                    accountKey, breweryKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * The result is the same BreweryResponse that setBreweryProduction returns.
         */
        public class LoadBrewery
        extends SeasonsRequest<BreweryResponse> {

            private static final String REST_PATH = "agriculture/loadBrewery";

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private String breweryKey;

            /**
             * Create a request for the method "agriculture.loadBrewery".
             */
            protected LoadBrewery(String accountKey, String breweryKey) {
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        BreweryResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.breweryKey = com.google.api.client.util.Preconditions.checkNotNull(breweryKey, "Required parameter breweryKey must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public LoadBrewery set(String parameterName, Object value) {
                return (LoadBrewery) super.setParameter(parameterName, value);
            }
        }

        /**
         * Create a request for the method "agriculture.loadFarm".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AgricultureFactory.LoadFarm loadFarm(String accountKey, String farmKey) throws java.io.IOException {
            AgricultureFactory.LoadFarm result = new AgricultureFactory.LoadFarm(
                    accountKey, farmKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * set() here is declared with the qualified AgricultureFactory.LoadFarm name. It is still
         * the same covariant override as in the sibling classes.
         */
        public class LoadFarm
        extends SeasonsRequest<FarmResponse> {

            private static final String REST_PATH = "agriculture/loadFarm";

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private String farmKey;

            /**
             * Create a request for the method "agriculture.loadFarm".
             */
            protected LoadFarm(String accountKey, String farmKey) {
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        FarmResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.farmKey = com.google.api.client.util.Preconditions.checkNotNull(farmKey, "Required parameter farmKey must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            /**
             * The cast relies on super.setParameter returning this object, as in the other
             * requests.
             */
            public AgricultureFactory.LoadFarm set(String parameterName, Object value) {
                return (AgricultureFactory.LoadFarm) super.setParameter(parameterName, value);
            }
        }

        /**
         * Create a request for the method "agriculture.loadGranary".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AgricultureFactory.LoadGranary loadGranary(String accountKey, String granaryKey) throws java.io.IOException {
            AgricultureFactory.LoadGranary result = new AgricultureFactory.LoadGranary(
                    accountKey, granaryKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * The result is a GranaryResponse. Both the account key and the granary key are required.
         */
        public class LoadGranary
        extends SeasonsRequest<GranaryResponse> {

            private static final String REST_PATH = "agriculture/loadGranary";

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private String granaryKey;

            /**
             * Create a request for the method "agriculture.loadGranary".
             */
            protected LoadGranary(String accountKey, String granaryKey) {
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        GranaryResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.granaryKey = com.google.api.client.util.Preconditions.checkNotNull(granaryKey, "Required parameter granaryKey must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public LoadGranary set(String parameterName, Object value) {
                return (LoadGranary) super.setParameter(parameterName, value);
            }
        }

        /**
         * Create a request for the method "agriculture.resumeFarm".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public SeasonsApi.AgricultureFactory.ResumeFarm resumeFarm(String accountKey, String farmKey) throws java.io.IOException {
            // resumeFarm and stopFarm take the same parameters and both return FarmResponse. Only
            // their REST path tells them apart.
            SeasonsApi.AgricultureFactory.ResumeFarm result = new SeasonsApi.AgricultureFactory.ResumeFarm(
                    accountKey, farmKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * Posts to "agriculture/resumeFarm" with no body and returns the farm state.
         */
        public class ResumeFarm
        extends SeasonsRequest<FarmResponse> {

            private static final String REST_PATH = "agriculture/resumeFarm";

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private String farmKey;

            /**
             * Create a request for the method "agriculture.resumeFarm".
             */
            protected ResumeFarm(String accountKey, String farmKey) {
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        FarmResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.farmKey = com.google.api.client.util.Preconditions.checkNotNull(farmKey, "Required parameter farmKey must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public ResumeFarm set(String parameterName, Object value) {
                return (ResumeFarm) super.setParameter(parameterName, value);
            }
        }

        /**
         * Create a request for the method "agriculture.setBreweryMonthlyProduction".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public SeasonsApi.AgricultureFactory.SetBreweryProduction setBreweryProduction(String accountKey, String breweryKey, Integer monthlyProduction) throws java.io.IOException {
            // The method name is shorter than the remote method it calls,
            // "setBreweryMonthlyProduction". Search for the path string, not the class name, when
            // matching server logs.
            SeasonsApi.AgricultureFactory.SetBreweryProduction result = new SeasonsApi.AgricultureFactory.SetBreweryProduction(
                    accountKey, breweryKey, monthlyProduction);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * The class name leaves out "Monthly", but REST_PATH below keeps the full remote method
         * name.
         */
        public class SetBreweryProduction
        extends SeasonsRequest<BreweryResponse> {

            /**
             * This path must stay in step with the server route. The class name alone will not
             * show a mismatch.
             */
            private static final String REST_PATH = "agriculture/setBreweryMonthlyProduction";

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private String breweryKey;

            @com.google.api.client.util.Key
            private Integer monthlyProduction;

            /**
             * Create a request for the method
             * "agriculture.setBreweryMonthlyProduction".
             */
            protected SetBreweryProduction(String accountKey, String breweryKey, Integer monthlyProduction) {
                // The result is the brewery state after the change, so callers do not need a
                // separate loadBrewery call.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        BreweryResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey,
                        "Required parameter accountKey must be specified.");
                this.breweryKey = com.google.api.client.util.Preconditions.checkNotNull(breweryKey,
                        "Required parameter breweryKey must be specified.");
                // monthlyProduction is only checked for null. Zero or negative values go to the
                // server unchanged.
                this.monthlyProduction = com.google.api.client.util.Preconditions.checkNotNull(monthlyProduction,
                        "Required parameter monthlyProduction must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public SetBreweryProduction set(String parameterName, Object value) {
                return (SetBreweryProduction) super.setParameter(parameterName, value);
            }
        }

        /**
         * Create a request for the method "agriculture.stopFarm".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public SeasonsApi.AgricultureFactory.StopFarm stopFarm(String accountKey, String farmKey) throws java.io.IOException {
            SeasonsApi.AgricultureFactory.StopFarm result = new SeasonsApi.AgricultureFactory.StopFarm(
                    accountKey, farmKey);
            SeasonsApi.this.initialize(result);
            return result;
        }

        /**
         * This mirrors ResumeFarm: the same fields and response type, but a different path.
         */
        public class StopFarm
        extends SeasonsRequest<FarmResponse> {

            private static final String REST_PATH = "agriculture/stopFarm";

            @com.google.api.client.util.Key
            private String accountKey;

            @com.google.api.client.util.Key
            private String farmKey;

            /**
             * Create a request for the method "agriculture.stopFarm".
             */
            protected StopFarm(String accountKey, String farmKey) {
                // Posts with no body. The farm key names the farm to stop and must be non-null.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        FarmResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.farmKey = com.google.api.client.util.Preconditions.checkNotNull(farmKey, "Required parameter farmKey must be specified.");
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public StopFarm set(String parameterName, Object value) {
                return (StopFarm) super.setParameter(parameterName, value);
            }
        }
    }


    // Requests on the "account/..." endpoints.
    public class AccountRequests {
		
		public LoadEndTurnDataRequest loadEndTurnData(String accountKey) throws java.io.IOException {
			LoadEndTurnDataRequest localLoadEndTurnDataRequest = new LoadEndTurnDataRequest(
					accountKey);
			SeasonsApi.this.initialize(localLoadEndTurnDataRequest);
			return localLoadEndTurnDataRequest;
		}
        public class LoadEndTurnDataRequest extends SeasonsRequest<EndTurnResponse> {
            @com.google.api.client.util.Key
            private String accountKey;

            protected LoadEndTurnDataRequest(String accountKey) {
                // The content argument is null, so these POSTs have no body and every parameter
                // travels in the @Key fields. The path is relative to the client's service path
                // and must match the server route character for character.
                super(SeasonsApi.this, "POST", "account/loadEndTurnData", null, EndTurnResponse.class);
                // A null argument throws NullPointerException with this message at construction,
                // before any network call. An empty string passes the check and is sent as is.
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
            }

            /**
             * Overridden only to narrow the return type, so chained set(...) calls keep the
             * concrete request type. The cast holds because super.set returns this same object.
             */
            @Override
            public LoadEndTurnDataRequest set(String parameterName, Object value) {
                return (LoadEndTurnDataRequest) super.set(parameterName, value);
            }
        }

		public GetBanInfoRequest getBanInfo(String accountKeyString) throws java.io.IOException {
			GetBanInfoRequest localGetBanInfoRequest = new GetBanInfoRequest(
					accountKeyString);
			SeasonsApi.this.initialize(localGetBanInfoRequest);
			return localGetBanInfoRequest;
		}
        public class GetBanInfoRequest extends SeasonsRequest<BanResponse> {
            @com.google.api.client.util.Key
            private String accountKeyString;

            /**
             * Same pattern as LoadEndTurnDataRequest, but the parameter is named accountKeyString.
             * The server reads the name, so the two spellings are not interchangeable between
             * endpoints.
             */
            protected GetBanInfoRequest(String accountKeyString) {
                super(SeasonsApi.this, "POST", "account/getBanInfo", null, BanResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            @Override
            public GetBanInfoRequest set(String parameterName, Object value) {
                return (GetBanInfoRequest) super.set(parameterName, value);
            }
        }
		
		public BuyTurnSinglePackage buyTurnSinglePackage(String accountKeyString) throws java.io.IOException {
			BuyTurnSinglePackage localBuyTurnSinglePackage = new BuyTurnSinglePackage(
					accountKeyString);
			SeasonsApi.this.initialize(localBuyTurnSinglePackage);
			return localBuyTurnSinglePackage;
		}
        public class BuyTurnSinglePackage extends SeasonsRequest<SinglePackageResponse> {
            @com.google.api.client.util.Key
            private String accountKey;

            protected BuyTurnSinglePackage(String accountKey) {
                super(SeasonsApi.this, "POST", "account/buyTurnSinglePackage", null, SinglePackageResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
            }

            @Override
            public BuyTurnSinglePackage set(String parameterName, Object value) {
                return (BuyTurnSinglePackage) super.set(parameterName, value);
            }
        }

		/**
		 * Every factory below follows one order: construct, then initialize, then return that same
		 * instance. Construction runs the required-parameter step before initialize sees the request.
		 * The caller gets back the exact object that was submitted.
		 */
		public BuyPremium buyPremium(String accountKeyString) throws java.io.IOException {
			BuyPremium localBuyPremium = new BuyPremium(accountKeyString);
			// Submitting through SeasonsApi.this uses the client that owns this group, not
			// any other instance.
			SeasonsApi.this.initialize(localBuyPremium);
			return localBuyPremium;
		}
        public class BuyPremium extends SeasonsRequest<PremiumResponse> {
            @com.google.api.client.util.Key
            private String accountKeyString;

            protected BuyPremium(String accountKeyString) {
                super(SeasonsApi.this, "POST", "account/buyPremium", null, PremiumResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            @Override
            public BuyPremium set(String parameterName, Object value) {
                return (BuyPremium) super.set(parameterName, value);
            }
        }
		
		public ValidateEmail validateEmail(String email, String locale) throws java.io.IOException {
			ValidateEmail localValidateEmail = new ValidateEmail(email,
					locale);
			SeasonsApi.this.initialize(localValidateEmail);
			return localValidateEmail;
		}
        public class ValidateEmail extends SeasonsRequest<SystemMessage> {
            @com.google.api.client.util.Key
            private String email;
            @com.google.api.client.util.Key
            private String locale;

            /**
             * Both email and locale are mandatory. A missing locale is rejected here even though
             * only email is being validated.
             */
            protected ValidateEmail(String email, String locale) {
                super(SeasonsApi.this, "POST", "account/validateEmail", null, SystemMessage.class);
                this.email = com.google.api.client.util.Preconditions.checkNotNull(email, "Required parameter email must be specified.");
                this.locale = com.google.api.client.util.Preconditions.checkNotNull(locale, "Required parameter locale must be specified.");
            }

            @Override
            public ValidateEmail set(String parameterName, Object value) {
                return (ValidateEmail) super.set(parameterName, value);
            }
        }
		
		public ValidateCustomAccountPassword validateCustomAccountPassword(String locale, String password,
				String username) throws java.io.IOException {
			ValidateCustomAccountPassword localValidateCustomAccountPassword = new ValidateCustomAccountPassword(
					locale, password, username);
			SeasonsApi.this.initialize(localValidateCustomAccountPassword);
			return localValidateCustomAccountPassword;
		}
        public class ValidateCustomAccountPassword extends SeasonsRequest<CustomLoginResponse> {
            @com.google.api.client.util.Key
            private String locale;
            @com.google.api.client.util.Key
            private String password;
            @com.google.api.client.util.Key
            private String username;

            /**
             * All three values are required and checked in declaration order. If more than one is
             * null, the exception names locale first, then password, then username.
             */
            protected ValidateCustomAccountPassword(String locale, String password, String username) {
                super(SeasonsApi.this, "POST", "account/validateCustomAccountPassword", null, CustomLoginResponse.class);
                this.locale = com.google.api.client.util.Preconditions.checkNotNull(locale, "Required parameter locale must be specified.");
                this.password = com.google.api.client.util.Preconditions.checkNotNull(password, "Required parameter password must be specified.");
                this.username = com.google.api.client.util.Preconditions.checkNotNull(username, "Required parameter username must be specified.");
            }

            @Override
            public ValidateCustomAccountPassword set(String parameterName, Object value) {
                return (ValidateCustomAccountPassword) super.set(parameterName, value);
            }
        }
		
		public UseResearchReduceTurnItem useResearchReduceTurnItem(String accountKeyString, String buildingKeyString,
				Integer count, Integer effect) throws java.io.IOException {
			UseResearchReduceTurnItem localUseResearchReduceTurnItem = new UseResearchReduceTurnItem(
					accountKeyString, buildingKeyString, count, effect);
			SeasonsApi.this.initialize(localUseResearchReduceTurnItem);
			return localUseResearchReduceTurnItem;
		}
        public class UseResearchReduceTurnItem extends SeasonsRequest<ResearchProgress> {
            @com.google.api.client.util.Key
            private String accountKeyString;
            @com.google.api.client.util.Key
            private String buildingKeyString;
            @com.google.api.client.util.Key
            private Integer count;
            @com.google.api.client.util.Key
            private Integer effect;

            /**
             * count and effect are boxed Integers so that null can be detected and rejected here.
             * Otherwise they would silently default to 0. No range check is done on the client, so
             * zero or negative values reach the server unchanged.
             */
            protected UseResearchReduceTurnItem(String accountKeyString, String buildingKeyString, Integer count, Integer effect) {
                super(SeasonsApi.this, "POST", "account/useResearchReduceTurnItem", null, ResearchProgress.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.buildingKeyString = com.google.api.client.util.Preconditions.checkNotNull(buildingKeyString, "Required parameter buildingKeyString must be specified.");
                this.count = com.google.api.client.util.Preconditions.checkNotNull(count, "Required parameter count must be specified.");
                this.effect = com.google.api.client.util.Preconditions.checkNotNull(effect, "Required parameter effect must be specified.");
            }

            @Override
            public UseResearchReduceTurnItem set(String parameterName, Object value) {
                return (UseResearchReduceTurnItem) super.set(parameterName, value);
            }
        }
		
		public UseItem useItem(String accountKeyString, Integer count, Integer effect, Integer type) throws java.io.IOException {
			UseItem localUseItem = new UseItem(accountKeyString, count,
					effect, type);
			SeasonsApi.this.initialize(localUseItem);
			return localUseItem;
		}
        public class UseItem extends SeasonsRequest<ItemsResponse> {
            @com.google.api.client.util.Key
            private String accountKeyString;
            @com.google.api.client.util.Key
            private Integer count;
            @com.google.api.client.util.Key
            private Integer effect;
            @com.google.api.client.util.Key
            private Integer type;

            /**
             * Differs from UseResearchReduceTurnItem: there is no building key, and the item kind
             * is passed through type. The reply is parsed as ItemsResponse rather than a progress
             * object.
             */
            protected UseItem(String accountKeyString, Integer count, Integer effect, Integer type) {
                super(SeasonsApi.this, "POST", "account/useItem", null, ItemsResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.count = com.google.api.client.util.Preconditions.checkNotNull(count, "Required parameter count must be specified.");
                this.effect = com.google.api.client.util.Preconditions.checkNotNull(effect, "Required parameter effect must be specified.");
                this.type = com.google.api.client.util.Preconditions.checkNotNull(type, "Required parameter type must be specified.");
            }

            @Override
            public UseItem set(String parameterName, Object value) {
                return (UseItem) super.set(parameterName, value);
            }
        }
		
		public UseBuildingReduceTurnItem useBuildingReduceTurnItem(String accountKeyString, String buildingKeyString,
				Integer count, Integer effect) throws java.io.IOException {
			UseBuildingReduceTurnItem localUseBuildingReduceTurnItem = new UseBuildingReduceTurnItem(
					accountKeyString, buildingKeyString, count, effect);
			SeasonsApi.this.initialize(localUseBuildingReduceTurnItem);
			return localUseBuildingReduceTurnItem;
		}
        public class UseBuildingReduceTurnItem extends SeasonsRequest<BuildingProgress> {
            @com.google.api.client.util.Key
            private String accountKeyString;
            @com.google.api.client.util.Key
            private String buildingKeyString;
            @com.google.api.client.util.Key
            private Integer count;
            @com.google.api.client.util.Key
            private Integer effect;

            /**
             * Takes the same parameters as UseResearchReduceTurnItem but calls a different path
             * and parses BuildingProgress. Check both the path and the response class when adding
             * a similar item request.
             */
            protected UseBuildingReduceTurnItem(String accountKeyString, String buildingKeyString, Integer count, Integer effect) {
                super(SeasonsApi.this, "POST", "account/useBuildingReduceTurnItem", null, BuildingProgress.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.buildingKeyString = com.google.api.client.util.Preconditions.checkNotNull(buildingKeyString, "Required parameter buildingKeyString must be specified.");
                this.count = com.google.api.client.util.Preconditions.checkNotNull(count, "Required parameter count must be specified.");
                this.effect = com.google.api.client.util.Preconditions.checkNotNull(effect, "Required parameter effect must be specified.");
            }

            @Override
            public UseBuildingReduceTurnItem set(String parameterName, Object value) {
                return (UseBuildingReduceTurnItem) super.set(parameterName, value);
            }
        }
		
		public TrackActivity trackActivity(String accountKey) throws java.io.IOException {
			TrackActivity localTrackActivity = new TrackActivity(accountKey);
			SeasonsApi.this.initialize(localTrackActivity);
			return localTrackActivity;
		}
        public class TrackActivity extends SeasonsRequest<ApiResponseBoolean> {
            @com.google.api.client.util.Key
            private String accountKey;

            protected TrackActivity(String accountKey) {
                super(SeasonsApi.this, "POST", "account/trackActivity", null, ApiResponseBoolean.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
            }

            @Override
            public TrackActivity set(String parameterName, Object value) {
                return (TrackActivity) super.set(parameterName, value);
            }
        }
		
		public StartDailyQuest startDailyQuest(String accountKeyString, Long questId,
				String questType) throws java.io.IOException {
			StartDailyQuest localStartDailyQuest = new StartDailyQuest(
					accountKeyString, questId, questType);
			SeasonsApi.this.initialize(localStartDailyQuest);
			return localStartDailyQuest;
		}
        public class StartDailyQuest extends SeasonsRequest<DailyQuestsResponse> {
            @com.google.api.client.util.Key
            private String accountKeyString;
            @com.google.api.client.util.Key
            private Long questId;
            @com.google.api.client.util.Key
            private String questType;

            /**
             * questId is a Long, not an Integer, so ids beyond the 32-bit range are carried
             * intact. questType is a free string and is not validated on the client.
             */
            protected StartDailyQuest(String accountKeyString, Long questId, String questType) {
                super(SeasonsApi.this, "POST", "account/startDailyQuest", null, DailyQuestsResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.questId = com.google.api.client.util.Preconditions.checkNotNull(questId, "Required parameter questId must be specified.");
                this.questType = com.google.api.client.util.Preconditions.checkNotNull(questType, "Required parameter questType must be specified.");
            }

            @Override
            public StartDailyQuest set(String parameterName, Object value) {
                return (StartDailyQuest) super.set(parameterName, value);
            }
        }
		
		public SetAccountCountry setAccountCountry(String accountKeyString, String country) throws java.io.IOException {
			SetAccountCountry localSetAccountCountry = new SetAccountCountry(
					accountKeyString, country);
			SeasonsApi.this.initialize(localSetAccountCountry);
			return localSetAccountCountry;
		}
        public class SetAccountCountry extends SeasonsRequest<ApiResponseBoolean> {
            @com.google.api.client.util.Key
            private String accountKeyString;
            @com.google.api.client.util.Key
            private String country;

            protected SetAccountCountry(String accountKeyString, String country) {
                super(SeasonsApi.this, "POST", "account/setAccountCountry", null, ApiResponseBoolean.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.country = com.google.api.client.util.Preconditions.checkNotNull(country, "Required parameter country must be specified.");
            }

            @Override
            public SetAccountCountry set(String parameterName, Object value) {
                return (SetAccountCountry) super.set(parameterName, value);
            }
        }
		
		public RegisterAccountForNotifications registerAccountForNotifications(String accountKey, String deviceId,
				Boolean isPushAllowed, String regId) throws java.io.IOException {
			RegisterAccountForNotifications localRegisterAccountForNotifications = new RegisterAccountForNotifications(
					accountKey, deviceId, isPushAllowed, regId);
			SeasonsApi.this.initialize(localRegisterAccountForNotifications);
			return localRegisterAccountForNotifications;
		}
        public class RegisterAccountForNotifications extends SeasonsRequest<ApiResponseBoolean> {
            @com.google.api.client.util.Key
            private String accountKey;
            @com.google.api.client.util.Key
            private String deviceId;
            @com.google.api.client.util.Key
            private Boolean isPushAllowed;
            @com.google.api.client.util.Key
            private String regId;

            /**
             * isPushAllowed is a boxed Boolean, so null is rejected rather than treated as false.
             * A caller turning notifications off must pass Boolean.FALSE explicitly.
             */
            protected RegisterAccountForNotifications(String accountKey, String deviceId, Boolean isPushAllowed, String regId) {
                super(SeasonsApi.this, "POST", "account/registerAccountForNotifications", null, ApiResponseBoolean.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.deviceId = com.google.api.client.util.Preconditions.checkNotNull(deviceId, "Required parameter deviceId must be specified.");
                this.isPushAllowed = com.google.api.client.util.Preconditions.checkNotNull(isPushAllowed, "Required parameter isPushAllowed must be specified.");
                this.regId = com.google.api.client.util.Preconditions.checkNotNull(regId, "Required parameter regId must be specified.");
            }

            @Override
            public RegisterAccountForNotifications set(String parameterName, Object value) {
                return (RegisterAccountForNotifications) super.set(parameterName, value);
            }
        }
		
		public ReceiveAchievementReward receiveAchievementReward(String accountKey, String achievementKey) throws java.io.IOException {
			ReceiveAchievementReward localReceiveAchievementReward = new ReceiveAchievementReward(
					accountKey, achievementKey);
			SeasonsApi.this.initialize(localReceiveAchievementReward);
			return localReceiveAchievementReward;
		}
        public class ReceiveAchievementReward extends SeasonsRequest<ApiResponseBoolean> {
            @com.google.api.client.util.Key
            private String accountKey;
            @com.google.api.client.util.Key
            private String achievementKey;

            protected ReceiveAchievementReward(String accountKey, String achievementKey) {
                // The response type is ApiResponseBoolean, so only a flag comes back. Any reward
                // details must be fetched through another request.
                super(SeasonsApi.this, "POST", "account/recieveAchievementReward", null, ApiResponseBoolean.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.achievementKey = com.google.api.client.util.Preconditions.checkNotNull(achievementKey, "Required parameter achievementKey must be specified.");
            }

            @Override
            public ReceiveAchievementReward set(String parameterName, Object value) {
                return (ReceiveAchievementReward) super.set(parameterName, value);
            }
        }
		
		public RateGame rateGame(String accountKeyString, Integer rating) throws java.io.IOException {
			RateGame localRateGame = new RateGame(accountKeyString, rating);
			SeasonsApi.this.initialize(localRateGame);
			return localRateGame;
		}
        public class RateGame extends SeasonsRequest<ApiResponseBoolean> {
            @com.google.api.client.util.Key
            private String accountKeyString;
            @com.google.api.client.util.Key
            private Integer rating;

            /**
             * rating is sent as given. The client enforces no bounds, so any range rule lives on
             * the server.
             */
            protected RateGame(String accountKeyString, Integer rating) {
                super(SeasonsApi.this, "POST", "account/rateGame", null, ApiResponseBoolean.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.rating = com.google.api.client.util.Preconditions.checkNotNull(rating, "Required parameter rating must be specified.");
            }

            @Override
            public RateGame set(String parameterName, Object value) {
                return (RateGame) super.set(parameterName, value);
            }
        }
		
		public OpenTurnPackage openTurnPackage(String accountKey) throws java.io.IOException {
			OpenTurnPackage localOpenTurnPackage = new OpenTurnPackage(accountKey);
			SeasonsApi.this.initialize(localOpenTurnPackage);
			return localOpenTurnPackage;
		}
        /**
         * Uses the same response type as BuyTurnSinglePackage but a different path. Sending one
         * instead of the other still parses, so a mix-up would not show up as a parse error.
         */
        public class OpenTurnPackage extends SeasonsRequest<SinglePackageResponse> {
            @com.google.api.client.util.Key
            private String accountKey;

            protected OpenTurnPackage(String accountKey) {
                super(SeasonsApi.this, "POST", "account/openTurnPackage", null, SinglePackageResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
            }

            @Override
            public OpenTurnPackage set(String parameterName, Object value) {
                return (OpenTurnPackage) super.set(parameterName, value);
            }
        }
		
		public OpenSpecialPurchaseOffers openSpecialPurchaseOffers(String accountKeyString) throws java.io.IOException {
			OpenSpecialPurchaseOffers localOpenSpecialPurchaseOffers = new OpenSpecialPurchaseOffers(
					accountKeyString);
			SeasonsApi.this.initialize(localOpenSpecialPurchaseOffers);
			return localOpenSpecialPurchaseOffers;
		}
        /**
         * The "open..." requests in this group each take only the account key string. Each one
         * returns the dialog- or offer-specific response named in its type parameter.
         */
        public class OpenSpecialPurchaseOffers extends SeasonsRequest<PurchaseOffersResponse> {
            @com.google.api.client.util.Key
            private String accountKeyString;

            protected OpenSpecialPurchaseOffers(String accountKeyString) {
                super(SeasonsApi.this, "POST", "account/openSpecialPurchaseOffers", null, PurchaseOffersResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            @Override
            public OpenSpecialPurchaseOffers set(String parameterName, Object value) {
                return (OpenSpecialPurchaseOffers) super.set(parameterName, value);
            }
        }
		
		public OpenRateDialog openRateDialog(String accountKeyString) throws java.io.IOException {
			OpenRateDialog localOpenRateDialog = new OpenRateDialog(accountKeyString);
			SeasonsApi.this.initialize(localOpenRateDialog);
			return localOpenRateDialog;
		}
        /**
         * Replies are parsed as RateResponse, unlike RateGame, which only receives
         * ApiResponseBoolean.
         */
        public class OpenRateDialog extends SeasonsRequest<RateResponse> {
            @com.google.api.client.util.Key
            private String accountKeyString;

            protected OpenRateDialog(String accountKeyString) {
                super(SeasonsApi.this, "POST", "account/openRateDialog", null, RateResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            @Override
            public OpenRateDialog set(String parameterName, Object value) {
                return (OpenRateDialog) super.set(parameterName, value);
            }
        }
		
		public OpenPiggyBank openPiggyBank(String accountKeyString) throws java.io.IOException {
			OpenPiggyBank localOpenPiggyBank = new OpenPiggyBank(accountKeyString);
			SeasonsApi.this.initialize(localOpenPiggyBank);
			return localOpenPiggyBank;
		}
        /**
         * Like the other single-key requests, it fails fast on a null key and sends no body.
         */
        public class OpenPiggyBank extends SeasonsRequest<PiggyBankResponse> {
            @com.google.api.client.util.Key
            private String accountKeyString;

            protected OpenPiggyBank(String accountKeyString) {
                super(SeasonsApi.this, "POST", "account/openPiggyBank", null, PiggyBankResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            @Override
            public OpenPiggyBank set(String parameterName, Object value) {
                return (OpenPiggyBank) super.set(parameterName, value);
            }
        }
		
		public OpenOneTimeOfferRequest openOneTimeOffer(String accountKeyString) throws java.io.IOException {
			OpenOneTimeOfferRequest localOpenOneTimeOfferRequest = new OpenOneTimeOfferRequest(
					accountKeyString);
			SeasonsApi.this.initialize(localOpenOneTimeOfferRequest);
			return localOpenOneTimeOfferRequest;
		}

		/**
		 * Request for "account.openOneTimeOffer". This path, openLoginOffer, openAllPurchaseOffers
		 * and loadTematicOffer all read into PurchaseOffersResponse. That model has to fit all
		 * four replies.
		 */
		public class OpenOneTimeOfferRequest extends
				SeasonsRequest<PurchaseOffersResponse> {

			private static final String REST_PATH = "account/openOneTimeOffer";

			/**
			 * Create a request for the method "account.openOneTimeOffer".
			 * 
			 * @param accountKeyString
			 *            required
			 */
			protected OpenOneTimeOfferRequest(String accountKeyString) {
				super(SeasonsApi.this, "POST", REST_PATH, null,
						PurchaseOffersResponse.class);
				this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(
						accountKeyString,
						"Required parameter accountKeyString must be specified.");
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			public OpenOneTimeOfferRequest set(String parameter,
					Object value) {
				return (OpenOneTimeOfferRequest) super
						.setParameter(parameter, value);
			}

			@com.google.api.client.util.Key
			private String accountKeyString;

		}
		
		public OpenLoginOfferRequest openLoginOffer(String accountKeyString) throws java.io.IOException {
			OpenLoginOfferRequest localOpenLoginOfferRequest = new OpenLoginOfferRequest(
					accountKeyString);
			SeasonsApi.this.initialize(localOpenLoginOfferRequest);
			return localOpenLoginOfferRequest;
		}

		/**
		 * Request for "account.openLoginOffer". Its shape matches OpenOneTimeOfferRequest and it
		 * differs only in REST_PATH.
		 */
		public class OpenLoginOfferRequest extends
				SeasonsRequest<PurchaseOffersResponse> {

			private static final String REST_PATH = "account/openLoginOffer";

			/**
			 * Create a request for the method "account.openLoginOffer".
			 * 
			 * @param accountKeyString
			 *            required
			 */
			protected OpenLoginOfferRequest(String accountKeyString) {
				super(SeasonsApi.this, "POST", REST_PATH, null,
						PurchaseOffersResponse.class);
				this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(
						accountKeyString,
						"Required parameter accountKeyString must be specified.");
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			public OpenLoginOfferRequest set(String parameter,
					Object value) {
				return (OpenLoginOfferRequest) super.setParameter(parameter,
						value);
			}

			@com.google.api.client.util.Key
			private String accountKeyString;

		}
		
		public OpenDailyRewardRequest openDailyReward(String accountKey) throws java.io.IOException {
			OpenDailyRewardRequest localOpenDailyRewardRequest = new OpenDailyRewardRequest(
					accountKey);
			SeasonsApi.this.initialize(localOpenDailyRewardRequest);
			return localOpenDailyRewardRequest;
		}

		/**
		 * Request for "account.openDailyReward". The key parameter here is named accountKey, not
		 * accountKeyString. Parameter names differ across endpoints, so copy them per endpoint.
		 */
		public class OpenDailyRewardRequest extends
				SeasonsRequest<DailyRewardResponse> {

			private static final String REST_PATH = "account/openDailyReward";

			/**
			 * Create a request for the method "account.openDailyReward".
			 * 
			 * @param accountKey
			 *            required
			 */
			protected OpenDailyRewardRequest(String accountKey) {
				super(SeasonsApi.this, "POST", REST_PATH, null,
						DailyRewardResponse.class);
				this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey,
						"Required parameter accountKey must be specified.");
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			public OpenDailyRewardRequest set(String parameter,
					Object value) {
				return (OpenDailyRewardRequest) super.setParameter(parameter,
						value);
			}

			@com.google.api.client.util.Key
			private String accountKey;

		}
		
		public OpenChangeNameRequest openChangeName(String accountKeyStr) throws java.io.IOException {
			OpenChangeNameRequest localOpenChangeNameRequest = new OpenChangeNameRequest(
					accountKeyStr);
			SeasonsApi.this.initialize(localOpenChangeNameRequest);
			return localOpenChangeNameRequest;
		}

		/**
		 * Request for the change-name endpoint. The class name and the path are spelled
		 * differently; the path string is what is sent.
		 */
		public class OpenChangeNameRequest extends
				SeasonsRequest<ChangeNameResponse> {

			/**
			 * The endpoint is picked by this exact string. Keep its spelling as written, even
			 * though it differs from the class name.
			 */
			private static final String REST_PATH = "account/openChnageName";

			/**
			 * Create a request for the method "account.openChnageName".
			 * 
			 * @param accountKeyStr
			 *            required
			 */
			protected OpenChangeNameRequest(String accountKeyStr) {
				// The reply is read into ChangeNameResponse.
				super(SeasonsApi.this, "POST", REST_PATH, null,
						ChangeNameResponse.class);
				// This is the only request here whose key is named accountKeyStr. The field name
				// and the check message both use that form.
				this.accountKeyStr = com.google.api.client.util.Preconditions.checkNotNull(accountKeyStr,
						"Required parameter accountKeyStr must be specified.");
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			public OpenChangeNameRequest set(String parameter,
					Object value) {
				return (OpenChangeNameRequest) super.setParameter(parameter,
						value);
			}

			@com.google.api.client.util.Key
			private String accountKeyStr;

		}
		
		public OpenAllPurchaseOffersRequest openAllPurchaseOffers(String accountKeyString) throws java.io.IOException {
			OpenAllPurchaseOffersRequest localOpenAllPurchaseOffersRequest = new OpenAllPurchaseOffersRequest(
					accountKeyString);
			SeasonsApi.this.initialize(localOpenAllPurchaseOffersRequest);
			return localOpenAllPurchaseOffersRequest;
		}

		/**
		 * Request for "account.openAllPurchaseOffers", read into PurchaseOffersResponse like the
		 * other offer calls.
		 */
		public class OpenAllPurchaseOffersRequest extends
				SeasonsRequest<PurchaseOffersResponse> {

			private static final String REST_PATH = "account/openAllPurchaseOffers";

			/**
			 * Create a request for the method "account.openAllPurchaseOffers".
			 * 
			 * @param accountKeyString
			 *            required
			 */
			protected OpenAllPurchaseOffersRequest(String accountKeyString) {
				super(SeasonsApi.this, "POST", REST_PATH, null,
						PurchaseOffersResponse.class);
				this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(
						accountKeyString,
						"Required parameter accountKeyString must be specified.");
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			public OpenAllPurchaseOffersRequest set(String parameter,
					Object value) {
				return (OpenAllPurchaseOffersRequest) super.setParameter(
						parameter, value);
			}

			@com.google.api.client.util.Key
			private String accountKeyString;

		}
		
		public OnlineActivityRewardRequest onlineActivityReward(String accountKeyString,
				Boolean isCollecting) throws java.io.IOException {
			OnlineActivityRewardRequest localOnlineActivityRewardRequest = new OnlineActivityRewardRequest(
					accountKeyString, isCollecting);
			SeasonsApi.this.initialize(localOnlineActivityRewardRequest);
			return localOnlineActivityRewardRequest;
		}

		/**
		 * Request for "account.onlineActivityReward". It is the only request in this collection
		 * with a Boolean argument.
		 */
		public class OnlineActivityRewardRequest extends
				SeasonsRequest<OnlineActivityResponse> {

			private static final String REST_PATH = "account/onlineActivityReward";

			/**
			 * Create a request for the method "account.onlineActivityReward".
			 * 
			 * @param accountKeyString
			 *            required
			 * @param isCollecting
			 *            required
			 */
			protected OnlineActivityRewardRequest(String accountKeyString,
					Boolean isCollecting) {
				// The reply is read into OnlineActivityResponse.
				super(SeasonsApi.this, "POST", REST_PATH, null,
						OnlineActivityResponse.class);
				this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(
						accountKeyString,
						"Required parameter accountKeyString must be specified.");
				// isCollecting is a boxed Boolean and is required. Null fails this check the same
				// way a missing key does, so there is no separate "not given" state.
				this.isCollecting = com.google.api.client.util.Preconditions.checkNotNull(isCollecting,
						"Required parameter isCollecting must be specified.");
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			public OnlineActivityRewardRequest set(String parameter,
					Object value) {
				return (OnlineActivityRewardRequest) super.setParameter(
						parameter, value);
			}

			@com.google.api.client.util.Key
			private String accountKeyString;

			/**
			 * A boxed type, so a null can still be stored later through set. The constructor's
			 * check covers construction only.
			 */
			@com.google.api.client.util.Key
			private Boolean isCollecting;

		}
		
		public GooglePlayDisconnectRequest googlePlayDisconnect(String accountKey) throws java.io.IOException {
			GooglePlayDisconnectRequest localGooglePlayDisconnectRequest = new GooglePlayDisconnectRequest(
					accountKey);
			SeasonsApi.this.initialize(localGooglePlayDisconnectRequest);
			return localGooglePlayDisconnectRequest;
		}

		/**
		 * Request for "account.onGooglePlayGamesAccountDisconnected". It reads into
		 * ApiResponseBoolean, while the matching connect request reads into BaseResponse.
		 */
		public class GooglePlayDisconnectRequest extends
				SeasonsRequest<ApiResponseBoolean> {

			/**
			 * The path uses the long event-style name, which differs from the class name. Search
			 * by this string, not by "GooglePlayDisconnect".
			 */
			private static final String REST_PATH = "account/onGooglePlayGamesAccountDisconnected";

			/**
			 * Create a request for the method "account.onGooglePlayGamesAccountDisconnected".
			 * 
			 * @param accountKey
			 *            required
			 */
			protected GooglePlayDisconnectRequest(String accountKey) {
				super(SeasonsApi.this, "POST", REST_PATH, null,
						ApiResponseBoolean.class);
				this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey,
						"Required parameter accountKey must be specified.");
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			public GooglePlayDisconnectRequest set(String parameter,
					Object value) {
				return (GooglePlayDisconnectRequest) super.setParameter(
						parameter, value);
			}

			@com.google.api.client.util.Key
			private String accountKey;

		}
		
		public GooglePlayConnectRequest googlePlayConnect(String accountKey) throws java.io.IOException {
			GooglePlayConnectRequest localGooglePlayConnectRequest = new GooglePlayConnectRequest(
					accountKey);
			SeasonsApi.this.initialize(localGooglePlayConnectRequest);
			return localGooglePlayConnectRequest;
		}

		/**
		 * Request for "account.onGooglePlayGamesAccountConnected". Its reply type is BaseResponse,
		 * which differs from the disconnect call; keep them apart when editing.
		 */
		public class GooglePlayConnectRequest extends
				SeasonsRequest<BaseResponse> {

			/**
			 * The endpoint is picked by this exact string.
			 */
			private static final String REST_PATH = "account/onGooglePlayGamesAccountConnected";

			/**
			 * Create a request for the method "account.onGooglePlayGamesAccountConnected".
			 * 
			 * @param accountKey
			 *            required
			 */
			protected GooglePlayConnectRequest(String accountKey) {
				super(SeasonsApi.this, "POST", REST_PATH, null,
						BaseResponse.class);
				this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey,
						"Required parameter accountKey must be specified.");
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			public GooglePlayConnectRequest set(String parameter,
					Object value) {
				return (GooglePlayConnectRequest) super.setParameter(parameter,
						value);
			}

			@com.google.api.client.util.Key
			private String accountKey;

		}
		
		public LoginV2Request loginV2(String affiliateCode, String appId, String clientId, String googleAccountName, String locale, Integer manifestVersion) throws java.io.IOException {
			LoginV2Request localLoginV2Request = new LoginV2Request(affiliateCode,
					appId, clientId, googleAccountName, locale,
					manifestVersion);
			SeasonsApi.this.initialize(localLoginV2Request);
			return localLoginV2Request;
		}

		/**
		 * Request for "account.loginV2". It is the only request here without an account key; the
		 * six arguments take its place. It shares GameStateResponse with LoadGameStateRequest.
		 */
		public class LoginV2Request extends SeasonsRequest<GameStateResponse> {

			private static final String REST_PATH = "account/loginV2";

			/**
			 * Create a request for the method "account.loginV2".
			 * 
			 * All parameters are required.
			 */
			protected LoginV2Request(String affiliateCode, String appId,
					String clientId, String googleAccountName, String locale,
					Integer manifestVersion) {
				// The six required arguments below are checked in declaration order. The first
				// null one decides which message is reported.
				super(SeasonsApi.this, "POST", REST_PATH, null,
						GameStateResponse.class);
				this.affiliateCode = com.google.api.client.util.Preconditions.checkNotNull(affiliateCode,
						"Required parameter affiliateCode must be specified.");
				this.appId = com.google.api.client.util.Preconditions.checkNotNull(appId,
						"Required parameter appId must be specified.");
				this.clientId = com.google.api.client.util.Preconditions.checkNotNull(clientId,
						"Required parameter clientId must be specified.");
				// googleAccountName is required like the others, so a caller without a value
				// cannot build this request through the constructor.
				this.googleAccountName = com.google.api.client.util.Preconditions
						.checkNotNull(googleAccountName,
								"Required parameter googleAccountName must be specified.");
				this.locale = com.google.api.client.util.Preconditions.checkNotNull(locale,
						"Required parameter locale must be specified.");
				// manifestVersion is a boxed Integer. Null fails the check, and any integer value,
				// including zero or a negative one, passes unchanged.
				this.manifestVersion = com.google.api.client.util.Preconditions.checkNotNull(manifestVersion,
						"Required parameter manifestVersion must be specified.");
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			public LoginV2Request set(String parameter, Object value) {
				return (LoginV2Request) super.setParameter(parameter, value);
			}

			/**
			 * Each constructor argument has a field of the same name. Renaming a field without
			 * renaming its argument leaves the constructor assigning the wrong member.
			 */
			@com.google.api.client.util.Key
			private String affiliateCode;

			@com.google.api.client.util.Key
			private String appId;

			@com.google.api.client.util.Key
			private String clientId;

			@com.google.api.client.util.Key
			private String googleAccountName;

			@com.google.api.client.util.Key
			private String locale;

			@com.google.api.client.util.Key
			private Integer manifestVersion;

		}
		
		public LoadThematicOfferRequest loadThematicOffer(String accountKeyString) throws java.io.IOException {
			LoadThematicOfferRequest localLoadThematicOfferRequest = new LoadThematicOfferRequest(
					accountKeyString);
			SeasonsApi.this.initialize(localLoadThematicOfferRequest);
			return localLoadThematicOfferRequest;
		}

		/**
		 * Request for the thematic-offer endpoint. The class says "Thematic" but the path says
		 * "Tematic"; the path is what is sent.
		 */
		public class LoadThematicOfferRequest extends
				SeasonsRequest<PurchaseOffersResponse> {

			/**
			 * The endpoint is picked by this exact string. Keep its spelling as written.
			 */
			private static final String REST_PATH = "account/loadTematicOffer";

			/**
			 * Create a request for the method "account.loadTematicOffer".
			 * 
			 * @param accountKeyString
			 *            required
			 */
			protected LoadThematicOfferRequest(String accountKeyString) {
				super(SeasonsApi.this, "POST", REST_PATH, null,
						PurchaseOffersResponse.class);
				this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(
						accountKeyString,
						"Required parameter accountKeyString must be specified.");
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			public LoadThematicOfferRequest set(String parameter,
					Object value) {
				return (LoadThematicOfferRequest) super.setParameter(parameter,
						value);
			}

			@com.google.api.client.util.Key
			private String accountKeyString;

		}
		
		public LoadPremiumRequest loadPremium(String accountKeyString) throws java.io.IOException {
			LoadPremiumRequest localLoadPremiumRequest = new LoadPremiumRequest(
					accountKeyString);
			SeasonsApi.this.initialize(localLoadPremiumRequest);
			return localLoadPremiumRequest;
		}

		/**
		 * Request for "account.loadPremium". It reads into PremiumResponse, the same model as
		 * BuyPremium.
		 */
		public class LoadPremiumRequest extends
				SeasonsRequest<PremiumResponse> {

			private static final String REST_PATH = "account/loadPremium";

			/**
			 * Create a request for the method "account.loadPremium".
			 * 
			 * @param accountKeyString
			 *            required
			 */
			protected LoadPremiumRequest(String accountKeyString) {
				super(SeasonsApi.this, "POST", REST_PATH, null,
						PremiumResponse.class);
				this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString,
						"Required parameter accountKeyString must be specified.");
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			public LoadPremiumRequest set(String parameter,
					Object value) {
				return (LoadPremiumRequest) super.setParameter(parameter, value);
			}

			@com.google.api.client.util.Key
			private String accountKeyString;

		}
		
		public LoadGameStateRequest loadGameState(String accountKey) throws java.io.IOException {
			LoadGameStateRequest localLoadGameStateRequest = new LoadGameStateRequest(
					accountKey);
			SeasonsApi.this.initialize(localLoadGameStateRequest);
			return localLoadGameStateRequest;
		}

		/**
		 * Request for "account.loadGameState". It reads into GameStateResponse, the same model as
		 * loginV2, so changes to that model affect both.
		 */
		public class LoadGameStateRequest extends
				SeasonsRequest<GameStateResponse> {

			private static final String REST_PATH = "account/loadGameState";

			/**
			 * Create a request for the method "account.loadGameState".
			 * 
			 * @param accountKey
			 *            required
			 */
			protected LoadGameStateRequest(String accountKey) {
				super(SeasonsApi.this, "POST", REST_PATH, null,
						GameStateResponse.class);
				this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey,
						"Required parameter accountKey must be specified.");
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			public LoadGameStateRequest set(String parameter,
					Object value) {
				return (LoadGameStateRequest) super
						.setParameter(parameter, value);
			}

			@com.google.api.client.util.Key
			private String accountKey;

		}
		
		public LoadDailyQuestsRequest loadDailyQuests(String accountKeyString) throws java.io.IOException {
			LoadDailyQuestsRequest localLoadDailyQuestsRequest = new LoadDailyQuestsRequest(
					accountKeyString);
			SeasonsApi.this.initialize(localLoadDailyQuestsRequest);
			return localLoadDailyQuestsRequest;
		}

		/**
		 * Request for "account.loadDailyQuests", read into DailyQuestsResponse.
		 */
		public class LoadDailyQuestsRequest extends
				SeasonsRequest<DailyQuestsResponse> {

			private static final String REST_PATH = "account/loadDailyQuests";

			/**
			 * Create a request for the method "account.loadDailyQuests".
			 * 
			 * @param accountKeyString
			 *            required
			 */
			protected LoadDailyQuestsRequest(String accountKeyString) {
				super(SeasonsApi.this, "POST", REST_PATH, null,
						DailyQuestsResponse.class);
				this.accountKeyString = com.google.api.client.util.Preconditions
						.checkNotNull(accountKeyString,
								"Required parameter accountKeyString must be specified.");
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			public LoadDailyQuestsRequest set(String parameter,
					Object value) {
				return (LoadDailyQuestsRequest) super.setParameter(parameter,
						value);
			}

			@com.google.api.client.util.Key
			private String accountKeyString;

		}
		
		public LoadAchievementsRequest loadAchievements(String accountKey) throws java.io.IOException {
			LoadAchievementsRequest localLoadAchievementsRequest = new LoadAchievementsRequest(
					accountKey);
			SeasonsApi.this.initialize(localLoadAchievementsRequest);
			return localLoadAchievementsRequest;
		}

		/**
		 * Request for "account.loadAchievements", read into AchievementsResponse.
		 */
		public class LoadAchievementsRequest extends
				SeasonsRequest<AchievementsResponse> {

			private static final String REST_PATH = "account/loadAchievements";

			/**
			 * Create a request for the method "account.loadAchievements".
			 * 
			 * @param accountKey
			 *            required
			 */
			protected LoadAchievementsRequest(String accountKey) {
				super(SeasonsApi.this, "POST", REST_PATH, null,
						AchievementsResponse.class);
				this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey,
						"Required parameter accountKey must be specified.");
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			public LoadAchievementsRequest set(String parameter,
					Object value) {
				return (LoadAchievementsRequest) super.setParameter(parameter,
						value);
			}

			@com.google.api.client.util.Key
			private String accountKey;

		}
		
		public LinkToNonGoogleAccountRequest linkToNonGoogleAccount(String accountKeyString, String email, String password, String username) throws java.io.IOException {
			LinkToNonGoogleAccountRequest localLinkToNonGoogleAccountRequest = new LinkToNonGoogleAccountRequest(
					accountKeyString, email, password, username);
			SeasonsApi.this.initialize(localLinkToNonGoogleAccountRequest);
			return localLinkToNonGoogleAccountRequest;
		}

		/**
		 * Request for "account.linkToNonGoogleAccount". It takes four required strings and reads
		 * into SystemMessage, as does linkToGoogleAccount.
		 */
		public class LinkToNonGoogleAccountRequest extends
				SeasonsRequest<SystemMessage> {

			private static final String REST_PATH = "account/linkToNonGoogleAccount";

			/**
			 * Create a request for the method "account.linkToNonGoogleAccount".
			 * 
			 * All parameters are required.
			 */
			protected LinkToNonGoogleAccountRequest(String accountKeyString,
					String email, String password, String username) {
				// The reply type is SystemMessage here rather than a response model, the same as
				// for the Google link request.
				super(SeasonsApi.this, "POST", REST_PATH, null,
						SystemMessage.class);
				// The four checks run in order: key, email, password, username. The first null one
				// decides the error.
				this.accountKeyString = com.google.api.client.util.Preconditions
						.checkNotNull(accountKeyString,
								"Required parameter accountKeyString must be specified.");
				this.email = com.google.api.client.util.Preconditions.checkNotNull(email,
						"Required parameter email must be specified.");
				// password is held as a plain String field for as long as this request object is
				// alive.
				this.password = com.google.api.client.util.Preconditions.checkNotNull(password,
						"Required parameter password must be specified.");
				this.username = com.google.api.client.util.Preconditions.checkNotNull(username,
						"Required parameter username must be specified.");
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			public LinkToNonGoogleAccountRequest set(
					String parameter, Object value) {
				return (LinkToNonGoogleAccountRequest) super.setParameter(
						parameter, value);
			}

			@com.google.api.client.util.Key
			private String accountKeyString;

			@com.google.api.client.util.Key
			private String email;

			@com.google.api.client.util.Key
			private String password;

			@com.google.api.client.util.Key
			private String username;

		}
		
		public LinkToGoogleAccountRequest linkToGoogleAccount(String accountKeyString, String email) throws java.io.IOException {
			LinkToGoogleAccountRequest localLinkToGoogleAccountRequest = new LinkToGoogleAccountRequest(
					accountKeyString, email);
			SeasonsApi.this.initialize(localLinkToGoogleAccountRequest);
			return localLinkToGoogleAccountRequest;
		}

		/**
		 * Request for "account.linkToGoogleAccount". It is the same as the non-Google link
		 * request, but without password and username.
		 */
		public class LinkToGoogleAccountRequest extends
				SeasonsRequest<SystemMessage> {

			private static final String REST_PATH = "account/linkToGoogleAccount";

			/**
			 * Create a request for the method "account.linkToGoogleAccount".
			 * 
			 * All parameters are required.
			 */
			protected LinkToGoogleAccountRequest(String accountKeyString,
					String email) {
				super(SeasonsApi.this, "POST", REST_PATH, null,
						SystemMessage.class);
				this.accountKeyString = com.google.api.client.util.Preconditions
						.checkNotNull(accountKeyString,
								"Required parameter accountKeyString must be specified.");
				// The email is required here too. A null fails before the request object is
				// usable.
				this.email = com.google.api.client.util.Preconditions.checkNotNull(email,
						"Required parameter email must be specified.");
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			public LinkToGoogleAccountRequest set(String parameter,
					Object value) {
				return (LinkToGoogleAccountRequest) super.setParameter(
						parameter, value);
			}

			@com.google.api.client.util.Key
			private String accountKeyString;

			@com.google.api.client.util.Key
			private String email;

		}
		
		public GetShopRequest getShop(String accountKeyString) throws java.io.IOException {
			GetShopRequest localGetShopRequest = new GetShopRequest(accountKeyString);
			SeasonsApi.this.initialize(localGetShopRequest);
			return localGetShopRequest;
		}

		/**
		 * Request for "account.getShop", read into ItemsResponse. Like every call in this
		 * collection, it is sent as POST even though its name reads like a fetch.
		 */
		public class GetShopRequest extends SeasonsRequest<ItemsResponse> {

			private static final String REST_PATH = "account/getShop";

			/**
			 * Create a request for the method "account.getShop".
			 * 
			 * @param accountKeyString
			 *            required
			 */
			protected GetShopRequest(String accountKeyString) {
				super(SeasonsApi.this, "POST", REST_PATH, null,
						ItemsResponse.class);
				this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString,
						"Required parameter accountKeyString must be specified.");
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			public GetShopRequest set(String parameter, Object value) {
				// The cast relies on the superclass returning this same GetShopRequest instance.
				return (GetShopRequest) super.setParameter(parameter, value);
			}

			@com.google.api.client.util.Key
			private String accountKeyString;

		}
		
		public BuyAvatarRequest buyAvatar(String accountKeyString, String imageName) throws java.io.IOException {
			BuyAvatarRequest localBuyAvatarRequest = new BuyAvatarRequest(accountKeyString, imageName);
			SeasonsApi.this.initialize(localBuyAvatarRequest);
			return localBuyAvatarRequest;
		}

        /**
         * Request for account/buyAvatar, parsed as AvatarsResponse. Both the account key and the
         * image name are required at construction.
         */
        public class BuyAvatarRequest extends SeasonsRequest<AvatarsResponse> {
            @com.google.api.client.util.Key
            private String accountKeyString;
            @com.google.api.client.util.Key
            private String imageName;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * The method, path and response class are fixed here, so a caller can change only the
             * parameters and never the endpoint. The null argument is passed for every request in
             * this file.
             */
            protected BuyAvatarRequest(String accountKeyString, String imageName) {
                super(SeasonsApi.this, "POST", "account/buyAvatar", null, AvatarsResponse.class);
                // Each required argument goes through the same check, with a message that names
                // the parameter, so a failure points at the argument that was missing.
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.imageName = com.google.api.client.util.Preconditions.checkNotNull(imageName, "Required parameter imageName must be specified.");
            }

            /**
             * The cast holds only while the inherited setParameter hands back this same request.
             * If it returned a different object, every chained setter in this class would fail at
             * the cast.
             */
            public BuyAvatarRequest set(String parameterName, Object value) {
                return (BuyAvatarRequest) super.setParameter(parameterName, value);
            }

        }
		
		public BuyItemsRequest buyItems(String accountKeyString, Integer effect, Integer quantity, Integer type) throws java.io.IOException {
			BuyItemsRequest localBuyItemsRequest = new BuyItemsRequest(accountKeyString, effect, quantity, type);
			SeasonsApi.this.initialize(localBuyItemsRequest);
			return localBuyItemsRequest;
		}

        /**
         * Request for account/buyItems, parsed as ApiResponseBoolean. All four values are boxed
         * Integer or String, so each can be absent and must be checked one by one.
         */
        public class BuyItemsRequest extends SeasonsRequest<ApiResponseBoolean> {
            @com.google.api.client.util.Key
            private String accountKeyString;
            @com.google.api.client.util.Key
            private Integer effect;
            @com.google.api.client.util.Key
            private Integer quantity;
            @com.google.api.client.util.Key
            private Integer type;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * The four required arguments are checked in declaration order, so the first absent
             * one is the one reported.
             */
            protected BuyItemsRequest(String accountKeyString, Integer effect, Integer quantity, Integer type) {
                super(SeasonsApi.this, "POST", "account/buyItems", null, ApiResponseBoolean.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.effect = com.google.api.client.util.Preconditions.checkNotNull(effect, "Required parameter effect must be specified.");
                this.quantity = com.google.api.client.util.Preconditions.checkNotNull(quantity, "Required parameter quantity must be specified.");
                this.type = com.google.api.client.util.Preconditions.checkNotNull(type, "Required parameter type must be specified.");

            }

            /**
             * Same cast rule as the other requests: it depends on the inherited setter returning
             * this object.
             */
            public BuyItemsRequest set(String parameterName, Object value) {
                return (BuyItemsRequest) super.setParameter(parameterName, value);
            }

        }
		
		public ChangeAccountNameRequest changeAccountName(String accountKeyStr, String newAccountName) throws java.io.IOException {
			ChangeAccountNameRequest localChangeAccountNameRequest = new ChangeAccountNameRequest(accountKeyStr, newAccountName);
			SeasonsApi.this.initialize(localChangeAccountNameRequest);
			return localChangeAccountNameRequest;
		}

        /**
         * Request for account/changeAccountName, parsed as ChangeNameResponse. The key field is
         * spelled accountKeyStr in this class only.
         */
        public class ChangeAccountNameRequest extends SeasonsRequest<ChangeNameResponse> {
            @com.google.api.client.util.Key
            private String accountKeyStr;
            @com.google.api.client.util.Key
            private String newAccountName;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * Both the key and the new name are required. The key is checked first.
             */
            protected ChangeAccountNameRequest(String accountKeyStr, String newAccountName) {
                super(SeasonsApi.this, "POST", "account/changeAccountName", null, ChangeNameResponse.class);
                this.accountKeyStr = com.google.api.client.util.Preconditions.checkNotNull(accountKeyStr, "Required parameter accountKeyStr must be specified.");
                this.newAccountName = com.google.api.client.util.Preconditions.checkNotNull(newAccountName, "Required parameter newAccountName must be specified.");
            }

            public ChangeAccountNameRequest set(String parameterName, Object value) {
                return (ChangeAccountNameRequest) super.setParameter(parameterName, value);
            }

        }
		
		public ChangeAvatarRequest changeAvatar(String accountKeyString, String imageName) throws java.io.IOException {
			ChangeAvatarRequest localChangeAvatarRequest = new ChangeAvatarRequest(
					accountKeyString, imageName);
			SeasonsApi.this.initialize(localChangeAvatarRequest);
			return localChangeAvatarRequest;
		}

        /**
         * Request for account/changeAvatar. Unlike buyAvatar, which takes the same two parameters,
         * it is parsed as ApiResponseBoolean.
         */
        public class ChangeAvatarRequest extends SeasonsRequest<ApiResponseBoolean> {
            @com.google.api.client.util.Key
            private String accountKeyString;
            @com.google.api.client.util.Key
            private String imageName;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * Both the account key and the image name are required, in that order.
             */
            protected ChangeAvatarRequest(String accountKeyString, String imageName) {
                super(SeasonsApi.this, "POST", "account/changeAvatar", null, ApiResponseBoolean.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.imageName = com.google.api.client.util.Preconditions.checkNotNull(imageName, "Required parameter imageName must be specified.");
            }

            public ChangeAvatarRequest set(String parameterName, Object value) {
                return (ChangeAvatarRequest) super.setParameter(parameterName, value);
            }

        }
		
		public ChangeFrameRequest changeFrame(String accountKeyString, String frameName) throws java.io.IOException {
			ChangeFrameRequest localChangeFrameRequest = new ChangeFrameRequest(
					accountKeyString, frameName);
			SeasonsApi.this.initialize(localChangeFrameRequest);
			return localChangeFrameRequest;
		}

        /**
         * Request for account/changeFrame, parsed as ApiResponseBoolean. It takes a frame name
         * instead of an image name.
         */
        public class ChangeFrameRequest extends SeasonsRequest<ApiResponseBoolean> {
            @com.google.api.client.util.Key
            private String accountKeyString;
            @com.google.api.client.util.Key
            private String frameName;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * Both the account key and the frame name are required.
             */
            protected ChangeFrameRequest(String accountKeyString, String frameName) {
                super(SeasonsApi.this, "POST", "account/changeFrame", null, ApiResponseBoolean.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.frameName = com.google.api.client.util.Preconditions.checkNotNull(frameName, "Required parameter frameName must be specified.");
            }

            public ChangeFrameRequest set(String parameterName, Object value) {
                return (ChangeFrameRequest) super.setParameter(parameterName, value);
            }

        }
		
		public ChangeLanguageRequest changeLanguage(String accountKey, String locale) throws java.io.IOException {
			ChangeLanguageRequest localChangeLanguageRequest = new ChangeLanguageRequest(
					accountKey, locale);
			SeasonsApi.this.initialize(localChangeLanguageRequest);
			return localChangeLanguageRequest;
		}

        /**
         * Request for account/changeLanguage, parsed as ApiResponseBoolean. The key field is named
         * accountKey.
         */
        public class ChangeLanguageRequest extends SeasonsRequest<ApiResponseBoolean> {
            @com.google.api.client.util.Key
            private String accountKey;
            @com.google.api.client.util.Key
            private String locale;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * Both the account key and the locale are required. The locale is passed on as the
             * given String, with no further check here.
             */
            protected ChangeLanguageRequest(String accountKey, String locale) {
                super(SeasonsApi.this, "POST", "account/changeLanguage", null, ApiResponseBoolean.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.locale = com.google.api.client.util.Preconditions.checkNotNull(locale, "Required parameter locale must be specified.");
            }

            public ChangeLanguageRequest set(String parameterName, Object value) {
                return (ChangeLanguageRequest) super.setParameter(parameterName, value);
            }

        }
		
		public CollectDailyQuestRewardRequest collectDailyQuestReward(String accountKeyString, Long questId, String questType) throws java.io.IOException {
			CollectDailyQuestRewardRequest localCollectDailyQuestRewardRequest = new CollectDailyQuestRewardRequest(
					accountKeyString, questId, questType);
			SeasonsApi.this.initialize(localCollectDailyQuestRewardRequest);
			return localCollectDailyQuestRewardRequest;
		}

        /**
         * Request for account/collectDailyQuestReward, parsed as DailyQuestsResponse. A quest is
         * identified by a Long id together with a String type.
         */
        public class CollectDailyQuestRewardRequest extends SeasonsRequest<DailyQuestsResponse> {
            @com.google.api.client.util.Key
            private String accountKeyString;
            @com.google.api.client.util.Key
            private Long questId;
            @com.google.api.client.util.Key
            private String questType;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * All three arguments are required. The questId is a boxed Long, so an absent id is
             * caught here rather than unboxed.
             */
            protected CollectDailyQuestRewardRequest(String accountKeyString, Long questId, String questType) {
                super(SeasonsApi.this, "POST", "account/collectDailyQuestReward", null, DailyQuestsResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.questId = com.google.api.client.util.Preconditions.checkNotNull(questId, "Required parameter questId must be specified.");
                this.questType = com.google.api.client.util.Preconditions.checkNotNull(questType, "Required parameter questType must be specified.");
            }

            public CollectDailyQuestRewardRequest set(String parameterName, Object value) {
                return (CollectDailyQuestRewardRequest) super.setParameter(parameterName, value);
            }

        }
		
		public CollectDailyReward collectDailyReward(String accountKeyString) throws java.io.IOException {
			CollectDailyReward localCollectDailyReward = new CollectDailyReward(accountKeyString);
			SeasonsApi.this.initialize(localCollectDailyReward);
			return localCollectDailyReward;
		}

        /**
         * Request for account/collectDailyReward, parsed as DailyRewardResponse. Its only
         * parameter is accountKey.
         */
        public class CollectDailyReward extends SeasonsRequest<DailyRewardResponse> {
            @com.google.api.client.util.Key
            private String accountKey;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * The single required key is checked at construction.
             */
            protected CollectDailyReward(String accountKey) {
                super(SeasonsApi.this, "POST", "account/collectDailyReward", null, DailyRewardResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
            }

            public CollectDailyReward set(String parameterName, Object value) {
                return (CollectDailyReward) super.setParameter(parameterName, value);
            }

        }
		
		public CollectRetentionReward collectRetentionReward(String accountKeyString) throws java.io.IOException {
			CollectRetentionReward localCollectRetentionReward = new CollectRetentionReward(accountKeyString);
			SeasonsApi.this.initialize(localCollectRetentionReward);
			return localCollectRetentionReward;
		}

        /**
         * Request for account/collectRetentionReward, parsed as ApiResponseBoolean. Its matching
         * info request is GetRetentionRewardInfoRequest.
         */
        public class CollectRetentionReward extends SeasonsRequest<ApiResponseBoolean> {
            @com.google.api.client.util.Key
            private String accountKeyString;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * The single required key is checked at construction.
             */
            protected CollectRetentionReward(String accountKeyString) {
                super(SeasonsApi.this, "POST", "account/collectRetentionReward", null, ApiResponseBoolean.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            public CollectRetentionReward set(String parameterName, Object value) {
                return (CollectRetentionReward) super.setParameter(parameterName, value);
            }

        }
		
		public EndTurnFromPveRequest endTurnFromPve(String accountKey, Integer turn) throws java.io.IOException {
			EndTurnFromPveRequest localEndTurnFromPveRequest = new EndTurnFromPveRequest(
					accountKey, turn);
			SeasonsApi.this.initialize(localEndTurnFromPveRequest);
			return localEndTurnFromPveRequest;
		}

        /**
         * Request for account/endTurnFromPVE. It shares EndTurnCompletedResponse and the same two
         * parameters with EndTurnFromVillageRequest, and differs from it only in path.
         */
        public class EndTurnFromPveRequest extends SeasonsRequest<EndTurnCompletedResponse> {
            @com.google.api.client.util.Key
            private String accountKey;
            @com.google.api.client.util.Key
            private Integer turn;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * Both the key and the turn are required. The turn is a boxed Integer, so an absent
             * turn is caught here.
             */
            protected EndTurnFromPveRequest(String accountKey, Integer turn) {
                super(SeasonsApi.this, "POST", "account/endTurnFromPVE", null, EndTurnCompletedResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.turn = com.google.api.client.util.Preconditions.checkNotNull(turn, "Required parameter turn must be specified.");
            }

            public EndTurnFromPveRequest set(String parameterName, Object value) {
                return (EndTurnFromPveRequest) super.setParameter(parameterName, value);
            }

        }

		public EndTurnFromVillageRequest endTurnFromVillage(String accountKey, Integer turn) throws java.io.IOException {
			EndTurnFromVillageRequest localEndTurnFromVillageRequest = new EndTurnFromVillageRequest(
					accountKey, turn);
			SeasonsApi.this.initialize(localEndTurnFromVillageRequest);
			return localEndTurnFromVillageRequest;
		}

        /**
         * Request for account/endTurnFromVillage. It is the village counterpart of
         * EndTurnFromPveRequest.
         */
        public class EndTurnFromVillageRequest extends SeasonsRequest<EndTurnCompletedResponse> {
            @com.google.api.client.util.Key
            private String accountKey;
            @com.google.api.client.util.Key
            private Integer turn;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * Both the key and the turn are required, checked in that order.
             */
            protected EndTurnFromVillageRequest(String accountKey, Integer turn) {
                super(SeasonsApi.this, "POST", "account/endTurnFromVillage", null, EndTurnCompletedResponse.class);
                this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
                this.turn = com.google.api.client.util.Preconditions.checkNotNull(turn, "Required parameter turn must be specified.");
            }

            public EndTurnFromVillageRequest set(String parameterName, Object value) {
                return (EndTurnFromVillageRequest) super.setParameter(parameterName, value);
            }

        }
		
		/**
		 * Builds and submits the request with the same construct, initialize, return order as the
		 * other factories.
		 */
		public GetAllAvatars getAllAvatars(String accountKeyString) throws java.io.IOException {
			GetAllAvatars localGetAllAvatars = new GetAllAvatars(accountKeyString);
			SeasonsApi.this.initialize(localGetAllAvatars);
			return localGetAllAvatars;
		}

        /**
         * Request for account/getAllAvatars. Although it only reads data, it is sent as POST like
         * every other request here, and it shares AvatarsResponse with buyAvatar.
         */
        public class GetAllAvatars extends SeasonsRequest<AvatarsResponse> {
            @com.google.api.client.util.Key
            private String accountKeyString;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * The single required key is checked at construction.
             */
            protected GetAllAvatars(String accountKeyString) {
                super(SeasonsApi.this, "POST", "account/getAllAvatars", null, AvatarsResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            public GetAllAvatars set(String parameterName, Object value) {
                return (GetAllAvatars) super.setParameter(parameterName, value);
            }

        }

		public GetInventoryRequest getInventory(String accountKeyString) throws java.io.IOException {
			GetInventoryRequest localGetInventoryRequest = new GetInventoryRequest(
					accountKeyString);
			SeasonsApi.this.initialize(localGetInventoryRequest);
			return localGetInventoryRequest;
		}

        /**
         * Request for account/getInventory, parsed as ItemsResponse.
         */
        public class GetInventoryRequest extends SeasonsRequest<ItemsResponse> {
            @com.google.api.client.util.Key
            private String accountKeyString;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * The single required key is checked at construction.
             */
            protected GetInventoryRequest(String accountKeyString) {
                super(SeasonsApi.this, "POST", "account/getInventory", null, ItemsResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            public GetInventoryRequest set(String parameterName, Object value) {
                return (GetInventoryRequest) super.setParameter(parameterName, value);
            }

        }
		
		public GetRetentionRewardInfoRequest getRetentionRewardInfo(String accountKeyString) throws java.io.IOException {
			GetRetentionRewardInfoRequest localGetRetentionRewardInfoRequest = new GetRetentionRewardInfoRequest(
					accountKeyString);
			SeasonsApi.this.initialize(localGetRetentionRewardInfoRequest);
			return localGetRetentionRewardInfoRequest;
		}

        /**
         * Request for account/getRetentionRewardInfo, parsed as BonusRewardResponse.
         */
        public class GetRetentionRewardInfoRequest extends SeasonsRequest<BonusRewardResponse> {
            @com.google.api.client.util.Key
            private String accountKeyString;

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * The single required key is checked at construction.
             */
            protected GetRetentionRewardInfoRequest(String accountKeyString) {
                super(SeasonsApi.this, "POST", "account/getRetentionRewardInfo", null, BonusRewardResponse.class);
                this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            public GetRetentionRewardInfoRequest set(String parameterName, Object value) {
                return (GetRetentionRewardInfoRequest) super.setParameter(parameterName, value);
            }

        }
		
		public ValidateUsername validateUsername(String locale, String username) throws java.io.IOException {
			ValidateUsername localValidateUsername = new ValidateUsername(
					locale, username);
			SeasonsApi.this.initialize(localValidateUsername);
			return localValidateUsername;
		}
		
		/**
		 * POST to account/validateUsername. The answer is read as a SystemMessage. Both locale and
		 * username go through the required-parameter step, in that order. If a check fails, the
		 * message names the first parameter checked.
		 */
		public class ValidateUsername extends SeasonsRequest<SystemMessage> {
			@com.google.api.client.util.Key private String locale;
			@com.google.api.client.util.Key private String username;
			
			protected ValidateUsername(String locale, String username) {
				super(SeasonsApi.this, "POST", "account/validateUsername", null, SystemMessage.class);
				this.locale = com.google.api.client.util.Preconditions.checkNotNull(locale, "Required parameter locale must be specified.");
				this.username = com.google.api.client.util.Preconditions.checkNotNull(username, "Required parameter username must be specified.");
			}
			
			/**
			 * Narrows the base setParameter result so that chaining keeps the ValidateUsername
			 * type.
			 */
			public ValidateUsername set(String parameterName, Object value) {
				return (ValidateUsername)super.setParameter(parameterName, value);
			}
		}
    }

  /**
   * The "weapons" collection of requests.
   */
  public class WeaponsmithRequests {

    /**
     * The request is handed to the client hook before the caller sees it. The constructor is
     * protected and the class is inner, so this factory is the normal way to create one.
     */
    public LoadArmorsmith newLoadArmorsmith(String accountKey, String buildingKey) throws java.io.IOException {
      LoadArmorsmith result = new LoadArmorsmith(accountKey, buildingKey);
      SeasonsApi.this.initialize(result);
      return result;
    }

    public class LoadArmorsmith extends org.pelrirel.api.seasons.SeasonsRequest<SmithResponse> {

      private static final String REST_PATH = "weapons/loadArmorsmith";

      protected LoadArmorsmith(String accountKey, String buildingKey) {
        // Sent as POST with a null content argument, so the values go only in the fields declared
        // below. SmithResponse is shared with the weaponsmith and production calls.
        super(SeasonsApi.this, "POST", REST_PATH, null, SmithResponse.class);
        // Each argument is passed through checkNotNull with a "required parameter" message. After the
        // library call, the stored value is what gets kept.
        this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
        this.buildingKey = com.google.api.client.util.Preconditions.checkNotNull(buildingKey, "Required parameter buildingKey must be specified.");
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      public LoadArmorsmith withParameter(String parameterName, Object value) {
        // The cast relies on super.set returning this request. Subclasses must keep that contract.
        return (LoadArmorsmith) super.set(parameterName, value);
      }

      @com.google.api.client.util.Key
      private String accountKey;

      @com.google.api.client.util.Key
      private String buildingKey;

    }

    /**
     * The second argument is armoryKeyString, not buildingKey. It is sent under that exact field
     * name.
     */
    public LoadArmory newLoadArmory(String accountKey, String armoryKeyString) throws java.io.IOException {
      LoadArmory result = new LoadArmory(accountKey, armoryKeyString);
      SeasonsApi.this.initialize(result);
      return result;
    }

    public class LoadArmory extends org.pelrirel.api.seasons.SeasonsRequest<ArmoryResponse> {

      private static final String REST_PATH = "weapons/loadArmory";

      protected LoadArmory(String accountKey, String armoryKeyString) {
        super(SeasonsApi.this, "POST", REST_PATH, null, ArmoryResponse.class);
        this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
        this.armoryKeyString = com.google.api.client.util.Preconditions.checkNotNull(armoryKeyString, "Required parameter armoryKeyString must be specified.");
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      public LoadArmory withParameter(String parameterName, Object value) {
        return (LoadArmory) super.set(parameterName, value);
      }

      @com.google.api.client.util.Key
      private String accountKey;

      @com.google.api.client.util.Key
      private String armoryKeyString;

    }

    public LoadWeaponsmith newLoadWeaponsmith(String accountKey, String buildingKey) throws java.io.IOException {
      LoadWeaponsmith result = new LoadWeaponsmith(accountKey, buildingKey);
      SeasonsApi.this.initialize(result);
      return result;
    }

    public class LoadWeaponsmith extends org.pelrirel.api.seasons.SeasonsRequest<SmithResponse> {

      private static final String REST_PATH = "weapons/loadWeaponsmith";

      protected LoadWeaponsmith(String accountKey, String buildingKey) {
        super(SeasonsApi.this, "POST", REST_PATH, null, SmithResponse.class);
        this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
        this.buildingKey = com.google.api.client.util.Preconditions.checkNotNull(buildingKey, "Required parameter buildingKey must be specified.");
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      public LoadWeaponsmith withParameter(String parameterName, Object value) {
        return (LoadWeaponsmith) super.set(parameterName, value);
      }

      @com.google.api.client.util.Key
      private String accountKey;

      @com.google.api.client.util.Key
      private String buildingKey;

    }

    /**
     * Arguments are positional and all four counts are Integer. They must be non-null boxed
     * values, since each goes through the same required-parameter call.
     */
    public SetArmorsmithProduction newSetArmorsmithProduction(String accountKey, String armorsmithKey, Integer heavyArmorsProduction, Integer lightArmorsProduction, Integer shieldsProduction, Integer siegePartsProduction) throws java.io.IOException {
      SetArmorsmithProduction result = new SetArmorsmithProduction(accountKey, armorsmithKey, heavyArmorsProduction, lightArmorsProduction, shieldsProduction, siegePartsProduction);
      SeasonsApi.this.initialize(result);
      return result;
    }

    public class SetArmorsmithProduction extends org.pelrirel.api.seasons.SeasonsRequest<SmithResponse> {

      /**
       * The server route carries "Monthly" while the class name does not. The string, not the
       * class name, decides the endpoint.
       */
      private static final String REST_PATH = "weapons/setArmorsmithMonthlyProduction";

      protected SetArmorsmithProduction(String accountKey, String armorsmithKey, Integer heavyArmorsProduction, Integer lightArmorsProduction, Integer shieldsProduction, Integer siegePartsProduction) {
        super(SeasonsApi.this, "POST", REST_PATH, null, SmithResponse.class);
        this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
        this.armorsmithKey = com.google.api.client.util.Preconditions.checkNotNull(armorsmithKey, "Required parameter armorsmithKey must be specified.");
        this.heavyArmorsProduction = com.google.api.client.util.Preconditions.checkNotNull(heavyArmorsProduction, "Required parameter heavyArmorsProduction must be specified.");
        this.lightArmorsProduction = com.google.api.client.util.Preconditions.checkNotNull(lightArmorsProduction, "Required parameter lightArmorsProduction must be specified.");
        this.shieldsProduction = com.google.api.client.util.Preconditions.checkNotNull(shieldsProduction, "Required parameter shieldsProduction must be specified.");
        this.siegePartsProduction = com.google.api.client.util.Preconditions.checkNotNull(siegePartsProduction, "Required parameter siegePartsProduction must be specified.");
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      public SetArmorsmithProduction withParameter(String parameterName, Object value) {
        return (SetArmorsmithProduction) super.set(parameterName, value);
      }

      @com.google.api.client.util.Key
      private String accountKey;

      @com.google.api.client.util.Key
      private String armorsmithKey;

      @com.google.api.client.util.Key
      private Integer heavyArmorsProduction;

      @com.google.api.client.util.Key
      private Integer lightArmorsProduction;

      @com.google.api.client.util.Key
      private Integer shieldsProduction;

      @com.google.api.client.util.Key
      private Integer siegePartsProduction;

    }

    /**
     * The order differs from the armorsmith call: the smith key comes last here, after the three
     * counts. Swapping the two String arguments would still compile.
     */
    public SetWeaponsmithProduction newSetWeaponsmithProduction(String accountKey, Integer bowsProduction, Integer pikesProduction, Integer swordsProduction, String weaponsmithKey) throws java.io.IOException {
      SetWeaponsmithProduction result = new SetWeaponsmithProduction(accountKey, bowsProduction, pikesProduction, swordsProduction, weaponsmithKey);
      SeasonsApi.this.initialize(result);
      return result;
    }

    public class SetWeaponsmithProduction extends org.pelrirel.api.seasons.SeasonsRequest<SmithResponse> {

      private static final String REST_PATH = "weapons/setWeaponsmithMonthlyProduction";

      /**
       * Five required values: two Strings and three Integers, each stored from its checkNotNull call.
       */
      protected SetWeaponsmithProduction(String accountKey, Integer bowsProduction, Integer pikesProduction, Integer swordsProduction, String weaponsmithKey) {
        super(SeasonsApi.this, "POST", REST_PATH, null, SmithResponse.class);
        this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
        this.bowsProduction = com.google.api.client.util.Preconditions.checkNotNull(bowsProduction, "Required parameter bowsProduction must be specified.");
        this.pikesProduction = com.google.api.client.util.Preconditions.checkNotNull(pikesProduction, "Required parameter pikesProduction must be specified.");
        this.swordsProduction = com.google.api.client.util.Preconditions.checkNotNull(swordsProduction, "Required parameter swordsProduction must be specified.");
        this.weaponsmithKey = com.google.api.client.util.Preconditions.checkNotNull(weaponsmithKey, "Required parameter weaponsmithKey must be specified.");
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      public SetWeaponsmithProduction withParameter(String parameterName, Object value) {
        return (SetWeaponsmithProduction) super.set(parameterName, value);
      }

      @com.google.api.client.util.Key
      private String accountKey;

      @com.google.api.client.util.Key
      private Integer bowsProduction;

      @com.google.api.client.util.Key
      private Integer pikesProduction;

      @com.google.api.client.util.Key
      private Integer swordsProduction;

      @com.google.api.client.util.Key
      private String weaponsmithKey;

    }
  }

	
	/**
	 * Factories and request types for the admin/ endpoints. These requests are also POSTs with no
	 * body.
	 */
	public class AdminRequests {
		/**
		 * The factory returns the request only after it has been handed to initialize.
		 */
		public GetAccountKeyString getAccountKeyString(String googleAccountName) throws java.io.IOException {
			GetAccountKeyString localGetAccountKeyString = new GetAccountKeyString(
					googleAccountName);
			SeasonsApi.this.initialize(localGetAccountKeyString);
			return localGetAccountKeyString;
		}
		
		/**
		 * POST to admin/getAccountKeyString. The answer is read as a GameStateResponse, not as a
		 * type of its own.
		 */
		public class GetAccountKeyString extends SeasonsRequest<GameStateResponse> {
			@com.google.api.client.util.Key private String googleAccountName;
			
			/**
			 * This request takes a Google account name rather than an account key.
			 */
			protected GetAccountKeyString(String googleAccountNameString) {
				super(SeasonsApi.this, "POST", "admin/getAccountKeyString", null, GameStateResponse.class);
				this.googleAccountName = com.google.api.client.util.Preconditions.checkNotNull(googleAccountNameString, "Required parameter googleAccountName must be specified.");
			}
			
			/**
			 * Narrows the base setParameter result so that chaining keeps the GetAccountKeyString
			 * type.
			 */
			public GetAccountKeyString set(String parameterName, Object value) {
				return (GetAccountKeyString)super.setParameter(parameterName,
						value);
			}
		}

		/**
		 * Builds a DeleteAccount request for the given key and submits it before returning it.
		 */
		public DeleteAccount deleteAccount(String accountKey) throws java.io.IOException {
			DeleteAccount localDeleteAccount = new DeleteAccount(accountKey);
			SeasonsApi.this.initialize(localDeleteAccount);
			return localDeleteAccount;
		}

		/**
		 * POST to admin/deleteAccount. The answer is read as an ApiResponseBoolean.
		 */
		public class DeleteAccount extends SeasonsRequest<ApiResponseBoolean> {
			@com.google.api.client.util.Key private String accountKey;

			protected DeleteAccount(String accountKeyString) {
				super(SeasonsApi.this, "POST", "admin/deleteAccount", null, ApiResponseBoolean.class);
				this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKey must be specified.");
			}

			/**
			 * Narrows the base setParameter result so that chaining keeps the DeleteAccount type.
			 */
			public DeleteAccount set(String parameterName, Object value) {
				return (DeleteAccount)super.setParameter(parameterName, value);
			}
		}
	}
}
