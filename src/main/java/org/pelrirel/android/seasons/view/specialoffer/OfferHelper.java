/*
 * Static lookups used by the offer screens. They map item and bonus codes to drawables and
 * strings, pick the offer request by villageId, load offer images from the village cache and
 * format quantities. Each lookup returns 0 or null for a code it does not list. getBonusCode
 * produces the -1, -2 and -3 codes that getBonusIcon, getBonusShortText, getBonusInfoHead and
 * getBonusInfoBody switch on.
 */
package org.pelrirel.android.seasons.view.specialoffer;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;
import java.util.Locale;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.ImageUtil;
import org.pelrirel.api.seasons.SeasonsRequest;
import org.pelrirel.api.seasons.model.PurchaseOffersResponse;
import org.pelrirel.api.seasons.SeasonsApi.AccountRequests;

public class OfferHelper {
	/**
	 * Types other than 0, 2, 29 and 45 give 0, which is never a valid resource id, so an ImageView
	 * given it shows no image.
	 */
	public static int getOtoDrawable(int itemType) {
		switch (itemType) {
		case 0:
			return R.drawable.oto_turn;
		case 2:
			return R.drawable.oto_diamonds;
		case 29:
			return R.drawable.oto_vip;
		case 45:
			return R.drawable.temple_rank_up;
		
		default:
			return 0;
		}
	}

	/**
	 * Covers a different set than getOtoDrawable: 0 and 45 give 0 here, while 76 and 77 appear
	 * only here.
	 */
	public static int getTypeDrawable(int type) {
		switch (type) {
		case 2:
			return R.drawable.oto_diamonds;
		case 29:
			return R.drawable.oto_vip;
		case 76:
			return R.drawable.food_all;
		case 77:
			return R.drawable.resources_all;

		default:
			return 0;
		}
	}

	public static SeasonsRequest<PurchaseOffersResponse> createOffersRequest(AccountRequests offers, int villageId) throws IOException {
		String accountId = AccountSession.getAccountId();
		// Values other than 2 to 5 fall back to the request for all purchase offers; every branch
		// uses the current session's account id.
		switch (villageId) {
		case 2:
			return offers.openLoginOffer(accountId);
		case 3:
			return offers.openSpecialPurchaseOffers(accountId);
		case 4:
			return offers.openOneTimeOffer(accountId);
		case 5:
			return offers.loadThematicOffer(accountId);

		default:
			return offers.openAllPurchaseOffers(accountId);
		}
	}

	public static Bitmap loadOfferBitmap(Context context, String imageName) {
		// Example: "header.png" becomes "special_offer/header.png"; a null name becomes
		// "special_offer/null".
		String path = String.format("special_offer/%s", imageName);
		return ImageUtil.loadBitmap(context, ImperiaSeasonsApp.getVillageCache(), path);
	}
	
	/*bonus types*/
	public static boolean isBonusType(int itemType) {
		switch (itemType) {
		case 1:
		case 3:
			return true;
		
		default:
			return false;
		}
	}
	
	// Maps an offer type to the negative bonus code used by the bonus helpers below
	public static int getBonusCode(int itemType) {
		// Example: type 3 gives -3, and any type other than 2 or 3, including 1, gives -1.
		switch (itemType) {
		case 2:
			return -2;
		case 3:
			return -3;
			
		default:
			return -1;
		}
	}
	
	
	public static int getBonusIcon(int bonusCode) {
		switch (bonusCode) {
		case -2:
			return R.drawable.bonus_items;
		case -3:
			return R.drawable.bonus_diamonds_items;
		case -1:
			return R.drawable.diamond_bonus;
	
		default:
			return 0;
		}
	}
	
	public static String getBonusShortText(Context context, int bonusCode, String villageName) {
		// The -3 and -1 texts take villageName as a format argument, -2 does not; unknown codes
		// return null.
		switch (bonusCode) {
		case -2:
			return context.getString(R.string.bonus_items_short);
		case -3:
			return context.getString(R.string.bonus_diamonds_and_items_short, villageName);
		case -1:
			return context.getString(R.string.bonus_offer_short, villageName);
	
		default:
			return null;
		}
	}
	
	public static String getBonusInfoHead(Context context, int bonusCode, String villageName) {
		switch (bonusCode) {
		case -2:
			return context.getString(R.string.bonus_items_info_head);
		case -3:
			return context.getString(R.string.bonus_diamonds_and_items_info_head, villageName);
		case -1:
			return context.getString(R.string.bonus_offer_info_head, villageName);
	
		default:
			return null;
		}
	}
	
	public static String getBonusInfoBody(Context context, int bonusCode) {
		switch (bonusCode) {
		case -2:
			return context.getString(R.string.bonus_items_info_body);
		case -3:
			return context.getString(R.string.bonus_diamonds_and_items_info_body);
		case -1:
			return context.getString(R.string.bonus_offer_info_body);
	
		default:
			return null;
		}
	}
	
	public static String formatQuantity(Integer defaultQuantity, Integer multiplier) {
		// Example: (10, 2) gives "10+2", (10, 0) or (10, null) gives "10", and a null or
		// non-positive defaultQuantity gives null whatever the multiplier. Locale.US keeps the
		// digits ASCII.
		if (defaultQuantity != null && defaultQuantity > 0) {
			if (multiplier != null && multiplier > 0) {
				return String.format(Locale.US, "%d+%d", defaultQuantity, multiplier);
			} else {
				return String.valueOf(defaultQuantity);
			}
		}

		return null;
	}
	
	public static int getHolderDrawable(Integer quantity) {
		// A positive quantity selects the red holder; null, zero or negative selects the green
		// one.
		return quantity != null && quantity > 0 ? R.drawable.holder_red : R.drawable.holder_green;
	}
}
