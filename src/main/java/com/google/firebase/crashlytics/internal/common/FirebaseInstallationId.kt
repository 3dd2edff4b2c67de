package com.google.firebase.crashlytics.internal.common

/** Class representing a Firebase Installation properties. */
data class FirebaseInstallationId(val fid: String?, val authToken: String?)
