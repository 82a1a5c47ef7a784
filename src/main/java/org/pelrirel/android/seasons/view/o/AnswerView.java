/*
 * Shows one answer from the help screens. It reads a title, answer text and numeric image id from
 * the fragment arguments and shows the text. When QuestionProvider.getCategoryCode maps the id to
 * a code, it loads a building picture for that code and sizes it so its longer side is dp144.
 * setupViews must bind the text and image views before refreshContent runs, because the text
 * update and the layout rule that places the picture below the text both use them. Its controller
 * is a RequestHost whose methods do nothing.
 */
package org.pelrirel.android.seasons.view.o;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.api.client.json.GenericJson;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.util.BuildingImages;
import org.pelrirel.android.seasons.util.ImageUtil;
import org.pelrirel.android.seasons.util.TutorialPortraits;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.GameStateResponse;

public class AnswerView extends BaseViewFragment<GenericJson, RequestHost> {

    @Override
    protected int getLayoutRes() {
        return R.layout.view_answers;
    }

    @Override
    protected void setupViews(View v) {
        answerText = (TextView) v.findViewById(R.id.answer);
        answerImage = (ImageView) v.findViewById(R.id.answer_image_holder);
        ImageView woman = (ImageView) v.findViewById(R.id.women_ans);
        // The portrait chosen depends on the month of the account in the dialog's current game
        // state.
        woman.setImageResource(TutorialPortraits.getTutorialWomanImage(getDialogFragment().getGameState().getAccount().getMonth()));
        refreshContent();
    }

    @Override
    protected void refreshContent() {
        Bundle args = getArguments();
        CharSequence answerToQuestion = args.getCharSequence("questions_answer");
        // Bundle.getInt returns 0 when the key is missing, and getCategoryCode returns null for 0,
        // so an answer opened without an image id shows text only and leaves the image view
        // untouched.
        String category = QuestionProvider.getCategoryCode(args.getInt("questions_image_id"));
        if (category != null) {
            loadQuestionImage(category);
        }
        answerText.setText(answerToQuestion);
    }

    @Override
    protected String getTitleText() {
        return getArguments().getString("questions_title");
    }

    @Override
    public RequestHost createController() {
        // Every callback is empty, so this screen never starts a ban-status or purchase-offer
        // request.
        return new RequestHost() {
            @Override
            public void setCallbacks(Callbacks callbacks) {
                // no-op
            }

            @Override
            public void requestBanStatus() {
                // no-op
            }

            @Override
            public void requestPurchaseOffers() {
                // no-op
            }
        };
    }

    @Override
    protected boolean hasUpButton() {
        return true;
    }

    private void loadQuestionImage(String category) {
        String imageName = BuildingImages.getBuildingImage(category, 30);
        Bitmap buildingImage = decodeBitmap(imageName);
        // ratio of the shorter side to the longer one
        float ratio = (float) buildingImage.getHeight() / (float) buildingImage.getWidth();
        boolean canScroll = false;
        // For a square bitmap this test fails and the ratio stays 1, so both sides come out equal.
        if (buildingImage.getHeight() > buildingImage.getWidth()) {
            ratio = (float) buildingImage.getWidth() / (float) buildingImage.getHeight();
            canScroll = true;
        }
        setImageLayout(ratio, canScroll, buildingImage);
    }

    /**
     * Fixes the longer side at the dp144 dimension and scales the shorter side by ratio. For
     * example, if dp144 resolves to 432 px, a 200x100 bitmap gives ratio 0.5 and a 432x216 view,
     * while a 100x200 bitmap sets canScroll and gives 216x432. FIT_XY then stretches the bitmap
     * into exactly that box, which keeps its proportions only because the box was built from them.
     */
    public void setImageLayout(float ratio, boolean canScroll, Bitmap buildingImage) {
        int width = getActivity().getResources().getDimensionPixelSize(R.dimen.dp144);
        // The int cast truncates, so the shorter side can be up to one pixel smaller than the
        // exact product.
        int height = (int) (width * ratio);
        if (canScroll) {
            height = getActivity().getResources().getDimensionPixelSize(R.dimen.dp144);
            width = (int) (height * ratio);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // centered horizontally, below the answer text
        layoutParams.addRule(14);
        layoutParams.addRule(3, answerText.getId());
        answerImage.setLayoutParams(layoutParams);
        answerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        answerImage.setImageBitmap(buildingImage);
    }

    private Bitmap decodeBitmap(String imageName) {
        // Bitmaps are loaded through the app-wide village cache.
        return ImageUtil.loadBitmap(getActivity(), ImperiaSeasonsApp.getVillageCache(), imageName);
    }

    private TextView answerText;
    private ImageView answerImage;
}
