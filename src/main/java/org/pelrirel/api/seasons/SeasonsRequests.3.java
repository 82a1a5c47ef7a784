/*
 * Builds typed request objects for a game server's account, admin and administration endpoints,
 * and every one uses the HTTP method "POST". Each nested request class calls the SeasonsRequest
 * constructor with the outer SeasonsRequests instance, "POST", a relative path, an optional body
 * and the response model class. It then stores each required string argument in an annotated
 * field, after passing it through com.google.a.a.f.w.a with a message that names that parameter.
 * The AccountRequests and AdminRequests groups have factory methods that construct a request, hand
 * it to the outer submit method and return that same object. Every nested class here is an inner
 * (non-static) class, so it needs an enclosing SeasonsRequests instance; the request classes
 * inside a group also need an instance of that group.
 */
package org.pelrirel.api.seasons;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.AvatarsResponse;
import org.pelrirel.api.seasons.model.BuildersGuildResponse;
import org.pelrirel.api.seasons.model.DailyRewardResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.GuildHallParam;
import org.pelrirel.api.seasons.model.GuildHallResponse;
import org.pelrirel.api.seasons.model.PremiumResponse;
import org.pelrirel.api.seasons.model.SinglePackageResponse;
import org.pelrirel.api.seasons.model.SystemMessage;
import org.pelrirel.api.seasons.model.TempleResponse;
import org.pelrirel.api.seasons.model.TownHallResponse;
import org.pelrirel.api.seasons.model.TownSquareResponse;

/**
 * Outer object that all requests are bound to. Each request constructor passes
 * SeasonsRequests.this as its first argument, and each factory method calls this object's submit,
 * so one instance ties both groups and their requests together.
 */
public class SeasonsRequests extends com.google.a.a.b.d.a.a {

	/**
	 * Groups the account/... endpoints. As an inner class it is created from a SeasonsRequests
	 * instance, and its factory methods and request classes reach that instance through
	 * SeasonsRequests.this.
	 */
	public class AccountRequests {

		/**
		 * Request for account/buyPremium, typed to PremiumResponse. It sends no body (null
		 * content), so the account key travels only in the annotated field.
		 */
		public class BuyPremium extends SeasonsRequest<PremiumResponse> {
			@com.google.a.a.f.o private String accountKeyString;
			
			protected BuyPremium(String paramString) {
				super(SeasonsRequests.this, "POST", "account/buyPremium", null, PremiumResponse.class);
				// The field keeps the value returned by the call, not paramString directly. The
				// message names accountKeyString, which is also the field's name.
				this.accountKeyString = com.google.a.a.f.w.a(paramString, "Required parameter accountKeyString must be specified.");
			}
			
			/**
			 * Narrows the return type of setParameter by a cast, so a chain such as
			 * buyPremium(key).setParameter29("x", v) still has a BuyPremium. The cast throws
			 * ClassCastException if the superclass ever returns an object of another type.
			 */
			public BuyPremium setParameter29(String paramString, Object paramObject) {
				return (BuyPremium)super.setParameter(paramString, paramObject);
			}
		}

		/**
		 * Request for account/buyTurnSinglePackage, typed to SinglePackageResponse, with no body.
		 */
		public class BuyTurnSinglePackage extends SeasonsRequest<SinglePackageResponse> {
			@com.google.a.a.f.o private String accountKey;
			
			protected BuyTurnSinglePackage(String paramString) {
				super(SeasonsRequests.this, "POST", "account/buyTurnSinglePackage", null, SinglePackageResponse.class);
				// The field is named accountKey, while the factory method's parameter is named
				// accountKeyString. The message follows the field name.
				this.accountKey = com.google.a.a.f.w.a(paramString, "Required parameter accountKey must be specified.");
			}
			
			public BuyTurnSinglePackage setParameter30(String paramString, Object paramObject) {
				return (BuyTurnSinglePackage)super.setParameter(paramString, paramObject);
			}
		}

		/**
		 * Request for account/collectDailyReward, typed to DailyRewardResponse. Like the others in
		 * this group, it has one required string and no body.
		 */
		public class CollectDailyReward extends SeasonsRequest<DailyRewardResponse> {
			@com.google.a.a.f.o private String accountKey;
			
			protected CollectDailyReward(String paramString) {
				super(SeasonsRequests.this, "POST", "account/collectDailyReward", null, DailyRewardResponse.class);
				this.accountKey = com.google.a.a.f.w.a(paramString, "Required parameter accountKey must be specified.");
			}
			
			public CollectDailyReward setParameter36(String paramString, Object paramObject) {
				return (CollectDailyReward)super.setParameter(paramString, paramObject);
			}
		}

