package androidx.emoji2.text

/**
 * The metadata loader that [config] was built with. The config keeps it protected, so it is read
 * here, in the config's own package.
 */
fun metadataLoaderOf(config: EmojiCompat.Config): EmojiCompat.MetadataRepoLoader = config.metadataRepoLoader
