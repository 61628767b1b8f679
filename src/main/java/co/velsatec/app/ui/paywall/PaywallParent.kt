package co.velsatec.app.ui.paywall

/**
 * Callbacks to the paywall's host when the user subscribes or declines.
 */
interface PaywallParent {
    fun onPaywallSubscribed()
    fun onPaywallRejected()
}
