/*
 * Adds an edit field that rejects any edit leaving more lines than maxLineCount (default 1),
 * putting back the previous text and cursor. Its own line limit replaces the platform one in
 * getMaxLines and setMaxLines, and the check is only attached when the view is inflated from XML,
 * since that is when onFinishInflate runs.
 */
package org.pelrirel.android.seasons.custom.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class LimitedLinesEditText extends EditText {

	private int maxLineCount;

	public LimitedLinesEditText(Context context) {
		super(context);
		maxLineCount = 1;
	}

	public LimitedLinesEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxLineCount = 1;
	}

	public LimitedLinesEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		maxLineCount = 1;
	}

	@Override
	public int getMaxLines() {
		return maxLineCount;
	}

	@Override
	public void setMaxLines(int maxLineCount) {
		this.maxLineCount = maxLineCount;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.addTextChangedListener(new TextWatcher() {

			private String previousText;
			private int cursorPosition = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Takes a copy of the text before each edit and where the edit starts, so the edit
				// can be undone.
				previousText = s.toString();
				cursorPosition = start;
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Unregisters itself first so the restoring setText does not start this watcher
				// again.
				removeTextChangedListener(this);
				// getLineCount reflects the current layout, so the check depends on the width the
				// field has been given.
				if (getLineCount() > maxLineCount) {
					setText(previousText);
					setSelection(cursorPosition);
				}
				addTextChangedListener(this);
			}
		});
	}
}
