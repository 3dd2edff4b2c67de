/*
 * Shortens an Android stack trace string to a line budget while keeping its most useful lines.
 * extractStack returns short traces unchanged and sends longer ones to selectImportantFrames. That
 * method always keeps the first line and prefers "Caused by:" lines and frames whose class starts
 * with a known package prefix. It then adds lines next to those and fills any leftover budget with
 * the unselected lines nearest to what is already chosen. Chosen lines are joined in their
 * original order; if no frame matches a prefix, the first lines up to the budget are returned
 * instead.
 */
package com.bytedance.sdk.openadsdk.diagnostics;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 堆栈裁剪工具：优先保留 Caused by 根因，其次保留 SDK 包相关链路，最后用相邻行补足，保证兼顾可读性与截断上限。
 */
public class StackTraceUtils {

    /**
     * Prefix list parsed from the ErrorReporter config; stays null until a non-empty list is
     * found, so until then every lookup re-reads the config.
     */
    private static volatile String[] cachedPrefixes;
    /**
     * Fallback used when the config is missing, has no "pkg_prefix_list" array, or lists only
     * empty strings.
     */
    private static final String[] defaultPrefixes = new String[]{
            "com.bytedance.sdk.component",
            "com.bytedance.sdk.mediation",
            "com.bytedance.sdk.openadsdk",
            "com.bytedance.overseas.sdk",
            "com.bykv.vk",
            "com.welvarix.ssdk",
            "com.iab.omid.library.bytedance2",
            "com.bytedance.adsdk"
    };

    /**
     * Drops the leading "at " and the line number, e.g. "  at com.example.Foo.bar(Foo.java:42)"
     * becomes "com.example.Foo.bar(Foo.java)". Lines not starting with "at ", such as "Caused by:"
     * headers, give "", and a frame without a well-formed parenthesis pair comes back without its
     * "at " only.
     */
    private static String simplifyFrame(String line) {
        if (TextUtils.isEmpty(line)) return "";
        try {
            final String trimmed = line.trim();
            if (!trimmed.startsWith("at ")) return "";
            final String body = trimmed.substring(3);
            final int lb = body.indexOf('(');
            final int rb = body.lastIndexOf(')');
            if (lb > 0 && rb > lb) {
                final String methodClass = body.substring(0, lb);
                final String loc = body.substring(lb + 1, rb);
                final int c = loc.indexOf(':');
                final String file = c >= 0 ? loc.substring(0, c) : loc;
                return methodClass + "(" + file + ")";
            }
            return body;
        } catch (Throwable ignore) {
        }
        return "";
    }

    /**
     * 截断堆栈：保留根因行和 SDK 包（默认展示上限 20 行）。
     */
    public static String truncateStack(String fullStack, int maxFrames) {
        // Never throws: empty input and a failure inside extraction each yield a fixed message
        // instead of a trace.
        try {
            if (TextUtils.isEmpty(fullStack)) return "full stack empty";
            return extractStack(fullStack, maxFrames);
        } catch (Throwable ignore) {
            return "getStackTrace error";
        }
    }

    /**
     * Fallback output: the first limit lines unchanged, joined with '\n'.
     */
    private static String joinFrames(String[] frames, int limit) {
        try {
            StringBuilder sb = new StringBuilder();
            int n = Math.min(limit, frames.length);
            for (int i = 0; i < n; i++) {
                if (sb.length() > 0) sb.append('\n');
                sb.append(frames[i]);
            }
            return sb.toString();
        } catch (Throwable ignore) {
            return "";
        }
    }

    /**
     * Spends the remaining budget by repeatedly marking the unmarked line nearest to an already
     * marked one; stops early once every line is marked.
     */
    private static void markFrames(boolean[] markers, int startUsed, int limit) {
        try {
            if (markers == null || markers.length == 0 || startUsed >= limit) return;
            int used = startUsed;
            while (used < limit) {
                int idx = nextUnmarkedFrame(markers);
                if (idx < 0) return;
                markers[idx] = true;
                used++;
            }
        } catch (Throwable ignore) {
        }
    }

