/*
 * Shows a list dialog of account names, with a check mark on the stored current account and action
 * rows appended after the given accounts. newInstance stores the prompt text in the arguments and
 * passes the accounts to show. setupContent reads the accounts back from the arguments under
 * "dialog_list_item" and appends either login and register rows or a single add-account row,
 * depending on showAuthOptions. It then binds AccountsAdapter and routes item clicks to the dialog
 * itself.
 */
package org.pelrirel.android.seasons.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.AccountStorage;

public class AccountsListDialog extends BaseListDialog {
	/**
	 * Decides how many trailing rows are action rows and how rows are added: when true, the last
	 * two rows (login, register) are centred; otherwise only the last row (add account) is.
	 */
	private boolean showAuthOptions;

	private class AccountsAdapter extends ArrayAdapter<String> {
		private ArrayList<String> items;
		private LayoutInflater inflater;
		private String selectedAccount;

		public AccountsAdapter(Context context, ArrayList<String> items,
				String selected) {
			// No layout resource is given because getView inflates rows itself, and getCount is
			// overridden because the base adapter receives no items.
			super(context, 0);
			this.items = items;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			selectedAccount = selected;
		}

		@Override
		public int getCount() {
			return items.size();
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = inflater.inflate(R.layout.list_dialog_item, null);
			}
			ImageView imageView = (ImageView) view.findViewById(R.id.img_check);
			String account = items.get(position);
			// Only the row whose text equals the stored account name gets the check mark, so a
			// null stored name marks no row.
			if (selectedAccount != null && selectedAccount.equals(account)) {
				imageView.setVisibility(View.VISIBLE);
			} else {
				imageView.setVisibility(View.GONE);
			}
			TextView accountName = (TextView) view.findViewById(R.id.accounts);
			accountName.setText(account);
			// Example with three accounts and auth options: items holds five entries, so positions
			// 3 and 4 are centred and positions 0 to 2 stay bottom-aligned.
			if (showAuthOptions) {
				if (position != items.size() - 1
						&& position != items.size() - 2) {
					accountName.setGravity(Gravity.BOTTOM);
				} else {
					accountName.setGravity(Gravity.BOTTOM | Gravity.CENTER);
				}
			} else {
				if (position == items.size() - 1) {
					accountName.setGravity(Gravity.BOTTOM | Gravity.CENTER);
				} else {
					accountName.setGravity(Gravity.BOTTOM);
				}
			}
			return view;
		}
	}

	public static AccountsListDialog newInstance(String[] accounts,
			String title, String text, ButtonListener listener) {
		AccountsListDialog dialog = new AccountsListDialog();
		Bundle arguments = new Bundle();
		arguments.putString("list_accounts_dialog_text", text);
		show(accounts, title, text, listener, dialog, arguments);
		return dialog;
	}

	@Override
	protected void setupContent(ViewGroup dialogLayout, Bundle arguments) {
		ListView accountsListView = (ListView) dialogLayout
				.findViewById(R.id.dialogListView);
		String[] items = arguments.getStringArray("dialog_list_item");
		ArrayList<String> accounts = new ArrayList<>();
		Collections.addAll(accounts, items);
		// The action rows go after the real accounts, which is what the position checks in getView
		// rely on.
		if (showAuthOptions) {
			accounts.add(getString(R.string.login));
			accounts.add(getString(R.string.register));
		} else {
			accounts.add(getString(R.string.add_account));
		}
		String selectedAccount = AccountStorage.getAccountName(getActivity());
		accountsListView.setAdapter(new AccountsAdapter(getActivity(), accounts,
				selectedAccount));
		accountsListView.setOnItemClickListener(this);
		String title = arguments.getString("list_accounts_dialog_text");
		TextView description = (TextView) dialogLayout.findViewById(R.id.text);
		// Without text the description view keeps the visibility set in its layout.
		if (title != null) {
			description.setVisibility(View.VISIBLE);
			description.setText(title);
		}
	}
}
