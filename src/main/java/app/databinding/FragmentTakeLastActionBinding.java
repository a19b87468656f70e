/*
 * Gives the last-action screen typed access to its views and to the PSR detail they show. The
 * data-binding framework inflates the layout and passes every view to the constructor. The screen
 * then hands the detail to the abstract setter, which a subclass implements, and can read it back
 * through the getter.
 */
package app.databinding;


import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrania.model.PsrParticularDetail;

/**
 * Base for the last-action screen. It keeps the views that show psrParticularDetail and the
 * last-date label; the button, date and error views passed in are not stored.
 */
public abstract class FragmentTakeLastActionBinding
		extends ViewDataBinding
{
	@NonNull
	public final RoundedImageView profileImage;
	@NonNull
	public final AppCompatTextView totalExpWithCompText;
	@NonNull
	public final AppCompatTextView totalExpWithDistText;
	@NonNull
	public final AppCompatTextView tvLastDate;
	@NonNull
	public final AppCompatTextView mobileText;
	@NonNull
	public final AppCompatTextView nameText;
	@NonNull
	public final AppCompatTextView uidText;
	@Bindable
	protected PsrParticularDetail mPsrParticularDetail;
	
	/**
	 * Arguments must arrive in exactly this order. Swapping two same-typed text views would
	 * silently bind a field to the wrong view.
	 */
	public FragmentTakeLastActionBinding(Object bindingComponent, View root, int localFieldCount,
	                                     AppCompatButton btnSubmit,
	                                     RoundedImageView profileImage,
	                                     AppCompatTextView tvDate,
	                                     AppCompatTextView tvDbCode,
	                                     AppCompatTextView tvErrorDate,
	                                     AppCompatTextView totalExpWithCompText,
	                                     AppCompatTextView totalExpWithDistText,
	                                     AppCompatTextView tvLastDate,
	                                     AppCompatTextView mobileText,
	                                     AppCompatTextView nameText,
	                                     AppCompatTextView uidText)
	{
		// localFieldCount tells ViewDataBinding how many observable fields of this layout it
		// tracks.
		super(bindingComponent, root, localFieldCount);
		this.profileImage = profileImage;
		this.totalExpWithCompText = totalExpWithCompText;
		this.totalExpWithDistText = totalExpWithDistText;
		this.tvLastDate = tvLastDate;
		this.mobileText = mobileText;
		this.nameText = nameText;
		this.uidText = uidText;
	}
	
	public abstract void setPsrParticularDetail(@Nullable PsrParticularDetail psrParticularDetail);
	
	@Nullable
	public PsrParticularDetail getPsrParticularDetail()
	{
		// This returns whatever was last stored in mPsrParticularDetail, and null if nothing has
		// been stored yet.
		return mPsrParticularDetail;
	}
}
