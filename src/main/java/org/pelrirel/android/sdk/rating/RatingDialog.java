package org.pelrirel.android.sdk.rating;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Provides a dialog that asks the user to rate the application.
 */
class RatingDialog extends AlertDialog {

    /**
     * The interface contains methods for receiving rating information.
     */
    public static interface RatingDialogCallback {
        /**
         * Sends rating score for processing.
         * @param  rating The score the user gave when rating.
         */
        void onRatingDone(int rating);

        /**
         * Start initiating the processes for redirection to Google market.
         */
        void onRedirectRequested();

    }

    /**
     * The callback used for transfering rating data
     */
    private RatingDialogCallback callback;

    /**
     * The maximum rating possible.
     */
    private int maxRating;

    /**
     * The dialog data.
     */
    private RatingDialogData data;

    /**
     * Instantiates dialog object.
     *
     * @param  context The application context.
     * @param  data The dialog data.
     * @param  maxRating The maximum rating possible for the rating scale.
     */
    RatingDialog(final Context context, final RatingDialogData data, final int maxRating, final RatingDialogCallback callback) {
        super(context);
        this.callback = callback;
        setData(data);
        setMaxRating(maxRating);
    }

    /**
     * Sets the maximum rating possible.
     *
     * @param maxRating Parameter of the dialog constant regulating the scale of rating.
     */
    private void setMaxRating(final int maxRating) {
        // 0 is accepted; only negative values are rejected.
        if (maxRating < 0) {
            throw new IllegalArgumentException("No value provided for parameter maxRating");
        }
        this.maxRating = maxRating;
    }

    private void setData(final RatingDialogData data) {
        if (data == null) {
            throw new NullPointerException("Missing required dialog data.");
        }
        this.data = data;
    }

    /**
     * AlertDialog builds its layout from the custom title and view in super.onCreate, so both must
     * be set before that call.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        initContent();
        super.onCreate(savedInstanceState);
    }

    /**
     * Creates and adds the content layout to the dialog.
     */
    private void initContent() {
        View title = createTitleView(data.getTitle());
        setCustomTitle(title);
        View contentLayout = createContentLayout();
        setView(contentLayout);
        // Not cancelable, so back does not close it; only a rating or a button does.
        setCancelable(false);
    }

    private View createTitleView(final String title) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setText(title);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(Color.BLACK);
        // Converts 10dp to pixels, for example 10 * 2.0 = 20 px at density 2.0.
        int dp10 = (int) (10 * getContext().getResources().getDisplayMetrics().density);
        tv.setPadding(dp10, dp10, dp10, dp10);
        return tv;
    }

    /**
     * Creates the main content view.
     *
     * @return View
     */
    private View createContentLayout() {
        RelativeLayout l = new RelativeLayout(getContext());
        l.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        l.setBackgroundColor(Color.BLACK);

        View lQuestion = createQuestionLayout();
        // Hidden until the user picks the maximum rating.
        lQuestion.setVisibility(View.GONE);

        RatingBar ratingBar = createRatingBar(l, lQuestion);

        // The rating bar is centred in the layout, and the question layout takes its place once
        // the bar is removed.
        l.addView(ratingBar);
        l.addView(lQuestion);
        return l;
    }

    /**
     * Creates the RatingBar and associated onChangeListner.
     *
     * @param  l The parent layout to which the RatingBar will be added.
     * @param  lQuestion The rating question layout.
     * @return RatingBar
     */
    private RatingBar createRatingBar(final RelativeLayout l,
                                      final View lQuestion) {
        RatingBar ratingBar = new RatingBar(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        ratingBar.setLayoutParams(params);
        // setMax sets the progress range, not the number of stars drawn.
        ratingBar.setMax(maxRating);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(final RatingBar ratingBar,
                                        final float rating, final boolean fromUser) {
                // Only an exact maximum keeps the dialog open, for example 5 of 5; any other
                // value, including a change made in code, dismisses it.
                if (rating == maxRating) {
                    l.removeView(ratingBar);
                    lQuestion.setVisibility(View.VISIBLE);
                } else {
                    dismiss();
                }
                // Runs on both paths, so the version is marked as rated even when the dialog is
                // dismissed.
                notifyRating(rating);
            }

        });
        return ratingBar;
    }

    /**
     * Passes the rating data to the callback.
     *
     * @param rating The value of the rating given to the RatingBar.
     */
    private void notifyRating(final float rating) {
        if (callback != null) {
            // A fractional rating is truncated, for example 4.5 becomes 4.
            callback.onRatingDone((int) rating);
        }
    }

    /**
     * Creates the rating question layout.
     * @return LinearLayout
     */
    private View createQuestionLayout() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout lQuestion = new LinearLayout(getContext());
        lQuestion.setOrientation(LinearLayout.VERTICAL);
        lQuestion.setLayoutParams(params);

        TextView tvQuestion = createQuestionView(params);
        LinearLayout lButtons = createButtonRow(params);

        lQuestion.addView(tvQuestion);
        lQuestion.addView(lButtons);

        return lQuestion;
    }

    /**
     * Creates a textView for the rating question.
     *
     * @param  params LayoutParams for the TextView.
     * @return TextView
     */
    private TextView createQuestionView(final ViewGroup.LayoutParams params) {
        String question = data.getQuestion();
        TextView tvQuestion = new TextView(getContext());
        tvQuestion.setText(question);
        tvQuestion.setGravity(Gravity.CENTER_HORIZONTAL);
        tvQuestion.setTextColor(Color.WHITE);
        tvQuestion.setLayoutParams(params);
        return tvQuestion;
    }

    /**
     * Creates layout where the rating buttons will be displayed.
     *
     * @param  params LayoutParams for the base ButtonRow layout.
     * @return LinearLayout
     */
    private LinearLayout createButtonRow(final ViewGroup.LayoutParams params) {
        LinearLayout lButtons = new LinearLayout(getContext());
        lButtons.setOrientation(LinearLayout.HORIZONTAL);
        // Weight sum 2 with weight 1 per button gives each button half of the row.
        lButtons.setWeightSum(2);
        lButtons.setLayoutParams(params);
        String agreeText = data.getPositiveButtonText();
        Button btnNO = createButton(data.getNevativeButtonText(), false);
        Button btnYES = createButton(agreeText, true);

        lButtons.addView(btnNO);
        lButtons.addView(btnYES);
        return lButtons;
    }

    /**
     * Creates a rating button.
     *
     * @param  name    the name of the button.
     * @param  redirect a flag that defines if the used should be redirected to Google market.
     * @return Button
     */
    private Button createButton(final String name,
                                final boolean redirect) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT);
        // Width 0 with weight 1 lets the weight alone decide the width.
        params.weight = 1;
        Button btn = new Button(getContext());
        btn.setText(name);
        btn.setTextColor(Color.WHITE);
        btn.setGravity(Gravity.CENTER);
        btn.setLayoutParams(params);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Only the positive button asks for a redirect; both buttons dismiss the dialog.
                if (redirect) {
                    notifyRedirect();
                }
                dismiss();
            }
        });
        return btn;
    }

    /**
     * Notifies the callback that redirect is requested.
     */
    private void notifyRedirect() {
        if (callback != null) {
            callback.onRedirectRequested();
        }
    }
}
