/*
 * Builds typed request objects for POST calls to paths under "account/", each bound to the
 * enclosing SeasonsApi and to the model class its reply is read into. Every request class is a
 * non-static inner class of AccountRequests, which is itself an inner class of SeasonsApi, so
 * building a request needs an AccountRequests object that belongs to a SeasonsApi. A constructor
 * first hands SeasonsApi.this, "POST", the path, null and the reply class to SeasonsRequest. It
 * then stores each argument as returned by com.google.a.a.f.w.a, called with a message that names
 * that argument. Later parameter changes go through a typed set method that calls
 * SeasonsRequest.setParameter and casts the result back to the concrete request class.
 */
package org.pelrirel.api.seasons;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.AvatarsResponse;
import org.pelrirel.api.seasons.model.BanResponse;
import org.pelrirel.api.seasons.model.BonusRewardResponse;
import org.pelrirel.api.seasons.model.ChangeNameResponse;
import org.pelrirel.api.seasons.model.DailyQuestsResponse;
import org.pelrirel.api.seasons.model.DailyRewardResponse;
import org.pelrirel.api.seasons.model.EndTurnCompletedResponse;
import org.pelrirel.api.seasons.model.EndTurnResponse;
import org.pelrirel.api.seasons.model.ItemsResponse;
import org.pelrirel.api.seasons.model.PremiumResponse;
import org.pelrirel.api.seasons.model.SinglePackageResponse;

/**
 * Outer object that every request below reaches through SeasonsApi.this; apart from what it
 * inherits from com.google.a.a.b.d.a.a, its body declares only the AccountRequests group.
 */
public class SeasonsApi extends com.google.a.a.b.d.a.a {

    /**
     * Requests of the "account" endpoints. In every request, each inherited
     * parameter setter is routed through the request's own typed set method.
     */
    public class AccountRequests {

        /**
         * POST to account/buyAvatar with an account key and an image name, read into
         * AvatarsResponse, the same reply type that GetAllAvatars uses.
         */
        public class BuyAvatarRequest extends SeasonsRequest<AvatarsResponse> {
            @com.google.a.a.f.o
            private String accountKeyString;
            @com.google.a.a.f.o
            private String imageName;

