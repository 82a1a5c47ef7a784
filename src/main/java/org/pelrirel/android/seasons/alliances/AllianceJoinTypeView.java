/*
 * A compound view that shows one alliance join type label between a left and a right button; the
 * buttons step backwards or forwards through AllianceJoinType with wrap-around. It starts at OPEN,
 * callers set the current type with setJoinType and read back its numeric id with getJoinTypeId.
 */
package org.pelrirel.android.seasons.alliances;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;

public class AllianceJoinTypeView extends RelativeLayout implements View.OnClickListener {

    private TextView typeText;
    private AllianceJoinType joinType;

    public AllianceJoinTypeView(Context context) {
        super(context);
        init();
    }
    public AllianceJoinTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public AllianceJoinTypeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor runs this: it inflates the layout into this view and defaults to OPEN, but
     * the label text is only set by setJoinType or a click.
     */
    private void init() {
        inflate(getContext(), R.layout.alliance_join_type, this);
        joinType = AllianceJoinType.OPEN;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ((Button) findViewById(R.id.left)).setOnClickListener(this);
        ((Button) findViewById(R.id.right)).setOnClickListener(this);
        // typeText is only assigned here, so updateLabel relies on this having run before
        // setJoinType or a click.
        typeText = (TextView) findViewById(R.id.type);
    }

    @Override
    public void onClick(View v) {
        // While disabled, clicks change neither the type nor the label.
        if (isEnabled()) {
            switch (v.getId()) {
                case R.id.left:
                    joinType = AllianceJoinType.previous(joinType);
                    break;
                case R.id.right:
                    joinType = AllianceJoinType.next(joinType);
                    break;
            }
            // The label is redrawn after every enabled click, including clicks on any other id
            // that leave the type unchanged.
            updateLabel();
        }
    }

    public void setJoinType(AllianceJoinType joinType) {
        this.joinType = joinType;
        updateLabel();
    }

    public int getJoinTypeId() {
        return joinType.getJoinTypeId();
    }

    private void updateLabel() {
        typeText.setText(joinType.getLabelResId());
    }
}