		/**
		 * Request for account/collectRetentionReward. It shares ApiResponseBoolean as its response
		 * type with DeleteAccount in AdminRequests.
		 */
		public class CollectRetentionReward extends SeasonsRequest<ApiResponseBoolean> {
			@com.google.a.a.f.o private String accountKeyString;
			
			protected CollectRetentionReward(String paramString) {
				super(SeasonsRequests.this, "POST", "account/collectRetentionReward", null, ApiResponseBoolean.class);
				this.accountKeyString = com.google.a.a.f.w.a(paramString, "Required parameter accountKeyString must be specified.");
			}

			public CollectRetentionReward setParameter37(String paramString, Object paramObject) {
				return (CollectRetentionReward)super.setParameter(paramString, paramObject);
			}
		}
		
		/**
		 * Request for account/getAllAvatars, typed to AvatarsResponse. Its field is named
		 * accountKeyString, as in BuyPremium and CollectRetentionReward, not accountKey.
		 */
		public class GetAllAvatars extends SeasonsRequest<AvatarsResponse> {
			@com.google.a.a.f.o private String accountKeyString;

			protected GetAllAvatars(String paramString) {
				super(SeasonsRequests.this, "POST", "account/getAllAvatars", null, AvatarsResponse.class);
				this.accountKeyString = com.google.a.a.f.w.a(paramString, "Required parameter accountKeyString must be specified.");
			}
			
			public GetAllAvatars setParameter40(String paramString, Object paramObject) {
				return (GetAllAvatars)super.setParameter(paramString, paramObject);
			}
		}

		/**
		 * Factory methods in this group follow one pattern: construct the request from the
		 * arguments unchanged, submit it to the outer SeasonsRequests, and return the same
		 * instance.
		 */
		public BuyPremium buyPremium(String accountKeyString) {
			BuyPremium localBuyPremium = new BuyPremium(accountKeyString);
			// The request reaches submit before it is returned. Anything the caller later sets on
			// the returned object, for example through setParameter29, is applied after submit has
			// already received it.
			SeasonsRequests.this.submit(localBuyPremium);
			return localBuyPremium;
		}
		
		/**
		 * Same pattern as buyPremium. The argument ends up in the accountKey field of
		 * BuyTurnSinglePackage.
		 */
		public BuyTurnSinglePackage buyTurnSinglePackage(String accountKeyString) {
			BuyTurnSinglePackage localBuyTurnSinglePackage = new BuyTurnSinglePackage(
					accountKeyString);
			SeasonsRequests.this.submit(localBuyTurnSinglePackage);
			return localBuyTurnSinglePackage;
		}
		
		public CollectDailyReward collectDailyReward(String accountKeyString) {
			CollectDailyReward localCollectDailyReward = new CollectDailyReward(accountKeyString);
			SeasonsRequests.this.submit(localCollectDailyReward);
			return localCollectDailyReward;
		}
		
		public CollectRetentionReward collectRetentionReward(String accountKeyString) {
			CollectRetentionReward localCollectRetentionReward = new CollectRetentionReward(accountKeyString);
			SeasonsRequests.this.submit(localCollectRetentionReward);
			return localCollectRetentionReward;
		}
		
		/**
		 * Returns a BuyAvatarRequest built from the two strings in the order given. No checks are
		 * made here; any validation belongs to that constructor.
		 */
		public BuyAvatarRequest openAccountSession(String paramString1, String paramString2) {
			BuyAvatarRequest localBuyAvatarRequest = new BuyAvatarRequest(paramString1, paramString2);
			SeasonsRequests.this.submit(localBuyAvatarRequest);
			return localBuyAvatarRequest;
		}
		
		/**
		 * Builds a BuyItemsRequest from one string and three Integer values, all in the given
		 * order. Because the parameters are boxed Integer rather than int, null passes through
		 * this method unchanged.
		 */
		public BuyItemsRequest buildAccountReport(String paramString1, Integer paramInteger1, Integer paramInteger2, Integer paramInteger3) {
			BuyItemsRequest localBuyItemsRequest = new BuyItemsRequest(paramString1, paramInteger1, paramInteger2, paramInteger3);
			SeasonsRequests.this.submit(localBuyItemsRequest);
			return localBuyItemsRequest;
		}
		
