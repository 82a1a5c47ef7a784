package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.GenericData;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Unread message counters plus the shared account-state fields.
 */
public final class UnreadMessagesCountResponse extends GenericJson {
	/**
	 * A list of counts, not one total; the meaning of each position is set by the server order.
	 */
	@Key
	private List<Integer> unreadMessagesCount;
	@Key
	private TutorialData tutorial;
	@Key
	private List<AccountBuildingResponse> buildings;
	@Key
	private ResourcesResponse resources;
	@Key
	private List<String> unlockedAchievements;
	@Key
	private SystemMessage message;
	@Key
	private VillageBoosterResponse villageBooster;
	@Key
	private VillageTutorialData villageTutorial;

	/**
	 * Parsed separately from the tutorial field into its own type.
	 */
	@Key
	private PVETutorialData pveTutorial;

	public List<Integer> getUnreadMessagesCount() {
		return unreadMessagesCount;
	}

	// Copy and set methods of the base classes, routed to the typed versions
	@Override
	public GenericJson b() {
		return self();
	}

	@Override
	public GenericJson b(String fieldName, Object value) {
		// Routes base-class set calls to the typed set so chains keep this type.
		return set(fieldName, value);
	}

	@Override
	public GenericData c() {
		return self();
	}

	@Override
	public GenericData c(String fieldName, Object value) {
		return set(fieldName, value);
	}

	@Override
	public Object clone() {
		return self();
	}

	public UnreadMessagesCountResponse set(String fieldName, Object value) {
		return (UnreadMessagesCountResponse) super.b(fieldName, value);
	}

	public UnreadMessagesCountResponse self() {
		return (UnreadMessagesCountResponse) super.b();
	}
}
