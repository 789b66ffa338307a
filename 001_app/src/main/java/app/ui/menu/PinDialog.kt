/*
 * Renders a PIN entry dialog body that checks the typed text against the expected pin each time it
 * changes. A match calls onSuccess. A non-matching entry of four or more characters clears the
 * field and raises a saved attempt counter. That counter drives a shake of the field through an
 * Animatable offset and switches the title to the wrong-PIN text. The cancel and forgot-PIN
 * buttons only forward to their callbacks.
 */
package app.ui.menu

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.PlatformImeOptions
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.Buttons
import app.button.ActionStyle
import app.designsystem.getTypography
import app.resources.ids.ResourceIds
import designsystem.AppTheme

/**
 * Inhalt des PIN-Dialogs: PIN-Eingabe, die bei falscher PIN geleert wird und das Feld schütteln lässt,
 * sowie Buttons zum Abbrechen und für "PIN vergessen".
 */
@Composable
fun PinDialogContent(
    pin: String,
    onSuccess: () -> Unit,
    onCancel: () -> Unit,
    onForgotPin: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Holds the typed text. It and the attempt counter use rememberSaveable, so they outlive
    // configuration changes, while the Animatable offset below starts again at 0f.
    var idx by rememberSaveable { mutableStateOf("") }
    var pinTryCount by rememberSaveable { mutableIntStateOf(0) }
    val offset = remember { Animatable(0f) }

    // Schüttel-Animation nach jedem Fehlversuch
    LaunchedEffect(pinTryCount) {
        // A count of 0 means no failed attempt yet, as on first composition, so nothing shakes.
        if (pinTryCount == 0) return@LaunchedEffect

        // Each animateTo suspends until it finishes, so the steps run in order: i=5 gives 4f, 4
        // gives -4f, 3 gives 4f, 2 gives -4f, 1 gives 4f and 0 returns to 0f. A new failed attempt
        // during a shake cancels this effect and starts it over with the new count.
        for (i in 5 downTo 0) {
            offset.animateTo(
                if (i == 0) 0f else if (i % 2 == 0) -4f else 4f,
                snapSpec,
            )
        }
    }

    Column(
        modifier = modifier.fillMaxWidth().background(AppTheme.colors.dialogBackground()).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title changes to the wrong-PIN text after the first counted failure and keeps it
        // from then on.
        Text(
            text = stringResource(if (pinTryCount == 0) ResourceIds.pin_dialog_title else ResourceIds.pin_dialog_wrong_pin),
            color = AppTheme.colors.textPrimary(),
            textAlign = TextAlign.Center,
            style = getTypography(AppTheme).titleStyle(),
        )
        Spacer(Modifier.height(24.dp))
        val fillFocusRequester = remember { FocusRequester() }
        val textFieldColors =
            TextFieldDefaults.colors().copy(
                focusedTextColor = AppTheme.colors.textPrimary(),
                unfocusedTextColor = AppTheme.colors.textPrimary(),
                focusedContainerColor = AppTheme.colors.inputBackground(),
                unfocusedContainerColor = AppTheme.colors.inputBackground(),
                focusedLabelColor = AppTheme.colors.inputLabel(),
                unfocusedLabelColor = AppTheme.colors.inputLabel(),
            )
        TextField(
            idx,
            {
                idx = it
            },
            Modifier
                .offset {
                    // Reading offset.value inside the offset lambda means each animation frame
                    // only moves the field in layout, without recomposing; the dp value is
                    // converted to whole pixels.
                    IntOffset(
                        offset.value.dp.roundToPx(),
                        0,
                    )
                }
                .focusRequester(fillFocusRequester)
                .width(150.dp),
            textStyle = TextStyle.Default.copy(fontSize = 32.sp),
            colors = textFieldColors,
            keyboardOptions = pinKeyboardOptions.copy(showKeyboardOnFocus = true),
            visualTransformation = PasswordVisualTransformation(),
            label = {},
            singleLine = true
        )
        // Requests focus once after the first composition; with showKeyboardOnFocus this also
        // brings up the keyboard.
        LaunchedEffect(Unit) { fillFocusRequester.requestFocus() }
        Spacer(Modifier.height(32.dp))
        Buttons.primaryButton(
            onCancel,
            stringResource(ResourceIds.pin_dialog_cancel),
            Modifier.scale(0.8f),
            style = ActionStyle.NoIconConfiguration
        )
        Spacer(Modifier.height(4.dp))
        Buttons.secondaryButton(
            onForgotPin,
            stringResource(ResourceIds.pin_dialog_forgot_pin),
            Modifier.scale(0.8f),
            style = ActionStyle.NoIconConfiguration
        )
        // Eingabe prüfen: richtige PIN meldet Erfolg, falsche vollständige PIN wird geleert und gezählt
        LaunchedEffect(idx) {
            // Example with pin "1234": typing "12" matches neither branch and waits. "1234" calls
            // onSuccess. "1235" reaches length 4 without matching, so it is cleared and counted as
            // one failed attempt.
            if (idx == pin) {
                onSuccess()
            } else if (idx.length >= 4) {
                // Clearing idx restarts this effect with the empty text, and for a non-empty pin
                // that case matches neither branch.
                idx = ""
                pinTryCount++
            }
        }
    }
}

/**
 * Shared by the field through copy: a digits-only password keyboard with no IME action button.
 */
private val pinKeyboardOptions =
    KeyboardOptions(
        keyboardType = KeyboardType.NumberPassword,
        imeAction = ImeAction.None,
        platformImeOptions = PlatformImeOptions(),
        showKeyboardOnFocus = true,
    )

/**
 * The very high stiffness makes each shake step settle almost at once, so the field jumps between
 * positions rather than easing.
 */
private val snapSpec = spring<Float>(stiffness = 100_000f)
