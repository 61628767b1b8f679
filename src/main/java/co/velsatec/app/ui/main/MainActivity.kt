/*
 * Hosts the app's navigation graph and drawer menu, and ties interstitial ads, share tracking and
 * in-app review prompts to navigation and view-model state. In onCreate it wires up several
 * pieces: the destination listener, a broadcast receiver for the chosen share target, drawer menu
 * routing, and observers of the view model's ad and review streams. share records the content and
 * launches a chooser whose pending intent broadcasts the picked app. The activity-result callback
 * then shows an ad and logs an event only if that broadcast arrived. Ads also fire on returning to
 * the digest list after visiting a devotion or topic screen, and the intro screen is shown once,
 * tracked in shared preferences.
 */
package co.velsatec.app.ui.main

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment

import co.velsatec.app.ui.ads.InterstitialAdManager
import co.velsatec.app.ui.dailydigest.DailyDigestsFragmentDirections
import co.velsatec.app.util.SharingManager
import co.velsatec.app.util.getShareIntentFor
import co.velsatec.domain.analytics.entities.AppEvent
import co.velsatec.domain.analytics.entities.PaywallReferrer
import co.velsatec.domain.content.entities.ContentIdentifiable

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import com.allanor.dailybibleinspirations.R
import com.allanor.dailybibleinspirations.databinding.ActivityMainBinding

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class MainActivity : AppCompatActivity(),
    SharingManager,
    NavController.OnDestinationChangedListener {

    companion object {
        /**
         * Intent extra key read by isLaunchedFromReminder; public so the code that builds the
         * launch intent can set it.
         */
        const val IS_LAUNCHED_FROM_REMINDER = "IS_LAUNCHED_FROM_REMINDER"
        /**
         * Fixed request code, so with FLAG_UPDATE_CURRENT each share updates the same broadcast
         * PendingIntent instead of creating another.
         */
        private const val SHARE_COMPONENT_REQUEST_CODE: Int = 7878
        /**
         * Used both as the action of the intent wrapped in the chooser's PendingIntent and as the
         * receiver's filter, so the two always match.
         */
        private const val SHARE_COMPONENT_ACTION =
            "com.allanor.dailybibleinspirations.SHARE_COMPONENT_ACTION"
        /**
         * A missing preference reads as true, so the intro shows on the first start.
         */
        private const val SHOW_INTRO_KEY = "SHOW_INTRO_KEY"
    }

    private val viewModel: MainActivityViewModel by viewModel()

    private lateinit var viewBinding: ActivityMainBinding

    /**
     * Non-null only while ads are enabled; that null state also gates the destination tracking in
     * onDestinationChanged.
     */
    private var interstitialAdManager: InterstitialAdManager? = null

    private val adTriggerDestinations: Set<Int> = setOf(R.id.devotionFragment, R.id.topicFragment)
    /**
     * Destination ids visited since the last arrival at the digest list.
     */
    private val previousNavigationDestinations = mutableSetOf<Int>()

    /**
     * Kept for logging once the chooser closes; each share overwrites it and nothing clears it.
     */
    private var sharedContent: Pair<ContentIdentifiable, ContentIdentifiable?>? = null
    /**
     * Set by the receiver when a chooser target is picked and reset by the result callback, so a
     * chooser closed without a pick shows no ad and logs nothing.
     */
    private var wasSharingPerformed = false
    private var sharingClickedComponent: ComponentName? = null

    /**
     * The result code is ignored; only the broadcast-driven flag decides whether anything happens.
     */
    private val registerForShareResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            Timber.d("on sharing sheet closed, wasSharingPerformed: $wasSharingPerformed")
            if (wasSharingPerformed) {
                // Reset before showing the ad so the next chooser close starts from false.
                wasSharingPerformed = false
                interstitialAdManager?.showAd(this)
                // The logged package name is null if the broadcast carried no chosen component.
                sharedContent?.let { (component: ContentIdentifiable, componentContext: ContentIdentifiable?) ->
                    viewModel.logEvent(
                        AppEvent.SharedContent(
                            component,
                            componentContext,
                            sharingClickedComponent?.packageName
                        )
                    )
                }
            }


        }

    private val onSharingComponentChosenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The system chooser fills EXTRA_CHOSEN_COMPONENT when it sends the IntentSender
            // passed to createChooser in share.
            sharingClickedComponent = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
            wasSharingPerformed = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        if (isLaunchedFromReminder()) viewModel.logEvent(AppEvent.AppDidLaunchFromReminder)

        val navHostFragment = (supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        val navController = navHostFragment.navController
        // From here each navigation reaches onDestinationChanged, which drives ad triggers and
        // unlocks the drawer.
        navController.addOnDestinationChangedListener(this)

        val sharingComponentChosenFilter = IntentFilter(SHARE_COMPONENT_ACTION)
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(onSharingComponentChosenReceiver, sharingComponentChosenFilter)

        viewBinding.navView.setNavigationItemSelectedListener {
            val currentDestination = navController.currentDestination
            // The menu actions are defined only from the digest list, so on any other screen the
            // selection is refused by returning false.
            if (currentDestination?.id != R.id.dailyDigestsFragment) return@setNavigationItemSelectedListener false

            when (it.itemId) {
                R.id.menu_archive -> {
                    val action =
                        DailyDigestsFragmentDirections.actionDailyDigestsFragmentToDigestArchiveFragment()
                    navController.navigate(action)
                }
                R.id.menu_get_premium -> {
                    val action =
                        DailyDigestsFragmentDirections.actionDailyDigestsFragmentToPaywallFragment(
                            PaywallReferrer.Menu
                        )
                    navController.navigate(action)
                }
                R.id.menu_liked -> {
                    val action =
                        DailyDigestsFragmentDirections.actionDailyDigestsFragmentToLikedFragment()
                    navController.navigate(action)
                }
                R.id.menu_settings -> {
                    val action =
                        DailyDigestsFragmentDirections.actionDailyDigestsFragmentToSettingsFragment()
                    navController.navigate(action)
                }
                R.id.menu_topics -> {
                    val action =
                        DailyDigestsFragmentDirections.actionDailyDigestsFragmentToTopicListFragment()
                    navController.navigate(action)
                }
            }

            // Keeps the drawer shut while away from the digest list; onDestinationChanged unlocks
            // it on return.
            viewBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            true
        }

        // Collected in lifecycleScope, so updates stop when the activity is destroyed.
        viewModel.showAds
            .onEach { shouldShowAds ->
                if (shouldShowAds) {
                    // Repeated true values keep the existing manager, because startInterstitialAds
                    // only creates one when none exists.
                    startInterstitialAds()
                } else {
                    // Dropping the manager also makes onDestinationChanged skip recording visits.
                    stopInterstitialAds()
                    viewBinding.navView.menu.findItem(R.id.menu_get_premium)
                        .setTitle("Premium")
                }
            }.launchIn(lifecycleScope)

        viewModel.canShowInAppReview.observe(this) { shouldShowReview ->
            Timber.d("showInAppReview(): shouldShow = $shouldShowReview, interstitialAdManager.isShowing = ${interstitialAdManager?.isShowing}")
            // No prompt while an interstitial is on screen; a null manager counts as not showing.
            if (shouldShowReview && interstitialAdManager?.isShowing != true) {
                val app = applicationContext
                val manager = ReviewManagerFactory.create(app)
                val request = manager.requestReviewFlow()

                request.addOnCompleteListener { task: Task<ReviewInfo> ->
                    if (task.isSuccessful) {
                        // We can get the ReviewInfo object
                        val reviewInfo = task.result
                        // onReviewShowAttempt runs right after the launch call, whether or not the
                        // dialog actually appears.
                        manager.launchReviewFlow(this, reviewInfo)
                        viewModel.onReviewShowAttempt()
                    } else {
                        // On failure the attempt is not reported to the view model.
                        Timber.e("Error while getting review flow: ${task.exception}")
                    }
                }
            }

        }

    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, but shouldIntroBeShown flips the preference on its first true
        // read, so the navigation happens once.
        val shouldShowIntro = shouldIntroBeShown()
        if (shouldShowIntro) {
            val navController = findNavController(R.id.nav_host_fragment)
            val action = DailyDigestsFragmentDirections.actionGlobalIntroFragment()
            navController.navigate(action)
        }
    }

    private fun startInterstitialAds() {
        if (interstitialAdManager == null) {
            // Built with the application context, not the activity; the activity is passed only to
            // showAd.
            interstitialAdManager = InterstitialAdManager(applicationContext).apply {
                loadAdIfNeeded()
            }
        }
    }

    private fun stopInterstitialAds() {
        interstitialAdManager = null
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // The drawer unlocks on the digest list whether or not ads are on.
        if (destination.id == R.id.dailyDigestsFragment) {
            viewBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED)
        }
        // With ads off nothing is recorded, and the set keeps whatever it held when ads were
        // turned off.
        if (interstitialAdManager == null) return

        if (destination.id == R.id.dailyDigestsFragment) {
            // Example: digest list → devotion → digest list records {devotionFragment}, which is a
            // trigger, so an ad shows. Digest list → settings → digest list records only settings,
            // so no ad shows.
            val shouldShowAd = previousNavigationDestinations.any(adTriggerDestinations::contains)
            if (shouldShowAd) {
                interstitialAdManager?.showAd(this)
            }
            // Cleared on every arrival, so each ad needs a fresh visit to a trigger screen.
            previousNavigationDestinations.clear()
        } else {
            previousNavigationDestinations.add(destination.id)
        }
    }

    override fun share(component: ContentIdentifiable, componentContext: ContentIdentifiable?) {
        // Read later by the result callback to log what was shared.
        sharedContent = Pair(component, componentContext)
        val intent = Intent(SHARE_COMPONENT_ACTION)
        // The broadcast fires only when the user picks a target, which is what sets
        // wasSharingPerformed.
        val pendingIntent = PendingIntent.getBroadcast(
            applicationContext,
            SHARE_COMPONENT_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        registerForShareResult.launch(
            Intent.createChooser(
                getShareIntentFor(component, componentContext),
                null,
                pendingIntent.intentSender
            )
        )
    }

    override fun onDestroy() {
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(onSharingComponentChosenReceiver)
        super.onDestroy()
    }

    /**
     * Public so other screens can open the drawer.
     */
    fun openDrawer() {
        viewBinding.drawerLayout.open()
    }

    private fun isLaunchedFromReminder(): Boolean {
        // False when the launching intent lacks the extra.
        return intent.getBooleanExtra(IS_LAUNCHED_FROM_REMINDER, false)
    }

    private fun shouldIntroBeShown(): Boolean {
        // Preferences come from the Koin container rather than being opened here.
        val sharedPrefs: SharedPreferences = getKoin().get<SharedPreferences>()
        val shouldShowIntro = sharedPrefs.getBoolean(SHOW_INTRO_KEY, true)
        if (shouldShowIntro) {
            // Written on the first true read, so later calls return false until the preference is
            // reset.
            sharedPrefs.edit { putBoolean(SHOW_INTRO_KEY, false) }
        }
        return shouldShowIntro
    }
}