		/**
		 * Name changes, avatar, frame and language all take two strings and forward them
		 * positionally. Swapping the two strings still compiles, so the order must match each
		 * request's constructor.
		 */
		public ChangeAccountNameRequest changeAccountName(String paramString1, String paramString2) {
			ChangeAccountNameRequest localChangeAccountNameRequest = new ChangeAccountNameRequest(paramString1, paramString2);
			SeasonsRequests.this.submit(localChangeAccountNameRequest);
			return localChangeAccountNameRequest;
		}
		
		public ChangeAvatarRequest changeAvatar(String paramString1, String paramString2) {
			ChangeAvatarRequest localChangeAvatarRequest = new ChangeAvatarRequest(
					paramString1, paramString2);
			SeasonsRequests.this.submit(localChangeAvatarRequest);
			return localChangeAvatarRequest;
		}
		
		public ChangeFrameRequest changeFrame(String paramString1, String paramString2) {
			ChangeFrameRequest localChangeFrameRequest = new ChangeFrameRequest(
					paramString1, paramString2);
			SeasonsRequests.this.submit(localChangeFrameRequest);
			return localChangeFrameRequest;
		}
		
		public ChangeLanguageRequest changeLanguage(String paramString1, String paramString2) {
			ChangeLanguageRequest localChangeLanguageRequest = new ChangeLanguageRequest(
					paramString1, paramString2);
			SeasonsRequests.this.submit(localChangeLanguageRequest);
			return localChangeLanguageRequest;
		}
		
		/**
		 * The Long argument sits between the two strings. This shape (String, Long, String) is
		 * shared with startDailyQuest, and both forward it unchanged.
		 */
		public CollectDailyQuestRewardRequest collectDailyQuestReward(String paramString1, Long paramLong, String paramString2) {
			CollectDailyQuestRewardRequest localCollectDailyQuestRewardRequest = new CollectDailyQuestRewardRequest(
					paramString1, paramLong, paramString2);
			SeasonsRequests.this.submit(localCollectDailyQuestRewardRequest);
			return localCollectDailyQuestRewardRequest;
		}
		
		/**
		 * endTurnFromPve and endTurnFromVillage take the same (String, Integer) arguments. They
		 * differ only in the request type they build and submit.
		 */
		public EndTurnFromPveRequest endTurnFromPve(String paramString, Integer paramInteger) {
			EndTurnFromPveRequest localEndTurnFromPveRequest = new EndTurnFromPveRequest(
					paramString, paramInteger);
			SeasonsRequests.this.submit(localEndTurnFromPveRequest);
			return localEndTurnFromPveRequest;
		}

		public EndTurnFromVillageRequest endTurnFromVillage(String paramString, Integer paramInteger) {
			EndTurnFromVillageRequest localEndTurnFromVillageRequest = new EndTurnFromVillageRequest(
					paramString, paramInteger);
			SeasonsRequests.this.submit(localEndTurnFromVillageRequest);
			return localEndTurnFromVillageRequest;
		}
		
		/**
		 * Builds the GetAllAvatars class defined above, so the message inside its constructor
		 * names accountKeyString.
		 */
		public GetAllAvatars getAllAvatars(String accountKeyString) {
			GetAllAvatars localGetAllAvatars = new GetAllAvatars(accountKeyString);
			SeasonsRequests.this.submit(localGetAllAvatars);
			return localGetAllAvatars;
		}

		/**
		 * The single-string lookups that follow (ban info, inventory, retention reward info, shop,
		 * achievements, quests, end-turn data, game state, premium, thematic offer) differ only in
		 * the request class they instantiate.
		 */
		public GetBanInfoRequest getBanInfo(String paramString) {
			GetBanInfoRequest localGetBanInfoRequest = new GetBanInfoRequest(
					paramString);
			SeasonsRequests.this.submit(localGetBanInfoRequest);
			return localGetBanInfoRequest;
		}

		public GetInventoryRequest getInventory(String paramString) {
			GetInventoryRequest localGetInventoryRequest = new GetInventoryRequest(
					paramString);
			SeasonsRequests.this.submit(localGetInventoryRequest);
			return localGetInventoryRequest;
		}
		
		public GetRetentionRewardInfoRequest getRetentionRewardInfo(String paramString) {
			GetRetentionRewardInfoRequest localGetRetentionRewardInfoRequest = new GetRetentionRewardInfoRequest(
					paramString);
			SeasonsRequests.this.submit(localGetRetentionRewardInfoRequest);
			return localGetRetentionRewardInfoRequest;
		}
		
		public GetShopRequest getShop(String paramString) {
			GetShopRequest localGetShopRequest = new GetShopRequest(paramString);
			SeasonsRequests.this.submit(localGetShopRequest);
			return localGetShopRequest;
		}
		
