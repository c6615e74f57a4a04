package serialization

import com.squareup.moshi.Moshi

/** Hands out the app's Moshi to the stores that build their own adapters. */
class MoshiProvider(val moshi: Moshi)
