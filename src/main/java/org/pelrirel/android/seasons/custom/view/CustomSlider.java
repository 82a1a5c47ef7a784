/*
 * Provides a slider whose seek bar and numeric text field stay in sync, with tappable min and max
 * labels. Every value change goes through the text field: dragging the bar, tapping a label or
 * calling setCurrentValue writes text, and InputTextWatcher then parses it, clamps it to
 * actualMaxValue, moves the bar and notifies both listeners. The suppressTextChange and
 * cursorPosition fields let the watcher rewrite its own text without running the parse again.
 * setMaxValue should run before setActualMaxValue, because the actual maximum is capped at the
 * bar's maximum.
 */
package org.pelrirel.android.seasons.custom.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.view.BaseViewFragment;

public class CustomSlider extends RelativeLayout implements OnClickListener {

	private TextView minValueView;
	private TextView maxValueView;
	private OnSliderChangeListener changeListener;
	private BaseViewFragment target;
	private SeekBar seekBar;

	/**
	 * Remembers the first thumb's bounds so each later thumb is drawn at the same place and size.
	 */
	private Rect thumbBounds;

	private EditText inputField;

	public void setThumb(int thumbId) {
		setThumb(ContextCompat.getDrawable(getContext(), thumbId));
	}

	public void setThumb(Drawable thumb) {
		if (thumbBounds != null) {
			thumb.setBounds(thumbBounds);
		}
		thumbBounds = thumb.getBounds();
		seekBar.setThumb(thumb);
	}

	public interface OnValueChangedListener {
		void onValueChanged(int value);
	}

	/**
	 * Gets only the value; OnSliderChangeListener below also gets the slider and its target
	 * fragment.
	 */
	private OnValueChangedListener valueListener;

	public void setListener(OnValueChangedListener listener) {
		this.valueListener = listener;
	}

	/**
	 * Set just before the watcher rewrites the field, so the nested afterTextChanged run only
	 * restores the cursor and clears the flag.
	 */
	private boolean suppressTextChange;
	/**
	 * Upper limit for typed or applied values, never above the seek bar maximum; the bar can still
	 * show a longer track than the user may pick.
	 */
	private int actualMaxValue;
	/**
	 * Once true, setMaxValue no longer resets actualMaxValue to the new bar maximum.
	 */
	private boolean actualMaxSet;
	/**
	 * Cursor position to restore after the watcher rewrites the text.
	 */
	private int cursorPosition;

	public CustomSlider(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout();
		bindViews();
	}

