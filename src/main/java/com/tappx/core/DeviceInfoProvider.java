/*
 * Gathers a snapshot of device state into an a4 object. A single process-wide instance holds
 * helper objects built from the application context. buildDeviceInfo() reads locale, screen size,
 * battery, storage, RAM, CPU frequency and connection type afresh on each call. Nothing is cached
 * between snapshots except the CPU core count, which is stored on the shared x2 after the first
 * scan. Battery and CPU reads swallow exceptions and fall back to defaults, so a failure there
 * still yields a snapshot.
 */
package com.tappx.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tappx.core.a4;
import com.tappx.core.n2;
import com.tappx.core.o2;
import com.tappx.core.qf;
import com.tappx.core.rf;
import com.tappx.core.sf;
import com.tappx.core.sh;
import com.tappx.core.x2;
import com.tappx.core.y0;

import java.io.File;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Collects device-level information required by the SDK.
 *
 * Responsibilities:
 * - Provide a shared instance.
 * - Hold collaborators for battery, memory, CPU and network info.
 * - Build an {@link a4} snapshot on demand.
 *
 * getInstance uses double-checked locking for thread-safety and lazy init.
 */
public final class DeviceInfoProvider {
    public final Context context;

    // Collaborators
    public final sh systemInfo;

    public final o2 batteryMonitor;

	public final sf memoryInfo;

	public final x2 cpuInfo;

    public final y0 networkInfo;


	/**
	 * volatile, so a thread that sees a non-null instance in the double-checked lock also sees its
	 * fully constructed fields.
	 */
	public static volatile DeviceInfoProvider instance;

    /**
     * Returns the shared instance, created from the application context.
     *
     * @param context any context (application context will be derived)
     * @return DeviceInfoProvider instance
     */
	public static final DeviceInfoProvider getInstance(Context context) {
		// getApplicationContext() runs on every call, but only the first caller's context reaches
		// the constructor; later calls return the existing instance.
		Context appContext = context.getApplicationContext();
		if (instance == null) {
			synchronized (DeviceInfoProvider.class) {
				if (instance == null) {
					instance = new DeviceInfoProvider(appContext);
				}
			}
		}
		return instance;
	}

    /**
     * Constructor that initializes collaborators.
     *
     * @param context context used to construct collaborators
     */
    public DeviceInfoProvider(Context context) {
        sh systemInfo = new sh(context);
        o2 batteryMonitor = new o2(context);
		sf memoryInfo = new sf(context);
		x2 cpuInfo;
		// x2 keeps one shared instance in its static d, created under the same double-checked lock
		// on x2.class, so every provider uses the same CPU helper and its cached core count.
		if (x2.d != null) {
			cpuInfo = x2.d;
		} else {
			synchronized (x2.class) {
				if (x2.d == null) {
					x2.d = new x2();
				}
				cpuInfo = x2.d;
			}
		}
        y0 networkInfo = new y0(context);

        this.context = context;
        this.systemInfo = systemInfo;
        this.batteryMonitor = batteryMonitor;
		this.memoryInfo = memoryInfo;
		this.cpuInfo = cpuInfo;
        this.networkInfo = networkInfo;
    }

