/*
 * Builds typed request objects for endpoints under the "pve/" path, each bound to one
 * SeasonsRequests instance. A caller takes a PveRequests object from a SeasonsRequests and calls a
 * factory such as showTaxation(accountKey, provinceId). The factory constructs the request, whose
 * constructor passes "POST", the endpoint path and the expected response model class up to
 * SeasonsRequest, then stores the identifying arguments in annotated fields. The factory then
 * hands the new request to the enclosing object's a method before returning it. Every request
 * class sends its four parameter-setting overrides through its own set method, which calls the
 * superclass setParameter and casts the result back, so chained calls keep the concrete type.
 */
package org.pelrirel.api.seasons;

import org.pelrirel.api.seasons.model.ExpandVillageResponse;
import org.pelrirel.api.seasons.model.FoodAidResponse;
import org.pelrirel.api.seasons.model.MartialLawResponse;
import org.pelrirel.api.seasons.model.PVEMapResponse;
import org.pelrirel.api.seasons.model.PVEStatisticsResponse;
import org.pelrirel.api.seasons.model.PropagandaResponse;
import org.pelrirel.api.seasons.model.ProvinceTaxesResponse;
import org.pelrirel.api.seasons.model.ShowMercyResponse;

/**
 * Every request here is tied to this object: each request constructor passes SeasonsRequests.this
 * as the first argument to SeasonsRequest, and each factory passes its new request to this
 * object's a method. A request therefore cannot be built without an enclosing SeasonsRequests
 * instance.
 */
public class SeasonsRequests extends com.google.a.a.b.d.a.a {

    /**
     * Non-static inner class, so creating one needs an existing SeasonsRequests (outer.new
     * PveRequests()). Its factories and nested request classes all reach that same outer instance
     * through SeasonsRequests.this, so several PveRequests objects made from one outer object
     * share it.
     */
    public class PveRequests {

        /**
         * Request for "pve/loadPVEStatistics" that carries only the account key and is typed to
         * PVEStatisticsResponse; like the other load requests, it takes no province or village
         * argument.
         */
        public class LoadPveStatistics extends SeasonsRequest<PVEStatisticsResponse> {

            /**
             * Assigned once in the constructor and not changed by any code here. The field is
             * named accountKey here and in the two map-loading requests, while the other request
             * classes use accountKeyString.
             */
            @com.google.a.a.f.o
            private String accountKey;

