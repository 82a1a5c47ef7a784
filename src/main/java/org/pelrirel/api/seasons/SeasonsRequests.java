/*
 * Builds typed request objects for a remote service whose default root URL and service path are
 * the two constants below. A caller creates a Builder, calls its a() to get a SeasonsRequests,
 * picks a collection through one of the get accessors, and calls a new... factory method on that
 * collection. Each factory constructs a SeasonsRequest subclass, passes it through this client's
 * a, and returns it to the caller. Each request class fixes the HTTP method, a REST path and a
 * response model class, and keeps its required arguments in annotated fields that its constructor
 * fills. Each request class overrides four inherited parameter setters so that all of them end in
 * one withParameter that returns the concrete request type.
 */
package org.pelrirel.api.seasons;
import org.pelrirel.api.seasons.model.AllianceMemberResponse;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.ArmoryResponse;
import org.pelrirel.api.seasons.model.BuildingList;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingResponse;
import org.pelrirel.api.seasons.model.SmithResponse;

/**
 * Client for the Seasons API (v1.0.1).
 * <p>
 * Requests are created through the nested collection classes returned by the accessors below.
 * </p>
 */
public class SeasonsRequests extends com.google.a.a.b.d.a.a {

    static {
        // A static block runs once, when the class is initialized. The condition handed to w.b is
        // true only when a_2.a is exactly 1 and a_2.b is 15 or more, and a_2.d fills the %s in the
        // message. For example, a=1 with b=22 satisfies it and a=1 with b=14 does not. a=2 with
        // b=0 also fails, because the first test demands equality with 1 rather than 1 or more.
        com.google.a.a.f.w.b(
                com.google.a.a.b.a_2.a == 1 && com.google.a.a.b.a_2.b >= 15,
                "You are currently running with version %s of google-api-client. "
                + "You need at least version 1.15 of google-api-client to run version "
                + "1.22.0 of the Example Seasons API library.",
                com.google.a.a.b.a_2.d);
    }

    /** Root URL of the service. */
    public static final String DEFAULT_ROOT_URL = "https://backend.example/_ah/api/";

    /** Service path of the service. */
    public static final String DEFAULT_SERVICE_PATH = "seasons/v1.0.1/";

    /**
     * Package-private, so code outside org.pelrirel.api.seasons gets an instance only through
     * Builder.a(), which passes itself in. The builder reaches the superclass unchanged.
     */
    SeasonsRequests(Builder builder) {
        super(builder);
    }

    /**
     * Only forwards to the superclass. Every new... factory in this class calls it on the request
     * it has just built, before returning that request. Any per-request setup added here would
     * therefore reach each request once, before the caller can add optional parameters through
     * withParameter.
     */
    @Override
    protected void a(com.google.a.a.b.d.b<?> httpClientRequest) {
        super.a(httpClientRequest);
    }

    /**
     * Each accessor returns a fresh inner-class instance on every call. The two collection classes
     * in this file declare no fields and reach the client through SeasonsRequests.this, so a
     * collection held by the caller and a newly fetched one behave the same.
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

    /**
     * Returns the collection whose requests all use paths beginning with village/.
     */
    public VillageApi getVillage() {
      return new VillageApi();
    }

    /**
     * The accessor is named getWeapons but returns WeaponsmithRequests. Every request in that
     * collection uses a path beginning with weapons/.
     */
    public WeaponsmithRequests getWeapons() {
      return new WeaponsmithRequests();
    }

  
  /**
   * Builder for {@link SeasonsRequests}.
   */
  public static final class Builder extends com.google.a.a.b.d.a.a.a_2 {

    // Library-typed overrides forwarding to the builder-typed setters below.
    @Override
    public com.google.a.a.b.d.a_2.a a(com.google.a.a.b.d.d httpRequestInitializer) {
        // Both initializer overloads, a here and b further down, end in withRequestInitializer,
        // which calls super.b. Calling super rather than this.b is what stops the forwarding from
        // looping back into these overrides.
        return withRequestInitializer(httpRequestInitializer);
    }

    @Override
    public com.google.a.a.b.d.a_2.a a(String alias) {
        // The alias reaches super.d through withAlias whether the caller uses a(String) or
        // d(String). This override declares a library return type, so chaining from it needs a
        // cast, whereas withAlias returns Builder directly.
        return withAlias(alias);
    }

