package org.pelrirel.api.seasons;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.BanResponse;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.CustomLoginResponse;
import org.pelrirel.api.seasons.model.DailyQuestsResponse;
import org.pelrirel.api.seasons.model.EndTurnResponse;
import org.pelrirel.api.seasons.model.ItemsResponse;
import org.pelrirel.api.seasons.model.PiggyBankResponse;
import org.pelrirel.api.seasons.model.PremiumResponse;
import org.pelrirel.api.seasons.model.PurchaseOffersResponse;
import org.pelrirel.api.seasons.model.RateResponse;
import org.pelrirel.api.seasons.model.ResearchProgress;
import org.pelrirel.api.seasons.model.SinglePackageResponse;
import org.pelrirel.api.seasons.model.SystemMessage;

/**
 * Client for the Seasons service. Each nested request class holds one endpoint's parameters and
 * the response type it parses the reply into.
 */
public class SeasonsApi extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient {

    // Requests on the "account/..." endpoints.
    public class AccountRequests {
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
    }

}
