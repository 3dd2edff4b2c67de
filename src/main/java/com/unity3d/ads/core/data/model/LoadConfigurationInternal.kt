/*
 * Carries the settings for loading one placement; ad type defaults to FULLSCREEN and ad format to
 * UNSPECIFIED.
 */
package com.unity3d.ads.core.data.model

import com.unity3d.ads.AdFormat
import com.unity3d.ads.MediationInfo

data class LoadConfigurationInternal(
    val placementId: String,
    val adMarkup: String?,
    val mediationAdUnitId: String?,
    val mediationInfo: MediationInfo?,
    val extras: Map<String, Any>,
    val adType: AdType = AdType.FULLSCREEN,
    val adFormat: AdFormat = AdFormat.UNSPECIFIED,
)