		/**
		 * Takes two strings, while linkToNonGoogleAccount takes four. Each is forwarded in order
		 * to its own request constructor.
		 */
		public LinkToGoogleAccountRequest linkToGoogleAccount(String paramString1, String paramString2) {
			LinkToGoogleAccountRequest localLinkToGoogleAccountRequest = new LinkToGoogleAccountRequest(
					paramString1, paramString2);
			SeasonsRequests.this.submit(localLinkToGoogleAccountRequest);
			return localLinkToGoogleAccountRequest;
		}
		
		public LinkToNonGoogleAccountRequest linkToNonGoogleAccount(String paramString1, String paramString2, String paramString3, String paramString4) {
			LinkToNonGoogleAccountRequest localLinkToNonGoogleAccountRequest = new LinkToNonGoogleAccountRequest(
					paramString1, paramString2, paramString3, paramString4);
			SeasonsRequests.this.submit(localLinkToNonGoogleAccountRequest);
			return localLinkToNonGoogleAccountRequest;
		}
		
		public LoadAchievementsRequest loadAchievements(String paramString) {
			LoadAchievementsRequest localLoadAchievementsRequest = new LoadAchievementsRequest(
					paramString);
			SeasonsRequests.this.submit(localLoadAchievementsRequest);
			return localLoadAchievementsRequest;
		}
		
		public LoadDailyQuestsRequest loadDailyQuests(String paramString) {
			LoadDailyQuestsRequest localLoadDailyQuestsRequest = new LoadDailyQuestsRequest(
					paramString);
			SeasonsRequests.this.submit(localLoadDailyQuestsRequest);
			return localLoadDailyQuestsRequest;
		}
		
		public LoadEndTurnDataRequest loadEndTurnData(String paramString) {
			LoadEndTurnDataRequest localLoadEndTurnDataRequest = new LoadEndTurnDataRequest(
					paramString);
			SeasonsRequests.this.submit(localLoadEndTurnDataRequest);
			return localLoadEndTurnDataRequest;
		}
		
		public LoadGameStateRequest loadGameState(String paramString) {
			LoadGameStateRequest localLoadGameStateRequest = new LoadGameStateRequest(
					paramString);
			SeasonsRequests.this.submit(localLoadGameStateRequest);
			return localLoadGameStateRequest;
		}
		
		public LoadPremiumRequest loadPremium(String paramString) {
			LoadPremiumRequest localLoadPremiumRequest = new LoadPremiumRequest(
					paramString);
			SeasonsRequests.this.submit(localLoadPremiumRequest);
			return localLoadPremiumRequest;
		}
		
		public LoadThematicOfferRequest loadThematicOffer(String paramString) {
			LoadThematicOfferRequest localLoadThematicOfferRequest = new LoadThematicOfferRequest(
					paramString);
			SeasonsRequests.this.submit(localLoadThematicOfferRequest);
			return localLoadThematicOfferRequest;
		}
		
		/**
		 * Five strings and a trailing Integer, all positional. A mix-up between any two of the
		 * strings compiles silently, so callers must follow LoginV2Request's constructor order.
		 */
		public LoginV2Request loginV2(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, Integer paramInteger) {
			LoginV2Request localLoginV2Request = new LoginV2Request(paramString1,
					paramString2, paramString3, paramString4, paramString5,
					paramInteger);
			SeasonsRequests.this.submit(localLoginV2Request);
			return localLoginV2Request;
		}
		
		/**
		 * googlePlayConnect and googlePlayDisconnect each take one string and mirror each other
		 * apart from the request type.
		 */
		public GooglePlayConnectRequest googlePlayConnect(String paramString) {
			GooglePlayConnectRequest localGooglePlayConnectRequest = new GooglePlayConnectRequest(
					paramString);
			SeasonsRequests.this.submit(localGooglePlayConnectRequest);
			return localGooglePlayConnectRequest;
		}
		
		public GooglePlayDisconnectRequest googlePlayDisconnect(String paramString) {
			GooglePlayDisconnectRequest localGooglePlayDisconnectRequest = new GooglePlayDisconnectRequest(
					paramString);
			SeasonsRequests.this.submit(localGooglePlayDisconnectRequest);
			return localGooglePlayDisconnectRequest;
		}
		
		/**
		 * The Boolean is boxed, so null can be passed through to OnlineActivityRewardRequest
		 * unchanged.
		 */
		public OnlineActivityRewardRequest onlineActivityReward(String paramString,
				Boolean paramBoolean) {
			OnlineActivityRewardRequest localOnlineActivityRewardRequest = new OnlineActivityRewardRequest(
					paramString, paramBoolean);
			SeasonsRequests.this.submit(localOnlineActivityRewardRequest);
			return localOnlineActivityRewardRequest;
		}
		
