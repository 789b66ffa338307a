/*
 * Defines three enum constants, and @Keep stops R8 or ProGuard from removing or renaming them.
 */
package de.dradefen.dalletec.ui.login

import androidx.annotation.Keep

@Keep
enum class LoginNavTargetType {

    LOGIN,
    AGE_VERIFICATION,
    ACCOUNT_SETTINGS;

}
