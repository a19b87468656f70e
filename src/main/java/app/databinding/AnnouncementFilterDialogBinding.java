/*
 * Holds the views of the announcement filter dialog as public final fields and inflates that
 * layout without a parent. DialogFilterAnnouncmentBinding is the concrete subclass: it scans the
 * layout once and passes the views it finds into this constructor, in the order of the parameters
 * below. Every field is set once here and never reassigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;

public abstract class AnnouncementFilterDialogBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnAgree;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final LinearLayout llAnnouncement;
    @NonNull
    public final LinearLayout llMonth;
    @NonNull
    public final AppCompatTextView tvCategory;
    @NonNull
    public final AppCompatTextView tvClearAll;
    @NonNull
    public final AppCompatTextView tvMonth;

    /**
     * Each view is stored unchanged in the field of the same name, and _localFieldCount is passed
     * up as given. The concrete subclass passes 0, because this layout observes nothing.
     */
    public AnnouncementFilterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton btnAgree
            , AppCompatImageView ivClose
            , LinearLayout llAnnouncement
            , LinearLayout llMonth
            , AppCompatTextView tvCategory
            , AppCompatTextView tvClearAll
            , AppCompatTextView tvMonth
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAgree = btnAgree;
        this.ivClose = ivClose;
        this.llAnnouncement = llAnnouncement;
        this.llMonth = llMonth;
        this.tvCategory = tvCategory;
        this.tvClearAll = tvClearAll;
        this.tvMonth = tvMonth;
    }

    @NonNull
    public static AnnouncementFilterDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        // Passing null as the parent with attachToRoot false returns a detached tree, so the
        // caller must place the root itself, for example as a dialog's content.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_filter_announcment, null, false, DataBindingUtil.getDefaultComponent());
    }
}
