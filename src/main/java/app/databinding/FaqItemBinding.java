package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;
import com.pelrania.model.FaqList;

public abstract class FaqItemBinding extends ViewDataBinding {
    @Bindable
    public FaqList mFaq;
    @NonNull
    public final AppCompatTextView levelView;
    @NonNull
    public final AppCompatTextView nameView;

    /**
     * nameView takes the download text view and levelView the level name view; the LinearLayout is
     * not kept.
     */
    public FaqItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout lLpdf, AppCompatTextView tvDownload, AppCompatTextView levelName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = tvDownload;
        this.levelView = levelName;
    }

    public abstract void setFaq(@Nullable FaqList faq);

    /**
     * The result is cast to FaqItemBinding, so R.layout.item_faq must map to a subclass of it.
     */
    @NonNull
    public static FaqItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FaqItemBinding) ViewDataBinding.a(inflater, R.layout.item_faq, root, attachToRoot, i.k.e.b);
    }
}
