/*
 * View model for the onboarding screen, adding nothing to BaseViewModel.
 */
package co.norraren.seezr.presentation.onboarding

import co.norraren.seezr.presentation.base.BaseViewModel

class OnboardingActivityViewModel(
    baseDependencies: BaseViewModel.Dependencies
): BaseViewModel(baseDependencies)
