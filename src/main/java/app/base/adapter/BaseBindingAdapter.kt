/*
 * Generic RecyclerView list adapter that diffs submitted lists with the given callback and wraps
 * each row in a data-binding view holder whose item view is the binding's root.
 */
package app.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBindingAdapter<I>(diffCallback: DiffUtil.ItemCallback<I>) :
    ListAdapter<I, RecyclerView.ViewHolder>(diffCallback) {

    fun itemAt(position: Int): I = getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is passed through unchanged, so a subclass can inflate a different binding for
        // each row type.
        val binding = createBinding(inflater, parent, viewType)
        return BindingViewHolder(binding)
    }

    abstract fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewDataBinding

    class BindingViewHolder(var binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
