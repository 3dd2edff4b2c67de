/*
 * Maps a byte code to a class and returns that class's instance from m_2.b.a, called with an empty
 * first argument. Implementing () -> Any lets it be passed wherever a no-argument factory is
 * expected.
 */
package com.unity3d.services

import com.tappx.core.w1
import com.unity3d.ads.core.domain.f4
import com.unity3d.ads.core.domain.f6
import com.unity3d.ads.core.domain.i3
import com.unity3d.ads.core.domain.m3
import com.unity3d.ads.core.domain.w3
import com.unity3d.services.core.di.m_2

/** Resolves a service from the DI registry, chosen by [type]. */
class ServiceLookup(val container: w1, val type: Byte) : () -> Any {
    override fun invoke(): Any {
        container.c_3 as m_2
        // Codes 2 and 5 both resolve m3. Any other value outside 0..6, including negative bytes,
        // resolves f6.
        return when (type.toInt()) {
            0 -> m_2.b.a("", i3::class)
            1 -> m_2.b.a("", com.unity3d.ads.core.domain.om.d_2::class)
            2 -> m_2.b.a("", m3::class)
            3 -> m_2.b.a("", f4::class)
            4 -> m_2.b.a("", w3::class)
            5 -> m_2.b.a("", m3::class)
            6 -> m_2.b.a("", com.unity3d.services.core.properties.a_2::class)
            else -> m_2.b.a("", f6::class)
        }
    }
}
