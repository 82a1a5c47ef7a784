/*
 * Defines request builders for a set of remote endpoints, grouped by path prefix: leaderboard,
 * industry, hunting, fortification, event, cheat and braw. Each group is an inner class. Its
 * factory methods construct a request object, pass it to the enclosing SeasonsApi through that
 * object's a method, and return it to the caller. Every request class extends SeasonsRequest,
 * naming POST, a path, an optional body object and the class of the expected response, and keeps
 * its required arguments in annotated fields. Inside each request class, all inherited
 * parameter-setting names route through one setParam method, so chained calls keep the concrete
 * request type.
 */
package org.pelrirel.api.seasons;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.ArmyParam;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.BattleReportResponse;
import org.pelrirel.api.seasons.model.BrawOpponentResponseCollection;
import org.pelrirel.api.seasons.model.BrawResponse;
import org.pelrirel.api.seasons.model.BrawStatisticResponse;
import org.pelrirel.api.seasons.model.EventResponse;
import org.pelrirel.api.seasons.model.FortificationResponse;
import org.pelrirel.api.seasons.model.HuntersLodgeResponse;
import org.pelrirel.api.seasons.model.IndustryBuildingResponse;
import org.pelrirel.api.seasons.model.LeaderboardItemsResponse;
import org.pelrirel.api.seasons.model.ResearchBuildingResponse;
import org.pelrirel.api.seasons.model.WeatherBattleResponse;

/**
 * The groups are non-static inner classes, so every group and every request it builds belongs to
 * one SeasonsApi instance. Each request constructor hands that instance to SeasonsRequest as
 * SeasonsApi.this.
 */
public class SeasonsApi extends com.google.a.a.b.d.a.a {

    /**
     * Holds the single leaderboard/ endpoint. Because the class is non-static, creating it needs
     * an existing SeasonsApi, written as api.new LeaderboardRequests().
     */
    public class LeaderboardRequests {

        /**
         * Returns the request after it has been passed to a, so the caller can still add optional
         * parameters through setParam on the returned object.
         */
        public LoadLeaderboard loadLeaderboard(String accountKeyString, Integer league, Integer loadType, String playerName, String property,
                                               Integer rank, Integer whenLeaderboard) {
            // Both this call and the constructor take their arguments by position, and four of
            // them are Integers. Swapping league and rank, for example, still compiles and stores
            // each value in the other's field.
            LoadLeaderboard request = new LoadLeaderboard(accountKeyString, league, loadType, playerName, property, rank, whenLeaderboard);
            // The order is construct, pass to a, then return. Every factory method in this file
            // follows it. Calling a protected constructor directly skips the call to a.
            SeasonsApi.this.a(request);
            return request;
        }

        /**
         * The type argument LeaderboardItemsResponse must agree with the class literal given to
         * super, since both name the expected response type.
         */
        public class LoadLeaderboard extends
                SeasonsRequest<LeaderboardItemsResponse> {

            /**
             * Each annotated field holds one required argument. In the shown code these fields are
             * assigned only in the constructor.
             */
            @com.google.a.a.f.o
            private String accountKeyString;
            @com.google.a.a.f.o
            private Integer league;
            @com.google.a.a.f.o
            private Integer loadType;
            @com.google.a.a.f.o
            private String playerName;
            @com.google.a.a.f.o
            private String property;
            @com.google.a.a.f.o
            private Integer rank;
            @com.google.a.a.f.o
            private Integer whenLeaderboard;

            protected LoadLeaderboard(String accountKeyString, Integer league, Integer loadType, String playerName, String property,
                                      Integer rank, Integer whenLeaderboard) {
                // The super arguments are, in order: the owning SeasonsApi, the HTTP method, the
                // endpoint path, the body object (null here, so only the fields carry data), and
                // the response class. The path string is passed exactly as written.
                super(SeasonsApi.this, "POST", "leaderboard/loadLeaderbaords", null, LeaderboardItemsResponse.class);
                // Each stored value is whatever w.a returns for the argument, paired with a
                // message that names the parameter as required. The seven assignments run in
                // declaration order, from accountKeyString to whenLeaderboard.
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.league = com.google.a.a.f.w.a(league, "Required parameter league must be specified.");
                this.loadType = com.google.a.a.f.w.a(loadType, "Required parameter loadType must be specified.");
                this.playerName = com.google.a.a.f.w.a(playerName, "Required parameter playerName must be specified.");
                this.property = com.google.a.a.f.w.a(property, "Required parameter property must be specified.");
                this.rank = com.google.a.a.f.w.a(rank, "Required parameter rank must be specified.");
                this.whenLeaderboard = com.google.a.a.f.w.a(whenLeaderboard, "Required parameter whenLeaderboard must be specified.");
            }

            /**
             * This must call super.setParameter rather than setParameter. This class overrides
             * setParameter to call setParam, so going through the override would recurse until the
             * stack overflows. The cast succeeds only if the superclass returns a LoadLeaderboard,
             * such as this object.
             */
            public LoadLeaderboard setParam(String name, Object value) {
                return (LoadLeaderboard) super.setParameter(name, value);
            }

            /**
             * The a, b and c overrides and setParameter all forward name and value unchanged to
             * setParam. A parameter set under any inherited name therefore takes one path and
             * yields the same narrowed result.
             */
            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return setParam(name, value);
            }

