/*
 * Forwards log messages and exceptions to Firebase Crashlytics and stores extra context as custom
 * keys. Every key write goes through putMetaData, which hands user_id to setUserId and writes
 * other values as typed custom keys. Before an exception is recorded, its message and optional
 * call stack are attached. The issuers of certificates from any certificate-path failure in its
 * cause chain are attached too.
 */
package logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.security.cert.CertPathValidatorException
import java.security.cert.X509Certificate

open class CrashlyticsLogger : Logger {

    init {
        if ("".isNotBlank()) {
            putMetaData("user_id", "")
        }
    }

    private fun recordCertificates(certs: List<*>) {
        certs
            .filterIsInstance<X509Certificate>()
            .forEachIndexed { index, certificate ->
                certificate.let {
                    // Keys run cert0, cert1 and so on, counting only X509 entries, and each holds
                    // that certificate's issuer distinguished name.
                    crashlytics.setCustomKey("cert$index", it.issuerDN.name)
                }
            }
    }

    // Attaches the issuers of rejected certificate chains to the crash report.
    private fun recordCertPathErrors(throwable: Throwable) {
        // Errors while walking the cause chain are swallowed, so collecting certificates cannot
        // stop the exception from being recorded.
        try {
            ThrowableCauses.causeChain(throwable)
                .filterIsInstance<CertPathValidatorException>()
                .forEach { recordCertificates(it.certPath.certificates) }
        } catch (_: Exception) {
        }
    }

    /**
     * Fetched from FirebaseCrashlytics.getInstance on every access rather than held in a field.
     */
    private val crashlytics
        get() = FirebaseCrashlytics.getInstance()

    private fun setUserId(value: Any): Unit? {
        // Non-String values are ignored and yield null.
        return (value as? String)?.let { crashlytics.setUserId(it) }
    }

    override fun logMessage(
        message: String,
        logLevel: LogLevel,
        debugOnly: Boolean,
        tag: String?,
        withStackTrace: Boolean,
        fatal: Boolean,
    ) {
        // callstack is overwritten on every message, with an empty string when no trace is wanted,
        // so an older trace does not stay attached.
        val stackTraceString = if (withStackTrace) stackTraceText else ""
        putMetaData("callstack", stackTraceString)
        crashlytics.log(message)
    }

    override fun logException(
        exception: Throwable,
        message: String?,
        tag: String?,
        withStackTrace: Boolean,
        debugOnly: Boolean,
        fatal: Boolean,
    ) {
        // Debug-only exceptions are recorded only in debuggable builds. Those builds also upload
        // pending reports right away.
        if (!debugOnly || isDebuggable) {
            val stackTraceString = if (withStackTrace) stackTraceText else ""
            putMetaData("message", message.orEmpty())
            putMetaData("callstack", stackTraceString)
            recordCertPathErrors(exception)
            crashlytics.recordException(exception)
            if (isDebuggable) {
                crashlytics.sendUnsentReports()
            }
        }
    }

    final override fun putMetaData(
        metaDataKey: String,
        metaDataValue: Any,
    ) {
        // Keys that need special handling instead of a plain custom key.
        val metaDataHandlers = mapOf(
            "user_id" to ::setUserId,
        )
        if (metaDataKey in metaDataHandlers.keys) {
            metaDataHandlers[metaDataKey]?.invoke(metaDataValue)
        } else {
            // Only String, Boolean, Int, Float, Double and Long values are written; values of any
            // other type are dropped without notice.
            when (metaDataValue) {
                is String -> crashlytics.setCustomKey(metaDataKey, metaDataValue)
                is Boolean -> crashlytics.setCustomKey(metaDataKey, metaDataValue)
                is Int -> crashlytics.setCustomKey(metaDataKey, metaDataValue)
                is Float -> crashlytics.setCustomKey(metaDataKey, metaDataValue)
                is Double -> crashlytics.setCustomKey(metaDataKey, metaDataValue)
                is Long -> crashlytics.setCustomKey(metaDataKey, metaDataValue)
                else -> {}
            }
        }
    }

    companion object {
        val sensitiveKeysList: List<String> = listOf("email")
    }
}
