/*
 * Shows a loading dialog whose image view runs a frame animation over
 * DrawableIds.stateDrawableIds. onCreateDialog builds the dialog and starts the animation.
 * onCreateView makes the window transparent. onDestroyView stops the animation and detaches the
 * image background. show and dismiss catch IllegalStateException, so callers can call them without
 * checking fragment state first.
 */
package org.pelrirel.android.seasons.dialog;

import android.app.Dialog;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.pelrirel.android.seasons.custom.widget.BackgroundAnimator;
import org.pelrirel.android.seasons.custom.widget.BackgroundAnimator.BackgroundFrameAnimation;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.DrawableIds;

public class LoadingDialog extends DialogFragment {

    private BackgroundFrameAnimation mAnimator;
    private View mImageView;

    public static LoadingDialog newInstance() {
        return new LoadingDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity ctx = getActivity();
        // A plain Dialog with the BaseDialog style; the inflated root becomes its whole content.
        Dialog dialog = new Dialog(ctx, R.style.BaseDialog);

        ViewGroup root =
                (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.loading_dialog, null);
        mImageView = root.findViewById(R.id.loading_imageview);

        // mAnimator and mImageView are set only here, so onDestroyView depends on onCreateDialog
        // having run.
        mAnimator = BackgroundAnimator.getInstance().createAnimation(mImageView,
                DrawableIds.stateDrawableIds, 0);
        mAnimator.start();

        dialog.setContentView(root);
        // Touches outside the window do not close it; other ways of cancelling are not turned off
        // here.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog already exists at this point, because DialogFragment creates it before asking
        // for the view.
        getDialog().getWindow().setFormat(PixelFormat.TRANSPARENT);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (mAnimator != null) {
            mAnimator.stop();
        }
        // Clearing the background's callback unlinks the drawable from the view being destroyed,
        // so the drawable no longer invalidates that view.
        if (mImageView.getBackground() != null) {
            mImageView.getBackground().setCallback(null);
        }
        super.onDestroyView();
    }

    @Override
    public void show(FragmentManager fm, String accountRegistration) {
        // show and dismiss run fragment transactions, which throw IllegalStateException after the
        // host's state has been saved. Here the exception is printed and the call does nothing.
        try {
            super.show(fm, accountRegistration);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
