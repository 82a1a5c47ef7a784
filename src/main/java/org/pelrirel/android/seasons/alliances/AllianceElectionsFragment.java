/*
 * Shows an alliance election: either the finished election's winner, or the current leader and the
 * contender with a vote tally bar, a countdown to the end of voting and a vote button.
 * refreshContent reads the election from the alliance model and passes one hasWinner flag to every
 * update method, so the winner view and the voting views are never shown together. Tapping a
 * candidate image stores that candidate in selectedCandidate and redraws the voting views. The
 * vote button sends the pick through the controller. When the countdown runs out, input is
 * disabled and the controller is asked to open the results. The game state's election flag is
 * cleared whenever the screen is set up.
 */
package org.pelrirel.android.seasons.alliances;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.AllianceController2;
import org.pelrirel.android.seasons.custom.view.ProgressBarWithTwoColors;
import org.pelrirel.android.seasons.custom.widget.BitmapImageView;
import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.ChatAvatars;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.AllianceElectionResponse;
import org.pelrirel.api.seasons.model.AllianceResponse;
import org.pelrirel.api.seasons.model.ElectionCandidate;
import org.pelrirel.api.seasons.model.GameStateResponse;

public class AllianceElectionsFragment extends TabViewLayout {

    /**
     * Replaced on every refreshContent from the alliance model; null when the model has no
     * election, which both hasWinner and hasCandidates treat as false.
     */
    private AllianceElectionResponse electionResponse;

    private TextView timerDescriptionText;
    private TextView timerText;
    /**
     * The running countdown, if any; it is cancelled before a new one starts and on release, so
     * only one timer writes to timerText.
     */
    private CountDownTimer countDownTimer;

    private CandidateViewHolder winnerView;
    private CandidateViewHolder leftCandidateView;
    private CandidateViewHolder rightCandidateView;

    private View currentResultView;
    private ProgressBarWithTwoColors votesProgress;

    private View pickCandidateView;
    private TextView voteForText;
    private View voteButton;

    /**
     * Candidate tapped but not yet voted for; it survives refreshes, so the pick and its mark stay
     * until a vote request is sent.
     */
    private ElectionCandidate selectedCandidate;
    private View topDivider;
    private View bottomDivider;

    @Override
    protected int getLayoutRes() {
        return R.layout.alliance_elections_view;
    }

    @Override
    protected void setupViews(View rootView) {
        // The info button, both candidate images and the vote button all route to this view's
        // onClick, which dispatches by view id.
        rootView.findViewById(R.id.info_btn).setOnClickListener(this);

        timerDescriptionText = (TextView) rootView.findViewById(R.id.timer_description_text);
        timerText = (TextView) rootView.findViewById(R.id.timer_text);

        View winnerRoot = rootView.findViewById(R.id.winner_view);
        winnerView = new CandidateViewHolder(winnerRoot);

        View leftRoot = rootView.findViewById(R.id.left_candidate);
        leftCandidateView = new CandidateViewHolder(leftRoot);
        // Both candidate images have the id candidate_image from the shared holder layout, so
        // onClick tells them apart by the candidate stored in the tag, not by the id.
        leftCandidateView.candidateImage.setOnClickListener(this);

        View rightRoot = rootView.findViewById(R.id.right_candidate);
        rightCandidateView = new CandidateViewHolder(rightRoot);
        rightCandidateView.candidateImage.setOnClickListener(this);

        currentResultView = rootView.findViewById(R.id.current_result);
        votesProgress = (ProgressBarWithTwoColors) rootView.findViewById(R.id.votes_progress);

        pickCandidateView = rootView.findViewById(R.id.pick_candidate);
        voteForText = (TextView) rootView.findViewById(R.id.vote_for_text);
        voteButton = rootView.findViewById(R.id.vote_button);
        voteButton.setOnClickListener(this);
        // Starts with the same inactive background that updateVoteButton uses when a vote cannot
        // be cast.
        voteButton.setBackgroundResource(R.drawable.main_down);

        topDivider = rootView.findViewById(R.id.top_divider);
        bottomDivider = rootView.findViewById(R.id.bottom_divider);

        clearElectionFlag();
    }

