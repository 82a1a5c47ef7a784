/*
 * Shows one system Message in one of three forms: an alliance invitation with view and join
 * buttons, a reward message parsed from JSON with its rewards list, or any other body rendered as
 * HTML. refreshContent checks the arguments first. A "close_view" flag applies an optional
 * alliance key to the game state and closes the view. A "message" entry is shown in an error
 * dialog that closes the view when it goes away. Joining passes an unlock check on a value derived
 * from net worth. It then asks for confirmation when the invitation says the player already has an
 * alliance, and finally calls the controller's handleAllianceInvite.
 */
package org.pelrirel.android.seasons.view.messages;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.util.Arrays;

import org.pelrirel.android.seasons.actions.MessageNavigationController;
import org.pelrirel.android.seasons.alliances.AllianceUtils;
import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.Message;

public class SystemMessageFragment extends BaseViewFragment {

    /**
     * Set from the invitation's hasAlliance flag; when true, joining asks for confirmation first.
     */
    private boolean isInvitation;
    /**
     * Key of the invited alliance, set only while building the invitation text; null until then.
     */
    private String allianceKey;
    private TextView messageText;
    private TextView postTitleView;

    private View buttonsContainer;
    private RewardsHolderView rewardsHolder;

    @Override
    protected int getLayoutRes() {
        return R.layout.view_single_system_message;
    }

    @Override
    protected void setupViews(View view) {
        messageText = (TextView) view.findViewById(R.id.single_message_holder);
        buttonsContainer = view.findViewById(R.id.buttons_container);
        rewardsHolder = (RewardsHolderView) view.findViewById(R.id.message_rewards_holder);
        postTitleView = (TextView) view.findViewById(R.id.post_title);
        view.findViewById(R.id.btn_view_alliance).setOnClickListener(this);
        view.findViewById(R.id.btn_join_alliance).setOnClickListener(this);
    }

    @Override
    protected void refreshContent() {
        Bundle bundle = getArguments();
        // Reward views are hidden at the start of each refresh, and only the type 7 branch shows
        // them again.
        rewardsHolder.setVisibility(View.GONE);
        postTitleView.setVisibility(View.GONE);
        if (bundle != null && bundle.getBoolean("close_view")) {
            // Removed so that the next refresh does not close the view a second time.
            bundle.remove("close_view");
            applyAllianceKey(bundle);
            dismissView();
        } else if (bundle != null && bundle.containsKey("message")) {
            String errorMessage = bundle.getString("message");
            showErrorDialog(getString(R.string.result), errorMessage);
        }
        else if (((Message) model).getType() == 1) {
            buttonsContainer.setVisibility(View.VISIBLE);
            String message = buildInvitationText();
            messageText.setText(message);
            setTitle(((Message) model).getSender());
        } else {
            buttonsContainer.setVisibility(View.GONE);
            String messageBody = ((Message) model).getBody();
            setTitle(((Message) model).getSender());
            if (((Message) model).getType() == 7) {
                rewardsHolder.setVisibility(View.VISIBLE);
                postTitleView.setVisibility(View.VISIBLE);
                showRewardsMessage(messageBody);
            } else {
                messageText.setText(Html.fromHtml(messageBody));
            }
        }
    }

    private void applyAllianceKey(Bundle bundle) {
        String bundleKey = bundle.getString("allianceKey");
        // Without an allianceKey argument the game state stays unchanged; when the key is present,
        // getAlliance() must be non-null.
        if (bundleKey != null) {
            GameStateView gameStateView = getDialogFragment();
            GameStateResponse gameState = (GameStateResponse) gameStateView.getGameState();
            gameState.getAlliance().setAllianceKeyString(bundleKey);
            gameStateView.setGameState(gameState);
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.system_message);
    }

    @Override
    public MessageNavigationController createController() {
        return new MessageNavigationController();
    }

    @Override
    protected boolean hasUpButton() {
        return true;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Input is re-enabled right after the base click handling, before the click is routed.
        enableInput();
        switch (view.getId()) {
            case R.id.btn_view_alliance:
                ((MessageNavigationController) controller).showAlliance(allianceKey);
                break;
            case R.id.btn_join_alliance:
                onJoinAllianceClicked();
                break;
        }
    }

