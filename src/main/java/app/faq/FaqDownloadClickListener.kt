/*
 * Forwards a tap to the adapter's downloadCallback with the item at the position captured at bind
 * time and the row's download view.
 */
package app.faq

import android.view.View
import app.databinding.ItemFaqBinding

class FaqDownloadClickListener(
    private val adapter: FaqAdapter, private val position: Int, private val binding: ItemFaqBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.downloadCallback.onItemClick(adapter.itemAt(position), position, binding.tvDownload)
    }
}
