package co.velsatec.domain.content.repositories

interface ImageCacheRepository {
    /**
     * Returns a cached URL for the given one, or null when no cached copy exists.
     */
    suspend fun getCachedImageUrl(url: String): String?
}
