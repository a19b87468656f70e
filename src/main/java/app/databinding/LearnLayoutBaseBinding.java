/*
 * Base binding for the learning layout. Its constructor passes the binding component, the root and
 * the local field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class LearnLayoutBaseBinding extends ViewDataBinding {

    public LearnLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton btnLearn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