    /**
     * Build a fresh DeviceInfo snapshot with current values.
     *
     * @return populated a4 instance
     */
    public final a4 buildDeviceInfo() {
        // Locale / language
        final Locale defaultLocale = Locale.getDefault();
        // The fallback applies only when getDefault() returns null; otherwise this is the bare
        // language code, such as fr, without a region.
        String language = "en-us";
        if (defaultLocale != null) language = defaultLocale.getLanguage();

        // OS / hardware
        final String manufacturer = android.os.Build.MANUFACTURER;
        final String model = android.os.Build.MODEL;
        final String platform = android.os.Build.PRODUCT;
        final String osVersion = android.os.Build.VERSION.RELEASE;

        // Screen metrics
        final DisplayMetrics dm = new DisplayMetrics();
        final WindowManager wm = (WindowManager) context.getSystemService("window");
        wm.getDefaultDisplay().getMetrics(dm);
        final int width = dm.widthPixels;
        final int height = dm.heightPixels;

        // 0 for a square screen, 1 when taller than wide, 2 when wider; for example, 1080 by 2340
        // gives 1.
        int orientation = width == height ? 0 : (width < height ? 1 : 2);

        final String pixelRatio = String.valueOf(dm.scaledDensity);

        final String userAgent = systemInfo.a();

        // Battery: read the sticky battery-changed broadcast
        n2 battery = null;
        try {
            IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            // With a null receiver nothing is registered; the call just returns the last sticky
            // battery broadcast, or null if there is none.
            Intent intent = batteryMonitor.a.registerReceiver(null, filter);
            if (intent != null) {
                int level = intent.getIntExtra("level", -1);
                int scale = intent.getIntExtra("scale", -1);
                // Level is scaled to 100 and rounded; for example, level 37 of scale 50 gives 74.
                // A missing level or a non-positive scale gives -1.
                int percent = level >= 0 && scale > 0 ? Math.round(level * 100.0F / scale) : -1;
                int status = intent.getIntExtra("status", 1);
                // Status values 2 and 5 are the platform's charging and full states; an absent
                // status defaults to 1, which counts as not charging.
                boolean isCharging = status == 2 || status == 5;
                intent.getIntExtra("plugged", 0);
                battery = new n2(percent, isCharging);
            }
        } catch (Exception ignored) {
        }
        // When no broadcast was read or reading it threw, the level is 0 and charging is false.
        float batteryLevel = battery != null ? battery.a : 0f;
        boolean charging = battery != null && battery.b;
        final boolean batterySaverEnabled = batteryMonitor.a();

        // Memory / storage
        final sf mem = memoryInfo;
        rf storage = sf.b();
        // Convert bytes to megabytes with integer division (truncates).
        long storageTotalMb = storage.a / 1048576L;
        long storageFreeMb = storage.b / 1048576L;

        qf ram = mem.a();
        long ramTotalMb = ram.a / 1048576L;
        long ramFreeMb = ram.b / 1048576L;

        // CPU
        final x2 cpu = this.cpuInfo;
        float cpuUsage = 0.0F;
        try {
            int numCores = cpu.a;
            // The scan runs only while a is not positive. Its result is written back to a on the
            // shared x2, so later snapshots skip it.
            if (numCores <= 0) {
                // Count the cpuN entries, falling back to the runtime's processor count
                numCores = 0;
                try {
                    File[] files = new File("/sys/devices/system/cpu/").listFiles();
                    if (files != null) {
                        for (File file : files) {
                            // The pattern requires exactly one digit after cpu, so cpu0 to cpu9
                            // count and entries such as cpufreq do not.
                            if (Pattern.matches("cpu[0-9]", file.getName())) {
                                numCores++;
                            }
                        }
                    }
                } catch (Exception ignored) {
                    numCores = 0;
                }
                if (numCores <= 0) {
                    numCores = Runtime.getRuntime().availableProcessors();
                }
                cpu.a = numCores;
            }
            float curSum = 0.0F;
            float minSum = 0.0F;
            float maxSum = 0.0F;
            for (int i = 0; i < numCores; i++) {
                // Sums run over all cores: the current frequency read from sysfs by x2.a, plus
                // cpu.b(i) and cpu.a(i) as the minimum and maximum.
                curSum += x2.a("/sys/devices/system/cpu/cpu" + i + "/cpufreq/scaling_cur_freq");
                minSum += cpu.b(i);
                maxSum += cpu.a(i);
            }
            float range = maxSum - minSum;
            // Usage is where the current sum sits between the two bounds; for example, current
            // 6.0, min 2.0 and max 10.0 give 0.5. A non-positive range or a negative max leaves 0.
            if (!(range <= 0.0F) && maxSum >= 0.0F) {
                cpuUsage = (curSum - minSum) / range;
            }
        } catch (Exception ignored) {
            // Usage stays 0 when it cannot be read
        }

        // Network
        int connectionType = networkInfo.a();

        // Construct DeviceInfo snapshot
        return new a4(
                language,
                manufacturer,
                width,
                height,
                orientation,
                pixelRatio,
                userAgent,
                batteryLevel,
                charging,
                batterySaverEnabled,
                storageTotalMb,
                storageFreeMb,
                ramTotalMb,
                ramFreeMb,
                cpuUsage,
                connectionType
        );

    }
}
