/*
 * Drives the settings screen: it loads stored flags into the switches, routes button clicks, and
 * runs the account-linking, account-switching and language-change flows. soundManager,
 * changeLanguageButton and logoutToggle are assigned during setupViews and used later by
 * onSwitched, changeLanguage and onMessage. The controller is a GameStateActions, which onClick
 * and changeLanguage cast it to in order to open other screens or reload the game state. Linking
 * sends the chosen Google account to the server on an AsyncTask, while switching saves the account
 * name and restarts from the splash activity. Turning notifications on or off also sends the new
 * setting to the server on a plain background thread.
 */
package org.pelrirel.android.seasons.settings;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import java.io.IOException;

import org.pelrirel.android.sdk.util.DeviceIdUtil;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.activity.SplashActivity;
import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.custom.view.village.VillageView;
import org.pelrirel.android.seasons.custom.widget.SEASwitch;
import org.pelrirel.android.seasons.dialog.AccountsListDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog.ButtonListener;
import org.pelrirel.android.seasons.dialog.LanguageDialog;
import org.pelrirel.android.seasons.dialog.LoginDialog;
import org.pelrirel.android.seasons.dialog.LoginTypeDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.pushnotifications.GcmRegistrationHelper;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.GameMessageController;
import org.pelrirel.android.seasons.actions.GameStateActions;
import org.pelrirel.android.seasons.sound.SoundController;
import org.pelrirel.android.seasons.tutorial2.TutorialManager;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.android.seasons.util.LanguageNames;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.android.seasons.util.SmallFlags;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.SystemMessage;

/**
 * Settings screen: each switch loads its stored preference on setup and writes it back in
 * onSwitched under the same key.
 */
public class SettingsView extends BaseViewFragment implements SEASwitch.SwitchListener {

	private Button changeLanguageButton;
	private ToggleButton logoutToggle;
	private SoundController soundManager;

