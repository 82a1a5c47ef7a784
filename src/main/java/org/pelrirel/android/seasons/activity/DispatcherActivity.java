/*
 * Hosts every game screen as a fragment inside one activity and routes navigation between them.
 * RequestHost callbacks (onStart, onSuccess, onError, onFinished) drive the screen changes. When a
 * result names a different view class, that view is created and committed with the previous view's
 * class name as its back-stack entry, so goBack and navigateTo can later pop back to it by that
 * name. Results that arrive while the activity is paused are parked and replayed in onResume. The
 * activity also owns the Play Games helper, the chat sign-in helper, the billing binding, a
 * periodic heartbeat and the loading dialog; these start in onCreate and are released across
 * onPause, onStop and onDestroy.
 */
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
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.android.vending.billing.IInAppBillingService;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.json.GenericJson;
import com.google.example.games.basegameutils.GameHelper;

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
import org.pelrirel.android.seasons.view.arena.ArenaFragment;
import org.pelrirel.android.seasons.view.arena.ArenaTabsFragment;
import org.pelrirel.android.seasons.view.battle.EspionageView;
import org.pelrirel.android.seasons.view.battle.InitiateAttackView;
import org.pelrirel.android.seasons.view.battle.PvpMatchUpView;
import org.pelrirel.android.seasons.view.chat.firebase.FirebaseAuthHelper;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.android.seasons.view.events.EventsFragment;
import org.pelrirel.android.seasons.view.buildersguild.BuildersGuildView;
import org.pelrirel.android.seasons.view.messages.MessageCategoriesFragment;
import org.pelrirel.android.seasons.view.outpost.ProvinceOutpostFragment;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.android.seasons.view.payments.PaymentsView;
import org.pelrirel.api.seasons.SeasonsApi.AccountRequests;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.BaseResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;

/**
 * The single Activity that hosts the content views and dialogs of the game.
 */
