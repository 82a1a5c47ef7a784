/*
 * Shows a guild building's detail screen: its level, builder count and work rate, and a list of
 * constructions that can be opened or, while waiting, joined. On each refresh the view merges the
 * model's in-progress and changing buildings into constructionQueue. It adds the first row at once
 * and posts a runnable that adds the rest on the main thread. Rows must be bound in queue order,
 * because remainingProgress carries the builder work left by each row into the next. The pending
 * runnable is removed on pause, on close, on a row click and before the queue is rebuilt.
 */
package org.pelrirel.android.seasons.view.buildersguild;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.BuildersGuildActions;
import org.pelrirel.android.seasons.custom.widget.BuildingInfoUpgrade;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.BuildingImages;
import org.pelrirel.android.seasons.util.ImageUtil;
import org.pelrirel.android.seasons.view.building2.BuildingDetailView;
import org.pelrirel.android.seasons.view.building2.BuildingViewFactory;
import org.pelrirel.api.seasons.model.BuildersGuildProgressResponse;
import org.pelrirel.api.seasons.model.BuildersGuildResponse;
import org.pelrirel.api.seasons.model.BuildingListItem;

public class BuildersGuildView extends BuildingDetailView {

	private LinearLayout constructionContainer;
	private TextView emptyText;
	private ImageView dividerImage;
	private LayoutInflater inflater;

	/**
	 * Builder work not yet given to a row while the list is bound. It is set from the first item's
	 * getBuilders(), lowered by each row in bindItemUpgrade and never left below zero.
	 */
	private int remainingProgress;

	/**
	 * Rows in display order: buildings in progress first, then changing buildings. The list is
	 * reused and cleared on each rebuild.
	 */
	private ArrayList<BuildersGuildProgressResponse> constructionQueue;

	/**
	 * The handler and runnable for the deferred row pass are kept so that any path that leaves or
	 * rebuilds the list can remove the pending post before it appends rows to a stale container.
	 */
	private Handler refreshHandler;
	private Runnable refreshRunnable;

	@Override
	protected void setupViews(View v) {
		super.setupViews(v);
		inflater = LayoutInflater.from(getContext());
		constructionQueue = new ArrayList<BuildersGuildProgressResponse>();
		// The inherited description is hidden; this screen shows worker info and the queue in its
		// place.
		descriptionText.setVisibility(View.GONE);
		constructionContainer = (LinearLayout) v.findViewById(R.id.building_construction_container);
		emptyText = (TextView) v.findViewById(R.id.no_constructions);
		dividerImage = (ImageView) v.findViewById(R.id.builders_guild_divider);
		this.setDoNotIntercept(false);
	}

	@Override
	protected void refreshContent() {
		if (closeIfRequested()) {
			return;
		}
		hidePreLoader();
		Bundle bundle = getArguments();
		// With close_view set, the screen is only closed and the queue, worker info and footer are
		// left as they were.
		boolean closeView = bundle.getBoolean("close_view");
		if (closeView) {
			dismissView();
		} else {
			updateLevel();
			updateWorkerInfo();
			updateQueue();
			updateDivider();
		}

	}

	@Override
	protected boolean closeIfRequested() {
		boolean close = super.closeIfRequested();
		// When the base class closes the view, a posted row pass is dropped so it cannot add rows
		// after the screen has gone.
		if (close && refreshHandler != null && refreshRunnable != null) {
			refreshHandler.removeCallbacks(refreshRunnable);
		}
		return close;
	}

	private void updateLevel() {
		int count = ((BuildersGuildResponse) model).getData().getLevel();
		setTitleCount(count);
	}

	private void updateDivider() {
		// The divider shows only while the guild itself has no upgrade in progress; the same
		// progress value sets the upgrade button state.
		boolean hasProgress = ((BuildersGuildResponse) model).getProgress() != null;
		dividerImage.setVisibility(View.VISIBLE);
		if (hasProgress) {
			dividerImage.setVisibility(View.GONE);
		}
		updateUpgradeButton(hasProgress, false, ((BuildersGuildResponse) model).getProgress());
		updateButton(((BuildersGuildResponse) model).getUpgrade());
	}

