package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
  * Alliance war report
  */
public final class AllianceWarsReportResponse extends GenericJson {

	/**
	 * Current war status
	 */
	@Key
	private AllianceWarReport activeWarReport;

	/**
	 * Hours a new alliance cant attack
	 */
	@Key
	private String hoursNewAllianceCantAttack;

	/**
	 * Hours to attack same alliance
	 */
	@Key
	private String hoursToAttackTheSameAlliance;

	/**
	 * Minimum members to declare war
	 */
	@Key
	private String minMembersToDeclareWar;

	/**
	 * List of past wars
	 */
	@Key
	private List<AllianceWarReport> pastWarReports;

	/**
	 * Top players to win rewards
	 */
	@Key
	private String topPlayersToWinRewards;

	/**
	 * Percent resources to winner
	 */
	@Key
	private String winnerPercentResources;

	static {
		// This registers the element type of pastWarReports so the list can be filled with
		// AllianceWarReport items.
		Data.nullOf(AllianceWarReport.class);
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

	/**
	 * Narrows the inherited setter result to this type.
	 */
	public AllianceWarsReportResponse putField(String fieldName, Object value) {
		return (AllianceWarsReportResponse) super.set(fieldName, value);
	}

	public AllianceWarsReportResponse copy() {
		return (AllianceWarsReportResponse) super.clone();
	}
}
