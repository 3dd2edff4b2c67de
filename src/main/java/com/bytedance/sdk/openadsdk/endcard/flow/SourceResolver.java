/*
 * Declares how a Material is resolved into a ResolveResult, which records where the endcard source
 * comes from and which backup keys may be used. The two factories are the only way to build a
 * result. A one-to-N result is always source-compatible with currentPageUgen false, while a
 * single-ad result is never compatible and carries the given currentPageUgen flag. Both start as
 * UNRESOLVED.
 */
package com.bytedance.sdk.openadsdk.endcard.flow;

import com.bytedance.sdk.openadsdk.play.material.Material;

public interface SourceResolver {
    public ResolveResult resolve(Material material);
    
    public final static class ResolveResult {
        private final ResolveSource source;
        private final ResolveState state;
        private final boolean currentPageUgen;
        private final boolean sourceCompatible;

        public static ResolveResult createOneToNSource() {
            return new ResolveResult(ResolveSource.ONE_TO_N_SOURCE_COMPATIBLE, ResolveState.UNRESOLVED, false, true);
        }

        public static ResolveResult createSingleAdSource(boolean currentPageUgen) {
            return new ResolveResult(ResolveSource.SINGLE_AD_CURRENT_PAGE_UGEN, ResolveState.UNRESOLVED, currentPageUgen, false);
        }

        private ResolveResult(ResolveSource source, ResolveState state, boolean currentPageUgen, boolean sourceCompatible) {
            this.source = source;
            this.state = state;
            this.currentPageUgen = currentPageUgen;
            this.sourceCompatible = sourceCompatible;
        }

        public ResolveSource getSource() { return source; }

        /**
         * A compatible result accepts any key, including null. A single-ad result accepts only
         * "endcard_ugen_backup", and the equals call on the literal keeps a null key from
         * throwing.
         */
        public boolean allowsBackupKey(String backupKey) { return sourceCompatible || "endcard_ugen_backup".equals(backupKey); }
    }

    public enum ResolveSource { SINGLE_AD_CURRENT_PAGE_UGEN, ONE_TO_N_SOURCE_COMPATIBLE }

    public enum ResolveState { UNRESOLVED }
}
