/*
 * Turns in-force GPP sections into GppSection objects: parseSections takes each ID in
 * inForceSectionIds, finds its position in sectionIds and reads the matching entry of parts.
 * Section 6 is read character by character, and IDs in v2SectionRange go through a header and a
 * core segment. Section 7 picks a usnat field spec by version and length, and other IDs use their
 * version-1 entry in sectionSpecs. An ID that yields no section is collected as unsupported rather
 * than failing, while malformed content raises GppParseException through throwParseError.
 */
package com.moloco.sdk.internal.gpp;

import androidx.compose.animation.core.f1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.c0;
import kotlin.collections.p_2;
import kotlin.text.m_2;

/**
 * Interprets [GppSection]s from a GPP string.
 */
public abstract class GppSectionParser {
    /**
     * Section IDs inside this range take the header-and-core path in parseSections instead of the
     * spec table.
     */
    public static final kotlin.ranges.f v2SectionRange = new kotlin.ranges.f(24, 27, 1);
    public static final kotlin.ranges.f v1SectionRange = new kotlin.ranges.f(7, 27, 1);
    public static final kotlin.ranges.f tcfSectionRange = new kotlin.ranges.f(1, 5, 1);

    /**
     * Candidates for section 7: version 1 content is tried against both specs, version 2 only
     * against usNatV2Spec.
     */
    public static final GppFieldSpec usNatV1Spec = new GppFieldSpec(60, 18, 20, 22, 48, 2, true);
    public static final GppFieldSpec usNatV2Spec = new GppFieldSpec(70, 18, 20, 22, 56, 3, true);
    /**
     * Field layout per section ID 8 to 23, used only when the section's version is 1. Each spec
     * supplies a length, opt-out field offsets, the start and count of list entries, and whether a
     * GPC segment may follow.
     */
    public static final Map<Integer, GppFieldSpec> sectionSpecs =
            c0.I0(new kotlin.l_2(8, new GppFieldSpec(46, 12, 14, null, 34, 2, true)),
                    new kotlin.l_2(9, new GppFieldSpec(40, 12, null, 14, 32, 1, false)),
                    new kotlin.l_2(10, new GppFieldSpec(38, 12, null, 14, 30, 1, true)),
                    new kotlin.l_2(11, new GppFieldSpec(42, 14, null, 16, 34, 1, false)),
                    new kotlin.l_2(12, new GppFieldSpec(44, 12, null, 14, 32, 3, true)),
                    new kotlin.l_2(13, new GppFieldSpec(46, 12, null, 14, 32, 3, false)),
                    new kotlin.l_2(14, new GppFieldSpec(46, 12, null, 14, 32, 3, true)),
                    new kotlin.l_2(15, new GppFieldSpec(52, 12, null, 14, 38, 3, true)),
                    new kotlin.l_2(16, new GppFieldSpec(42, 12, null, 14, 32, 1, true)),
                    new kotlin.l_2(17, new GppFieldSpec(52, 12, null, 14, 34, 5, true)),
                    new kotlin.l_2(18, new GppFieldSpec(42, 14, null, 16, 34, 1, true)),
                    new kotlin.l_2(19, new GppFieldSpec(42, 12, null, 14, 32, 1, true)),
                    new kotlin.l_2(20, new GppFieldSpec(46, 12, null, 14, 32, 3, true)),
                    new kotlin.l_2(21, new GppFieldSpec(54, 12, null, 14, 36, 5, true)),
                    new kotlin.l_2(22, new GppFieldSpec(42, 12, null, 14, 32, 1, true)),
                    new kotlin.l_2(23, new GppFieldSpec(42, 12, null, 14, 32, 1, true)));

