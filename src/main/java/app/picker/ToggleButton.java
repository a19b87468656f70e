/*
 * CompoundButton subclass whose toggle() simply defers to the superclass.
 */
package app.picker;

import android.widget.CompoundButton;

public class ToggleButton extends CompoundButton {

    @Override
    public void toggle() {
        super.toggle();
    }

    protected ToggleButton() {
        super(null);
    }
}
