/*
 * Shows an alliance's tribune messages as a recycler-list tab, with a header and a create-message
 * button only when the fragment's arguments mark the viewer as leader. Tapping a message disables
 * input and hands the current model, the leader flag and the message key to the controller.
 * Submitting the create dialog likewise disables input and passes the title and body to the
 * controller. When a controller result arrives, the fragment takes the tribune model from its
 * parent tabs fragment and refreshes the list.
 */
package org.pelrirel.android.seasons.alliances;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.api.client.json.GenericJson;

import java.util.List;

import org.pelrirel.android.seasons.adapter.DataAdapter;
import org.pelrirel.android.seasons.adapter.ItemAdapter;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.actions.AllianceController2;
import org.pelrirel.android.seasons.view.RecyclerTabView;
import org.pelrirel.api.seasons.model.TribuneMessageResponse;
import org.pelrirel.api.seasons.model.TribuneMessagesResponse;

public class AllianceTribuneFragment extends
		RecyclerTabView<TribuneMessagesResponse, AllianceController2, TribuneMessageResponse> {

	private boolean leader;

	@Override
	public AllianceController2 createController() {
		return createAllianceController();
	}

	@Override
	protected void setupViews(View view) {
		super.setupViews(view);
		RelativeLayout listViewHolder = (RelativeLayout) view.findViewById(R.id.listView_holder);
		listViewHolder.setClipChildren(true);
		listViewHolder.setClipToPadding(true);
		setEmptyText(getString(R.string.no_messages));
		// getArguments() must be non-null here; if the "isLeader" key is absent it reads as false,
		// so no header or create button is set up.
		this.leader = getArguments().getBoolean("isLeader");
		if (this.leader) {
			setupRecyclerView(view);
   		}
	}

	@Override
	protected DataAdapter<TribuneMessageResponse, TribuneMessageViewHolder> createAdapter() {
		return new TribuneMessageAdapter();
	}

	/**
	 * The header is shown before the create button is looked up, and this fragment is the button's
	 * click listener, so clicks arrive in onClick.
	 */
	private void setupRecyclerView(View view) {
		showHeader();
		View messageButton = view.findViewById(R.id.create_message_button);
		messageButton.setOnClickListener(this);

	}

	@Override
	protected int getHeaderLayoutId() {
		return R.layout.alliance_tribune_header_layout;
	}

	@Override
	public void onItemClick(View v, TribuneMessageResponse item, int position) {
		disableInput();
		controller.openTribuneMessage(model, leader, item.getKey());
	}

	@Override
	protected List<TribuneMessageResponse> getItems() {
		// Returns null until a model is set, for example before the first controller result.
		return model != null ? model.getTribuneMessages() : null;
	}

	@Override
	public void onResult(boolean success, Bundle result) {
		super.onResult(success, result);
		Fragment p = getParentFragment();
		if (p instanceof AllianceTabsFragment) {
			// The model is replaced only when the parent is the tabs fragment and its tab model
			// has the tribune type; otherwise the list keeps its previous model and is not
			// refreshed.
			GenericJson md = ((AllianceTabsFragment) p).getTabModel(8);
			if (md instanceof TribuneMessagesResponse) {
				model = (TribuneMessagesResponse) md;
				refreshContent();
			}

		}
	}

	@Override
	public void onClick(View view) {
		// The base handling runs first; ids other than the create button fall through to the
		// default branch and do nothing more here.
		super.onClick(view);
		switch (view.getId()) {
			case R.id.create_message_button:
				showCreateMessageDialog();
				break;
			default:
				break;
		}
	}

	private void showCreateMessageDialog() {
		CreateMessageDialog.newInstance(getString(R.string.create_message_title),
				new CreateMessageDialog.CreateMessageListener() {
					@Override
					public void onMessageCreated(String messageTitle, String messageContent) {
						// Input stays disabled until the controller's result flows back through
						// onResult.
						disableInput();
						controller.createTribuneMessage(messageTitle, messageContent);
					}
				}).show(getFragmentManager(), CreateMessageDialog.TAG);
	}

	public AllianceController2 createAllianceController() {
		return new AllianceController2();
	}

	@Override
	public boolean isSubviewOpen() {
		// Always true, whatever the leader flag or model.
		return true;
	}

	private static class TribuneMessageAdapter extends
			DataAdapter<TribuneMessageResponse, TribuneMessageViewHolder> {

		@Override
		protected int getItemLayout(int type) {
			return R.layout.alliance_tribune_list_item;
		}

		@Override
		protected TribuneMessageViewHolder newViewHolder(View row, int type) {
			return createViewHolder(row, type);
		}

		protected TribuneMessageViewHolder createViewHolder(View row, int type) {
			return new TribuneMessageViewHolder(row);
		}
	}

	private static class TribuneMessageViewHolder extends
			ItemAdapter<TribuneMessageResponse> {

		private final TextView titleText;
		private final TextView messageText;

		@Override
		public void bind(TribuneMessageResponse item) {
			bindMessage(item);
		}

		TribuneMessageViewHolder(View row) {
			super(row, true);
			titleText = (TextView) row.findViewById(R.id.title_text);
			messageText = (TextView) row.findViewById(R.id.message_text);
		}

		public void bindMessage(TribuneMessageResponse item) {
			titleText.setText(flattenNewlines(item.getTitle()));
			messageText.setText(flattenNewlines(item.getBody()));
		}

		private static String flattenNewlines(String text) {
			// A null title or body becomes an empty string. Because \r\n is tried first,
			// "Hi\r\nthere" becomes "Hi there" with one space rather than two.
			return (text != null) ? text.replaceAll("\\r\\n|\\r|\\n", " ") : "";
		}


	}
}
