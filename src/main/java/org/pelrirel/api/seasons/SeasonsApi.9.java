/*
 * Defines typed POST request builders for the battle, alliance and animal-farm paths of the
 * seasons client, nested in holder classes so each one binds to its enclosing SeasonsApi instance.
 * Every request class hands that instance, the verb "POST", its path constant, an optional body
 * object and its response class to the SeasonsRequest constructor, then stores its required
 * arguments in annotated fields. Factory methods in AllianceCalls and AnimalFarmService build a
 * request, pass it to the client's addRequest and return it for further parameter calls.
 * WeatherBattleResponse is both the weather calls' reply type and the body type of the attack and
 * next-weather calls, and OpponentResponse likewise links opponent search to espionage.
 */
package org.pelrirel.api.seasons;

import org.pelrirel.api.seasons.model.AllianceDonation;
import org.pelrirel.api.seasons.model.AllianceResponse;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.ArmyParam;
import org.pelrirel.api.seasons.model.ArmyResponse;
import org.pelrirel.api.seasons.model.BattleResponse;
import org.pelrirel.api.seasons.model.CattleFarmResponse;
import org.pelrirel.api.seasons.model.EspionageResponse;
import org.pelrirel.api.seasons.model.InitiateAttackResponse;
import org.pelrirel.api.seasons.model.OpponentResponse;
import org.pelrirel.api.seasons.model.WeatherBattleResponse;

/** Client for the seasons endpoints; request builders are grouped by collection. */
public class SeasonsApi extends com.google.a.a.b.d.a.a {

    /** The "battle" collection of methods. */
    public class BattleService {

        /**
         * Request for battle/loadDefendingArmy carrying only the account key; the type argument
         * ArmyResponse must stay in step with ArmyResponse.class passed to super so the declared
         * and supplied response types agree.
         */
        public class LoadDefendingArmy extends SeasonsRequest<ArmyResponse> {

            /**
             * Relative path for this call; the method name in the constructor doc is the same text
             * with the slash written as a dot, so keep both in step when renaming.
             */
            private static final String REST_PATH = "battle/loadDefendingArmy";

