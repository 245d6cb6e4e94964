package co.peldario.wms.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

/** Business-logic helpers shared by view models; the areas that have them bind them here. */
@Module
@InstallIn(ViewModelComponent::class)
object BusinessLogicModule
