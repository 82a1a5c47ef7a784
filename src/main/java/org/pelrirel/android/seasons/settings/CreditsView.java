/*
 * Shows the credits as a list that scrolls by itself without end, with the outer scroll container
 * locked so only the list moves. setupViews builds the adapter and touch handling; the first
 * onResume creates scrollTask, fades the list in and starts scrolling after 2.5 s. From then on
 * the task reposts itself about every 16 ms, moving the list by a fixed step each time. A touch
 * stops the task, drags the list by the finger's movement and restarts the task on release, and
 * onPause halts it until the next onResume. The adapter repeats the credit list by taking each
 * position modulo the list size.
 */
package org.pelrirel.android.seasons.settings;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.api.client.json.GenericJson;

import java.util.List;

import org.pelrirel.android.seasons.custom.widget.SEAScrollView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.settings.CreditsData.Credit;
import org.pelrirel.android.seasons.util.HtmlCompat;
import org.pelrirel.android.seasons.view.BaseViewFragment;

public class CreditsView extends BaseViewFragment<GenericJson, RequestHost> {

	private Runnable scrollTask;
	private ListView listView;
	private boolean paused;

	@Override
	protected int getLayoutRes() {
		return org.pelrirel.android.seasons.free.R.layout.credits_view_layout;
	}

	@Override
	protected void setupViews(View view) {
		hideScrollbar();
		initList(view);
		setupTouchScroll();
	}

	private void initList(View v) {
		listView = (ListView) v.findViewById(R.id.credits_list_view);
		Context context = getActivity().getApplicationContext();
		List<Credit> credits = CreditsData.createCredits(context);
		int padding = getResources().getDimensionPixelSize(R.dimen.dp1);
		CreditsAdapter creditsAdapter = new CreditsAdapter(credits, padding);
		listView.setAdapter(creditsAdapter);
	}

	private void setupTouchScroll() {
		listView.setOnTouchListener(new View.OnTouchListener() {
			float lastY;

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// The cast truncates the first reading, so 120.7 is stored as 120.0, while
					// later moves keep the fraction.
					lastY = (int) motionEvent.getY();
					stopAutoScroll();
					break;
				case MotionEvent.ACTION_MOVE:
					float y = motionEvent.getY();
					// Positive when the finger moves up: with lastY 300 and y 280, deltaY is 20
					// and the content moves 20 px onward at once, since the duration is 0.
					float deltaY = lastY - y;
					listView.smoothScrollBy(Math.round(deltaY), 0);
					lastY = y;
					break;
				case MotionEvent.ACTION_UP:
					// Resumes auto-scroll one frame after release; scrollTask is set in onResume(), so a
					// touch before that would post a null Runnable.
					postScroll(16);
					break;
				}
				// Consuming every event keeps the ListView's own scrolling and fling from running,
				// so the list only moves through smoothScrollBy here and in scrollTask.
				return true;
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		paused = false;
		// Only the first resume builds the task and plays the fade-in; later resumes reuse the
		// task that onPause removed from the queue.
		if (scrollTask == null) {
			startAutoScroll();
		} else {
			postScroll(16);
		}
	}

	private void startAutoScroll() {
		final int scrollStep = getResources().getDimensionPixelSize(R.dimen.dp2);
		scrollTask = new Runnable() {
			@Override
			public void run() {
				// The paused check stops a task that was already queued when onPause() ran from
				// scrolling or reposting.
				if (!paused) {
					// Reposting before scrolling keeps the cadence steady: each run queues the
					// next one 16 ms later and moves the list by scrollStep pixels.
					postScroll(16);
					listView.smoothScrollBy(scrollStep, 0);
				}
			}
		};
		// The list fades in from 500 ms to 1500 ms, and the first scroll is queued at 2500 ms,
		// after the fade has finished.
		listView.setAlpha(0.0f);
		listView.animate().setStartDelay(500).setDuration(1000).alpha(1).start();
		postScroll(2500);
	}

	private void postScroll(int delay) {
		listView.postDelayed(scrollTask, delay);
	}

	@Override
	public void onPause() {
		paused = true;
		stopAutoScroll();
		super.onPause();
	}

	private void stopAutoScroll() {
		// Both can be null when a touch or pause arrives before setupViews or the first onResume.
		if (listView != null && scrollTask != null) {
			listView.removeCallbacks(scrollTask);
		}
	}

	private static class CreditsAdapter extends BaseAdapter {

		private final List<Credit> items;
		private final int padding;

		CreditsAdapter(List<Credit> items, int padding) {
			this.items = items;
			this.padding = padding;
		}

		@Override
		public int getCount() {
			// The list repeats endlessly so it can keep scrolling
			return items.isEmpty() ? 0 : Integer.MAX_VALUE;
		}

		public Credit getCredit(int position) {
			// With 5 credits, position 12 maps to index 2; getCount returns 0 for an empty list,
			// so this is never asked to divide by zero.
			return items.get(position % items.size());
		}

		@Override
		public Object getItem(int position) {
			return getCredit(position);
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// The two type values match getViewTypeCount, so the ListView only hands getView a
			// recycled view of the same kind, which the TextView cast on the plain branch relies
			// on.
			return getCredit(position).isHeader() ? 0 : 1;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int itemViewType = getItemViewType(position);
			Credit credit = getCredit(position);
			Context context = parent.getContext();
			View view;
			if (itemViewType == 0) {
				view = convertView == null ? createTitleView(LayoutInflater.from(context), parent) : convertView;
				TextView titleTextView = (TextView) view.getTag();
				setTitleText(titleTextView, credit.getName());
			} else {
				TextView creditTextView = convertView == null ? createTextView(context) : (TextView) convertView;
				setCreditText(creditTextView, credit.getName(), credit.isHighlighted());
				view = creditTextView;
			}
			return view;
		}

		private View createTitleView(LayoutInflater inflater, ViewGroup parent) {
			View view = inflater.inflate(R.layout.credits_title_layout, parent, false);
			// The title TextView is kept in the tag, so recycled title rows skip the lookup.
			view.setTag(view.findViewById(R.id.title_text));
			return view;
		}

		private void setTitleText(TextView textView, String text) {
			textView.setText(text);
		}

		private TextView createTextView(Context context) {
			TextView textView = new TextView(context);
			textView.setGravity(Gravity.CENTER);
			int p = padding;
			textView.setPadding(p, p, p, p);
			return textView;
		}

		@SuppressWarnings("deprecation")
		private void setCreditText(TextView textView, String name, boolean highlighted) {
			if (highlighted) {
				// Highlighted names are wrapped in bold HTML tags and parsed, so the row shows
				// styled text rather than the raw markup.
				textView.setText(HtmlCompat.fromHtml(String.format("<b>%s</b>", name)));
			} else {
				textView.setText(name);
			}
		}
	}

	private void hideScrollbar() {
		// Turns off the outer container's overscroll and scrollbar, and its listener consumes
		// every touch, so the page itself never scrolls.
		if (containerView instanceof SEAScrollView) {
			SEAScrollView scrollView = (SEAScrollView) containerView;
			scrollView.resetOverscroll();
			scrollView.setVerticalScrollBarEnabled(false);
			scrollView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
		}
	}

	@Override
	protected boolean hasUpButton() {
		return true;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.credits);
	}

	@Override
	protected void refreshContent() {

	}

	@Override
	public RequestHost createController() {
		return new BaseRequestHandler(){};
	}
}
