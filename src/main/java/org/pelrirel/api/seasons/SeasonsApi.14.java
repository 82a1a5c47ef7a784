/*
 * Builds typed request objects for the "account" group of a seasons web API, one nested class per
 * remote method. Each request class passes four things to the SeasonsRequest constructor: the
 * enclosing SeasonsApi instance, the verb "POST", its own relative path, and the model class the
 * reply is read into. It then stores its constructor arguments in annotated fields, after running
 * each one through the same required-argument helper. Apart from that shared client reference,
 * each request holds only its own argument fields. Every inherited parameter setter is routed to
 * the class's own set method, so chained setter calls keep the concrete request type.
 */
package org.pelrirel.api.seasons;

import org.pelrirel.api.seasons.model.AchievementsResponse;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.BanResponse;
import org.pelrirel.api.seasons.model.BaseResponse;
import org.pelrirel.api.seasons.model.ChangeNameResponse;
import org.pelrirel.api.seasons.model.DailyQuestsResponse;
import org.pelrirel.api.seasons.model.DailyRewardResponse;
import org.pelrirel.api.seasons.model.EndTurnResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.ItemsResponse;
import org.pelrirel.api.seasons.model.OnlineActivityResponse;
import org.pelrirel.api.seasons.model.PremiumResponse;
import org.pelrirel.api.seasons.model.PurchaseOffersResponse;
import org.pelrirel.api.seasons.model.SinglePackageResponse;
import org.pelrirel.api.seasons.model.SystemMessage;

/**
 * Client for the seasons API.
 */
public class SeasonsApi extends com.google.a.a.b.d.a.a {

	/**
	 * The "account" collection of methods.
	 * 
	 * Each request routes the inherited parameter setters to its own
	 * {@code set} method, which keeps the concrete request type.
	 */
	public class AccountRequests {

		/**
		 * Requests the ban information of one account and reads the reply as BanResponse. Like
		 * every request class here, it is an inner class of AccountRequests, which is itself inner
		 * to SeasonsApi. A request can therefore only be created through an AccountRequests
		 * instance that belongs to a client object, and its protected constructor limits creation
		 * to this package and subclasses.
		 */
		public class GetBanInfoRequest extends SeasonsRequest<BanResponse> {

			/**
			 * Relative path handed to SeasonsRequest. The constructor Javadoc names the same
			 * remote method with the slash written as a dot, and each sibling class follows this
			 * pattern.
			 */
			private static final String REST_PATH = "account/getBanInfo";

			/**
			 * Create a request for the method "account.getBanInfo".
			 * 
			 * @param accountKeyString
			 *            required
			 */
			protected GetBanInfoRequest(String accountKeyString) {
				// SeasonsApi.this is the client that owns this AccountRequests instance. The
				// arguments are, in order: that client, the verb, the path, null for the fourth
				// constructor parameter, and the class the reply is turned into.
				super(SeasonsApi.this, "POST", REST_PATH, null,
						BanResponse.class);
				// The argument goes through the required-parameter helper together with a message
				// that names it, and the field keeps the helper's return value. Whatever the
				// helper does about a missing value therefore happens here, at construction,
				// before any setter can run.
				this.accountKeyString = com.google.a.a.f.w.a(accountKeyString,
						"Required parameter accountKeyString must be specified.");
			}

			/**
			 * Overridden only to forward to set, so every route for setting a parameter ends in
			 * the same method, whichever inherited name the caller used.
			 */
			@Override
			public com.google.a.a.b.d.b a(String parameter, Object value) {
				return set(parameter, value);
			}

			/**
			 * Forwards the b setter the same way. Returning the narrower request type satisfies
			 * each override's declared return type, because this class is a subtype of every one
			 * of those types.
			 */
			@Override
			public com.google.a.a.b.d.a.b b(String parameter, Object value) {
				return set(parameter, value);
			}

			/**
			 * Forwards the c setter to set. Without this override, a chained call made through c
			 * would hand back the broader declared type instead of GetBanInfoRequest.
			 */
			@Override
			public com.google.a.a.f.m c(String parameter, Object value) {
				return set(parameter, value);
			}

