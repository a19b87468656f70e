/*
 * Binds two nullable Integer visibility values onto the filter screen's layouts. One value drives
 * crTerritoryLayout and llRouteType, and the other drives llDistributor and llStatus. Each setter
 * stores its value, sets its own dirty bit (0x1 or 0x2) and requests a rebind. invalidateAll sets
 * 0x4, which both masks in executeBindings() include, so a full pass updates all four layouts.
 * executeBindings() takes and clears the flags under the object's lock, then applies only the
 * groups whose bits were seen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrania.BR;
import com.pelrania.R;
import com.pelrania.customView.DeselectableRadioGroup;

public class ActivityFilterBinding
		extends RadioSelectionBinding
{
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	
	/**
	 * Maps each view id to its slot in the binding array that mapBindings fills. Slots 5 to 15 are
	 * found by these ids, and slots 0 to 4 are not listed here.
	 */
	static
	{
		sViewsWithIds.put(R.id.tv_clear_all, 5);
		sViewsWithIds.put(R.id.iv_close, 6);
		sViewsWithIds.put(R.id.tv_tdm, 7);
		sViewsWithIds.put(R.id.rg_tdm, 8);
		sViewsWithIds.put(R.id.tv_cr_territory, 9);
		sViewsWithIds.put(R.id.rg_cr_territory, 10);
		sViewsWithIds.put(R.id.tv_distributor, 11);
		sViewsWithIds.put(R.id.ll_distributor, 12);
		sViewsWithIds.put(R.id.ll_route_type, 13);
		sViewsWithIds.put(R.id.ll_status, 14);
		sViewsWithIds.put(R.id.btn_apply, 15);
	}
	
	@NonNull
	public final CardView cardView;
	@NonNull
	public final View crTerritoryLayout;
	/**
	 * Starts with every bit set, but the constructor's invalidateAll() replaces it with 0x4 before
	 * any binding pass runs.
	 */
	public long dirtyFlags = -1L;
	
	public ActivityFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
	}
	
	// bindings holds the layout's views indexed by their binding position
	private ActivityFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0,
		      (AppCompatButton) bindings[15],
		      (AppCompatImageView) bindings[6],
		      (LinearLayout) bindings[12],
		      (LinearLayout) bindings[13],
		      (LinearLayout) bindings[14],
		      (DeselectableRadioGroup) bindings[10],
		      (RadioGroup) bindings[8],
		      (AppCompatTextView) bindings[5],
		      (AppCompatTextView) bindings[9],
		      (AppCompatTextView) bindings[11],
		      (AppCompatTextView) bindings[1],
		      (AppCompatTextView) bindings[3],
		      (AppCompatTextView) bindings[7],
		      (View) bindings[4]);
		
		// Slots 0 and 2 are not handed to the superclass constructor, so this class keeps them as
		// its own fields.
		this.cardView = (CardView) bindings[0];
		this.cardView.setTag(null);
		this.crTerritoryLayout = (View) bindings[2];
		this.crTerritoryLayout.setTag(null);
		this.llRouteType.setTag(null);
		this.llDistributor.setTag(null);
		this.llStatus.setTag(null);
		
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
		Integer crTerritoryVisibility = this.crTerritoryVisibility;
		// A null Integer leaves the value at 0, which is View.VISIBLE, so setting a visibility to
		// null shows its layouts.
		int crTerritoryVisibilityValue = 0;
		Integer distributorVisibility = this.distributorVisibility;
		int distributorVisibilityValue =
				0;
		
		// variable dirty flagged
		if ((dirtyFlags & 0x5L) != 0)
		{
			//determine variable values
			if (crTerritoryVisibility != null)
			{
				// read variable
				crTerritoryVisibilityValue =
						crTerritoryVisibility;
			}
		}
		
		// variable dirty flagged
		if ((dirtyFlags & 0x6L) != 0)
		{
			//determine variable values
			if (distributorVisibility != null)
			{
				// read variable
				distributorVisibilityValue =
						distributorVisibility;
			}
		}
		
		// crTerritoryLayout and llRouteType always share one visibility value, taken unchanged from
		// the Integer. It must therefore be one of View's visibility constants.
		if ((dirtyFlags & 0x5L) != 0)
		{
			this.crTerritoryLayout.setVisibility(crTerritoryVisibilityValue);
			this.llRouteType.setVisibility(crTerritoryVisibilityValue);
		}
		
		// Example: setCrTerritoryVisibility(View.GONE) leaves flags at 0x1. Since 0x1 & 0x6 is
		// zero, the distributor group is skipped and llDistributor and llStatus keep their current
		// visibility.
		if ((dirtyFlags & 0x6L) != 0)
		{
			this.llDistributor
					.setVisibility(distributorVisibilityValue);
			this.llStatus.setVisibility(distributorVisibilityValue);
		}
	}
	
	@Override
	public void setCrTerritoryVisibility(@Nullable Integer crTerritoryVisibility)
	{
		this.crTerritoryVisibility = crTerritoryVisibility;
		synchronized (this)
		{
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.crTerritoryVisibility);
		super.requestRebind();
	}
	
	@Override
	public void setDistributorVisibility(@Nullable Integer distributorVisibility)
	{
		this.distributorVisibility = distributorVisibility;
		synchronized (this)
		{
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.distributorVisibility);
		super.requestRebind();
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
	 * Routes a generic variable id to its typed setter and returns false for any other id. A
	 * non-Integer value for either id fails the cast with ClassCastException, while null is
	 * accepted.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		if (BR.crTerritoryVisibility == variableId)
		{
			setCrTerritoryVisibility((Integer) variable);
		}
		else if (BR.distributorVisibility == variableId)
		{
			setDistributorVisibility((Integer) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}
	
	/**
	 * No observable fields are tracked (the local field count is 0), so a field change never
	 * triggers a rebind.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
	
}