    @Override
    public com.google.a.a.b.d.a_2.a b(String rootPath) {
        // b(String) and e(String) both send the root path to super.e. b is also overloaded for the
        // initializer, so the static argument type picks the method. b("x") runs withRootPath,
        // while b with an initializer runs withRequestInitializer.
        return withRootPath(rootPath);
    }

    @Override
    public com.google.a.a.b.d.a.a.a_2 b(com.google.a.a.b.d.d httpRequestInitializer) {
        return withRequestInitializer(httpRequestInitializer);
    }

    @Override
    public com.google.a.a.b.d.a_2.a c(String servicePath) {
        // c(String) and f(String) both reach super.f through withServicePath.
        return withServicePath(servicePath);
    }

    @Override
    public com.google.a.a.b.d.a.a.a_2 d(String alias) {
        return withAlias(alias);
    }

    @Override
    public com.google.a.a.b.d.a.a.a_2 e(String rootPath) {
        return withRootPath(rootPath);
    }

    @Override
    public com.google.a.a.b.d.a.a.a_2 f(String servicePath) {
        return withServicePath(servicePath);
    }

    /**
     * The third parameter is typed q, while withRequestInitializer takes a d. The value given here
     * goes to the superclass constructor fifth, after the two default constants, and is followed
     * by false.
     */
    public Builder(com.google.a.a.c.v transport, com.google.a.a.d.c jsonFactory,
                   com.google.a.a.c.q httpRequestInitializer) {
      // The argument order is transport, JSON factory, root URL, service path, initializer, flag.
      // Reordering them here changes what the superclass receives in each slot.
      super(
          transport,
          jsonFactory,
          DEFAULT_ROOT_URL,
          DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
    }

    /** Builds a new instance of {@link SeasonsRequests}. */
    public SeasonsRequests a() {
      // Each call constructs a new SeasonsRequests from this builder. Repeated calls give separate
      // client objects that were all built from the same builder.
      return new SeasonsRequests(this);
    }

    public Builder withAlias(String alias) {
        // The cast assumes super.d returns a Builder. If it returned any other type, the cast
        // would throw ClassCastException at this line.
        return (Builder) super.d(alias);
    }

    public Builder withRootPath(String rootPath) {
        // Same pattern as withAlias, for the root path through super.e.
        return (Builder) super.e(rootPath);
    }

    public Builder withServicePath(String servicePath) {
        // Same pattern as withAlias, for the service path through super.f.
        return (Builder) super.f(servicePath);
    }

    public Builder withRequestInitializer(com.google.a.a.b.d.d httpRequestInitializer) {
        // Same pattern as withAlias, for the initializer through super.b; both the a(d) and b(d)
        // overrides land here.
        return (Builder) super.b(httpRequestInitializer);
    }

  }
  /**
   * The "weapons" collection of requests.
   */
  public class WeaponsmithRequests {

    /**
     * The constructor runs each argument through w.a with its "Required parameter" message before
     * this client's a sees the request. The order of steps is construct, pass to a, return, and
     * every factory in both collections follows it.
     */
    public LoadArmorsmith newLoadArmorsmith(String accountKey, String buildingKey) {
      LoadArmorsmith result = new LoadArmorsmith(accountKey, buildingKey);
      SeasonsRequests.this.a(result);
      return result;
    }

    /**
     * The response model is SmithResponse, which this class shares with LoadWeaponsmith and both
     * production setters, so callers of any of those four read the same model type.
     */
    public class LoadArmorsmith extends org.pelrirel.api.seasons.SeasonsRequest<SmithResponse> {

      /**
       * Each request class keeps its own private REST_PATH, so changing one endpoint's path means
       * editing only that class's constant.
       */
      private static final String REST_PATH = "weapons/loadArmorsmith";

      protected LoadArmorsmith(String accountKey, String buildingKey) {
        // Each request in this file passes the client, "POST", its REST_PATH, null and its
        // response class, in that order. With the fourth argument null in every case, the only
        // per-call values these classes hold are the fields assigned below.
        super(SeasonsRequests.this, "POST", REST_PATH, null, SmithResponse.class);
        // The fields are assigned after super(...) returns, because Java allows no statement
        // before the superclass constructor call. Whatever w.a returns becomes the field value.
        this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
        this.buildingKey = com.google.a.a.f.w.a(buildingKey, "Required parameter buildingKey must be specified.");
      }

