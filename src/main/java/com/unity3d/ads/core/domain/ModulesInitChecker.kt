/*
 * Reads a session config flag that turns module initialization on or off.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.SessionRepository3

class ModulesInitChecker(val repository: SessionRepository3) {

    fun isModulesInitEnabled() : Boolean {
        val extras = (repository as SessionRepository).config?.extras
        val enableModulesInit = when {
            (repository.config != null && extras != null) -> {
                extras["enable_modules_init"]
            }
            else -> null
        }
        // Only the exact string "true" enables it; a missing config, missing extras, a missing key
        // or any other value gives false.
        return enableModulesInit == "true"
    }
}
