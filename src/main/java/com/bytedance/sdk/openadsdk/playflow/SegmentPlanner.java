/*
 * Decides whether a multi-ad flow can use a segmented countdown and, if so, computes each slot's
 * durations and basis-point weight. buildSegmentPlan first checks the owner ad's countdown style,
 * its multi-ad config and the material layout. It then splits the declared skip time across the
 * segments and caps ad slots by their video length. It normalizes the capped times to weights that
 * sum to 10000. Finally it checks that every slot with time has a playable material and that
 * finish transitions move forward by at most one index. Materials are tied to slots through
 * data.materialBinding.index, and "agg_endcard" materials are skipped by most checks. A failed
 * check returns SegmentPlan.disabled().
 */
package com.bytedance.sdk.openadsdk.playflow;

import com.bytedance.sdk.openadsdk.core.model.AdConfig;
import com.bytedance.sdk.openadsdk.core.model.AdData;
import com.bytedance.sdk.openadsdk.core.model.AdExtras;
import com.bytedance.sdk.openadsdk.core.model.AdWeight;
import com.bytedance.sdk.openadsdk.interaction.model.ActionItem;
import com.bytedance.sdk.openadsdk.interaction.model.FlowSpec;
import com.bytedance.sdk.openadsdk.interaction.model.Material;
import com.bytedance.sdk.openadsdk.interaction.model.PageNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class SegmentPlanner {

    /**
     * The reject reason is only tested for null, and every reason gives the same disabled plan.
     * Passing validation means there are at least two segments, so finalSegments is non-null from
     * here on.
     */
    public SegmentPlan buildSegmentPlan(AdData ownerAd, List<AdData> finalSegments, FlowSpec finalFlowSpec) {
        int style = countdownStyle(ownerAd);
        AdConfig granit = ownerAd == null || ownerAd.getAdSetting() == null ? null
                : ownerAd.getAdSetting().getMultiAdConfig();
        int actualMaterialCount = finalSegments == null ? 0 : finalSegments.size();
        int declaredSkipTime = granit == null ? -1 : granit.getSkipTime();
        String rejectReason = validateSegmentConfig(style, granit, actualMaterialCount, finalFlowSpec);
        if (rejectReason != null) {
            return SegmentPlan.disabled();
        }
        // Each ad's weight value, with negatives or missing weights read as 0, is offered as an
        // explicit duration. splitEvenly keeps these values only if they add up exactly to the
        // skip time. With skip time 15, weights [5,10] stay [5,10], while weights [5,5] give
        // [7,8].
        int[] originalWeights = adDurations(finalSegments);
        int[] declaredDurations = splitEvenly(originalWeights, declaredSkipTime, actualMaterialCount);
        int[] playbackDurations = new int[actualMaterialCount];
        int renderedDuration = 0;
        for (int index = 0; index < actualMaterialCount; index++) {
            // Declared times are capped per slot, and the capped values are summed into the total
            // used for the weights.
            playbackDurations[index] = slotDuration(index, actualMaterialCount, declaredDurations[index],
                    finalSegments.get(index), finalFlowSpec);
            renderedDuration += playbackDurations[index];
        }
        int[] renderedWeights = normalizeWeights(playbackDurations, renderedDuration);
        List<SegmentPlan.SegmentSlot> slots = new ArrayList<SegmentPlan.SegmentSlot>(actualMaterialCount);
        for (int index = 0; index < actualMaterialCount; index++) {
            slots.add(new SegmentPlan.SegmentSlot(index, declaredDurations[index], playbackDurations[index],
                    renderedWeights[index]));
        }
        if (!allSlotsFilled(finalFlowSpec, slots)) {
            return SegmentPlan.disabled();
        }
        // ownerAd is non-null here, because a non-null granit required it.
        return new SegmentPlan(true, style, declaredSkipTime, ownerAd.getAdId(), slots);
    }

    /**
     * Returns one entry per list element, including null ones.
     */
    private int[] adDurations(List<AdData> list) {
        int[] result = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            AdData ad = list.get(i);
            AdWeight weight = ad == null ? null : ad.getWeight();
            result[i] = weight == null ? 0 : Math.max(weight.getValue(), 0);
        }
        return result;
    }

    /**
     * Slots with no bound material, or a non-"ad" material, keep their declared time. Ad slots are
     * capped at truncated video duration times repeat count, with the repeat count at least 1. For
     * example, declared 8, duration 3.7 and repeat 2 give min(8, 3*2) = 6. A missing segment or
     * video info makes the cap 0, so the slot gets 0.
     */
    private int slotDuration(int index, int materialCount, int declaredDuration, AdData segment,
                                     FlowSpec finalFlowSpec) {
        Material material = materialAtIndex(index, finalFlowSpec);
        if (material == null || !"ad".equals(material.getType())) {
            return declaredDuration;
        }
        int svl = segment == null || segment.getVideoInfo() == null ? 0
                : Math.max((int) segment.getVideoInfo().duration, 0);
        int ecl = segment == null || segment.getVideoInfo() == null ? 1
                : Math.max(segment.getVideoInfo().repeatCount, 1);
        int fallback = safeMul(svl, ecl);
        int playbackMin = Math.min(declaredDuration, fallback);
        return Math.min(playbackMin, Integer.MAX_VALUE);
    }

    /**
     * Reads "countdown_style" from the extras JSON, returning 0 when any link in the chain is
     * missing.
     */
    private int countdownStyle(AdData ad) {
        AdExtras extras = ad == null ? null : ad.getExtras();
        JSONObject config = extras == null ? null : extras.getJson();
        return config == null ? 0 : config.optInt("countdown_style", 0);
    }

    /**
     * Returns the first non-endcard material whose binding index matches, or null when there is
     * none or no spec.
     */
    private Material materialAtIndex(int index, FlowSpec finalFlowSpec) {
        if (finalFlowSpec == null) {
            return null;
        }
        for (Material item : finalFlowSpec.getMaterials()) {
            if (item != null && !"agg_endcard".equals(item.getType()) && materialIndex(item) == index) {
                return item;
            }
        }
        return null;
    }

    /**
     * Checks run in a fixed order and return the first failing reason code; null means the config
     * is accepted. The skip time must be explicit and positive, and there must be at least two
     * segments.
     */
    private String validateSegmentConfig(int style, AdConfig granit, int actualCount,
                                            FlowSpec finalFlowSpec) {
        // 3 is the segmented countdown style
        if (style != 3) {
            return "countdown_style_not_segmented";
        }
        if (granit == null) {
            return "multi_ad_config_missing";
        }
        if (!granit.isSkipTimeExplicit()) {
            return "multi_skip_time_not_explicit";
        }
        if (granit.getSkipTime() <= 0) {
            return "multi_skip_time_invalid";
        }
        if (actualCount <= 1) {
            return "material_count_not_multiple";
        }
        if (!isSegmentLayoutValid(finalFlowSpec, actualCount)) {
            return "invalid_material_bindings";
        }
        return null;
    }

    /**
     * The entry material must bind to index 0. Walking the list in order, each non-endcard
     * material's index must lie in [0, actualCount) and must either repeat the previous index or
     * be one higher. A new index must be exactly one above the highest seen so far, and every
     * index must appear. With 3 segments, indices 0,0,1,2 pass, 0,2,1 fails at 2, and 0,1 fails
     * because 2 never appears.
     */
    private boolean isSegmentLayoutValid(FlowSpec finalFlowSpec, int actualCount) {
        if (finalFlowSpec == null || actualCount <= 0) {
            return false;
        }
        Material first = finalFlowSpec.findMaterial(finalFlowSpec.getEntryId());
        if (first == null || materialIndex(first) != 0) {
            return false;
        }
        boolean[] seen = new boolean[actualCount];
        int currentIndex = -1;
        int highestSeen = -1;
        for (Material item : finalFlowSpec.getMaterials()) {
            if (item == null || "agg_endcard".equals(item.getType())) {
                continue;
            }
            int index = materialIndex(item);
            if (index < 0 || index >= actualCount) {
                return false;
            }
            if (currentIndex >= 0 && (index < currentIndex || index > currentIndex + 1)) {
                return false;
            }
            if (!seen[index]) {
                if (index != highestSeen + 1) {
                    return false;
                }
                highestSeen = index;
            }
            seen[index] = true;
            currentIndex = index;
        }
        for (int index = 0; index < actualCount; index++) {
            if (!seen[index]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every slot with positive duration needs at least one playable material bound to its index.
     * Zero-duration slots may have none. Unlike the other loops, this one does not skip endcard
     * materials. Null materials still drop out because their index is -1.
     */
    private boolean allSlotsFilled(FlowSpec finalFlowSpec, List<SegmentPlan.SegmentSlot> slots) {
        boolean[] hasAd = new boolean[slots.size()];
        for (Material item : finalFlowSpec.getMaterials()) {
            int index = materialIndex(item);
            if (index >= 0 && index < hasAd.length && isPlayableMaterial(item)) {
                hasAd[index] = true;
            }
        }
        for (SegmentPlan.SegmentSlot slot : slots) {
            if (slot.getDuration() > 0 && !hasAd[slot.getIndex()]) {
                return false;
            }
        }
        return hasValidPaths(finalFlowSpec, slots.size())
                && validSlotAssignments(finalFlowSpec, slots);
    }

    /**
     * Each non-playable, non-endcard material bound to a slot that has time must, through its
     * finish transitions, reach a playable material with the same index.
     */
    private boolean validSlotAssignments(FlowSpec finalFlowSpec, List<SegmentPlan.SegmentSlot> slots) {
        for (Material item : finalFlowSpec.getMaterials()) {
            if (item == null || "agg_endcard".equals(item.getType())) {
                continue;
            }
            if (isPlayableMaterial(item)) {
                continue;
            }
            int index = materialIndex(item);
            if (index < 0 || index >= slots.size()) {
                continue;
            }
            if (slots.get(index).getDuration() == 0) {
                continue;
            }
            if (!canReachIndex(item, index, finalFlowSpec, new HashSet<String>())) {
                return false;
            }
        }
        return true;
    }

    /**
     * For each material, every page whose trigger is a non-error finish of that material must not
     * close. Each goto on such a page must target a different material at the same or the next
     * index. Any out-of-range binding fails the whole plan, and materials with no finish page
     * pass.
     */
    private boolean hasValidPaths(FlowSpec finalFlowSpec, int actualCount) {
        for (Material material : finalFlowSpec.getMaterials()) {
            if (material == null || "agg_endcard".equals(material.getType())) {
                continue;
            }
            int materialIndex = materialIndex(material);
            if (materialIndex < 0 || materialIndex >= actualCount) {
                return false;
            }
            for (PageNode page : finalFlowSpec.getPages()) {
                JSONObject data = page == null ? null : page.getTrigger();
                if (!isFinishFor(data, material.getId())) {
                    continue;
                }
                // Error finishes (play_error, play_timeout, start_timeout) are exempt, so they may
                // close or jump anywhere.
                if (isErrorFinish(data)) {
                    continue;
                }
                for (ActionItem item : page.getActions()) {
                    if (item == null) {
                        continue;
                    }
                    if ("page.close".equals(item.getType())) {
                        return false;
                    }
                    if (!"page.goto".equals(item.getType()) || item.getArgs() == null) {
                        continue;
                    }
                    String targetId = item.getArgs().optString("id", null);
                    Material target = finalFlowSpec.findMaterial(targetId);
                    int targetIndex = materialIndex(target);
                    // A missing target gives index -1 and fails here, and a goto back to the same
                    // material is also rejected.
                    if (target == null || target == material
                            || (targetIndex != materialIndex && targetIndex != materialIndex + 1)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Depth-first search that succeeds once a playable material is reached. visited holds the ids
     * on the current path, so a cycle returns false. On a normal finish, close fails, and every
     * goto must target a material at endcardIndex that can itself reach a playable one; each
     * branch gets its own copy of visited. On an error finish, close and goto are ignored. On
     * success the id is removed so sibling paths may pass through it again.
     */
    private boolean canReachIndex(Material material, int endcardIndex, FlowSpec finalFlowSpec, Set<String> visited) {
        if (material == null || material.getId() == null || !visited.add(material.getId())) {
            return false;
        }
        if (isPlayableMaterial(material)) {
            visited.remove(material.getId());
            return true;
        }
        boolean finishReached = false;
        for (PageNode page : finalFlowSpec.getPages()) {
            JSONObject data = page == null ? null : page.getTrigger();
            if (data == null || !material.getId().equals(data.optString("pageId", null))) {
                continue;
            }
            String type = data.optString("name", null);
            if (!"page.finish".equals(type) && !"finish".equals(type)) {
                continue;
            }
            boolean errorFinish = isErrorFinish(data);
            for (ActionItem item : page.getActions()) {
                if (item == null) {
                    continue;
                }
                if ("page.close".equals(item.getType())) {
                    if (!errorFinish) {
                        return false;
                    }
                    continue;
                }
                if (!"page.goto".equals(item.getType()) || errorFinish) {
                    continue;
                }
                // Only a trigger whose keys are all among protocol, name, type and pageId counts
                // as reaching the finish. Any extra key, such as "reason" or "args", leaves the
                // fall-through path below still to be checked.
                if (hasOnlyBasicKeys(data)) {
                    finishReached = true;
                }
                String targetId = item.getArgs() == null ? null : item.getArgs().optString("id", null);
                Material target = finalFlowSpec.findMaterial(targetId);
                int targetIndex = materialIndex(target);
                if (target == null || targetIndex != endcardIndex) {
                    return false;
                }
                if (!canReachIndex(target, endcardIndex, finalFlowSpec, new HashSet<String>(visited))) {
                    return false;
                }
            }
        }
        // without an unconditional goto, the page falls through to the next material in order
        if (!finishReached) {
            // The next material in list order must share the index and reach a playable material
            // too. This call shares visited itself rather than a copy.
            Material next = nextMaterialAfter(finalFlowSpec.getMaterials(), material.getId());
            int nextIndex = materialIndex(next);
            if (next == null || nextIndex != endcardIndex
                    || !canReachIndex(next, endcardIndex, finalFlowSpec, visited)) {
                return false;
            }
        }
        visited.remove(material.getId());
        return true;
    }

    /**
     * Returns the element after the first id match, which may be null. Returns null when the id is
     * last or absent. materialId must be non-null, and callers pass an id already checked.
     */
    private Material nextMaterialAfter(List<Material> materials, String materialId) {
        for (int i = 0; i + 1 < materials.size(); i++) {
            Material material = materials.get(i);
            if (material != null && materialId.equals(material.getId())) {
                return materials.get(i + 1);
            }
        }
        return null;
    }

    /**
     * Both "page.finish" and "finish" count as finish triggers for the page whose id matches.
     */
    private boolean isFinishFor(JSONObject data, String materialId) {
        if (data == null || materialId == null || !materialId.equals(data.optString("pageId", null))) {
            return false;
        }
        String type = data.optString("name", null);
        return "page.finish".equals(type) || "finish".equals(type);
    }

    private boolean hasOnlyBasicKeys(JSONObject data) {
        java.util.Iterator<String> iterator = data.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (!"protocol".equals(key) && !"name".equals(key) && !"type".equals(key)
                    && !"pageId".equals(key)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A top-level "reason" wins, and args.reason is read only when the top-level one is missing.
     */
    private boolean isErrorFinish(JSONObject data) {
        String reason = data.optString("reason", null);
        JSONObject args = data.optJSONObject("args");
        if (reason == null && args != null) {
            reason = args.optString("reason", null);
        }
        return "play_error".equals(reason)
                || "play_timeout".equals(reason)
                || "start_timeout".equals(reason);
    }

    /**
     * A material is playable when the segmented policy supports it, it is not disabled, and its
     * mode is not NONE.
     */
    private boolean isPlayableMaterial(Material material) {
        MaterialPolicy policy =
                MaterialPolicy.of(material, SegmentType.SEGMENTED);
        return policy.isSupported() && !policy.isDisabled() && policy.getMode() != MaterialPolicy.Mode.NONE;
    }

    /**
     * Returns -1 when data, binding or index is missing, and -1 fails every range check above.
     */
    private int materialIndex(Material material) {
        JSONObject data = material == null ? null : material.getData();
        JSONObject binding = data == null ? null : data.optJSONObject("materialBinding");
        return binding == null ? -1 : binding.optInt("index", -1);
    }

    /**
     * Explicit weights are returned as a copy when the length matches, all are non-negative and
     * their long sum equals the total. Otherwise the total is split evenly, with the remainder on
     * the last part: 10 over 3 gives [3,3,4]. parts must be positive, which holds because this
     * runs only after the count check.
     */
    private int[] splitEvenly(int[] explicitWeights, int totalSkipTime, int parts) {
        if (explicitWeights != null && explicitWeights.length == parts) {
            boolean valid = true;
            long sum = 0L;
            for (int weight : explicitWeights) {
                if (weight < 0) {
                    valid = false;
                    break;
                }
                sum += weight;
            }
            if (valid && sum == totalSkipTime) {
                return explicitWeights.clone();
            }
        }

        int[] result = new int[parts];
        int even = totalSkipTime / parts;
        Arrays.fill(result, even);
        result[parts - 1] = totalSkipTime - even * (parts - 1);
        return result;
    }

    // Splits 10000 basis points by share of duration, giving leftovers to the largest remainders.
    private int[] normalizeWeights(int[] playbackDurations, int renderedDuration) {
        // A zero or negative total leaves every weight at 0. For durations [1,1,1] with total 3,
        // each floor is 3333 with remainder 1, which assigns 9999. The one leftover point goes to
        // the first of the tied maxima, index 0, giving [3334,3333,3333].
        int[] result = new int[playbackDurations.length];
        if (renderedDuration <= 0) {
            return result;
        }

        long[] remainder = new long[playbackDurations.length];
        int assigned = 0;
        for (int i = 0; i < playbackDurations.length; i++) {
            long numerator = playbackDurations[i] * 10000L;
            result[i] = (int) (numerator / renderedDuration);
            remainder[i] = numerator % renderedDuration;
            assigned += result[i];
        }

        for (int left = 10000 - assigned; left > 0; left--) {
            int maxIndex = 0;
            for (int i = 1; i < remainder.length; i++) {
                if (remainder[i] > remainder[maxIndex]) {
                    maxIndex = i;
                }
            }
            result[maxIndex]++;
            // Marking the remainder -1 means no index gets a second extra point. The leftover is
            // always smaller than the slot count, so one point each is enough.
            remainder[maxIndex] = -1L;
        }

        return result;
    }

    /**
     * Multiplies in long and clamps at Integer.MAX_VALUE. Callers pass non-negative values, so
     * there is no lower clamp.
     */
    private int safeMul(int left, int right) {
        long result = (long) left * right;
        return (int) Math.min(Integer.MAX_VALUE, result);
    }
}
