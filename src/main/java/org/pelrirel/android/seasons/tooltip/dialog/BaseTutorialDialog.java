package org.pelrirel.android.seasons.tooltip.dialog;

import android.os.Bundle;
import android.support.v4.app.m;
import android.support.v4.app.q;
import android.support.v4.app.t;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.pelrirel.android.seasons.free.R;

/**
 * A base class for the tutorial dialogs
 */
public abstract class BaseTutorialDialog extends m {
	protected BaseTutorialDialog() {
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		a(2, R.style.ImperiaTutorialArrowDialog);
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return createView(inflater, container);
	}

	protected abstract View createView(LayoutInflater inflater, ViewGroup container);

	@Override
	public void a() {
		// When o() returns null, nothing else happens here.
		if (o() == null) {
			return;
		}
		super.b();
	}

	@Override
	public void a(q manager, String tag) {
		// The transaction is built only when manager.e() is false; otherwise the dialog is
		// silently not shown.
		if (!manager.e()) {
			t ft = manager.a();
			ft.a(this, tag);
			ft.b();
		}
	}
}
