package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.d.h;
import com.google.a.a.f.i;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
  * Current or past war status
  */
public final class AllianceWarReport extends b_2 {

	/**
	 * Am I aggressor
	 */
	@o
	private Boolean isMyAllianceAggressor;

	/**
	 * Losses of my alliance
	 */
	@o
	private Integer losses;

	/**
	 * My alliance name
	 */
	@o
	private String myAllaince;

	/**
	 * Is my alliance aggressor
	 */
	@o
	private Boolean myAllianceAggressor;

	/**
	 * Other aliance name
	 */
	@o
	private String otherAlliance;

	/**
	 * Other aliance key
	 */
	@o
	private String otherAllianceKey;

	/**
	 * Participants of the war
	 */
	@o
	private List<AllianceWarParticipantItem> participantsList;

	/**
	 * Current alliance war bounty
	 */
	@o
	private List<DailyRewardItem> playerRewards;

	/**
	 * Result of the war
	 */
	@o
	private Integer result;

	/**
	 * Time left till the war ends
	 */
	@o
	@h
	private Long timeLeft;

	/**
	 * Total bounty for the war
	 */
	@o
	private List<DailyRewardItem> warBounty;

	/**
	 * KeyString of the war
	 */
	@o
	private String warKeyString;

	/**
	 * Wins of my alliance
	 */
	@o
	private Integer wins;

	static {
		// Element types of the list fields are registered here, once per list field.
		// DailyRewardItem appears twice because two fields hold that type.
		i.a(AllianceWarParticipantItem.class);
		i.a(DailyRewardItem.class);
		i.a(DailyRewardItem.class);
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
	 * Typed wrapper over the inherited setter, used by the b()/c() overrides.
	 */
	public AllianceWarReport putField(String fieldName, Object value) {
		return (AllianceWarReport) super.b(fieldName, value);
	}

	public AllianceWarReport copy() {
		return (AllianceWarReport) super.b();
	}
}
