/*
 * Shows the alliances in the fragment's model as a list that can be filtered by name, using the
 * controller built here. Rows show the name and the member count over the maximum. Tapping a row
 * asks the controller to open that alliance's status. Typing in the header search field stores a
 * lowercase query and schedules a refresh two seconds later, so a burst of edits produces one
 * filter; the editor action with id 6 runs a waiting filter at once. The handler and runnable
 * exist only after onHeaderCreated, and the overridden refreshContent hides the keyboard, redraws
 * and then drops any still-scheduled filter.
 */
package org.pelrirel.android.seasons.alliances;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.AllianceController2;
import org.pelrirel.android.seasons.custom.view.SowInfoRow;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.BaseListView;
import org.pelrirel.api.seasons.model.AllianceCanWarResponse;
import org.pelrirel.api.seasons.model.AlliancesCanWarResponse;

public class AllianceDeclareWarFragment extends BaseListView implements TextWatcher, AdapterView.OnItemClickListener {

    private Handler searchHandler;
    private Runnable searchRunnable;
    /**
     * True from an edit until the runnable runs; the editor action reads it to decide whether to
     * run the filter immediately.
     */
    private boolean pendingSearch;
    /**
     * Null means no filter; otherwise the trimmed, lowercased query, at least three characters
     * long.
     */
    private String searchQuery;

    @Override
    protected void bindItem(View view, int index, Object item) {
        bindAllianceRow(view, index, (AllianceCanWarResponse) item);
    }

    @Override
    public RequestHost createController() {
        return createAllianceController();
    }

    @Override
    protected Object[] loadItems() {
        return getAllianceArray();
    }

    @Override
    public void onItemClick(View view, int index, Object item) {
        onAllianceSelected(view, index, (AllianceCanWarResponse) item);
    }

    @Override
    protected void setupViews(View fragView) {
        super.setupViews(fragView);
        attachKeyboardHiderRecursive(fragView);
    }

    @Override
    protected void onHeaderCreated(View fragView) {
        super.onHeaderCreated(fragView);
        // Calls the base refresh directly, skipping this class's override, so the first fill
        // neither hides the keyboard nor cancels a search; no handler exists yet at this point.
        super.refreshContent();
        setupSearchField(fragView);
        initSearchHandler();
    }

    private void setupSearchField(View fragView) {
        EditText searchInput = (EditText) fragView.findViewById(R.id.et_find_alliance);
        // Clearing the text before the watcher is attached keeps afterTextChanged, which needs
        // searchHandler, from firing before initSearchHandler has run.
        searchInput.setText("");
        searchInput.setHintTextColor(getResources().getColor(R.color.TextColorLight));
        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean handled = false;
                if(actionId == 6) {
                    hideKeyboard(v);
                    // Removing the delayed post first keeps the filter from running twice: once
                    // now and once when the delay ends.
                    cancelSearch();
                    // Run a pending filter at once instead of waiting for the delay
                    if(pendingSearch) {
                        searchHandler.post(searchRunnable);
                    }

                    handled = true;
                }

                // Returning false for other actions leaves them to the editor's default handling.
                return handled;
            }
        });
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.allaince_declare_war_header;
    }

    /**
     * Called from onHeaderCreated, so until then searchHandler and searchRunnable are null; cancelSearch
     * checks for that.
     */
    private void initSearchHandler() {
        searchHandler = new Handler();
        searchRunnable = new Runnable() {
            @Override
            public void run() {
                // The flag is cleared before the refresh so a later editor action does not run the
                // same filter again.
                pendingSearch = false;
                refreshContent();
            }
        };
    }

    public void onAllianceSelected(View view, int index, AllianceCanWarResponse alliance) {
        ((AllianceController2) controller).openAllianceStatus(alliance.getKeyString());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.alliance_declare_war_item_row;
    }

    /**
     * Copies the filtered list into an array because loadItems must return Object[]; no model or
     * an empty list gives a zero-length array.
     */
    protected AllianceCanWarResponse[] getAllianceArray() {
        List<AllianceCanWarResponse> members = this.filterAlliances();
        AllianceCanWarResponse[] memberArray = new AllianceCanWarResponse[members.size()];

        for(int i = 0; i < members.size(); ++i) {
            memberArray[i] = members.get(i);
        }

        return memberArray;
    }

    /**
     * With no model, or no alliance list in it, the result is an empty list. With no query it is
     * the model's own list object. Otherwise names are lowercased and matched as substrings
     * against the already lowercased query; for example, the query "ice" keeps "Ice Wolves"
     * because "ice wolves" contains it.
     */
    private List<AllianceCanWarResponse> filterAlliances() {
        List<AllianceCanWarResponse> members = new ArrayList<AllianceCanWarResponse>();
        if(model != null && ((AlliancesCanWarResponse) model).getAlliancesCanWar() != null) {
            if(searchQuery != null) {
                Iterator<AllianceCanWarResponse> iterator = ((AlliancesCanWarResponse) model).getAlliancesCanWar().iterator();

                while(iterator.hasNext()) {
                    AllianceCanWarResponse member = iterator.next();
                    if(member.getName().toLowerCase().contains(this.searchQuery)) {
                        members.add(member);
                    }
                }
            } else {
                members = ((AlliancesCanWarResponse) model).getAlliancesCanWar();
            }
        }

        return members;
    }

    protected void bindAllianceRow(View rowView, int index, AllianceCanWarResponse alliance) {
        TextView allianceNameTV = (TextView) rowView.findViewById(R.id.alliance_found_name);
        allianceNameTV.setText(alliance.getName());
        SowInfoRow membersRow = (SowInfoRow) rowView.findViewById(R.id.members);
        // Locale.US keeps the digits in ASCII form; 12 members with a maximum of 20 gives "12/20".
        String members = String.format(Locale.US, "%d/%d", new Object[]{Integer.valueOf(alliance.getMembersCount()), Integer.valueOf(alliance.getMaxMembers())});
        membersRow.setValue(members);
    }

    public AllianceController2 createAllianceController() {
        return new AllianceController2();
    }

    @Override
    protected String getTitleText() {
        return this.getString(R.string.alliance);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.cancelSearch();
        this.pendingSearch = true;
        // Whitespace-only text trims to empty and clears the filter. One or two characters leave
        // the previous query in place, yet a refresh is still scheduled; "Wolf" becomes "wolf".
        String query = s.toString().trim();
        if(query.isEmpty()) {
            this.searchQuery = null;
        } else if(query.length() > 2) {
            this.searchQuery = query.toLowerCase();
        }

        // The list is filtered 2 seconds after the last edit
        this.searchHandler.postDelayed(searchRunnable, 2000L);
    }

    @Override
    protected boolean hasUpButton() {
        return true;
    }

    @Override
    protected void refreshContent() {
        this.hideKeyboard(this.rootView);
        super.refreshContent();
        // Cancelling after the redraw drops a filter that was scheduled earlier, since the list
        // has just been rebuilt.
        this.cancelSearch();
    }

    /**
     * removeCallbacks drops every queued post of the runnable, but pendingSearch is left set, so
     * the editor action can still run the filter.
     */
    private void cancelSearch() {
        if(this.searchHandler != null && this.searchRunnable != null) {
            this.searchHandler.removeCallbacks(this.searchRunnable);
        }

    }
}
