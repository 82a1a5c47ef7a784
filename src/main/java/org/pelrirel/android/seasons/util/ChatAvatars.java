package org.pelrirel.android.seasons.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.api.seasons.model.FirebaseChatResponse;
import org.pelrirel.api.seasons.model.FirebaseGlobalPath;

public class ChatAvatars {
	
	private static int currentAccountId;
	
	public static String formatChatTime(long timestamp) {
		String formattedTime = null;
		
		// Both "today" checks use the device default time zone, so a message counts as today by
		// local calendar day, not by 24 hours.
		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);
		int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
		
		GregorianCalendar gregorianCalendar = new GregorianCalendar();
		gregorianCalendar.setTimeInMillis(timestamp);
		gregorianCalendar.setTimeZone(TimeZone.getDefault());
		int messageYear = gregorianCalendar.get(Calendar.YEAR);
		int messageDay = gregorianCalendar.get(Calendar.DAY_OF_YEAR);
		
		if(currentYear == messageYear && currentDay == messageDay) {
			// Same-day messages show only the time in 12-hour form; older ones show the date.
			SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.US);
			formattedTime = dateFormat.format(gregorianCalendar.getTime());
		} else { 
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
			formattedTime =  dateFormat.format(gregorianCalendar.getTime());
		}
		
		return formattedTime;
	}
	
	/**
	 * Returns the name color for a specific sender (message or whisper).
	 */
	public static int getChatNameColor(boolean admin, boolean myPlayerName) {
		if (admin) {
			return R.color.chat_admin_name;
		} else if (myPlayerName) {
			return R.color.chat_player_name;
		} else {
			return R.color.chat_other_players_name;
		}
	}
	
	/**
	 * Same as getChatNameColor() but returns the chat top bar colors.
	 */
	public static int getChatBarNameColor(boolean admin, boolean myPlayerName) {
		if (admin) {
			return R.color.chat_bar_admin_name;
		} else if (myPlayerName) {
			return R.color.chat_bar_player_name;
		} else {
			return R.color.chat_bar_other_players_name;
		}
	}
	
	/**
	 * Gets the chat path name to be displayed on the top of the chat.
	 * @param chat - Can be a single path chat with last message or a multi-path one with {@link FirebaseGlobalPath}.
	 * @return Chat path, or null if neither a global path nor a path list is present.
	 */
	public static String resolveChatName(FirebaseChatResponse chat) {
		// global path chat? return it
		String path = chat.getLastChatPath();
		// A last path containing "Global" is returned as is, without looking at the path list.
		if(path != null && path.contains("Global")) {
			return path;
		}
		
		// multilingual chat?
		List<FirebaseGlobalPath> paths = chat.getGlobalChatPaths();
		if(paths != null && !paths.isEmpty()) {
			String langCode = LocaleManager.toCountryCode(LocaleManager.getLanguage());
			for(FirebaseGlobalPath globPath : paths) {
				// Matches the list against the country code form of the current language, ignoring
				// case.
				if(langCode.equalsIgnoreCase(globPath.getLanguage())) {
					path = globPath.getPath();
					break;
				}
			}
			
			// no path from the list matches current country code? Gets the first one
			if(path == null) {
				// The list is non-empty here, so taking the first entry cannot fail.
				path = paths.get(0).getPath();
			}
			// Caching the chosen path means later calls return it directly only if it contains
			// "Global"; otherwise the list is searched again.
			chat.setLastChatPath(path);
			return path;
		}
		return null;
	}
	
	public static void setCurrentAccountId(int accountId) {
		currentAccountId = accountId;
	}
	
	/**
	 * @return the stored account id.
	 */
	public static int getCurrentAccountId() {
		return currentAccountId;
	}
	
	public static Bitmap getAdminAvatar(Context context) {
		return loadAvatar(context, "avatars/admin.webp", 320);
	}
	
	public static Bitmap getDefaultAvatar(Context context) {
		return loadAvatar(context, "avatars/no_avatar.webp", 320);
	}
	
	public static Bitmap getLargeAvatar(Context context, String avatar) {
		return loadAvatar(context, getAvatarPath(avatar), 320);
	}
	
	public static Bitmap getSmallAvatar(Context context, String avatar) {
		return loadAvatar(context, getAvatarPath(avatar), 240);
	}
	
	public static Bitmap getLargeWebpAvatar(Context context, String avatar) {
		return loadAvatar(context, getAvatarWebpPath(avatar), 320);
	}
	
	public static Bitmap getSmallWebpAvatar(Context context, String avatar) {
		return loadAvatar(context, getAvatarWebpPath(avatar), 240);
	}

	private static Bitmap loadAvatar(Context context, String path, int sizeInPx) {
		// Null or empty paths return null so missing avatars can be replaced by the default by the
		// caller.
		if(context == null || path == null || path.isEmpty()) {
			return null;
		}
		return ImageUtil.loadCachedBitmap(context, ImperiaSeasonsApp.getVillageCache(), path, sizeInPx);
	}

	private static String getAvatarPath(String avatar) {
		if(avatar == null || avatar.isEmpty()) {
			return null;
		}
		
		return String.format("avatars/%s.png", avatar);
	}
	
	/**
	 * Gets the file name as WEBP from any path (also includes file extension).
	 */
	private static String getAvatarWebpPath(String path) {
		if(path == null || path.isEmpty()) {
			return null;
		}
		
		int slash = path.lastIndexOf("/");
		int dot = path.lastIndexOf(".");
		// Only a path with both a slash and a later dot is cut down to the bare file name:
		// "x/abc.png" becomes "abc". A plain name like "abc" is kept whole.
		if(slash >= 0 && dot > slash && dot < path.length()) {
			path = path.substring(slash + 1, dot);
		}
		
		// A path such as "x/.png" leaves an empty name, which is treated as no avatar.
		if(path.isEmpty()) return null;
		
		return String.format("avatars/%s.webp", path);
	}
	
	public static String getAccountRootPath() {
		return String.format("%s/%s", "Account", AccountSession.getAccountId());
	}
	
	public static String getAccountFilePath(String storageFile) {
		return String.format("%s/%s/%s", "Account", AccountSession.getAccountId(), storageFile);
	}

}
