/*
 * Lists private-chat contacts supplied by a ContactsDatabaseHelper and opens a conversation when a
 * row is tapped. setupViews creates the helper and empty lists. onStart registers this fragment as
 * the update listener and connects, and onStop detaches and stops. Each onPartnerUpdate rebuilds
 * the contacts list and the parallel contactKeys list, then refreshes. The base list then pulls
 * rows through loadItems and bindItem. The two header buttons switch the helper between all and
 * muted contacts.
 */
package org.pelrirel.android.seasons.view.chat;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.custom.widget.BitmapImageView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ChatActions;
import org.pelrirel.android.seasons.util.ChatAvatars;
import org.pelrirel.android.seasons.view.TabListFragment;
import org.pelrirel.android.seasons.view.chat.firebase.Contact;
import org.pelrirel.android.seasons.view.chat.firebase.ContactsDatabaseHelper;
import org.pelrirel.api.seasons.model.FirebaseChatResponse;

public class ContactsFragment extends TabListFragment implements ContactsDatabaseHelper.IPartnerUpdateListener {

	/**
	 * Kept parallel to contacts: the same index holds the id that arrived with that contact, and
	 * openChat reads it by row position.
	 */
	private List<String> contactKeys;
	private ContactsDatabaseHelper contactsHelper;
	private Button allButton;
	private Button ignoredButton;

	@Override
	public RequestHost createController() {
		return createChatActions();
	}

	@Override
	protected Object[] loadItems() {
		return toContactArray();
	}

	@Override
	public void onItemClick(View row, int position, Object entry) {
		openChat(row, position, (Contact) entry);
	}

	@Override
	protected void setupViews(View parent) {
		super.setupViews(parent);
		RelativeLayout relativeLayout = (RelativeLayout) parent.findViewById(R.id.listView_holder);
		relativeLayout.setClipChildren(true);
		relativeLayout.setClipToPadding(true);
		setupCenterButton(parent, getString(R.string.messages_write), R.drawable.selector_townhall_center);

		// onStart and onStop use contactsHelper, so it is created here together with both lists.
		contactsHelper = new ContactsDatabaseHelper();
		contacts = new ArrayList<Contact>();
		contactKeys = new ArrayList<String>();

		populateList();
	}

	@Override
	protected void onHeaderCreated(View view) {
		allButton = (Button) view.findViewById(R.id.all_btn);
		allButton.setOnClickListener(this);
		// "All" starts disabled to mark it as the active mode; setMutedMode later swaps which
		// button is disabled.
		allButton.setEnabled(false);
		ignoredButton = (Button) view.findViewById(R.id.ignored_btn);
		ignoredButton.setOnClickListener(this);
	}

	@Override
	protected int getHeaderLayoutId() {
		return R.layout.chat_contacts_header_layout;
	}

	@Override
	protected int getFooterLayoutRes() {
		return R.layout.default_footer_layout;
	}

	public void openChat(View view, int position, Contact entry) {
		final String accountKey = entry.getKey();
		String chatRoot = ((FirebaseChatResponse) model).getPersonalChatPath();
		// For example, a personal chat root "p" and contact key "k" give the path "p/k".
		String chatPath = String.format("%s/%s", chatRoot, accountKey);
		// The partner key comes from contactKeys at the row position, separate from the contact's
		// own key used in the path.
		final String partnerKey = contactKeys.get(position);
		final String partnerName = entry.getName();
		String imageName = entry.getImg();
		String frame = entry.getFrame();
		boolean isMuted = entry.isMuted();
		((ChatActions) controller).openChatPartner((FirebaseChatResponse) model, partnerKey, chatPath, partnerName,
				imageName, frame, isMuted);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.chat_contacts_list_item;
	}

	protected Contact[] toContactArray() {
		// With no contacts this returns null rather than an empty array.
		Contact[] entries = null;
		if (contacts != null && !contacts.isEmpty()) {
			int size = contacts.size();
			entries = new Contact[size];
			for (int i = 0; i < size; i++) {
				entries[i] = contacts.get(i);
			}
		}
		return entries;
	}

