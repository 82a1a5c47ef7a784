/*
 * Shows the alliance vault's wood, stone, iron and gold amounts in an inflated table, with the
 * title set in the app's Trajan typeface. Each setter writes its amount as a plain decimal string
 * into the matching text view.
 */
package org.pelrirel.android.seasons.alliances;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.free.R;

public class AllianceVaultTable extends LinearLayout {

    /**
     * inflate with attachToRoot true returns the root, so this is the view itself and lookups
     * search the inflated table.
     */
    private View contentView;

    public AllianceVaultTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Each setter looks up its text view on every call; for example 1500 is shown as "1500" and a
     * negative amount keeps its minus sign.
     */
    public void setWood(int wood) {
        ((TextView) contentView.findViewById(R.id.alliance_vault_wood)).setText(String.valueOf(wood));
    }

    public void setStone(int stone) {
        ((TextView) contentView.findViewById(R.id.alliance_vault_stone)).setText(String.valueOf(stone));
    }

    public void setIron(int iron) {
        ((TextView) contentView.findViewById(R.id.alliance_vault_iron)).setText(String.valueOf(iron));
    }

    public void setGold(int gold) {
        ((TextView) contentView.findViewById(R.id.alliance_vault_gold)).setText(String.valueOf(gold));
    }

    /**
     * Only the attribute constructor exists, so the view is built with attributes, as when
     * inflated from XML.
     */
    private void init() {
        contentView = getLayoutInflater().inflate(R.layout.alliance_vault_table, this, true);
        ((TextView) contentView.findViewById(R.id.alliance_vault_table_name)).setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getContext()));
    }

    private LayoutInflater getLayoutInflater() {
        // Gets the inflater from the context's system service, so it uses this view's context.
        return (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
