/*
 * Shows a chat strip: a fixed icon at the start and a ViewPager with one page per chat channel,
 * each page showing the two latest lines of one channel. setChatResponse builds the list of
 * channel paths, hands it to the inner adapter and picks a page, either the index stored in
 * ChatAvatars or the page already shown. The adapter owns a single MessageDatabaseHelper shared by
 * all pages. Selecting a page points that helper at the page's path, and its updates are written
 * into the page at the adapter's currentPosition. pauseChat and resumeChat stop and reconnect that
 * helper, and persistCurrentChat saves the page index for the next setChatResponse.
 */
package org.pelrirel.android.seasons.custom.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.ChatAvatars;
import org.pelrirel.android.seasons.view.chat.firebase.Message;
import org.pelrirel.android.seasons.view.chat.firebase.MessageDatabaseHelper;
import org.pelrirel.api.seasons.model.FirebaseChatResponse;

public class ChatBarView extends FrameLayout {

	private ChatPagerAdapter adapter;
	private ViewPager pager;

	public ChatBarView(Context context) {
		super(context);
		initViews(context);
	}

	public ChatBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public ChatBarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ChatBarView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initViews(context);
	}

	private void initViews(Context context) {
		// The pager is added first so the icon, added second, is drawn on top of it; the pager's
		// 50dp start margin leaves room for the icon.
		addPager(context);
		addIcon(context);
	}

	private void addIcon(Context context) {
		ImageView icon = new ImageView(context);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		icon.setAdjustViewBounds(true);
		// The icon sits 5dp from the start edge, vertically centred, with its height matching the
		// bar and its width following the image's aspect ratio because of adjustViewBounds.
		lp.setMargins(context.getResources()
				.getDimensionPixelSize(R.dimen.dp5), 0, 0, 0);
		lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
		icon.setImageResource(R.drawable.chat_icon);
		addView(icon, lp);
	}

	private void addPager(Context context) {
		pager = new ViewPager(context);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		lp.setMargins(context.getResources().getDimensionPixelSize(R.dimen.dp50), 0,
				0, 0);
		addView(pager, lp);
		// The adapter is also the page-change listener, so every page switch reaches loadChat.
		adapter = new ChatPagerAdapter(this);
		pager.setAdapter(adapter);
		pager.addOnPageChangeListener(adapter);
	}

	public void setChatResponse(FirebaseChatResponse chatResponse) {
		// A null response is ignored and leaves the current pages as they are.
		if (chatResponse != null) {
			List<String> paths = buildChatList(chatResponse);
			int oldSize = adapter.getCount();
			adapter.setSelectedName(chatResponse.getAccountChatName());
			adapter.setPaths(paths);
			// Only a change in the channel count rebuilds the pages; with the same count the
			// existing pages stay and only the database path is switched below.
			if (oldSize != paths.size()) {
				adapter.notifyDataSetChanged();
			}
			// The stored index is used only when it differs from the shown page and exists in the
			// new list; setCurrentItem then reaches loadChat through onPageSelected. Otherwise the
			// current page's chat is loaded directly, e.g. a stored index 2 with only two paths
			// keeps the current page.
			int currentPosition = ChatAvatars.getCurrentAccountId();
			if (currentPosition != pager.getCurrentItem()
					&& currentPosition < paths.size()) {
				pager.setCurrentItem(currentPosition);
			} else {
				adapter.loadChat(pager.getCurrentItem());
			}
		}
	}

	/**
	 * Order is general chat, alliance, alliance officer, skipping any null entry, so page indexes
	 * shift when a channel is missing: with no alliance path the officer chat becomes page 1.
	 */
	private List<String> buildChatList(FirebaseChatResponse response) {
		List<String> paths = new ArrayList<String>();
		String allChat = ChatAvatars.resolveChatName(response);
		if (allChat != null) {
			paths.add(allChat);
		}
		if (response.getAllianceChatPath() != null) {
			paths.add(response.getAllianceChatPath());
		}
		if (response.getAllianceOfficerChatPath() != null) {
			paths.add(response.getAllianceOfficerChatPath());
		}
		return paths;
	}

	/**
	 * Does nothing until a page or loadChat has created the database helper.
	 */
	public void pauseChat() {
		adapter.stopDatabase();
	}

	public void resumeChat() {
		adapter.resumeDatabase();
	}

	/**
	 * Saves the visible page index, which setChatResponse reads back.
	 */
	public void persistCurrentChat() {
		ChatAvatars.setCurrentAccountId(pager.getCurrentItem());
	}

	public int getCurrentChatIndex() {
		return pager.getCurrentItem();
    }

	/**
	 * Caches the two text lines of a page; instantiateItem stores it as the page's tag and
	 * onMessageUpdate reads it back.
	 */
	public static class ViewHolder {

		private final TextView firstLine;
		private final TextView secondLine;

		private ViewHolder(View view) {
			firstLine = (TextView) view.findViewById(R.id.chat_first_line);
			secondLine = (TextView) view.findViewById(R.id.chat_second_line);
		}
	}

    private static class ChatPagerAdapter extends PagerAdapter implements
            ViewPager.OnPageChangeListener, View.OnClickListener,
            MessageDatabaseHelper.IMessageUpdateListener {

		/**
		 * Weak reference to the ChatBarView that receives forwarded clicks; once it has been
		 * collected, clicks are dropped.
		 */
		private WeakReference<View> parentRef;
		/**
		 * Live page views keyed by position, filled by instantiateItem and cleared by destroyItem.
		 */
		private SparseArray<View> pageViews;
		private LayoutInflater inflater;
		/**
		 * One helper for all pages, created lazily by connectDatabase or loadChat.
		 */
		private MessageDatabaseHelper dbHelper;
		private String selectedName;
        private List<String> paths;
        /**
         * Index of the page whose chat the helper follows; only resolveIndex sets it.
         */
        private int currentPosition;

        private ChatPagerAdapter(View parent) {
			parentRef = new WeakReference<View>(parent);
			inflater = LayoutInflater.from(parent.getContext());
			pageViews = new SparseArray<View>();
		}

        @Override
        public int getCount() {
            // With no paths yet there are no pages.
            return this.paths != null ? this.paths.size() : 0;
        }

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = inflater.inflate(R.layout.chat_bar_layout, container,
					false);
			// Recorded so onMessageUpdate and destroyItem can find the view by position.
			pageViews.put(position, view);
			TextView firstLine = (TextView) view
					.findViewById(R.id.chat_first_line);
			TextView secondLine = (TextView) view
					.findViewById(R.id.chat_second_line);
			// The page and both of its lines forward taps to the parent view.
			view.setOnClickListener(this);
			firstLine.setOnClickListener(this);
			secondLine.setOnClickListener(this);
			view.setTag(new ViewHolder(view));
			container.addView(view);
            // Only the first page created sets up the helper; later pages leave it pointing
            // wherever loadChat put it.
            connectDatabase(this.paths.get(position));
			return view;
		}

		private void connectDatabase(String dbPath) {
			if (dbHelper == null) {
				dbHelper = new MessageDatabaseHelper(dbPath, 2);
				dbHelper.setUpdateListener(this);
				dbHelper.connect();
			}
		}

		@Override
		public void onMessageUpdate(List<Message> messages) {
			// Only the page of the followed chat is updated; if that page is not instantiated, the
			// update is dropped.
			View currentPage = pageViews.get(currentPosition);
			if (currentPage != null) {
				ViewHolder holder = (ViewHolder) currentPage.getTag();
				TextView firstLine = holder.firstLine;
				TextView secondLine = holder.secondLine;
				// A single message goes to the second line with the first line blank; two or more
				// fill both lines with messages 0 and 1, and any further messages are ignored.
				switch (messages.size()) {
				case 0: {
					bindMessage(firstLine, null);
					bindMessage(secondLine, null);
					break;
				}
				case 1: {
					bindMessage(firstLine, null);
					bindMessage(secondLine, messages.get(0));
					break;
				}
				default:
					bindMessage(firstLine, messages.get(0));
					bindMessage(secondLine, messages.get(1));
					break;
				}
			}
		}

		private void bindMessage(TextView textView, Message message) {
			if (message != null) {
                textView.setText(formatMessage(textView.getContext(), message));
			} else {
				textView.setText("");
			}
		}

		/**
		 * Builds HTML of the form time, coloured name, text, where the colour depends on the admin
		 * flag and on whether the sender equals selectedName; the colour int is written in
		 * decimal, e.g. -65536, and Locale.US keeps its digits ASCII.
		 */
		private Spanned formatMessage(Context context, Message message) {
			int idColor = ChatAvatars.getChatBarNameColor(message
					.isAdmin(), isSelected(message.getName()));
			return Html.fromHtml(String.format(Locale.US,
					"%1$s <font color=%2$d>%3$s</font> %4$s",
					ChatAvatars.formatChatTime(message.getTs()), context
							.getResources().getColor(idColor), htmlEncode(message
							.getName()), htmlEncode(message.getMsg())));
		}

		/**
		 * Escapes the name and text so markup inside them shows as literal characters; a null
		 * value passes through, and String.format then prints "null".
		 */
		private static String htmlEncode(String text) {
			return text != null ? TextUtils.htmlEncode(text) : null;
		}

		private boolean isSelected(String name) {
			return selectedName.equals(name);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view stored for the position rather than the passed object.
			container.removeView(pageViews.get(position));
			pageViews.remove(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			loadChat(position);
		}

		/**
		 * Creates and connects the helper on first use, otherwise repoints the existing one;
		 * nothing happens when there are no paths.
		 */
		private void loadChat(int position) {
			String dbPath = resolveIndex(position);
			if (dbPath != null) {
				if (dbHelper == null) {
					dbHelper = new MessageDatabaseHelper(dbPath, 2);
					dbHelper.setUpdateListener(this);
					dbHelper.connect();
				} else {
					dbHelper.changeDatabasePath(dbPath);
				}
			}
		}

		// Falls back to the first chat when the index is out of range.
		private String resolveIndex(int position) {
            String dbPath = null;
            // With null or empty paths, currentPosition is left unchanged and null is returned.
            // Example: three paths and position 5 set currentPosition to 0 and return the first
            // path.
            if (this.paths != null && !this.paths.isEmpty()) {
                if (position >= 0 && position < this.paths.size()) {
                    this.currentPosition = position;
                } else {
                    this.currentPosition = 0;
                }
                dbPath = this.paths.get(this.currentPosition);
			}
			return dbPath;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onClick(View v) {
			// Forwarding through performClick lets a click listener set on ChatBarView handle taps
			// on any page.
			View parent = parentRef.get();
			if (parent != null) {
				parent.performClick();
			}
		}

        private void setPaths(List<String> paths) {
            this.paths = paths;
		}

        private void stopDatabase() {
            if (dbHelper != null) {
                dbHelper.stop();
            }
        }

        private void resumeDatabase() {
            if (dbHelper != null) {
                dbHelper.connect();
            }
		}

		public void setSelectedName(String selectedName) {
			this.selectedName = selectedName;
		}
	}
}
