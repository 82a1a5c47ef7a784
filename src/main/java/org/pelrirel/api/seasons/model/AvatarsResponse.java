package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.i;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * a list of details for available avatars
 */
public final class AvatarsResponse extends b_2 {

	@o
	private String currentAvatar;

	@o
	private String currentFrame;

	@o
	private List<AvatarResponse> femaleAvatars;

	@o
	private List<AvatarResponse> frames;

	@o
	private List<AvatarResponse> maleAvatars;

	@o
	private List<AvatarResponse> otherAvatars;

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
	private List<String> unlockedAchievements;

	public String getCurrentAvatar() {
		return currentAvatar;
	}

	/**
	 * These setters return this for chaining and overwrite the current selection held locally.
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
	public AvatarsResponse putField(String fieldName, Object value) {
		return (AvatarsResponse) super.b(fieldName, value);
	}

	public AvatarsResponse copy() {
		return (AvatarsResponse) super.b();
	}

	static {
		// One registration is made per AvatarResponse list field, four in all, which is why the
		// same type repeats.
		i.a(AvatarResponse.class);
		i.a(AvatarResponse.class);
		i.a(AvatarResponse.class);
		i.a(AvatarResponse.class);
	}
}
