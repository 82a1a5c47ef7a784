package org.pelrirel.api.seasons;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;
import org.pelrirel.api.seasons.model.ColonizationResponse;
import org.pelrirel.api.seasons.model.DecimateResponse;
import org.pelrirel.api.seasons.model.HuntDownLeadersResponse;
import org.pelrirel.api.seasons.model.PVEMapResponse;
import org.pelrirel.api.seasons.model.PVEStatisticsResponse;
import org.pelrirel.api.seasons.model.PVMVillageResponse;
import org.pelrirel.api.seasons.model.PillageResponse;
import org.pelrirel.api.seasons.model.ProvinceArmyResponse;
import org.pelrirel.api.seasons.model.ProvinceOutpostResponse;
import org.pelrirel.api.seasons.model.RequestLegionsResponse;
import org.pelrirel.api.seasons.model.ShowMercyResponse;

/**
 * Client for the seasons service. Each request type is an inner class, so it can only be built
 * from a SeasonsApi instance, and it binds to that instance through SeasonsApi.this.
 */
public class SeasonsApi extends AbstractGoogleJsonClient {

    /** Requests of the "pve/" endpoints. */
    public class Pve {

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
            public org.pelrirel.api.seasons.SeasonsApi.Pve.ShowDispatchArmy set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.Pve.ShowDispatchArmy) super.set(name, value);
            }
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
            public org.pelrirel.api.seasons.SeasonsApi.Pve.ShowColonization set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.Pve.ShowColonization) super.set(name, value);
            }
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
            public org.pelrirel.api.seasons.SeasonsApi.Pve.ShowBackupArmy set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.Pve.ShowBackupArmy) super.set(name, value);
            }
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
            public org.pelrirel.api.seasons.SeasonsApi.Pve.ShowArmyPresent set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.Pve.ShowArmyPresent) super.set(name, value);
            }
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
            public org.pelrirel.api.seasons.SeasonsApi.Pve.SendForColonization set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.Pve.SendForColonization) super.set(name, value);
            }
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
            public org.pelrirel.api.seasons.SeasonsApi.Pve.RemoveVillageCooldownWithDiamonds set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.Pve.RemoveVillageCooldownWithDiamonds) super.set(name, value);
            }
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
            public org.pelrirel.api.seasons.SeasonsApi.Pve.RemoveCooldownWithDiamonds set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.Pve.RemoveCooldownWithDiamonds) super.set(name, value);
            }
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
            public org.pelrirel.api.seasons.SeasonsApi.Pve.Pillage set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.Pve.Pillage) super.set(name, value);
            }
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
            public org.pelrirel.api.seasons.SeasonsApi.Pve.LoadShowMercy set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.Pve.LoadShowMercy) super.set(name, value);
            }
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
            public org.pelrirel.api.seasons.SeasonsApi.Pve.LoadProvinceOutpost set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.Pve.LoadProvinceOutpost) super.set(name, value);
            }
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
            public org.pelrirel.api.seasons.SeasonsApi.Pve.LoadPillage set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.Pve.LoadPillage) super.set(name, value);
            }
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
            public org.pelrirel.api.seasons.SeasonsApi.Pve.LoadPvmVillage set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.Pve.LoadPvmVillage) super.set(name, value);
            }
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
            public org.pelrirel.api.seasons.SeasonsApi.Pve.LoadPveStatistics set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.Pve.LoadPveStatistics) super.set(name, value);
            }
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
            public org.pelrirel.api.seasons.SeasonsApi.Pve.LoadPveMap set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.Pve.LoadPveMap) super.set(name, value);
            }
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
            public org.pelrirel.api.seasons.SeasonsApi.Pve.LoadNextPveMap set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.Pve.LoadNextPveMap) super.set(name, value);
            }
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
            public org.pelrirel.api.seasons.SeasonsApi.Pve.LoadHuntDownLeaders set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.Pve.LoadHuntDownLeaders) super.set(name, value);
            }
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
            public org.pelrirel.api.seasons.SeasonsApi.Pve.LoadDecimate set(String name, Object value) {
                return (org.pelrirel.api.seasons.SeasonsApi.Pve.LoadDecimate) super.set(name, value);
            }
        }
    }

}
