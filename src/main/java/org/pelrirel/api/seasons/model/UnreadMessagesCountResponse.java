/*
 * Holds unread message counts as a list of integers, together with the shared tutorial, building,
 * resource, achievement, message, booster and tutorial-state fields seen in the other replies
 * here. Only the count list has a getter; the others are read through the inherited map by field
 * name.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class UnreadMessagesCountResponse extends GenericJson {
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

	@Key
	private PVETutorialData pveTutorial;

	public List<Integer> getUnreadMessagesCount() {
		return unreadMessagesCount;
	}

	public UnreadMessagesCountResponse set(String fieldName, Object value) {
		return (UnreadMessagesCountResponse) super.set(fieldName, value);
	}

	public UnreadMessagesCountResponse copy() {
		return (UnreadMessagesCountResponse) super.clone();
	}
}
