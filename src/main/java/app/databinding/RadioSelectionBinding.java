package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelrania.customView.DeselectableRadioGroup;

/**
 * Base class for other generated bindings in this module <p>
 */
public abstract class RadioSelectionBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout llDistributor;
    @NonNull
    public final LinearLayout llRouteType;
    @NonNull
    public final LinearLayout llStatus;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    /**
     * divider is held as a plain View, so any view type can fill that slot.
     */
    @NonNull
    public final View divider;
    // variables
    @Bindable
    public Integer firstChoice;
    @Bindable
    public Integer secondChoice;

    /**
     * Inside this constructor, firstChoice and secondChoice name text-view parameters and hide the
     * Integer fields of the same names. Use this.firstChoice to reach the field.
     */
    public RadioSelectionBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatButton confirmButton, AppCompatImageView closeIcon, LinearLayout headerLayout, LinearLayout buttonsLayout,
            LinearLayout optionsLayout, DeselectableRadioGroup deselectableChoiceGroup, RadioGroup choiceGroup,
            AppCompatTextView closeIcon1, AppCompatTextView firstChoice, AppCompatTextView secondChoice, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView confirm, View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.llDistributor = headerLayout;
        this.llRouteType = buttonsLayout;
        this.llStatus = optionsLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }
    /**
     * Declared nullable, so implementations must handle an unset choice.
     */
    public abstract void setCrTerritoryVisibility(@Nullable Integer crTerritoryVisibility);

    public abstract void setDistributorVisibility(@Nullable Integer distributorVisibility);

}
