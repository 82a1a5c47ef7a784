/*
 * Shows the messages held in a SystemMessagesResponse model as a list, one row per Message, and
 * opens a message when its row is tapped. loadItems turns the model's message list into an array
 * through toMessageArray, and bindItem draws each row through renderMessage. onItemClick passes
 * the tapped message to markAsRead, which hands it to the controller. The cast in markAsRead holds
 * because createController returns a MessageNavigationController.
 */
package org.pelrirel.android.seasons.view.messages;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.MessageNavigationController;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.view.BaseListView;
import org.pelrirel.api.seasons.model.Message;
import org.pelrirel.api.seasons.model.SystemMessagesResponse;

public class SystemMessages extends BaseListView {

	@Override
	protected void bindItem(View view, int position, Object item) {
		// Items come from toMessageArray, so every item here is a Message; any other type fails
		// the cast.
		Message message = (Message) item;
		renderMessage(view, position, message);
	}

	@Override
	public RequestHost createController() {
		// createMessageNavigationController only builds the MessageNavigationController that
		// markAsRead later casts controller to.
		return createMessageNavigationController();
	}

	@Override
	protected Object[] loadItems() {
		// The result is null when there is no model yet, or when the model holds no message list.
		return toMessageArray();
	}

	@Override
	public void onItemClick(View view, int position, Object item) {
		Message message = (Message) item;
		markAsRead(view, position, message);
	}

	@Override
	protected void setupViews(View view) {
		super.setupViews(view);
		setEmptyText(getString(R.string.no_messages));
	}

	@Override
	public String getWinSoundPath() {
		return null;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.system);
	}

	public MessageNavigationController createMessageNavigationController() {
		return new MessageNavigationController();
	}

	@Override
	protected boolean hasUpButton() {
		return true;
	}
	
	/**
	 * Only forwards the message to showMessage. The read flag itself is set in renderMessage, when
	 * the row is drawn.
	 */
	public void markAsRead(View view, int position, Message message) {
		((MessageNavigationController) controller).showMessage(message);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.message_conversation_item;
	}

	protected Message[] toMessageArray() {
		Message[] messagesArray = null;
		// The model is cast to SystemMessagesResponse, so a model of any other type fails here.
		if (model != null) {
			List<Message> messages = ((SystemMessagesResponse) model).getMessages();
			if (messages != null) {
				// Sizing the array to the list lets toArray fill this same array. An empty list
				// gives a zero-length array, not null.
				messagesArray = new Message[messages.size()];
				messages.toArray(messagesArray);
			}
		}
		return messagesArray;
	}

	protected void renderMessage(View view, int position, Message message) {
		TextView playerName = (TextView) view.findViewById(R.id.player_name);
		playerName.setText(message.getSender());
		playerName.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getContext()));
		playerName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		TextView description = (TextView) view.findViewById(R.id.player_description);
		// Only messages whose type equals 7 get a preview parsed from their body. Every other
		// message shows an empty description.
		boolean systemMessage = message.getType() == 7;
		description.setText(systemMessage ? encodeContent(message) : "");
		TextView messageCount = (TextView) view.findViewById(R.id.message_count);
		// An unread message shows the count badge with "1" and is then flagged read on this
		// Message object. A later bind of the same object hides the badge.
		if (!message.getIsRead()) {
			messageCount.setVisibility(View.VISIBLE);
			messageCount.setText(String.valueOf(1));
			message.setIsRead(true);
		} else {
			messageCount.setVisibility(View.INVISIBLE);
		}
		// The date text comes from formatDate.
		String time = formatDate(message);
		((TextView) view.findViewById(R.id.date)).setText(time);
	}

	/**
	 * Hands TimeFormatter.formatMessageTime both the message's sent-before millis and its
	 * DateTime, together with the context. How the two are combined is left to that formatter.
	 */
	public String formatDate(Message message) {
		long millis = message.getSentBeforeMillis();
		com.google.api.client.util.DateTime sentAt = message.getTime();
		return TimeFormatter.formatMessageTime(getContext(), millis, sentAt);
	}

	private String encodeContent(Message message) {
		// The body is parsed as SystemMessageContent and its main title becomes the
		// preview text.
		return new com.google.gson.GsonBuilder().create().fromJson(message.getBody(), SystemMessageContent.class).getMainTitle();
	}
}
