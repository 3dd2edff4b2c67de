/*
 * Reads device RAM totals from ActivityManager and totals for the internal data partition from
 * StatFs, and returns them as MemoryStats and StorageStats.
 */
package com.tappx.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public final class DeviceMemoryInfo {
	public final Context context;
	public DeviceMemoryInfo(Context context) {
		this.context = context;
	}
	public MemoryStats getMemoryInfo() {
		ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
		if (activityManager == null) {
			// Returns null when the activity service is not available.
			return null;
		}
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		long totalMemory = memoryInfo.totalMem;
		// Used memory is total minus available; for example, 4000 total with 1500 available gives
		// 2500.
		long usedMem = totalMemory - memoryInfo.availMem;
		return new MemoryStats(totalMemory, usedMem);
	}
 
	public static StorageStats getStorageInfo() {
		try {
			File dataDir = Environment.getDataDirectory().getAbsoluteFile();
			StatFs fs = new StatFs(dataDir.getAbsolutePath());
			long blockSize = fs.getBlockSizeLong();
			long totalBlocks = fs.getBlockCountLong();
			long availBlocks = fs.getAvailableBlocksLong();
			// Byte totals are block counts times block size; for example, 1000 blocks of 4096
			// bytes gives 4,096,000.
			return new StorageStats(totalBlocks * blockSize, availBlocks * blockSize);
		}
		catch (Exception e) {
			// -1 for both values signals that the stats could not be read.
			return new StorageStats(-1L, -1L);
		}
	}
}
