package org.pelrirel.api.seasons;
import org.pelrirel.api.seasons.model.AllianceSearchResponse;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.BuildingResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.SearchResponse;
import org.pelrirel.api.seasons.model.TradingPostResponse;
import org.pelrirel.api.seasons.model.TutorialResponse;

/**
 * Client for the Seasons service, built on the Google API client library. Each nested request
 * class names one POST endpoint and its response model type. Callers set options on a request and
 * then execute it.
 */
public class SeasonsApi extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient {

	/**
	 * Groups the village endpoints. The request constructors here are protected, so they are
	 * reached from this class or subclasses rather than from outside the package.
	 */
	public class VillageApi {
		
		/**
		 * Updates profile details for the account given by accountKeyString. All four values are
		 * mandatory and answered with a boolean result.
		 */
		public class ChangeProfileInfoRequest extends SeasonsRequest<ApiResponseBoolean> {
			
			@com.google.api.client.util.Key
			private String accountKeyString;
			@com.google.api.client.util.Key
			private String description;
			@com.google.api.client.util.Key
			private String flagType;
			@com.google.api.client.util.Key
			private Integer sex;
			
			protected ChangeProfileInfoRequest(String accountKeyString, String description, String flagType, Integer sex) {
				// Content is null, so the @Key fields below travel as URL query parameters rather
				// than a JSON body. A renamed field changes the parameter name the server
				// receives.
				super(SeasonsApi.this, "POST", "village/changeProfileInfo", null, ApiResponseBoolean.class);
				// checkNotNull throws NullPointerException with the given message, so a missing
				// argument fails here, before any HTTP call is made. Empty strings pass.
				this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
				this.description = com.google.api.client.util.Preconditions.checkNotNull(description, "Required parameter description must be specified.");
				this.flagType = com.google.api.client.util.Preconditions.checkNotNull(flagType, "Required parameter flagType must be specified.");
				this.sex = com.google.api.client.util.Preconditions.checkNotNull(sex, "Required parameter sex must be specified.");
			}
			
			public ChangeProfileInfoRequest withParameter(String k, Object v) {
				return (ChangeProfileInfoRequest) super.setParameter(k, v);
			}
		}
		
		/**
		 * Posts to village/change with the building to change and the building key it should
		 * become. All three keys are required, and the result comes back as a BuildingResponse.
		 */
		public class ChangeBuildingRequest extends SeasonsRequest<BuildingResponse> {
			
			@com.google.api.client.util.Key
			private String accountKey;
			@com.google.api.client.util.Key
			private String buildingKey;
			@com.google.api.client.util.Key
			private String targetBuildingKey;
			
			protected ChangeBuildingRequest(String accountKey, String buildingKey, String targetBuildingKey) {
				super(SeasonsApi.this, "POST", "village/change", null, BuildingResponse.class);
				this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
				this.buildingKey = com.google.api.client.util.Preconditions.checkNotNull(buildingKey, "Required parameter buildingKey must be specified.");
				this.targetBuildingKey = com.google.api.client.util.Preconditions.checkNotNull(targetBuildingKey, "Required parameter targetBuildingKey must be specified.");
			}
			
			public ChangeBuildingRequest withParameter(String k, Object v) {
				return (ChangeBuildingRequest) super.setParameter(k, v);
			}
		}
		
		/**
		 * Cancels work on a building. It takes both the building key and its type string, and
		 * returns only a boolean result.
		 */
		public class CancelBuildingRequest extends SeasonsRequest<ApiResponseBoolean> {
			
			@com.google.api.client.util.Key
			private String accountKey;
			@com.google.api.client.util.Key
			private String buildingKey;
			@com.google.api.client.util.Key
			private String buildingType;
			
			protected CancelBuildingRequest(String accountKey, String buildingKey, String buildingType) {
				super(SeasonsApi.this, "POST", "village/cancel", null, ApiResponseBoolean.class);
				this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
				this.buildingKey = com.google.api.client.util.Preconditions.checkNotNull(buildingKey, "Required parameter buildingKey must be specified.");
				this.buildingType = com.google.api.client.util.Preconditions.checkNotNull(buildingType, "Required parameter buildingType must be specified.");
			}
			
			public CancelBuildingRequest withParameter(String k, Object v) {
				return (CancelBuildingRequest) super.setParameter(k, v);
			}
		}
		
		/**
		 * Places a new building from a template into a slot. It returns the resulting
		 * BuildingResponse.
		 */
		public class BuildRequest extends SeasonsRequest<BuildingResponse> {
			
