// Stands in for androidx.core.view's View extensions (not served): only doOnNextLayout.
package androidx.core.view

import android.view.View

/** Runs the action once, after the view's next layout. */
inline fun View.doOnNextLayout(crossinline action: (view: View) -> Unit) {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(view: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
            view.removeOnLayoutChangeListener(this)
            action(view)
        }
    })
}
