/*
 * Builds typed POST requests for the military/ and messages/ endpoints, with one inner request
 * class per endpoint path. Each request class keeps its path in REST_PATH. Its constructor passes
 * the enclosing SeasonsApi, "POST", that path and the expected response class to SeasonsRequest,
 * then stores each required string argument, run through w.a with a message naming it, in an
 * annotated private field. The a, b and c overrides all route through the class's own
 * setParameter, which delegates to the superclass and narrows the return type. In MessageActions,
 * each factory method builds its request and passes it to the enclosing client's a before
 * returning it; MilitaryActions declares request classes only.
 */
package org.pelrirel.api.seasons;
import org.pelrirel.api.seasons.model.AllianceNotificationMessagesResponse;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.EndTurnReportResponse;
import org.pelrirel.api.seasons.model.FirebaseChatResponse;
import org.pelrirel.api.seasons.model.FirebaseConversationResponse;
import org.pelrirel.api.seasons.model.FirebaseProfileResponse;
import org.pelrirel.api.seasons.model.MercenaryBuildingResponse;
import org.pelrirel.api.seasons.model.MilitaryBoostResponse;
import org.pelrirel.api.seasons.model.MilitaryBuildingResponse;
import org.pelrirel.api.seasons.model.MilitaryMessageResponse;
import org.pelrirel.api.seasons.model.SystemMessagesResponse;
import org.pelrirel.api.seasons.model.UnreadMessagesCountResponse;

/**
 * Every request class below is a non-static inner class whose constructor passes SeasonsApi.this
 * upward, so no request can be built without an existing SeasonsApi instance; MilitaryActions and
 * MessageActions are inner classes too, so reaching a request takes a SeasonsApi and then one of
 * these holder instances.
 */
public class SeasonsApi extends com.google.a.a.b.d.a.a {
    
    /**
     * Holds the military/ request classes but no factory methods, so each request here is built by
     * calling its protected constructor directly, which Java allows only from this package or from
     * subclasses.
     */
    public class MilitaryActions {

        /**
         * Request for the method "hireMercenary".
         */
        public class HireMercenaryRequest extends SeasonsRequest<MercenaryBuildingResponse> {

          /**
           * Passed unchanged to the superclass constructor; being static final, a change here
           * retargets every hireMercenary request built afterwards.
           */
          private static final String REST_PATH = "military/hireMercenary";

