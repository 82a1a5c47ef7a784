/*
 * Builds typed POST requests for alliance endpoints of a seasons service. The outer SeasonsApi
 * owns an AllianceCalls helper whose factory methods each build one nested request class and pass
 * it to SeasonsApi.this.a before returning it. Each request class sets its HTTP verb, relative
 * path and response model in its constructor and keeps its required arguments in @o-annotated
 * fields. Its four inherited setter overrides all go through its own set method, so chained calls
 * keep the concrete request type. The classes are inner rather than static, so a request can only
 * be built from an AllianceCalls that belongs to a SeasonsApi instance.
 */
package org.pelrirel.api.seasons;

import com.google.a.a.b.d.b;
import com.google.a.a.f.m;
import com.google.a.a.f.o;
import com.google.a.a.f.w;
import org.pelrirel.api.seasons.model.AllianceElectionResponse;
import org.pelrirel.api.seasons.model.AllianceResearchesResponse;
import org.pelrirel.api.seasons.model.AllianceResponse;
import org.pelrirel.api.seasons.model.AllianceWarsReportResponse;
import org.pelrirel.api.seasons.model.AlliancesCanWarResponse;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.OpponentResponse;
import org.pelrirel.api.seasons.model.TribuneMessagesResponse;

/**
 * Extends com.google.a.a.b.d.a.a, and here it adds only the AllianceCalls inner class. All
 * seventeen factory methods below call a(...) on SeasonsApi.this, so a change to that method's
 * signature reaches every one of them.
 */
public class SeasonsApi extends com.google.a.a.b.d.a.a {

    // Builds the alliance requests; each one is initialized by the client before it is handed out.
    public class AllianceCalls {

        /**
         * Requests alliance war reports, which come back as an AllianceWarsReportResponse. The
         * override pattern here repeats in each request class below. The parent types require a,
         * b, c and setParameter with wider return types, and each one forwards to set, whose
         * result is cast to this class, so chained calls stay on the concrete request type.
         */
        public class AllianceWarsReportRequest extends SeasonsRequest<AllianceWarsReportResponse> {
            /**
             * The account key for the war-report lookup. It is private and assigned only in the
             * constructor, and no method in this class writes it directly.
             */
            @o
            private String accountKeyString;

            protected AllianceWarsReportRequest(String str) {
                // Sets the verb to POST, the path and the response model. The path ends in
                // Response, while the factory that builds this request is called
                // getAllianceWarsReports, so match calls to endpoints by the path string rather
                // than by the method name. The fourth argument is null in every request class
                // here.
                super(SeasonsApi.this, "POST", "alliance/getAllianceWarsReportsResponse", null, AllianceWarsReportResponse.class);
                // The raw argument is passed to w.a along with a message that names the required
                // parameter, and the returned value is cast back to String before it is stored.
                // Every required field in this document uses the same pair of arguments, and only
                // the parameter name in the message changes.
                this.accountKeyString = (String) w.a((Object) str, (Object) "Required parameter accountKeyString must be specified.");
            }

            /**
             * Meets the parent's b(String, Object), declared with a wider return type, by
             * delegating to set. The object handed back is typed as this request class.
             */
            @Override
            public com.google.a.a.b.d.a.b b(String str, Object obj) {
                return set(str, obj);
            }

            /**
             * The one place where parameters are applied. It calls super.setParameter, the
             * SeasonsRequest version, and not this class's own setParameter override, which itself
             * calls set. Dropping the super prefix would make set and setParameter call each other
             * until the stack overflows. The cast succeeds only while the parent returns an
             * AllianceWarsReportRequest, normally this same object.
             */
            public AllianceWarsReportRequest set(String str, Object obj) {
                return (AllianceWarsReportRequest) super.setParameter(str, obj);
            }

            /**
             * Same delegation for a(String, Object), whose declared return type is the imported b.
             */
            @Override
            public b a(String str, Object obj) {
                return set(str, obj);
            }

