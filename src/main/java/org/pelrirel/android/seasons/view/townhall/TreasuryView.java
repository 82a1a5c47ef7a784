/*
 * Shows the town hall treasury: a slider selects one of the tax categories from
 * model.getTreasuryCategory(), and each move recomputes the displayed income, expenses and net
 * total. The button commits the selected category's tax id through
 * TownHallController.changeTaxRate with the model's key string. refreshContent fills the tax names
 * before updateValues reads them, and setupSlider places the slider from the currentTax argument
 * or the response's current tax.
 */
package org.pelrirel.android.seasons.view.townhall;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.pelrirel.android.seasons.custom.view.CustomSlider;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.TownHallController;
import org.pelrirel.android.seasons.view.BuildingFragment;
import org.pelrirel.api.seasons.model.TownHallResponse;
import org.pelrirel.api.seasons.model.TreasuryCategoryParam;
import org.pelrirel.api.seasons.model.TreasuryCategoryResponse;

public class TreasuryView extends BuildingFragment<TownHallResponse, TownHallController> implements CustomSlider
        .OnValueChangedListener {

    private TextView happinessHolder;
    private TextView taxesHolder;
    private TextView taxWageHolder;
    private TextView marketIncomeHolder;
    private TextView wagesHolder;
    private TextView totalHolder;
    private TextView statusContainer;
    private TextView tributeHolder;
    private TextView armyUpkeepHolder;
    private TextView productionCostsHolder;
    private CustomSlider taxSlider;
    /**
     * Replaced on every refresh; updateValues and onClick index its category list by slider
     * position.
     */
    private TreasuryCategoryResponse treasuryResponse;
    /**
     * Nine labels indexed by the same slider position as the category list, so both must be in the
     * same order.
     */
    private String[] taxNames;
    /**
     * Overwritten by every updateValues and click with the category at the slider position.
     */
    private TreasuryCategoryParam selectedCategory;

    @Override
    public TownHallController createController() {
        return createTownHallController();
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        bindViews(view);
    }

    private void bindViews(View view) {
        taxSlider = (CustomSlider) view.findViewById(R.id.treasury_slider);
        // Hides the slider's numeric values and input field, leaving only its position as input.
        taxSlider.setValuesVisibility(false);
        taxSlider.setInputFieldVisibility(false);

        taxWageHolder = (TextView) view.findViewById(R.id.taxWageHolder);
        happinessHolder = (TextView) view.findViewById(R.id.currentHappiness);
        taxesHolder = (TextView) view.findViewById(R.id.currentTaxes);

        marketIncomeHolder = (TextView) view.findViewById(R.id.market_income_holder);
        wagesHolder = (TextView) view.findViewById(R.id.wagesHolder);
        totalHolder = (TextView) view.findViewById(R.id.totalHolder);
        statusContainer = (TextView) view.findViewById(R.id.status_conteiner);
        tributeHolder = (TextView) view.findViewById(R.id.tribute_holder);
        armyUpkeepHolder = (TextView) view.findViewById(R.id.armyUpkeepHolder);
        productionCostsHolder = (TextView) view.findViewById(R.id.productionCostsHolder);

        Button button = (Button) view.findViewById(R.id.btnTreasury);
        button.setOnClickListener(this);

        TextView title = (TextView) view.findViewById(R.id.setWageTaxratio);
        applyTitleStyle(title, 12);

        TextView balances = (TextView) view.findViewById(R.id.treasury_balances);
        applyTitleStyle(balances, 12);
    }

    @Override
    protected void refreshContent() {
        treasuryResponse = model.getTreasuryCategory();
        // The listener is set on each refresh, so slider moves call onValueChanged and recompute
        // the figures.
        taxSlider.setListener(this);
        updateCancelable();
        updateValues();
        hideUnusedViews();
        setupSlider();
    }

    private void updateCancelable() {
        taxNames = new String[] {
                getString(R.string.no_tax), getString(R.string.very_low_tax),
                getString(R.string.low_tax), getString(R.string.slightly_low_tax),
                getString(R.string.normal_tax), getString(R.string.slightly_high_tax),
                getString(R.string.high_tax), getString(R.string.very_high_tax),
                getString(R.string.cruel_tax)
        };
    }

    private void setupSlider() {
        // Positions run from 0 to size - 1; nine categories give positions 0 to 8.
        int actualMax = treasuryResponse.getCategories().size() - 1;
        taxSlider.setMaxValue(actualMax);
        // getInt returns 0 for a missing key, so a missing or zero argument falls back to the
        // response's current tax.
        int currentTax = getArguments().getInt("currentTax");
        if (currentTax == 0) {
            currentTax = treasuryResponse.getCurrentTax();
        }
        // Tax levels are 1-based, slider positions are 0-based
        taxSlider.setCurrentValue(currentTax - 1);
    }

    private void hideUnusedViews() {
        // Hides base-layout parts this screen does not use.
        buildingInfo.setVisibility(View.GONE);
        preLoadingView.setVisibility(View.GONE);
    }

    @Override
    protected void setupUpgradeButton(View view) {
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.treasury);
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.treasury_view;
    }

    @Override
    protected int getFooterLayoutRes() {
        // Returns 0 in place of a footer layout id.
        return 0;
    }

    @Override
    public void onValueChanged(int currentValue) {
        updateValues();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Input is disabled before the tax change request is sent.
        disableInput();
        String taxName = taxNames[taxSlider.getCurrentValue()];
        showToastText(getString(R.string.taxes_set_to) + " " + taxName);

        // The category at the slider position supplies the tax id sent with the model's key
        // string.
        selectedCategory = treasuryResponse.getCategories().get(taxSlider.getCurrentValue());
        String keyString = model.getKeyString();
        int taxId = selectedCategory.getTaxId();
        controller.changeTaxRate(keyString, taxId);
    }

    /**
     * Reads the category at the slider position and the response totals, shows each, and colours
     * the sum. Example: income 120, market 30, wages 0, tribute 10, upkeep 40 and production 25
     * give 120 + 30 + 0 + 10 - 40 - 25 = 95, shown in the positive colour.
     */
    private void updateValues() {
        selectedCategory = treasuryResponse.getCategories().get(taxSlider.getCurrentValue());

        int happiness = selectedCategory.getHappiness();
        happinessHolder.setText(String.valueOf(happiness));

        int taxes = selectedCategory.getIncome();
        taxesHolder.setText(String.valueOf(taxes));

        String status = taxNames[taxSlider.getCurrentValue()];

        // The same category income fills both the taxes field and the tax wage field.
        int taxWage = selectedCategory.getIncome();
        taxWageHolder.setText(String.valueOf(taxWage));

        int marketIncome = treasuryResponse.getMarketIncome();
        marketIncomeHolder.setText(String.valueOf(marketIncome));

        int wages = treasuryResponse.getMonthlyWages();
        // Wages are added as returned, not negated like the two expenses below.
        wagesHolder.setText(String.valueOf(wages));

        int tribute = treasuryResponse.getProvincesIncome();
        tributeHolder.setText(String.valueOf(tribute));

        // Expenses are shown as negative values
        int armyUpkeep = treasuryResponse.getArmyUpkeepPrice() * -1;
        armyUpkeepHolder.setText(String.valueOf(armyUpkeep));

        int productionCosts = treasuryResponse.getProductionCosts() * -1;
        productionCostsHolder.setText(String.valueOf(productionCosts));

        int total = taxWage + marketIncome + wages + tribute + armyUpkeep + productionCosts;
        // Negative totals use the negative colour; zero counts as positive.
        if (total < 0) {
            totalHolder.setTextColor(resolveColor(R.color.TextColorNegative));
        } else {
            totalHolder.setTextColor(resolveColor(R.color.TextColorPositive));
        }
        totalHolder.setText(String.valueOf(total));

        statusContainer.setText(status);
    }

    /**
     * Returns a new controller on each call; createController uses it.
     */
    public TownHallController createTownHallController() {
        return new TownHallController();
    }

    @Override
    public boolean isSubviewOpen() {
        return false;
    }
}