		/**
		 * The open... methods from here to openTurnPackage each take one string. The last few
		 * build classes without the Request suffix (OpenPiggyBank, OpenRateDialog,
		 * OpenSpecialPurchaseOffers, OpenTurnPackage).
		 */
		public OpenAllPurchaseOffersRequest openAllPurchaseOffers(String paramString) {
			OpenAllPurchaseOffersRequest localOpenAllPurchaseOffersRequest = new OpenAllPurchaseOffersRequest(
					paramString);
			SeasonsRequests.this.submit(localOpenAllPurchaseOffersRequest);
			return localOpenAllPurchaseOffersRequest;
		}
		
		public OpenChangeNameRequest openChangeName(String paramString) {
			OpenChangeNameRequest localOpenChangeNameRequest = new OpenChangeNameRequest(
					paramString);
			SeasonsRequests.this.submit(localOpenChangeNameRequest);
			return localOpenChangeNameRequest;
		}
		
		public OpenDailyRewardRequest openDailyReward(String paramString) {
			OpenDailyRewardRequest localOpenDailyRewardRequest = new OpenDailyRewardRequest(
					paramString);
			SeasonsRequests.this.submit(localOpenDailyRewardRequest);
			return localOpenDailyRewardRequest;
		}
		
		public OpenLoginOfferRequest openLoginOffer(String paramString) {
			OpenLoginOfferRequest localOpenLoginOfferRequest = new OpenLoginOfferRequest(
					paramString);
			SeasonsRequests.this.submit(localOpenLoginOfferRequest);
			return localOpenLoginOfferRequest;
		}
		
		public OpenOneTimeOfferRequest openOneTimeOffer(String paramString) {
			OpenOneTimeOfferRequest localOpenOneTimeOfferRequest = new OpenOneTimeOfferRequest(
					paramString);
			SeasonsRequests.this.submit(localOpenOneTimeOfferRequest);
			return localOpenOneTimeOfferRequest;
		}
		
		public OpenPiggyBank openPiggyBank(String paramString) {
			OpenPiggyBank localOpenPiggyBank = new OpenPiggyBank(paramString);
			SeasonsRequests.this.submit(localOpenPiggyBank);
			return localOpenPiggyBank;
		}
		
		public OpenRateDialog openRateDialog(String paramString) {
			OpenRateDialog localOpenRateDialog = new OpenRateDialog(paramString);
			SeasonsRequests.this.submit(localOpenRateDialog);
			return localOpenRateDialog;
		}
		
		public OpenSpecialPurchaseOffers openSpecialPurchaseOffers(String paramString) {
			OpenSpecialPurchaseOffers localOpenSpecialPurchaseOffers = new OpenSpecialPurchaseOffers(
					paramString);
			SeasonsRequests.this.submit(localOpenSpecialPurchaseOffers);
			return localOpenSpecialPurchaseOffers;
		}
		
		public OpenTurnPackage openTurnPackage(String paramString) {
			OpenTurnPackage localOpenTurnPackage = new OpenTurnPackage(paramString);
			SeasonsRequests.this.submit(localOpenTurnPackage);
			return localOpenTurnPackage;
		}
		
		/**
		 * One string plus an Integer, forwarded in order to RateGame.
		 */
		public RateGame rateGame(String paramString, Integer paramInteger) {
			RateGame localRateGame = new RateGame(paramString, paramInteger);
			SeasonsRequests.this.submit(localRateGame);
			return localRateGame;
		}
		
		public ReceiveAchievementReward receiveAchievementReward(String paramString1, String paramString2) {
			ReceiveAchievementReward localReceiveAchievementReward = new ReceiveAchievementReward(
					paramString1, paramString2);
			SeasonsRequests.this.submit(localReceiveAchievementReward);
			return localReceiveAchievementReward;
		}
		
		/**
		 * The Boolean sits third, between the second and third strings, and is forwarded in that
		 * position.
		 */
		public RegisterAccountForNotifications registerAccountForNotifications(String paramString1, String paramString2,
				Boolean paramBoolean, String paramString3) {
			RegisterAccountForNotifications localRegisterAccountForNotifications = new RegisterAccountForNotifications(
					paramString1, paramString2, paramBoolean, paramString3);
			SeasonsRequests.this.submit(localRegisterAccountForNotifications);
			return localRegisterAccountForNotifications;
		}
		
