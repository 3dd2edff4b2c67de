/*
 * Provides one Comparator whose compare method switches on the byte b, so a single class serves
 * many unrelated orderings. Values 0 through 28 each pick their own branch, and any other value
 * falls through to the final list-based branch. Each branch casts both arguments to the type it
 * expects, so pairing a b value with the wrong element type fails with ClassCastException when
 * compare runs. Several branches compare lists by first reducing each list to its greatest
 * element, using either natural order or another instance of this class built with 5 or 6. No
 * state is held beyond b, so one instance can be reused across sorts.
 */
package com.google.android.exoplayer2.trackselection

import com.google.android.exoplayer2.upstream.k0
import com.google.common.collect.r2
import com.google.common.collect.s
import com.google.common.collect.u
import com.google.firebase.crashlytics.internal.model.h0
import com.google.firebase.crashlytics.internal.model.w1
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.x
import io.bidmachine.protobuf.Waterfall

import java.io.File
import java.util.Collections
import java.util.Comparator

/**
 * Comparator whose ordering is selected by [b]; each value picks a different comparison.
 */
class c(@JvmField val b: Byte) : Comparator<Any> {

    /**
     * The branch is chosen again on every call from b.toInt(), so a negative byte also lands in
     * the final branch.
     */
    override fun compare(o1: Any, o2: Any): Int {
        return when (b.toInt()) {
            0 -> {
                val i1 = o1 as Int
                val i2 = o2 as Int
                // -1 sorts before every other value
                if (i1 == -1) {
                    if (i2 == -1) 0 else -1
                } else {
                    // Other values are ordered by subtraction: compare(7, 3) gives 4, and
                    // compare(-1, 5) gives -1 through the check above.
                    if (i2 == -1) 1 else i1 - i2
                }
            }
            1 -> {
                val b1 = o1 as Int
                val b2 = o2 as Int
                // Once both casts succeed, every pair compares equal, so a stable sort leaves
                // these elements in their input order.
                0
            }
            2 -> {
                val set1 = o1 as List<Any>
                val set2 = o2 as List<Any>
                // Each list is reduced to its greatest element under selector 5, so an empty list
                // makes Collections.max throw NoSuchElementException.
                val formatValue1 = Collections.max(set1, c(5)) as l_2
                val formatValue2 = Collections.max(set2, c(5)) as l_2
                // The chain starts from l_2.c on those two maxima, then compares the list sizes,
                // and then compares each list's maximum under selector 6 using selector 6 again.
                s.f(l_2.c(formatValue1, formatValue2)).a(set1.size, set2.size)
                        .b(Collections.max(set1, c(6)) as l_2, Collections.max(set2, c(6)) as l_2, c(6)).e()
            }
            3 -> {
                val set1 = o1 as List<d_2>
                val set2 = o2 as List<d_2>
                // Lists are compared only through their greatest elements in d_2's natural order,
                // and an empty list makes Collections.max throw.
                val group1 = Collections.max(set1)
                val group2 = Collections.max(set2)
                group1.c(group2)
            }
            4 -> {
                val set1 = o1 as List<i_2>
                val set2 = o2 as List<i_2>
                // Only the first element of each list is read, so an empty list throws
                // IndexOutOfBoundsException.
                set1[0].c(set2[0])
            }
            5 -> {
                val formatValue1 = o1 as l_2
                val formatValue2 = o2 as l_2
                l_2.c(formatValue1, formatValue2)
            }
            6 -> {
                val formatValue1 = o1 as l_2
                val formatValue2 = o2 as l_2
                val hasFlag1 = formatValue1.f
                val i1 = formatValue1.j
                val qualityOrdering: r2
                val ordering: r2
                // Only the first argument's f and i flags pick the orderings. When both are set,
                // the two orderings are the same m_2.j. Otherwise qualityOrdering is m_2.j.f().
                if (hasFlag1 && formatValue1.i) {
                    qualityOrdering = m_2.j
                    ordering = qualityOrdering
                } else {
                    ordering = m_2.j
                    qualityOrdering = ordering.f()
                }
                // ordering2 also depends only on the first value's g.x: it is ordering.f() when
                // that is set, and m_2.k otherwise.
                val ordering2: r2 = if (formatValue1.g.x) ordering.f() else m_2.k
                // The chain compares j under ordering2, then k under qualityOrdering, then j again
                // under qualityOrdering.
                u.a.b(i1, formatValue2.j, ordering2).b(formatValue1.k, formatValue2.k, qualityOrdering).b(i1, formatValue2.j, qualityOrdering).e()
            }
            7 -> {
                val trackItem1 = o1 as com.google.android.exoplayer2.ui.s
                val trackItem2 = o2 as com.google.android.exoplayer2.ui.s
                // The order is descending by b, then ascending by c, then ascending by d.
                var compare = trackItem2.b.compareTo(trackItem1.b)
                if (compare == 0) {
                    compare = trackItem1.c.compareTo(trackItem2.c)
                    if (compare == 0) {
                        compare = trackItem1.d.compareTo(trackItem2.d)
                    }
                }
                compare
            }
            8 -> {
                val trackItem1 = o1 as com.google.android.exoplayer2.ui.s
                val trackItem2 = o2 as com.google.android.exoplayer2.ui.s
                // All three keys a, c and d are taken in descending order by swapping the
                // operands.
                var compare = trackItem2.a.compareTo(trackItem1.a)
                if (compare == 0) {
                    compare = trackItem2.c.compareTo(trackItem1.c)
                    if (compare == 0) {
                        compare = trackItem2.d.compareTo(trackItem1.d)
                    }
                }
                compare
            }
            9 -> {
                val segment1 = o1 as k0
                val segment2 = o2 as k0
                // The order is ascending by a through subtraction; for example, a values of 2 and
                // 9 give -7.
                segment1.a - segment2.a
            }
            10 -> {
                val segment1 = o1 as k0
                val segment2 = o2 as k0
                segment1.c.compareTo(segment2.c)
            }
            11 -> {
                val file1 = o1 as File
                val file2 = o2 as File
                // Swapping the operands puts the most recently modified file first.
                file2.lastModified().compareTo(file1.lastModified())
            }
            12 -> {
                // Both values are cast on to h0 to read a, so a w1 that is not an h0 throws
                // ClassCastException.
                val sessionInfo1 = o1 as w1
                val sessionInfo2 = o2 as w1
                (sessionInfo1 as h0).a.compareTo((sessionInfo2 as h0).a)
            }
            13 -> {
                val file1 = o1 as File
                val file2 = o2 as File
                // File names are taken in reverse lexicographic order.
                file2.name.compareTo(file1.name)
            }
            14 -> {
                val file1 = o1 as File
                val file2 = o2 as File
                // Only the first idLength characters of each name are compared, so names sharing
                // that prefix compare equal. A name shorter than idLength makes substring throw
                // StringIndexOutOfBoundsException.
                val idLength = com.google.firebase.crashlytics.internal.persistence.b_2.f.toInt()
                file1.name.substring(0, idLength).compareTo(file2.name.substring(0, idLength))
            }
            15 -> {
                val map1 = o1 as Map.Entry<*, *>
                // Entries are ordered by key read as a String, and a non-String key throws
                // ClassCastException.
                val map2 = o2 as Map.Entry<*, *>
                (map1.key as String).compareTo(map2.key as String)
            }
            16 -> {
                val offset1 = o1 as i0
                val offset2 = o2 as i0
                // Swapping the operands puts larger x.k results first.
                x.k(offset2).compareTo(x.k(offset1))
            }
            17 -> {
                val creative1 = o1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.q_2
                val creative2 = o2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.q_2
                val offset1 = creative1.h
                // This uses the same descending order as selector 16, applied to each creative's h
                // field.
                x.k(creative2.h).compareTo(x.k(offset1))
            }
            18 -> {
                val id1 = o1 as String
                val id2 = o2 as String
                id1.compareTo(id2)
            }
            19 -> {
                // Negating the comparison of d.b puts the larger value first.
                val gamInfo1 = o1 as io.bidmachine.ads.networks.gam.l_2
                val gamInfo2 = o2 as io.bidmachine.ads.networks.gam.l_2
                -(gamInfo1.d.b.compareTo(gamInfo2.d.b))
            }
            20 -> {
                // Negating the comparison puts the larger b first.
                val gamBid1 = o1 as io.bidmachine.ads.networks.gam.k_2
                val gamBid2 = o2 as io.bidmachine.ads.networks.gam.k_2
                -(gamBid1.b.compareTo(gamBid2.b))
            }
            21 -> {
                val rank1 = o1 as io.bidmachine.ads.networks.gam.versions.v21_0_0.b_2
                val rank2 = o2 as io.bidmachine.ads.networks.gam.versions.v21_0_0.b_2
                // The comparison is handed entirely to the b field's a method.
                rank1.b.a(rank2.b)
            }
            22 -> {
                val dynamicBid1 = o1 as io.bidmachine.ads.networks.gam_dynamic.m_2
                // Negating the price comparison puts the higher price first.
                val dynamicBid2 = o2 as io.bidmachine.ads.networks.gam_dynamic.m_2
                -(dynamicBid1.d.getPrice().compareTo(dynamicBid2.d.getPrice()))
            }
            23 -> {
                // Both values are cast on to a_2 before comparing through its b.a.
                val rank1 = o1 as io.bidmachine.ads.networks.gam_dynamic.versions.b_2
                val rank2 = o2 as io.bidmachine.ads.networks.gam_dynamic.versions.b_2
                (rank1 as io.bidmachine.ads.networks.gam_dynamic.versions.a_2).b
                        .a((rank2 as io.bidmachine.ads.networks.gam_dynamic.versions.a_2).b)
            }
            24 -> {
                // Ad units are ordered by descending price through the negated comparison.
                val adUnit1 = o1 as Waterfall.Configuration.AdUnit
                val adUnit2 = o2 as Waterfall.Configuration.AdUnit
                -(adUnit1.getPrice().compareTo(adUnit2.getPrice()))
            }
            25 -> {
                val dashItem1 = o1 as io.bidmachine.media3.exoplayer.dash.manifest.b_2
                val dashItem2 = o2 as io.bidmachine.media3.exoplayer.dash.manifest.b_2
                // The order is ascending by c, with b breaking ties.
                val compare = dashItem1.c.compareTo(dashItem2.c)
                if (compare != 0) compare else dashItem1.b.compareTo(dashItem2.b)
            }
            26 -> {
                val format1 = o1 as io.bidmachine.media3.common.m_2
                val format2 = o2 as io.bidmachine.media3.common.m_2
                // The order is descending by j through subtraction: j of 3 against 5 gives 2,
                // which places the 5 first.
                format2.j - format1.j
            }
            27 -> {
                val list1 = o1 as List<io.bidmachine.media3.exoplayer.trackselection.k_2>
                val list2 = o2 as List<io.bidmachine.media3.exoplayer.trackselection.k_2>
                // As with selector 4, only the first element of each list is read.
                list1[0].c(list2[0])
            }
            28 -> {
                val set1 = o1 as List<Any>
                val set2 = o2 as List<Any>
                // This mirrors selector 2: d_2(2) picks the maxima passed to n_2.c, and d_2(3)
                // picks and compares the final tie-break elements.
                val lowestPriorityForSelections1 = Collections.max(set1,
                        io.bidmachine.media3.exoplayer.trackselection.d_2(2)) as io.bidmachine.media3.exoplayer.trackselection.n_2
                val lowestPriorityForSelections2 = Collections.max(set2,
                        io.bidmachine.media3.exoplayer.trackselection.d_2(2)) as io.bidmachine.media3.exoplayer.trackselection.n_2
                s.f(io.bidmachine.media3.exoplayer.trackselection.n_2.c(lowestPriorityForSelections1, lowestPriorityForSelections2)).a(set1.size, set2.size)
                        .b(Collections.max(set1, io.bidmachine.media3.exoplayer.trackselection.d_2(3)) as io.bidmachine.media3.exoplayer.trackselection.n_2,
                                Collections.max(set2, io.bidmachine.media3.exoplayer.trackselection.d_2(3)) as io.bidmachine.media3.exoplayer.trackselection.n_2,
                                io.bidmachine.media3.exoplayer.trackselection.d_2(3)).e()
            }
            else -> {
                val set1 = o1 as List<io.bidmachine.media3.exoplayer.trackselection.f>
                val set2 = o2 as List<io.bidmachine.media3.exoplayer.trackselection.f>
                // Each list's natural maximum is compared through its c method, and an empty list
                // throws NoSuchElementException.
                val highestSelection1 = Collections.max(set1)
                val highestSelection2 = Collections.max(set2)
                highestSelection1.c(highestSelection2)
            }
        }
    }
}
