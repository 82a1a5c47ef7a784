/*
 * A fragment screen for buying or selling trade goods at a trading post; the "salesList" argument
 * chooses which. setupViews wires the widgets once, and refreshContent then reads the
 * TradingPostResponse model, selects the product at selectedIndex, and builds a pager of 3-column
 * grids with six products per page. It also sets the slider limit and the button labels. Picking a
 * grid cell or moving the slider recomputes the unit price, total cost, carts used and the diamond
 * price of an instant trade. A trade button click sends an order through the
 * TradingPostController, then adjusts the account resources held by the GameStateView dialog so
 * the shown counts change at once.
 */
package org.pelrirel.android.seasons.view.buildings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.custom.view.CustomSlider;
import org.pelrirel.android.seasons.dialog.GraphDialog;
import org.pelrirel.android.seasons.dialog.NoDiamondsDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.TradingPostController;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.AccountResourcesResponse;
import org.pelrirel.api.seasons.model.TradeProductResponse;
import org.pelrirel.api.seasons.model.TradingPostResponse;

/**
 * Listens to page changes to track the current page and the arrows, and to slider changes to
 * recompute costs; onClick overrides the base class handler and serves both trade buttons.
 */
public class TradeDealView extends BaseViewFragment implements ViewPager.OnPageChangeListener, CustomSlider.OnValueChangedListener {

	private ViewPager pager;
	private CustomSlider slider;

	private ImageView resourceImage;
	private ImageView rightArrow;
	private ImageView leftArrow;

	private List<TradeProductResponse> tradeProducts;
	private TradeProductResponse selectedProduct;
	private boolean isSelling;
	/**
	 * Zero-based page shown by the pager; onItemClick multiplies it by six to turn a page-relative
	 * grid position into a list index, so it must match the visible page.
	 */
	private int currentPage;

	/**
	 * Price history of the selected product, each value rounded to two decimals by computePrices;
	 * it is handed to the price graph.
	 */
	private float[] priceSteps;
	/**
	 * Largest value in priceSteps, or 0 when the product has no price list; showPriceGraph chooses
	 * its increment from it.
	 */
	private float maxPrice;
	/**
	 * Index into the whole tradeProducts list, not into one page.
	 */
	private int selectedIndex;

	// Resource Details
	private int productType;
	/**
	 * Selling or purchase price of the selected product, depending on isSelling; onValueChanged
	 * multiplies it by the slider quantity.
	 */
	private float unitPrice;

	/**
	 * Carts needed for the current slider quantity, capped at the model's cart count;
	 * computeCartCost prices instant trades from it.
	 */
	private int cartCount;
	/**
	 * Slider quantity times unitPrice, rounded to a whole number; applyBuy subtracts it from gold.
	 */
	private float totalCost;
	/**
	 * Upper limit on tradable units before flooring; updateMaxValue sets it.
	 */
	private float maxQuantity;

	private Button buyButton;
	private Button buyDiamondButton;

	private TextView monthsView;
	private TextView costLabel;
	private TextView costValueView;
	private TextView usedCartsView;
	private GridView currentGrid;
	/**
	 * Diamonds charged for an instant trade, recomputed on each slider change and checked against
	 * the account's diamonds in onClick.
	 */
	private int diamondCost;

	@Override
	public TradingPostController createController() {
		return newController();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.view_trade_deal;
	}

	@Override
	protected boolean hasUpButton() {
		return true;
	}