		public SetAccountCountry setAccountCountry(String paramString1, String paramString2) {
			SetAccountCountry localSetAccountCountry = new SetAccountCountry(
					paramString1, paramString2);
			SeasonsRequests.this.submit(localSetAccountCountry);
			return localSetAccountCountry;
		}
		
		public StartDailyQuest startDailyQuest(String paramString1, Long paramLong,
				String paramString2) {
			StartDailyQuest localStartDailyQuest = new StartDailyQuest(
					paramString1, paramLong, paramString2);
			SeasonsRequests.this.submit(localStartDailyQuest);
			return localStartDailyQuest;
		}
		
		public TrackActivity trackActivity(String paramString) {
			TrackActivity localTrackActivity = new TrackActivity(paramString);
			SeasonsRequests.this.submit(localTrackActivity);
			return localTrackActivity;
		}
		
		/**
		 * useBuildingReduceTurnItem and useResearchReduceTurnItem share the shape (String, String,
		 * Integer, Integer) and differ only in the request class.
		 */
		public UseBuildingReduceTurnItem useBuildingReduceTurnItem(String paramString1, String paramString2,
				Integer paramInteger1, Integer paramInteger2) {
			UseBuildingReduceTurnItem localUseBuildingReduceTurnItem = new UseBuildingReduceTurnItem(
					paramString1, paramString2, paramInteger1, paramInteger2);
			SeasonsRequests.this.submit(localUseBuildingReduceTurnItem);
			return localUseBuildingReduceTurnItem;
		}
		
		/**
		 * One string followed by three Integer values, like buildAccountReport, but it builds a
		 * UseItem.
		 */
		public UseItem useItem(String paramString, Integer paramInteger1, Integer paramInteger2, Integer paramInteger3) {
			UseItem localUseItem = new UseItem(paramString, paramInteger1,
					paramInteger2, paramInteger3);
			SeasonsRequests.this.submit(localUseItem);
			return localUseItem;
		}
		
		public UseResearchReduceTurnItem useResearchReduceTurnItem(String paramString1, String paramString2,
				Integer paramInteger1, Integer paramInteger2) {
			UseResearchReduceTurnItem localUseResearchReduceTurnItem = new UseResearchReduceTurnItem(
					paramString1, paramString2, paramInteger1, paramInteger2);
			SeasonsRequests.this.submit(localUseResearchReduceTurnItem);
			return localUseResearchReduceTurnItem;
		}
		
		/**
		 * Three strings, forwarded in order; validateEmail below takes two.
		 */
		public ValidateCustomAccountPassword validateCustomAccountPassword(String paramString1, String paramString2,
				String paramString3) {
			ValidateCustomAccountPassword localValidateCustomAccountPassword = new ValidateCustomAccountPassword(
					paramString1, paramString2, paramString3);
			SeasonsRequests.this.submit(localValidateCustomAccountPassword);
			return localValidateCustomAccountPassword;
		}
		
		public ValidateEmail validateEmail(String paramString1, String paramString2) {
			ValidateEmail localValidateEmail = new ValidateEmail(paramString1,
					paramString2);
			SeasonsRequests.this.submit(localValidateEmail);
			return localValidateEmail;
		}
		
		/**
		 * Unlike most factories here, the parameter names match the field names of the request it
		 * builds (locale, username).
		 */
		public ValidateUsername validateUsername(String locale, String username) {
			ValidateUsername localValidateUsername = new ValidateUsername(
					locale, username);
			SeasonsRequests.this.submit(localValidateUsername);
			return localValidateUsername;
		}
		
		/**
		 * Request for account/validateUsername, answered with a SystemMessage. It is the only
		 * class in this group with two required fields.
		 */
		public class ValidateUsername extends SeasonsRequest<SystemMessage> {
			@com.google.a.a.f.o private String locale;
			@com.google.a.a.f.o private String username;
			
			protected ValidateUsername(String paramString1, String paramString2) {
				super(SeasonsRequests.this, "POST", "account/validateUsername", null, SystemMessage.class);
				// locale is processed before username, so with both missing the locale call is the
				// one reached first.
				this.locale = com.google.a.a.f.w.a(paramString1, "Required parameter locale must be specified.");
				this.username = com.google.a.a.f.w.a(paramString2, "Required parameter username must be specified.");
			}
			
			/**
			 * Narrows setParameter to ValidateUsername by cast, as the other numbered setParameter
			 * methods do for their own types.
			 */
			public ValidateUsername setParameter27(String paramString, Object paramObject) {
				return (ValidateUsername)super.setParameter(paramString, paramObject);
			}
		}
		
	}
	
