package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.i;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * The response model for an armory <i>API request</i>
 */
public final class ArmoryResponse extends b_2 {

	/**
	 * total weapon vault capacity
	 */
	@o
	private Integer capacity;

	@o
	private List<ArmoryCategory> categories;

	@o
	private BuildingData data;

	@o
	private List<AccountBuildingResponse> buildings;

	@o
	private VillageBoosterResponse villageBooster;

	@o
	private SystemMessage message;

	@o
	private ResourcesResponse resources;

	@o
	private VillageTutorialData villageTutorial;

	@o
	private TutorialData tutorial;

	@o
	private PVETutorialData pveTutorial;

	@o
	private BuildingProgress progress;

	@o
	private List<String> unlockedAchievements;

	/**
	 * Data for the building to be upgraded
	 */
	@o
	private BuildingListItem upgrade;

	public Integer getCapacity() {
		return capacity;
	}

	public List<ArmoryCategory> getCategories() {
		return categories;
	}

	public BuildingData getData() {
		return data;
	}


	/**
	 * The list-typed shared fields and unlockedAchievements have no getters here.
	 */
	public BuildingProgress getProgress() {
		return progress;
	}

	public BuildingListItem getUpgrade() {
		return upgrade;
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
	public ArmoryResponse putField(String fieldName, Object value) {
		return (ArmoryResponse) super.b(fieldName, value);
	}

	public ArmoryResponse copy() {
		return (ArmoryResponse) super.b();
	}

	static {
		// Registers the element types of the buildings and categories lists. Other lists such as
		// unlockedAchievements hold Strings.
		i.a(AccountBuildingResponse.class);
		i.a(ArmoryCategory.class);
	}
}
