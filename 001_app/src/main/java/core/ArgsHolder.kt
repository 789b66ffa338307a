package core

import javax.inject.Inject

/** Injected into the my page screen (MyArdFragment), which calls no member of it. */
class ArgsHolder @Inject constructor()
