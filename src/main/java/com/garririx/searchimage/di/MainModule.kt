/*
 * Wires the app's objects together for Koin. Storage, config, analytics, payment managers,
 * repositories and interactors are registered as single, so each is created once, on first
 * request, and then shared. View models are registered as factory, so every request builds a new
 * one. Each get() is resolved by the type of the constructor parameter it fills, when that object
 * is first created. Declaration order inside the module therefore does not matter, but every
 * requested type must be registered in the started Koin graph or creation fails at runtime.
 */
package com.garririx.searchimage.di

import com.garririx.searchimage.data.manager.Analytics
import com.garririx.searchimage.data.manager.CloudPaymentManager
import com.garririx.searchimage.data.manager.PurchaseManager
import com.garririx.searchimage.data.provider.DeviceIdProvider
import com.garririx.searchimage.data.provider.RemoteConfigProvider
import com.garririx.searchimage.data.repository.SubscriptionRepositoryImpl
import com.garririx.searchimage.data.repository.VkRepository
import com.garririx.searchimage.data.storage.PreferencesStorage
import com.garririx.searchimage.domain.interactor.main.MainInteractor
import com.garririx.searchimage.domain.interactor.main.MainInteractorImpl
import com.garririx.searchimage.domain.interactor.menu.MenuInteractor
import com.garririx.searchimage.domain.interactor.menu.MenuInteractorImpl
import com.garririx.searchimage.domain.interactor.premium.PremiumSearchInteractor
import com.garririx.searchimage.domain.interactor.premium.PremiumSearchPaymentInteractor
import com.garririx.searchimage.domain.interactor.splash.SplashInteractor
import com.garririx.searchimage.domain.interactor.splash.SplashInteractorImpl
import com.garririx.searchimage.domain.interactor.standart.StandartSearchInteractor
import com.garririx.searchimage.domain.interactor.subscription.SubscriptionInteractor
import com.garririx.searchimage.domain.interactor.vk.VkSearchInteractor
import com.garririx.searchimage.domain.interactor.vk.VkSearchInteractorImpl
import com.garririx.searchimage.domain.repository.SubscriptionRepository
import com.garririx.searchimage.presentation.main.MainViewModel
import com.garririx.searchimage.presentation.main.menu.MenuViewModel
import com.garririx.searchimage.presentation.main.menu.feedback.FeedbackViewModel
import com.garririx.searchimage.presentation.main.premium.PremiumSearchViewModel
import com.garririx.searchimage.presentation.main.premium.payment.PremiumSearchPaymentViewModel
import com.garririx.searchimage.presentation.main.standartsearch.StandartSearchViewModel
import com.garririx.searchimage.presentation.main.vk.VKSearchViewModel
import com.garririx.searchimage.presentation.main.vk.payment.VkSearchPaymentViewModel
import com.garririx.searchimage.presentation.main.vk.result.VKSearchResultViewModel
import com.garririx.searchimage.presentation.onboarding.OnboardingSecondStepViewModel
import com.garririx.searchimage.presentation.splash.SplashViewModel
import com.garririx.searchimage.presentation.subscription.SubscriptionViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val mainModule = module {
    // androidApplication() only works when Koin was started with an Android context; otherwise
    // creating this definition throws.
    single { PreferencesStorage(androidApplication()) }
    single { RemoteConfigProvider() }
    single { Analytics(androidApplication()) }
    single { PurchaseManager(get()) }
    single { CloudPaymentManager(get(), get()) }
    // Bound under the SubscriptionRepository interface only, so consumers must request the
    // interface; a constructor parameter typed as SubscriptionRepositoryImpl would not match this
    // definition.
    single<SubscriptionRepository> {
        SubscriptionRepositoryImpl(
            get(),
            get(),
            get()
        )
    }
    single { VkRepository(get(), get()) }
    single<VkSearchInteractor> { VkSearchInteractorImpl(get(), get()) }
    // StandartSearchInteractor, SubscriptionInteractor and both premium interactors have no
    // explicit type argument, so they are registered under their concrete classes rather than any
    // interface.
    single { StandartSearchInteractor(get(), get()) }
    single { SubscriptionInteractor(
        get(),
        get(),
        get(),
        get(),
    ) }
    single { PremiumSearchPaymentInteractor(
            get(),
            get(),
            get(),
            get(),
            get()
    ) }
    single { PremiumSearchInteractor(get()) }
    // SplashInteractor, MainInteractor and MenuInteractor are exposed as their interfaces, like
    // VkSearchInteractor, so the view models depending on them receive the Impl class through the
    // interface type.
    single<SplashInteractor> { SplashInteractorImpl(get(),
        get(), get()) }
    single<MainInteractor> {
        MainInteractorImpl(
            get(),
            get()
        )
    }
    single<MenuInteractor> {
        MenuInteractorImpl(
            get(),
            get()
        )
    }
    // Appearing after the definitions above is harmless, since Koin looks definitions up when an
    // instance is requested, not in file order.
    single { DeviceIdProvider() }
    // A factory gives each screen its own view model instance, while the singletons injected into
    // it are shared across all of them.
    factory { OnboardingSecondStepViewModel(get(), get(), get()) }
    // The Application instance passed here lives as long as the process, so view models holding it
    // keep no reference to a shorter-lived activity.
    factory { MainViewModel(androidApplication(), get(), get()) }
    factory { VKSearchViewModel(androidApplication(), get()) }
    factory { VkSearchPaymentViewModel(androidApplication(),
        get(),
        get(),
        get(),
        get(),
        get()) }
    factory { VKSearchResultViewModel(androidApplication(),
        get(),
        get(),
        get()) }
    factory { StandartSearchViewModel(get()) }
    factory { SubscriptionViewModel(get(),
        get(),
        get()) }
    factory { PremiumSearchPaymentViewModel(get(),
        get(),
        get(),
        get()) }
    factory { PremiumSearchViewModel(androidApplication(), get()) }
    factory { MenuViewModel(androidApplication(), get()) }
    factory { SplashViewModel(get()) }
    factory { FeedbackViewModel() }
}
