/*
 * Maps a parsed JSON reply with war state, timer and shield values and eligibility flags onto
 * typed fields; each is filled by key name and stays null when its key is missing.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

import java.util.List;

public final class InitiateAttackResponse extends
		GenericJson {

	@Key
	private Integer allianceWarState;

	@JsonString
	@Key
	private Long allianceWarTimer;

	@Key
	private List<AccountBuildingResponse> buildings;

	@Key
	private Boolean canParticipateInWar;

	@Key
	private SystemMessage message;

	/**
	 * Has no getter; read it through the inherited get("reason").
	 */
	@Key
	private String reason;

	@Key
	private ResourcesResponse resources;

	@JsonString
	@Key
	private Long shieldFromAllianceWar;

	@JsonString
	@Key
	private Long shieldFromAttacksSeconds;

	@Key
	private Boolean hasArmyForPvP;

	@Key
	private TutorialData tutorial;

	@Key
	private java.util.List<String> unlockedAchievements;

	@Key
	private VillageBoosterResponse villageBooster;

	@Key
	private VillageTutorialData villageTutorial;

	@Key
	private PVETutorialData pveTutorial;

	public Integer getAllianceWarState() {
		return allianceWarState;
	}

	public Long getAllianceWarTimer() {
		return allianceWarTimer;
	}

	/**
	 * Null, not false, when the key was missing; unbox only after a null check.
	 */
	public Boolean getCanParticipateInWar() {
		return canParticipateInWar;
	}

	public Boolean getHasArmyForPvP() {
		return hasArmyForPvP;
	}

	public Long getShieldFromAllianceWar() {
		return shieldFromAllianceWar;
	}

	public Long getShieldFromAttacksSeconds() {
		return shieldFromAttacksSeconds;
	}

	@Override
	public InitiateAttackResponse set(String fieldName,
			Object value) {
		return (InitiateAttackResponse) super.set(fieldName, value);
	}

	@Override
	public InitiateAttackResponse clone() {
		return (InitiateAttackResponse) super.clone();
	}
}
