package org.pelrirel.android.seasons.util;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

/**
 * What the device is and can do: Android version levels, tablet screens, emulators, and the
 * drawing and animation choices that follow from them.
 */
public class DeviceUtils {

	/**
	 * True on the given API level and on every later one.
	 */
	private static boolean isAtLeast(int sdk) {
		return Build.VERSION.SDK_INT >= sdk;
	}

	public static boolean isHoneycombOrLater() {
		return isAtLeast(Build.VERSION_CODES.HONEYCOMB);
	}

	public static boolean hasHoneycombMr1() {
		return isAtLeast(Build.VERSION_CODES.HONEYCOMB_MR1);
	}

	/**
	 * ICE_CREAM_SANDWICH_MR1 is API level 15.
	 */
	public static boolean isApi15OrHigher() {
		return isAtLeast(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1);
	}

	public static boolean isJellyBeanOrLater() {
		return isAtLeast(Build.VERSION_CODES.JELLY_BEAN);
	}

	public static boolean isLollipopOrLater() {
		return isAtLeast(Build.VERSION_CODES.LOLLIPOP);
	}

	public static boolean isNougatOrHigher() {
		return isAtLeast(Build.VERSION_CODES.N);
	}

	/** Thread pool executors for AsyncTask (API 11). */
	public static boolean supportsParallelExecutor() {
		return isHoneycombOrLater();
	}

	/** ViewGroup.setMotionEventSplittingEnabled (API 11). */
	public static boolean supportsMotionEventSplitting() {
		return isHoneycombOrLater();
	}

	/** View.setLayerType (API 11). */
	public static boolean hasHardwareLayers() {
		return isHoneycombOrLater();
	}

	/**
	 * Always the opposite of isSupported: a device below Honeycomb is legacy and unsupported.
	 */
	public static boolean isLegacyDevice() {
		return !isHoneycombOrLater();
	}

	public static boolean isSupported() {
		return isHoneycombOrLater();
	}

	/** A large or extra large screen. */
	public static boolean isTablet() {
		// The masked size values rise from small to extra large, so this takes large and extra
		// large. An undefined size is 0 and is never a tablet. This reads the system
		// configuration, not the app's.
		int size = Resources.getSystem().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isEmulator() {
		// A missing fingerprint counts as an emulator. goldfish and ranchu are the emulator's
		// hardware names, and robolectric covers test runs.
		return Build.FINGERPRINT == null || Build.FINGERPRINT.startsWith("generic")
				|| Build.FINGERPRINT.contains("robolectric") || "goldfish".equals(Build.HARDWARE)
				|| "ranchu".equals(Build.HARDWARE);
	}

	/** Emulators draw hardware layers badly. */
	public static boolean isHardwareLayerDisabled() {
		return isEmulator();
	}

	public static boolean isSlowDevice() {
		// Only devices with a single core count as slow.
		return Runtime.getRuntime().availableProcessors() < 2;
	}

	public static boolean isAntiAliasEnabled() {
		return true;
	}

	public static boolean shouldAnimate() {
		return true;
	}

	/** A tap on a switch toggles it (besides sliding it). */
	public static boolean isTapToggleEnabled() {
		return true;
	}

	public static boolean shouldUseCustomFont() {
		return true;
	}

	/** EdgeEffect takes its own colour from Lollipop on, so the platform glow need not be hidden. */
	public static boolean supportsEdgeGlowReplacement() {
		return isLollipopOrLater();
	}
}