            /**
             * The return type is the raw SeasonsRequest, so a caller using this name loses the
             * LeaderboardItemsResponse type argument and gets unchecked generic use.
             */
            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }
    }

    /**
     * Holds three endpoints under the industry/ path. Their account argument and field are named
     * accountKey, while the leaderboard and braw requests use accountKeyString.
     */
    public class IndustryRequests {

        /**
         * accountKey and mineKey are both Strings in the first and third positions. Passing them
         * in the wrong order compiles and fills each field with the other's value.
         */
        public BoostMine boostMine(String accountKey, Integer boostType, String mineKey) {
            BoostMine request = new BoostMine(accountKey, boostType, mineKey);
            SeasonsApi.this.a(request);
            return request;
        }

        /**
         * Takes the same two keys as boostMine but no boost type. Both requests expect
         * IndustryBuildingResponse, so one handler can process either result.
         */
        public LoadMine loadMine(String accountKey, String mineKey) {
            LoadMine request = new LoadMine(accountKey, mineKey);
            SeasonsApi.this.a(request);
            return request;
        }

        /**
         * Belongs to the industry group but expects ResearchBuildingResponse, and its second key
         * is named buildingKeyString rather than mineKey.
         */
        public LoadResearchBuilding loadResearchBuilding(String accountKey, String buildingKeyString) {
            LoadResearchBuilding request = new LoadResearchBuilding(accountKey, buildingKeyString);
            SeasonsApi.this.a(request);
            return request;
        }

        /**
         * The response type IndustryBuildingResponse is shared with LoadMine.
         */
        public class BoostMine extends
                SeasonsRequest<IndustryBuildingResponse> {

            @com.google.a.a.f.o
            private String accountKey;
            @com.google.a.a.f.o
            private Integer boostType;
            @com.google.a.a.f.o
            private String mineKey;

            protected BoostMine(String accountKey, Integer boostType, String mineKey) {
                // Posts to industry/boostMine with no body object. All three arguments are kept
                // only in the annotated fields.
                super(SeasonsApi.this, "POST", "industry/boostMine", null, IndustryBuildingResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                this.boostType = com.google.a.a.f.w.a(boostType, "Required parameter boostType must be specified.");
                this.mineKey = com.google.a.a.f.w.a(mineKey, "Required parameter mineKey must be specified.");
            }

            /**
             * The narrowing cast is to BoostMine. As in LoadLeaderboard, only the direct
             * super.setParameter call avoids looping back through the setParameter override below.
             */
            public BoostMine setParam(String name, Object value) {
                return (BoostMine) super.setParameter(name, value);
            }

            /**
             * The inherited names a, b and c, and setParameter further down, each forward to
             * setParam with the same arguments.
             */
            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }

        /**
         * Carries only the two keys; the boost type exists only on BoostMine.
         */
        public class LoadMine extends
                SeasonsRequest<IndustryBuildingResponse> {

            @com.google.a.a.f.o
            private String accountKey;
            @com.google.a.a.f.o
            private String mineKey;

            protected LoadMine(String accountKey, String mineKey) {
                // Same response class as BoostMine, but the path is industry/loadMine and there is
                // no body object.
                super(SeasonsApi.this, "POST", "industry/loadMine", null, IndustryBuildingResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                this.mineKey = com.google.a.a.f.w.a(mineKey, "Required parameter mineKey must be specified.");
            }

            /**
             * Narrows to LoadMine by going straight to super.setParameter, never through this
             * class's own setParameter override.
             */
            public LoadMine setParam(String name, Object value) {
                return (LoadMine) super.setParameter(name, value);
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }

        /**
         * The response type is ResearchBuildingResponse, the only use of that model in this file.
         */
        public class LoadResearchBuilding extends
                SeasonsRequest<ResearchBuildingResponse> {

            @com.google.a.a.f.o
            private String accountKey;
            @com.google.a.a.f.o
            private String buildingKeyString;

            protected LoadResearchBuilding(String accountKey, String buildingKeyString) {
                // Posts to industry/loadResearchBuilding with a null body. accountKey and
                // buildingKeyString are stored in that order.
                super(SeasonsApi.this, "POST", "industry/loadResearchBuilding", null, ResearchBuildingResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                this.buildingKeyString = com.google.a.a.f.w.a(buildingKeyString, "Required parameter buildingKeyString must be specified.");
            }

            /**
             * Casts the superclass result to LoadResearchBuilding for chaining. The setParameter
             * override below routes back here, which is why this method calls super.
             */
            public LoadResearchBuilding setParam(String name, Object value) {
                return (LoadResearchBuilding) super.setParameter(name, value);
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }
    }

    /**
     * Holds the single hunting/ endpoint, which takes an account key and a lodge key.
     */
    public class HuntingRequests {

        /**
         * lodgeKeyString is the second argument. Both arguments are Strings, so argument order is
         * not checked by the compiler.
         */
        public LoadHuntersLodge loadHuntersLodge(String accountKey, String lodgeKeyString) {
            LoadHuntersLodge request = new LoadHuntersLodge(accountKey, lodgeKeyString);
            SeasonsApi.this.a(request);
            return request;
        }

        public class LoadHuntersLodge extends
                SeasonsRequest<HuntersLodgeResponse> {

            @com.google.a.a.f.o
            private String accountKey;
            @com.google.a.a.f.o
            private String lodgeKeyString;

            protected LoadHuntersLodge(String accountKey, String lodgeKeyString) {
                // Posts to hunting/loadHuntersLodge with no body. The response is read as
                // HuntersLodgeResponse.
                super(SeasonsApi.this, "POST", "hunting/loadHuntersLodge", null, HuntersLodgeResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                this.lodgeKeyString = com.google.a.a.f.w.a(lodgeKeyString, "Required parameter lodgeKeyString must be specified.");
            }

            /**
             * Narrowing cast for chaining. It calls super directly because the override of
             * setParameter in this class delegates back here.
             */
            public LoadHuntersLodge setParam(String name, Object value) {
                return (LoadHuntersLodge) super.setParameter(name, value);
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }
    }

    /**
     * Holds the single fortification/ endpoint, keyed by account and fortification.
     */
    public class FortificationRequests {

        public LoadFortification loadFortification(String accountKey, String fortificationKey) {
            LoadFortification request = new LoadFortification(accountKey, fortificationKey);
            SeasonsApi.this.a(request);
            return request;
        }

        public class LoadFortification extends
                SeasonsRequest<FortificationResponse> {

            @com.google.a.a.f.o
            private String accountKey;
            @com.google.a.a.f.o
            private String fortificationKey;

            protected LoadFortification(String accountKey, String fortificationKey) {
                // Posts to fortification/loadFortification with a null body and
                // FortificationResponse as the response class.
                super(SeasonsApi.this, "POST", "fortification/loadFortification", null, FortificationResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                this.fortificationKey = com.google.a.a.f.w.a(fortificationKey, "Required parameter fortificationKey must be specified.");
            }

            /**
             * Same delegation rule as the other request classes: a, b, c and setParameter come
             * here, and this method alone reaches super.setParameter.
             */
            public LoadFortification setParam(String name, Object value) {
                return (LoadFortification) super.setParameter(name, value);
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }
    }

    /**
     * Holds two endpoints under the event/ path. One needs an event key and the other needs only
     * the account.
     */
    public class EventRequests {

        /**
         * The factory is named endWithPayment but builds EndEventWithPayment. Unlike most
         * factories here, its name does not match its class name.
         */
        public EndEventWithPayment endWithPayment(String accountKey, String eventKey) {
            EndEventWithPayment request = new EndEventWithPayment(accountKey, eventKey);
            SeasonsApi.this.a(request);
            return request;
        }

        /**
         * Takes only accountKey. No event key is stored, and the path is event/load.
         */
        public LoadEvent loadEvent(String accountKey) {
            LoadEvent request = new LoadEvent(accountKey);
            SeasonsApi.this.a(request);
            return request;
        }


        /**
         * The response type is ApiResponseBoolean, the same model JoinBraw expects.
         */
        public class EndEventWithPayment extends
                SeasonsRequest<ApiResponseBoolean> {

            @com.google.a.a.f.o
            private String accountKey;
            @com.google.a.a.f.o
            private String eventKey;

            protected EndEventWithPayment(String accountKey, String eventKey) {
                // Posts to event/endWithPayment with no body. Both keys are required and stored in
                // declaration order.
                super(SeasonsApi.this, "POST", "event/endWithPayment", null, ApiResponseBoolean.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                this.eventKey = com.google.a.a.f.w.a(eventKey, "Required parameter eventKey must be specified.");
            }

            /**
             * The cast targets EndEventWithPayment. Calling super avoids recursing through the
             * setParameter override below.
             */
            public EndEventWithPayment setParam(String name, Object value) {
                return (EndEventWithPayment) super.setParameter(name, value);
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }

        /**
         * The only request in the event group that stores a single field.
         */
        public class LoadEvent extends SeasonsRequest<EventResponse> {

            @com.google.a.a.f.o
            private String accountKey;

            protected LoadEvent(String accountKey) {
                // Posts to event/load with a null body and expects EventResponse.
                super(SeasonsApi.this, "POST", "event/load", null, EventResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
            }

            /**
             * Narrows to LoadEvent. The overrides below all forward here with unchanged arguments.
             */
            public LoadEvent setParam(String name, Object value) {
                return (LoadEvent) super.setParameter(name, value);
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }
    }

    /**
     * Holds the single cheat/ endpoint, which takes an account key and two Integers.
     */
    public class CheatRequests {

        /**
         * The factory is named cheat and builds SendCheat. type and value are both Integers, so
         * swapping them still compiles.
         */
        public SendCheat cheat(String accountKey, Integer type, Integer value) {
            SendCheat request = new SendCheat(accountKey, type, value);
            SeasonsApi.this.a(request);
            return request;
        }

        /**
         * The type argument is Void, matching Void.class in the constructor, so no response model
         * is declared for this endpoint.
         */
        public class SendCheat extends SeasonsRequest<Void> {

            @com.google.a.a.f.o
            private String accountKey;
            @com.google.a.a.f.o
            private Integer type;
            @com.google.a.a.f.o
            private Integer value;

            protected SendCheat(String accountKey, Integer type, Integer value) {
                // Posts to cheat/cheat with no body. All three arguments are stored only in
                // fields.
                super(SeasonsApi.this, "POST", "cheat/cheat", null, Void.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                this.type = com.google.a.a.f.w.a(type, "Required parameter type must be specified.");
                this.value = com.google.a.a.f.w.a(value, "Required parameter value must be specified.");
            }

            /**
             * Here the parameter named value shadows the field named value. Calling setParam
             * changes the extra parameter passed to super, not the stored field, for example
             * setParam("value", 5) leaves this.value as it was.
             */
            public SendCheat setParam(String name, Object value) {
                return (SendCheat) super.setParameter(name, value);
            }

            /**
             * Inherited setter names forward to setParam. In each of these overrides, value is
             * also the parameter, not the field.
             */
            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }
    }

    /**
     * Holds eight endpoints under the braw/ path. All of them take accountKeyString. Three also
     * send a body object: a Battle or an ArmyParam.
     */
    public class BrawRequests {

        /**
         * defenderKeyString is the second String. Both arguments go to fields, and neither is sent
         * as a body.
         */
        public ChooseOpponent chooseOpponent(String accountKeyString, String defenderKeyString) {
            ChooseOpponent request = new ChooseOpponent(accountKeyString, defenderKeyString);
            SeasonsApi.this.a(request);
            return request;
        }

        /**
         * Takes only the account key. The response is a collection type,
         * BrawOpponentResponseCollection.
         */
        public FindNewOpponents findNewOpponents(String accountKeyString) {
            FindNewOpponents request = new FindNewOpponents(accountKeyString);
            SeasonsApi.this.a(request);
            return request;
        }

        /**
         * Takes only the account key and expects ApiResponseBoolean, like EndEventWithPayment.
         */
        public JoinBraw joinBraw(String accountKeyString) {
            JoinBraw request = new JoinBraw(accountKeyString);
            SeasonsApi.this.a(request);
            return request;
        }

        /**
         * Account key only. The response is BrawResponse.
         */
        public LoadArena loadArena(String accountKeyString) {
            LoadArena request = new LoadArena(accountKeyString);
            SeasonsApi.this.a(request);
            return request;
        }

        /**
         * Account key only. The response is BrawStatisticResponse, the same class the two army
         * setters expect.
         */
        public LoadArenaStatistics loadArenaStatistics(String accountKeyString) {
            LoadArenaStatistics request = new LoadArenaStatistics(accountKeyString);
            SeasonsApi.this.a(request);
            return request;
        }

        /**
         * The Battle argument becomes the request body. Only accountKeyString is stored in a
         * field.
         */
        public ProcessBrawBattle processBrawBattle(String accountKeyString, Battle battle) {
            ProcessBrawBattle request = new ProcessBrawBattle(accountKeyString, battle);
            SeasonsApi.this.a(request);
            return request;
        }

        /**
         * The ArmyParam becomes the request body. Apart from the path, this request matches
         * setDefendingArmy in argument and response types.
         */
        public SetAttackingArmy setAttackingArmy(String accountKeyString, ArmyParam armyParam) {
            SetAttackingArmy request = new SetAttackingArmy(accountKeyString, armyParam);
            SeasonsApi.this.a(request);
            return request;
        }

        /**
         * Same argument and response types as setAttackingArmy. Only the endpoint path tells the
         * two apart.
         */
        public SetDefendingArmy setDefendingArmy(String accountKeyString, ArmyParam armyParam) {
            SetDefendingArmy request = new SetDefendingArmy(accountKeyString, armyParam);
            SeasonsApi.this.a(request);
            return request;
        }

        /**
         * Expects WeatherBattleResponse, the only use of that model in this file.
         */
        public class ChooseOpponent extends
                SeasonsRequest<WeatherBattleResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;
            @com.google.a.a.f.o
            private String defenderKeyString;

            protected ChooseOpponent(String accountKeyString, String defenderKeyString) {
                // Posts to braw/chooseOpponent with a null body, storing both keys after w.a.
                super(SeasonsApi.this, "POST", "braw/chooseOpponent", null, WeatherBattleResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
                this.defenderKeyString = com.google.a.a.f.w.a(defenderKeyString, "Required parameter defenderKeyString must be specified.");
            }

            /**
             * The cast targets ChooseOpponent. It reaches super.setParameter directly so the
             * override below does not loop.
             */
            public ChooseOpponent setParam(String name, Object value) {
                return (ChooseOpponent) super.setParameter(name, value);
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }

        /**
         * The response class is a collection model rather than a single response object.
         */
        public class FindNewOpponents extends
                SeasonsRequest<BrawOpponentResponseCollection> {

            @com.google.a.a.f.o
            private String accountKeyString;

            protected FindNewOpponents(String accountKeyString) {
                // Posts to braw/findNewOpponents with no body.
                super(SeasonsApi.this, "POST", "braw/findNewOpponents", null, BrawOpponentResponseCollection.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            public FindNewOpponents setParam(String name, Object value) {
                return (FindNewOpponents) super.setParameter(name, value);
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }

        /**
         * The response is ApiResponseBoolean, shared with EndEventWithPayment.
         */
        public class JoinBraw extends
                SeasonsRequest<ApiResponseBoolean> {

            @com.google.a.a.f.o
            private String accountKeyString;

            protected JoinBraw(String accountKeyString) {
                // Posts to braw/joinBraw with no body. The account key is the only stored value.
                super(SeasonsApi.this, "POST", "braw/joinBraw", null, ApiResponseBoolean.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            public JoinBraw setParam(String name, Object value) {
                return (JoinBraw) super.setParameter(name, value);
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }

        /**
         * The response type is BrawResponse, used only by this request.
         */
        public class LoadArena extends
                SeasonsRequest<BrawResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            protected LoadArena(String accountKeyString) {
                // Posts to braw/loadArena with a null body.
                super(SeasonsApi.this, "POST", "braw/loadArena", null, BrawResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            public LoadArena setParam(String name, Object value) {
                return (LoadArena) super.setParameter(name, value);
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }

        /**
         * Shares BrawStatisticResponse with SetAttackingArmy and SetDefendingArmy.
         */
        public class LoadArenaStatistics extends
                SeasonsRequest<BrawStatisticResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            protected LoadArenaStatistics(String accountKeyString) {
                // Posts to braw/loadArenaStatistics with no body.
                super(SeasonsApi.this, "POST", "braw/loadArenaStatistics", null, BrawStatisticResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            public LoadArenaStatistics setParam(String name, Object value) {
                return (LoadArenaStatistics) super.setParameter(name, value);
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }

        /**
         * The first request in this file whose constructor passes a non-null body argument to
         * super.
         */
        public class ProcessBrawBattle extends
                SeasonsRequest<BattleReportResponse> {

            /**
             * The Battle is not kept in a field. Only the account key is stored here.
             */
            @com.google.a.a.f.o
            private String accountKeyString;

            /**
             * Only accountKeyString goes through w.a. A null Battle reaches super unchanged as the
             * content argument.
             */
            protected ProcessBrawBattle(String accountKeyString, Battle content) {
                // content is the fourth super argument, the slot the other braw requests without a
                // body leave null.
                super(SeasonsApi.this, "POST", "braw/processBrawBattle", content, BattleReportResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            /**
             * Narrows to ProcessBrawBattle. As everywhere in this file, setParameter routes here
             * and this method calls super.
             */
            public ProcessBrawBattle setParam(String name, Object value) {
                return (ProcessBrawBattle) super.setParameter(name, value);
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }

        /**
         * Same structure as SetDefendingArmy: one stored key plus an ArmyParam body.
         */
        public class SetAttackingArmy extends
                SeasonsRequest<BrawStatisticResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            protected SetAttackingArmy(String accountKeyString, ArmyParam content) {
                // Posts the ArmyParam to braw/setAttackingArmy and expects BrawStatisticResponse.
                super(SeasonsApi.this, "POST", "braw/setAttackingArmy", content, BrawStatisticResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            public SetAttackingArmy setParam(String name, Object value) {
                return (SetAttackingArmy) super.setParameter(name, value);
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }

        /**
         * Same as SetAttackingArmy except for the path string.
         */
        public class SetDefendingArmy extends
                SeasonsRequest<BrawStatisticResponse> {

            @com.google.a.a.f.o
            private String accountKeyString;

            protected SetDefendingArmy(String accountKeyString, ArmyParam content) {
                // Posts the ArmyParam to braw/setDefendingArmy. As in ProcessBrawBattle, only the
                // key goes through w.a.
                super(SeasonsApi.this, "POST", "braw/setDefendingArmy", content, BrawStatisticResponse.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString, "Required parameter accountKeyString must be specified.");
            }

            /**
             * The cast targets SetDefendingArmy. Calling super.setParameter directly keeps this
             * method from recursing through the override at the end of the class.
             */
            public SetDefendingArmy setParam(String name, Object value) {
                return (SetDefendingArmy) super.setParameter(name, value);
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return setParam(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return setParam(name, value);
            }

            /**
             * Raw SeasonsRequest return. The BrawStatisticResponse type argument is lost for
             * callers that use this name instead of setParam.
             */
            @Override
            public SeasonsRequest setParameter(String name, Object value) {
                return setParam(name, value);
            }
        }
    }
}