	protected void fillRow(View row, int pos, Contact entry) {
		TextView sender = (TextView) row.findViewById(R.id.sender);
		sender.setText(entry.getName());
		TextView message = (TextView) row.findViewById(R.id.message);
		message.setText(entry.getLastMsg());
		message.setLines(1);
		message.setEllipsize(TextUtils.TruncateAt.END);
		TextView time = (TextView) row.findViewById(R.id.time);
		time.setText(ChatAvatars.formatChatTime(entry.getTs()));
		View seenNotification = row.findViewById(R.id.seen_notification);
		seenNotification.setVisibility(entry.isSeen() ? View.GONE : View.VISIBLE);
		// Avatar and mute state are filled only when isAdded() is true.
		if (isAdded()) {
			// Avatar loading uses getActivity(), which is why this part waits for isAdded().
			BitmapImageView imageView = (BitmapImageView) row.findViewById(R.id.image);
			imageView.setBackgroundBitmap(loadAvatar(entry.getImg()));
			imageView.setForegroundBitmap(loadFrame(entry.getFrame()));
			View muted = row.findViewById(R.id.muted);
			// If muted is true. We make muted visible
			if (entry.isMuted()) {
				muted.setVisibility(View.VISIBLE);
			} else {
				muted.setVisibility(View.GONE);
			}
		}
	}

	private Bitmap loadFrame(String frameName) {
		return ChatAvatars.getLargeAvatar(getActivity(), frameName);
	}

	private Bitmap loadAvatar(String imageName) {
		// A missing avatar falls back to the default one; the frame has no such fallback.
		Bitmap bitmap = ChatAvatars.getLargeWebpAvatar(getActivity(), imageName);
		if (bitmap == null) {
			bitmap = ChatAvatars.getDefaultAvatar(getActivity());
		}
		return bitmap;
	}

	@Override
	protected void bindItem(View row, int position, Object entry) {
		fillRow(row, position, (Contact) entry);
	}

	private List<Contact> contacts;

	@Override
	public void onStart() {
		super.onStart();
		// The listener is attached on onStart() and removed on onStop(), so updates reach the list only
		// between them.
		contactsHelper.setUpdateListener(this);
		contactsHelper.connect();
	}

	@Override
	public void onStop() {
		super.onStop();
		contactsHelper.setUpdateListener(null);
		contactsHelper.stop();
	}

	public ChatActions createChatActions() {
		return new ChatActions();
	}

	@Override
	protected void onCenterFooterClick(View v) {
		super.onCenterFooterClick(v);
		((ChatActions) controller).openChatList();
	}

	@Override
	public boolean isSubviewOpen() {
		return true;
	}

	@Override
	public void onPartnerUpdate(List<Contact> contacts, List<String> ids) {
		// Both lists are cleared even when the update is null, so a null update empties the
		// screen.
		this.contacts.clear();
		contactKeys.clear();
		if (contacts != null) {
			for (int i = 0; i < contacts.size(); i++) {
				Contact contact = contacts.get(i);
				// Entries with a timestamp of 0 or less are dropped together with their id, so the
				// lists stay aligned. For example, timestamps [5, 0, 7] with ids [a, b, c] keep
				// two contacts with keys [a, c].
				if (contact.getTs() > 0) {
					this.contacts.add(contact);
					contactKeys.add(ids.get(i));
				}
			}
		}
		refreshContent();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.all_btn:
			// The visible list is emptied at once and stays empty until the next onPartnerUpdate
			// arrives.
			clearContacts();
			setMutedMode(false);
			enableInput();
			break;
		case R.id.ignored_btn:
			clearContacts();
			setMutedMode(true);
			enableInput();
			break;
		default:
			break;
		}
	}

	private void clearContacts() {
		// Refreshes only when there was something to remove.
		if (contacts != null && !contacts.isEmpty()) {
			contacts.clear();
			refreshContent();
		}
	}

	private void setMutedMode(boolean enabled) {
		// In muted mode "All" is enabled and "Ignored" disabled, and the reverse otherwise, so the
		// button of the current mode is the one that can't be pressed.
		allButton.setEnabled(enabled);
		ignoredButton.setEnabled(!enabled);
		contactsHelper.setMuted(enabled);
	}

}