	private void inflateLayout() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.component_custom_slider, this, true);
	}

	public void setNumberInputMinEms(int minEms) {
		inputField.setMinEms(minEms);
	}

	private void bindViews() {
		seekBar = (SeekBar) findViewById(R.id.custom_seek_bar);
		// In the layout editor only the seek bar is looked up, so the input and label fields stay
		// null there.
		if (!isInEditMode()) {
			seekBar.setOnSeekBarChangeListener(new SeekBarListener());
			// Starts with an empty range, so every value is clamped to 0 until setMaxValue runs.
			seekBar.setMax(0);
			if (DeviceUtils.isLollipopOrLater()) {
				seekBar.setSplitTrack(false);
			}
			inputField = (EditText) findViewById(R.id.custom_seek_bar_input);
			inputField.addTextChangedListener(new InputTextWatcher());
			inputField.setOnFocusChangeListener(new InputFocusListener());
			inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						inputField.clearFocus();
						hideKeyboard(v);
					}
					// Returning false lets the editor still run its default handling of the
					// action.
					return false;
				}
			});

			maxValueView = (TextView) findViewById(R.id.custom_seek_bar_max_value);
			maxValueView.setOnClickListener(this);
			((View) maxValueView.getParent()).bringToFront();

			minValueView = (TextView) findViewById(R.id.custom_seek_bar_min_value);
			minValueView.setOnClickListener(this);
			((View) minValueView.getParent()).bringToFront();

			// Fills the field with "0" so the watcher runs once and the bar and listeners start
			// from zero.
			setCurrentValue(0);
		}
	}

	public void setValuesVisibility(boolean isVisible) {
		RelativeLayout infoLayout = (RelativeLayout) this.findViewById(R.id.custom_seek_bar_info_layout);
		TextView minValue = (TextView) infoLayout.findViewById(R.id.custom_seek_bar_min_value);
		TextView maxValue = (TextView) infoLayout.findViewById(R.id.custom_seek_bar_max_value);
		int visibility = isVisible ? View.VISIBLE : View.INVISIBLE;
		minValue.setVisibility(visibility);
		minValue.setTextSize(getResources().getDimension(R.dimen.invisible_text_size));
		maxValue.setVisibility(visibility);
		maxValue.setTextSize(getResources().getDimension(R.dimen.invisible_text_size));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.custom_seek_bar_min_value:
			setCurrentValue(0);
			break;
		case R.id.custom_seek_bar_max_value:
			// Writes the bar maximum, but the text watcher then lowers it to actualMaxValue if
			// that is smaller.
			setCurrentValue(getMaxValue());
			break;
		}
	}

	public void setMaxValue(int max) {
		// A negative maximum is treated as 0 for both the bar and its label.
		if (max >= 0) {
			seekBar.setMax(max);
			maxValueView.setText(String.valueOf(max));
		} else {
			seekBar.setMax(0);
			maxValueView.setText("0");
		}

		if (!actualMaxSet) {
			actualMaxValue = getMaxValue();
		}
	}

	public int getMaxValue() {
		return seekBar.getMax();
	}

	/**
	 * A negative argument leaves the value as it was but still marks it as set; a larger one is
	 * capped, e.g. 150 with a bar max of 100 stores 100.
	 */
	public void setActualMaxValue(int max) {
		if (max >= 0) {
			if (max <= getMaxValue()) {
				actualMaxValue = max;
			} else {
				actualMaxValue = getMaxValue();
			}
		}
		actualMaxSet = true;
	}

	public int getActualMaxValue() {
		return actualMaxValue;
	}

	/**
	 * Negative values are ignored; others go through the text watcher, which does the clamping and
	 * moves the bar.
	 */
	public void setCurrentValue(int currentValue) {
		if (currentValue >= 0) {
			inputField.setText(String.valueOf(currentValue));
		}
	}

	public int getCurrentValue() {
		return seekBar.getProgress();
	}

	// Keeps the cursor within the shortened text after the input is rewritten.
	private void trimInput(String inputText, int currentValue) {
		// Example: "007" with the cursor at 3 gives value 7 of length 1, so the cursor drops to 2
		// and is then capped at 1.
		int inputLength = inputText.length();
		int valueLength = String.valueOf(currentValue).length();
		if (inputLength > valueLength && cursorPosition - 1 >= 0) {
			cursorPosition--;
			if (cursorPosition > valueLength) {
				cursorPosition = valueLength;
			}
		}
	}

	public SeekBar getSeekBar() {
		return seekBar;
	}

	public EditText getEditText() {
		return inputField;
	}

	private void hideKeyboard(View v) {
		InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		if (v != null) {
			inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			inputField.clearFocus();
		}
		return super.dispatchKeyEventPreIme(event);
	}

	public void setInputFieldVisibility(boolean isVisible) {
		int visibility;
		if (isVisible) {
			visibility = View.VISIBLE;
		} else {
			visibility = View.GONE;
		}
		inputField.setVisibility(visibility);
	}

	private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Only user drags are written back; progress set by the text watcher comes in with
			// fromUser false, so there is no loop.
			if (fromUser) {
				setCurrentValue(progress);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// Focusing and then clearing it makes the field lose focus, which fills an empty field
			// with "0", before the keyboard is hidden.
			inputField.requestFocus();
			inputField.clearFocus();
			hideKeyboard(seekBar);
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}

	private class InputTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {

			if (suppressTextChange) {
				inputField.setSelection(cursorPosition);
				suppressTextChange = false;
			} else {
				// Captured before any rewrite so trimInput can shift it to match the shortened
				// text.
				cursorPosition = inputField.getSelectionStart();
				String s1 = s.toString();
				int value = 0;
				if (!s1.equals("")) {
					value = Integer.parseInt(s1);
				}

				// A leading zero is removed by writing the parsed number back, e.g. "05" becomes
				// "5". The nested watcher run only restores the cursor.
				if (s1.startsWith("0") && s1.length() > 1) {
					suppressTextChange = true;
					trimInput(s1, value);
					inputField.setText(String.valueOf(value));
				}
				// This check also runs after the leading-zero rewrite: "007" with an actual max of
				// 5 is first written as "7" and then as "5".
				if (value > actualMaxValue) {
					suppressTextChange = true;
					value = actualMaxValue;
					trimInput(s1, value);
					inputField.setText(String.valueOf(value));
				}
				// The bar and both listeners get the final clamped value, not the text as it was
				// typed.
				seekBar.setProgress(value);
				if (valueListener != null) {
					valueListener.onValueChanged(value);
				}
				if (changeListener != null) {
					changeListener.onSliderChanged(CustomSlider.this, value, target);
				}
			}
		}
	}

	private class InputFocusListener implements View.OnFocusChangeListener {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// An empty field is given "0" when it loses focus, which starts the watcher again with
			// value 0.
			if (!hasFocus && inputField.getText().toString().equals("")) {
				inputField.setText("0");
			}
		}
	}

	public interface OnSliderChangeListener {
		void onSliderChanged(CustomSlider customSlider, int currentValue, BaseViewFragment target);
	}

	public void setChangeListener(OnSliderChangeListener sliderChangeListener, BaseViewFragment target) {
		this.changeListener = sliderChangeListener;
		this.target = target;
	}

	public void setSliderEnable(boolean isEnable) {
		setEnabled(isEnable);
		inputField.setEnabled(isEnable);
		seekBar.setEnabled(isEnable);
	}

}
