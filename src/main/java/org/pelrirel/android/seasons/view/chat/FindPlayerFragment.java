/*
 * Player search screen: typed text triggers a search two seconds after the last edit, and the
 * keyboard's done action runs it at once. The shared Runnable asks the controller for results when
 * the trimmed text is longer than two characters, or shows an empty list when it is empty.
 * refreshContent builds an adapter from the model's players, with a title row at position 0. A
 * tapped player is either handed back in the arguments (when opened from leaderboards) or has a
 * conversation loaded. Pending searches are cancelled on pause, on view destruction and on a
 * player tap.
 */
package org.pelrirel.android.seasons.view.chat;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.actions.ChatActions;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.PlayerResponse;
import org.pelrirel.api.seasons.model.SearchResponse;

public class FindPlayerFragment extends BaseViewFragment<SearchResponse, ChatActions>
		implements TextWatcher, AdapterView.OnItemClickListener {

	private EditText searchInput;
	private ListView resultsList;
	private TextView noPlayersText;
	private boolean openedFromLeaderboards;

	/**
	 * The Handler and Runnable are created together in setupViews and shared by the text watcher,
	 * the done action and the lifecycle methods that cancel them.
	 */
	private Handler searchHandler;
	private Runnable searchRunnable;

	@Override
	public ChatActions createController() {
		return createChatActions();
	}

	public ChatActions createChatActions() {
		return new ChatActions();
	}

	@Override
	protected void setupPreLoader(ViewGroup mainFrame) {
		mainFrame.setVisibility(View.VISIBLE);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.find_player_view;
	}

	@Override
	protected void setupViews(View view) {
		searchHandler = new Handler();
		searchRunnable = new Runnable() {
			@Override
			public void run() {
				// EditText always lingers around, so just grab its contents here.
				String text = searchInput.getText().toString().trim();

				// Text of one or two characters does nothing, neither searching nor clearing: "ab"
				// is skipped and "abc" is searched.
				if (text.length() > 2) {
					controller.loadSearchResults(text);
				} else if (text.isEmpty()) {
					// emulate empty response list
					PlayerSearchAdapter adapter = new PlayerSearchAdapter(getActivity(), null);
					resultsList.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
			}
		};
		noPlayersText = (TextView) view.findViewById(R.id.no_players_found);
		searchInput = (EditText) view.findViewById(R.id.et_find);
		searchInput.setText("");
		searchInput.setHintTextColor(getResources().getColor(R.color.TextColorLight));
		searchInput.addTextChangedListener(this);
		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					hideKeyboard(searchInput);
					// Removing before posting means only one run happens even if a delayed run was
					// queued.
					searchHandler.removeCallbacks(searchRunnable);
					searchHandler.post(searchRunnable);
					return true;
				}
				return false;
			}
		});
		resultsList = (ListView) view.findViewById(R.id.players_list_view);
		resultsList.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				view.performClick();
				hideKeyboard(searchInput);
				// return false, so list dragging is not affected
				return false;
			}
		});
		setDoNotIntercept(true);
		resultsList.setOnItemClickListener(this);
		attachKeyboardHiderRecursive(view);
		// getArguments() must be non-null here, or this line throws.
		openedFromLeaderboards = getArguments().getBoolean("is_open_from_leaderboards", false);
	}

	@Override
	public void onDestroyView() {
		// Cancelling stops the Runnable from reading searchInput or resultsList after the views
		// are gone.
		searchHandler.removeCallbacks(searchRunnable);
		hideKeyboard(resultsList);
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		searchHandler.removeCallbacks(searchRunnable);
		hideKeyboard(resultsList);
		super.onPause();
	}

	@Override
	protected void refreshContent() {
		List<PlayerResponse> players = model.getPlayers();
		PlayerSearchAdapter adapter = new PlayerSearchAdapter(getActivity(), players);
		resultsList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		setNotInterceptedView(resultsList);
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.search_for_alliance);
	}

	@Override
	protected boolean hasUpButton() {
		return true;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		searchHandler.removeCallbacks(searchRunnable);
		// Each edit re-arms the delay: typing "a", "ab", "abc" less than two seconds apart runs a
		// single search for "abc" two seconds after the last key.
		searchHandler.postDelayed(searchRunnable, 2000);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// 0 is header
		// 1+ are players but need shift by 1
		final int profileIdx = i - 1;
		if (profileIdx >= 0) {
			// Don't continue searching. We just got what we needed
			searchHandler.removeCallbacks(searchRunnable);
			// Indexes the model's list, not the adapter's, which has an extra null at 0: row 1
			// maps to model index 0. This relies on the model list still matching the one used at
			// the last refresh.
			PlayerResponse player = model.getPlayers().get(profileIdx);
			if (openedFromLeaderboards) {
				// The name is stored in this fragment's arguments under "player_name" before going
				// back, instead of opening a conversation.
				getArguments().putString("player_name", player.getName());
				onBackPressed();
			} else {
				controller.loadConversation(player.getAccountKeyString());
			}
		} else {
			// A tap on the title row only re-enables input.
			enableInput();
		}
	}

	/**
	 * The ArrayAdapter's own storage stays empty; getCount and getView work on the private players
	 * list instead.
	 */
	private class PlayerSearchAdapter extends ArrayAdapter<PlayerResponse> {

		private static final int HEADER = 0;
		private static final int PLAYER = 1;

		// Container of the header and results list.

		private ArrayList<PlayerResponse> players = new ArrayList<PlayerResponse>();

		private LayoutInflater inflater;

		private PlayerSearchAdapter(Context context, List<PlayerResponse> players) {
			super(context, 0);
			// A null sentinel at index 0 stands for the title row: 3 players give a count of 4. A
			// null or empty list gives a count of 0 with no title.
			if (players != null && players.size() > 0) {
				this.players.add(null);// Dummy object to create the header
				this.players.addAll(players);
				// Each adapter construction also toggles the "no players" text as a side effect.
				noPlayersText.setVisibility(View.GONE);
			} else {
				noPlayersText.setVisibility(View.VISIBLE);
			}
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return players.size();
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return position == 0 ? HEADER : PLAYER;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			int type = getItemViewType(position);
			if (type == HEADER) {
				// Reusing the recycled view is valid because getViewTypeCount and getItemViewType
				// keep titles and players in separate pools.
				if (view == null) {
					view = inflater.inflate(R.layout.item_found_player_title, viewGroup, false);
				}
				TextView title = (TextView) view;
				title.setText(R.string.messages_players);
			} else {
				if (view == null) {
					view = inflater.inflate(R.layout.item_found_players, viewGroup, false);
				}
				PlayerResponse player = players.get(position);
				TextView playerName = (TextView) view.findViewById(R.id.player_name);
				String allianceName = player.getAllianceName();
				playerName.setText(formatPlayerName(player.getName(), allianceName));
				TextView playerPoints = (TextView) view.findViewById(R.id.player_points);
				// getProsperity() returns a boxed number, unboxed here with longValue().
				String prosperity = NumberFormatter.formatGrouped(player.getProsperity().longValue());
				playerPoints.setText(getString(R.string.messages_prosperity, prosperity));
			}
			return view;
		}

		private String formatPlayerName(String name, String alliance) {
			// For example, name "Name" with alliance "Tag" becomes "Name [Tag]"; a null alliance
			// leaves the name bare.
			if (alliance != null) {
				return String.format("%s [%s]", name, alliance);
			} else {
				return name;
			}
		}
	}
}