    private static boolean startsWithAny(String s, String[] prefixes) {
        if (TextUtils.isEmpty(s) || prefixes == null || prefixes.length == 0) return false;
        try {
            for (String p : prefixes) {
                if (!TextUtils.isEmpty(p) && s.startsWith(p)) {
                    return true;
                }
            }
        } catch (Throwable ignore) {
        }
        return false;
    }

    private static int selectFrames(List<Integer> preferred, boolean[] markers, int limit) {
        try {
            if (preferred == null || preferred.isEmpty() || markers == null || limit <= 0) return 0;

            final boolean[] selected = new boolean[markers.length];
            final List<Integer> ordered = new ArrayList<>();
            for (Integer idx : preferred) {
                if (idx < 0 || idx >= markers.length) continue;
                if (selected[idx]) continue;
                selected[idx] = true;
                ordered.add(idx);
            }

            int used = 0;
            if (ordered.isEmpty()) return 0;

            if (!markers[0]) {
                markers[0] = true;
                used++;
            }

            if (ordered.size() <= limit) {
                for (Integer idx : ordered) {
                    if (!markers[idx]) {
                        markers[idx] = true;
                        used++;
                    }
                }
                return used;
            }

            int start = Math.max(1, ordered.size() - (limit - 1));
            for (int i = start; i < ordered.size(); i++) {
                Integer idx = ordered.get(i);
                if (markers[idx]) continue;
                markers[idx] = true;
                used++;
            }
            return used;
        } catch (Throwable ignore) {
            return 0;
        }
    }

    private static int nextUnmarkedFrame(boolean[] markers) {
        int best = -1;
        int bestDist = Integer.MAX_VALUE;
        try {
            for (int i = 0; i < markers.length; i++) {
                if (markers[i]) continue;
                int dist = minDistanceToMarked(markers, i);
                if (dist < bestDist || (dist == bestDist && i > best)) {
                    bestDist = dist;
                    best = i;
                }
            }
        } catch (Throwable ignore) {
            return -1;
        }
        return best;
    }

    /**
     * Integer.MAX_VALUE when nothing is marked, which makes every candidate tie.
     */
    private static int minDistanceToMarked(boolean[] markers, int idx) {
        int min = Integer.MAX_VALUE;
        try {
            for (int i = 0; i < markers.length; i++) {
                if (!markers[i]) continue;
                min = Math.min(min, Math.abs(i - idx));
            }
        } catch (Throwable ignore) {
            return Integer.MAX_VALUE;
        }
        return min;
    }

    /**
     * The budget defaults to 20 lines when maxFrames is zero or negative; traces that fit are
     * returned trimmed but otherwise whole.
     */
    public static String extractStack(String fullStack, int maxFrames) {
        try {
            if (TextUtils.isEmpty(fullStack)) return "fullStack is empty";
            final String[] lines = fullStack.split("\\r?\\n");
            int limit = maxFrames > 0 ? maxFrames : 20;
            if (lines.length <= limit) {
                return fullStack.trim();
            }

            // An empty or null result (no prefix match, or a failure inside selection) falls
            // through to plain head truncation.
            String pick = selectImportantFrames(lines, limit);
            if (!TextUtils.isEmpty(pick)) return pick;
            return joinFrames(lines, limit);
        } catch (Throwable t) {
            return "extractStackTrace error";
        }
    }

    /**
     * Falls back to throwable.toString() when the Log helper returns an empty string, which
     * Android does for chains containing UnknownHostException.
     */
    public static String getFullStack(Throwable throwable) {
        if (null == throwable) return "";
        try {
            String full = Log.getStackTraceString(throwable);
            if (TextUtils.isEmpty(full)) {
                full = throwable.toString();
            }
            return full;
        } catch (Throwable t) {
            return "get full stack error";
        }
    }

