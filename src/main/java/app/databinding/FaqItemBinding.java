/*
 * Abstract binding for a list item that exposes a download text view and a level text view. It
 * also holds two bindable values: a FaqList item and its position. Subclasses implement the two
 * setters, the getters return the stored fields, and inflate() builds the item_faq layout through
 * the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;
import com.pelrania.model.FaqList;

public abstract class FaqItemBinding extends ViewDataBinding {
    /**
     * Written only by subclass setters; getFaq() returns it as stored, which may be null.
     */
    @Bindable
    protected FaqList mFaq;
    @Bindable
    protected Integer mPosition;
    @NonNull
    public final AppCompatTextView levelView;
    @NonNull
    public final AppCompatTextView tvDownload;

    /**
     * tvDownload takes the download text view and levelView the level name view; the LinearLayout is
     * not kept.
     */
    public FaqItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout lLpdf, AppCompatTextView tvDownload, AppCompatTextView tvLanguage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDownload = tvDownload;
        this.levelView = tvLanguage;
    }

    public abstract void setFaq(@Nullable FaqList faq);

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public FaqList getFaq() {
        return mFaq;
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    /**
     * When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
     * layout parameters.
     */
    @NonNull
    public static FaqItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_faq, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
