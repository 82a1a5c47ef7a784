package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.i;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * A parameter used in the request for deploying the player's army.
 */
public final class ArmyParam extends b_2 {

	/**
	 * The legion parameter
	 */
	@o
	private List<DeployedLegionParam> deployedLegions;

	/**
	 * Stores the caller's list and returns this, so the parameter can be built fluently before it
	 * is sent.
	 */
	public ArmyParam setDeployedLegions(
			List<DeployedLegionParam> deployedLegions) {
		this.deployedLegions = deployedLegions;
		return this;
	}

	static {
		// Registers the element type of deployedLegions.
		i.a(DeployedLegionParam.class);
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
	 * Typed wrapper over the inherited setter.
	 */
	public ArmyParam putField(String fieldName, Object value) {
		return (ArmyParam) super.b(fieldName, value);
	}

	public ArmyParam copy() {
       return (ArmyParam) super.b();
    }
}
