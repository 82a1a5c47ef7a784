package org.pelrirel.api.seasons;

import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.CommandCenterResponse;
import org.pelrirel.api.seasons.model.MercenaryBuildingResponse;
import org.pelrirel.api.seasons.model.MilitaryBuildingResponse;
import org.pelrirel.api.seasons.model.ScoutsOutpostResponse;

// Military request classes nested in MilitaryActions: mercenaries, military buildings,
// scout outposts and army restoration.
public class SeasonsApi extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient {

    /**
     * Each nested request needs an enclosing SeasonsApi instance, because its constructor passes
     * SeasonsApi.this as the client. It cannot be created from a static context without one.
     */
    public class MilitaryActions {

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

        /**
         * The REST_PATH here is joined with a dot rather than a slash like most siblings. It is
         * passed to the superclass exactly as written, so whatever URL the superclass builds from
         * it is what gets called.
         */
        public class UpgradeMilitaryTraditions extends SeasonsRequest<MilitaryBuildingResponse> {

            private static final String REST_PATH = "military.upgradeMilitaryTraditions";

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

        /**
         * The reply is a ScoutsOutpostResponse, the type shared by the pause, load,
         * restore-all-scouts and restore-army outpost requests.
         */
        public class UnpauseScoutOutpost extends SeasonsRequest<ScoutsOutpostResponse> {

            private static final String REST_PATH = "military.unpauseScoutOutpost";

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

        /**
         * Restores every scout at one outpost. It takes no flag, unlike the army-restore requests.
         */
        public class RestoreAllScouts extends SeasonsRequest<ScoutsOutpostResponse> {

            /**
             * This path uses a dot separator and is passed on to the superclass unchanged.
             */
            private static final String REST_PATH = "military.restoreAllScouts";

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

        /**
         * Pauses one scout outpost. UnpauseScoutOutpost takes the same two keys and reverses it.
         */
        public class PauseScoutOutpost extends SeasonsRequest<ScoutsOutpostResponse> {

            /**
             * This path uses a dot separator, matching the unpause and load outpost paths.
             */
            private static final String REST_PATH = "military.pauseScoutOutpost";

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
         * Fetches the state of one scout outpost. Even though it is a read, it is sent as a POST
         * like every other request here.
         */
        public class LoadScoutOutpost extends SeasonsRequest<ScoutsOutpostResponse> {

            private static final String REST_PATH = "military.loadScoutOutpost";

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
    }
}
