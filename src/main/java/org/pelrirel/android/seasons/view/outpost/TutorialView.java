/*
 * Shows the current tutorial step's text, with a portrait dialog beside it, and closes on the OK
 * footer button. Each refreshContent marks the map fragment as needing an update, then writes the
 * step text. The dialog is created and shown on the first refresh only and slides out when
 * resources are released. On dense, tall screens createRootView gives the root a fixed height and
 * extra top padding.
 */
package org.pelrirel.android.seasons.view.outpost;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.tooltip.dialog.BigWomanTutorialDialog;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.MapActions;
import org.pelrirel.android.seasons.util.TutorialPortraits;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.TutorialResponse;

public class TutorialView extends BaseViewFragment {
    private TextView longText;

    private BigWomanTutorialDialog dialog;
    @Override
    public RequestHost createController() {
        return createMapActions();
    }

    public MapActions createMapActions() {
        return new MapActions();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.tutorial_view;
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container) {
        super.createRootView(inflater, container);
        // Both tests are strict. Density must exceed the medium bucket and height must exceed 800
        // px. So 240 dpi at 1280 px qualifies, while exactly 800 px or medium density keeps the
        // default layout.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        boolean isBigDevice = metrics.densityDpi > DisplayMetrics.DENSITY_MEDIUM;
        boolean isResolutionHigherThanWVGA = metrics.heightPixels > 800;

        // Dense, tall screens get a fixed-height root with extra top padding
        if (isBigDevice && isResolutionHigherThanWVGA) {
            int height = getResources().getDimensionPixelSize(R.dimen.dp450);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height);

            int padding = getResources().getDimensionPixelSize(R.dimen.dp70);
            rootView.setPadding(rootView.getPaddingLeft(), padding, rootView.getPaddingRight(),
                    rootView.getPaddingBottom());
            rootView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onCenterFooterClick(View view) {
        // The OK button runs the base handling, then closes by forwarding a null bundle.
        super.onCenterFooterClick(view);
        dismissView();
    }

    @Override
    protected void setupViews(View view) {
        setupCenterButton(view, getString(R.string.ok), R.drawable.selector_next_turn_ok);
        longText = (TextView) view.findViewById(R.id.long_text);
        longText.setText("");
        longText.setVisibility(View.VISIBLE);
    }
    @Override
    protected void refreshContent(){
        // The map update flag is set on every refresh, before the text is shown.
        PveMapFragment.setUpdatePending(true);
        showStepText();
    }

    private void showStepText() {
        String message = ((TutorialResponse)model).getStepText();
        // A null or empty step text falls back to the tutorial-completed message.
        if(message == null || message.isEmpty()) {
            message = getString(R.string.tutorial_is_completed);
        }

        longText.setText(message);

        // The same portrait argument (6) is used on every step.
        int imageRes = TutorialPortraits.getTutorialWomanImage(6);

        // The dialog is built and shown only once per fragment, and later refreshes change only
        // the text. Showing it needs a non-null activity.
        if(dialog == null) {
            dialog = BigWomanTutorialDialog.newInstance(imageRes);
            dialog.show(getActivity().getSupportFragmentManager(), "woman_dialog");
        }
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Nothing slides out if no refresh ever created the dialog.
        if(dialog != null){
            dialog.slideOut();

        }
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.default_footer_layout;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.tutorial);
    }

    @Override
    public void dismissView() {
        forwardBundle(null);
    }
}
