/*
 * Alliance search screen: typing schedules a delayed search through AllianceController2, and the
 * resulting AllianceSearchResponse model is shown in a list through the inner adapter. Each edit
 * cancels and reposts the same Runnable on one Handler, so only the last edit within the delay
 * triggers a request; onPause and onDestroyView cancel any pending one. Tapping a result either
 * returns the alliance name through the arguments, when the screen was opened from leaderboards,
 * or opens that alliance's status page by its key.
 */
package org.pelrirel.android.seasons.alliances;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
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
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.AllianceController2;
import org.pelrirel.android.seasons.util.LocaleManager;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.AllianceSearchItemResponse;
import org.pelrirel.api.seasons.model.AllianceSearchResponse;

public class FindAllianceFragment2 extends BaseViewFragment implements TextWatcher,
		AdapterView.OnItemClickListener {

	private EditText searchField;
	private ListView resultsList;
	private TextView noResultsView;
	/**
	 * Handler and Runnable are created once in setupViews and shared by afterTextChanged, onPause
	 * and onDestroyView, which all remove the same Runnable.
	 */
	private Handler searchHandler;
	/**
	 * Read from the arguments on every refreshContent; decides which path onItemClick takes.
	 */
	private boolean openedFromLeaderboards;
	private Runnable searchRunnable;

	@Override
	public RequestHost createController() {
		return newController();
	}

	@Override
	protected void setupViews(View rootView) {
		attachKeyboardHiderRecursive(rootView);

		noResultsView = (TextView) rootView.findViewById(R.id.no_alliances_found);
		setupSearchField(rootView);
		setupSearchRunnable();
		setupResultsList(rootView);

	}

	private void setupSearchField(View rootView) {
		searchField = (EditText) rootView.findViewById(R.id.et_find_alliance);
		searchField.setText("");
		searchField.setHintTextColor(getResources().getColor(R.color.TextColorLight));

		searchField.addTextChangedListener(this);
		searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Only IME_NULL is consumed, and it just hides the keyboard; other editor actions
				// return false and get default handling. A search is never started from here.
				if (actionId == EditorInfo.IME_NULL) {
					hideKeyboard(searchField);
					handled = true;
				}
				return handled;
			}
		});
	}

	private void setupSearchRunnable() {
		searchHandler = new Handler();
		searchRunnable = new Runnable() {
			public void run() {
				// Reads the field when the delay expires, not when the search was scheduled. "ab "
				// trims to length 2 and is skipped; "abc" is searched, and the untrimmed text is
				// what gets sent.
				String allianceName = searchField.getText().toString();
				// search only once at least three non-blank characters are typed
				if (!allianceName.isEmpty() && allianceName.trim().length() > 2) {
					((AllianceController2) controller).openAllianceSearchResult(allianceName);
				}
			}
		};
	}

	private void setupResultsList(final View rootView) {
		resultsList = (ListView) rootView.findViewById(R.id.alliances_list_view);
		resultsList.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.performClick();
				hideKeyboard(searchField);
				// Returning false lets the list keep handling the touch, so scrolling and item
				// clicks still work while the keyboard is hidden.
				return false;
			}
		});

		setDoNotIntercept(true);
		resultsList.setOnItemClickListener(this);
	}

	@Override
	protected void refreshContent() {
		FragmentActivity activity = getActivity();
		if (model != null && activity != null) {
			List<AllianceSearchItemResponse> items = ((AllianceSearchResponse) model).getAlliances();
			// A fresh adapter is built on every refresh, replacing the previous results.
			resultsList.setAdapter(new AllianceSearchAdapter(getActivity(), items));
			setNotInterceptedView(resultsList);
		}
		// Requires non-null arguments; a missing key defaults to false, which selects the
		// status-page path in onItemClick.
		openedFromLeaderboards = getArguments().getBoolean("is_open_from_leaderboards", false);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// restart the delayed search on every edit
		final int delay = 2000;
		searchHandler.removeCallbacks(searchRunnable);
		// With the 2000 ms delay, edits at 0 ms and 1500 ms lead to a single search at about 3500
		// ms.
		searchHandler.postDelayed(searchRunnable, delay);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AllianceSearchItemResponse selectedItem = (AllianceSearchItemResponse) resultsList.getAdapter().getItem(position);

		if (openedFromLeaderboards) {
			// Writes the chosen name into this fragment's own arguments under "player_name" before
			// going back.
			getArguments().putString("player_name", selectedItem.getName());
			onBackPressed();
		} else {
			((AllianceController2) controller).openAllianceStatus(selectedItem.getKeyString());
		}
	}

	@Override
	public void onPause() {
		// Cancelling here keeps a pending search from calling the controller after the screen
		// leaves the foreground.
		searchHandler.removeCallbacks(searchRunnable);
		hideKeyboard(resultsList);
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		searchHandler.removeCallbacks(searchRunnable);
		hideKeyboard(resultsList);
		super.onDestroyView();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.view_find_alliance;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.alliance);
	}

	public AllianceController2 newController() {
		return new AllianceController2();
	}

	@Override
	protected boolean hasUpButton() {
		return true;
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		// Starts loading through onRetry only when no model is held yet, so a kept model is shown
		// without a new request.
		if (model == null) {
			onRetry();
		}
	}

	private class AllianceSearchAdapter extends ArrayAdapter {

		/**
		 * Results live in this private copy, not in the ArrayAdapter's own storage, and getCount,
		 * getItem and getView all read from it; a null or empty input leaves it empty.
		 */
		private ArrayList<AllianceSearchItemResponse> items = new ArrayList<>();
		private LayoutInflater inflater;

		private AllianceSearchAdapter(Context context, List<AllianceSearchItemResponse> items) {
			super(context, 0);
			if (items != null && items.size() > 0) {
				this.items.addAll(items);
			}
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Each count query shows the no-results text when the list is empty and hides it
			// otherwise.
			if (items.size() > 0) {
				noResultsView.setVisibility(View.GONE);
			} else {
				noResultsView.setVisibility(View.VISIBLE);
			}
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			View currentView;
			if (view == null) {
				currentView = inflater.inflate(R.layout.item_alliance_found, parent, false);
			} else {
				currentView = view;
			}

			AllianceSearchItemResponse item = items.get(pos);
			((TextView) currentView.findViewById(R.id.alliance_found_name)).setText(item.getName());
			TextView membersCount = (TextView) currentView.findViewById(R.id.alliance_members_count);
			int currentMembers = item.getMembersCount();
			int membersCapacity = item.getMaxMembers();
			// A count of 12 with capacity 30 shows as "12/30".
			String countString = LocaleManager.format("%s/%s", currentMembers, membersCapacity);
			membersCount.setText(countString);

			((TextView) currentView.findViewById(R.id.required_prosperity_text)).setText(NumberFormatter.formatAbbreviated(item.getMinNetWorth()));

			return currentView;
		}

		public AllianceSearchItemResponse getItemAt(int pos) {
			return items.get(pos);
		}
	}

}