            /**
             * Create a request for the method "battle.loadDefendingArmy".
             */
            protected LoadDefendingArmy(String accountKey) {
                // The content argument is null, so the account key field is the only value this
                // class supplies beyond its path and response class.
                super(SeasonsApi.this, "POST", REST_PATH, null, ArmyResponse.class);
                // The argument and a message naming it are passed to w.a, and the value w.a
                // returns is what gets stored; the same pattern is used for every required
                // argument in this file.
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public LoadDefendingArmy execute(String paramName, Object paramValue) {
                // Narrows the superclass result to LoadDefendingArmy so callers can keep chaining
                // on the concrete type; the cast assumes the superclass returns this same object
                // and would throw ClassCastException for an object of another class.
                return (LoadDefendingArmy)super.setParameter(paramName, paramValue);
            }

            /**
             * Routes this inherited parameter setter through execute, so every setter variant ends
             * in the same super.setParameter call and hands back the narrowed request.
             */
            @Override
            public com.google.a.a.b.d.b a(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * Same routing for b; keeping a, b, c and setParameter all on execute means parameter
             * handling only has to change in execute.
             */
            @Override
            public com.google.a.a.b.d.a.b b(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * c also returns whatever execute returns, so callers holding the request through any
             * of these declared types get the same result.
             */
            @Override
            public com.google.a.a.f.m c(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * Calls execute, which reaches super.setParameter rather than this.setParameter; if
             * execute called this override instead, the two would recurse without end.
             */
            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * Holds the required account key; the constructor is the only code in this class that
             * assigns it.
             */
            @com.google.a.a.f.o
            private String accountKey;

        }

        /**
         * Request for battle/initiateAttack sending only the account key; its reply type
         * InitiateAttackResponse is also the reply type of GetShieldExpireTime.
         */
        public class InitiateAttack extends SeasonsRequest<InitiateAttackResponse> {

            private static final String REST_PATH = "battle/initiateAttack";

            /**
             * Create a request for the method "battle.initiateAttack".
             */
            protected InitiateAttack(String accountKey) {
                // No body object is passed, and the response class must match the type argument
                // InitiateAttackResponse.
                super(SeasonsApi.this, "POST", REST_PATH, null, InitiateAttackResponse.class);
                // The field receives w.a's return value rather than the argument directly.
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public InitiateAttack execute(String paramName, Object paramValue) {
                // The cast narrows the superclass result so chained calls stay typed as
                // InitiateAttack.
                return (InitiateAttack)super.setParameter(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.b a(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.f.m c(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * Funnels through execute, which calls the superclass version directly, so this
             * override and execute never call each other in a loop.
             */
            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * Account key for this request, assigned once in the constructor.
             */
            @com.google.a.a.f.o
            private String accountKey;

        }

        /**
         * Request for battle/getWeatherForPVP; unlike the other battle classes it sends a body and
         * three required values, and its WeatherBattleResponse reply matches the body type of
         * Attack, AttackPve and GetNextWeather.
         */
        public class GetWeatherForPvp extends SeasonsRequest<WeatherBattleResponse> {

            private static final String REST_PATH = "battle/getWeatherForPVP";

            /**
             * Create a request for the method "battle.getWeatherForPVP".
             */
            protected GetWeatherForPvp(String accountKey, Integer attackType, String defenderAccountKey, ArmyParam content) {
                // content is the ArmyParam body passed straight to the superclass; the three other
                // arguments are kept as fields instead of being put into the body.
                super(SeasonsApi.this, "POST", REST_PATH, content, WeatherBattleResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                // attackType is a boxed Integer, so a null argument reaches w.a as is; no unboxing
                // happens in this class.
                this.attackType = com.google.a.a.f.w.a(attackType, "Required parameter attackType must be specified.");
                // A second account key stored separately from accountKey; both are Strings, so
                // callers must keep the argument order accountKey, attackType, defenderAccountKey
                // or the two keys swap silently.
                this.defenderAccountKey = com.google.a.a.f.w.a(defenderAccountKey,
                        "Required parameter defenderAccountKey must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public GetWeatherForPvp execute(String paramName, Object paramValue) {
                // Returns GetWeatherForPvp so chained parameter calls keep this class's type.
                return (GetWeatherForPvp)super.setParameter(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.b a(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.f.m c(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * Like the other overrides, ends in execute and therefore in one super.setParameter
             * call.
             */
            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * Caller's account key, required by the constructor.
             */
            @com.google.a.a.f.o
            private String accountKey;

            /**
             * Attack type value, kept boxed as given.
             */
            @com.google.a.a.f.o
            private Integer attackType;

            /**
             * Key of the second account named in this request.
             */
            @com.google.a.a.f.o
            private String defenderAccountKey;

        }

        /**
         * Request for battle/getWeatherForPVE; like the PvP variant it posts an ArmyParam body and
         * gets a WeatherBattleResponse, but needs only the account key.
         */
        public class GetWeatherForPve extends SeasonsRequest<WeatherBattleResponse> {

            private static final String REST_PATH = "battle/getWeatherForPVE";

            /**
             * Create a request for the method "battle.getWeatherForPVE".
             */
            protected GetWeatherForPve(String accountKey, ArmyParam content) {
                // Same body and response types as GetWeatherForPvp; only the path and the stored
                // fields differ.
                super(SeasonsApi.this, "POST", REST_PATH, content, WeatherBattleResponse.class);
                // Only required value besides the body.
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public GetWeatherForPve execute(String paramName, Object paramValue) {
                // Narrows to GetWeatherForPve for chaining.
                return (GetWeatherForPve)super.setParameter(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.b a(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.f.m c(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * Account key set once by the constructor.
             */
            @com.google.a.a.f.o
            private String accountKey;

        }

        /**
         * Request for battle/getShieldExpireTime; the one battle class keyed by googleAccountName
         * rather than accountKey, and it reuses InitiateAttackResponse as its reply type.
         */
        public class GetShieldExpireTime extends SeasonsRequest<InitiateAttackResponse> {

            private static final String REST_PATH = "battle/getShieldExpireTime";

            /**
             * Create a request for the method "battle.getShieldExpireTime".
             */
            protected GetShieldExpireTime(String googleAccountName) {
                // No body object; the response class is InitiateAttackResponse, the same class
                // InitiateAttack uses.
                super(SeasonsApi.this, "POST", REST_PATH, null, InitiateAttackResponse.class);
                // The message passed to w.a names googleAccountName, matching the field, not
                // accountKey.
                this.googleAccountName = com.google.a.a.f.w.a(googleAccountName, "Required parameter googleAccountName must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public GetShieldExpireTime execute(String paramName, Object paramValue) {
                // Narrows to GetShieldExpireTime for chaining.
                return (GetShieldExpireTime)super.setParameter(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.b a(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.f.m c(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * The only stored value of this request.
             */
            @com.google.a.a.f.o
            private String googleAccountName;

        }

        /**
         * Request for battle/getNextWeather with no stored fields: everything it sends is the
         * WeatherBattleResponse body.
         */
        public class GetNextWeather extends SeasonsRequest<WeatherBattleResponse> {

            private static final String REST_PATH = "battle/getNextWeather";

            /**
             * Create a request for the method "battle.getNextWeather".
             */
            protected GetNextWeather(WeatherBattleResponse content) {
                // Body and response share the type WeatherBattleResponse, so a reply from a
                // weather call or from this call can be passed in as the next body.
                super(SeasonsApi.this, "POST", REST_PATH, content, WeatherBattleResponse.class);
            }

            /** Sets a request parameter and returns this request. */
            public GetNextWeather execute(String paramName, Object paramValue) {
                // Narrows to GetNextWeather; this class has no constructor-set fields, so any
                // further values reach it only through these setters.
                return (GetNextWeather)super.setParameter(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.b a(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.f.m c(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * Ends in execute like every other override here.
             */
            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

        }

        /**
         * Request for battle/getEspionageResponse; its OpponentResponse body is the reply type of
         * FindOpponent and FindAnOtherOpponent, so an opponent obtained there can be sent here.
         */
        public class GetEspionageResponse extends SeasonsRequest<EspionageResponse> {

            private static final String REST_PATH = "battle/getEspionageResponse";

            /**
             * Create a request for the method "battle.getEspionageResponse".
             */
            protected GetEspionageResponse(String currentPlayerKeyString, String opponentKeyString, Integer randModifier, OpponentResponse content) {
                // The OpponentResponse goes to the superclass as the body; the three other
                // arguments become fields.
                super(SeasonsApi.this, "POST", REST_PATH, content, EspionageResponse.class);
                // The parameters use KeyString names instead of accountKey, and the current
                // player's key must come first since both keys are Strings.
                this.currentPlayerKeyString = com.google.a.a.f.w.a(currentPlayerKeyString,
                        "Required parameter currentPlayerKeyString must be specified.");
                this.opponentKeyString = com.google.a.a.f.w.a(opponentKeyString, "Required parameter opponentKeyString must be specified.");
                // randModifier is a required boxed Integer handed to w.a as is.
                this.randModifier = com.google.a.a.f.w.a(randModifier, "Required parameter randModifier must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public GetEspionageResponse execute(String paramName, Object paramValue) {
                // Narrows to GetEspionageResponse for chaining.
                return (GetEspionageResponse)super.setParameter(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.b a(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.f.m c(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * Delegates to execute, which calls the superclass setter directly.
             */
            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * Key of the player making the request.
             */
            @com.google.a.a.f.o
            private String currentPlayerKeyString;

            /**
             * Key of the opponent; FindAnOtherOpponent also uses a field of this name.
             */
            @com.google.a.a.f.o
            private String opponentKeyString;

            /**
             * Required Integer modifier set by the constructor.
             */
            @com.google.a.a.f.o
            private Integer randModifier;

        }

        /**
         * Request for battle/findOpponent; posts no body and takes the account key as its only
         * required value.
         */
        public class FindOpponent extends SeasonsRequest<OpponentResponse> {

            private static final String REST_PATH = "battle/findOpponent";

            /**
             * Create a request for the method "battle.findOpponent".
             */
            protected FindOpponent(String accountKey) {
                // Reply type OpponentResponse is shared with FindAnOtherOpponent and is the body
                // type of GetEspionageResponse.
                super(SeasonsApi.this, "POST", REST_PATH, null, OpponentResponse.class);
                // Account key is stored after passing through w.a.
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public FindOpponent execute(String paramName, Object paramValue) {
                // Narrows to FindOpponent for chaining.
                return (FindOpponent)super.setParameter(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.b a(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.f.m c(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * The single required value of this request.
             */
            @com.google.a.a.f.o
            private String accountKey;

        }

        /**
         * Request for battle/findAnOtherOpponent; same reply type as FindOpponent, plus the key of
         * an opponent given by the caller.
         */
        public class FindAnOtherOpponent extends SeasonsRequest<OpponentResponse> {

            private static final String REST_PATH = "battle/findAnOtherOpponent";

            /**
             * Create a request for the method "battle.findAnOtherOpponent".
             */
            protected FindAnOtherOpponent(String accountKey, String opponentKeyString) {
                // No body object; both values are kept as fields.
                super(SeasonsApi.this, "POST", REST_PATH, null, OpponentResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                // opponentKeyString is required in addition to accountKey, so both must be
                // non-empty arguments from the caller's side of the call order.
                this.opponentKeyString = com.google.a.a.f.w.a(opponentKeyString, "Required parameter opponentKeyString must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public FindAnOtherOpponent execute(String paramName, Object paramValue) {
                // Narrows to FindAnOtherOpponent for chaining.
                return (FindAnOtherOpponent)super.setParameter(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.b a(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.f.m c(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * Caller's account key.
             */
            @com.google.a.a.f.o
            private String accountKey;

            /**
             * Key of the opponent named by the caller.
             */
            @com.google.a.a.f.o
            private String opponentKeyString;

        }

        /**
         * Request for battle/checkForBattleAndRetreat; the reply type ApiResponseBoolean is used
         * by no other class in this file.
         */
        public class CheckForBattleAndRetreat extends SeasonsRequest<ApiResponseBoolean> {

            private static final String REST_PATH = "battle/checkForBattleAndRetreat";

            /**
             * Create a request for the method "battle.checkForBattleAndRetreat".
             */
            protected CheckForBattleAndRetreat(String accountKey) {
                // No body object; account key is the only required value.
                super(SeasonsApi.this, "POST", REST_PATH, null, ApiResponseBoolean.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public CheckForBattleAndRetreat execute(String paramName, Object paramValue) {
                // Narrows to CheckForBattleAndRetreat for chaining.
                return (CheckForBattleAndRetreat)super.setParameter(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.b a(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.f.m c(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * Account key set by the constructor.
             */
            @com.google.a.a.f.o
            private String accountKey;

        }

        /**
         * Request for battle/attackPVE whose whole input is a WeatherBattleResponse body, the type
         * returned by the weather calls.
         */
        public class AttackPve extends SeasonsRequest<BattleResponse> {

            private static final String REST_PATH = "battle/attackPVE";

            /**
             * Create a request for the method "battle.attackPVE".
             */
            protected AttackPve(WeatherBattleResponse content) {
                // No fields are set, so the body passed here is the only constructor-supplied
                // input; the reply type is BattleResponse, shared with Attack.
                super(SeasonsApi.this, "POST", REST_PATH, content, BattleResponse.class);
            }

            /** Sets a request parameter and returns this request. */
            public AttackPve execute(String paramName, Object paramValue) {
                // Narrows to AttackPve for chaining.
                return (AttackPve)super.setParameter(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.b a(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.f.m c(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * Same delegation to execute as the other request classes.
             */
            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

        }

        /**
         * Request for battle/attack; identical in shape to AttackPve, differing only in its path.
         */
        public class Attack extends SeasonsRequest<BattleResponse> {

            private static final String REST_PATH = "battle/attack";

            /**
             * Create a request for the method "battle.attack".
             */
            protected Attack(WeatherBattleResponse content) {
                // Takes the WeatherBattleResponse body and expects a BattleResponse reply.
                super(SeasonsApi.this, "POST", REST_PATH, content, BattleResponse.class);
            }

            /** Sets a request parameter and returns this request. */
            public Attack execute(String paramName, Object paramValue) {
                // Narrows to Attack for chaining.
                return (Attack)super.setParameter(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.b a(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.f.m c(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * Ends in execute, which calls super.setParameter.
             */
            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

        }

    }

    /** The "alliance" collection of methods. */
    public class AllianceCalls {

        /**
         * Request for alliance/donateResources; posts an AllianceDonation body and keeps the
         * account key as a field.
         */
        public class DonateResources extends SeasonsRequest<AllianceResponse> {

            private static final String REST_PATH = "alliance/donateResources";

            /**
             * Create a request for the method "alliance.donateResources".
             */
            protected DonateResources(String accountKey, AllianceDonation content) {
                // content is the donation body; the response class AllianceResponse must match the
                // type argument.
                super(SeasonsApi.this, "POST", REST_PATH, content, AllianceResponse.class);
                // Account key stored after passing through w.a.
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public DonateResources execute(String paramName, Object paramValue) {
                // Narrows to DonateResources for chaining.
                return (DonateResources)super.setParameter(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.b a(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.f.m c(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * Delegates to execute like every setter override in this file.
             */
            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * Account key required by the constructor.
             */
            @com.google.a.a.f.o
            private String accountKey;

        }

        /**
         * Builds the request, registers it with the enclosing client through addRequest, then
         * returns the same object, so parameters the caller sets afterwards land on the instance
         * already handed to addRequest.
         */
        public AcceptAllianceJoin acceptAllianceJoin(String accountKey, String playerKey) {
            AcceptAllianceJoin result = new AcceptAllianceJoin(accountKey, playerKey);
            SeasonsApi.this.addRequest(result);
            return result;
        }

        /**
         * Arguments are forwarded in the same order; accountKey, playerKey and message are all
         * Strings and type and level both Integers, so reordering one signature without the other
         * would mix values silently.
         */
        public ChangeAllianceProfile changeAllianceProfile(String accountKey, String playerKey, Integer type, String message, Integer level) {
            ChangeAllianceProfile result = new ChangeAllianceProfile(accountKey, playerKey, type, message, level);
            SeasonsApi.this.addRequest(result);
            return result;
        }

        /**
         * Same build, register and return steps as the other factory methods here.
         */
        public AcceptMember acceptMember(String accountKey, String playerKey) {
            AcceptMember result = new AcceptMember(accountKey, playerKey);
            SeasonsApi.this.addRequest(result);
            return result;
        }

        /**
         * Two String keys are forwarded unchanged in the order accountKey, playerKey.
         */
        public CancelAllianceJoin cancelAllianceJoin(String accountKey, String playerKey) {
            CancelAllianceJoin result = new CancelAllianceJoin(accountKey, playerKey);
            SeasonsApi.this.addRequest(result);
            return result;
        }

        /**
         * name, motto and description are Strings, type and level Integers; keep the order
         * identical to the constructor's.
         */
        public UpdateAllianceSettings updateAllianceSettings(String accountKey, String name, String motto, Integer type, String description, Integer level) {
            UpdateAllianceSettings result = new UpdateAllianceSettings(accountKey, name, motto, type, description, level);
            SeasonsApi.this.addRequest(result);
            return result;
        }

        /**
         * Three Strings go in the order accountKey, fromAccountKey, text.
         */
        public CreateTribuneMessages createTribuneMessages(String accountKey, String fromAccountKey, String text) {
            CreateTribuneMessages result = new CreateTribuneMessages(accountKey, fromAccountKey, text);
            SeasonsApi.this.addRequest(result);
            return result;
        }

        /**
         * Registers the request with SeasonsApi.this before returning it.
         */
        public CheckIfCanDeclareWar checkIfCanDeclareWar(String accountKey, String playerKey) {
            CheckIfCanDeclareWar result = new CheckIfCanDeclareWar(accountKey, playerKey);
            SeasonsApi.this.addRequest(result);
            return result;
        }

        /**
         * Same two-key pattern as checkIfCanDeclareWar, with its own request class.
         */
        public DeclareWar declareWar(String accountKey, String playerKey) {
            DeclareWar result = new DeclareWar(accountKey, playerKey);
            SeasonsApi.this.addRequest(result);
            return result;
        }

        /**
         * Builds, registers and returns the request in one step.
         */
        public DeclineAllianceInvite declineAllianceInvite(String accountKey, String playerKey) {
            DeclineAllianceInvite result = new DeclineAllianceInvite(accountKey, playerKey);
            SeasonsApi.this.addRequest(result);
            return result;
        }

        /**
         * Create a request for the method "alliance.donateResources".
         *
         * @return the request
         */
        public DonateResources donateResources(String accountKey, AllianceDonation content) {
            // The donation object is forwarded to DonateResources, which passes it to the
            // superclass as the body.
            DonateResources result = new DonateResources(accountKey, content);
            SeasonsApi.this.addRequest(result);
            return result;
        }

        /**
         * All four arguments are Strings, so their order must match the constructor exactly.
         */
        public EditTribuneMessage editTribuneMessage(String accountKey, String messageKey, String title, String text) {
            EditTribuneMessage result = new EditTribuneMessage(accountKey, messageKey, title, text);
            SeasonsApi.this.addRequest(result);
            return result;
        }

        /**
         * Uses the same accountKey, playerKey pair as acceptMember.
         */
        public DeclineMember declineMember(String accountKey, String playerKey) {
            DeclineMember result = new DeclineMember(accountKey, playerKey);
            SeasonsApi.this.addRequest(result);
            return result;
        }

        /**
         * Takes a message key instead of a player key.
         */
        public DeleteTribuneMessage deleteTribuneMessage(String accountKey, String messageKey) {
            DeleteTribuneMessage result = new DeleteTribuneMessage(accountKey, messageKey);
            SeasonsApi.this.addRequest(result);
            return result;
        }

    }

    /** The "animalFarm" collection of methods. */
    public class AnimalFarmService {

        /**
         * Create a request for the method "animalFarm.boostAgricultureFromAnimal".
         *
         * @return the request
         */
        public BoostAgricultureFromAnimal boostAgricultureFromAnimal(String accountKey, Integer boostType, String farmKey) {
            // addRequest is unqualified here; AnimalFarmService declares no such method, so Java
            // resolves it on the enclosing SeasonsApi instance, the same target AllianceCalls
            // names as SeasonsApi.this.
            BoostAgricultureFromAnimal result = new BoostAgricultureFromAnimal(accountKey, boostType, farmKey);
            addRequest(result);
            return result;
        }

        /**
         * Create a request for the method "animalFarm.loadAnimalFarm".
         *
         * @return the request
         */
        public LoadAnimalFarm loadAnimalFarm(String accountKey, String farmKey) {
            // Builds the request, registers it, and returns it for further setter calls.
            LoadAnimalFarm result = new LoadAnimalFarm(accountKey, farmKey);
            addRequest(result);
            return result;
        }

        /**
         * Create a request for the method "animalFarm.resumeAnimalFarm".
         *
         * @return the request
         */
        public ResumeAnimalFarm resumeAnimalFarm(String accountKey, String farmKey) {
            // Same two-argument pattern as loadAnimalFarm with a different request class.
            ResumeAnimalFarm result = new ResumeAnimalFarm(accountKey, farmKey);
            addRequest(result);
            return result;
        }

        /**
         * Create a request for the method "animalFarm.slaughterAnimals".
         *
         * @return the request
         */
        public SlaughterAnimals slaughterAnimals(java.lang.String accountKey, java.lang.Integer animalsToSlaughter, java.lang.Boolean continueToSlaughter, java.lang.String farmKey) {
            // java.lang.String, Integer and Boolean are the same types as the short names used
            // elsewhere; the four values keep their order into the constructor.
            SlaughterAnimals result = new SlaughterAnimals(accountKey, animalsToSlaughter, continueToSlaughter, farmKey);
            addRequest(result);
            return result;
        }

        /**
         * Create a request for the method "animalFarm.stopAnimalFarm".
         *
         * @return the request
         */
        public StopAnimalFarm stopAnimalFarm(String accountKey, String farmKey) {
            // Registers and returns the request like the other farm factories.
            StopAnimalFarm result = new StopAnimalFarm(accountKey, farmKey);
            addRequest(result);
            return result;
        }

        /**
         * Request for animalFarm/boostAgricultureFromAnimal; sends no body and three required
         * values, with CattleFarmResponse as its reply type like every farm request.
         */
        public class BoostAgricultureFromAnimal extends SeasonsRequest<CattleFarmResponse> {

            private static final String REST_PATH = "animalFarm/boostAgricultureFromAnimal";

            /**
             * Create a request for the method "animalFarm.boostAgricultureFromAnimal".
             */
            protected BoostAgricultureFromAnimal(String accountKey, Integer boostType, String farmKey) {
                // content is null, so the three fields are the only values supplied.
                super(SeasonsApi.this, "POST", REST_PATH, null, CattleFarmResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                // boostType is a boxed Integer passed to w.a as is.
                this.boostType = com.google.a.a.f.w.a(boostType, "Required parameter boostType must be specified.");
                // farmKey is required here and in every other farm request.
                this.farmKey = com.google.a.a.f.w.a(farmKey, "Required parameter farmKey must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public BoostAgricultureFromAnimal execute(String paramName, Object paramValue) {
                // Narrows to BoostAgricultureFromAnimal for chaining.
                return (BoostAgricultureFromAnimal)super.setParameter(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.b a(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.f.m c(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * Ends in execute, which calls the superclass setter directly.
             */
            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * Caller's account key.
             */
            @com.google.a.a.f.o
            private String accountKey;

            /**
             * Boost type value, kept boxed.
             */
            @com.google.a.a.f.o
            private Integer boostType;

            /**
             * Key of the farm this request applies to.
             */
            @com.google.a.a.f.o
            private String farmKey;

        }

        /**
         * Request for animalFarm/loadAnimalFarm needing only the account and farm keys.
         */
        public class LoadAnimalFarm extends SeasonsRequest<CattleFarmResponse> {

            private static final String REST_PATH = "animalFarm/loadAnimalFarm";

            /**
             * Create a request for the method "animalFarm.loadAnimalFarm".
             */
            protected LoadAnimalFarm(String accountKey, String farmKey) {
                // No body object; reply type CattleFarmResponse.
                super(SeasonsApi.this, "POST", REST_PATH, null, CattleFarmResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                // Both String keys are required and must be passed in the order accountKey,
                // farmKey.
                this.farmKey = com.google.a.a.f.w.a(farmKey, "Required parameter farmKey must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public LoadAnimalFarm execute(String paramName, Object paramValue) {
                // Narrows to LoadAnimalFarm for chaining.
                return (LoadAnimalFarm)super.setParameter(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.b a(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.f.m c(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * Account key set once in the constructor.
             */
            @com.google.a.a.f.o
            private String accountKey;

            /**
             * Farm key set once in the constructor.
             */
            @com.google.a.a.f.o
            private String farmKey;

        }

        /**
         * Request for animalFarm/resumeAnimalFarm; same shape as LoadAnimalFarm with a different
         * path.
         */
        public class ResumeAnimalFarm extends SeasonsRequest<CattleFarmResponse> {

            private static final String REST_PATH = "animalFarm/resumeAnimalFarm";

            /**
             * Create a request for the method "animalFarm.resumeAnimalFarm".
             */
            protected ResumeAnimalFarm(String accountKey, String farmKey) {
                // No body object; reply type CattleFarmResponse.
                super(SeasonsApi.this, "POST", REST_PATH, null, CattleFarmResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                this.farmKey = com.google.a.a.f.w.a(farmKey, "Required parameter farmKey must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public ResumeAnimalFarm execute(String paramName, Object paramValue) {
                // Narrows to ResumeAnimalFarm for chaining.
                return (ResumeAnimalFarm)super.setParameter(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.b a(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.f.m c(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * Account key required by the constructor.
             */
            @com.google.a.a.f.o
            private String accountKey;

            /**
             * Farm key required by the constructor.
             */
            @com.google.a.a.f.o
            private String farmKey;

        }

        /**
         * Request for animalFarm/slaughterAnimals; the only farm request with four required
         * values, including a count and a Boolean flag.
         */
        public class SlaughterAnimals extends SeasonsRequest<CattleFarmResponse> {

            private static final String REST_PATH = "animalFarm/slaughterAnimals";

            /**
             * Create a request for the method "animalFarm.slaughterAnimals".
             */
            protected SlaughterAnimals(java.lang.String accountKey, java.lang.Integer animalsToSlaughter, java.lang.Boolean continueToSlaughter, java.lang.String farmKey) {
                // No body object; all four values are stored as fields.
                super(SeasonsApi.this, "POST", REST_PATH, null, CattleFarmResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                // animalsToSlaughter is a boxed Integer handed to w.a without unboxing.
                this.animalsToSlaughter = com.google.a.a.f.w.a(animalsToSlaughter, "Required parameter animalsToSlaughter must be specified.");
                // continueToSlaughter is a boxed Boolean, so null reaches w.a rather than failing
                // on unboxing.
                this.continueToSlaughter = com.google.a.a.f.w.a(continueToSlaughter, "Required parameter continueToSlaughter must be specified.");
                this.farmKey = com.google.a.a.f.w.a(farmKey, "Required parameter farmKey must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public SlaughterAnimals execute(String paramName, Object paramValue) {
                // Narrows to SlaughterAnimals for chaining.
                return (SlaughterAnimals)super.setParameter(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.b a(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.f.m c(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * Caller's account key.
             */
            @com.google.a.a.f.o
            private String accountKey;

            /**
             * Requested count, stored boxed.
             */
            @com.google.a.a.f.o
            private Integer animalsToSlaughter;

            /**
             * Flag value, stored boxed.
             */
            @com.google.a.a.f.o
            private Boolean continueToSlaughter;

            /**
             * Key of the farm this request applies to.
             */
            @com.google.a.a.f.o
            private String farmKey;

        }

        /**
         * Request for animalFarm/stopAnimalFarm; same two-key shape as ResumeAnimalFarm.
         */
        public class StopAnimalFarm extends SeasonsRequest<CattleFarmResponse> {

            private static final String REST_PATH = "animalFarm/stopAnimalFarm";

            /**
             * Create a request for the method "animalFarm.stopAnimalFarm".
             */
            protected StopAnimalFarm(String accountKey, String farmKey) {
                // No body object; reply type CattleFarmResponse.
                super(SeasonsApi.this, "POST", REST_PATH, null, CattleFarmResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                this.farmKey = com.google.a.a.f.w.a(farmKey, "Required parameter farmKey must be specified.");
            }

            /** Sets a request parameter and returns this request. */
            public StopAnimalFarm execute(String paramName, Object paramValue) {
                // Narrows to StopAnimalFarm for chaining.
                return (StopAnimalFarm)super.setParameter(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.b a(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            @Override
            public com.google.a.a.f.m c(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * Delegates to execute, so all setter routes end in one super.setParameter call.
             */
            @Override
            public SeasonsRequest setParameter(String paramName, Object paramValue) {
                return execute(paramName, paramValue);
            }

            /**
             * Account key set once in the constructor.
             */
            @com.google.a.a.f.o
            private String accountKey;

            /**
             * Farm key set once in the constructor.
             */
            @com.google.a.a.f.o
            private String farmKey;

        }

    }

}
