/*
 * Lists the avatars and frames a player can choose, grouped as female, male, other and frames,
 * along with the names of the current avatar and frame and the shared response payload. Each group
 * holds AvatarResponse entries with an image name and a price. Only the current avatar and frame
 * have setters, and both return this so calls chain.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * a list of details for available avatars
 */
public final class AvatarsResponse extends GenericJson {

	@Key
	private String currentAvatar;

	@Key
	private String currentFrame;

	/**
	 * Each list is null, not empty, when its key is missing from the JSON.
	 */
	@Key
	private List<AvatarResponse> femaleAvatars;

	@Key
	private List<AvatarResponse> frames;

	@Key
	private List<AvatarResponse> maleAvatars;

	@Key
	private List<AvatarResponse> otherAvatars;

	@Key
	private List<AccountBuildingResponse> buildings;

	@Key
	private VillageBoosterResponse villageBooster;

	@Key
	private SystemMessage message;

	@Key
	private ResourcesResponse resources;

	@Key
	private VillageTutorialData villageTutorial;

	@Key
	private TutorialData tutorial;

	@Key
	private PVETutorialData pveTutorial;

	@Key
	private List<String> unlockedAchievements;

	public String getCurrentAvatar() {
		return currentAvatar;
	}

	/**
	 * Changes only this object and returns it, so it can be chained with setCurrentFrame.
	 */
	public AvatarsResponse setCurrentAvatar(String currentAvatar) {
		this.currentAvatar = currentAvatar;
		return this;
	}

	public String getCurrentFrame() {
		return currentFrame;
	}

	public AvatarsResponse setCurrentFrame(String currentFrame) {
		this.currentFrame = currentFrame;
		return this;
	}

	public List<AvatarResponse> getFemaleAvatars() {
		return femaleAvatars;
	}

	public List<AvatarResponse> getFrames() {
		return frames;
	}

	public List<AvatarResponse> getMaleAvatars() {
		return maleAvatars;
	}

	public List<AvatarResponse> getOtherAvatars() {
		return otherAvatars;
	}

	/**
	 * Sets a matching keyed field, or stores an unknown key for any other name.
	 */
	public AvatarsResponse putField(String fieldName, Object value) {
		return (AvatarsResponse) super.set(fieldName, value);
	}

	public AvatarsResponse copy() {
		return (AvatarsResponse) super.clone();
	}

	static {
		// Each call runs for its library-side effect, and the returned placeholder is discarded.
		Data.nullOf(AvatarResponse.class);
		Data.nullOf(AvatarResponse.class);
		Data.nullOf(AvatarResponse.class);
		Data.nullOf(AvatarResponse.class);
	}
}
