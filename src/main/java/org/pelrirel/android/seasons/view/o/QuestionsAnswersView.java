/*
 * Shows the top-level help menu with four fixed rows: one introductory entry that has its own
 * answer, and three section entries that have none. Clicking the first row asks the ScreenRouter
 * controller to show that answer directly, and any other row asks it to show a question list.
 * setupViews must build the item list before refreshContent, which hands the list to a new adapter
 * and registers this fragment as the click listener.
 */
package org.pelrirel.android.seasons.view.o;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ScreenRouter;
import org.pelrirel.android.seasons.settings.SettingsView;
import org.pelrirel.android.seasons.view.BaseViewFragment;

public class QuestionsAnswersView extends BaseViewFragment implements AdapterView.OnItemClickListener {

    @Override
    public RequestHost createController() {
        // The router returned here becomes the controller that onItemClick casts back to
        // ScreenRouter.
        return createScreenRouter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_questions_answers;
    }

    @Override
    protected void setupViews(View view) {
        listView = (ListView) view.findViewById(R.id.questions_list);
        items = new ArrayList<>();
        addQuestionItems();
        refreshContent();
    }

    private void addQuestionItems() {
        // Only this first entry has an answer resource. The section entries pass -1 for their
        // answer and trailing number, so onItemClick must never read getAnswerId for them.
        QuestionItem gameGeneralItem = new QuestionItem(R.string.questions_and_answers_type, R.string.questions_and_answers_type_short, R.string.questions_and_answers_long_text, -1);
        QuestionItem basicGameplayItem = new QuestionItem(R.string.basic_gameplay_type, R.string.basic_gameplay_type_short, -1, -1);
        QuestionItem economyItem = new QuestionItem(R.string.civil_matters, R.string.civil_matters_short, -1, -1);
        QuestionItem militaryItem = new QuestionItem(R.string.military, R.string.millitary_type_short, -1, -1);
        items.add(gameGeneralItem);
        items.add(basicGameplayItem);
        items.add(economyItem);
        items.add(militaryItem);
    }

    @Override
    protected void refreshContent() {
        adapter = new QuestionListAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.q_and_a);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is handled separately because it is the only row with answer text, and it passes
        // -1 as the image id, which getCategoryCode maps to null.
        if (position == 0) {
            String title = getString(items.get(0).getTitleId());
            CharSequence text = getText(items.get(0).getAnswerId());
            ((ScreenRouter) controller).showQuestionWithAnswer(title, position, -1, text);
        } else {
            // Rows 1, 2 and 3 send their position, which equals the type numbers
            // QuestionProvider.getQuestionsByType maps to the general, economy and military lists,
            // so reordering addQuestionItems changes which number each section sends.
            String title = getString(items.get(position).getTitleId());
            ((ScreenRouter) controller).showQuestion(title, position);
        }

    }

    public ScreenRouter createScreenRouter() {
        return new ScreenRouter();
    }

    @Override
    protected boolean hasUpButton() {
        // The up button appears only when DispatcherActivity reports SettingsView as the current
        // view class.
        return DispatcherActivity.getCurrentViewClass().equals(SettingsView.class.getName());
    }

    private QuestionListAdapter adapter;
    private ListView listView;
    private List<QuestionItem> items;
}
