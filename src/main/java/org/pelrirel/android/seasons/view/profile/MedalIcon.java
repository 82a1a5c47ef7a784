/*
 * A compound view that inflates an icon and a count label into itself, which setMedal fills
 * together. Every constructor chains to the three-argument one, so both child views are found
 * before setMedal can be called.
 */
package org.pelrirel.android.seasons.view.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;

public class MedalIcon extends RelativeLayout {

    private TextView countView;
    private ImageView iconView;

    public MedalIcon(Context context) {
        this(context, null);
    }

    public MedalIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MedalIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Attaches the layout to this view, and the two lookups below depend on that.
        inflate(getContext(), R.layout.medal_icon_view, this);

        iconView = (ImageView) findViewById(R.id.medal_icon);
        countView = (TextView) findViewById(R.id.medal_count);
    }

    public void setMedal(String countText, int iconRes) {
        countView.setText(countText);
        iconView.setImageResource(iconRes);
    }
}