			@com.google.api.client.util.Key
			private String accountKey;
			@com.google.api.client.util.Key
			private String buildingTemplateKey;
			@com.google.api.client.util.Key
			private String slotKey;
			
			protected BuildRequest(String accountKey, String buildingTemplateKey, String slotKey) {
				super(SeasonsApi.this, "POST", "village/build", null, BuildingResponse.class);
				this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
				this.buildingTemplateKey = com.google.api.client.util.Preconditions.checkNotNull(buildingTemplateKey, "Required parameter buildingTemplateKey must be specified.");
				this.slotKey = com.google.api.client.util.Preconditions.checkNotNull(slotKey, "Required parameter slotKey must be specified.");
			}
			
			public BuildRequest withParameter(String k, Object v) {
				return (BuildRequest) super.setParameter(k, v);
			}
		}
		
		/**
		 * Returns the whole GameStateResponse rather than a building result, because worker
		 * allocation is reported through the full game state.
		 */
		public class AllocateWorkersRequest extends SeasonsRequest<GameStateResponse> {
			
			@com.google.api.client.util.Key
			private String accountKey;
			@com.google.api.client.util.Key
			private String buildingType;
			
			protected AllocateWorkersRequest(String accountKey, String buildingType) {
				super(SeasonsApi.this, "POST", "village/allocateWorkers", null, GameStateResponse.class);
				this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
				this.buildingType = com.google.api.client.util.Preconditions.checkNotNull(buildingType, "Required parameter buildingType must be specified.");
			}
			
			public AllocateWorkersRequest withParameter(String k, Object v) {
				return (AllocateWorkersRequest) super.setParameter(k, v);
			}
		}
	}
	
	public class TutorialApi {
		/**
		 * Builds the request and passes it to registerRequest before returning it. The caller
		 * therefore only receives a request that registerRequest has already seen. Keep this order
		 * when adding factory methods.
		 */
		public LoadTutorialDataRequest loadTutorialData(String accountKey) {
			LoadTutorialDataRequest loadTutorialDataRequest = new LoadTutorialDataRequest(accountKey);
			registerRequest(loadTutorialDataRequest);
			return loadTutorialDataRequest;
		}
		
		public class LoadTutorialDataRequest extends SeasonsRequest<TutorialResponse> {
			
			@com.google.api.client.util.Key
			private String accountKey;
			
			protected LoadTutorialDataRequest(String accountKey) {
				// The method name and the endpoint path differ. The server path is
				// tutorial/loadPVETutorialData, so renaming the method does not affect the call.
				super(SeasonsApi.this, "POST", "tutorial/loadPVETutorialData", null, TutorialResponse.class);
				this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
			}
			
			public LoadTutorialDataRequest withParameter(String k, Object v) {
				return (LoadTutorialDataRequest) super.setParameter(k, v);
			}
		}
	}
	
	public class TradingPostApi {
		/**
		 * price is a Float, so it carries single-precision rounding. For example, 0.1f is sent as
		 * about 0.100000001. Any exact amount must survive that conversion.
		 */
		public BuyRequest buy(String accountKey, Float price, Integer productType, Integer quantity, String tradingPostKey) {
			BuyRequest buyRequest = new BuyRequest(accountKey, price, productType, quantity, tradingPostKey);
			registerRequest(buyRequest);
			return buyRequest;
		}
		
		/**
		 * The four trade requests share the same five required fields and the TradingPostResponse
		 * type, and differ only in endpoint path. A change to one usually belongs in all four.
		 */
		public class BuyRequest extends SeasonsRequest<TradingPostResponse> {
			
			@com.google.api.client.util.Key
			private String accountKey;
			@com.google.api.client.util.Key
			private Float price;
			@com.google.api.client.util.Key
			private Integer productType;
			@com.google.api.client.util.Key
			private Integer quantity;
			@com.google.api.client.util.Key
			private String tradingPostKey;
			
			/**
			 * Boxed Float and Integer are required, so null is rejected by checkNotNull. A zero or
			 * negative price or quantity is not checked here and is sent to the server as given.
			 */
			protected BuyRequest(String accountKey, Float price, Integer productType, Integer quantity, String tradingPostKey) {
				super(SeasonsApi.this, "POST", "trade/buy", null, TradingPostResponse.class);
				this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
				this.price = com.google.api.client.util.Preconditions.checkNotNull(price, "Required parameter price must be specified.");
				this.productType = com.google.api.client.util.Preconditions.checkNotNull(productType, "Required parameter productType must be specified.");
				this.quantity = com.google.api.client.util.Preconditions.checkNotNull(quantity, "Required parameter quantity must be specified.");
				this.tradingPostKey = com.google.api.client.util.Preconditions.checkNotNull(tradingPostKey, "Required parameter tradingPostKey must be specified.");
			}
			
