/*
 * Supplies the rows of a list of MenuItem entries, each row showing an icon and a title taken from
 * the item's resource ids.
 */
package app.meltator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import no.miberio.meltator.R
import no.miberio.meltator.model.MenuItem

/** The rows of the node menu: each item's icon and title (layout item). */
class MenuItemAdapter(context: Context, items: List<MenuItem>) : ArrayAdapter<MenuItem>(context, R.layout.item, items) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is reused when given. A new row is inflated only when it is null,
        // with attachToRoot false so the list adds the row itself.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item, parent, false)
        // getItem is nullable in ArrayAdapter, but a position inside the adapter's count always
        // has an item.
        val item = getItem(position)!!
        view.requireViewById<ImageView>(R.id.itemIcon).setImageResource(item.iconResourceId)
        // The Int overload of setText resolves the string resource id.
        view.requireViewById<TextView>(R.id.itemName).setText(item.stringResourceId)
        return view
    }
}