	/**
	 * Groups admin/... endpoints. Each request class here sits next to the factory method that
	 * builds and submits it.
	 */
	public class AdminRequests {
		/**
		 * The argument is forwarded as googleAccountName and submitted before the request is
		 * returned.
		 */
		public GetAccountKeyString getAccountKeyString(String googleAccountName) {
			GetAccountKeyString localGetAccountKeyString = new GetAccountKeyString(
					googleAccountName);
			SeasonsRequests.this.submit(localGetAccountKeyString);
			return localGetAccountKeyString;
		}
		
		/**
		 * Looks up by googleAccountName, yet the result is typed as GameStateResponse rather than
		 * a dedicated response class.
		 */
		public class GetAccountKeyString extends SeasonsRequest<GameStateResponse> {
			@com.google.a.a.f.o private String googleAccountName;
			
			protected GetAccountKeyString(String googleAccountNameString) {
				// No body is sent, so googleAccountName is carried only in the annotated field.
				super(SeasonsRequests.this, "POST", "admin/getAccountKeyString", null, GameStateResponse.class);
				this.googleAccountName = com.google.a.a.f.w.a(googleAccountNameString, "Required parameter googleAccountName must be specified.");
			}
			
			public GetAccountKeyString setParameter54(String paramString, Object paramObject) {
				return (GetAccountKeyString)super.setParameter(paramString,
						paramObject);
			}
		}

		/**
		 * Builds, submits and returns a DeleteAccount for the given key, in the same order as the
		 * account factories.
		 */
		public DeleteAccount deleteAccount(String accountKey) {
			DeleteAccount localDeleteAccount = new DeleteAccount(accountKey);
			SeasonsRequests.this.submit(localDeleteAccount);
			return localDeleteAccount;
		}

		/**
		 * Request for admin/deleteAccount, answered with ApiResponseBoolean and sent with no body.
		 */
		public class DeleteAccount extends SeasonsRequest<ApiResponseBoolean> {
			@com.google.a.a.f.o private String accountKey;

			protected DeleteAccount(String accountKeyString) {
				super(SeasonsRequests.this, "POST", "admin/deleteAccount", null, ApiResponseBoolean.class);
				this.accountKey = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKey must be specified.");
			}

			/**
			 * Cast to DeleteAccount so chained calls keep this type.
			 */
			public DeleteAccount setParameter53(String paramString, Object paramObject) {
				return (DeleteAccount)super.setParameter(paramString, paramObject);
			}
		}
	
	}
	
	/**
	 * Groups administration/... endpoints. It has no factory methods of its own, and its request
	 * constructors are protected, so code in this package or in a subclass must construct them
	 * directly and call submit itself.
	 */
	public class AdministrationFactory {
		
		/**
		 * Request for administration/hireWorkers, typed to GuildHallResponse. It is the only class
		 * in this document that passes a body (the GuildHallParam) instead of null as content.
		 */
		public class HireWorkers extends SeasonsRequest<GuildHallResponse>
		{
		    @com.google.a.a.f.o
		    private String accountKey;
		  
		    protected HireWorkers(String paramString, GuildHallParam paramGuildHallParam) 
		    {
		      // The GuildHallParam is handed to the superclass unchanged. Unlike the key, it is
		      // not passed through the com.google.a.a.f.w.a call here.
		      super(SeasonsRequests.this, 
		    		  "POST", "administration/hireWorkers", paramGuildHallParam, 
					GuildHallResponse.class);
		      this.accountKey = com.google.a.a.f.w.a(paramString, 
		      "Required parameter accountKey must be specified.");
		    }
		    
		    public HireWorkers setParameter55(String paramString, Object paramObject) {
		        return (HireWorkers)super.setParameter(paramString, paramObject);
		      }
		}
		
		/**
		 * Request for administration/loadBuildersGuild, typed to BuildersGuildResponse. It needs
		 * both an account key and a builders-guild key.
		 */
		public class LoadBuildersGuild extends
				SeasonsRequest<BuildersGuildResponse> {
			@com.google.a.a.f.o private String accountKey;
			@com.google.a.a.f.o private String buildersGuildKey;

			protected LoadBuildersGuild(String accountKeyString, String buildersGuildKeyString) {
				super(SeasonsRequests.this, "POST", "administration/loadBuildersGuild", null, BuildersGuildResponse.class);
				// These assignments omit the this. prefix but set the same fields as in the other
				// classes; accountKey is handled first, then buildersGuildKey.
				accountKey = com.google.a.a.f.w.a(
						accountKeyString,
						"Required parameter accountKey must be specified.");
				buildersGuildKey = com.google.a.a.f.w
						.a(buildersGuildKeyString,
								"Required parameter buildersGuildKey must be specified.");
			}

			public LoadBuildersGuild setParameter56(String paramString, Object paramObject) {
				return (LoadBuildersGuild) super.setParameter(paramString,
						paramObject);
			}
		}
		
