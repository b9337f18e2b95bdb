// Stand-in for EasyFloat (floating views), which no registry serves: where a float shows.
// FOREGROUND: over whichever activity of the app is resumed; BACKGROUND: in an overlay window of
// its own (needs the overlay permission), for when the app has no activity in front.
package com.lzf.easyfloat.enums

enum class ShowPattern {
    FOREGROUND,
    BACKGROUND
}
