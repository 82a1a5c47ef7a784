/*
 * Feeds a list of QuestionItem entries into a ListView, one row per item, showing its title and
 * short description strings looked up from their resource ids. A null list counts as empty for the
 * row count and item lookup.
 */
package org.pelrirel.android.seasons.view.o;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.free.R;

public class QuestionListAdapter extends BaseAdapter {

    public QuestionListAdapter(Context context, List<QuestionItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int id) {
        // Every row reports id 0, so callers must go by position, as both list screens' click
        // handlers do.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled row is reused as is and only a missing one is inflated, with attachToRoot
        // false because the ListView adds the row itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_questions_list_item, container,
                    false);
        }

        QuestionItem question = items.get(position);

        TextView questionText = (TextView) convertView.findViewById(R.id.question_name);
        TextView shortDescription = (TextView) convertView.findViewById(R.id.question_description);

        // Both ids must be valid string resources, or getString throws
        // Resources.NotFoundException.
        questionText.setText(context.getString(question.getTitleId()));
        shortDescription.setText(context.getString(question.getDescriptionId()));

        return convertView;
    }

    private List<QuestionItem> items;
    private Context context;
}