public class DispatcherActivity extends SoundFxActivity implements RequestHost.Callbacks,
FirebaseAuthHelper.SignInListener, ContentView.ContentListener {

	/**
	 * Built by initGamesClient in onCreate; getGamesClient rebuilds it on demand if it is still
	 * null.
	 */
	private GameHelper gamesClient;
	private FirebaseAuthHelper chatManager;
	/**
	 * Passed unchanged to the GameHelper constructor in initGamesClient.
	 */
	protected int clientCapabilities = 3;
	private Plus.PlusOptions gamesConfig = Plus.PlusOptions.builder().build();
	private boolean gamesSignedIn;

	/**
	 * Set together with pendingSignInData by requestSignIn and handed to the current view when the
	 * games sign-in finishes; the failure path resets both.
	 */
	private boolean signInRequested = false;
	private String pendingSignInData = "";

	private TrackerService trackerService;
	/**
	 * Class name of the view that was current before the last forward navigation. commitView uses
	 * it to remove an overlay fragment by tag. It is static so getCurrentViewClass works without
	 * an instance, and onDestroy clears it.
	 */
	private static String currentViewClass;
	protected LoadingDialog progressDialog;
	/**
	 * Time of the last back press that showed the exit toast; handleExitPress compares against it.
	 */
	private long lastBackPressTime;
	/**
	 * Set only by the double back press exit; onDestroy reads it through cleanUpApp to decide
	 * whether to clear the village cache.
	 */
	private boolean exitRequested;

	/**
	 * Shared flag passed to ContentView.onResult when returning to an earlier view. Other classes
	 * set it through setBackFlag, and navigation back to GameStateView or away from it resets it
	 * to false.
	 */
	private static boolean backFlag;

	/**
	 * Navigation requested while paused; onResume replays it through onNegative before any parked
	 * request result.
	 */
	private boolean pendingMainNavigation;
	/**
	 * The last onSuccess result received while paused; onResume feeds it back into onSuccess,
	 * which clears it once it is processed.
	 */
	private RequestResult<? super GenericJson> pendingNavigationRequest;

	private boolean paused;
	private Handler handler;
	private Runnable progressRunnable;
	/**
	 * True when a restored instance has no account session; onCreate then skips all setup and
	 * onResume sends the user to the splash screen.
	 */
	private boolean needsSetup;

	/**
	 * Set when onStart(ViewRequest) has already created and committed the target view. The next
	 * onSuccess that names a different class is then dropped, so one request never produces two
	 * screens.
	 */
	private boolean skipNextNavigation;

	protected ContentView<? super GenericJson, ? extends RequestHost> currentView;

	private IInAppBillingService billingService;
	private ServiceConnection billingConnection;
	/**
	 * Makes sure DispatcherUtils.prepareDispatcher runs on the first billing connection only, not
	 * on every reconnect.
	 */
	private boolean billingInitPending = true;

	private Runnable refreshTask;
	private ScheduledExecutorService refreshScheduler;
	private AccountManager accountManager;
	private OnAccountsUpdateListener accountsListener;

	/**
	 * Receives the raw screen coordinates of each finger-down on the touch consumer view.
	 */
	public interface TouchListener {
		void onPointerDown(float x, float y);
	}

	private TouchListener touchCallback;

	public void setTouchCallback(TouchListener touchCallback) {
		this.touchCallback = touchCallback;
	}

	/**
	 * Returns false so the touch is never consumed and still reaches the views below; only
	 * ACTION_DOWN events are reported.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (touchCallback != null && event.getAction() == MotionEvent.ACTION_DOWN) {
				touchCallback.onPointerDown(event.getRawX(), event.getRawY());
			}

			return false;
		}
	};

    /**
     * All setup is skipped when needsSetup reports a restored instance without a session. In that
     * case gamesClient, handler, refreshTask and the other fields stay null, and onResume
     * immediately redirects to the splash screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!needsSetup(savedInstanceState)) {
            getMainLooper().getThread().setPriority(Thread.MAX_PRIORITY);
            initGamesClient();
            chatManager = new FirebaseAuthHelper();
            chatManager.setSignInListener(this);
            bindBillingService();
            // Created once here; onResume and onPause forward the lifecycle to it, and
            // getTrackerService exposes it to the views.
            trackerService = TrackerServiceFactory.getTrackerService(this, "http://www.tracker.example");
            getWindow().setFormat(PixelFormat.RGB_565);

            // progressRunnable is posted with a delay by onStart(ViewRequest) and cancelled by
            // onFinished and onPause. The loading dialog therefore only appears for requests still
            // running after that delay.
            handler = new Handler();
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    showProgressDialog();
                }
            };

            // Must run before setupViews, because the initial view may already use the heartbeat
            // task and listeners set up here.
            registerAccountListener();
            initHeartbeatTask();
            setupViews();
        }
    }

    // A restored instance without an account session has to start over from the splash screen.
    private boolean needsSetup(Bundle savedInstanceState) {
        // A first launch has a null bundle and always proceeds; only a recreated activity is
        // checked for a lost session.
        if (savedInstanceState != null) {
            needsSetup = AccountSession.getAccountId() == null;
            return needsSetup;
        } else {
            return false;
        }
    }

    /**
     * Binds the Play Store billing service; the connection callbacks keep billingService current,
     * and onDestroy unbinds only while it is non-null.
     */
    private void bindBillingService() {
        billingConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                billingService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                billingService = IInAppBillingService.Stub.asInterface(service);
                if (billingInitPending) {
                    billingInitPending = false;
                    DispatcherUtils.prepareDispatcher(DispatcherActivity.this);
                }
            }
        };

        // Since Android 5 an implicit service intent is rejected, so the package is set
        // explicitly.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, billingConnection, BIND_AUTO_CREATE);
    }

    /**
     * Builds the heartbeat that reports the account as active. onResume schedules it on a
     * background thread, so the blocking execute() never runs on the UI thread. Exceptions are
     * caught and printed because an exception escaping a scheduleAtFixedRate task would cancel all
     * later runs. getApiEndpoint can throw IllegalStateException, which onResume also handles.
     */
    private void initHeartbeatTask() {
        refreshTask = new Runnable() {
            @Override
            public void run() {
                try {
                    SeasonsApi.getApiEndpoint().getAccount()
                            .trackActivity(AccountSession.getAccountId())
                            .execute();
                } catch (IllegalStateException | IOException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Zero automatic sign-in attempts means a connection is only started through requestSignIn,
     * which calls beginUserInitiatedSignIn.
     */
    private void initGamesClient() {
        gamesClient = new GameHelper(this, clientCapabilities);
        gamesClient.enableDebugLog(true);
        gamesClient.setPlusApiOptions(gamesConfig);
        GameHelper.GameHelperListener gameListener = registerConnectivityReceiver();
        gamesClient.setup(gameListener);
        gamesClient.setMaxAutoSignInAttempts(0);
    }

    public TrackerService getTrackerService() {
        return trackerService;
    }

    /**
     * Returns the listener that reacts to games sign-in results for the current view; despite the
     * name it registers nothing itself.
     */
    protected GameHelper.GameHelperListener registerConnectivityReceiver() {
        return new GameHelper.GameHelperListener() {
            @Override
            public void onSignInSucceeded() {
                // The extra isSignedIn check guards against a callback that arrives after the
                // helper has already lost the connection.
                if (gamesClient.isSignedIn()) {
                    gamesSignedIn = true;
                    // Unlock the achievements reported by the server.
                    new AchievementSyncTask().execute();
                    if (currentView != null) {
                        currentView.onMessage(signInRequested, pendingSignInData, gamesSignedIn);
                    }
                    // Only the data is cleared after delivery; signInRequested keeps its value
                    // until the next requestSignIn or a failure.
                    pendingSignInData = "";
                }
            }

            @Override
            public void onSignInFailed() {
                // Both values are reset before notifying, so the view always sees false and an
                // empty string on failure.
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
        // gamesClient and chatManager are null when onCreate skipped setup, hence the checks.
        if (gamesClient != null) {
            gamesClient.onStart(this);
        }

        if (chatManager != null) {
            chatManager.start(getApplication());
        }
	}

	@Override
    protected void onStop() {
		super.onStop();
        // The helper is only stopped if a sign-in succeeded, matching the gamesSignedIn flag set
        // by the listener.
        if (gamesClient != null && gamesSignedIn) {
            gamesClient.onStop();
        }

        if (chatManager != null) {
            chatManager.stop();
        }
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

        // Request code 9001 goes to the games helper and 1001 to the billing handler; other codes
        // only reach the superclass.
        if (requestCode == 9001) {
            forwardActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 1001) {
            handleBillingResult(data);
        }
	}

    private void handleBillingResult(Intent data) {
        // A missing extra yields -1. Only a response code of 0 refreshes the dispatcher and tells
        // the current view that the purchase completed.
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
            gamesClient.onActivityResult(requestCode, responseCode, intent);
            // On response code 10001 the helper is disconnected after it has processed the result.
            if (responseCode == 10001) {
                gamesClient.disconnect();
            }
        }
	}

    /**
     * The listener runs on the main thread because the handler is null. The false argument means
     * it is not called once with the current list at registration, only on later changes. The loop
     * returns as soon as the stored account name is found among the Google accounts. onDestroy
     * removes the listener.
     */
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

	/**
	 * The initial view is committed without a back-stack entry, so it stays at the bottom of the
	 * stack; a back press there reaches handleExitPress through goBack.
	 */
	private void setupViews() {
		setContentView(R.layout.activity_dispatcher);
		currentView = (ContentView<? super GenericJson, ? extends RequestHost>) createInitialView();
		commitView(null);
		currentView.setContentListener(this);
		findViewById(R.id.touch_event_consumer).setOnTouchListener(touchListener);
	}

	/**
	 * The parameter is used as the back-stack entry name, and callers pass the previous view's
	 * class name. Because each fragment is tagged with its own class name, that entry name later
	 * finds the previous fragment by tag. A null name adds no back-stack entry.
	 */
	private void commitView(String animation) {
		if (currentView != null) {
			FragmentManager manager = getSupportFragmentManager();
			FragmentTransaction tx = manager.beginTransaction();
            // The transition is chosen from the new currentView before the replace is added.
            applyTransition(tx);
            // Full-screen views replace the main container, and an overlay left by the previous
            // view is removed with them. Other views go into the floating container and leave the
            // main view in place.
            if (currentView.isFullScreen()) {
				tx.replace(R.id.main_view_container, (Fragment) currentView, currentView.getClass().getName());
				if (isOverlayView()) {
					tx.remove(manager.findFragmentByTag(currentViewClass));
				}
			} else {
				tx.replace(R.id.floating_view_container, (Fragment) currentView, currentView.getClass().getName());
			}
            if (animation != null) {
                tx.addToBackStack(animation);
            }
            tx.commit();
			// Runs the transaction now, so the fragment is attached before the caller sets its
			// content listener or calls onRetry.
			manager.executePendingTransactions();

		}
	}

	/**
	 * Returns true when the previous view (currentViewClass) is one of the listed overlay screens.
	 * The PaymentsView case also depends on the new view: going from BuildersGuildView to
	 * PaymentsView counts as an overlay, but going from GameStateView to PaymentsView does not.
	 */
	private boolean isOverlayView() {
		if (currentViewClass != null && (currentViewClass.equals(PvpMatchUpView.class.getName())
				|| currentViewClass.equals(EspionageView.class.getName())
				|| currentViewClass.equals(InitiateAttackView.class.getName())
				|| (!currentViewClass.equals(GameStateView.class.getName())
					&& currentView.getClass().getName().equals(PaymentsView.class.getName()))
				|| currentViewClass.equals(EventsFragment.class.getName())
				|| currentViewClass.equals(MessageCategoriesFragment.class.getName())
				|| currentViewClass.equals(ArenaFragment.class.getName())
				|| currentViewClass.equals(ArenaTabsFragment.class.getName())
				|| currentViewClass.equals(ProvinceOutpostFragment.class.getName()))) {
			return true;
		}
		return false;
	}

	/**
	 * Reads the target class, its arguments and a serialized GameStateResponse from the launching
	 * intent. The model is deserialized and passed to the first view as its data.
	 */
	private ContentView<? extends GenericJson, ? extends RequestHost> createInitialView() {
		Intent callingIntent = getIntent();
		String initialViewClass = callingIntent.getStringExtra("view_class");
		Bundle arguments = callingIntent.getBundleExtra("view_arguments");
		JsonHolder<GameStateResponse> jsonHolder = (JsonHolder<GameStateResponse>) callingIntent.getSerializableExtra("model");
		GameStateResponse model = jsonHolder.fromJson(GameStateResponse.class);

		return createView(initialViewClass, arguments, model);
	}

	private <M extends GenericJson> ContentView<? extends GenericJson, ? extends RequestHost> createView(String className,
                                                                                                    Bundle arguments,
                                                                                                    M model) {
		// Views created here always get a non-null arguments bundle, so goBack and navigateTo can
		// read getArguments.
		if (arguments == null) {
			arguments = new Bundle();
		}
		ContentView<M, ? extends RequestHost> view = (ContentView<M, ? extends RequestHost>)
				Fragment.instantiate(this, className, arguments);
		// Data is handed over before the fragment is attached; onStart(ViewRequest) passes a null
		// model and supplies state later through restoreState.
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

	/**
	 * The entry on top of the back stack is named after the view shown before the current one.
	 * That fragment is looked up by tag, the stack is popped, and it receives onResult with the
	 * back flag and the arguments of the view being left. With an empty stack the press becomes an
	 * exit attempt instead.
	 */
	public void goBack() {
		FragmentManager manager = getSupportFragmentManager();
		int currentIndex = manager.getBackStackEntryCount() - 1;
		if (currentIndex > -1) {
			Bundle bundle = ((Fragment) currentView).getArguments();
			String name = manager.getBackStackEntryAt(currentIndex).getName();
			currentView = (ContentView<? super GenericJson, ? extends RequestHost>) manager.findFragmentByTag(name);
			// The flag is read before the reset below, so a return to GameStateView still delivers
			// the old value once.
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

    /**
     * Popping with flag 1 (inclusive) removes the entry named className and everything above it,
     * which brings back the view that was current when that entry was pushed. Example: after
     * GameStateView opened X, the stack holds an entry named after GameStateView, and navigateTo
     * with that name shows GameStateView again. The IllegalStateException that the fragment
     * manager raises after state is saved is caught and printed.
     */
    public void navigateTo(String className) {
        try {
            Bundle bundle = ((Fragment) currentView).getArguments();
            FragmentManager manager = getSupportFragmentManager();
            manager.popBackStack(className, 1);
            // The lookup works before the pop is executed because fragments on the back stack stay
            // known to the manager.
            currentView = (ContentView<? super GenericJson, ? extends RequestHost>) manager.findFragmentByTag(className);
            manager.executePendingTransactions();
            currentView.onResult(backFlag, bundle);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Same pop-and-return as navigateTo, but the returned view gets the caller's bundle instead of
	 * the current view's arguments.
	 */
	public void navigateToWithArgs(String className, Bundle bundle) {
		try {
			FragmentManager manager = getSupportFragmentManager();
			manager.popBackStack(className, 1);
			currentView = (ContentView<? super GenericJson, ? extends RequestHost>) manager.findFragmentByTag(className);
			manager.executePendingTransactions();
			currentView.onResult(backFlag, bundle);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
    public <M extends GenericJson> void onSuccess(RequestResult<M> result) {
        if (paused) {
            pendingNavigationRequest = (RequestResult) result;
        } else {
            pendingNavigationRequest = null;
            String className = result.getClassName();
            String currentClassName = currentView.getClass().getCanonicalName();
            Bundle bundle = result.getBundle();
            M t = result.getData();
            // Runs before any branch, so the flag is reset even when the result only updates the
            // current view.
            updateBackFlag(currentClassName, className);
            if (currentClassName.equals(className)) {
                currentView.restoreState(bundle);
                currentView.onDataUpdated(t);
            } else {
                // The target view was already created by onStart(ViewRequest); this result is
                // dropped and the flag consumed.
                if (skipNextNavigation) {
                    skipNextNavigation = false;
                    return;
                }
                // If a GameStateView fragment already exists, it is updated in place instead of
                // being created again. The lookup uses a local variable, so the currentView field
                // is not reassigned in this branch.
                if (className.equals(GameStateView.class.getCanonicalName())
                        || className.equals(GameStateView.class.getCanonicalName())) {
                    ContentView currentView = (ContentView) getSupportFragmentManager().findFragmentByTag(className);
                    if (currentView != null) {
                        currentView.restoreState(bundle);
                        currentView.onDataUpdated(t);
                        return;
                    }
                }
                // Remembered so commitView and isOverlayView know which view is being left.
                currentViewClass = currentClassName;
                if (currentClassName.equals(GameStateView.class.getCanonicalName())
                        || currentClassName.equals(PveMapFragment.class.getCanonicalName())) {
                    currentView.onReload();
                }
                currentView = (ContentView<? super GenericJson, ? extends RequestHost>) createView(className, bundle, t);
                commitView(currentClassName);
                currentView.setContentListener(this);
                currentView.onRetry();
            }
            // Cleared after an in-place update as well, so a stale flag from onStart never
            // suppresses a later navigation.
            skipNextNavigation = false;
        }
    }

	/**
	 * Resets the back flag when leaving GameStateView, or when leaving BuildersGuildView for
	 * another class. Example: BuildersGuildView to PaymentsView resets it, but BuildersGuildView
	 * to BuildersGuildView keeps it.
	 */
	private void updateBackFlag(String currentClassName, String className) {
		if (currentClassName != null
				&& (currentClassName.equals(GameStateView.class.getName())
					|| (currentClassName.equals(BuildersGuildView.class.getName())
						&& !className.equals(BuildersGuildView.class.getName())))) {
			backFlag = false;
		}
	}

	@Override
    public void onStart(ViewRequest request) {
        if (request != null) {
            String className = request.getClassName();
            String currentClassName = currentView.getClass().getCanonicalName();
            if (!currentClassName.equals(className)) {
                currentViewClass = currentClassName;
                if (currentClassName.equals(GameStateView.class.getCanonicalName())
                        || currentClassName.equals(PveMapFragment.class.getCanonicalName())) {
                    currentView.onReload();
                }
                currentView = (ContentView<? super GenericJson, ? extends RequestHost>) createView(className, null, null);
                Bundle bundle = request.getBundle();
                currentView.restoreState(bundle);
                commitView(currentClassName);
                currentView.setContentListener(this);
                // Any onSuccess for a different class that follows is ignored once; see
                // skipNextNavigation.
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
                || cause instanceof UserRecoverableAuthIOException) {
            toastMessage = getString(R.string.authorization_failed);
            replaceToast(toastMessage, 0).show(getSupportFragmentManager(), "toast");
            returnToSplash();
            toastMessage = null;
        } else {
            currentView.onError(throwable);
        }
        // The banned branch only clears the toast when a view exists; without a view this check
        // blocks the toast anyway.
        if (currentView != null && toastMessage != null) {
            replaceToast(toastMessage, 0).show(getSupportFragmentManager(), "toast");
        }
	}

	@Override
    public void onLoginRequired() {
		AudienceCredential credential = AudienceCredential.create(getApplication(),
				"server:client_id:YOUR_CLIENT_ID.apps.googleusercontent.com");
		credential.setSelectedAccountName(AccountStorage.getAccountName(this));
		SeasonsApi.init(credential, getApplicationContext());
	}

	@Override
	public void onFinished() {
		// Cancels the delayed dialog, so a request finishing within 500 ms never shows it at all.
		handler.removeCallbacks(progressRunnable);
		hideProgressDialog();
	}

	public void hideProgressDialog() {
		if (progressDialog != null) {
			// dismiss can throw once the fragment manager has saved state; the exception is
			// printed and the instance kept for reuse.
			try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}

	public void showProgressDialog() {
		// One dialog instance is reused; the isAdded check stops a second show while it is already
		// visible.
		if (progressDialog == null) {
			progressDialog = LoadingDialog.newInstance();
			progressDialog.setCancelable(false);
		}
		if (!progressDialog.isAdded()) {
			progressDialog.show(getSupportFragmentManager(), "progress_dialog");
		}
	}

	@Override
    protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		if (currentView != null) {
			currentView.onHostPause();
		}
	}

	@Override
    protected void onResumeFragments() {
		super.onResumeFragments();
		if (currentView != null) {
			currentView.onHostResume();
		}
	}

    /**
     * Picks the animation from the new view: slide, zoom, a fade for PveMapFragment, or no
     * transition otherwise.
     */
    private void applyTransition(FragmentTransaction tx) {
        if (currentView != null) {
            if (currentView.hasSlideTransition()) {
                applyAnimationType(tx, 1);
            } else if (currentView.hasZoomTransition()) {
                applyAnimationType(tx, 2);
            } else if (currentView.getClass().getName().equals(PveMapFragment.class.getName())) {
                tx.setCustomAnimations(R.anim.pve_fade_in_animation,  R.anim.pve_fade_out_animation,
                        R.anim.pve_fade_in_animation,  R.anim.pve_fade_out_animation);
            } else {
                clearTransitionStyle(tx);
            }
        }
	}

	/**
	 * Type 1 sets slide animations for entering and popping. Type 2 sets zoom animations with no
	 * exit or pop-enter animation. Other values leave the transaction unchanged.
	 */
	private void applyAnimationType(FragmentTransaction tx, int animType) {
        switch (animType) {
            case 1:
                tx.setCustomAnimations(R.anim.slide_animation_to_left_enter, R.anim.slide_animation_to_left_exit,
                        R.anim.slide_animation_to_right_enter, R.anim.slide_animation_to_right_exit);
                break;
            case 2:
                tx.setCustomAnimations(R.anim.zoom_village_tile_tap_animation_enter, 0, 0,
                        R.anim.zoom_back_to_village_animation_exit);
                break;
        }
	}

	private void clearTransitionStyle(FragmentTransaction tx) {
        // Only transactions pushed onto a non-empty back stack get their transition cleared.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            tx.setTransition(0);
        }
	}

	// A second back press within one second leaves the game.
	private void handleExitPress() {
		// Example: with lastBackPressTime at 5000, a press at 5600 is 600 ms later, so the
		// activity exits. A press at 6500 is 1500 ms later, so it only resets the time and shows
		// the toast again.
		long currentTime = System.currentTimeMillis();
		long sinceLastPress = currentTime - lastBackPressTime;
		if ( sinceLastPress > 1000) {
            lastBackPressTime = currentTime;
			replaceToast(getString(R.string.exit_toast_text), 700).show(getSupportFragmentManager(), "toast");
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
            // A new scheduler is created on each resume because onPause shuts the old one down.
            // The first heartbeat runs after 30 seconds and then every 180 seconds.
            refreshScheduler = Executors.newSingleThreadScheduledExecutor();
            if (refreshScheduler != null && refreshTask != null) {
                refreshScheduler.scheduleAtFixedRate(refreshTask, 30, 180, TimeUnit.SECONDS);
            }

            if (trackerService != null) {
                trackerService.onResume();
            }

            // Cleared before the pending navigation is replayed, so onNegative and onSuccess take
            // their non-paused paths.
            paused = false;
            try {
                // Probes whether SeasonsApi is initialized; if not, the app restarts from the
                // splash screen before any parked navigation runs.
                SeasonsApi.getApiEndpoint();
            } catch (IllegalStateException e) {
                returnToSplash();
                return;
            }
            // A deferred main navigation takes precedence, and the parked request result is then
            // left in place.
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
        // shutdown lets a heartbeat that is already running finish but starts no new runs.
        if (refreshScheduler != null) {
            refreshScheduler.shutdown();
            refreshScheduler = null;
        }

        if (handler != null && progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
        }

        hideProgressDialog();
        // From here on, navigation callbacks are parked until onResume.
        paused = true;

        if (trackerService != null) {
            trackerService.onPause();
        }
        super.onPause();
    }

	@Override
    protected String getLogoutScreenName() {
		// Reports the current view's class name, or "N/A" when no view exists.
		return currentView != null ? currentView.getClass().getName() : "N/A";
	}

    @Override
    protected void onDestroy() {
        // Cleared because it is static and would otherwise survive into the next instance.
        currentViewClass = null;

        if (accountManager != null && accountsListener != null) {
            accountManager.removeOnAccountsUpdatedListener(accountsListener);
        }

        cleanUpApp();

        // Unbinds only when the service is connected; onServiceDisconnected sets it back to null.
        if (billingService != null) {
            unbindService(billingConnection);
        }

        if (chatManager != null) {
            chatManager.setSignInListener(null);
            chatManager.signOut();
        }

        // Resets the static tutorial state, so a new instance never starts with onBackPressed
        // blocked.
        TutorialManager.resetVillageTutorial();
        super.onDestroy();
    }

	public void refreshCurrentView() {
		if (currentView != null) {
            currentView.onRefresh();
        }
	}

    private void cleanUpApp() {
        // The village cache is cleared only when the user left with the double back press, not
        // when the system destroys the activity.
        if (exitRequested) {
            ImperiaSeasonsApp.getVillageCache().clearCache();
        }
    }

	public static String getCurrentViewClass() {
		// Returns an empty string rather than null before the first navigation or after onDestroy.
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
		// Dialog button types 0 to length-1 match these names in order.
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
                            // Stores the chosen account and restarts from the splash screen, which
                            // signs in with it.
                            AccountStorage.saveAccountName(DispatcherActivity.this, accountNames[type]);
                            returnToSplash();
					}
				}
                });
		// Not cancelable, so the user has to pick an account or add one.
		dialog.setCancelable(false);
		dialog.show(getSupportFragmentManager(), "accounts_dialog");
	}

    private void showServerLockedDialog() {
        // Every button of the dialog finishes the activity, and it cannot be dismissed any other
        // way.
        CommonDialog.ButtonListener listener = new CommonDialog.ButtonListener() {
            @Override
            public void onButtonClick(CommonDialog dialog, Bundle arguments, int type) {
                finish();
			}
		};

        ServerLockedDialog dialog = ServerLockedDialog.newInstance(getString(R.string.server_locked_title),
                getString(R.string.server_locked_message), getString(R.string.exit_game_btn), listener);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "server locked dialog");
	}

    private void returnToSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        // With NO_HISTORY the splash screen is not kept on the back stack once it navigates on.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        finish();
        startActivity(intent);
	}

    public boolean isGamesConnected() {
        // False while the helper is missing as well as while it is not signed in.
        return gamesClient != null && gamesClient.isSignedIn();
    }

    public GoogleApiClient getGamesClient() {
        if (gamesClient == null) {
            initGamesClient();
        }
        // The helper is rebuilt here if it is missing, so callers always get an API client.
        return gamesClient.getApiClient();
    }

    /**
     * Stores what the view wants to get back. gamesSignedIn stays false until the listener's
     * success callback, and the result arrives through onActivityResult and the games listener.
     */
    public void requestSignIn(boolean signInRequested, String pendingSignInData) {
        this.signInRequested = signInRequested;
        this.pendingSignInData = pendingSignInData;
        this.gamesSignedIn = false;
        gamesClient.beginUserInitiatedSignIn();
    }

	@Override
    public void onSignInSucceeded() {
		if (currentView != null) {
			currentView.showProgress();
		}
	}

    public void verifyAccount() {
        // Does nothing unless the games client is signed in. Otherwise it signs out locally first
        // and then tells the server on a background task.
        if (isGamesConnected()) {
            try {
                gamesClient.signOut();
                new AccountVerifyTask().execute();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    public IInAppBillingService getBillingService() {
        return billingService;
    }

    /**
     * Calls googlePlayDisconnect for the session's account off the main thread. Network or
     * security failures are printed and produce a null response.
     */
    private class AccountVerifyTask extends AsyncTask<Void, Void, ApiResponseBoolean> {

        @Override
        protected ApiResponseBoolean doInBackground(Void... params) {
            return fetchVerification(params);
        }

        protected ApiResponseBoolean fetchVerification(Void... params) {
            String accountId = AccountSession.getAccountId();
            ApiResponseBoolean response = null;
            AccountRequests endpoint = SeasonsApi.getApiEndpoint().getAccount();

            try {
                response = endpoint.googlePlayDisconnect(accountId).execute();
            } catch (IOException | SecurityException e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(ApiResponseBoolean response) {
            onVerified(response);
        }

        /**
         * Runs on the main thread with the server response, or null when the call failed.
         */
        protected void onVerified(ApiResponseBoolean response) {
        }
    }

    /**
     * Runs after a games sign-in. It asks the server through googlePlayConnect for the account's
     * unlocked achievements, then unlocks each of them in Play Games on the main thread.
     */
    private class AchievementSyncTask extends AsyncTask<Void, Void, BaseResponse> {

        @Override
        protected BaseResponse doInBackground(Void... params) {
            return fetchAchievements(params);
        }

        protected BaseResponse fetchAchievements(Void... params) {
            String accountId = AccountSession.getAccountId();
            BaseResponse response = null;
            AccountRequests endpoint = SeasonsApi.getApiEndpoint().getAccount();

            try {
                response = endpoint.googlePlayConnect(accountId).execute();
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
            // Checked again because the games session can end while the request is running; a null
            // response or list unlocks nothing.
            if (response != null && gamesClient.isSignedIn()) {
                List<String> achievementIds = response.getUnlockedAchievements();
                if (achievementIds != null && !achievementIds.isEmpty()) {
                    for (String achievementId : achievementIds) {
                        Games.Achievements.unlock(getGamesClient(), achievementId);
                    }
                }
            }
        }
    }
}