      // Library-typed overrides forwarding to withParameter.
      @Override
      public com.google.a.a.b.d.b a(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.f.m c(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        // set is also routed through withParameter, and withParameter calls super.set. If
        // withParameter called plain set, it would re-enter this override and recurse until the
        // stack overflowed.
        return withParameter(parameterName, value);
      }

      /**
       * The cast back to LoadArmorsmith keeps the concrete static type, so calls chain. For
       * example, newLoadArmorsmith(k, b).withParameter("p", 1).withParameter("q", 2) is still a
       * LoadArmorsmith after each step.
       */
      public LoadArmorsmith withParameter(String parameterName, Object value) {
        return (LoadArmorsmith) super.set(parameterName, value);
      }

      @com.google.a.a.f.o
      private String accountKey;

      @com.google.a.a.f.o
      private String buildingKey;

    }

    /**
     * The second argument is the armory key. The request yields an ArmoryResponse rather than the
     * SmithResponse that the other four weapons requests use.
     */
    public LoadArmory newLoadArmory(String accountKey, String armoryKeyString) {
      LoadArmory result = new LoadArmory(accountKey, armoryKeyString);
      SeasonsRequests.this.a(result);
      return result;
    }

    public class LoadArmory extends org.pelrirel.api.seasons.SeasonsRequest<ArmoryResponse> {

      private static final String REST_PATH = "weapons/loadArmory";

      protected LoadArmory(String accountKey, String armoryKeyString) {
        super(SeasonsRequests.this, "POST", REST_PATH, null, ArmoryResponse.class);
        this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
        // The key field is named armoryKeyString, not buildingKey as in the two smith loaders, and
        // the check message uses the same name.
        this.armoryKeyString = com.google.a.a.f.w.a(armoryKeyString, "Required parameter armoryKeyString must be specified.");
      }

