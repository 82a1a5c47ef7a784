/*
 * Shows the progress of a building under construction and offers to finish it early or cancel it.
 * When the building response arrives, onBuildingLoaded works out whether the screen was opened
 * from BuildersGuildView. refreshContent then reads the building data, progress, image and
 * finish-button state from the model in that order. The progress field set in updateProgress is
 * what the cancel dialog later prices. The finish button either confirms a free boost, opens the
 * boost screen when time-reduce items exist, or pays diamonds for an instant finish. The flags
 * cancelArmed and dialogShowing are shared between the footer click, the dialog's button listener
 * and its dismiss listener.
 */
package org.pelrirel.android.seasons.view.building;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.api.client.json.GenericJson;

import java.util.List;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.BuildingDetailsAction;
import org.pelrirel.android.seasons.custom.view.CustomImage;
import org.pelrirel.android.seasons.custom.view.CustomProgressBarHorizontalWithImage;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.NoDiamondsDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.BuildingImages;
import org.pelrirel.android.seasons.util.ImageUtil;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.buildersguild.BuildersGuildView;
import org.pelrirel.api.seasons.model.BuildingData;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.BuildingResponse;
import org.pelrirel.api.seasons.model.ItemResponse;

/**
 * <p/>
 * View displaying progress for building under construction. It allows the user to cancel the current building process.
 */
public class ConstructionInProgressFragment extends BaseViewFragment implements View.OnClickListener {
	private BuildingData buildingData;
	private BuildingProgress progress;

	/**
	 * True unless the user confirmed the cancel in the dialog; the dismiss listener re-enables
	 * input only while it is true. setupViews starts it at true.
	 */
	private boolean cancelArmed;
	/**
	 * Stops repeated taps on the footer button from stacking several cancel dialogs; it is cleared
	 * when the dialog is dismissed.
	 */
	private boolean dialogShowing;
	/**
	 * True when the screen was reached from BuildersGuildView. It decides the slide transition,
	 * the up button and what back does.
	 */
	private boolean isDirectView;

	private Button finishButton;
	private TextView timeText;
	private TextView buildersText;
	private CustomImage buildingImage;
	private CustomProgressBarHorizontalWithImage progressBar;

	@Override
	public void onDataLoaded(GenericJson responseModel) {
		onBuildingLoaded((BuildingResponse) responseModel);
	}

	@Override
	public BuildingDetailsAction createController() {
		return createBuildingDetailsAction();
	}

	public void onBuildingLoaded(BuildingResponse responseModel) {
		super.onDataLoaded(responseModel);
		resolveDirectView();
	}

	public BuildingDetailsAction createBuildingDetailsAction() {
		return new BuildingDetailsAction();
	}

	@Override
	protected void setupViews(View contentView) {
		cancelArmed = true;

		applyTitleStyle((TextView) contentView.findViewById(R.id.construction_title), 12);

		progressBar = (CustomProgressBarHorizontalWithImage) contentView.findViewById(R.id.construction_in_progress_bar);
		progressBar.setImage(R.drawable.work);

		buildersText = (TextView) contentView.findViewById(R.id.tv_builders_values);
		timeText = (TextView) contentView.findViewById(R.id.tv_time_values);
		buildingImage = (CustomImage) contentView.findViewById(R.id.construction_in_progress_image);

		finishButton = (Button) contentView.findViewById(R.id.btn_construction_finish_now);
		finishButton.setOnClickListener(this);

		setupCenterButton(contentView, getString(R.string.cancel_building), R.drawable.selector_cancel_build_button);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.view_construction_in_progress;
	}

	@Override
	protected int getFooterLayoutRes() {
		return R.layout.default_footer_layout;
	}

	/**
	 * A close_view argument or a missing model closes the screen instead of refreshing it.
	 * loadBuildingData must run before updateBuildingImage, which reads buildingData, and
	 * updateProgress sets the progress field that showCancelDialog uses.
	 */
	@Override
	protected void refreshContent() {
		if (getArguments().containsKey("close_view") || model == null) {
			dismissView();
		} else {
			loadBuildingData();
			updateProgress();
			updateBuildingImage();
			updateFinishButton();
		}
	}

