package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.i;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
  * Alliance war report
  */
public final class AllianceWarsReportResponse extends b_2 {

	/**
	 * Current war status
	 */
	@o
	private AllianceWarReport activeWarReport;

	/**
	 * Hours a new alliance cant attack
	 */
	@o
	private String hoursNewAllianceCantAttack;

	/**
	 * Hours to attack same alliance
	 */
	@o
	private String hoursToAttackTheSameAlliance;

	/**
	 * Minimum members to declare war
	 */
	@o
	private String minMembersToDeclareWar;

	/**
	 * List of past wars
	 */
	@o
	private List<AllianceWarReport> pastWarReports;

	/**
	 * Top players to win rewards
	 */
	@o
	private String topPlayersToWinRewards;

	/**
	 * Percent resources to winner
	 */
	@o
	private String winnerPercentResources;

	static {
		// This registers the element type of pastWarReports so the list can be filled with
		// AllianceWarReport items.
		i.a(AllianceWarReport.class);
	}

	public AllianceWarReport getActiveWarReport() {
		return activeWarReport;
	}

	/**
	 * These limits arrive as Strings, so callers must parse them before doing arithmetic and must
	 * handle null.
	 */
	public String getHoursNewAllianceCantAttack() {
		return hoursNewAllianceCantAttack;
	}

	public String getHoursToAttackTheSameAlliance() {
		return hoursToAttackTheSameAlliance;
	}

	public String getMinMembersToDeclareWar() {
		return minMembersToDeclareWar;
	}

	/**
	 * Holds finished wars, while activeWarReport holds the current one. Either may be null.
	 */
	public List<AllianceWarReport> getPastWarReports() {
		return pastWarReports;
	}

	public String getTopPlayersToWinRewards() {
		return topPlayersToWinRewards;
	}

	public String getWinnerPercentResources() {
		return winnerPercentResources;
	}

	@Override
	public b_2 b() {
		return copy();
	}

	@Override
	public b_2 b(String fieldName, Object value) {
		return putField(fieldName, value);
	}

	@Override
	public m c() {
		return copy();
	}

	@Override
	public m c(String fieldName, Object value) {
		return putField(fieldName, value);
	}

	@Override
	public Object clone() {
		return copy();
	}

	/**
	 * Narrows the inherited setter result to this type.
	 */
	public AllianceWarsReportResponse putField(String fieldName, Object value) {
		return (AllianceWarsReportResponse) super.b(fieldName, value);
	}

	public AllianceWarsReportResponse copy() {
		return (AllianceWarsReportResponse) super.b();
	}
}
