/*
 * Request parameter listing the legions to deploy. Callers build it with the chaining setter, and
 * the JSON serializer writes the list under the deployedLegions key.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * A parameter used in the request for deploying the player's army.
 */
public final class ArmyParam extends GenericJson {

	/**
	 * The legion parameter
	 */
	@Key
	private List<DeployedLegionParam> deployedLegions;

	/**
	 * Keeps a reference to the given list, so later changes to that list appear in the serialized
	 * request.
	 */
	public ArmyParam setDeployedLegions(
			List<DeployedLegionParam> deployedLegions) {
		this.deployedLegions = deployedLegions;
		return this;
	}

	static {
		Data.nullOf(DeployedLegionParam.class);
	}

	public ArmyParam putField(String fieldName, Object value) {
		return (ArmyParam) super.set(fieldName, value);
	}

	public ArmyParam copy() {
       return (ArmyParam) super.clone();
    }
}