	private void updateProgress() {
		progress = ((BuildingResponse) model).getProgress();
		int workRequired = progress.getWorkRequired();
		progressBar.setMax(workRequired);
		int workDone = progress.getWorkDone();
		progressBar.setProgressWithLabel(workDone, getString(R.string.work));
		int builders = progress.getBuilders();
		buildersText.setText(String.valueOf(builders));
		int buildersWork = progress.getWorkPerTurn();
		progressBar.setSecondaryProgress(0);
		progressBar.setSecondaryProgress(buildersWork);
		// A negative number of turns is shown as the no-builders text instead of a number; 0 and
		// above are shown as digits.
		int workTurns = progress.getWorkTurns();
		String string = workTurns >= 0 ? String.valueOf(workTurns) : getString(R.string.time_to_build_no_builders);
		timeText.setText(string);
	}

	/**
	 * Loads the building data and uses its name as the view title.
	 */
	private void loadBuildingData() {
		buildingData = ((BuildingResponse) model).getData();

		if (buildingData != null) {
			setTitle(buildingData.getName());
		}
	}

	/**
	 * Falls back to the builders guild image when no path is known for the type and level, and
	 * again when loading the bitmap returns null.
	 */
	private void updateBuildingImage() {
		String imagePath = BuildingImages.getBuildingImage(buildingData.getType(),
														   buildingData.getLevel());
		if (imagePath == null) {
			imagePath = "village/summer/civil/builders_guild_t1.png";
		}

		Bitmap img = ImageUtil.loadBitmap(getContext(),
										  ImperiaSeasonsApp.getVillageCache(),
										  imagePath);

		if (img == null) {
			img = ImageUtil.loadBitmap(getContext(),
									   ImperiaSeasonsApp.getVillageCache(),
									   "village/summer/civil/builders_guild_t1.png");
		}

		// default image layout
		float scale = (float) img.getHeight() / img.getWidth();
		boolean isPortrait = false;

		// portrait image layout
		if (img.getHeight() > img.getWidth()) {
			scale = (float) img.getWidth() / img.getHeight();
			isPortrait = true;
		}

		buildingImage.setImageScale(scale, isPortrait);
		buildingImage.setImageBitmap(this, img,
				buildingData.getName(), buildingData.getHelp());
	}

	@Override
	protected String getTitleText() {
		return "";
	}

	@Override
	protected void onCenterFooterClick(View v) {
		super.onClick(v);
		// The guard makes a second tap while the dialog is up do nothing; the dismiss listener
		// resets the flag.
		if (!dialogShowing) {
			showCancelDialog();
			dialogShowing = true;
		}
	}

