/*
 * Asks the image cache for a cached copy of an image URL and returns null when none exists.
 */
package co.velsatec.domain.content.usecases

import co.velsatec.domain.content.repositories.ImageCacheRepository

class GetCachedImageUrlUseCase(
    private val cacheRepository: ImageCacheRepository,
) {
    suspend operator fun invoke(imageUrl: String): String? {
        return cacheRepository.getCachedImageUrl(imageUrl)
    }
}
