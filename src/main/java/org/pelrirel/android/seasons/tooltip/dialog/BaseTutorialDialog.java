package org.pelrirel.android.seasons.tooltip.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.pelrirel.android.seasons.free.R;

/**
 * A base class for the tutorial dialogs
 */
public abstract class BaseTutorialDialog extends DialogFragment {
	protected BaseTutorialDialog() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, R.style.ImperiaTutorialArrowDialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return createView(inflater, container);
	}

	protected abstract View createView(LayoutInflater inflater, ViewGroup container);

	@Override
	public void dismiss() {
		// Without a fragment manager, nothing else happens here.
		if (getFragmentManager() == null) {
			return;
		}
		super.dismissAllowingStateLoss();
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// The transaction is built only when the manager's state is not saved; otherwise the
		// dialog is silently not shown.
		if (!manager.isStateSaved()) {
			FragmentTransaction ft = manager.beginTransaction();
			ft.add(this, tag);
			ft.commit();
		}
	}
}
