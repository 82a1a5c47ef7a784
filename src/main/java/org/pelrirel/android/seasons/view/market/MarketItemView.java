/*
 * A single market row: item image, description, availability, and a buy button whose tags carry
 * type, effect, quantity and price for the outer listener. The hot-offer flag, set at
 * construction, picks one of two layouts. In the regular layout, three image buttons select the
 * base quantity or one of two bundles. The row handles those clicks itself and recomputes price
 * and quantity from unitPrice, unitQuantity and the tags that setOfferValues stores. Setters tied
 * to one layout do nothing in the other. setUnitPrice and setOfferValues must run before an offer
 * button is clicked.
 */
package org.pelrirel.android.seasons.view.market;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.inventory.ItemView;

public class MarketItemView extends RelativeLayout implements View.OnClickListener {
	/**
	 * The base quantity that the first button restores; set by setUnitPrice.
	 */
	private int unitQuantity;
	/**
	 * The per-unit price in regular rows, derived by setUnitPrice; in hot-offer rows it is the
	 * item price passed to setHotOfferDiscount.
	 */
	private double unitPrice;
	private Button buyButton;
    private ItemView itemView;
    private TextView descText;
    private TextView availableText;
    private TextView firstOfferValue;
    private TextView secondOfferValue;
    private TextView firstOfferQuantity;
    private TextView secondOfferQuantity;
    private TextView mainQuantity;
    private ImageView firstButton;
    private ImageView secondButton;
    private ImageView thirdButton;
    private TextView hotOfferValue;
    private boolean hotOffer;
    private View.OnClickListener listener;

	public MarketItemView(Context context, boolean isHotOffer, View.OnClickListener listener) {
		// These fields are set before initViews because it reads them to pick the layout and
		// attach the buy listener.
		this(context);
        this.hotOffer = isHotOffer;
        this.listener = listener;
        initViews();
	}
	
	public MarketItemView(Context context) {
		// Inflates nothing; the three-argument constructor calls this and then inflates the
		// layout.
		super(context);
	}
	
    private void initViews() {
        int layoutId = hotOffer ? R.layout.market_hot_offers_item : R.layout.market_item;
        // Passing this as the root attaches the inflated views to this RelativeLayout, so the
        // findViewById calls below search them.
        inflate(getContext(), layoutId, this);
        descText = (TextView) findViewById(R.id.desc);
        itemView = (ItemView) findViewById(R.id.image_holder);
        buyButton = (Button) findViewById(R.id.button);
        // Buy clicks go to the outer listener, while the three offer buttons below go to this
        // view's own onClick.
        buyButton.setOnClickListener(listener);
        availableText = (TextView) findViewById(R.id.available_text);
        if (!hotOffer) {
	        firstButton = (ImageView) findViewById(R.id.first_btn);
	        firstButton.setOnClickListener(this);
	        secondButton = (ImageView) findViewById(R.id.second_btn);
	        secondButton.setOnClickListener(this);
	        thirdButton = (ImageView) findViewById(R.id.third_btn);
	        thirdButton.setOnClickListener(this);
	        
	        firstOfferValue = (TextView) findViewById(R.id.first_offer_value);
	        secondOfferValue = (TextView) findViewById(R.id.second_offer_value);
	        
	        mainQuantity = (TextView) findViewById(R.id.main_quantity);
	        firstOfferQuantity = (TextView) findViewById(R.id.first_offer_quantity);
	        secondOfferQuantity = (TextView) findViewById(R.id.second_offer_quantity);
        } else {
        	hotOfferValue = (TextView) findViewById(R.id.hot_offer_value);
        }
    }
    
    public void disableFirstButton() {
    	if (!hotOffer) {
			// A disabled button marks the current choice; the other two are re-enabled so they can
			// be picked.
			firstButton.setEnabled(false);
			enableButtons(buttonsOf(secondButton, thirdButton));
    	}
    }
	

    public void setItemDescription(final String description) {
        descText.setText(description);
    }

    public void setItemInfo(final int itemType, final int itemEffect, final int itemTier, final int itemQuantity) {
        itemView.setEffect(null);
        itemView.setItem(itemType, itemEffect);
        itemView.setTier(itemTier);
        if ( hotOffer ) {
            itemView.setQuantity(String.valueOf(itemQuantity));
        }
    }

