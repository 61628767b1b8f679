/*
 * Fetches the daily digest for a date in the user's current Bible translation, then replaces its
 * photo URL with a cached one if the cache lookup returns any.
 */
package co.velsatec.domain.content.usecases

import co.velsatec.domain.content.entities.DailyDigest
import co.velsatec.domain.content.repositories.ContentRepository
import co.velsatec.domain.userpreferences.usecases.GetCurrentBibleTranslationUseCase
import java.time.LocalDate

class GetDailyDigestUseCase(
    private val contentRepository: ContentRepository,
    private val getCachedImageUrlUseCase: GetCachedImageUrlUseCase,
    private val getCurrentBibleTranslationUseCase: GetCurrentBibleTranslationUseCase,
) {
    suspend operator fun invoke(date: LocalDate): DailyDigest {
        // The translation is read first because the repository call needs it as an argument.
        val translation = getCurrentBibleTranslationUseCase.invoke()
        val dailyDigest = contentRepository.getDailyDigest(date, translation)
        val cachedImageUrl = getCachedImageUrlUseCase.invoke(dailyDigest.photoUrl)

        // A null from the cache lookup keeps the repository's digest unchanged; otherwise the copy
        // differs only in photoUrl.
        return cachedImageUrl?.let {
            dailyDigest.copy(
                photoUrl = cachedImageUrl,
            )
        } ?: dailyDigest

    }
}
