package org.pelrirel.api.seasons;
import org.pelrirel.api.seasons.model.AllianceDonation;

/**
 * Client for the seasons server API.
 */

public class SeasonsApi extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient {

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
     * The "alliance" collection of methods.
     */
    public class AllianceCalls {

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

    }

}
