/*
 * A form for founding an alliance: name, a motto limited to two lines, a description limited to
 * five lines, minimum prosperity and join type, all sent to the controller. The fragment's
 * arguments supply the creation price and the player's prosperity, which decide whether the create
 * button is enabled. They also supply an optional system message, shown as a toast on refresh.
 * After the first layout pass it puts a separator to the right of the widest of three labels, then
 * unregisters itself so this happens only once. The name is checked locally before anything is
 * sent.
 */
package org.pelrirel.android.seasons.alliances;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.AllianceController2;
import org.pelrirel.android.seasons.custom.view.LimitedLinesEditText;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.view.TabViewLayout;

public class CreateAllianceFragment extends TabViewLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    private EditText nameInput;
    private LimitedLinesEditText mottoInput;
    private LimitedLinesEditText descriptionInput;
    private AllianceJoinTypeView joinTypeView;
    private EditText prosperityInput;
    private TextView nameLabel;
    private View formView;

    @Override
    public RequestHost createController() {
        return this.createAllianceController();
    }

    @Override
    protected void setupViews(View fragmentView) {
        this.formView = fragmentView;
        this.nameInput = (EditText) fragmentView.findViewById(R.id.alliance_name);
        this.mottoInput = (LimitedLinesEditText) fragmentView.findViewById(R.id.alliance_moto);
        this.mottoInput.setMaxLines(2);
        this.descriptionInput = (LimitedLinesEditText) fragmentView.findViewById(R.id.alliance_desc);
        this.descriptionInput.setMaxLines(5);
        this.prosperityInput = (EditText) fragmentView.findViewById(R.id.min_prosperity);
        this.joinTypeView = (AllianceJoinTypeView) fragmentView.findViewById(R.id.join_type);
        this.nameLabel = (TextView) fragmentView.findViewById(R.id.name_tv);
        // Label widths are zero until layout has run, so alignment waits for the global layout
        // callback.
        this.nameLabel.getViewTreeObserver().addOnGlobalLayoutListener(this);
        TextView createAPriceTV = (TextView) fragmentView.findViewById(R.id.alliance_price);
        // A missing key reads as 0, which leaves the price shown as 0.
        int createPrice = this.getArguments().getInt("alliance_create_price");
        createAPriceTV.setText(String.format(this.getString(R.string.attack_cost), new Object[]{String.valueOf(createPrice)}));
        Button createAlliance = (Button) fragmentView.findViewById(R.id.create_alliance);
        // The long is narrowed to int, keeping only its low 32 bits. Prosperity 1000 with a price
        // of 500 enables the button, and an equal value enables it too.
        int playerProsperity = (int) this.getArguments().getLong("player_prosperity");
        createAlliance.setOnClickListener(this);
        createAlliance.setEnabled(playerProsperity >= createPrice);
        this.attachKeyboardHiderRecursive(fragmentView);
    }

    @Override
    public void onGlobalLayout() {
        this.alignSeparator();
        // Removing the listener after the first pass stops the rule from being applied again on
        // every later layout.
        this.removeLayoutListener();
    }

    private void removeLayoutListener() {
        ViewTreeObserver vto = this.nameLabel.getViewTreeObserver();
        // removeOnGlobalLayoutListener exists only from Jelly Bean on; older devices need the
        // earlier, differently spelled method.
        if(DeviceUtils.isJellyBeanOrLater()) {
            vto.removeOnGlobalLayoutListener(this);
        } else {
            vto.removeGlobalOnLayoutListener(this);
        }

    }

    // Places the separator to the right of the widest label
    private void alignSeparator() {
        View sepator = this.formView.findViewById(R.id.sepator);
        RelativeLayout.LayoutParams sepatorLP = (RelativeLayout.LayoutParams) sepator.getLayoutParams();
        sepatorLP.addRule(1, this.getWidestLabelId());
        sepator.setLayoutParams(sepatorLP);
    }

    private int getWidestLabelId() {
        int nameTvWidth = this.formView.findViewById(R.id.name_tv).getWidth();
        int motoTvWidth = this.formView.findViewById(R.id.moto_tv).getWidth();
        int descTvWidth = this.formView.findViewById(R.id.description_tv).getWidth();
        int maxWidth = Math.max(Math.max(nameTvWidth, motoTvWidth), descTvWidth);
        // Ties go to the name label first and then the motto. Widths 120, 150 and 150 give the
        // motto label, because 150 does not equal 120 but does equal the motto width.
        return maxWidth == nameTvWidth?R.id.name_tv:(maxWidth == motoTvWidth?R.id.moto_tv:R.id.description_tv);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()) {
            case R.id.create_alliance:
                this.submitCreate();
            default:
        }
    }

    private void submitCreate() {
        String name = this.nameInput.getText().toString();
        // An invalid name shows a warning toast, calls enableInput and sends nothing.
        if(!isValidAllianceName(name)) {
            this.showToastText(this.getString(R.string.alliance_name_validation_warning_text));
            this.enableInput();
        } else {
            String moto = this.mottoInput.getText().toString();
            String desc = this.descriptionInput.getText().toString();
            String minProsperity = this.prosperityInput.getText().toString();
            // An empty prosperity field sends 0 as the minimum.
            int minNW = 0;
            if(!minProsperity.isEmpty()) {
                // Text that is not a whole number in int range is not sent; input is re-enabled instead.
                try {
                    // Text such as "abc" or "99999999999" throws here; input is re-enabled and
                    // nothing is sent.
                    minNW = Integer.parseInt(minProsperity);
                } catch (NumberFormatException e) {
                    this.enableInput();
                    return;
                }
            }

            int joinType = this.joinTypeView.getJoinTypeId();
            ((AllianceController2) this.controller).createAlliance(name, desc, moto, joinType, minNW);
        }
    }

    public static boolean isValidAllianceName(String name) {
        // Trims the name and collapses each run of spaces before checking; for example, "  Red
        // Fox " becomes "Red Fox", which has 7 characters and passes. The text must then have 3 to
        // 20 characters, all ASCII letters, digits or spaces. Only the check uses this normalized
        // copy; submitCreate sends the text as typed.
        name = name.trim().replaceAll(" +", " ");
        return name.length() >= 3 && name.length() <= 20?name.matches("[a-zA-Z0-9 ]+"):false;
    }

    public AllianceController2 createAllianceController() {
        return new AllianceController2();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no model yet, onRetry is called.
        if(this.model == null) {
            this.onRetry();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Each of the four inputs is passed to hideKeyboard, since any of them may hold focus when
        // the fragment pauses.
        this.hideKeyboard(this.nameInput);
        this.hideKeyboard(this.mottoInput);
        this.hideKeyboard(this.descriptionInput);
        this.hideKeyboard(this.prosperityInput);
    }

    @Override
    protected void refreshContent() {
        // Refreshing only shows a non-empty system message from the arguments and leaves the form
        // fields as they are.
        String message = this.getArguments().getString("system_message");
        if(message != null && !message.isEmpty()) {
            this.showToastText(message);
        }

    }

    @Override
    protected String getTitleText() {
        return this.getString(R.string.create_alliance);
    }

    @Override
    public boolean isSubviewOpen() {
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_create_alliance;
    }
}
