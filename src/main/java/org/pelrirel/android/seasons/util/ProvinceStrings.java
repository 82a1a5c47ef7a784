package org.pelrirel.android.seasons.util;

import org.pelrirel.android.seasons.free.R;

public class ProvinceStrings {
	
	/**
	 * Array with resource ids for each province name
	 */
	private static int[] provinceNames = {
		R.string.province_1,
		R.string.province_2,
		R.string.province_3,
		R.string.province_4,
		R.string.province_5,
		R.string.province_6,
		R.string.province_7,
		R.string.province_8,
		R.string.province_9,
		R.string.province_10,		
		R.string.province_11,
		R.string.province_12,
		R.string.province_13,
		R.string.province_14,
		R.string.province_15,
		R.string.province_16,
		R.string.province_17,
		R.string.province_18,
		R.string.province_19,
		R.string.province_20,
		R.string.province_21,
		R.string.province_22,
		R.string.province_23,
		R.string.province_24,
		R.string.province_25,
		R.string.province_26,
		R.string.province_27,
		R.string.province_28,
		R.string.province_29,
		R.string.province_30,
		R.string.province_31,
		R.string.province_32,
		R.string.province_33,
		R.string.province_34,
		R.string.province_35,
		R.string.province_36,
		R.string.province_37,
		R.string.province_38,
		R.string.province_39,
		R.string.province_40,
		R.string.province_41,
		R.string.province_42,
		R.string.province_43,
		R.string.province_44,
		R.string.province_45,
		R.string.province_46,
		R.string.province_47,
		R.string.province_48,
		R.string.province_49
	};
	
	/**
	 * Gives province resource id for the corresponding number
	 * 
	 * @param id of the region
	 * @return string resource id of the province name
	 */
	public static int getProvinceStringId(int id) {
		int nameResourceId = 0;
		
		// With 49 names, id 49 gives index 49 and maps to province_49; id 50 wraps to
		// province_1. A zero or negative id falls back to the generic name.
		int index = id < 1 ? id : (id - 1) % provinceNames.length + 1; // ids wrap around the list
		if (index < 1 || index > provinceNames.length) {
			nameResourceId = R.string.province;
		} else {
			// Entries are one-based: index 1 maps to province_1 at array slot 0.
			nameResourceId = provinceNames[index - 1];
		}
		return nameResourceId;
	}

}
