/*
 * Adds argument builders and click handling on top of BaseDialog. The put methods write the Bundle
 * keys that BaseDialog reads when it builds the view, and putArguments chooses which of them to
 * write for each DialogType. Button and list clicks dismiss the dialog, play a sound through a
 * SoundFxActivity host and pass an id to the ButtonListener. When the view is destroyed it plays a
 * closing sound; unless skipDispatch is set or the tag is pause_military, it then asks a
 * DispatcherActivity host to refresh its current view.
 */
package org.pelrirel.android.seasons.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.activity.SoundFxActivity;
import org.pelrirel.android.seasons.free.R;

public class CommonDialog extends BaseDialog {

	public interface ButtonListener {
		void onButtonClick(CommonDialog dialog, Bundle args, int which);
	}

	public interface DismissListener {
		void onDismissed(DialogInterface dialog);
	}

	/**
	 * Held on the instance, not in the argument Bundle.
	 */
	protected ButtonListener buttonListener;

	protected DismissListener dismissListener;

	/**
	 * When true, onDestroyView() does not call returnToDispatcher.
	 */
	private boolean skipDispatch;

	public static CommonDialog newInstance(DialogType type, String title,
			String message, String ok, String neutral, String cancel,
			ButtonListener buttonListener) {
		CommonDialog dialog = new CommonDialog();
		Bundle args = new Bundle();
		dialog.putArguments(dialog, args, type, title, message, ok, neutral,
				cancel, buttonListener);
		dialog.setArguments(args);
		return dialog;
	}

	protected void putArguments(CommonDialog dialog, Bundle args,
			DialogType type, String title, String message, String ok,
			String neutral, String cancel, ButtonListener buttonListener) {
		// Only the types with buttons set the listener, so the two no-button types never notify
		// one.
		switch (type) {
		case NO_BUTTONS_DIALOG:
			dialog.putTitle(title, args);
			dialog.putMessage(message, args);
			break;
		case NO_BUTTONS_DIALOG_SCROLL:
			dialog.putTitle(title, args);
			dialog.putHolderType(true, args);
			dialog.putMessage(message, args);
			break;
		case ONE_BUTTON_DIALOG:
			dialog.putTitle(title, args);
			dialog.putMessage(message, args);
			dialog.putPositiveButton(ok, false, args);
			dialog.setButtonListener(buttonListener);
			break;
		case TWO_BUTTONS_DIALOG:
			dialog.putTitle(title, args);
			dialog.putMessage(message, args);
			dialog.putPositiveButton(ok, false, args);
			dialog.putNegativeButton(cancel, false, args);
			dialog.setButtonListener(buttonListener);
			break;
		case THREE_BUTTONS_DIALOG:
			dialog.putTitle(title, args);
			dialog.putMessage(message, args);
			dialog.putPositiveButton(ok, false, args);
			dialog.putNegativeButton(cancel, false, args);
			dialog.putNeutralButton(neutral, args);
			dialog.setButtonListener(buttonListener);
			break;
		case SIMPLE_CONFIRMATION_DIALOG:
			dialog.putTitle(title, args);
			dialog.putMessage(message, args);
			// true stores the selector icon id instead of text, so ok and cancel are ignored here
			// and icon buttons are shown.
			dialog.putPositiveButton(ok, true, args);
			dialog.putNegativeButton(cancel, true, args);
			dialog.setButtonListener(buttonListener);
			break;

		}
	}

	protected void putTitleIcon(int drawableId, Bundle args) {
		args.putInt("dialog_title_drawable", drawableId);
	}

	protected void putTitle(String title, Bundle args) {
		if (title != null) {
			args.putString("dialog_title", title);
		}
	}

	protected void putMessage(String message, Bundle args) {
		// Stored even when null; BaseDialog treats a null message as no message.
		args.putString("dialog_message", message);
	}

	protected void putLayout(int layoutResId, int minHeight, Bundle args) {
		args.putInt("layout_id", layoutResId);
		// -1 means no height was given, so BaseDialog falls back to its default height resource.
		if (minHeight != -1) {
			putMaxHeight(minHeight, args);
		}
	}

