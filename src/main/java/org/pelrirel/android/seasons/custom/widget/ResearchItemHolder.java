package org.pelrirel.android.seasons.custom.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.buildings.ResearchUtils;
import org.pelrirel.api.seasons.model.ResearchData;
import org.pelrirel.api.seasons.model.ResearchProgress;

/**
 * Holds the views of the research-in-progress row (view_research_in_progress): name, icon, work
 * done, the finish-now button and the row of prices; clicks on the button and on the prices go to
 * the given listener, which tells them apart by view id.
 */
public class ResearchItemHolder {

	public final View container;
	public final Button actionButton;
	private final TextView titleText;
	private final ImageView image;
	private final TextView progressText;

	public ResearchItemHolder(View view, View.OnClickListener listener) {
		titleText = (TextView) view.findViewById(R.id.research_title);
		image = (ImageView) view.findViewById(R.id.research_image);
		progressText = (TextView) view.findViewById(R.id.research_description);
		actionButton = (Button) view.findViewById(R.id.finish_now_research_button);
		// The row of prices. The listener tells it from actionButton by view id.
		container = view.findViewById(R.id.resources);
		actionButton.setOnClickListener(listener);
		container.setOnClickListener(listener);
	}

	public void setProgress(ResearchProgress progress) {
		// Locale.US keeps ASCII digits whatever the device language. The result reads like "40 /
		// 120".
		progressText.setText(String.format(Locale.US, "%d / %d", progress.getWorkDone(),
				progress.getWorkRequired()));
	}

	public void setType(String type) {
		image.setImageResource(ResearchUtils.getResearchIcon(type));
	}

	public void setName(String name, int level) {
		// The result reads like "name 3". The level always follows the name.
		titleText.setText(String.format(Locale.US, "%s %d", name, level));
	}

	/**
	 * Sets the icon by type and the title from name and level. Progress is set apart.
	 */
	public void showResearch(ResearchData research) {
		setType(research.getType());
		setName(research.getName(), research.getLevel());
	}
}
