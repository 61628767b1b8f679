/*
 * Declares sharing of a content item, optionally within an enclosing item.
 */
package co.velsatec.app.util

import co.velsatec.domain.content.entities.ContentIdentifiable

interface SharingManager {
    fun share(component: ContentIdentifiable, componentContext: ContentIdentifiable? = null)
}