    /**
     * Writes the game state back even when the flag is already false, unlike
     * clearElectionFlagIfSet.
     */
    private void clearElectionFlag() {
        GameStateView gameStateView = getDialogFragment();
        GameStateResponse model = (GameStateResponse) gameStateView.getGameState();
        model.setHasElection(false);
        gameStateView.setGameState(model);
    }

    @Override
    protected void refreshContent() {
        electionResponse = ((AllianceResponse) model).getElection();

        // The "voted" argument is removed once used, so the acknowledgement toast shows on only
        // one refresh.
        handleVotedFlag(getArguments());

        boolean hasWinner = hasWinner();
        boolean hasCandidates = hasCandidates();

        // Neither a winner nor both candidates (including no election at all) shows an error,
        // clears the flag only if it is set, and closes the view.
        if (!hasWinner && !hasCandidates) {
            showToast(R.string.probem_occurred);
            clearElectionFlagIfSet();
            dismissView();
        } else {
            // All updates take the same flag: a winner hides the candidates, countdown, tally,
            // vote controls and dividers; otherwise they are shown and the winner view is hidden.
            clearVoteTimer(hasWinner);
            updateWinnerView(hasWinner);
            updateCandidates(hasWinner);
            updateTimerText(hasWinner);
            updateVoteForText(hasWinner);
            updateVoteButton(hasWinner);
            updateVotesProgress(hasWinner);
            setDividersVisibility(hasWinner);
        }
    }

    private void setDividersVisibility(boolean hasWinner) {
        int visibility = hasWinner ? View.GONE : View.VISIBLE;
        topDivider.setVisibility(visibility);
        bottomDivider.setVisibility(visibility);
    }

    private void clearElectionFlagIfSet() {
        GameStateView view = getDialogFragment();
        GameStateResponse model = (GameStateResponse) view.getGameState();
        if (model.getHasElection()) {
            model.setHasElection(false);
            view.setGameState(model);
        }
    }

    /**
     * Once a winner exists, zeroes the remaining election time in the game state, and writes the
     * state back only if that time was still positive.
     */
    private void clearVoteTimer(boolean hasWinner) {
        if (hasWinner) {
            GameStateView view = getDialogFragment();
            GameStateResponse model = (GameStateResponse) view.getGameState();
            if (model.getElectionMillisLeft() > 0) {
                model.setElectionMillisLeft(0L);
                view.setGameState(model);
            }
        }
    }

    private boolean hasCandidates() {
        // A leader without a contender, or the reverse, counts as having no candidates.
        return electionResponse != null && electionResponse.getCurrentLeader() != null && electionResponse.getContender() != null;
    }

    private boolean hasWinner() {
        return electionResponse != null && electionResponse.getWinner() != null;
    }

    private void handleVotedFlag(Bundle extras) {
        if (extras != null && extras.getBoolean("voted")) {
            extras.remove("voted");
            showToast(R.string.vote_has_been_acknowledged);
        }
    }

