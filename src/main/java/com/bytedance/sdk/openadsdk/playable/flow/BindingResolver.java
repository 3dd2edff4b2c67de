/*
 * Describes how a material request maps to binding settings: a resolver yields an immutable
 * BindingConfig, whose enums fix scope, index mode and binding mode. The config reads a one-based
 * slot index from the request's extras only when its index mode allows it, so callers get -1 for
 * legacy single-ad setups.
 */
package com.bytedance.sdk.openadsdk.playable.flow;

import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;

import org.json.JSONObject;

/**
 * Resolves the material binding configuration for a request.
 */
public interface BindingResolver {

    BindingConfig resolve(MaterialRequest request);

    /**
     * Immutable binding configuration.
     */
    final class BindingConfig {
        private final boolean bindingEnabled;
        private final boolean backupEnabled;
        private final boolean indexed;
        private final Scope scope;
        private final IndexMode indexMode;
        private final BindingMode bindingMode;

        /**
         * Short form always uses INTERNAL_ONLY scope and derives both modes from indexed: true
         * gives MATERIAL_BINDING_INDEX with ONE_TO_N, false gives LEGACY_SINGLE_AD with SINGLE_AD.
         */
        public BindingConfig(boolean bindingEnabled, boolean backupEnabled, boolean indexed) {
            this(bindingEnabled,
                    backupEnabled,
                    indexed,
                    Scope.INTERNAL_ONLY,
                    indexed ? IndexMode.MATERIAL_BINDING_INDEX : IndexMode.LEGACY_SINGLE_AD,
                    indexed ? BindingMode.ONE_TO_N : BindingMode.SINGLE_AD);
        }

        public BindingConfig(boolean bindingEnabled,
                             boolean backupEnabled,
                             boolean indexed,
                             Scope scope,
                             IndexMode indexMode,
                             BindingMode bindingMode) {
            this.bindingEnabled = bindingEnabled;
            this.backupEnabled = backupEnabled;
            this.indexed = indexed;
            // Null enums fall back to the same defaults the short constructor picks for an
            // unindexed config, so these getters never return null.
            this.scope = scope == null ? Scope.INTERNAL_ONLY : scope;
            this.indexMode = indexMode == null ? IndexMode.LEGACY_SINGLE_AD : indexMode;
            this.bindingMode = bindingMode == null ? BindingMode.SINGLE_AD : bindingMode;
        }

        public Scope getScope() {
            return scope;
        }

        public boolean isIndexed() {
            return indexed;
        }

        /**
         * Returns the one-based material binding index, or -1 when none applies.
         */
        public int resolveIndex(MaterialRequest request) {
            // Only indexMode decides here and the indexed flag is not consulted, so a config built
            // as indexed but with LEGACY_SINGLE_AD still returns -1.
            if (indexMode == IndexMode.LEGACY_SINGLE_AD) {
                return -1;
            }
            JSONObject extras = request == null ? null : request.getExtras();
            JSONObject binding = extras == null ? null : extras.optJSONObject("materialBinding");
            // A missing key and a non-numeric value both end as -1 through the optInt default.
            int adIndex = binding == null || !binding.has("index") ? -1 : binding.optInt("index", -1);
            if (adIndex < 0) {
                return -1;
            }
            // Shifts the zero-based value up by one: index 0 gives 1 and index 4 gives 5, while a
            // negative index such as -3 was already mapped to -1 above.
            return adIndex + 1;
        }

        public BindingMode getBindingMode() {
            return bindingMode;
        }
    }

    enum IndexMode {
        LEGACY_SINGLE_AD,
        MATERIAL_BINDING_INDEX
    }

    enum Scope {
        INTERNAL_ONLY,
        GLOBAL_ONLY
    }

    enum BindingMode {
        SINGLE_AD,
        ONE_TO_N
    }
}
