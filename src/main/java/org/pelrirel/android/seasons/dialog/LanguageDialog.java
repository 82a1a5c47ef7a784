/*
 * Lists language codes by display name with a flag icon and marks the selected one. newInstance
 * stores the codes and the selected code in the arguments, passes no list items to show and sets
 * the list layout at dp350. setupContent reads both values back, binds LanguageAdapter and routes
 * item clicks to the dialog itself.
 */
package org.pelrirel.android.seasons.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.LanguageNames;
import org.pelrirel.android.seasons.util.SmallFlags;

public class LanguageDialog extends ListDialog {
	/**
	 * Static, so it holds no reference to the dialog; everything it needs comes in through the
	 * constructor.
	 */
	private static class LanguageAdapter extends ArrayAdapter<String> {
		private String[] codes;
		private LayoutInflater inflater;
		private String selectedCode;

		private LanguageAdapter(Context context, String[] langCodes,
				String selected) {
			super(context, 0);
			codes = langCodes;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			selectedCode = selected;
		}

		@Override
		public int getCount() {
			// A null code array gives an empty list instead of failing.
			return codes == null ? 0 : codes.length;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final String code = codes[position];

			View view = convertView;
			if (view == null) {
				// Inflating with the parent and false gives the row the list's layout parameters
				// without attaching it, since the ListView attaches rows itself.
				view = inflater.inflate(R.layout.list_dialog_item, parent,
						false);
			}
			ImageView check = (ImageView) view.findViewById(R.id.img_check);
			int nameResource = LanguageNames.getLanguageNameRes(code);
			TextView textView = (TextView) view.findViewById(R.id.accounts);
			textView.setText(nameResource);
			// Selection is matched by name resource rather than by code, so every code whose name
			// resource equals that of selectedCode shows the check mark.
			if (selectedCode != null
					&& nameResource == LanguageNames
							.getLanguageNameRes(selectedCode)) {
				check.setVisibility(View.VISIBLE);
			} else {
				check.setVisibility(View.GONE);
			}
			int flagResource = SmallFlags.getFlagResource(code);
			// The flag is drawn at the left of the name; the zeros leave the other sides without a
			// drawable.
			textView.setCompoundDrawablesWithIntrinsicBounds(flagResource, 0,
					0, 0);
			return view;
		}
	}

	public static LanguageDialog newInstance(String[] langCodes,
			String selectedCode, String title, String text,
			ButtonListener listener) {
		LanguageDialog dialog = new LanguageDialog();
		Bundle arguments = new Bundle();
		arguments.putStringArray("lang_codes", langCodes);
		arguments.putString("selected_item", selectedCode);
		arguments.putInt("dimention", R.dimen.dp350);
		show(null, title, text, listener, dialog, arguments);
		dialog.putLayout(R.layout.dialog_list_view, R.dimen.dp350, arguments);
		return dialog;
	}

	@Override
	protected void setupContent(ViewGroup dialogLayout, Bundle arguments) {
		ListView view = (ListView) dialogLayout.findViewById(R.id.dialogListView);
		String selectedAccount = arguments.getString("selected_item");
		String[] items = arguments.getStringArray("lang_codes");
		view.setAdapter(new LanguageAdapter(getActivity(), items, selectedAccount));
		view.setOnItemClickListener(this);
	}
}