    private void updateVotesProgress(boolean hasWinner) {
        if (hasCandidates()) {
            // The leader's votes go on the left and the contender's on the right, matching which
            // holder each is bound to in updateCandidates.
            int leftValue = electionResponse.getCurrentLeader().getVotes();
            int rightValue = electionResponse.getContender().getVotes();

            votesProgress.setValues(leftValue, rightValue);
        }

        // The tally may still be filled when a winner exists, but its container is hidden then.
        if (hasWinner) {
            currentResultView.setVisibility(View.GONE);
            pickCandidateView.setVisibility(View.GONE);
        } else {
            currentResultView.setVisibility(View.VISIBLE);
            pickCandidateView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE rather than GONE when nothing is picked keeps the text's space, so the layout does
     * not shift when a pick is made.
     */
    private void updateVoteForText(boolean hasWinner) {
        if (hasWinner) {
            voteForText.setVisibility(View.GONE);
        } else if (selectedCandidate != null) {
            voteForText.setVisibility(View.VISIBLE);
            voteForText.setText(String.format("%s %s", getString(R.string.vote_for), selectedCandidate.getName()));
        } else {
            voteForText.setVisibility(View.INVISIBLE);
        }
    }

    private void updateVoteButton(boolean hasWinner) {
        if (hasWinner) {
            voteButton.setVisibility(View.GONE);
        } else {
            voteButton.setVisibility(View.VISIBLE);
            // The button stays clickable in both states; the inactive look only signals that
            // onVoteClicked will refuse with a toast.
            if (selectedCandidate != null && !electionResponse.getHasViewerVoted() && electionResponse.getHasViewerRightToVote()) {
                voteButton.setBackgroundResource(R.drawable.selector_default_positive_btn);
            } else {
                voteButton.setBackgroundResource(R.drawable.main_down);
            }
        }
    }

    private void updateTimerText(boolean hasWinner) {
        // Cancelling first keeps a refresh from leaving an older timer running.
        cancelCountdown();

        if (hasWinner) {
            timerDescriptionText.setText(R.string.vote_over_message);
            timerDescriptionText.setTextSize(20);
            timerText.setVisibility(View.GONE);
        } else {
            timerDescriptionText.setText(R.string.voting_active_time_left);
            timerDescriptionText.setTextSize(15);

            // Remaining time is the server's millisToVoteEnd minus the time since the response
            // arrived, e.g. 3,600,000 ms at response time and 60,000 ms elapsed start the
            // countdown at 3,540,000 ms.
            startCountdown(electionResponse.getMillisToVoteEnd() - getElapsedTime());
        }
    }

    // Time passed since the alliance response was received.
    public Long getElapsedTime() {
        // Uses elapsedRealtime, so the model's responseTime must come from the same clock for this
        // difference to hold.
        return SystemClock.elapsedRealtime() - ((AllianceResponse) model).getResponseTime();
    }

    private void startCountdown(long millis) {
        // A zero or negative remainder means voting has already ended locally, so no timer is
        // started.
        if (millis > 0) {
            timerText.setVisibility(View.VISIBLE);

            // Ticks once per second, showing the remaining milliseconds as hours, minutes and
            // seconds.
            countDownTimer = new CountDownTimer(millis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String text = TimeFormatter.formatHoursMinutesSeconds(millisUntilFinished);
                    timerText.setText(text);
                }

                @Override
                public void onFinish() {
                    onVoteTimeUp();
                }
            };
            countDownTimer.start();
        } else {
            onVoteTimeUp();
        }
    }

    /**
     * Reached from the timer's onFinish or directly when no time is left; it shows zero time
     * before handing over to the controller.
     */
    private void onVoteTimeUp() {
        String text = TimeFormatter.formatHoursMinutesSeconds(0L);
        timerText.setText(text);

        disableInput();
        ((AllianceController2) controller).openElectionResults((AllianceResponse) model, 11);
    }

    private void updateWinnerView(boolean hasWinner) {
        // The winner reuses a candidate holder, but its name field gets the whole formatted winner
        // line.
        if (hasWinner) {
            ElectionCandidate winner = electionResponse.getWinner();

            winnerView.root.setVisibility(View.VISIBLE);
            loadCandidateImages(winnerView, winner);
            String winnerText = formatWinnerText(winner);
            setCandidateName(winnerView, winnerText);
        } else {
            winnerView.root.setVisibility(View.GONE);
        }
    }

    private String formatWinnerText(ElectionCandidate winner) {
        String name = winner.getName();
        int votes = winner.getVotes();
        int total = winner.getTotalVotes();
        // The float multiply comes before the division, so 7 of 12 votes gives 700 / 12 = 58.33,
        // rounded to 58; a total of 0 gives 0 instead of dividing by zero.
        int percentage = (total > 0) ? Math.round(100f * votes / total) : 0;

        return getString(R.string.vote_winner_format, name, votes, percentage);
    }

    private void updateCandidates(boolean hasWinner) {
        if (hasWinner) {
            leftCandidateView.root.setVisibility(View.GONE);
            rightCandidateView.root.setVisibility(View.GONE);
        } else {
            leftCandidateView.root.setVisibility(View.VISIBLE);
            rightCandidateView.root.setVisibility(View.VISIBLE);

            // The leader is always on the left and the contender on the right.
            bindCandidate(leftCandidateView, electionResponse.getCurrentLeader());
            bindCandidate(rightCandidateView, electionResponse.getContender());
        }
    }

    private void bindCandidate(CandidateViewHolder vh, ElectionCandidate candidate) {
        loadCandidateImages(vh, candidate);
        setCandidateName(vh, candidate.getName());
        updateSelectedMark(vh, candidate);
    }

    private void loadCandidateImages(CandidateViewHolder vh, ElectionCandidate candidate) {
        // The tag is what onClick reads back to know which candidate was tapped; the winner's
        // image gets a tag too but has no click listener.
        vh.candidateImage.setTag(candidate);

        Bitmap avatar = ChatAvatars.getSmallWebpAvatar(getActivity(), candidate.getAvatar());
        vh.candidateImage.setBackgroundBitmap(avatar);

        Bitmap avatarFrame = ChatAvatars.getSmallAvatar(getActivity(), candidate.getAvatarFrame());
        vh.candidateImage.setForegroundBitmap(avatarFrame);
    }

    private void updateSelectedMark(CandidateViewHolder vh, ElectionCandidate candidate) {
        // The mark shows if the server says the viewer voted for this candidate, or if it matches
        // the local pick by key string; keys rather than references keep the match valid after a
        // refresh brings new candidate objects.
        if (candidate.getViewerVotedFor() || (selectedCandidate != null && selectedCandidate.getKeyString().equals(candidate.getKeyString()))) {
            vh.selectedMark.setVisibility(View.VISIBLE);
        } else {
            vh.selectedMark.setVisibility(View.GONE);
        }
    }

    private void setCandidateName(CandidateViewHolder vh, String name) {
        vh.candidateName.setText(name);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.info_btn:
                showInfoDialog();
                break;
            case R.id.candidate_image:
                selectCandidate((ElectionCandidate) v.getTag());
                break;
            case R.id.vote_button:
                onVoteClicked();
                break;
        }
    }

