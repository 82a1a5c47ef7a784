/*
 * Building detail panel: an image beside a vertical list of property rows, titles and progress
 * bars built at run time. setBuildingImage loads a bitmap from the village cache, with a fallback
 * asset, and passes it with its aspect ratio to CustomImage. Each add method inflates or creates
 * one row and appends it to propertiesLayout in call order, and clearProperties empties the list.
 * addProperty and addPropertyWithValueColor are shortcuts into addPropertyDetail, passing -1 and
 * null to mean "no value".
 */
package org.pelrirel.android.seasons.custom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.custom.widget.CapitalTextView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.ImageUtil;

public class BuildingInfo extends RelativeLayout {

    private CustomImage buildingImage;
    private LinearLayout propertiesLayout;

    /**
     * Content is inflated before binding because bindViews looks up children of the inflated
     * layout.
     */
    public BuildingInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateContent();
        bindViews();
    }

    public void hideImage() {
        buildingImage.setVisibility(GONE);
    }

    /**
     * A null path and a failed load both fall back to the same town hall asset. That asset must
     * load, since the bitmap is used below without a further null check.
     */
    public void setBuildingImage(Fragment fragment, String path, String infoTitle, String infoDesc) {
        if (path == null) {
            path = "village/summer/civil/town_hall_t1.png";
        }
        Context context = getContext();
        Bitmap bitmap = ImageUtil.loadBitmap(context, ImperiaSeasonsApp.getVillageCache(), path);
        if (bitmap == null) {
            bitmap = ImageUtil.loadBitmap(context, ImperiaSeasonsApp.getVillageCache(), "village/summer/civil/town_hall_t1.png");
        }
        // The ratio is the short side over the long side, so it is at most 1. A 300 x 200 bitmap
        // gives 0.667 with isPortrait false, a 200 x 300 one gives 0.667 with isPortrait true, and
        // a square one gives 1 as landscape.
        float scaleRatio = (float)bitmap.getHeight() / bitmap.getWidth();
        boolean isPortrait = false;
        if (bitmap.getHeight() > bitmap.getWidth()) {
            isPortrait = true;
            scaleRatio = (float)bitmap.getWidth() / bitmap.getHeight();
        }

        buildingImage.setImageScale(scaleRatio, isPortrait);
        buildingImage.setImageBitmap(fragment, bitmap, infoTitle, infoDesc);
    }

    public void setBuildingImageId(Fragment fragment, int imageResId, String infoTitle, String infoDesc) {
        buildingImage.setImageResource(fragment, imageResId, infoTitle, infoDesc);
    }

    /**
     * Passing -1 as icon and colour and null as income means no icon, no colour span and no income
     * text.
     */
    public void addProperty(int imageResId, String name, String value) {
        addPropertyWithValueColor(imageResId, name, value, null, -1, false, false);
    }

    public void addTitle(String title) {
        CapitalTextView tv = new CapitalTextView(getContext());
        tv.setText(title);
        propertiesLayout.addView(tv);
    }

    public void addPropertyWithValueColor(int imageResId, String name, String value, String incomeValue,
                                          int incomeTextColor, boolean incomeTextLayout, boolean showPercentage) {
        addPropertyDetail(imageResId, name, value, incomeValue, incomeTextColor, incomeTextLayout, showPercentage, 0);
    }

    /**
     * Builds the value text as the value, an optional %, a space, then the income with an optional
     * %. index marks where the income starts, so the colour span covers only the income text.
     * Passing -1 for imageResId or incomeTextColor, or null for name, value or incomeValue, skips
     * that part.
     */
    public void addPropertyDetail(int imageResId, String name, String value, String incomeValue, int incomeTextColor,
                                  boolean incomeTextLayout, boolean showPercentage, int detailLine) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View propertyLayout = inflater.inflate(R.layout.list_item_building_properties, null);
        TextView property = (TextView) propertyLayout.findViewById(R.id.building_property_name);
        TextView propertyValue = (TextView) propertyLayout.findViewById(R.id.building_property_value);
        StringBuilder propertyValueBuilder = new StringBuilder();

        if (imageResId != -1) {
            property.setCompoundDrawablesWithIntrinsicBounds(imageResId, 0, 0, 0);
        }

        if (name != null) {
            property.setText(name);
        }

        if (value != null) {
            propertyValueBuilder.append(value);
            if (showPercentage) {
                propertyValueBuilder.append("%");
            }
            propertyValueBuilder.append(" ");
        }

        int index = 0;
        if (incomeValue != null) {
            index = propertyValueBuilder.length();
            propertyValueBuilder.append(incomeValue);
            if (showPercentage) {
                propertyValueBuilder.append("%");
            }
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(propertyValueBuilder);
        if (incomeTextColor != -1 && incomeValue != null) {
            ForegroundColorSpan graySpan = new ForegroundColorSpan(incomeTextColor);
            builder.setSpan(graySpan, index, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // Shrinks to 0.8 size the text from the "(" that follows piece detailLine. With value null
        // and income "10 (5 base)", detailLine 0 splits into "10 " and "5 base)", so start is 4
        // and the span covers indices 3 to 11, i.e. "(5 base)".
        if (incomeValue != null && incomeValue.contains("(") && incomeTextLayout) {
            String[] incomeArray = incomeValue.split("[(]");
            // If detailLine is past the last piece, no size span is added.
            if (incomeArray.length > detailLine) {
                int start = 0;
                for (int i = 0; i <= detailLine; i++) {
                    start += incomeArray[i].length() + 1;
                }
                start = start == 0 ? 1 : start;
                RelativeSizeSpan relSizeSpanLess = new RelativeSizeSpan(0.8f);
                builder.setSpan(relSizeSpanLess, start - 1, incomeValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        propertyValue.setText(builder, TextView.BufferType.SPANNABLE);
        propertyValue.setVisibility(VISIBLE);
        propertiesLayout.addView(propertyLayout);
    }

    public void addProgressBar(int iconResourceId, float value, Integer maxValue, String progressBarType, boolean hideByPadding) {
        addProgressBarWithColor(iconResourceId, value, maxValue, -1, progressBarType, hideByPadding);
    }

    /**
     * maxValue is unboxed by setMax, so it must not be null.
     */
    public void addProgressBarWithColor(int iconResourceId, float value, Integer maxValue, int textColor, String progressBarType, boolean hideByPadding) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View progressBarLayout = inflater.inflate(R.layout.component_custom_progress_bar_with_image, null);

        TextView progressBarValue = (TextView) progressBarLayout.findViewById(R.id.progress_bar_values);
        // The label shows the trimmed value over the maximum, so 2.5 and 10 give "2+ / 10". The
        // bar itself gets the value truncated to 2.
        progressBarValue.setText(formatValue(value) + " / " + maxValue);

        CustomProgressBarHorizontal progressBar = (CustomProgressBarHorizontal) progressBarLayout.findViewById(R.id.custom_progress_bar);
        progressBar.setMax(maxValue);
        progressBar.setProgress((int) value);

        ImageView type = (ImageView) progressBarLayout.findViewById(R.id.progress_bar_image);
        if (iconResourceId != -1) {
            type.setImageResource(iconResourceId);
        }

        if (textColor != -1) {
            progressBarValue.setTextColor(textColor);
        }

        TextView progressText = (TextView) progressBarLayout.findViewById(R.id.progress_bar_type);
        progressText.setText(progressBarType + ": ");

        // Adds 40 px of bottom padding, a raw pixel value that is not scaled by screen density.
        if (hideByPadding) {
            progressBar.setPadding(0, 0, 0, 40);
        }

        propertiesLayout.addView(progressBarLayout);
    }

    /**
     * findViewById returns the first row with that id, so when several bars have been added only
     * the first is updated. With none present, nothing happens.
     */
    public void updateProgressBar(int value, int maxValue) {
        RelativeLayout layout = (RelativeLayout) propertiesLayout.findViewById(R.id.component_custom_progress_bar_with_image);

        if (layout != null) {
            TextView progressBarValue = (TextView) layout.findViewById(R.id.progress_bar_values);
            progressBarValue.setText(formatValue(value) + " / " + maxValue);

            CustomProgressBarHorizontal pb = (CustomProgressBarHorizontal) layout.findViewById(R.id.custom_progress_bar);
            pb.setMax(maxValue);
            pb.setProgress(value);
        }
    }

    /**
     * A positive fraction is shown as the whole part plus "+", so 7.2 gives "7+" and 7.0 gives
     * "7". A negative fraction just drops its fractional part. Locale.US keeps the digits ASCII.
     */
    private String formatValue(float value) {
        if ((value - (int) value) > 0) {
            return String.format(Locale.US, "%d+", (int) value);
        }

        return String.format(Locale.US, "%d", (int) value);
    }

    /**
     * Removes every row, title and progress bar, so updateProgressBar finds nothing until a new
     * bar is added.
     */
    public void clearProperties() {
        propertiesLayout.removeAllViews();
    }

    private void inflateContent() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.component_building_info, this, true);
    }

    /**
     * Replaces the XML placement. The image is pinned to the parent's left (-1 is
     * RelativeLayout.TRUE), and the properties sit to its right, baseline-aligned with it, with
     * 10dp horizontal padding.
     */
    public void layoutViews() {
        RelativeLayout.LayoutParams buildingImageParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );

        buildingImageParams.addRule(ALIGN_PARENT_LEFT, -1);
        buildingImage.setLayoutParams(buildingImageParams);

        RelativeLayout.LayoutParams propertiesLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );

        propertiesLayoutParams.addRule(ALIGN_BASELINE, R.id.component_building_image);
        propertiesLayoutParams.addRule(RIGHT_OF, R.id.component_building_image);
        propertiesLayout.setLayoutParams(propertiesLayoutParams);

        propertiesLayout.setPadding(
                getResources().getDimensionPixelSize(R.dimen.dp10),
                0,
                getResources().getDimensionPixelSize(R.dimen.dp10),
                0
        );
    }

    private void bindViews() {
        buildingImage = (CustomImage) findViewById(R.id.component_building_image);
        propertiesLayout = (LinearLayout) findViewById(R.id.component_building_properties_layout);
    }
}
