/*
 * Shows the requirements for establishing an outpost, with an establish button enabled only when
 * every requirement is met. setRequirements converts each DevelopmentListItemRequirement into a
 * RequirementItem, recording whether all are met along the way. It then hands the list to a
 * BuildRequirementsListView and enables or disables the button from that flag.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.api.seasons.model.DevelopmentListItemRequirement;

public class CustomEstablishOutpost extends RelativeLayout {

    private BuildRequirementsListView requirementsList;
    private Button establishButton;
    private boolean allRequirementsMet;

    public CustomEstablishOutpost(Context context) {
        super(context);
        initViews();
    }

    public CustomEstablishOutpost(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CustomEstablishOutpost(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        initViews();
    }
    
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomEstablishOutpost(Context context, AttributeSet attrs, int i, int j) {
        super(context, attrs, i, j);
        initViews();
    }

    private void initViews() {
        if (!isInEditMode()) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RelativeLayout view = (RelativeLayout) inflater.inflate(
                    R.layout.view_establish_outpost, this, true);
            requirementsList = (BuildRequirementsListView) view
                    .findViewById(R.id.requirements_list);
            establishButton = (Button) view.findViewById(R.id.btn_establish);
        }
    }

    public void setRequirements(List<DevelopmentListItemRequirement> requirements) {
        ArrayList<RequirementItem> items = new ArrayList<RequirementItem>();
        buildRequirementItems(requirements, items);
        requirementsList.setItems(items);
        establishButton.setEnabled(allRequirementsMet);
    }
    
    public void setOnEstablishClicked(View.OnClickListener clickListener) {
        establishButton.setOnClickListener(clickListener);
    }

    private void buildRequirementItems(
            List<DevelopmentListItemRequirement> required,
            ArrayList<RequirementItem> actual) {
        allRequirementsMet = true;
        for (DevelopmentListItemRequirement requirement : required) {
            RequirementItem item = new RequirementItem();
            // Ids 6, 7 and 8 map to the special row types 100, 101 and 102 of
            // BuildRequirementsListView, each carrying a single value: id 6 takes the available
            // amount, while 7 and 8 take the required amount. Any other id keeps its number as the
            // type and passes both required and available, so the list draws a standard row.
            switch (requirement.getId()) {
                case 6:
                    item.setType(100);
                    item.setValue(requirement.getAvailable().longValue());
                    item.setName(requirement.getType());
                    break;
                case 7:
                    item.setType(101);
                    item.setValue(requirement.getRequired().longValue());
                    item.setName(requirement.getType());
                    break;
                case 8:
                    item.setType(102);
                    item.setValue(requirement.getRequired().longValue());
                    item.setName(requirement.getType());
                    break;
                default:
                    item.setType(requirement.getId().intValue());
                    item.setRequired(requirement.getRequired().longValue());
                    item.setAvailable(requirement.getAvailable());
                    item.setName(requirement.getType());
            }
            // Once one requirement is unmet, the flag stays false; an empty list leaves it true.
            if(allRequirementsMet)
                allRequirementsMet = requirement.getMet();
            actual.add(item);
        }
    }

	/**
	 * Only changes the field and does not touch the button. setRequirements recomputes the field
	 * before using it.
	 */
	public void setIsAllRequiermentsMet(boolean isAllRequiermentsMet) {
		allRequirementsMet = isAllRequiermentsMet;
	}
}