    private void showInfoDialog() {
        String dialogTitle = getString(R.string.military_building_info_tab_title);
        String posBtnText = getString(R.string.ok);
        String dialogMsg = getString(R.string.vote_info_text);

        CommonDialog dialog = CommonDialog.newInstance(BaseDialog.DialogType.ONE_BUTTON_DIALOG, dialogTitle, dialogMsg, posBtnText, null, null, null);
        dialog.show(getChildFragmentManager(), "elections_info_dialog");
    }

    private void onVoteClicked() {
        // Checks run in order: already voted, no right to vote, nothing picked; each refusal shows
        // a toast and re-enables input, and only the sending path leaves input as it is.
        if (electionResponse.getHasViewerVoted()) {
            showToast(R.string.already_voted);
            enableInput();
        } else if (!electionResponse.getHasViewerRightToVote()) {
            showToast(R.string.vote_new_members_cant_message);
            enableInput();
        } else if (selectedCandidate != null) {
            ((AllianceController2) controller).voteInElection((AllianceResponse) model, selectedCandidate.getKeyString());
            // Cleared once the request is sent, so later marks come only from the server's
            // viewerVotedFor.
            selectedCandidate = null;
        } else {
            showToastDuration(R.string.vote_pick_a_candidate, Toast.LENGTH_SHORT);
            enableInput();
        }
    }

    private void selectCandidate(ElectionCandidate candidate) {
        // Picks are ignored before an election is loaded or after the viewer has voted, but input
        // is re-enabled either way.
        if (electionResponse != null && !electionResponse.getHasViewerVoted()) {
            selectedCandidate = candidate;

            // Redraws with hasWinner false, since picks can only happen while voting is open.
            updateCandidates(false);
            updateVoteButton(false);
            updateVoteForText(false);
        }
        enableInput();
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Stops the countdown so onFinish cannot fire after release.
        cancelCountdown();
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.vote_title);
    }

    @Override
    public RequestHost createController() {
        return createPresenter();
    }

    public AllianceController2 createPresenter() {
        return new AllianceController2();
    }

    @Override
    public boolean isSubviewOpen() {
        return true;
    }

    /**
     * Caches the image, name and selected mark of one candidate layout; used for the winner, the
     * left and the right candidate.
     */
    private static class CandidateViewHolder {
        public final View root;
        public final BitmapImageView candidateImage;
        public final TextView candidateName;
        public final View selectedMark;

        CandidateViewHolder(View root) {
            this.root = root;
            this.candidateImage = (BitmapImageView) root.findViewById(R.id.candidate_image);
            this.candidateName = (TextView) root.findViewById(R.id.candidate_name);
            this.selectedMark = root.findViewById(R.id.candidate_selected);
        }
    }
}
