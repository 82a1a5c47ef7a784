/*
 * Holds the data for one achievement row: its id, icon resource and URI, name, description,
 * completion, special flag, tier, progress and maximum. Items are ordered by tier alone, so
 * sorting a list of them puts tier 1 first and leaves items of equal tier in their existing order.
 */
package org.pelrirel.android.seasons.custom.achievements;

import android.net.Uri;

public class AchievementItem implements Comparable {
	private String achievementId;
	private int iconResId;
	private Uri iconUri;
	private String description;
	private String name;
	private boolean completed;
	private boolean special;
	private int tier;
	private int progress;
	private int max;

	@Override
	public int compareTo(Object another) {
		// Casts the argument, so comparing against anything other than an AchievementItem throws
		// ClassCastException.
		return compareByTier((AchievementItem) another);
	}

	public AchievementItem(String achievementId, int iconResId, Uri iconUri,
			String description, String name, boolean completed,
			boolean isSpecial, int tier, int progress, int max2) {
		this.achievementId = achievementId;
		this.iconResId = iconResId;
		this.iconUri = iconUri;
		this.description = description;
		this.name = name;
		this.completed = completed;
		setSpecial(isSpecial);
		setTier(tier);
		setProgress(progress);
		setMax(max2);
	}

	public String getAchievementId() {
		return achievementId;
	}

	public int getIconResId() {
		return iconResId;
	}

	public boolean isCompleted() {
		return completed;
	}

	public String getDescription() {
		return description;
	}

	public String getName() {
		return name;
	}

	public void setSpecial(boolean special) {
		this.special = special;
	}

	public int getTier() {
		return tier;
	}

	public void setTier(int tier) {
		this.tier = tier;
	}

	public int compareByTier(AchievementItem other) {
		// Returns only -1, 0 or 1; for example, tiers 2 and 3 give -1, and two tier-3 items give
		// 0.
		return getTier() > other.getTier() ? 1 : getTier() < other.getTier() ? -1 : 0;
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

}
