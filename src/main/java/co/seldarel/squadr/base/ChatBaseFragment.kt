package co.seldarel.squadr.base

import dagger.android.h.f_2

/**
 * Open so chat screens can share one base; it declares no members of its own.
 */
open class ChatBaseFragment:f_2()
