package announcement.list

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

/**
 * The search field's suggestions as the server sent them: its filter keeps every item, since the
 * server has already matched them to the typed text.
 */
class AutoCompleteAdapter(context: Context, resource: Int) : ArrayAdapter<String>(context, resource) {
    /**
     * This list, not ArrayAdapter's own storage, backs the adapter. Callers fill it and then
     * notify.
     */
    val items: MutableList<String> = ArrayList()

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): String? = items[position]

    /**
     * Every constraint yields the whole list.
     */
    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults =
            FilterResults().apply { values = items; count = items.size }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // count here is the adapter's own item count. An empty list invalidates the data set.
            if (count > 0) notifyDataSetChanged() else notifyDataSetInvalidated()
        }
    }
}