      @Override
      public com.google.a.a.b.d.b a(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.f.m c(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      public LoadArmory withParameter(String parameterName, Object value) {
        return (LoadArmory) super.set(parameterName, value);
      }

      @com.google.a.a.f.o
      private String accountKey;

      @com.google.a.a.f.o
      private String armoryKeyString;

    }

    /**
     * Same argument shape as newLoadArmorsmith, and only REST_PATH differs. Calling one factory in
     * place of the other still compiles but targets the other path.
     */
    public LoadWeaponsmith newLoadWeaponsmith(String accountKey, String buildingKey) {
      LoadWeaponsmith result = new LoadWeaponsmith(accountKey, buildingKey);
      SeasonsRequests.this.a(result);
      return result;
    }

    public class LoadWeaponsmith extends org.pelrirel.api.seasons.SeasonsRequest<SmithResponse> {

      private static final String REST_PATH = "weapons/loadWeaponsmith";

      protected LoadWeaponsmith(String accountKey, String buildingKey) {
        super(SeasonsRequests.this, "POST", REST_PATH, null, SmithResponse.class);
        this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
        this.buildingKey = com.google.a.a.f.w.a(buildingKey, "Required parameter buildingKey must be specified.");
      }

      @Override
      public com.google.a.a.b.d.b a(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.f.m c(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      public LoadWeaponsmith withParameter(String parameterName, Object value) {
        return (LoadWeaponsmith) super.set(parameterName, value);
      }

      @com.google.a.a.f.o
      private String accountKey;

      @com.google.a.a.f.o
      private String buildingKey;

    }

    /**
     * Arguments go into fields by position. newSetArmorsmithProduction("acct", "smith", 3, 2, 1,
     * 0) sets heavyArmorsProduction to 3, lightArmorsProduction to 2, shieldsProduction to 1 and
     * siegePartsProduction to 0. Plain int arguments are autoboxed to Integer, while a null
     * Integer goes to the constructor's check unchanged.
     */
    public SetArmorsmithProduction newSetArmorsmithProduction(String accountKey, String armorsmithKey, Integer heavyArmorsProduction, Integer lightArmorsProduction, Integer shieldsProduction, Integer siegePartsProduction) {
      SetArmorsmithProduction result = new SetArmorsmithProduction(accountKey, armorsmithKey, heavyArmorsProduction, lightArmorsProduction, shieldsProduction, siegePartsProduction);
      SeasonsRequests.this.a(result);
      return result;
    }

    public class SetArmorsmithProduction extends org.pelrirel.api.seasons.SeasonsRequest<SmithResponse> {

      /**
       * The path says MonthlyProduction while the class and factory say Production. Only this
       * string is handed to the superclass as the path.
       */
      private static final String REST_PATH = "weapons/setArmorsmithMonthlyProduction";

      protected SetArmorsmithProduction(String accountKey, String armorsmithKey, Integer heavyArmorsProduction, Integer lightArmorsProduction, Integer shieldsProduction, Integer siegePartsProduction) {
        super(SeasonsRequests.this, "POST", REST_PATH, null, SmithResponse.class);
        this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
        this.armorsmithKey = com.google.a.a.f.w.a(armorsmithKey, "Required parameter armorsmithKey must be specified.");
        // This class applies no range check to the four counts. Zero, negative or very large
        // Integers each get only the w.a call with its message.
        this.heavyArmorsProduction = com.google.a.a.f.w.a(heavyArmorsProduction, "Required parameter heavyArmorsProduction must be specified.");
        this.lightArmorsProduction = com.google.a.a.f.w.a(lightArmorsProduction, "Required parameter lightArmorsProduction must be specified.");
        this.shieldsProduction = com.google.a.a.f.w.a(shieldsProduction, "Required parameter shieldsProduction must be specified.");
        this.siegePartsProduction = com.google.a.a.f.w.a(siegePartsProduction, "Required parameter siegePartsProduction must be specified.");
      }

      @Override
      public com.google.a.a.b.d.b a(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.f.m c(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      public SetArmorsmithProduction withParameter(String parameterName, Object value) {
        return (SetArmorsmithProduction) super.set(parameterName, value);
      }

      @com.google.a.a.f.o
      private String accountKey;

      @com.google.a.a.f.o
      private String armorsmithKey;

      @com.google.a.a.f.o
      private Integer heavyArmorsProduction;

      @com.google.a.a.f.o
      private Integer lightArmorsProduction;

      @com.google.a.a.f.o
      private Integer shieldsProduction;

      @com.google.a.a.f.o
      private Integer siegePartsProduction;

    }

    /**
     * Unlike the armorsmith setter, the smith key comes last here.
     * newSetWeaponsmithProduction("acct", 10, 5, 0, "ws") sets bowsProduction to 10,
     * pikesProduction to 5, swordsProduction to 0 and weaponsmithKey to "ws". Both ends are
     * Strings, so exchanging the account key and the smith key still compiles.
     */
    public SetWeaponsmithProduction newSetWeaponsmithProduction(String accountKey, Integer bowsProduction, Integer pikesProduction, Integer swordsProduction, String weaponsmithKey) {
      SetWeaponsmithProduction result = new SetWeaponsmithProduction(accountKey, bowsProduction, pikesProduction, swordsProduction, weaponsmithKey);
      SeasonsRequests.this.a(result);
      return result;
    }

    public class SetWeaponsmithProduction extends org.pelrirel.api.seasons.SeasonsRequest<SmithResponse> {

      /**
       * The path ends in MonthlyProduction, like the armorsmith setter's.
       */
      private static final String REST_PATH = "weapons/setWeaponsmithMonthlyProduction";

      protected SetWeaponsmithProduction(String accountKey, Integer bowsProduction, Integer pikesProduction, Integer swordsProduction, String weaponsmithKey) {
        super(SeasonsRequests.this, "POST", REST_PATH, null, SmithResponse.class);
        this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
        this.bowsProduction = com.google.a.a.f.w.a(bowsProduction, "Required parameter bowsProduction must be specified.");
        this.pikesProduction = com.google.a.a.f.w.a(pikesProduction, "Required parameter pikesProduction must be specified.");
        this.swordsProduction = com.google.a.a.f.w.a(swordsProduction, "Required parameter swordsProduction must be specified.");
        // The smith key is checked last, matching its position in the parameter list.
        this.weaponsmithKey = com.google.a.a.f.w.a(weaponsmithKey, "Required parameter weaponsmithKey must be specified.");
      }

      @Override
      public com.google.a.a.b.d.b a(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.f.m c(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      public SetWeaponsmithProduction withParameter(String parameterName, Object value) {
        return (SetWeaponsmithProduction) super.set(parameterName, value);
      }

      @com.google.a.a.f.o
      private String accountKey;

      @com.google.a.a.f.o
      private Integer bowsProduction;

      @com.google.a.a.f.o
      private Integer pikesProduction;

      @com.google.a.a.f.o
      private Integer swordsProduction;

      @com.google.a.a.f.o
      private String weaponsmithKey;

    }

  }
  /**
   * The "village" collection of requests.
   */
  public class VillageApi {

    /**
     * The factory is named newUnlockAchievement but builds UnlockCamelotAchievement, whose path is
     * village/unlockCamelotAchievement. It takes only the account key.
     */
    public UnlockCamelotAchievement newUnlockAchievement(String accountKey) {
      UnlockCamelotAchievement result = new UnlockCamelotAchievement(accountKey);
      SeasonsRequests.this.a(result);
      return result;
    }

    public class UnlockCamelotAchievement extends org.pelrirel.api.seasons.SeasonsRequest<Void> {

      private static final String REST_PATH = "village/unlockCamelotAchievement";

      protected UnlockCamelotAchievement(String accountKey) {
        // Void as the response class matches the Void type argument. This is the only request in
        // this file whose result type is not a model class.
        super(SeasonsRequests.this, "POST", REST_PATH, null, Void.class);
        this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
      }

      // Library-typed overrides forwarding to withParameter.
      @Override
      public com.google.a.a.b.d.b a(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.f.m c(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      public UnlockCamelotAchievement withParameter(String parameterName, Object value) {
        // Same cast-and-return as the weapons requests, so calls chain with
        // UnlockCamelotAchievement as the static type.
        return (UnlockCamelotAchievement) super.set(parameterName, value);
      }

      @com.google.a.a.f.o
      private String accountKey;

    }

    /**
     * The next five factories follow the same construct, pass to a, return order as the rest.
     * Their request types take the arguments exactly in the order these signatures list them.
     */
    public AllocateWorkersRequest newAllocateWorkers(String accountKey, String buildingKey) {
      AllocateWorkersRequest result = new AllocateWorkersRequest(accountKey, buildingKey);
      SeasonsRequests.this.a(result);
      return result;
    }

    /**
     * constructionType is a String, so no accepted set of values is enforced at compile time.
     */
    public BuildRequest newBuild(String accountKey, String buildingKey, String constructionType) {
      BuildRequest result = new BuildRequest(accountKey, buildingKey, constructionType);
      SeasonsRequests.this.a(result);
      return result;
    }

    /**
     * workerCount comes fourth, after the same three Strings that newBuild and newChangeBuilding
     * take.
     */
    public ChangeProfileInfoRequest newChangeProfileInfo(String accountKey, String buildingKey, String constructionType, Integer workerCount) {
      ChangeProfileInfoRequest result = new ChangeProfileInfoRequest(accountKey, buildingKey, constructionType, workerCount);
      SeasonsRequests.this.a(result);
      return result;
    }

    /**
     * expectedLevel is declared as a String in this signature, not as a number.
     */
    public CancelBuildingRequest newCancelBuilding(String accountKey, String buildingKey, String expectedLevel) {
      CancelBuildingRequest result = new CancelBuildingRequest(accountKey, buildingKey, expectedLevel);
      SeasonsRequests.this.a(result);
      return result;
    }

    public ChangeBuildingRequest newChangeBuilding(String accountKey, String buildingKey, String constructionType) {
      ChangeBuildingRequest result = new ChangeBuildingRequest(accountKey, buildingKey, constructionType);
      SeasonsRequests.this.a(result);
      return result;
    }

    /**
     * The result is an ApiResponseBoolean, unlike the building loaders that return
     * BuildingResponse or BuildingList.
     */
    public InstantFinish newInstantFinish(String accountKey, String buildingKey) {
      InstantFinish result = new InstantFinish(accountKey, buildingKey);
      SeasonsRequests.this.a(result);
      return result;
    }

    public class InstantFinish extends org.pelrirel.api.seasons.SeasonsRequest<ApiResponseBoolean> {

      private static final String REST_PATH = "village/instantFinish";

      protected InstantFinish(String accountKey, String buildingKey) {
        super(SeasonsRequests.this, "POST", REST_PATH, null, ApiResponseBoolean.class);
        this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
        this.buildingKey = com.google.a.a.f.w.a(buildingKey, "Required parameter buildingKey must be specified.");
      }

      @Override
      public com.google.a.a.b.d.b a(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.f.m c(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      public InstantFinish withParameter(String parameterName, Object value) {
        return (InstantFinish) super.set(parameterName, value);
      }

      @com.google.a.a.f.o
      private String accountKey;

      @com.google.a.a.f.o
      private String buildingKey;

    }

    /**
     * newListBuildings and newListChanges take the same two keys and produce the same BuildingList
     * type, so only REST_PATH tells them apart.
     */
    public ListBuildings newListBuildings(String accountKey, String buildingKey) {
      ListBuildings result = new ListBuildings(accountKey, buildingKey);
      SeasonsRequests.this.a(result);
      return result;
    }

    public class ListBuildings extends org.pelrirel.api.seasons.SeasonsRequest<BuildingList> {

      private static final String REST_PATH = "village/listBuildings";

      protected ListBuildings(String accountKey, String buildingKey) {
        super(SeasonsRequests.this, "POST", REST_PATH, null, BuildingList.class);
        this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
        this.buildingKey = com.google.a.a.f.w.a(buildingKey, "Required parameter buildingKey must be specified.");
      }

      @Override
      public com.google.a.a.b.d.b a(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.f.m c(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      /**
       * The cast keeps ListBuildings as the static type for chained withParameter calls.
       */
      public ListBuildings withParameter(String parameterName, Object value) {
        return (ListBuildings) super.set(parameterName, value);
      }

      @com.google.a.a.f.o
      private String accountKey;

      @com.google.a.a.f.o
      private String buildingKey;

    }

    public ListChanges newListChanges(String accountKey, String buildingKey) {
      ListChanges result = new ListChanges(accountKey, buildingKey);
      SeasonsRequests.this.a(result);
      return result;
    }

    public class ListChanges extends org.pelrirel.api.seasons.SeasonsRequest<BuildingList> {

      private static final String REST_PATH = "village/listChanges";

      protected ListChanges(String accountKey, String buildingKey) {
        super(SeasonsRequests.this, "POST", REST_PATH, null, BuildingList.class);
        this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
        this.buildingKey = com.google.a.a.f.w.a(buildingKey, "Required parameter buildingKey must be specified.");
      }

      @Override
      public com.google.a.a.b.d.b a(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.f.m c(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      public ListChanges withParameter(String parameterName, Object value) {
        return (ListChanges) super.set(parameterName, value);
      }

      @com.google.a.a.f.o
      private String accountKey;

      @com.google.a.a.f.o
      private String buildingKey;

    }

    /**
     * The account whose profile is requested comes first and the viewer second. Both are Strings,
     * so swapping them compiles and fills the two fields the other way round.
     */
    public LoadProfile newLoadProfile(String targetAccountKey, String viewerAccountKey) {
      LoadProfile result = new LoadProfile(targetAccountKey, viewerAccountKey);
      SeasonsRequests.this.a(result);
      return result;
    }

    public class LoadProfile extends org.pelrirel.api.seasons.SeasonsRequest<AllianceMemberResponse> {

      /**
       * The path ends in loadProfileResponse, and the result type is AllianceMemberResponse.
       */
      private static final String REST_PATH = "village/loadProfileResponse";

      protected LoadProfile(String targetAccountKey, String viewerAccountKey) {
        super(SeasonsRequests.this, "POST", REST_PATH, null, AllianceMemberResponse.class);
        this.targetAccountKey = com.google.a.a.f.w.a(targetAccountKey, "Required parameter targetAccountKey must be specified.");
        this.viewerAccountKey = com.google.a.a.f.w.a(viewerAccountKey, "Required parameter viewerAccountKey must be specified.");
      }

      @Override
      public com.google.a.a.b.d.b a(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.f.m c(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      public LoadProfile withParameter(String parameterName, Object value) {
        return (LoadProfile) super.set(parameterName, value);
      }

      /**
       * This request is the only one here without an accountKey field; the two account keys take
       * its place.
       */
      @com.google.a.a.f.o
      private String targetAccountKey;

      @com.google.a.a.f.o
      private String viewerAccountKey;

    }

    /**
     * The second argument is buildingKeyString and is kept in a field of that name, while most
     * village requests call it buildingKey.
     */
    public UpgradeBuilding newUpgradeBuilding(String accountKey, String buildingKeyString) {
      UpgradeBuilding result = new UpgradeBuilding(accountKey, buildingKeyString);
      SeasonsRequests.this.a(result);
      return result;
    }

    public class UpgradeBuilding extends org.pelrirel.api.seasons.SeasonsRequest<BuildingResponse> {

      private static final String REST_PATH = "village/upgrade";

      protected UpgradeBuilding(String accountKey, String buildingKeyString) {
        super(SeasonsRequests.this, "POST", REST_PATH, null, BuildingResponse.class);
        this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
        this.buildingKeyString = com.google.a.a.f.w.a(buildingKeyString, "Required parameter buildingKeyString must be specified.");
      }

      @Override
      public com.google.a.a.b.d.b a(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.f.m c(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      public UpgradeBuilding withParameter(String parameterName, Object value) {
        return (UpgradeBuilding) super.set(parameterName, value);
      }

      @com.google.a.a.f.o
      private String accountKey;

      @com.google.a.a.f.o
      private String buildingKeyString;

    }

    /**
     * Returns BuildingResponse, the same model as UpgradeBuilding, although the path and key field
     * name differ.
     */
    public GetConstructionInProgress newGetConstructionInProgress(String accountKey, String buildingKey) {
      GetConstructionInProgress result = new GetConstructionInProgress(accountKey, buildingKey);
      SeasonsRequests.this.a(result);
      return result;
    }

    public class GetConstructionInProgress extends org.pelrirel.api.seasons.SeasonsRequest<BuildingResponse> {

      private static final String REST_PATH = "village/getConstructionInProgress";

      protected GetConstructionInProgress(String accountKey, String buildingKey) {
        super(SeasonsRequests.this, "POST", REST_PATH, null, BuildingResponse.class);
        this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
        this.buildingKey = com.google.a.a.f.w.a(buildingKey, "Required parameter buildingKey must be specified.");
      }

      @Override
      public com.google.a.a.b.d.b a(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.f.m c(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      public GetConstructionInProgress withParameter(String parameterName, Object value) {
        return (GetConstructionInProgress) super.set(parameterName, value);
      }

      @com.google.a.a.f.o
      private String accountKey;

      @com.google.a.a.f.o
      private String buildingKey;

    }

    /**
     * The result is a single BuildingListItem rather than a BuildingList.
     */
    public GetNextTierBuilding newGetNextTierBuilding(String accountKey, String buildingKey) {
      GetNextTierBuilding result = new GetNextTierBuilding(accountKey, buildingKey);
      SeasonsRequests.this.a(result);
      return result;
    }

    public class GetNextTierBuilding extends org.pelrirel.api.seasons.SeasonsRequest<BuildingListItem> {

      private static final String REST_PATH = "village/getNexTierBuilding";

      protected GetNextTierBuilding(String accountKey, String buildingKey) {
        super(SeasonsRequests.this, "POST", REST_PATH, null, BuildingListItem.class);
        this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
        this.buildingKey = com.google.a.a.f.w.a(buildingKey, "Required parameter buildingKey must be specified.");
      }

      @Override
      public com.google.a.a.b.d.b a(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public com.google.a.a.f.m c(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public org.pelrirel.api.seasons.SeasonsRequest set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      /**
       * Same cast-and-return as every withParameter in this file, so GetNextTierBuilding stays the
       * static type when calls chain.
       */
      public GetNextTierBuilding withParameter(String parameterName, Object value) {
        return (GetNextTierBuilding) super.set(parameterName, value);
      }

      /**
       * Like every required field here, it is assigned once in the constructor from the value w.a
       * returns.
       */
      @com.google.a.a.f.o
      private String accountKey;

      @com.google.a.a.f.o
      private String buildingKey;

    }

  }
}
