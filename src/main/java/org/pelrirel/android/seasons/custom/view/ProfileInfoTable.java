/*
 * Shows an alliance member's statistics as a vertical list of labelled rows, all inflated and
 * looked up once at construction. setMemberInfo fills each row from the response object. Most rows
 * show the values directly; the rank, position and military strength rows have their own rules:
 * the rank row shows a not-available string for non-positive rankings, the position row is hidden
 * without an alliance, and the strength row is shown only when the caller asks.
 */
package org.pelrirel.android.seasons.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import org.pelrirel.android.seasons.alliances.AllianceUtils;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.api.seasons.model.AllianceMemberResponse;

public class ProfileInfoTable extends LinearLayout {

	private SowInfoRow rankRow;
	private SowInfoRow positionRow;
	private SowInfoRow prosperityRow;
	private SowInfoRow populationRow;
	private SowInfoRow pvpTitleRow;
	private SowInfoRow militaryStrengthRow;
	private SowInfoRow militaryScoreRow;
	private SowInfoRow defendVictoriesRow;
	private SowInfoRow attackVictoriesRow;

	public ProfileInfoTable(Context context) {
		super(context);
		inflateLayout(context);
	}

	public ProfileInfoTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context);
	}

	public ProfileInfoTable(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout(context);
	}

	public ProfileInfoTable(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		inflateLayout(context);
	}

	/**
	 * Each constructor calls this, so the row fields are set before any setter can run.
	 */
	private void inflateLayout(Context context) {
		inflate(context, R.layout.profile_info_table, this);
		setOrientation(LinearLayout.VERTICAL);
		rankRow = (SowInfoRow) findViewById(R.id.ranking_row);
		positionRow = (SowInfoRow) findViewById(R.id.position_row);
		prosperityRow = (SowInfoRow) findViewById(R.id.prosperity_row);
		populationRow = (SowInfoRow) findViewById(R.id.population_row);
		pvpTitleRow = (SowInfoRow) findViewById(R.id.pvp_title_row);
		militaryStrengthRow = (SowInfoRow) findViewById(R.id.military_strength_row);
		militaryScoreRow = (SowInfoRow) findViewById(R.id.military_score_row);
		defendVictoriesRow = (SowInfoRow) findViewById(R.id.defend_victories_row);
		attackVictoriesRow = (SowInfoRow) findViewById(R.id.attack_victories_row);

	}

	/**
	 * memberInfo must not be null; every row is refreshed, so one instance can be reused for
	 * another member.
	 */
	public void setMemberInfo(AllianceMemberResponse memberInfo, boolean showMilitaryStrength) {
		setRank(memberInfo.getRankNetWorth());
		setPositionRow(memberInfo.getAllianceName(), memberInfo.getPosition());
		prosperityRow.setValue(memberInfo.getNetWorth());
		populationRow.setValue(memberInfo.getPopulation());
		pvpTitleRow.setValue(memberInfo.getTitle());
		setMilitaryStrengthVisible(memberInfo.getMilitaryStrength(), showMilitaryStrength);
		militaryScoreRow.setValue(memberInfo.getMilitaryPointsLong());
		defendVictoriesRow.setValue(memberInfo.getBattlesWonWhenBeingAttacked());
		attackVictoriesRow.setValue(memberInfo.getBattlesWonWhenAttacking());
	}

	/**
	 * A hidden row keeps whatever value it showed before, since it is only updated when shown.
	 */
	private void setMilitaryStrengthVisible(int militaryStrengthValue, boolean visible) {
		if (visible) {
			militaryStrengthRow.setValue(militaryStrengthValue);
			militaryStrengthRow.setVisibility(View.VISIBLE);
		} else {
			militaryStrengthRow.setVisibility(View.GONE);
		}
	}

	/**
	 * A null or empty alliance name hides the row. Otherwise the row's title and icon come from
	 * the member's position, and its value is the alliance name.
	 */
	private void setPositionRow(String allianceName, int rank) {
		if (allianceName == null || allianceName.isEmpty()) {
			positionRow.setVisibility(View.GONE);
		} else {
			positionRow.setVisibility(View.VISIBLE);
			int titleId = AllianceUtils.getRankTitleRes(rank);
			positionRow.setSetKey(titleId);
			int imageId = AllianceUtils.getRankIconRes(rank);
			positionRow.setRowImage(imageId);
			positionRow.setValue(allianceName);
		}
	}

	private void setRank(int value) {
		// A ranking of zero or less shows the n/a text instead of the number.
		if (value > 0) {
			rankRow.setValue(value);
		} else {
			rankRow.setValueRes(R.string.n_a);
		}
	}
}