            /**
             * Overrides SeasonsRequest.setParameter, so code that holds this object as a plain
             * SeasonsRequest still goes through set.
             */
            @Override
            public SeasonsRequest setParameter(String str, Object obj) {
                return set(str, obj);
            }

            /**
             * Same delegation for c(String, Object), which is declared to return m.
             */
            @Override
            public m c(String str, Object obj) {
                return set(str, obj);
            }
        }

        /**
         * Asks for the alliances that can declare war on the caller, with the reply parsed as
         * AlliancesCanWarResponse. Its factory, getAlliancesThatCanDeclareWarTo, matches the final
         * segment of the path.
         */
        public class CanDeclareWarRequest extends SeasonsRequest<AlliancesCanWarResponse> {
            @o
            private String accountKeyString;

            protected CanDeclareWarRequest(String str) {
                super(SeasonsApi.this, "POST", "alliance/getAlliancesThatCanDeclareWarTo", null, AlliancesCanWarResponse.class);
                // Like the war-report request, this class names its account field
                // accountKeyString. Other classes use accountKey, and each class keeps its own
                // spelling.
                this.accountKeyString = (String) w.a((Object) str, (Object) "Required parameter accountKeyString must be specified.");
            }

            @Override
            public com.google.a.a.b.d.a.b b(String str, Object obj) {
                return set(str, obj);
            }

            /**
             * Returns CanDeclareWarRequest rather than SeasonsRequest, so the caller can keep
             * chaining without a cast.
             */
            public CanDeclareWarRequest set(String str, Object obj) {
                return (CanDeclareWarRequest) super.setParameter(str, obj);
            }

