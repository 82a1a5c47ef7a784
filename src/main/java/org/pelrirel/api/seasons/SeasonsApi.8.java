/*
 * Builds the client-side requests for the battle endpoints of a remote service, grouped in an
 * inner BattleRequests class of SeasonsApi. Each nested request class extends SeasonsRequest and
 * passes its super constructor the enclosing SeasonsApi instance, the POST method, a battle/...
 * path, an optional body object and the model class expected back. Required arguments go through
 * com.google.a.a.f.w.a, with a message naming the parameter, and the result is stored in annotated
 * fields. Each factory method on BattleRequests constructs one request, passes it to the outer
 * instance's a method and returns it. Because these are non-static inner classes, every request is
 * tied to the SeasonsApi instance that created its BattleRequests.
 */
package org.pelrirel.api.seasons;

import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.ArmyParam;
import org.pelrirel.api.seasons.model.ArmyResponse;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.BattleReplay;
import org.pelrirel.api.seasons.model.BattleReplayResponse;
import org.pelrirel.api.seasons.model.BattleReportResponse;
import org.pelrirel.api.seasons.model.BattleResponse;
import org.pelrirel.api.seasons.model.OpponentResponse;
import org.pelrirel.api.seasons.model.WeatherBattleResponse;

/**
 * Extends com.google.a.a.b.d.a.a; every request built in BattleRequests is handed to this
 * instance's a method, and SeasonsApi.this is the first argument of every request's super
 * constructor.
 */
public class SeasonsApi extends com.google.a.a.b.d.a.a {

    /**
     * Builds the requests of the "battle/..." endpoints.
     */
    public class BattleRequests {

        /**
         * Request for battle/attackPVE: the WeatherBattleResponse is sent as the body and a
         * BattleResponse is expected back. It declares no annotated fields, so the body is its
         * only constructor input.
         */
        public class AttackPve extends SeasonsRequest<BattleResponse> {

            /**
             * Narrows the return type so a chain of setParameter calls keeps the concrete
             * AttackPve type; the cast succeeds only when the superclass call returns an
             * AttackPve, which holds when it returns this object.
             */
            @Override
            public AttackPve setParameter(final String name, final Object value) {
                return (AttackPve) super.setParameter(name, value);
            }

            /**
             * Protected, so code outside this package and its subclasses obtains the request
             * through attackPVE, which also passes it to the outer a method.
             */
            protected AttackPve(final WeatherBattleResponse content) {
                super(SeasonsApi.this, "POST", "battle/attackPVE", content, BattleResponse.class);
            }
        }

        /**
         * Same shape as AttackPve, with the same body and response types; the only difference is
         * the path battle/attack, so choosing between attack and attackPVE decides which endpoint
         * receives the same WeatherBattleResponse.
         */
        public class Attack extends SeasonsRequest<BattleResponse> {

            /**
             * Covariant override so chained calls return Attack rather than the base request type.
             */
            @Override
            public Attack setParameter(final String name, final Object value) {
                return (Attack) super.setParameter(name, value);
            }

            protected Attack(final WeatherBattleResponse content) {
                super(SeasonsApi.this, "POST", "battle/attack", content, BattleResponse.class);
            }

        }

        /**
         * Body and response are both WeatherBattleResponse, so the value a caller gets back can be
         * passed in again to getNextWeather, or passed to attack or attackPVE, which take the same
         * type.
         */
        public class GetNextWeather extends SeasonsRequest<WeatherBattleResponse> {

            @Override
            public GetNextWeather setParameter(final String name, final Object value) {
                return (GetNextWeather) super.setParameter(name, value);
            }

            protected GetNextWeather(final WeatherBattleResponse content) {
                super(SeasonsApi.this, "POST", "battle/getNextWeather", content, WeatherBattleResponse.class);
            }
        }

