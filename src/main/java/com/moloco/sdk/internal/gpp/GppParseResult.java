/*
 * Bundles the sections that were interpreted with two lists of section IDs, unknownSectionIds and
 * unsupportedUsSectionIds, and gives value equality and hashing over all three lists.
 */
package com.moloco.sdk.internal.gpp;

import java.util.ArrayList;
import java.util.List;

/**
 * The raw data interpreted from the bitfields of a GPP string.
 *
 * @property sections The [GppSection]s that were successfully interpreted.
 */
public final class GppParseResult {
    public final List sections;
    public final ArrayList unknownSectionIds;
    public final List unsupportedUsSectionIds;

    /**
     * The argument order is sections, unknownSectionIds, unsupportedUsSectionIds, which differs
     * from the field and toString order. parseSections passes its unsupported IDs as the third
     * argument.
     */
    public GppParseResult(List sections, ArrayList unknownSectionIds, List unsupportedUsSectionIds) {
        this.sections = sections;
        this.unsupportedUsSectionIds = unsupportedUsSectionIds;
        this.unknownSectionIds = unknownSectionIds;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity short-circuits to true. Otherwise the other object must be a GppParseResult
        // whose three lists are each equal to these.
        if (this != other) {
            if (other instanceof GppParseResult) {
                GppParseResult resultOther = (GppParseResult) other;
                if (sections.equals(resultOther.sections) && unsupportedUsSectionIds.equals(resultOther.unsupportedUsSectionIds) && unknownSectionIds.equals(resultOther.unknownSectionIds)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // All three lists feed the hash, so results equal under equals also share a hash code. A
        // field added to equals needs a matching change here.
        int result = androidx.compose.runtime.tooling.a_2.b(sections.hashCode() * 31, 31, unsupportedUsSectionIds);
        return unknownSectionIds.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "Read(sections=" + sections + ", unsupportedUsSectionIds=" + unsupportedUsSectionIds + ", unknownSectionIds=" + unknownSectionIds + ")";
    }
}
