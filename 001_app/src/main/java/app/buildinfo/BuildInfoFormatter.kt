/*
 * Builds a client identifier from build info: a fixed prefix chosen by client type, a slash, then
 * the version name, e.g. MT_ANDROID_TV with "1.2" gives "MT-AndroidTV/1.2".
 */
package app.buildinfo

import app.store2.BuildInfo
import app.store2.ClientType

object BuildInfoFormatter {
    fun format(buildInfo: BuildInfo): String {
        // The when is used as an expression with no else branch, so it must cover every
        // ClientType.
        val prefix = when (buildInfo.clientType) {
            ClientType.MT_MOBILE -> "MT-AndroidMobile"
            ClientType.MT_ANDROID_TV -> "MT-AndroidTV"
            ClientType.MT_FIRE_TV -> "MT-AmazonFireTV"
            ClientType.AT_MOBILE -> "AT Android"
            ClientType.AT_AUTOMOTIVE -> "AT AndroidAutomotive"
        }
        return "$prefix/${buildInfo.versionName}"
    }
}
