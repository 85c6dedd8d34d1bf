// Stands in for androidx.lifecycle's ViewTreeLifecycleOwner (lifecycle-runtime-android, not served):
// the owner set on a view, kept in a view tag, serves that view and every view below it.
@file:JvmName("ViewTreeLifecycleOwner")

package androidx.lifecycle

import android.view.View
import dralalio.launcher.R

@JvmName("set")
fun View.setViewTreeLifecycleOwner(owner: LifecycleOwner?) {
    setTag(R.id.view_tree_lifecycle_owner, owner)
}

/** The owner set on this view or on the nearest parent that has one. */
@JvmName("get")
fun View.findViewTreeLifecycleOwner(): LifecycleOwner? {
    var view: View? = this
    while (view != null) {
        (view.getTag(R.id.view_tree_lifecycle_owner) as LifecycleOwner?)?.let { return it }
        view = view.parent as? View
    }
    return null
}
