/*
 * Binds a list of purchase offers into three row layouts: diamond bonus rows, diamond package rows
 * and full special-offer cards with a reward grid. getView picks a builder by view type. Each
 * builder inflates its layout once, caches the child lookups in a holder stored in the view's tag,
 * and then rebinds the fields on every call so that recycled rows show the current offer.
 * Limited-time offers run a CountDownTimer per timer label, measured against an elapsed-realtime
 * base set through setElapsedBase. Price texts come from a package-id map set through setTexts,
 * and buy and details clicks reach an OfferListener together with the offer taken from the
 * button's tag.
 */
package org.pelrirel.android.seasons.view.specialoffer;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v4.util.Pools;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.pelrirel.android.seasons.custom.view.RewardGridContainer;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.view.inventory.ItemHelper;
import org.pelrirel.api.seasons.model.PurchaseItem;
import org.pelrirel.api.seasons.model.PurchaseOffer;

public class OfferAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Callback for the hosting screen. onOfferExpired can fire many times: once for each bind of a
     * row whose offer has already run out, and once for each timer that finishes.
     */
    public interface OfferListener {
        void onBuyClicked(PurchaseOffer offer);
        void onDetailsClicked(PurchaseOffer offer, String offerPrice, String offerPackPrice);
        void onOfferExpired();
    }

    /**
     * Holds the child views of special_offer_layout so that rebinding skips findViewById; one
     * instance lives in each inflated card's tag.
     */
    public static class SpecialOfferViewHolder {
        public final TextView amountView;
        public final TextView bonusTextView;
        public final ImageView itemImage;
        public final Button buyButton;
        public final Button detailsButton;
        public final ImageView headerImage;
        public final TextView newPriceView;
        public final TextView totalValueView;
        public final TextView timerView;
        public final RewardGridContainer itemGrid;
        public final ImageView totalValueHolder;

        public SpecialOfferViewHolder(View layoutView) {
            amountView = (TextView) layoutView.findViewById(R.id.main_item_amount);
            bonusTextView = (TextView) layoutView.findViewById(R.id.main_item_bonus_text);
            itemImage = (ImageView) layoutView.findViewById(R.id.main_item_image);
            totalValueHolder = (ImageView) layoutView.findViewById(R.id.total_value_holder);
            headerImage = (ImageView) layoutView.findViewById(R.id.offer_header_image);
            buyButton = (Button) layoutView.findViewById(R.id.buy_btn);
            newPriceView = (TextView) layoutView.findViewById(R.id.new_price);
            itemGrid = (RewardGridContainer) layoutView.findViewById(R.id.item_grid);
            detailsButton = (Button) layoutView.findViewById(R.id.view_details);
            totalValueView = (TextView) layoutView.findViewById(R.id.total_value);
            timerView = (TextView) layoutView.findViewById(R.id.timer);
        }
    }

    /**
     * Holder for diamond_bonus_offer_item rows, kept in the row view's tag.
     */
    public static class DiamondBonusViewHolder {
        public final View rootView;
        public final ImageView iconView;
        public final TextView bonusTextView;
        public final TextView timerValueView;
        public final TextView infoTextView;
        public final TextView infoBodyTextView;
        public DiamondBonusViewHolder(View layoutView) {
            rootView = layoutView;
            iconView = (ImageView) layoutView.findViewById(R.id.image);
            bonusTextView = (TextView) layoutView.findViewById(R.id.bonus_text);
            infoTextView = (TextView) layoutView.findViewById(R.id.info_text);
            infoBodyTextView = (TextView) layoutView.findViewById(R.id.info_body_text);
            timerValueView = (TextView) layoutView.findViewById(R.id.timer_value);
        }
    }

    /**
     * Holder for diamond_package_offer_item rows, kept in the row view's tag.
     */
    public static class DiamondPackageViewHolder {
        public final TextView titleView;
        public final TextView diamondsAmountView;
        public final TextView diamondsBonusAmountView;
        public final TextView diamondsBonusTextView;
        public final Button buyButton;

        public DiamondPackageViewHolder(View layoutView) {
            titleView = (TextView) layoutView.findViewById(R.id.offer_title);
            diamondsAmountView = (TextView) layoutView.findViewById(R.id.diamonds_amount);
            diamondsBonusAmountView = (TextView)layoutView.findViewById(R.id.diamonds_bonus_amount);
            diamondsBonusTextView = (TextView) layoutView.findViewById(R.id.diamonds_bonus_text);
            buyButton = (Button) layoutView.findViewById(R.id.buy_btn);
        }
    }

    /**
     * Null until setOffers is called; until then getCount reports zero rows.
     */
    private List<PurchaseOffer> offers;
    private LayoutInflater inflater;
    private Map<String, String> texts;
    private OfferListener listener;
    /**
     * elapsedRealtime value that offer expire times count from; the time left is expire - (now -
     * elapsedBase).
     */
    private long elapsedBase;
    /**
     * Running countdowns keyed by the hash code of the label they update, so rebinding a recycled
     * row finds and cancels that label's previous timer.
     */
    private SparseArray<CountDownTimer> timers;
    /**
     * Reuses reward-grid item views across rebinds; the pool keeps at most 20 idle views and drops
     * any extra that are released.
     */
    private Pools.SimplePool<OfferItemView> viewPool;


    public OfferAdapter(Context context, OfferListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        timers = new SparseArray<CountDownTimer>();
        viewPool = new Pools.SimplePool<OfferItemView>(20);
    }

    @Override
    public int getViewTypeCount() {
        // This must match the number of distinct values getItemViewType returns, which are 0, 1
        // and 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Offer types -3, -2 and -1 share the diamond bonus layout (0), type 1 is a diamond
        // package (1), and every other type falls to the special-offer card (2).
        switch (getOffer(position).getOfferType()) {
            case -3:
            case -2:
            case -1:
                return 0;
            case 1:
                return 1;
            default:
                return 2;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PurchaseOffer offer = getOffer(position);
        switch (getItemViewType(position)) {
            case 0:
                convertView = buildDiamondBonusView(convertView, parent, offer);
                break;
            case 1:
                convertView = buildDiamondPackageView(convertView, parent, offer);
                break;
            default:
                convertView = buildSpecialOfferView(convertView, parent, offer);
                break;
        }
        return convertView;
    }

    private View buildDiamondBonusView(View convertView, ViewGroup parent, PurchaseOffer offer) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.diamond_bonus_offer_item, parent, false);
            convertView.setTag(new DiamondBonusViewHolder(convertView));
        }
        DiamondBonusViewHolder diamonBonusViewHolder = (DiamondBonusViewHolder) convertView.getTag();
        // The timer starts before the texts are bound, so an offer that has already expired
        // reports expiry to the listener while this row is being bound.
        startOfferTimer(diamonBonusViewHolder.timerValueView, offer);
        bindDiamondBonus(diamonBonusViewHolder, offer);
        applyBonusTextStyle(diamonBonusViewHolder.bonusTextView, offer.getOfferType());
        setOfferIcon(diamonBonusViewHolder.iconView, offer.getOfferType());
        return convertView;
    }

    /**
     * Type -3 gets a smaller, two-line, mixed-case style. Both branches set all four properties
     * because a recycled view keeps whatever the previous row applied.
     */
    private void applyBonusTextStyle(TextView view, int offerType) {
        if (offerType == -3) {
            view.setTextSize(17);
            view.setTextScaleX(1);
            view.setAllCaps(false);
            view.setLines(2);
        } else {
            view.setTextSize(20);
            view.setTextScaleX(1.1f);
            view.setAllCaps(true);
            view.setLines(1);
        }
    }

    private void setOfferIcon(ImageView imageView, int offerType) {
        int offerIcon = OfferHelper.getBonusIcon(offerType);
        imageView.setImageResource(offerIcon);
    }

    private void bindDiamondBonus(DiamondBonusViewHolder holder, PurchaseOffer offer) {
        String bonusValue = offer.getMainPurchaseItem().getBonusValue();
        Context ctx = holder.bonusTextView.getContext();
        int offerType = offer.getOfferType();
        String bonusShortText = OfferHelper.getBonusShortText(ctx, offerType, bonusValue);
        holder.bonusTextView.setText(bonusShortText);
        String bonusInfoHead = OfferHelper.getBonusInfoHead(ctx, offerType, bonusValue);
        holder.infoTextView.setText(bonusInfoHead);
        String bonusInfoBody = OfferHelper.getBonusInfoBody(ctx, offerType);
        holder.infoBodyTextView.setText(bonusInfoBody);
    }

    private View buildDiamondPackageView(View convertView, ViewGroup parent, PurchaseOffer offer) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.diamond_package_offer_item, parent, false);
            convertView.setTag(new DiamondPackageViewHolder(convertView));
        }

        bindDiamondPackage(convertView, offer);
        return convertView;
    }

    private void bindDiamondPackage(View convertView, PurchaseOffer offer) {
        DiamondPackageViewHolder diamondPackageViewHolder = (DiamondPackageViewHolder) convertView.getTag();
        PurchaseItem purchaseItem = offer.getMainPurchaseItem();
        // The title, amount and bonus are rebound only when there is a main item; the buy button
        // is rebound in either case.
        if(purchaseItem!=null) {
            setPackageTitle(diamondPackageViewHolder,offer.getOfferName());
            setDiamondsAmount(diamondPackageViewHolder, purchaseItem.getValue());
            setDiamondsBonus(diamondPackageViewHolder, purchaseItem.getBonusValue());
        }
        // The buy button's label is the price text for the package id, and the button is hidden
        // when no price is known for it.
        setTextIfPresent(diamondPackageViewHolder.buyButton, offer.getPackageId());
        diamondPackageViewHolder.buyButton.setOnClickListener(this);
        // onClick passes the offer stored in this tag to the listener.
        diamondPackageViewHolder.buyButton.setTag(offer);

    }

    private void setPackageTitle(DiamondPackageViewHolder diamondPackageViewHolder,String offerName) {
        if(offerName!=null) {
            diamondPackageViewHolder.titleView.setVisibility(View.VISIBLE);
            diamondPackageViewHolder.titleView.setText(offerName);
        }else{
            // INVISIBLE hides the title but keeps its space in the layout.
            diamondPackageViewHolder.titleView.setVisibility(View.INVISIBLE);
        }
    }

    private void setDiamondsBonus(DiamondPackageViewHolder diamondPackageViewHolder, String bonusValue) {
        // A null bonus hides both the bonus amount and its caption text and removes their space.
        int visibility = bonusValue!=null?View.VISIBLE:View.GONE;

        diamondPackageViewHolder.diamondsBonusAmountView.setVisibility(visibility);
        diamondPackageViewHolder.diamondsBonusAmountView.setText(bonusValue);

        diamondPackageViewHolder.diamondsBonusTextView.setVisibility(visibility);

    }

    private void setDiamondsAmount(DiamondPackageViewHolder diamondPackageViewHolder, String value) {
        diamondPackageViewHolder.diamondsAmountView.setText(value);
    }

    private View buildSpecialOfferView(View convertView, ViewGroup parent, PurchaseOffer offer) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.special_offer_layout, parent, false);
            convertView.setTag(new SpecialOfferViewHolder(convertView));
        }
        bindSpecialOffer(convertView, offer);
        return convertView;
    }

    /**
     * Rebinds every part of a card, because a recycled card carries the previous offer's state.
     * The details button gets the offer tag and click routing through bindBuyButton,
     * totalValueView shows the offer's total value, and newPriceView shows the package price text.
     */
    private void bindSpecialOffer(View parent, PurchaseOffer offer) {
        SpecialOfferViewHolder holder = (SpecialOfferViewHolder) parent.getTag();
        setHeaderImage(holder.headerImage, offer.getOfferImage());
        updateButtonState(holder.buyButton, offer);
        startOfferTimer(holder.timerView, offer);
        setMainItem(holder, offer.getMainPurchaseItem());
        setTotalValueBackground(holder.totalValueHolder, offer.getIrrational().booleanValue());
        bindRewards(holder.itemGrid, offer);
        setNewPrice(holder.totalValueView, offer);
        bindBuyButton(holder.detailsButton, offer);
        setTextIfPresent(holder.newPriceView, offer.getPackageId());
    }

    private void setTotalValueBackground(ImageView totalValueHolder, boolean irrational) {
        // An irrational offer gets the red badge and any other offer the brown one; getIrrational
        // is unboxed, so it must not be null.
        int background = irrational?R.drawable.total_value_red:R.drawable.total_value_brown;
        totalValueHolder.setImageResource(background);
    }

    private void setNewPrice(TextView newPriceView, PurchaseOffer offer) {
        // A null or empty total value leaves the view's current text as it is.
        if(offer.getTotalValue()!=null && !offer.getTotalValue().isEmpty()) {
            newPriceView.setText(offer.getTotalValue());
        }
    }

    private void bindBuyButton(Button button, PurchaseOffer offer) {
        button.setTag(offer);
        button.setOnClickListener(this);
    }

    private void bindRewards(RewardGridContainer itemGrid, PurchaseOffer offer) {
        // childCount is read before removeAllViews empties the grid.
        final int childCount = itemGrid.getChildCount();

        // Return the previous item views to the pool before rebuilding the grid
        for (int i = 0; i < childCount; i++) {
            // Every child here came from obtainOfferItemView, so the cast holds.
            viewPool.release((OfferItemView) itemGrid.getChildAt(i));
        }

        itemGrid.removeAllViews();

        // Grid order is the main item's bonus, then the resources total, then the food total, then
        // each purchase item that ItemHelper does not class as usable.
        addBonusItem(itemGrid, offer.getMainPurchaseItem());

        addExtraEffects(itemGrid, offer);

        List<PurchaseItem> items = offer.getPurchaseItems();
        if (items != null && !items.isEmpty()) {
            for (PurchaseItem purchaseItem : items) {
                if (!ItemHelper.isUsableItem(purchaseItem.getType().intValue())) {
                    OfferItemView offerItemView = obtainOfferItemView(itemGrid.getContext());
                    bindItemView(purchaseItem,offerItemView);
                    itemGrid.addView(offerItemView);
                }
            }
        }
    }

    private void addBonusItem(RewardGridContainer itemGrid, PurchaseItem mainPurchaseItem) {
        if(mainPurchaseItem!=null && mainPurchaseItem.getBonusValue()!=null && !mainPurchaseItem.getBonusValue().isEmpty()){
            OfferItemView offerItemView = obtainOfferItemView(itemGrid.getContext());
            offerItemView.setType(mainPurchaseItem.getType());
            offerItemView.setIsBonusItem(true);
            offerItemView.setEffect(mainPurchaseItem.getBonusValue());
            itemGrid.addView(offerItemView);
        }
    }

    private void addExtraEffects(RewardGridContainer itemGrid, PurchaseOffer offer) {
        String totalValueResources = offer.getTotalValueResources();
        if(totalValueResources!=null && !totalValueResources.isEmpty()) {
            OfferItemView offerItemView = obtainOfferItemView(itemGrid.getContext());
            offerItemView.setType(77);
            offerItemView.setEffect(totalValueResources);
            offerItemView.setIsBonusItem(false);
            itemGrid.addView(offerItemView);
        }
        String totalValueFood = offer.getTotalValueFood();
        if(totalValueFood!=null && !totalValueFood.isEmpty()) {
            OfferItemView offerItemView = obtainOfferItemView(itemGrid.getContext());
            offerItemView.setType(76);
            offerItemView.setEffect(totalValueFood);
            offerItemView.setIsBonusItem(false);
            itemGrid.addView(offerItemView);
        }
    }

    private OfferItemView obtainOfferItemView(Context context) {
        // acquire returns null when the pool is empty, and in that case a new view is built with
        // the grid's context.
        OfferItemView result = viewPool.acquire();
        if (result == null) {
            result = new OfferItemView(context);
        }
        return result;
    }

    private void bindItemView(PurchaseItem purchaseItem, OfferItemView offerItemView) {
        offerItemView.setType(purchaseItem.getType());
        offerItemView.setIsBonusItem(false);
        offerItemView.setEffect(purchaseItem.getValue());
    }

    /**
     * The image and amount are shown or hidden together. When the main item has a bonus, the
     * amount text shrinks from 28 sp to 25 sp.
     */
    private void setMainItem(SpecialOfferViewHolder holder, PurchaseItem mainPurchaseItem) {
        int visibility = View.GONE;
        if (mainPurchaseItem != null) {
            visibility = View.VISIBLE;
            holder.amountView.setText(mainPurchaseItem.getValue());
            int oto_drawable = OfferHelper.getOtoDrawable(mainPurchaseItem.getType().intValue());
            holder.itemImage.setImageResource(oto_drawable);
            if(mainPurchaseItem.getBonusValue()!=null) {
                holder.amountView.setTextSize(25);
            }else{
                holder.amountView.setTextSize(28);
            }
        }
        holder.itemImage.setVisibility(visibility);
        holder.amountView.setVisibility(visibility);
    }

    /**
     * Any timer already bound to this label is cancelled first, so a recycled row never runs two
     * countdowns into one TextView. Example: with base 10000, now 70000 and expire 3600000, the
     * countdown starts at 3540000 ms and updates the label once a second.
     */
    public void startOfferTimer(final TextView timerLabel, final PurchaseOffer offer) {
        int pos = timerLabel.hashCode();
        CountDownTimer existingTimer = timers.get(pos);
        if (existingTimer != null) {
            existingTimer.cancel();
        }
        long offerTime = offer.getExpireTimeMillis()-getElapsedTime();
        // Offers without a time limit hide the label and start no timer.
        if (offer.getLimitedTimeOffer()) {
            if (offerTime > 0) {
                timerLabel.setVisibility(View.VISIBLE);
                CountDownTimer timer = new CountDownTimer(offerTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String formated = TimeFormatter.formatHoursMinutesSeconds(millisUntilFinished);
                        timerLabel.setText(String.format("%s", formated));
                    }

                    @Override
                    public void onFinish() {
                        onTimerExpired();
                    }
                }.start();
                timers.put(pos, timer);
            } else {
                // An offer already past its expiry hides the label and tells the listener at once;
                // no timer is stored for it.
                timerLabel.setVisibility(View.GONE);
                onTimerExpired();
            }
        } else {
            timerLabel.setVisibility(View.GONE);
        }
    }

    private void onTimerExpired() {
        if (listener != null) {
            listener.onOfferExpired();
        }
    }

    private long getElapsedTime() {
        // Milliseconds since elapsedBase. elapsedRealtime keeps counting through deep sleep and
        // does not change when the wall clock is adjusted.
        return SystemClock.elapsedRealtime() - elapsedBase;
    }

    private void setTextIfPresent(TextView textView, String productId) {
        // texts must be set before any row is bound, because it is used without a null check. An
        // unknown id hides the view instead of leaving old text visible.
        if (texts.containsKey(productId)) {
            textView.setText(texts.get(productId));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void setHeaderImage(ImageView headerView, String offerImage) {
        int imageRes;
        // A switch on a String dereferences it, so offerImage must not be null; unknown names get
        // the same art as header 16.
        switch (offerImage) {
            case "special_offer_header_1.png":
                imageRes = R.drawable.offers_header_1;
                break;
            case "special_offer_header_20.png":
                imageRes = R.drawable.offers_header_5;
                break;
            case "special_offer_header_16.png":
            default:
                imageRes = R.drawable.offers_header_3;
                break;
        }
        headerView.setImageResource(imageRes);
    }

    private void updateButtonState(Button btnBuy, PurchaseOffer offer) {
        // The button is enabled only while the offer is not time-limited or still has time left,
        // and only if its price text is known. An expired offer disables the button without
        // updating its tag or listener.
        if (!offer.getLimitedTimeOffer() ||
                offer.getExpireTimeMillis()-getElapsedTime() > 0) {
            String productId = offer.getPackageId();
            btnBuy.setEnabled(texts.containsKey(productId));
            btnBuy.setTag(offer);
            btnBuy.setOnClickListener(this);
        } else {
            btnBuy.setEnabled(false);
        }
    }

    @Override
    public int getCount() {
        return offers != null ? offers.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getOffer(position);
    }

    public PurchaseOffer getOffer(int position) {
        // Unlike getCount, this expects offers to have been set.
        return offers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so the same offer can get a different id after setOffers.
        return position;
    }

    public void setOffers(List<PurchaseOffer> offers) {
        // No change notification is sent; the caller has to call notifyDataSetChanged for the list
        // to redraw.
        this.offers = offers;
    }

    public void setElapsedBase(long elapsedBase) {
        // Sets the base that expire times count from; set it before rows are bound so the
        // time-left values are correct.
        this.elapsedBase = elapsedBase;
    }

    /**
     * Cancels every stored countdown but leaves the entries in the array; a later rebind of the
     * same label cancels its entry again.
     */
    public void cancelTimers() {
        if (timers != null) {
            CountDownTimer timer;
            for (int i = 0; i< timers.size(); i++) {
                timer = timers.valueAt(i);
                if (timer != null) {
                    timer.cancel();
                }
            }
        }
    }

    public void clearListener() {
        // After this, clicks and expiries are ignored, because each callback path checks listener
        // for null.
        listener = null;
    }

    @Override
    public void onClick(View v) {
        // Both row layouts use R.id.buy_btn, so package and special-offer buy buttons land in the
        // same case; R.id.view_details is the card's details button. Each case reads its offer
        // from the tag set during binding.
        switch (v.getId()) {
            case R.id.buy_btn:
                if (listener != null) {
                    listener.onBuyClicked((PurchaseOffer) v.getTag());
                }
                break;
            case R.id.view_details:
                if (listener != null) {
                    PurchaseOffer offer = (PurchaseOffer) v.getTag();
                    // Either price is null when the map has no text for that package id yet.
                    String offerPrice = getText(offer.getPackageId());
                    String offerPackPrice = getText(offer.getValueOfPackageId());
                    listener.onDetailsClicked(offer, offerPrice, offerPackPrice);
                }
                break;
        }
    }

    private String getText(String packageId) {
        return texts.containsKey(packageId) ? texts.get(packageId) : null;
    }

    public void setTexts(Map<String, String> texts) {
        this.texts = texts;
    }

}
