package org.pelrirel.android.seasons.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.q;
import android.support.v4.app.t;
import android.view.MotionEvent;
import android.view.View;

import com.google.a.a.d.b_2;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.sdk.tracker.TrackerServiceFactory;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.custom.AudienceCredential;
import org.pelrirel.android.seasons.dialog.AccountsListDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.LoadingDialog;
import org.pelrirel.android.seasons.dialog.ServerLockedDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.request.ViewRequest;
import org.pelrirel.android.seasons.actions.EndTurnController;
import org.pelrirel.android.seasons.storage.JsonHolder;
import org.pelrirel.android.seasons.tutorial2.TutorialManager;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.android.seasons.util.DispatcherUtils;
import org.pelrirel.android.seasons.view.ContentView;
import org.pelrirel.android.seasons.view.arena.ArenaDetailsView;
import org.pelrirel.android.seasons.view.arena.ArenaOverviewView;
import org.pelrirel.android.seasons.view.battle.EspionageView;
import org.pelrirel.android.seasons.view.battle.InitiateAttackView;
import org.pelrirel.android.seasons.view.battle.PvpMatchUpView;
import org.pelrirel.android.seasons.view.chat.firebase.FirebaseAuthHelper;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.android.seasons.view.events.EventsView;
import org.pelrirel.android.seasons.view.buildersguild.BuildersGuildView;
import org.pelrirel.android.seasons.view.messages.MessagesView;
import org.pelrirel.android.seasons.view.outpost.ProvinceOutpostFragment;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.android.seasons.view.payments.PaymentsView;
import org.pelrirel.api.seasons.AccountRequests;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.BaseResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;

/**
 * The single Activity that hosts the content views and dialogs of the game.
 */
