/*
 * A search screen for alliances. On setup it fetches a suggested list for the current account in a
 * background task, stores it as the model and shows it through an adapter. Edits schedule a
 * controller search two seconds after the last change; it is sent only when the trimmed text is
 * longer than two characters, and clearing the field fetches the suggestions again. Rows show the
 * name, members over maximum and the abbreviated minimum net worth, and tapping a row opens that
 * alliance's status. The header shows the player's name and prosperity from the arguments when
 * present. Pausing or destroying the view cancels a scheduled search.
 */
package org.pelrirel.android.seasons.alliances;

import android.content.Context;
import android.os.AsyncTask;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.request.RequestTracker;
import org.pelrirel.android.seasons.actions.AllianceController2;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.LocaleManager;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.api.seasons.model.AllianceSearchItemResponse;
import org.pelrirel.api.seasons.model.AllianceSearchResponse;

public class FindAllianceFragment extends TabViewLayout implements TextWatcher, AdapterView.OnItemClickListener {

    private EditText searchInput;
    private ListView allianceList;
    private Handler searchHandler;
    private Runnable searchRunnable;
    private TextView emptyView;

    @Override
    public RequestHost createController() {
        return this.createAllianceController();
    }

    @Override
    protected void setupViews(View fragmentView) {
        this.attachKeyboardHiderRecursive(fragmentView);
        // emptyView must be found before any adapter exists, because the adapter's getCount
        // toggles it.
        this.emptyView = (TextView) fragmentView.findViewById(R.id.no_alliances_found);
        this.setupUserInfo(fragmentView);
        this.setupProsperity(fragmentView);
        // setupSearch clears the text before attaching the watcher, so no callback reaches the
        // handler before initSearchHandler creates it.
        this.setupSearch(fragmentView);
        this.initSearchHandler();
        this.setupList(fragmentView);
        this.loadAlliances();
    }

    private void setupUserInfo(View fragmentView) {
        TextView userNameTV = (TextView) fragmentView.findViewById(R.id.username);
        String userName = this.getArguments().getString("player_name");
        // The name view is made visible only when the argument is present.
        if(userName != null) {
            userNameTV.setText(userName);
            userNameTV.setVisibility(View.VISIBLE);
        }

    }

    private void setupProsperity(View fragmentView) {
        TextView prosperityAmountTV = (TextView) fragmentView.findViewById(R.id.payer_prosperity_amount);
        TextView prosperityLabel = (TextView) fragmentView.findViewById(R.id.payer_prosperity);
        long prosperityAmount = this.getArguments().getLong("player_prosperity");
        // Zero, or a missing key read as 0, leaves both prosperity views untouched.
        if(prosperityAmount > 0L) {
            prosperityAmountTV.setText(String.valueOf(prosperityAmount));
            prosperityAmountTV.setVisibility(View.VISIBLE);
            prosperityLabel.setVisibility(View.VISIBLE);
        }

    }