			/**
			 * Forwards to set rather than the reverse. This matters because set has to reach the
			 * superclass version directly.
			 */
			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			/**
			 * super.setParameter skips the override above, which would otherwise send the call
			 * straight back here and recurse without end. The cast to GetBanInfoRequest holds only
			 * while the inherited setParameter returns this same request object.
			 */
			public GetBanInfoRequest set(String parameter, Object value) {
				return (GetBanInfoRequest) super.setParameter(parameter, value);
			}

			/**
			 * Holds the account key given to the constructor. It carries the same annotation as
			 * every argument field in these request classes, and this class gives it no setter of
			 * its own.
			 */
			@com.google.a.a.f.o
			private String accountKeyString;

		}

		/**
		 * Buys a single package of turns through account/buyTurnSinglePackage and reads the reply
		 * as SinglePackageResponse. Its one required argument is named accountKey, while several
		 * sibling classes call the account key accountKeyString or accountKeyStr.
		 */
		public class BuyTurnSinglePackage extends
				SeasonsRequest<SinglePackageResponse> {

			private static final String REST_PATH = "account/buyTurnSinglePackage";

			/**
			 * Create a request for the method "account.buyTurnSinglePackage".
			 * 
			 * @param accountKey
			 *            required
			 */
			protected BuyTurnSinglePackage(String accountKey) {
				// Same constructor call shape as GetBanInfoRequest; only the path and the reply
				// model change.
				super(SeasonsApi.this, "POST", REST_PATH, null,
						SinglePackageResponse.class);
				// The key is stored only after passing the required-parameter helper, and the
				// message names accountKey exactly as the field is named.
				this.accountKey = com.google.a.a.f.w.a(accountKey,
						"Required parameter accountKey must be specified.");
			}

			@Override
			public com.google.a.a.b.d.b a(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.b.d.a.b b(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.f.m c(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			/**
			 * Public setter every inherited setter funnels into; its return type lets calls chain
			 * without a cast at the call site.
			 */
			public BuyTurnSinglePackage set(String parameter, Object value) {
				// Reaches the superclass setter directly to avoid looping back through the
				// setParameter override, then narrows the result to BuyTurnSinglePackage.
				return (BuyTurnSinglePackage) super.setParameter(parameter, value);
			}

			@com.google.a.a.f.o
			private String accountKey;

		}

		/**
		 * Calls account/buyPremium and reads the reply as PremiumResponse. This is the same model
		 * LoadPremiumRequest parses, so both replies share one shape.
		 */
		public class BuyPremium extends SeasonsRequest<PremiumResponse> {

			private static final String REST_PATH = "account/buyPremium";

			/**
			 * Create a request for the method "account.buyPremium".
			 * 
			 * @param accountKeyString
			 *            required
			 */
			protected BuyPremium(String accountKeyString) {
				super(SeasonsApi.this, "POST", REST_PATH, null,
						PremiumResponse.class);
				// accountKeyString is checked with a message naming that exact parameter, which
				// differs from the accountKey spelling used by BuyTurnSinglePackage.
				this.accountKeyString = com.google.a.a.f.w.a(
						accountKeyString,
						"Required parameter accountKeyString must be specified.");
			}

			@Override
			public com.google.a.a.b.d.b a(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.b.d.a.b b(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.f.m c(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			/**
			 * Narrows the inherited setter's result to BuyPremium so chained calls stay on this
			 * type.
			 */
			public BuyPremium set(String parameter, Object value) {
				return (BuyPremium) super.setParameter(parameter, value);
			}

			@com.google.a.a.f.o
			private String accountKeyString;

		}

		/**
		 * Calls account/openOneTimeOffer. Its reply model, PurchaseOffersResponse, is shared with
		 * OpenLoginOfferRequest, OpenAllPurchaseOffersRequest and LoadThematicOfferRequest.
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
				this.accountKeyString = com.google.a.a.f.w.a(
						accountKeyString,
						"Required parameter accountKeyString must be specified.");
			}

			@Override
			public com.google.a.a.b.d.b a(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.b.d.a.b b(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.f.m c(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			/**
			 * Every setter override in this class ends here, and the cast is valid only if the
			 * superclass setter returns this same object.
			 */
			public OpenOneTimeOfferRequest set(String parameter,
					Object value) {
				return (OpenOneTimeOfferRequest) super
						.setParameter(parameter, value);
			}

			@com.google.a.a.f.o
			private String accountKeyString;

		}

		/**
		 * Differs from OpenOneTimeOfferRequest only in its path, account/openLoginOffer. The
		 * constructor, setters, argument field and reply model follow the same shape.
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
				this.accountKeyString = com.google.a.a.f.w.a(
						accountKeyString,
						"Required parameter accountKeyString must be specified.");
			}

			@Override
			public com.google.a.a.b.d.b a(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.b.d.a.b b(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.f.m c(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			/**
			 * Narrows the shared setter's result to OpenLoginOfferRequest.
			 */
			public OpenLoginOfferRequest set(String parameter,
					Object value) {
				return (OpenLoginOfferRequest) super.setParameter(parameter,
						value);
			}

			@com.google.a.a.f.o
			private String accountKeyString;

		}

		/**
		 * Calls account/openDailyReward with an argument named accountKey and parses the reply as
		 * DailyRewardResponse.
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
				this.accountKey = com.google.a.a.f.w.a(accountKey,
						"Required parameter accountKey must be specified.");
			}

			@Override
			public com.google.a.a.b.d.b a(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.b.d.a.b b(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.f.m c(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			/**
			 * Routes the call through super to avoid re-entering the setParameter override, then
			 * casts the result to this class.
			 */
			public OpenDailyRewardRequest set(String parameter,
					Object value) {
				return (OpenDailyRewardRequest) super.setParameter(parameter,
						value);
			}

			@com.google.a.a.f.o
			private String accountKey;

		}

		/**
		 * The only request here that reads its reply as ChangeNameResponse. Its single argument is
		 * named accountKeyStr, a third name for the account key besides accountKey and
		 * accountKeyString.
		 */
		public class OpenChangeNameRequest extends
				SeasonsRequest<ChangeNameResponse> {

			/**
			 * The path literal reads "account/openChnageName" and is sent exactly as written; the
			 * Javadoc below repeats the same spelling.
			 */
			private static final String REST_PATH = "account/openChnageName";

			/**
			 * Create a request for the method "account.openChnageName".
			 * 
			 * @param accountKeyStr
			 *            required
			 */
			protected OpenChangeNameRequest(String accountKeyStr) {
				super(SeasonsApi.this, "POST", REST_PATH, null,
						ChangeNameResponse.class);
				// The helper message names accountKeyStr, matching this class's field rather than
				// the longer name used elsewhere.
				this.accountKeyStr = com.google.a.a.f.w.a(accountKeyStr,
						"Required parameter accountKeyStr must be specified.");
			}

			@Override
			public com.google.a.a.b.d.b a(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.b.d.a.b b(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.f.m c(String parameter, Object value) {
				return set(parameter, value);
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

			@com.google.a.a.f.o
			private String accountKeyStr;

		}

		/**
		 * Calls account/openAllPurchaseOffers and reads the reply as PurchaseOffersResponse, the
		 * shared model of the offer requests.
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
				this.accountKeyString = com.google.a.a.f.w.a(
						accountKeyString,
						"Required parameter accountKeyString must be specified.");
			}

			@Override
			public com.google.a.a.b.d.b a(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.b.d.a.b b(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.f.m c(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			/**
			 * Narrows the inherited setter's return to OpenAllPurchaseOffersRequest so chained
			 * calls keep this type.
			 */
			public OpenAllPurchaseOffersRequest set(String parameter,
					Object value) {
				return (OpenAllPurchaseOffersRequest) super.setParameter(
						parameter, value);
			}

			@com.google.a.a.f.o
			private String accountKeyString;

		}

		/**
		 * Calls account/onlineActivityReward and is one of only two requests here that take a
		 * non-String argument. isCollecting is a boxed Boolean, so it can go through the same
		 * required-argument helper as the strings; a primitive boolean would have no missing state
		 * to pass in.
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
				// Reply model OnlineActivityResponse is used by no other request in this group.
				super(SeasonsApi.this, "POST", REST_PATH, null,
						OnlineActivityResponse.class);
				// Both arguments are stored in declaration order, each through the helper with a
				// message naming it.
				this.accountKeyString = com.google.a.a.f.w.a(
						accountKeyString,
						"Required parameter accountKeyString must be specified.");
				this.isCollecting = com.google.a.a.f.w.a(isCollecting,
						"Required parameter isCollecting must be specified.");
			}

			@Override
			public com.google.a.a.b.d.b a(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.b.d.a.b b(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.f.m c(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			/**
			 * All four setter overrides reach this method, which narrows the superclass result to
			 * this request type.
			 */
			public OnlineActivityRewardRequest set(String parameter,
					Object value) {
				return (OnlineActivityRewardRequest) super.setParameter(
						parameter, value);
			}

			@com.google.a.a.f.o
			private String accountKeyString;

			/**
			 * Second argument field. Unlike accountKeyString it holds a Boolean, and it receives
			 * the value exactly as passed to the constructor.
			 */
			@com.google.a.a.f.o
			private Boolean isCollecting;

		}

		/**
		 * Calls account/onGooglePlayGamesAccountDisconnected with accountKey and reads the reply
		 * as ApiResponseBoolean.
		 */
		public class GooglePlayDisconnectRequest extends
				SeasonsRequest<ApiResponseBoolean> {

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
				this.accountKey = com.google.a.a.f.w.a(accountKey,
						"Required parameter accountKey must be specified.");
			}

			@Override
			public com.google.a.a.b.d.b a(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.b.d.a.b b(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.f.m c(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			/**
			 * Reaches the superclass setter directly and casts its result to
			 * GooglePlayDisconnectRequest.
			 */
			public GooglePlayDisconnectRequest set(String parameter,
					Object value) {
				return (GooglePlayDisconnectRequest) super.setParameter(
						parameter, value);
			}

			@com.google.a.a.f.o
			private String accountKey;

		}

		/**
		 * Counterpart of GooglePlayDisconnectRequest that calls
		 * account/onGooglePlayGamesAccountConnected. It reads its reply as BaseResponse, where the
		 * disconnect request uses ApiResponseBoolean, so callers handle the two replies
		 * differently.
		 */
		public class GooglePlayConnectRequest extends
				SeasonsRequest<BaseResponse> {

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
				this.accountKey = com.google.a.a.f.w.a(accountKey,
						"Required parameter accountKey must be specified.");
			}

			@Override
			public com.google.a.a.b.d.b a(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.b.d.a.b b(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.f.m c(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			/**
			 * Narrows the inherited setter's result to GooglePlayConnectRequest.
			 */
			public GooglePlayConnectRequest set(String parameter,
					Object value) {
				return (GooglePlayConnectRequest) super.setParameter(parameter,
						value);
			}

			@com.google.a.a.f.o
			private String accountKey;

		}

		/**
		 * The only request in this group that takes no account key. Instead it sends six
		 * identifying values to account/loginV2 and reads the reply as GameStateResponse, the same
		 * model LoadGameStateRequest returns.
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
				super(SeasonsApi.this, "POST", REST_PATH, null,
						GameStateResponse.class);
				// The six arguments are checked and stored in parameter order, each paired with a
				// message naming it, so all six must be supplied to build the request.
				this.affiliateCode = com.google.a.a.f.w.a(affiliateCode,
						"Required parameter affiliateCode must be specified.");
				this.appId = com.google.a.a.f.w.a(appId,
						"Required parameter appId must be specified.");
				this.clientId = com.google.a.a.f.w.a(clientId,
						"Required parameter clientId must be specified.");
				this.googleAccountName = com.google.a.a.f.w
						.a(googleAccountName,
								"Required parameter googleAccountName must be specified.");
				this.locale = com.google.a.a.f.w.a(locale,
						"Required parameter locale must be specified.");
				this.manifestVersion = com.google.a.a.f.w.a(manifestVersion,
						"Required parameter manifestVersion must be specified.");
			}

			@Override
			public com.google.a.a.b.d.b a(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.b.d.a.b b(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.f.m c(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			/**
			 * Narrows the superclass setter's return to LoginV2Request so chained calls stay on
			 * this type.
			 */
			public LoginV2Request set(String parameter, Object value) {
				return (LoginV2Request) super.setParameter(parameter, value);
			}

			@com.google.a.a.f.o
			private String affiliateCode;

			@com.google.a.a.f.o
			private String appId;

			@com.google.a.a.f.o
			private String clientId;

			@com.google.a.a.f.o
			private String googleAccountName;

			@com.google.a.a.f.o
			private String locale;

			/**
			 * Boxed Integer, so it can pass through the same required-argument helper as the five
			 * String fields.
			 */
			@com.google.a.a.f.o
			private Integer manifestVersion;

		}

		/**
		 * Calls account/loadTematicOffer and reads the reply as PurchaseOffersResponse, like the
		 * other offer requests.
		 */
		public class LoadThematicOfferRequest extends
				SeasonsRequest<PurchaseOffersResponse> {

			/**
			 * The path literal is "account/loadTematicOffer" as written, and the class name does
			 * not repeat that spelling.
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
				this.accountKeyString = com.google.a.a.f.w.a(
						accountKeyString,
						"Required parameter accountKeyString must be specified.");
			}

			@Override
			public com.google.a.a.b.d.b a(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.b.d.a.b b(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.f.m c(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			/**
			 * Casts the inherited setter's result to LoadThematicOfferRequest after reaching it
			 * through super.
			 */
			public LoadThematicOfferRequest set(String parameter,
					Object value) {
				return (LoadThematicOfferRequest) super.setParameter(parameter,
						value);
			}

			@com.google.a.a.f.o
			private String accountKeyString;

		}

		/**
		 * Calls account/loadPremium. It shares the PremiumResponse reply model with BuyPremium,
		 * which also takes accountKeyString.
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
				this.accountKeyString = com.google.a.a.f.w.a(accountKeyString,
						"Required parameter accountKeyString must be specified.");
			}

			@Override
			public com.google.a.a.b.d.b a(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.b.d.a.b b(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.f.m c(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			/**
			 * Narrows the shared setter's result to LoadPremiumRequest.
			 */
			public LoadPremiumRequest set(String parameter,
					Object value) {
				return (LoadPremiumRequest) super.setParameter(parameter, value);
			}

			@com.google.a.a.f.o
			private String accountKeyString;

		}

		/**
		 * Calls account/loadGameState with accountKey. It reads the same GameStateResponse model
		 * that LoginV2Request returns, but needs only the key instead of the login values.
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
				this.accountKey = com.google.a.a.f.w.a(accountKey,
						"Required parameter accountKey must be specified.");
			}

			@Override
			public com.google.a.a.b.d.b a(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.b.d.a.b b(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.f.m c(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			/**
			 * Reaches the superclass setter through super and casts the result to this class.
			 */
			public LoadGameStateRequest set(String parameter,
					Object value) {
				return (LoadGameStateRequest) super
						.setParameter(parameter, value);
			}

			@com.google.a.a.f.o
			private String accountKey;

		}

		/**
		 * Calls account/loadEndTurnData with accountKey and reads the reply as EndTurnResponse, a
		 * model no other request here uses.
		 */
		public class LoadEndTurnDataRequest extends
				SeasonsRequest<EndTurnResponse> {

			private static final String REST_PATH = "account/loadEndTurnData";

			/**
			 * Create a request for the method "account.loadEndTurnData".
			 * 
			 * @param accountKey
			 *            required
			 */
			protected LoadEndTurnDataRequest(String accountKey) {
				super(SeasonsApi.this, "POST", REST_PATH, null,
						EndTurnResponse.class);
				this.accountKey = com.google.a.a.f.w.a(accountKey,
						"Required parameter accountKey must be specified.");
			}

			@Override
			public com.google.a.a.b.d.b a(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.b.d.a.b b(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.f.m c(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			/**
			 * Narrows the inherited setter's return to LoadEndTurnDataRequest.
			 */
			public LoadEndTurnDataRequest set(String parameter,
					Object value) {
				return (LoadEndTurnDataRequest) super.setParameter(parameter,
						value);
			}

			@com.google.a.a.f.o
			private String accountKey;

		}

		/**
		 * Calls account/loadDailyQuests with accountKeyString and reads the reply as
		 * DailyQuestsResponse.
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
				this.accountKeyString = com.google.a.a.f.w
						.a(accountKeyString,
								"Required parameter accountKeyString must be specified.");
			}

			@Override
			public com.google.a.a.b.d.b a(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.b.d.a.b b(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.f.m c(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			/**
			 * All setter routes end here, and the cast relies on the superclass setter returning
			 * this same request.
			 */
			public LoadDailyQuestsRequest set(String parameter,
					Object value) {
				return (LoadDailyQuestsRequest) super.setParameter(parameter,
						value);
			}

			@com.google.a.a.f.o
			private String accountKeyString;

		}

		/**
		 * Calls account/loadAchievements with accountKey and reads the reply as
		 * AchievementsResponse.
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
				this.accountKey = com.google.a.a.f.w.a(accountKey,
						"Required parameter accountKey must be specified.");
			}

			@Override
			public com.google.a.a.b.d.b a(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.b.d.a.b b(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.f.m c(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			/**
			 * Casts the superclass setter's result to LoadAchievementsRequest so chained calls
			 * keep this type.
			 */
			public LoadAchievementsRequest set(String parameter,
					Object value) {
				return (LoadAchievementsRequest) super.setParameter(parameter,
						value);
			}

			@com.google.a.a.f.o
			private String accountKey;

		}

		/**
		 * Calls account/linkToNonGoogleAccount with four required values: the account key, email,
		 * password and username. It reads the reply as SystemMessage, the same model
		 * LinkToGoogleAccountRequest uses.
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
				super(SeasonsApi.this, "POST", REST_PATH, null,
						SystemMessage.class);
				// The four arguments are stored in constructor order, each through the helper with
				// its own message.
				this.accountKeyString = com.google.a.a.f.w
						.a(accountKeyString,
								"Required parameter accountKeyString must be specified.");
				this.email = com.google.a.a.f.w.a(email,
						"Required parameter email must be specified.");
				this.password = com.google.a.a.f.w.a(password,
						"Required parameter password must be specified.");
				this.username = com.google.a.a.f.w.a(username,
						"Required parameter username must be specified.");
			}

			@Override
			public com.google.a.a.b.d.b a(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.b.d.a.b b(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.f.m c(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			/**
			 * Narrows the inherited setter's result to LinkToNonGoogleAccountRequest.
			 */
			public LinkToNonGoogleAccountRequest set(
					String parameter, Object value) {
				return (LinkToNonGoogleAccountRequest) super.setParameter(
						parameter, value);
			}

			@com.google.a.a.f.o
			private String accountKeyString;

			@com.google.a.a.f.o
			private String email;

			/**
			 * Holds the password in a plain String field for as long as this request object lives.
			 */
			@com.google.a.a.f.o
			private String password;

			@com.google.a.a.f.o
			private String username;

		}

		/**
		 * Calls account/linkToGoogleAccount with an account key and an email only. Compared with
		 * LinkToNonGoogleAccountRequest it takes no password or username, but it reads the same
		 * SystemMessage reply.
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
				this.accountKeyString = com.google.a.a.f.w
						.a(accountKeyString,
								"Required parameter accountKeyString must be specified.");
				this.email = com.google.a.a.f.w.a(email,
						"Required parameter email must be specified.");
			}

			@Override
			public com.google.a.a.b.d.b a(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.b.d.a.b b(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.f.m c(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			/**
			 * Reaches the superclass setter through super and casts the result to
			 * LinkToGoogleAccountRequest.
			 */
			public LinkToGoogleAccountRequest set(String parameter,
					Object value) {
				return (LinkToGoogleAccountRequest) super.setParameter(
						parameter, value);
			}

			@com.google.a.a.f.o
			private String accountKeyString;

			@com.google.a.a.f.o
			private String email;

		}

		/**
		 * Calls account/getShop with accountKeyString and reads the reply as ItemsResponse, a
		 * model no other request in this group uses.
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
				this.accountKeyString = com.google.a.a.f.w.a(accountKeyString,
						"Required parameter accountKeyString must be specified.");
			}

			@Override
			public com.google.a.a.b.d.b a(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.b.d.a.b b(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public com.google.a.a.f.m c(String parameter, Object value) {
				return set(parameter, value);
			}

			@Override
			public SeasonsRequest setParameter(String parameter, Object value) {
				return set(parameter, value);
			}

			/**
			 * Final setter in the group; as in every class here, it bypasses the setParameter
			 * override through super and narrows the result to its own type.
			 */
			public GetShopRequest set(String parameter, Object value) {
				return (GetShopRequest) super.setParameter(parameter, value);
			}

			/**
			 * Only argument field of this request, holding the key exactly as the constructor
			 * stored it.
			 */
			@com.google.a.a.f.o
			private String accountKeyString;

		}

	}

}