    public static GppParseResult parseSections(List parts, ArrayList sectionIds, ArrayList inForceSectionIds, ArrayList unknownSectionIds) {
        Iterator it = inForceSectionIds.iterator();
        ArrayList sections = new ArrayList();
        ArrayList unsupportedIds = new ArrayList();
        while (it.hasNext()) {
            int sectionId = ((Number) it.next()).intValue();
            // parts holds one entry before the section strings, so the section at position index
            // in sectionIds sits at index + 1. For sectionIds [2, 7], section 7 is read from
            // parts.get(2).
            int index = sectionIds.indexOf(Integer.valueOf(sectionId));
            if (index < 0) {
                // throwParseError always throws, so the throw null after each call only marks that
                // the branch ends there.
                throwParseError("section " + sectionId + " is in force but not in the string");
                throw null;
            }
            String str = (String) parts.get(index + 1);
            GppSection gppSection = null;
            // Section 6 must be exactly four characters. A section is built only when the first
            // character is '1'; otherwise gppSection stays null and the ID is reported as
            // unsupported.
            if (sectionId == 6) {
                if (str.length() != 4) {
                    throwParseError("section 6 is not a US Privacy string");
                    throw null;
                }
                if (str.charAt(0) == '1') {
                    // The third character maps '-' to NOT_APPLICABLE, 'N' to DID_NOT_OPT_OUT and
                    // 'Y' to OPTED_OUT, and any other character fails. For example, "1YN-" gives
                    // DID_NOT_OPT_OUT.
                    char saleOptOut = str.charAt(2);
                    OptOutStatus optOutStatus;
                    if (saleOptOut != '-') {
                        if (saleOptOut == 'N') {
                            optOutStatus = OptOutStatus.DID_NOT_OPT_OUT;
                        } else {
                            if (saleOptOut != 'Y') {
                                throwParseError("section 6 has an invalid sale opt-out");
                                throw null;
                            }
                            optOutStatus = OptOutStatus.OPTED_OUT;
                        }
                    } else {
                        optOutStatus = OptOutStatus.NOT_APPLICABLE;
                    }
                    gppSection = new GppSection(6, optOutStatus, null, null, null, null);
                }
            } else {
                kotlin.ranges.d_2 range = v2SectionRange;
                if (range.b <= sectionId && sectionId <= range.c) {
                    List segments = m_2.w0(str, new char[]{'.'}, 6);
                    f1 headerReader = new f1((String) segments.get(0));
                    // the header repeats the section ID, followed by the version
                    if (headerReader.g(6) != sectionId) {
                        throwParseError("section " + sectionId + " has a different section ID inside");
                        throw null;
                    }
                    // The next header value must be 1. Any other value leaves the section unbuilt
                    // and the ID unsupported, with no error.
                    if (headerReader.g(6) == 1) {
                        List subsectionTypes = headerReader.i();
                        // Segment 0 is the header and segment 1 the core. A string with no core
                        // segment is an error.
                        String coreSegment = (String) p_2.h0(1, segments);
                        if (coreSegment == null) {
                            throwParseError("section " + sectionId + " has no core segment");
                            throw null;
                        }
                        f1 coreReader = new f1(coreSegment);
                        boolean isSection24 = sectionId == 24;
                        // Section 24 checks the core against 22 and reads no list values. The
                        // other v2-range sections check against 24 and read one list from offset
                        // 20.
                        coreReader.k(isSection24 ? 22 : 24, sectionId);
                        OptOutStatus primaryStatus = coreReader.h(16, sectionId);
                        OptOutStatus tertiaryStatus = coreReader.h(18, sectionId);
                        List values = isSection24 ? null : android.support.v4.media.b_2.t(coreReader.e(20, sectionId));
                        Boolean gpc = null;
                        if (isSection24) {
                            // Only section 24 looks for GPC. The position of sub-section type 1 in
                            // the header's list, shifted by 2 past the header and core, names its
                            // segment, so a list of [1] points at segments index 2.
                            Integer gpcIndex = Integer.valueOf(subsectionTypes.indexOf(1));
                            if (gpcIndex.intValue() < 0) {
                                gpcIndex = null;
                            }
                            if (gpcIndex != null) {
                                String gpcSegment = (String) p_2.h0(gpcIndex.intValue() + 2, segments);
                                if (gpcSegment == null) {
                                    throwParseError("section " + sectionId + " lists GPC but has none");
                                    throw null;
                                }
                                gpc = readGpc(gpcSegment, sectionId);
                            }
                        }
                        // Sections on this path never carry a secondary status.
                        gppSection = new GppSection(sectionId, primaryStatus, null, tertiaryStatus, values, gpc);
                    }
                } else {
                    List segments = m_2.w0(str, new char[]{'.'}, 6);
                    f1 coreReader = new f1((String) segments.get(0));
                    // The first core read gives the version that selects a spec. A version with no
                    // matching spec leaves spec null and the ID unsupported.
                    int version = coreReader.g(6);
                    GppFieldSpec spec = null;
                    if (sectionId == 7) {
                        if (1 <= version && version < 3) {
                            // version 2 only allows the v2 layout, version 1 is matched by length
                            Iterator specs = (version == 2 ? android.support.v4.media.b_2.t(usNatV2Spec)
                                    : android.support.v4.media.b_2.u(new GppFieldSpec[]{usNatV1Spec, usNatV2Spec})).iterator();
                            while (specs.hasNext()) {
                                GppFieldSpec candidate = (GppFieldSpec) specs.next();
                                // Candidates are tried in list order and the first one whose
                                // length passes coreReader.f wins, so version 1 content that fits
                                // both lengths is read with usNatV1Spec.
                                if (coreReader.f(candidate.length)) {
                                    spec = candidate;
                                    break;
                                }
                            }
                            if (spec == null) {
                                throwParseError("section 7 is not a usnat v1 or v2 length");
                                throw null;
                            }
                        }
                    } else if (version == 1) {
                        // Other IDs are parsed only at version 1, using their sectionSpecs entry
                        // and checking the core against that spec's length.
                        spec = (GppFieldSpec) c0.B0(sectionId, sectionSpecs);
                        coreReader.k(spec.length, sectionId);
                    }
                    if (spec != null) {
                        OptOutStatus primaryStatus = coreReader.h(spec.primaryField, sectionId);
                        Number secondaryField = spec.secondaryField;
                        // Secondary and tertiary fields are optional in a spec, and a null field
                        // gives a null status without any read.
                        OptOutStatus secondaryStatus = secondaryField != null ? coreReader.h(secondaryField.intValue(), sectionId) : null;
                        Number tertiaryField = spec.tertiaryField;
                        OptOutStatus tertiaryStatus = tertiaryField != null ? coreReader.h(tertiaryField.intValue(), sectionId) : null;
                        int listOffset = spec.listOffset.intValue();
                        byte listCount = spec.listCount;
                        ArrayList values = new ArrayList(listCount);
                        // List entries lie two apart starting at listOffset. A listOffset of 32
                        // with listCount 3 reads offsets 32, 34 and 36.
                        for (int i = 0; i < listCount; i++) {
                            values.add(coreReader.e(listOffset + (i << 1), sectionId));
                        }
                        String gpcSegment;
                        Boolean gpc;
                        // Unlike the v2-range path, a missing GPC segment here is not an error.
                        // gpc is simply null, as it is for specs without hasGpc.
                        if (spec.hasGpc && (gpcSegment = (String) p_2.h0(1, segments)) != null) {
                            gpc = readGpc(gpcSegment, sectionId);
                        } else {
                            gpc = null;
                        }
                        gppSection = new GppSection(sectionId, primaryStatus, secondaryStatus, tertiaryStatus, values, gpc);
                    }
                }
            }
            if (gppSection == null) {
                // An unbuilt section is recorded rather than thrown, so the remaining in-force IDs
                // are still parsed.
                unsupportedIds.add(Integer.valueOf(sectionId));
            } else {
                sections.add(gppSection);
            }
        }
        // unknownSectionIds is passed through unchanged from the caller.
        return new GppParseResult(sections, unknownSectionIds, unsupportedIds);
    }

    /**
     * After reader.k(3, sectionId), the value from g(2) must be 1 or the sub-section is rejected.
     * The result is whether g(1) then returns 1.
     */
    public static boolean readGpc(
            String str,
            int sectionId) {
        f1 reader = new f1(str);
        reader.k(3, sectionId);
        if (reader.g(2) == 1) {
            return reader.g(1) == 1;
        }
        throwParseError("section " + sectionId + " has an unknown sub-section");
        throw null;
    }

    /**
     * Every call throws. GppParseException leaves through sneakyThrow, so no caller needs a throws
     * clause for it, whatever its type.
     */
    public static void throwParseError(String str) {
        try {
            throw new GppParseException(str);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows without declaring the exception type.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is rethrown unchanged and
        // no RuntimeException is ever returned.
        throw (T) thrown;
    }
}
