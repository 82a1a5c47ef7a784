package org.pelrirel.android.sdk.util;

import android.content.Context;

import java.util.UUID;

/**
 * The id this installation is known by to the servers, kept in the SDK's preferences once made.
 */
public final class DeviceIdUtil {

	private static final String DEVICE_ID_KEY = "deviceId";

	private DeviceIdUtil() {
	}

	/**
	 * @throws IllegalArgumentException when no id has been generated yet.
	 */
	public static String getDeviceId(Context context) {
		// This never makes an id; generateDeviceId must have run first.
		String deviceId = PreferencesUtil.getString(context, DEVICE_ID_KEY);
		if (deviceId == null) {
			throw new IllegalArgumentException("No device id yet: call generateDeviceId first");
		}
		return deviceId;
	}

	/**
	 * Hands the existing id to the callback, making and saving one first if there is none.
	 */
	public static void generateDeviceId(Context context, Callback callback) {
		String deviceId = PreferencesUtil.getString(context, DEVICE_ID_KEY);
		// Made once and reused, so the id stays the same until the preferences are cleared.
		if (deviceId == null) {
			deviceId = UUID.randomUUID().toString();
			PreferencesUtil.putString(context, DEVICE_ID_KEY, deviceId);
		}
		// The callback runs at once on the calling thread, before this returns.
		callback.onDone(deviceId);
	}

	public interface Callback {

		void onDone(String deviceId);
	}
}
