/*
 * Builds the common screen frame around each content fragment: a container with a bitmap
 * background, a main frame holding the subclass layout, a preloader animation, title bar buttons
 * and an optional footer. The main frame stays invisible until onRetry fades it in, and every
 * title bar and footer click goes through one listener that ignores taps until then. Models arrive
 * through onDataLoaded and onDataUpdated; an update that lands while the enter animation runs is
 * held in pendingUpdate and posted from onAnimationEnd. Input is gated by the root view's enabled
 * flag plus the inputLocked latch. Sounds, toasts and music go through the host activity, cast to
 * SoundFxActivity, BaseActivity or DispatcherActivity. onCreate must build the controller and
 * handler before any update is scheduled, and onCreateView must set rootView before every other
 * setup step.
 */
package org.pelrirel.android.seasons.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.api.client.json.GenericJson;

import java.util.Locale;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.activity.BaseActivity;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.activity.SoundFxActivity;
import org.pelrirel.android.seasons.custom.widget.AutofitTextView;
import org.pelrirel.android.seasons.custom.widget.BackgroundAnimator;
import org.pelrirel.android.seasons.custom.widget.NonRectangularButton;
import org.pelrirel.android.seasons.custom.widget.SEAScrollView;
import org.pelrirel.android.seasons.dialog.NoDiamondsDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.guide.GuideManager;
import org.pelrirel.android.seasons.guide.QuestQueue;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.sound.MusicTracks;
import org.pelrirel.android.seasons.sound.SoundController;
import org.pelrirel.android.seasons.sound.VolumeFadeTask;
import org.pelrirel.android.seasons.storage.ValueStore;
import org.pelrirel.android.seasons.tutorial2.ShowcaseManager;
import org.pelrirel.android.seasons.tutorial2.TutorialManager;
import org.pelrirel.android.seasons.tutorial2.TutorialView;
import org.pelrirel.android.seasons.tutorial.arrow.TutorialArrow;
import org.pelrirel.android.seasons.tutorial.arrow.ViewTutorialArrow;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.DrawableIds;
import org.pelrirel.android.seasons.util.ImageUtil;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.endturn.BundleEventDispatcher;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;

/**
 * Base for content fragments: builds the shared frame (title bar, background container, main
 * frame, preloader, optional footer), owns the controller and model, and gates input and data
 * refresh around fragment transition animations.
 * <p>
 * Hooks, one name each: content layout {@link #getLayoutRes()} (a layout resource id, inflated into
 * the main frame), footer layout {@link #getFooterLayoutRes()} (0 for none), controller factory
 * {@link #createController()}, views {@link #setupViews(View)}, content {@link #refreshContent()},
 * clicks {@link #onClick(View)} and the footer's on*FooterClick, release
 * {@link #releaseResources()}; lifecycle through Fragment's own onPause, onResume,
 * onDestroyView. The dispatcher's calls: {@link #restoreState(Bundle)}, {@link #onHostPause()},
 * {@link #onHostResume()}, {@link #onPurchaseCompleted()}, {@link #onNetworkDialogDismissed()},
 * {@link #isFullScreen()}, {@link #hasSlideTransition()}, {@link #hasZoomTransition()}.
 */
