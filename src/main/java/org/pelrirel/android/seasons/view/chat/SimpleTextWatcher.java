package org.pelrirel.android.seasons.view.chat;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher with one hook, onTextUpdated, called with the text after each change. Text that the
 * hook writes back into the field does not call the hook again.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    private boolean updating;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!updating) {
            // The flag is set before the hook runs, so a change the hook writes re-enters here and
            // is ignored. finally clears it even when the hook throws.
            updating = true;
            try {
                onTextUpdated(editable.toString());
            } finally {
                updating = false;
            }
        }
    }

    protected abstract void onTextUpdated(CharSequence charSequence);
}
