/*
 * Lets the player arrange a defending army by moving legions between a paged reserve list and a
 * grid of formation slots, then hands the resulting positions to a subclass to submit. Deployed
 * legions from getDeployedLegions are split into one reserve list per legion type, a fortification
 * list, and formationSlots, a flat list of five slots per line whose index runs opposite to the
 * defensive x/y position. Clicks, taps and drag-and-drop from both the pager and the grid rewrite
 * formationSlots and the reserve lists, then refreshPager and formationLayout.updateLegions redraw
 * both sides. During siege defence, horse or cat and battering ram types are kept out of some
 * slots and the fortification info panels are filled. Saving turns every slot and reserve entry
 * back into x/y parameters, with -1/-1 for legions left in reserve.
 */
package org.pelrirel.android.seasons.view.formation;

import android.content.ClipData;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.api.client.json.GenericJson;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.custom.fortification.FortificationsInfoLayout;
import org.pelrirel.android.seasons.custom.fortification.FortificationsLayout;
import org.pelrirel.android.seasons.custom.widget.BattleFormationLayout;
import org.pelrirel.android.seasons.custom.widget.LegionView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.battle.LegionGridAdapter;
import org.pelrirel.android.seasons.view.battle.UnitResources;
import org.pelrirel.android.seasons.view.battle.WeatherSlot;
import org.pelrirel.api.seasons.model.ArmyParam;
import org.pelrirel.api.seasons.model.BattleLegionResponse;
import org.pelrirel.api.seasons.model.DeployedLegionParam;

/**
 * Subclasses supply the deployed legions, the garrison display and the actual submit call. The
 * fragment handles its own pager, click, formation and legion-selection callbacks.
 */
