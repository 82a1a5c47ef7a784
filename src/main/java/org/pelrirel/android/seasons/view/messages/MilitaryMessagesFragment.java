/*
 * Lists battle reports from a MilitaryMessageResponse, one row per report. Each row is named after
 * the other side, described as a won or lost field or siege battle, marked when unread, and dated.
 * A row click copies the model's battlesLocked flag into the report, then opens the report through
 * the controller. The footer's center button opens chat instead. onResult disables input and
 * reloads the list through the same controller.
 */
package org.pelrirel.android.seasons.view.messages;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.actions.MessageNavigationController;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.HtmlCompat;
import org.pelrirel.android.seasons.util.ProvinceStrings;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.view.BaseListView;
import org.pelrirel.android.seasons.view.battle.UnitResources;
import org.pelrirel.api.seasons.model.BattleReportResponse;
import org.pelrirel.api.seasons.model.MilitaryMessageItemResponse;
import org.pelrirel.api.seasons.model.MilitaryMessageResponse;

public class MilitaryMessagesFragment
        extends BaseListView<MilitaryMessageResponse, MessageNavigationController, MilitaryMessageItemResponse> {

    @Override
    protected void setupViews(View view) {
        setupCenterButton(view, getString(R.string.messages_write), R.drawable.selector_townhall_center);
        super.setupViews(view);
        setEmptyText(getString(R.string.no_battle_reports));
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.military);
    }

    @Override
    public void onItemClick(View view, int which, MilitaryMessageItemResponse message) {
        String messageKey = message.getMilitaryMessageKey();
        BattleReportResponse battleReport = message.getBattleReport();
        // The lock flag lives on the list response, so it is copied onto each report before
        // opening. The model's battlesLocked must be non-null here, since booleanValue unboxes it.
        battleReport.setBattlesLocked(model.getBattlesLocked().booleanValue());
        controller.showBattleReport(battleReport, messageKey, getArguments());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.message_conversation_item;
    }

    @Override
    protected MilitaryMessageItemResponse[] loadItems() {
        List<MilitaryMessageItemResponse> list = model.getMessages();
        // A null message list gives null rather than an empty array; otherwise toArray fills the
        // sized array in list order.
        MilitaryMessageItemResponse[] result = null;

        if (list != null) {
            result = new MilitaryMessageItemResponse[list.size()];
            list.toArray(result);
        }

        return result;
    }

    @Override
    protected void bindItem(View view, int position, MilitaryMessageItemResponse message) {

        String currentPlayerId = AccountSession.getAccountId();
        // A report counts as mine when its attacker key equals the current account id. In that
        // case the other side is the defender; otherwise it is the attacker.
        boolean mine = message.getBattleReport().getAttackerKey().equals(currentPlayerId);

        TextView playerNameText = (TextView) view.findViewById(R.id.player_name);
        String otherPlayerName = mine
                ? message.getBattleReport().getDefender()
                : message.getBattleReport().getAttacker();
        // In PVM attacks the other name may be a digit string. For example, "12" is parsed and
        // shown as the province string for 12.
        if (message.getBattleReport().getIsAttackingPVM() && TextUtils.isDigitsOnly(otherPlayerName)) {
            otherPlayerName = getString(ProvinceStrings.getProvinceStringId(Integer.parseInt(otherPlayerName)));
        }

        playerNameText.setText(otherPlayerName);
        playerNameText.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getActivity()));
        playerNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        TextView playerDescriptionText = (TextView) view.findViewById(R.id.player_description);
        bindDescription(playerDescriptionText, message, mine, otherPlayerName);

        TextView messageCountText = (TextView) view.findViewById(R.id.message_count);
        // Unread rows show "!" in the badge. Read rows use INVISIBLE rather than GONE, so the
        // badge's space is kept.
        if (!message.getIsRead()) {
            messageCountText.setVisibility(View.VISIBLE);
            messageCountText.setText("!");
        } else {
            messageCountText.setVisibility(View.INVISIBLE);
        }

        TextView dateText = (TextView) view.findViewById(R.id.date);
        String time = getDateText(message);
        dateText.setText(time);
    }

    private void bindDescription(TextView textView,
                                 MilitaryMessageItemResponse item, boolean mine, String otherPlayer) {
        boolean victory;
        // A win means mine and isPlayerVictory agree. mine=true with isPlayerVictory=true is a
        // win, and so is false with false; any mismatch is a loss.
        victory = isSame(mine, item.getBattleReport().getIsPlayerVictory());

        String resultText = getBattleResultText(victory,
                item.getBattleReport().getIsFieldBattle());
        // The other side's name is filled in through the result string's format argument.
        resultText = String.format(resultText, otherPlayer);
        int colorResId = victory ? R.color.TextColorPositive : R.color.TextColorNegative;
        int color = resolveColor(colorResId);

        // PVM reports show the plain result text in the win or loss color. Other reports get a
        // bracketed battle-side label in front, and only the result part is colored, through a
        // font tag. The rest of that line uses the dark text color.
        if (item.getBattleReport().getIsAttackingPVM()) {
            textView.setText(resultText);
            textView.setTextColor(color);
        } else {
            String battleSide = getBattleSideText(item.getBattleReport());

            // Locale.US keeps the %d color value in plain ASCII digits inside the HTML.
            resultText = String.format(Locale.US, "[%s] <font color=%d>%s</font>",
                    battleSide, color, resultText);
            CharSequence text = HtmlCompat.fromHtml(resultText);

            textView.setText(text);
            color = resolveColor(R.color.TextColorDark);
            textView.setTextColor(color);
        }
    }

    private boolean isSame(boolean first, boolean second) {
        // True exactly when both flags are equal, the same as first == second.
        return first ? second : !second;
    }

    private String getBattleResultText(boolean victory, boolean field) {
        // Four outcomes: won or lost, crossed with field or siege. For example, victory=false with
        // field=true gives lost_field_battle.
        int resId = victory
                ? (field ? R.string.won_field_battle : R.string.won_siege_battle)
                : (field ? R.string.lost_field_battle : R.string.lost_siege_battle);
        return getString(resId);
    }

    private String getBattleSideText(BattleReportResponse item) {
        return UnitResources.getBattleTypeLabel(getActivity(), item.getIsAttackingPVM(), item.getIsAllianceWar(),
                item.getIsRevenge(), item.getIsArenaPvP());
    }

    public String getDateText(MilitaryMessageItemResponse item) {
        // Both the relative age in millis and the absolute time go to TimeFormatter, which builds
        // the shown text from them.
        long millis = item.getSentBeforeMillis();
        com.google.api.client.util.DateTime time = item.getTime();
        return TimeFormatter.formatMessageTime(getActivity(),
                millis, time);
    }

    @Override
    public void onResult(boolean aSuccess, Bundle callersLabel) {
        // Input stays disabled while the list reloads.
        disableInput();
        controller.loadMilitaryMessages(getArguments());
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.default_footer_layout;
    }

    @Override
    public MessageNavigationController createController() {
        return new MessageNavigationController();
    }

    @Override
    protected void onCenterFooterClick(View view) {
        super.onCenterFooterClick(view);
        controller.openChat();
    }

    @Override
    public String getWinSoundPath() {
        // This screen plays no win sound.
        return null;
    }

    @Override
    protected boolean hasUpButton() {
        return true;
    }
}
