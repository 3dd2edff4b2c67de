// Stand-in support (no SDK): records what the ad, analytics, config and crash stand-ins receive.
package standin;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One line per event: kept in a static list, printed via Log and appended to files/standins.log. */
public final class Recorder {
    public static final List<String> lines = Collections.synchronizedList(new ArrayList<>());
    public static Context context;

    private Recorder() { }

    public static void remember(Context ctx) {
        if (ctx != null && context == null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static void record(String source, String line) {
        String entry = source + ": " + line;
        lines.add(entry);
        Log.i("StandIn", entry);
        Context ctx = context;
        if (ctx == null) {
            try {
                ctx = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception ignored) { }
        }
        if (ctx == null) return;
        try (FileWriter w = new FileWriter(new File(ctx.getFilesDir(), "standins.log"), true)) {
            w.write(entry + "\n");
        } catch (Exception ignored) { }
    }

    /** Lines of the given source, in order. */
    public static List<String> of(String source) {
        List<String> out = new ArrayList<>();
        synchronized (lines) {
            for (String l : lines) if (l.startsWith(source + ": ")) out.add(l.substring(source.length() + 2));
        }
        return out;
    }
}