	@Override
	protected void setupViews(View rootView) {
		// Read first because setupActionTitle and all later price and label choices depend on it.
		isSelling = getArguments().getBoolean("salesList");

		setupActionTitle(rootView);

		// Resource Entry
		TextView productsTitle = (TextView) rootView.findViewById(R.id.goods_title);
		applyTitleStyle(productsTitle, 12);

		// Resource Quantity Slider
		slider = (CustomSlider) rootView.findViewById(R.id.resource_quantity_slider);
		slider.setListener(this);

		// Resource cost value
		costValueView = (TextView) rootView.findViewById(R.id.resource_cost_value);

		// Months to trade value
		monthsView = (TextView) rootView.findViewById(R.id.months_trade_value);

		// Resource cost or income label
		costLabel = (TextView) rootView.findViewById(R.id.resource_cost);

		// Used carts
		usedCartsView = (TextView) rootView.findViewById(R.id.used_carts_value);

		// Pager
		pager = (ViewPager) rootView.findViewById(R.id.pager);

		// Selected resource image
		resourceImage = (ImageView) rootView.findViewById(R.id.select_resource_image);

		// Header right arrow
		rightArrow = (ImageView) rootView.findViewById(R.id.products_list_right_arrow);

		// Header left arrow
		leftArrow = (ImageView) rootView.findViewById(R.id.products_list_left_arrow);

		// buy(sell) resource button
		buyButton = (Button) rootView.findViewById(R.id.btn_buy);
		buyButton.setOnClickListener(this);

		// instant buy(sell) resource button, paid with diamonds
		buyDiamondButton = (Button) rootView.findViewById(R.id.btn_buy_diamond);
		buyDiamondButton.setOnClickListener(this);

		// Both buttons start disabled; onValueChanged enables them only when the slider value is
		// above zero.
		buyButton.setEnabled(false);
		buyDiamondButton.setEnabled(false);

		// Info graph button
		((ImageButton) rootView.findViewById(R.id.btn_show_graphics_small)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showPriceGraph();
			}
		});

		// Start on the first product and first page; refreshContent reads both values.
		selectedIndex = 0;
		currentPage = 0;
		setupArrowListeners();
		setDoNotIntercept(false);
	}

	/**
	 * Arrow clicks move the pager by one page and keep currentPage in step; onPageSelected also
	 * sets currentPage and updates arrow visibility.
	 */
	protected void setupArrowListeners() {
		// Resource selection screen arrows
		rightArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bound here is the number of page views the pager currently holds, not the
				// adapter's page count.
				int numPages = pager.getChildCount();
				if (numPages > currentPage) {
					pager.setCurrentItem(++currentPage);
				}
			}
		});
		leftArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (currentPage > 0) {
					int currentItem = --currentPage;
					pager.setCurrentItem(currentItem);
				}
			}
		});
	}

	private void updateSelectedProduct() {
		// A null or empty product list leaves selectedProduct unchanged.
		if (tradeProducts != null && tradeProducts.size() > 0) {
			selectedProduct = tradeProducts.get(selectedIndex);
			unitPrice = isSelling ? selectedProduct.getSellingPrice() : selectedProduct.getPurchasePrice();
			updateProductImage();
		}
	}

	/**
	 * Runs on every refresh, so each refresh installs a fresh adapter and rebuilds the grids from
	 * the new product list.
	 */
	private void setupPager() {
		pager.setAdapter(new TradePagerAdapter(tradeProducts));
		pager.addOnPageChangeListener(this);
		pager.setCurrentItem(currentPage);
	}

	private void setupActionTitle(View rootView) {
		String title = isSelling ? getString(R.string.sell) : getString(R.string.buy);
		TextView actionTitle = (TextView) rootView.findViewById(R.id.trade_action_title);
		applyTitleStyle(actionTitle, 12);
		actionTitle.setText(title);
		setTitle(title);
	}

	/**
	 * productType is stored here because refreshGrid highlights cells by it and showPriceGraph
	 * titles the graph with it; prices are then recomputed for the new product.
	 */
	private void updateProductImage() {
		productType = selectedProduct.getProductType();
		int iconResource = ResearchResourceHelper.getGoodsIcon(productType);
		resourceImage.setImageResource(iconResource);

		computePrices();
	}

	@SuppressLint("NewApi")
	private void computePrices() {
		// compute prices
		DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
		// With US symbols, pattern "0.##" and at least two fraction digits, 3.14159 formats as
		// "3.14" and 2 as "2.00". The "." separator lets Float.valueOf parse the text back, so
		// each step ends up rounded to two decimals.
		DecimalFormat df = new DecimalFormat("0.##", symbols);
		df.setDecimalSeparatorAlwaysShown(true);
		df.setMinimumFractionDigits(2);

		// maxPrice is reset before the scan; if the price list is null, it stays 0 and priceSteps
		// keeps its previous array.
		maxPrice = 0;
		if (isSelling) {
			if (selectedProduct != null && selectedProduct.getSellingPricesList() != null) {
				List<Float> sellingPrices = selectedProduct.getSellingPricesList();
				priceSteps = new float[sellingPrices.size()];
				for (int i = 0; i < sellingPrices.size(); i++) {
					float price = Float.valueOf(df.format(sellingPrices.get(i).floatValue()));
					priceSteps[i] = price;

					if (priceSteps[i] > maxPrice) {
						maxPrice = priceSteps[i];
					}
				}
			}
		} else {
			if (selectedProduct != null && selectedProduct.getPurchasePricesList() != null) {
				List<Float> purchasePricesList = selectedProduct.getPurchasePricesList();
				priceSteps = new float[purchasePricesList.size()];
				for (int i = 0; i < purchasePricesList.size(); i++) {
					float price = Float.valueOf(df.format(purchasePricesList.get(i).floatValue()));
					priceSteps[i] = price;

					if (priceSteps[i] > maxPrice) {
						maxPrice = priceSteps[i];
					}
				}
			}
		}
	}

	@Override
	protected void refreshContent() {
		// The order matters: updateSliderMax needs selectedProduct from updateSelectedProduct, and
		// updateArrows needs the adapter set by setupPager.
		final TradingPostResponse tradingPostModel = (TradingPostResponse) model;
		tradeProducts = tradingPostModel.getProducts();
		updateSelectedProduct();
		setupPager();
		checkPriceStatus();
		updateSliderMax();
		updateArrows();
		updateButtons();
		// A trade penalty shows 3 months instead of 2.
		int tradeDelay = tradingPostModel.getHasTradePenalty() ? 3 : 2;
		monthsView.setText(String.valueOf(tradeDelay));
		String productCostLabel = isSelling ? getString(R.string.income) : getString(R.string.cost);
		costLabel.setText(productCostLabel);
	}

	private void updateButtons() {
		String buttonLabel = isSelling ? getString(R.string.sell) : getString(R.string.buy);
		buyButton.setText(buttonLabel);

		// On refresh, cartCount still holds the last slider result (0 at first), so the instant
		// label uses that count.
		int cost = computeCartCost();
		updateInstantCost(cost);
	}

	private void updateInstantCost(int cost) {
		// The label never shows a cost of 0, so zero is displayed as 1; this changes only the
		// text, not diamondCost.
		if (cost == 0) {
			cost = 1;
		}
		SpannableStringBuilder spanBuilder = new SpannableStringBuilder();

		int labelResId = isSelling ? R.string.instant_sell : R.string.instant_buy;
		String label = getString(labelResId, cost);
		spanBuilder.append(label);
		// The "." is a placeholder character that the ImageSpan replaces with the diamond icon.
		// For a 10-character label, the span covers index 10 to 11.
		spanBuilder.append(".");
		ImageSpan span = new ImageSpan(getActivity(), R.drawable.img_res_diamonds, ImageSpan.ALIGN_BASELINE);
		spanBuilder.setSpan(span, label.length(), label.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		buyDiamondButton.setText(spanBuilder, TextView.BufferType.SPANNABLE);
	}

	/**
	 * The "priceStatus" argument shows a price-changed toast. Otherwise a true "orderComplete"
	 * calls listener.onPositive once and clears the flag so later refreshes do not repeat it.
	 */
	private void checkPriceStatus() {
		boolean displayPriceStateChange = getArguments().getBoolean("priceStatus");
		boolean orderComplete = getArguments().getBoolean("orderComplete");
		if (displayPriceStateChange) {
			showToast(R.string.price_changed);
		} else {
			if (orderComplete) {
				getArguments().putBoolean("orderComplete", false);
				if (listener != null) {
					listener.onPositive();
				}
			}
		}
	}

	private void updateArrows() {
		if (currentPage == 0) {
			leftArrow.setVisibility(View.INVISIBLE);
		} else {
			leftArrow.setVisibility(View.VISIBLE);
		}

		// With 13 products the adapter has 3 pages, so the last position is 2; with no products it
		// is -1 and the right arrow stays visible.
		int lastPosition = pager.getAdapter().getCount() - 1;
		if (currentPage == lastPosition) {
			rightArrow.setVisibility(View.INVISIBLE);
		} else {
			rightArrow.setVisibility(View.VISIBLE);
		}
	}

	private void updateSliderMax() {
		updateMaxValue();
		// The red thumb marks a maximum that floors to zero units.
		int thumb = (int) Math.floor(maxQuantity) > 0 ? R.drawable.slider_thumb : R.drawable.slider_thumb_red;
		slider.setThumb(thumb);
	}

	/**
	 * Instant price per cart times cartCount, rounded up: 1.5 per cart times 3 carts is 4.5, so 5.
	 * A null model or a null per-cart price gives 0.
	 */
	private int computeCartCost() {
		int cost = 0;
		if (model != null) {
			float instantPrice = 0;
			if (((TradingPostResponse) model).getInstantTradePricePerCart() != null) {
				instantPrice = ((TradingPostResponse) model).getInstantTradePricePerCart();
			}
			cost = (int) Math.ceil(instantPrice * cartCount);
		}
		return cost * 1;
	}

	private void updateMaxValue() {
		// Total units all carts can carry; for example, capacity 50 times 4 carts is 200.
		int carts = ((TradingPostResponse) model).getCapacity() * ((TradingPostResponse) model).getCarts();
		if (isSelling) {
			int currentQuantity = selectedProduct.getQuantity();
			// Selling is limited by stock and cart room: 120 in stock with room for 200 gives 120.
			maxQuantity = carts > currentQuantity ? currentQuantity : carts;
		} else {
			// Buying is limited by affordable units and cart room: 1000 gold at 2.5 buys 400
			// units, which is capped to 200.
			float goldQuantity = ((TradingPostResponse) model).getAvailableGold() / selectedProduct.getPurchasePrice();
			maxQuantity = carts > goldQuantity ? goldQuantity : carts;
		}
		// The slider works in whole units, so any fraction is dropped.
		slider.setMaxValue((int) Math.floor(maxQuantity));
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.buy);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Any view other than btn_buy, in practice the diamond button, counts as an instant trade.
		boolean isInstant = false;
		String modelKey = getArguments().getString("building_key");
		int productType = selectedProduct.getProductType();
		// The quantity is read from the slider.
		int numProducts = slider.getCurrentValue();

		if (isSelling) {
			float sellingPrice = selectedProduct.getSellingPrice();

			if (v.getId() != R.id.btn_buy) {
				isInstant = true;
			}

			if (!isInstant) {
				((TradingPostController) controller).placeSellOrder(sellingPrice, productType, numProducts, modelKey);
			} else {
				//bought_fast_trade
				GameStateView dialogFragment = getDialogFragment();
				AccountResourcesResponse resources = dialogFragment.getAccountResources();
				int diamonds = resources.getDiamonds();
				// When diamonds are short, a NoDiamondsDialog is shown and the method returns
				// before any request is sent or local resource is changed.
				if (diamondCost > diamonds) {
					NoDiamondsDialog dialog = NoDiamondsDialog.newInstance(getActivity(), controller, diamondCost);
					dialog.show(getFragmentManager(), NoDiamondsDialog.TAG);
					return;
				}
				// The diamond spend is tracked before the sell request is sent.
				TrackerEvents.trackDiamondPurchase(((DispatcherActivity) getActivity()).getTrackerService(), diamondCost, resources.getVirtualDiamonds(), resources.getDiamonds(), "Instant Trade (SELL)", "bought_fast_trade");
				((TradingPostController) controller).sellResource(sellingPrice, productType, numProducts, modelKey);
			}
			// Local resources are updated after either an order or an instant sale; applySell
			// receives the per-unit price.
			applySell(sellingPrice, productType, numProducts, isInstant);
		} else {
			float buyPrice = selectedProduct.getPurchasePrice();

			if (v.getId() != R.id.btn_buy) {
				isInstant = true;
			}

			if (!isInstant) {
				((TradingPostController) controller).placeBuyOrder(buyPrice, productType, numProducts, modelKey);
			} else {
				//bought_fast_trade
				GameStateView dialogFragment = getDialogFragment();
				AccountResourcesResponse resources = dialogFragment.getAccountResources();
				int diamonds = resources.getDiamonds();
				if (diamondCost > diamonds) {
					// Before returning, the buy branch also sets pendingEntrySound and calls
					// enableInput.
					pendingEntrySound = true;
					NoDiamondsDialog dialog = NoDiamondsDialog.newInstance(getActivity(), controller, diamondCost);
					dialog.show(getFragmentManager(), NoDiamondsDialog.TAG);
					enableInput();
					return;
				}
				TrackerEvents.trackDiamondPurchase(((DispatcherActivity) getActivity()).getTrackerService(), diamondCost, resources.getVirtualDiamonds(), resources.getDiamonds(), "Instant Trade (BUY)", "bought_fast_trade");
				((TradingPostController) controller).buyResource(buyPrice, productType, numProducts, modelKey);
			}
			// applyBuy receives totalCost, the whole order's gold, rather than the unit price.
			applyBuy(totalCost, productType, numProducts, isInstant);
		}
	}

	public TradingPostController newController() {
		return new TradingPostController();
	}

	@Override
	protected void onCenterFooterClick(View v) {
		super.onCenterFooterClick(v);
	}

	/**
	 * Gold credit and diamond debit happen only for instant sales, while the goods count is
	 * lowered for both kinds. Each case maps a product type code to one resource counter, and
	 * codes not listed change nothing. The call does nothing when there is no GameStateView.
	 */
	private void applySell(float price, int productType, int quantity, boolean instant) {
		GameStateView dialogFragment = getDialogFragment();
		if (dialogFragment != null) {
			AccountResourcesResponse resources = dialogFragment.getAccountResources();
			int gold;
			if (instant) {
				gold = resources.getGold();
				// For example, 100 gold plus 20 units at 1.25 rounds to 125.
				gold = Math.round(gold + quantity * price);
				resources.setGold(gold);

				gold = resources.getDiamonds();
				resources.setDiamonds(gold - diamondCost);
			}
			switch (productType) {
				case 4:
					int fruits = resources.getFruit();
					resources.setFruit(fruits - quantity);
					break;
				case 5:
					int grains = resources.getGrains();
					resources.setGrains(grains - quantity);
					break;
				case 6:
					int vegetables = resources.getVegetables();
					resources.setVegetables(vegetables - quantity);
					break;
				case 7:
					int meat = resources.getMeat();
					resources.setMeat(meat - quantity);
					break;
				case 8:
					int dairy = resources.getDairy();
					resources.setDairy(dairy - quantity);
					break;
				case 9:
					int wood = resources.getWood();
					resources.setWood(wood - quantity);
					break;
				case 13:
					int stone = resources.getStone();
					resources.setStone(stone - quantity);
					break;
				case 14:
					int iron = resources.getIron();
					resources.setIron(iron - quantity);
					break;
				case 15:
					int swords = resources.getSwords();
					resources.setSwords(swords - quantity);
					break;
				case 16:
					int pikes = resources.getPikes();
					resources.setPikes(pikes - quantity);
					break;
				case 17:
					int bows = resources.getBows();
					resources.setBows(bows - quantity);
					break;
				case 18:
					int shields = resources.getShields();
					resources.setShields(shields - quantity);
					break;
				case 19:
					int lightArmors = resources.getLightArmors();
					resources.setLightArmors(lightArmors - quantity);
					break;
				case 20:
					int heavyArmors = resources.getHeavyArmors();
					resources.setHeavyArmors(heavyArmors - quantity);
					break;
				case 22:
					int leather = resources.getLeather();
					resources.setLeather(leather - quantity);
					break;
				default:
					break;
			}

			dialogFragment.refreshResources();
		}
	}

	/**
	 * Gold is deducted for both kinds of purchase (for example, 500 minus a total of 87 leaves
	 * 413), while diamonds and goods change only for instant purchases. The product codes map to
	 * the same counters as in applySell.
	 */
	private void applyBuy(float price, int productType, int quantity, boolean instant) {
		GameStateView dialogFragment = getDialogFragment();
		if (dialogFragment != null) {
			AccountResourcesResponse resources = dialogFragment.getAccountResources();
			int gold;
			gold = resources.getGold();
			gold = Math.round(gold - price);
			resources.setGold(gold);

			if (instant) {
				gold = resources.getDiamonds();
				resources.setDiamonds(gold - diamondCost);

				switch (productType) {
					case 4:
						int fruits = resources.getFruit();
						resources.setFruit(fruits + quantity);
						break;
					case 5:
						int grains = resources.getGrains();
						resources.setGrains(grains + quantity);
						break;
					case 6:
						int vegetables = resources.getVegetables();
						resources.setVegetables(vegetables + quantity);
						break;
					case 7:
						int meat = resources.getMeat();
						resources.setMeat(meat + quantity);
						break;
					case 8:
						int dairy = resources.getDairy();
						resources.setDairy(dairy + quantity);
						break;
					case 9:
						int wood = resources.getWood();
						resources.setWood(wood + quantity);
						break;
					case 13:
						int stone = resources.getStone();
						resources.setStone(stone + quantity);
						break;
					case 14:
						int iron = resources.getIron();
						resources.setIron(iron + quantity);
						break;
					case 15:
						int swords = resources.getSwords();
						resources.setSwords(swords + quantity);
						break;
					case 16:
						int pikes = resources.getPikes();
						resources.setPikes(pikes + quantity);
						break;
					case 17:
						int bows = resources.getBows();
						resources.setBows(bows + quantity);
						break;
					case 18:
						int shields = resources.getShields();
						resources.setShields(shields + quantity);
						break;
					case 19:
						int lightArmors = resources.getLightArmors();
						resources.setLightArmors(lightArmors + quantity);
						break;
					case 20:
						int heavyArmors = resources.getHeavyArmors();
						resources.setHeavyArmors(heavyArmors + quantity);
						break;
					case 22:
						int leather = resources.getLeather();
						resources.setLeather(leather + quantity);
						break;
					default:
						break;
				}
			}

			dialogFragment.refreshResources();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onDestroyView() {
		// Hides the keyboard tied to the slider while its view still exists, before the base class
		// tears the view down.
		hideKeyboard(slider);
		super.onDestroyView();
	}

	/**
	 * Records the page, updates the arrows, and re-highlights the selection in every grid the
	 * pager currently holds, including neighbouring pages.
	 */
	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		updateArrows();
		for (int i = 0; i < pager.getChildCount(); i++) {
			View childAt = pager.getChildAt(i);
			refreshGrid(childAt);
		}
	}

	/**
	 * Cells whose product type equals productType are activated with the "down" background and all
	 * others get "up", so matching is by type, not position. The child index j is taken as adapter
	 * position j, and children not yet laid out are skipped.
	 */
	private void refreshGrid(View childAt) {
		if (childAt == null) {
			return;
		}
		if (childAt instanceof GridView) {
			GridView rawGrid = (GridView) childAt;
			ProductGridAdapter adapter = (ProductGridAdapter) rawGrid.getAdapter();
			for (int j = 0; j < adapter.getCount(); j++) {
				TradeProductResponse product = adapter.getProduct(j);
				View rawView = rawGrid.getChildAt(j);
				if (rawView == null || product == null) {
					continue;
				}
				boolean isSelected = product.getProductType() == productType;
				rawView.setActivated(isSelected);
				if (isSelected) {
					rawView.setBackgroundResource(R.drawable.down);
				} else {
					rawView.setBackgroundResource(R.drawable.up);
				}
			}
		}
	}

	@Override
	public void onValueChanged(int currentValue) {
		// The callback argument is ignored; the slider value is read again.
		int currentProgress = slider.getCurrentValue();
		int capacity = ((TradingPostResponse) model).getCapacity();
		// For 130 units at 2.4, totalCost is 312.
		totalCost = Math.round(currentProgress * unitPrice);
		String formattedValue = NumberFormatter.formatGrouped(totalCost);
		costValueView.setText(formattedValue);
		// With capacity 50, 130 units need ceil(2.6) = 3 carts, which is then capped at the
		// model's cart count.
		cartCount = (int) Math.ceil(((float) currentProgress) / capacity);
		if (((TradingPostResponse) model).getCarts() < cartCount) {
			cartCount = ((TradingPostResponse) model).getCarts();
		}
		usedCartsView.setText(String.valueOf(cartCount));
		// diamondCost is refreshed here so onClick checks the price for the current quantity.
		diamondCost = computeCartCost();
		updateInstantCost(diamondCost);
		if (currentProgress <= 0) {
			buyButton.setEnabled(false);
			buyDiamondButton.setEnabled(false);
		} else {
			buyButton.setEnabled(true);
			buyDiamondButton.setEnabled(true);
		}
	}

	private void showPriceGraph() {
		// The increment depends on maxPrice: below 3 gives 27, 3 up to 7 gives 20, 7 up to 12
		// gives 15, and 12 or more keeps 4. For example, a maxPrice of 5.5 gives 20.
		int increment = 4;
		if (maxPrice < 3) {
			increment = 27;
		} else if (maxPrice >= 3 && maxPrice < 7) {
			increment = 20;
		} else if (maxPrice >= 7 && maxPrice < 12) {
			increment = 15;
		}

		String graphTitle = ResearchResourceHelper.getGoodsName(productType, getActivity()) + " " + getString(R.string.prices);
		GraphDialog graphDialog = GraphDialog.newInstance(graphTitle, priceSteps, increment, productType);
		graphDialog.show(getChildFragmentManager(), "INFO DIALOG");
	}

	/**
	 * Splits the product list into pages of six, each shown as a 3-column GridView.
	 */
	private class TradePagerAdapter extends PagerAdapter {

		private List<TradeProductResponse> products;

		TradePagerAdapter(List<TradeProductResponse> products) {
			this.products = products;
		}

		@Override
		public int getCount() {
			int count = 0;
			if (products != null) {
				// Rounds up: 13 products give 2 plus 1, so 3 pages; 12 give 2; a null list gives
				// 0.
				count = products.size() / 6;
				if (products.size() % 6 != 0) {
					count++;
				}
			}
			return count;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ViewPager viewPager = (ViewPager) container;
			List<TradeProductResponse> pageProducts = getPageProducts(position);
			GridView grid = createGrid(viewPager.getContext(), pageProducts);
			viewPager.addView(grid);
			// Holds the first grid created until onItemClick replaces it with the grid that was
			// clicked.
			if (currentGrid == null) {
				currentGrid = grid;
			}
			// The grid itself is the page key, which is why isViewFromObject compares by identity.
			return grid;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		// Six products are shown per page
		private List<TradeProductResponse> getPageProducts(int position) {
			List<TradeProductResponse> pageProducts = new ArrayList<>();
			// Page 2 covers indices 12 to 17, cut off at the end of the list.
			int endIndex = 6 * (position + 1);
			for (int i = 6 * position; i < endIndex && products.size() > i; i++) {
				pageProducts.add(products.get(i));
			}
			return pageProducts;
		}

		private GridView createGrid(Context context, List<TradeProductResponse> items) {
			GridView gridView = new GridView(context);
			ProductGridAdapter listAdapter = new ProductGridAdapter(context, items);
			gridView.setAdapter(listAdapter);
			gridView.setOnItemClickListener(listAdapter);
			gridView.setNumColumns(3);
			gridView.setSelector(R.drawable.selector_list_item);
			gridView.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.dp6));
			gridView.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.dp6));
			return gridView;
		}
	}

	/**
	 * Adapter for one page's products that also handles clicks on them. It passes resource 0 to
	 * the superclass and supplies its own count and views from its list.
	 */
	private class ProductGridAdapter extends ArrayAdapter implements AdapterView.OnItemClickListener {

		private List<TradeProductResponse> products;
		private LayoutInflater inflater;

		ProductGridAdapter(Context context, List<TradeProductResponse> products) {
			super(context, 0);
			this.products = products;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return products.size();
		}

		public TradeProductResponse getProduct(int pos) {
			return products != null ? products.get(pos) : null;
		}

		@Override
		public Object getItem(int position) {
			return getProduct(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TradeProductResponse product = products.get(position);
			int productType = product.getProductType();
			View productView = convertView;
			if (convertView == null) {
				productView = inflater.inflate(
						R.layout.component_product_list_item, parent, false);
			}
			ImageView resourceImage = (ImageView) productView.findViewById(R.id.resource_image);
			int resId = ResearchResourceHelper.getGoodsIcon(productType);
			resourceImage.setImageResource(resId);
			TextView resourceValue = (TextView) productView.findViewById(R.id.resource_quantity_value);
			// Stock is shown in abbreviated form.
			resourceValue.setText(NumberFormatter.formatAbbreviated(product.getQuantity().intValue()));

			TextView cost = (TextView) productView.findViewById(R.id.resource_cost_per_unit_value);
			Float unitPrice;
			if (isSelling) {
				unitPrice = product.getSellingPrice();
			} else {
				unitPrice = product.getPurchasePrice();
			}
			String formattedPrice = NumberFormatter.formatFixed(unitPrice.floatValue());
			// A leading zero is added to prices that begin with a comma, so ",50" becomes "0,50".
			if (formattedPrice.startsWith(",")) {
				formattedPrice = "0" + formattedPrice;
			}
			cost.setText(formattedPrice);

			// Each drawn cell triggers a re-highlight of every grid, so new or recycled cells show
			// the current selection.
			for (int i = 0; i < pager.getChildCount(); i++) {
				View childAt = pager.getChildAt(i);
				refreshGrid(childAt);
			}
			return productView;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View productView, int position, long id) {
			// The page-relative position becomes a list index through currentPage: page 1,
			// position 2 gives index 8.
			currentGrid = (GridView) productView.getParent();
			// selectedIndex keeps the index into tradeProducts, not the page-relative position.
			selectedIndex = 6 * currentPage + position;
			productView.setBackgroundResource(R.drawable.down);

			int currentIndex = 6 * currentPage + position;
			selectedProduct = tradeProducts.get(currentIndex);
			unitPrice = isSelling ? selectedProduct.getSellingPrice() : selectedProduct.getPurchasePrice();
			updateProductImage();
			// The slider is zeroed for the new product before its maximum is recomputed.
			slider.setCurrentValue(0);
			updateSliderMax();
			int currentProductType = selectedProduct.getProductType();
			for (int i = 0; i < pager.getChildCount(); i++) {
				View childAt = pager.getChildAt(i);
				refreshGrid(childAt);
			}
			// Plays the sound for the chosen product type.
			String resource = ResearchResourceHelper.getGoodsSound(currentProductType);
			playSoundFile(resource);
		}
	}

	public boolean isSelling() {
		return isSelling;
	}

	public int getProductType() {
		return productType;
	}
}
