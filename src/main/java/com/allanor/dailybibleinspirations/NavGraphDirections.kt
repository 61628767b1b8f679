/*
 * Builds navigation requests for the app's global actions, each pairing an action id with an
 * argument Bundle. Callers get them only through the companion factories. The topic-list and intro
 * actions carry no arguments, while the paywall and devotion actions wrap their single argument in
 * a private data class that writes it into a new Bundle each time getArguments runs.
 */
package com.allanor.dailybibleinspirations

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.velsatec.domain.analytics.entities.PaywallReferrer
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated.
 */
class NavGraphDirections private constructor() {
    private data class ActionGlobalPaywallFragment(
        val REFERRER: PaywallReferrer
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_paywallFragment

        override fun getArguments(): Bundle {
                val bundle = Bundle()
                when {
                    // Parcelable is tested first, so a type implementing both interfaces is stored
                    // as Parcelable. If it implements neither, the exception comes from
                    // getArguments, not from the factory.
                    Parcelable::class.java.isAssignableFrom(PaywallReferrer::class.java) ->
                        bundle.putParcelable("REFERRER", REFERRER as Parcelable)
                    Serializable::class.java.isAssignableFrom(PaywallReferrer::class.java) ->
                        bundle.putSerializable("REFERRER", REFERRER as Serializable)
                    else -> throw UnsupportedOperationException(
                        PaywallReferrer::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return bundle
            }
    }

    private data class ActionGlobalDevotionFragment(
        val CONTENTID: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_devotionFragment

        override fun getArguments(): Bundle {
                val bundle = Bundle()
                // The receiving screen must read this argument under the key "CONTENT_ID".
                bundle.putString("CONTENT_ID", CONTENTID)
                return bundle
            }
    }

    companion object {
        fun actionGlobalPaywallFragment(
            REFERRER: PaywallReferrer
        ): NavDirections = ActionGlobalPaywallFragment(REFERRER)

        fun actionGlobalTopicListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_topicListFragment)

        fun actionGlobalIntroFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_introFragment)

        fun actionGlobalDevotionFragment(
            CONTENTID: String
        ): NavDirections = ActionGlobalDevotionFragment(CONTENTID)
    }
}