	private void updateQueue() {
		// A pass still pending from an earlier refresh would append rows from the old queue, so it
		// is removed before the list is rebuilt.
		if (refreshHandler != null && refreshRunnable != null) {
			refreshHandler.removeCallbacks(refreshRunnable);
		}
		constructionQueue.clear();
		List<BuildersGuildProgressResponse> constructions = ((BuildersGuildResponse) model).getBuldingsInProgressResponse();
		if (constructions != null) {
			constructionQueue.addAll(constructions);
		}
		List<BuildersGuildProgressResponse> changingConstructions = ((BuildersGuildResponse) model).getChangingBuildings();
		if (changingConstructions != null) {
			constructionQueue.addAll(changingConstructions);
		}
		// Clearing first keeps rows from piling up over repeated refreshes.
		constructionContainer.removeAllViews();
		if (constructionQueue.size() < 1) {
			emptyText.setVisibility(View.VISIBLE);
		} else {
			emptyText.setVisibility(View.GONE);
			constructionContainer.removeAllViews();

			// Seeds the carried builder work before the first row binds; later rows continue from
			// whatever that row leaves.
			remainingProgress = constructionQueue.get(0).getBuilders();
			addQueueItem(constructionQueue.get(0), 0);
			if (constructionQueue.size() > 1) {
				// the remaining items are added in a later pass on the main thread
				refreshHandler = new Handler();
				refreshRunnable = new Runnable() {
					@Override
					public void run() {
						addQueueItems(constructionQueue);
					}
				};
				refreshHandler.post(refreshRunnable);
			}
			constructionContainer.invalidate();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (refreshHandler != null && refreshRunnable != null) {
			refreshHandler.removeCallbacks(refreshRunnable);
		}
	}

	protected void addQueueItems(ArrayList<BuildersGuildProgressResponse> constructions) {
		if (constructions == null || constructions.isEmpty()) {
			return;
		}
		// Starts at 1 because updateQueue already added index 0 synchronously; the index also
		// decides each row's status text and image placement.
		for (int i = 1; i < constructions.size(); i++) {
			addQueueItem(constructions.get(i), i);
		}
	}

	protected void addQueueItem(final BuildersGuildProgressResponse response, final int index) {
		// With attachToRoot false the row gets the container's layout params but is only added at
		// the end, after binding.
		final View view = inflater.inflate(R.layout.builders_guild_construction_item, constructionContainer, false);
		setItemTitle(response, view);
		String constructionAction = getActionLabel(response.getState());
		loadItemImage(response, view, index);
		// Must run in queue order, since it reads and lowers remainingProgress, which all rows
		// share.
		bindItemUpgrade(response, view);
		setupQueueStatus(view, index, response.getKey(), constructionAction);

		view.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dp10), 0, getResources().getDimensionPixelSize(R.dimen.dp10));
		view.setBackgroundResource(R.drawable.selector_list_item);
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (refreshHandler != null && refreshRunnable != null) {
					refreshHandler.removeCallbacks(refreshRunnable);
				}
				// open the view for the specific built item
				String buildingType = response.getType();
				String buildingKey = response.getKey();
				// State 1 is the state getActionLabel labels as build; it opens through
				// showGuildBuilding, and every other state opens through the building info screen.
				boolean isBuilt = response.getState() == 1;
				openBuilding(buildingType, buildingKey, isBuilt);
			}
		});

		constructionContainer.addView(view);
	}

	private void openBuilding(String buildingType, String buildingKey, boolean isBuilt) {
		if (isBuilt) {
			getActions().showGuildBuilding(buildingKey);
		} else {
			// The detail view class is chosen by building type; clinic_level is forwarded from
			// this view's own arguments, and Bundle.getInt gives 0 when it is absent.
			String controllerFullName = BuildingViewFactory.getViewClassName(buildingType);
			Bundle args = new Bundle();
			args.putInt("clinic_level", getArguments().getInt("clinic_level"));
			args.putString("building_type", buildingType);
			args.putString("building_key", buildingKey);
			getActions().loadBuildingInfo(controllerFullName, buildingType, buildingKey, args);
		}
	}

	private void setupQueueStatus(View view, int index, final String queuedBuildingId, String constructionAction) {

		TextView queued = (TextView) view.findViewById(R.id.builders_guild_position_in_queue);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) queued.getLayoutParams();
		// Pins the status label to the bottom of the progress widget in the same row.
		params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.info_building);
		queued.setLayoutParams(params);
		// The first row, and any later row labelled change, shows the in-progress status with no
		// click handler; every other row shows queued and is clickable.
		if (index == 0) {
			setInProgressStatus(queued);
		} else {
			if (!constructionAction.equals(getString(R.string.change))) {
				queued.setText(getString(R.string.queued));
				onQueueItemStatus(view, index, queued);

				queued.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Input is disabled before the join request, which sends the queued
						// building's key together with the guild's own key.
						disableInput();
						String constructionId = ((BuildersGuildResponse) model).getData().getKeyString();

						getActions().joinBuildersGuild(queuedBuildingId, constructionId);
					}
				});
			} else {
				setInProgressStatus(queued);
			}
		}
	}

	private void onQueueItemStatus(View view, int index, TextView queued) {
	}

	private void setInProgressStatus(TextView queued) {
		queued.setText(getString(R.string.in_progress));
		// Clearing the drawables and background turns the label from a button look into plain
		// text.
		queued.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		queued.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		queued.setBackgroundResource(0);
	}

	private void bindItemUpgrade(BuildersGuildProgressResponse response, View view) {
		BuildingInfoUpgrade buildingInfo = (BuildingInfoUpgrade) view.findViewById(R.id.info_building);
		buildingInfo.setDividersVisibility(false);
		buildingInfo.setArrowVisiblity(true);
		buildingInfo.hideUpgradeTitle();
		buildingInfo.hideFinishButton();

		int max = response.getWorkRequired();
		int current = response.getWorkDone();
		int turns = response.getWorkMonths();
		int workPerTurn = response.getMaxBuildersWork();
		buildingInfo.setTimeInfo(turns, workPerTurn);
		buildingInfo.setInfoPadding(0, getResources().getDimensionPixelSize(R.dimen.dp20), getResources().getDimensionPixelSize(R.dimen.dp5), 0);

		buildingInfo.setMaxProgress(max);

		buildingInfo.setProgressText(current, "");
		int efficiency = ((BuildersGuildResponse) model).getEfficiency();
		int maxBuilders = ((BuildersGuildResponse) model).getMaxBuilders();

		// The builders shown for this row are the work still carried from the rows above it.
		buildingInfo.setBuildersInfo(remainingProgress, maxBuilders, current, efficiency);
		// Example: remaining 50, done 70, required 100 gives endProgress 120 ≥ 100, so 30 is used
		// and 20 carries on. With required 200 the else branch subtracts 120, giving -70, which
		// the clamp below sets to 0.
		int endProgress = remainingProgress + current;
		if (max <= endProgress) {
			remainingProgress -= (max - current);
		} else {
			remainingProgress -= endProgress;
		}
		if (remainingProgress < 0) {
			remainingProgress = 0;
		}
	}

	private void setItemTitle(BuildersGuildProgressResponse response, final View view) {
		TextView title = (TextView) view.findViewById(R.id.builders_guild_item_title);
		String constructionAction = getActionLabel(response.getState());
		title.setText(String.format("%s - %s", response.getName(), constructionAction));
	}

	private void loadItemImage(BuildersGuildProgressResponse response, final View view, int index) {
		final ImageView imgConstruction = (ImageView) view.findViewById(R.id.img_construction);
		// Three type codes use bundled drawables sized by setResourceImage. Any other type loads a
		// level-specific bitmap from the village cache and falls back to a fixed image when that
		// load returns null.
		switch (response.getType()) {
		case "VG":
			setResourceImage(imgConstruction, R.drawable.vegetables_fall, index);
			break;
		case "OR":
			setResourceImage(imgConstruction, R.drawable.fruits_fall, index);
			break;
		case "GF":
			setResourceImage(imgConstruction, R.drawable.wheat_summer, index);
			break;
		default:
			String buildingPath = BuildingImages.getBuildingImage(response.getType(), response.getLevel());
			Bitmap bitmap = ImageUtil.loadBitmap(getActivity(), ImperiaSeasonsApp.getVillageCache(), buildingPath);
			if (bitmap == null) {
				// default image
				final String defaultImage = "village/summer/town_square_t1.png";
				bitmap = ImageUtil.loadBitmap(getActivity(), ImperiaSeasonsApp.getVillageCache(), defaultImage);
			}
			setConstructionImage(imgConstruction, bitmap, response.getType(), index);
			break;
		}
	}

	private void setResourceImage(ImageView img, int imageId, int index) {
		int width = getResources().getDimensionPixelSize(R.dimen.dp90);
		Drawable resource = ContextCompat.getDrawable(getActivity(), imageId);
		// Keeps the drawable's aspect ratio at the fixed width: a drawable 200 wide and 100 high
		// at width 270 px gives height 135.
		int height = (int) ((float) resource.getIntrinsicHeight() / (float) resource.getIntrinsicWidth() * width);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		// Only the first row's image, and only when at most 200 px high, is centred and placed
		// above the status label; later rows and taller images keep the default placement.
		if (index == 0 && height <= 200) {
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp3));
			params.addRule(RelativeLayout.ABOVE, R.id.builders_guild_position_in_queue);
		}
		img.setLayoutParams(params);
		img.setScaleType(ScaleType.FIT_XY);
		img.setBackgroundResource(imageId);
	}

	protected void setConstructionImage(ImageView img, Bitmap bitmap, String imagePath, int viewIndex) {
		int width = getResources().getDimensionPixelSize(R.dimen.dp90);
		// The four codes matched by isTowerType get the narrower dp60 width.
		if (isTowerType(imagePath)) {
			width = getResources().getDimensionPixelSize(R.dimen.dp60);
		}
		int height = (int) ((float) bitmap.getHeight() / (float) bitmap.getWidth() * width);
		android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		// && binds tighter than ||, so "NH" images are always placed above the status label, and
		// other types only in the first row and at 190 px or less.
		if (imagePath.equals("NH") || viewIndex == 0 && height <= 190) {
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp3));
			params.addRule(RelativeLayout.ABOVE, R.id.builders_guild_position_in_queue);
		}
		img.setLayoutParams(params);
		img.setScaleType(ScaleType.FIT_XY);
		img.setImageBitmap(bitmap);
	}

	private boolean isTowerType(String buildingType) {
		return buildingType.equals("TWRE") || buildingType.equals("TWRW") || buildingType.equals("TWRS")
				|| buildingType.equals("TWRN");
	}

	private String getActionLabel(Integer actionType) {
		String constructionAction = "";
		// The switch unboxes actionType, so a null state throws NullPointerException. States other
		// than 1 to 3 give an empty label, which setupQueueStatus treats as a queued row.
		switch (actionType) {
		case 1:
			constructionAction = getString(R.string.build);
			break;
		case 2:
			constructionAction = getString(R.string.upgrade);
			break;
		case 3:
			constructionAction = getString(R.string.change);
			break;
		}
		return constructionAction;
	}

	private void updateWorkerInfo() {
		// Properties are cleared before being added again so repeated refreshes do not stack rows.
		buildingInfo.hideImage();
		buildingInfo.clearProperties();
		int maxBuilders = ((BuildersGuildResponse) model).getMaxBuilders();
		int currentBuilders = ((BuildersGuildResponse) model).getCurrentBuilders();
		buildingInfo.addProgressBar(R.drawable.population, currentBuilders, maxBuilders, getString(R.string.max_builders), false);
		int efficiency = ((BuildersGuildResponse) model).getEfficiency();
		int workAction = ((BuildersGuildResponse) model).getWorkPerTurn();
		// For example, work 120 at efficiency 110 reads "120(110%)" in the positive colour; at 100
		// or less it stays dark.
		String work = workAction + "(" + efficiency + "%)";
		int black = resolveColor(R.color.TextColorDark);
		int mala = black;
		if (efficiency > 100) {
			mala = resolveColor(R.color.TextColorPositive);
		}
		buildingInfo.addPropertyDetail(R.drawable.work, getString(R.string.work), null, work, mala, true, false, 1);
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.builders_guild_title);
	}

	public BuildersGuildActions createActions() {
		return new BuildersGuildActions();
	}

	private BuildersGuildActions getActions() {
		return (BuildersGuildActions) controller;
	}

	@Override
	public BuildersGuildActions createController() {
		return createActions();
	}

	@Override
	protected int getExtraInfoLayoutRes() {
		return R.layout.builders_guild_layout;
	}

	@Override
	protected void onCenterFooterClick(View v) {
		super.onCenterFooterClick(v);
		String id = ((BuildersGuildResponse) model).getData().getKeyString();
		// While the guild has an upgrade running, the footer opens the cancel dialog; otherwise it
		// opens the upgrade view for the guild's key, passing the cancelRequested flag.
		if (((BuildersGuildResponse) model).getProgress() != null) {
			showCancelDialog(((BuildersGuildResponse) model).getProgress());
		} else {
			BuildingListItem upgrade = ((BuildersGuildResponse) model).getUpgrade();
			getActions().openBuildingView(id, upgrade, cancelRequested);
		}
	}

	@Override
	public String getWinSoundPath() {
		return "win/win_builders_guild.mp3";
	}

	@Override
	protected void sendCancelRequest() {
		// The flag is set before the base class sends the request, so a later openBuildingView
		// call receives true.
		cancelRequested = true;
		super.sendCancelRequest();
	}
}
