package buildinfo

import app.store2.BuildInfo

/**
 * Gives the build facts (version, client type, store) of the running app.
 */
interface BuildInfoProvider {
    val buildInfo: BuildInfo
}
