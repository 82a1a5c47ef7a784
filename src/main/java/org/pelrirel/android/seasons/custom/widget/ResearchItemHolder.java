package org.pelrirel.android.seasons.custom.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.android.seasons.custom.view.CustomProgressBarHorizontal;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.buildings.ResearchUtils;
import org.pelrirel.api.seasons.model.ResearchData;
import org.pelrirel.api.seasons.model.ResearchProgress;

/**
 * The research in progress (layout view_research_in_progress): its name and level, icon, work
 * done, and the finish now and cancel buttons, whose clicks go to the given listener. The
 * container holds the description and the resources, which the boost screen hides.
 */
public class ResearchItemHolder {
	public final Button actionButton;
	public final View container;
	private final TextView nameView;
	private final ImageView iconView;
	private final TextView descriptionView;
	private final CustomProgressBarHorizontal progressBar;

	public ResearchItemHolder(View view, View.OnClickListener listener) {
		actionButton = (Button) view.findViewById(R.id.finish_now_research_button);
		container = view.findViewById(R.id.research_details_container);
		nameView = (TextView) view.findViewById(R.id.research_title);
		iconView = (ImageView) view.findViewById(R.id.research_image);
		descriptionView = (TextView) view.findViewById(R.id.research_description);
		progressBar = (CustomProgressBarHorizontal) view.findViewById(R.id.research_progress);
		actionButton.setOnClickListener(listener);
		view.findViewById(R.id.cancel_research_button).setOnClickListener(listener);
	}

	/**
	 * Level 0 shows the name alone.
	 */
	public void setName(String name, int level) {
		String levelText = ResearchUtils.formatLevel(level);
		nameView.setText(levelText.isEmpty() ? name : name + " " + levelText);
	}

	public void setType(String type) {
		if (type != null) {
			iconView.setBackgroundResource(ResearchUtils.getResearchIcon(type));
		}
	}

	public void setProgress(ResearchProgress progress) {
		progressBar.setMax(progress.getWorkRequired());
		progressBar.setProgress(progress.getWorkDone());
	}

	public void showResearch(ResearchData data) {
		setName(data.getName(), data.getLevel());
		setType(data.getType());
		descriptionView.setText(data.getShortDescription());
	}
}
