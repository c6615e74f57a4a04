package app.navigation

import app.deeplink.ExternalNavigator

/** The external navigator the More tab's screens are given (EventHandler kind 22 holds it). */
interface MoreExternalNavigator : ExternalNavigator
