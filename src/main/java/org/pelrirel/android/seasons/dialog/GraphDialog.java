/*
 * Shows a price history chart in a dialog titled with the resource's goods icon. newInstance
 * stores the prices and the maximum price under "prices" and "scaleFactor". setupContent reads
 * them back to build a ResourceChartView and adds it to the graph holder.
 */
package org.pelrirel.android.seasons.dialog;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.pelrirel.android.seasons.custom.widget.ResourceChartView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.buildings.ResearchResourceHelper;

public class GraphDialog extends CommonDialog {
	public static GraphDialog newInstance(String title, float[] historicalPrices, int maxPrice, int resource) {
		GraphDialog dialog = new GraphDialog();
		Bundle arguments = new Bundle();
		arguments.putFloatArray("prices", historicalPrices);
		arguments.putInt("scaleFactor", maxPrice);
		dialog.putTitle(title, arguments);
		dialog.putHolderType(false, arguments);
		dialog.putLayout(R.layout.view_graphics_dialog, R.dimen.dp260, arguments);
		dialog.setArguments(arguments);
		dialog.putTitleIcon(ResearchResourceHelper.getGoodsIcon(resource), arguments);
		return dialog;
	}

	@Override
	protected void setupContent(ViewGroup dialogLayout, Bundle arguments) {
		RelativeLayout chartLayout = (RelativeLayout) dialogLayout.findViewById(R.id.graph_holder);
		float[] prices = arguments.getFloatArray("prices");
		int scaleFactor = arguments.getInt("scaleFactor");
		// The maximum price passed to newInstance becomes the chart's scale factor.
		ResourceChartView chart = new ResourceChartView(getActivity(), prices, scaleFactor);
		chartLayout.addView(chart);
	}
}
