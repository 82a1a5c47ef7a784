/*
 * Runs the screen where the player renames their account for a diamond cost. setupViews reads the
 * diamond balance once and wires up the name field and button. A click either opens the
 * not-enough-diamonds dialog or passes the typed name to the ProfileActions controller. Each
 * result that reaches refreshContent updates the shown name. On message code 0 it also copies the
 * stored token to the new name, updates the chat name in the game state and closes the screen; any
 * other code shows the server's message instead. The cost from each result is kept for the next
 * check and drawn on the button.
 */
package org.pelrirel.android.seasons.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.actions.ProfileActions;
import org.pelrirel.android.seasons.dialog.NoDiamondsDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.storage.ValueStore;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.android.seasons.util.DensityUtils;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.ChangeNameResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.SystemMessage;

public class ChangeNameView extends BaseViewFragment {

    private TextView usernameView;
    private TextView infoView;
    private Button submitButton;
    private EditText nameInput;
    private TextView errorView;
    /**
     * Read once in setupViews and not refreshed by this class, so a purchase made elsewhere while
     * the screen is open is not seen here.
     */
    private int ownedDiamonds;
    /**
     * Stays 0 until the first refreshContent, so the first cost check in refreshContent and any
     * click before a result always pass.
     */
    private int nameCost;

    @Override
    public ProfileActions createController() {
        // Returns a new ProfileActions on each call, so any state the controller holds starts
        // fresh with each controller created.
        return createAccountPresenter();
    }

    @Override
    protected int getLayoutRes() {
        // getLayoutRes returns the layout resource this screen inflates.
        return R.layout.view_change_account_name;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.change_name);
    }

    public ProfileActions createAccountPresenter() {
        return new ProfileActions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // The dimension is read back in dp, so it is converted to pixels only once.
            int topPadding = (int) (getContext().getResources().getDimension(R.dimen.dp25)
                    / getContext().getResources().getDisplayMetrics().density);
            topPadding = DensityUtils.dpToPx(getContext(), topPadding);
            view.setPadding(0, topPadding, 0, topPadding);
        }
        return view;
    }

    @Override
    protected void setupViews(View view) {
        // user's diamonds
        ValueStore valueStore = getSessionInfo();
        // With no session info, ownedDiamonds stays 0, so any positive cost opens the no-diamonds
        // dialog.
        if (valueStore != null) {
            ownedDiamonds = valueStore.getValueTwo();
        }

        usernameView = (TextView) view.findViewById(R.id.username);
        usernameView.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getContext()));

        infoView = (TextView) view.findViewById(R.id.info_text);
        errorView = (TextView) view.findViewById(R.id.error_text);

        submitButton = (Button) view.findViewById(R.id.btn_change_username);
        submitButton.setOnClickListener(this);

        nameInput = (EditText) view.findViewById(R.id.new_username_edittext);
        // Caps typed names at 30 characters before they reach changeName.
        InputFilter[] filterArray = new InputFilter[]{new InputFilter.LengthFilter(30)};
        nameInput.setFilters(filterArray);
        nameInput.setHintTextColor(resolveColor(R.color.TextColorLight));
    }

    @Override
    protected void refreshContent() {
        ChangeNameResponse changeNameResponse = (ChangeNameResponse) model;
        String newUserName = changeNameResponse.getName();
        usernameView.setText(newUserName);
        // This compares against the cost stored by the previous refresh, because nameCost is
        // reassigned only near the end of this method.
        if (ownedDiamonds >= nameCost) {
            String info = getString(R.string.change_name_info);
            infoView.setText(info);
        } else {
            NoDiamondsDialog.newInstance(getContext(), controller, nameCost).show(getFragmentManager(),
                    NoDiamondsDialog.TAG);
        }

        SystemMessage message = changeNameResponse.getMessage();
        // Code 0 is handled as a successful rename; every other code is shown to the user as an
        // error.
        if (message.getCode() == 0) {
            showNotice(nameCost, "changeName", "changeName");

            // We have a new name, so let's change the name stored on the device as well
            Context context = getContext().getApplicationContext();
            String currentAccountName = AccountStorage.getAccountName(context);
            String[] customAccounts = AccountStorage.getCustomAccounts(context);
            // For each stored custom account equal to the current account name, the token is saved
            // again under the new name. If the token is null, nothing is saved.
            if (customAccounts != null && customAccounts.length > 0) {
                for (String name : customAccounts) {
                    if (name.equals(currentAccountName)) {
                        String token = AccountStorage.getStoredString(context, currentAccountName);
                        if (token != null) {
                            AccountStorage.saveAccount(context, newUserName, token);
                        }
                    }
                }
            }

            // add name change info to local variables
            usernameView.setText(newUserName);
            // The chat name lives in the game state owned by the dialog fragment, so it is updated
            // there as well as in the label.
            saveNewName(newUserName);
            showToastText(getString(R.string.change_success));
            dismissView();
        } else {
            errorView.setText(message.getMessage());
            errorView.setVisibility(View.VISIBLE);
        }
        // The cost is saved after the success or error branch, so it is used by the next refresh
        // and by onClick.
        nameCost = changeNameResponse.getCost();
        setCostButtonText(submitButton, R.string.confirm_change_with_cost, nameCost);
    }

    private void saveNewName(String newUserName) {
        GameStateResponse gameStateData = (GameStateResponse) getDialogFragment().getTutorialArgs();
        gameStateData.getChatResponse().setAccountChatName(newUserName);
    }

    /**
     * Formats the string resource with value, then appends one "." that serves only as the span
     * anchor. Example: if the formatted text has 12 characters, the diamond ImageSpan covers index
     * 12 to 13, so the dot is drawn as the icon.
     */
    private void setCostButtonText(Button button, int textId, int value) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        final String text = getString(textId, value);
        builder.append(text);
        builder.append(".");

        // This is the placeholder for the imageSpan
        builder.setSpan(new ImageSpan(getContext(), R.drawable.img_res_diamonds, DynamicDrawableSpan.ALIGN_BASELINE),
                text.length(), text.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        button.setText(builder, TextView.BufferType.SPANNABLE);
        builder.clear();
        builder.clearSpans();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the keyboard is hidden after any click, not only
        // on the submit button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_change_username:
                // The name is sent only when the stored balance covers the stored cost. Otherwise
                // the same dialog used by refreshContent is shown.
                if (ownedDiamonds < nameCost) {
                    // show no diamonds dialog
                    NoDiamondsDialog.newInstance(getContext(), controller, nameCost).show(getFragmentManager(),
                            NoDiamondsDialog.TAG);

                } else {
                    final String accountName = nameInput.getText().toString();
                    ((ProfileActions) controller).changeName(accountName);
                }
                break;
        }
        hideKeyboard(v);
    }

    @Override
    protected boolean hasUpButton() {
        return true;
    }

    @Override
    public void onPause() {
        // The keyboard is hidden before the base class pauses or stops, while containerView is
        // still attached.
        hideKeyboard(containerView);
        super.onPause();
    }

    @Override
    public void onStop() {
        hideKeyboard(containerView);
        super.onStop();
    }
}