            /**
             * This override and the three after it route a, b, c and setParameter, even when
             * called through a supertype reference, into set, so they return this request's own
             * type. Each return compiles only because LoadPveStatistics is assignable to the
             * declared return type.
             */
            @Override
            public com.google.a.a.b.d.b a(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.f.m c(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public SeasonsRequest setParameter(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            /**
             * Protected, so code outside this package builds the request through
             * loadPveStatistics, which also passes it to the outer object's a method.
             */
            protected LoadPveStatistics(String accountKey) {
                // Java requires super to run first, so "POST", the relative path, a null fourth
                // argument and the response class reach SeasonsRequest before accountKey is
                // stored. The field is therefore still null while the superclass constructor runs.
                super(SeasonsRequests.this, "POST", "pve/loadPVEStatistics", null, PVEStatisticsResponse.class);
                // The argument goes to w.a together with a message naming it as a required
                // parameter, and whatever w.a returns is what gets stored.
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
            }

            /**
             * Common target of the four overrides above: it delegates to
             * SeasonsRequest.setParameter and narrows the result, so
             * loadPveStatistics(key).set("x", 1) chains as a LoadPveStatistics. The cast succeeds
             * only when the superclass returns a LoadPveStatistics, such as this object.
             */
            public LoadPveStatistics set(String paramString, Object paramObject) {
                return (LoadPveStatistics) super.setParameter(paramString, paramObject);
            }
        }

        /**
         * Request for "pve/loadPVEMap", typed to PVEMapResponse. LoadNextPveMap and
         * InstantMaxProvincesRequest use the same response class, so the three differ in endpoint
         * path and field name but not in result type.
         */
        public class LoadPveMap extends SeasonsRequest<PVEMapResponse> {

            @com.google.a.a.f.o
            private String accountKey;

            /**
             * Same routing as in LoadPveStatistics: these overrides funnel into set, whose cast
             * yields LoadPveMap rather than the raw SeasonsRequest.
             */
            @Override
            public com.google.a.a.b.d.b a(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.f.m c(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public SeasonsRequest setParameter(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            /**
             * Protected like the other request constructors here; loadPveMap is the route that
             * also calls the outer a method.
             */
            protected LoadPveMap(String accountKey) {
                super(SeasonsRequests.this, "POST", "pve/loadPVEMap", null, PVEMapResponse.class);
                // For loadPveMap(null), the null goes to w.a along with the required-parameter
                // message; the constructor makes no other check on the key, such as for emptiness.
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
            }

            public LoadPveMap set(String paramString, Object paramObject) {
                return (LoadPveMap) super.setParameter(paramString, paramObject);
            }
        }

        /**
         * Request for "pve/loadNextPVEMap". It is built exactly like LoadPveMap apart from the
         * path, with the same single accountKey field and the same PVEMapResponse result type.
         */
        public class LoadNextPveMap extends SeasonsRequest<PVEMapResponse> {

            @com.google.a.a.f.o
            private String accountKey;

            @Override
            public com.google.a.a.b.d.b a(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.f.m c(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public SeasonsRequest setParameter(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            protected LoadNextPveMap(String accountKey) {
                // Only this path string separates the request from LoadPveMap; the response class
                // passed and the field stored below are the same.
                super(SeasonsRequests.this, "POST", "pve/loadNextPVEMap", null, PVEMapResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
            }

            /**
             * Returns LoadNextPveMap, so chained set calls do not fall back to the SeasonsRequest
             * type.
             */
            public LoadNextPveMap set(String paramString, Object paramObject) {
                return (LoadNextPveMap) super.setParameter(paramString, paramObject);
            }
        }

        /**
         * Request for "pve/instantMaxProvinces", typed to PVEMapResponse. It takes only the
         * account key but, unlike the three load requests above, stores it in a field named
         * accountKeyString.
         */
        public class InstantMaxProvincesRequest extends SeasonsRequest<PVEMapResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            @Override
            public com.google.a.a.b.d.b a(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.f.m c(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public SeasonsRequest setParameter(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            protected InstantMaxProvincesRequest(String accountKeyString) {
                super(SeasonsRequests.this, "POST", "pve/instantMaxProvinces", null, PVEMapResponse.class);
                // The message passed with the key names accountKeyString, matching this field
                // rather than the accountKey name used by the load requests.
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            /**
             * Narrows to InstantMaxProvincesRequest so the result of
             * instantMaxProvinces(key).set(...) keeps this type.
             */
            public InstantMaxProvincesRequest set(String paramString, Object paramObject) {
                return (InstantMaxProvincesRequest) super.setParameter(paramString, paramObject);
            }
        }

        // Each factory builds a request and lets the client initialize it before returning it.
        public LoadNextPveMap loadNextPveMap(String accountKey) {
            // The constructor runs first, so by the time the request reaches a, its path, response
            // class and accountKey have all been assigned.
            LoadNextPveMap request = new LoadNextPveMap(accountKey);
            // The request is handed to the enclosing SeasonsRequests through its a method before
            // the caller sees it. The same object is then returned, so callers can chain set calls
            // on it.
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * Same two-step pattern as loadNextPveMap: loadPveMap("k") yields a LoadPveMap for path
         * "pve/loadPVEMap" holding accountKey "k".
         */
        public LoadPveMap loadPveMap(String accountKey) {
            LoadPveMap request = new LoadPveMap(accountKey);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * Returns a request typed to PVEStatisticsResponse; the account key is its only input.
         */
        public LoadPveStatistics loadPveStatistics(String accountKey) {
            LoadPveStatistics request = new LoadPveStatistics(accountKey);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * Takes the account key plus province and village ids and forwards all three, in that
         * order, to the PvmVillageRequest constructor before the shared a call.
         */
        public PvmVillageRequest pvmVillage(String accountKey, Integer provinceId, Integer villageId) {
            PvmVillageRequest request = new PvmVillageRequest(accountKey, provinceId, villageId);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * Argument order matters. provinceId comes before villageId here and in every
         * three-argument factory, and swapping the two Integers would still compile.
         */
        public PillageRequest pillage(String accountKey, Integer provinceId, Integer villageId) {
            PillageRequest request = new PillageRequest(accountKey, provinceId, villageId);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * Province-level variant: only the account key and province id are forwarded, with no
         * village id.
         */
        public ProvinceOutpostRequest provinceOutpost(String accountKey, Integer provinceId) {
            ProvinceOutpostRequest request = new ProvinceOutpostRequest(accountKey, provinceId);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * Takes the same three arguments as showMercy but builds a MercyRequest instead of a
         * ShowMercyRequest.
         */
        public MercyRequest mercy(String accountKey, Integer provinceId, Integer villageId) {
            MercyRequest request = new MercyRequest(accountKey, provinceId, villageId);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * Takes the same arguments as pillage and differs only in the request class it constructs,
         * ShowPillageRequest.
         */
        public ShowPillageRequest showPillage(String accountKey, Integer provinceId, Integer villageId) {
            ShowPillageRequest request = new ShowPillageRequest(accountKey, provinceId, villageId);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * Forwards the same account, province and village triple as the other village factories,
         * unchanged, to VillageOutpostRequest.
         */
        public VillageOutpostRequest villageOutpost(String accountKey, Integer provinceId, Integer villageId) {
            VillageOutpostRequest request = new VillageOutpostRequest(accountKey, provinceId, villageId);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * The only factory here with a fourth argument: option follows villageId and is passed
         * through as an Integer to PvmVillageActionRequest along with the other three.
         */
        public PvmVillageActionRequest pvmVillageAction(String accountKey, Integer provinceId, Integer villageId, Integer option) {
            PvmVillageActionRequest request = new PvmVillageActionRequest(accountKey, provinceId, villageId, option);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * Village colonization takes a village id, while provinceColonization below takes only a
         * province id.
         */
        public VillageColonizationRequest villageColonization(String accountKey, Integer provinceId, Integer villageId) {
            VillageColonizationRequest request = new VillageColonizationRequest(accountKey, provinceId, villageId);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * Forwards the account key and province id to ProvinceArmyRequest; no village id is
         * involved.
         */
        public ProvinceArmyRequest provinceArmy(String accountKey, Integer provinceId) {
            ProvinceArmyRequest request = new ProvinceArmyRequest(accountKey, provinceId);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * Passes the account key and province id to ShowLegionsRequest; requestLegions takes the
         * same two arguments.
         */
        public ShowLegionsRequest showLegions(String accountKey, Integer provinceId) {
            ShowLegionsRequest request = new ShowLegionsRequest(accountKey, provinceId);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * Province-level colonization takes two arguments, where villageColonization takes three.
         */
        public ProvinceColonizationRequest provinceColonization(String accountKey, Integer provinceId) {
            ProvinceColonizationRequest request = new ProvinceColonizationRequest(accountKey, provinceId);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * Forwards the account key and province id to RequestLegionsRequest, the same pair that
         * showLegions takes.
         */
        public RequestLegionsRequest requestLegions(String accountKey, Integer provinceId) {
            RequestLegionsRequest request = new RequestLegionsRequest(accountKey, provinceId);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * Returns a ShowDonationRequest typed to ProvinceTaxesResponse, the response class that
         * showTaxation and tax also use.
         */
        public ShowDonationRequest showDonation(String accountKey, Integer provinceId) {
            ShowDonationRequest request = new ShowDonationRequest(accountKey, provinceId);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * Province-level lookup: it takes no village id, even though the result type is
         * ExpandVillageResponse.
         */
        public ShowExpandVillageRequest showExpandVillage(String accountKey, Integer provinceId) {
            ShowExpandVillageRequest request = new ShowExpandVillageRequest(accountKey, provinceId);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * showFoodAid("k", 3, 7) yields a ShowFoodAidRequest for path "pve/showFoodAid" with
         * accountKeyString "k", provinceID 3 and villageId 7.
         */
        public ShowFoodAidRequest showFoodAid(String accountKey, Integer provinceId, Integer villageId) {
            ShowFoodAidRequest request = new ShowFoodAidRequest(accountKey, provinceId, villageId);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * Builds a ShowInfiltrateRequest typed to MartialLawResponse, the same model used by the
         * three martial-law requests.
         */
        public ShowInfiltrateRequest showInfiltrate(String accountKey, Integer provinceId) {
            ShowInfiltrateRequest request = new ShowInfiltrateRequest(accountKey, provinceId);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * startMartialLaw and stopMartialLaw take the same two arguments, and all three requests
         * are typed to MartialLawResponse.
         */
        public ShowMartialLawRequest showMartialLaw(String accountKey, Integer provinceId) {
            ShowMartialLawRequest request = new ShowMartialLawRequest(accountKey, provinceId);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * Builds a ShowMercyRequest typed to ShowMercyResponse; mercy above takes identical
         * arguments.
         */
        public ShowMercyRequest showMercy(String accountKey, Integer provinceId, Integer villageId) {
            ShowMercyRequest request = new ShowMercyRequest(accountKey, provinceId, villageId);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * Pairs with startPropaganda: both take the account key and province id, and both are
         * typed to PropagandaResponse.
         */
        public ShowPropagandaRequest showPropaganda(String accountKey, Integer provinceId) {
            ShowPropagandaRequest request = new ShowPropagandaRequest(accountKey, provinceId);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * Shares ProvinceTaxesResponse with tax and showDonation, so results from all three are
         * read through the same model class.
         */
        public ShowTaxationRequest showTaxation(String accountKey, Integer provinceId) {
            ShowTaxationRequest request = new ShowTaxationRequest(accountKey, provinceId);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * Builds a request for "pve/startMartialLaw" from the account key and province id.
         */
        public StartMartialLawRequest startMartialLaw(String accountKey, Integer provinceId) {
            StartMartialLawRequest request = new StartMartialLawRequest(accountKey, provinceId);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * Builds a request for "pve/startPropaganda" from the account key and province id.
         */
        public StartPropagandaRequest startPropaganda(String accountKey, Integer provinceId) {
            StartPropagandaRequest request = new StartPropagandaRequest(accountKey, provinceId);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * Counterpart of startMartialLaw, with identical arguments and response type but path
         * "pve/stopMartialLaw".
         */
        public StopMartialLawRequest stopMartialLaw(String accountKey, Integer provinceId) {
            StopMartialLawRequest request = new StopMartialLawRequest(accountKey, provinceId);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * tax("k", 4) yields a TaxRequest for path "pve/tax" holding accountKeyString "k" and
         * provinceID 4, typed to ProvinceTaxesResponse.
         */
        public TaxRequest tax(String accountKey, Integer provinceId) {
            TaxRequest request = new TaxRequest(accountKey, provinceId);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * The parameter is named accountKeyString to match the InstantMaxProvincesRequest field,
         * unlike the accountKey used by the three load factories.
         */
        public InstantMaxProvincesRequest instantMaxProvinces(String accountKeyString) {
            InstantMaxProvincesRequest request = new InstantMaxProvincesRequest(accountKeyString);
            SeasonsRequests.this.a(request);
            return request;
        }

        /**
         * Request for "pve/showDonation" carrying the account key and a province id, typed to
         * ProvinceTaxesResponse.
         */
        public class ShowDonationRequest extends SeasonsRequest<ProvinceTaxesResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            /**
             * Boxed Integer, so a null provinceId from the factory reaches the w.a call in the
             * constructor rather than failing on unboxing at the call site.
             */
            @com.google.a.a.f.o
            private Integer provinceID;

            /**
             * Like the other request classes, this one sends a, b, c and setParameter to set so
             * that each returns a ShowDonationRequest.
             */
            @Override
            public com.google.a.a.b.d.b a(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.f.m c(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public SeasonsRequest setParameter(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            /**
             * Stores the key before the province id, each passed to w.a with a message that names
             * that field.
             */
            protected ShowDonationRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsRequests.this, "POST", "pve/showDonation", null, ProvinceTaxesResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.a.a.f.w.a(provinceID, "Required parameter provinceID must be specified.");
            }

            public ShowDonationRequest set(String paramString, Object paramObject) {
                return (ShowDonationRequest) super.setParameter(paramString, paramObject);
            }
        }

        /**
         * Request for "pve/showExpandVillage", keyed by account and province only yet typed to
         * ExpandVillageResponse.
         */
        public class ShowExpandVillageRequest extends SeasonsRequest<ExpandVillageResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            @com.google.a.a.f.o
            private Integer provinceID;

            @Override
            public com.google.a.a.b.d.b a(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.f.m c(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public SeasonsRequest setParameter(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            /**
             * Stores accountKeyString and then provinceID after the superclass has received the
             * path and response class.
             */
            protected ShowExpandVillageRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsRequests.this, "POST", "pve/showExpandVillage", null, ExpandVillageResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.a.a.f.w.a(provinceID, "Required parameter provinceID must be specified.");
            }

            public ShowExpandVillageRequest set(String paramString, Object paramObject) {
                return (ShowExpandVillageRequest) super.setParameter(paramString, paramObject);
            }
        }

        /**
         * Request for "pve/showFoodAid" that stores a village id in addition to the account key
         * and province id, typed to FoodAidResponse.
         */
        public class ShowFoodAidRequest extends SeasonsRequest<FoodAidResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            @com.google.a.a.f.o
            private Integer provinceID;

            /**
             * Spelled villageId, with a lower-case d, while the province field is provinceID;
             * ShowMercyRequest uses the same two spellings.
             */
            @com.google.a.a.f.o
            private Integer villageId;

            @Override
            public com.google.a.a.b.d.b a(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.f.m c(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public SeasonsRequest setParameter(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            /**
             * Three stores follow super, in the order key, province, village, each going through
             * w.a with its own required-parameter message.
             */
            protected ShowFoodAidRequest(String accountKeyString, Integer provinceID, Integer villageId) {
                super(SeasonsRequests.this, "POST", "pve/showFoodAid", null, FoodAidResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.a.a.f.w.a(provinceID, "Required parameter provinceID must be specified.");
                this.villageId = com.google.a.a.f.w.a(villageId, "Required parameter villageId must be specified.");
            }

            /**
             * Narrows the superclass result so showFoodAid(...).set(...) keeps the
             * ShowFoodAidRequest type.
             */
            public ShowFoodAidRequest set(String paramString, Object paramObject) {
                return (ShowFoodAidRequest) super.setParameter(paramString, paramObject);
            }
        }

        /**
         * Request for "pve/showInfiltrate", typed to MartialLawResponse, the same class as the
         * martial-law requests.
         */
        public class ShowInfiltrateRequest extends SeasonsRequest<MartialLawResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            @com.google.a.a.f.o
            private Integer provinceID;

            @Override
            public com.google.a.a.b.d.b a(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.f.m c(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public SeasonsRequest setParameter(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            /**
             * Passes MartialLawResponse.class to the superclass, which is what gives this request
             * the same response type as ShowMartialLawRequest.
             */
            protected ShowInfiltrateRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsRequests.this, "POST", "pve/showInfiltrate", null, MartialLawResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.a.a.f.w.a(provinceID, "Required parameter provinceID must be specified.");
            }

            public ShowInfiltrateRequest set(String paramString, Object paramObject) {
                return (ShowInfiltrateRequest) super.setParameter(paramString, paramObject);
            }
        }

        /**
         * Request for "pve/showMartialLaw" keyed by account and province, typed to
         * MartialLawResponse.
         */
        public class ShowMartialLawRequest extends SeasonsRequest<MartialLawResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            @com.google.a.a.f.o
            private Integer provinceID;

            @Override
            public com.google.a.a.b.d.b a(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.f.m c(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public SeasonsRequest setParameter(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            /**
             * Only the path distinguishes this constructor from those of StartMartialLawRequest
             * and StopMartialLawRequest; the stored fields and response class are the same.
             */
            protected ShowMartialLawRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsRequests.this, "POST", "pve/showMartialLaw", null, MartialLawResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.a.a.f.w.a(provinceID, "Required parameter provinceID must be specified.");
            }

            public ShowMartialLawRequest set(String paramString, Object paramObject) {
                return (ShowMartialLawRequest) super.setParameter(paramString, paramObject);
            }
        }

        /**
         * Request for "pve/showMercy" carrying the key, province and village, typed to
         * ShowMercyResponse.
         */
        public class ShowMercyRequest extends SeasonsRequest<ShowMercyResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            @com.google.a.a.f.o
            private Integer provinceID;

            @com.google.a.a.f.o
            private Integer villageId;

            @Override
            public com.google.a.a.b.d.b a(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.f.m c(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public SeasonsRequest setParameter(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            /**
             * Same three-field store order as ShowFoodAidRequest, with the village id stored last.
             */
            protected ShowMercyRequest(String accountKeyString, Integer provinceID, Integer villageId) {
                super(SeasonsRequests.this, "POST", "pve/showMercy", null, ShowMercyResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.a.a.f.w.a(provinceID, "Required parameter provinceID must be specified.");
                this.villageId = com.google.a.a.f.w.a(villageId, "Required parameter villageId must be specified.");
            }

            public ShowMercyRequest set(String paramString, Object paramObject) {
                return (ShowMercyRequest) super.setParameter(paramString, paramObject);
            }
        }

        /**
         * Request for "pve/showPropaganda" keyed by account and province, typed to
         * PropagandaResponse.
         */
        public class ShowPropagandaRequest extends SeasonsRequest<PropagandaResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            @com.google.a.a.f.o
            private Integer provinceID;

            @Override
            public com.google.a.a.b.d.b a(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.f.m c(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public SeasonsRequest setParameter(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            /**
             * Uses the same response class as StartPropagandaRequest, so both yield
             * PropagandaResponse.
             */
            protected ShowPropagandaRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsRequests.this, "POST", "pve/showPropaganda", null, PropagandaResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.a.a.f.w.a(provinceID, "Required parameter provinceID must be specified.");
            }

            public ShowPropagandaRequest set(String paramString, Object paramObject) {
                return (ShowPropagandaRequest) super.setParameter(paramString, paramObject);
            }
        }

        /**
         * Request for "pve/showTaxation", typed to ProvinceTaxesResponse like ShowDonationRequest
         * and TaxRequest.
         */
        public class ShowTaxationRequest extends SeasonsRequest<ProvinceTaxesResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            @com.google.a.a.f.o
            private Integer provinceID;

            @Override
            public com.google.a.a.b.d.b a(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.f.m c(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public SeasonsRequest setParameter(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            /**
             * Two fields are stored after super: the key, then the province id.
             */
            protected ShowTaxationRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsRequests.this, "POST", "pve/showTaxation", null, ProvinceTaxesResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.a.a.f.w.a(provinceID, "Required parameter provinceID must be specified.");
            }

            public ShowTaxationRequest set(String paramString, Object paramObject) {
                return (ShowTaxationRequest) super.setParameter(paramString, paramObject);
            }
        }

        /**
         * Request for "pve/startMartialLaw" keyed by account and province, typed to
         * MartialLawResponse.
         */
        public class StartMartialLawRequest extends SeasonsRequest<MartialLawResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            @com.google.a.a.f.o
            private Integer provinceID;

            @Override
            public com.google.a.a.b.d.b a(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.f.m c(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public SeasonsRequest setParameter(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            /**
             * Path "pve/startMartialLaw" is the only argument that differs from
             * StopMartialLawRequest's constructor.
             */
            protected StartMartialLawRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsRequests.this, "POST", "pve/startMartialLaw", null, MartialLawResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.a.a.f.w.a(provinceID, "Required parameter provinceID must be specified.");
            }

            public StartMartialLawRequest set(String paramString, Object paramObject) {
                return (StartMartialLawRequest) super.setParameter(paramString, paramObject);
            }
        }

        /**
         * Request for "pve/startPropaganda" keyed by account and province, typed to
         * PropagandaResponse.
         */
        public class StartPropagandaRequest extends SeasonsRequest<PropagandaResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            @com.google.a.a.f.o
            private Integer provinceID;

            @Override
            public com.google.a.a.b.d.b a(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.f.m c(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public SeasonsRequest setParameter(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            /**
             * Stores the same two fields as ShowPropagandaRequest; only the path passed to super
             * differs.
             */
            protected StartPropagandaRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsRequests.this, "POST", "pve/startPropaganda", null, PropagandaResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.a.a.f.w.a(provinceID, "Required parameter provinceID must be specified.");
            }

            public StartPropagandaRequest set(String paramString, Object paramObject) {
                return (StartPropagandaRequest) super.setParameter(paramString, paramObject);
            }
        }

        /**
         * Request for "pve/stopMartialLaw" keyed by account and province, typed to
         * MartialLawResponse.
         */
        public class StopMartialLawRequest extends SeasonsRequest<MartialLawResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            @com.google.a.a.f.o
            private Integer provinceID;

            @Override
            public com.google.a.a.b.d.b a(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.f.m c(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public SeasonsRequest setParameter(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            /**
             * Mirrors StartMartialLawRequest apart from the path string.
             */
            protected StopMartialLawRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsRequests.this, "POST", "pve/stopMartialLaw", null, MartialLawResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.a.a.f.w.a(provinceID, "Required parameter provinceID must be specified.");
            }

            public StopMartialLawRequest set(String paramString, Object paramObject) {
                return (StopMartialLawRequest) super.setParameter(paramString, paramObject);
            }
        }

        /**
         * Request for "pve/tax" keyed by account and province, typed to ProvinceTaxesResponse.
         */
        public class TaxRequest extends SeasonsRequest<ProvinceTaxesResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            @com.google.a.a.f.o
            private Integer provinceID;

            @Override
            public com.google.a.a.b.d.b a(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public com.google.a.a.f.m c(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            @Override
            public SeasonsRequest setParameter(String paramString, Object paramObject) {
                return set(paramString, paramObject);
            }

            /**
             * Fields are stored in the same order as the other province-level requests, key first
             * and then province id.
             */
            protected TaxRequest(String accountKeyString, Integer provinceID) {
                super(SeasonsRequests.this, "POST", "pve/tax", null, ProvinceTaxesResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.provinceID = com.google.a.a.f.w.a(provinceID, "Required parameter provinceID must be specified.");
            }

            /**
             * Final narrowing set; as in every class here, it calls super.setParameter so that the
             * setParameter override above does not recurse.
             */
            public TaxRequest set(String paramString, Object paramObject) {
                return (TaxRequest) super.setParameter(paramString, paramObject);
            }
        }

    }
}
