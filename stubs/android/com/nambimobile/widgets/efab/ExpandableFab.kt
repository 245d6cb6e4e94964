// Stand-in for nambimobile's Expandable FAB widget (not served by any registry here): the members
// the layouts and screens use. ExpandableFab is a floating action button with a text label;
// ExpandableFabLayout holds it and its option buttons, which close() hides.
package com.nambimobile.widgets.efab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ExpandableFab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FloatingActionButton(context, attrs) {
    val label = Label(context)
}

class Label(context: Context) : AppCompatTextView(context) {
    fun setLabelText(labelText: CharSequence?) {
        text = labelText
        visibility = if (labelText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

class ExpandableFabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CoordinatorLayout(context, attrs) {
    fun close() {
        children.filter { it !is ExpandableFab }.forEach { it.visibility = View.GONE }
    }
}

/** An option button of an ExpandableFabLayout, with its text label. */
class FabOption @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FloatingActionButton(context, attrs) {
    val label = Label(context)
}
