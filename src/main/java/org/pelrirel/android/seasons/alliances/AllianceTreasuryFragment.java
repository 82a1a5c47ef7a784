/*
 * Runs the alliance treasury page: it shows what is in the vault, lets the player donate wood,
 * stone, iron and gold carried on carts, and shows or edits the alliance tax rates. Each donation
 * field has a watcher that limits the typed amount to the free cart space and to a per-resource
 * maximum from the session store. The accepted amounts are kept in fields, and the free capacity
 * and the "used/remaining" cart counter are recomputed from them. Contributing uses up carts,
 * builds a donation from the field text and sends it through the controller; refreshContent then
 * shows a result toast and redraws the vault. Leaders and members get editable tax fields capped
 * at 20; everyone else sees read-only percentages.
 */
package org.pelrirel.android.seasons.alliances;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.actions.AllianceController2;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.storage.ValueStore;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.api.seasons.model.ActionResult;
import org.pelrirel.api.seasons.model.AllianceDonation;
import org.pelrirel.api.seasons.model.AllianceDonationItem;
import org.pelrirel.api.seasons.model.AllianceResponse;
import org.pelrirel.api.seasons.model.AllianceTax;
import org.pelrirel.api.seasons.model.AllianceVault;

public class AllianceTreasuryFragment extends TabViewLayout<AllianceResponse, AllianceController2> {
	private AllianceVaultTable vaultTable;
	private TextView woodTaxView;
	private TextView stoneTaxView;
	private TextView ironTaxView;
	private TextView goldTaxView;
	private Button contributeButton;
	private EditText woodInput;
	private EditText ironInput;
	private EditText stoneInput;
	private EditText goldInput;
	private TextView cartsValue;
	/**
	 * Cargo units on all remaining carts: remaining carts times the capacity of one cart.
	 */
	private int totalCapacity;
	/**
	 * Cargo units left after the accepted amounts, where gold counts one unit per ten, rounded up.
	 * It never goes below 0.
	 */
	private int freeCapacity;
	/**
	 * Set when a donation is sent. showResultMessage uses it to tell a donation result from a tax
	 * result, then clears it.
	 */
	private AllianceDonation pendingDonation;
	/**
	 * Carts still available; each contribute click subtracts the carts the current amounts needed.
	 */
	private int remainingCount;
	private int contributionCount;
	/**
	 * Last accepted amount for each resource field. The gold amount is in gold units, not cargo
	 * units.
	 */
	private int woodAmount;
	private int stoneAmount;
	private int ironAmount;
	private int goldAmount;

	@Override
	public AllianceController2 createController() {
		return createTreasuryController();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.alliance_stronghold_view;
	}

	public AllianceController2 createTreasuryController() {
		return new AllianceController2();
	}

	@Override
	protected boolean hasUpButton() {
		return true;
	}

	@Override
	protected void setupViews(View view) {
		attachKeyboardHiderRecursive(view);
		bindVaultViews(view);
		bindTaxViews(view);
		// Clearing the old action result keeps the first refresh from showing a toast left over
		// from an earlier action.
		model.setActionResult(null);
		// Example: 3 carts of capacity 100 give a total and free capacity of 300, and the counter
		// shows "0/3".
		remainingCount = model.getCarts();
		contributionCount = 0;
		totalCapacity = remainingCount * model.getCartsCapacity();
		freeCapacity = totalCapacity;
		woodAmount = 0;
		stoneAmount = 0;
		ironAmount = 0;
		goldAmount = 0;
		updateCartsText();
	}