            @Override
            public b a(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public SeasonsRequest setParameter(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public m c(String str, Object obj) {
                return set(str, obj);
            }
        }

        /**
         * Takes two required keys, the caller's accountKey and an opponentKeyString. Its reply
         * uses the same OpponentResponse model as FindOpponentRequest, so a change to that model
         * affects both endpoints.
         */
        public class FindAnotherOpponentRequest extends SeasonsRequest<OpponentResponse> {
            @o
            private String accountKey;
            @o
            private String opponentKeyString;

            /**
             * Both keys go through w.a in parameter order: str becomes accountKey and str2 becomes
             * opponentKeyString. Both are String, so swapping the arguments at a call site still
             * compiles, and callers must keep this order themselves.
             */
            protected FindAnotherOpponentRequest(String str, String str2) {
                super(SeasonsApi.this, "POST", "alliance/findAnotherOpponent", null, OpponentResponse.class);
                this.accountKey = (String) w.a((Object) str, (Object) "Required parameter accountKey must be specified.");
                this.opponentKeyString = (String) w.a((Object) str2, (Object) "Required parameter opponentKeyString must be specified.");
            }

            @Override
            public com.google.a.a.b.d.a.b b(String str, Object obj) {
                return set(str, obj);
            }

            public FindAnotherOpponentRequest set(String str, Object obj) {
                return (FindAnotherOpponentRequest) super.setParameter(str, obj);
            }

            @Override
            public b a(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public SeasonsRequest setParameter(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public m c(String str, Object obj) {
                return set(str, obj);
            }
        }

        /**
         * Sends only the caller's accountKey to alliance/findOpponent. The only other input that
         * reaches this endpoint is whatever is added later through set.
         */
        public class FindOpponentRequest extends SeasonsRequest<OpponentResponse> {
            @o
            private String accountKey;

            protected FindOpponentRequest(String str) {
                super(SeasonsApi.this, "POST", "alliance/findOpponent", null, OpponentResponse.class);
                // A single required value, so the constructor makes one w.a call, with accountKey
                // named in the message.
                this.accountKey = (String) w.a((Object) str, (Object) "Required parameter accountKey must be specified.");
            }

            @Override
            public com.google.a.a.b.d.a.b b(String str, Object obj) {
                return set(str, obj);
            }

            public FindOpponentRequest set(String str, Object obj) {
                return (FindOpponentRequest) super.setParameter(str, obj);
            }

            @Override
            public b a(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public SeasonsRequest setParameter(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public m c(String str, Object obj) {
                return set(str, obj);
            }
        }

        /**
         * Starts an election. The reply is the generic ApiResponseBoolean, unlike
         * OpenElectionRequest and VoteRequest, which both parse AllianceElectionResponse.
         */
        public class InitiateElectionRequest extends SeasonsRequest<ApiResponseBoolean> {
            @o
            private String accountKeyString;

            protected InitiateElectionRequest(String str) {
                super(SeasonsApi.this, "POST", "alliance/initiateElection", null, ApiResponseBoolean.class);
                // Stores the account argument under accountKeyString, the same field name the
                // other election requests use.
                this.accountKeyString = (String) w.a((Object) str, (Object) "Required parameter accountKeyString must be specified.");
            }

            @Override
            public com.google.a.a.b.d.a.b b(String str, Object obj) {
                return set(str, obj);
            }

            public InitiateElectionRequest set(String str, Object obj) {
                return (InitiateElectionRequest) super.setParameter(str, obj);
            }

            @Override
            public b a(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public SeasonsRequest setParameter(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public m c(String str, Object obj) {
                return set(str, obj);
            }
        }

        /**
         * Joins the alliance named by allianceKey on behalf of accountKey. The reply is
         * AllianceResponse, the model also used by the leave, load, member-position, tax and
         * start-research requests.
         */
        public class JoinAllianceRequest extends SeasonsRequest<AllianceResponse> {
            @o
            private String accountKey;
            @o
            private String allianceKey;

            /**
             * The constructor has the same (accountKey, allianceKey) shape as LoadAllianceRequest.
             * The two classes differ only in the path string passed to super, so a mixed-up
             * factory would still compile.
             */
            protected JoinAllianceRequest(String str, String str2) {
                super(SeasonsApi.this, "POST", "alliance/joinAlliance", null, AllianceResponse.class);
                this.accountKey = (String) w.a((Object) str, (Object) "Required parameter accountKey must be specified.");
                this.allianceKey = (String) w.a((Object) str2, (Object) "Required parameter allianceKey must be specified.");
            }

            @Override
            public com.google.a.a.b.d.a.b b(String str, Object obj) {
                return set(str, obj);
            }

            public JoinAllianceRequest set(String str, Object obj) {
                return (JoinAllianceRequest) super.setParameter(str, obj);
            }

            @Override
            public b a(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public SeasonsRequest setParameter(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public m c(String str, Object obj) {
                return set(str, obj);
            }
        }

        /**
         * Needs only the account key, with no alliance key, and is answered with AllianceResponse
         * like the join request.
         */
        public class LeaveAllianceRequest extends SeasonsRequest<AllianceResponse> {
            @o
            private String accountKey;

            protected LeaveAllianceRequest(String str) {
                super(SeasonsApi.this, "POST", "alliance/leaveAlliance", null, AllianceResponse.class);
                // Same single w.a call as the other one-key requests, here with accountKey in the
                // message.
                this.accountKey = (String) w.a((Object) str, (Object) "Required parameter accountKey must be specified.");
            }

            @Override
            public com.google.a.a.b.d.a.b b(String str, Object obj) {
                return set(str, obj);
            }

            public LeaveAllianceRequest set(String str, Object obj) {
                return (LeaveAllianceRequest) super.setParameter(str, obj);
            }

            @Override
            public b a(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public SeasonsRequest setParameter(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public m c(String str, Object obj) {
                return set(str, obj);
            }
        }

        /**
         * Loads any alliance by allianceKey and also posts the caller's accountKey.
         * LoadMyAllianceRequest takes only the account, and LoadPlayerAllianceRequest takes a
         * player key instead.
         */
        public class LoadAllianceRequest extends SeasonsRequest<AllianceResponse> {
            @o
            private String accountKey;
            @o
            private String allianceKey;

            protected LoadAllianceRequest(String str, String str2) {
                super(SeasonsApi.this, "POST", "alliance/loadAlliance", null, AllianceResponse.class);
                // accountKey is stored first and allianceKey second, in the order the factory
                // loadAlliance passes them on.
                this.accountKey = (String) w.a((Object) str, (Object) "Required parameter accountKey must be specified.");
                this.allianceKey = (String) w.a((Object) str2, (Object) "Required parameter allianceKey must be specified.");
            }

            @Override
            public com.google.a.a.b.d.a.b b(String str, Object obj) {
                return set(str, obj);
            }

            public LoadAllianceRequest set(String str, Object obj) {
                return (LoadAllianceRequest) super.setParameter(str, obj);
            }

            @Override
            public b a(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public SeasonsRequest setParameter(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public m c(String str, Object obj) {
                return set(str, obj);
            }
        }

        /**
         * Loads the caller's own alliance, so the account key is the only value this class
         * requires.
         */
        public class LoadMyAllianceRequest extends SeasonsRequest<AllianceResponse> {
            @o
            private String accountKey;

            protected LoadMyAllianceRequest(String str) {
                super(SeasonsApi.this, "POST", "alliance/loadMyAlliance", null, AllianceResponse.class);
                this.accountKey = (String) w.a((Object) str, (Object) "Required parameter accountKey must be specified.");
            }

            @Override
            public com.google.a.a.b.d.a.b b(String str, Object obj) {
                return set(str, obj);
            }

            public LoadMyAllianceRequest set(String str, Object obj) {
                return (LoadMyAllianceRequest) super.setParameter(str, obj);
            }

            @Override
            public b a(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public SeasonsRequest setParameter(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public m c(String str, Object obj) {
                return set(str, obj);
            }
        }

        /**
         * Looks up the alliance of the player named by playerKey. Its signature matches
         * loadAlliance, but the second String here is a player key, not an alliance key.
         */
        public class LoadPlayerAllianceRequest extends SeasonsRequest<AllianceResponse> {
            @o
            private String accountKey;
            @o
            private String playerKey;

            protected LoadPlayerAllianceRequest(String str, String str2) {
                super(SeasonsApi.this, "POST", "alliance/loadPlayerAlliance", null, AllianceResponse.class);
                this.accountKey = (String) w.a((Object) str, (Object) "Required parameter accountKey must be specified.");
                // playerKey goes through w.a only after accountKey, which follows the parameter
                // order.
                this.playerKey = (String) w.a((Object) str2, (Object) "Required parameter playerKey must be specified.");
            }

            @Override
            public com.google.a.a.b.d.a.b b(String str, Object obj) {
                return set(str, obj);
            }

            public LoadPlayerAllianceRequest set(String str, Object obj) {
                return (LoadPlayerAllianceRequest) super.setParameter(str, obj);
            }

            @Override
            public b a(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public SeasonsRequest setParameter(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public m c(String str, Object obj) {
                return set(str, obj);
            }
        }

        /**
         * Reads the alliance's researches into AllianceResearchesResponse. ShortenResearchRequest
         * returns the same model, while StartResearchRequest returns AllianceResponse.
         */
        public class LoadResearchesRequest extends SeasonsRequest<AllianceResearchesResponse> {
            @o
            private String accountKey;

            protected LoadResearchesRequest(String str) {
                super(SeasonsApi.this, "POST", "alliance/loadResearches", null, AllianceResearchesResponse.class);
                // Only the caller's accountKey is required. The research list is requested for
                // that account rather than for an explicit alliance key.
                this.accountKey = (String) w.a((Object) str, (Object) "Required parameter accountKey must be specified.");
            }

            @Override
            public com.google.a.a.b.d.a.b b(String str, Object obj) {
                return set(str, obj);
            }

            public LoadResearchesRequest set(String str, Object obj) {
                return (LoadResearchesRequest) super.setParameter(str, obj);
            }

            @Override
            public b a(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public SeasonsRequest setParameter(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public m c(String str, Object obj) {
                return set(str, obj);
            }
        }

        /**
         * Opens an election for the caller's alliance, and the reply is parsed as
         * AllianceElectionResponse.
         */
        public class OpenElectionRequest extends SeasonsRequest<AllianceElectionResponse> {
            @o
            private String accountKeyString;

            protected OpenElectionRequest(String str) {
                super(SeasonsApi.this, "POST", "alliance/openElection", null, AllianceElectionResponse.class);
                // Keeps the account under accountKeyString, like InitiateElectionRequest and
                // VoteRequest.
                this.accountKeyString = (String) w.a((Object) str, (Object) "Required parameter accountKeyString must be specified.");
            }

            @Override
            public com.google.a.a.b.d.a.b b(String str, Object obj) {
                return set(str, obj);
            }

            public OpenElectionRequest set(String str, Object obj) {
                return (OpenElectionRequest) super.setParameter(str, obj);
            }

            @Override
            public b a(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public SeasonsRequest setParameter(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public m c(String str, Object obj) {
                return set(str, obj);
            }
        }

        /**
         * Sets the position of the member named by memberKey, acting for accountKey. No range is
         * checked in this class, so a value such as 99 or -1 is stored unchanged once w.a returns
         * it.
         */
        public class SetMemberPositionRequest extends SeasonsRequest<AllianceResponse> {
            @o
            private String accountKey;
            @o
            private String memberKey;
            @o
            private Integer position;

            protected SetMemberPositionRequest(String str, String str2, Integer num) {
                super(SeasonsApi.this, "POST", "alliance/setMemberPosition", null, AllianceResponse.class);
                this.accountKey = (String) w.a((Object) str, (Object) "Required parameter accountKey must be specified.");
                this.memberKey = (String) w.a((Object) str2, (Object) "Required parameter memberKey must be specified.");
                // position is a boxed Integer, so a null argument reaches w.a just as a null key
                // does.
                this.position = (Integer) w.a((Object) num, (Object) "Required parameter position must be specified.");
            }

            @Override
            public com.google.a.a.b.d.a.b b(String str, Object obj) {
                return set(str, obj);
            }

            public SetMemberPositionRequest set(String str, Object obj) {
                return (SetMemberPositionRequest) super.setParameter(str, obj);
            }

            @Override
            public b a(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public SeasonsRequest setParameter(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public m c(String str, Object obj) {
                return set(str, obj);
            }
        }

        /**
         * Sets four resource taxes in one call. All five constructor arguments are required, so
         * changing one tax still means supplying the other three values.
         */
        public class SetTaxRequest extends SeasonsRequest<AllianceResponse> {
            @o
            private String accountKeyString;
            @o
            private Integer goldTax;
            @o
            private Integer ironTax;
            @o
            private Integer stoneTax;
            @o
            private Integer woodTax;

            /**
             * The argument order is gold, iron, stone, wood, matching the field names. All four
             * are Integer, so a call such as setTax(key, 10, 0, 5, 20) with two taxes swapped
             * compiles without complaint.
             */
            protected SetTaxRequest(String str, Integer num, Integer num2, Integer num3, Integer num4) {
                super(SeasonsApi.this, "POST", "alliance/setTax", null, AllianceResponse.class);
                // The fields are filled in declaration order: the account key first, then the four
                // taxes.
                this.accountKeyString = (String) w.a((Object) str, (Object) "Required parameter accountKeyString must be specified.");
                this.goldTax = (Integer) w.a((Object) num, (Object) "Required parameter goldTax must be specified.");
                this.ironTax = (Integer) w.a((Object) num2, (Object) "Required parameter ironTax must be specified.");
                this.stoneTax = (Integer) w.a((Object) num3, (Object) "Required parameter stoneTax must be specified.");
                this.woodTax = (Integer) w.a((Object) num4, (Object) "Required parameter woodTax must be specified.");
            }

            @Override
            public com.google.a.a.b.d.a.b b(String str, Object obj) {
                return set(str, obj);
            }

            public SetTaxRequest set(String str, Object obj) {
                return (SetTaxRequest) super.setParameter(str, obj);
            }

            @Override
            public b a(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public SeasonsRequest setParameter(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public m c(String str, Object obj) {
                return set(str, obj);
            }
        }

        /**
         * Shortens the research of the given researchType by hoursToShorten hours and is answered
         * with AllianceResearchesResponse.
         */
        public class ShortenResearchRequest extends SeasonsRequest<AllianceResearchesResponse> {
            @o
            private String accountKeyString;
            @o
            private Integer hoursToShorten;
            @o
            private String researchType;

            /**
             * The constructor order is (accountKeyString, hoursToShorten, researchType). The
             * Integer sits between the two Strings, and swapping those two Strings still compiles.
             */
            protected ShortenResearchRequest(String str, Integer num, String str2) {
                // The path is alliance/shortenAllianceResearch, while the factory is called
                // shortenResearch.
                super(SeasonsApi.this, "POST", "alliance/shortenAllianceResearch", null, AllianceResearchesResponse.class);
                this.accountKeyString = (String) w.a((Object) str, (Object) "Required parameter accountKeyString must be specified.");
                this.hoursToShorten = (Integer) w.a((Object) num, (Object) "Required parameter hoursToShorten must be specified.");
                this.researchType = (String) w.a((Object) str2, (Object) "Required parameter researchType must be specified.");
            }

            @Override
            public com.google.a.a.b.d.a.b b(String str, Object obj) {
                return set(str, obj);
            }

            public ShortenResearchRequest set(String str, Object obj) {
                return (ShortenResearchRequest) super.setParameter(str, obj);
            }

            @Override
            public b a(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public SeasonsRequest setParameter(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public m c(String str, Object obj) {
                return set(str, obj);
            }
        }

        /**
         * Starts a research of researchType. The account field here is accountKey, while
         * ShortenResearchRequest calls its field accountKeyString.
         */
        public class StartResearchRequest extends SeasonsRequest<AllianceResponse> {
            @o
            private String accountKey;
            @o
            private String researchType;

            protected StartResearchRequest(String str, String str2) {
                super(SeasonsApi.this, "POST", "alliance/startResearch", null, AllianceResponse.class);
                this.accountKey = (String) w.a((Object) str, (Object) "Required parameter accountKey must be specified.");
                // researchType is kept as a free String. No list of allowed types is checked in
                // this class.
                this.researchType = (String) w.a((Object) str2, (Object) "Required parameter researchType must be specified.");
            }

            @Override
            public com.google.a.a.b.d.a.b b(String str, Object obj) {
                return set(str, obj);
            }

            public StartResearchRequest set(String str, Object obj) {
                return (StartResearchRequest) super.setParameter(str, obj);
            }

            @Override
            public b a(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public SeasonsRequest setParameter(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public m c(String str, Object obj) {
                return set(str, obj);
            }
        }

        /**
         * Fetches tribune messages, with the reply parsed as TribuneMessagesResponse.
         */
        public class TribuneMessagesRequest extends SeasonsRequest<TribuneMessagesResponse> {
            @o
            private String accountKeyString;

            protected TribuneMessagesRequest(String str) {
                super(SeasonsApi.this, "POST", "alliance/getTribuneMessages", null, TribuneMessagesResponse.class);
                // The account is the only required value and is stored under accountKeyString.
                this.accountKeyString = (String) w.a((Object) str, (Object) "Required parameter accountKeyString must be specified.");
            }

            @Override
            public com.google.a.a.b.d.a.b b(String str, Object obj) {
                return set(str, obj);
            }

            public TribuneMessagesRequest set(String str, Object obj) {
                return (TribuneMessagesRequest) super.setParameter(str, obj);
            }

            @Override
            public b a(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public SeasonsRequest setParameter(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public m c(String str, Object obj) {
                return set(str, obj);
            }
        }

        /**
         * Casts the caller's vote for candidateKeyString and is answered with
         * AllianceElectionResponse, the same model as OpenElectionRequest.
         */
        public class VoteRequest extends SeasonsRequest<AllianceElectionResponse> {
            @o
            private String accountKeyString;
            @o
            private String candidateKeyString;

            protected VoteRequest(String str, String str2) {
                super(SeasonsApi.this, "POST", "alliance/vote", null, AllianceElectionResponse.class);
                // Voter first, candidate second. Both are String, so the compiler cannot catch
                // swapped arguments at the call site.
                this.accountKeyString = (String) w.a((Object) str, (Object) "Required parameter accountKeyString must be specified.");
                this.candidateKeyString = (String) w.a((Object) str2, (Object) "Required parameter candidateKeyString must be specified.");
            }

            @Override
            public com.google.a.a.b.d.a.b b(String str, Object obj) {
                return set(str, obj);
            }

            public VoteRequest set(String str, Object obj) {
                return (VoteRequest) super.setParameter(str, obj);
            }

            @Override
            public b a(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public SeasonsRequest setParameter(String str, Object obj) {
                return set(str, obj);
            }

            @Override
            public m c(String str, Object obj) {
                return set(str, obj);
            }
        }

        /**
         * Builds the request, passes it to SeasonsApi.this.a and returns that same instance.
         * Values later applied through set land on the object that a has already received.
         */
        public VoteRequest vote(String str, String str2) {
            VoteRequest voteRequest = new VoteRequest(str, str2);
            SeasonsApi.this.a(voteRequest);
            return voteRequest;
        }

        /**
         * The constructor runs first, so both keys have gone through w.a before SeasonsApi.this.a
         * sees the request.
         */
        public StartResearchRequest startResearch(String str, String str2) {
            StartResearchRequest startResearchRequest = new StartResearchRequest(str, str2);
            SeasonsApi.this.a(startResearchRequest);
            return startResearchRequest;
        }

        /**
         * Passes (accountKeyString, hoursToShorten, researchType) straight through, in that order.
         */
        public ShortenResearchRequest shortenResearch(String str, Integer num, String str2) {
            ShortenResearchRequest shortenResearchRequest = new ShortenResearchRequest(str, num, str2);
            SeasonsApi.this.a(shortenResearchRequest);
            return shortenResearchRequest;
        }

        /**
         * Passes the five arguments on by position as gold, iron, stone, wood. Each call builds a
         * new SetTaxRequest, so two tax changes never share one request object.
         */
        public SetTaxRequest setTax(String str, Integer num, Integer num2, Integer num3, Integer num4) {
            SetTaxRequest setTaxRequest = new SetTaxRequest(str, num, num2, num3, num4);
            SeasonsApi.this.a(setTaxRequest);
            return setTaxRequest;
        }

        /**
         * Passes memberKey and position on in the same order the constructor stores them.
         */
        public SetMemberPositionRequest setMemberPosition(String str, String str2, Integer num) {
            SetMemberPositionRequest setMemberPositionRequest = new SetMemberPositionRequest(str, str2, num);
            SeasonsApi.this.a(setMemberPositionRequest);
            return setMemberPositionRequest;
        }

        /**
         * One-argument factory, answered with an election model.
         */
        public OpenElectionRequest openElection(String str) {
            OpenElectionRequest openElectionRequest = new OpenElectionRequest(str);
            SeasonsApi.this.a(openElectionRequest);
            return openElectionRequest;
        }

        /**
         * One-argument factory for the research list.
         */
        public LoadResearchesRequest loadResearches(String str) {
            LoadResearchesRequest loadResearchesRequest = new LoadResearchesRequest(str);
            SeasonsApi.this.a(loadResearchesRequest);
            return loadResearchesRequest;
        }

        /**
         * The second argument is the player key, passed on to LoadPlayerAllianceRequest.
         */
        public LoadPlayerAllianceRequest loadPlayerAlliance(String str, String str2) {
            LoadPlayerAllianceRequest loadPlayerAllianceRequest = new LoadPlayerAllianceRequest(str, str2);
            SeasonsApi.this.a(loadPlayerAllianceRequest);
            return loadPlayerAllianceRequest;
        }

        /**
         * Needs only the account key.
         */
        public LoadMyAllianceRequest loadMyAlliance(String str) {
            LoadMyAllianceRequest loadMyAllianceRequest = new LoadMyAllianceRequest(str);
            SeasonsApi.this.a(loadMyAllianceRequest);
            return loadMyAllianceRequest;
        }

        /**
         * Passes (accountKey, allianceKey) on to LoadAllianceRequest.
         */
        public LoadAllianceRequest loadAlliance(String str, String str2) {
            LoadAllianceRequest loadAllianceRequest = new LoadAllianceRequest(str, str2);
            SeasonsApi.this.a(loadAllianceRequest);
            return loadAllianceRequest;
        }

        /**
         * Takes only the account key, unlike joinAlliance.
         */
        public LeaveAllianceRequest leaveAlliance(String str) {
            LeaveAllianceRequest leaveAllianceRequest = new LeaveAllianceRequest(str);
            SeasonsApi.this.a(leaveAllianceRequest);
            return leaveAllianceRequest;
        }

        /**
         * Passes (accountKey, allianceKey) on to JoinAllianceRequest.
         */
        public JoinAllianceRequest joinAlliance(String str, String str2) {
            JoinAllianceRequest joinAllianceRequest = new JoinAllianceRequest(str, str2);
            SeasonsApi.this.a(joinAllianceRequest);
            return joinAllianceRequest;
        }

        /**
         * Replies with ApiResponseBoolean rather than an election model.
         */
        public InitiateElectionRequest initiateElection(String str) {
            InitiateElectionRequest initiateElectionRequest = new InitiateElectionRequest(str);
            SeasonsApi.this.a(initiateElectionRequest);
            return initiateElectionRequest;
        }

        /**
         * The method name matches the final segment of the path alliance/getTribuneMessages.
         */
        public TribuneMessagesRequest getTribuneMessages(String str) {
            TribuneMessagesRequest tribuneMessagesRequest = new TribuneMessagesRequest(str);
            SeasonsApi.this.a(tribuneMessagesRequest);
            return tribuneMessagesRequest;
        }

        /**
         * Builds a CanDeclareWarRequest. The method name differs from the class name but matches
         * the path.
         */
        public CanDeclareWarRequest getAlliancesThatCanDeclareWarTo(String str) {
            CanDeclareWarRequest canDeclareWarRequest = new CanDeclareWarRequest(str);
            SeasonsApi.this.a(canDeclareWarRequest);
            return canDeclareWarRequest;
        }

        /**
         * The request path ends in getAllianceWarsReportsResponse, while this method's name does
         * not include Response.
         */
        public AllianceWarsReportRequest getAllianceWarsReports(String str) {
            AllianceWarsReportRequest allianceWarsReportRequest = new AllianceWarsReportRequest(str);
            SeasonsApi.this.a(allianceWarsReportRequest);
            return allianceWarsReportRequest;
        }

        /**
         * One-argument factory for alliance/findOpponent. Callers get the request object back and
         * can keep chaining on it.
         */
        public FindOpponentRequest findOpponent(String str) {
            FindOpponentRequest findOpponentRequest = new FindOpponentRequest(str);
            SeasonsApi.this.a(findOpponentRequest);
            return findOpponentRequest;
        }
    }
}
