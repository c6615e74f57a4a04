package app.di2

import di.provider.Provider2

/** A provider of one service of the object graph; callers take get() and cast it to the service. */
interface ServiceProvider : Provider2
