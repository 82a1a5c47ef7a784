/*
 * Shows the questions of one help section. setupViews reads the section number from the
 * "questions_type" argument, takes the matching list from QuestionProvider and binds it to the
 * ListView through QuestionListAdapter. A click sends the item's title, position, image id and
 * answer text to the ScreenRouter controller.
 */
package org.pelrirel.android.seasons.view.o;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ScreenRouter;
import org.pelrirel.android.seasons.view.BaseViewFragment;

public class QuestionsListView extends BaseViewFragment implements AdapterView.OnItemClickListener {

    @Override
    public RequestHost createController() {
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
        // A missing argument reads as 0 and gives an empty list. A number outside 0 to 3 gives
        // null, which the adapter shows as no rows.
        items = QuestionProvider.getQuestionsByType(getArguments().getInt("questions_type"));
        refreshContent();

    }

    @Override
    protected void refreshContent() {
        QuestionListAdapter adapter = new QuestionListAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public ScreenRouter createScreenRouter() {
        return new ScreenRouter();
    }

    @Override
    protected boolean hasUpButton() {
        // The up button is shown unconditionally here.
        return true;
    }

    @Override
    protected String getTitleText() {
        return getArguments().getString("questions_title");    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QuestionItem questionItem = items.get(position);

        String title = getString(questionItem.getTitleId());
        // The item's image id is sent on as the category, and getCategoryCode maps it to a picture
        // code, or to null for ids such as 16.
        int categoryId = questionItem.getImageId();
        CharSequence question = getText(questionItem.getAnswerId());
        ((ScreenRouter) controller).showQuestionWithAnswer(title, position, categoryId, question);
    }

    private ListView listView;
    private List<QuestionItem> items;
}
