/*
 * Lists the researches a research building offers, with a header row for research in progress.
 * Type MA is titled as the military academy and any other type as the blacksmith. refreshContent
 * takes the building from the model, sets the title and shows the finish-now button only while
 * work done differs from work required. Header clicks reload the building when progress data is
 * missing, start a free upgrade or open details from the finish-now button, and otherwise open a
 * cancel dialog. onResult reloads the whole building after a research is started.
 */
package org.pelrirel.android.seasons.view.buildings;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.custom.view.ResourcesRow;
import org.pelrirel.android.seasons.custom.widget.ResearchItemHolder;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ResearchActions;
import org.pelrirel.android.seasons.view.BaseListView;
import org.pelrirel.android.seasons.view.building.CancelProgressDialog;
import org.pelrirel.api.seasons.model.BuildingData;
import org.pelrirel.api.seasons.model.DevelopmentListItemRequirement;
import org.pelrirel.api.seasons.model.ResearchBuildingResponse;
import org.pelrirel.api.seasons.model.ResearchListItem;
import org.pelrirel.api.seasons.model.ResearchProgress;
import org.pelrirel.api.seasons.model.ResearchResponse;

public class ResearchBuildingView extends BaseListView {

  /**
   * Set in refreshContent; the click and reload paths dereference it, so they depend on a prior
   * refresh.
   */
  private BuildingData building;

  /**
   * The in-progress research from the last refresh, or null when none is running.
   */
  private ResearchResponse research;

  /**
   * True when dismissing the cancel dialog should re-enable input; false once a cancel has been
   * confirmed.
   */
  private boolean cancelPending;

  /**
   * Built from the header view in onHeaderCreated and used on every refresh that finds research in
   * progress.
   */
  private ResearchItemHolder researchRow;

  @Override
  protected void bindItem(View view, int position, Object item) {
    bindResearchItem(view, position, (ResearchListItem) item);
  }

  @Override
  public ResearchActions createController() {
    return createActions();
  }

  @Override
  protected Object[] loadItems() {
    // May return null when the model carries no research list.
    return getResearchItems();
  }

  @Override
  public void onItemClick(View view, int position, Object item) {
    startResearch(view, position, (ResearchListItem) item);
  }

  @Override
  protected void setupViews(View view) {
    super.setupViews(view);
    // Starts true so that dismissing a cancel dialog without choosing re-enables input.
    cancelPending = true;
  }

  @Override
  protected void onHeaderCreated(View view) {
    researchRow = new ResearchItemHolder(view, this);
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    // Missing progress data cannot be acted on, so the building is reloaded with a problem toast
    // instead.
    if (model == null || ((ResearchBuildingResponse) model).getResearchInProgress() == null
        || ((ResearchBuildingResponse) model).getResearchInProgress().getData() == null) {
      reloadBuilding();
    } else {
      if (view.getId() == R.id.finish_now_research_button) {
        // A free boost completes the upgrade directly with both keys; otherwise the research
        // details are opened so the player can pay to finish.
        if (research.getProgress().getIsFreeBoost()) {
          String researchBuildingKey = building.getKeyString();
          String researchUpgradeKey =
              ((ResearchBuildingResponse) model).getResearchInProgress().getData().getKeyString();
          ((ResearchActions) controller).startResearchUpgrade(researchBuildingKey,
              researchUpgradeKey);
        } else {
          startFinishNow();
        }
      } else {
        // Any other click on the header is treated as a cancel request.
        showCancelDialog();
      }
    }
  }

  private void startFinishNow() {
    String researchBuildingKey = building.getKeyString();
    ((ResearchActions) controller).openResearchDetails(getArguments(), researchBuildingKey,
        ((ResearchBuildingResponse) model).getResearchInProgress());
  }

  /**
   * Shows a toast and disables input, then asks the controller for a fresh building; MA buildings
   * use the showResearchBuildingAgain path.
   */
  public void reloadBuilding() {
    showToast(R.string.probem_occurred);
    disableInput();
    String researchBuildingString = building.getKeyString();
    if (building.getType().equals("MA")) {
      ((ResearchActions) controller).showResearchBuildingAgain(researchBuildingString);
    } else {
      ((ResearchActions) controller).showResearchBuilding(researchBuildingString);
    }
  }

