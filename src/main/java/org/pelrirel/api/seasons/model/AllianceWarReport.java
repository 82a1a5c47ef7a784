package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
  * Current or past war status
  */
public final class AllianceWarReport extends GenericJson {

	/**
	 * Am I aggressor
	 */
	@Key
	private Boolean isMyAllianceAggressor;

	/**
	 * Losses of my alliance
	 */
	@Key
	private Integer losses;

	/**
	 * My alliance name
	 */
	@Key
	private String myAllaince;

	/**
	 * Is my alliance aggressor
	 */
	@Key
	private Boolean myAllianceAggressor;

	/**
	 * Other aliance name
	 */
	@Key
	private String otherAlliance;

	/**
	 * Other aliance key
	 */
	@Key
	private String otherAllianceKey;

	/**
	 * Participants of the war
	 */
	@Key
	private List<AllianceWarParticipantItem> participantsList;

	/**
	 * Current alliance war bounty
	 */
	@Key
	private List<DailyRewardItem> playerRewards;

	/**
	 * Result of the war
	 */
	@Key
	private Integer result;

	/**
	 * Time left till the war ends
	 */
	@Key
	@JsonString
	private Long timeLeft;

	/**
	 * Total bounty for the war
	 */
	@Key
	private List<DailyRewardItem> warBounty;

	/**
	 * KeyString of the war
	 */
	@Key
	private String warKeyString;

	/**
	 * Wins of my alliance
	 */
	@Key
	private Integer wins;

	static {
		// Element types of the list fields are registered here, once per list field.
		// DailyRewardItem appears twice because two fields hold that type.
		Data.nullOf(AllianceWarParticipantItem.class);
		Data.nullOf(DailyRewardItem.class);
		Data.nullOf(DailyRewardItem.class);
	}

	/**
	 * Two separate fields, isMyAllianceAggressor and myAllianceAggressor, carry the aggressor
	 * flag. Only this one has a getter.
	 */
	public Boolean getIsMyAllianceAggressor() {
		return isMyAllianceAggressor;
	}

	public Integer getLosses() {
		return losses;
	}

	/**
	 * The getter keeps the field's spelling, so renaming either one would change the accessor name
	 * callers use.
	 */
	public String getMyAllaince() {
		return myAllaince;
	}

	public String getOtherAlliance() {
		return otherAlliance;
	}

	public String getOtherAllianceKey() {
		return otherAllianceKey;
	}

	public List<AllianceWarParticipantItem> getParticipantsList() {
		return participantsList;
	}

	public List<DailyRewardItem> getPlayerRewards() {
		return playerRewards;
	}

	/**
	 * This is the only setter, and it stores the given list reference rather than a copy.
	 */
	public AllianceWarReport setPlayerRewards(List<DailyRewardItem> playerRewards) {
		this.playerRewards = playerRewards;
		return this;
	}

	public Integer getResult() {
		return result;
	}

	/**
	 * The field is marked with the same annotation as the other Long fields, so the value is
	 * handled as a numeric string form on the wire.
	 */
	public Long getTimeLeft() {
		return timeLeft;
	}

	public List<DailyRewardItem> getWarBounty() {
		return warBounty;
	}

	public String getWarKeyString() {
		return warKeyString;
	}

	public Integer getWins() {
		return wins;
	}

	/**
	 * Typed wrapper over the inherited setter, used by the b()/c() overrides.
	 */
	public AllianceWarReport putField(String fieldName, Object value) {
		return (AllianceWarReport) super.set(fieldName, value);
	}

	public AllianceWarReport copy() {
		return (AllianceWarReport) super.clone();
	}
}
