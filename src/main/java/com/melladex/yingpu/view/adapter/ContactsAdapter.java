/*
 * Binds a list of city entries to RecyclerView rows, each showing the city name and, above the
 * first row of each capital letter, an upper-case letter header. Tapping a row saves that city's
 * id and name through the shared PreferencesManager and then sends HandlerCode.FINISHI to the
 * Handler given by the caller. The list is kept by reference, so changes the caller makes to it
 * appear on the next bind.
 */
package com.melladex.yingpu.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yingpu.R;
import com.melladex.yingpu.api.HandlerCode;
import com.melladex.yingpu.model.cityBean;
import com.melladex.yingpu.util.PreferencesManager;

import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsViewHolder> {

	/**
	 * Rows in display order; a letter header appears once per group only when entries with the
	 * same capital sit next to each other.
	 */
	private List<cityBean> contacts;
	/**
	 * Row layout inflated for every holder; it must contain tv_index, iv_avatar, tv_name and
	 * lay_contacts_main.
	 */
	private int layoutId;
	private Context context;

	private Handler handler_;
	private int type;

	/**
	 * Preferences singleton that a row tap writes the chosen city into.
	 */
	PreferencesManager manager = PreferencesManager.getInstance();

	public ContactsAdapter(Context context, Handler handler, int type,
			List<cityBean> contacts, int layoutId) {
		this.contacts = contacts;
		this.layoutId = layoutId;
		this.context = context;
		this.handler_ = handler;
		this.type = type;
	}

	@Override
	public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(layoutId, null);
		return new ContactsViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ContactsViewHolder holder, int position) {
		final cityBean  contact = contacts.get(position);
		if (contact != null && contact.getCapital() != null) {
			// Capitals are compared case-insensitively with the previous row. For example,
			// capitals "a", "A", "b" put headers at positions 0 and 2 only. A row after one with no
			// capital shows its header.
			if (position == 0 || contacts.get(position - 1).getCapital() == null
					|| !contacts.get(position - 1).getCapital()
							.toUpperCase()
							.equals(contact.getCapital().toUpperCase())) {// 不相等显示
				// The header shows the upper-cased capital, so a capital "b" is shown as "B".
				holder.tvIndex.setVisibility(View.VISIBLE);
				if (contact != null && contact.getCapital() != null) {
					holder.tvIndex
							.setText(contact.getCapital().toUpperCase() != null ? contact
									.getCapital().toUpperCase() : "");
				}
			} else {// 相等不显示
				holder.tvIndex.setVisibility(View.GONE);
			}
		} else {
			// A null entry or an entry without a capital never shows a header.
			holder.tvIndex.setVisibility(View.GONE);
		}
		holder.tvName.setText(contact.getName());
		// The listener is replaced on every bind, so a recycled holder always acts on the contact
		// it currently shows.
		holder.lay_contacts_main.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				// The preferences are written before the message is sent, so the handler's
				// receiver can read the new city; the id must be a decimal integer string or
				// parseInt throws NumberFormatException.
				manager.putInt("city_id",Integer.parseInt(contact.getId()));
				manager.putString("city_name",contact.getName());
				Message msg = handler_.obtainMessage(HandlerCode.FINISHI);
				msg.sendToTarget();
			}
			
		});
	}

	@Override
	public int getItemCount() {
		return contacts.size();
	}

	/**
	 * Looks up the row's child views once when the view is inflated, so binding does not search
	 * the view tree again.
	 */
	class ContactsViewHolder extends RecyclerView.ViewHolder {

		public TextView tvIndex;
		public ImageView ivAvatar;
		public TextView tvName;
		public RelativeLayout lay_contacts_main;

		public ContactsViewHolder(View itemView) {
			super(itemView);
			tvIndex = (TextView) itemView.findViewById(R.id.tv_index);
			ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
			tvName = (TextView) itemView.findViewById(R.id.tv_name);
			lay_contacts_main = (RelativeLayout) itemView.findViewById(R.id.lay_contacts_main);
		}

	}

}