  @Override
  protected void refreshContent() {
    Bundle arguments = getArguments();
    // A close_view argument makes the view report a positive result instead of refreshing.
    if (arguments.getBoolean("close_view")) {
      listener.onPositive();
    } else {
      // The base refresh runs first; building is then set before the title and research state are
      // updated.
      super.refreshContent();
      building = ((ResearchBuildingResponse) model).getData();
      updateTitle();
      updateResearchState();
    }
  }

  private void updateResearchState() {
    research = ((ResearchBuildingResponse) model).getResearchInProgress();
    if (research != null) {
      // Progress is compared by int value; for example, 50 of 100 keeps the button visible, while
      // 100 of 100 hides it.
      boolean stillInProgress =
          research.getProgress().getWorkDone().intValue() != research.getProgress().getWorkRequired()
              .intValue();
      updateActionMode(stillInProgress);
      researchRow.setProgress(research.getProgress());
      researchRow.showResearch(research.getData());
      updateButton();
    } else {
      updateActionMode(false);
    }
  }

  private void updateTitle() {
    if (building.getType().equals("MA")) {
      setTitle(getString(R.string.military_academy));
    } else {
      setTitle(getString(R.string.blacksmith));
    }
  }

  private void updateButton() {
    // A free boost relabels the button and gives it a purple background; otherwise only the text
    // is set.
    if (research.getProgress().getIsFreeBoost()) {
      researchRow.actionButton.setText(R.string.free);
      researchRow.actionButton.setBackgroundResource(R.drawable.selector_purple_button);
    } else {
      researchRow.actionButton.setText(R.string.boost_btn);
    }
  }

  private void showFinishNowButton() {
    researchRow.actionButton.setVisibility(View.VISIBLE);
  }

  private void hideFinishNowButton() {
    researchRow.actionButton.setVisibility(View.GONE);
  }

  private void updateActionMode(boolean underConstruction) {
    if (underConstruction) {
      showFinishNowButton();
    } else {
      hideFinishNowButton();
    }
  }

  @Override
  protected int getHeaderLayoutId() {
    return R.layout.view_research_in_progress;
  }

  @Override
  protected String getTitleText() {
    // Empty, because updateTitle sets the real title on each refresh.
    return "";
  }

  public ResearchActions createActions() {
    return new ResearchActions();
  }

  @Override
  protected int getItemLayoutId() {
    return R.layout.view_research_list_item;
  }

  public void startResearch(View view, int position, ResearchListItem item) {
    Bundle args = new Bundle();
    // The research screen receives the building key under "researchBuildingKey".
    args.putString("researchBuildingKey", building.getKeyString());
    ((ResearchActions) controller).openResearch(item, args);
  }

  /**
   * Styles the title at size 12 and appends the display level from ResearchUtils. All resource
   * costs are hidden first, so only this item's requirements show. Requirement ids 4, 1, 3 and 2
   * fill gold, wood, stone and iron; other ids are ignored.
   */
  protected void bindResearchItem(View view, int position, ResearchListItem item) {
    TextView title = (TextView) view.findViewById(R.id.research_title);
    applyTitleStyle(title, 12);
    String displayLevel = ResearchUtils.formatLevel(ResearchUtils.getDisplayLevel(item));
    title.setText(item.getData().getName() + " " + displayLevel);
    ImageView image = (ImageView) view.findViewById(R.id.research_image);
    bindItemImage(image, item);
    TextView description = (TextView) view.findViewById(R.id.research_description);
    description.setText(item.getData().getLongDescription());
    ResourcesRow resources = (ResourcesRow) view.findViewById(R.id.resources);
    resources.hideAll();
    List<DevelopmentListItemRequirement> requirements = item.getRequirements();
    if (requirements != null) {
      for (DevelopmentListItemRequirement req : requirements) {
        int id = req.getId();
        if (id == 4) {
          resources.setGold(req.getRequired());
        } else if (id == 1) {
          resources.setWood(req.getRequired());
        } else if (id == 3) {
          resources.setStone(req.getRequired());
        } else if (id == 2) {
          resources.setIron(req.getRequired());
        }
      }
    }
  }

