/*
 * Pairs a daily digest with whether it is shown as locked.
 */
package co.velsatec.app.ui.digestarchive

import co.velsatec.domain.content.entities.DailyDigest

data class DigestInfo(
    val digest: DailyDigest,
    val locked: Boolean
)
