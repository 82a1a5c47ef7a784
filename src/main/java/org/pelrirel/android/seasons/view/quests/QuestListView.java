package org.pelrirel.android.seasons.view.quests;

import android.os.Handler;
import android.view.View;

import com.google.api.client.json.GenericJson;

import java.util.List;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.animation.RewardItem;
import org.pelrirel.android.seasons.guide.QuestQueue;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.storage.ValueStore;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.inventory.ItemHelper;
import org.pelrirel.api.seasons.model.DailyRewardItem;
import org.pelrirel.api.seasons.model.ItemResponse;
import org.pelrirel.api.seasons.model.QuestResponse;
import org.pelrirel.api.seasons.model.QuestTask;

/**
 * Shared base for quest screens. It creates a QuestController, records reward and progress
 * tracking for claimed quests, and schedules the server claim calls. onQuestsLoaded and onClaimed
 * cast controller to QuestController, so an override of createQuestController must keep returning
 * one. Claiming always runs in this order: track rewards, track progress, then the request after a
 * 700 ms delay. The hint path copies quest data into the QuestQueue singleton and dismisses the
 * view.
 */
public abstract class QuestListView<M extends GenericJson> extends BaseViewFragment<M, RequestHost> {

	@Override
	public RequestHost createController() {
		return createQuestController();
	}

	public QuestController createQuestController() {
		return new QuestController();
	}

	/**
	 * Tracks every quest locally, then sends one claimAll request rather than one request per
	 * quest.
	 */
	public void onQuestsLoaded(final List<QuestResponse> quests) {
		for (QuestResponse quest : quests) {
			giveRewards(quest);
			markClaimed(quest);
		}
		// The claim request starts 700 ms later on a Handler tied to the calling thread's looper,
		// after all tracking calls have run.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				((QuestController) controller).claimAll(getClassName(), model);
			}
		}, 700);
	}

	protected void onClaimed(final View view, final QuestResponse response) {
		giveRewards(response);
		// The reward animation depends on isAdded(). Tracking happens either way.
		if (isAdded()) {
			fillRewards(view);
		}
		markClaimed(response);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				((QuestController) controller).claimQuest(getClassName(), model, response.getQuestId());
			}
		}, 700);
	}

	public abstract void fillRewards(View view);

	/**
	 * A hint is possible for a terminal quest type, or whenever the quest has a task list, even an
	 * empty one.
	 */
	protected boolean canHint(QuestResponse model) {
		return QuestQueue.isTerminalType(model.getType()) || model.getQuestTasks() != null;
	}

	/**
	 * Stores the quest's tasks, type and level in QuestQueue, with the level used as the index,
	 * then closes this view. A null quest does nothing.
	 */
	protected void saveQuest(final QuestResponse model) {
		if (model == null) {
			return;
		}
		final List<QuestTask> questTasks = model.getQuestTasks();
		final int type = model.getType();
		final int level = model.getLevel();
		QuestQueue.getInstance().setTasks(questTasks);
		QuestQueue.getInstance().setType(type);
		QuestQueue.getInstance().setIndex(level);
		dismissView();
	}

	/**
	 * Only entries with a positive quantity reach the tracker. A null reward list is skipped.
	 */
	private void giveRewards(final QuestResponse model) {
		if (model.getRewards() != null) {
			for (DailyRewardItem rewardItem : model.getRewards()) {
				int quantity = rewardItem.getQuantity();
				if (quantity > 0) {
					addRewardStats(rewardItem.getType(), quantity);
				}
			}
		}
	}

	private void addRewardStats(final int type, final int quantity) {
		// Only type 2 is tracked; every other type falls to the empty default.
		switch (type) {
			case 2:
				if (quantity > 0) {
					final ValueStore store = getSessionInfo();
					final int earnedDiamonds = store.getValueNone();
					final int diamonds = store.getValueTwo();
					// Reports the quantity, the difference getValueNone minus getValueTwo, and
					// getValueTwo plus the quantity. With stored values 50 and 20 and a quantity
					// of 5, that gives 30 and 25.
					TrackerEvents
							.trackReceivedDiamonds((DispatcherActivity) getActivity(), "quest", 0, quantity, earnedDiamonds - diamonds,
									diamonds + quantity);
				}
			default:
				break;
		}
	}

	private void markClaimed(final QuestResponse model) {
		// Skipped when getActivity() returns null.
		if (getActivity() != null) {
			TrackerEvents.trackQuestProgress(((DispatcherActivity) getActivity()).getTrackerService(), model.getQuestId());
		}
	}

	/**
	 * Appends to the caller's list. Every reward is included, even with a zero quantity or effect,
	 * unlike the filtered reward grid.
	 */
	protected void collectRewards(List<RewardItem> items, List<DailyRewardItem> diamondsAndSilver, List<ItemResponse> itemRewards) {
		if (diamondsAndSilver != null) {
			for (DailyRewardItem reward : diamondsAndSilver) {
				items.add(new RewardItem(reward.getType(), 0, String.valueOf(reward.getQuantity())));
			}
		}
		if (itemRewards != null) {

			for (ItemResponse reward : itemRewards) {
				String s = ItemHelper.formatItemValue(getContext(), reward.getEffect(), reward.getType());
				items.add(new RewardItem(reward.getType(), reward.getTimeReductionType(), s));
			}
		}
	}
}
