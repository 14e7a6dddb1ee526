package com.rentefen.obs.di.modules

import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.commoncode.util.tracking.ConsentManager
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.user.auth.IsUserAuthenticatedUseCase
import com.rentefen.obs.core.usecase.user.auth.LogoutUseCase
import com.rentefen.obs.ui.screens.profile.ProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object ProfileViewModelFactory : Function2<Scope, ParametersHolder, ProfileViewModel> {

    override fun invoke(p1: Scope, p2: ParametersHolder): ProfileViewModel {
        // showLoginPrompt is fetched as a Boolean under the named qualifier
        // Config.ALLOW_LOGIN_BYPASS.value. The flag must be registered under exactly that name,
        // because an unqualified Boolean lookup would not find it.
        return ProfileViewModel(
            getTextContentById = p1.get<GetLocalizedText>(),
            logoutUser = p1.get<LogoutUseCase>(),
            isUserLoggedIn = p1.get<IsUserAuthenticatedUseCase>(),
            mmAndroidTweaks = p1.get<AppTweaks>(),
            showLoginPrompt = p1.get<Boolean>(named(Config.ALLOW_LOGIN_BYPASS.value)),
            consentHelper = p1.get<ConsentManager>()
        )
    }
}
