/*
 * Shows active contacts in a RecyclerView, one row per contact with name, job title and an avatar
 * marked online. Clicking a row reports that contact's user id. submitList only replaces the list
 * and does not notify the adapter, so a redraw needs a separate notify call. Binding stores the id
 * in the row view's tag and the click listener reads it back, so a recycled row reports the
 * contact it currently shows.
 */
package com.syvavia.contacts.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvavia.contacts.model.ActiveContact
import com.syvavia.contacts.model.Contacts
import com.syvavia.eko.R
import com.syvavia.feature.authorized.avatar.view.AvatarView

class ActiveContactRecyclerViewAdapter(var activeContactList : List<ActiveContact>, private val activeContactClickListener : OnActiveContactClickListener) : RecyclerView.Adapter<ActiveContactRecyclerViewAdapter.ActiveContactViewHolder>() {

    fun submitList(activeContactList : List<ActiveContact>){
        this.activeContactList = activeContactList
    }

    interface OnActiveContactClickListener {
        fun onActiveContactClick(userId: String)
    }

    class ActiveContactViewHolder (val view : View) : RecyclerView.ViewHolder(view){
        // The text views come from the custom app's resources
        var nameTextView: TextView = view.findViewById(com.ekocustom.cpgroup.R.id.contact_name_text_view)
        var titleTextView: TextView = view.findViewById(com.ekocustom.cpgroup.R.id.contact_title_text_view)
        var avatarView : AvatarView = this.view.findViewById(R.id.contact_avatar_image_view)
        var externalTagView : View = this.view.findViewById(R.id.contact_external_tag)
    }

    private fun getContent(position: Int): ActiveContact {
        return activeContactList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveContactViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_active_contact, parent, false)
        return ActiveContactViewHolder(view)
    }

    override fun onBindViewHolder(holder: ActiveContactViewHolder, position: Int) {
        val context = holder.view.context

        holder.nameTextView.text = getContent(position).getName(Contacts.getNameSettings())
        // A null position shows as empty text rather than the word null.
        holder.titleTextView.text = getContent(position).position.orEmpty()
        holder.avatarView.withContact(getContent(position))
        // Every row is drawn as online, whatever the contact data holds.
        holder.avatarView.showOnline(true)
        holder.view.setTag(R.string.KEY_USER_ID, getContent(position)._id)
        holder.view.setOnClickListener {
            activeContactClickListener.onActiveContactClick(it.getTag(R.string.KEY_USER_ID) as String)
        }
    }

    /**
     * Counts the current list, so after submitList it reflects the new list.
     */
    override fun getItemCount(): Int {
        return  activeContactList.size
    }
}
