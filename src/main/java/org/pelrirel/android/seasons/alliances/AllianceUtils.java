package org.pelrirel.android.seasons.alliances;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.api.seasons.model.AllianceMemberResponse;
import org.pelrirel.api.seasons.model.AllianceResponse;

/**
 * Contains static helper methods for alliance logic
 */
public class AllianceUtils {

	/**
	 * Returns whether the currently logged-in player is the leader of the supplied alliance.
	 *
	 * @param model the alliance
	 * @return true if the currently logged-in player is the leader of the alliance
	 */
	public static boolean isCurrentUserLeader(AllianceResponse model) {
		return isLeader(AccountSession.getAccountId(), model);
	}

	/**
	 * Returns whether the player with the supplied player key is the leader of the
	 * supplied alliance.
	 *
	 * @param playerKey player key of the player to test
	 * @param model the alliance
	 * @return true if the player is the leader of the alliance
	 */
	public static boolean isLeader(String playerKey, AllianceResponse model) {
		// A missing leader means nobody is leader; a leader with a null key throws.
		AllianceMemberResponse leader = model.getLeader();
		return (leader != null) && (leader.getKeyString().equals(playerKey));
	}

	/**
	 * Returns whether the currently logged-in player is an officer of the supplied alliance.
	 *
	 * @param model the alliance
	 * @return true if the currently logged-in player is an officer of the alliance
	 */
	public static boolean isCurrentUserMember(AllianceResponse model) {
		return isMember(AccountSession.getAccountId(), model);
	}

	/**
	 * Returns whether the player with the supplied player key is an officer of the
	 * supplied alliance.
	 *
	 * @param playerKey player key of the player to test
	 * @param model the alliance
	 * @return true if the player is an officer of the alliance
	 */
	public static boolean isMember(String playerKey, AllianceResponse model) {
		List<AllianceMemberResponse> generals = model.getGenerals();
		if ((generals != null) && (!generals.isEmpty())) {
			for (AllianceMemberResponse general : generals) {
				if (general.getKeyString().equals(playerKey)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns whether the supplied list of {@link AllianceMemberResponse} contains an alliance member
	 * with the supplied player key.
	 *
	 * @param playerKey member player key to test
	 * @param members list of members to check
	 * @return true if the supplied list of members contains the player key
	 */
	public static boolean containsMemberKey(String playerKey, List<AllianceMemberResponse> members) {
		if (members == null || members.isEmpty()) {
			return false;
		}
		for (AllianceMemberResponse member : members) {
			// Null entries are skipped here, unlike in isMember and findMemberByKey, where a null
			// entry throws.
			if (member != null && member.getKeyString().equals(playerKey)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Searches members, generals and the leader together. The alliance must not be null.
	 */
	public static boolean isKeyInAlliance(String key, AllianceResponse alliance) {
		List<AllianceMemberResponse> members = collectAllMembers(alliance);
		if (members == null || members.isEmpty()) {
			return false;
		}
		for (AllianceMemberResponse member : members) {
			if (member != null && member.getKeyString().equals(key)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns a new list, never null, holding members, then generals, then the leader. A player
	 * listed in more than one group appears more than once, which does not matter for a key
	 * search.
	 */
	private static List<AllianceMemberResponse> collectAllMembers(AllianceResponse alliance) {
		List<AllianceMemberResponse> list = new ArrayList<>();
		List<AllianceMemberResponse> members = alliance.getMembers();
		List<AllianceMemberResponse> generals = alliance.getGenerals();
		AllianceMemberResponse leader = alliance.getLeader();
		if (members != null && !members.isEmpty()) {
			list.addAll(members);
		}
		if (generals != null && !generals.isEmpty()) {
			list.addAll(generals);
		}
		if (leader != null) {
			list.add(leader);
		}
		return list;
	}

	/**
	 * Searches for a member with the supplied key in the supplied list of members.
	 *
	 * @param key player key to search for
	 * @param members list of alliance members to search in
	 * @return the member with the supplied key, or null if none found
	 */
	public static AllianceMemberResponse findMemberByKey(String key,
			List<AllianceMemberResponse> members) {
		if ((members != null) && (!members.isEmpty())) {
			for (AllianceMemberResponse member : members) {
				// Matches the first member with this key; a null key never matches a non-null key
				// string.
				if (member.getKeyString().equals(key)) {
					return member;
				}
			}
		}
		return null;
	}

	/**
	 * Positions 1 to 3 are leader, general and member; anything else, 4 included, shows as
	 * pending.
	 */
	public static int getPositionLabelRes(int position) {
		switch (position) {
			case 1:
				return R.string.position_leader;
			case 2:
				return R.string.position_general;
			case 3:
				return R.string.position_member;
			default:
				return R.string.alliance_pending;
		}
	}

	public static int getRankTitleRes(int playerPosition) {
		switch (playerPosition) {
			case 1:
				return R.string.leader_of;
			case 2:
				return R.string.general_of;
			case 3:
				return R.string.member_of;
			default:
				return R.string.awaiting_member_of;

		}
	}

	/**
	 * Unlike the label lookups, this has an icon for 4 and returns 0 for any other unknown
	 * position, so the caller must handle 0.
	 */
	public static int getRankIconRes(int playerPosition) {
		int avatarRankRes = 0;
		switch (playerPosition) {
			case 1:
				avatarRankRes = R.drawable.king;
				break;
			case 2:
				avatarRankRes = R.drawable.soldier_blue;
				break;
			case 3:
				avatarRankRes = R.drawable.population;
				break;
			case 4:
				avatarRankRes = R.drawable.wait;
				break;
		}
		return avatarRankRes;
	}

	/**
	 * 1 is male and 2 is female; every other value shows the neutral label.
	 */
	public static String getGenderLabel(Context context, int pronoun) {
		String label = context.getString(R.string.gender_something_else);
		if (pronoun == 1) {
			label = context.getString(R.string.male);
		}
		if (pronoun == 2) {
			label = context.getString(R.string.female);
		}
		return label;
	}

	private static final int PRESTIGE_FACTOR = 10;

	/**
	 * Integer division truncates toward zero, for example 1234 becomes 123 and -15 becomes -1.
	 */
	public static long scaleDownByTen(long l) {
		return l / PRESTIGE_FACTOR;
	}

	/**
	 * The first format argument is always 2500 and the second is the caller's value, both
	 * digit-grouped.
	 */
	public static String getUnavailableMessage(Context context, long scaleValue) {
		return context.getString(
				R.string.alliance_unavailable,
				NumberFormatter.formatGrouped(2500),
				NumberFormatter.formatGrouped(scaleValue)
		);
	}
}
