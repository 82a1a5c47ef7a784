/*
 * Combines a CustomProgressBarHorizontal with an image, a type label and a "progress / max" text,
 * all inflated from one layout. setMax must come before setProgressWithLabel, since the text uses
 * the max this class stores.
 */
package org.pelrirel.android.seasons.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;

public class CustomProgressBarHorizontalWithImage extends RelativeLayout {
    private CustomProgressBarHorizontal progressBar;
    private TextView valuesText;
    private TextView typeText;
    private ImageView image;
    /**
     * Copy of the bar's max for the value text; it is 0 until setMax is called, so early labels
     * read e.g. "40 / 0".
     */
    private int max;

    public CustomProgressBarHorizontalWithImage(Context context, AttributeSet attributes) {
        super(context, attributes);
        inflateLayout();
        bindViews();
    }

    protected void inflateLayout() {
        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.component_custom_progress_bar_with_image, this, true);
    }

    protected void bindViews() {
        progressBar = (CustomProgressBarHorizontal) findViewById(R.id.custom_progress_bar);
        valuesText = (TextView) findViewById(R.id.progress_bar_values);
        typeText = (TextView) findViewById(R.id.progress_bar_type);
        image = (ImageView) findViewById(R.id.progress_bar_image);
    }

    public void setImage(int res) {
        image.setImageResource(res);
    }

    public void setProgressWithLabel(int progress, String name) {
        progressBar.setProgress(progress);
        valuesText.setText(progress + " / " + max);

        // A null or empty name clears the label, and a name with a colon is shown as is. Otherwise
        // ": " is appended, e.g. "Wood" becomes "Wood: ".
        if (name == null || name.isEmpty()) {
            typeText.setText("");
        } else {
            if (name.contains(":")) {
                typeText.setText(name);
            } else {
                typeText.setText(String.format("%s: ", name));
            }
        }
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    public void setMax(int max) {
        this.max = max;
        progressBar.setMax(max);
    }

    public void setSecondaryProgress(int progress) {
        progressBar.setSecondaryProgress(progress);
    }

    /**
     * Replaces the value text's layout params, dropping any rules from the layout file, and
     * centres the text horizontally.
     */
    public void centerValues() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        valuesText.setLayoutParams(lp);
    }
}
