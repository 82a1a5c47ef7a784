/*
 * Builds one ViewPager page per active event, or a single "no events" placeholder page, by
 * inflating the single-event layout and filling it according to the kind of event. Events with a
 * non-zero province id get a report-driven effect, a duration in months or a riot text, and a
 * go-to-province button. Other events get a title, an effect, a duration or a live countdown for
 * global events, and fight/pay reaction buttons. Clicks become listener callbacks: fight is action
 * 1, pay is action 2 (confirmed by a dialog for barbarian invasions), and there is a
 * province-navigation callback. Several fields are overwritten on each page build, so they
 * describe the most recently built page, and the owning fragment cancels the shared countdown
 * through stopTimer.
 */
package org.pelrirel.android.seasons.view.events;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.ProvinceStrings;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.util.ViewUtils;
import org.pelrirel.api.seasons.model.EventItemResponse;
import org.pelrirel.api.seasons.model.EventReportItem;

/**
 * Acts as its own click listener for every reaction and province button it binds, and exposes
 * stopTimer so the hosting fragment can cancel the countdown without knowing the adapter type.
 */
public class EventPagerAdapter extends PagerAdapter implements View.OnClickListener,
        EventsFragment.TimerStopListener {

    private Context context;
    private List<EventItemResponse> events;
    /**
     * One countdown shared by the whole adapter: at most one is created, by the first global event
     * page that is bound. It is cancelled only through stopTimer.
     */
    private CountDownTimer timer;
    /**
     * Points at the duration value view of the global page bound most recently. The running timer
     * writes to whatever view this holds at each tick.
     */
    private TextView durationText;
    private OnEventActionListener listener;
    /**
     * canFight and canPay are set only on the non-province branch of bindEvent and read right
     * after by bindReactions and the pay-button step. They are not reset between pages.
     */
    private Boolean canFight;
    private Boolean canPay;
    private LinearLayout eventHolder;
    private ImageView eventImage;
    private ImageView animatedImage;
    private EventItemResponse currentEvent;

    public interface OnEventActionListener {
        void onProvinceClick(int provinceId);
        void onEventAction(int actionStatus, View view);
    }

    public EventPagerAdapter(final Context context,
            final List<EventItemResponse> events) {
        this.context = context;
        this.events = events;
    }

    @Override
    public int getCount() {
        // Returns 1 for a null or empty list so that the pager still shows the placeholder page
        // built in instantiateItem. For example, 0 events give 1 page and 3 events give 3 pages.
        return events != null && events.size() > 0 ? events.size() : 1;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View contentLayout;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (events != null && events.size() > 0) {
            // currentEvent is overwritten on every instantiateItem call. ViewPager builds
            // neighbouring pages ahead of time, so currentEvent holds the most recently built
            // page, which is not necessarily the visible one. loadImageResources reads it.
            currentEvent = events.get(position);
            contentLayout = inflater.inflate(
                    R.layout.view_single_event, null);
            bindEvent(currentEvent, contentLayout);
            // Must run after currentEvent is assigned, because loadImageResources takes the image
            // names from that field rather than from a parameter.
            bindImages(contentLayout);
        } else {
            contentLayout = createEmptyView();
        }

        // The page view itself is the key object. isViewFromObject compares it by identity and
        // destroyItem removes it.
        container.addView(contentLayout);
        return contentLayout;
    }

    private void bindImages(View contentLayout) {
        eventImage = (ImageView) contentLayout.findViewById(R.id.event_image);
        animatedImage = (ImageView) contentLayout.findViewById(R.id.event_image_to_animate);
        loadImageResources(context);
        // Animates the overlay's alpha to 1 over 1000 ms. If loadImageResources set the overlay to
        // GONE, it stays hidden.
        animatedImage.animate().alpha(1f).setDuration(1000);
    }

    /**
     * Centred text that fills the pager, used as the only page when there are no events.
     */
    private TextView createEmptyView() {
        TextView tw = new TextView(context);
        tw.setText(R.string.no_events);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        tw.setGravity(Gravity.CENTER);
        tw.setLayoutParams(rlp);
        return tw;
    }

    private void bindEvent(final EventItemResponse item,
            final View contentLayout) {
        // Kept in a field so that addInfoRow can append rows to this page's holder.
        eventHolder = (LinearLayout) contentLayout
                .findViewById(R.id.new_lines_event_holder);
        if (item != null) {
            // Events bound to a province use their own layout path
            if (item.getProvinceId() != 0) {
                bindProvinceEvent(item, contentLayout);
            } else {
                // These must be set before bindReactions and the pay-button block below, which
                // both branch on them.
                canPay = item.getEndWithPayingAvailable();
                canFight = item.getEndWithAttackAvailable();
                bindTitle(item, contentLayout);
                bindGlobalTitle(item, contentLayout);
                bindDescription(item, contentLayout);
                bindEffect(item, contentLayout);
                bindDuration(item, contentLayout);
                bindReactionTitle(contentLayout);
                bindReactions(item, contentLayout);

                if (item.getProvinceId() != null) {
                    addInfoRow(R.string.province, R.drawable.population,
                            item.getProvinceId(), eventHolder);
                }

                // The event is stored on the pay button under its own id as key. onClick can then
                // tell which event a pressed button belongs to, whichever page currentEvent refers
                // to by then.
                if (canPay) {
                    Button btnPay = (Button) contentLayout
                            .findViewById(R.id.event_btn_reaction_pay);
                    setPayButtonText(item.getPrice(), btnPay);
                    btnPay.setTag(R.id.event_btn_reaction_pay, item);
                }
            }
        }
    }

    /**
     * Fills the province variant of a page: title and "in province" line, an effect chosen by the
     * report's event type, a duration, the description and a visible go-to-province button. All
     * reaction views are hidden, so no fight or pay action is offered.
     */
    private void bindProvinceEvent(EventItemResponse item, View contentLayout) {
        TextView eventTitle = (TextView) contentLayout
                .findViewById(R.id.event_title);
        eventTitle.setText(item.getTitle());
        setTitleStyle(eventTitle, 12);

        final View provinceNameView = contentLayout.findViewById(R.id.event_in_province);
        int provinceId = item.getProvinceId();
        String provinceName = context.getString(ProvinceStrings.getProvinceStringId(provinceId));
        // Produces the localized "in province" label, a colon and the province name resolved from
        // its string resource.
        String provinceString = String.format("%s: %s", context.getString(R.string.in_province), provinceName);
        TextView provinceNameTextView = (TextView) provinceNameView;
        provinceNameTextView.setText(provinceString);
        setTitleStyle((TextView) provinceNameView, 12);
        provinceNameView.setVisibility(View.VISIBLE);

        TextView effectView = (TextView) contentLayout.findViewById(R.id.event_effect);
        TextView eventEffectValue = (TextView) contentLayout.findViewById(R.id.event_effect_value);
        LinearLayout aidPopulationHolder = (LinearLayout) contentLayout.findViewById(R.id.aid_population_holder);
        String effectString;

        EventReportItem report = item.getEventReport();
        // Without a report the effect views keep whatever the layout gives them.
        if (report != null) {
            effectString = item.getEffectDescription();
            String eventType = report.getEventType();
            int value = report.getValue();
            // Three types show only the effect text. The assassination, blood feud and conversion
            // types replace the text with a population-change row. Any other type shows text, an
            // icon and a formatted value.
            switch (eventType) {
                case "PVE_COUNTER_ATTACK":
                case "PVE_SABOTAGE":
                case "PVE_INSTIGATION":
                    effectView.setText(effectString);
                    eventEffectValue.setVisibility(View.GONE);
                    break;
                case "PVE_ASSASSINATION":
                    // The row is built from the absolute value, so a report value of -120 yields a
                    // row for 120. The third argument passed to addPopulationChangeRow differs per
                    // case.
                    int assPopulation = Math.abs(value);
                    ViewUtils.addPopulationChangeRow(context, aidPopulationHolder, 0, assPopulation);
                    aidPopulationHolder.setVisibility(View.VISIBLE);
                    effectView.setVisibility(View.GONE);
                    eventEffectValue.setVisibility(View.GONE);
                    break;
                case "PVE_BLOOD_FEUD":
                    int bloodFeudPopulation = Math.abs(value);
                    ViewUtils.addPopulationChangeRow(context, aidPopulationHolder, 6, bloodFeudPopulation);
                    aidPopulationHolder.setVisibility(View.VISIBLE);
                    effectView.setVisibility(View.GONE);
                    eventEffectValue.setVisibility(View.GONE);
                    break;
                case "PVE_CONVERSION":
                case "PVE_MASS_CONVERSION":
                    int conversionPopulation = Math.abs(value);
                    ViewUtils.addPopulationChangeRow(context, aidPopulationHolder, 2, conversionPopulation);
                    aidPopulationHolder.setVisibility(View.VISIBLE);
                    effectView.setVisibility(View.GONE);
                    eventEffectValue.setVisibility(View.GONE);
                    break;
                default:
                    int resourceType = report.getResourceType();
                    int effectIconId = getEffectIcon(resourceType);
                    effectView.setText(effectString);
                    effectView.setCompoundDrawablesWithIntrinsicBounds(effectIconId, 0, 0, 0);

                    String valueString;
                    // Resource type 36 is shown as an unsigned percentage: 15 gives "15%" and -15
                    // gives "-15%". Other types get a plus sign only for positive values: 15 gives
                    // "+15", 0 gives "0" and -15 gives "-15".
                    if (resourceType == 36) {
                        valueString = String.format(Locale.US, "%d%%",  value);
                    } else if (value > 0) {
                        valueString = String.format(Locale.US, "+%d",  value);
                    } else {
                        valueString = String.format(Locale.US, "%d",  value);
                    }
                    // The value is coloured with the negative text colour whatever its sign.
                    eventEffectValue.setTextColor(context.getResources().getColor(R.color.TextColorNegative));
                    eventEffectValue.setText(valueString);
            }
        }

        TextView eventDurationView = (TextView) contentLayout.findViewById(R.id.event_duration);
        TextView eventDurationValueView = (TextView) contentLayout.findViewById(R.id.event_duration_value);
        String durationString;
        // The long duration is narrowed to int. Zero or a negative value hides both the label and
        // the value view.
        int duration = (int) item.getDuration().longValue();
        if (duration > 0) {
            // Starts as an empty string so that the String switch below, which would throw on
            // null, falls to default when there is no report.
            String eventType = "";
            if (report != null) {
                eventType = report.getEventType();
            }
            switch (eventType) {
                case "PVE_SMALL_RIOT":
                case "PVE_RIOTS":
                case "PVE_LIBERATION":
                    durationString = context.getString(R.string.event_duration_riots);
                    break;
                default:
                    // For example, a duration of 3 gives "3 " followed by the lowercase months
                    // string.
                    durationString = String.format(Locale.US, "%d %s", duration, context.getString(R.string.months_lowercase));
                break;
            }
            eventDurationValueView.setText(durationString);
        } else {
            eventDurationView.setVisibility(View.GONE);
            eventDurationValueView.setVisibility(View.GONE);
        }

        TextView descriptionView = (TextView) contentLayout.findViewById(R.id.event_description);
        descriptionView.setText(item.getDescription());

        Button btnGoToProvince = (Button) contentLayout.findViewById(R.id.go_to_province);
        // The province id is stored as the button's plain tag. onClick unboxes it for
        // onProvinceClick.
        btnGoToProvince.setTag(provinceId);
        btnGoToProvince.setVisibility(View.VISIBLE);
        btnGoToProvince.setOnClickListener(this);
        // Province pages never offer fight or pay, so the reaction container, its holder and its
        // title are all hidden.
        contentLayout.findViewById(R.id.event_reaction_container).setVisibility(View.GONE);
        contentLayout.findViewById(R.id.new_lines_reaction_holder).setVisibility(View.GONE);
        contentLayout.findViewById(R.id.event_reaction_title).setVisibility(View.GONE);
    }

    /**
     * Appends a space after the formatted price text and covers only that space with a gold-coin
     * ImageSpan, so the icon appears at the end. For text of length n the span covers [n, n+1).
     */
    private void setPayButtonText (int price, Button button) {
        String pay = context.getString(R.string.pay_to_evade, price);
        SpannableStringBuilder spannable = new SpannableStringBuilder(pay);
        spannable.append(" ");
        ImageSpan span = new ImageSpan(context, R.drawable.img_res_gold, DynamicDrawableSpan.ALIGN_BASELINE);
        spannable.setSpan(span, pay.length(), pay.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        button.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    /**
     * For resource-stash and PVE types that have a report, shows a signed number (7 gives "+7", -3
     * gives "-3") plus icons. In every other case, including a null type, a null report or a type
     * in neither list, it shows the effect description instead.
     */
    private void bindEffect(final EventItemResponse item, final View contentLayout) {
        int effectIconId = 0;
        TextView eventEffectValue = (TextView) contentLayout
                .findViewById(R.id.event_effect_value);
        TextView effectView = (TextView) contentLayout
                .findViewById(R.id.event_effect);
        String valueString = null;
        String type = item.getType();

        if (type != null) {
            if (isResourceStash(type)) {
                EventReportItem report = item.getEventReport();
                if (report != null) {
                    int value = report.getValue();
                    if (value > 0) {
                        valueString = String.format(Locale.US, "+%d", value);
                    } else {
                        valueString = String.format(Locale.US, "%d", value);
                    }
                    effectIconId = getEffectIcon(report.getResourceType());
                    // Stash events put the resource icon to the right of the value and the fixed
                    // progress icon to the left of the label.
                    eventEffectValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, effectIconId, 0);
                    effectView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.progress, 0, 0, 0);
                }
            } else if (isPveEvent(type)) {
                EventReportItem report = item.getEventReport();
                if (report != null) {
                    int value = report.getValue();
                    if (value > 0) {
                        valueString = String.format(Locale.US, "+%d", value);
                    } else {
                        valueString = String.format(Locale.US, "%d", value);
                    }
                    effectIconId = getEffectIcon(report.getResourceType());
                    // PVE events put the resource icon to the left of the label. When
                    // getEffectIcon returns 0 for an unlisted type, the progress icon is used
                    // instead.
                    effectView.setCompoundDrawablesWithIntrinsicBounds(effectIconId != 0 ? effectIconId : R.drawable.progress, 0, 0, 0);
                }
            }
        }
        if (valueString == null) {
            valueString = item.getEffectDescription();
        }
        eventEffectValue.setText(valueString);
    }

    /**
     * Exact, case-sensitive membership test. The caller has already checked that type is not null.
     */
    private boolean isPveEvent(String type) {
        return type.equals("PVE_STRATEGIC_WITHDRAWAL") ||
                type.equals("PVE_CAMP_RESPAWN") ||
                type.equals("PVE_COUNTER_ATTACK") ||
                type.equals("PVE_SABOTAGE") ||
                type.equals("PVE_INSTIGATION") ||
                type.equals("PVE_ASSASSINATION") ||
                type.equals("PVE_SMALL_RIOT") ||
                type.equals("PVE_BLOOD_FEUD") ||
                type.equals("PVE_CONVERSION") ||
                type.equals("PVE_AMBUSH") ||
                type.equals("PVE_RIOTS") ||
                type.equals("PVE_LIBERATION");
    }

    private boolean isResourceStash(String type) {
        return type.equals("RESOURCE_STASH_IRON") ||
                type.equals("RESOURCE_STASH_STONE") ||
                type.equals("RESOURCE_STASH_WOOD");
    }

    private void bindReactionTitle(final View contentLayout) {
        final TextView reactionTitle = (TextView) contentLayout
                .findViewById(R.id.event_reaction_title);
        setTitleStyle(reactionTitle, 12);
    }

    private void bindDuration(final EventItemResponse item,
            final View contentLayout) {
        // For non-global events the value is shown with the months string. For global events it is
        // handed to CountDownTimer, which reads it as milliseconds.
        final long timeLeft = item.getDuration();
        final TextView eventDuration = (TextView) contentLayout
                .findViewById(R.id.event_duration_value);
        if (!item.getIsGlobal()) {
            // Values above 1 show a count, so 3 gives "3 " plus the months string. A value of 1 or
            // less shows the current-month string.
            String durationDisplay = timeLeft > 1
                    ? String.format(Locale.US, "%d %s", timeLeft, context.getString(R.string.months_lowercase))
                    : context.getString(R.string.current_month);
            eventDuration.setText(durationDisplay);
        } else {
            startCountdown(contentLayout, timeLeft);
        }
    }

    /**
     * Applies the app's Trajan typeface and a size in scaled pixels, so the text follows the
     * user's font-size setting.
     */
    protected void setTitleStyle(final TextView title, final int size) {
        title.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(context));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    private void startCountdown(final View layout, final long timeLeft) {
        final TextView durationLabel = (TextView) layout
                .findViewById(R.id.event_duration);
        durationLabel.setText(R.string.global_event_duration);

        durationText = (TextView) layout.findViewById(R.id.event_duration_value);
        // Only the first global page bound creates and starts a timer. Later global pages only
        // retarget durationText, so the running timer ticks into the page bound most recently,
        // using the first page's remaining time.
        if (timer == null) {
            // Counts down from timeLeft milliseconds, ticking every 1000 ms.
            timer = new CountDownTimer(timeLeft, 1000) {

                @Override
                public void onTick(final long millisUntilFinished) {
                    String left = TimeFormatter
                            .formatHoursMinutesSeconds(millisUntilFinished);
                    durationText.setText(left);
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the value view shows the literal text "0".
                    durationText.setText("0");
                }
            };
            timer.start();
        }
    }

    private void bindReactions (final EventItemResponse item, final View contentLayout) {
        final RelativeLayout reactionContainer = (RelativeLayout) contentLayout
                .findViewById(R.id.event_reaction_container);
        // If either reaction is available, the container is shown and each button is shown or
        // hidden on its own. If neither is available, the container and its title are both hidden.
        if (canPay || canFight) {
            setReactionButton(R.id.event_btn_reaction_fight, canFight, reactionContainer);
            setReactionButton(R.id.event_btn_reaction_pay, canPay, reactionContainer);
            reactionContainer.setVisibility(View.VISIBLE);
        } else {
            final TextView reactionTitle = (TextView) contentLayout
                    .findViewById(R.id.event_reaction_title);
            reactionContainer.setVisibility(View.GONE);
            reactionTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Sets one reaction button to visible and enabled, or to GONE and disabled. This adapter is
     * attached as its click listener in both cases.
     */
    private void setReactionButton(final int id, boolean enabled,
                                   final RelativeLayout reactionContainer) {
        Button button = (Button) reactionContainer.findViewById(id);
        if (enabled) {
            button.setEnabled(enabled);
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
        button.setEnabled(enabled);
        button.setOnClickListener(this);
    }

    private void bindGlobalTitle(final EventItemResponse item,
            final View contentLayout) {
        // The global title is only ever made visible here. For non-global events it keeps its
        // layout visibility.
        if (item.getIsGlobal()) {
            final TextView globalEventTitle = (TextView) contentLayout
                    .findViewById(R.id.event_global_title);
            globalEventTitle.setVisibility(View.VISIBLE);
        }
    }

    private void bindDescription(final EventItemResponse item,
            final View contentLayout) {
        final TextView description = (TextView) contentLayout
                .findViewById(R.id.event_description);
        description.setText(item.getDescription());
    }

    private void bindTitle(final EventItemResponse item,
            final View contentLayout) {
        final TextView eventTitle = (TextView) contentLayout
                .findViewById(R.id.event_title);
        eventTitle.setText(item.getTitle());
        setTitleStyle(eventTitle, 12);
    }

    /**
     * Maps a numeric resource type to a drawable id. Unlisted types return 0, which
     * setCompoundDrawablesWithIntrinsicBounds treats as no drawable.
     */
    private int getEffectIcon(final int resourceType) {
        int iconId;
        switch (resourceType) {
        case 3:
            iconId = R.drawable.gold;
            break;
        case 4:
            iconId = R.drawable.wood;
            break;
        case 5:
            iconId = R.drawable.stone;
            break;
        case 6:
            iconId = R.drawable.iron;
            break;
        case 32:
            iconId = R.drawable.icon_scout;
            break;
        case 33:
            iconId = R.drawable.population_g;
            break;
        case 34:
            iconId = R.drawable.population_y;
            break;
        case 35:
            iconId = R.drawable.population_r;
            break;
        case 36:
            iconId = R.drawable.soldier_blue;
            break;
        case 37:
            iconId = R.drawable.enemy_camp_icon;
            break;
        default:
            iconId = 0;
        }
        return iconId;
    }

    @Override
    public void destroyItem(final ViewGroup collection, final int position,
            final Object view) {
        ((ViewPager) collection).removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // The key returned by instantiateItem is the page view itself, so an identity comparison
        // is enough.
        return view == (View) object;
    }

    @Override
    public void onClick(View view) {
        // Every click is ignored until setListener has been called.
        if (listener != null) {
            switch (view.getId()) {
            case R.id.event_btn_reaction_fight:
                // The fight button maps to action 1. The listener then looks up the event from the
                // pager's current position.
                listener.onEventAction(1, view);
                break;
            case R.id.event_btn_reaction_pay:
                // This uses the event stored on the button when its page was built. The listener
                // itself re-reads the event at the pager's current position.
                EventItemResponse payEvent = (EventItemResponse) view.getTag(R.id.event_btn_reaction_pay);
                if (payEvent != null) {
                    // Barbarian invasions need confirmation: action 2 is sent only from the
                    // dialog's positive button. Other event types send action 2 at once.
                    if (payEvent.getType().equals("BARBARIAN_INVASION")) {
                        showPayDialog(view, context.getString(R.string.pay_barbarians_dialog_title),
                                context.getString(R.string.pay_barbarians_dialog_text), context.getString(R.string.yes),
                                context.getString(R.string.no));
                    } else {
                        listener.onEventAction(2, view);
                    }
                }
                break;
            case R.id.go_to_province:
                if (listener != null) {
                    // Unboxes the Integer tag that bindProvinceEvent stored on the button.
                    listener.onProvinceClick((int) view.getTag());
                }
                break;
            }
        }
    }

    public void setListener(final OnEventActionListener listener) {
        this.listener = listener;
    }

    /**
     * Appends a row to holder only when value is above 0: an icon and label on the left and the
     * value on the right, each with weight 1 of a sum of 2. For the province label, a colon is
     * added and the value is treated as a province id resolved to its name. Otherwise the number
     * itself is shown.
     */
    private void addInfoRow(final int labelTextId, final int iconId,
            final int value, final LinearLayout holder) {
        if (value > 0) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setWeightSum(2);
            row.setPadding(0, 0, 0, context.getResources()
                    .getDimensionPixelSize(R.dimen.dp5));
            row.setGravity(Gravity.CENTER_VERTICAL);

            TextView label = new TextView(context);
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            label.setLayoutParams(labelParams);
            label.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            label.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
            label.setCompoundDrawablePadding(context.getResources()
                    .getDimensionPixelSize(R.dimen.dp2));
            if (labelTextId == R.string.province) {
            label.setText(String.format("%s:", context.getString(labelTextId)));
            } else {
                label.setText(labelTextId);
            }
            row.addView(label);

            TextView valueView = new TextView(context);
            LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            valueView.setLayoutParams(valueParams);
            valueView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            if (labelTextId == R.string.province) {
                valueView.setText(ProvinceStrings.getProvinceStringId(value));
            } else {
                valueView.setText(String.valueOf(value));
            }
            row.addView(valueView);
            holder.addView(row);
        }
    }

    /**
     * Shows a two-button dialog through the activity's support fragment manager under the tag
     * "pay_barbarians". The empty string fills the middle button slot. The cast on show requires
     * context to be a FragmentActivity.
     */
    private void showPayDialog(final View view,
                               String dialogTitle,
                               String dialogText,
                               String positiveButtonText,
                               String negativeButtonText) {
        CommonDialog dialog = CommonDialog.newInstance(BaseDialog.DialogType.TWO_BUTTONS_DIALOG,
                dialogTitle, dialogText, positiveButtonText, "", negativeButtonText,
                new CommonDialog.ButtonListener() {

                    @Override
                    public void onButtonClick(CommonDialog dialog, Bundle args, int button) {

                        switch (button) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // Same effect as a direct pay click. The negative button, and any
                                // other button, does nothing.
                                listener.onEventAction(2, view);
                                break;
                            default:
                                break;
                        }
                    }
                });
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "pay_barbarians");
    }

    @Override
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Resolves both images as drawable resources by name from currentEvent; getIdentifier returns
     * 0 for a name it cannot find. The value "NO_IMAGE" hides the overlay image instead of loading
     * it.
     */
    private void loadImageResources(Context context) {
        String backgroundImage = currentEvent.getBackgroundImage();
        String anImage = currentEvent.getAnimatedImage();
        int resId = context.getResources().getIdentifier(backgroundImage, "drawable", context.getPackageName());
        eventImage.setImageResource(resId);
        if (!anImage.equals("NO_IMAGE")) {
            int resId2 = context.getResources().getIdentifier(anImage, "drawable", context.getPackageName());
            animatedImage.setImageResource(resId2);
        } else {
            animatedImage.setVisibility(View.GONE);
        }
    }
}
