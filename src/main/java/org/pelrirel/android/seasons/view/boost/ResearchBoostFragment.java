/*
 * Boost screen for a research in progress. Its ResearchProgress model supplies the owned and shop
 * time-reduction items, and a ResearchItemHolder header shows the progress, type, name and finish
 * button. Each update also writes the model into the research building data held by an open
 * ResearchBuildingView. Item quantities are capped at the remaining work, and the screen closes
 * when none remains.
 */
package org.pelrirel.android.seasons.view.boost;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import org.pelrirel.android.seasons.custom.widget.ResearchItemHolder;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.actions.BuildingResearchActions;
import org.pelrirel.android.seasons.view.buildings.ResearchBuildingView;
import org.pelrirel.api.seasons.model.ItemResponse;
import org.pelrirel.api.seasons.model.ResearchBuildingResponse;
import org.pelrirel.api.seasons.model.ResearchProgress;

public class ResearchBoostFragment extends AbstractBoostFragment<ResearchProgress> {

	private ResearchItemHolder researchHolder;
	private String researchKey;
	private String researchType;
	private String researchName;
	private int researchLevel;

	@Override
	protected void setupViews(View view) {
		super.setupViews(view);
		Bundle args = getArguments();
		readResearchArgs(args);
	}

	/**
	 * The arguments are read once during setup; a missing researchName makes the title fall back
	 * to the generic boosts text.
	 */
	private void readResearchArgs(Bundle args) {
		researchKey = args.getString("researchKey");
		researchType = args.getString("researchType");
		researchName = args.getString("researchName");
		researchLevel = args.getInt("researchLevel");
	}

	@Override
	protected void onHeaderCreated(View header) {
		showHeader();
		researchHolder = new ResearchItemHolder(header, this);
		// The holder's container view is hidden on this screen.
		researchHolder.container.setVisibility(View.GONE);
	}

	@Override
	protected void refreshContent() {
		super.refreshContent();
		applyResearchInfo();
	}

	private void applyResearchInfo() {
		if (researchName != null) {
			setTitle(researchName);
			setTitleCount(researchLevel);
		} else {
			setTitle(getString(R.string.boosts));
		}
	}

	/**
	 * The base check runs first, so a null model closes the screen before it is read. For example,
	 * 100 work required with 100 done leaves 0 and closes.
	 */
	@Override
	protected boolean shouldClose() {
		return super.shouldClose() || ((ResearchProgress) model).getWorkRequired()
				- ((ResearchProgress) model).getWorkDone() <= 0;
	}

	/**
	 * Does nothing when no ResearchBuildingView is found; when one is found, its tutorial args
	 * must hold a research in progress.
	 */
	private void attachResearch() {
		ResearchBuildingView researchFragment = (ResearchBuildingView) findFragment(ResearchBuildingView.class);
		if (researchFragment != null) {
			ResearchBuildingResponse building = (ResearchBuildingResponse) researchFragment.getTutorialArgs();
			building.getResearchInProgress().setProgress((ResearchProgress) model);
		}
	}

	@Override
	protected int getHeaderLayoutId() {
		return R.layout.view_research_in_progress;
	}

	@Override
	protected void updateViews() {
		attachResearch();
		researchHolder.setProgress((ResearchProgress) model);
		researchHolder.setType(researchType);
		researchHolder.setName(researchName, researchLevel);
		updateFreeButton();
	}

	private void updateFreeButton() {
		boolean isFreeBoost = ((ResearchProgress) model).getIsFreeBoost();
		// Only the free case changes the button, to the free label and a purple background;
		// otherwise the holder's own text stays.
		if (isFreeBoost) {
			researchHolder.actionButton.setText(R.string.free);
			researchHolder.actionButton.setBackgroundResource(R.drawable.selector_purple_button);
		}
	}

	/**
	 * The remaining work caps the total effect of a chosen quantity. For example, 100 required
	 * with 70 done gives 30, so items with effect 10 can be used up to 3 at a time.
	 */
	@Override
	protected int getMaxCount() {
		if (model == null) {
			return 0;
		}
		return ((ResearchProgress) model).getWorkRequired() - ((ResearchProgress) model).getWorkDone();
	}

	@Override
	protected List<ItemResponse> getInventoryItems() {
		return model != null ? ((ResearchProgress) model).getTimeReduceItems() : null;
	}

	@Override
	protected List<ItemResponse> getShopItems() {
		return model != null ? ((ResearchProgress) model).getTimeReduceItemsFromShop() : null;
	}

	/**
	 * Reloads the research queue for buildingKey after another screen returns a result.
	 */
	@Override
	protected void loadData() {
		BuildingResearchActions buildingResearchActions = (BuildingResearchActions) controller;
		buildingResearchActions.showResearchQueue(buildingKey);
	}

	@Override
	protected void showBoostItems(int effect, int quantity, int type) {
		BuildingResearchActions buildingResearchActions = (BuildingResearchActions) controller;
		buildingResearchActions.showResearchProgress(buildingKey, effect,
				quantity, getArguments());
	}

	@Override
	protected void useItem(ItemResponse data, int quantity) {
		((BuildingResearchActions) controller).addResearchItem((ResearchProgress) model, data, quantity);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		boolean isFreeBoost;
		switch (v.getId()) {
		// A free finish opens the research building and shows the toast at once; a paid one goes
		// through finishResearch.
		case R.id.finish_now_research_button:
			isFreeBoost = ((ResearchProgress) model).getIsFreeBoost();
			if (isFreeBoost) {
				((BuildingResearchActions) controller).showResearchBuilding(
						buildingKey, researchKey);
				showToast(R.string.research_finished);
			} else {
				finishResearch();
			}
			break;
		}
	}

	private void finishResearch() {
		int diamondsCount = ((ResearchProgress) model).getInstantFinishCost();
		// Only when the diamond cost passes checkRequirement is the purchase logged with the
		// formatted research name and level, the research building shown and the toast raised.
		if (checkRequirement(diamondsCount)) {
			String type = getString(R.string.bought_research, researchName,
					String.valueOf(researchLevel));
			showNotice(diamondsCount, type, "finish_invention");
			((BuildingResearchActions) controller).showResearchBuilding(
					buildingKey, researchKey);
			showToast(R.string.research_finished);
		}
	}

}