	private void updateFinishButton() {
		BuildingProgress bp = ((BuildingResponse) model).getProgress();
		// A free boost takes priority over everything else. Otherwise, owned time-reduce items
		// show the boost label, and with no items the instant finish is offered only while
		// instantFinishesLeft is above 0. If none of these apply, the button is hidden.
		if (bp.getIsFreeBoost()) {
			finishButton.setBackgroundResource(R.drawable.selector_purple_button);
			finishButton.setText(R.string.free);
		} else {
			finishButton.setBackgroundResource(R.drawable.selector_green_button);
			List<ItemResponse> items = bp.getTimeReduceItems();
			int instantFinishesLeft = bp.getInstantFinishesLeft();

			if (items != null && !items.isEmpty()) {
				finishButton.setText(R.string.boost_btn);
			} else if (instantFinishesLeft > 0){
				int availableDiamond = bp.getAvailableDiamonds();
				int finishCost = bp.getInstantFinishCost();

				String text = String.format(getString(R.string.instant_finish), String.valueOf(finishCost));
				SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
				// The appended space is the character that the diamond image span replaces: the
				// span covers index text.length() to text.length() + 1, which is that trailing
				// space.
				stringBuilder.append(" ");
				ImageSpan img = new ImageSpan(getContext(), R.drawable.img_res_diamonds, DynamicDrawableSpan.ALIGN_BASELINE);
				stringBuilder.setSpan(img, text.length(), text.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				finishButton.setText(stringBuilder, TextView.BufferType.SPANNABLE);

				// The cost text turns to the negative colour when the diamonds fall short, for
				// example cost 12 with 10 available. Nothing resets the colour here when the
				// diamonds are enough.
				if (availableDiamond < finishCost) {
					finishButton.setTextColor(resolveColor(R.color.TextColorNegative));
				}
			} else {
				finishButton.setVisibility(View.GONE);
			}
		}
	}

	private void showCancelDialog() {
		// Type 1 selects the building wording in CancelProgressDialog's message.
		CancelProgressDialog dialog = CancelProgressDialog.createForBuilding(getContext(), progress, 1,
				new CommonDialog.ButtonListener() {
					@Override
					public void onButtonClick(CommonDialog dialog, Bundle result,
							int whichButton) {
						switch (whichButton) {
							case AlertDialog.BUTTON_POSITIVE:
								// Confirming the cancel clears cancelArmed before sending the
								// command, so the dismiss that follows does not re-enable input.
								cancelArmed = false;
								BuildingDetailsAction action = (BuildingDetailsAction) controller;
								String actionType = buildingData.getType();
								String queueID = buildingData.getKeyString();
								action.sendBuildingCommandWithProgress(getClassName(), model, actionType, queueID);
								break;
							case AlertDialog.BUTTON_NEGATIVE:
								cancelArmed = true;
								break;
							default:
								break;
						}
					}
				});
		dialog.setDismissListener(new CommonDialog.DismissListener() {
			@Override
			public void onDismissed(DialogInterface dialog) {
				dialogShowing = false;
				// A dismissal without either button leaves cancelArmed as it was, normally true,
				// so input is re-enabled.
				if (cancelArmed) {
					enableInput();
				}
			}
		});

		dialog.show(getChildFragmentManager(), "cancel_building");
	}

	@Override
	public boolean hasSlideTransition() {
		return isDirectView;
	}

	@Override
	protected boolean hasUpButton() {
		return isDirectView;
	}

	@Override
	public void onBackPressed() {
		// Back does nothing while input is disabled. Otherwise it goes back normally when opened
		// from the builders guild, and dismisses the screen when opened any other way.
		if (isInputEnabled()) {
			if (isDirectView) {
				super.onBackPressed();
			} else {
				dismissView();
			}
		}
	}

	private void resolveDirectView() {
		String currentViewClass = DispatcherActivity.getCurrentViewClass();
		// Compares against the class that DispatcherActivity reports as current when the data
		// arrives, so the result depends on which view the dispatcher holds at that moment.
		isDirectView = currentViewClass.equals(BuildersGuildView.class.getName());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v.getId() == R.id.btn_construction_finish_now) {
			if (model == null) {
				dismissView();
			} else {
				BuildingResponse buildingResponse = (BuildingResponse) model;
				BuildingProgress buildingProgress = buildingResponse.getProgress();
				// The finish paths are the same ones updateFinishButton chose the label for: a
				// free boost confirms directly, an empty or null item list goes to the diamond
				// finish, and any items open the boost screen.
				if (buildingProgress.getIsFreeBoost()) {
					BuildingDetailsAction action = (BuildingDetailsAction) controller;
					action.confirmBuilding(buildingResponse);
				} else {
					List<ItemResponse> items = buildingProgress.getTimeReduceItems();

					if (items == null || items.isEmpty()) {
						finishInstantly(buildingProgress);
					} else {
						showBoostDialog();
					}
				}
			}
		}
	}

	private void showBoostDialog() {
		// Adds the building name and key to this fragment's own arguments bundle and passes that
		// bundle to openBuildingProgress together with the current progress.
		Bundle arguments = getArguments();
		BuildingData data = ((BuildingResponse) model).getData();
		arguments.putString("building_name", data.getName());
		arguments.putString("building_key", data.getKeyString());
		((BuildingDetailsAction) controller).openBuildingProgress(arguments, ((BuildingResponse) model).getProgress());
	}

	private void finishInstantly(BuildingProgress buildingProgress) {
		// Diamonds are enough when the cost does not exceed the balance. Cost 10 with 10 available
		// shows the notice and confirms; cost 11 with 10 available opens the not-enough-diamonds
		// dialog instead.
		if (buildingProgress.getInstantFinishCost() <=
				buildingProgress.getAvailableDiamonds()) {
			showNotice(((BuildingResponse) model).getProgress().getInstantFinishCost(),
					((BuildingResponse) model).getData().getName(), "finish_building");
			BuildingDetailsAction action = (BuildingDetailsAction) controller;
			action.confirmBuilding((BuildingResponse) model);
		} else {
			pendingEntrySound = true;
			NoDiamondsDialog.newInstance(getContext(),
					controller,
					buildingProgress.getInstantFinishCost()).show(getFragmentManager(), NoDiamondsDialog.TAG);
		}
	}
}
