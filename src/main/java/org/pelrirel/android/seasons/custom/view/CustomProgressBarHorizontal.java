/*
 * Inflates a layout containing a single ProgressBar and forwards progress, max and secondary
 * progress calls to it; getProgressBar exposes the bar for any other setting.
 */
package org.pelrirel.android.seasons.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import org.pelrirel.android.seasons.free.R;

public class CustomProgressBarHorizontal extends RelativeLayout {

    private ProgressBar progressBar;

    public CustomProgressBarHorizontal(Context context, AttributeSet attributes) {
        super(context, attributes);
        inflateLayout();
        bindViews();
    }

    private void inflateLayout() {
        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.component_custom_progress_bar, this, true);
    }

    private void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // The range is 0 to 100 until setMax is called.
        this.setMax(100);
    }

    /**
     * The value is read against the inner bar's current max.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    public void setMax(int max) {
        progressBar.setMax(max);
    }

    public void setSecondaryProgress(int progress) {
        progressBar.setSecondaryProgress(progress);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
