/*
 * Provider2 whose get builds a new object on every call, with the kind chosen by injectLazy. Both
 * branches take a RemoteConfig from the first provider and a Serializer from the second. Only the
 * third provider's expected type differs between the branches.
 */
package app.payment.di

import app.announcements.DynamicAnnouncementSource
import app.announcements.ScreenDependencies
import app.di7.SwitchingProvider
import remoteconfig.RemoteConfig2 as RemoteConfig
import di.provider.Provider2
import di.provider.Provider3
import inject.DependencyProvider
import preferences.ContinuousInterviewHomeCardPreference
import preferences.DynamicAnnouncementCardPreference
import serialization.Serializer

class PaymentServiceProvider(
    value: Any?,
    val id: SwitchingProvider,
    val injectedLocalVariablesFragmentIds: DependencyProvider,
    val switchingProviders: Provider3,
    val injectLazy: Int
): Provider2 {
    public override fun `get`(): Any {
          val result : Any
          // The value 0 yields ScreenDependencies, and any other value, including negative ones,
          // yields DynamicAnnouncementSource.
          when (injectLazy) {
            0 -> {
              val remoteConfig: RemoteConfig = id.get() as RemoteConfig
              val serializer: Serializer = injectedLocalVariablesFragmentIds.get() as Serializer
              // The third provider must supply the preference type of the chosen branch. A
              // provider wired for the other branch makes this cast throw ClassCastException.
              val preference: ContinuousInterviewHomeCardPreference =
                  switchingProviders.get() as ContinuousInterviewHomeCardPreference
              result = ScreenDependencies(remoteConfig, serializer, preference)
            }
            else -> {
              val remoteConfig: RemoteConfig = id.get() as RemoteConfig
              val serializer: Serializer = injectedLocalVariablesFragmentIds.get() as Serializer
              val preference: DynamicAnnouncementCardPreference =
                  switchingProviders.get() as DynamicAnnouncementCardPreference
              result = DynamicAnnouncementSource(remoteConfig, serializer, preference)
            }
          }
          return result
    }
}
