/*
 * Configures a caller-supplied list dialog through the argument-bundle helpers. When the dialog's
 * content is built, it fills a ListView with the stored strings and sends item clicks back to the
 * dialog.
 */
package org.pelrirel.android.seasons.dialog;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.pelrirel.android.seasons.free.R;

public class BaseListDialog extends CommonDialog {
    public static void show(String[] messages, String title,
            String okButtonText, CommonDialog.ButtonListener okListener,
            BaseListDialog dialog, Bundle data) {
        // A null bundle is replaced, so callers can pass nothing; keys already in a supplied
        // bundle are kept.
        if (data == null) {
            data = new Bundle();
        }
        dialog.putListItems(messages, data);
        dialog.putTitle(title, data);
        dialog.setButtonListener(okListener);
        // The height dimension comes from a "dimention" entry the caller placed in the bundle,
        // otherwise R.dimen.dp130.
        dialog.putLayout(R.layout.dialog_list_view,
                data.getInt("dimention", R.dimen.dp130), data);
        dialog.putHolderType(false, data);
        dialog.setArguments(data);
    }

    @Override
    protected void setupContent(ViewGroup content, Bundle data) {
        ListView textView = (ListView) content
                .findViewById(R.id.dialogListView);
        String[] listItems = data
                .getStringArray("dialog_list_item");

        // Each string is bound to the R.id.accounts text view inside one list_dialog_item row.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                R.layout.list_dialog_item, R.id.accounts, listItems);

        textView.setAdapter(adapter);
        textView.setOnItemClickListener(this);
    }
}