			public BuyRequest withParameter(String k, Object v) {
				return (BuyRequest) super.setParameter(k, v);
			}
		}
		
		/**
		 * Same arguments as buy, but posts to trade/buyByDiamonds.
		 */
		public BuyByDiamondsRequest buyByDiamonds(String accountKey, Float price, Integer productType, Integer quantity, String tradingPostKey) {
			BuyByDiamondsRequest buyByDiamondsRequest = new BuyByDiamondsRequest(accountKey, price, productType, quantity, tradingPostKey);
			registerRequest(buyByDiamondsRequest);
			return buyByDiamondsRequest;
		}
		
		public class BuyByDiamondsRequest extends SeasonsRequest<TradingPostResponse> {
			
			@com.google.api.client.util.Key
			private String accountKey;
			@com.google.api.client.util.Key
			private Float price;
			@com.google.api.client.util.Key
			private Integer productType;
			@com.google.api.client.util.Key
			private Integer quantity;
			@com.google.api.client.util.Key
			private String tradingPostKey;
			
			protected BuyByDiamondsRequest(String accountKey, Float price, Integer productType, Integer quantity, String tradingPostKey) {
				super(SeasonsApi.this, "POST", "trade/buyByDiamonds", null, TradingPostResponse.class);
				this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
				this.price = com.google.api.client.util.Preconditions.checkNotNull(price, "Required parameter price must be specified.");
				this.productType = com.google.api.client.util.Preconditions.checkNotNull(productType, "Required parameter productType must be specified.");
				this.quantity = com.google.api.client.util.Preconditions.checkNotNull(quantity, "Required parameter quantity must be specified.");
				this.tradingPostKey = com.google.api.client.util.Preconditions.checkNotNull(tradingPostKey, "Required parameter tradingPostKey must be specified.");
			}
			
			public BuyByDiamondsRequest withParameter(String k, Object v) {
				return (BuyByDiamondsRequest) super.setParameter(k, v);
			}
		}
		
		/**
		 * Same arguments as buy, but posts to trade/sell.
		 */
		public SellRequest sell(String accountKey, Float price, Integer productType, Integer quantity, String tradingPostKey) {
			SellRequest sellRequest = new SellRequest(accountKey, price, productType, quantity, tradingPostKey);
			registerRequest(sellRequest);
			return sellRequest;
		}
		
		public class SellRequest extends SeasonsRequest<TradingPostResponse> {
			
			@com.google.api.client.util.Key
			private String accountKey;
			@com.google.api.client.util.Key
			private Float price;
			@com.google.api.client.util.Key
			private Integer productType;
			@com.google.api.client.util.Key
			private Integer quantity;
			@com.google.api.client.util.Key
			private String tradingPostKey;
			
			protected SellRequest(String accountKey, Float price, Integer productType, Integer quantity, String tradingPostKey) {
				super(SeasonsApi.this, "POST", "trade/sell", null, TradingPostResponse.class);
				this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
				this.price = com.google.api.client.util.Preconditions.checkNotNull(price, "Required parameter price must be specified.");
				this.productType = com.google.api.client.util.Preconditions.checkNotNull(productType, "Required parameter productType must be specified.");
				this.quantity = com.google.api.client.util.Preconditions.checkNotNull(quantity, "Required parameter quantity must be specified.");
				this.tradingPostKey = com.google.api.client.util.Preconditions.checkNotNull(tradingPostKey, "Required parameter tradingPostKey must be specified.");
			}
			
			public SellRequest withParameter(String k, Object v) {
				return (SellRequest) super.setParameter(k, v);
			}
		}
		
		/**
		 * Same arguments as sell, but posts to trade/sellByDiamonds.
		 */
		public SellByDiamondsRequest sellByDiamonds(String accountKey, Float price, Integer productType, Integer quantity, String tradingPostKey) {
			SellByDiamondsRequest sellByDiamondsRequest = new SellByDiamondsRequest(accountKey, price, productType, quantity, tradingPostKey);
			registerRequest(sellByDiamondsRequest);
			return sellByDiamondsRequest;
		}
		
		public class SellByDiamondsRequest extends SeasonsRequest<TradingPostResponse> {
			
			@com.google.api.client.util.Key
			private String accountKey;
			@com.google.api.client.util.Key
			private Float price;
			@com.google.api.client.util.Key
			private Integer productType;
			@com.google.api.client.util.Key
			private Integer quantity;
			@com.google.api.client.util.Key
			private String tradingPostKey;
			
