/*
 * Fills the registration form's text fields from one PsrParticularDetail: name, mobile, date of
 * birth, ID proof type, four experience month and year values, and a formatted rejection reason.
 * setPsrParticularDetail stores the detail and schedules a rebind. executeBindings() then reads
 * every getter in one pass and writes all nine views together. A null detail writes null text to
 * the eight plain fields and still formats the rejection label.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrania.BR;
import com.pelrania.R;
import com.pelrania.model.PsrParticularDetail;

/**
 * Binds a PsrParticularDetail onto the registration form's text views. In dirtyFlags, bit 0x1
 * marks a new detail and bit 0x2 a full rebind; executeBindings() acts when either is set.
 */
public class FragmentCeregistrationBinding
		extends RegistrationFormBinding
{
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	
	/**
	 * Slots 10 to 34 of the 35-slot binding array are found by these view ids; slots 0 to 9 are
	 * not listed here.
	 */
	static
	{
		sViewsWithIds.put(R.id.iv_captured_image, 10);
		sViewsWithIds.put(R.id.ll_capture_photo, 11);
		sViewsWithIds.put(R.id.iv_capture_image, 12);
		sViewsWithIds.put(R.id.iv_captured_id_proof, 13);
		sViewsWithIds.put(R.id.ll_capture_id_proof, 14);
		sViewsWithIds.put(R.id.rlReCapture, 15);
		sViewsWithIds.put(R.id.photoRecapture, 16);
		sViewsWithIds.put(R.id.iDRecapture, 17);
		sViewsWithIds.put(R.id.tv_db_code, 18);
		sViewsWithIds.put(R.id.tv_error_name, 19);
		sViewsWithIds.put(R.id.tv_error_id_proof, 20);
		sViewsWithIds.put(R.id.tv_error_mobile_number, 21);
		sViewsWithIds.put(R.id.tv_error_dob, 22);
		sViewsWithIds.put(R.id.totalExpWithComp, 23);
		sViewsWithIds.put(R.id.tv_error_exp_company, 24);
		sViewsWithIds.put(R.id.totalExpWithDb, 25);
		sViewsWithIds.put(R.id.tv_error_exp_distributor, 26);
		sViewsWithIds.put(R.id.et_otp, 27);
		sViewsWithIds.put(R.id.tv_send_otp, 28);
		sViewsWithIds.put(R.id.tv_error_otp, 29);
		sViewsWithIds.put(R.id.tv_job_training, 30);
		sViewsWithIds.put(R.id.rg_job_training, 31);
		sViewsWithIds.put(R.id.rb_yes, 32);
		sViewsWithIds.put(R.id.rb_no, 33);
		sViewsWithIds.put(R.id.btn_reg_submit, 34);
	}
	
	@NonNull
	public final ScrollView scrollView;
	/**
	 * The -1 start value is replaced by invalidateAll before the constructor returns.
	 */
	public long dirtyFlags = -1L;
	
	public FragmentCeregistrationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
	}
	
	// bindings holds the layout's views indexed by their binding position
	private FragmentCeregistrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Slot 0 is the only slot not handed to the superclass constructor, so this class keeps it
		// as scrollView.
		super(bindingComponent, root, 0,
		      (AppCompatButton) bindings[34],
		      (AppCompatEditText) bindings[4],
		      (AppCompatEditText) bindings[2],
		      (AppCompatEditText) bindings[27],
		      (AppCompatTextView) bindings[17],
		      (AppCompatImageView) bindings[12],
		      (RoundedImageView) bindings[13],
		      (RoundedImageView) bindings[10],
		      (LinearLayout) bindings[14],
		      (LinearLayout) bindings[11],
		      (AppCompatTextView) bindings[16],
		      (AppCompatRadioButton) bindings[33],
		      (AppCompatRadioButton) bindings[32],
		      (RadioGroup) bindings[31],
		      (LinearLayout) bindings[15],
		      (LinearLayout) bindings[23],
		      (AppCompatTextView) bindings[6],
		      (AppCompatTextView) bindings[7],
		      (LinearLayout) bindings[25],
		      (AppCompatTextView) bindings[8],
		      (AppCompatTextView) bindings[9],
		      (AppCompatTextView) bindings[5],
		      (AppCompatTextView) bindings[18],
		      (AppCompatTextView) bindings[22],
		      (AppCompatTextView) bindings[24],
		      (AppCompatTextView) bindings[26],
		      (AppCompatTextView) bindings[20],
		      (AppCompatTextView) bindings[21],
		      (AppCompatTextView) bindings[19],
		      (AppCompatTextView) bindings[29],
		      (AppCompatTextView) bindings[3],
		      (AppCompatTextView) bindings[30],
		      (AppCompatTextView) bindings[1],
		      (AppCompatTextView) bindings[28]);
		
		// Clears the tags of the nine views this binding writes, and of the scroll view, after
		// mapBindings has placed them in the array.
		this.etMobileNumber.setTag(null);
		this.etName.setTag(null);
		this.scrollView = (ScrollView) bindings[0];
		this.scrollView.setTag(null);
		this.totalExpWithCompMonth.setTag(null);
		this.totalExpWithCompYear.setTag(null);
		this.totalExpWithDbMonth.setTag(null);
		this.totalExpWithDbYear.setTag(null);
		this.tvDateOfBirth.setTag(null);
		this.tvIdProof.setTag(null);
		this.tvRejection.setTag(null);
		
		setRootTag(root);
		
		this.invalidateAll();
	}
	
	@Override
	public void executeBindings()
	{
		long dirtyFlags;
		
		// The flags are copied and zeroed under the lock. A detail set while this pass runs
		// therefore raises a fresh bit, which the next pass picks up.
		synchronized (this)
		{
			
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		
		// variable required fields
		String psrName = null;
		String particularDetailStartWorkingDBFromMonth = null;
		String particularDetailPsrDob = null;
		String particularDetailStartWorkingDBFromYear = null;
		String particularDetailPsrMobile = null;
		String particularDetailRejectionReason = null;
		String rejectionReasonLabelRejectionReason = null;
		String particularDetailPsrIdProofType = null;
		String particularDetailStartWorkingFromYear = null;
		String particularDetailStartWorkingFromMonth = null;
		
		// variable assignments
		PsrParticularDetail particularDetail = this.mPsrParticularDetail;
		
		// variable dirty flagged
		if ((dirtyFlags & 0x3L) != 0)
		{
			//determine variable values
			if (particularDetail != null)
			{
				// read variable
				psrName = particularDetail.getPsrName();
				particularDetailStartWorkingDBFromMonth = particularDetail.getStartWorkingDBFromMonth();
				particularDetailPsrDob = particularDetail.getPsrDob();
				particularDetailStartWorkingDBFromYear =
						particularDetail.getStartWorkingDBFromYear();
				particularDetailPsrMobile = particularDetail.getPsrMobile();
				// The rejection reason is not shown directly. It is inserted into the
				// rejection_reason string resource, taken from tvRejection's resources, with
				// String.format in the default locale.
				particularDetailRejectionReason = particularDetail.getRejectionReason();
				particularDetailPsrIdProofType = particularDetail.getPsrIdProofType();
				particularDetailStartWorkingFromYear =
						particularDetail.getStartWorkingFromYear();
				particularDetailStartWorkingFromMonth =
						particularDetail.getStartWorkingFromMonth();
			}
			
			//determine variable values
			rejectionReasonLabelRejectionReason =
					java.lang.String.format(tvRejection.getResources()
							                        .getString(R.string.rejection_reason),
					                        particularDetailRejectionReason);
		}
		
		// Every value starts null, so a pass with no detail clears each field rather than keeping
		// old text. The same 0x3 mask guards these writes as the reads, so the null defaults are
		// never written on a pass that skipped reading. Example: a new detail gives flags 0x1;
		// since 0x1 & 0x3 is nonzero, all nine views take its values.
		if ((dirtyFlags & 0x3L) != 0)
		{
			TextViewBindingAdapter.setText(this.etMobileNumber, particularDetailPsrMobile);
			TextViewBindingAdapter.setText(this.etName, psrName);
			TextViewBindingAdapter.setText(this.totalExpWithCompMonth, particularDetailStartWorkingFromMonth);
			TextViewBindingAdapter.setText(this.totalExpWithCompYear, particularDetailStartWorkingFromYear);
			TextViewBindingAdapter.setText(this.totalExpWithDbMonth,
			                         particularDetailStartWorkingDBFromMonth);
			TextViewBindingAdapter.setText(this.totalExpWithDbYear, particularDetailStartWorkingDBFromYear);
			TextViewBindingAdapter.setText(this.tvDateOfBirth, particularDetailPsrDob);
			TextViewBindingAdapter.setText(this.tvIdProof, particularDetailPsrIdProofType);
			// tvRejection always receives the formatted label, even when the detail or its reason
			// is null.
			TextViewBindingAdapter
					.setText(this.tvRejection, rejectionReasonLabelRejectionReason);
		}
	}
	
	/**
	 * Reports pending work while any dirty bit is set, including the 0x2 that the constructor
	 * leaves.
	 */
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
	 * Replaces the flags rather than ORing them. 0x2 alone is enough because executeBindings() checks the mask
	 * 0x3.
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
	 * Stores the detail and ORs in bit 0x1, so a pending full rebind is kept. It then notifies
	 * observers of BR.psrParticularDetail and schedules a rebind. Null is accepted and blanks the
	 * form on the next pass.
	 */
	@Override
	public void setPsrParticularDetail(@Nullable PsrParticularDetail particularDetail)
	{
		this.mPsrParticularDetail = particularDetail;
		synchronized (this)
		{
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.psrParticularDetail);
		super.requestRebind();
	}
	
	/**
	 * Only BR.psrParticularDetail is accepted; any other id returns false. A value that is not a
	 * PsrParticularDetail fails the cast.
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
	 * No observable fields are tracked, so field changes inside the detail do not refresh the
	 * form; a new setPsrParticularDetail call is needed.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
	
}
