/*
 * Registers with Koin how to build each screen's view model. Constructor dependencies come from
 * other modules through get(), which Koin resolves by the parameter type it infers at each
 * position. Per-screen values such as dates, ids and a paywall id are passed in by the caller at
 * injection time. This module must be loaded together with the modules that define those
 * dependencies, because a missing definition only fails when that view model is first requested.
 */
package co.velsatec.app.di

import co.velsatec.app.ui.content.BibleListViewModel
import co.velsatec.app.ui.content.DevotionViewModel
import co.velsatec.app.ui.content.DigestViewModel
import co.velsatec.app.ui.content.TopicListViewModel
import co.velsatec.app.ui.content.TopicPostsViewModel
import co.velsatec.app.ui.content.TopicViewModel
import co.velsatec.app.ui.dailydigest.BookendFirstFragmentViewModel
import co.velsatec.app.ui.dailydigest.BookendLastFragmentViewModel
import co.velsatec.app.ui.digestarchive.DigestArchiveSectionViewModel
import co.velsatec.app.ui.intro.IntroViewModel
import co.velsatec.app.ui.liked.LikedViewModel
import co.velsatec.app.ui.main.MainActivityViewModel
import co.velsatec.app.ui.paywall.PaywallViewModel
import co.velsatec.app.ui.settings.SettingsViewModel

import java.time.LocalDate

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {

    viewModel {
        MainActivityViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    // The date must be supplied through parametersOf when the view model is injected; destructured
    // parameters are read by position, so leaving one out throws when the view model is resolved.
    viewModel { (date: LocalDate) ->
        DigestViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            date
        )
    }

    viewModel { (devotionId: String) ->
        DevotionViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            devotionId
        )
    }

    viewModel {
        LikedViewModel(
            get(),
            get(),
            get()
        )
    }

    viewModel {
        TopicListViewModel(
            get()
        )
    }

    viewModel { (topicId: String) ->
        TopicViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            topicId
        )
    }

    viewModel { (listId: String) ->
        BibleListViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            listId
        )
    }

    viewModel { (topicId: String) ->
        TopicPostsViewModel(
            get(),
            get(),
            get(),
            topicId
        )
    }

    // The caller-supplied month date is the second constructor argument, placed between two
    // resolved dependencies, so changing the constructor's parameter order means changing this
    // call to match.
    viewModel { (digestsMonthDate: LocalDate) ->
        DigestArchiveSectionViewModel(
            get(),
            digestsMonthDate,
            get()
        )
    }

    viewModel {
        BookendLastFragmentViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        BookendFirstFragmentViewModel(
            get()
        )
    }

    // The parameter is declared nullable, so a caller may pass null inside parametersOf.
    viewModel { (paywallId: String?) ->
        PaywallViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            paywallId
        )
    }


    viewModel { IntroViewModel(get(), get()) }

    viewModel {
        SettingsViewModel(
            androidContext(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

}
