/*
 * Carries one battle turn as a JSON object: an action code, whether it is the player's turn, a
 * legion key and a target. Each setter returns this, so a whole turn can be built in one chained
 * expression before serialization.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class BattleTurnResponse extends GenericJson {
	@Key
	private Integer action;
	@Key
	private Boolean isPlayerTurn;
	@Key
	private String legionKey;
	/**
	 * Nested object; the parser builds a DeployedLegionParam from the JSON property named target.
	 */
	@Key
	private DeployedLegionParam target;
	
	public Integer getAction() {
		return action;
	}
	
	public BattleTurnResponse setAction(Integer action) {
		this.action = action;
		return this;
	}

	
	public Boolean getIsPlayerTurn() {
		return isPlayerTurn;
	}
	
	public BattleTurnResponse setIsPlayerTurn(Boolean isPlayerTurn) {
		this.isPlayerTurn = isPlayerTurn;
		return this;
	}

	
	public BattleTurnResponse setLegionKey(String legionKey) {
		this.legionKey = legionKey;
		return this;
	}
	
	public DeployedLegionParam getTarget() {
		return target;
	}
	
	public BattleTurnResponse setTarget(DeployedLegionParam target) {
		this.target = target;
		return this;
	}
	
	/**
	 * Narrows the return type so set calls keep chaining on this type; the cast holds because
	 * super.set returns this same instance.
	 */
	@Override
	public BattleTurnResponse set(String fieldName, Object value) {
		return (BattleTurnResponse) super.set(fieldName, value);
	}
	
	@Override
	public BattleTurnResponse clone() {
		return (BattleTurnResponse) super.clone();
	}
}
