/*
 * Maps language and country codes to small flag drawable ids, and builds the map lazily on first
 * use. getFlagResource looks up one code and returns 0 when there is no flag. getFlagCodes returns
 * every code in insertion order as a new list. The only shared state is the static map, which is
 * filled once and afterwards only read.
 */
package org.pelrirel.android.seasons.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.pelrirel.android.seasons.free.R;

public class SmallFlags {

	/**
	 * Null until getFlagMap first runs; after that it holds the same map for the life of the
	 * class.
	 */
	private static Map<String, Integer> flagIds;

	private static Map<String, Integer> createFlagMap() {
		// LinkedHashMap keeps put order, which is the order getFlagCodes returns. The 110 is an
		// initial capacity, not a limit.
		Map<String, Integer> map = new LinkedHashMap<String, Integer>(110);
		// Every code in LanguageNames.languageCodes has an entry in this map, so each selectable
		// language has a flag.
		map.put("bg", R.drawable.small_flag_bg);
		map.put("en", R.drawable.small_flag_en);
		map.put("es", R.drawable.small_flag_es);
		map.put("it", R.drawable.small_flag_it);
		map.put("ro", R.drawable.small_flag_ro);
		map.put("tr", R.drawable.small_flag_tr);
		map.put("sr", R.drawable.small_flag_sr);
		map.put("hr", R.drawable.small_flag_hr);
		map.put("pl", R.drawable.small_flag_pl);
		map.put("fr", R.drawable.small_flag_fr);
		map.put("de", R.drawable.small_flag_de);
		map.put("ar", R.drawable.small_flag_ar);
		map.put("fa", R.drawable.small_flag_fa);
		map.put("ru", R.drawable.small_flag_ru);
		map.put("mk", R.drawable.small_flag_mk);
		map.put("el", R.drawable.small_flag_el);
		// Alternate codes for one language sit next to each other and point to a shared drawable.
		// A lookup accepts either code, and getFlagCodes lists both.
		map.put("il", R.drawable.small_flag_il);
		map.put("he", R.drawable.small_flag_il);
		map.put("pt", R.drawable.small_flag_pt);
		map.put("br", R.drawable.small_flag_br);
		map.put("sk", R.drawable.small_flag_sk);
		map.put("cn", R.drawable.small_flag_cn);
		map.put("zh", R.drawable.small_flag_cn);
		map.put("hi", R.drawable.small_flag_hi);
		map.put("jp", R.drawable.small_flag_jp);
		map.put("ja", R.drawable.small_flag_jp);
		map.put("se", R.drawable.small_flag_se);
		map.put("sv", R.drawable.small_flag_se);
		map.put("si", R.drawable.small_flag_si);
		map.put("sl", R.drawable.small_flag_si);
		map.put("al", R.drawable.small_flag_al);
		map.put("sq", R.drawable.small_flag_al);
		// Many keys from here on, such as "az" or "us", have no case in
		// LanguageNames.getLanguageNameRes, so their language name would resolve to English.
		map.put("az", R.drawable.small_flag_az);
		map.put("ba", R.drawable.small_flag_ba);
		map.put("cz", R.drawable.small_flag_cz);
		map.put("cs", R.drawable.small_flag_cz);
		map.put("da", R.drawable.small_flag_da);
		map.put("ee", R.drawable.small_flag_ee);
		map.put("hu", R.drawable.small_flag_hu);
		map.put("id", R.drawable.small_flag_id);
		map.put("ka", R.drawable.small_flag_ka);
		map.put("lv", R.drawable.small_flag_lv);
		map.put("me", R.drawable.small_flag_me);
		map.put("mn", R.drawable.small_flag_mn);
		map.put("mt", R.drawable.small_flag_mt);
		map.put("my", R.drawable.small_flag_my);
		map.put("nl", R.drawable.small_flag_nl);
		map.put("no", R.drawable.small_flag_no);
		map.put("ph", R.drawable.small_flag_ph);
		map.put("pk", R.drawable.small_flag_pk);
		map.put("uk", R.drawable.small_flag_uk);
		map.put("vn", R.drawable.small_flag_vn);
		map.put("eu", R.drawable.small_flag_eu);
		map.put("us", R.drawable.small_flag_us);
		map.put("am", R.drawable.small_flag_am);
		map.put("au", R.drawable.small_flag_au);
		map.put("bd", R.drawable.small_flag_bd);
		map.put("be", R.drawable.small_flag_be);
		map.put("bh", R.drawable.small_flag_bh);
		map.put("bo", R.drawable.small_flag_bo);
		map.put("ca", R.drawable.small_flag_ca);
		map.put("ch", R.drawable.small_flag_ch);
		map.put("cl", R.drawable.small_flag_cl);
		map.put("cm", R.drawable.small_flag_cm);
		map.put("co", R.drawable.small_flag_co);
		map.put("cy", R.drawable.small_flag_cy);
		map.put("dz", R.drawable.small_flag_dz);
		map.put("fi", R.drawable.small_flag_fi);
		map.put("fm", R.drawable.small_flag_fm);
		map.put("hk", R.drawable.small_flag_hk);
		map.put("ie", R.drawable.small_flag_ie);
		map.put("iq", R.drawable.small_flag_iq);
		map.put("is", R.drawable.small_flag_is);
		map.put("jo", R.drawable.small_flag_jo);
		map.put("kh", R.drawable.small_flag_kh);
		map.put("kr", R.drawable.small_flag_kr);
		map.put("kw", R.drawable.small_flag_kw);
		map.put("kz", R.drawable.small_flag_kz);
		map.put("lb", R.drawable.small_flag_lb);
		map.put("li", R.drawable.small_flag_li);
		map.put("lk", R.drawable.small_flag_lk);
		map.put("lu", R.drawable.small_flag_lu);
		map.put("ma", R.drawable.small_flag_ma);
		map.put("mc", R.drawable.small_flag_mc);
		map.put("ml", R.drawable.small_flag_ml);
		map.put("mo", R.drawable.small_flag_mo);
		map.put("mr", R.drawable.small_flag_mr);
		map.put("ng", R.drawable.small_flag_ng);
		map.put("nz", R.drawable.small_flag_nz);
		map.put("pe", R.drawable.small_flag_pe);
		map.put("pg", R.drawable.small_flag_pg);
		map.put("pr", R.drawable.small_flag_pr);
		map.put("rs", R.drawable.small_flag_rs);
		map.put("sc", R.drawable.small_flag_sc);
		map.put("sd", R.drawable.small_flag_sd);
		map.put("sg", R.drawable.small_flag_sg);
		map.put("th", R.drawable.small_flag_th);
		map.put("tn", R.drawable.small_flag_tn);
		map.put("to", R.drawable.small_flag_to);
		map.put("uy", R.drawable.small_flag_uy);
		map.put("ve", R.drawable.small_flag_ve);
		map.put("wa", R.drawable.small_flag_wa);
		map.put("ye", R.drawable.small_flag_ye);
		map.put("za", R.drawable.small_flag_za);
		map.put("ag", R.drawable.small_flag_ag);
		map.put("jm", R.drawable.small_flag_jm);
		map.put("tw", R.drawable.small_flag_tw);
		return map;
	}

	private static Map<String, Integer> getFlagMap() {
		// Later calls find the map already built and return the same instance.
		if (flagIds == null) {
			flagIds = createFlagMap();
		}
		return flagIds;
	}

	public static int getFlagResource(String langCode) {
		// LinkedHashMap permits null keys, so a null code looks up as absent instead of throwing.
		Integer resourceId = getFlagMap().get(langCode);
		// Returns 0 for a code with no entry. Android never assigns 0 as a resource id, so callers
		// can test for it.
		if (resourceId == null)
			return 0;

		return resourceId.intValue();
	}

	public static List<String> getFlagCodes() {
		// The key set is copied, so changing the returned list does not change the map.
		return new ArrayList<String>(getFlagMap().keySet());
	}

}
