/*
 * Builds POST request objects for the game's military and province/village operations, each tied
 * to one fixed relative path and one typed response model. Every request class is an inner class
 * of an inner collection class, so each instance belongs to an enclosing SeasonsApi, which its
 * constructor passes up to SeasonsRequest as the first argument. Constructors keep the account key
 * and any ids or flags in annotated fields, passing each one through w.a with a message that names
 * the parameter. In Military, factory methods build a request, hand it to the outer client's a
 * method and return it. Every request's set override goes through super.setParameter and casts the
 * result back to the concrete type, so extra parameters can be chained.
 */
package org.pelrirel.api.seasons;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.BribeResponse;
import org.pelrirel.api.seasons.model.DecimateResponse;
import org.pelrirel.api.seasons.model.ExpandVillageResponse;
import org.pelrirel.api.seasons.model.FoodAidResponse;
import org.pelrirel.api.seasons.model.HuntDownLeadersResponse;
import org.pelrirel.api.seasons.model.MartialLawResponse;
import org.pelrirel.api.seasons.model.MercenaryBuildingResponse;
import org.pelrirel.api.seasons.model.PVEMapResponse;
import org.pelrirel.api.seasons.model.ProvinceArmyResponse;
import org.pelrirel.api.seasons.model.ProvinceLegionResponseParams;
import org.pelrirel.api.seasons.model.ProvinceTaxesResponse;
import org.pelrirel.api.seasons.model.RequestLegionsResponse;

/**
 * Client for the Seasons API. Its request types are grouped in nested collection classes.
 */
public class SeasonsApi extends com.google.a.a.b.d.a.a {

    /**
     * Requests under the "military/" endpoints, and factory methods that create and initialize them.
     */
    public class Military {

        /**
         * Request for the military/recruitAllLegions path, answered with an ApiResponseBoolean;
         * the account key is its only declared parameter.
         */
        public class RecruitAllLegions extends SeasonsRequest<ApiResponseBoolean> {

            /**
             * Written only by the constructor in this class; it carries the same o annotation as
             * every parameter field in this file.
             */
            @com.google.a.a.f.o
            private String accountKeyString;

            /**
             * Protected and inner, so creating one needs an enclosing Military object, which in
             * turn needs a SeasonsApi; SeasonsApi.this is that client. The fourth super argument
             * is null here, as in every request except the two army requests in PveRequests, which
             * pass their params object in that slot.
             */
            protected RecruitAllLegions(String accountKeyString) {
                super(SeasonsApi.this, "POST", "military/recruitAllLegions", null, ApiResponseBoolean.class);
                // The field holds whatever w.a returns for the argument; the message text is the
                // same one used for accountKeyString in every request here, so a report built from
                // it names the parameter.
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
            }

            /**
             * Each of a, b and c only returns set(name, value). Because set returns
             * RecruitAllLegions, that value fits each narrower declared return type, so all four
             * inherited setters share one code path and hand back the same typed object.
             */
            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return set(name, value);
            }

            /**
             * Delegates to set, and set calls super.setParameter rather than this.setParameter, so
             * the two methods never call each other in a loop.
             */
            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            /**
             * Narrows the return type for chaining; the cast succeeds only if super.setParameter
             * returns a RecruitAllLegions (such as this request) and throws ClassCastException
             * otherwise.
             */
            public RecruitAllLegions set(String name, Object value) {
                return (RecruitAllLegions) super.setParameter(name, value);
            }
        }

        /**
         * Request for military/openMercenaryCamp; it shares MercenaryBuildingResponse with
         * GenerateMercenaries, so both calls return the same response shape.
         */
        public class OpenMercenaryCamp extends SeasonsRequest<MercenaryBuildingResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            /**
             * Same construction pattern as RecruitAllLegions: account key only, null in the fourth
             * slot, the POST method and this class's own path.
             */
            protected OpenMercenaryCamp(String accountKeyString) {
                super(SeasonsApi.this, "POST", "military/openMercenaryCamp", null, MercenaryBuildingResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
            }

            /**
             * Like the other three setter overrides below, returns the OpenMercenaryCamp produced
             * by set.
             */
            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            /**
             * The cast to OpenMercenaryCamp assumes super.setParameter hands back an object of
             * this class, as in every request here.
             */
            public OpenMercenaryCamp set(String name, Object value) {
                return (OpenMercenaryCamp) super.setParameter(name, value);
            }
        }

