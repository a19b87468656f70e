/*
 * Binds a ProfileTypeAdapter and a LinearLayoutManager onto the userList RecyclerView of the user
 * selection layout. setAdapter sets dirty bit 0x1, setLayoutManager sets 0x2 and invalidateAll
 * sets 0x4. executeBindings() clears the flags under the lock, reapplies the adapter when 0x1 or
 * 0x4 is set, and reapplies the layout manager when 0x2 or 0x4 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrania.BR;
import com.pelrania.R;

import app.auth.flow.ProfileTypeAdapter;

public class ActivityUserSelectionBinding
		extends UserSelectBinding
{
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	
	/**
	 * Slots 2 to 6 of the seven-slot binding array are found by these view ids; slots 0 and 1 are
	 * not listed here.
	 */
	static
	{
		sViewsWithIds.put(R.id.iv_logo, 2);
		sViewsWithIds.put(R.id.rel_select_user, 3);
		sViewsWithIds.put(R.id.iv_drop_down, 4);
		sViewsWithIds.put(R.id.btn_submit, 5);
		sViewsWithIds.put(R.id.tv_version, 6);
	}
	
	public long dirtyFlags = -1L;
	
	public ActivityUserSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
	}
	
	// bindings holds the layout's views indexed by their binding position
	private ActivityUserSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Slot 0 becomes selectUserLayout and slot 3 becomes the selectUserContainer argument.
		super(bindingComponent, root, 0,
		      (AppCompatButton) bindings[5],
		      (AppCompatImageView) bindings[4],
		      (AppCompatImageView) bindings[2],
		      (RelativeLayout) bindings[3],
		      (RelativeLayout) bindings[0],
		      (RecyclerView) bindings[1],
		      (AppCompatTextView) bindings[6]);
		
		this.selectUserLayout.setTag(null);
		this.userList.setTag(null);
		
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
		ProfileTypeAdapter adapter = this.mAdapter;
		LinearLayoutManager layoutManager = this.mLayoutManager;
		
		// When both bits are set, the adapter is applied before the layout manager. Example:
		// setLayoutManager(m) alone leaves flags at 0x2. Since 0x2 & 0x5 is zero, the adapter is
		// left as it is and only setLayoutManager(m) runs on userList.
		if ((dirtyFlags & 0x5L) != 0)
		{
			this.userList.setAdapter(adapter);
		}
		
		if ((dirtyFlags & 0x6L) != 0)
		{
			this.userList.setLayoutManager(layoutManager);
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
	
	/**
	 * Stores the manager, marks bit 0x2, notifies observers of BR.layoutManager and schedules a
	 * rebind. A null manager is passed on to userList unchanged.
	 */
	@Override
	public void setLayoutManager(@Nullable LinearLayoutManager layoutManager)
	{
		this.mLayoutManager = layoutManager;
		synchronized (this)
		{
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.layoutManager);
		super.requestRebind();
	}
	
	@Override
	public void setAdapter(@Nullable ProfileTypeAdapter adapter)
	{
		// The adapter is held in mAdapter, the field executeBindings() reads.
		this.mAdapter = adapter;
		synchronized (this)
		{
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.adapter);
		super.requestRebind();
	}
	
	/**
	 * Returns false for ids other than adapter and layoutManager. A value of the wrong type fails
	 * the cast.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		if (BR.adapter == variableId)
		{
			setAdapter((ProfileTypeAdapter) variable);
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
