/*
 * Builds typed request objects for the remote methods of a seasons game server, with one request
 * class per method, grouped into an administration factory and an agriculture factory. Each
 * factory method creates its request from the caller's arguments, passes it to the enclosing
 * SeasonsApi's a method, and returns it without executing it, so the caller can add more
 * parameters first. Every request extends SeasonsRequest with a response model type, names POST as
 * its HTTP method, uses a fixed relative path, and keeps its arguments in annotated fields. The
 * factories and requests are inner classes, so they need a live SeasonsApi instance, and each
 * request passes that instance to its superclass constructor.
 */
package org.pelrirel.api.seasons;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.BreweryResponse;
import org.pelrirel.api.seasons.model.BuildersGuildResponse;
import org.pelrirel.api.seasons.model.FarmResponse;
import org.pelrirel.api.seasons.model.GranaryResponse;
import org.pelrirel.api.seasons.model.GuildHallParam;
import org.pelrirel.api.seasons.model.GuildHallResponse;
import org.pelrirel.api.seasons.model.TempleResponse;
import org.pelrirel.api.seasons.model.TownHallResponse;
import org.pelrirel.api.seasons.model.TownSquareResponse;
import org.pelrirel.api.seasons.model.TradingPostResponse;

/**
 * Service definition for SeasonsApi.
 */
public class SeasonsApi extends com.google.a.a.b.d.a.a {

    /**
     * Groups the administration requests: buildings, taxes, festivals, caskets and workers. It is
     * a non-static inner class, so it is created from an existing service, as in api.new
     * AdministrationFactory(), and every request it makes is tied to that same service through
     * SeasonsApi.this.
     */
    public class AdministrationFactory {

