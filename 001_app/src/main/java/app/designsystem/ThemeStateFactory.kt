package app.designsystem

import m.s_2
import n.e_2
import n.l_2

/**
 * Holds no state, so one shared instance serves every theme.
 */
object ThemeStateFactory : n.g {
    // Shows the request's image as a painter, or none when the request has no image.
    override suspend fun a(
        renderContext: s_2,
        request: A.g
    ): e_2.c_2 {
        // A request without an image gives an empty result, not a failure.
        return e_2.c_2.c_3(
            request.B()?.let { l_2.b(it, request.c()) }
        )
    }
}
