package i.h.m

import android.view.View
import android.view.ViewGroup

/**
 * Iterates over the direct children of c in index order; b is the index of the next child to
 * return.
 */
class s(val c: ViewGroup) : MutableIterator<View> {

    var b = 0

    override fun hasNext(): Boolean {
        return b < c.childCount
    }

    override fun next(): View {
        // getChildAt returns null for an index that is out of range, which is turned into an
        // IndexOutOfBoundsException here.
        return c.getChildAt(b++) ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        // Removes the child returned last and moves b back one, so the next call to next does not
        // skip the child that took its place.
        c.removeViewAt(--b)
    }

}
