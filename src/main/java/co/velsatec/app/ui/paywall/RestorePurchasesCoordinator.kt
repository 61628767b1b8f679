/*
 * Runs a purchase restore for a fragment in a coroutine tied to the fragment's lifecycle scope. It
 * shows an indeterminate progress dialog, suspends on the caller's restore block, dismisses the
 * progress dialog and then shows an alert that describes the returned PurchaserInfo. Both dialogs
 * are built only while the fragment has a context; if it has none, the restore still runs but
 * nothing is shown.
 */
package co.velsatec.app.ui.paywall

import android.app.AlertDialog
import android.app.ProgressDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import co.velsatec.domain.purchases.entities.PurchaserInfo
import kotlinx.coroutines.launch

class RestorePurchasesCoordinator {

    fun restorePurchasesInFragment(fragment: Fragment, restorePurchaseBlock: suspend () -> PurchaserInfo) {
        fragment.lifecycleScope.launch {
            val progressDialog = fragment.context?.let {
                ProgressDialog(it).apply {
                    setMessage("Restoring purchases…")
                    isIndeterminate = true
                    setCanceledOnTouchOutside(false)
                }
            }
            progressDialog?.show()
            val info = restorePurchaseBlock()
            progressDialog?.dismiss()
            val resultDialog = fragment.context?.let {
                AlertDialog.Builder(it).apply {
                    // Premium is checked first, so a purchaser with both Premium and Remove Ads
                    // sees only the Premium message.
                    setMessage(when {
                        info.hasPremiumAccess -> "Your Premium subscription was restored."
                        info.removedAds -> "Your Remove Ads purchase was restored."
                        else -> "No purchases found"
                    })
                    setTitle("Restore Purchases")
                    setPositiveButton("OK") { dialog, _ ->
                        dialog.dismiss()
                    }
                }.create()
            }
            resultDialog?.show()
        }
    }

}
