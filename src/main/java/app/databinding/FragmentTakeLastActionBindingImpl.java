/*
 * Shows one PsrParticularDetail on the last-action screen: profile picture, name, mobile, UID, two
 * experience values, the date of birth and a formatted last check-in date. setPsrParticularDetail
 * stores the detail and schedules a rebind. executeBindings() then reads all the getters and
 * writes all eight views in one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrania.BR;
import com.pelrania.R;
import com.pelrania.model.PsrParticularDetail;

import app.common.util.CoreUtils;

/**
 * Binds a PsrParticularDetail onto the last-action screen. Bit 0x1 marks a new psrDetail and 0x2 a
 * full rebind; executeBindings() acts when either is set.
 */
public class FragmentTakeLastActionBindingImpl
		extends FragmentTakeLastActionBinding
{
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	
	/**
	 * Slots 9 to 13 of the 14-slot binding array are found by these view ids; slots 0 to 8 are not
	 * listed here.
	 */
	static
	{
		sViewsWithIds.put(R.id.tv_db_code, 9);
		sViewsWithIds.put(R.id.tv_last_date, 10);
		sViewsWithIds.put(R.id.tv_date, 11);
		sViewsWithIds.put(R.id.tv_error_date, 12);
		sViewsWithIds.put(R.id.btn_submit, 13);
	}
	
	/**
	 * Slots 0, 6 and 8 are not handed to the superclass constructor, so this class keeps them as
	 * scrollView, lastVerifiedText and dateText.
	 */
	@NonNull
	public final ScrollView scrollView;
	@NonNull
	public final AppCompatTextView lastVerifiedText;
	@NonNull
	public final AppCompatTextView dateText;
	public long dirtyFlags = -1L;
	
	public FragmentTakeLastActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
	}
	
	// bindings holds the layout's views indexed by their binding position
	private FragmentTakeLastActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0,
		      (AppCompatButton) bindings[13],
		      (RoundedImageView) bindings[7],
		      (AppCompatTextView) bindings[11],
		      (AppCompatTextView) bindings[9],
		      (AppCompatTextView) bindings[12],
		      (AppCompatTextView) bindings[4],
		      (AppCompatTextView) bindings[5],
		      (AppCompatTextView) bindings[10],
		      (AppCompatTextView) bindings[3],
		      (AppCompatTextView) bindings[2],
		      (AppCompatTextView) bindings[1]);
		
		this.profileImage.setTag(null);
		this.scrollView = (ScrollView) bindings[0];
		this.scrollView.setTag(null);
		this.mobileText.setTag(null);
		this.lastVerifiedText = (AppCompatTextView) bindings[6];
		this.lastVerifiedText.setTag(null);
		this.dateText = (AppCompatTextView) bindings[8];
		this.dateText.setTag(null);
		this.nameText.setTag(null);
		this.totalExpWithDistText.setTag(null);
		this.totalExpWithCompText.setTag(null);
		this.uidText.setTag(null);
		
		setRootTag(root);
		
		this.invalidateAll();
	}
	
	@Override
	public void executeBindings()
	{
		long dirtyFlags;
		
		// Snapshot and reset under the lock, so a concurrent setPsrParticularDetail is kept for the next
		// pass.
		synchronized (this)
		{
			
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		
		// variable required fields
		String psrDetailPsrProfilePic = null;
		String psrDetailPsrLastCheckInDate = null;
		String psrDetailTotalWorkExperienceWithDistributor = null;
		String psrDetailTotalWorkExperienceWithCmp = null;
		String psrDetailPsrMobile = null;
		String psrDetailPsrDob = null;
		String dateTextPsrDetailPsrLastCheckInDateJavaLangString = null;
		String psrDetailPsrName = null;
		String psrDetailPsrUid = null;
		
		// variable assignments
		PsrParticularDetail psrDetail = this.mPsrParticularDetail;
		
		// variable dirty flagged
		if ((dirtyFlags & 0x3L) != 0)
		{
			//determine variable values
			if (psrDetail != null)
			{
				// read variable
				psrDetailPsrProfilePic = psrDetail.getPsrProfilePic();
				// The last check-in date is not shown as it is. It feeds the
				// last_verified_photo_date format below, and only that formatted result reaches a
				// view.
				psrDetailPsrLastCheckInDate = psrDetail.getPsrLastCheckInDate();
				psrDetailTotalWorkExperienceWithDistributor =
						psrDetail.getTotalWorkExperienceWithDistributor();
				psrDetailTotalWorkExperienceWithCmp = psrDetail.getTotalWorkExperienceWithCmp();
				psrDetailPsrMobile = psrDetail.getPsrMobile();
				psrDetailPsrDob = psrDetail.getPsrDob();
				psrDetailPsrName = psrDetail.getPsrName();
				psrDetailPsrUid = psrDetail.getPsrUid();
			}
			
			//determine variable values
			dateTextPsrDetailPsrLastCheckInDateJavaLangString =
					java.lang.String
							.format(dateText.getResources()
									        .getString(R.string.last_verified_photo_date),
							        psrDetailPsrLastCheckInDate);
		}
		
		// These writes are guarded by the same 0x3 mask as the reads, so views are only written
		// with values read in this pass. Example: invalidateAll leaves 0x2; since 0x2 & 0x3 is
		// nonzero, all eight views are rewritten from the current detail.
		if ((dirtyFlags & 0x3L) != 0)
		{
			// With no detail, loadMediaPreview receives a null picture string and every text view
			// gets null text.
			CoreUtils.loadMediaPreview(this.profileImage, psrDetailPsrProfilePic);
			// lastVerifiedText is filled from getPsrDob(), while the check-in date goes only into
			// dateText's formatted label.
			TextViewBindingAdapter.setText(this.lastVerifiedText, psrDetailPsrDob);
			// dateText always gets the formatted label, built with String.format in the default
			// locale, even when the check-in date is null.
			TextViewBindingAdapter.setText(this.dateText,
			                         dateTextPsrDetailPsrLastCheckInDateJavaLangString);
			TextViewBindingAdapter.setText(this.mobileText, psrDetailPsrMobile);
			TextViewBindingAdapter.setText(this.nameText, psrDetailPsrName);
			TextViewBindingAdapter.setText(this.totalExpWithDistText,
			                         psrDetailTotalWorkExperienceWithDistributor);
			TextViewBindingAdapter.setText(this.totalExpWithCompText,
			                         psrDetailTotalWorkExperienceWithCmp);
			TextViewBindingAdapter.setText(this.uidText, psrDetailPsrUid);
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
	
	/**
	 * Replaces any pending bits with 0x2, which the 0x3 mask in executeBindings() covers, so the
	 * next pass rewrites every view.
	 */
	public void invalidateAll()
	{
		synchronized (this)
		{
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}
	
	/**
	 * Stores the detail and ORs in 0x1, so a pending 0x2 is kept. It then notifies
	 * BR.psrParticularDetail observers and schedules a rebind.
	 */
	@Override
	public void setPsrParticularDetail(@Nullable PsrParticularDetail psrDetail)
	{
		this.mPsrParticularDetail = psrDetail;
		synchronized (this)
		{
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.psrParticularDetail);
		super.requestRebind();
	}
	
	/**
	 * Only BR.psrParticularDetail is accepted; other ids return false. A value of another type
	 * fails the cast.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		if (BR.psrParticularDetail == variableId)
		{
			setPsrParticularDetail((PsrParticularDetail) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Nothing is observed, so a field change inside the detail shows only after a new
	 * setPsrParticularDetail call.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
