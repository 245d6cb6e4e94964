package co.peldario.wms.di

import co.peldario.wms.ui.incoming.IncomingBOLogic
import co.peldario.wms.ui.incoming.IncomingBOLogicImplementation
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

/** Business-logic helpers shared by view models; each view model gets its own. */
@Module
@InstallIn(ViewModelComponent::class)
abstract class BusinessLogicModule {

    @Binds
    abstract fun bindIncomingBOLogic(implementation: IncomingBOLogicImplementation): IncomingBOLogic
}
