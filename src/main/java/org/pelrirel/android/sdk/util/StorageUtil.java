package org.pelrirel.android.sdk.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public final class StorageUtil {
	private StorageUtil() {
	}

	/** Checks if external storage is available for read and write */
	public static boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		// Only the fully mounted state counts as writable; a read-only mount returns false.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		return false;
	}

	/** Checks if external storage is available to at least read */
	public static boolean isExternalStorageReadable() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)
				|| Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			return true;
		}
		return false;
	}

	/**
	 * Gets the available external memory (SD card) in bytes
	 * 
	 * @return Number of bytes available on external storage
	 */
	public static long getExternalStorageMemeory() {
		// When external storage is not writable, 0 is returned even if it is mounted read-only.
		if (isExternalStorageWritable()) {
			return getAvailableBytes(Environment.getExternalStorageDirectory());
		}
		return 0;
	}

	/**
	 * Gets the available internal memory (Device's memory) in bytes
	 * 
	 * @return Number of bytes available
	 */
	public static long getAvailableInternalMemory() {
		return getAvailableBytes(Environment.getDataDirectory());
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	@SuppressWarnings("deprecation")
	private static long getAvailableBytes(File path) {
		StatFs stat = new StatFs(path.getPath());
		long bytes;

		// Before API 18 the block count and size come from the deprecated methods. Their product
		// is computed in long, so 1,000,000 blocks of 4096 bytes gives 4,096,000,000 without int
		// overflow.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			bytes = stat.getAvailableBytes();
		} else {
			long blocks = stat.getAvailableBlocks();
			long blockSize = stat.getBlockSize();
			bytes = blocks * blockSize;
		}

		return bytes;
	}
}
