/*
 * Holds one BrazeGuardHolder in its addBrazeUserAlias property for callers to read.
 */
package app.braze2

import braze.BrazeGuardHolder

internal class BrazeUserAliasHolder(val addBrazeUserAlias: BrazeGuardHolder)
