// Stand-in for EasyFloat (floating views), which no registry serves: where a dragged float settles
// when let go. RIGHT: at the right edge; AUTO_HORIZONTAL: at the nearer of the left and right edges.
package com.lzf.easyfloat.enums

enum class SidePattern {
    RIGHT,
    AUTO_HORIZONTAL
}
