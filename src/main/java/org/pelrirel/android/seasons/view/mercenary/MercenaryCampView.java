/*
 * Base screen for browsing mercenary legions in a ViewPager. setupViews binds the pager, the arrow
 * buttons, the merc image and stat views, the legion count bar and two skill rows, then inflates a
 * buttons layout supplied by the subclass into a ViewStub. refreshContent asks the subclass for
 * the legion list, hands it to a LegionPagerAdapter and resyncs the arrows. The adapter's
 * selection callback then drives showLegion, which fills in the images, stats, unit count and
 * skill icons. Subclasses supply the list, the buttons layout and its bindings, and can use shared
 * helpers for diamond-priced labels, cost colouring, one-button dialogs and the time elapsed since
 * the model's response.
 */
package org.pelrirel.android.seasons.view.mercenary;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.custom.view.CustomProgressBarHorizontalWithImage;
import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.NoDiamondsDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.MercenaryBuildingController;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.android.seasons.view.battle.UnitResources;
import org.pelrirel.api.seasons.model.BuildingData;
import org.pelrirel.api.seasons.model.MercenaryBuildingResponse;
import org.pelrirel.api.seasons.model.MercenaryLegionResponse;
import org.pelrirel.api.seasons.model.Skill;

public abstract class MercenaryCampView extends TabViewLayout
		implements ViewPager.OnPageChangeListener, LegionPagerAdapter.LegionSelectionListener {

	private ViewPager pager;
	private LegionPagerAdapter adapter;
	private ImageView leftArrow;
	private ImageView rightArrow;
	private TextView mercName;
	private ImageView mercImage;
	private ImageView mercRankImage;
	private TextView rankValue;
	private TextView traditionsValue;
	private TextView strengthValue;
	private TextView attackRateValue;
	private TextView defenceValue;
	private TextView initiativeValue;
	private CustomProgressBarHorizontalWithImage legionProgress;
	private LinearLayout firstSkillRow;
	private LinearLayout secondSkillRow;
	private View.OnClickListener skillClickListener;

	/**
	 * The controller is built through createModel, so a subclass that overrides createModel also
	 * changes the controller returned here.
	 */
	@Override
	public RequestHost createController() {
		return createModel();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.mercenary_camp_view_layout;
	}

	@Override
	protected int getFooterLayoutRes() {
		return R.layout.default_footer_layout;
	}

	/**
	 * inflateStub runs last and calls the subclass's bindExtraViews, so the subclass views exist
	 * once this method returns.
	 */
	@Override
	protected void setupViews(View view) {
		bindPagerAndArrows(view);
		bindMercViews(view);
		bindStatViews(view);
		bindLegionCount(view);
		bindSkillRows(view);
		inflateStub(view);
	}

	protected void inflateStub(View view) {
		int layoutRes = getButtonsLayoutRes();
		// 0 means the subclass has no extra buttons layout
		if (layoutRes != 0) {
			final ViewStub stub = (ViewStub) view
					.findViewById(R.id.view_stub);
			// The layout resource must be set before inflate; the inflated root is passed to
			// bindExtraViews.
			stub.setLayoutResource(layoutRes);
			View inflated = stub.inflate();
			bindExtraViews(inflated);
		}
	}

	protected abstract int getButtonsLayoutRes();

	protected abstract void bindExtraViews(View inflated);

	private void bindSkillRows(View view) {
		firstSkillRow = (LinearLayout) view
				.findViewById(R.id.legion_skills_first_row);
		secondSkillRow = (LinearLayout) view
				.findViewById(R.id.legion_skills_second_row);
	}

	private void bindLegionCount(View view) {
		legionProgress = (CustomProgressBarHorizontalWithImage) view
				.findViewById(R.id.merc_legion_count);
		legionProgress.centerValues();
	}

	private void bindStatViews(View view) {
		rankValue = (TextView) view.findViewById(R.id.rank_value);
		traditionsValue = (TextView) view
				.findViewById(R.id.military_traditions_value);
		strengthValue = (TextView) view.findViewById(R.id.legion_strength_value);
		attackRateValue = (TextView) view.findViewById(R.id.attack_rate_value);
		defenceValue = (TextView) view.findViewById(R.id.defence_value);
		initiativeValue = (TextView) view.findViewById(R.id.initiative_value);
	}

	private void bindMercViews(View view) {
		mercName = (TextView) view.findViewById(R.id.merc_name);
		mercImage = (ImageView) view.findViewById(R.id.merc_image);
		mercRankImage = (ImageView) view.findViewById(R.id.merc_rank_image);
	}

	/**
	 * The fragment itself listens for page changes and arrow clicks; onClick routes the two arrow
	 * ids to page stepping.
	 */
	private void bindPagerAndArrows(View view) {
		pager = (ViewPager) view.findViewById(R.id.pager);
		pager.addOnPageChangeListener(this);
		adapter = new LegionPagerAdapter();
		adapter.setSelectionListener(this);
		pager.setAdapter(adapter);
		leftArrow = (ImageView) view.findViewById(R.id.list_left_arrow);
		leftArrow.setOnClickListener(this);
		rightArrow = (ImageView) view.findViewById(R.id.list_right_arrow);
		rightArrow.setOnClickListener(this);
	}

	@Override
	protected void refreshContent() {
		loadLegions();
	}

	/**
	 * onPageSelected is called directly so that the arrows match the new legion count even when
	 * the pager position does not change.
	 */
	protected void loadLegions() {
		List<MercenaryLegionResponse> legions = getLegions();
		adapter.setLegions(legions);
		onPageSelected(pager.getCurrentItem());
	}

	protected abstract List<MercenaryLegionResponse> getLegions();

	/**
	 * Reached through onLegionSelected when the adapter reports a selection; subclasses extend it
	 * to update their own buttons after these views are filled.
	 */
	protected void showLegion(MercenaryLegionResponse response) {
		showMercImages(response);
		showStats(response);
		setLegionCount(response.getUnitCount(), response.getMaxUnitCount());
		showSkills(response.getSkills());
	}

	/**
	 * The bar's max is the legion's maxUnitCount and its progress is unitCount, for example 7 of
	 * 10; the label text passed is empty.
	 */
	private void setLegionCount(int unitCount, int maxUnitCount) {
		legionProgress.setMax(maxUnitCount);
		legionProgress.setProgressWithLabel(unitCount, "");
	}

	private void showSkills(List<Skill> skills) {
		// Both rows are cleared first so that icons from the previously shown legion never remain,
		// including when the new list is null or empty.
		firstSkillRow.removeAllViews();
		secondSkillRow.removeAllViews();
		// Skills are only added when isAdded() is true. A null or empty list leaves both rows empty.
		if (skills != null && skills.size() > 0 && isAdded()) {
			FragmentActivity activity = getActivity();
			for (int i = 0; i < skills.size(); i++) {
				// the first five skills go to the first row
				LinearLayout rowLayout = i < 5 ? firstSkillRow : secondSkillRow;
				Skill skill = skills.get(i);
				// With 8 skills, indices 0 to 4 fill the first row and 5 to 7 the second; nothing
				// caps the second row. Each icon carries its Skill as the view tag, and the shared
				// click listener reads that tag back.
				ImageView skillIcon = createSkillIcon(activity, skill);
				skillIcon.setTag(skill);
				skillIcon.setOnClickListener(getSkillClickListener());
				rowLayout.addView(skillIcon);

			}
		}
	}

	private static ImageView createSkillIcon(Context context, Skill skill) {
		ImageView skillIcon = new ImageView(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The same dp5 dimension, converted to pixels, is used for both side margins.
		lp.rightMargin = lp.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dp5);
		skillIcon.setLayoutParams(lp);
		skillIcon.setContentDescription(null);
		skillIcon.setImageDrawable(UnitResources.getUnitStateDrawable(skill.getImage(), context));
		return skillIcon;
	}

	/**
	 * Created once on first use and reused by every skill icon, since the clicked Skill comes from
	 * the view's tag rather than from the listener.
	 */
	private View.OnClickListener getSkillClickListener() {
		if (skillClickListener == null) {
			skillClickListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Skill skill = (Skill) v.getTag();
					String title = skill.getName();
					String description = skill.getDescription();
					showSkillDialog(title, description);
				}
			};
		}
		return skillClickListener;
	}

	/**
	 * Subclasses also use this for plain one-button messages, not only for skill descriptions.
	 */
	protected void showSkillDialog(String title, String description) {
		CommonDialog.newInstance(BaseDialog.DialogType.ONE_BUTTON_DIALOG, title,
				description, getString(R.string.ok), "", "", null).show(
				getActivity().getSupportFragmentManager(), "one_button_dialog");
	}

	private void showMercImages(MercenaryLegionResponse legion) {
		String type = legion.getUnitType();

		// The image, rank image and name are all looked up in UnitResources from the legion's unit
		// type, tier and rank.
		int mercImgRes = UnitResources.getImperialUnitDrawable(type, legion.getTier());
		mercImage.setImageResource(mercImgRes);

		int mercRankRes = UnitResources.getRankDrawable(legion.getRank());
		mercRankImage.setImageResource(mercRankRes);

		showMercName(legion.getUnitType(), legion.getTier());
	}

	private void showMercName(String type, int level) {
		int nameRes = UnitResources.getUnitNameForLevel(type, level);
		mercName.setText(nameRes);
	}

	private void showStats(MercenaryLegionResponse legion) {
		rankValue.setText(String.valueOf(legion.getRank()));
		traditionsValue
				.setText(String.valueOf(legion.getMilitaryTraditions()));
		strengthValue.setText(String.valueOf(legion.getStrength()));
		initiativeValue.setText(String.valueOf(legion.getInitiative()));
		attackRateValue
				.setText(formatBonus(legion.getAttackBonus()));
		defenceValue
				.setText(formatBonus(legion.getDefenceBonus()));
	}

    /**
     * A positive bonus gets a plus sign and a percent sign, so 12 becomes "+ 12%"; zero and
     * negative values are printed bare, so -5 becomes "-5". Locale.US keeps the digits ASCII.
     */
    private String formatBonus(int bonus) {
        return bonus > 0 ? String.format(Locale.US, "+ %d%%", bonus) : String.valueOf(bonus);
    }

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Arrow taps re-enable input before stepping the page; any other id is left to
		// super.onClick and to subclasses.
		switch (v.getId()) {
		case R.id.list_right_arrow:
			enableInput();
			selectNextPage();
			break;
		case R.id.list_left_arrow:
			enableInput();
			selectPreviousPage();
			break;

		}
	}

	public void selectPreviousPage() {
		int currentPage = pager.getCurrentItem();
		// Stepping stops at the ends: on page 0 a left step does nothing, and with 3 legions a
		// right step from page 2 does nothing.
		if (currentPage > 0) {
			pager.setCurrentItem(currentPage - 1);
		}
	}

	public void selectNextPage() {
		int currentPage = pager.getCurrentItem();
		if (currentPage < adapter.getCount() - 1) {
			pager.setCurrentItem(currentPage + 1);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Each arrow shows only when a page exists in its direction, so with one legion or none
		// both are hidden. INVISIBLE keeps their layout space, so the layout does not shift.
		int leftArrowVis = position > 0 ? View.VISIBLE : View.INVISIBLE;
		leftArrow.setVisibility(leftArrowVis);
		int rightArrowVis = position < (adapter.getCount() - 1) ? View.VISIBLE
				: View.INVISIBLE;
		rightArrow.setVisibility(rightArrowVis);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	protected void setTextWithDiamonds(TextView view, String text,
			int diamonds) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		String diamondsFormatted = NumberFormatter.formatAbbreviated(diamonds);
		String fullText;
		// A null text gives only the formatted amount; otherwise the label reads "text: amount".
		if (text != null) {
			fullText = String.format("%s: %s", text, diamondsFormatted);
		} else {
			fullText = String.valueOf(diamondsFormatted);
		}
		builder.append(fullText);
		// placeholder character that gets replaced by the diamonds icon
		String spacer = ".";
		builder.append(spacer);
		ImageSpan diamondsIcon = new ImageSpan(getActivity(),
				R.drawable.img_res_diamonds, ImageSpan.ALIGN_BASELINE);

		// The span covers exactly the appended dot, from fullText.length() to one past it, so the
		// icon sits right after the amount.
		int start = fullText.length();
		builder.setSpan(diamondsIcon, start, start + spacer.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		view.setText(builder, TextView.BufferType.SPANNABLE);
		builder.clear();
		builder.clearSpans();
	}

	/**
	 * A current value below base shows the negative colour and anything else shows the dark
	 * colour: base 50 with current 30 is negative, while 50 with 50 is dark.
	 */
	protected void setColorByComparison(TextView textView, int base, int current) {
		if (current < base) {
			textView.setTextColor(getResources().getColor(
					R.color.TextColorNegative));
		} else {
			textView.setTextColor(getResources().getColor(
					R.color.TextColorDark));
		}
	}

	@Override
	protected String getTitleText() {
		return null;
	}

	public MercenaryBuildingController createModel() {
		return new MercenaryBuildingController();
	}

	@Override
	public void onLegionSelected(MercenaryLegionResponse legion) {
		showLegion(legion);
	}

	protected MercenaryLegionResponse getSelectedLegion() {
		return adapter.getSelectedLegion();
	}

	@Override
	public boolean isSubviewOpen() {
		return false;
	}

	/**
	 * Passes the building's name from the model to showNotice, together with the cost and the
	 * caller's source tag.
	 */
	protected void showCostDialog(int diamondCost, String source) {
		MercenaryBuildingResponse mercenaryBuildingResponse = (MercenaryBuildingResponse) model;
		BuildingData buildingData = mercenaryBuildingResponse.getData();
		showNotice(diamondCost, buildingData.getName(), source);
	}

	protected void showDialog(int requiredDiamonds) {
		NoDiamondsDialog.newInstance(getActivity(), controller,
				requiredDiamonds)
				.show(getFragmentManager(), NoDiamondsDialog.TAG);
	}

	// Time passed since the reroll start, or -1 when there is none
	protected long getElapsedTime() {
		long rerollStartTime = ((MercenaryBuildingResponse) model)
				.getResponseTimeMillis();
		// For example, a response time of 10,000 ms and a current elapsedRealtime of 25,000 ms
		// give 15,000; a response time of zero or less gives -1.
		return rerollStartTime > 0 ? SystemClock.elapsedRealtime()
				- rerollStartTime : -1;
	}
}
