package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrania.R;

import app.auth.flow.ProfileTypeAdapter;

/**
 * Binds a ProfileTypeAdapter and a LinearLayoutManager onto userList. Bits: 0x1 adapter, 0x2
 * layout manager, 0x4 full rebind.
 */
public class ActivityUserSelectionBinding
		extends UserSelectBinding
{
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	
	static
	{
		// Slots 2–6 are found by id. The root at 0 and userList at 1 are found by binding tag.
		sViewsWithIds.put(R.id.iv_logo, 2);
		sViewsWithIds.put(R.id.rel_select_user, 3);
		sViewsWithIds.put(R.id.iv_drop_down, 4);
		sViewsWithIds.put(R.id.btn_submit, 5);
		sViewsWithIds.put(R.id.tv_version, 6);
	}
	
	public long dirtyFlags = -1L;
	
	public ActivityUserSelectionBinding(@Nullable i.k.d bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 7, sViewsWithIds));
	}
	
	// bindings holds the layout's views indexed by their binding position
	private ActivityUserSelectionBinding(i.k.d bindingComponent, View root, Object[] bindings)
	{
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
		
		root.setTag(i.k.g.a.dataBinding, this);
		
		this.markDirtyAll();
	}
	
	@Override
	public void a()
	{
		long dirtyFlags;
		
		synchronized (this)
		{
			
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		
		// variable assignments
		ProfileTypeAdapter adapter = this.userAdapter;
		LinearLayoutManager layoutManager = this.layoutManager;
		
		// A pass applies the adapter for bit 0x1 or 0x4 and the layout manager for 0x2 or 0x4.
		// Null values go straight to the RecyclerView.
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
	public boolean c()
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
	
	public void markDirtyAll()
	{
		synchronized (this)
		{
			// 0x4 sits in both masks, so the first pass applies both values even before any setter
			// runs.
			dirtyFlags = 0x4L;
		}
		d();
	}
	
	@Override
	public void setLayoutManager(@Nullable LinearLayoutManager layoutManager)
	{
		this.layoutManager = layoutManager;
		synchronized (this)
		{
			dirtyFlags |= 0x2L;
		}
		a(4);
		super.d();
	}
	
	@Override
	public void setAdapter(@Nullable ProfileTypeAdapter adapter)
	{
		// The adapter is held in userAdapter, the field a() reads.
		this.userAdapter = adapter;
		synchronized (this)
		{
			dirtyFlags |= 0x1L;
		}
		a(2);
		super.d();
	}
	
}
