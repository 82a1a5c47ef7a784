/*
 * Shows why the account is blocked and when the block ends, working from the remaining
 * milliseconds in the BanResponse model. Leaving the screen, by the footer button or by back,
 * opens a chooser of the device's other accounts instead of closing. Picking one stores it and
 * restarts the app from the splash activity. A feedback button reaches the inbox through the
 * ScreenRouter that serves as controller.
 */
package org.pelrirel.android.seasons.view.ban;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.pelrirel.android.seasons.activity.SplashActivity;
import org.pelrirel.android.seasons.dialog.AccountsListDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ScreenRouter;
import org.pelrirel.android.seasons.tutorial2.TutorialManager;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.BanResponse;

public class BanScreen extends BaseViewFragment {

	private TextView banReasonView;
	private TextView banEndsOnView;

	@Override
	protected int getLayoutRes() {
		return R.layout.ban_layout;
	}

	@Override
	protected int getFooterLayoutRes() {
		return R.layout.default_footer_layout;
	}

	@Override
	public RequestHost createController() {
		return createScreenRouter();
	}

	@Override
	protected void setupViews(View pRootView) {
		setupCenterButton(pRootView, getString(R.string.ok),
				R.drawable.selector_next_turn_ok);
		Button feedbackBtn = (Button) pRootView
				.findViewById(R.id.ban_feedback_btn);
		feedbackBtn.setOnClickListener(this);

		banReasonView = (TextView) pRootView.findViewById(R.id.ban_reason);
		banEndsOnView = (TextView) pRootView.findViewById(R.id.ban_ends_on);

	}

	@Override
	protected void refreshContent() {
		// The model is cast to BanResponse on each refresh, so any other model type fails here.
		showExpireDate(((BanResponse) model).getBanMillisRemaining());
		showReason(((BanResponse) model).getReason());
	}
	
	private void showReason(String reason) {
		banReasonView.setText(reason);
	}

	@SuppressWarnings("deprecation")
	private void showExpireDate(long banMillisRemaining) {
		Calendar calendar = Calendar.getInstance();
		// The end time is the current wall clock plus the time remaining; for example, 2 hours
		// remaining at 14:00 shows 16:00 the same day.
		long expireTime = calendar.getTimeInMillis() + banMillisRemaining;
		String expireDateTime = formatExpireText(expireTime);
		// The formatted text is parsed as HTML, so markup in the format resource renders as styled
		// spans.
		Spanned html = Html.fromHtml(expireDateTime);
		banEndsOnView.setText(html);
	}

	private String formatExpireText(long expireTime) {
		Configuration conf = getResources().getConfiguration();
		// The date uses the medium style and the time the short style, both in the locale of the
		// current configuration.
		Locale locale = conf.locale;
		return getString(R.string.ban_expire_format,
				formatDate(expireTime, locale),
				formatTime(expireTime, locale));
	}

	private static String formatDate(long time, Locale locale) {
		DateFormat formatter = SimpleDateFormat
				.getDateInstance(SimpleDateFormat.MEDIUM, locale);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		return formatter.format(calendar.getTime());
	}

	private static String formatTime(long time, Locale locale) {
		DateFormat formatter = SimpleDateFormat
				.getTimeInstance(SimpleDateFormat.SHORT, locale);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		return formatter.format(calendar.getTime());
	}

	@Override
	public void onClick(View pView) {
		super.onClick(pView);
		switch (pView.getId()) {
		case R.id.ban_feedback_btn:
			openFeedbackInbox();
			break;
		default:
			break;
		}
	}

	private void openFeedbackInbox() {
		Bundle args = new Bundle();
		args.putBoolean("from_feedback", true);
		((ScreenRouter) controller).openInbox(args);
	}

	@Override
	protected void onCenterFooterClick(View pView) {
		super.onCenterFooterClick(pView);
		// The OK button leads to the account chooser rather than closing the screen.
		dismissView();
	}

	@Override
	public void onBackPressed() {
		dismissView();
	}

	@Override
	public void dismissView() {
		// Dismissing is replaced by the account chooser, so the screen only goes away once another
		// account is picked and the app restarts.
		showAccountPicker();
	}

	private void showAccountPicker() {
		showAccountChooser(getOtherAccounts());
	}

	private String[] getOtherAccounts() {
		AccountManager manager = (AccountManager) getActivity()
				.getSystemService(Context.ACCOUNT_SERVICE);
		Account[] accounts = manager.getAccountsByType("com.google");
		int naccounts = accounts.length;
		// The array holds a slot for every account and is trimmed to the names kept once the
		// stored current account has been skipped.
		String accountName[] = new String[naccounts];
		int index = 0;
		// Any account equal to the stored name is skipped. For example, three accounts with the
		// second one current fill two slots, and copyOf trims the result to length 2. If no
		// account matches, all names are kept.
		String currentAccount = AccountStorage.getAccountName(getActivity());
		for (int i = 0; i < naccounts; ++i) {
			String account = accounts[i].name;
			if (account.equals(currentAccount)) {
				continue;
			}
			accountName[index++] = account;
		}
		return Arrays.copyOf(accountName, index);
	}

	private void showAccountChooser(final String[] accountNames) {
		AccountsListDialog
				.newInstance(accountNames,
						getString(R.string.accounts),
						null, new CommonDialog.ButtonListener() {

							@Override
							public void onButtonClick(CommonDialog pDialog,
									Bundle pArguments, int which) {
								// An index equal to the number of names, one past the last
								// account, is handled as a request to add a new account through
								// the system account manager; any other index selects that
								// account.
								if (which == accountNames.length) {
									AccountManager accountManager = (AccountManager) getActivity()
											.getSystemService(
													Context.ACCOUNT_SERVICE);
									accountManager.addAccount("com.google",
											null, null, null, getActivity(),
											null, null);
								} else {
									AccountStorage.saveAccountName(
											getActivity(), accountNames[which]);
									// The name is saved before the activity is finished and
									// relaunched.
									restartApp();
								}
							}
						}).show(getChildFragmentManager(), "change_account_dialog");
	}

	private void restartApp() {
		// Both tutorials are reset, then the current activity is finished and the splash activity
		// is launched without a history entry.
		TutorialManager.resetVillageTutorial();
		TutorialManager.resetPveTutorial();
		Intent intent = new Intent(getActivity(), SplashActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		getActivity().finish();
		startActivity(intent);
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.military_building_info_tab_title);
	}

	public ScreenRouter createScreenRouter() {
		return new ScreenRouter();
	}
}
