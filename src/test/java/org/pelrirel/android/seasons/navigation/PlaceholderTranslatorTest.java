/*
 * Checks that PlaceholderTranslator.translate replaces each known "seasons.*" value in a JSON
 * string, however often it repeats and whatever the text's length, keeps unknown keys, and escapes
 * quotes so the JSON still parses.
 */
package org.pelrirel.android.seasons.navigation;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "seasons.*" placeholders of a scripted screen's JSON, filled from the tutorial's texts. */
@RunWith(RobolectricTestRunner.class)
public class PlaceholderTranslatorTest {

    @Test
    public void everyPlaceholderIsReplacedWhateverTheLengthsAndUnknownOnesStay() {
        Map<String, String> texts = new HashMap<>();
        texts.put("seasons.a", "Town hall of the north");
        texts.put("seasons.b", "X");
        // The texts differ in length from their keys, one much longer and one a single character,
        // "seasons.c" has no text, and "seasons.a" appears twice.
        String json = "{\"t\":\"seasons.a\",\"u\":\"seasons.b\",\"v\":\"seasons.c\",\"w\":\"seasons.a\"}";
        assertEquals("{\"t\":\"Town hall of the north\",\"u\":\"X\",\"v\":\"seasons.c\",\"w\":\"Town hall of the north\"}",
                new PlaceholderTranslator(texts).translate(json));
    }

    @Test
    public void aTranslationWithQuotesStillGivesJsonThatReadsBackToTheText() {
        Map<String, String> texts = new HashMap<>();
        texts.put("seasons.a", "Build the \"Guild hall\"");
        String json = new PlaceholderTranslator(texts).translate("{\"t\":\"seasons.a\"}");
        // Parsing the result and reading "t" back checks the quotes survive, without fixing how
        // they are escaped.
        assertEquals("Build the \"Guild hall\"",
                JsonParser.parseString(json).getAsJsonObject().get("t").getAsString());
    }
}
