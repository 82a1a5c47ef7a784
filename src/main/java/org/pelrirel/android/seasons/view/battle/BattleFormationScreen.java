/*
 * Lets the player arrange legions into a formation grid of 5-column rows and keeps the rest in
 * reserve lists, one each for the standard, mercenary and ally types. distributeLegions splits the
 * subclass's legions into formationSlots and the legionsByType buckets. currentList is the same
 * list object as the selected bucket, so every tap or drag that removes from or sets into
 * currentList also changes that bucket. Taps go through SlotTouchListener and
 * ArmyDragTouchListener, drops through SlotDragListener and TrashDropListener, and each change
 * ends with refreshPager or formationLayout.updateLegions to redraw. buildArmyParam turns the
 * final layout into the request sent by the subclass's attack action.
 */
package org.pelrirel.android.seasons.view.battle;

import android.content.ClipData;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.api.client.json.GenericJson;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.custom.widget.BattleFormationLayout;
import org.pelrirel.android.seasons.custom.widget.LegionView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.api.seasons.model.ArmyParam;
import org.pelrirel.api.seasons.model.BattleLegionResponse;
import org.pelrirel.api.seasons.model.BattleProgressResponse;
import org.pelrirel.api.seasons.model.DeployedLegionParam;

public abstract class BattleFormationScreen<M extends GenericJson, C extends BaseRequestHandler> extends CountdownView<M, C>
        implements ViewPager.OnPageChangeListener, BattleFormationLayout.FormationClickListener,
        BattleFormationLayout.FormationUpdateListener, LegionGridAdapter.LegionSelectListener {

    private ViewPager pager;
    private BattleFormationLayout formationLayout;
    private ArmyDragTouchListener touchListener;
    private SlotDragListener dropListener;
    /**
     * Points at the bucket for currentArmyType, never a copy; distributeLegions and selectArmyType
     * re-point it, and any remove or set through it edits that bucket in place.
     */
    private ArrayList<BattleLegionResponse> currentList;
    /**
     * One entry per formation cell, indexed row * 5 + column, with null for an empty cell; for
     * example row 1, column 3 is index 8.
     */
    private ArrayList<BattleLegionResponse> formationSlots;
    /**
     * Reserve legions keyed by legion type 0, 1 and 2; distributeLegions fills all three keys with
     * fresh lists each time it runs.
     */
    private SparseArray<ArrayList<BattleLegionResponse>> legionsByType;
    private View buttonsContainer, mercsButton, allyButton, standardButton;
    private ImageButton leftArrow, rightArrow;
    private TextView emptyHint;
    /**
     * Pixel bounds of the formation cells in the same index order as formationSlots, read once in
     * setupViews; drop points are tested against these rectangles.
     */
    private List<Rect> slotRects;
    /**
     * Formation cell picked by a first tap with no reserve item selected, or -1; a second tap
     * either returns that legion to reserve or swaps it, and any drag or outside touch resets it.
     */
    private int pressedIndex = -1;
    private BattleLegionResponse pressedLegion = null;
    /**
     * True when the current view class is PveMatchUpView or BarbarianAttackView; it decides
     * whether reserve items in the adapter are selectable.
     */
    private boolean isSpecialBattle;

    // Implemented by subclasses
    protected abstract List<BattleLegionResponse> getLegions();

    protected abstract void setupAdapter(LegionGridAdapter adapter);

    /**
     * Subclass hook, run at the start of setupViews before any view of this class is looked up.
     */
    protected abstract void initViews(View view);

    /**
     * Called from onClick when the footer attack button is pressed.
     */
    protected abstract void onAttackClicked();

    /** Current selected army type (0=Standard, 1=Mercs, 2=Ally) */
    private int currentArmyType;
    /** Whether any mercenary / ally legions are present */
    private boolean hasMercsLegions, hasAllyLegions;

    @Override
    protected boolean hasUpButton() {
        return true;
    }

    @Override
    protected void setupViews(View mainView) {
        // Pushes the footer down by attack_footer_margin_top and fixes its height to dp60 before
        // the rest of the screen is wired.
        RelativeLayout.LayoutParams footerLayoutParams = (RelativeLayout.LayoutParams) footerView.getLayoutParams();
        footerLayoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.attack_footer_margin_top), 0, 0);
        footerLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp60);
        footerView.setLayoutParams(footerLayoutParams);
        initViews(mainView);
        formationLayout = (BattleFormationLayout) mainView.findViewById(R.id.selecdted_army_container);
        formationLayout.setOnFormationItemUpdateListener(this);
        formationLayout.setFillDisabled(true);
        touchListener = new ArmyDragTouchListener();
        pager = (ViewPager) mainView.findViewById(R.id.pager);
        // The reserve always starts on its first page; refreshContent later calls updateArrows(0)
        // to match.
        pager.setCurrentItem(0);
        pager.addOnPageChangeListener(this);
        setHasOptionsMenu(true);
        leftArrow = (ImageButton) mainView.findViewById(R.id.list_left_arrow);
        rightArrow = (ImageButton) mainView.findViewById(R.id.list_right_arrow);
        emptyHint = (TextView) mainView.findViewById(R.id.tv_all_legions_deployed);
        // Setup formation layout listeners
        formationLayout.setOnFormationClickListener(this);
        SlotTouchListener slotTouchListener = new SlotTouchListener();
        // Each formation cell gets the same SlotTouchListener, which reads the cell's row and
        // column from its tag.
        formationLayout.setOnTouchListenerToWidget(slotTouchListener);
        formationLayout.setBoundsForWidgetChilds(formationLayout);
        // Cell rectangles are captured here, once, and reused by every drop and highlight; they
        // are in formationLayout's coordinates, the same space as the drag events it receives.
        slotRects = formationLayout.getChildViewsRectsPixelPositions();
        dropListener = new SlotDragListener();
        formationLayout.setOnDragListener(dropListener);
        // The reserve pager acts as a drop zone for legions dragged out of the formation.
        pager.setOnDragListener(new TrashDropListener());
        // Lets the root split touches across children while the container keeps each gesture on a
        // single child and does not take focus, so pager and cell touches are delivered as the
        // listeners expect.
        rootView.setMotionEventSplittingEnabled(true);
        containerView.requestDisallowInterceptTouchEvent(true);
        containerView.setMotionEventSplittingEnabled(false);
        containerView.setFocusable(false);
        containerView.setFocusableInTouchMode(false);
        // Brings the pager above its siblings so it receives touches and drops where views
        // overlap; setupPagerTouchZone then raises the touch zone above it.
        pager.bringToFront();
        setupPagerTouchZone(mainView);
        String classCanonicalName = DispatcherActivity.getCurrentViewClass();
        // Compared as plain class names, so only those two views count as special battles.
        isSpecialBattle = classCanonicalName.equals(PveMatchUpView.class.getName())
                || classCanonicalName.equals(BarbarianAttackView.class.getName());
        initButtons(mainView);
    }

    // -- BUTTONS --

    private void initButtons(View mainView) {
        // The bucket map is created here but filled by distributeLegions during refreshContent.
        legionsByType = new SparseArray<>();
        buttonsContainer = mainView.findViewById(R.id.buttons_container);
        mercsButton = mainView.findViewById(R.id.select_mercs_btn);
        mercsButton.setOnClickListener(this);
        allyButton = mainView.findViewById(R.id.select_ally_btn);
        allyButton.setOnClickListener(this);
        standardButton = mainView.findViewById(R.id.select_standard_btn);
        standardButton.setOnClickListener(this);
        // The standard type is active at start, so its button begins disabled and the other two
        // enabled.
        currentArmyType = 0;
        updateButtonsEnabled(currentArmyType);
    }

    // -- TOUCH ZONE --

    private void setupPagerTouchZone(View mainView) {
        View pagerTouchZone = mainView.findViewById(R.id.pager_touch_zone);
        pagerTouchZone.setFocusableInTouchMode(true);
        pagerTouchZone.bringToFront();
        pagerTouchZone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the grid with an occupied cell selected returns that legion to
                // reserve and consumes the event; otherwise it only drops a half-finished two-tap
                // selection and lets the touch pass on.
                int selectedIndex = formationLayout.getCurrentSelectedIndex();
                boolean shouldConsume;
                if (selectedIndex >= 0 && formationSlots.get(selectedIndex) != null) {
                    returnSelectedToReserve();
                    shouldConsume = true;
                } else {
                    // Cancel any pending two-tap selection
                    pressedIndex = -1;
                    pressedLegion = null;
                    shouldConsume = false;
                }
                return shouldConsume;
            }
        });
    }

    // -- MAIN FLOW --

    /**
     * Wires the left/right arrows to page through the reserve pager.
     */
    protected void setupPagerArrows() {
        // Each arrow moves exactly one page and stops at the ends; page visibility of the arrows
        // is handled separately by updateArrows.
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentItem = pager.getCurrentItem();
                // This compares the current page with the adapter's page count.
                if (pager.getAdapter().getCount() - 1 > currentItem) {
                    currentItem++;
                    pager.setCurrentItem(currentItem);
                }
            }
        });
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentItem = pager.getCurrentItem();
                if (currentItem > 0) {
                    currentItem--;
                    pager.setCurrentItem(currentItem);
                }
            }
        });
    }

    @Override
    protected void refreshContent() {
        super.refreshContent();
        // onBackPressed is requested but the method carries on; getLegions and the rest still
        // run with the null model.
        if (model == null) {
            onBackPressed();
        }

        // Distribute all legions into the right buckets
        List<BattleLegionResponse> rawLegions = getLegions();
        // The number of formation rows comes from the layout, so the slot list always matches the
        // grid shown on screen.
        int formationLines = formationLayout.getFormationLines();
        distributeLegions(rawLegions, formationLines);

        // Adapter for the reserve legions of the selected type
        LegionGridAdapter adapter = createLegionAdapter();
        adapter.setListener(this);
        setupAdapter(adapter);
        pager.setAdapter(adapter);

        // Setup formation layout with all formation slots
        formationLayout.updateLegions(formationSlots);
        // The layout gets the same list object, so later in-place edits to formationSlots reach it
        // once updateLegions is called.
        formationLayout.setFormationList(formationSlots);
        // Clears any reserve selection left from earlier content.
        formationLayout.setExternalSelectedItem(-1);
        setupPagerArrows();
        updateArrows(0);
        updateButtonVisibility(hasMercsLegions, hasAllyLegions);
    }

    /**
     * The container shows only when there is a mercenary or ally legion; the standard button's own
     * visibility is never changed here.
     */
    private void updateButtonVisibility(boolean hasMercs, boolean hasAlly) {
        setVisible(buttonsContainer, hasMercs || hasAlly);
        setVisible(mercsButton, hasMercs);
        setVisible(allyButton, hasAlly);
    }

    private void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A new adapter is built over the live currentList on every call; refreshPager relies on this
     * to show list changes.
     */
    protected LegionGridAdapter createLegionAdapter() {
        LegionGridAdapter adapter = new LegionGridAdapter(getActivity(), currentList, touchListener);
        if (isSpecialBattle) {
            adapter.setSelectable(true);
        } else adapter.setSelectable(false);
        return adapter;
    }

    /**
     * Distributes legions into reserve buckets (standard/mercs/ally)
     * and pre-placed formation slots.
     *
     * @param legions        all legions
     * @param formationLines number of rows in the formation
     */
    private void distributeLegions(List<BattleLegionResponse> legions, int formationLines) {
        // Clear all buckets
        legionsByType.put(0, new ArrayList<BattleLegionResponse>());
        legionsByType.put(1, new ArrayList<BattleLegionResponse>());
        legionsByType.put(2, new ArrayList<BattleLegionResponse>());

        // Init formation slots: attackingX * 5 + attackingY index
        formationSlots = new ArrayList<>();

        final int FORMATION_COLUMNS = 5;
        // For example 3 formation lines give 15 null slots, indexes 0 to 14.
        for (int i = 0; i < formationLines * FORMATION_COLUMNS; i++) {
            formationSlots.add(null);
        }
        hasMercsLegions = false;
        hasAllyLegions = false;

        // Place each legion
        if (legions != null && !legions.isEmpty()) {
            for (BattleLegionResponse legion : legions) {
                int x = legion.getAttackingX();
                int y = legion.getAttackingY();
                // A legion at x=1, y=3 lands in slot 8; a reserve legion with x=-1 and y=-1 gives
                // -6, which is negative and goes to its type's bucket.
                int slotIndex = x * FORMATION_COLUMNS + y;
                if (slotIndex < 0) {
                    // Reserve
                    legionsByType.get(legion.getLegionType()).add(legion);
                } else {
                    // Pre-placed in formation slot
                    formationSlots.set(slotIndex, legion);
                }
                // The flags count legions both in reserve and already placed, so a type's button
                // appears even when all its legions are in the formation.
                hasMercsLegions = hasMercsLegions || (legion.getLegionType() == 1);
                hasAllyLegions = hasAllyLegions || (legion.getLegionType() == 2);
            }
        }

        // Current list follows the selected army type
        currentList = legionsByType.get(currentArmyType);
    }

    // -- FORMATION CLICK --

    @Override
    public void onFormationClick(View view, BattleLegionResponse legion, int position, int pointerId) {
        LegionView legionView = (LegionView) view;
        // The mark is cleared before dispatch; the case chosen by pointerId decides what happens
        // to the cell next.
        legionView.setMarkResource(0);

        // Codes map to actions: 1 returns the cell's legion to reserve, 2 swaps with the selected
        // cell, 3 only redraws, 4 deploys the selected reserve item into the cell, 5 replaces the
        // cell's occupant with the selected reserve item.
        switch (pointerId) {
            case 1:
                returnToReserve(position);
                legionView.setMarkResource(0);
                break;
            case 2:
                swapSlots(position, legion);
                break;
            case 3:
                formationLayout.updateLegions(formationSlots);
                break;
            case 4:
                deployFromList(position);
                break;
            case 5:
                placeLegion(legion, position);
                break;
        }
    }

    /**
     * Moves a legion from the formation back to the reserve list.
     */
    private void returnToReserve(int pos) {
        // List.set returns the old occupant, which goes back into the bucket for its own type, not
        // necessarily the one on screen.
        BattleLegionResponse removed = formationSlots.set(pos, null);
        legionsByType.get(removed.getLegionType()).add(removed);
        refreshPager();
        formationLayout.updateLegions(formationSlots);
    }

    /**
     * Puts the selected reserve legion into an occupied formation slot,
     * sending the slot's legion back to its reserve list.
     */
    private void placeLegion(BattleLegionResponse legion, int pos) {
        // Here legion is the cell's current occupant and the incoming legion is the reserve item
        // at the external selection index.
        int legionType = legion.getLegionType();
        // The move is refused with a toast when the ally list is locked or when the occupant is an
        // ally legion.
        if (!isAllianceLocked() && legionType != 2) {
            BattleLegionResponse selectedLegion = currentList.get(formationLayout.getExternalSelectedItem());
            // If the occupant matches the shown type it takes the incoming legion's place in the
            // same list position; otherwise it goes to its own bucket and the incoming legion is
            // removed from the shown list.
            if (legionType == currentArmyType) {
                currentList.set(formationLayout.getExternalSelectedItem(), legion);
                formationSlots.set(pos, selectedLegion);
            } else {
                legionsByType.get(legionType).add(legion);
                currentList.remove(formationLayout.getExternalSelectedItem());
                formationSlots.set(pos, selectedLegion);
            }
        } else {
            showToast(R.string.mercs_alliance_cant_use_toast);
        }
        // Selection is cleared and the pager rebuilt whether or not the placement happened, so a
        // refused move also drops the selection.
        formationLayout.setExternalSelectedItem(-1);
        refreshPager();
        formationLayout.updateLegions(formationSlots);
    }

    /**
     * Deploys a legion from the current-type reserve list directly to a formation slot.
     */
    private void deployFromList(int pos) {
        if (!isAllianceLocked()) {
            // remove shifts later reserve items down one place, so the external selection index is
            // cleared right after and is not reused.
            BattleLegionResponse removed = currentList.remove(formationLayout.getExternalSelectedItem());
            formationSlots.set(pos, removed);
        } else {
            showToast(R.string.mercs_alliance_cant_use_toast);
        }
        formationLayout.setExternalSelectedItem(-1);
        refreshPager();
        formationLayout.updateLegions(formationSlots);
    }

    /**
     * Rebuilds the pager adapter from the current list, adjusting the page position
     * if it exceeds the new item count. Also clears formation click tracking state.
     */
    private void refreshPager() {
        // The page is read before the adapter is swapped because setAdapter may move the pager.
        int currentPageItem = pager.getCurrentItem();
        LegionGridAdapter adapter = createLegionAdapter();
        adapter.setListener(this);
        int legionCardHeight = getResources().getDimensionPixelSize(R.dimen.dp120);
        adapter.setCardHeight(legionCardHeight);
        // Clearing the external selection here means every caller of refreshPager ends with no
        // reserve item selected.
        formationLayout.setExternalSelectedItem(-1);
        pager.setAdapter(adapter);
        // If the removed item emptied the last page, the pager steps back once: current page 3
        // with a new count of 3 moves to page 2; page 0 is never decremented.
        if (currentPageItem > pager.getAdapter().getCount() - 1 && currentPageItem > 0) {
            currentPageItem--;
        }
        pager.setCurrentItem(currentPageItem);
        updateArrows(currentPageItem);
        // The formation cell selection is also cleared, so both kinds of selection are empty after
        // a refresh.
        formationLayout.setSelectedPosition(-1, -1);
    }

    /**
     * Swaps the legion at the given slot with the one at the currently selected slot.
     */
    private void swapSlots(int pos, BattleLegionResponse legion) {
        // The other end of the swap is whatever cell the layout currently reports as selected;
        // SlotTouchListener sets it on ACTION_DOWN before the tap is handled.
        int previousSelectedIndex = formationLayout.getCurrentSelectedIndex();

        BattleLegionResponse previous = formationSlots.get(previousSelectedIndex);
        formationSlots.set(pos, previous);
        formationSlots.set(previousSelectedIndex, legion);
        formationLayout.setSelectedPosition(-1, -1);
        // Both the current and previous cell selections are reset so the next tap starts a fresh
        // selection.
        formationLayout.setPreviousSelected(-1, -1);
        formationLayout.updateLegions(formationSlots);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.attacking_army);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // An offset of 0 means the pager has settled on a page, so arrows are set for that page;
        // during a scroll both arrows are shown.
        if (positionOffset == 0f) {
            // With nothing in the current list the arrow state is left as updateArrows last set
            // it.
            if (currentList == null || currentList.size() == 0) {
                return;
            }
            updateArrows(position);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }
    }

    protected void updateArrows(int position) {
        if (position == 0) {
            leftArrow.setVisibility(View.INVISIBLE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
        }

        // The right arrow hides on the last page or when there are no pages; with 4 pages it hides
        // on page 3.
        if (position == pager.getAdapter().getCount() - 1 || pager.getAdapter().getCount() == 0) {
            rightArrow.setVisibility(View.INVISIBLE);
        } else {
            rightArrow.setVisibility(View.VISIBLE);
        }

        // The empty hint follows the current list, not the page count, so it shows when every
        // legion of the chosen type is deployed.
        if (currentList == null || currentList.size() == 0) {
            emptyHint.setVisibility(View.VISIBLE);
        } else {
            emptyHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onLegionSelected(int legionIndex) {
        // The adapter index becomes the external selection that the tap and drop handlers read as
        // the reserve item to place.
        formationLayout.setExternalSelectedItem(legionIndex);
        formationLayout.setSelectedPosition(-1, -1);
        // Redrawing lets onItemUpdate apply the green marks now that a reserve item is selected.
        formationLayout.updateLegions(formationSlots);
    }

    @Override
    public void onClick(View view) {
        // The parent's click handling runs first; the switch below only adds this screen's footer
        // and army-type buttons.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.footer_button_attack:
                onAttackClicked();
                break;
            case R.id.select_mercs_btn:
                selectArmyType(1);
                enableInput();
                break;
            case R.id.select_ally_btn:
                selectArmyType(2);
                enableInput();
                break;
            case R.id.select_standard_btn:
                selectArmyType(0);
                enableInput();
                break;
        }
    }

    /**
     * Switches the active legion type to the given type and
     * rebuilds the pager adapter and formation layout accordingly.
     */
    private void selectArmyType(int type) {
        // Re-pointing currentList before refreshPager is needed because refreshPager builds its
        // adapter from currentList.
        currentArmyType = type;
        updateButtonsEnabled(currentArmyType);
        currentList = legionsByType.get(currentArmyType);
        refreshPager();
        formationLayout.setExternalSelectedItem(-1);
        formationLayout.setSelectedPosition(-1, -1);
        formationLayout.updateLegions(formationSlots);
    }

    private void updateButtonsEnabled(int type) {
        // The button for the active type is disabled and the other two enabled, so a selected type
        // cannot be picked again.
        mercsButton.setEnabled(type != 1);
        allyButton.setEnabled(type != 2);
        standardButton.setEnabled(type != 0);
    }

    // -- ATTACK --

    /**
     * Builds ArmyParam from all formation slots and non-ally reserves across all buckets.
     *
     * @return ArmyParam with all deployed legions, or null if nothing is placed.
     */
    protected ArmyParam buildArmyParam() {
        List<DeployedLegionParam> deployedLegions = new ArrayList<>();
        boolean hasFormation = false;

        // Cells are written in index order, so formation entries come first in the request, sorted
        // by row then column.
        if (formationSlots != null && !formationSlots.isEmpty()) {
            final int FORMATION_COLUMNS = 5;
            for (int i = 0; i < formationSlots.size(); i++) {
                BattleLegionResponse legion = formationSlots.get(i);
                if (legion == null) continue;
                // Slot 7 gives attackingX = 7 / 5 = 1 and attackingY = 7 - 5 = 2, the reverse of
                // the x * 5 + y mapping in distributeLegions.
                int attackingX = i / FORMATION_COLUMNS;
                int attackingY = i - (attackingX * FORMATION_COLUMNS);
                // The coordinates are written back onto the legion objects as well as into the
                // request entry.
                legion.setAttackingX(attackingX);
                legion.setAttackingY(attackingY);
                DeployedLegionParam dlp = new DeployedLegionParam();
                dlp.setX(attackingX);
                dlp.setY(attackingY);
                dlp.setLegionKey(legion.getKeyString());
                deployedLegions.add(dlp);
                hasFormation = true;
            }
        }

        // A formation with no placed legion yields null, and the reserves are not examined at all.
        if (!hasFormation) {
            return null;
        }
        // Add all non-ally reserve legions
        for (int i = 0; i < legionsByType.size(); i++) {
            int type = legionsByType.keyAt(i);
            List<BattleLegionResponse> typeList = legionsByType.valueAt(i);
            // Ally legions left in reserve are omitted from the request; standard and mercenary
            // reserves are sent with coordinates -1, -1.
            if (type == 2 || typeList == null || typeList.isEmpty()) continue;
            for (BattleLegionResponse legion : typeList) {
                legion.setAttackingX(-1);
                legion.setAttackingY(-1);
                DeployedLegionParam dlp = new DeployedLegionParam();
                dlp.setX(-1);
                dlp.setY(-1);
                dlp.setLegionKey(legion.getKeyString());
                deployedLegions.add(dlp);
            }
        }
        ArmyParam param = new ArmyParam();
        param.setDeployedLegions(deployedLegions);
        return param;
    }

    // -- ACCESSORS --

    public ArrayList<BattleLegionResponse> getCurrentList() {
        // Returns the live list, so callers see and share every later change the screen makes.
        return currentList;
    }

    public ArrayList<BattleLegionResponse> getFormationSlots() {
        return formationSlots;
    }

    // -- FORMATION ITEM UPDATE --

    @Override
    public void onItemUpdate(View itemView, BattleLegionResponse legion, int pos, int i, int j) {
        LegionView legionView = (LegionView) itemView;
        // An empty cell has its image, rank, count and tradition cleared to 0.
        if (legion == null) {
            legionView.setLegionImageResource(0);
            legionView.setRankImageResource(0);
            legionView.setLegionCount(0);
            legionView.setTradition(0);
        } else {
            // A null tradition value is shown as 0.
            legionView.setTradition(legion.getMillitaryTraditions() != null ? legion.getMillitaryTraditions() : 0);
            // Use UnitResources for drawable mapping
            int drawableId = UnitResources.getUnitDrawableForTeam(
                    legion.getUnitType(), UnitResources.Team.BLUE, false, legion.getTier());
            legionView.setLegionImageResource(drawableId);
            legionView.setRankImageResource(UnitResources.getRankDrawable(legion.getLevel()));
            legionView.setLegionCount(legion.getUnitCount());
        }
        // getLegionBackground treats a null legion as type 0, so empty cells get the standard
        // frame.
        legionView.setLegionBackgroundResource(getLegionBackground(legion));
        // The cell the layout marks as selected gets the layout's own marked drawable; every other
        // cell goes through markSelectedLegion.
        if (formationLayout.hasSelection() && formationLayout.getCurrentSelectedLine() == i
                && formationLayout.getCurrentSelectedPosition() == j) {
            legionView.setMarkResource(formationLayout.getMarkedDrawableId());
        } else {
            markSelectedLegion(legionView);
        }
    }

    @Override
    public void onItemUpdateWithProgress(View itemView, BattleLegionResponse legion, int pos, int i, int j, BattleLegionResponse selectedLegion, BattleProgressResponse battleProgress) {
    }

    public static int getLegionBackground(BattleLegionResponse legion) {
        // Returns the frame drawable for the legion's type, with null mapped to type 0.
        int legionType = legion != null ? legion.getLegionType() : 0;
        return UnitResources.getFrameDrawable(legionType);
    }

    private void markSelectedLegion(LegionView legionView) {
        // A reserve selection takes priority; only when none exists is the selected formation cell
        // checked.
        int listSelectedLegion = formationLayout.getExternalSelectedItem();
        BattleLegionResponse draggedLegion = null;
        if (listSelectedLegion >= 0 && currentList.size() > 0) {
            draggedLegion = currentList.get(listSelectedLegion);
        } else {
            int line = formationLayout.getCurrentSelectedLine();
            int pos = formationLayout.getCurrentSelectedPosition();
            if (line != -1 && pos != -1) {
                draggedLegion = formationSlots.get(line * 5 + pos);
            }
        }
        // While any legion is picked up, every cell drawn through this path shows the green mark,
        // not only the one holding the legion.
        if (draggedLegion != null) {
            legionView.setMarkResource(R.drawable.img_unit_marked_green);
        } else {
            legionView.setMarkResource(0);
        }
    }

    /**
     * Alliance rule: while the ally list is selected, it is locked if any ally legion is in the formation.
     */
    private boolean isAllianceLocked() {
        // The lock applies only while the ally list is shown; it turns on as soon as one ally
        // legion sits anywhere in the formation.
        if (currentArmyType == 2) {
            for (BattleLegionResponse slot : formationSlots) {
                if (slot != null && slot.getLegionType() == 2) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    // ==================== DRAG HELPERS ====================

    /**
     * Resets the background of every reserve item except the one with the given id.
     */
    public void updateSlotBackgrounds(int exceptId) {
        // Items are reset to the frame of the currently shown type.
        int highlightResId = UnitResources.getFrameDrawable(currentArmyType);
        // Walks every page view the pager currently holds and each item within it.
        for (int i = 0; i < pager.getChildCount(); i++) {
            for (int j = 0; j < ((ViewGroup) pager.getChildAt(i)).getChildCount(); j++) {
                if (pager.getChildAt(i) != null && ((ViewGroup) pager.getChildAt(i)).getChildAt(j) != null) {
                    View child = ((ViewGroup) pager.getChildAt(i)).getChildAt(j);
                    // Items with a negative id are skipped, and passing -1 as exceptId resets
                    // every item with a non-negative id.
                    if (child.getId() != exceptId && child.getId() >= 0) {
                        setSlotBackground(child, highlightResId);
                    }
                }
            }
        }
    }

    /**
     * Returns the currently selected formation slot legion to the reserve list.
     */
    private void returnSelectedToReserve() {
        int selectedSlot = formationLayout.getCurrentSelectedIndex();
        if (selectedSlot >= 0) {
            // The slot is emptied and all layout selections cleared before the legion goes back,
            // so the grid redraws with nothing selected.
            BattleLegionResponse returned = formationSlots.get(selectedSlot);
            formationSlots.set(selectedSlot, null);
            formationLayout.setExternalSelectedItem(-1);
            formationLayout.setSelectedPosition(-1, -1);
            formationLayout.setPreviousSelected(-1, -1);
            formationLayout.updateLegions(formationSlots);

            int returnedType = returned.getLegionType();
            legionsByType.get(returnedType).add(returned);
            // The pager is rebuilt only if the returned legion belongs to the shown list;
            // otherwise its contents have not changed.
            if (returnedType == currentArmyType) {
                refreshPager();
            }
        }
    }

    /**
     * Moves a legion between two formation slots if the drop point is within the target slot bounds.
     */
    protected boolean moveLegion(BattleLegionResponse draggedLegion, int dragX, int dragY, int targetPos, int draggedPos) {
        boolean success = false;
        // A drop succeeds only when the pointer lies inside the target cell's rectangle and a
        // legion is being dragged.
        if (draggedLegion != null && slotRects.get(targetPos).contains(dragX, dragY)) {
            BattleLegionResponse replaced = formationSlots.get(targetPos);
            // Dropping a legion on its own cell changes nothing and reports failure.
            if (targetPos == draggedPos) {
                success = false;
            } else {
                // The two cells trade places; if the target was empty the source cell becomes
                // empty.
                formationSlots.set(targetPos, draggedLegion);
                formationSlots.set(draggedPos, replaced);
                formationLayout.setSelectedPosition(-1, -1);
                formationLayout.updateLegions(formationSlots);
                success = true;
            }
        }
        return success;
    }

    // ==================== FORMATION TOUCH LISTENER ====================

    /**
     * Forwards touch events to the reserve legion touch listener.
     */
    public boolean onFormationTouch(View v, MotionEvent event) {
        // Exposes the reserve touch handling so other code can feed it events.
        return touchListener.onTouch(v, event);
    }

    /**
     * Forwards drag events to the formation grid drag listener.
     */
    public void onFormationDrag(View v, DragEvent event) {
        dropListener.onDrag(v, event);
    }

    @Override
    public void dismissView() {
        // When the map fragment is present the screen forwards a bundle instead of the default
        // dismissal, adding request_update_map only when the back flag is set.
        PveMapFragment mapFragment = findFragment(PveMapFragment.class);
        if (mapFragment != null) {
            Bundle bundle = new Bundle();
            if (DispatcherActivity.getBackFlag()) {
                bundle.putBoolean("request_update_map", true);
            }
            forwardBundle(bundle);
        } else {
            super.dismissView();
        }
    }

    // ==================== INNER CLASSES ====================

    /**
     * Touch listener for formation army views — handles drag detection and click dispatch.
     */
    private class SlotTouchListener implements View.OnTouchListener {

        /**
         * The slop is the dp5 dimension in pixels; movement beyond it on either axis turns a press
         * into a drag.
         */
        private final int touchSlop;
        private float downY, downX;
        private boolean dragStarted;
        /**
         * Time of the last handled tap, used by handleSlotTap to detect a second quick tap on the
         * same cell.
         */
        private long lastClickTime;

        private SlotTouchListener() {
            touchSlop = getResources().getDimensionPixelSize(R.dimen.dp5);
            downY = 0f;
            downX = 0f;
            dragStarted = false;
            lastClickTime = 0L;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            WeatherSlot slot = (WeatherSlot) v.getTag();
            int row = slot.getWave();
            int col = slot.getCount();
            // Row 1, column 4 gives index 9 in formationSlots.
            int index = row * 5 + col;

            boolean result;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getY();
                    downX = event.getX();
                    dragStarted = false;
                    if (pager != null) {
                        // Pressing a cell resets the highlight on every reserve item.
                        updateSlotBackgrounds(-1);
                    }
                    formationLayout.setSelectedPosition(row, col);
                    // The previous selection is set only when none is recorded, so the first cell
                    // pressed in a sequence is kept.
                    if (formationLayout.getPreviousSelectedArmy() == null) {
                        formationLayout.setPreviousSelected(row, col);
                    }
                    result = true;
                    break;
                case MotionEvent.ACTION_UP:
                    // A press that never became a drag counts as a tap; after a drag only the
                    // pending two-tap state and reserve selection are cleared.
                    if (!dragStarted) {
                        handleSlotTap(index);
                    } else {
                        pressedIndex = -1;
                        pressedLegion = null;
                        formationLayout.setExternalSelectedItem(-1);
                    }
                    result = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(event.getX() - downX);
                    float dy = Math.abs(event.getY() - downY);
                    if (dx > touchSlop || dy > touchSlop) {
                        // An empty cell cannot be dragged, so movement on it is not consumed.
                        if (formationSlots.get(index) == null) {
                            result = false;
                        } else {
                            formationLayout.setExternalSelectedItem(-1);
                            pressedIndex = -1;
                            pressedLegion = null;
                            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
                            String label = "";
                            // Legions dragged from row 2 carry SIEGE_ENGINE as their local state;
                            // other rows carry an empty string.
                            if (row == 2) {
                                label = "SIEGE_ENGINE";
                            }
                            // The clip text widget is what the drop listeners use to tell a
                            // formation drag from a reserve drag, whose clip text is empty.
                            ClipData dragData = ClipData.newPlainText("", "widget");
                            // Nougat and later use startDragAndDrop; older versions use the
                            // startDrag call it replaced.
                            if (DeviceUtils.isNougatOrHigher()) {
                                dragStarted = v.startDragAndDrop(dragData, shadow, label, 0);
                            } else {
                                dragStarted = v.startDrag(dragData, shadow, label, 0);
                            }
                            result = dragStarted;
                        }
                    } else {
                        result = dragStarted;
                    }
                    break;
                default:
                    result = false;
                    break;
            }
            return result;
        }

        private void handleSlotTap(int index) {
            long now = SystemClock.elapsedRealtime();

            // With a reserve item selected the tap places it: into an empty cell directly, or by
            // replacing the occupant.
            if (formationLayout.getExternalSelectedItem() >= 0) {
                BattleLegionResponse existing = formationSlots.get(index);
                if (existing == null) {
                    deployFromList(index);
                } else {
                    placeLegion(existing, index);
                }
                pressedIndex = -1;
                pressedLegion = null;
            } else if (pressedIndex >= 0) {
                // A second tap on the same cell within 300 ms returns it to reserve; a tap
                // elsewhere or a slower tap swaps the pending legion with the cell now selected.
                if (index == pressedIndex && (now - lastClickTime) < 300) {
                    returnToReserve(index);
                } else {
                    swapSlots(pressedIndex, pressedLegion);
                }
                pressedIndex = -1;
                pressedLegion = null;
            } else {
                // A first tap only remembers the cell if it holds a legion; tapping an empty cell
                // clears the selection.
                pressedLegion = formationSlots.get(index);
                if (pressedLegion == null) {
                    pressedIndex = -1;
                    formationLayout.setSelectedPosition(-1, -1);
                } else {
                    pressedIndex = index;
                }
                formationLayout.updateLegions(formationSlots);
            }
            // Updated on every tap, so the 300 ms window is measured from the immediately
            // preceding tap.
            lastClickTime = now;
        }
    }

    /**
     * Touch listener for legions in the reserve pager — selects and starts dragging them.
     */
    private class ArmyDragTouchListener implements View.OnTouchListener {

        private final int touchSlop;
        private float downY, downX;

        private ArmyDragTouchListener() {
            touchSlop = getResources().getDimensionPixelSize(R.dimen.dp5);
            downY = 0f;
            downX = 0f;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean result;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getY();
                    downX = event.getX();
                    WeatherSlot slot = (WeatherSlot) v.getTag();
                    // The tag's count is used as the item's index in currentList and recorded as
                    // the external selection.
                    formationLayout.setExternalSelectedItem(slot.getCount());
                    v.setBackgroundResource(R.drawable.down);
                    // The pressed item shows the down drawable while every other item is reset.
                    updateSlotBackgrounds(v.getId());
                    result = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float currentY = event.getY();
                    float currentX = event.getX();
                    float dy = Math.abs(currentY - downY);
                    float dx = Math.abs(currentX - downX);

                    WeatherSlot dslot = (WeatherSlot) v.getTag();
                    ClipData data = ClipData.newPlainText("", "");
                    String shadowText = dslot.getLabel();
                    formationLayout.setExternalSelectedItem(dslot.getCount());

                    // A drag starts only for mostly vertical movement past the slop: dx 6 and dy
                    // 10 give 0.6 and start a drag, dx 12 and dy 6 give 2 and do not; dy 0 never
                    // starts one.
                    if (dx / dy < 1.5f && dy > touchSlop) {
                        View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
                        if (DeviceUtils.isNougatOrHigher()) {
                            result = v.startDragAndDrop(data, shadow, shadowText, 0);
                        } else {
                            result = v.startDrag(data, shadow, shadowText, 0);
                        }
                    } else {
                        // When no drag starts the formation is redrawn so marks reflect the new
                        // selection, and the event is not consumed.
                        formationLayout.updateLegions(formationSlots);
                        result = false;
                    }
                    break;
                default:
                    result = false;
                    break;
            }
            return result;
        }
    }

    /**
     * Drop target for dragging items to return to the reserve list area.
     */
    private class TrashDropListener implements View.OnDragListener {

        private TrashDropListener() {
        }

        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drag events other than a drop are accepted so this view stays a drop target for the
            // whole drag.
            boolean result = true;
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                case DragEvent.ACTION_DRAG_ENTERED:
                case DragEvent.ACTION_DRAG_LOCATION:
                case DragEvent.ACTION_DRAG_EXITED:
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                case DragEvent.ACTION_DROP:
                    CharSequence dragItem = event.getClipData().getItemAt(0).getText();
                    // Only drags started from a formation cell, with clip text widget, can be
                    // dropped here; reserve items dragged onto the pager are refused.
                    if (dragItem.equals("widget")) {
                        playSoundFile("buttons/battle_select_troops_drop.mp3");
                        returnSelectedToReserve();
                    } else {
                        result = false;
                    }
                    break;
                default:
                    result = false;
                    break;
            }
            return result;
        }
    }

    /**
     * Drag listener for the formation slot grid — handles highlighting and drop targets.
     */
    private class SlotDragListener implements View.OnDragListener {

        private SlotDragListener() {
        }

        @Override
        public boolean onDrag(View v, DragEvent event) {
            boolean result = true;
            int action = event.getAction();
            // Drop coordinates are in formationLayout's space, matching slotRects.
            int mx = (int) event.getX();
            int my = (int) event.getY();

            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    // Cells are highlighted only when the drag carries non-null local state, which
                    // is the label each drag passes in.
                    if (event.getLocalState() != null) {
                        highlightSlots(mx, my);
                    }
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    // Leaving the grid clears every cell highlight.
                    clearSlotBackgrounds();
                    break;
                case DragEvent.ACTION_DROP:
                    CharSequence dragItem = event.getClipData().getItemAt(0).getText();
                    boolean isMovingWidget = dragItem.equals("widget");

                    BattleLegionResponse draggedLegion = null;
                    int draggedPos = 0;

                    if (isMovingWidget) {
                        playSoundFile("buttons/battle_select_troops_drop.mp3");
                        int draggedLine = formationLayout.getCurrentSelectedLine();
                        int draggedSlot = formationLayout.getCurrentSelectedPosition();
                        // With no cell selected, line and position are -1, giving -6, so no legion
                        // is looked up and every moveLegion call fails.
                        draggedPos = draggedLine * 5 + draggedSlot;
                        if (draggedPos >= 0) {
                            draggedLegion = formationSlots.get(draggedPos);
                        }
                    } else {
                        // Ally reserve drops are refused while the ally lock holds; the pager is
                        // rebuilt and highlights cleared before leaving the switch.
                        if (isAllianceLocked()) {
                            showToast(R.string.mercs_alliance_cant_use_toast);
                            refreshPager();
                            clearSlotBackgrounds();
                            break;
                        } else {
                            playSoundFile("buttons/battle_select_troops_drop.mp3");
                            int listPos = formationLayout.getExternalSelectedItem();
                            if (listPos >= 0) {
                                draggedLegion = currentList.get(listPos);
                            }
                            // For reserve drops the position passed on is the list index, not a
                            // cell index.
                            draggedPos = listPos;
                        }
                    }

                    result = false;
                    // Every cell is tried in turn and each checks its own rectangle; result
                    // becomes true if any cell accepted the drop.
                    for (int i = 0; i < formationLayout.getChildCount(); i++) {
                        if (isMovingWidget) {
                            boolean itemMoved = moveLegion(draggedLegion, mx, my, i, draggedPos);
                            if (!result) {
                                result = itemMoved;
                            }
                        } else {
                            // After a successful reserve drop refreshPager clears the external
                            // selection, so the remaining cells in this loop find -1 and do
                            // nothing.
                            boolean itemMoved = tryDropOnSlot(draggedLegion, mx, my, i);
                            if (result) {
                                itemMoved = result;
                            }
                            result = itemMoved;
                        }
                    }
                    clearSlotBackgrounds();
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    // When any drag ends, all selections are cleared and the grid redrawn, whether
                    // or not a drop succeeded.
                    formationLayout.setExternalSelectedItem(-1);
                    formationLayout.setSelectedPosition(-1, -1);
                    formationLayout.setPreviousSelected(-1, -1);
                    formationLayout.updateLegions(formationSlots);
                    break;
                default:
                    result = false;
                    break;
            }
            return result;
        }

        /**
         * Highlights the slot under the drag pointer.
         */
        private void highlightSlots(int mx, int my) {
            for (int i = 0; i < slotRects.size(); i++) {
                int j = i / 5;
                int k = i % 5;
                LegionView slotView = formationLayout.getLegionView(j, k);
                if (slotRects.get(i).contains(mx, my)) {
                    setSlotBackground(slotView, R.drawable.border_for_widget_on_drag);
                } else {
                    setSlotBackground(slotView, 0);
                }
            }
        }

        /**
         * Tries to drop a reserve item into a formation slot. Returns true if the drop targeted
         * this slot, false if this slot failed or nothing was selected.
         */
        boolean tryDropOnSlot(BattleLegionResponse draggedLegion, int dragX, int dragY, int pos) {
            int externalSelected = formationLayout.getExternalSelectedItem();
            boolean handled;
            // The drop applies only if the pointer is inside this cell and a reserve item is
            // selected.
            if (slotRects.get(pos).contains(dragX, dragY) && externalSelected != -1) {
                if (formationSlots.get(pos) == null) {
                    // An empty cell takes the selected item, which is removed from the shown list.
                    formationSlots.set(pos, currentList.remove(externalSelected));
                    refreshPager();
                    formationLayout.updateLegions(formationSlots);
                    handled = true;
                } else {
                    BattleLegionResponse selectedLegion = formationSlots.get(pos);
                    int legionType = selectedLegion.getLegionType();
                    // An occupant of the shown type takes the dragged item's place in the list;
                    // any other occupant returns to its own bucket while the dragged item is
                    // removed.
                    if (legionType == currentArmyType) {
                        currentList.set(externalSelected, selectedLegion);
                    } else {
                        legionsByType.get(legionType).add(selectedLegion);
                        currentList.remove(externalSelected);
                    }
                    formationSlots.set(pos, draggedLegion);
                    refreshPager();
                    formationLayout.updateLegions(formationSlots);
                    handled = true;
                }
            } else {
                handled = false;
            }
            return handled;
        }
    }

    // ===============================================
    //  Small helpers
    // ===============================================

    private void setSlotBackground(View view, int resId) {
        view.setBackgroundResource(resId);
    }

    public void clearSlotBackgrounds() {
        // Resets the background of every direct child of the formation layout to none.
        for (int i = 0; i < formationLayout.getChildCount(); i++) {
            setSlotBackground(formationLayout.getChildAt(i), 0);
        }
    }
}