		/**
		 * Request for administration/loadGuildHall. It shares GuildHallResponse with HireWorkers
		 * but sends no body and needs only the account key.
		 */
		public class LoadGuildHall extends
				SeasonsRequest<GuildHallResponse>
		{
		    @com.google.a.a.f.o
		    private String accountKey;
		  
		    protected LoadGuildHall(String paramString) 
		    {
		      super(SeasonsRequests.this, 
		    		  "POST", "administration/loadGuildHall", null, 
					GuildHallResponse.class);
		      this.accountKey = com.google.a.a.f.w.a(paramString, 
		      "Required parameter accountKey must be specified.");
		    }
		    
		    public LoadGuildHall setParameter57(String paramString, Object paramObject) {
		        return (LoadGuildHall)super.setParameter(paramString, paramObject);
		      }
		}
		
		/**
		 * Request for administration/loadTemple, typed to TempleResponse. Like LoadTownHall and
		 * LoadTownSquare, it pairs the account key with a second key for the building.
		 */
		public class LoadTemple extends
				SeasonsRequest<TempleResponse>
		{
		    @com.google.a.a.f.o
		    private String accountKey;

			@com.google.a.a.f.o
		    private String templeKey;
		  
		    protected LoadTemple(String paramString, String templeKeyString) 
		    {
		      super(SeasonsRequests.this, 
		    		  "POST", "administration/loadTemple", null, 
					TempleResponse.class);
		      this.accountKey = com.google.a.a.f.w.a(paramString, 
		      "Required parameter accountKey must be specified.");
		      // templeKey is handled after accountKey, and its message names templeKey rather than
		      // the constructor's parameter name templeKeyString.
		      this.templeKey = com.google.a.a.f.w.a(templeKeyString, 
			      "Required parameter templeKey must be specified.");
		    }
		    
		    public LoadTemple setParameter58(String paramString, Object paramObject) {
		        return (LoadTemple)super.setParameter(paramString, paramObject);
		      }
		}
		
		/**
		 * Request for administration/loadTownHall, typed to TownHallResponse, with no body.
		 */
		public class LoadTownHall extends
				SeasonsRequest<TownHallResponse>
		{
		    @com.google.a.a.f.o
		    private String accountKey;

			@com.google.a.a.f.o
		    private String townHallKey;
		  
		    protected LoadTownHall(String paramString, String townHallKeyString) 
		    {
		      super(SeasonsRequests.this, 
		    		  "POST", "administration/loadTownHall", null, 
					TownHallResponse.class);
		      this.accountKey = com.google.a.a.f.w.a(paramString, 
		      "Required parameter accountKey must be specified.");
		      // Second required key. Its message names the field townHallKey, not the parameter
		      // townHallKeyString.
		      this.townHallKey = com.google.a.a.f.w.a(townHallKeyString, 
			      "Required parameter townHallKey must be specified.");
		    }
		    
		    public LoadTownHall setParameter59(String paramString, Object paramObject) {
		        return (LoadTownHall)super.setParameter(paramString, paramObject);
		      }
		}
		
		/**
		 * Request for administration/loadTownSquare, typed to TownSquareResponse. It follows the
		 * same two-key pattern as LoadTemple and LoadTownHall.
		 */
		public class LoadTownSquare extends
				SeasonsRequest<TownSquareResponse>
		{
		    @com.google.a.a.f.o
		    private String accountKey;

			@com.google.a.a.f.o
		    private String townSquareKey;
		  
		    protected LoadTownSquare(String paramString, String townSquareKeyString) 
		    {
		      super(SeasonsRequests.this, 
		    		  "POST", "administration/loadTownSquare", null, 
					TownSquareResponse.class);
		      this.accountKey = com.google.a.a.f.w.a(paramString, 
		      "Required parameter accountKey must be specified.");
		      // townSquareKey is handled after accountKey, in the same order as the other two-key
		      // loads.
		      this.townSquareKey = com.google.a.a.f.w.a(townSquareKeyString, 
			      "Required parameter townSquareKey must be specified.");
		    }
		    
		    /**
		     * Narrows setParameter to LoadTownSquare by cast, which throws ClassCastException if
		     * the superclass returns another type.
		     */
		    public LoadTownSquare setParameter60(String paramString, Object paramObject) {
		        return (LoadTownSquare)super.setParameter(paramString, paramObject);
		      }
		}
	
	}

}
