/*
 * Support screen binding with no variables. It maps six views, keeps slot 0 as relativeRoot and
 * hands the five text views to the superclass. invalidateAll only marks a pending pass, and
 * executeBindings() just clears that mark without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;

public class FragmentSupportBindingImpl
		extends FragmentSupportBinding
{
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	
	static
	{
		sViewsWithIds.put(R.id.tv_email, 1);
		sViewsWithIds.put(R.id.tv_phone, 2);
		sViewsWithIds.put(R.id.tv_no1, 3);
		sViewsWithIds.put(R.id.tv_no2, 4);
		sViewsWithIds.put(R.id.tv_note, 5);
	}
	
	@NonNull
	public final RelativeLayout relativeRoot;
	public long dirtyFlags = -1L;
	
	public FragmentSupportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		// Six slots: slots 1 to 5 are found by the ids above, and slot 0 becomes relativeRoot.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
	}
	
	// bindings holds the layout's views indexed by their binding position
	private FragmentSupportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0,
		      (AppCompatTextView) bindings[1],
		      (AppCompatTextView) bindings[3],
		      (AppCompatTextView) bindings[4],
		      (AppCompatTextView) bindings[5],
		      (AppCompatTextView) bindings[2]);
		
		this.relativeRoot = (RelativeLayout) bindings[0];
		this.relativeRoot.setTag(null);
		
		setRootTag(root);
		
		this.invalidateAll();
	}
	
	/**
	 * Nothing is bound, so a pass only zeroes the flags. After that, hasPendingBindings() returns
	 * false until invalidateAll sets 0x1 again.
	 */
	@Override
	public void executeBindings()
	{
		synchronized (this)
		{
			this.dirtyFlags = 0;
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
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}
	
	/**
	 * This layout has no variables, so every id is rejected with false and the value is ignored.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		return false;
	}

	/**
	 * Nothing is observed, so this never asks for a rebind.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