    public void setUnitPrice(final double price, final int itemQuantity) {
    	if (!hotOffer) {
            // For example, price 50 with quantity 5 stores 10; a quantity of 0 would divide by
            // zero.
            unitPrice = price / itemQuantity;
            unitQuantity = itemQuantity;
	    	// The price is truncated to an int, so 49.9 shows as 49; the tag must be an Integer
	    	// because MarketListFragment casts it.
	    	int p = (int) price;
	        buyButton.setTag(R.id.item_price, p);
	        buyButton.setText(String.valueOf(p));
	        buyButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.diamond, 0);
    	}
    }
    
    public void setPrice(double price) {
    	int p = (int) price;
        buyButton.setTag(R.id.item_price, p);
        buyButton.setText(String.valueOf(p));
        buyButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.diamond, 0);
    }
    
    public void setButtonTags(final int itemType, final int itemEffect, final int itemQuantity) {
        buyButton.setTag(R.id.item_type, itemType);
        buyButton.setTag(R.id.item_effect, itemEffect);
        buyButton.setTag(R.id.item_quantity, itemQuantity);
    }
    
    public void setAvailableText(final int available) {
    	availableText.setText(String.format(Locale.US, "%s: %d", getContext().getString(R.string.available), available));
    }
    
    public void setHotOfferDiscount(final Integer hotOfferQuantity, final int promotionPercent,
    		final int price) {
        if(this.hotOffer) {
        	// The shown price covers the whole hot-offer quantity: price 10, quantity 6 and 50%
        	// give 30.
        	unitPrice = price;
            // hotOfferQuantity is unboxed for calculatePrice, so it must not be null.
            buyButton.setTag(R.id.item_quantity, hotOfferQuantity);
            hotOfferValue.setText(String.format(Locale.US, "-%d%%", promotionPercent));
            double priceHotOffer = MarketHelper.calculatePrice(price, hotOfferQuantity, promotionPercent);
            setPrice(priceHotOffer);
        }
    }
    
    public void setOfferValues(final int firstOfferQ, int firstPercentage, final int secondOfferQ, int secondPercentage) {
    	if (!hotOffer) {
	        firstOfferQuantity.setText(String.format(Locale.US, "X%d", firstOfferQ));
	        // The raw numbers are stored as tags so onClick can read them back without parsing the
	        // label text.
	        firstOfferQuantity.setTag(firstOfferQ);
	        secondOfferQuantity.setText(String.format(Locale.US, "X%d", secondOfferQ));
	        secondOfferQuantity.setTag(secondOfferQ);
	        firstOfferValue.setText(String.format(Locale.US, "-%d%%", firstPercentage));
	        firstOfferValue.setTag(firstPercentage);
	        secondOfferValue.setText(String.format(Locale.US, "-%d%%", secondPercentage));
	        secondOfferValue.setTag(secondPercentage);
    	}
    }
    
    public void setMainQuantity(final int quantity) {
    	if (!hotOffer) {
    		mainQuantity.setText(String.format(Locale.US, "X%d", quantity));
    	}
    }
	
	@Override
	public void onClick(View view) {
		if (!hotOffer) {
			// This default of 1 is what reaches the buy tag for any unmatched view id.
			int quantity = 1;
			
			switch (view.getId()) {
				case R.id.first_btn:
					// This restores the base choice; for example, unitPrice 10 and unitQuantity 5
					// give 50.
					quantity = unitQuantity;
					view.setEnabled(false);
					enableButtons(buttonsOf(secondButton, thirdButton));
					setPrice(unitPrice * quantity);
					break;
				case R.id.second_btn:
					// The casts rely on setOfferValues having stored the tags; for example,
					// quantity 10 at 15% with unitPrice 10 gives 85.
					quantity = (int) firstOfferQuantity.getTag();
					int percent = (int) firstOfferValue.getTag();
					view.setEnabled(false);
					enableButtons(buttonsOf(firstButton, thirdButton));
					setPrice(MarketHelper.calculatePrice(unitPrice, quantity, percent));
					break;
				case R.id.third_btn:
					quantity = (int) secondOfferQuantity.getTag();
					percent = (int) secondOfferValue.getTag();
					view.setEnabled(false);
					enableButtons(buttonsOf(firstButton, secondButton));
					setPrice(MarketHelper.calculatePrice(unitPrice, quantity, percent));
					break;
				default:
					break;
			}
			
			// The chosen quantity replaces the buy button's tag, so the next purchase uses it.
			buyButton.setTag(R.id.item_quantity, quantity);
		}
	}
	
	private void enableButtons(List<ImageView> buttons) {
		for (ImageView btn : buttons) {
			btn.setEnabled(true);
		}
	}

	private List<ImageView> buttonsOf(ImageView first, ImageView second) {
		List<ImageView> buttons = new ArrayList<ImageView>();
		buttons.add(first);
		buttons.add(second);
		
		return buttons;
	}
}
