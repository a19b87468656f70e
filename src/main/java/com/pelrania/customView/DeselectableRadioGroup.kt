package com.pelrania.customView

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

/**
 * A RadioGroup whose checked button is unchecked again when it is tapped a second time, so the
 * group can be left with no selection.
 */
class DeselectableRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    // Whether the button being tapped was already checked when the finger went down.
    private var wasChecked = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child is RadioButton) {
            // The listener returns false, so the button still handles the touch and clicks.
            // ACTION_DOWN arrives before the click, so wasChecked holds the state from before this
            // tap checks the button.
            child.setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_DOWN) wasChecked = (view as RadioButton).isChecked
                false
            }
            child.setOnClickListener {
                // A click with no touch before it (keyboard, accessibility) finds wasChecked
                // false, so it never clears the group.
                if (wasChecked) clearCheck()
                wasChecked = false
            }
        }
    }
}
