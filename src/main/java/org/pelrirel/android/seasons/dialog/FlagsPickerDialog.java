/*
 * Shows every small flag code as an image in a grid and returns the picked code and its drawable
 * id to the listener. newInstance stores the dp350 size before calling setup. setupContent binds
 * FlagsAdapter to the codes from SmallFlags, and onItemClick recovers the code from the clicked
 * view's tag.
 */
package org.pelrirel.android.seasons.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.SmallFlags;

public class FlagsPickerDialog extends FlagsDialogBase {
	private class FlagsAdapter extends BaseAdapter {
		private List<String> flags;

		@Override
		public Object getItem(int position) {
			return getFlagAt(position);
		}

		FlagsAdapter(List<String> flagList) {
			this.flags = flagList;
		}

		@Override
		public int getCount() {
			// A null list gives an empty grid instead of failing.
			return flags == null ? 0 : flags.size();
		}

		public String getFlagAt(int position) {
			return flags.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every id is zero; clicks are told apart by position and by view tag.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imgFlag = (ImageView) convertView;
			if (imgFlag == null) {
				// Every view this adapter returns is an ImageView created here, so a recycled
				// convertView can be cast directly.
				imgFlag = new ImageView(parent.getContext());
				imgFlag.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			}
			String flagCode = getFlagAt(position);
			int resId = SmallFlags.getFlagResource(flagCode);
			imgFlag.setImageResource(resId);
			// onItemClick reads this tag to recover the flag code.
			imgFlag.setTag(flagCode);
			imgFlag.setVisibility(View.VISIBLE);
			return imgFlag;
		}
	}

	public static FlagsPickerDialog newInstance(String title,
			ButtonListener listener) {
		FlagsPickerDialog dialog = new FlagsPickerDialog();
		Bundle arguments = new Bundle();
		arguments.putInt("dimention", R.dimen.dp350);
		setup(title, listener, dialog, arguments);
		dialog.putLayout(R.layout.view_dialog_flags_picker, R.dimen.dp350,
				arguments);
		return dialog;
	}

	@Override
	protected void setupContent(ViewGroup dialogLayout, Bundle arguments) {
		GridView flagsGrid = (GridView) dialogLayout
				.findViewById(R.id.flags_grid);
		List<String> flags = SmallFlags.getFlagCodes();
		FlagsAdapter adapter = new FlagsAdapter(flags);
		flagsGrid.setAdapter(adapter);
		flagsGrid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The dialog closes before the listener check, so a click dismisses it even when no
		// listener is set.
		playSound("buttons/btn01.mp3");
		dismiss();
		if (buttonListener == null)
			return;

		Bundle result = new Bundle();
		String code = (String) view.getTag();
		int resId = SmallFlags.getFlagResource(code);
		result.putString("flagType", code);
		result.putInt("flagImage", resId);
		// The result holds the code under "flagType" and its drawable id under "flagImage", and
		// the grid position is passed as well.
		buttonListener.onButtonClick(this, result, position);
	}
}