			protected SellByDiamondsRequest(String accountKey, Float price, Integer productType, Integer quantity, String tradingPostKey) {
				super(SeasonsApi.this, "POST", "trade/sellByDiamonds", null, TradingPostResponse.class);
				this.accountKey = com.google.api.client.util.Preconditions.checkNotNull(accountKey, "Required parameter accountKey must be specified.");
				this.price = com.google.api.client.util.Preconditions.checkNotNull(price, "Required parameter price must be specified.");
				this.productType = com.google.api.client.util.Preconditions.checkNotNull(productType, "Required parameter productType must be specified.");
				this.quantity = com.google.api.client.util.Preconditions.checkNotNull(quantity, "Required parameter quantity must be specified.");
				this.tradingPostKey = com.google.api.client.util.Preconditions.checkNotNull(tradingPostKey, "Required parameter tradingPostKey must be specified.");
			}
			
			public SellByDiamondsRequest withParameter(String k, Object v) {
				return (SellByDiamondsRequest) super.setParameter(k, v);
			}
		}
	}
	
	public class SearchApi {
		/**
		 * Takes only the account key and no search text. It shares AllianceSearchResponse with
		 * searchAlliance, so both results are read the same way.
		 */
		public SuggestAlliancesRequest suggestAlliances(String accountKeyString) {
			SuggestAlliancesRequest suggestAlliancesRequest = new SuggestAlliancesRequest(accountKeyString);
			registerRequest(suggestAlliancesRequest);
			return suggestAlliancesRequest;
		}
		
		public class SuggestAlliancesRequest extends SeasonsRequest<AllianceSearchResponse> {
			
			@com.google.api.client.util.Key
			private String accountKeyString;
			
			protected SuggestAlliancesRequest(String accountKeyString) {
				super(SeasonsApi.this, "POST", "search/suggestAlliances", null, AllianceSearchResponse.class);
				this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
			}
			
			public SuggestAlliancesRequest withParameter(String k, Object v) {
				return (SuggestAlliancesRequest) super.setParameter(k, v);
			}
		}
		
		/**
		 * The text argument must be non-null but may be empty. How an empty search is answered is
		 * decided by the server.
		 */
		public SearchPlayerRequest searchPlayer(String accountKeyString, String text) {
			SearchPlayerRequest searchPlayerRequest = new SearchPlayerRequest(accountKeyString, text);
			registerRequest(searchPlayerRequest);
			return searchPlayerRequest;
		}
		
		public class SearchPlayerRequest extends SeasonsRequest<SearchResponse> {
			
			@com.google.api.client.util.Key
			private String accountKeyString;
			@com.google.api.client.util.Key
			private String text;
			
			/**
			 * The parameter names accountKeyString and text must match what search/searchPlayer
			 * expects, since the field names are sent as they are.
			 */
			protected SearchPlayerRequest(String accountKeyString, String text) {
				super(SeasonsApi.this, "POST", "search/searchPlayer", null, SearchResponse.class);
				this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
				this.text = com.google.api.client.util.Preconditions.checkNotNull(text, "Required parameter text must be specified.");
			}
			
			public SearchPlayerRequest withParameter(String k, Object v) {
				return (SearchPlayerRequest) super.setParameter(k, v);
			}
		}
		
		/**
		 * Posts to search/searchAlliance and returns AllianceSearchResponse. SearchPlayerRequest
		 * returns SearchResponse, so the two searches are parsed into different types.
		 */
		public SearchAllianceRequest searchAlliance(String accountKeyString, String text) {
			SearchAllianceRequest searchAllianceRequest = new SearchAllianceRequest(accountKeyString, text);
			registerRequest(searchAllianceRequest);
			return searchAllianceRequest;
		}
		
		public class SearchAllianceRequest extends SeasonsRequest<AllianceSearchResponse> {
			
			@com.google.api.client.util.Key
			private String accountKeyString;
			@com.google.api.client.util.Key
			private String text;
			
			/**
			 * Both arguments are checked for null in declaration order. When both are missing, the
			 * reported error names accountKeyString.
			 */
			protected SearchAllianceRequest(String accountKeyString, String text) {
				super(SeasonsApi.this, "POST", "search/searchAlliance", null, AllianceSearchResponse.class);
				this.accountKeyString = com.google.api.client.util.Preconditions.checkNotNull(accountKeyString, "Required parameter accountKeyString must be specified.");
				this.text = com.google.api.client.util.Preconditions.checkNotNull(text, "Required parameter text must be specified.");
			}
			
			public SearchAllianceRequest withParameter(String k, Object v) {
				return (SearchAllianceRequest) super.setParameter(k, v);
			}
		}
	}
}
