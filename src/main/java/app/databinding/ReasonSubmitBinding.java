/*
 * Abstract base for DialogSubmitReasonsBinding. Its constructor takes a button and a text view but
 * forwards only the component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ReasonSubmitBinding extends ViewDataBinding {
    public ReasonSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnRegSubmit, AppCompatTextView tvReason) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
