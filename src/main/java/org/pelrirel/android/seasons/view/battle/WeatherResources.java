/*
 * Translates the integer weather type code from the battle response into what the weather screen
 * shows: a name string, an effect string, an icon drawable and the path of an ambient sound file.
 * Each method is a stateless static switch, so the four can be called in any order with the same
 * code. The three resource lookups share codes 1 to 13 and start from the clear-weather resource,
 * which any other code keeps. The sound lookup groups codes in its own way and has a default file.
 */
package org.pelrirel.android.seasons.view.battle;

import org.pelrirel.android.seasons.free.R;

public class WeatherResources  {


    /**
     * Codes 1 to 13 each map to a distinct weather name; 0, negative codes and codes above 13
     * return the clear name.
     */
    public static int getWeatherTypeRes(int type) {
        // This start value is returned unchanged when no case matches.
        int typeRes = R.string.weather_type_clear;

        switch (type) {
            case 1:
                typeRes = R.string.weather_type_rainy;
                break;
            case 2:
                typeRes = R.string.weather_type_heavy_rain;
                break;
            case 3:
                typeRes = R.string.weather_type_mist;
                break;
            case 4:
                typeRes = R.string.weather_type_fog;
                break;
            case 5:
                typeRes = R.string.weather_type_windy;
                break;
            case 6:
                typeRes = R.string.weather_type_gale;
                break;
            case 7:
                typeRes = R.string.weather_type_thunderstorm;
                break;
            case 8:
                typeRes = R.string.weather_type_heatwave;
                break;
            case 9:
                typeRes = R.string.weather_type_deep_snow;
                break;
            case 10:
                typeRes = R.string.weather_type_sleet;
                break;
            case 11:
                typeRes = R.string.weather_type_frost;
                break;
            case 12:
                typeRes = R.string.weather_type_blizzard;
                break;
            case 13:
                typeRes = R.string.weather_type_hail;
                break;
            default:
                break;
        }

        return typeRes;
    }

    /**
     * Uses the same code set as getWeatherTypeRes, so a type's name and effect always match, and
     * unlisted codes get the clear effect.
     */
    public static int getWeatherEffectRes(int type) {
        int typeRes = R.string.weather_effect_clear;

        switch (type) {
            case 1:
                typeRes = R.string.weather_effect_rainy;
                break;
            case 2:
                typeRes = R.string.weather_effect_heavy_rain;
                break;
            case 3:
                typeRes = R.string.weather_effect_mist;
                break;
            case 4:
                typeRes = R.string.weather_effect_fog;
                break;
            case 5:
                typeRes = R.string.weather_effect_windy;
                break;
            case 6:
                typeRes = R.string.weather_effect_gale;
                break;
            case 7:
                typeRes = R.string.weather_effect_thunderstorm;
                break;
            case 8:
                typeRes = R.string.weather_effect_heatwave;
                break;
            case 9:
                typeRes = R.string.weather_effect_deep_snow;
                break;
            case 10:
                typeRes = R.string.weather_effect_sleet;
                break;
            case 11:
                typeRes = R.string.weather_effect_frost;
                break;
            case 12:
                typeRes = R.string.weather_effect_blizzard;
                break;
            case 13:
                typeRes = R.string.weather_effect_hail;
                break;
            default:
                break;
        }

        return typeRes;
    }

    /**
     * Icons follow the same codes 1 to 13. For example, code 7 gives the thunderstorm drawable,
     * and code 14 gives the clear one.
     */
    public static int getWeatherIconRes(int type) {
        int typeRes = R.drawable.weather_clear;
        switch (type) {
            case 1:
                typeRes = R.drawable.weather_rainy;
                break;
            case 2:
                typeRes = R.drawable.weather_heavy_rain;
                break;
            case 3:
                typeRes = R.drawable.weather_mist;
                break;
            case 4:
                typeRes = R.drawable.weather_fog;
                break;
            case 5:
                typeRes = R.drawable.weather_windy;
                break;
            case 6:
                typeRes = R.drawable.weather_gale;
                break;
            case 7:
                typeRes = R.drawable.weather_thunderstorm;
                break;
            case 8:
                typeRes = R.drawable.weather_heatwave;
                break;
            case 9:
                typeRes = R.drawable.weather_deep_snow;
                break;
            case 10:
                typeRes = R.drawable.weather_sleet;
                break;
            case 11:
                typeRes = R.drawable.weather_frost;
                break;
            case 12:
                typeRes = R.drawable.weather_blizzard;
                break;
            case 13:
                typeRes = R.drawable.weather_hail;
                break;
            default:
                break;
        }
        return typeRes;
    }

	/**
	 * Several codes share one file: 3 and 4, 5 and 11, 6 and 12, and 10 and 13. Code 14 is listed
	 * here even though the other lookups treat it as clear, and it maps to the same file as the
	 * default.
	 */
	public static String getAmbientSoundPath(int type){
		String path;
		switch (type) {
			case 1:
				path = "win/amb_rain1.mp3";
				break;
			case 2:
				path = "win/amb_rain2.mp3";
				break;
			case 3:
			case 4:
				path = "win/amb_fog_crow.mp3";
				break;

			case 5:
			case 11:
				path = "win/amb_wind1.mp3";
				break;
			case 6:
			case 12:
				path = "win/amb_wind2.mp3";
				break;
			case 7:
				path = "win/amb_lightning.mp3";
				break;
			case 8:
			case 14:
				path = "win/amb_cicada.mp3";
				break;
			case 9:
				path = "win/amb_snow_steps_wind.mp3";
				break;
			case 10:
			case 13:
				path = "win/amb_rain3.mp3";
				break;
			// Every unlisted code, including 0, plays the cicada ambience, so the method never
			// returns null.
			default:
				path = "win/amb_cicada.mp3";
		}
		return path;

	}

}