        /**
         * Create a request for the method "administration.hireWorkers".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AdministrationFactory.HireWorkers hireWorkers(String accountKey,
                GuildHallParam content) throws java.io.IOException {
            // The request is fully built before anything else touches it, so its fields are
            // already set from the arguments. Here content becomes the POST body, unlike every
            // other factory method in this class.
            AdministrationFactory.HireWorkers result = new AdministrationFactory.HireWorkers(accountKey,
                    content);
            // Every factory method in this file follows the same three steps: construct, pass to
            // the enclosing service's a, return. A new factory method that left out the middle
            // call would hand back a request that never went through that step.
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Create a request for the method "administration.loadBuildersGuild".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AdministrationFactory.LoadBuildersGuild buildersGuildRequest(String accountKey, String buildGuildKey) throws java.io.IOException {
            // The Java name buildersGuildRequest differs from the remote method loadBuildersGuild,
            // and the argument named buildGuildKey here is stored as the request's
            // buildersGuildKey field. Renaming either one does not change the wire path, which
            // comes from REST_PATH in the request class.
            AdministrationFactory.LoadBuildersGuild result = new AdministrationFactory.LoadBuildersGuild(
                    accountKey, buildGuildKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Create a request for the method "administration.loadGuildHall".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AdministrationFactory.LoadGuildHall loadGuildHall(String accountKey) throws java.io.IOException {
            // Only the account key is sent; no building key is needed to load the guild hall,
            // unlike the other load methods in this factory.
            AdministrationFactory.LoadGuildHall result = new AdministrationFactory.LoadGuildHall(
                    accountKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Create a request for the method "administration.loadTemple".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AdministrationFactory.LoadTemple templeRequest(String accountKey, String templeKey) throws java.io.IOException {
            // The Java method templeRequest produces the remote call loadTemple. Argument order
            // matters: both parameters are Strings, so swapping accountKey and templeKey still
            // compiles but sends the wrong values.
            AdministrationFactory.LoadTemple result = new AdministrationFactory.LoadTemple(
                    accountKey, templeKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Create a request for the method "administration.loadTownHall".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AdministrationFactory.LoadTownHall townHallRequest(String accountKey, String townHallKey) throws java.io.IOException {
            // As with the other two-String load methods, the compiler cannot catch swapped
            // arguments; the account key always comes first.
            AdministrationFactory.LoadTownHall result = new AdministrationFactory.LoadTownHall(
                    accountKey, townHallKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Create a request for the method "administration.loadTownSquare".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AdministrationFactory.LoadTownSquare townSquareRequest(String accountKey, String townSquareKey) throws java.io.IOException {
            // Returns a LoadTownSquare whose response type is TownSquareResponse, the same type
            // that startFestival yields.
            AdministrationFactory.LoadTownSquare result = new AdministrationFactory.LoadTownSquare(
                    accountKey, townSquareKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Create a request for the method "administration.loadTradingPost".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AdministrationFactory.LoadTradingPost tradingPostRequest(String accountKey, String tradingPostKey) throws java.io.IOException {
            // The Java name tradingPostRequest maps to the remote path
            // administration/loadTradingPost.
            AdministrationFactory.LoadTradingPost result = new AdministrationFactory.LoadTradingPost(
                    accountKey, tradingPostKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Create a request for the method "administration.openCasket".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AdministrationFactory.OpenCasket openCasket(String accountKey, Integer casketType, Integer rewardType, String templeKey) throws java.io.IOException {
            // Both type codes are boxed Integers, so an int argument such as openCasket(k, 2, 1,
            // t) is autoboxed. The result is typed as TempleResponse rather than a response type
            // specific to caskets, so callers read the updated temple state.
            AdministrationFactory.OpenCasket result = new AdministrationFactory.OpenCasket(
                    accountKey, casketType, rewardType, templeKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Create a request for the method
         * "administration.putFirstInBuildingQueue".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AdministrationFactory.PutFirstInBuildingQueue putFirstInBuildingQueue(String accountKey, String buildingKey) throws java.io.IOException {
            // The only arguments are the account and the building to move. The result is the
            // ApiResponseBoolean wrapper, not a building model.
            AdministrationFactory.PutFirstInBuildingQueue result = new AdministrationFactory.PutFirstInBuildingQueue(
                    accountKey, buildingKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Create a request for the method "administration.setTax".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AdministrationFactory.SetTax setTax(String accountKeyString, Integer tax, String treasuryKey) throws java.io.IOException {
            // The first parameter is named accountKeyString here and in the request field, unlike
            // the accountKey used by every other request in this file. It is still the first of
            // the three arguments.
            AdministrationFactory.SetTax result = new AdministrationFactory.SetTax(
                    accountKeyString, tax, treasuryKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Create a request for the method "administration.startFestival".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AdministrationFactory.StartFestival startFestival(String accountKey, Integer festivalType, String townSquareKey) throws java.io.IOException {
            // The festival kind is passed as a boxed Integer code, and the town square is
            // identified by key. The response is the updated TownSquareResponse.
            AdministrationFactory.StartFestival result = new AdministrationFactory.StartFestival(
                    accountKey, festivalType, townSquareKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Create a request for the method "administration.toggleAutoStartFestival".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public SeasonsApi.AdministrationFactory.ToggleAutoStartFestival toggleAutoStartFestival(Boolean autoStart, Boolean isSmallFestival, String townSquareKey) throws java.io.IOException {
            // This is the only factory method in this file that takes no account key. Its three
            // arguments are two Booleans followed by the town square key, so swapping autoStart
            // and isSmallFestival compiles but flips their meaning.
            SeasonsApi.AdministrationFactory.ToggleAutoStartFestival result = new SeasonsApi.AdministrationFactory.ToggleAutoStartFestival(
                    autoStart, isSmallFestival, townSquareKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Create a request for the method "administration.toggleAutofillWorkers".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public SeasonsApi.AdministrationFactory.ToggleAutofillWorkers toggleAutofillWorkers(String accountKey, Boolean autofill) throws java.io.IOException {
            // The autofill flag is a boxed Boolean. Passing the primitive true or false autoboxes
            // it.
            SeasonsApi.AdministrationFactory.ToggleAutofillWorkers result = new SeasonsApi.AdministrationFactory.ToggleAutofillWorkers(
                    accountKey, autofill);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Request for administration/hireWorkers. It is the only request class here that carries a
         * body (a GuildHallParam), and it answers with the same GuildHallResponse type as
         * LoadGuildHall.
         */
        public class HireWorkers
        extends SeasonsRequest<GuildHallResponse> {

            /**
             * The relative path given to SeasonsRequest. The dot-separated method name in the
             * factory comment corresponds to this slash-separated path.
             */
            private static final String REST_PATH = "administration/hireWorkers";

            /**
             * Set only in the constructor. This class has no getter or setter for it, so after
             * construction the value is reachable only through the parameter methods inherited
             * from SeasonsRequest.
             */
            @com.google.a.a.f.o
            private String accountKey;

            /**
             * Create a request for the method "administration.hireWorkers",
             * sending the given content as the request body.
             */
            protected HireWorkers(String accountKey,
                    GuildHallParam content) {
                // The enclosing SeasonsApi is passed explicitly as SeasonsApi.this, since this
                // request is nested two levels deep. The fourth argument is the body, which every
                // other request here leaves null.
                super(SeasonsApi.this, "POST", REST_PATH, content,
                        GuildHallResponse.class);
                // The return value of w.a, called with the error text shown, is what gets stored.
                // Every required field in this file is set through the same call.
                this.accountKey = com.google.a.a.f.w.a(accountKey,
                        "Required parameter accountKey must be specified.");
            }

            /**
             * The overrides a, b and c each have a different superclass return type, but all three
             * forward to set. So whichever supertype a caller holds, a parameter always goes
             * through SeasonsRequest.setParameter.
             */
            @Override
            public com.google.a.a.b.d.b a(String name,
                    Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(
                    String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name,
                    Object value) {
                return this.set(name, value);
            }

            /**
             * set calls super.setParameter, not this.setParameter. If that call were changed to
             * this.setParameter, this override and set would call each other until the stack
             * overflows.
             */
            @Override
            public SeasonsRequest setParameter(
                    String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            /**
             * Narrows the return type so that calls can be chained and stay typed: hireWorkers(k,
             * p).set("name", v) is still a HireWorkers. The cast succeeds only if
             * super.setParameter returns this same request object; any other object would throw
             * ClassCastException.
             */
            public HireWorkers set(String parameterName, Object value) {
                return (HireWorkers) super.setParameter(parameterName, value);
            }
        }

        /**
         * Both keys are required. The result is a BuildersGuildResponse.
         */
        public class LoadBuildersGuild
        extends SeasonsRequest<BuildersGuildResponse> {

            /**
             * Remote path for loading a builders guild. The Java factory method that creates this
             * request is buildersGuildRequest.
             */
            private static final String REST_PATH = "administration/loadBuildersGuild";

            @com.google.a.a.f.o
            private String accountKey;

            /**
             * The request field is named buildersGuildKey, while the factory's argument is named
             * buildGuildKey.
             */
            @com.google.a.a.f.o
            private String buildersGuildKey;

            /**
             * Create a request for the method "administration.loadBuildersGuild".
             */
            protected LoadBuildersGuild(String accountKey, String buildersGuildKey) {
                // Passing null as the content means this POST has no body, so every value travels
                // through the annotated fields.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        BuildersGuildResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                // The account key is stored first and the guild key second. Both use the same w.a
                // pattern, each with its own error message naming the parameter.
                this.buildersGuildKey = com.google.a.a.f.w.a(buildersGuildKey,
                        "Required parameter buildersGuildKey must be specified.");
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public LoadBuildersGuild set(String parameterName, Object value) {
                return (LoadBuildersGuild) super.setParameter(parameterName, value);
            }
        }

        /**
         * Request for loading a guild hall, keyed by account alone. Its response type matches
         * HireWorkers, so code that reads a GuildHallResponse can handle both.
         */
        public class LoadGuildHall
        extends SeasonsRequest<GuildHallResponse> {

            private static final String REST_PATH = "administration/loadGuildHall";

            @com.google.a.a.f.o
            private String accountKey;

            /**
             * Create a request for the method "administration.loadGuildHall".
             */
            protected LoadGuildHall(String accountKey) {
                // No body and no building key: accountKey is the only value this request carries.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        GuildHallResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey,
                        "Required parameter accountKey must be specified.");
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public LoadGuildHall set(String parameterName, Object value) {
                return (LoadGuildHall) super.setParameter(parameterName, value);
            }
        }

        /**
         * Both keys are required. The result is a TempleResponse.
         */
        public class LoadTemple
        extends SeasonsRequest<TempleResponse> {

            /**
             * Path for reading a temple. OpenCasket returns the same TempleResponse type.
             */
            private static final String REST_PATH = "administration/loadTemple";

            @com.google.a.a.f.o
            private String accountKey;

            @com.google.a.a.f.o
            private String templeKey;

            /**
             * Create a request for the method "administration.loadTemple".
             */
            protected LoadTemple(String accountKey, String templeKey) {
                // The result is typed as TempleResponse. The POST carries no body; both keys are
                // held as fields.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        TempleResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                this.templeKey = com.google.a.a.f.w.a(templeKey, "Required parameter templeKey must be specified.");
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public LoadTemple set(String parameterName, Object value) {
                return (LoadTemple) super.setParameter(parameterName, value);
            }
        }

        /**
         * Both keys are required. The result is a TownHallResponse.
         */
        public class LoadTownHall
        extends SeasonsRequest<TownHallResponse> {

            /**
             * Path for loading a town hall, created by the factory method townHallRequest.
             */
            private static final String REST_PATH = "administration/loadTownHall";

            @com.google.a.a.f.o
            private String accountKey;

            @com.google.a.a.f.o
            private String townHallKey;

            /**
             * Create a request for the method "administration.loadTownHall".
             */
            protected LoadTownHall(String accountKey, String townHallKey) {
                // There is no body; the town hall and account keys are the only inputs.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        TownHallResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                this.townHallKey = com.google.a.a.f.w.a(townHallKey,
                        "Required parameter townHallKey must be specified.");
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public LoadTownHall set(String parameterName, Object value) {
                return (LoadTownHall) super.setParameter(parameterName, value);
            }
        }

        /**
         * Both keys are required. The result is a TownSquareResponse.
         */
        public class LoadTownSquare
        extends SeasonsRequest<TownSquareResponse> {

            /**
             * Path for loading a town square. StartFestival responds with the same
             * TownSquareResponse type.
             */
            private static final String REST_PATH = "administration/loadTownSquare";

            @com.google.a.a.f.o
            private String accountKey;

            @com.google.a.a.f.o
            private String townSquareKey;

            /**
             * Create a request for the method "administration.loadTownSquare".
             */
            protected LoadTownSquare(String accountKey, String townSquareKey) {
                // The POST has no body. Both keys are stored below in the same order as the
                // constructor arguments.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        TownSquareResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                this.townSquareKey = com.google.a.a.f.w.a(townSquareKey,
                        "Required parameter townSquareKey must be specified.");
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public LoadTownSquare set(String parameterName, Object value) {
                return (LoadTownSquare) super.setParameter(parameterName, value);
            }
        }

        /**
         * Loads a trading post for an account. The response type TradingPostResponse is used by
         * this request only.
         */
        public class LoadTradingPost
        extends SeasonsRequest<TradingPostResponse> {

            private static final String REST_PATH = "administration/loadTradingPost";

            @com.google.a.a.f.o
            private String accountKey;

            @com.google.a.a.f.o
            private String tradingPostKey;

            /**
             * Create a request for the method "administration.loadTradingPost".
             */
            protected LoadTradingPost(String accountKey, String tradingPostKey) {
                // As with the other load requests, no body is passed and the response is typed as
                // TradingPostResponse.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        TradingPostResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                this.tradingPostKey = com.google.a.a.f.w.a(tradingPostKey,
                        "Required parameter tradingPostKey must be specified.");
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public LoadTradingPost set(String parameterName, Object value) {
                return (LoadTradingPost) super.setParameter(parameterName, value);
            }
        }

        /**
         * Opens a casket at a temple. It takes four required values, the most of any request in
         * this file, and answers with a TempleResponse, so callers get the temple state back
         * rather than a reward object.
         */
        public class OpenCasket
        extends SeasonsRequest<TempleResponse> {

            private static final String REST_PATH = "administration/openCasket";

            @com.google.a.a.f.o
            private String accountKey;

            /**
             * Numeric code for the casket kind. This file gives no mapping from the integer values
             * to casket kinds.
             */
            @com.google.a.a.f.o
            private Integer casketType;

            @com.google.a.a.f.o
            private Integer rewardType;

            @com.google.a.a.f.o
            private String templeKey;

            /**
             * Create a request for the method "administration.openCasket".
             */
            protected OpenCasket(String accountKey, Integer casketType, Integer rewardType, String templeKey) {
                // Like the load requests, this sends no body; all four values are fields.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        TempleResponse.class);
                // The four values are stored in declaration order, each through w.a with its own
                // message, so a message always names the exact parameter it belongs to.
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                this.casketType = com.google.a.a.f.w.a(casketType, "Required parameter casketType must be specified.");
                this.rewardType = com.google.a.a.f.w.a(rewardType, "Required parameter rewardType must be specified.");
                this.templeKey = com.google.a.a.f.w.a(templeKey, "Required parameter templeKey must be specified.");
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public OpenCasket set(String parameterName, Object value) {
                return (OpenCasket) super.setParameter(parameterName, value);
            }
        }

        /**
         * Moves a building to the front of its queue. Its result is the ApiResponseBoolean
         * wrapper, not a building or queue model, so callers learn only what that wrapper holds.
         */
        public class PutFirstInBuildingQueue
        extends SeasonsRequest<ApiResponseBoolean> {

            private static final String REST_PATH = "administration/putFirstInBuildingQueue";

            @com.google.a.a.f.o
            private String accountKey;

            @com.google.a.a.f.o
            private String buildingKey;

            /**
             * Create a request for the method "administration.putFirstInBuildingQueue".
             */
            protected PutFirstInBuildingQueue(String accountKey, String buildingKey) {
                // No body; the account and building keys are the whole request.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        ApiResponseBoolean.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey,
                        "Required parameter accountKey must be specified.");
                this.buildingKey = com.google.a.a.f.w.a(buildingKey, "Required parameter buildingKey must be specified.");
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public PutFirstInBuildingQueue set(String parameterName, Object value) {
                return (PutFirstInBuildingQueue) super.setParameter(parameterName, value);
            }
        }

        /**
         * Sets a tax value on a treasury. It returns ApiResponseBoolean, so the new treasury state
         * is not part of the response.
         */
        public class SetTax
        extends SeasonsRequest<ApiResponseBoolean> {

            private static final String REST_PATH = "administration/setTax";

            /**
             * This is the only request in this file that uses the name accountKeyString instead of
             * accountKey. Renaming the field to match the others may change how the parameter is
             * named, since the annotated field is what the request carries.
             */
            @com.google.a.a.f.o
            private String accountKeyString;

            @com.google.a.a.f.o
            private Integer tax;

            @com.google.a.a.f.o
            private String treasuryKey;

            /**
             * Create a request for the method "administration.setTax".
             */
            protected SetTax(String accountKeyString, Integer tax, String treasuryKey) {
                // POST with no body, typed as ApiResponseBoolean.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        ApiResponseBoolean.class);
                this.accountKeyString = com.google.a.a.f.w.a(accountKeyString,
                        "Required parameter accountKeyString must be specified.");
                // tax is a boxed Integer, so a literal such as 15 is autoboxed at the factory
                // call. This file places no range limit on the value.
                this.tax = com.google.a.a.f.w.a(tax, "Required parameter tax must be specified.");
                this.treasuryKey = com.google.a.a.f.w.a(treasuryKey,
                        "Required parameter treasuryKey must be specified.");
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public SetTax set(String parameterName, Object value) {
                return (SetTax) super.setParameter(parameterName, value);
            }
        }

        /**
         * Starts a festival on a town square and returns the updated TownSquareResponse, the same
         * type as LoadTownSquare.
         */
        public class StartFestival
        extends SeasonsRequest<TownSquareResponse> {

            private static final String REST_PATH = "administration/startFestival";

            @com.google.a.a.f.o
            private String accountKey;

            @com.google.a.a.f.o
            private Integer festivalType;

            @com.google.a.a.f.o
            private String townSquareKey;

            /**
             * Create a request for the method "administration.startFestival".
             */
            protected StartFestival(String accountKey, Integer festivalType, String townSquareKey) {
                // There is no body. festivalType is an Integer code whose meaning is not defined
                // in this file.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        TownSquareResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey,
                        "Required parameter accountKey must be specified.");
                this.festivalType = com.google.a.a.f.w.a(festivalType,
                        "Required parameter festivalType must be specified.");
                this.townSquareKey = com.google.a.a.f.w.a(townSquareKey,
                        "Required parameter townSquareKey must be specified.");
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public StartFestival set(String parameterName, Object value) {
                return (StartFestival) super.setParameter(parameterName, value);
            }
        }

        /**
         * Turns automatic festival starts on or off for a town square. This is the only request
         * here without an account key, so its inputs are two flags and the square's key.
         */
        public class ToggleAutoStartFestival
        extends SeasonsRequest<ApiResponseBoolean> {

            private static final String REST_PATH = "administration/toggleAutoStartFestival";

            /**
             * Boxed Boolean. Together with isSmallFestival, it selects which festival size the
             * setting applies to.
             */
            @com.google.a.a.f.o
            private Boolean autoStart;

            @com.google.a.a.f.o
            private Boolean isSmallFestival;

            @com.google.a.a.f.o
            private String townSquareKey;

            /**
             * Create a request for the method
             * "administration.toggleAutoStartFestival".
             */
            protected ToggleAutoStartFestival(Boolean autoStart, Boolean isSmallFestival, String townSquareKey) {
                // POST with no body, typed as ApiResponseBoolean.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        ApiResponseBoolean.class);
                this.autoStart = com.google.a.a.f.w.a(autoStart, "Required parameter autoStart must be specified.");
                this.isSmallFestival = com.google.a.a.f.w.a(isSmallFestival,
                        "Required parameter isSmallFestival must be specified.");
                this.townSquareKey = com.google.a.a.f.w.a(townSquareKey,
                        "Required parameter townSquareKey must be specified.");
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public ToggleAutoStartFestival set(String parameterName, Object value) {
                return (ToggleAutoStartFestival) super.setParameter(parameterName, value);
            }
        }

        /**
         * Turns automatic worker filling on or off for an account. It returns ApiResponseBoolean.
         */
        public class ToggleAutofillWorkers
        extends SeasonsRequest<ApiResponseBoolean> {

            private static final String REST_PATH = "administration/toggleAutofillWorkers";

            @com.google.a.a.f.o
            private String accountKey;

            /**
             * A boxed Boolean that holds the desired on or off state, not a request to flip the
             * current one.
             */
            @com.google.a.a.f.o
            private Boolean autofill;

            /**
             * Create a request for the method
             * "administration.toggleAutofillWorkers".
             */
            protected ToggleAutofillWorkers(String accountKey, Boolean autofill) {
                // Same pattern as the other toggle: no body and a boolean-wrapper response.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        ApiResponseBoolean.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey,
                        "Required parameter accountKey must be specified.");
                this.autofill = com.google.a.a.f.w.a(autofill, "Required parameter autofill must be specified.");
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public ToggleAutofillWorkers set(String parameterName, Object value) {
                return (ToggleAutofillWorkers) super.setParameter(parameterName, value);
            }
        }
    }

    /**
     * Groups the agriculture requests for farms, breweries and granaries. Like
     * AdministrationFactory, it is a non-static inner class that needs a SeasonsApi instance, and
     * its factory methods use the same steps: construct, pass to a, return.
     */
    public class AgricultureFactory {

        /**
         * Create a request for the method "agriculture.boostAgriculture".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AgricultureFactory.BoostAgriculture boostAgriculture(String accountKey, Integer boostType, String farmKey) throws java.io.IOException {
            // boostType is a boxed Integer code. The response is the updated FarmResponse for
            // farmKey.
            AgricultureFactory.BoostAgriculture result = new AgricultureFactory.BoostAgriculture(
                    accountKey, boostType, farmKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Create a request for the method "agriculture.loadBrewery".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AgricultureFactory.LoadBrewery loadBrewery(String accountKey, String breweryKey) throws java.io.IOException {
            // Builds the brewery load request. Its BreweryResponse type is shared with
            // SetBreweryProduction.
            AgricultureFactory.LoadBrewery result = new AgricultureFactory.LoadBrewery(
                    accountKey, breweryKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Create a request for the method "agriculture.loadFarm".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AgricultureFactory.LoadFarm loadFarm(String accountKey, String farmKey) throws java.io.IOException {
            // Both arguments are Strings in the order account then farm. Swapping them compiles
            // but sends the wrong keys.
            AgricultureFactory.LoadFarm result = new AgricultureFactory.LoadFarm(
                    accountKey, farmKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Create a request for the method "agriculture.loadGranary".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public AgricultureFactory.LoadGranary loadGranary(String accountKey, String granaryKey) throws java.io.IOException {
            // Loads a granary by key. GranaryResponse is used by this request only.
            AgricultureFactory.LoadGranary result = new AgricultureFactory.LoadGranary(
                    accountKey, granaryKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Create a request for the method "agriculture.resumeFarm".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public SeasonsApi.AgricultureFactory.ResumeFarm resumeFarm(String accountKey, String farmKey) throws java.io.IOException {
            // ResumeFarm and StopFarm take the same two keys and return the same FarmResponse.
            // Only their REST_PATH values differ, so mixing up the two factory methods cannot be
            // caught by the compiler.
            SeasonsApi.AgricultureFactory.ResumeFarm result = new SeasonsApi.AgricultureFactory.ResumeFarm(
                    accountKey, farmKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Create a request for the method "agriculture.setBreweryMonthlyProduction".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public SeasonsApi.AgricultureFactory.SetBreweryProduction setBreweryProduction(String accountKey, String breweryKey, Integer monthlyProduction) throws java.io.IOException {
            // The Java name setBreweryProduction maps to the remote path
            // agriculture/setBreweryMonthlyProduction. monthlyProduction is a boxed Integer that
            // is autoboxed from an int argument.
            SeasonsApi.AgricultureFactory.SetBreweryProduction result = new SeasonsApi.AgricultureFactory.SetBreweryProduction(
                    accountKey, breweryKey, monthlyProduction);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Create a request for the method "agriculture.stopFarm".
         * 
         * This request holds the parameters needed by the seasons server.
         * 
         * @return the request
         */
        public SeasonsApi.AgricultureFactory.StopFarm stopFarm(String accountKey, String farmKey) throws java.io.IOException {
            // The counterpart of resumeFarm, with the same arguments and the same response type.
            SeasonsApi.AgricultureFactory.StopFarm result = new SeasonsApi.AgricultureFactory.StopFarm(
                    accountKey, farmKey);
            SeasonsApi.this.a(result);
            return result;
        }

        /**
         * Applies a boost to a farm and returns the resulting FarmResponse. Its three required
         * inputs are stored in the order account, boost type, farm.
         */
        public class BoostAgriculture
        extends SeasonsRequest<FarmResponse> {

            private static final String REST_PATH = "agriculture/boostAgriculture";

            @com.google.a.a.f.o
            private String accountKey;

            @com.google.a.a.f.o
            private Integer boostType;

            @com.google.a.a.f.o
            private String farmKey;

            /**
             * Create a request for the method "agriculture.boostAgriculture".
             */
            protected BoostAgriculture(String accountKey, Integer boostType, String farmKey) {
                // No body is sent. The enclosing SeasonsApi is passed as SeasonsApi.this, as in
                // every request here.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        FarmResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey,
                        "Required parameter accountKey must be specified.");
                this.boostType = com.google.a.a.f.w.a(boostType,
                        "Required parameter boostType must be specified.");
                this.farmKey = com.google.a.a.f.w.a(farmKey, "Required parameter farmKey must be specified.");
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public BoostAgriculture set(String parameterName, Object value) {
                return (BoostAgriculture) super.setParameter(parameterName, value);
            }
        }

        /**
         * Loads a brewery for an account. The path agriculture/loadBrewery matches the factory
         * method name.
         */
        public class LoadBrewery
        extends SeasonsRequest<BreweryResponse> {

            private static final String REST_PATH = "agriculture/loadBrewery";

            @com.google.a.a.f.o
            private String accountKey;

            @com.google.a.a.f.o
            private String breweryKey;

            /**
             * Create a request for the method "agriculture.loadBrewery".
             */
            protected LoadBrewery(String accountKey, String breweryKey) {
                // The response is typed as BreweryResponse, and the two keys are the only inputs.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        BreweryResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                this.breweryKey = com.google.a.a.f.w.a(breweryKey, "Required parameter breweryKey must be specified.");
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public LoadBrewery set(String parameterName, Object value) {
                return (LoadBrewery) super.setParameter(parameterName, value);
            }
        }

        /**
         * Loads a farm. ResumeFarm, StopFarm and BoostAgriculture also return FarmResponse, so a
         * single handler can read all four results.
         */
        public class LoadFarm
        extends SeasonsRequest<FarmResponse> {

            private static final String REST_PATH = "agriculture/loadFarm";

            @com.google.a.a.f.o
            private String accountKey;

            @com.google.a.a.f.o
            private String farmKey;

            /**
             * Create a request for the method "agriculture.loadFarm".
             */
            protected LoadFarm(String accountKey, String farmKey) {
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        FarmResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                this.farmKey = com.google.a.a.f.w.a(farmKey, "Required parameter farmKey must be specified.");
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            /**
             * The return type is written in qualified form as AgricultureFactory.LoadFarm, but it
             * is the same class as LoadFarm; the cast again relies on super.setParameter returning
             * this object.
             */
            public AgricultureFactory.LoadFarm set(String parameterName, Object value) {
                return (AgricultureFactory.LoadFarm) super.setParameter(parameterName, value);
            }
        }

        /**
         * Loads a granary. There is no write request for granaries in this factory.
         */
        public class LoadGranary
        extends SeasonsRequest<GranaryResponse> {

            private static final String REST_PATH = "agriculture/loadGranary";

            @com.google.a.a.f.o
            private String accountKey;

            @com.google.a.a.f.o
            private String granaryKey;

            /**
             * Create a request for the method "agriculture.loadGranary".
             */
            protected LoadGranary(String accountKey, String granaryKey) {
                // POST with no body, typed as GranaryResponse.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        GranaryResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                this.granaryKey = com.google.a.a.f.w.a(granaryKey, "Required parameter granaryKey must be specified.");
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public LoadGranary set(String parameterName, Object value) {
                return (LoadGranary) super.setParameter(parameterName, value);
            }
        }

        /**
         * Resumes a stopped farm. Its fields, constructor and response type are the same as
         * StopFarm's; only the path separates the two remote operations.
         */
        public class ResumeFarm
        extends SeasonsRequest<FarmResponse> {

            private static final String REST_PATH = "agriculture/resumeFarm";

            @com.google.a.a.f.o
            private String accountKey;

            @com.google.a.a.f.o
            private String farmKey;

            /**
             * Create a request for the method "agriculture.resumeFarm".
             */
            protected ResumeFarm(String accountKey, String farmKey) {
                // Uses the same superclass arguments as StopFarm except for REST_PATH.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        FarmResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                this.farmKey = com.google.a.a.f.w.a(farmKey, "Required parameter farmKey must be specified.");
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public ResumeFarm set(String parameterName, Object value) {
                return (ResumeFarm) super.setParameter(parameterName, value);
            }
        }

        /**
         * Writes a brewery's monthly production and returns the updated BreweryResponse. The class
         * name leaves out the word Monthly, which appears in the remote path.
         */
        public class SetBreweryProduction
        extends SeasonsRequest<BreweryResponse> {

            /**
             * This path is the one place the longer remote name appears. Renaming the class or the
             * factory method does not change it.
             */
            private static final String REST_PATH = "agriculture/setBreweryMonthlyProduction";

            @com.google.a.a.f.o
            private String accountKey;

            @com.google.a.a.f.o
            private String breweryKey;

            /**
             * The production amount as a boxed Integer. This file places no bound on it.
             */
            @com.google.a.a.f.o
            private Integer monthlyProduction;

            /**
             * Create a request for the method
             * "agriculture.setBreweryMonthlyProduction".
             */
            protected SetBreweryProduction(String accountKey, String breweryKey, Integer monthlyProduction) {
                // There is no body; the three values are fields.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        BreweryResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey,
                        "Required parameter accountKey must be specified.");
                this.breweryKey = com.google.a.a.f.w.a(breweryKey,
                        "Required parameter breweryKey must be specified.");
                // Stored last, after both keys, with a message that names monthlyProduction.
                this.monthlyProduction = com.google.a.a.f.w.a(monthlyProduction,
                        "Required parameter monthlyProduction must be specified.");
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            public SetBreweryProduction set(String parameterName, Object value) {
                return (SetBreweryProduction) super.setParameter(parameterName, value);
            }
        }

        /**
         * Stops a farm and returns its FarmResponse. Its structure matches ResumeFarm.
         */
        public class StopFarm
        extends SeasonsRequest<FarmResponse> {

            private static final String REST_PATH = "agriculture/stopFarm";

            @com.google.a.a.f.o
            private String accountKey;

            @com.google.a.a.f.o
            private String farmKey;

            /**
             * Create a request for the method "agriculture.stopFarm".
             */
            protected StopFarm(String accountKey, String farmKey) {
                // The POST has no body, and the result is typed as FarmResponse, like the other
                // farm requests.
                super(SeasonsApi.this, "POST", REST_PATH, null,
                        FarmResponse.class);
                this.accountKey = com.google.a.a.f.w.a(accountKey, "Required parameter accountKey must be specified.");
                this.farmKey = com.google.a.a.f.w.a(farmKey, "Required parameter farmKey must be specified.");
            }

            @Override
            public com.google.a.a.b.d.b a(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.b.d.a.b b(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public com.google.a.a.f.m c(String name, Object value) {
                return this.set(name, value);
            }

            @Override
            public SeasonsRequest setParameter(String parameterName, Object value) {
                return this.set(parameterName, value);
            }

            /**
             * Returns StopFarm so that chained set calls keep the concrete type. The cast fails
             * with ClassCastException if super.setParameter returns a different object.
             */
            public StopFarm set(String parameterName, Object value) {
                return (StopFarm) super.setParameter(parameterName, value);
            }
        }
    }
}
