package app.dispatch

import androidx.media3.common.FlagSet

/** Stand-in for the `flags` member of media3's FlagSet (private in the library): the set itself, which has size(). */
val FlagSet.flags: FlagSet
    get() = this
