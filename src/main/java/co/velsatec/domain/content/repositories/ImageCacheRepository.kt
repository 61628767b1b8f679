package co.velsatec.domain.content.repositories

interface ImageCacheRepository {
    /**
     * Returns a URL string for the given one; the result is never null.
     */
    suspend fun getCachedImageUrl(url: String): String
}