	private void bindVaultViews(View view) {
		vaultTable = (AllianceVaultTable) view.findViewById(R.id.alliance_vault_table);
		TextView label = (TextView) view.findViewById(R.id.alliance_donate_resources_title);
		label.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getActivity()));
		woodInput = (EditText) view.findViewById(R.id.alliance_vault_wood_input);
		watchAmountInput(woodInput);
		stoneInput = (EditText) view.findViewById(R.id.alliance_vault_stone_input);
		watchAmountInput(stoneInput);
		ironInput = (EditText) view.findViewById(R.id.alliance_vault_iron_input);
		watchAmountInput(ironInput);
		goldInput = (EditText) view.findViewById(R.id.alliance_vault_gold_input);
		watchAmountInput(goldInput);
		contributeButton = (Button) view.findViewById(R.id.alliance_vault_contribute_button);
		contributeButton.setOnClickListener(this);
		cartsValue = (TextView) view.findViewById(R.id.carts_value);
	}

	private void watchAmountInput(final EditText editText) {
		editText.addTextChangedListener(new AmountWatcher(editText) {
			@Override
			protected int clampAmount(int value) {
				// The typed value is first limited by cargo space, which also records it, and then
				// by the session maximum, so the result is the lower of the two. Writing a changed
				// result back into the field fires this watcher again, which records the final
				// amount.
				int perCorrectedValue = computeAllowedAmount(value, editText);
				int maxCarts = getMaxFor(editText);
				if (value != perCorrectedValue || value > maxCarts) {
					if (perCorrectedValue >= maxCarts)
						perCorrectedValue = maxCarts;
				}
				return perCorrectedValue;
			}
		});
	}

	private int computeAllowedAmount(int value, EditText input) {
		// The field's own previous amount is added back because freeCapacity has already
		// subtracted it. Example: total 300 with 100 wood typed leaves 200 free; retyping wood as
		// 250 allows up to 300, so 250 is kept.
		int positiveFreeCargoSpace = freeCapacity;
		if (input.equals(woodInput)) {
			positiveFreeCargoSpace += woodAmount;
			if (value > positiveFreeCargoSpace) {
				value = positiveFreeCargoSpace;
			}
			woodAmount = value;
		}
		if (input.equals(stoneInput)) {
			positiveFreeCargoSpace += stoneAmount;
			if (value > positiveFreeCargoSpace) {
				value = positiveFreeCargoSpace;
			}
			stoneAmount = value;
		}
		if (input.equals(ironInput)) {
			positiveFreeCargoSpace += ironAmount;
			if (value > positiveFreeCargoSpace) {
				value = positiveFreeCargoSpace;
			}
			ironAmount = value;
		}
		if (input.equals(goldInput)) {
			// Gold takes a tenth of the cargo space of the other resources.
			positiveFreeCargoSpace = positiveFreeCargoSpace * 10 + goldAmount;
			// A sum below 10 but not zero can only mean there is no free space and 1–9 gold is
			// already typed. That gold already fills one rounded-up cargo unit, which holds 10
			// gold, so 10 is allowed.
			if (positiveFreeCargoSpace < 10 && positiveFreeCargoSpace != 0)
				positiveFreeCargoSpace = 10;
			if (value > positiveFreeCargoSpace) {
				value = positiveFreeCargoSpace;
			}
			goldAmount = value;
		}
		// After each accepted amount, the free space is recomputed first and the cart counter
		// second, since the counter is derived from the free space.
		updateFreeCapacity();
		updateCartsText();
		return value;
	}

	private void bindTaxViews(View view) {
		ViewGroup taxLayout = (ViewGroup) view.findViewById(R.id.alliance_tax_layout);
		TextView label = (TextView) taxLayout.findViewById(R.id.alliance_tax_title);
		label.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getActivity()));
		// With no tax object, all four rates show as 0.
		AllianceTax taxes = model.getAlliance().getTax();
		int wood = 0;
		int stone = 0;
		int iron = 0;
		int gold = 0;
		if (taxes != null) {
			wood = taxes.getWoodTax();
			stone = taxes.getStoneTax();
			iron = taxes.getIronTax();
			gold = taxes.getGoldTax();
		}
		// Leaders and members get the set button and editable fields. Those fields are also stored
		// in the TextView fields, so submitTax reads whichever kind is shown.
		if (AllianceUtils.isCurrentUserLeader(model) || AllianceUtils.isCurrentUserMember(model)) {
			Button button = (Button) taxLayout.findViewById(R.id.alliance_set_tax_button);
			button.setOnClickListener(this);
			button.setVisibility(View.VISIBLE);

			EditText woodEditTax = (EditText) taxLayout.findViewById(R.id.alliance_tax_wood_input);
			woodEditTax.setText(String.valueOf(wood));
			woodEditTax.setVisibility(View.VISIBLE);
			watchTaxInput(woodEditTax);
			woodTaxView = woodEditTax;

			EditText stoneEditTax = (EditText) taxLayout.findViewById(R.id.alliance_tax_stone_input);
			stoneEditTax.setText(String.valueOf(stone));
			stoneEditTax.setVisibility(View.VISIBLE);
			watchTaxInput(stoneEditTax);
			stoneTaxView = stoneEditTax;

			EditText ironEditTax = (EditText) taxLayout.findViewById(R.id.alliance_tax_iron_input);
			ironEditTax.setText(String.valueOf(iron));
			ironEditTax.setVisibility(View.VISIBLE);
			watchTaxInput(ironEditTax);
			ironTaxView = ironEditTax;

			EditText goldEditTax = (EditText) taxLayout.findViewById(R.id.alliance_tax_gold_input);
			goldEditTax.setText(String.valueOf(gold));
			goldEditTax.setVisibility(View.VISIBLE);
			watchTaxInput(goldEditTax);
			goldTaxView = goldEditTax;
		} else {
			woodTaxView = (TextView) taxLayout.findViewById(R.id.alliance_tax_wood_text);
			// Locale.US keeps the digits Western and ends each rate with a percent sign.
			woodTaxView.setText(String.format(Locale.US, "%d%%", wood));
			stoneTaxView = (TextView) taxLayout.findViewById(R.id.alliance_tax_stone_text);
			stoneTaxView.setText(String.format(Locale.US, "%d%%", stone));
			ironTaxView = (TextView) taxLayout.findViewById(R.id.alliance_tax_iron_text);
			ironTaxView.setText(String.format(Locale.US, "%d%%", iron));
			goldTaxView = (TextView) taxLayout.findViewById(R.id.alliance_tax_gold_text);
			goldTaxView.setText(String.format(Locale.US, "%d%%", gold));
		}
	}

	private void watchTaxInput(final EditText editText) {
		editText.addTextChangedListener(new AmountWatcher(editText) {
			@Override
			protected int clampAmount(int value) {
				// Tax rates are capped at 20.
				return value > 20 ? 20 : value;
			}
		});
	}

	private void updateCartsText() {
		// Carts in use are the used cargo divided by one cart's capacity, rounded up. Example:
		// total 300, free 130 and capacity 100 give 1.7, which rounds up to 2, shown as "2/3".
		this.contributionCount = (int) Math.ceil((double) (totalCapacity - freeCapacity) / model.getCartsCapacity());
		cartsValue.setText(contributionCount + "/" + remainingCount);
	}

	private void updateFreeCapacity() {
		// Gold counts one cargo unit per ten, rounded up: 25 gold uses 3 units.
		freeCapacity = totalCapacity - woodAmount - stoneAmount - ironAmount - (int) Math.ceil(goldAmount / 10.0d);
		if (freeCapacity < 0)
			freeCapacity = 0;
	}

	/**
	 * The session getters four, five, six and three line up with the donation item types used for
	 * wood, stone, iron and gold. Any other field gets 0.
	 */
	private int getMaxFor(EditText input) {
		ValueStore session = getSessionInfo();
		int max = 0;
		if (input.equals(woodInput)) {
			max = session.getValueFour();
		} else if (input.equals(stoneInput)) {
			max = session.getValueFive();
		} else if (input.equals(ironInput)) {
			max = session.getValueSix();
		} else if (input.equals(goldInput)) {
			max = session.getValueThree();
		}
		return max;
	}

	@Override
	protected void refreshContent() {
		showResultMessage();
		updateVaultDisplay();
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.alliance_treasury);
	}

	private void showResultMessage() {
		ActionResult actionResult = model.getActionResult();
		if (actionResult != null) {
			if (pendingDonation != null) {
				// A result of 0 shows the local success text; any other result shows the message
				// from the response. Clearing the result afterwards stops the toast from showing
				// again on the next refresh.
				if (actionResult.getResult() == 0) {
					showToastText(getString(R.string.alliance_contribution_success));
				} else {
					showToastText(actionResult.getMessage());
				}
				pendingDonation = null;
			} else {
				if (actionResult.getResult() == 0) {
					showToastText(getString(R.string.alliance_tax_set));
				} else {
					showToastText(actionResult.getMessage());
				}
			}
			model.setActionResult(null);
		}
	}

	private void updateVaultDisplay() {
		AllianceVault vault = model.getAlliance().getVault();
		int wood = vault.getWood();
		vaultTable.setWood(wood);
		int stone = vault.getStone();
		vaultTable.setStone(stone);
		int iron = vault.getIron();
		vaultTable.setIron(iron);
		int gold = vault.getGold();
		vaultTable.setGold(gold);
	}

	@Override
	public void onClick(View target) {
		super.onClick(target);
		switch (target.getId()) {
		case R.id.alliance_set_tax_button:
			submitTax();
			break;
		case R.id.alliance_vault_contribute_button:
			// The carts are subtracted here, before the donation is checked, and the total
			// capacity is recomputed from the carts that remain. contributionCount is the value
			// from the last recompute of the counter.
			remainingCount -= contributionCount;
			totalCapacity = remainingCount * model.getCartsCapacity();
			contribute(contributionCount);
			break;
		default:
			break;
		}
	}

	private void submitTax() {
		int woodTax = Integer.parseInt(woodTaxView.getText().toString());
		int stoneTax = Integer.parseInt(stoneTaxView.getText().toString());
		int ironTax = Integer.parseInt(ironTaxView.getText().toString());
		int goldTax = Integer.parseInt(goldTaxView.getText().toString());
		controller.updateAllianceTaxes(woodTax, stoneTax, ironTax, goldTax, model);
		hideKeyboard(rootView);
	}

	private void contribute(int carts) {
		AllianceDonation donation = buildDonation();
		// Clearing the inputs fires their watchers, which reset each amount to 0 and recompute the
		// counter against the new total.
		if (isDonationValid(donation)) {
			clearInputs();
			pendingDonation = donation;
			donation.setUsedCarts(carts);
			controller.donateToAlliance(donation, model);
		} else {
			enableInput();
		}
	}

	/**
	 * A negative quantity rejects the donation. Otherwise at least one quantity must be positive,
	 * so an all-zero donation is rejected.
	 */
	private boolean isDonationValid(AllianceDonation donation) {
		boolean isEmpty = true;
		boolean isInvalid = false;
		for (AllianceDonationItem item : donation.getItems()) {
			int quantity = item.getQuantity();
			if (quantity < 0) {
				isInvalid = true;
				break;
			}
			isEmpty = quantity > 0 ? false : isEmpty;
		}
		return isInvalid ? false : !isEmpty;
	}

	/**
	 * Items are added as wood, stone, iron and gold, with type codes 4, 5, 6 and 3.
	 */
	private AllianceDonation buildDonation() {
		AllianceDonation donation = new AllianceDonation();
		List<AllianceDonationItem> items = new ArrayList<AllianceDonationItem>();
		items.add(buildWoodItem());
		items.add(buildStoneItem());
		items.add(buildIronItem());
		items.add(buildGoldItem());
		donation.setItems(items);
		return donation;
	}

	private AllianceDonationItem buildWoodItem() {
		return createDonationItem(4, parseAmount(woodInput));
	}

	private AllianceDonationItem buildStoneItem() {
		return createDonationItem(5, parseAmount(stoneInput));
	}

	private AllianceDonationItem buildIronItem() {
		return createDonationItem(6, parseAmount(ironInput));
	}

	private AllianceDonationItem buildGoldItem() {
		return createDonationItem(3, parseAmount(goldInput));
	}

	private AllianceDonationItem createDonationItem(int type, int amount) {
		AllianceDonationItem item = new AllianceDonationItem();
		item.setType(type);
		item.setQuantity(amount);
		return item;
	}

	private int parseAmount(EditText input) {
		String value = input.getText().toString();
		// An empty field counts as 0.
		return !value.equals("") ? Integer.parseInt(value) : 0;
	}

	private void clearInputs() {
		woodInput.setText("");
		stoneInput.setText("");
		ironInput.setText("");
		goldInput.setText("");
	}

	abstract class AmountWatcher implements TextWatcher {
		private EditText input;

		public AmountWatcher(EditText input) {
			this.input = input;
		}

		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
		}

		/**
		 * Empty text is rewritten as "0", which fires the watcher again and records a zero amount.
		 * A value like "05" is rewritten as "5" without clamping, and the watcher then clamps it
		 * on the next pass. Other values are written back only when clamping changes them, so an
		 * accepted value does not set the text again and loop.
		 */
		@Override
		public void afterTextChanged(Editable editable) {
			String value = editable.toString();
			if (value.length() > 0) {
				int intValue;
				try {
					intValue = Integer.parseInt(value);
				} catch (NumberFormatException e) {
					// A number too long for an int is treated as the largest value and clamped.
					setAmountText(clampAmount(Integer.MAX_VALUE), input);
					return;
				}
				if (value.length() >= 2 && value.startsWith("0")) {
					setAmountText(intValue, input);
				} else {
					int clampedValue = clampAmount(intValue);
					if (clampedValue != intValue) {
						setAmountText(clampedValue, input);
					}
				}
			} else {
				setAmountText(0, input);
			}
		}

		private void setAmountText(int clampedValue, EditText input) {
			String value = String.valueOf(clampedValue);
			input.setText(value);
			// After rewriting, the cursor moves to the end of the new text.
			input.setSelection(value.length());
		}

		protected abstract int clampAmount(int value);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The keyboard is hidden whenever the page pauses.
		hideKeyboard(containerView);
	}

	@Override
	public boolean isSubviewOpen() {
		return true;
	}

}
