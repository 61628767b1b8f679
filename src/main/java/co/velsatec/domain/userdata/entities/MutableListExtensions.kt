/*
 * Finds the first like or read event that matches a subject, takes it out of the list and returns
 * it, or returns null and leaves the list unchanged.
 */
package co.velsatec.domain.userdata.entities

fun MutableList<UserEvent>.findAndRemoveLikedEvent(
    subjectId: String,
    subjectContextId: String? = null,
): LikeUserEvent? {
    // A null subjectContextId matches a like in any context or none; otherwise the subject's
    // context id must equal it.
    val foundIndex = indexOfFirst {
        (it as? LikeUserEvent)?.subject?.let { subject ->
            subject.id == subjectId && (subjectContextId == null || subject.context?.id == subjectContextId)
        } ?: false
    }

    return if (foundIndex >= 0) removeAt(foundIndex) as? LikeUserEvent else null
}

fun MutableList<UserEvent>.findAndRemoveReadEvent(
    subjectId: String,
): ReadUserEvent? {
    val foundIndex = indexOfFirst {
        (it as? ReadUserEvent)?.subject?.id == subjectId
    }

    return if (foundIndex >= 0) removeAt(foundIndex) as? ReadUserEvent else null
}