    private static String selectImportantFrames(String[] lines, int limit) {
        try {
            if (lines == null || lines.length == 0 || limit <= 0) return "";
            final String[] prefixes = getPrefixes();
            // Lines adjacent to a cause header or a prefix-matching frame; they are added only
            // after all preferred lines, in ascending order, while budget remains.
            final boolean[] topPackageFrame = new boolean[lines.length];
            final List<Integer> preferredFrames = new ArrayList<>();
            boolean hasPackageMatch = false;

            // 始终保留第一帧，确保顶部异常帧可以稳定进入结果。
            preferredFrames.add(0);

            for (int i = 1; i < lines.length; i++) {
                final String line = lines[i];
                if (isCausedBy(line)) {
                    // Caused by 优先保留，帮助直接定位根因。
                    preferredFrames.add(i);
                    // Only the first frame after the cause header becomes a neighbour.
                    markRange(topPackageFrame, i + 1, i + 1);
                }
                if (matchesPrefix(line, prefixes)) {
                    preferredFrames.add(i);
                    // The line before and the two lines after the match become neighbours;
                    // markRange clamps the range to 1..length-1.
                    markRange(topPackageFrame, i - 1, i + 2);
                    hasPackageMatch = true;
                }
            }

            // Without any prefix match the selection is abandoned so the caller keeps the top of
            // the trace.
            if (!hasPackageMatch) {
                return "";
            }

            final boolean[] selected = new boolean[lines.length];
            int used = selectFrames(preferredFrames, selected, limit);
            if (used >= limit) {
                return joinSelected(lines, selected);
            }
            for (int i = 1; i < lines.length; i++) {
                if (used >= limit) break;
                if (!topPackageFrame[i] || selected[i]) continue;
                selected[i] = true;
                used++;
            }
            markFrames(selected, used, limit);
            return joinSelected(lines, selected);
        } catch (Throwable ignore) {
            return null;
        }
    }

    /**
     * Output follows trace order, not the order in which lines were picked.
     */
    private static String joinSelected(String[] lines, boolean[] markers) {
        try {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < lines.length; i++) {
                if (!markers[i]) continue;
                if (sb.length() > 0) sb.append('\n');
                sb.append(lines[i]);
            }
            return sb.toString();
        } catch (Throwable ignore) {
            return "";
        }
    }

    private static void markRange(boolean[] markers, int start, int end) {
        try {
            if (markers == null || markers.length == 0) return;
            int from = Math.max(1, start);
            int to = Math.min(markers.length - 1, end);
            for (int i = from; i <= to; i++) {
                markers[i] = true;
            }
        } catch (Throwable ignore) {
        }
    }

    private static boolean isCausedBy(String line) {
        return !TextUtils.isEmpty(line) && line.startsWith("Caused by:");
    }

    /**
     * Compares against the frame's class name, e.g. "com.example.Foo", not the raw line with its
     * indentation and "at ".
     */
    private static boolean matchesPrefix(String line, String[] prefixes) {
        try {
            if (TextUtils.isEmpty(line) || prefixes == null || prefixes.length == 0) return false;
            return startsWithAny(frameClassName(line), prefixes);
        } catch (Throwable ignore) {
            return false;
        }
    }

    private static String[] getPrefixes() {
        try {
            // Reads the volatile field once so the null check and the return see the same array.
            final String[] local = cachedPrefixes;
            if (local != null) return local;
            final JSONObject cfg = ErrorReporter.getConfig();
            if (cfg == null) return defaultPrefixes;
            final JSONArray arr = cfg.optJSONArray("pkg_prefix_list");
            if (arr == null || arr.length() <= 0) return defaultPrefixes;
            final List<String> list = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                final String v = arr.optString(i, "");
                if (!TextUtils.isEmpty(v)) {
                    list.add(v);
                }
            }
            if (list.isEmpty()) return defaultPrefixes;
            cachedPrefixes = list.toArray(new String[0]);
            return cachedPrefixes;
        } catch (Throwable ignore) {
        }
        return defaultPrefixes;
    }

    private static String frameClassName(String line) {
        final String simple = simplifyFrame(line);
        return stripMemberName(simple);
    }

    /**
     * Cuts "pkg.Class.method(File)" down to "pkg.Class"; returns "" when there is no dot after the
     * first character.
     */
    private static String stripMemberName(String owner) {
        if (TextUtils.isEmpty(owner)) return "";
        try {
            int p = owner.indexOf('(');
            if (p > 0) owner = owner.substring(0, p);
            int lp = owner.lastIndexOf('.');
            if (lp <= 0) return "";
            return owner.substring(0, lp);
        } catch (Throwable ignore) {
        }
        return "";
    }
}
