package org.pelrirel.android.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class KeyUtil {

	private static final String TAG = KeyUtil.class.getSimpleName();

	private KeyUtil() {
	}

	/**
	 * Logs the Base64 SHA-1 hash of each certificate the app is signed with, the form outside
	 * services ask for when the app is registered with them.
	 */
	@SuppressWarnings("deprecation")
	public static void logKeyHash(Context context) {
		try {
			Signature[] signatures = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			// A null signature array logs nothing.
			if (signatures == null) {
				return;
			}
			for (Signature signature : signatures) {
				// "SHA" is SHA-1 here: a 20-byte digest, so each hash is 28 Base64 characters.
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				// NO_WRAP keeps the hash on one line, with no trailing newline.
				Log.d(TAG, "KeyHash: " + Base64.encodeToString(md.digest(), Base64.NO_WRAP));
			}
		} catch (PackageManager.NameNotFoundException e) {
			// Failures are only logged, never thrown.
			Log.e(TAG, "Package not found", e);
		} catch (NoSuchAlgorithmException e) {
			Log.e(TAG, "SHA not available", e);
		}
	}
}
