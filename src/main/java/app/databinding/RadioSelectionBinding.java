/*
 * Abstract base for a selection layout's binding. Its constructor receives 14 views and keeps six
 * of them as public final fields, and the class exposes two nullable Integer bound variables whose
 * setters subclasses implement.
 */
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
    public final AppCompatTextView tvRouteType;
    @NonNull
    public final AppCompatTextView tvStatus;
    /**
     * viewStatus is held as a plain View, so any view type can fill that slot.
     */
    @NonNull
    public final View viewStatus;
    // variables
    @Bindable
    public Integer distributorVisibility;
    /**
     * Both variables are boxed Integer, so they can hold null; they are public, so they can also
     * be read directly.
     */
    @Bindable
    public Integer crTerritoryVisibility;

    /**
     * Views are matched by position; rgCrTerritory arrives as a DeselectableRadioGroup while rgTdm
     * is a plain RadioGroup, and neither is stored.
     */
    public RadioSelectionBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatButton btnApply, AppCompatImageView ivClose, LinearLayout llDistributor, LinearLayout llRouteType,
            LinearLayout llStatus, DeselectableRadioGroup rgCrTerritory, RadioGroup rgTdm,
            AppCompatTextView tvClearAll, AppCompatTextView tvCrTerritory, AppCompatTextView tvDistributor, AppCompatTextView tvRouteType, AppCompatTextView tvStatus, AppCompatTextView tvTdm, View viewStatus
    ) {
        super(bindingComponent, root, localFieldCount);
        this.llDistributor = llDistributor;
        this.llRouteType = llRouteType;
        this.llStatus = llStatus;
        this.tvRouteType = tvRouteType;
        this.tvStatus = tvStatus;
        this.viewStatus = viewStatus;
    }
    /**
     * Abstract, so each concrete binding decides how a new value, null included, reaches its
     * views.
     */
    public abstract void setCrTerritoryVisibility(@Nullable Integer crTerritoryVisibility);

    public abstract void setDistributorVisibility(@Nullable Integer distributorVisibility);

}
