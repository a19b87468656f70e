/*
 * Abstract binding for the user selection layout that keeps three views and two bindable values,
 * the adapter and the layout manager for userList. The setters are abstract.
 * ActivityUserSelectionBinding implements them by storing the value, setting a dirty bit and
 * scheduling a rebind. The getters return the stored fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.flow.ProfileTypeAdapter;

/**
 * Base for the user selection layout. Subclasses bind mAdapter and mLayoutManager onto userList.
 */
public abstract class UserSelectBinding
		extends ViewDataBinding
{
	@NonNull
	public final RelativeLayout selectUserLayout;
	/**
	 * Protected, so subclasses can read it in executeBindings(); outside code uses getAdapter and
	 * setAdapter.
	 */
	@Bindable
	protected ProfileTypeAdapter mAdapter;
	@Bindable
	protected LinearLayoutManager mLayoutManager;
	@NonNull
	public final RecyclerView userList;
	@NonNull
	public final AppCompatTextView tvVersion;
	
	public UserSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
	                         AppCompatButton btnSubmit,
	                         AppCompatImageView ivDropDown,
	                         AppCompatImageView ivLogo,
	                         RelativeLayout selectUserContainer,
	                         RelativeLayout selectUserLayout,
	                         RecyclerView userList,
	                         AppCompatTextView tvVersion)
	{
		// Only selectUserLayout, userList and tvVersion are kept. The button, logo, second image
		// and container passed in are not stored as fields.
		super(_bindingComponent, _root, _localFieldCount);
		this.selectUserLayout = selectUserLayout;
		this.userList = userList;
		this.tvVersion = tvVersion;
	}
	
	public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);
	
	/**
	 * Returns mLayoutManager as it is stored, or null until it is set. Reading it starts no
	 * binding pass.
	 */
	@Nullable
	public LinearLayoutManager getLayoutManager()
	{
		return mLayoutManager;
	}
	
	public abstract void setAdapter(@Nullable ProfileTypeAdapter adapter);
	
	/**
	 * Returns mAdapter as it is stored, or null until it is set.
	 */
	@Nullable
	public ProfileTypeAdapter getAdapter()
	{
		return mAdapter;
	}
	
}
