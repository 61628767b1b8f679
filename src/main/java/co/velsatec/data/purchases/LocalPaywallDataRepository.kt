/*
 * Loads paywall copy from a JSON asset bundled with the app and converts it into the domain
 * PaywallData. Every call reads and parses the whole file again, with nothing cached. The entry
 * whose id matches is chosen, or the first entry when no id is given.
 */
package co.velsatec.data.purchases

import android.content.Context
import co.velsatec.data.purchases.PaywallData as PaywallDataDto
import co.velsatec.domain.purchases.entities.PaywallData
import co.velsatec.domain.purchases.repositories.PaywallDataRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LocalPaywallDataRepository(
    private val appContext: Context,
    private val moshi: Moshi
) : PaywallDataRepository {

    /**
     * Throws NoSuchElementException when no entry has the given id or the array is empty. A JSON
     * literal null fails at the !! with NullPointerException.
     */
    override suspend fun getPaywallData(id: String?): PaywallData {
        // use closes the reader even when reading throws.
        val json = appContext.assets.open(PAYWALL_JSON_FILE_NAME)
            .bufferedReader()
            .use { it.readText() }
        // The list type lets Moshi decode a top-level JSON array of DTO entries.
        val listType = Types.newParameterizedType(List::class.java, PaywallDataDto::class.java)
        val adapter = moshi.adapter<List<PaywallDataDto>>(listType)
        val paywallsDto = adapter.fromJson(json)!!
        val paywallDto = if (id != null) {
            paywallsDto.first { it.id == id }
        } else {
            paywallsDto.first()
        }
        return with(paywallDto) {
            PaywallData(
                id = this.id,
                titleOverline = titleOverline,
                title = title,
                items = items.map { item ->
                    PaywallData.PaywallItem(
                        title = item.title,
                        detailText = item.detailText
                    )
                },
                freeTrialButtonText = freeTrialButtonText,
                lifetimeButtonText = lifetimeButtonText,
                subscribeButtonText = subscribeButtonText,
                rejectButtonText = rejectButtonText
            )
        }
    }

    companion object {
        private const val PAYWALL_JSON_FILE_NAME = "paywalls.json"
    }
}
