/*
 * Base for battle screens that builds its root view by letting the superclass create it, then
 * adding the subclass's content layout and, when getFooterLayoutId is non-zero, a footer pinned to
 * the bottom of rootView. setBackground lets subclasses choose a tournament or season backdrop and
 * hide the title bar.
 */
package org.pelrirel.android.seasons.view.battle;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.api.client.json.GenericJson;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.util.TutorialPortraits;
import org.pelrirel.android.seasons.view.BaseViewFragment;

public abstract class FooterBattleView<M extends GenericJson, C extends RequestHost> extends
		BaseViewFragment<M, C> {

	protected boolean hasFooter = false;

	@Override
	protected void createRootView(LayoutInflater inflater, ViewGroup container) {
		super.createRootView(inflater, container);
		// Content is added before the footer, so the footer is the later child and draws over the
		// content where they overlap.
		addContentView(inflater);
		inflateExtraView(inflater);
	}

	private void inflateExtraView(LayoutInflater inflater) {
		int footerLayoutId = getFooterLayoutId();
		if (footerLayoutId != 0) {
			addFooter(inflater.inflate(footerLayoutId, rootView, false));
		}
	}

	protected void addFooter(View v) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.setMargins(
				0,
				0,
				0,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
						getResources().getDisplayMetrics()));
		rootView.addView(v, params);
	}

	protected void addContentView(LayoutInflater inflater) {
		View v = inflater.inflate(getContentLayoutId(), rootView, false);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rootView.addView(v, params);
	}

	protected abstract int getContentLayoutId();

	/**
	 * Zero means no footer is inflated; subclasses override this to return a layout resource.
	 */
	protected int getFooterLayoutId() {
		return 0;
	}

	protected void setBackground(boolean isTournament, int currentSeason) {
		containerView.setPadding(0, 0, 0, 0);
		int background = 0;
		if (isTournament) {
			background = R.drawable.tournament_battle_background_2;
		} else {
			int seasonIndex = TutorialPortraits.getSeasonIndex(currentSeason);
			// Season index 0 selects the winter backdrop, and any other index selects summer; the
			// tournament flag overrides both.
			if (seasonIndex == 0) {
				background = R.drawable.winter_battle;
			} else {
				background = R.drawable.summer_battle;
			}
		}
		containerView.setBackgroundResource(background);
		((ViewGroup) rootView.findViewById(R.id.view_title_bar)).setVisibility(View.GONE);
	}
}
