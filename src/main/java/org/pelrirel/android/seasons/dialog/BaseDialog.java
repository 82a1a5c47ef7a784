/*
 * Builds the app's dialogs from a Bundle of arguments. onCreateDialog inflates a shared base
 * layout, and createView fills it in a fixed order: it reads each optional key (title, icon,
 * message, custom layout, positive/negative/neutral buttons) and shows only the parts whose keys
 * are present. setupLayout must run first because it sets buttonsHolder, which the setupContent
 * hook and every button builder append to. Buttons carry the ids -1, -2 and -3 and report clicks
 * to this fragment's onClick, which subclasses implement. show adds the fragment only while the
 * manager's state is unsaved.
 */
package org.pelrirel.android.seasons.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.DensityUtils;

public abstract class BaseDialog extends android.support.v4.app.DialogFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Chooses which argument keys CommonDialog.putArguments fills. OTHER has no case there, so it
	 * leaves the Bundle empty and the dialog shows only the base layout and close button.
	 */
	public enum DialogType {
		NO_BUTTONS_DIALOG, NO_BUTTONS_DIALOG_SCROLL, ONE_BUTTON_DIALOG, TWO_BUTTONS_DIALOG, THREE_BUTTONS_DIALOG, SIMPLE_CONFIRMATION_DIALOG, OTHER
	}

	/**
	 * Row that receives the button views and any subclass content. It is null until setupLayout
	 * runs, and each setter that adds a view to it also makes it visible.
	 */
	protected LinearLayout buttonsHolder;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		FragmentActivity activity = getActivity();
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = createView(inflater);
		Dialog d = new Dialog(activity, R.style.BaseDialog);
		d.setCanceledOnTouchOutside(true);
		d.setContentView(view);
		return d;
	}

	protected View createView(LayoutInflater inflater) {
		ViewGroup vg = (ViewGroup) inflater.inflate(R.layout.base_dialog_layout, null);
		ImageButton close = (ImageButton) vg.findViewById(R.id.close_button);
		// The close button dismisses without going through onClick, so no button listener is told.
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// getArguments must be non-null: every setter below calls methods on args directly, so
		// setArguments has to be called before the dialog is shown.
		Bundle args = getArguments();
		// setupLayout assigns buttonsHolder, so it must come before setupContent and the button
		// setters. The buttons are then appended positive, negative, neutral, which is their
		// left-to-right order after any content a subclass added.
		setupLayout(inflater, vg, args);
		setupContent(vg, args);
		setTitleIcon(vg, args);
		setTitle(vg, args);
		setMessage(vg, args);
		setPositiveButton(vg, args);
		setNegativeButton(vg, args);
		setNeutralButton(vg, args);
		return vg;
	}

	private void setTitleIcon(ViewGroup vg, Bundle args) {
		if (args.containsKey("dialog_title_drawable")) {
			int resId = args.getInt("dialog_title_drawable");
			ImageView titleIcon = (ImageView) vg.findViewById(R.id.title_icon);
			titleIcon.setBackgroundResource(resId);
			titleIcon.setVisibility(View.VISIBLE);
		}
	}

	private void setNegativeButton(ViewGroup vg, Bundle args) {
		// A text key wins over an icon key; a null text falls back to the R.string.no label.
		if (args.containsKey("dialog_negative_button")) {
			String negativeText = args
					.getString("dialog_negative_button");
			if (negativeText == null) {
				negativeText = getString(R.string.no);
			}
			// -2 is the negative id; createStyledButton gives it the red background.
			Button negativeButton = createTextButton(negativeText, -2, true);
			buttonsHolder.addView(negativeButton);
			buttonsHolder.setVisibility(View.VISIBLE);
		} else if (args.containsKey("dialog_negative_button_id")) {
			ImageButton negativeButton = createImageButton(
					args.getInt("dialog_negative_button_id"), -2);
			buttonsHolder.addView(negativeButton);
			buttonsHolder.setVisibility(View.VISIBLE);
		}
	}

	private void setNeutralButton(ViewGroup vg, Bundle args) {
		// putNeutralButton always stores the text key and adds the id key only for a null text, so
		// a null text is replaced by the string whose resource id was stored.
		if (args.containsKey("dialog_neutral_button")
				|| args.containsKey("dialog_neutral_button_id")) {
			String neutralText = args
					.getString("dialog_neutral_button");
			if (neutralText == null) {
				neutralText = getString(args
						.getInt("dialog_neutral_button_id"));
			}
			// -3 is the neutral id; it gets the green background, like the positive button.
			Button neutralButton = createTextButton(neutralText, -3, true);
			buttonsHolder.addView(neutralButton);
			buttonsHolder.setVisibility(View.VISIBLE);
		}
	}

	private void setPositiveButton(ViewGroup vg, Bundle args) {
		// Same priority as the negative button: text key first, with a null text falling back to
		// R.string.yes.
		if (args.containsKey("dialog_positive_button")) {
			String positiveText = args
					.getString("dialog_positive_button");
			if (positiveText == null) {
				positiveText = getString(R.string.yes);
			}
			Button positiveButton = createTextButton(positiveText, -1, true);
			buttonsHolder.addView(positiveButton);
			buttonsHolder.setVisibility(View.VISIBLE);
		} else if (args.containsKey("dialog_positive_button_id")) {
			ImageButton positiveButton = createImageButton(
					args.getInt("dialog_positive_button_id"), -1);
			buttonsHolder.addView(positiveButton);
			buttonsHolder.setVisibility(View.VISIBLE);
		}
	}

	private void setMessage(ViewGroup vg, Bundle args) {
		// A null or missing message leaves the message view and its icon as inflated; subclasses
		// that remove this key in setupContent rely on that.
		String message = args.getString("dialog_message");
		TextView messageView = (TextView) vg.findViewById(R.id.dialog_message);
		if (message != null) {
			messageView.setText(message);
			messageView.setVisibility(View.VISIBLE);
			// -1 marks no icon, so a stored value of -1 is treated as absent.
			int iconId = args.getInt("in_message_icon", -1);
			if (iconId != -1) {
				ImageView iconView = (ImageView) vg
						.findViewById(R.id.in_message_image);
				iconView.setBackgroundResource(iconId);
				iconView.setVisibility(View.VISIBLE);
			}
		}
	}

	private void setupLayout(LayoutInflater inflater, ViewGroup vg, Bundle args) {
		// A custom view is inserted only when layout_id is present; the holder type and height
		// keys are read only in this branch.
		if (args.containsKey("layout_id")) {
			View dialogView = inflater.inflate(args.getInt("layout_id"),
					null);
			// dialog_maxhight holds a dimension resource id, not pixels. It is resolved below, so
			// R.dimen.dp100 from ServerLockedDialog becomes that dimension in pixels for the
			// current density.
			int height = R.dimen.base_dialog_height;
			if (args.containsKey("dialog_maxhight")) {
				height = args.getInt("dialog_maxhight");
			}
			int h = getResources().getDimensionPixelSize(height);
			ViewGroup holder;
			// true (the default) wraps the custom layout in a scroll view
			if (args.getBoolean("dialog_holder_type", true)) {
				holder = new ScrollView(getActivity());
				// -1 is MATCH_PARENT width and the height is the resolved pixel value;
				// fillViewport lets a short custom view stretch to that height.
				holder.setLayoutParams(new ViewGroup.LayoutParams(-1, h));
				((ScrollView) holder).setFillViewport(true);
			} else {
				holder = new RelativeLayout(getActivity());
				holder.setLayoutParams(new RelativeLayout.LayoutParams(-1, h));
			}
			holder.addView(dialogView);
			ViewGroup viewHolder = (ViewGroup) vg
					.findViewById(R.id.view_to_insert);
			viewHolder.addView(holder);
			// Padding is cleared so the custom view reaches the edges of the insertion slot.
			viewHolder.setPadding(0, 0, 0, 0);
			viewHolder.setVisibility(View.VISIBLE);
		}
		buttonsHolder = (LinearLayout) vg.findViewById(R.id.buttons_holder);
		// 10dp of bottom padding under the buttons, converted to pixels for the device density.
		buttonsHolder.setPadding(0, 0, 0, DensityUtils.dpToPx(getActivity(), 10));
	}

	private void setTitle(ViewGroup vg, Bundle args) {
		String titleString = args.getString("dialog_title");
		// A missing title leaves the title view as inflated; the colour and padding apply only
		// when there is a title.
		if (titleString != null) {
			TextView title = (TextView) vg.findViewById(R.id.title_text);
			title.setText(titleString);
			title.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getActivity()));
			title.setSelected(true);
			if (args.containsKey("title_color_id")) {
				int colorId = args.getInt("title_color_id");
				title.setTextColor(getResources().getColor(colorId));
			}
			// Without a title icon the text is indented 25dp instead.
			if (!args.containsKey("dialog_title_drawable")) {
				title.setPadding(getResources().getDimensionPixelSize(R.dimen.dp25), 0, 0, 0);
			}
		}
	}

	/**
	 * which becomes the view id that onClick switches on. Every button after the first in the row
	 * gets a 20dp left margin, so call order decides the spacing.
	 */
	protected Button createTextButton(String text, int which, boolean enabled) {
		Button button = createStyledButton(which);
		// -2 is WRAP_CONTENT for both width and height.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
		if (buttonsHolder.getChildCount() > 0) {
			lp.setMargins(DensityUtils.dpToPx(getActivity(), 20), 0, 0, 0);
		}
		button.setLayoutParams(lp);
		button.setEnabled(enabled);
		button.setText(text);
		return button;
	}

	private Button createStyledButton(int which) {
		Button button = (Button) LayoutInflater.from(getActivity()).inflate(
				R.layout.simple_button, null);
		button.setId(which);
		// Only the negative id -2 gets the red selector; positive, neutral and any other id get
		// green.
		button.setBackgroundResource(which == -2 ? R.drawable.selector_red_button
				: R.drawable.selector_green_button);
		button.setMinHeight(getActivity().getResources()
				.getDimensionPixelSize(R.dimen.dp30));
		button.setOnClickListener(this);
		return button;
	}

	private ImageButton createImageButton(int resId, int which) {
		ImageButton button = new ImageButton(getActivity());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
		// Icon buttons are spaced 60dp apart instead of 20dp, again only after the first child.
		if (buttonsHolder.getChildCount() > 0) {
			lp.setMargins(DensityUtils.dpToPx(getActivity(), 60), 0, 0, 0);
		}
		button.setLayoutParams(lp);
		button.setBackgroundResource(resId);
		button.setOnClickListener(this);
		button.setId(which);
		return button;
	}

	/**
	 * Hook for subclasses. It runs after setupLayout and before the title, message and buttons are
	 * set, so content it adds to buttonsHolder sits before the buttons, and keys it removes from
	 * args are not seen by setMessage.
	 */
	protected void setupContent(ViewGroup vg, Bundle args) {
	}

	@Override
	public void show(android.support.v4.app.FragmentManager manager, String tag) {
		// The dialog is not shown once the manager has saved its state, and nothing signals that
		// the show was skipped.
		if (!manager.isStateSaved()) {
			// Adds and commits the transaction directly rather than calling the superclass show.
			android.support.v4.app.FragmentTransaction ft = manager.beginTransaction();
			ft.add(this, tag);
			ft.commit();
		}
	}

	protected int resolveColor(int colorAttr) {
		// Returns 0 when isAdded() is false or the attribute is 0, so callers get 0 instead of a
		// looked-up color.
		return isAdded() && colorAttr != 0 ? android.support.v4.content.ContextCompat.getColor(getActivity(),
				colorAttr) : 0;
	}
}
