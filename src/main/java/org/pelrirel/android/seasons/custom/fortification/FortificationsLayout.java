/*
 * Draws a row of five fortification slots (left tower, left wall, gate, right wall, right tower)
 * and keeps each slot's image, info badge and count view. The three id arrays are parallel, so
 * index i in wallViews, infoLayouts and countViews refers to the same slot. Images come from a
 * pluggable ImageFactory, while updateWallState and setFortCounts read per-slot legions from index
 * 10 onward of a battle legion list. On a measure or size change the children are resized from a
 * 1014-unit-wide design so the row scales to the available width.
 */
package org.pelrirel.android.seasons.custom.fortification;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.api.seasons.model.BattleLegionResponse;

@SuppressWarnings({ "unused", "WeakerAccess" })
public class FortificationsLayout extends RelativeLayout {

    // The slot order 0 to 4 here fixes the position numbers that the ImageFactory implementations
    // map and that the list offsets below rely on.
    private static final int[] wallIds = {R.id.left_tower, R.id.left_wall, R.id.gate, R.id.right_wall, R.id.right_tower};
    private static final int[] infoHolderIds = {R.id.left_tower_info_holder, R.id.left_wall_info_holder,
            R.id.gate_info_holder, R.id.right_wall_info_holder, R.id.right_tower_info_holder};
    private static final int[] countIds = {R.id.tv_count_animate_0, R.id.tv_count_animate_1,
            R.id.tv_count_animate_2, R.id.tv_count_animate_3, R.id.tv_count_animate_4};

    private List<ImageView> wallViews;
	private List<FortificationsInfoLayout> infoLayouts;
    private List<TextView> countViews;
    private ImageFactory imageFactory;
    // Width the children were last scaled for. It starts at 0, so the first non-zero width
    // triggers scaling.
    private int layoutWidth;
    // Ratio of the current width to the 1014-unit design width; every size and margin is
    // multiplied by it.
    private float scale;

	public FortificationsLayout(Context context) {
		super(context);
		init();
	}

	public FortificationsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FortificationsLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@TargetApi(21)
	public FortificationsLayout(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	// Each lookup assumes the inflated layout contains every listed id. The lists are filled in
	// array order so the slot indices stay aligned.
	private void init() {
		inflate(getContext(), R.layout.view_fortifications_custom, this);

        wallViews = new ArrayList<ImageView>(5);
        for (int wallId : wallIds) {
            ImageView wallView = (ImageView) findViewById(wallId);
            wallViews.add(wallView);
        }

		infoLayouts = new ArrayList<FortificationsInfoLayout>(5);
        for (int infoHolderId : infoHolderIds) {
            FortificationsInfoLayout infoLayout = (FortificationsInfoLayout) findViewById(infoHolderId);
            infoLayouts.add(infoLayout);
        }

		countViews = new ArrayList<>(5);
        for (int countId : countIds) {
            TextView countView = (TextView) findViewById(countId);
            countViews.add(countView);
        }

		// Installed last because setImageFactory paints all five walls and needs wallViews already
		// filled.
		setImageFactory(new DefaultImageFactory());
	}

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scaleToWidth(w);
    }

