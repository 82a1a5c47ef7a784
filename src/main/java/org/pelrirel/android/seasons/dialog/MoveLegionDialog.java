/*
 * Shows two travel buttons, normal and instant, each labelled with its time and an icon, and sends
 * both clicks to the dialog. The times and diamond cost are kept in fields and mirrored into the
 * argument bundle. setupContent restores them from that bundle, so the values survive the fragment
 * being re-created.
 */
package org.pelrirel.android.seasons.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.Locale;

import org.pelrirel.android.seasons.free.R;

public class MoveLegionDialog extends CommonDialog {
    private int normalTime;
    private int instantTime;
    private int diamondCost;

    private static final String KEY_NORMAL_TIME = "move_normal_time";
    private static final String KEY_INSTANT_TIME = "move_instant_time";
    private static final String KEY_DIAMOND_COST = "move_diamond_cost";

    public static MoveLegionDialog newInstance(Context context, int regularTime, int instantTime,
                                               int travelCost, ButtonListener listener) {
        MoveLegionDialog dialog = new MoveLegionDialog();
        Bundle data = new Bundle();
        dialog.putTitle(context.getString(R.string.move_legions), data);
        dialog.putLayout(R.layout.move_legion_dialog, R.dimen.dp120, data);
        dialog.setButtonListener(listener);
        // Arguments must be set before the setters run, because putArgument writes only into an
        // existing bundle; otherwise the values would exist only in fields.
        dialog.setArguments(data);
        dialog.setNormalTime(regularTime);
        dialog.setInstantTime(instantTime);
        dialog.setDiamondCost(travelCost);
        return dialog;
    }

    @Override
    protected void setupContent(ViewGroup content, Bundle data) {
        super.setupContent(content, data);

        // Bundle values win; the current field values are the fallback when a key is missing.
        if (data != null) {
            this.normalTime = data.getInt(KEY_NORMAL_TIME, this.normalTime);
            this.instantTime = data.getInt(KEY_INSTANT_TIME, this.instantTime);
            this.diamondCost = data.getInt(KEY_DIAMOND_COST, this.diamondCost);
        }

        Button button = (Button) content.findViewById(R.id.normal_travel);
        button.setOnClickListener(this);

        // Locale.US keeps the number in ASCII digits. The trailing space is the character the icon
        // replaces: a time of 30 gives "…: 30 ", and the icon covers that final space.
        setTravelLabel(button, String.format(Locale.US, "%s: %d ", getString(R.string.normal), this.normalTime), R.drawable.time);

        Button button2 = (Button) content.findViewById(R.id.paid_travel);
        button2.setOnClickListener(this);

        setTravelLabel(button2, String.format(Locale.US, "%s: %d ", getString(R.string.instant), this.instantTime), R.drawable.diamond);

    }

    private void setTravelLabel(Button button, String label, int drawable) {
        SpannableString spannable = new SpannableString(label);
        Drawable d = getResources().getDrawable(drawable);
        // The icon is drawn at half its intrinsic width and height.
        d.setBounds(0, 0, d.getIntrinsicWidth() / 2, d.getIntrinsicHeight() / 2);
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        // The span covers only the final character, so the label must end with a placeholder; both
        // callers supply a trailing space.
        spannable.setSpan(span, spannable.length() - 1, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        button.setText(spannable);
    }

    private void putArgument(String key, int value) {
        Bundle args = getArguments();
        // Before setArguments there is no bundle, and the value is kept only in the field.
        if (args != null) {
            args.putInt(key, value);
        }
    }

    public void setNormalTime(int time) {
        this.normalTime = time;
        putArgument(KEY_NORMAL_TIME, time);
    }

    public void setInstantTime(int time) {
        this.instantTime = time;
        putArgument(KEY_INSTANT_TIME, time);
    }

    public void setDiamondCost(int diamondCost) {
        this.diamondCost = diamondCost;
        putArgument(KEY_DIAMOND_COST, diamondCost);
    }
}