          /**
           * The a, b and c overrides each forward to this class's setParameter, so a parameter set
           * through a superclass-typed reference takes the same route as one set on
           * HireMercenaryRequest directly.
           */
          @Override
          public com.google.a.a.b.d.b a(String parameterName, Object value) {
            // Returns whatever setParameter returns, already narrowed to HireMercenaryRequest,
            // which satisfies the wider declared return type.
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          /**
           * Same forwarding for the third superclass-level setter, whose declared return type is
           * the widest of the three.
           */
          @Override
          public com.google.a.a.f.m c(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          /**
           * Create a request for the method "hireMercenary".
           *
           * @param accountKeyString the account key
           * @param mercenaryKey the mercenary key
           */
          protected HireMercenaryRequest(String accountKeyString, String mercenaryKey) {
            // The class literal MercenaryBuildingResponse must stay in step with the type argument
            // in extends SeasonsRequest<MercenaryBuildingResponse>; null is passed in the fourth
            // position for every request in this file.
            super(SeasonsApi.this, "POST", REST_PATH, null, MercenaryBuildingResponse.class);
            // Runs after super(...), so the superclass constructor has finished before either
            // field is set; whatever w.a returns for the account key is what gets stored.
            this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
            // Handled after the account key, so w.a is called first with accountKeyString's
            // message and only then with this one.
            this.mercenaryKey = com.google.a.a.f.w.a(mercenaryKey, "Required parameter mercenaryKey must be specified.");
          }

          /**
           * Covariant override: it casts the superclass result to HireMercenaryRequest so chained
           * calls keep this type, which holds only while the superclass hands back an object of
           * this class, since otherwise the cast throws ClassCastException.
           */
          @Override
          public HireMercenaryRequest setParameter(String parameterName, Object value) {
            return (HireMercenaryRequest) super.setParameter(parameterName, value);
          }

          /**
           * Assigned only in the constructor and with no setter shown, so after construction it
           * changes only through reflection.
           */
          @com.google.a.a.f.o
          private String accountKeyString;

          /**
           * Second required argument of hireMercenary, set the same way as accountKeyString and
           * just after it.
           */
          @com.google.a.a.f.o
          private String mercenaryKey;

        }

        /**
         * Request for the method "getMilitaryBoostResponse".
         */
        public class MilitaryBoostRequest extends SeasonsRequest<MilitaryBoostResponse> {

          /**
           * The server method name getMilitaryBoostResponse differs from the class name
           * MilitaryBoostRequest, so it is this string, not the class name, that decides which
           * endpoint is called.
           */
          private static final String REST_PATH = "military/getMilitaryBoostResponse";

          @Override
          public com.google.a.a.b.d.b a(String parameterName, Object value) {
            // Forwards to setParameter, so the result is typed as MilitaryBoostRequest.
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.f.m c(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          /**
           * Create a request for the method "getMilitaryBoostResponse".
           *
           * @param accountKeyString the account key
           * @param unitType the unit type
           */
          protected MilitaryBoostRequest(String accountKeyString, String unitType) {
            // Of the military requests, only this one expects MilitaryBoostResponse.
            super(SeasonsApi.this, "POST", REST_PATH, null, MilitaryBoostResponse.class);
            // The account key is stored exactly as w.a returns it; no trimming or format check
            // happens in this class.
            this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
            // unitType is a plain String; nothing here compares it with a list of unit names, so
            // the value w.a returns is stored as is.
            this.unitType = com.google.a.a.f.w.a(unitType, "Required parameter unitType must be specified.");
          }

          @Override
          public MilitaryBoostRequest setParameter(String parameterName, Object value) {
            // Narrowing cast, the same as in the other request classes, so a chain such as
            // setParameter(...).setParameter(...) stays typed as MilitaryBoostRequest.
            return (MilitaryBoostRequest) super.setParameter(parameterName, value);
          }

          /**
           * Set once in the constructor, before unitType.
           */
          @com.google.a.a.f.o
          private String accountKeyString;

          /**
           * Free-form unit type text, set only in the constructor.
           */
          @com.google.a.a.f.o
          private String unitType;

        }

        /**
         * Request for the method "generateMercenaries".
         */
        public class GenerateMercenaries extends SeasonsRequest<MercenaryBuildingResponse> {

          /**
           * The class name lacks the Request suffix that the other request classes carry, so
           * searches for "*Request" miss this class; the server method is named by this path.
           */
          private static final String REST_PATH = "military/generateMercenaries";

          @Override
          public com.google.a.a.b.d.b a(String parameterName, Object value) {
            // Forwards to setParameter so that the returned object is typed as
            // GenerateMercenaries.
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.f.m c(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          /**
           * Create a request for the method "generateMercenaries".
           *
           * @param accountKeyString the account key
           */
          protected GenerateMercenaries(String accountKeyString) {
            // Expects the same MercenaryBuildingResponse as HireMercenaryRequest, so results from
            // either military call can go through the same response handling.
            super(SeasonsApi.this, "POST", REST_PATH, null, MercenaryBuildingResponse.class);
            // The only military request with a single argument; no mercenary key is taken here,
            // unlike hireMercenary.
            this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
          }

          @Override
          public GenerateMercenaries setParameter(String parameterName, Object value) {
            // Casts the superclass result to GenerateMercenaries so fluent calls keep this type.
            return (GenerateMercenaries) super.setParameter(parameterName, value);
          }

          /**
           * Sole parameter field of this request, set only in the constructor.
           */
          @com.google.a.a.f.o
          private String accountKeyString;

        }

        /**
         * Request for the method "changeUnitTypeV2".
         */
        public class ChangeUnitTypeRequest extends SeasonsRequest<MilitaryBuildingResponse> {

          /**
           * The path carries a V2 suffix that the class name does not; changing this string alone
           * points every ChangeUnitTypeRequest at a different server method.
           */
          private static final String REST_PATH = "military/changeUnitTypeV2";

          @Override
          public com.google.a.a.b.d.b a(String parameterName, Object value) {
            // Forwards to setParameter, returning the object typed as ChangeUnitTypeRequest.
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.f.m c(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          /**
           * Create a request for the method "changeUnitTypeV2".
           *
           * @param accountKeyString the account key
           * @param buildingKeyString the building key
           * @param unitType the unit type
           */
          protected ChangeUnitTypeRequest(String accountKeyString, String buildingKeyString, String unitType) {
            // The only request in this file that expects MilitaryBuildingResponse.
            super(SeasonsApi.this, "POST", REST_PATH, null, MilitaryBuildingResponse.class);
            // Of the three required arguments, the account key is handled first.
            this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
            // The building key is handled second and stored under the name buildingKeyString.
            this.buildingKeyString = com.google.a.a.f.w.a(buildingKeyString, "Required parameter buildingKeyString must be specified.");
            // Handled last; with three arguments, each is passed to w.a with its own message, in
            // declaration order.
            this.unitType = com.google.a.a.f.w.a(unitType, "Required parameter unitType must be specified.");
          }

          @Override
          public ChangeUnitTypeRequest setParameter(String parameterName, Object value) {
            // Narrowing cast, so chained parameter calls stay typed as ChangeUnitTypeRequest.
            return (ChangeUnitTypeRequest) super.setParameter(parameterName, value);
          }

          /**
           * Account key of the caller, assigned once in the constructor.
           */
          @com.google.a.a.f.o
          private String accountKeyString;

          /**
           * Key of the building whose unit type is changed, assigned once in the constructor.
           */
          @com.google.a.a.f.o
          private String buildingKeyString;

          /**
           * New unit type as a plain String, assigned once in the constructor.
           */
          @com.google.a.a.f.o
          private String unitType;

        }
    }
    
    /**
     * Holds the messages/ requests; every request class here has a public factory method that
     * builds it and passes it to the client's a before returning it, so using the factory rather
     * than the protected constructor keeps that step from being skipped.
     */
    public class MessageActions {
      
        /**
         * Creates and initializes a request for the method "getConversationWithKey".
         *
         * @param accountKeyString the account key
         * @param partnerKeyString the conversation partner's key
         * @return the request
         */
        public GetConversationRequest GetConversation(String accountKeyString, String partnerKeyString) {
          // If the constructor throws, the a call below is never reached and no request is
          // returned.
          GetConversationRequest request = new GetConversationRequest(accountKeyString, partnerKeyString);
          // SeasonsApi.this is needed because this method runs on a MessageActions instance; the
          // request goes to the enclosing client's a before the caller ever sees it.
          SeasonsApi.this.a(request);
          // Returns the same object that was passed to a, so any parameters the caller sets
          // afterwards apply to that object.
          return request;
        }

        /**
         * Request for the method "getConversationWithKey".
         */
        public class GetConversationRequest extends SeasonsRequest<FirebaseConversationResponse> {

          /**
           * Endpoint path; the factory name GetConversation drops the WithKey suffix that appears
           * here.
           */
          private static final String REST_PATH = "messages/getConversationWithKey";

          @Override
          public com.google.a.a.b.d.b a(String parameterName, Object value) {
            // Forwards to setParameter, typed as GetConversationRequest.
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.f.m c(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          /**
           * Create a request for the method "getConversationWithKey".
           *
           * @param accountKeyString the account key
           * @param partnerKeyString the conversation partner's key
           */
          protected GetConversationRequest(String accountKeyString, String partnerKeyString) {
            // Expects FirebaseConversationResponse; the class literal and the type argument of
            // SeasonsRequest must name the same type.
            super(SeasonsApi.this, "POST", REST_PATH, null, FirebaseConversationResponse.class);
            // The caller's account key is handled first.
            this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
            // The partner key is handled second, each with its own message text.
            this.partnerKeyString = com.google.a.a.f.w.a(partnerKeyString, "Required parameter partnerKeyString must be specified.");
          }

          @Override
          public GetConversationRequest setParameter(String parameterName, Object value) {
            return (GetConversationRequest) super.setParameter(parameterName, value);
          }

          /**
           * Caller's account key, set only in the constructor.
           */
          @com.google.a.a.f.o
          private String accountKeyString;

          /**
           * Key of the other party in the conversation, set only in the constructor.
           */
          @com.google.a.a.f.o
          private String partnerKeyString;

        }
        
        /**
         * Creates and initializes a request for the method "loadAllianceNotificationMessages".
         *
         * @param accountKeyString the account key
         * @return the request
         */
        public LoadAllianceNotificationsRequest LoadAllianceNotifications(String accountKeyString) {
          // The factory's accountKeyString becomes the constructor's accountKey, so this request
          // carries the value in a field named accountKey, unlike GetConversationRequest.
          LoadAllianceNotificationsRequest request = new LoadAllianceNotificationsRequest(accountKeyString);
          // Passed to the client's a before it is returned, as every factory in MessageActions
          // does.
          SeasonsApi.this.a(request);
          return request;
        }

        /**
         * Request for the method "loadAllianceNotificationMessages".
         */
        public class LoadAllianceNotificationsRequest extends SeasonsRequest<AllianceNotificationMessagesResponse> {

          /**
           * Path for loadAllianceNotificationMessages; the factory and class names shorten it to
           * LoadAllianceNotifications.
           */
          private static final String REST_PATH = "messages/loadAllianceNotificationMessages";

          @Override
          public com.google.a.a.b.d.b a(String parameterName, Object value) {
            // Forwards to setParameter, typed as LoadAllianceNotificationsRequest.
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.f.m c(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          /**
           * Create a request for the method "loadAllianceNotificationMessages".
           *
           * @param accountKey the account key
           */
          protected LoadAllianceNotificationsRequest(String accountKey) {
            // Expects AllianceNotificationMessagesResponse for this single-argument request.
            super(SeasonsApi.this, "POST", REST_PATH, null, AllianceNotificationMessagesResponse.class);
            // The message names accountKey, the field name, not the factory's parameter name
            // accountKeyString.
            this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
          }

          @Override
          public LoadAllianceNotificationsRequest setParameter(String parameterName, Object value) {
            // Casts the superclass result so chained calls keep this request type.
            return (LoadAllianceNotificationsRequest) super.setParameter(parameterName, value);
          }

          /**
           * Named accountKey here, unlike the accountKeyString fields in most other request
           * classes in this file.
           */
          @com.google.a.a.f.o
          private String accountKey;

        }
        
        /**
         * Creates and initializes a request for the method "loadEndTurnMessage".
         *
         * @param accountKey the account key
         * @return the request
         */
        public LoadEndTurnMessageRequest LoadEndTurnMessage(String accountKey) {
          // Builds the request from one account key and returns it only after the client's a has
          // received it.
          LoadEndTurnMessageRequest request = new LoadEndTurnMessageRequest(accountKey);
          SeasonsApi.this.a(request);
          return request;
        }

        /**
         * Request for the method "loadEndTurnMessage".
         */
        public class LoadEndTurnMessageRequest extends SeasonsRequest<EndTurnReportResponse> {

          /**
           * The path says EndTurnMessage while the response type is EndTurnReportResponse, so
           * searches by either name find only half of the pair.
           */
          private static final String REST_PATH = "messages/loadEndTurnMessage";

          @Override
          public com.google.a.a.b.d.b a(String parameterName, Object value) {
            // Forwards to setParameter, typed as LoadEndTurnMessageRequest.
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.f.m c(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          /**
           * Create a request for the method "loadEndTurnMessage".
           *
           * @param accountKey the account key
           */
          protected LoadEndTurnMessageRequest(String accountKey) {
            // The response is parsed as EndTurnReportResponse; this must match the SeasonsRequest
            // type argument.
            super(SeasonsApi.this, "POST", REST_PATH, null, EndTurnReportResponse.class);
            // The only argument, stored under the name accountKey.
            this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
          }

          @Override
          public LoadEndTurnMessageRequest setParameter(String parameterName, Object value) {
            return (LoadEndTurnMessageRequest) super.setParameter(parameterName, value);
          }

          /**
           * Set only in the constructor; there is no other field on this request.
           */
          @com.google.a.a.f.o
          private String accountKey;

        }
        
        /**
         * Creates and initializes a request for the method "loadMilitaryMessage".
         *
         * @param accountKey the account key
         * @return the request
         */
        public LoadMilitaryMessageRequest LoadMilitaryMessage(String accountKey) {
          // The military message loader lives in MessageActions, not MilitaryActions, so it gets a
          // factory method that the military requests lack.
          LoadMilitaryMessageRequest request = new LoadMilitaryMessageRequest(accountKey);
          SeasonsApi.this.a(request);
          return request;
        }

        /**
         * Request for the method "loadMilitaryMessage".
         */
        public class LoadMilitaryMessageRequest extends SeasonsRequest<MilitaryMessageResponse> {

          /**
           * Path under messages/ even though the response type is MilitaryMessageResponse.
           */
          private static final String REST_PATH = "messages/loadMilitaryMessage";

          @Override
          public com.google.a.a.b.d.b a(String parameterName, Object value) {
            // Forwards to setParameter, typed as LoadMilitaryMessageRequest.
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.f.m c(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          /**
           * Create a request for the method "loadMilitaryMessage".
           *
           * @param accountKey the account key
           */
          protected LoadMilitaryMessageRequest(String accountKey) {
            // Expects MilitaryMessageResponse.
            super(SeasonsApi.this, "POST", REST_PATH, null, MilitaryMessageResponse.class);
            // Stored under accountKey, like the alliance, end-turn and system message loaders.
            this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
          }

          @Override
          public LoadMilitaryMessageRequest setParameter(String parameterName, Object value) {
            return (LoadMilitaryMessageRequest) super.setParameter(parameterName, value);
          }

          /**
           * Only parameter field of this request.
           */
          @com.google.a.a.f.o
          private String accountKey;

        }
        
        /**
         * Creates and initializes a request for the method "loadSystemMessages".
         *
         * @param accountKey the account key
         * @return the request
         */
        public LoadSystemMessagesRequest LoadSystemMessages(String accountKey) {
          // Same single-key factory pattern as the other load methods above it.
          LoadSystemMessagesRequest request = new LoadSystemMessagesRequest(accountKey);
          SeasonsApi.this.a(request);
          return request;
        }

        /**
         * Request for the method "loadSystemMessages".
         */
        public class LoadSystemMessagesRequest extends SeasonsRequest<SystemMessagesResponse> {

          /**
           * Path for loadSystemMessages; the plural matches the class name here.
           */
          private static final String REST_PATH = "messages/loadSystemMessages";

          @Override
          public com.google.a.a.b.d.b a(String parameterName, Object value) {
            // Forwards to setParameter, typed as LoadSystemMessagesRequest.
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.f.m c(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          /**
           * Create a request for the method "loadSystemMessages".
           *
           * @param accountKey the account key
           */
          protected LoadSystemMessagesRequest(String accountKey) {
            // Expects SystemMessagesResponse.
            super(SeasonsApi.this, "POST", REST_PATH, null, SystemMessagesResponse.class);
            // One more request that stores its account key as accountKey rather than
            // accountKeyString.
            this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
          }

          @Override
          public LoadSystemMessagesRequest setParameter(String parameterName, Object value) {
            return (LoadSystemMessagesRequest) super.setParameter(parameterName, value);
          }

          /**
           * Sole field, assigned in the constructor.
           */
          @com.google.a.a.f.o
          private String accountKey;

        }
        
        /**
         * Creates and initializes a request for the method "loadUnreadMessages".
         *
         * @param accountKeyString the account key
         * @return the request
         */
        public LoadUnreadMessagesRequest LoadUnreadMessages(String accountKeyString) {
          // The factory's accountKeyString keeps that name in the request, unlike the four load
          // requests above it.
          LoadUnreadMessagesRequest request = new LoadUnreadMessagesRequest(accountKeyString);
          SeasonsApi.this.a(request);
          return request;
        }

        /**
         * Request for the method "loadUnreadMessages".
         */
        public class LoadUnreadMessagesRequest extends SeasonsRequest<UnreadMessagesCountResponse> {

          /**
           * Path for loadUnreadMessages; the response is a count type rather than a list of
           * messages, going by UnreadMessagesCountResponse.
           */
          private static final String REST_PATH = "messages/loadUnreadMessages";

          @Override
          public com.google.a.a.b.d.b a(String parameterName, Object value) {
            // Forwards to setParameter, typed as LoadUnreadMessagesRequest.
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.f.m c(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          /**
           * Create a request for the method "loadUnreadMessages".
           *
           * @param accountKeyString the account key
           */
          protected LoadUnreadMessagesRequest(String accountKeyString) {
            // Expects UnreadMessagesCountResponse.
            super(SeasonsApi.this, "POST", REST_PATH, null, UnreadMessagesCountResponse.class);
            // Stored under accountKeyString, matching the factory's parameter name.
            this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
          }

          @Override
          public LoadUnreadMessagesRequest setParameter(String parameterName, Object value) {
            return (LoadUnreadMessagesRequest) super.setParameter(parameterName, value);
          }

          /**
           * Single parameter field, set once.
           */
          @com.google.a.a.f.o
          private String accountKeyString;

        }
        
        /**
         * Creates and initializes a request for the method "mutePlayerWithKey".
         *
         * @param accountKeyString the account key
         * @param mutedKeyString the key of the player to mute
         * @return the request
         */
        public MutePlayerRequest MutePlayer(String accountKeyString, String mutedKeyString) {
          // Both keys reach the constructor unchanged; swapping the two arguments would mute the
          // wrong player without any error here, since both are plain Strings.
          MutePlayerRequest request = new MutePlayerRequest(accountKeyString, mutedKeyString);
          SeasonsApi.this.a(request);
          return request;
        }

        /**
         * Request for the method "mutePlayerWithKey".
         */
        public class MutePlayerRequest extends SeasonsRequest<ApiResponseBoolean> {

          /**
           * Path for mutePlayerWithKey; UnmutePlayerRequest uses a separate path rather than a
           * flag on this one.
           */
          private static final String REST_PATH = "messages/mutePlayerWithKey";

          @Override
          public com.google.a.a.b.d.b a(String parameterName, Object value) {
            // Forwards to setParameter, typed as MutePlayerRequest.
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.f.m c(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          /**
           * Create a request for the method "mutePlayerWithKey".
           *
           * @param accountKeyString the account key
           * @param mutedKeyString the key of the player to mute
           */
          protected MutePlayerRequest(String accountKeyString, String mutedKeyString) {
            // One of the five message requests that expect ApiResponseBoolean, the others being
            // report, alliance invite, unmute and last chat path.
            super(SeasonsApi.this, "POST", REST_PATH, null, ApiResponseBoolean.class);
            // The caller's key is handled first.
            this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
            // The key of the player to mute is handled second, under its own message text.
            this.mutedKeyString = com.google.a.a.f.w.a(mutedKeyString, "Required parameter mutedKeyString must be specified.");
          }

          @Override
          public MutePlayerRequest setParameter(String parameterName, Object value) {
            return (MutePlayerRequest) super.setParameter(parameterName, value);
          }

          /**
           * Key of the account doing the muting.
           */
          @com.google.a.a.f.o
          private String accountKeyString;

          /**
           * Key of the muted player; the parallel field in UnmutePlayerRequest is
           * unmutedKeyString.
           */
          @com.google.a.a.f.o
          private String mutedKeyString;

        }
        
        /**
         * Creates and initializes a request for the method "openChatWindow".
         *
         * @param accountKeyString the account key
         * @return the request
         */
        public OpenChatWindowRequest OpenChatWindow(String accountKeyString) {
          // Opening the chat window takes only the caller's account key.
          OpenChatWindowRequest request = new OpenChatWindowRequest(accountKeyString);
          SeasonsApi.this.a(request);
          return request;
        }

        /**
         * Request for the method "openChatWindow".
         */
        public class OpenChatWindowRequest extends SeasonsRequest<FirebaseChatResponse> {

          /**
           * Path for openChatWindow.
           */
          private static final String REST_PATH = "messages/openChatWindow";

          @Override
          public com.google.a.a.b.d.b a(String parameterName, Object value) {
            // Forwards to setParameter, typed as OpenChatWindowRequest.
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.f.m c(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          /**
           * Create a request for the method "openChatWindow".
           *
           * @param accountKeyString the account key
           */
          protected OpenChatWindowRequest(String accountKeyString) {
            // Expects FirebaseChatResponse, distinct from the conversation and profile response
            // types used by the neighbouring requests.
            super(SeasonsApi.this, "POST", REST_PATH, null, FirebaseChatResponse.class);
            // The only argument, stored as accountKeyString.
            this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
          }

          @Override
          public OpenChatWindowRequest setParameter(String parameterName, Object value) {
            return (OpenChatWindowRequest) super.setParameter(parameterName, value);
          }

          /**
           * Sole parameter field of this request.
           */
          @com.google.a.a.f.o
          private String accountKeyString;

        }
        
        /**
         * Creates and initializes a request for the method "openProfileWithKey".
         *
         * @param accountKeyString the account key
         * @param targetKeyString the key of the profile to open
         * @return the request
         */
        public OpenProfileRequest OpenProfile(String accountKeyString, String targetKeyString) {
          // The viewer's key goes first and the target profile's key second; the constructor
          // relies on that order.
          OpenProfileRequest request = new OpenProfileRequest(accountKeyString, targetKeyString);
          SeasonsApi.this.a(request);
          return request;
        }

        /**
         * Request for the method "openProfileWithKey".
         */
        public class OpenProfileRequest extends SeasonsRequest<FirebaseProfileResponse> {

          /**
           * Path for openProfileWithKey; the factory name drops the WithKey suffix.
           */
          private static final String REST_PATH = "messages/openProfileWithKey";

          @Override
          public com.google.a.a.b.d.b a(String parameterName, Object value) {
            // Forwards to setParameter, typed as OpenProfileRequest.
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.f.m c(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          /**
           * Create a request for the method "openProfileWithKey".
           *
           * @param accountKeyString the account key
           * @param targetKeyString the key of the profile to open
           */
          protected OpenProfileRequest(String accountKeyString, String targetKeyString) {
            // Expects FirebaseProfileResponse.
            super(SeasonsApi.this, "POST", REST_PATH, null, FirebaseProfileResponse.class);
            // The viewer's key is handled first.
            this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
            // The target key is handled second.
            this.targetKeyString = com.google.a.a.f.w.a(targetKeyString, "Required parameter targetKeyString must be specified.");
          }

          @Override
          public OpenProfileRequest setParameter(String parameterName, Object value) {
            return (OpenProfileRequest) super.setParameter(parameterName, value);
          }

          /**
           * Key of the account opening the profile.
           */
          @com.google.a.a.f.o
          private String accountKeyString;

          /**
           * Key of the profile being opened.
           */
          @com.google.a.a.f.o
          private String targetKeyString;

        }
        
        /**
         * Creates and initializes a request for the method "reportPlayerWithKey".
         *
         * @param accountKeyString the account key
         * @param reportedKeyString the key of the player to report
         * @return the request
         */
        public ReportPlayerRequest ReportPlayer(String accountKeyString, String reportedKeyString) {
          // Same two-key shape as MutePlayer; both arguments are Strings, so the compiler cannot
          // catch a swapped order.
          ReportPlayerRequest request = new ReportPlayerRequest(accountKeyString, reportedKeyString);
          SeasonsApi.this.a(request);
          return request;
        }

        /**
         * Request for the method "reportPlayerWithKey".
         */
        public class ReportPlayerRequest extends SeasonsRequest<ApiResponseBoolean> {

          /**
           * Path for reportPlayerWithKey.
           */
          private static final String REST_PATH = "messages/reportPlayerWithKey";

          @Override
          public com.google.a.a.b.d.b a(String parameterName, Object value) {
            // Forwards to setParameter, typed as ReportPlayerRequest.
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.f.m c(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          /**
           * Create a request for the method "reportPlayerWithKey".
           *
           * @param accountKeyString the account key
           * @param reportedKeyString the key of the player to report
           */
          protected ReportPlayerRequest(String accountKeyString, String reportedKeyString) {
            // Expects ApiResponseBoolean, like the mute and unmute requests.
            super(SeasonsApi.this, "POST", REST_PATH, null, ApiResponseBoolean.class);
            // The reporting account's key is handled first.
            this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
            // The reported player's key is handled second.
            this.reportedKeyString = com.google.a.a.f.w.a(reportedKeyString, "Required parameter reportedKeyString must be specified.");
          }

          @Override
          public ReportPlayerRequest setParameter(String parameterName, Object value) {
            return (ReportPlayerRequest) super.setParameter(parameterName, value);
          }

          /**
           * Key of the account making the report.
           */
          @com.google.a.a.f.o
          private String accountKeyString;

          /**
           * Key of the reported player.
           */
          @com.google.a.a.f.o
          private String reportedKeyString;

        }
        
        /**
         * Creates and initializes a request for the method "sendAllianceInvite".
         *
         * @param accountKeyString the account key
         * @param recipient the invited player
         * @return the request
         */
        public SendAllianceInviteRequest SendAllianceInvite(String accountKeyString, String recipient) {
          // The recipient argument is passed on unchanged and stored in a field named recipient,
          // without the KeyString suffix the other target fields carry.
          SendAllianceInviteRequest request = new SendAllianceInviteRequest(accountKeyString, recipient);
          SeasonsApi.this.a(request);
          return request;
        }

        /**
         * Request for the method "sendAllianceInvite".
         */
        public class SendAllianceInviteRequest extends SeasonsRequest<ApiResponseBoolean> {

          /**
           * Path for sendAllianceInvite, which sits under messages/ rather than a separate
           * alliance path.
           */
          private static final String REST_PATH = "messages/sendAllianceInvite";

          @Override
          public com.google.a.a.b.d.b a(String parameterName, Object value) {
            // Forwards to setParameter, typed as SendAllianceInviteRequest.
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.f.m c(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          /**
           * Create a request for the method "sendAllianceInvite".
           *
           * @param accountKeyString the account key
           * @param recipient the invited player
           */
          protected SendAllianceInviteRequest(String accountKeyString, String recipient) {
            // Expects ApiResponseBoolean.
            super(SeasonsApi.this, "POST", REST_PATH, null, ApiResponseBoolean.class);
            // The sender's key is handled first.
            this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
            // The error text names recipient, the field name, so the messages match the stored
            // fields.
            this.recipient = com.google.a.a.f.w.a(recipient, "Required parameter recipient must be specified.");
          }

          @Override
          public SendAllianceInviteRequest setParameter(String parameterName, Object value) {
            return (SendAllianceInviteRequest) super.setParameter(parameterName, value);
          }

          /**
           * Key of the account sending the invite.
           */
          @com.google.a.a.f.o
          private String accountKeyString;

          /**
           * Invited player, held as a plain String.
           */
          @com.google.a.a.f.o
          private String recipient;

        }
        
        /**
         * Creates and initializes a request for the method "unmutePlayerWithKey".
         *
         * @param accountKeyString the account key
         * @param unmutedKeyString the key of the player to unmute
         * @return the request
         */
        public UnmutePlayerRequest UnmutePlayer(String accountKeyString, String unmutedKeyString) {
          // Mirror of MutePlayer with its own endpoint; the second argument becomes
          // unmutedKeyString.
          UnmutePlayerRequest request = new UnmutePlayerRequest(accountKeyString, unmutedKeyString);
          SeasonsApi.this.a(request);
          return request;
        }

        /**
         * Request for the method "unmutePlayerWithKey".
         */
        public class UnmutePlayerRequest extends SeasonsRequest<ApiResponseBoolean> {

          /**
           * Path for unmutePlayerWithKey, separate from the mute path.
           */
          private static final String REST_PATH = "messages/unmutePlayerWithKey";

          @Override
          public com.google.a.a.b.d.b a(String parameterName, Object value) {
            // Forwards to setParameter, typed as UnmutePlayerRequest.
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.f.m c(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          /**
           * Create a request for the method "unmutePlayerWithKey".
           *
           * @param accountKeyString the account key
           * @param unmutedKeyString the key of the player to unmute
           */
          protected UnmutePlayerRequest(String accountKeyString, String unmutedKeyString) {
            // Expects ApiResponseBoolean, like MutePlayerRequest.
            super(SeasonsApi.this, "POST", REST_PATH, null, ApiResponseBoolean.class);
            // The caller's key is handled first.
            this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
            // The unmuted player's key is handled second.
            this.unmutedKeyString = com.google.a.a.f.w.a(unmutedKeyString, "Required parameter unmutedKeyString must be specified.");
          }

          @Override
          public UnmutePlayerRequest setParameter(String parameterName, Object value) {
            return (UnmutePlayerRequest) super.setParameter(parameterName, value);
          }

          /**
           * Key of the account lifting the mute.
           */
          @com.google.a.a.f.o
          private String accountKeyString;

          /**
           * Key of the player being unmuted.
           */
          @com.google.a.a.f.o
          private String unmutedKeyString;

        }
        
        /**
         * Creates and initializes a request for the method "updateLastChatPath".
         *
         * @param accountKeyString the account key
         * @param path the last chat path
         * @return the request
         */
        public UpdateLastChatPathRequest UpdateLastChatPath(String accountKeyString, String path) {
          // The path argument here is a chat path value sent as a request parameter; it has no
          // effect on REST_PATH, which stays fixed.
          UpdateLastChatPathRequest request = new UpdateLastChatPathRequest(accountKeyString, path);
          SeasonsApi.this.a(request);
          return request;
        }

        /**
         * Request for the method "updateLastChatPath".
         */
        public class UpdateLastChatPathRequest extends SeasonsRequest<ApiResponseBoolean> {

          /**
           * Server path of this request, not to be confused with the instance field named path
           * below.
           */
          private static final String REST_PATH = "messages/updateLastChatPath";

          @Override
          public com.google.a.a.b.d.b a(String parameterName, Object value) {
            // Forwards to setParameter, typed as UpdateLastChatPathRequest.
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          @Override
          public com.google.a.a.f.m c(String parameterName, Object value) {
            return setParameter(parameterName, value);
          }

          /**
           * Create a request for the method "updateLastChatPath".
           *
           * @param accountKeyString the account key
           * @param path the last chat path
           */
          protected UpdateLastChatPathRequest(String accountKeyString, String path) {
            // Expects ApiResponseBoolean; this is the last of the five boolean-result message
            // requests.
            super(SeasonsApi.this, "POST", REST_PATH, null, ApiResponseBoolean.class);
            // The account key is handled first.
            this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
            // this.path is the instance field; REST_PATH, used in the super call above, is a
            // separate static constant.
            this.path = com.google.a.a.f.w.a(path, "Required parameter path must be specified.");
          }

          @Override
          public UpdateLastChatPathRequest setParameter(String parameterName, Object value) {
            return (UpdateLastChatPathRequest) super.setParameter(parameterName, value);
          }

          @com.google.a.a.f.o
          private String accountKeyString;

          /**
           * Last chat path value, set only in the constructor; a change here does not alter the
           * endpoint this request targets.
           */
          @com.google.a.a.f.o
          private String path;

        }
        
    }

}