        /**
         * Request for military/generateMercenaries, also answered with MercenaryBuildingResponse;
         * only the path differs from OpenMercenaryCamp.
         */
        public class GenerateMercenaries extends SeasonsRequest<MercenaryBuildingResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            /**
             * Needs just the account key; no mercenary id or count is sent by this class.
             */
            protected GenerateMercenaries(String accountKeyString) {
                super(SeasonsApi.this, "POST", "military/generateMercenaries", null, MercenaryBuildingResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
            }

            /**
             * Like the other setter overrides, it funnels into set so each inherited setter
             * returns a GenerateMercenaries.
             */
            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            /**
             * Military.GenerateMercenaries is the same type as the plain GenerateMercenaries used
             * above; the qualified name changes nothing.
             */
            public Military.GenerateMercenaries set(String name, Object value) {
                return (Military.GenerateMercenaries) super.setParameter(name, value);
            }
        }

        /**
         * The three strings go to ChangeUnitTypeRequest in the order given: account key, legion
         * id, unit type.
         */
        public ChangeUnitTypeRequest changeUnitType(String accountKeyString, String legionId, String unitType) {
            ChangeUnitTypeRequest result = new ChangeUnitTypeRequest(accountKeyString, legionId, unitType);
            // The request goes to the outer client's a before it is returned, so whatever a does
            // to it happens before the caller sets more parameters; every factory in Military
            // follows this order.
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Returns the GenerateMercenaries built from the account key, after it has passed through
         * a.
         */
        public GenerateMercenaries generateMercenaries(String accountKeyString) {
            GenerateMercenaries result = new GenerateMercenaries(accountKeyString);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * The second argument is a boost id, passed straight on with the account key.
         */
        public MilitaryBoostRequest militaryBoost(String accountKeyString, String boostId) {
            MilitaryBoostRequest result = new MilitaryBoostRequest(accountKeyString, boostId);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * The mercenary id goes to HireMercenaryRequest as its second constructor argument.
         */
        public HireMercenaryRequest hireMercenary(String accountKeyString, String mercenaryId) {
            HireMercenaryRequest result = new HireMercenaryRequest(accountKeyString, mercenaryId);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Like the building, outpost, mission, unit and order factories below, this takes an
         * account key plus a generic id, in that order.
         */
        public CommandCenterRequest commandCenter(String accountKeyString, String id) {
            CommandCenterRequest result = new CommandCenterRequest(accountKeyString, id);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * The plain building request; militaryBuildingWithDiamonds is the variant that also takes
         * a withDiamonds flag.
         */
        public MilitaryBuildingRequest militaryBuilding(String accountKeyString, String id) {
            MilitaryBuildingRequest result = new MilitaryBuildingRequest(accountKeyString, id);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * The outpost request without a diamonds flag; scoutsOutpostWithDiamonds adds one.
         */
        public ScoutsOutpostRequest scoutsOutpost(String accountKeyString, String id) {
            ScoutsOutpostRequest result = new ScoutsOutpostRequest(accountKeyString, id);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Wraps the OpenMercenaryCamp constructor; only the account key is needed.
         */
        public OpenMercenaryCamp openMercenaryCamp(String accountKeyString) {
            OpenMercenaryCamp result = new OpenMercenaryCamp(accountKeyString);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Note the word order: outpostScouts here versus scoutsOutpost above; they build different
         * request classes.
         */
        public OutpostScoutsRequest outpostScouts(String accountKeyString, String id) {
            OutpostScoutsRequest result = new OutpostScoutsRequest(accountKeyString, id);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * The Boolean is passed as is, boxed, as the third constructor argument.
         */
        public MilitaryBuildingWithDiamondsRequest militaryBuildingWithDiamonds(String accountKeyString, String id,
                                                                                Boolean withDiamonds) {
            MilitaryBuildingWithDiamondsRequest result =
                    new MilitaryBuildingWithDiamondsRequest(accountKeyString, id, withDiamonds);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Account key and id only, in the same order as the other id-based factories.
         */
        public BuildingUnitsRequest buildingUnits(String accountKeyString, String id) {
            BuildingUnitsRequest result = new BuildingUnitsRequest(accountKeyString, id);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Builds the RecruitAllLegions request shown above; it needs only the account key.
         */
        public RecruitAllLegions recruitAllLegions(String accountKeyString) {
            RecruitAllLegions result = new RecruitAllLegions(accountKeyString);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Builds a ScoutsMissionRequest from the account key and id.
         */
        public ScoutsMissionRequest scoutsMission(String accountKeyString, String id) {
            ScoutsMissionRequest result = new ScoutsMissionRequest(accountKeyString, id);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * The Boolean withDiamonds is passed on unchanged as the third argument; commandCenter is
         * the form without it.
         */
        public CommandCenterWithDiamondsRequest commandCenterWithDiamonds(String accountKeyString, String id,
                                                                          Boolean withDiamonds) {
            CommandCenterWithDiamondsRequest result =
                    new CommandCenterWithDiamondsRequest(accountKeyString, id, withDiamonds);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * The diamonds variant of scoutsOutpost; argument order is key, id, flag.
         */
        public ScoutsOutpostWithDiamondsRequest scoutsOutpostWithDiamonds(String accountKeyString, String id,
                                                                          Boolean withDiamonds) {
            ScoutsOutpostWithDiamondsRequest result =
                    new ScoutsOutpostWithDiamondsRequest(accountKeyString, id, withDiamonds);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Account key, id and withDiamonds go to MercenaryWithDiamondsRequest in that order.
         */
        public MercenaryWithDiamondsRequest mercenaryWithDiamonds(String accountKeyString, String id,
                                                                  Boolean withDiamonds) {
            MercenaryWithDiamondsRequest result = new MercenaryWithDiamondsRequest(accountKeyString, id, withDiamonds);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Same key-plus-id shape as trainUnits and buildingUnits, but it builds
         * RecruitUnitsRequest.
         */
        public RecruitUnitsRequest recruitUnits(String accountKeyString, String id) {
            RecruitUnitsRequest result = new RecruitUnitsRequest(accountKeyString, id);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Builds a MilitaryActionRequest from the account key and id.
         */
        public MilitaryActionRequest militaryAction(String accountKeyString, String id) {
            MilitaryActionRequest result = new MilitaryActionRequest(accountKeyString, id);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Builds a TrainUnitsRequest from the account key and id.
         */
        public TrainUnitsRequest trainUnits(String accountKeyString, String id) {
            TrainUnitsRequest result = new TrainUnitsRequest(accountKeyString, id);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * armyOrder and unitOrder take the same arguments but build different request classes.
         */
        public ArmyOrderRequest armyOrder(String accountKeyString, String id) {
            ArmyOrderRequest result = new ArmyOrderRequest(accountKeyString, id);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Last factory in Military; like the rest, the returned object is the same instance that
         * was passed to a.
         */
        public UnitOrderRequest unitOrder(String accountKeyString, String id) {
            UnitOrderRequest result = new UnitOrderRequest(accountKeyString, id);
            SeasonsApi.this.a(result);
            return result;
        }
    }

    /**
     * Requests under the "pve/" endpoints.
     */
    public class PveRequests {

        /**
         * Request for pve/backupArmy, answered with RequestLegionsResponse. Its protected
         * constructor is used directly on an enclosing PveRequests, for example api.new
         * PveRequests().new BackupArmyRequest(key, true, params) from within the same package.
         */
        public class BackupArmyRequest extends SeasonsRequest<RequestLegionsResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            /**
             * Boxed Boolean, unlike a primitive, so a null argument reaches w.a instead of failing
             * at unboxing.
             */
            @com.google.a.a.f.o
            private Boolean withDiamonds;

            /**
             * Only accountKeyString and withDiamonds go through w.a; params goes straight to super
             * as the fourth argument, which BackupArmy and DispatchArmy fill while every other
             * request here passes null.
             */
            protected BackupArmyRequest(String accountKeyString, Boolean withDiamonds, ProvinceLegionResponseParams params) {
                super(SeasonsApi.this, "POST", "pve/backupArmy", params, RequestLegionsResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                // Uses the same pattern as the account key, with a message naming withDiamonds.
                this.withDiamonds = com.google.a.a.f.w.a(withDiamonds,
                        "Required parameter withDiamonds must be specified.");
            }

            /**
             * Like the other overrides in this class, routes to set so each inherited setter
             * returns a BackupArmyRequest.
             */
            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            /**
             * The cast to BackupArmyRequest holds only when super.setParameter returns an object
             * of this class.
             */
            public BackupArmyRequest set(String name, Object value) {
                return (BackupArmyRequest) super.setParameter(name, value);
            }
        }

        /**
         * Request for pve/bribeVillage, with both a province id and a village id;
         * LoadBribeVillageRequest has the same fields and response type.
         */
        public class BribeVillageRequest extends SeasonsRequest<BribeResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            /**
             * Integer rather than int, so a missing id reaches w.a as null instead of failing at
             * unboxing.
             */
            @com.google.a.a.f.o
            private Integer provinceID;

            @com.google.a.a.f.o
            private Integer villageId;

            /**
             * Arguments go through w.a in the order key, province, village, each with a message
             * naming its own parameter.
             */
            protected BribeVillageRequest(String accountKeyString, Integer provinceID, Integer villageId) {
                super(SeasonsApi.this, "POST", "pve/bribeVillage", null, BribeResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.a.a.f.w.a(provinceID,
                        "Required parameter provinceID must be specified.");
                this.villageId = com.google.a.a.f.w.a(villageId,
                        "Required parameter villageId must be specified.");
            }

            /**
             * All four setter overrides in this class return the BribeVillageRequest produced by
             * set.
             */
            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            /**
             * Qualified PveRequests.BribeVillageRequest is the same type as BribeVillageRequest;
             * the cast needs super.setParameter to return this class.
             */
            public PveRequests.BribeVillageRequest set(String name, Object value) {
                return (PveRequests.BribeVillageRequest) super.setParameter(name, value);
            }
        }

        /**
         * Request for pve/dispatchArmy; the fields, params handling and RequestLegionsResponse
         * type match BackupArmyRequest, and only the path differs.
         */
        public class DispatchArmyRequest extends SeasonsRequest<RequestLegionsResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            @com.google.a.a.f.o
            private Boolean withDiamonds;

            /**
             * Like BackupArmyRequest, params goes to super without w.a, while the key and
             * withDiamonds are each passed through it.
             */
            protected DispatchArmyRequest(String accountKeyString, Boolean withDiamonds, ProvinceLegionResponseParams params) {
                super(SeasonsApi.this, "POST", "pve/dispatchArmy", params, RequestLegionsResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.withDiamonds = com.google.a.a.f.w.a(withDiamonds,
                        "Required parameter withDiamonds must be specified.");
            }

            /**
             * Every setter override here funnels into set, typed as DispatchArmyRequest.
             */
            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            /**
             * The cast to DispatchArmyRequest assumes super.setParameter returns an object of this
             * class.
             */
            public PveRequests.DispatchArmyRequest set(String name, Object value) {
                return (PveRequests.DispatchArmyRequest) super.setParameter(name, value);
            }
        }

        /**
         * Request for pve/doDecimate, answered with DecimateResponse, and addressed by province
         * and village ids like the bribe, food aid and hunt requests.
         */
        public class DoDecimateRequest extends SeasonsRequest<DecimateResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            @com.google.a.a.f.o
            private Integer provinceID;

            @com.google.a.a.f.o
            private Integer villageId;

            /**
             * Null fourth argument: all inputs are carried in the annotated fields, not in a
             * params object.
             */
            protected DoDecimateRequest(String accountKeyString, Integer provinceID, Integer villageId) {
                super(SeasonsApi.this, "POST", "pve/doDecimate", null, DecimateResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.a.a.f.w.a(provinceID,
                        "Required parameter provinceID must be specified.");
                this.villageId = com.google.a.a.f.w.a(villageId,
                        "Required parameter villageId must be specified.");
            }

            /**
             * Like the other overrides, returns the DoDecimateRequest from set.
             */
            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            public DoDecimateRequest set(String name, Object value) {
                return (DoDecimateRequest) super.setParameter(name, value);
            }
        }

        /**
         * Request for pve/donate, answered with ProvinceTaxesResponse; it names a province but no
         * village.
         */
        public class DonateRequest extends SeasonsRequest<ProvinceTaxesResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            @com.google.a.a.f.o
            private Integer provinceID;

            /**
             * Account key then province id, both through w.a; there is no amount field, so only
             * these two values are held.
             */
            protected DonateRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsApi.this, "POST", "pve/donate", null, ProvinceTaxesResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.a.a.f.w.a(provinceID,
                        "Required parameter provinceID must be specified.");
            }

            /**
             * Routes through set, as in every request class in this file.
             */
            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            public DonateRequest set(String name, Object value) {
                return (DonateRequest) super.setParameter(name, value);
            }
        }

        /**
         * Request for pve/establishOutpost; it returns PVEMapResponse, the same type as
         * InstantMaxProvincesRequest.
         */
        public class EstablishOutpostRequest extends SeasonsRequest<PVEMapResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            @com.google.a.a.f.o
            private Integer provinceID;

            /**
             * Key and province id only, with the fourth super argument left null.
             */
            protected EstablishOutpostRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsApi.this, "POST", "pve/establishOutpost", null, PVEMapResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.a.a.f.w.a(provinceID,
                        "Required parameter provinceID must be specified.");
            }

            /**
             * Returns the EstablishOutpostRequest produced by set, like the three overrides that
             * follow.
             */
            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            public EstablishOutpostRequest set(String name, Object value) {
                return (EstablishOutpostRequest) super.setParameter(name, value);
            }
        }

        /**
         * Request for pve/expandVillage; despite the name it takes a province id and no village
         * id.
         */
        public class ExpandVillageRequest extends SeasonsRequest<ExpandVillageResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            @com.google.a.a.f.o
            private Integer provinceID;

            /**
             * Only provinceID identifies the target, so the response comes from the province
             * alone.
             */
            protected ExpandVillageRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsApi.this, "POST", "pve/expandVillage", null, ExpandVillageResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.a.a.f.w.a(provinceID,
                        "Required parameter provinceID must be specified.");
            }

            /**
             * Each inherited setter here returns the ExpandVillageRequest from set.
             */
            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            public ExpandVillageRequest set(String name, Object value) {
                return (ExpandVillageRequest) super.setParameter(name, value);
            }
        }

        /**
         * Request for pve/giveFoodAid, answered with FoodAidResponse, and addressed by province
         * and village ids.
         */
        public class GiveFoodAidRequest extends SeasonsRequest<FoodAidResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            @com.google.a.a.f.o
            private Integer provinceID;

            @com.google.a.a.f.o
            private Integer villageId;

            /**
             * The three arguments go through w.a in declaration order before the object is ready.
             */
            protected GiveFoodAidRequest(String accountKeyString, Integer provinceID, Integer villageId) {
                super(SeasonsApi.this, "POST", "pve/giveFoodAid", null, FoodAidResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.a.a.f.w.a(provinceID,
                        "Required parameter provinceID must be specified.");
                this.villageId = com.google.a.a.f.w.a(villageId,
                        "Required parameter villageId must be specified.");
            }

            /**
             * Funnels into set so chained calls keep the GiveFoodAidRequest type.
             */
            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            public GiveFoodAidRequest set(String name, Object value) {
                return (GiveFoodAidRequest) super.setParameter(name, value);
            }
        }

        /**
         * Request for pve/huntDownLeaders, answered with HuntDownLeadersResponse; it has the same
         * three fields as GiveFoodAidRequest.
         */
        public class HuntDownLeadersRequest extends SeasonsRequest<HuntDownLeadersResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            @com.google.a.a.f.o
            private Integer provinceID;

            @com.google.a.a.f.o
            private Integer villageId;

            /**
             * Same pattern as the other province-and-village requests; only the path and response
             * class change.
             */
            protected HuntDownLeadersRequest(String accountKeyString, Integer provinceID, Integer villageId) {
                super(SeasonsApi.this, "POST", "pve/huntDownLeaders", null, HuntDownLeadersResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.a.a.f.w.a(provinceID,
                        "Required parameter provinceID must be specified.");
                this.villageId = com.google.a.a.f.w.a(villageId,
                        "Required parameter villageId must be specified.");
            }

            /**
             * Returns the HuntDownLeadersRequest from set, as all four overrides here do.
             */
            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            public HuntDownLeadersRequest set(String name, Object value) {
                return (HuntDownLeadersRequest) super.setParameter(name, value);
            }
        }

        /**
         * Request for pve/infiltrate; its response type is MartialLawResponse, and it is addressed
         * by province only.
         */
        public class InfiltrateRequest extends SeasonsRequest<MartialLawResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            @com.google.a.a.f.o
            private Integer provinceID;

            /**
             * Key and province id, each through w.a; the fourth super argument is null.
             */
            protected InfiltrateRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsApi.this, "POST", "pve/infiltrate", null, MartialLawResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.a.a.f.w.a(provinceID,
                        "Required parameter provinceID must be specified.");
            }

            /**
             * Routes to set so each inherited setter returns an InfiltrateRequest.
             */
            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            public InfiltrateRequest set(String name, Object value) {
                return (InfiltrateRequest) super.setParameter(name, value);
            }
        }

        /**
         * Request for pve/instantMaxProvinces, answered with PVEMapResponse; like
         * RecruitAllLegions, its only field is the account key.
         */
        public class InstantMaxProvincesRequest extends SeasonsRequest<PVEMapResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            /**
             * No province id is taken, so the call is not scoped to any one province by this
             * class.
             */
            protected InstantMaxProvincesRequest(String accountKeyString) {
                super(SeasonsApi.this, "POST", "pve/instantMaxProvinces", null, PVEMapResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
            }

            /**
             * Like the other overrides, delegates to set for an InstantMaxProvincesRequest result.
             */
            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            public InstantMaxProvincesRequest set(String name, Object value) {
                return (InstantMaxProvincesRequest) super.setParameter(name, value);
            }
        }

        /**
         * Request for pve/instantTravelArmyPresent, answered with ProvinceArmyResponse and
         * addressed by a single province id.
         */
        public class InstantTravelArmyPresentRequest extends SeasonsRequest<ProvinceArmyResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            @com.google.a.a.f.o
            private Integer provinceID;

            /**
             * Key then province id, both through w.a, with no params object.
             */
            protected InstantTravelArmyPresentRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsApi.this, "POST", "pve/instantTravelArmyPresent", null, ProvinceArmyResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.a.a.f.w.a(provinceID,
                        "Required parameter provinceID must be specified.");
            }

            /**
             * Each setter override returns the InstantTravelArmyPresentRequest from set.
             */
            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            public InstantTravelArmyPresentRequest set(String name, Object value) {
                return (InstantTravelArmyPresentRequest) super.setParameter(name, value);
            }
        }

        /**
         * Request for pve/loadBribeVillage; it has the same fields and BribeResponse type as
         * BribeVillageRequest, and only the path differs, so nothing in this class ties the two
         * calls to any order.
         */
        public class LoadBribeVillageRequest extends SeasonsRequest<BribeResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            @com.google.a.a.f.o
            private Integer provinceID;

            @com.google.a.a.f.o
            private Integer villageId;

            /**
             * Key, province and village pass through w.a in that order, matching
             * BribeVillageRequest.
             */
            protected LoadBribeVillageRequest(String accountKeyString, Integer provinceID, Integer villageId) {
                super(SeasonsApi.this, "POST", "pve/loadBribeVillage", null, BribeResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.a.a.f.w.a(provinceID,
                        "Required parameter provinceID must be specified.");
                this.villageId = com.google.a.a.f.w.a(villageId,
                        "Required parameter villageId must be specified.");
            }

            /**
             * As in every request class here, routes to set so the result keeps the
             * LoadBribeVillageRequest type.
             */
            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return set(name, value);
            }

            /**
             * The final cast needs super.setParameter to return a LoadBribeVillageRequest; any
             * other type would throw ClassCastException here.
             */
            public LoadBribeVillageRequest set(String name, Object value) {
                return (LoadBribeVillageRequest) super.setParameter(name, value);
            }
        }
    }
}