            @Override
            public com.google.a.a.b.d.b a(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * Like the other inherited entry points here, this only forwards to set, so a change
             * to how this request takes a parameter belongs in set alone.
             */
            @Override
            public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.f.m c(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * Because this override sends setParameter to set, set must call super.setParameter;
             * an unqualified setParameter call inside set would come straight back here and
             * recurse until the stack overflows.
             */
            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * Protected and non-static, so code creating this request needs an AccountRequests
             * instance. Java requires the super call to come first, which is why the arguments are
             * stored only after SeasonsRequest is built with the outer SeasonsApi, "POST", the
             * path, null and AvatarsResponse.class.
             */
            protected BuyAvatarRequest(String accountKeyString, String imageName) {
                super(SeasonsApi.this, "POST", "account/buyAvatar", null, AvatarsResponse.class);
                // The value stored is what com.google.a.a.f.w.a returns for the argument, and the
                // message passed with it names that argument.
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.imageName = com.google.a.a.f.w.a(imageName, "Required parameter imageName must be specified.");
            }

            /**
             * Casts the value of SeasonsRequest.setParameter to BuyAvatarRequest so calls can be
             * chained with the narrow type. The cast succeeds only when that call returns an
             * object of this class, such as this same request.
             */
            public BuyAvatarRequest set(String parameterName, Object value) {
                return (BuyAvatarRequest) super.setParameter(parameterName, value);
            }

        }

        /**
         * POST to account/buyItems with an account key and three Integer values, read into
         * ApiResponseBoolean. The reply type differs from the ItemsResponse that
         * GetInventoryRequest returns.
         */
        public class BuyItemsRequest extends SeasonsRequest<ApiResponseBoolean> {
            @com.google.a.a.f.o
            private String accountKeyString;
            /**
             * effect, quantity and type are boxed Integers, so a null can reach the constructor,
             * where it is passed to com.google.a.a.f.w.a just like the string key.
             */
            @com.google.a.a.f.o
            private Integer effect;
            @com.google.a.a.f.o
            private Integer quantity;
            @com.google.a.a.f.o
            private Integer type;

            @Override
            public com.google.a.a.b.d.b a(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.f.m c(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * The declared return type is the raw SeasonsRequest. A caller that keeps a
             * BuyItemsRequest reference and calls set directly keeps the narrower type without a
             * cast.
             */
            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * Arguments are stored in the order key, effect, quantity, type. new
             * BuyItemsRequest(key, 2, 5, 1) gives effect 2, quantity 5 and type 1, so swapping the
             * three Integers at a call site still compiles but changes the request.
             */
            protected BuyItemsRequest(String accountKeyString, Integer effect, Integer quantity, Integer type) {
                super(SeasonsApi.this, "POST", "account/buyItems", null, ApiResponseBoolean.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.effect = com.google.a.a.f.w.a(effect, "Required parameter effect must be specified.");
                this.quantity = com.google.a.a.f.w.a(quantity, "Required parameter quantity must be specified.");
                this.type = com.google.a.a.f.w.a(type, "Required parameter type must be specified.");

            }

            /**
             * Runs after construction, so it works on a request whose four fields have already
             * been stored.
             */
            public BuyItemsRequest set(String parameterName, Object value) {
                return (BuyItemsRequest) super.setParameter(parameterName, value);
            }

        }

        /**
         * POST to account/buyPremium with only an account key, read into PremiumResponse. Like
         * BuyTurnSinglePackage, CollectDailyReward, CollectRetentionReward and GetAllAvatars, the
         * class name has no Request suffix.
         */
        public class BuyPremium extends SeasonsRequest<PremiumResponse> {
            @com.google.a.a.f.o
            private String accountKeyString;

            @Override
            public com.google.a.a.b.d.b a(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.f.m c(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * The single argument is the key. An AccountRequests instance must be in scope,
             * because the super call reaches SeasonsApi.this through it.
             */
            protected BuyPremium(String accountKeyString) {
                super(SeasonsApi.this, "POST", "account/buyPremium", null, PremiumResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            /**
             * The cast holds for the same reason as in the other requests:
             * SeasonsRequest.setParameter has to hand back an object of this class.
             */
            public BuyPremium set(String parameterName, Object value) {
                return (BuyPremium) super.setParameter(parameterName, value);
            }

        }

        /**
         * POST to account/buyTurnSinglePackage, read into SinglePackageResponse. Its key field is
         * named accountKey, while BuyPremium, which also takes only a key, names it
         * accountKeyString.
         */
        public class BuyTurnSinglePackage extends SeasonsRequest<SinglePackageResponse> {
            @com.google.a.a.f.o
            private String accountKey;

            @Override
            public com.google.a.a.b.d.b a(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.f.m c(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * The message passed with the key uses the name accountKey, which matches this class's
             * field, not the accountKeyString spelling used elsewhere.
             */
            protected BuyTurnSinglePackage(String accountKey) {
                super(SeasonsApi.this, "POST", "account/buyTurnSinglePackage", null, SinglePackageResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
            }

            public BuyTurnSinglePackage set(String parameterName, Object value) {
                return (BuyTurnSinglePackage) super.setParameter(parameterName, value);
            }

        }

        /**
         * POST to account/changeAccountName, read into ChangeNameResponse. The key field here is
         * spelled accountKeyStr, a third spelling next to accountKey and accountKeyString.
         */
        public class ChangeAccountNameRequest extends SeasonsRequest<ChangeNameResponse> {
            @com.google.a.a.f.o
            private String accountKeyStr;
            @com.google.a.a.f.o
            private String newAccountName;

            @Override
            public com.google.a.a.b.d.b a(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.f.m c(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * Both parameters are Strings, key first and new name second. new
             * ChangeAccountNameRequest(newName, key) still compiles but stores the two values in
             * swapped fields.
             */
            protected ChangeAccountNameRequest(String accountKeyStr, String newAccountName) {
                super(SeasonsApi.this, "POST", "account/changeAccountName", null, ChangeNameResponse.class);
                this.accountKeyStr = com.google.a.a.f.w.a(accountKeyStr, "Required parameter accountKeyStr must be specified.");
                this.newAccountName = com.google.a.a.f.w.a(newAccountName, "Required parameter newAccountName must be specified.");
            }

            /**
             * Typed setter for this request, resting on the same cast rule as every set method in
             * this group.
             */
            public ChangeAccountNameRequest set(String parameterName, Object value) {
                return (ChangeAccountNameRequest) super.setParameter(parameterName, value);
            }

        }

        /**
         * POST to account/changeAvatar. It takes the same two arguments as BuyAvatarRequest, a key
         * and an image name, but its reply is read into ApiResponseBoolean instead of
         * AvatarsResponse.
         */
        public class ChangeAvatarRequest extends SeasonsRequest<ApiResponseBoolean> {
            @com.google.a.a.f.o
            private String accountKeyString;
            @com.google.a.a.f.o
            private String imageName;

            @Override
            public com.google.a.a.b.d.b a(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.f.m c(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * Same argument order as BuyAvatarRequest, so moving a call from buying to changing an
             * avatar needs only a different class. The reply type differs.
             */
            protected ChangeAvatarRequest(String accountKeyString, String imageName) {
                super(SeasonsApi.this, "POST", "account/changeAvatar", null, ApiResponseBoolean.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.imageName = com.google.a.a.f.w.a(imageName, "Required parameter imageName must be specified.");
            }

            public ChangeAvatarRequest set(String parameterName, Object value) {
                return (ChangeAvatarRequest) super.setParameter(parameterName, value);
            }

        }

        /**
         * POST to account/changeFrame, read into ApiResponseBoolean. It has the same shape as
         * ChangeAvatarRequest, with frameName in place of imageName.
         */
        public class ChangeFrameRequest extends SeasonsRequest<ApiResponseBoolean> {
            @com.google.a.a.f.o
            private String accountKeyString;
            @com.google.a.a.f.o
            private String frameName;

            @Override
            public com.google.a.a.b.d.b a(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.f.m c(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * Key then frame name, both Strings. Swapping them at a call site compiles without
             * complaint.
             */
            protected ChangeFrameRequest(String accountKeyString, String frameName) {
                super(SeasonsApi.this, "POST", "account/changeFrame", null, ApiResponseBoolean.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.frameName = com.google.a.a.f.w.a(frameName, "Required parameter frameName must be specified.");
            }

            public ChangeFrameRequest set(String parameterName, Object value) {
                return (ChangeFrameRequest) super.setParameter(parameterName, value);
            }

        }

        /**
         * POST to account/changeLanguage, read into ApiResponseBoolean. The locale is a plain
         * String, and this class applies no format check of its own.
         */
        public class ChangeLanguageRequest extends SeasonsRequest<ApiResponseBoolean> {
            @com.google.a.a.f.o
            private String accountKey;
            @com.google.a.a.f.o
            private String locale;

            @Override
            public com.google.a.a.b.d.b a(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.f.m c(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * The key field is accountKey here, and the message passed with it uses that same
             * spelling.
             */
            protected ChangeLanguageRequest(String accountKey, String locale) {
                super(SeasonsApi.this, "POST", "account/changeLanguage", null, ApiResponseBoolean.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                this.locale = com.google.a.a.f.w.a(locale, "Required parameter locale must be specified.");
            }

            public ChangeLanguageRequest set(String parameterName, Object value) {
                return (ChangeLanguageRequest) super.setParameter(parameterName, value);
            }

        }

        /**
         * POST to account/collectDailyQuestReward, read into DailyQuestsResponse. The quest is
         * given by a Long id together with a String type.
         */
        public class CollectDailyQuestRewardRequest extends SeasonsRequest<DailyQuestsResponse> {
            @com.google.a.a.f.o
            private String accountKeyString;
            @com.google.a.a.f.o
            private Long questId;
            @com.google.a.a.f.o
            private String questType;

            @Override
            public com.google.a.a.b.d.b a(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.f.m c(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * questId is a boxed Long between two Strings. A call site passing an int literal such
             * as 7 fails to compile, because Java does not widen and then box an argument; it must
             * pass 7L or a long value.
             */
            protected CollectDailyQuestRewardRequest(String accountKeyString, Long questId, String questType) {
                super(SeasonsApi.this, "POST", "account/collectDailyQuestReward", null, DailyQuestsResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.questId = com.google.a.a.f.w.a(questId, "Required parameter questId must be specified.");
                this.questType = com.google.a.a.f.w.a(questType, "Required parameter questType must be specified.");
            }

            /**
             * Typed setter for a request whose three fields are already stored.
             */
            public CollectDailyQuestRewardRequest set(String parameterName, Object value) {
                return (CollectDailyQuestRewardRequest) super.setParameter(parameterName, value);
            }

        }

        /**
         * POST to account/collectDailyReward with only a key, read into DailyRewardResponse. That
         * reply type is distinct from the DailyQuestsResponse returned by
         * CollectDailyQuestRewardRequest.
         */
        public class CollectDailyReward extends SeasonsRequest<DailyRewardResponse> {
            @com.google.a.a.f.o
            private String accountKey;

            @Override
            public com.google.a.a.b.d.b a(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.f.m c(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * The single key argument is stored as returned by com.google.a.a.f.w.a.
             */
            protected CollectDailyReward(String accountKey) {
                super(SeasonsApi.this, "POST", "account/collectDailyReward", null, DailyRewardResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
            }

            public CollectDailyReward set(String parameterName, Object value) {
                return (CollectDailyReward) super.setParameter(parameterName, value);
            }

        }

        /**
         * POST to account/collectRetentionReward, read into ApiResponseBoolean.
         * GetRetentionRewardInfoRequest uses the same key field name but reads its reply into
         * BonusRewardResponse.
         */
        public class CollectRetentionReward extends SeasonsRequest<ApiResponseBoolean> {
            @com.google.a.a.f.o
            private String accountKeyString;

            @Override
            public com.google.a.a.b.d.b a(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.f.m c(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * Takes only the account key string.
             */
            protected CollectRetentionReward(String accountKeyString) {
                super(SeasonsApi.this, "POST", "account/collectRetentionReward", null, ApiResponseBoolean.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            public CollectRetentionReward set(String parameterName, Object value) {
                return (CollectRetentionReward) super.setParameter(parameterName, value);
            }

        }

        /**
         * POST to account/endTurnFromPVE, read into EndTurnCompletedResponse. The path literal
         * spells PVE in capitals while the class name uses Pve; the literal is what SeasonsRequest
         * receives.
         */
        public class EndTurnFromPveRequest extends SeasonsRequest<EndTurnCompletedResponse> {
            @com.google.a.a.f.o
            private String accountKey;
            @com.google.a.a.f.o
            private Integer turn;

            @Override
            public com.google.a.a.b.d.b a(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.f.m c(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * turn is a boxed Integer, so an int such as 3 autoboxes to Integer 3 at the call
             * site, and a null Integer also reaches the constructor.
             */
            protected EndTurnFromPveRequest(String accountKey, Integer turn) {
                super(SeasonsApi.this, "POST", "account/endTurnFromPVE", null, EndTurnCompletedResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                this.turn = com.google.a.a.f.w.a(turn, "Required parameter turn must be specified.");
            }

            /**
             * Typed setter returning EndTurnFromPveRequest for chained calls.
             */
            public EndTurnFromPveRequest set(String parameterName, Object value) {
                return (EndTurnFromPveRequest) super.setParameter(parameterName, value);
            }

        }

        /**
         * POST to account/endTurnFromVillage. It is identical in shape to EndTurnFromPveRequest,
         * with the same two fields and the same EndTurnCompletedResponse reply; only the path
         * differs, so the reply type alone does not tell the two calls apart.
         */
        public class EndTurnFromVillageRequest extends SeasonsRequest<EndTurnCompletedResponse> {
            @com.google.a.a.f.o
            private String accountKey;
            @com.google.a.a.f.o
            private Integer turn;

            @Override
            public com.google.a.a.b.d.b a(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.f.m c(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * The arguments are the key and then the turn, in the same order as
             * EndTurnFromPveRequest.
             */
            protected EndTurnFromVillageRequest(String accountKey, Integer turn) {
                super(SeasonsApi.this, "POST", "account/endTurnFromVillage", null, EndTurnCompletedResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                this.turn = com.google.a.a.f.w.a(turn, "Required parameter turn must be specified.");
            }

            public EndTurnFromVillageRequest set(String parameterName, Object value) {
                return (EndTurnFromVillageRequest) super.setParameter(parameterName, value);
            }

        }

        /**
         * Uses POST like every request here, even though its name reads as a lookup. Its reply is
         * read into AvatarsResponse, the same type BuyAvatarRequest uses.
         */
        public class GetAllAvatars extends SeasonsRequest<AvatarsResponse> {
            @com.google.a.a.f.o
            private String accountKeyString;

            @Override
            public com.google.a.a.b.d.b a(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.f.m c(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * Takes only the account key string.
             */
            protected GetAllAvatars(String accountKeyString) {
                super(SeasonsApi.this, "POST", "account/getAllAvatars", null, AvatarsResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            public GetAllAvatars set(String parameterName, Object value) {
                return (GetAllAvatars) super.setParameter(parameterName, value);
            }

        }

        /**
         * POST to account/getBanInfo with only a key, read into BanResponse.
         */
        public class GetBanInfoRequest extends SeasonsRequest<BanResponse> {
            @com.google.a.a.f.o
            private String accountKeyString;

            @Override
            public com.google.a.a.b.d.b a(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.f.m c(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * Takes only the account key string.
             */
            protected GetBanInfoRequest(String accountKeyString) {
                super(SeasonsApi.this, "POST", "account/getBanInfo", null, BanResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            public GetBanInfoRequest set(String parameterName, Object value) {
                return (GetBanInfoRequest) super.setParameter(parameterName, value);
            }

        }

        /**
         * POST to account/getInventory with only a key, read into ItemsResponse.
         */
        public class GetInventoryRequest extends SeasonsRequest<ItemsResponse> {
            @com.google.a.a.f.o
            private String accountKeyString;

            @Override
            public com.google.a.a.b.d.b a(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.f.m c(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * Takes only the account key string.
             */
            protected GetInventoryRequest(String accountKeyString) {
                super(SeasonsApi.this, "POST", "account/getInventory", null, ItemsResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            public GetInventoryRequest set(String parameterName, Object value) {
                return (GetInventoryRequest) super.setParameter(parameterName, value);
            }

        }

        /**
         * POST to account/getRetentionRewardInfo, read into BonusRewardResponse. It shares the
         * accountKeyString field name with CollectRetentionReward.
         */
        public class GetRetentionRewardInfoRequest extends SeasonsRequest<BonusRewardResponse> {
            @com.google.a.a.f.o
            private String accountKeyString;

            @Override
            public com.google.a.a.b.d.b a(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.f.m c(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * Takes only the account key string.
             */
            protected GetRetentionRewardInfoRequest(String accountKeyString) {
                super(SeasonsApi.this, "POST", "account/getRetentionRewardInfo", null, BonusRewardResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            public GetRetentionRewardInfoRequest set(String parameterName, Object value) {
                return (GetRetentionRewardInfoRequest) super.setParameter(parameterName, value);
            }

        }

        /**
         * POST to account/loadEndTurnData, read into EndTurnResponse. That type differs from the
         * EndTurnCompletedResponse returned by the two end-turn requests.
         */
        public class LoadEndTurnDataRequest extends SeasonsRequest<EndTurnResponse> {
            @com.google.a.a.f.o
            private String accountKey;

            @Override
            public com.google.a.a.b.d.b a(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public com.google.a.a.f.m c(String parameterName, Object value) {
                return set(parameterName, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return set(parameterName, value);
            }

            /**
             * Takes only the key, stored under the accountKey spelling.
             */
            protected LoadEndTurnDataRequest(String accountKey) {
                super(SeasonsApi.this, "POST", "account/loadEndTurnData", null, EndTurnResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
            }

            /**
             * Last typed setter in the group, resting on the same cast rule as the others.
             */
            public LoadEndTurnDataRequest set(String parameterName, Object value) {
                return (LoadEndTurnDataRequest) super.setParameter(parameterName, value);
            }

        }

    }

}
