/*
 * Runs a tutorial step for a trading building. It opens the building from the village, taps the
 * buy, sell or close button according to the first pending step, and checks the deal the player
 * confirms. On the deal screen this object takes over the click listeners of both buy buttons and
 * forwards each click to the page stored by setPage, then compares the deal with the pending step.
 * A deal of the expected product type with a slider value of at least 50 removes "BUY" or "SELL"
 * from the task steps; any other deal finishes the step.
 */
package org.pelrirel.android.seasons.tutorial.steps;

import android.view.View;

import java.util.List;

import org.pelrirel.android.seasons.custom.view.CustomSlider;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.guide.QuestQueue;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.buildings.TradeDealView;
import org.pelrirel.android.seasons.view.buildings.TradingPostView;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.AccountBuildingResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;

public class TradePostStep extends GuideStep implements View.OnClickListener {

    @Override
    public void applyToVillage(GameStateView gameStateView) {
        GameStateResponse response = (GameStateResponse) gameStateView.getTutorialArgs();
        AccountBuildingResponse accountBuilding = findBuildingByName("TP", response.getBuildings());
        if (accountBuilding != null) {
            applyResponse(gameStateView, accountBuilding);
        } else {
            finishStep();
        }
    }

    @Override
    public void apply(BaseViewFragment fragment) {
        if (fragment instanceof TradingPostView) {
            String pendingTask = getPendingTask();
            // The first step's string chooses which button is tapped; any value other than the
            // three handled here ends the step.
            if ("BUY".equals(pendingTask)) {
                tapButton(fragment, R.id.trade_post_buy_btn);
            } else if ("SELL".equals(pendingTask)) {
                tapButton(fragment, R.id.trade_post_sell_btn);
            } else if ("CLOSE".equals(pendingTask)) {
                tapButton(fragment, R.id.view_titlebar_button);
            } else {
                finishStep();
            }
        } else if (fragment instanceof TradeDealView) {
            View view = fragment.getView();
            if (view != null) {
                // The page is stored before the listeners are replaced, because onClick forwards
                // clicks to it through getPage.
                setPage(fragment);
                view.findViewById(R.id.btn_buy).setOnClickListener(this);
                view.findViewById(R.id.btn_buy_diamond).setOnClickListener(this);
            }
        } else {
            finishStep();
        }
    }

    private String getPendingTask() {
        return QuestQueue.getInstance().getFirstStep();
    }

    @Override
    public void onClick(View v) {
        // The step list is read before the click is forwarded, so the checks below use the list as
        // it was when the tap arrived.
        List<String> taskSteps = QuestQueue.getInstance().getTaskSteps();
        BaseViewFragment dealViewFragment = getPage();
        if (dealViewFragment != null) {
            dealViewFragment.onClick(v);
        }
        if (dealViewFragment instanceof TradeDealView && dealViewFragment.getView() != null) {
            TradeDealView tradeDealView = (TradeDealView) dealViewFragment;
            // With fewer than two steps left, the click is only forwarded and no deal check is
            // done.
            if (taskSteps == null || taskSteps.size() < 2) {
                return;
            }

            boolean isSelling = tradeDealView.isSelling();
            String pendingStep = isSelling ? "SELL" : "BUY";
            // Selling expects product type 6 and buying expects product type 5.
            int productType = isSelling ? 6 : 5;

            CustomSlider slider = (CustomSlider) dealViewFragment.getView().findViewById(R.id.resource_quantity_slider);
            // Example: buying type 5 with the slider at 60 removes "BUY"; the same deal with the
            // slider at 40 finishes the step instead.
            if (productType != tradeDealView.getProductType() || slider.getCurrentValue() < 50) {
                finishStep();
            } else if (taskSteps.contains(pendingStep)) {
                taskSteps.remove(pendingStep);
            }
        }
    }
}