public class DispatcherActivity extends SoundFxActivity implements RequestHost.Callbacks,
FirebaseAuthHelper.SignInListener, ContentView.ContentListener {

	private com.google.c.a.a.a gamesClient;
	private FirebaseAuthHelper chatManager;
	protected int clientCapabilities = 3;
	private com.google.android.gms.plus.c.a gamesConfig = com.google.android.gms.plus.c.a.a().a();
	private boolean gamesSignedIn;

	private boolean signInRequested = false;
	private String pendingSignInData = "";

	private TrackerService trackerService;
	private static String currentViewClass;
	protected LoadingDialog progressDialog;
	private long lastBackPressTime;
	private boolean exitRequested;

	private static boolean backFlag;

	private boolean pendingMainNavigation;
	private RequestResult<? super b_2> pendingNavigationRequest;

	private boolean paused;
	private Handler handler;
	private Runnable progressRunnable;
	private boolean needsSetup;

	private boolean skipNextNavigation;

	protected ContentView<? super b_2, ? extends RequestHost> currentView;

	private com.android.a.a.a billingService;
	private ServiceConnection billingConnection;
	private boolean billingInitPending = true;

	private Runnable refreshTask;
	private ScheduledExecutorService refreshScheduler;
	private AccountManager accountManager;
	private OnAccountsUpdateListener accountsListener;

	public interface TouchListener {
		void onPointerDown(float x, float y);
	}

	private TouchListener touchCallback;

	public void setTouchCallback(TouchListener touchCallback) {
		this.touchCallback = touchCallback;
	}

	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (touchCallback != null && event.getAction() == MotionEvent.ACTION_DOWN) {
				touchCallback.onPointerDown(event.getRawX(), event.getRawY());
			}

			return false;
		}
	};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!needsSetup(savedInstanceState)) {
            getMainLooper().getThread().setPriority(Thread.MAX_PRIORITY);
            initGamesClient();
            chatManager = new FirebaseAuthHelper();
            chatManager.setSignInListener(this);
            bindBillingService();
            trackerService = TrackerServiceFactory.getTrackerService(this, "http://www.tracker.example");
            getWindow().setFormat(PixelFormat.RGB_565);

            handler = new Handler();
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    showProgressDialog();
                }
            };

            registerAccountListener();
            initHeartbeatTask();
            setupViews();
        }
    }

    // A restored instance without an account session has to start over from the splash screen.
    private boolean needsSetup(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            needsSetup = AccountSession.getAccountId() == null;
            return needsSetup;
        } else {
            return false;
        }
    }

    private void bindBillingService() {
        billingConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                billingService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                billingService = com.android.a.a.a.a_2.a(service);
                if (billingInitPending) {
                    billingInitPending = false;
                    DispatcherUtils.prepareDispatcher(DispatcherActivity.this);
                }
            }
        };

        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, billingConnection, BIND_AUTO_CREATE);
    }

    private void initHeartbeatTask() {
        refreshTask = new Runnable() {
            @Override
            public void run() {
                try {
                    SeasonsApi.getApiEndpoint2().getGameState()
                            .keepAlive(AccountSession.getAccountId())
                            .f();
                } catch (IllegalStateException | IOException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    private void initGamesClient() {
        gamesClient = new com.google.c.a.a.a(this, clientCapabilities);
        gamesClient.a(true);
        gamesClient.a(gamesConfig);
        com.google.c.a.a.a.a_2 gameListener = registerConnectivityReceiver();
        gamesClient.a(gameListener);
        gamesClient.b(0);
    }

    public TrackerService getTrackerService() {
        return trackerService;
    }

    protected com.google.c.a.a.a.a_2 registerConnectivityReceiver() {
        return new com.google.c.a.a.a.a_2() {
            @Override
            public void b() {
                if (gamesClient.c()) {
                    gamesSignedIn = true;
                    // Unlock the achievements reported by the server.
                    new AchievementSyncTask().execute();
                    if (currentView != null) {
                        currentView.onMessage(signInRequested, pendingSignInData, gamesSignedIn);
                    }
                    pendingSignInData = "";
                }
            }

            @Override
            public void a() {
                signInRequested = false;
                pendingSignInData = "";
                if (currentView != null) {
                    currentView.onMessage(false, pendingSignInData, gamesSignedIn);
                }
            }
        };
    }

	@Override
    protected void onStart() {
		super.onStart();
        if (gamesClient != null) {
            gamesClient.a(this);
        }

        if (chatManager != null) {
            chatManager.start(getApplication());
        }
	}

	@Override
    protected void onStop() {
		super.onStop();
        if (gamesClient != null && gamesSignedIn) {
            gamesClient.d();
        }

        if (chatManager != null) {
            chatManager.stop();
        }
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 9001) {
            forwardActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 1001) {
            handleBillingResult(data);
        }
	}

    private void handleBillingResult(Intent data) {
        int responseCode = data.getIntExtra("RESPONSE_CODE", -1);
        if (responseCode == 0) {
            DispatcherUtils.prepareDispatcher(this);
            if (currentView != null) {
                currentView.onPurchaseCompleted();
            }
        }
    }

    private void forwardActivityResult(int requestCode, int responseCode, Intent intent) {
		if (gamesClient != null) {
            gamesClient.a(requestCode, responseCode, intent);
            if (responseCode == 10001) {
                gamesClient.m();
            }
        }
	}

    private void registerAccountListener() {
        accountsListener = new OnAccountsUpdateListener() {
            @Override
            public void onAccountsUpdated(Account[] accounts) {
                String accountName = AccountStorage.getAccountName(DispatcherActivity.this);

                for(Account account : accounts) {
                    if(account.name.equals(accountName) && account.type.equals("com.google")) {
                        return;
                    }
                }
            }
        };
        accountManager = (AccountManager) getSystemService(ACCOUNT_SERVICE);
        accountManager.addOnAccountsUpdatedListener(accountsListener, null, false);
    }

	private void setupViews() {
		setContentView(R.layout.activity_dispatcher);
		currentView = (ContentView<? super b_2, ? extends RequestHost>) createInitialView();
		commitView(null);
		currentView.setContentListener(this);
		findViewById(R.id.touch_event_consumer).setOnTouchListener(touchListener);
	}

	private void commitView(String animation) {
		if (currentView != null) {
			android.support.v4.app.q manager = e();
			t tx = manager.a();
            applyTransition(tx);
            if (currentView.isFullScreen()) {
				tx.b(R.id.main_view_container, (Fragment) currentView, currentView.getClass().getName());
				if (isOverlayView()) {
					tx.b(manager.a(currentViewClass));
				}
			} else {
				tx.b(R.id.floating_view_container, (Fragment) currentView, currentView.getClass().getName());
			}
            if (animation != null) {
                tx.a(animation);
            }
            tx.b();
			manager.b();

		}
	}

	private boolean isOverlayView() {
		if (currentViewClass != null && (currentViewClass.equals(PvpMatchUpView.class.getName())
				|| currentViewClass.equals(EspionageView.class.getName())
				|| currentViewClass.equals(InitiateAttackView.class.getName())
				|| (!currentViewClass.equals(GameStateView.class.getName())
					&& currentView.getClass().getName().equals(PaymentsView.class.getName()))
				|| currentViewClass.equals(EventsView.class.getName())
				|| currentViewClass.equals(MessagesView.class.getName())
				|| currentViewClass.equals(ArenaDetailsView.class.getName())
				|| currentViewClass.equals(ArenaOverviewView.class.getName())
				|| currentViewClass.equals(ProvinceOutpostFragment.class.getName()))) {
			return true;
		}
		return false;
	}

	private ContentView<? extends b_2, ? extends RequestHost> createInitialView() {
		Intent callingIntent = getIntent();
		String initialViewClass = callingIntent.getStringExtra("view_class");
		Bundle arguments = callingIntent.getBundleExtra("view_arguments");
		JsonHolder jsonHolder = (JsonHolder) callingIntent.getSerializableExtra("model");
		GameStateResponse model = jsonHolder.fromJson(GameStateResponse.class);

		return createView(initialViewClass, arguments, model);
	}

	private <M extends b_2> ContentView<? extends b_2, ? extends RequestHost> createView(String className,
                                                                                                    Bundle arguments,
                                                                                                    M model) {
		if (arguments == null) {
			arguments = new Bundle();
		}
		ContentView<M, ? extends RequestHost> view = (ContentView<M, ? extends RequestHost>)
				Fragment.a(this, className, arguments);
		view.onDataLoaded(model);
		return view;
	}

    @Override
    public void onBackPressed() {
		if (!TutorialManager.isVillageTutorialActive() || currentView.getClass().equals(GameStateView.class)) {
			currentView.onBackPressed();
		}
    }

	@Override
	public void onPositive() {
		goBack();
	}

	@Override
	public void onExtra(Bundle data) {
		if (!paused) {
			navigateToWithArgs(PveMapFragment.class.getName(), data);
			backFlag = false;
		} else {
			pendingMainNavigation = true;
		}
	}

	private void goBack() {
		android.support.v4.app.q manager = e();
		int currentIndex = manager.d() - 1;
		if (currentIndex > -1) {
			Bundle bundle = ((Fragment) currentView).k();
			String name = manager.a(currentIndex).f();
			currentView = (ContentView<? super b_2, ? extends RequestHost>) manager.a(name);
			boolean result = backFlag;
			if (name.equals(GameStateView.class.getName())) {
				backFlag = false;
			}
			super.onBackPressed();
			currentView.onResult(result, bundle);
		} else {
			handleExitPress();
		}
	}

	@Override
	public void onNegative() {
		if (!paused) {
			navigateTo(GameStateView.class.getName());
			backFlag = false;
		} else {
			pendingMainNavigation = true;
		}
	}

    public void navigateTo(String className) {
        try {
            Bundle bundle = ((Fragment) currentView).k();
            q manager = e();
            manager.a(className, 1);
            currentView = (ContentView<? super b_2, ? extends RequestHost>) manager.a(className);
            manager.b();
            currentView.onResult(backFlag, bundle);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

	public void navigateToWithArgs(String className, Bundle bundle) {
		try {
			android.support.v4.app.q manager = e();
			manager.a(className, 1);
			currentView = (ContentView<? super b_2, ? extends RequestHost>) manager.a(className);
			manager.b();
			currentView.onResult(backFlag, bundle);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
    public <M extends b_2> void onSuccess(RequestResult<M> result) {
        if (paused) {
            pendingNavigationRequest = (RequestResult) result;
        } else {
            pendingNavigationRequest = null;
            String className = result.getClassName();
            String currentClassName = currentView.getClass().getCanonicalName();
            Bundle bundle = result.getBundle();
            M t = result.getData();
            updateBackFlag(currentClassName, className);
            if (currentClassName.equals(className)) {
                currentView.restoreState(bundle);
                currentView.onDataUpdated(t);
            } else {
                if (skipNextNavigation) {
                    skipNextNavigation = false;
                    return;
                }
                if (className.equals(GameStateView.class.getCanonicalName())
                        || className.equals(GameStateView.class.getCanonicalName())) {
                    ContentView currentView = (ContentView) getFragmentManager().findFragmentByTag(className);
                    if (currentView != null) {
                        currentView.restoreState(bundle);
                        currentView.onDataUpdated(t);
                        return;
                    }
                }
                currentViewClass = currentClassName;
                if (currentClassName.equals(GameStateView.class.getCanonicalName())
                        || currentClassName.equals(PveMapFragment.class.getCanonicalName())) {
                    currentView.onReload();
                }
                currentView = (ContentView<? super b_2, ? extends RequestHost>) createView(className, bundle, t);
                commitView(currentClassName);
                currentView.setContentListener(this);
                currentView.onRetry();
            }
            skipNextNavigation = false;
        }
    }

	private void updateBackFlag(String currentClassName, String className) {
		if (currentClassName != null
				&& (currentClassName.equals(GameStateView.class.getName())
					|| (currentClassName.equals(BuildersGuildView.class.getName())
						&& !className.equals(BuildersGuildView.class.getName())))) {
			backFlag = false;
		}
	}

	@Override
    public void onStart2(ViewRequest request) {
        if (request != null) {
            String className = request.getClassName();
            String currentClassName = currentView.getClass().getCanonicalName();
            if (!currentClassName.equals(className)) {
                currentViewClass = currentClassName;
                if (currentClassName.equals(GameStateView.class.getCanonicalName())
                        || currentClassName.equals(PveMapFragment.class.getCanonicalName())) {
                    currentView.onReload();
                }
                currentView = (ContentView<? super b_2, ? extends RequestHost>) createView(className, null, null);
                Bundle bundle = request.getBundle();
                currentView.restoreState(bundle);
                commitView(currentClassName);
                currentView.setContentListener(this);
                skipNextNavigation = true;
            }
        } else {
            handler.postDelayed(progressRunnable, 500);
        }
	}

	@Override
    public void onError(Throwable throwable) {
		skipNextNavigation = false;
		refreshCurrentView();
		Throwable cause;
		if (throwable instanceof EndTurnController.EndTurnException && throwable.getCause() != null) {
			cause = throwable.getCause();
		} else {
			cause = throwable;
		}
		String errorMessage = cause.getMessage();
		throwable.printStackTrace();
		String toastMessage = getString((R.string.probem_occurred));
        if (errorMessage != null && errorMessage.contains("Sorry you have been banned")) {
            if (currentView != null) {
                currentView.hideProgress();
                toastMessage = null;
            }
        } else if (errorMessage != null && errorMessage.contains("Logged in from a different client")) {
            showAccountPicker();
        } else if (errorMessage != null && errorMessage.contains("Server Locked!")) {
            showServerLockedDialog();
        } else if (errorMessage != null && errorMessage.contains("User is not authenticated")
                || cause instanceof com.google.a.a.b.a.a.b.a.d) {
            toastMessage = getString(R.string.authorization_failed);
            showView(toastMessage, 0).a(e(), "toast");
            returnToSplash();
            toastMessage = null;
        } else {
            currentView.onError(throwable);
        }
        if (currentView != null && toastMessage != null) {
            showView(toastMessage, 0).a(e(), "toast");
        }
	}

	@Override
    public void onLoginRequired() {
		AudienceCredential credential = AudienceCredential.create(getApplication(),
				"server:client_id:YOUR_CLIENT_ID.apps.googleusercontent.com");
		credential.configure(AccountStorage.getAccountName(this));
		SeasonsApi.init2(credential, getApplicationContext());
	}

	@Override
	public void onFinished() {
		handler.removeCallbacks(progressRunnable);
		hideProgressDialog();
	}

	public void hideProgressDialog() {
		if (progressDialog != null) {
			try {
                progressDialog.a();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}

	public void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = LoadingDialog.newInstance();
			progressDialog.b(false);
		}
		if (!progressDialog.r()) {
			progressDialog.a(e(), "progress_dialog");
		}
	}

	@Override
    protected void h() {
		super.h();
		if (currentView != null) {
			currentView.onHostPause();
		}
	}

	@Override
    protected void i() {
		super.i();
		if (currentView != null) {
			currentView.onHostResume();
		}
	}

    private void applyTransition(t tx) {
        if (currentView != null) {
            if (currentView.hasSlideTransition()) {
                applyAnimationType(tx, 1);
            } else if (currentView.hasZoomTransition()) {
                applyAnimationType(tx, 2);
            } else if (currentView.getClass().getName().equals(PveMapFragment.class.getName())) {
                tx.a(R.anim.pve_fade_in_animation,  R.anim.pve_fade_out_animation,
                        R.anim.pve_fade_in_animation,  R.anim.pve_fade_out_animation);
            } else {
                clearTransitionStyle(tx);
            }
        }
	}

	private void applyAnimationType(t tx, int animType) {
        switch (animType) {
            case 1:
                tx.a(R.anim.slide_animation_to_left_enter, R.anim.slide_animation_to_left_exit,
                        R.anim.slide_animation_to_right_enter, R.anim.slide_animation_to_right_exit);
                break;
            case 2:
                tx.a(R.anim.zoom_village_tile_tap_animation_enter, 0, 0,
                        R.anim.zoom_back_to_village_animation_exit);
                break;
        }
	}

	private void clearTransitionStyle(t tx) {
        if (e().d() > 0) {
            tx.a(0);
        }
	}

	// A second back press within one second leaves the game.
	private void handleExitPress() {
		long currentTime = System.currentTimeMillis();
		long sinceLastPress = currentTime - lastBackPressTime;
		if ( sinceLastPress > 1000) {
            lastBackPressTime = currentTime;
			showView(getString(R.string.exit_toast_text), 700).a(e(), "toast");
		} else {
			exitRequested = true;
			super.onBackPressed();
		}
	}

    @Override
    protected void onResume() {
        super.onResume();
        if (needsSetup) {
            returnToSplash();
        } else {
            refreshScheduler = Executors.newSingleThreadScheduledExecutor();
            if (refreshScheduler != null && refreshTask != null) {
                refreshScheduler.scheduleAtFixedRate(refreshTask, 30, 180, TimeUnit.SECONDS);
            }

            if (trackerService != null) {
                trackerService.onResume();
            }

            paused = false;
            try {
                SeasonsApi.getApiEndpoint2();
            } catch (IllegalStateException e) {
                returnToSplash();
                return;
            }
            if (pendingMainNavigation) {
                pendingMainNavigation = false;
                onNegative();
            } else if (pendingNavigationRequest != null) {
                onSuccess(pendingNavigationRequest);
            }
        }
    }

    @Override
    protected void onPause() {
        if (refreshScheduler != null) {
            refreshScheduler.shutdown();
            refreshScheduler = null;
        }

        if (handler != null && progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
        }

        hideProgressDialog();
        paused = true;

        if (trackerService != null) {
            trackerService.onPause();
        }
        super.onPause();
    }

	@Override
    protected String k() {
		return currentView != null ? currentView.getClass().getName() : "N/A";
	}

    @Override
    protected void onDestroy() {
        currentViewClass = null;

        if (accountManager != null && accountsListener != null) {
            accountManager.removeOnAccountsUpdatedListener(accountsListener);
        }

        cleanUpApp();

        if (billingService != null) {
            unbindService(billingConnection);
        }

        if (chatManager != null) {
            chatManager.setSignInListener(null);
            chatManager.signOut();
        }

        TutorialManager.resetVillageTutorial();
        super.onDestroy();
    }

	public void refreshCurrentView() {
		if (currentView != null) {
            currentView.onRefresh();
        }
	}

    private void cleanUpApp() {
        if (exitRequested) {
            ImperiaSeasonsApp.getVillageCache().getCacheSize();
        }
    }

	public static String getCurrentViewClass() {
		return currentViewClass != null ? currentViewClass : "";
	}

	public static void setBackFlag(boolean backFlag) {
		DispatcherActivity.backFlag = backFlag;
	}

	public static boolean getBackFlag() {
		return DispatcherActivity.backFlag;
	}

	private void showAccountPicker() {
		AccountManager accountManager = (AccountManager) getSystemService(Context.ACCOUNT_SERVICE);
		Account[] accounts = accountManager.getAccountsByType("com.google");
		final String[] accountNames = new String[accounts.length];
		for (int i = 0; i < accounts.length; i++) {
			accountNames[i] = accounts[i].name;
		}

		AccountsListDialog dialog = AccountsListDialog.newInstance(accountNames,
				getString(R.string.error),
                getString(R.string.logout_from_another),
				new CommonDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, Bundle arguments, int type) {
                        // The entry after the listed accounts adds a new Google account.
                        if (type == accountNames.length) {
                            AccountManager accountManager = (AccountManager) getSystemService(Context
                                    .ACCOUNT_SERVICE);
                            accountManager.addAccount("com.google", null, null, null, DispatcherActivity.this,
                                    null, null);
					} else {
                            AccountStorage.saveAccountName(DispatcherActivity.this, accountNames[type]);
                            returnToSplash();
					}
				}
                });
		dialog.b(false);
		dialog.a(e(), "accounts_dialog");
	}

    private void showServerLockedDialog() {
        CommonDialog.ButtonListener listener = new CommonDialog.ButtonListener() {
            @Override
            public void onButtonClick(CommonDialog dialog, Bundle arguments, int type) {
                finish();
			}
		};

        ServerLockedDialog dialog = ServerLockedDialog.newInstance(getString(R.string.server_locked_title),
                getString(R.string.server_locked_message), getString(R.string.exit_game_btn), listener);
        dialog.b(false);
        dialog.a(e(), "server locked dialog");
	}

    private void returnToSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        finish();
        startActivity(intent);
	}

    public boolean isGamesConnected() {
        return gamesClient != null && gamesClient.c();
    }

    public com.google.android.gms.common.api.c getGamesClient() {
        if (gamesClient == null) {
            initGamesClient();
        }
        return gamesClient.b();
    }

    public void requestSignIn(boolean signInRequested, String pendingSignInData) {
        this.signInRequested = signInRequested;
        this.pendingSignInData = pendingSignInData;
        this.gamesSignedIn = false;
        gamesClient.f();
    }

	@Override
    public void onSignInSucceeded() {
		if (currentView != null) {
			currentView.showProgress();
		}
	}

    public void verifyAccount() {
        if (isGamesConnected()) {
            try {
                gamesClient.e();
                new AccountVerifyTask().execute();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    public com.android.a.a.a getBillingService() {
        return billingService;
    }

    private class AccountVerifyTask extends AsyncTask<Void, Void, ApiResponseBoolean> {

        @Override
        protected ApiResponseBoolean doInBackground(Void... params) {
            return fetchVerification(params);
        }

        protected ApiResponseBoolean fetchVerification(Void... params) {
            String accountId = AccountSession.getAccountId();
            ApiResponseBoolean response = null;
            AccountRequests endpoint = SeasonsApi.getApiEndpoint2().getGameState();

            try {
                response = endpoint.verifyAccount(accountId).f();
            } catch (IOException | SecurityException e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(ApiResponseBoolean response) {
            onVerified(response);
        }

        protected void onVerified(ApiResponseBoolean response) {
        }
    }

    private class AchievementSyncTask extends AsyncTask<Void, Void, BaseResponse> {

        @Override
        protected BaseResponse doInBackground(Void... params) {
            return fetchAchievements(params);
        }

        protected BaseResponse fetchAchievements(Void... params) {
            String accountId = AccountSession.getAccountId();
            BaseResponse response = null;
            AccountRequests endpoint = SeasonsApi.getApiEndpoint2().getGameState();

            try {
                response = endpoint.syncAchievements(accountId).f();
            } catch (IOException | SecurityException e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(BaseResponse response) {
            unlockAchievements(response);
        }

        protected void unlockAchievements(BaseResponse response) {
            if (response != null && gamesClient.c()) {
                List<String> achievementIds = response.getUnlockedAchievements();
                if (achievementIds != null && !achievementIds.isEmpty()) {
                    for (String achievementId : achievementIds) {
                        com.google.android.gms.games.b.g.a(getGamesClient(), achievementId);
                    }
                }
            }
        }
    }
}
