/*
 * Hosts the event pager: it reads the active events from the model, builds an EventPagerAdapter
 * over them and handles its callbacks by starting a fight, paying for an event or opening a
 * province. The arrow buttons and page selection keep currentPage in step with the pager, which
 * drives arrow visibility and the "n/m" suffix of the title. When the arguments mark it as opened
 * from PVE, back, dismissal and province navigation return through forwardBundle instead of the
 * default close. The adapter's countdown is cancelled in onDestroy through the TimerStopListener
 * interface.
 */
package org.pelrirel.android.seasons.view.events;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.EventActions;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.EventItemResponse;
import org.pelrirel.api.seasons.model.EventResponse;

public class EventsFragment extends BaseViewFragment implements ViewPager.OnPageChangeListener {

    private ViewPager pager;
    private static final String OPENED_FROM_PVE = "opened_from_pve";

    private ImageView leftArrow;
    private ImageView rightArrow;

    private int currentPage;
    /**
     * Held only as a TimerStopListener, so that onDestroy can cancel the countdown of the adapter
     * built last.
     */
    private TimerStopListener adapter;
    private boolean openedFromPve;
    private List<EventItemResponse> events;

    @Override
    public RequestHost createController() {
        return createEventActions();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_events;
    }

    @Override
    protected void setupViews(final View mainView) {
        // Must run before any click or dismissal, because openedFromPve decides how dismissView
        // and onProvinceClick leave the screen.
        readArguments(getArguments());
        currentPage = 0;
        pager = (ViewPager) mainView.findViewById(R.id.events_pager);
        pager.addOnPageChangeListener(this);
        setDoNotIntercept(true);

        leftArrow = (ImageView) mainView
                .findViewById(R.id.events_list_left_arrow);
        rightArrow = (ImageView) mainView
                .findViewById(R.id.events_list_right_arrow);
        setupArrowListeners();
        GameStateView gameState = getDialogFragment();
        if (gameState != null) {
            gameState.setPopupShown(true);
        }
    }

    private void readArguments(Bundle args) {
        if (args != null) {
            openedFromPve = args.getBoolean(OPENED_FROM_PVE, false);
        }
    }

    private void setupArrowListeners() {
        rightArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (pager.getChildCount() > currentPage - 1) {
                    // Pre-increments so that currentPage and the pager move together.
                    // onPageSelected then sets currentPage to the same position.
                    pager.setCurrentItem(++currentPage);
                }
            }
        });
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first page, so currentPage never goes below 0.
                if (currentPage > 0) {
                    pager.setCurrentItem(--currentPage);
                }
            }
        });
    }

    @Override
    protected void refreshContent() {
        // Assumes getArguments() is not null. A "paid" flag dismisses the view, but the rest of
        // the refresh still runs.
        if (getArguments().getBoolean("paid")) {
            dismissView();
        }
        // loadEvents must run first, because updateRightArrow, setupPager and updateTitle all read
        // events.
        loadEvents();
        updateRightArrow();
        setupPager();
        updateTitle();
    }

    private void updateRightArrow() {
        if (events == null || events.size() <= 1) {
            rightArrow.setVisibility(View.GONE);
        } else {
            rightArrow.setVisibility(View.VISIBLE);
        }
    }

    private void loadEvents() {
        events = ((EventResponse) model).getActiveEvents();
    }

    private void setupPager() {
        // A new adapter is built on every refresh and replaces the reference that onDestroy will
        // stop.
        EventPagerAdapter eventAdapter = new EventPagerAdapter(getActivity(), events);
        adapter = eventAdapter;
        eventAdapter
                .setListener(new EventPagerAdapter.OnEventActionListener() {

            @Override
            public void onEventAction(final int actionStatus,
                    final View view) {

                // The event is looked up from the pager's current position, not from the button
                // that was clicked.
                int position = pager.getCurrentItem();
                EventItemResponse currentItem = events.get(position);
                switch (actionStatus) {
                case 1:
                    int provinceId = currentItem.getProvinceId();
                    pendingEntrySound = true;
                    String accountId = AccountSession.getAccountId();
                    ((EventActions) controller).showOpponent(provinceId,
                            4, accountId, 0, 0);
                    break;
                case 2:
                    Integer availableGold = currentItem.getAvailableGold();
                    Integer price = currentItem.getPrice();
                    // Proceeds only when availableGold is at least price. For example, 50 gold
                    // against a price of 40 proceeds, while 30 against 40 shows the
                    // not-enough-gold toast and re-enables input.
                    if (availableGold >= price) {
                        EventItemResponse selectedEvent = events
                                .get(position);
                        String keyId = selectedEvent.getKeyString();
                        ((EventActions) controller).showEvent(
                                (EventResponse) model, keyId);
                    } else {
                        showToastText(getString(R.string.not_enough_gold));
                        enableInput();
                    }
                    break;
                default:
                    break;
                }
            }

            @Override
            public void onProvinceClick(final int provinceId) {
                Bundle extras = getArguments();
                // These keys are written into the fragment's own arguments bundle, so they stay in
                // its arguments afterwards.
                extras.putBoolean("request_open_outpost", true);
                extras.putInt("province_id", provinceId);
                if (openedFromPve) {
                    forwardBundle(extras);
                } else {
                    ((EventActions) controller)
                            .showPveMapScreen(getActivity().getApplication(), extras);
                    dismissView();
                }
            }
        });
        pager.setAdapter(eventAdapter);
        pager.setPageMargin(20);
        pager.setPageTransformer(false, new DepthPageTransformer());
        // With more than one event the pager opens on the last page (4 events open item 3).
        // Otherwise it opens on currentPage.
        if (events != null && events.size() > 1) {
            pager.setCurrentItem(events.size() - 1);
        } else {
            pager.setCurrentItem(currentPage);
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.events);
    }

    private void updateTitle() {
        String pageCountString = "";
        int count = 0;
        if (events != null) {
            count = events.size();
        }

        if (count > 0) {
            // For example, currentPage 1 with 4 events gives " 2/4". With no events the title has
            // no suffix.
            pageCountString = String.format(Locale.US, " %d/%d", currentPage + 1, count);
        }
        setTitle(getString(R.string.events) + pageCountString);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Lets this fragment cancel the adapter's countdown without depending on the adapter class.
     */
    public interface TimerStopListener {
        void stopTimer();
    }

    public EventActions createEventActions() {
        return new EventActions();
    }

    @Override
    public void onBackPressed() {
        dismissView();
    }

    @Override
    public void dismissView() {
        // When opened from PVE, both back and dismissView return through forwardBundle instead of
        // the default behaviour.
        if (openedFromPve) {
            forwardBundle(null);
        } else {
            super.dismissView();
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // On the first page the left arrow becomes INVISIBLE, which keeps its layout space, and
        // the right arrow is made visible.
        if (position == 0) {
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
            // The adapter's count is 1 for an empty list, so position 0 is also the last page
            // then.
            if (position >= pager.getAdapter().getCount() - 1) {
                rightArrow.setVisibility(View.INVISIBLE);
            } else {
                rightArrow.setVisibility(View.VISIBLE);
            }
        }
        updateTitle();
    }

    @Override
    public void onDestroy() {
        // Stops the countdown before the fragment goes away, so the timer does not keep ticking
        // into views that are being destroyed.
        if (adapter != null) {
            adapter.stopTimer();
        }
        super.onDestroy();
    }
}
