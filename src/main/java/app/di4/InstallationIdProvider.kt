package app.di4

import installation.InstallIdPreference
import java.util.UUID

/** Hands out the id of this installation: made once, as a random UUID, then kept. */
class InstallationIdProvider(private val preference: InstallIdPreference) {

    @Synchronized
    fun getOrCreateInstallationId(): String =
        preference.value ?: UUID.randomUUID().toString().also { preference.value = it }

    fun installationId(): String = getOrCreateInstallationId()
}