    // Scaling here as well as in onSizeChanged gives the first layout pass the right sizes; the
    // width check in scaleToWidth stops the work from repeating.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        scaleToWidth(getMeasuredWidth());
    }

    // Repaints every slot with its intact image, so switching factories resets any occupied or
    // destroyed art already shown.
    public void setImageFactory(ImageFactory imageFactory) {
        this.imageFactory = imageFactory;
        for (int i = 0; i < wallViews.size(); i++) {
            setWallImage(i);
        }
    }

	// Slot position reads the legion at position + 10; for position 2 that is units.get(12). A
	// non-null legion with units marks the slot occupied, and a null or empty one marks it
	// destroyed. A list too short leaves the current image as it is, while the badge stays hidden
	// either way. Out-of-range positions are ignored, and units must not be null.
	public void updateWallState(int position, List<BattleLegionResponse> units) {
		if (position < 0 || position >= wallViews.size()) {
			return;
		}
		infoLayouts.get(position).hideAll();
		// fortification entries start at index 10 of the legion list
		if (units.size() > position + 10) {
			BattleLegionResponse legion = units.get(position + 10);
			if (legion != null && legion.getUnitCount() > 0) {
				setOccupiedImage(position);
			} else {
				setDestroyedImage(position);
			}
		}
	}

	// Does nothing for a position outside 0 to 4, since getInfoLayout returns null there.
	public void setInfoCounts(int position, int legionCount, int militaryTradition) {
        FortificationsInfoLayout info = getInfoLayout(position);
        if (info != null) {
            info.setLegionCount(legionCount);
            info.setMilitaryTradition(militaryTradition);
        }
	}

	public FortificationsInfoLayout getInfoLayout(int position) {
		return position < 0 || position >= wallViews.size()
				? null : infoLayouts.get(position);
	}

	// Entry i, from index 10 on, feeds slot i - 10, so entries 10 to 14 fill the five badges.
	// Later entries map to no slot, and null entries are skipped.
	public void setFortCounts(List<BattleLegionResponse> list) {
		if (list == null || list.size() <= 0) {
			return;
		}

		for (int i = 10; i < list.size(); i++) {
			BattleLegionResponse legion = list.get(i);
			FortificationsInfoLayout info = getInfoLayout(i - 10);
			if (legion != null && info != null) {
				info.setFortCount(legion.getUnitCount());
			}
		}
	}

	// Returns null outside 0 to 4 rather than throwing.
	public TextView getCountView(int position) {
		return position < 0 || position >= countViews.size()
				? null : countViews.get(position);
	}

    private void setWallImage(int position) {
        int imageId = imageFactory.getWallImage(position);
        wallViews.get(position).setBackgroundResource(imageId);
    }

    private void setOccupiedImage(int position) {
        int imageId = imageFactory.getOccupiedImage(position);
        wallViews.get(position).setBackgroundResource(imageId);
    }

    private void setDestroyedImage(int position) {
        int imageId = imageFactory.getDestroyedImage(position);
        wallViews.get(position).setBackgroundResource(imageId);
    }

    // Runs only when the width changes. For a width of 507 the scale is 0.5, so the row height
    // becomes round(144.5) = 145 px and the top margin -40 px, which pulls the row upward. The
    // cast requires this view's parent to use RelativeLayout params.
    private void scaleToWidth(final int width) {
        if (layoutWidth != width) {
            scale = width / 1014f;
            layoutWidth = width;
            // Towers get 148 by 238 design units, the gate 144 by 220 with a 15-unit bottom
            // margin, and each side wall 326 by 194.
            sizeWallView(0);
            sizeWallView(4);
            layoutGate();
            // The two side walls use mirrored negative margins (-24/-15 and -15/-24 design units),
            // so they overlap the views beside them symmetrically.
            layoutSideWall(1, -24, -15);
            layoutSideWall(3, -15, -24);

            RelativeLayout.LayoutParams layoutParams = (LayoutParams) getLayoutParams();
            layoutParams.height = Math.round(289 * scale);
            layoutParams.topMargin = Math.round(-80 * scale);
            setLayoutParams(layoutParams);
        }
    }

    private void sizeWallView(int position) {
		ImageView wallView = wallViews.get(position);
		setViewSize(wallView, scale, 148, 238);
	}

	private void layoutGate() {
		ImageView gate = wallViews.get(2);
		LayoutParams layoutParams = (LayoutParams) gate.getLayoutParams();
		// This margin takes effect through the setLayoutParams call inside setViewSize, which
		// reuses the same params object.
		layoutParams.bottomMargin = Math.round(15 * scale);
        setViewSize(gate, scale, 144, 220);
	}

	// The side margins and the 51-unit top margin are applied by setViewSize's setLayoutParams on
	// this same params object.
	private void layoutSideWall(int position, int leftMargin, int rightMargin) {
		ImageView sideWall = wallViews.get(position);
		LayoutParams layoutParams = (LayoutParams) sideWall.getLayoutParams();
		layoutParams.leftMargin = Math.round(leftMargin * scale);
		layoutParams.rightMargin = Math.round(rightMargin * scale);
		layoutParams.topMargin = Math.round(51 * scale);
        setViewSize(sideWall, scale, 326, 194);
	}

    // Rounds each scaled dimension to whole pixels; for example, 148 units at scale 0.5 gives 74
    // px.
    private static void setViewSize(View view, float scale, int width, int height) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.width = Math.round(width * scale);
        layoutParams.height = Math.round(height * scale);
        view.setLayoutParams(layoutParams);
    }

    // Each method receives a slot position from 0 to 4 and returns a drawable resource id, which
    // is set as that wall view's background.
    public interface ImageFactory {
        int getWallImage(int position);
        int getOccupiedImage(int position);
        int getDestroyedImage(int position);
    }
}
