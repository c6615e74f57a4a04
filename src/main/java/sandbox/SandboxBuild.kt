package sandbox

import app.buildconfig.BuildConfigStore

/** True for a build that talks to the live payment backend: every build but a debug one. */
fun isNotSandBoxBuild(): Boolean = !BuildConfigStore().isDebug