    private void setupSearch(View fragmentView) {
        this.searchInput = (EditText) fragmentView.findViewById(R.id.et_find_alliance);
        this.searchInput.setText("");
        this.searchInput.setHintTextColor(this.getResources().getColor(R.color.TextColorLight));
        this.searchInput.addTextChangedListener(this);
        this.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Action id 0 only hides the keyboard; the search still waits for the delayed
                // runnable.
                if(actionId == 0) {
                    hideKeyboard(searchInput);
                    handled = true;
                }

                return handled;
            }
        });
    }

    private void initSearchHandler() {
        this.searchHandler = new Handler();
        this.searchRunnable = new Runnable() {
            @Override
            public void run() {
                // Reads the field when the runnable runs, not when it was scheduled, so only the
                // latest text is searched.
                String text = searchInput.getText().toString();
                if(!text.isEmpty()) {
                    // "ab " trims to two characters and sends nothing; "  abc" passes and is sent
                    // untrimmed. Whitespace-only text is not empty, so it neither searches nor
                    // reloads the suggestions.
                    if(text.trim().length() > 2) {
                        ((AllianceController2) controller).searchAlliance(text);
                    }
                } else {
                    // An empty query shows the full list again
                    loadAlliances();
                }
            }
        };
    }

    private void setupList(View fragmentView) {
        this.allianceList = (ListView) fragmentView.findViewById(R.id.alliances_list_view);
        this.allianceList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Calling performClick satisfies accessibility for a custom touch listener, and
                // returning false lets the list still scroll and handle item clicks.
                v.performClick();
                hideKeyboard(searchInput);
                return false;
            }
        });
        this.setDoNotIntercept(true);
        this.allianceList.setOnItemClickListener(this);
    }

    private void loadAlliances() {
        (new AsyncTask<Void, Void, AllianceSearchResponse>() {
            @Override
            protected AllianceSearchResponse doInBackground(Void... params) {
                AllianceSearchResponse model = null;

                try {
                    // The request runs synchronously inside doInBackground, off the main thread;
                    // an IOException leaves the result null.
                    model = SeasonsApi.getApiEndpoint().getSearch().suggestAlliances(AccountSession.getAccountId()).execute();
                    RequestTracker.logResponseWithFlag(model, false);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return model;
            }

            @Override
            protected void onPostExecute(AllianceSearchResponse result) {
                this.applyResponse(result);
            }

            protected void applyResponse(AllianceSearchResponse response) {
                // Assigns the fragment's model field on the main thread, so a failed load sets it
                // to null and refreshContent then leaves the list untouched.
                model = response;
                refreshContent();
            }
        }).execute(new Void[0]);
    }

    @Override
    protected void refreshContent() {
        FragmentActivity activity = this.getActivity();
        // After the fragment is detached getActivity returns null, and no adapter is built.
        if(this.model != null && activity != null) {
            List<AllianceSearchItemResponse> alliances = ((AllianceSearchResponse) model).getAlliances();
            // A new adapter is built on every refresh, copying the model's current alliance list.
            AllianceSearchAdapter adapter = new AllianceSearchAdapter(this.getActivity(), alliances);
            this.allianceList.setAdapter(adapter);
            this.setNotInterceptedView(this.allianceList);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The search starts 2 seconds after the last edit
        this.searchHandler.removeCallbacks(this.searchRunnable);
        // Removing the previous post first means only the last edit's timer survives.
        this.searchHandler.postDelayed(this.searchRunnable, 2000L);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Reads through the adapter, which serves items from its own copied list.
        Object item = this.allianceList.getAdapter().getItem(i);
        ((AllianceController2) this.controller).openAllianceStatus(((AllianceSearchItemResponse) item).getKeyString());
    }

    @Override
    public boolean isSubviewOpen() {
        return false;
    }

    @Override
    public void onPause() {
        // Removing the post before super.onPause keeps a queued search from running on a paused
        // fragment.
        this.searchHandler.removeCallbacks(this.searchRunnable);
        this.hideKeyboard(this.allianceList);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        this.searchHandler.removeCallbacks(this.searchRunnable);
        this.hideKeyboard(this.allianceList);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_find_alliance;
    }

    @Override
    protected String getTitleText() {
        return this.getString(R.string.alliance);
    }

    public AllianceController2 createAllianceController() {
        return new AllianceController2();
    }

    @Override
    protected boolean hasUpButton() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(this.model == null) {
            this.onRetry();
        }

    }

    /**
     * Keeps its own copy of the items and overrides getItem, getCount and getView, so the
     * ArrayAdapter's built-in list is never used; that is why the resource id given to super is 0.
     */
    private class AllianceSearchAdapter extends ArrayAdapter {
        private ArrayList<AllianceSearchItemResponse> items;
        private LayoutInflater inflater;

        @Override
        public Object getItem(int position) {
            return this.getItemAt(position);
        }

        public AllianceSearchAdapter(Context context,List<AllianceSearchItemResponse> items) {
            super(context, 0);
            this.items = new ArrayList<AllianceSearchItemResponse>();
            // A null or empty list leaves the adapter with no items, which shows the empty view.
            if(items != null && items.size() > 0) {
                this.items.addAll(items);
            }

            // This string is the Context.LAYOUT_INFLATER_SERVICE key.
            this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        }

        @Override
        public int getCount() {
            // Each time the list asks for the count, the empty view is shown or hidden to match
            // it.
            if(this.items.size() > 0) {
                FindAllianceFragment.this.emptyView.setVisibility(View.GONE);
            } else {
                FindAllianceFragment.this.emptyView.setVisibility(View.VISIBLE);
            }

            return this.items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; all three texts are set on every call, so no stale values
            // remain.
            if(convertView == null) {
                convertView = this.inflater.inflate(R.layout.item_alliance_found, parent, false);
            }

            AllianceSearchItemResponse item = this.items.get(position);
            TextView allianceNameTV = (TextView) convertView.findViewById(R.id.alliance_found_name);
            allianceNameTV.setText(item.getName());
            TextView membersTV = (TextView) convertView.findViewById(R.id.alliance_members_count);
            int membersCount = item.getMembersCount();
            int maxMembers = item.getMaxMembers();
            // 12 members with a maximum of 20 gives "12/20", formatted through LocaleManager.
            membersTV.setText(LocaleManager.format("%s/%s", new Object[]{Integer.valueOf(membersCount), Integer.valueOf(maxMembers)}));
            TextView reqProsperityTV = (TextView) convertView.findViewById(R.id.required_prosperity_text);
            reqProsperityTV.setText(NumberFormatter.formatAbbreviated(item.getMinNetWorth()));
            return convertView;
        }

        public AllianceSearchItemResponse getItemAt(int position) {
            return this.items.get(position);
        }
    }
}
