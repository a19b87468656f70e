/*
 * Abstract ViewDataBinding base whose constructor forwards the binding component, root view and
 * local field count to the superclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBinding
		extends ViewDataBinding
{
	public ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
	                         AppCompatButton btnAgree, AppCompatTextView ivFilterCancel)
	{
		super(_bindingComponent, _root, _localFieldCount);
	}
	
}
