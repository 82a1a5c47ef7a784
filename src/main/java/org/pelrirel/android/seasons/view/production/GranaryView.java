/*
 * Shows the granary's detail screen: stored amounts of seven goods against their limits, estimated
 * monthly production, and counts of field buildings, laid out as three sections of an expandable
 * list. Each refresh splits the GranaryResponse categories into per-good fields, builds fresh
 * section titles and rows, and hands them to a new MarketExpandableAdapter2 before restoring the
 * layout's saved state. The header shows the granary's name, level, capacity and field-plot count.
 * The center footer button either shows the cancel dialog for a running upgrade or opens the
 * upgrade view through the BuildingRequests controller.
 */
package org.pelrirel.android.seasons.view.production;

import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.custom.widget.MarketExpandableAdapter2;
import org.pelrirel.android.seasons.custom.widget.NonScrollableExpandableLayout;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.util.BuildingImages;
import org.pelrirel.android.seasons.util.ImageUtil;
import org.pelrirel.android.seasons.view.building2.BuildingDetailView;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.GranaryFoodCategory;
import org.pelrirel.api.seasons.model.GranaryResponse;

public class GranaryView extends BuildingDetailView {

	/**
	 * Per-good categories filled by loadFoodCategories from fixed list positions; the section
	 * builders read them, so they must be loaded first.
	 */
	private GranaryFoodCategory grainCategory;
	private GranaryFoodCategory vegetablesCategory;
	private GranaryFoodCategory fruitsCategory;
	private GranaryFoodCategory beerCategory;
	private GranaryFoodCategory dairyCategory;
	private GranaryFoodCategory meatCategory;
	private GranaryFoodCategory leatherCategory;
	/**
	 * Section titles in display order; they are also the keys of sectionItems.
	 */
	private List<String> sectionTitles;
	private NonScrollableExpandableLayout expandableLayout;
	/**
	 * Rows per section title; each row is an Object array whose shape depends on its section.
	 */
	private HashMap<String, List<Object[]>> sectionItems;

	@Override
	public BuildingRequests createController() {
		return createBuildingRequests();
	}

