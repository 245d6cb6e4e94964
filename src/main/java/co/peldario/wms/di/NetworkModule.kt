package co.peldario.wms.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import io.reactivex.disposables.CompositeDisposable

/** What each view model's network calls need: its own subscription bag. */
@Module
@InstallIn(ViewModelComponent::class)
class NetworkModule {

    @Provides
    fun provideCompositeDisposable(): CompositeDisposable = CompositeDisposable()
}