	/**
	 * Used when the link flow adds a new Google account: it reads the chosen name from the
	 * "authAccount" entry of the result, stores it and links it to the current game account. Any
	 * exception, cancellation included, is only printed.
	 */
	private AccountManagerCallback<Bundle> googleAccountCallback = new AccountManagerCallback<Bundle>() {
		@Override
		public void run(AccountManagerFuture<Bundle> future) {
			try {
				Bundle bundle = future.getResult();
				String selectedId = bundle.getString("authAccount");
				if (selectedId != null && !selectedId.equals("")) {
					AccountStorage.saveAccountName(getActivity(), selectedId);
					linkGoogleAccount(selectedId);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Used when the switch flow adds a new Google account: instead of linking, it stores the name
	 * and restarts the app. Only the three checked exceptions of getResult are caught here.
	 */
	private AccountManagerCallback<Bundle> customAccountCallback = new AccountManagerCallback<Bundle>() {
		@Override
		public void run(AccountManagerFuture<Bundle> future) {
			try {
				Bundle bundle = future.getResult();
				String googleId = (String) bundle.get("authAccount");
				if (googleId != null && !googleId.isEmpty()) {
					AccountStorage.saveAccountName(getActivity(), googleId);
					restartApp();
				}
			} catch (OperationCanceledException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (AuthenticatorException e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public RequestHost createController() {
		// onClick and changeLanguage cast controller to GameStateActions, so createAccountModel
		// has to keep returning that type.
		return createAccountModel();
	}

	public GameStateActions createAccountModel() {
		return new GameStateActions();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.view_settings;
	}

	@Override
	protected void setupViews(View v) {
		// Besides wiring the switch, this step caches the sound controller that onSwitched uses
		// for the music toggle.
		setupMusicSwitch(v);
		setupSoundSwitch(v);
		setupSwitchAccountButton(v);
		setupLinkAccountButton(v);
		setupLanguageButton(v);
		setupEventPopupSwitch(v);
		setupAnimationsSwitch(v);
		setupWeatherSwitch(v);
		setupTextSwitch(v);
		setupLogout(v);
		setupNotificationsSwitch(v);
		setupBuildingsSwitch(v);
		setupEndTurnSwitch(v);
		setupChatSwitch(v);
		setupBattleSpeedSwitch(v);
		// These four rows, along with the language, link and switch-account buttons, are handled
		// by this fragment's onClick.
		v.findViewById(R.id.more_free_games).setOnClickListener(this);
		v.findViewById(R.id.questions_and_answers).setOnClickListener(this);
		v.findViewById(R.id.account_profile_info).setOnClickListener(this);
		v.findViewById(R.id.credits).setOnClickListener(this);
	}

	private void setupLogout(View v) {
		logoutToggle = (ToggleButton) v.findViewById(R.id.logout);
		// The logout toggle and its label are always hidden, but the field is still set so
		// onMessage can update it.
		logoutToggle.setVisibility(View.GONE);
		v.findViewById(R.id.textview_google_plus).setVisibility(View.GONE);
	}

	private void setupTextSwitch(View v) {
		SEASwitch switchBtn = (SEASwitch) v.findViewById(R.id.text_btn);
		switchBtn.setOnSwitchListener(this);
		boolean isEnabled = PreferenceUtils.isSettingEnabled(getActivity(), "SEA_Footer_Text");
		applySwitchState(switchBtn, isEnabled);
	}

	private void setupWeatherSwitch(View v) {
		SEASwitch weatherSwitch = (SEASwitch) v.findViewById(R.id.weather_btn);
		weatherSwitch.setOnSwitchListener(this);
		boolean isEnabled = PreferenceUtils.isSettingEnabled(getActivity(), "SEA_Weather");
		applySwitchState(weatherSwitch, isEnabled);
	}

	private void setupEventPopupSwitch(View v) {
		SEASwitch eventPopupSwitch = (SEASwitch) v.findViewById(R.id.event_popup_btn);
		eventPopupSwitch.setOnSwitchListener(this);
		boolean isEnabled = PreferenceUtils.isSettingEnabled(getActivity(), "SEA_Events_Popup");
		applySwitchState(eventPopupSwitch, isEnabled);
	}

	private void setupAnimationsSwitch(View v) {
		SEASwitch animationSwitch = (SEASwitch) v.findViewById(R.id.animations_btn);
		animationSwitch.setOnSwitchListener(this);
		boolean isEnabled = PreferenceUtils.isSettingEnabled(getActivity(), "SEA_Animations");
		applySwitchState(animationSwitch, isEnabled);
	}

	private void setupMusicSwitch(View v) {
		SEASwitch musicSwitch = (SEASwitch) v.findViewById(R.id.music_btn);
		musicSwitch.setOnSwitchListener(this);
		// Requires the hosting activity to be a DispatcherActivity; any other host fails at this
		// cast.
		soundManager = ((DispatcherActivity) getActivity()).getSoundBinder();
		boolean isEnabled = PreferenceUtils.isSettingEnabled(getActivity(), "SEA_Music");
		applySwitchState(musicSwitch, isEnabled);
	}

	private void setupSoundSwitch(View v) {
		SEASwitch soundSwitch = (SEASwitch) v.findViewById(R.id.sound_btn);
		soundSwitch.setOnSwitchListener(this);
		boolean isEnabled = PreferenceUtils.isSettingEnabled(getActivity(), "SEA_Sound");
		applySwitchState(soundSwitch, isEnabled);
	}

	private void setupSwitchAccountButton(View v) {
		((Button) v.findViewById(R.id.switch_account_btn)).setOnClickListener(this);
	}

	private void setupLanguageButton(View v) {

		changeLanguageButton = (Button) v.findViewById(R.id.change_language_btn);
		Context context = getActivity();
		String locale = PreferenceUtils.getLocale(context);
		String languageName = LanguageNames.getLanguageName(context, locale);
		changeLanguageButton.setText(languageName);
		changeLanguageButton.setEnabled(true);
		changeLanguageButton.setOnClickListener(this);

		// The flag for the stored locale is drawn at the left of the language button.
		applyLanguageIcon(locale, v, R.id.change_language_btn);
	}

	private void setupNotificationsSwitch(View v) {
		SEASwitch notificationsSwitch = (SEASwitch) v.findViewById(R.id.notifications_btn);
		notificationsSwitch.setOnSwitchListener(this);
		boolean isEnabled = PreferenceUtils.isSettingEnabled(getActivity(), "SEA_Notifications");
		applySwitchState(notificationsSwitch, isEnabled);
	}

	private void setupBuildingsSwitch(View v) {
		SEASwitch buildingsSwitch = (SEASwitch) v.findViewById(R.id.text_buildings_btn);
		buildingsSwitch.setOnSwitchListener(this);

		boolean isEnabled = PreferenceUtils.isSettingEnabled(getActivity(), "Buildings_Text");
		applySwitchState(buildingsSwitch, isEnabled);
	}

	private void setupEndTurnSwitch(View v) {
		SEASwitch endTurnSwitch = (SEASwitch) v.findViewById(R.id.end_turn_btn);
		endTurnSwitch.setOnSwitchListener(this);

		boolean isEnabled = PreferenceUtils.isSettingEnabled(getActivity(), "show_end_turn");
		applySwitchState(endTurnSwitch, isEnabled);
	}

	private void setupChatSwitch(View v) {
		SEASwitch enabledChatSwitch = (SEASwitch) v.findViewById(R.id.show_chat_btn);
		enabledChatSwitch.setOnSwitchListener(this);
		boolean isEnabled = PreferenceUtils.isSettingEnabled(getActivity(), "show_chat");
		applySwitchState(enabledChatSwitch, isEnabled);
	}

	private void setupBattleSpeedSwitch(View v) {
		SEASwitch battleSpeedSwitch = (SEASwitch) v.findViewById(R.id.battle_speed_btn);
		battleSpeedSwitch.setOnSwitchListener(this);
		boolean isEnabled = PreferenceUtils.isSettingEnabled(getActivity(), "battle_speed");
		applySwitchState(battleSpeedSwitch, isEnabled);
	}

	private void setupLinkAccountButton(View v) {
		GameStateView gameStateView = getDialogFragment();
		if (gameStateView != null) {
			GameStateResponse response = (GameStateResponse) gameStateView.getGameState();
			if (response != null && response.getIsAutogenerated()) {
				View linkAccountButton = v.findViewById(R.id.link_account_btn);
				linkAccountButton.setVisibility(View.VISIBLE);
				linkAccountButton.setOnClickListener(this);
				v.findViewById(R.id.link_account_text).setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onError(Throwable error) {
		super.onError(error);
		onRefresh();
	}

	@Override
	protected void refreshContent() {

	}

	@Override
	protected String getTitleText() {
		return getString(R.string.settings);
	}

	@Override
	public void onClick(final View view) {
		// The language and logout cases skip super.onClick, while the rest call it before acting.
		// The Q&A, profile and store cases call enableInput afterwards.
		switch (view.getId()) {
		case R.id.change_language_btn:
			showLanguageDialog();
			break;
		case R.id.link_account_btn:
			super.onClick(view);
			showLinkAccountDialog();
			break;
		case R.id.questions_and_answers:
			super.onClick(view);
			((GameStateActions) controller).openQuestionsAnswers();
			enableInput();
			break;
		case R.id.account_profile_info:
			super.onClick(view);
			((GameStateActions) controller).openProfile();
			enableInput();
			break;
		case R.id.switch_account_btn:
			super.onClick(view);
			showSwitchAccountDialog();
			break;
		case R.id.logout:
			// When checked, sign-in is requested; when unchecked, the account is verified and a
			// toast is shown.
			if (logoutToggle.isChecked()) {
				DispatcherActivity activity = (DispatcherActivity) getActivity();
				activity.requestSignIn(false, "");
			} else {
				DispatcherActivity activity = (DispatcherActivity) getActivity();
				activity.verifyAccount();
				showToastText("Log out");
			}
			break;
		case R.id.more_free_games:
			super.onClick(view);
			enableInput();
			// Starts an ACTION_VIEW intent for this store search, which is handled by whatever
			// activity resolves the URI.
			Uri uri = Uri.parse("http://play.google.com/store/search?q=pub:Sample Game Studio");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			break;
		case R.id.credits:
			super.onClick(view);
			((GameStateActions) controller).openCredits();
			break;
		default:
			break;
		}
	}

	private void showLinkAccountDialog() {
		// The first step of linking asks for the login type: a Google account on the device or a
		// custom login.
		LoginTypeDialog dialog = LoginTypeDialog.newInstance(getString(R.string.link_account), new ButtonListener() {
			@Override
			public void onButtonClick(CommonDialog commonDialog, Bundle bundle, int buttonId) {
				switch (buttonId) {
				case R.id.btn_google_user:
					showGoogleAccountDialog();
					break;
				case R.id.btn_custom_user:
					showCustomLoginDialog();
					break;
				}
			}
		});
		dialog.show(getFragmentManager(), "link account dialog");
	}

	private void showCustomLoginDialog() {
		// On success, the custom login dialog only shows the success toast here; the actual
		// linking is done by the dialog and its controller.
		LoginDialog dialogFragment = LoginDialog.newInstance(getActivity().getApplicationContext(), new GameMessageController(
				getContext().getPackageName()), getString(R.string.link_account), 3,
				new CommonDialog.ButtonListener() {
					@Override
					public void onButtonClick(CommonDialog dialog, Bundle extras, int which) {
						showToastText(getString(R.string.link_account_success));
					}
				});
		dialogFragment.show(getFragmentManager(), "link custom account dialog");
	}

	private void showGoogleAccountDialog() {
		Log.d("test", "linkWithGoogleAccount()");
		Account[] accounts = ((AccountManager) getActivity().getSystemService(Context.ACCOUNT_SERVICE))
				.getAccountsByType("com.google");

		// The dialog lists the names of the device's Google accounts in the same order as the
		// accounts array.
		String[] accountNames = new String[accounts.length];
		for (int i = 0; i < accounts.length; i++) {
			accountNames[i] = accounts[i].name;
		}

		AccountsListDialog dialog = AccountsListDialog.newInstance(accountNames, getString(R.string.accounts), null,
				new ButtonListener() {
					@Override
					public void onButtonClick(CommonDialog commonDialog, Bundle bundle, int resId) {
						// An index one past the last name starts adding a new Google account. With
						// 2 accounts, index 2 calls addAccount, while 0 or 1 links that name
						// directly.
						if (resId == accountNames.length) {
							Log.d("test", "in ListAccountsDialog onClick()");
							AccountManager am = (AccountManager) getActivity().getSystemService(Context.ACCOUNT_SERVICE);
							am.addAccount("com.google", null, null, null, getActivity(), googleAccountCallback, null);
						} else {
							String selectedId = accountNames[resId];
							linkGoogleAccount(selectedId);
						}
					}
				});
		dialog.show(getChildFragmentManager(), "change_account_dialog");
	}

	private void linkGoogleAccount(final String googleId) {
		// The network call runs in doInBackground, and the toast is shown on the main thread in
		// onPostExecute.
		new AsyncTask<Void, Void, SystemMessage>() {
			@Override
			protected SystemMessage doInBackground(Void... voids) {

				SystemMessage response = null;
				try {
					response = SeasonsApi.getApiEndpoint().getAccount()
							.linkToGoogleAccount(AccountSession.getAccountId(), googleId).execute();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// When the request fails with an IOException, the response is replaced by code -1
				// and an empty message, so onPostExecute never receives null; only code 0 counts
				// as success.
				if (response == null) {
					response = new SystemMessage();
					response.setCode(-1);
					response.setMessage("");
				}
				return response;
			}

			@Override
			protected void onPostExecute(SystemMessage systemMessage) {
				// The user may have left the settings by the time the link finishes: a detached
				// fragment has no toast to show.
				if (getActivity() == null) {
					return;
				}
				String text;
				if (systemMessage.getCode() == 0) {
					text = getString(R.string.link_account_success);
				} else {
					text = systemMessage.getMessage();
				}

				showToastText(text);
			}
		}.execute();
	}

	private void applySwitchState(SEASwitch seaSwitch, boolean isEnabled) {
		seaSwitch.setSwitchState(isEnabled);
	}

	private void showSwitchAccountDialog() {
		showSwitchGoogleDialog();
	}

	/**
	 * Unlike the link flow, choosing an account here stores its name and restarts the app instead
	 * of calling the server.
	 */
	private void showSwitchGoogleDialog() {
		Account[] accounts = ((AccountManager) getActivity().getSystemService(Context.ACCOUNT_SERVICE))
				.getAccountsByType("com.google");

		final String[] accountNames = new String[accounts.length];
		for (int i = 0; i < accounts.length; i++) {
			accountNames[i] = accounts[i].name;
		}

		String title = getString(R.string.accounts);

		AccountsListDialog dialog = AccountsListDialog.newInstance(accountNames, title, null, new ButtonListener() {
			@Override
			public void onButtonClick(CommonDialog commonDialog, Bundle bundle, int which) {
				if (which == accountNames.length) {
					AccountManager am = (AccountManager) getActivity().getSystemService(Context.ACCOUNT_SERVICE);
					am.addAccount("com.google", null, null, null, getActivity(), customAccountCallback, null);
				} else {
					String accountId = accountNames[which];
					AccountStorage.saveAccountName(getActivity(), accountId);
					restartApp();
				}
			}
		});
		dialog.show(getChildFragmentManager(), "change_account_dialog");
	}

	private void showLanguageDialog() {
		Context context = getActivity();
		String locale = PreferenceUtils.getLocale(context);
		String[] supportedLanguages = LanguageNames.languageCodes;
		String title = getString(R.string.language);

		LanguageDialog dialog = LanguageDialog.newInstance(supportedLanguages, locale, title, null,
				new ButtonListener() {
					@Override
					public void onButtonClick(CommonDialog commonDialog, Bundle bundle, int which) {
						// Input stays locked until the reload in changeLanguage finishes, either
						// by dismissing this view or by calling onRefresh.
						lockInput();
						// which indexes the same languageCodes array that was passed to the
						// dialog.
						changeLanguage(LanguageNames.languageCodes[which]);
					}
				});
		dialog.show(getChildFragmentManager(), "LanguageDialog");
	}

	/**
	 * The game state is reloaded in the new language before anything changes. Only when a response
	 * arrives and the fragment is still attached are the flag, button text and stored locale
	 * updated, the new state handed to the game-state view and this view dismissed; otherwise
	 * onRefresh runs and the locale stays as it was.
	 */
	private void changeLanguage(final String languageCode) {
		((GameStateActions) controller).loadGameState(languageCode,
				new GameStateActions.GameStateListener() {
					@Override
					public void onGameStateLoaded(String lang, GameStateResponse response) {

						Activity activity = getActivity();
						if (response != null && activity != null) {

							View v = getView();
							applyLanguageIcon(lang, v, R.id.change_language_btn);

							changeLanguageButton.setText(LanguageNames.getLanguageNameRes(lang));
							Application application = activity.getApplication();

							PreferenceUtils.setLocale(application, lang);
							GameStateView gameStateView = getDialogFragment();
							gameStateView.setGameState(response);
							dismissView();

						} else {
							onRefresh();
						}
					}
				});
	}

	private void applyLanguageIcon(String locale, View parent, int viewId) {
		// The flag is placed in the left drawable slot; the 0 arguments leave the other three
		// sides empty.
		int resourceId = SmallFlags.getFlagResource(locale);
		Button btn = (Button) parent.findViewById(viewId);
		btn.setCompoundDrawablesWithIntrinsicBounds(resourceId, 0, 0, 0);
	}

	/**
	 * Both tutorials are reset, the current activity is finished, and the splash activity is
	 * started with NO_HISTORY, so it is not kept on the back stack once the user leaves it.
	 */
	private void restartApp() {
		TutorialManager.resetVillageTutorial();
		TutorialManager.resetPveTutorial();

		Intent intent = new Intent(getActivity(), SplashActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		getActivity().finish();
		startActivity(intent);
	}

	@Override
	public void onSwitched(boolean checked, View sender) {

		switch (sender.getId()) {

		case R.id.end_turn_btn:
			PreferenceUtils.setBooleanPreference(getActivity(), "show_end_turn", checked);
			break;
		case R.id.event_popup_btn:
			PreferenceUtils.setBooleanPreference(getActivity(), "SEA_Events_Popup", checked);
			break;
		case R.id.animations_btn:
			PreferenceUtils.setBooleanPreference(getActivity(), "SEA_Animations", checked);
			break;
		case R.id.weather_btn:
			PreferenceUtils.setBooleanPreference(getActivity(), "SEA_Weather", checked);
			break;
		case R.id.show_chat_btn:
			PreferenceUtils.setBooleanPreference(getActivity(), "show_chat", checked);
			break;
		case R.id.battle_speed_btn:
			PreferenceUtils.setBooleanPreference(getActivity(), "battle_speed", checked);
			break;
		case R.id.text_btn:
			PreferenceUtils.setBooleanPreference(getActivity(), "SEA_Footer_Text", checked);
			break;
		case R.id.text_buildings_btn:
			GameStateView gameStateView = getDialogFragment();
			if (gameStateView != null) {
				VillageView villageView = gameStateView.getVillageView();
				if (villageView != null) {
					villageView.setBuildingText(checked);
				}
			}
			PreferenceUtils.setBooleanPreference(getActivity(), "Buildings_Text", checked);
			break;
		case R.id.notifications_btn:
			PreferenceUtils.setBooleanPreference(getActivity(), "SEA_Notifications", checked);
			syncPushNotifications(checked);
			break;
		case R.id.music_btn:
			PreferenceUtils.setBooleanPreference(getActivity(), "SEA_Music", checked);
			if (!checked) {
				soundManager.stopAllSounds();
			} else {
				soundManager.playNextTrack();
			}
			break;
		case R.id.sound_btn:
			PreferenceUtils.setBooleanPreference(getActivity(), "SEA_Sound", checked);
			break;
		default:
			break;
		}
	}

	@Override
	public void onMessage(boolean isError, String message, boolean isFacebookUser) {
		super.onMessage(isError, message, isFacebookUser);
		// Guards against a call that arrives before setupLogout has assigned the toggle; the
		// toggle simply mirrors the isFacebookUser flag.
		if (logoutToggle == null) {
			return;
		}

		if (isFacebookUser) {
			logoutToggle.setChecked(true);
		} else {
			logoutToggle.setChecked(false);
		}
	}

	@Override
	public String getWinSoundPath() {
		return "win/win_settings.mp3";
	}

	private void syncPushNotifications(final boolean checked) {

		GcmRegistrationHelper gcmUtils = new GcmRegistrationHelper();
		// The stored registration id is read on the calling thread and then sent with the account
		// id, device id and new flag on a separate thread. Errors are only printed, and the
		// server's reply is ignored.
		final String registrationId = gcmUtils.getStoredRegistrationId(getActivity());

		Runnable runnable = new Runnable() {


			@Override
			public void run() {
				try {
					SeasonsApi.getApiEndpoint().getAccount()
							.registerAccountForNotifications(AccountSession.getAccountId(), DeviceIdUtil.getDeviceId(getActivity()),  checked, registrationId).execute();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		};
		Thread messageTask = new Thread(runnable);
		messageTask.start();

	}
}