  private void bindItemImage(ImageView imageView, ResearchListItem item) {
    imageView
        .setBackgroundResource(ResearchUtils.getResearchIcon(item.getData().getType()));
    // The research icon is the background; an available item gets a transparent overlay, and an
    // unavailable one gets a lock overlay chosen by its reason.
    if (item.getAvailable()) {
      imageView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
    } else {
      int reason = item.getUnavailableReason();
      int lockIcon = getLockIcon(reason);
      imageView.setImageResource(lockIcon);
    }
  }

  private int getLockIcon(int reason) {
    int lockIcon;
    // Reason 2 gets the gold icon and 6 the max-level icon; every other reason gets the plain
    // lock.
    switch (reason) {
      case 2:
        lockIcon = R.drawable.goldforreason;
        break;
      // max level
      case 6:
        lockIcon = R.drawable.max_level_icon;
        break;
      default:
        lockIcon = R.drawable.img_lock_transparent;
        break;
    }
    return lockIcon;
  }

  protected ResearchListItem[] getResearchItems() {
    List<ResearchListItem> researches = ((ResearchBuildingResponse) model).getResearches();
    ResearchListItem[] result = null;
    if (researches != null) {
      // Copies the list into an array of the same size and order; a missing list yields null.
      result = new ResearchListItem[researches.size()];
      researches.toArray(result);
    }
    return result;
  }

  @Override
  public void onResult(boolean success, Bundle args) {
    // The flag is removed so the same bundle does not trigger a second reload. The model is
    // cleared and the building requested again to show the started research.
    if (args.getBoolean("startedResearch")) {
      args.remove("startedResearch");
      disableInput();
      model = null;
      String researchBuildingKey = building.getKeyString();
      if (building.getType().equals("MA")) {
        ((ResearchActions) controller).showResearchBuildingAgain(researchBuildingKey);
      } else {
        ((ResearchActions) controller).showResearchBuilding(researchBuildingKey);
      }
    } else {
      refreshContent();
    }
  }

  private void showCancelDialog() {
    final String researchBuildingKey = building.getKeyString();
    // Both keys are captured as finals for the listener, taken from the research in progress at
    // the time the dialog opens.
    final String researchUpgradeKey =
        ((ResearchBuildingResponse) model).getResearchInProgress().getData().getKeyString();
    ResearchProgress progress = research.getProgress();

    CommonDialog.ButtonListener buttonListener = new CommonDialog.ButtonListener() {

      @Override
      public void onButtonClick(CommonDialog dialog, Bundle args, int buttonId) {
        // Negative keeps input re-enabling on dismissal. Positive clears it and sends the cancel
        // request, so dismissal leaves input as it is. Other button ids leave the flag unchanged.
        switch (buttonId) {
          case DialogInterface.BUTTON_NEGATIVE:
            cancelPending = true;
            break;
          case DialogInterface.BUTTON_POSITIVE:
            cancelPending = false;
            ((ResearchActions) controller).cancelResearch(researchBuildingKey,
                researchUpgradeKey);
            break;
        }
      }
    };
    CancelProgressDialog cancelDialog =
        CancelProgressDialog.createForResearch(getContext(), progress, 3, buttonListener);
    cancelDialog.setDismissListener(new CommonDialog.DismissListener() {

      @Override
      public void onDismissed(DialogInterface dialog) {
        if (cancelPending) {
          enableInput();
        }
      }
    });
    cancelDialog.show(getFragmentManager(), "cancel_research");
  }

  @Override
  public String getWinSoundPath() {
    Bundle arguments = getArguments();
    // A missing building_type falls back to "", so any type other than MA or BS gives a null path.
    String type = arguments.getString("building_type", "");
    String path;
    switch (type) {
      case "MA":
        path = "win/win_military_academy.mp3";
        break;
      case "BS":
        path = "win/win_blacksmith.mp3";
        break;
      default:
        path = null;
        break;
    }
    return path;
  }

}
