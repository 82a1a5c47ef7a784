/*
 * Stacks a background image and a foreground image from a layout and can fade the foreground in.
 * setImages fills either image, and animateIn starts the fade.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.pelrirel.android.seasons.free.R;

public class CustomAnimatingImages extends RelativeLayout {
	private ImageView eventImage;
	private ImageView eventImageToAnimate;

	public CustomAnimatingImages(Context context, AttributeSet attrs, int defStyle, int i) {
		super(context, attrs, defStyle, i);
		initViews();
	}

	public CustomAnimatingImages(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public CustomAnimatingImages(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public CustomAnimatingImages(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		// In the layout editor nothing is inflated, and both image fields stay null.
		if (!isInEditMode()) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			RelativeLayout view = (RelativeLayout) inflater.inflate(
					R.layout.view_animating_images, this, true);
			eventImage = (ImageView) view.findViewById(R.id.event_image);
			eventImageToAnimate = (ImageView) view
					.findViewById(R.id.event_image_to_animate);
		}
	}
	
	public void setImages(int backgroundRes, int foregroundRes) {
	    // A resource id of 0 leaves that image as it was.
	    if (backgroundRes != 0)
	        eventImage.setImageResource(backgroundRes);
	    if (foregroundRes != 0)
	        eventImageToAnimate.setImageResource(foregroundRes);
    }
	
	public void animateIn() {
        // Animates the foreground's alpha to fully opaque over 1000 ms after a 500 ms delay. The
        // ViewPropertyAnimator starts on its own, without an explicit start call.
        eventImageToAnimate.animate().alpha(1.0f).setDuration(1000)
                .setStartDelay(500);
    }
}