public abstract class ArmyFormationView<M extends GenericJson, C extends BaseRequestHandler>
        extends BaseViewFragment<M, C> implements ViewPager.OnPageChangeListener,
        View.OnClickListener, BattleFormationLayout.FormationClickListener, BattleFormationLayout.LegionInfoListener,
        LegionGridAdapter.LegionSelectListener {

    /**
     * Grid of legion widgets. Slot indexes into formationSlots are line * 5 + position within the
     * line.
     */
    protected BattleFormationLayout formationLayout;
    /**
     * Holds the wall, gate and tower info panels. It is made visible only when defending a siege.
     */
    protected FortificationsLayout fortificationsLayout;
    /**
     * Legion count shown on an empty fortification slot that is not one of the two towers (y 1 to
     * 3). Subclasses are expected to set it.
     */
    protected int defaultLegionCount;

    /**
     * Hit rectangles of the formation slots, read once in setupViews. Drop coordinates are tested
     * against them by index, so the list order must match the formationSlots index order.
     */
    private List<Rect> slotRects;
    private FormationDragListener dragListener;
    private ViewPager legionPager;
    private ImageButton leftArrow;
    private ImageButton rightArrow;
    private TextView allDeployedText;
    /**
     * Reserve legions (not placed in a slot) keyed by legion type 0, 1 or 2. Any legion removed
     * from a slot is appended to the list of its own type, not to the list currently shown.
     */
    private SparseArray<ArrayList<BattleLegionResponse>> legionsByType;
    /**
     * currentLegions is the same list object as legionsByType.get(selectedArmyType), not a copy,
     * so removing or replacing pager items also changes the reserve used when saving.
     * formationSlots may contain nulls for empty slots.
     */
    private ArrayList<BattleLegionResponse> currentLegions, formationSlots, fortificationLegions;
    /**
     * Legion type whose reserve list is shown in the pager: 0 standard, 1 mercenaries, 2 allies.
     */
    private int selectedArmyType;
    private LegionGridAdapter pagerAdapter;
    /**
     * When true, the horse/cat and battering ram placement checks apply and the fortification
     * panels are filled; otherwise isHorseOrCat and isBatteringRam always return false.
     */
    protected boolean isSiegeDefending;
    private PagerTouchListener pagerTouchListener;
    private View buttonsContainer;
    private View mercsButton;
    private View allyButton;
    private View standardButton;
    /**
     * Legions shown for an empty left or right tower, derived from the tower's unit count in
     * applyFortificationInfo.
     */
    private int leftTowerLegions, rightTowerLegions;
    /**
     * Set while loading and only ever switched on, never cleared. They decide whether the
     * mercenary and ally buttons are shown.
     */
    private boolean hasMercenaries;
    private boolean hasAllies;

    @Override
    protected int getLayoutRes() {
        return R.layout.set_defensive_army_view;
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.default_footer_layout;
    }

    @Override
    protected boolean hasUpButton() {
        return true;
    }

    @Override
    protected void setupViews(View v) {
        setupCenterButton(v, getString(R.string.save), R.drawable.selector_next_turn_ok);
        formationLayout = (BattleFormationLayout) v.findViewById(R.id.selecdted_army_container_tab);
        // Raised above its siblings so the grid draws over overlapping views. legionPager is
        // raised later in this method for the same reason.
        formationLayout.bringToFront();
        formationLayout.setShowLegionInfoOnFort(this);
        formationLayout.setHighlightMercs(true);

        legionPager = (ViewPager) v.findViewById(R.id.pager_tab);
        legionPager.setCurrentItem(0);
        legionPager.addOnPageChangeListener(this);
        // Asks the parents not to intercept this pager's touches, so horizontal paging is not
        // taken over by an enclosing scroll container.
        legionPager.requestDisallowInterceptTouchEvent(true);

        leftArrow = (ImageButton) v.findViewById(R.id.list_left_arrow_tab);
        rightArrow = (ImageButton) v.findViewById(R.id.list_right_arrow_tab);
        allDeployedText = (TextView) v.findViewById(R.id.tv_all_legions_deployed);
        rightArrow.setOnClickListener(this);
        leftArrow.setOnClickListener(this);

        formationLayout.setOnFormationClickListener(this);
        WidgetTouchListener touchListener = new WidgetTouchListener();
        formationLayout.setOnTouchListenerToWidget(touchListener);
        // Slot bounds must be set before the pixel rectangles are read on the next line, because
        // the drag hit-testing relies on that list.
        formationLayout.setBoundsForWidgetChilds(formationLayout);
        slotRects = formationLayout.getChildViewsRectsPixelPositions();
        dragListener = new FormationDragListener();

        formationLayout.setOnDragListener(dragListener);
        // Drops on the pager are handled separately: a formation legion dropped there goes back to
        // reserve.
        legionPager.setOnDragListener(new PagerDragListener());

        // Empty defaults so pager and listener code can run before refreshContent loads real data.
        currentLegions = new ArrayList<>();
        legionsByType = new SparseArray<>();
        fortificationLegions = new ArrayList<>();

        // Root splits touches between children so the pager and the grid can be touched at once;
        // the container does not, and it does not take focus, so it cannot steal touch focus from
        // the slots.
        rootView.setMotionEventSplittingEnabled(true);
        containerView.requestDisallowInterceptTouchEvent(true);
        containerView.setMotionEventSplittingEnabled(false);
        containerView.setFocusable(false);
        containerView.setFocusableInTouchMode(false);
        legionPager.bringToFront();
        setDoNotIntercept(false);

        fortificationsLayout = (FortificationsLayout) v.findViewById(R.id.fortifications_holder);

        initButtons(v);
        // The touch zone is raised last, so it sits on top of the pager area and can catch a touch
        // while a formation slot is selected.
        initPagerTouchZone(v);
    }

    /**
     * Touching this zone while a formation legion is selected sends that legion back to reserve
     * and consumes the touch. With no selection the touch is passed on, because false is returned.
     */
    private void initPagerTouchZone(View v) {
        View view = v.findViewById(R.id.pager_touch_zone);
        view.setFocusableInTouchMode(true);
        view.bringToFront();
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean retVal = false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (formationLayout.hasSelection()) {
                        returnSelectedLegion();
                        retVal = true;
                    }
                }
                return retVal;
            }
        });
    }

    /**
     * legionsByType is recreated here as well as in setupViews. Both are empty at this point, and
     * loadLegionLists fills the three entries later.
     */
    private void initButtons(View v) {
        legionsByType = new SparseArray<>();
        buttonsContainer = v.findViewById(R.id.buttons_container);
        mercsButton = v.findViewById(R.id.select_mercs_btn);
        mercsButton.setOnClickListener(this);
        allyButton = v.findViewById(R.id.select_ally_btn);
        allyButton.setOnClickListener(this);
        standardButton = v.findViewById(R.id.select_standard_btn);
        standardButton.setOnClickListener(this);
        // Standard army is the starting selection, so updateButtonsEnabled disables the standard
        // button and enables the other two.
        selectedArmyType = 0;
        updateButtonsEnabled(selectedArmyType);
    }

    @Override
    protected void refreshContent() {
        Bundle args = getArguments();
        // A true close_view flag notifies the listener right away, but the method still goes on to
        // load and draw the view.
        if (args.getBoolean("close_view")) {
            if (listener != null) {
                listener.onPositive();
            }
        }
        // Siege mode switches the grid into fortification formation and shows the fortifications
        // panel. A false flag leaves both as they were.
        isSiegeDefending = args.getBoolean("is_siege_defending_army");
        if (isSiegeDefending) {
            formationLayout.setFortificationFormation(true);
            fortificationsLayout.setVisibility(View.VISIBLE);
        }

        loadLegionLists(formationLayout.getFormationLines());
        applyFortificationInfo();
        pagerAdapter = createLegionAdapter();
        pagerAdapter.setListener(this);
        legionPager.setAdapter(pagerAdapter);
        // Runs after the adapter is set, so subclasses can rely on the pager and lists already
        // being populated.
        applyGarrisonInfo();
        formationLayout.updateLegions(formationSlots);
        formationLayout.setExternalSelectedItem(-1);
        updateArrowVisibility(0);
        // Buttons depend on the flags gathered while loading; if neither mercenaries nor allies
        // exist, the whole button row is gone.
        updateButtonsVisibility(hasMercenaries, hasAllies);
    }

    private void updateButtonsVisibility(boolean hasMercenaries, boolean hasAllies) {
        // Container is shown if either special type exists; each button is shown only for its own
        // type.
        setVisibleOrGone(buttonsContainer, hasMercenaries || hasAllies);
        setVisibleOrGone(mercsButton, hasMercenaries);
        setVisibleOrGone(allyButton, hasAllies);
    }

    private void setVisibleOrGone(View v, boolean show) {
        v.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the count on the panel matching each fortification by type and by its y (already
     * flipped by loadLegionLists). For towers it also stores how many legions an empty tower slot
     * shows: ceil(unit count / 3), so 7 units give ceil(2.33) = 3 legions.
     */
    private void applyFortificationInfo() {
        if (isSiegeDefending) {
            FortificationsInfoLayout view = null;
            for (BattleLegionResponse legion : fortificationLegions) {
                switch (legion.getUnitType()) {
                    case "FW":
                        // For walls, y 1 selects the left panel and any other y selects the right
                        // one.
                        if (legion.getDefensiveY() == 1) {
                            view = (FortificationsInfoLayout) fortificationsLayout.findViewById(R.id.left_wall_info_holder);
                        } else {
                            view = (FortificationsInfoLayout) fortificationsLayout.findViewById(R.id.right_wall_info_holder);
                        }
                        break;
                    case "FG":
                        view = (FortificationsInfoLayout) fortificationsLayout.findViewById(R.id.gate_info_holder);
                        break;
                    case "FT":
                        // For towers, y 0 is the left tower and any other y the right one. The
                        // legion count is used later by getLegionCount when that tower slot is
                        // empty.
                        if (legion.getDefensiveY() == 0) {
                            leftTowerLegions = (int) Math.ceil(legion.getUnitCount() / 3d);
                            view = (FortificationsInfoLayout) fortificationsLayout.findViewById(R.id.left_tower_info_holder);
                        } else {
                            rightTowerLegions = (int) Math.ceil(legion.getUnitCount() / 3d);
                            view = (FortificationsInfoLayout) fortificationsLayout.findViewById(R.id.right_tower_info_holder);
                        }
                        break;
                }
                if (view != null) {
                    view.setFortCount(legion.getUnitCount());
                }
            }
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.defenses);
    }

    /**
     * Also replaces pagerTouchListener, which onPagerTouch forwards to. Each refreshPager call
     * therefore swaps in a new listener with fresh touch coordinates.
     */
    protected LegionGridAdapter createLegionAdapter() {
        pagerTouchListener = new PagerTouchListener();
        return new LegionGridAdapter(getActivity(), currentLegions, pagerTouchListener);
    }

    /**
     * Rebuilds the per-type reserve lists and formationSlots from getDeployedLegions, and resets
     * the pager selection to the standard army. If there is no model or no deployed list,
     * formationSlots is left as it was and the reserve lists stay empty.
     */
    private void loadLegionLists(int formationLines) {
        selectedArmyType = 0;

        // 0: standard army, 1: mercenaries, 2: allies
        legionsByType.put(0, new ArrayList<BattleLegionResponse>());
        legionsByType.put(1, new ArrayList<BattleLegionResponse>());
        legionsByType.put(2, new ArrayList<BattleLegionResponse>());
        fortificationLegions.clear();

        if (model != null && getDeployedLegions() != null) {
            formationSlots = new ArrayList<>();
            // Every slot starts as null (empty); formationLines lines of five.
            for (int i = 0; i < formationLines * 5; i++) {
                formationSlots.add(null);
            }

            for (BattleLegionResponse legion : getDeployedLegions()) {
                // Fortifications of type GR are skipped completely. Other fortifications get their
                // y mirrored (y becomes 4 - y, so 0 swaps with 4 and 2 stays 2) and are listed
                // separately rather than put in formationSlots here.
                if (legion.getUnitClass().equals("FORTIFICATION")) {
                    if (legion.getUnitType().equals("GR")) {
                        continue;
                    }
                    legion.setDefensiveY(4 - legion.getDefensiveY());
                    fortificationLegions.add(legion);
                } else {
                    // Order is x * 5 + y; a negative order (x or y of -1) means not deployed, so
                    // the legion joins its type's reserve. Otherwise the slot index is 14 - order:
                    // x 0, y 0 gives slot 14, and x 2, y 4 gives slot 0. This keeps the index
                    // within range only for orders 0 to 14 and at least three formation lines.
                    int order = (legion.getDefensiveX() * 5) + legion.getDefensiveY();
                    if (order < 0) {
                        legionsByType.get(legion.getLegionType()).add(legion);
                    } else {
                        // slots are stored in reverse order of the defensive position
                        formationSlots.set(15 - order - 1, legion);
                    }
                }
                // Checked for every legion, fortifications included, but not GR, which the
                // continue skips.
                hasMercenaries = hasMercenaries || legion.getLegionType() == 1;
                hasAllies = hasAllies || legion.getLegionType() == 2;
            }
        }
        // Standard army is shown first; this aliases the list rather than copying it.
        currentLegions = legionsByType.get(selectedArmyType);
    }

    @Override
    public void onFormationClick(View v, BattleLegionResponse legion, int position, int action) {

        switch (action) {
            // The removed legion goes to the reserve of its own type, so it may not appear in the
            // pager until that type is selected.
            case 1: {
                formationSlots.set(position, null);
                legionsByType.get(legion.getLegionType()).add(legion);

                ((LegionView) v).setDrawMark(false);
                refreshPager();
                formationLayout.updateLegions(formationSlots);
                break;
            }
            // Here legion is the occupant of the touched slot and the other side is the grid's
            // current selection; see swapLegion.
            case 2: {
                swapLegion(position, legion);
                break;
            }
            // Fortifications cannot be selected, so the selection is cleared instead of drawing
            // the mark.
            case 3: {
                if (legion.getUnitClass().equals("FORTIFICATION")) {
                    formationLayout.setSelectedPosition(-1, -1);
                } else {
                    ((LegionView) v).setDrawMark(true);
                }
                break;
            }
            // Uses the pager item chosen through onLegionSelected. In siege mode, horse/cat types
            // are refused for slots 10 to 14 and rams for slots 11 and 13, and a toast shows
            // instead.
            case 4: {
                BattleLegionResponse current = currentLegions.get(formationLayout.getExternalSelectedItem());
                if (position >= 10 && isHorseOrCat(current.getUnitType())) {
                    showToastText(getString(R.string.cant_move_horse_or_cat));
                } else if ((position == 11 || position == 13) && isBatteringRam(current.getUnitType())) {
                    showToastText(getString(R.string.gate_and_towers_only));
                } else {
                    // The legion is removed from the shown reserve list, which is also its
                    // legionsByType entry, before the pager is rebuilt.
                    formationSlots.set(position, currentLegions.remove(formationLayout.getExternalSelectedItem()));
                    refreshPager();
                    formationLayout.updateLegions(formationSlots);
                }
                break;
            }
            // Same placement checks as action 4, plus fortification occupants cannot be swapped
            // out.
            case 5: {
                BattleLegionResponse current = currentLegions.get(formationLayout.getExternalSelectedItem());
                if (position >= 10 && isHorseOrCat(current.getUnitType())) {
                    showToastText(getString(R.string.cant_move_horse_or_cat));
                } else if ((position == 11 || position == 13) && isBatteringRam(current.getUnitType())) {
                    showToastText(getString(R.string.gate_and_towers_only));
                } else if (!formationSlots.get(position).getUnitClass().equals("FORTIFICATION")) {
                    // An occupant of the type shown in the pager takes the pager legion's index in
                    // place, so the pager page does not shift. Any other occupant goes to its own
                    // type's reserve and the pager item is removed.
                    if (legion.getLegionType() == selectedArmyType) {
                        currentLegions.set(formationLayout.getExternalSelectedItem(), legion);
                    } else {
                        currentLegions.remove(formationLayout.getExternalSelectedItem());
                        legionsByType.get(legion.getLegionType()).add(legion);
                    }
                    formationSlots.set(position, current);
                    refreshPager();
                    formationLayout.updateLegions(formationSlots);
                }
                break;
            }
        }
    }

    /**
     * True only in siege mode and only for CT, LC and HC; the switch has no break, so all three
     * fall through to the same result.
     */
    private boolean isHorseOrCat(String unitType) {
        boolean result = false;
        switch (unitType) {
            case "CT":
            case "LC":
            case "HC":
                result = isSiegeDefending;
        }
        return result;
    }

    /**
     * Like isHorseOrCat, this returns false outside siege mode, so the slot restrictions switch
     * off entirely.
     */
    private boolean isBatteringRam(String unitType) {
        return isSiegeDefending && unitType.equals("BA");
    }

    /**
     * Rebuilds the adapter over the current currentLegions list and clears the pager selection and
     * grid selection. The page index is kept when possible: if it now lies past the last page it
     * steps back by one. For example, page 3 with only pages 0 to 2 left becomes page 2.
     */
    private void refreshPager() {
        int currentItem = legionPager.getCurrentItem();
        pagerAdapter = createLegionAdapter();
        pagerAdapter.setListener(this);
        formationLayout.setExternalSelectedItem(-1);
        legionPager.setAdapter(pagerAdapter);
        if (currentItem > (legionPager.getAdapter().getCount() - 1) && currentItem > 0) {
            currentItem--;
        }
        legionPager.setCurrentItem(currentItem);
        updateArrowVisibility(currentItem);
        formationLayout.setSelectedPosition(-1, -1);
    }

    /**
     * Swaps the legion in the clicked slot (fromLeft at position) with the legion in the selected
     * slot (fromRight). The selected slot's index is position + line * 5, like every other slot
     * index. If either side is a fortification, nothing changes and no message is shown.
     */
    private void swapLegion(int position, BattleLegionResponse fromLeft) {
        int realSelectedPosition = formationLayout.getCurrentSelectedPosition() + formationLayout.getCurrentSelectedLine() * 5;
        BattleLegionResponse fromRight = formationSlots.get(realSelectedPosition);
        if (canPlaceLegion(fromLeft, position, realSelectedPosition, fromRight)) {
            // Either side may be null (an empty slot), so a legion can be moved into an empty slot
            // through the same swap.
            if ((fromLeft == null || !fromLeft.getUnitClass().equals("FORTIFICATION"))
                    && (fromRight == null || !fromRight.getUnitClass().equals("FORTIFICATION"))) {
                formationSlots.set(position, fromRight);
                formationSlots.set(realSelectedPosition, fromLeft);
                formationLayout.setSelectedPosition(-1, -1);
                formationLayout.setPreviousSelected(-1, -1);
                formationLayout.updateLegions(formationSlots);
            }
        }
    }

    /**
     * After a swap, fromRight ends up at position and fromLeft at realSelectedPosition. Each
     * branch checks whichever legion would land in slots 10 to 14, or in 11 or 13 for rams, and
     * shows a toast when refusing. Example: moving a CT from slot 3 into selected slot 12 during
     * siege is refused by the second branch.
     */
    protected boolean canPlaceLegion(BattleLegionResponse fromLeft, int position, int realSelectedPosition, BattleLegionResponse fromRight) {
        boolean result = false;
        // First check: the selected legion moving into slot 10 or beyond. Second: the clicked
        // legion moving from a front slot into the selected slot at 10 or beyond.
        if (position >= 10 && fromRight != null && isHorseOrCat(fromRight.getUnitType())) {
            showToastText(getString(R.string.cant_move_horse_or_cat));
        } else if (position < 10 && realSelectedPosition >= 10) {

            if (fromLeft != null && isHorseOrCat(fromLeft.getUnitType())) {
                showToastText(getString(R.string.cant_move_horse_or_cat));
            } else if ((realSelectedPosition == 11 || realSelectedPosition == 13) && fromLeft != null && isBatteringRam(fromLeft.getUnitType())) {
                showToastText(getString(R.string.gate_and_towers_only));
            } else {
                result = true;
            }
        } else if ((position == 11 || position == 13) && fromRight != null && isBatteringRam(fromRight.getUnitType())) {
            showToastText(getString(R.string.gate_and_towers_only));
        } else if ((realSelectedPosition == 11 || realSelectedPosition == 13)) {
            if (fromRight != null && isBatteringRam(fromRight.getUnitType())) {
                showToastText(getString(R.string.gate_and_towers_only));
            } else if (fromLeft != null && isBatteringRam(fromLeft.getUnitType())) {
                showToastText(getString(R.string.gate_and_towers_only));
            } else {
                result = true;
            }
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int position, float v, int offsetPixels) {
        // An offset of 0 means the pager has settled on a page. With no reserve legions the arrows
        // are left alone.
        if (v == 0F) {
            if (currentLegions == null || currentLegions.size() == 0) {
                return;
            }
            updateArrowVisibility(position);
        } else {
            // show both arrows while the page is scrolling
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left arrow is hidden on the first page. Right arrow is hidden on the last page or when the
     * adapter has no pages. The all-deployed message appears whenever the shown reserve list is
     * empty. Example: with 3 pages, position 2 hides the right arrow.
     */
    protected void updateArrowVisibility(int position) {
        if (position == 0) {
            leftArrow.setVisibility(View.INVISIBLE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
        }
        if (position != (legionPager.getAdapter().getCount() - 1) && legionPager.getAdapter().getCount() != 0) {
            rightArrow.setVisibility(View.VISIBLE);
        } else {
            rightArrow.setVisibility(View.INVISIBLE);
        }
        if (currentLegions == null || currentLegions.size() == 0) {
            allDeployedText.setVisibility(View.VISIBLE);
        } else {
            allDeployedText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onLegionSelected(int position) {
        formationLayout.setExternalSelectedItem(position);
    }

    @Override
    public void onClick(View view) {
        // Army-type buttons switch the shown reserve and re-enable input through the base class.
        // The arrows step one page, with the right arrow bounded by the pager's child view count
        // rather than the adapter's page count.
        switch (view.getId()) {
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
            case R.id.list_left_arrow_tab:
                int currentItem = legionPager.getCurrentItem();
                if (currentItem > 0) {
                    legionPager.setCurrentItem(currentItem - 1);
                }
                break;
            case R.id.list_right_arrow_tab:
                int currentItem2 = legionPager.getCurrentItem();
                if (legionPager.getChildCount() > currentItem2) {
                    legionPager.setCurrentItem(currentItem2 + 1);
                }
                break;
        }
    }

    /**
     * Points currentLegions at the chosen type's reserve list (the same object), rebuilds the
     * pager and clears every selection, so a pending pick from the previous list cannot be placed.
     */
    private void selectArmyType(int armyType) {
        selectedArmyType = armyType;

        updateButtonsEnabled(armyType);
        currentLegions = legionsByType.get(armyType);
        refreshPager();
        formationLayout.setExternalSelectedItem(-1);
        formationLayout.setSelectedPosition(-1, -1);
        formationLayout.updateLegions(formationSlots);
    }

    /**
     * The button of the active type is disabled so it cannot be chosen again; the other two stay
     * enabled.
     */
    private void updateButtonsEnabled(int armyType) {
        mercsButton.setEnabled(armyType != 1);
        allyButton.setEnabled(armyType != 2);
        standardButton.setEnabled(armyType != 0);
    }

    @Override
    public void onCenterFooterClick(View v) {
        super.onCenterFooterClick(v);
        saveFormation();
    }

    protected abstract void submitArmy(ArmyParam armyParam);

    /**
     * When there is nothing to report (no legion in a slot or in any reserve list), input is
     * re-enabled and the view closes without calling submitArmy.
     */
    protected void saveFormation() {
        List<DeployedLegionParam> deployedLegionParams = buildDeployedLegions();
        if (deployedLegionParams.size() == 0) {
            enableInput();
            onBackPressed();
        } else {
            ArmyParam model = new ArmyParam();
            model.setDeployedLegions(deployedLegionParams);
            submitArmy(model);
            showToast(R.string.defence_formation_saved);
        }
    }

    /**
     * Converts formationSlots back to defensive x/y, reversing loadLegionLists, and writes x/y
     * back onto each legion object. Every reserve legion of every type is then added with x and y
     * of -1. The list therefore covers placed and unplaced legions.
     */
    private List<DeployedLegionParam> buildDeployedLegions() {
        List<DeployedLegionParam> result = new ArrayList<>();
        if (formationSlots != null) {
            for (int i = 0; i < formationSlots.size(); i++) {
                BattleLegionResponse legion = formationSlots.get(i);
                if (legion != null) {
                    // Row and position within the row, for example index 12 gives row 2 and
                    // position 2.
                    int row = i / 5;
                    int pos = i - (row * 5);
                    int x, y;
                    // Fortifications use the row as x and mirror the position as y: index 12 gives
                    // x 2, y 2, and index 10 gives x 2, y 4.
                    if (legion.getUnitClass().equals("FORTIFICATION")) {
                        y = 4 - pos;
                        x = row;
                    } else {
                        // Undoes the 14 - order mapping. Index 0 gives 14, so x 2, y 4; index 7
                        // gives 7, so x 1, y 2; index 14 gives 0, so x 0, y 0.
                        y = 15 - (pos + row * 5) - 1;
                        if (y >= 10) {
                            x = 2;
                            y -= 10;
                        } else if (y >= 5) {
                            x = 1;
                            y -= 5;
                        } else {
                            x = 0;
                        }
                    }

                    legion.setDefensiveX(x);
                    legion.setDefensiveY(y);

                    DeployedLegionParam params = new DeployedLegionParam();
                    params.setX(x);
                    params.setY(y);
                    params.setLegionKey(legion.getKeyString());
                    result.add(params);
                }
            }
        }
        // Every type list is included, not just the one shown, so legions returned to a hidden
        // type's reserve are still saved as undeployed.
        if (legionsByType != null) {
            for (int i = 0; i < legionsByType.size(); i++) {
                List<BattleLegionResponse> legionList = legionsByType.valueAt(i);
                if (legionList != null) {
                    for (BattleLegionResponse legion : legionList) {
                        legion.setDefensiveX(-1);
                        legion.setDefensiveY(-1);

                        DeployedLegionParam params = new DeployedLegionParam();
                        params.setX(-1);
                        params.setY(-1);
                        params.setLegionKey(legion.getKeyString());
                        result.add(params);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Resets the background of every slot view in the pager's page views to the frame of the
     * selected army type, except the view whose id equals id. Views with negative ids are skipped,
     * so passing -1 resets all slots with a valid id.
     */
    public void setSlotBackgrounds(int id) {
        int background = UnitResources.getFrameDrawable(selectedArmyType);
        for (int pos = 0; pos < legionPager.getChildCount(); pos++) {
            for (int child = 0; child < ((ViewGroup) legionPager.getChildAt(pos)).getChildCount(); child++) {
                if (legionPager.getChildAt(pos) != null) {
                    if (((ViewGroup) legionPager.getChildAt(pos)).getChildAt(child) != null) {
                        View slotBackground = ((ViewGroup) legionPager.getChildAt(pos)).getChildAt(child);
                        if (slotBackground.getId() != id && slotBackground.getId() >= 0) {
                            if (slotBackground.getId() != id) {
                                slotBackground.setBackgroundResource(background);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onLegionInfoRequested(BattleLegionResponse legion) {
    }

    /**
     * Only indices 10 to 14 (row 2) are treated as fortification slots, and posY 0 to 4 selects
     * the info panel. A filled slot shows its own unit count and traditions; an empty one shows
     * the default count from getLegionCount.
     */
    @Override
    public void onFortificationRefresh() {
        for (int i = 0; i < formationSlots.size(); i++) {
            int pos = i / 5;
            int posY = i - (pos * 5);

            if (pos == 2) {
                BattleLegionResponse fortification = formationSlots.get(i);
                if (fortification != null) {
                    setFortificationCounts(posY, fortification.getUnitCount(), fortification.getMillitaryTraditions());
                } else {
                    updateEmptyFortification(posY);
                }
            }
        }
    }

    /**
     * Only in siege mode; the tradition value shown for an empty slot is always 0.
     */
    private void updateEmptyFortification(int y) {
        FortificationsInfoLayout layout = fortificationsLayout.getInfoLayout(y);
        if (layout != null && isSiegeDefending) {
            int legions = getLegionCount(y);
            layout.setLegionCount(legions);
            layout.setMilitaryTradition(0);
        }
    }

    /**
     * y 0 and y 4 are the left and right towers; y 1 to 3 use defaultLegionCount.
     */
    private int getLegionCount(int y) {
        int result;
        switch (y) {
            case 0:
                result = leftTowerLegions;
                break;
            case 4:
                result = rightTowerLegions;
                break;
            default:
                result = defaultLegionCount;
        }
        return result;
    }

    private void setFortificationCounts(int y, int count, int militaryTrads) {
        FortificationsInfoLayout layout = fortificationsLayout.getInfoLayout(y);
        if (layout != null) {
            layout.setLegionCount(count);
            layout.setMilitaryTradition(militaryTrads);
        }
    }

    /**
     * Sends the legion in the grid's selected slot back to the reserve of its own type and clears
     * all selections. A negative index means nothing is selected and nothing happens; a selection
     * reported as -1 and -1 gives -1 + -5 = -6.
     */
    private void returnSelectedLegion() {
        int realSelectedPosition = formationLayout.getCurrentSelectedPosition() + formationLayout.getCurrentSelectedLine() * 5;
        if (realSelectedPosition >= 0) {
            BattleLegionResponse legion = formationSlots.get(realSelectedPosition);
            formationSlots.set(realSelectedPosition, null);
            legionsByType.get(legion.getLegionType()).add(legion);
            refreshPager();
            formationLayout.updateLegions(formationSlots);
            formationLayout.setSelectedPosition(-1, -1);
            formationLayout.setPreviousSelected(-1, -1);
            formationLayout.setExternalSelectedItem(-1);
        }
    }

    public void clearSlotBackgrounds() {
        for (int index = 0; index < slotRects.size(); index++) {
            int pos;
            int line;
            if (index < 5) {
                line = 0;
                pos = index;
            } else {
                line = 1;
                pos = index - 5;
            }
            formationLayout.getLegionView(line, pos).setBackgroundResource(0);
        }
    }

    /**
     * Called once per slot index during a drop that started in the grid. sourceIndex is the slot
     * being tested against the drop point, and targetIndex is the slot the dragged legion came
     * from. Only the slot containing (x, y) acts. Dropping on the legion's own slot or on a
     * fortification is refused.
     */
    protected boolean tryMoveLegion(BattleLegionResponse legion, int x, int y, int sourceIndex, int targetIndex) {
        if (legion != null && slotRects.get(sourceIndex).contains(x, y)) {

            // Occupant of the drop slot; it moves to the origin slot, so it may be null (an empty
            // slot).
            BattleLegionResponse fromRight = formationSlots.get(sourceIndex);

            if (sourceIndex == targetIndex) {
                return false;
            } else if (fromRight != null && fromRight.getUnitClass().equals("FORTIFICATION")) {
                showToastText(getString(R.string.cant_move_fortifications));
                return false;
            }

            // toSwap is the dragged legion still sitting in its origin slot. The checks refuse
            // moving a horse/cat or ram from there into a restricted slot, and refuse moving the
            // occupant into one.
            BattleLegionResponse toSwap = formationSlots.get(targetIndex);
            if (toSwap != null) {
                if (isHorseOrCat(toSwap.getUnitType()) && sourceIndex >= 10) {
                    showToastText(getString(R.string.cant_move_horse_or_cat));
                    return false;
                } else if (targetIndex >= 10 && fromRight != null && isHorseOrCat(fromRight.getUnitType())) {
                    showToastText(getString(R.string.cant_move_horse_or_cat));
                    return false;
                } else if (isBatteringRam(toSwap.getUnitType()) && (sourceIndex == 11 || sourceIndex == 13)) {
                    showToastText(getString(R.string.gate_and_towers_only));
                    return false;
                } else if ((targetIndex == 11 || targetIndex == 13) && fromRight != null && isBatteringRam(fromRight.getUnitType())) {
                    showToastText(getString(R.string.gate_and_towers_only));
                    return false;
                }
            }

            // Swap completes: the dragged legion takes the drop slot and the occupant (or null)
            // takes the origin.
            formationSlots.set(sourceIndex, legion);
            formationSlots.set(targetIndex, fromRight);
            formationLayout.setSelectedPosition(-1, -1);
            formationLayout.updateLegions(formationSlots);
            return true;
        }
        return false;
    }

    /**
     * Handles drops onto the grid from two sources, told apart by the clip text: "widget" means a
     * legion dragged from another slot, and any other text means a pager legion. It also
     * highlights the slot under the pointer while dragging.
     */
    private class FormationDragListener implements View.OnDragListener {

        /**
         * Only the slot whose rectangle contains the pointer gets the drag border; all others are
         * cleared, so at most one appears highlighted for non-overlapping rects.
         */
        void highlightSlots(int x, int y) {
            for (int index = 0; index < slotRects.size(); index++) {
                int pos;
                int line;
                if (index < 5) {
                    line = 0;
                    pos = index;
                } else {
                    line = 1;
                    pos = index - 5;
                }
                View slot = formationLayout.getLegionView(line, pos);
                if (slotRects.get(index).contains(x, y)) {
                    slot.setBackgroundResource(R.drawable.border_for_widget_on_drag);
                } else {
                    slot.setBackgroundResource(0);
                }
            }
        }

        /**
         * Places the selected pager legion into slot targetIndex if the drop point is inside it.
         * An empty slot simply takes the legion. An occupied slot swaps, with the occupant
         * returning to reserve, unless it is a fortification.
         */
        boolean dropOnSlot(BattleLegionResponse legion, int x, int y, int targetIndex) {
            if (slotRects.get(targetIndex).contains(x, y)) {
                // Same legion as the legion argument, fetched again by the pager selection for the
                // placement checks.
                BattleLegionResponse toSwap = currentLegions.get(formationLayout.getExternalSelectedItem());

                if (targetIndex >= 10 && toSwap != null && isHorseOrCat(toSwap.getUnitType())) {
                    showToastText(getString(R.string.cant_move_horse_or_cat));
                    return false;
                } else if ((targetIndex == 11 || targetIndex == 13) && toSwap != null && isBatteringRam(toSwap.getUnitType())) {
                    showToastText(getString(R.string.gate_and_towers_only));
                    return false;
                } else if (formationSlots.get(targetIndex) == null) {
                    formationSlots.set(targetIndex, currentLegions.remove(formationLayout.getExternalSelectedItem()));
                    refreshPager();
                    formationLayout.updateLegions(formationSlots);
                    return true;
                }

                toSwap = formationSlots.get(targetIndex);
                if (toSwap.getUnitClass().equals("FORTIFICATION")) {
                    showToastText(getString(R.string.cant_move_fortifications));
                    return false;
                }

                // Occupant handling matches onFormationClick action 5: same type as the shown list
                // replaces the pager item in place, otherwise it joins its own type's reserve.
                int index = formationLayout.getExternalSelectedItem();
                if (toSwap.getLegionType() == selectedArmyType) {
                    currentLegions.set(index, toSwap);
                } else {
                    legionsByType.get(toSwap.getLegionType()).add(toSwap);
                    currentLegions.remove(index);
                }
                formationSlots.set(targetIndex, legion);
                refreshPager();
                formationLayout.updateLegions(formationSlots);
                return true;
            }
            return false;
        }

        @Override
        public boolean onDrag(View v, DragEvent event) {
            int pos = -1;
            boolean toReturn = true;
            int action = event.getAction();
            BattleLegionResponse legion = null;
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (action) {
                case DragEvent.ACTION_DRAG_ENTERED:
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    highlightSlots(x, y);
                    break;
                case DragEvent.ACTION_DROP:
                    // The "widget" text is set by WidgetTouchListener when a drag starts from a
                    // grid slot. Pager drags carry empty text.
                    boolean isAllyIsDroppedOnFormation = event.getClipData().getItemAt(0).getText()
                            .equals("widget");
                    if (isAllyIsDroppedOnFormation) {
                        playSound("buttons/battle_select_troops_drop.mp3");
                        int realSelectedPosition = formationLayout.getCurrentSelectedPosition() +
                                formationLayout.getCurrentSelectedLine() * 5;
                        // Without a grid selection, legion stays null and pos stays -1, so every
                        // tryMoveLegion call returns false at once.
                        if (realSelectedPosition >= 0) {
                            legion = formationSlots.get(realSelectedPosition);
                            pos = realSelectedPosition;
                        }
                    } else {
                        playSound("buttons/battle_select_troops_drop.mp3");
                        legion = currentLegions.get(formationLayout.getExternalSelectedItem());
                    }
                    // Starts false, and the ternaries below turn true once any slot accepts. For
                    // example, results false, true, false over three slots leave true.
                    toReturn = false;
                    for (int index = 0; index < slotRects.size(); index++) {
                        if (isAllyIsDroppedOnFormation) {
                            boolean result = tryMoveLegion(legion, x, y, index, pos);
                            toReturn = toReturn ? toReturn : result;
                        } else {
                            boolean result = dropOnSlot(legion, x, y, index);
                            toReturn = result ? result : toReturn;
                        }
                    }
                    clearSlotBackgrounds();
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    // Failed drop: the selected grid view is clicked again to restore its state,
                    // after clearing the selection if the previous and current selections are the
                    // same legion. Successful drop: every selection is cleared.
                    if (!event.getResult()) {
                        if (formationLayout.getSelectedView() != null) {
                            View selectedView = formationLayout.getSelectedView();
                            if (formationLayout.getIsPreviousAndCurrentSelectedArmyEquals()) {
                                formationLayout.setSelectedPosition(-1, -1);
                            }
                            // callOnClick exists only from API 15; older devices use performClick.
                            if (DeviceUtils.isApi15OrHigher()) {
                                selectedView.callOnClick();
                            } else {
                                selectedView.performClick();
                            }
                        }
                    } else {
                        formationLayout.setExternalSelectedItem(-1);
                        formationLayout.setSelectedPosition(-1, -1);
                        formationLayout.setPreviousSelected(-1, -1);
                    }
                    formationLayout.updateLegions(formationSlots);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    clearSlotBackgrounds();
                    break;
                default:
                    toReturn = false;
                    break;
            }
            return toReturn;
        }
    }

    /**
     * Returns the live reserve list of the selected type, not a copy.
     */
    public ArrayList<BattleLegionResponse> getCurrentLegions() {
        return currentLegions;
    }

    /**
     * Starts a drag from a grid slot once the finger moves more than the slop from where it went
     * down. The slot view's tag must be a WeatherSlot whose wave is the line and whose count is
     * the position in it. Returning false on down and up lets the slot still receive clicks.
     */
    private class WidgetTouchListener implements View.OnTouchListener {

        /**
         * Slop is the dp5 dimension in pixels; movement up to it counts as a tap.
         */
        private int touchSlop = getResources().getDimensionPixelSize(R.dimen.dp5);
        private float downX, downY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            int wave = ((WeatherSlot) v.getTag()).getWave();
            int count = ((WeatherSlot) v.getTag()).getCount();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {

                    downX = event.getX();
                    downY = event.getY();

                    // Example: wave 1, count 3 gives slot 8. An empty slot or a fortification does
                    // not start tracking, and a fortification also shows a toast.
                    int legionPositionIndex = count + (wave * 5);
                    if (formationSlots.get(legionPositionIndex) == null) {
                        return false;
                    } else if (formationSlots.get(legionPositionIndex).getUnitClass().equals("FORTIFICATION")) {
                        showToastText(getString(R.string.cant_move_fortifications));
                        return false;
                    }

                    // Stops parents from intercepting the gesture, so the following moves reach
                    // this slot and can turn into a drag.
                    containerView.requestDisallowInterceptTouchEvent(true);
                    return false;
                }
                case MotionEvent.ACTION_UP: {
                    containerView.requestDisallowInterceptTouchEvent(true);
                    return false;
                }
                case MotionEvent.ACTION_MOVE: {
                    float deltaX = Math.abs(event.getX() - downX);
                    float deltaY = Math.abs(event.getY() - downY);
                    // Either axis beyond the slop starts the drag. Pager slot highlights are
                    // reset, the pager pick is cleared, and this slot becomes the grid selection
                    // that the drop handlers read. The previous selection is kept if one already
                    // exists.
                    if (deltaX > touchSlop || deltaY > touchSlop) {
                        if (legionPager != null) {
                            setSlotBackgrounds(-1);
                        }
                        // "widget" tells the drop listeners that the legion comes from the grid.
                        ClipData data = ClipData.newPlainText("", "widget");
                        formationLayout.setExternalSelectedItem(-1);
                        formationLayout.setSelectedPosition(wave, count);
                        if (formationLayout.getPreviousSelectedArmy() == null) {
                            formationLayout.setPreviousSelected(wave, count);
                        }
                        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                        // startDragAndDrop replaces startDrag from Nougat on.
                        if (DeviceUtils.isNougatOrHigher()) {
                            return v.startDragAndDrop(data, shadowBuilder, null, 0);
                        } else {
                            return v.startDrag(data, shadowBuilder, null, 0);
                        }
                    }
                    break;
                }
            }
            return false;
        }
    }

    /**
     * Handles touches on pager items: a touch selects the item as the legion to place, and a
     * mostly vertical move starts a drag toward the grid. The item view's tag must be a
     * WeatherSlot whose count is the index into currentLegions.
     */
    private class PagerTouchListener implements View.OnTouchListener {

        private int touchSlop = getResources().getDimensionPixelSize(R.dimen.dp5);
        private float downY = 0, downX = 0;

        @Override
        public boolean onTouch(View v, MotionEvent e) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    containerView.requestDisallowInterceptTouchEvent(true);
                    downY = e.getY();
                    downX = e.getX();
                    WeatherSlot ws = (WeatherSlot) v.getTag();
                    returnSelectedLegion();
                    formationLayout.setExternalSelectedItem(ws.getCount());
                    v.setBackgroundResource(R.drawable.down);
                    setSlotBackgrounds(v.getId());
                    return true;
                }
                case MotionEvent.ACTION_UP: {
                    containerView.requestDisallowInterceptTouchEvent(false);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float xDelta = Math.abs(e.getX() - downX);
                    float yDelta = Math.abs(e.getY() - downY);
                    ClipData data = ClipData.newPlainText("", "");
                    formationLayout.setSelectedPosition(-1, -1);
                    formationLayout.setPreviousSelected(-1, -1);

                    // Drag starts only for mostly vertical moves beyond the slop. Example: xDelta
                    // 6 and yDelta 10 give 0.6, below 1.5, so it drags if 10 exceeds the slop.
                    // When yDelta is 0 the float ratio is infinite or NaN, the test fails, and the
                    // move is consumed so the pager can scroll.
                    if ((xDelta / yDelta) < 1.5f && yDelta > touchSlop) {
                        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                        if (DeviceUtils.isNougatOrHigher()) {
                            return v.startDragAndDrop(data, shadowBuilder, null, 0);
                        } else {
                            return v.startDrag(data, shadowBuilder, null, 0);
                        }
                    } else {
                        return true;
                    }
                }
            }
            return false;
        }

    }

    /**
     * Accepts drops onto the pager area. A legion dragged from the grid goes back to reserve, and
     * a pager legion dropped on its own pager is rejected, so that drag ends with a false result.
     */
    private class PagerDragListener implements View.OnDragListener {

        @Override
        public boolean onDrag(View v, DragEvent event) {
            boolean toReturn = true;
            switch (event.getAction()) {

                case DragEvent.ACTION_DROP:
                    boolean isAllyIsDroppedOnFormation = event.getClipData().getItemAt(0).getText()
                            .equals("widget");
                    if (isAllyIsDroppedOnFormation) {
                        playSound("buttons/battle_select_troops_drop.mp3");
                        returnSelectedLegion();
                    } else {
                        toReturn = false;
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                case DragEvent.ACTION_DRAG_ENTERED:
                case DragEvent.ACTION_DRAG_LOCATION:
                case DragEvent.ACTION_DRAG_EXITED:
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                default:
                    toReturn = false;
                    break;
            }
            return toReturn;
        }
    }

    /**
     * Lets callers outside this class route drag events into the grid drop logic.
     */
    public void onPagerDrag(View v, DragEvent event) {
        dragListener.onDrag(v, event);
    }

    /**
     * Called from refreshContent after the pager adapter is set.
     */
    protected abstract void applyGarrisonInfo();

    /**
     * Deployed and undeployed legions to lay out; entries with negative x or y are treated as
     * reserve. A null list leaves the view unfilled.
     */
    protected abstract List<BattleLegionResponse> getDeployedLegions();

    /**
     * Forwards to the listener made by the latest createLegionAdapter call, so it must not be
     * called before refreshContent has built the adapter.
     */
    public boolean onPagerTouch(View v, MotionEvent event) {
        return pagerTouchListener.onTouch(v, event);
    }

    /**
     * No win sound for this view.
     */
    @Override
    public String getWinSoundPath() {
        return null;
    }

    public BattleFormationLayout getFormationLayout() {
        return formationLayout;
    }
}