	public BuildingRequests createBuildingRequests() {
		return new BuildingRequests();
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.granary);
	}

	@Override
	protected int getExtraInfoLayoutRes() {
		return R.layout.view_granary;
	}

	@Override
	protected void onCenterFooterClick(View view) {
		super.onCenterFooterClick(view);
		// With an upgrade in progress the button opens the cancel dialog; otherwise it opens the
		// upgrade view.
		if (((GranaryResponse) this.model).getProgress() != null) {
			showCancelDialog(((GranaryResponse) this.model).getProgress());
		}
		else {
			// The building key comes from the fragment arguments, not from the model.
			String agricultureBuildingKey = getArguments().getString("building_key");

			BuildingListItem upgrade = ((GranaryResponse) this.model).getUpgrade();
			((BuildingRequests) this.controller).openBuildingView(agricultureBuildingKey, upgrade, cancelRequested);
		}
	}

	@Override
	protected void setupViews(View view) {
		super.setupViews(view);
		this.expandableLayout = (NonScrollableExpandableLayout) view.findViewById(R.id.granaryExp);
		// refreshContent later passes getLayoutView back into restoreState.
		this.expandableLayout.setLayoutView("granary");
	}

	// The sections are added in this order; the section builders look up their titles by index
	private void buildSections() {
		// New list and map on every call, so rows from a previous refresh never carry over.
		this.sectionTitles = new ArrayList<String>();
		this.sectionItems = new HashMap<String, List<Object[]>>();
		buildProductsSection();
		buildEstimatedProduction();
		buildFieldsSection();
	}

	private void buildEstimatedProduction() {
		this.sectionTitles.add(getString(R.string.estimated_production));
		int vegetablesProduction = this.vegetablesCategory.getProduction();
		int grainProduction = this.grainCategory.getProduction();
		int fruitsProduction = this.fruitsCategory.getProduction();
		int beerProduction = this.beerCategory.getProduction();
		int meatProduction = this.meatCategory.getProduction();
		int dairyProduction = this.dairyCategory.getProduction();
		int leatherProduction = this.leatherCategory.getProduction();

		int month = ((GranaryResponse) this.model).getMonth();
		// Month 8 labels grain as harvesting and any other month as growing; fruit does the same
		// in month 9.
		String grainHarvest = month == 8
				? getString(R.string.grain_harvest)
				: getString(R.string.grain_grow);
		String fruitsHarvest = month == 9
				? getString(R.string.fruit_harvest)
				: getString(R.string.fruit_grow);

		// Rows are {icon resource, label, production}, built first and then added in display
		// order: vegetables, grain, fruits, meat, dairy, ale, leather.
		List<Object[]> items = new ArrayList<Object[]>();

		Object[] grainFarms = new Object[] { R.drawable.grain, grainHarvest, grainProduction };
		Object[] vegetablesFarms = new Object[] { R.drawable.vegetables, getString(R.string.vegetables_harvest), vegetablesProduction };
		Object[] fruitsFarms = new Object[] { R.drawable.fruits, fruitsHarvest, fruitsProduction };
		Object[] beerFactory = new Object[] { R.drawable.beer, getString(R.string.ale), beerProduction };
		Object[] meatFactory = new Object[] { R.drawable.meat, getString(R.string.meat), meatProduction };
		Object[] dairyProductionCattleFarms = new Object[] { R.drawable.dairy, getString(R.string.report_dairy), dairyProduction };
		Object[] leatherProductionCattleFarms = new Object[] { R.drawable.leather, getString(R.string.leather), leatherProduction };

		items.add(vegetablesFarms);
		items.add(grainFarms);
		items.add(fruitsFarms);
		items.add(meatFactory);
		items.add(dairyProductionCattleFarms);
		items.add(beerFactory);
		items.add(leatherProductionCattleFarms);
		// Index 1 holds this section's title because buildProductsSection added index 0 just
		// before.
		this.sectionItems.put(this.sectionTitles.get(1), items);
	}

	private void buildFieldsSection() {
		this.sectionTitles.add(getString(R.string.fields_header));
		int grainFarms = this.grainCategory.getFarmsCount();
		int vegetablesFarms = this.vegetablesCategory.getFarmsCount();
		int fruitsFarms = this.fruitsCategory.getFarmsCount();
		int dairyProduction = this.dairyCategory.getFarmsCount();
		List<Object[]> fieldsFarms = new ArrayList<Object[]>();
		// One row alternating building icon and count for VG, GF, OR and CF; the CF count is taken
		// from the dairy category's farm count.
		Object[] fieldsItems = new Object[] { loadIcon("VG"), vegetablesFarms, loadIcon("GF"), grainFarms, loadIcon("OR"), fruitsFarms, loadIcon("CF"), dairyProduction };
		fieldsFarms.add(fieldsItems);
		this.sectionItems.put(this.sectionTitles.get(2), fieldsFarms);
	}

	private Bitmap loadIcon(String buildingType) {
		// Uses the level-1 image of the building type, loaded through the village image cache.
		String assetPath = BuildingImages.getBuildingImage(buildingType, 1);
		return ImageUtil.loadBitmap(getActivity(), ImperiaSeasonsApp.getVillageCache(), assetPath);
	}

	private void buildProductsSection() {
		this.sectionTitles.add(getResources().getString(R.string.products_info));
		int grainQuantity = this.grainCategory.getCurrentQuantity();
		int vegetablesQuantity = this.vegetablesCategory.getCurrentQuantity();
		int fruitsQuantity = this.fruitsCategory.getCurrentQuantity();
		int aleQuantity = this.beerCategory.getCurrentQuantity();
		int dairyQuantity = this.dairyCategory.getCurrentQuantity();
		int meatQuantity = this.meatCategory.getCurrentQuantity();
		int leatherQuantity = this.leatherCategory.getCurrentQuantity();
		// Six goods are measured against this shared capacity; leather uses its own category
		// maximum instead.
		int capacity = ((GranaryResponse) this.model).getCapacity();

		List<Object[]> items = new ArrayList<Object[]>();

		// Rows are {icon resource, label, stored amount, limit}; with capacity 500 and 120 grain
		// this is {grain icon, grain label, 120, 500}.
		Object[] grain = new Object[] { R.drawable.grain, getString(R.string.market_grain), grainQuantity, capacity };
		Object[] vegetables = new Object[] { R.drawable.vegetables, getString(R.string.market_vegetables), vegetablesQuantity, capacity };
		Object[] fruits = new Object[] { R.drawable.fruits, getString(R.string.market_fruits), fruitsQuantity, capacity };
		Object[] ale = new Object[] { R.drawable.beer, getString(R.string.market_beer), aleQuantity, capacity };
		Object[] dairy = new Object[] { R.drawable.dairy, getString(R.string.dairy), dairyQuantity, capacity };
		Object[] meat = new Object[] { R.drawable.meat, getString(R.string.market_meat), meatQuantity, capacity };
		Object[] leather = new Object[] { R.drawable.leather, getString(R.string.stored_leather), leatherQuantity, leatherCategory.getMaxQuantity() };

		items.add(vegetables);
		items.add(grain);
		items.add(fruits);
		items.add(meat);
		items.add(dairy);
		items.add(ale);
		items.add(leather);
		this.sectionItems.put(this.sectionTitles.get(0), items);
	}

	@Override
	protected void refreshContent() {
		// Skips the whole redraw when closeIfRequested returns true.
		if (!closeIfRequested()) {
			// Categories must be loaded before buildSections, which reads them.
			loadFoodCategories();
			buildSections();
			// A new adapter on each refresh; the layout's saved state is then restored onto it.
			MarketExpandableAdapter2 adapter = new MarketExpandableAdapter2(this.sectionTitles, this.sectionItems);
			this.expandableLayout.setAdapter(adapter);
			expandableLayout.restoreState(expandableLayout.getLayoutView());
			updateSummary();
			hideDescription();
			BuildingProgress upgradeProgress = ((GranaryResponse) this.model).getProgress();
			// Passes whether an upgrade is running, along with its progress, to the base class's
			// upgrade button.
			updateUpgradeButton(upgradeProgress != null, false, upgradeProgress);
			updateButton(((GranaryResponse) this.model).getUpgrade());
			updateHeader();
		}
	}

	private void updateHeader() {
		setTitle(((GranaryResponse) this.model).getData().getName());
		// The level is converted with intValue and shown as the count beside the title.
		setTitleCount(((GranaryResponse) this.model).getData().getLevel().intValue());
	}

	private void updateSummary() {
		String iconId = ((GranaryResponse) this.model).getData().getHelp();
        String iconAssetPath = BuildingImages.getBuildingIcon(((GranaryResponse) this.model).getData());
		buildingInfo.setBuildingImage(this, iconAssetPath, getTitleText(), iconId);

		// Cleared so the capacity and field-plot rows are not duplicated across refreshes.
		buildingInfo.clearProperties();

		String capacityString = String.valueOf(((GranaryResponse) this.model).getCapacity());
		buildingInfo.addProperty(R.drawable.capacity,
                getString(R.string.capacity),
                capacityString);

		String harvestString = String.valueOf(((GranaryResponse) this.model).getFieldCount());
		buildingInfo.addProperty(R.drawable.grain_harvest,
                getString(R.string.fields_plots),
                harvestString);
	}

	private void hideDescription() {
		this.descriptionText.setVisibility(View.GONE);
	}

	private void loadFoodCategories() {
		// Positions are fixed: 0 grain, 1 vegetables, 2 fruits, 3 beer, 4 meat, 5 dairy, 6
		// leather; a list shorter than seven throws IndexOutOfBoundsException.
		List<GranaryFoodCategory> categories = ((GranaryResponse) this.model).getCategories();
		this.grainCategory = categories.get(0);
		this.vegetablesCategory = categories.get(1);
		this.fruitsCategory = categories.get(2);
		this.beerCategory = categories.get(3);
		this.meatCategory = categories.get(4);
		this.dairyCategory = categories.get(5);
		this.leatherCategory = categories.get(6);
	}

	@Override
	public String getWinSoundPath() {
		return "win/win_granary.mp3";
	}
}
