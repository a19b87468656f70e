/*
 * Base for the distributor code screen binding. It forwards only the component, root view and
 * local field count to ViewDataBinding and keeps none of the three views it receives.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DistributorCodeFormBinding extends ViewDataBinding {

    public DistributorCodeFormBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView btnBack, AppCompatButton btnNext,
                           AppCompatEditText etDistributorCode) {
        super(bindingComponent, root, localFieldCount);
    }
}