        /**
         * Wraps the given WeatherBattleResponse as the body, hands the request to the outer a
         * method before returning it, and leaves execution to the caller.
         */
        public GetNextWeather getNextWeather(final WeatherBattleResponse content) {
            final GetNextWeather result = new GetNextWeather(content);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Passes referrerAccountKey first and targetAccountKey second to DecimateRequest, so the
         * argument order here must match that constructor's order.
         */
        public DecimateRequest findTargetByKeys(final String referrerAccountKey,
                final String targetAccountKey) {
            final DecimateRequest result =
                    new DecimateRequest(referrerAccountKey, targetAccountKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Request for battle/showPVEOpponent with no body (null is passed to super); all four
         * inputs travel only in the annotated fields below, and an OpponentResponse is expected
         * back.
         */
        public class ShowPveOpponentRequest extends SeasonsRequest<OpponentResponse> {

            @Override
            public ShowPveOpponentRequest setParameter(final String name, final Object value) {
                return (ShowPveOpponentRequest) super.setParameter(name, value);
            }

            protected ShowPveOpponentRequest(final String accountKey, final Integer objectId,
                    final Integer provinceID, final Integer type) {
                super(SeasonsApi.this, "POST", "battle/showPVEOpponent", null, OpponentResponse.class);
                // The fields can only be assigned after the super call, which Java requires to
                // come first; each value passes through w.a along with a message naming its
                // parameter, and the field holds what that call returns.
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                this.objectId = com.google.a.a.f.w.a(objectId, "Required parameter objectId must be specified.");
                this.provinceID = com.google.a.a.f.w.a(provinceID, "Required parameter provinceID must be specified.");
                this.type = com.google.a.a.f.w.a(type, "Required parameter type must be specified.");
            }

            @com.google.a.a.f.o
            private String accountKey;

            @com.google.a.a.f.o
            private Integer objectId;

            /**
             * Spelled provinceID here, while LoadArmyForProvinceRequest declares a separate field
             * spelled provinceId.
             */
            @com.google.a.a.f.o
            private Integer provinceID;

            @com.google.a.a.f.o
            private Integer type;

        }

        /**
         * Arguments go to the constructor in the same order: accountKey, objectId, provinceID,
         * type.
         */
        public ShowPveOpponentRequest showPVEOpponent(String accountKey, Integer objectId, Integer provinceID, Integer type) {
            ShowPveOpponentRequest result =
                    new ShowPveOpponentRequest(accountKey, objectId, provinceID, type);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * The content argument is an OpponentResponse, the same type that showPVEOpponent,
         * findOpponent, revenge and startSiegeAttack are typed to return, and it is passed to
         * PveMapRequest along with the two key strings and the machinery count.
         */
        public PveMapRequest spyOnOpponent(String pveOpponentsKeys, String friendlys,
                Integer machinery, OpponentResponse content) {
            PveMapRequest result = new PveMapRequest(pveOpponentsKeys, friendlys, machinery, content);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Request for battle/findOpponent carrying only accountKey in an annotated field and no
         * body; it expects an OpponentResponse.
         */
        public class FindOpponent extends SeasonsRequest<OpponentResponse>{

            @Override
            public FindOpponent setParameter(final String name, final Object value) {
                return (FindOpponent) super.setParameter(name, value);
            }

            /**
             * A null body goes to super; accountKey is the only required input and passes through
             * w.a before being stored.
             */
            protected FindOpponent(final String accountKey) {
                super(SeasonsApi.this, "POST", "battle/findOpponent", null, OpponentResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
            }

            @com.google.a.a.f.o
            private String accountKey;
        }

        public FindOpponent findOpponent(String accountKey) {
            FindOpponent result = new FindOpponent(accountKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Request for battle/checkForBattleAndRetreat; like FindOpponent it sends only accountKey,
         * but it expects an ApiResponseBoolean instead of an opponent.
         */
        public class CheckForBattleAndRetreat extends SeasonsRequest<ApiResponseBoolean> {

            @Override
            public CheckForBattleAndRetreat setParameter(final String name, final Object value) {
                return (CheckForBattleAndRetreat) super.setParameter(name, value);
            }

            protected CheckForBattleAndRetreat(final String accountKey) {
                super(SeasonsApi.this, "POST", "battle/checkForBattleAndRetreat", null, ApiResponseBoolean.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
            }

            @com.google.a.a.f.o
            private String accountKey;
        }

        /**
         * Builds the request, hands it to the outer a method and returns it for further
         * setParameter calls.
         */
        public CheckForBattleAndRetreat checkForBattleAndRetreat(String accountKey) {
            CheckForBattleAndRetreat result = new CheckForBattleAndRetreat(accountKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Wraps accountKey in a CheckAttackRequest, hands it to the outer a method and returns it.
         */
        public CheckAttackRequest checkAttack(String accountKey) {
            CheckAttackRequest result = new CheckAttackRequest(accountKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Passes accountKey and the ArmyParam to AllianceRequest in that order.
         */
        public AllianceRequest setAttackingArmy(String accountKey, ArmyParam armyParam) {
            AllianceRequest result = new AllianceRequest(accountKey, armyParam);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Passes accountKey, provinceId, nullaryKey and the ArmyParam content to
         * AttackProvinceRequest in that order.
         */
        public AttackProvinceRequest attackProvince(String accountKey, Integer provinceId,
                String nullaryKey, ArmyParam content) {
            AttackProvinceRequest result =
                    new AttackProvinceRequest(accountKey, provinceId, nullaryKey, content);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Builds an AllianceMembers request from accountKey alone and hands it to the outer a
         * method.
         */
        public AllianceMembers initiateAttack(String accountKey) {
            AllianceMembers result = new AllianceMembers(accountKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Request for battle/loadArmy with no body, carrying accountKey and a first-attack flag as
         * annotated fields; it expects an ArmyResponse.
         */
        public class LoadArmyRequest extends SeasonsRequest<ArmyResponse> {

            @Override
            public LoadArmyRequest setParameter(final String name, final Object value) {
                return (LoadArmyRequest) super.setParameter(name, value);
            }

            protected LoadArmyRequest(final String accountKey, final Boolean firstAttack) {
                super(SeasonsApi.this, "POST", "battle/loadArmy", null, ArmyResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                // The constructor parameter is named firstAttack, but both the field and the
                // message use isFirstAttack.
                this.isFirstAttack = com.google.a.a.f.w.a(firstAttack, "Required parameter isFirstAttack must be specified.");
            }

            @com.google.a.a.f.o
            private String accountKey;

            @com.google.a.a.f.o
            private Boolean isFirstAttack;

        }

        /**
         * A null isFirstAttack reaches w.a rather than being defaulted here, as with every other
         * argument.
         */
        public LoadArmyRequest loadArmy(String accountKey, Boolean isFirstAttack) {
            LoadArmyRequest result = new LoadArmyRequest(accountKey, isFirstAttack);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Same fields as LoadArmyRequest plus objectType and provinceId, sent to
         * battle/loadArmyForProvince and also answered with an ArmyResponse.
         */
        public class LoadArmyForProvinceRequest extends SeasonsRequest<ArmyResponse> {

            @Override
            public LoadArmyForProvinceRequest setParameter(final String name, final Object value) {
                return (LoadArmyForProvinceRequest) super.setParameter(name, value);
            }

            /**
             * The four required inputs are stored in the same order as the parameters, each
             * through w.a with its own message.
             */
            protected LoadArmyForProvinceRequest(final String accountKey,
                    final Boolean isFirstAttack, final Integer objectType, final Integer provinceId) {
                super(SeasonsApi.this, "POST", "battle/loadArmyForProvince", null, ArmyResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                this.isFirstAttack = com.google.a.a.f.w.a(isFirstAttack, "Required parameter isFirstAttack must be specified.");
                this.objectType = com.google.a.a.f.w.a(objectType, "Required parameter objectType must be specified.");
                this.provinceId = com.google.a.a.f.w.a(provinceId, "Required parameter provinceId must be specified.");
            }

            @com.google.a.a.f.o
            private String accountKey;

            @com.google.a.a.f.o
            private Boolean isFirstAttack;

            @com.google.a.a.f.o
            private Integer objectType;

            @com.google.a.a.f.o
            private Integer provinceId;

        }

        /**
         * Arguments are forwarded unchanged and in order to LoadArmyForProvinceRequest.
         */
        public LoadArmyForProvinceRequest loadArmyForProvince(String accountKey,
                Boolean isFirstAttack, Integer objectType, Integer provinceId) {
            LoadArmyForProvinceRequest result = new LoadArmyForProvinceRequest(accountKey,
                    isFirstAttack, objectType, provinceId);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Request for battle/loadBattleReplay keyed by battleReplayKey instead of an account key;
         * it returns a BattleReplayResponse.
         */
        public class LoadBattleReplayRequest extends SeasonsRequest<BattleReplayResponse> {

            @Override
            public LoadBattleReplayRequest setParameter(final String name, final Object value) {
                return (LoadBattleReplayRequest) super.setParameter(name, value);
            }

            protected LoadBattleReplayRequest(final String battleReplayKey) {
                super(SeasonsApi.this, "POST", "battle/loadBattleReplay", null, BattleReplayResponse.class);
                this.battleReplayKey = com.google.a.a.f.w.a(battleReplayKey, "Required parameter battleReplayKey must be specified.");
            }

            @com.google.a.a.f.o
            private String battleReplayKey;

        }

        /**
         * Builds the replay request from the key alone and hands it to the outer a method.
         */
        public LoadBattleReplayRequest loadBattleReplay(String battleReplayKey) {
            LoadBattleReplayRequest result = new LoadBattleReplayRequest(battleReplayKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Request for battle/loadDefendingArmy sending only accountKey, answered with an
         * ArmyResponse like the other army loaders.
         */
        public class LoadDefendingArmy extends SeasonsRequest<ArmyResponse> {

            @Override
            public LoadDefendingArmy setParameter(final String name, final Object value) {
                return (LoadDefendingArmy) super.setParameter(name, value);
            }

            protected LoadDefendingArmy(final String accountKey) {
                super(SeasonsApi.this, "POST", "battle/loadDefendingArmy", null, ArmyResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
            }

            @com.google.a.a.f.o
            private String accountKey;

        }

        public LoadDefendingArmy loadDefendingArmy(String accountKey) {
            LoadDefendingArmy result = new LoadDefendingArmy(accountKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Identical to LoadDefendingArmy except for the path battle/loadSiegeDefendingArmy, so the
         * two are told apart only by endpoint.
         */
        public class LoadSiegeDefendingArmyRequest extends SeasonsRequest<ArmyResponse> {

            @Override
            public LoadSiegeDefendingArmyRequest setParameter(final String name, final Object value) {
                return (LoadSiegeDefendingArmyRequest) super.setParameter(name, value);
            }

            protected LoadSiegeDefendingArmyRequest(final String accountKey) {
                super(SeasonsApi.this, "POST", "battle/loadSiegeDefendingArmy", null, ArmyResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
            }

            @com.google.a.a.f.o
            private String accountKey;

        }

        public LoadSiegeDefendingArmyRequest loadSiegeDefendingArmy(String accountKey) {
            LoadSiegeDefendingArmyRequest result = new LoadSiegeDefendingArmyRequest(accountKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Posts a Battle body to battle/processBattleResultV2, with accountKey as an annotated
         * field; unlike SaveBattleRequest, which takes the same inputs, it expects a
         * BattleReportResponse.
         */
        public class ProcessBattleResultRequest extends SeasonsRequest<BattleReportResponse> {

            @Override
            public ProcessBattleResultRequest setParameter(final String name, final Object value) {
                return (ProcessBattleResultRequest) super.setParameter(name, value);
            }

            protected ProcessBattleResultRequest(final String accountKey, final Battle content) {
                super(SeasonsApi.this, "POST", "battle/processBattleResultV2", content, BattleReportResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
            }

            @com.google.a.a.f.o
            private String accountKey;

        }

        /**
         * The factory name has no V2 suffix; the path inside ProcessBattleResultRequest's
         * constructor alone selects the endpoint.
         */
        public ProcessBattleResultRequest processBattleResult(String accountKey, Battle content) {
            ProcessBattleResultRequest result = new ProcessBattleResultRequest(accountKey, content);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Request for battle/revenge with no body and two annotated keys, the caller's account and
         * the opponent's account; it expects an OpponentResponse.
         */
        public class RevengeRequest extends SeasonsRequest<OpponentResponse> {

            @Override
            public RevengeRequest setParameter(final String name, final Object value) {
                return (RevengeRequest) super.setParameter(name, value);
            }

            /**
             * The constructor parameter revengeOpponentKey is stored in the field
             * revengeOpponentAccountKey, and the message uses the field name.
             */
            protected RevengeRequest(final String accountKey, final String revengeOpponentKey) {
                super(SeasonsApi.this, "POST", "battle/revenge", null, OpponentResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                this.revengeOpponentAccountKey = com.google.a.a.f.w.a(revengeOpponentKey,
                        "Required parameter revengeOpponentAccountKey must be specified.");
            }

            @com.google.a.a.f.o
            private String accountKey;

            @com.google.a.a.f.o
            private String revengeOpponentAccountKey;
        }

        /**
         * Passes accountKey first and revengeOpponentAccountKey second, matching the constructor's
         * order.
         */
        public RevengeRequest revenge(String accountKey, String revengeOpponentAccountKey) {
            RevengeRequest result = new RevengeRequest(accountKey, revengeOpponentAccountKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Request for battle/saveBattle: a Battle body plus accountKey, answered only with an
         * ApiResponseBoolean.
         */
        public class SaveBattleRequest extends SeasonsRequest<ApiResponseBoolean> {

            @Override
            public SaveBattleRequest setParameter(final String name, final Object value) {
                return (SaveBattleRequest) super.setParameter(name, value);
            }

            protected SaveBattleRequest(final String accountKey, final Battle content) {
                super(SeasonsApi.this, "POST", "battle/saveBattle", content, ApiResponseBoolean.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
            }

            @com.google.a.a.f.o
            private String accountKey;

        }

        /**
         * Takes the same pair of inputs as processBattleResult but builds the save request
         * instead.
         */
        public SaveBattleRequest saveBattle(String accountKey, Battle content) {
            SaveBattleRequest result = new SaveBattleRequest(accountKey, content);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Request for battle/saveBattleReplay that sends only a BattleReplay body, with no account
         * key or other annotated field.
         */
        public class SaveBattleReplayRequest extends SeasonsRequest<ApiResponseBoolean> {

            @Override
            public SaveBattleReplayRequest setParameter(final String name, final Object value) {
                return (SaveBattleReplayRequest) super.setParameter(name, value);
            }

            protected SaveBattleReplayRequest(final BattleReplay content) {
                super(SeasonsApi.this, "POST", "battle/saveBattleReplay", content, ApiResponseBoolean.class);
            }
        }

        /**
         * Wraps the replay as the body, hands the request to the outer a method and returns it.
         */
        public SaveBattleReplayRequest saveBattleReplay(BattleReplay content) {
            SaveBattleReplayRequest result = new SaveBattleReplayRequest(content);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Request for battle/setDefendingArmy: an ArmyParam body plus accountKey, answered with an
         * ApiResponseBoolean.
         */
        public class SetDefendingArmyRequest extends SeasonsRequest<ApiResponseBoolean> {

            @Override
            public SetDefendingArmyRequest setParameter(final String name, final Object value) {
                return (SetDefendingArmyRequest) super.setParameter(name, value);
            }

            protected SetDefendingArmyRequest(final String accountKey, final ArmyParam content) {
                super(SeasonsApi.this, "POST", "battle/setDefendingArmy", content, ApiResponseBoolean.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
            }

            @com.google.a.a.f.o
            private String accountKey;

        }

        /**
         * Builds the request from the account key and army, hands it to the outer a method and
         * returns it.
         */
        public SetDefendingArmyRequest setDefendingArmy(String accountKey, ArmyParam content) {
            SetDefendingArmyRequest result = new SetDefendingArmyRequest(accountKey, content);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Same inputs and response type as SetDefendingArmyRequest; only the path
         * battle/setSiegeDefendingArmy differs.
         */
        public class SetSiegeDefendingArmyRequest extends SeasonsRequest<ApiResponseBoolean> {

            @Override
            public SetSiegeDefendingArmyRequest setParameter(final String name, final Object value) {
                return (SetSiegeDefendingArmyRequest) super.setParameter(name, value);
            }

            protected SetSiegeDefendingArmyRequest(final String accountKey, final ArmyParam content) {
                super(SeasonsApi.this, "POST", "battle/setSiegeDefendingArmy", content, ApiResponseBoolean.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
            }

            @com.google.a.a.f.o
            private String accountKey;

        }

        /**
         * Forwards both arguments unchanged to the siege variant of the defending-army request.
         */
        public SetSiegeDefendingArmyRequest setSiegeDefendingArmy(String accountKey, ArmyParam content) {
            SetSiegeDefendingArmyRequest result = new SetSiegeDefendingArmyRequest(accountKey, content);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Request for battle/startSiegeAttack whose body and expected response are both
         * OpponentResponse, with accountKey as an annotated field.
         */
        public class StartSiegeAttackRequest extends SeasonsRequest<OpponentResponse> {

            @Override
            public StartSiegeAttackRequest setParameter(final String name, final Object value) {
                return (StartSiegeAttackRequest) super.setParameter(name, value);
            }

            protected StartSiegeAttackRequest(final String accountKey, final OpponentResponse content) {
                super(SeasonsApi.this, "POST", "battle/startSiegeAttack", content, OpponentResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
            }

            @com.google.a.a.f.o
            private String accountKey;

        }


        /**
         * The content can be an OpponentResponse obtained from another request here, since the
         * types match.
         */
        public StartSiegeAttackRequest startSiegeAttack(String accountKey, OpponentResponse content) {
            StartSiegeAttackRequest result = new StartSiegeAttackRequest(accountKey, content);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Builds the battle/attack request around the given weather body and hands it to the outer
         * a method.
         */
        public Attack attack(WeatherBattleResponse content) {
            Attack result = new Attack(content);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Builds the battle/attackPVE request around the given weather body; it is typed
         * identically to attack and differs only in endpoint.
         */
        public AttackPve attackPVE(WeatherBattleResponse content) {
            AttackPve result = new AttackPve(content);
            SeasonsApi.this.a(result);
            return result;
        }
    }
}
