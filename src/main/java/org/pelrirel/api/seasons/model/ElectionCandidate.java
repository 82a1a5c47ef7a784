/*
 * Represents one candidate: display data (avatar, avatarFrame, name), an identifying keyString, a
 * vote count, a total vote count and whether the viewer voted for them. All fields are read-only
 * apart from the inherited set.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class ElectionCandidate extends GenericJson {

	@Key
	private String avatar;

	@Key
	private String avatarFrame;

	@Key
	private String keyString;

	@Key
	private String name;

	@Key
	private Integer totalVotes;

	/**
	 * A Boolean wrapper that is null when the key is absent, so unboxing it straight into a
	 * boolean would throw a NullPointerException.
	 */
	@Key
	private Boolean viewerVotedFor;

	@Key
	private Integer votes;

	public String getAvatar() {
		return avatar;
	}

	public String getAvatarFrame() {
		return avatarFrame;
	}

	public String getKeyString() {
		return keyString;
	}

	public String getName() {
		return name;
	}

	public Integer getTotalVotes() {
		return totalVotes;
	}

	public Boolean getViewerVotedFor() {
		return viewerVotedFor;
	}

	public Integer getVotes() {
		return votes;
	}

	public ElectionCandidate set(String name, Object value) {
		return (ElectionCandidate) super.set(name, value);
	}

	public ElectionCandidate copy() {
		return (ElectionCandidate) super.clone();
	}
}
