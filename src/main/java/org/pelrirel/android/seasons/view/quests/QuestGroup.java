/*
 * Pairs a quest category number with its quests; the title comes from QuestIcons, so category 0 or
 * any unknown number yields the unclaimed title.
 */
package org.pelrirel.android.seasons.view.quests;

import java.util.List;

import org.pelrirel.api.seasons.model.QuestResponse;

public class QuestGroup {
	private int category;
	private List<QuestResponse> quests;

	public QuestGroup(int category, List<QuestResponse> quests) {
		this.category = category;
		this.quests = quests;
	}

	public int getCategory() {
		return category;
	}

	public int getTitleRes() {
		return QuestIcons.getTitleRes(category);
	}

	public List<QuestResponse> getQuests() {
		return quests;
	}
}
