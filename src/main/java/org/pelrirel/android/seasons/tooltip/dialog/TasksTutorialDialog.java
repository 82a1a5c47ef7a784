/*
 * Shows a portrait and a message at the bottom of the screen in a window that takes neither focus
 * nor touches. newInstance stores the message and month. createView picks the layout and gravity
 * by side, loads the month's portrait through the overridable monthToImageRes, and sets the text
 * and window attributes. onViewCreated then calls animateIn, which subclasses may replace, and
 * onDestroyView releases the drawable.
 */
package org.pelrirel.android.seasons.tooltip.dialog;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.ImageUtil;
import org.pelrirel.android.seasons.util.TutorialPortraits;

/**
 * A tutorial dialog with the woman's portrait and a message, shown at the bottom of the screen.
 */
public class TasksTutorialDialog extends BaseTutorialDialog {
    private ImageView womanImage;
    private RelativeLayout holder;
    /**
     * When true, the dialog uses the right-hand layout, end gravity and a slide from the right;
     * otherwise it uses the left-hand variants.
     */
    private boolean rightSide;

    public static TasksTutorialDialog newInstance(String message, int month) {
        TasksTutorialDialog dialog = new TasksTutorialDialog();

        Bundle args = new Bundle();
        args.putString("message", message);
        args.putInt("current month", month);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View result;
        if (rightSide) {
            result = inflater.inflate(R.layout.tasks_dialog_right, container, false);
        } else {
            result = inflater.inflate(R.layout.tasks_dialog, container, false);
        }

        womanImage = (ImageView) result.findViewById(R.id.woman);
        Bundle b = getArguments();
        // A missing month defaults to 1, and subclasses choose the portrait set by overriding
        // monthToImageRes.
        int imageId = monthToImageRes(b.getInt("current month", 1));
        Bitmap image = ImageUtil.loadRawBitmap(getResources(), imageId, false);
        womanImage.setImageBitmap(image);

        TextView toast = (TextView) result.findViewById(R.id.toast_text);
        holder = (RelativeLayout) result.findViewById(R.id.holder);
        // A missing message is shown as empty text.
        toast.setText(b.getString("message", ""));

        Window window = getDialog().getWindow();
        assert window != null;

        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Touches pass through to whatever is behind the window, so the tutorial does not block
        // interaction.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        android.view.WindowManager.LayoutParams params = window.getAttributes();
        if (rightSide) {
            // END and START follow the layout direction, so the sides swap in right-to-left
            // locales.
            params.gravity = Gravity.BOTTOM | Gravity.END;
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.START;
        }
        params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.width = -1; // Match parent
        params.height = -2; // Wrap content
        window.setAttributes(params);

        return result;
    }

    /**
     * This is a hook for subclasses; the default uses the regular portrait set.
     */
    protected int monthToImageRes(int month) {
        return TutorialPortraits.getTutorialWomanImage(month);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        animateIn();
    }

    /**
     * Slides the woman in from the side, then fades in the message holder.
     */
    protected void animateIn() {
        // The message stays hidden until the portrait has finished sliding in.
        holder.setAlpha(0);

        int xPos = getResources().getDimensionPixelSize(R.dimen.dp200);
        if (rightSide) {
            // The portrait is offset by dp200 pixels toward the chosen side, so it slides inward
            // to its layout position.
            womanImage.setTranslationX(xPos);
        } else {
            womanImage.setTranslationX(-xPos);
        }
        womanImage.animate()
                .translationX(0)
                .setDuration(300)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // This runs after the 300 ms slide, so the message fades in over the next
                        // 400 ms.
                        holder.animate().alpha(1).setDuration(400);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This detaches the drawable from the destroyed image view so it no longer refers back to
        // it.
        Drawable drawable = womanImage.getDrawable();
        if (drawable != null) {
            drawable.setCallback(null);
        }
    }
}
