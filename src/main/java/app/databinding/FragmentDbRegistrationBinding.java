/*
 * Binds a DbRegistrationAdapter and a LinearLayoutManager, held in RecyclerListBinding's public
 * fields, onto its recyclerView. The two setters set bits 0x1 and 0x2, and invalidateAll sets 0x4.
 * executeBindings() clears the flags under the lock, reapplies the adapter on 0x1 or 0x4, and
 * reapplies the layout manager on 0x2 or 0x4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.registration.DbRegistrationAdapter;

import com.pelrania.BR;

public class FragmentDbRegistrationBinding
		extends RecyclerListBinding
{
	/**
	 * Null because no view is looked up by id. mapBindings fills both slots of the two-slot array
	 * without an id table.
	 */
	@Nullable
	public static final SparseIntArray sViewsWithIds = null;
	
	@NonNull
	public final RelativeLayout recyclerRoot;
	public long dirtyFlags = -1L;
	
	public FragmentDbRegistrationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
	}
	
	// bindings holds the layout's views indexed by their binding position
	private FragmentDbRegistrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0,
		      (RecyclerView) bindings[1]);
		
		// Slot 0 is not handed to the superclass, so this class keeps it as recyclerRoot; slot 1
		// is the RecyclerView.
		this.recyclerRoot = (RelativeLayout) bindings[0];
		this.recyclerRoot.setTag(null);
		this.recyclerView.setTag(null);
		
		setRootTag(root);
		
		this.invalidateAll();
	}
	
	@Override
	public void executeBindings()
	{
		long dirtyFlags;
		
		synchronized (this)
		{
			
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		
		// variable assignments
		DbRegistrationAdapter adapter = this.adapter;
		LinearLayoutManager layoutManager = this.layoutManager;
		
		// adapter and layoutManager are public fields, so assigning them directly sets no dirty
		// bit. Only the setters schedule a pass that applies them here. Example: setAdapter(a)
		// gives flags 0x1, so only the adapter is reapplied.
		if ((dirtyFlags & 0x5L) != 0)
		{
			this.recyclerView.setAdapter(adapter);
		}
		
		if ((dirtyFlags & 0x6L) != 0)
		{
			this.recyclerView.setLayoutManager(layoutManager);
		}
	}
	
	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (dirtyFlags != 0)
			{
				return true;
			}
		}
		return false;
	}
	
	public void invalidateAll()
	{
		synchronized (this)
		{
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}
	
	@Override
	public void setLayoutManager(@Nullable LinearLayoutManager layoutManager)
	{
		this.layoutManager = layoutManager;
		synchronized (this)
		{
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.layoutManager);
		super.requestRebind();
	}
	
	@Override
	public void setAdapter(@Nullable DbRegistrationAdapter adapter)
	{
		this.adapter = adapter;
		synchronized (this)
		{
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.adapter);
		super.requestRebind();
	}
	
	/**
	 * Routes the adapter and layoutManager ids to their setters and returns false otherwise. A
	 * value of the wrong type fails the cast.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		if (BR.adapter == variableId)
		{
			setAdapter((DbRegistrationAdapter) variable);
		}
		else if (BR.layoutManager == variableId)
		{
			setLayoutManager((LinearLayoutManager) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
	
}
