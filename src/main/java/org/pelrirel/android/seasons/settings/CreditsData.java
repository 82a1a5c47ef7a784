/*
 * Builds the ordered row list for a credits screen. Each section is a header row, whose text comes
 * from string resources, followed by plain name rows. Credit holds a row's text and two flags that
 * the list's reader can test. The list ends with blank rows around a single row that is
 * highlighted but is not a header.
 */
package org.pelrirel.android.seasons.settings;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.free.R;

class CreditsData {

    /**
     * Builds a new list on each call. Header texts are read through context at call time. Rows are
     * added in display order, with each header directly before its names, so a new name must go
     * right after its section header.
     */
    static List<Credit> createCredits(Context context) {
        final List<Credit> credits = new ArrayList<Credit>();

        // Producers
        credits.add(new Credit(context.getString(R.string.producers), true));
        // Names are literal strings, not resources, so they stay the same in every language. The
        // same name may appear under more than one header.
        credits.add(new Credit("Alan Brightwater"));
        credits.add(new Credit("Bruno Castellan"));
        credits.add(new Credit("Clara Dunmore"));
        credits.add(new Credit("Dario Elwood"));

        // Game designer
        credits.add(new Credit(context.getString(R.string.game_desiners), true));
        credits.add(new Credit("Alan Brightwater"));
        credits.add(new Credit("Bruno Castellan"));
        credits.add(new Credit("Edgar Fenwick"));
        credits.add(new Credit("Dario Elwood"));

        // Developers
        credits.add(new Credit(context.getString(R.string.developers), true));
        credits.add(new Credit("Felix Garrow"));
        credits.add(new Credit("Gustav Hale"));
        credits.add(new Credit("Henrik Ivers"));
        credits.add(new Credit("Igor Jansen"));
        credits.add(new Credit("Jonas Kettle"));
        credits.add(new Credit("Karl Lindon"));
        credits.add(new Credit("Leon Morrow"));
        credits.add(new Credit("Mila Norcross"));
        credits.add(new Credit("Nils Oakley"));
        credits.add(new Credit("Oscar Pembrook"));
        credits.add(new Credit("Paul Quentin"));
        credits.add(new Credit("Quinn Redfern"));
        credits.add(new Credit("Rafael Sutter"));
        credits.add(new Credit("Simon Thorne"));
        credits.add(new Credit("Tobias Upton"));
        credits.add(new Credit("Ulrich Vance"));
        credits.add(new Credit("Walter Yardley"));

        // Artists
        credits.add(new Credit(context.getString(R.string.artists), true));
        credits.add(new Credit("Alma Birch"));
        credits.add(new Credit("Bram Cole"));
        credits.add(new Credit("Cyril Dane"));
        credits.add(new Credit("Dora Ellis"));
        credits.add(new Credit("Erin Frost"));

        // Quality Assurance
        credits.add(new Credit(context.getString(R.string.qa_team), true));
        credits.add(new Credit("Finn Gable"));
        credits.add(new Credit("Greta Hollis"));
        credits.add(new Credit("Hugo Irving"));
        credits.add(new Credit("Iris Jolley"));
        credits.add(new Credit("Jana Keller"));
        credits.add(new Credit("Kurt Lowell"));
        credits.add(new Credit("Lars Mercer"));

        // Composer
        credits.add(new Credit(context.getString(R.string.composer), true));
        credits.add(new Credit("Milo Nash"));

        // Sound Design
        credits.add(new Credit(context.getString(R.string.sound_designer), true));
        credits.add(new Credit("Nora Osgood"));

        // Localization
        credits.add(new Credit(context.getString(R.string.localization), true));
        credits.add(new Credit("Olive Prescott"));
        credits.add(new Credit("Paula Quimby"));
        credits.add(new Credit("Rhea Sandford"));
        credits.add(new Credit("Sara Tillman"));
        credits.add(new Credit("Tess Underwood"));
        credits.add(new Credit("Uma Vickers"));
        credits.add(new Credit("Vera Whitlock"));
        credits.add(new Credit("Wade Yates"));
        credits.add(new Credit("Xenia Abbott"));
        credits.add(new Credit("Yvonne Barlow"));
        credits.add(new Credit("Zoe Carver"));
        credits.add(new Credit("Anne Dalton"));
        credits.add(new Credit("Beth Easton"));
        credits.add(new Credit("Cora Fairley"));
        credits.add(new Credit("Dana Grover"));
        credits.add(new Credit("Eva Harlow"));
        credits.add(new Credit("Faye Ingram"));
        credits.add(new Credit("Glen Jarvis"));
        credits.add(new Credit("Hal Kimball"));
        credits.add(new Credit("Ida Langley"));

        // Special Thanks to
        credits.add(new Credit(context.getString(R.string.special_thanks_to), true));
        credits.add(new Credit("Jack Marlow"));
        credits.add(new Credit("Kent Newcomb"));
        credits.add(new Credit("Lena Ormsby"));
        credits.add(new Credit("Mark Pryor"));
        credits.add(new Credit("Neil Quarry"));
        credits.add(new Credit("Owen Radley"));

        // These blank rows carry no text and neither flag; they separate the last section from the
        // closing row.
        credits.add(new Credit(""));
        credits.add(new Credit(""));
        credits.add(new Credit(""));

        // A Game Made by
        credits.add(new Credit(context.getString(R.string.a_game_made_by), false, true));
        // A run of blank rows follows the closing row. Like the ones above, each has both flags
        // false.
        credits.add(new Credit(""));
        credits.add(new Credit(""));
        credits.add(new Credit(""));
        credits.add(new Credit(""));
        credits.add(new Credit(""));
        credits.add(new Credit(""));
        credits.add(new Credit(""));
        credits.add(new Credit(""));
        credits.add(new Credit(""));
        credits.add(new Credit(""));
        credits.add(new Credit(""));
        credits.add(new Credit(""));
        credits.add(new Credit(""));
        credits.add(new Credit(""));
        credits.add(new Credit(""));
        credits.add(new Credit(""));
        credits.add(new Credit(""));
        credits.add(new Credit(""));
        credits.add(new Credit(""));
        credits.add(new Credit(""));
        credits.add(new Credit(""));

        return credits;
    }

    /**
     * One row of the credits list. Its fields are set only in the constructors and there are no
     * setters, so a row does not change after it is built.
     */
    static class Credit {

        /**
         * Holds a localized string for header rows and the closing row, a literal for name rows,
         * and may be empty for spacer rows.
         */
        private String name;
        /**
         * Defaults to false for rows built with the one-argument constructor.
         */
        private boolean header;
        /**
         * Set to true only through the three-argument constructor; in the list above, that is only
         * the closing row.
         */
        private boolean highlighted;

        Credit(String name) {
            this.name = name;
        }

        Credit(String name, boolean header) {
            this.name = name;
            this.header = header;
        }

        Credit(String name, boolean header, boolean highlighted) {
            this.name = name;
            this.header = header;
            this.highlighted = highlighted;
        }

        String getName() {
            return name;
        }

        boolean isHeader() {
            return header;
        }

        boolean isHighlighted() {
            return highlighted;
        }

    }
}
