/*
 * ArrayAdapter that renders OptionItem rows for one of two option lists, chosen by mode. Mode 0
 * rows use the leave-options layout and show a name, a description and an icon; any other mode
 * uses the more-options layout and shows a name and an icon only. getView inflates a new row on
 * every call instead of reusing convertView, so each view it returns is new.
 */
package com.priraren.videoconference

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

class OptionsListAdapter(context: BaseActivity, private val items: ArrayList<OptionItem>,private val mode: Int) : ArrayAdapter<OptionItem>(
    context, if (mode == 1) R.layout.more_options_list_layout else R.layout.leave_options_list_layout,
    items
) {
    /**
     * Keeps the BaseActivity as a plain Context for the getSystemService calls in getView.
     */
    private val context: Context = context

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        when {
            // Any nonzero mode takes this branch, not only 1.
            mode != 0 -> {
                val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val rowView = layoutInflater.inflate(R.layout.more_options_list_layout, parent, false)

                // Find the icon view
                val itemIcon: ImageView = rowView.findViewById(R.id.iv_item_icon)

                // Update the name/icon based on the position
                val itemName: TextView = rowView.findViewById(R.id.tv_item_name)
                val item = items[position]
                itemName.text = item.name
                itemIcon.setImageDrawable(item.itemIcon)

                // Return the rendered row
                return rowView
            }
            else -> {
                val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val rowView = layoutInflater.inflate(R.layout.leave_options_list_layout, parent, false)

                // Find the icon view
                val itemIcon: ImageView = rowView.findViewById(R.id.iv_item_icon)

                // Update the name/icon based on the position
                val itemName: TextView = rowView.findViewById(R.id.tv_item_name)
                val itemDesc: TextView = rowView.findViewById(R.id.tv_item_desc)
                // items is the same list that was given to the super constructor, so position
                // indexes it directly.
                val item = items[position]
                itemName.text = item.name
                itemDesc.text = item.description
                itemIcon.setImageDrawable(item.itemIcon)

                // Return the rendered row
                return rowView
            }
        }
    }
}
