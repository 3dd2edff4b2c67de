package com.chartboost.sdk.impl

/**
 * This class contains body fields related to mediation.
 *
 * @property mediationName Returns the mediation name.
 * @property libraryVersion Returns the library version.
 * @property adapterVersion Returns the adapter version.
 * @property mediationType Returns the mediation type.
 **/
internal data class MediationBodyFields(
    val mediationName: String,
    val libraryVersion: String,
    val adapterVersion: String,
    val mediationType: String,
)