	protected void putHolderType(boolean isScroll, Bundle args) {
		args.putBoolean("dialog_holder_type", isScroll);
	}

	protected void putMaxHeight(int minHeight, Bundle args) {
		// BaseDialog reads this value as a dimension resource id for the custom view's height.
		args.putInt("dialog_maxhight", minHeight);
	}

	protected void putPositiveButton(String text, boolean useIcon, Bundle args) {
		if (useIcon) {
			args.putInt("dialog_positive_button_id",
					R.drawable.selector_dialog_positive);
		} else {
			args.putString("dialog_positive_button", text);
		}
	}

	protected void putNeutralButton(String text, Bundle args) {
		// A null text also stores the cancel string id, which BaseDialog then uses as the label.
		if (text == null) {
			args.putInt("dialog_neutral_button_id", R.string.cancel);
		}
		args.putString("dialog_neutral_button", text);
	}

	protected void putNegativeButton(String text, boolean useIcon, Bundle args) {
		if (useIcon) {
			args.putInt("dialog_negative_button_id",
					R.drawable.selector_dialog_negative);
		} else {
			args.putString("dialog_negative_button", text);
		}
	}

	protected void putListItems(String[] items, Bundle args) {
		args.putStringArray("dialog_list_item", items);
	}

	protected void setButtonListener(ButtonListener buttonListener) {
		this.buttonListener = buttonListener;
	}

	public void setDismissListener(DismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	@Override
	public void onClick(View v) {
		// Dismisses before notifying, so the listener runs while the dialog is already closing;
		// the args passed are null on every path.
		dismiss();
		if (buttonListener != null) {
			// -3, -2 and -1 are the neutral, negative and positive button ids
			switch (v.getId()) {
			case -3:
				playSound("buttons/btn01.mp3");
				buttonListener.onButtonClick(this, null, -3);
				break;
			case -2:
				playSound("buttons/btn01.mp3");
				buttonListener.onButtonClick(this, null, -2);
				break;
			case -1:
				// Only the positive button plays the confirm sound.
				playSound("buttons/win_confirm.mp3");
				buttonListener.onButtonClick(this, null, -1);
				break;
			default:
				playSound("buttons/btn01.mp3");
				// Views with other ids, such as BoostDialog's boost buttons, report their own view
				// id.
				buttonListener.onButtonClick(this, null, v.getId());
				break;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		playSound("buttons/btn01.mp3");
		dismiss();
		if (buttonListener != null) {
			// List positions start at 0, so they never collide with the -1 to -3 button ids.
			buttonListener.onButtonClick(this, null, position);
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Any Throwable from the superclass is printed and swallowed, so the dismiss listener is
		// still called.
		try {
			super.onDismiss(dialog);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if (dismissListener != null) {
			dismissListener.onDismissed(dialog);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (dismissListener != null) {
			dismissListener.onDismissed(dialog);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		playSound("win/win_close_small.mp3");
		if (!skipDispatch) {
			returnToDispatcher();
		}
	}

	protected void playSound(String fileURI) {
		FragmentActivity activity = getActivity();
		// Sound plays only when the host is a SoundFxActivity.
		if (activity != null && activity instanceof SoundFxActivity) {
			((SoundFxActivity) activity).playSound(fileURI);
		}
	}

	protected void returnToDispatcher() {
		String tag = getTag();
		// A null tag, or any tag other than pause_military, triggers the refresh.
		if (tag == null || !tag.equals("pause_military")) {
			FragmentActivity activity = getActivity();
			if (activity != null && activity instanceof DispatcherActivity) {
				((DispatcherActivity) activity).refreshCurrentView();
			}
		}
	}

	/**
	 * Set before the view is destroyed to skip the refresh in onDestroyView; the closing sound
	 * still plays.
	 */
	public void setSkipDispatch(boolean skip) {
		skipDispatch = skip;
	}
}
