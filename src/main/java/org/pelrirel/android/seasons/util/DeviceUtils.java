package org.pelrirel.android.seasons.util;

import android.os.Build;

/**
 * Platform checks the views and players make before using an API that came with a later Android
 * version, and the device flags they switch effects on.
 */
public class DeviceUtils {

	private static boolean atLeast(int sdk) {
		return Build.VERSION.SDK_INT >= sdk;
	}

	public static boolean isHoneycombOrLater() {
		return atLeast(Build.VERSION_CODES.HONEYCOMB);
	}

	public static boolean hasHoneycombMr1() {
		return atLeast(Build.VERSION_CODES.HONEYCOMB_MR1);
	}

	public static boolean isApi15OrHigher() {
		return atLeast(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1);
	}

	public static boolean isJellyBeanOrLater() {
		return atLeast(Build.VERSION_CODES.JELLY_BEAN);
	}

	public static boolean isJellyBeanOrHigher() {
		return isJellyBeanOrLater();
	}

	public static boolean isJellyBeanOrNewer() {
		return isJellyBeanOrLater();
	}

	public static boolean isLollipopOrLater() {
		return atLeast(Build.VERSION_CODES.LOLLIPOP);
	}

	public static boolean isLollipop() {
		return isLollipopOrLater();
	}

	public static boolean isLollipopOrAbove() {
		return isLollipopOrLater();
	}

	public static boolean isLollipopOrNewer() {
		return isLollipopOrLater();
	}

	public static boolean isNougatOrHigher() {
		return atLeast(Build.VERSION_CODES.N);
	}

	public static boolean isApi24OrHigher() {
		return isNougatOrHigher();
	}

	/** AsyncTask.executeOnExecutor came with Honeycomb. */
	public static boolean supportsParallelExecutor() {
		return isHoneycombOrLater();
	}

	public static boolean supportsParallelExecution() {
		return supportsParallelExecutor();
	}

	/** ViewGroup.setMotionEventSplittingEnabled came with Honeycomb. */
	public static boolean supportsMotionEventSplitting() {
		return isHoneycombOrLater();
	}

	/** The split-touch layouts for large screens need supportsMotionEventSplitting. */
	public static boolean isTablet() {
		return supportsMotionEventSplitting();
	}

	public static boolean isTabletDevice() {
		return isTablet();
	}

	/** View.setLayerType came with Honeycomb. */
	public static boolean hasHardwareLayers() {
		return isHoneycombOrLater();
	}

	/** EdgeEffect.setColor came with Lollipop; before it the platform glow is cleared. */
	public static boolean supportsEdgeGlowReplacement() {
		return isLollipopOrLater();
	}

	public static boolean isEmulator() {
		return Build.FINGERPRINT != null && Build.FINGERPRINT.startsWith("generic");
	}

	/** Hardware layers are left off on an emulator. */
	public static boolean isHardwareLayerDisabled() {
		return isEmulator();
	}

	/** A device older than Honeycomb. */
	public static boolean isLegacyDevice() {
		return !isHoneycombOrLater();
	}

	public static boolean isSupported() {
		return !isLegacyDevice();
	}

	public static boolean isSlowDevice() {
		return isLegacyDevice();
	}

	public static boolean isAntiAliasEnabled() {
		return true;
	}

	public static boolean shouldAnimate() {
		return true;
	}

	public static boolean isTapToggleEnabled() {
		return true;
	}

	public static boolean shouldUseCustomFont() {
		return true;
	}
}