    private void onJoinAllianceClicked() {
        long allianceId = getAllianceId();
        boolean isUnlocked = isAllianceUnlocked(allianceId);
        // A locked player gets a one-button notice text from AllianceUtils, and no join request is
        // sent.
        if (!isUnlocked) {
            String message = AllianceUtils.getUnavailableMessage(getActivity(), allianceId);
            CommonDialog.newInstance(BaseDialog.DialogType.ONE_BUTTON_DIALOG,
                    getString(R.string.alliance), message, getString(R.string.ok),
                    "", "", null)
                    .show(getActivity().getSupportFragmentManager(), "");
            return;
        }
        if (isInvitation) {
            showLeaveAllianceDialog();
        } else {
            joinAlliance();
        }
    }

    private boolean isAllianceUnlocked(long allianceId) {
        // For example, 2499 is locked while 2500 and above are unlocked. The fallback value 0 from
        // getAllianceId always counts as locked.
        return allianceId >= 2500L;
    }

    private long getAllianceId() {
        GameStateView dialog = this.getDialogFragment();
        // Returns 0 when the dialog fragment or its game state is missing; otherwise the net worth
        // is passed through AllianceUtils.scaleDownByTen.
        return dialog != null && dialog.getGameState() != null
                ? AllianceUtils.scaleDownByTen(((GameStateResponse) dialog.getGameState()).getNetWorth().longValue()) : 0;
    }

    private void showLeaveAllianceDialog() {
        String title = getString(R.string.leave_alliance_dialog_title);
        String message = getString(R.string.accept_alliance_invite_confirmation);
        String okButton = getString(R.string.ok);
        String cancelButton = getString(R.string.cancel);
        CommonDialog.newInstance(BaseDialog.DialogType.TWO_BUTTONS_DIALOG,
                title, message, okButton,
                "", cancelButton, new CommonDialog.ButtonListener() {
            @Override
            public void onButtonClick(CommonDialog dialog, Bundle callersLabel, int clickedButtonId) {
                switch (clickedButtonId) {
                    // Only button id -1 disables input and joins; any other button id does nothing
                    // here.
                    case -1:
                        disableInput();
                        joinAlliance();
                        break;
                }
            }
        }).show(getActivity().getSupportFragmentManager(), "join_confirmation_alliance");
    }

    private void joinAlliance() {
        ((MessageNavigationController) controller).handleAllianceInvite((Message) model, allianceKey);
    }

    private void showRewardsMessage(String messageBody) {
        // The body is JSON here, not HTML. With no rewards array the rewards holder is hidden.
        SystemMessageContent messageContent = new GsonBuilder().create().fromJson(messageBody, SystemMessageContent.class);
        messageText.setText(messageContent.getTitle());
        postTitleView.setText(messageContent.getPostTitle());
        if (messageContent.getRewards() != null) {
            rewardsHolder.setRewards(Arrays.asList(messageContent.getRewards()));
        } else {
            rewardsHolder.setVisibility(View.GONE);
        }
    }

    private String buildInvitationText() {
        String jsonBody = ((Message) model).getBody();
        AllianceMessageInfo info;
        try {
            // A parse error is caught and handled like a null result.
            info = new GsonBuilder().create()
                    .fromJson(jsonBody, AllianceMessageInfo.class);
        } catch (JsonParseException e) {
            info = null;
        }
        // An empty or broken body holds no invitation, so the buttons have nothing to act on.
        if (info == null) {
            buttonsContainer.setVisibility(View.GONE);
            return "";
        }
        String senderName = info.getSenderName();
        String allianceName = info.getAllianceName();
        allianceKey = info.getAllianceKeyString();
        isInvitation = info.getHasAlliance();
        // invitation_text takes the sender name first, then the alliance name.
        return getString(R.string.invitation_text, senderName, allianceName);
    }

    private void showErrorDialog(String title, String text) {
        CommonDialog dialog = CommonDialog.newInstance(BaseDialog.DialogType.ONE_BUTTON_DIALOG,
                title, text, getString(R.string.ok), "", "", new CommonDialog.ButtonListener() {
            @Override
            public void onButtonClick(CommonDialog dialog, Bundle callersLabel, int clickedButtonId) {
                // Either the button or any other dismissal of the dialog also closes this view.
                dismissView();
            }
        });
        dialog.setDismissListener(new CommonDialog.DismissListener() {
            @Override
            public void onDismissed(DialogInterface dialog) {
                dismissView();
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "error_message_dialog");
    }
}
