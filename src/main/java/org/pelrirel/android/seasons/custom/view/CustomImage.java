/*
 * Wraps an inflated layout holding an image and an info icon. Tapping the image opens a
 * ScrollableMessageDialog with the stored title and message through the given fragment's child
 * fragment manager. infoShown blocks a second dialog until the dismiss listener clears it. One of
 * the setImage methods must run before the first tap, since the dialog needs the fragment they
 * store.
 */
package org.pelrirel.android.seasons.custom.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.ScrollableMessageDialog;
import org.pelrirel.android.seasons.free.R;

public class CustomImage extends RelativeLayout {
    private ImageView image;
    private ImageView infoIcon;

    private String infoTitle;
    private String infoMessage;

    /**
     * True from the tap that opened the dialog until that dialog is dismissed.
     */
    private boolean infoShown;

    private Fragment fragment;

    public CustomImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
        bindViews();
    }

    private void inflateLayout() {
        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated children directly to this layout.
        inflater.inflate(R.layout.component_custom_image_view, this, true);
    }

    private void bindViews() {
        image = (ImageView) findViewById(R.id.custom_image);
        infoIcon = (ImageView) findViewById(R.id.custom_image_info);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!infoShown) {
                    showInfoDialog();
                    infoShown = true;
                }
            }
        });
    }

    /**
     * By default the width is 144dp and the height is the width times scale; with ratioBased the
     * height is 144dp and the width is the height times scale. Scale 0.5 gives 144x72dp or
     * 72x144dp, and FIT_XY then stretches the picture to that box.
     */
    public void setImageScale(float scale, boolean ratioBased) {
        int width = getContext().getResources().getDimensionPixelSize(R.dimen.dp144);
        int height = (int) (width * scale);

        if (ratioBased) {
            height = getContext().getResources().getDimensionPixelSize(R.dimen.dp144);
            width = (int) (height * scale);
        }

        LayoutParams lp = new LayoutParams(width, height);
        image.setLayoutParams(lp);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public void setImageResource(Fragment fragment, int resId, String infoTitle, String infoMessage) {
        this.fragment = fragment;
        image.setImageResource(resId);
        this.infoTitle = infoTitle;
        this.infoMessage = infoMessage;
    }

    public void setImageBitmap(Fragment fragment, Bitmap bitmap, String infoTitle, String infoMessage) {
        this.fragment = fragment;
        image.setImageBitmap(bitmap);
        this.infoTitle = infoTitle;
        this.infoMessage = infoMessage;
        // Without both texts the icon is hidden and taps are disabled. Nothing in this class
        // restores the listener afterwards, and setImageResource does not perform this check.
        if (infoTitle == null || infoMessage == null) {
            infoIcon.setVisibility(View.INVISIBLE);
            image.setOnClickListener(null);
        }
    }

    private void showInfoDialog() {
        ScrollableMessageDialog dialog = ScrollableMessageDialog.newInstance(infoTitle, infoMessage);
        dialog.setDismissListener(new CommonDialog.DismissListener() {
            @Override
            public void onDismissed(DialogInterface dialogInterface) {
                infoShown = false;
            }
        });
        dialog.show(fragment.getChildFragmentManager(), "INFO DIALOG");
    }
}
