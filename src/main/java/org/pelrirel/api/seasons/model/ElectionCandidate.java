package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * Candidate entry. votes and totalVotes are separate stored Integers, and no share or percentage
 * is computed here.
 */
public final class ElectionCandidate extends b_2 {

	@o
	private String avatar;

	@o
	private String avatarFrame;

	@o
	private String keyString;

	@o
	private String name;

	@o
	private Integer totalVotes;

	@o
	private Boolean viewerVotedFor;

	@o
	private Integer votes;

	@Override
	public b_2 b() {
		return copy();
	}

	@Override
	public b_2 b(String name, Object value) {
		return set(name, value);
	}

	@Override
	public m c() {
		return copy();
	}

	@Override
	public m c(String name, Object value) {
		return set(name, value);
	}

	@Override
	public Object clone() {
		return copy();
	}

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

	/**
	 * Boxed Boolean that may be null. Check it before using it in a condition.
	 */
	public Boolean getViewerVotedFor() {
		return viewerVotedFor;
	}

	public Integer getVotes() {
		return votes;
	}

	/**
	 * Narrowing cast. It throws ClassCastException if the superclass returns another type.
	 */
	public ElectionCandidate set(String name, Object value) {
		return (ElectionCandidate) super.b(name, value);
	}

	public ElectionCandidate copy() {
		return (ElectionCandidate) super.b();
	}
}
