/*
 * Abstract binding for a layout holding one RecyclerView, with bindable public adapter and
 * layoutManager fields. FragmentDbRegistrationBinding implements the two setters by storing into
 * these fields and scheduling a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.registration.DbRegistrationAdapter;

public abstract class RecyclerListBinding
		extends ViewDataBinding
{
	@Bindable
	public DbRegistrationAdapter adapter;
	@NonNull
	public final RecyclerView recyclerView;
	@Bindable
	public LinearLayoutManager layoutManager;
	
	public RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
	                           RecyclerView recyclerView)
	{
		super(_bindingComponent, _root, _localFieldCount);
		// recyclerView is final and set once here. The adapter and layout manager stay null until
		// something assigns them.
		this.recyclerView = recyclerView;
	}
	
	public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);
	
	public abstract void setAdapter(@Nullable DbRegistrationAdapter adapter);
	
}