public abstract class BaseViewFragment<M extends GenericJson, C extends RequestHost> extends Fragment
        implements View.OnClickListener,
        Animation.AnimationListener, ContentView<M, C>, TutorialView {

    /**
     * One listener shared by the up button, the close button and the three footer buttons, so they
     * all pass the same loading guard before dispatching on view id; unknown ids are ignored.
     */
    private View.OnClickListener footerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps are dropped while the main frame exists but is not yet visible, that is, before
            // onRetry has revealed the content; a null main frame (no view built yet) lets the
            // click through.
            if (mainFrame != null && mainFrame.getVisibility() != View.VISIBLE) {
                return;
            }
            switch (v.getId()) {
                case R.id.view_titlebar_up_one_level:
                    onUpOneLevel();
                    break;
                case R.id.view_titlebar_button:
                    onTitlebarButtonClick();
                    break;
                case R.id.footer_button_left:
                    onLeftFooterClick(v);
                    break;
                case R.id.footer_button_center:
                    onCenterFooterClick(v);
                    break;
                case R.id.footer_button_right:
                    onRightFooterClick(v);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Latest model from onDataLoaded; it stays null until the first delivery, which is how
     * onDataLoaded spots the first model and onActivityCreated decides whether to render at once.
     */
    protected M model;
    protected AutofitTextView titleView;
    protected ContentListener listener;
    protected ImageButton upOneLevelButton;
    protected ImageButton titlebarButton;
    protected ViewGroup rootView;
    protected NonRectangularButton leftFooterButton;
    protected NonRectangularButton centerFooterButton;
    protected NonRectangularButton rightFooterButton;
    protected TextView leftFooterText;
    protected TextView centerFooterText;
    protected TextView rightFooterText;
    protected ViewGroup containerView;
    protected FrameLayout mainFrame;
    protected View preLoadingView;
    protected boolean useEmptyAnimation;
    /**
     * True between onAnimationStart and onAnimationEnd of an enter animation; while it is set,
     * onDataUpdated defers the refresh, onBackPressed ignores the back action and no new tutorial
     * arrow is created.
     */
    protected boolean animating;
    /**
     * Latch that stops enableInput from re-enabling the root view; set by lockInput or
     * setInputLocked and cleared by onRefresh.
     */
    protected boolean inputLocked;
    protected TutorialArrow pageTransition;
    protected FrameLayout footerView;
    protected C controller;
    /**
     * When true, the next onResult reloads the GameStateView dialog (if it is found and canGoBack
     * is false) instead of calling onRetry, then clears itself.
     */
    protected boolean pendingEntrySound;
    /**
     * Appended to the title by applyTitle when greater than zero; zero shows the bare title.
     */
    private int titleCount;
    private String titleText;
    /**
     * Read from shared preferences only when the footer is default_footer_layout; for any other
     * footer it stays false, so the setup*Button methods hide the labels.
     */
    private boolean footerTextVisible;
    private BackgroundAnimator.BackgroundFrameAnimation preLoader;
    /**
     * Set when data arrives mid-animation; onAnimationEnd checks it to post the deferred refresh,
     * and updateRunnable clears it.
     */
    private boolean pendingUpdate;
    /**
     * Created in initControllers on the thread running onCreate; it posts updateRunnable, and
     * onDestroyView removes any pending post through it.
     */
    private Handler handler;
    private Runnable updateRunnable;
    /**
     * Guards playEntrySound so the entry sound plays once per fragment instance.
     */
    private boolean winSoundPlayed;

    /**
     * Default binding only posts the model to BundleEventDispatcher; onDataLoaded calls this on
     * every delivery, including the first.
     */
    protected void bindModel(M model) {
        BundleEventDispatcher.postEvent(model);
    }

    @Override
    public M getTutorialArgs() {
        return model;
    }

    @Override
    public void onDataLoaded(M model) {
        // First-delivery check happens before the field is overwritten: null then model A calls
        // onFirstModel, while A then B does not.
        boolean first = this.model == null;
        this.model = model;
        bindModel(model);
        if (first) {
            onFirstModel();
        }
    }

    /**
     * Runs once, on the first non-null transition of model, after bindModel.
     */
    protected void onFirstModel() {
    }

    @Override
    public void onReload() {
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments passed to super and setRetainInstance are left as they stand;
        // setSoftInputAdjust needs getActivity() to return a live activity here, since it reads
        // its window.
        setRetainInstance(false);
        setSoftInputAdjust();
        // Must run here rather than in onCreateView, because onDataUpdated and onDestroyView use
        // handler and updateRunnable and would fail on null.
        initControllers();

    }

    protected void initControllers() {
        // createController is the subclass factory; the returned controller must be non-null,
        // since the next line calls it.
        controller = createController();
        // getActivity() is cast to RequestHost.Callbacks, so every hosting activity
        // must implement it or this throws ClassCastException.
        controller.setCallbacks((RequestHost.Callbacks) getActivity());
        handler = new Handler();
        // Deferred refresh run through handler. pendingUpdate is cleared first; content is then
        // refreshed, the tutorial and guide are updated, onRetry reveals the main frame and hides
        // the preloader, and input is enabled last, so taps return only once content is shown.
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                pendingUpdate = false;
                refreshContent();
                reportLoadFailure();
                registerListener();
                BaseViewFragment.this.onRetry();
                BaseViewFragment.this.onModelAttached(BaseViewFragment.this.model);
                enableInput();
            }
        };
    }

    /**
     * Updates the guide for this view only while QuestQueue reports an active task; otherwise it
     * does nothing.
     */
    protected void registerListener() {
        if (QuestQueue.hasActiveTask()) {
            GuideManager.getInstance().updateGuide(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: every setup step reads rootView, setupContainer creates containerView and
        // mainFrame for the click guard and addFooterSpacer, and setupFooter runs before
        // setupViews so footerView and footerTextVisible are ready for button setup.
        createRootView(inflater, container);
        // RootView is set.
        setupContainer(inflater, rootView);
        setupPreLoader(rootView);
        setupTitle(rootView);
        setupTitlebarButton(rootView);
        setupUpButton(rootView);
        setupFooter(inflater, rootView);
        setupViews(rootView);
        // add spacer after everything is setup
        addFooterSpacer();
        return rootView;
    }

    protected void createRootView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflateRoot(inflater, container);
        // With splitting off, a touch goes to one child at a time, so two buttons cannot be
        // pressed at once with two fingers.
        rootView.setMotionEventSplittingEnabled(false);
    }

    /**
     * Appends a spacer with the height of R.dimen.dp14 to the first child of containerView. In a
     * RelativeLayout it is placed below the current last child, and an empty RelativeLayout gets
     * no spacer. In a LinearLayout it is simply appended, and any other child type gets nothing.
     */
    protected void addFooterSpacer() {
        View spacer = new View(getActivity());
        // getDimensionPixelSize converts the dimension to whole pixels for the current screen
        // density.
        int spacerHeight = getResources().getDimensionPixelSize(R.dimen.dp14);
        if (containerView != null && containerView.getChildCount() > 0) {
            View scrollContainerView = containerView.getChildAt(0);
            if (scrollContainerView != null && scrollContainerView instanceof RelativeLayout) {
                RelativeLayout.LayoutParams spacerParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, spacerHeight);
                int childCount = ((RelativeLayout) scrollContainerView).getChildCount();
                int lastIndex = childCount - 1;
                if (lastIndex >= 0) {
                    View lastChild = ((RelativeLayout) scrollContainerView).getChildAt(lastIndex);
                    if (lastChild != null) {
                        spacerParams.addRule(RelativeLayout.BELOW, lastChild.getId());
                        ((ViewGroup) scrollContainerView).addView(spacer, spacerParams);
                    }
                }

            } else if (scrollContainerView != null && scrollContainerView instanceof LinearLayout) {
                LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, spacerHeight);
                ((ViewGroup) scrollContainerView).addView(spacer, spacerParams);
            }
        }
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view to the
     * container itself.
     */
    protected ViewGroup inflateRoot(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.view_base_default, container,
                false);
    }

    /**
     * Loads the shared background into containerView and inflates the subclass layout into
     * mainFrame; the R.id.view_container and R.id.view_main_frame casts throw if the root layout
     * uses other view types.
     */
    protected void setupContainer(LayoutInflater inflater, View rootView) {
        rootView.setDrawingCacheEnabled(true);
        containerView = (ViewGroup) rootView.findViewById(R.id.view_container);
        setBackgroundImage(containerView, R.drawable.background);
        // The subclass's getLayoutRes supplies the content layout resource, which is inflated into
        // the main frame; the name does not describe this use.
        int layoutResId = getLayoutRes();
        mainFrame = (FrameLayout) rootView.findViewById(R.id.view_main_frame);
        inflater.inflate(layoutResId, mainFrame, true);
        // Kept hidden until onRetry; footerClickListener and onError test this visibility to tell
        // whether content has been shown yet.
        mainFrame.setVisibility(View.INVISIBLE);

    }

    /**
     * Wraps preLoadingView in a frame animation over DrawableIds.markerDrawableIds. Only
     * TabViewLayout and TabListFragment start it here; other views start it from onAnimationEnd
     * when no update is pending, or from showPreLoader.
     */
    protected void setupPreLoader(final ViewGroup rootView) {
        preLoadingView = rootView.findViewById(R.id.pre_loading_view);
        preLoader = BackgroundAnimator.getInstance().createAnimation(preLoadingView,
                DrawableIds.markerDrawableIds, 75);
        if (this instanceof TabViewLayout || this instanceof TabListFragment) {
            preLoader.start();
        }
    }

    /**
     * Decodes the resource through ImageUtil.loadRawBitmap and wraps it with the fragment's
     * resources, so the drawable uses the display density.
     */
    protected void setBackgroundImage(View v, int resId) {
        Bitmap background = ImageUtil.loadRawBitmap(getResources(), resId, false);

        setBackgroundCompat(v, new BitmapDrawable(getResources(), background));

    }

    /**
     * Looks up the fragment added under the GameStateView class name tag; returns null when there
     * is no activity or no such fragment.
     */
    public GameStateView getDialogFragment() {
        String tag = GameStateView.class.getName();
        GameStateView fragment = null;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                fragment = (GameStateView) fragmentManager.findFragmentByTag(tag);
            }
        }
        return fragment;
    }

    /**
     * Works only for fragments added with their class name as tag; the cast is unchecked, so a
     * different fragment under that tag fails where the result is used.
     */
    @SuppressWarnings("unchecked")
    public <F extends BaseViewFragment> F findFragment(Class<F> viewClass) {
        String viewName = viewClass.getName();
        F view = null;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                view = (F) fragmentManager.findFragmentByTag(viewName);
            }
        }
        return view;
    }

    /**
     * A layout id of 0 leaves the footer container as the root layout defines it. Otherwise the
     * footer is inflated, shown and brought above the main frame, with clipping off so its
     * children can draw beyond its bounds.
     */
    protected void setupFooter(LayoutInflater inflater, ViewGroup rootView) {
        footerView = (FrameLayout) rootView.findViewById(R.id.footer);

        int layoutResource = getFooterLayoutRes();

        if (layoutResource != 0) {
            inflater.inflate(layoutResource, footerView);
            footerView.setVisibility(View.VISIBLE);
            footerView.bringToFront();
            footerView.setClipToPadding(false);
            footerView.setClipChildren(false);

            if (layoutResource == R.layout.default_footer_layout) {
                SharedPreferences sharedPreferences = PreferenceManager
                        .getDefaultSharedPreferences(getActivity());
                // The preference defaults to false, so labels stay hidden until it is set.
                footerTextVisible = sharedPreferences.getBoolean("SEA_Footer_Text",
                        false);
            }
        }
    }

    /**
     * Needs footerTextVisible from setupFooter. When labels are off, the label text is not set and
     * the view is made INVISIBLE, so it still keeps its space. The button's parent is also made
     * visible, so the slot shows even if the layout hid it.
     */
    protected void setupLeftButton(View footer, String label, int resId) {
        leftFooterButton = (NonRectangularButton) footer.findViewById(R.id.footer_button_left);
        leftFooterText = (TextView) footer.findViewById(R.id.footer_button_text_left);

        if (footerTextVisible) {
            leftFooterText.setVisibility(View.VISIBLE);
            leftFooterText.setText(label);
        } else {
            leftFooterText.setVisibility(View.INVISIBLE);
        }

        leftFooterButton.setVisibility(View.VISIBLE);
        ((View) leftFooterButton.getParent()).setVisibility(View.VISIBLE);

        leftFooterButton.setImageResource(resId);
        leftFooterButton.setBackgroundColor(Color.TRANSPARENT);
        leftFooterButton.setOnClickListener(footerClickListener);
    }

    /**
     * Same steps as setupLeftButton, for the center footer slot.
     */
    protected void setupCenterButton(View footer, String label, int resId) {
        centerFooterButton = (NonRectangularButton) footer.findViewById(R.id.footer_button_center);
        centerFooterText = (TextView) footer.findViewById(R.id.footer_button_text_center);

        if (footerTextVisible) {
            centerFooterText.setVisibility(View.VISIBLE);
            centerFooterText.setText(label);
        } else {
            centerFooterText.setVisibility(View.INVISIBLE);
        }

        centerFooterButton.setVisibility(View.VISIBLE);
        ((View) centerFooterButton.getParent()).setVisibility(View.VISIBLE);

        centerFooterButton.setImageResource(resId);
        centerFooterButton.setBackgroundColor(Color.TRANSPARENT);
        centerFooterButton.setOnClickListener(footerClickListener);
    }

    /**
     * Same steps as setupLeftButton, for the right footer slot.
     */
    protected void setupRightButton(View footer, String label, int resId) {
        rightFooterButton = (NonRectangularButton) footer.findViewById(R.id.footer_button_right);
        rightFooterText = (TextView) footer.findViewById(R.id.footer_button_text_right);

        if (footerTextVisible) {
            rightFooterText.setVisibility(View.VISIBLE);
            rightFooterText.setText(label);
        } else {
            rightFooterText.setVisibility(View.INVISIBLE);
        }

        rightFooterButton.setVisibility(View.VISIBLE);
        ((View) rightFooterButton.getParent()).setVisibility(View.VISIBLE);

        rightFooterButton.setImageResource(resId);
        rightFooterButton.setBackgroundColor(Color.TRANSPARENT);
        rightFooterButton.setOnClickListener(footerClickListener);
    }

    /**
     * Handing out the shared listener lets other views reuse the same id dispatch and the
     * main-frame guard.
     */
    @Override
    public View.OnClickListener getClickListener() {
        return footerClickListener;
    }

    /**
     * Default footer handlers disable input and play the click sound; input stays off until
     * something calls enableInput, for example updateRunnable, onMessage or onRefresh.
     */
    protected void onCenterFooterClick(View v) {
        disableInput();
        playSoundFile("buttons/btn01.mp3");
    }

    protected void onRightFooterClick(View v) {
        disableInput();
        playSoundFile("buttons/btn01.mp3");
    }

    protected void onLeftFooterClick(View v) {
        disableInput();
        playSoundFile("buttons/btn01.mp3");
    }

    /**
     * Zero means no footer; subclasses return a layout resource id to get one.
     */
    protected int getFooterLayoutRes() {
        return 0;
    }

    /**
     * Sets up the title bar's up-one-level button
     */
    protected void setupUpButton(ViewGroup rootView) {
        // When hasUpButton is false the button is never looked up, so upOneLevelButton stays null.
        if (hasUpButton()) {
            upOneLevelButton = (ImageButton) rootView
                    .findViewById(R.id.view_titlebar_up_one_level);
            upOneLevelButton
                    .setImageResource(R.drawable.selector_up_one_level_button);
            upOneLevelButton.setOnClickListener(footerClickListener);
            upOneLevelButton.setVisibility(View.VISIBLE);
            expandTouchArea(upOneLevelButton, 70);
        }
    }

    /**
     * The work is posted to the parent, so it runs after layout. The view's hit rect grows by the
     * given amount on every side: a 100 by 100 rect at the origin with 70 becomes (-70, -70, 170,
     * 170). A parent holds only one TouchDelegate, so a later call on a sibling replaces this one.
     */
    protected void expandTouchArea(final View view, final int dp) {
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            // Post in the parent's message queue to make sure the parent
            // lays out its children before you call getHitRect()
            @Override
            public void run() {
                final Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.left -= dp;
                bounds.bottom += dp;
                bounds.top -= dp;
                bounds.right += dp;

                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);

                parent.setTouchDelegate(touchDelegate);
            }
        });
    }

    /**
     * Subclasses return true to get the up-one-level button in setupUpButton.
     */
    protected boolean hasUpButton() {
        return false;
    }

    protected void onUpOneLevel() {
        // Up-one-level maps to listener.onPositive, the same action as the back key, while the
        // title bar close button maps to onNegative through dismissView.
        playSound("buttons/win_close.mp3");
        if (listener != null) {
            listener.onPositive();
        }
        // Guide state is reset even when no listener is attached.
        GuideManager.reset();
    }

    /**
     * Sets up the title bar button
     */
    protected void setupTitlebarButton(ViewGroup rootView) {
        // The button's parent must be a RelativeLayout, or the cast throws; it is brought to the
        // front so it draws above other title bar content.
        titlebarButton = (ImageButton) rootView.findViewById(R.id.view_titlebar_button);
        int resId = getTitlebarButtonIcon();
        titlebarButton.setImageResource(resId);
        ((RelativeLayout) titlebarButton.getParent()).bringToFront();
        titlebarButton.setOnClickListener(footerClickListener);
        expandTouchArea(titlebarButton, 70);
    }

    /**
     * Default icon is the close selector; subclasses may return another drawable id.
     */
    protected int getTitlebarButtonIcon() {
        return R.drawable.selector_close_button;
    }

    protected void onTitlebarButtonClick() {
        // Any running sound is stopped first, so the close sound is not layered over it.
        stopSound();
        playSound("buttons/win_close.mp3");
        // dismissView only forwards onNegative to the listener.
        dismissView();
        GuideManager.reset();
    }

    @Override
    public void dismissView() {
        if (listener != null) {
            listener.onNegative();
        }
    }

    /**
     * Passes the bundle to the listener's onExtra; with no listener the bundle is dropped.
     */
    public void forwardBundle(Bundle bundle) {
        if (listener != null) {
            listener.onExtra(bundle);
        }
    }

    @Override
    public void setContentListener(ContentListener listener) {
        this.listener = listener;
    }

    /**
     * Relies on footerView set in setupFooter, so it can only be called after onCreateView.
     */
    protected void showFooter() {
        footerView.setVisibility(View.VISIBLE);
        footerView.bringToFront();
    }

    /**
     * GONE rather than INVISIBLE, so the footer no longer takes layout space.
     */
    protected void hideFooter() {
        footerView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If a model arrived before the activity was created, the view renders it now in the same
        // order as updateRunnable, without waiting for another update.
        if (model != null) {
            refreshContent();
            onModelAttached(model);
            registerListener();
            onRetry();
            enableInput();
        }
        // refreshData and the entry sound run whether or not a model is present.
        refreshData();
        playEntrySound();
    }

    @Override
    public void onRetry() {
        // Reveals the main frame only once; later calls skip the reveal. On Jelly Bean and later
        // it fades alpha from 0 to 1 over 300 ms, and on older devices it simply appears. The
        // preloader is hidden on every call.
        if (mainFrame != null && mainFrame.getVisibility() != View.VISIBLE) {
            mainFrame.setVisibility(View.VISIBLE);

            if (DeviceUtils.isJellyBeanOrLater()) {

                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mainFrame,
                        PropertyValuesHolder.ofFloat("alpha", 0, 1));
                animator.setDuration(300);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
            }
        }

        hidePreLoader();
    }

    /**
     * Stops the frame animation, hides the view and clears the background drawable's callback, so
     * the drawable no longer points back at the view.
     */
    protected void hidePreLoader() {
        if (preLoader != null) {
            preLoader.stop();
        }

        if (preLoadingView != null) {
            preLoadingView.setVisibility(View.GONE);

            if (preLoadingView.getBackground() != null) {
                preLoadingView.getBackground().setCallback(null);
            }
        }
    }

    /**
     * Restarts the frame animation only when the preloader view exists.
     */
    protected void showPreLoader() {
        if (preLoadingView != null) {
            preLoadingView.setVisibility(View.VISIBLE);

            if (preLoader != null) {
                preLoader.start();
            }
        }
    }

    private void playEntrySound() {
        // Plays at most once per fragment instance, though onActivityCreated calls it each time.
        if (!winSoundPlayed) {
            winSoundPlayed = true;
            // When canGoBack is false, getCurrentViewClass must be non-null for equals; canGoBack
            // true or a GameStateView current view picks getWinSoundPath, any other case plays the
            // default win sound.
            if (canGoBack() || DispatcherActivity.getCurrentViewClass().equals(
                    GameStateView.class.getName())) {
                playSoundFile(getWinSoundPath());
            } else {
                playSoundFile("win/win.mp3");
            }
        }
    }

    @Override
    public void onDataUpdated(M model) {
        // The model is always stored and bound first; only the refresh is deferred. An update
        // during an animation sets pendingUpdate, and onAnimationEnd later posts updateRunnable.
        onDataLoaded(model);

        if (!animating) {
            scheduleUpdate();
        } else {
            pendingUpdate = true;
        }
    }

    /**
     * Posting rather than calling runs the refresh after the current message, for example after
     * onAnimationEnd returns; each call queues one more run.
     */
    private void scheduleUpdate() {
        handler.post(updateRunnable);
    }

    private void onModelAttached(M model) {

    }

    @Override
    public void onBackPressed() {
        // Sound and guide reset happen even when the back action is then ignored;
        // listener.onPositive runs only when no animation is running and input is enabled.
        stopSound();
        GuideManager.reset();
        playSound("buttons/win_close.mp3");
        if (!animating && isInputEnabled()) {
            listener.onPositive();
        }
    }

    /**
     * Sets up the view's title
     */
    protected void setupTitle(View rootView) {
        // getTitleText is called during onCreateView, so any subclass state it reads must exist by
        // then; the title uses 14 sp.
        titleView = (AutofitTextView) rootView.findViewById(R.id.view_title);
        setTitle(getTitleText());
        applyTitleStyle(titleView, 14);
    }

    /**
     * @param title The text to be set as View's title
     */
    protected void setTitle(String title) {
        this.titleText = title;
        applyTitle(this.titleText, titleCount);
    }

    /**
     * Appends the count with a space when positive: "Quests" with 3 gives "Quests 3", and with 0
     * gives "Quests". Locale.US keeps the digits in Western form.
     */
    protected void applyTitle(String title, int count) {
        if (count > 0) {
            titleView.setText(String.format(Locale.US, "%s %d", title, count));
        } else {
            titleView.setText(title);
        }
    }

    /**
     * Stores the count and redraws with the last title passed to setTitle.
     */
    protected void setTitleCount(int count) {
        this.titleCount = count;
        applyTitle(this.titleText, this.titleCount);
    }

    /**
     * Applying a common typeface and scale to text views in different fragments
     */
    protected void applyTitleStyle(TextView textView, int textSize) {
        // Typeface comes from ImperiaSeasonsApp; size is in scaled pixels, so it follows the
        // user's font scale.
        textView.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getActivity()));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /**
     * pendingEntrySound selects which of the two branches runs, and only that branch clears it;
     * otherwise the result just reveals content through onRetry.
     */
    @Override
    public void onResult(boolean success, Bundle bundle) {
        if (pendingEntrySound) {
            GameStateView dialog = getDialogFragment();
            if (dialog != null && !canGoBack()) {
                dialog.onReload();
            }
            pendingEntrySound = false;
        } else {
            onRetry();
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // A null saved state is ignored and the arguments stay as they are.
        if (savedInstanceState != null) {
            // If setArguments throws IllegalStateException, the saved state is merged into the
            // arguments bundle from getArguments() instead, so it is not lost. When isAdded() is
            // true, setArguments is skipped entirely.
            if (!isAdded()) {
                try {
                    setArguments(savedInstanceState);
                } catch (IllegalStateException e) {
                    getArguments().putAll(savedInstanceState);
                }
            } else {
                getArguments().putAll(savedInstanceState);
            }
        }
    }

    /**
     * No-op while inputLocked is set or before rootView exists.
     */
    public void enableInput() {
        if (rootView != null && !rootView.isEnabled() && !inputLocked) {
            rootView.setEnabled(true);
        }
    }

    /**
     * Disabling the root view is what onBackPressed and isInputEnabled read as blocked input.
     */
    public void disableInput() {
        if (rootView != null && rootView.isEnabled()) {
            rootView.setEnabled(false);
        }
    }

    /**
     * Clears the latch and re-enables input in one step.
     */
    @Override
    public void onRefresh() {
        inputLocked = false;
        enableInput();
    }

    /**
     * Sets the latch before disabling, so a later enableInput cannot undo it until onRefresh.
     */
    public void lockInput() {
        inputLocked = true;
        disableInput();
    }

    /**
     * Changes only the latch; the root view's enabled state is untouched until the next
     * enableInput or disableInput.
     */
    public void setInputLocked(boolean b) {
        inputLocked = b;
    }

    public boolean isInputEnabled() {
        // Before the view exists, input counts as enabled.
        return rootView == null || rootView.isEnabled();
    }

    /**
     * These scroll helpers act only when containerView is an SEAScrollView and do nothing for any
     * other container.
     */
    protected void setNotInterceptedView(View v) {
        if (containerView instanceof SEAScrollView) {
            ((SEAScrollView) containerView).setNotInterceptedViewBounds(v);
        }
    }

    protected void setDoNotIntercept(boolean b) {
        if (containerView instanceof SEAScrollView) {
            ((SEAScrollView) containerView).setRequestDoNotIntercept(b);
        }
    }

    protected void resetScroll() {
        if (containerView instanceof SEAScrollView) {
            ((SEAScrollView) containerView).resetOverscroll();
        }
    }

    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public boolean hasSlideTransition() {
        String viewName = DispatcherActivity.getCurrentViewClass();
        // Coming from any view other than the game state view and the PVE map slides in; this
        // needs a non-null current view name.
        return !viewName.equals(GameStateView.class.getName())
                && !viewName.equals(PveMapFragment.class.getName());
    }

    @Override
    public boolean hasZoomTransition() {
        // Zoom is the default; subclasses return false to opt out.
        return true;
    }

    /**
     * False by default: the view floats above the full-screen one (the village, whose
     * showProgressDefault() is this hook under its old name).
     */
    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void onNetworkDialogDismissed() {
    }

    @Override
    public void onClick(View view) {
        // A view carrying R.id.sound_tag_id skips the default button sound; otherwise MusicTracks
        // maps the id to a file, and null means no sound.
        boolean isSoundSet = view.getTag(R.id.sound_tag_id) != null;
        if (!isSoundSet) {
            String fileName = MusicTracks.getButtonSound(view.getId());
            if (fileName != null) {
                playSoundFile(fileName);
            }
        }
        // Every click disables input, whether or not a sound played; the subclass must re-enable
        // it.
        disableInput();
    }

    /**
     * Same as playSoundFile, kept as a second public name.
     */
    public void playSound(String fileName) {
        playSoundFile(fileName);
    }

    public void stopSound() {
        // Only a SoundFxActivity host can stop sounds; with no host or any other host this does
        // nothing.
        FragmentActivity activity = getActivity();
        if (activity instanceof SoundFxActivity) {
            ((SoundFxActivity) activity).stopSound();
        }
    }

    public void playSoundFile(String fileName) {
        FragmentActivity activity = getActivity();
        if (activity instanceof SoundFxActivity) {
            ((SoundFxActivity) activity).playSound(fileName);
        }
    }

    /**
     * Same file as the default branch of playEntrySound, so overriding changes the sound only in
     * the canGoBack or GameStateView case.
     */
    public String getWinSoundPath() {
        return "win/win.mp3";
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        super.onCreateAnimation(transit, enter, nextAnim);
        View contentView = getView();
        Animation animation = null;
        // Only enter transitions with a non-zero animation resource are loaded; exits get null
        // here. A loaded animation gets a hardware layer while it runs, and this fragment as
        // listener, which drives the animating flag.
        if (enter && nextAnim != 0) {
            animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        }
        if (animation != null && contentView != null) {
            contentView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            animation.setAnimationListener(this);
        }
        // useEmptyAnimation is one-shot: a blank Animation with no listener replaces whatever was
        // loaded, and the flag is cleared so only this transition is affected.
        if (useEmptyAnimation) {
            animation = new Animation() {
            };
            useEmptyAnimation = false;
        }
        return animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        animating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clears the flag and drops the hardware layer on Jelly Bean and later. A deferred update
        // is then posted; with none pending, the preloader is started instead.
        animating = false;
        View contentView = getView();
        if (DeviceUtils.isJellyBeanOrLater() && contentView != null) {
            contentView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        if (pendingUpdate) {
            scheduleUpdate();
        } else if (preLoader != null) {
            preLoader.start();
        }
    }

    /**
     * Called from updateRunnable and from onActivityCreated when a model is already present.
     */
    protected abstract void refreshContent();

    protected abstract String getTitleText();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // releaseResources runs before the background callback is cleared and before any queued
        // refresh is removed, so a posted updateRunnable cannot run against a destroyed view.
        releaseResources();
        if (containerView != null) {
            Drawable background = containerView.getBackground();
            if (background != null) {
                background.setCallback(null);
            }
        }
        handler.removeCallbacks(updateRunnable);
    }

    @Override
    public void clearTutorial() {
        // Hides and drops the arrow, so the next startTransitionWithOffset creates a new one.
        if (pageTransition != null) {
            pageTransition.hide();
            pageTransition = null;
        }
    }

    protected void releaseResources() {
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    /**
     * Returns 0 when there is no activity or the id is 0; note that 0 is also the value of a fully
     * transparent color.
     */
    protected int resolveColor(int id) {
        int c = 0;
        FragmentActivity activity = getActivity();
        if (activity != null && id != 0) {
            c = ContextCompat.getColor(activity, id);
        }
        return c;
    }

    /**
     * Returns 0 for id 0; otherwise the dimension rounded to whole pixels.
     */
    protected int resolveDimension(int id) {
        Resources res = getResources();
        int dimen = 0;
        if (res != null && id != 0) {
            dimen = res.getDimensionPixelSize(id);
        }
        return dimen;
    }

    public void showToast(int resId) {
        String toastText = getString(resId);
        showToastText(toastText);
    }

    /**
     * The host must be a BaseActivity; the toast is shown under the tag "toast", like
     * showToastText.
     */
    protected void showToastDuration(int resId, int duration) {
        String toastText = getString(resId);
        ((BaseActivity) getActivity()).replaceToast(toastText, duration).show(getFragmentManager(),
                "toast");
    }

    public void showToastText(String text) {
        ((BaseActivity) getActivity()).replaceToast(text, 1).show(getFragmentManager(),
                "toast");
    }

    /**
     * Uses the given view's window token; the fragment must be attached, since getActivity is
     * dereferenced.
     */
    protected void hideKeyboard(View image) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(image.getWindowToken(), 0);
    }

    /**
     * Pan mode shifts the window to keep a focused field visible instead of resizing the layout.
     */
    protected void setSoftInputAdjust() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    protected abstract void setupViews(View rootView);

    public abstract C createController();

    protected abstract int getLayoutRes();

    @Override
    public void onMessage(boolean visible, String errorText, boolean isHardError) {
        enableInput();
    }

    public void playBackgroundMusic(String trackFileName) {
        // Runs only when isAdded() is true. The track is recorded before the fade is started; on
        // Honeycomb and later the pool executor is used so the fade does not wait behind other
        // serial AsyncTasks.
        if (isAdded()) {
            // The track is recorded even when the sound binder is null and no fade starts; the
            // host must be a DispatcherActivity.
            MusicTracks.summerTrack = trackFileName;
            SoundController controller = ((DispatcherActivity) getActivity()).getSoundBinder();
            if (controller != null) {
                VolumeFadeTask fadeTask = new VolumeFadeTask(controller, 3);
                if (DeviceUtils.isHoneycombOrLater()) {
                    fadeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, trackFileName);
                } else {
                    fadeTask.execute(trackFileName);
                }
            }
        }
    }

    /**
     * Both tutorial entry points target the view id with a zero offset; only setHintVisible can
     * turn on the click indicator.
     */
    @Override
    public void setHintVisible(int stateId, boolean visible) {
        startTransitionWithOffset(stateId, 0, visible);
    }

    @Override
    public void showStep(int stateId) {
        startTransitionWithOffset(stateId, 0, false);
    }

    public void startTransitionWithOffset(int targetId, float cy, boolean showClickIndicator) {
        if (pageTransition != null) {
            // An existing arrow is moved to the new target with a zero x offset instead of being
            // rebuilt.
            pageTransition.setTarget(targetId, 0, cy, showClickIndicator);
        } else {
            // A new arrow is created only while not removing and no transition is running; the
            // target is dropped, not queued, if it is blocked here.
            if (!isRemoving() && !isAnimating()) {
                pageTransition = new ViewTutorialArrow(getActivity(),
                        rootView, containerView, targetId, cy, showClickIndicator);
                pageTransition.show(getChildFragmentManager());
            }
        }
    }

    /**
     * Consumes every touch event that reaches the container itself, so its own touch handling,
     * such as scrolling, no longer runs; nothing in this class removes the listener.
     */
    @Override
    public void highlightTarget() {
        if (containerView != null) {

            containerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    /**
     * Waits for a layout pass where the target's Y is above 0, then animates containerView's
     * scrollY to it over 700 ms; for example, Y = 420 scrolls to 420. While Y stays 0, the
     * listener remains and checks again on every layout.
     */
    public void scrollToViewOnLayout(final int targetId) {
        if (rootView == null) {
            return;
        }
        final View target = rootView.findViewById(targetId);
        if (target != null) {
            final ViewTreeObserver observer = target.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (target.getY() > 0) {
                        ObjectAnimator animator = ObjectAnimator.ofInt(containerView, "scrollY",
                                (int) target.getY());
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator.setDuration(700);
                        animator.start();
                        // The observer is fetched again because the one captured earlier may no
                        // longer be alive; removing from a dead observer throws
                        // IllegalStateException.
                        ViewTreeObserver current = target.getViewTreeObserver();
                        if (current.isAlive()) {
                            if (DeviceUtils.isJellyBeanOrLater()) {
                                current.removeOnGlobalLayoutListener(this);
                            } else {
                                current.removeGlobalOnLayoutListener(this);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void dismissTutorial() {
        // Only a ScrollView container scrolls to its bottom, 500 ms later, which gives pending
        // layout time to finish.
        if (containerView instanceof ScrollView) {
            final ScrollView scroll = (ScrollView) containerView;
            scroll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scroll.fullScroll(View.FOCUS_DOWN);
                }
            }, 500);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls clearTutorial directly so the tutorial arrow is hidden here.
        clearTutorial();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; on first start it follows the call made in onActivityCreated, so
        // refreshData runs twice.
        refreshData();
    }

    /**
     * Default refresh only calls reportLoadFailure; subclasses override it to request data.
     */
    protected void refreshData() {
        reportLoadFailure();
    }

    @Override
    public void onError(Throwable error) {
        // An error before content was ever shown closes the view through onNegative; once content
        // is visible, the view stays and reportLoadFailure runs instead.
        if (mainFrame != null && mainFrame.getVisibility() != View.VISIBLE) {
            dismissView();
        } else {
            reportLoadFailure();
        }
    }

    protected void reportLoadFailure() {
        // Hands this view to TutorialManager.show.
        TutorialManager.show(this);
    }

    @SuppressLint("NewApi")
    protected void setBackgroundCompat(View v, Drawable image) {
        // setBackground exists from Jelly Bean on; older devices use the older
        // setBackgroundDrawable.
        if (DeviceUtils.isJellyBeanOrLater()) {
            v.setBackground(image);
        } else {
            v.setBackgroundDrawable(image);
        }
    }

    /**
     * Iterate over the views in the root container and attach the keyboard listener to each item
     *
     * @param view The container to hide on touch events.
     */
    public void attachKeyboardHiderRecursive(View view) {
        // Despite the name, only direct children get the listener, not deeper levels; a view that
        // is not a ViewGroup is left untouched.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                if (innerView != null) {
                    attachKeyboardHider(innerView);
                }
            }
        }
    }

    /**
     * Attach the tap listener to just one item that will hide the keyboard on tap. This is used by
     * the attachKeyboardHiderRecursive method above to apply the listener to each content view.
     *
     * @param view The item to apply the touch-listener to
     */
    public void attachKeyboardHider(View view) {
        // EditText is skipped so tapping a field still focuses it. The listener returns false, so
        // the touch goes on to the view's normal handling, and it replaces any touch listener
        // already set on that view.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View v, MotionEvent event) {
                    // The activity is read at touch time, so the fragment must still be attached
                    // when the tap happens.
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (getActivity().getCurrentFocus() != null) {
                        inputMethodManager.hideSoftInputFromWindow(
                                getActivity().getCurrentFocus().getWindowToken(), 0);
                    }
                    return false;
                }
            });
        }
    }

    public boolean isAnimating() {
        return animating;
    }

    protected ValueStore getSessionInfo() {
        // Shared ValueStore singleton; checkRequirement and showNotice read balances from it.
        return ValueStore.getInstance();
    }

    @Override
    public void showProgress() {
        // Default implementation does nothing
    }

    @Override
    public void hideProgress() {
        // Hiding progress asks the controller for ban status whenever a controller exists.
        if (controller != null) {
            controller.requestBanStatus();
        }
    }

    @Override
    public void onPurchaseCompleted() {

    }

    protected String getClassName() {
        // getCanonicalName returns null for anonymous and local classes.
        return getClass().getCanonicalName();
    }

    protected boolean checkRequirement(int diamonds) {
        boolean enough = false;
        // Needs strictly more than available to fail: needing 50 with 30 available shows
        // NoDiamondsDialog, re-enables input and returns false, while needing 30 with 30 returns
        // true.
        int available = getSessionInfo().getValueTwo();
        if (diamonds > available) {
            NoDiamondsDialog.newInstance(getActivity(), controller, diamonds)
                    .show(getFragmentManager(), NoDiamondsDialog.TAG);
            enableInput();
        } else {
            enough = true;
        }
        return enough;
    }

    protected void showNotice(int diamonds, String skuId, String eventId) {
        // Tracks only positive amounts, passing the current store values; the host must be a
        // DispatcherActivity.
        if (diamonds > 0) {
            TrackerEvents.trackDiamondPurchase(((DispatcherActivity) getActivity()).getTrackerService(),
                    diamonds, getSessionInfo().getValueNone(),
                    getSessionInfo().getValueTwo(), skuId, eventId);
        }
    }

    @Override
    public TutorialView getPresenter() {
        // Returns the parent fragment only if it is a TutorialView; a top-level fragment gets
        // null.
        Fragment contentView = getParentFragment();
        TutorialView presenter = null;
        if (contentView instanceof TutorialView) {
            presenter = (TutorialView) contentView;
        }
        return presenter;
    }

    @Override
    public void showArrow(final com.github.amlcurran.showcaseview.targets.Target highlight, final int textResId, final int delay) {
        // Delegates to the ShowcaseManager singleton with this fragment's activity, text resource
        // and delay.
        ShowcaseManager.getInstance().show(getActivity(), highlight, textResId, delay);
    }
}
