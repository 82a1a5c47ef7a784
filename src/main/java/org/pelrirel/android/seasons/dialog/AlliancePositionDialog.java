/*
 * Shows up to three alliance position buttons (leader, general, member) below a text line, and
 * hands each click to the click handling inherited from CommonDialog. newInstance builds the
 * dialog through the value constructor and copies every value into the arguments Bundle.
 * setupContent then uses the Bundle values when they are present, so an instance rebuilt from the
 * Bundle alone shows the same buttons. Which buttons appear depends on position and positionType
 * together, and isHighLighted swaps the backgrounds of all three.
 */
package org.pelrirel.android.seasons.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;

/**
 * Position data is kept in fields and also copied into the arguments Bundle, so an instance the
 * system recreates restores it from there.
 */
public class AlliancePositionDialog extends CommonDialog {

    /**
     * Text shown in the alliance_position_text view inside the content; the dialog header gets the
     * titleValue passed to newInstance instead.
     */
    private String title;
    /**
     * Only the value 1 keeps the leader button visible.
     */
    private int position;
    private String leaderLabel;
    private String generalLabel;
    private String memberLabel;
    private boolean isHighLighted;
    /**
     * Read in setupContent: 3 hides the leader and member buttons, 2 hides the general button, and
     * any other value hides nothing more.
     */
    private int positionType;

    /**
     * Bundle keys for the copied fields; setupContent treats the presence of ARG_TITLE as the sign
     * that the whole set is there.
     */
    private static final String ARG_TITLE = "alliance_position_title";
    private static final String ARG_POSITION = "alliance_position_position";
    private static final String ARG_LEADER = "alliance_position_leader";
    private static final String ARG_GENERAL = "alliance_position_general";
    private static final String ARG_MEMBER = "alliance_position_member";
    private static final String ARG_HIGHLIGHTED = "alliance_position_highlighted";
    private static final String ARG_TYPE = "alliance_position_type";

    /**
     * An instance made here starts with default field values and takes everything from its
     * arguments in setupContent.
     */
    public AlliancePositionDialog() {
    }

    /**
     * The lint warning is suppressed because fragments are meant to have only a no-argument
     * constructor; an instance the system recreates reads its values from the arguments Bundle.
     */
    @SuppressLint("ValidFragment")
    protected AlliancePositionDialog(String titleValue, int positionValue, String leaderLabel,
            String generalLabel, String memberLabel, boolean isHighLighted, int positionType) {
        this.title = titleValue;
        this.position = positionValue;
        this.leaderLabel = leaderLabel;
        this.generalLabel = generalLabel;
        this.memberLabel = memberLabel;
        this.isHighLighted = isHighLighted;
        this.positionType = positionType;
    }

    /**
     * title becomes the content text, while titleValue goes to putTitle as the dialog header. The
     * listener is set on the instance itself and is not written into the Bundle.
     */
    public static AlliancePositionDialog newInstance(Context ctx, String title, String titleValue,
            int position, String leaderLabel, String generalLabel, String memberLabel,
            boolean isHighLighted, int positionType, ButtonListener buttonListener) {
        final AlliancePositionDialog dialog = new AlliancePositionDialog(title, position,
                leaderLabel, generalLabel, memberLabel, isHighLighted, positionType);
        final Bundle args = new Bundle();
        dialog.putTitle(titleValue, args);
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_POSITION, position);
        args.putString(ARG_LEADER, leaderLabel);
        args.putString(ARG_GENERAL, generalLabel);
        args.putString(ARG_MEMBER, memberLabel);
        args.putBoolean(ARG_HIGHLIGHTED, isHighLighted);
        args.putInt(ARG_TYPE, positionType);
        dialog.setButtonListener(buttonListener);
        // setArguments comes last, so the Bundle is complete when it is attached.
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void setupContent(ViewGroup parent, Bundle args) {
        // Bundle values replace the fields only when ARG_TITLE is present; otherwise the
        // constructor values stay in use.
        if (args != null && args.containsKey(ARG_TITLE)) {
            title = args.getString(ARG_TITLE);
            position = args.getInt(ARG_POSITION);
            leaderLabel = args.getString(ARG_LEADER);
            generalLabel = args.getString(ARG_GENERAL);
            memberLabel = args.getString(ARG_MEMBER);
            isHighLighted = args.getBoolean(ARG_HIGHLIGHTED);
            positionType = args.getInt(ARG_TYPE);
        }
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(
                R.layout.alliance_position_dialog, null);

        final TextView dialogTitle = (TextView) rootView
                .findViewById(R.id.alliance_position_text);
        dialogTitle.setText(title);

        // Leader visibility is decided here first, and positionType 3 below can still set it to
        // GONE.
        boolean showLeader = position == 1;

        Button positionLeader = (Button) rootView
                .findViewById(R.id.position_leader);
        if (showLeader) {
            positionLeader.setVisibility(View.VISIBLE);
            positionLeader.setOnClickListener(this);
            positionLeader.setEnabled(true);
            positionLeader.setText(leaderLabel);
        } else {
            positionLeader.setVisibility(View.GONE);
        }

        Button positionGeneral = (Button) rootView
                .findViewById(R.id.position_general);
        // General and member buttons start visible; only positionType can hide them.
        positionGeneral.setOnClickListener(this);
        positionGeneral.setEnabled(true);
        positionGeneral.setText(generalLabel);

        Button positionMember = (Button) rootView
                .findViewById(R.id.position_member);
        positionMember.setOnClickListener(this);
        positionMember.setEnabled(true);
        positionMember.setText(memberLabel);

        // Backgrounds are set on all three buttons, including a leader button that is already
        // GONE; visibility is not touched here.
        if (isHighLighted) {
            positionLeader.setBackgroundResource(R.drawable.selector_green_btn_empty);
            positionGeneral.setBackgroundResource(R.drawable.selector_default_positive_btn);
            positionMember.setBackgroundResource(R.drawable.selector_red_button);
        }

        // Runs last, so hiding here overrides every earlier visibility setting.
        if (positionType == 3) {
            positionLeader.setVisibility(View.GONE);
            positionMember.setVisibility(View.GONE);
        } else if (positionType == 2) {
            positionGeneral.setVisibility(View.GONE);
        }

        buttonsHolder.addView(rootView);
        buttonsHolder.setVisibility(View.VISIBLE);
    }

    /**
     * Empty override, so this dialog does nothing at this step.
     */
    @Override
    protected void returnToDispatcher() {
    }
}
