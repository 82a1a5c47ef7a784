/*
 * Replaces whole-word matches of a word list with asterisks. The list is read once from the asset
 * "filter/en", one word per line, into a trie held by a process-wide singleton. censor starts a
 * trie walk at every position of the text, marks the characters of each match that is bounded by
 * non-letters in a boolean mask, and then applies the mask. The mask and the match cursor are
 * fields of the shared instance, rebuilt at the start of each censor call. Matching compares
 * characters exactly, so case matters.
 */
package org.pelrirel.android.seasons.view.chat.firebase.filter;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ProfanityFilter {
    private static ProfanityFilter instance;
    private TrieNode root;
    private boolean[] censorMask;
    private boolean inMatch;
    private int start;
    private int end;

    private ProfanityFilter(Context context) {
        root = new TrieNode();
        loadWords(context.getAssets(), "filter/en");
    }

    public static ProfanityFilter getInstance(Context context) {
        if(instance == null){
            // Only the first caller's Context is used to load words; later contexts are ignored
            // until reset.
            instance = new ProfanityFilter(context);
        }
        return instance;
    }

    public static void reset(){
        // The next getInstance call builds a new instance and reads the word list again.
        instance = null;
    }

    private void loadWords(AssetManager assetManager, String name) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(assetManager.open(name)));
            String line;
            while ((line = reader.readLine()) != null) {
                // An empty line inserts nothing, because insertWord stops immediately when the
                // index is not below the length.
                insertWord(line, 0, root);
            }
        } catch (IOException e) {
            // On a read failure the trie keeps the words loaded so far.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Descends one character per call and creates nodes only where missing, so words with a common
     * prefix share nodes. Inserting "ab" gives root -> a -> b, with b flagged as the end of a
     * word.
     */
    private void insertWord(String word, int index, TrieNode node) {
        if (index < word.length()) {
            Character character = word.charAt(index);
            if (!node.hasChild(character)) {
                node.addChild(character);
            }
            TrieNode child = node.getChild(character);
            if (index == word.length() - 1) {
                child.setEndOfWord(true);
            } else {
                insertWord(word, index + 1, child);
            }
        }
    }

    /**
     * With "ab" in the trie, "ab c" becomes "** c". In "abc" the character after the match is a
     * letter, and in "xab" the character before it is, so neither text is masked.
     */
    public String censor(String text) {
        resetMask(text.length());
        for (int i = 0; i < text.length(); ++i) {
            // Clearing the flag makes the next walk record i as its match start.
            inMatch = false;
            matchFrom(text, i, root);
        }

        return applyMask(text);
    }

    private void resetMask(int length) {
        censorMask = new boolean[length];
        for (int i = 0; i < length; i++) {
            censorMask[i] = false;
        }
        start = -1;
        end = -1;
        inMatch = false;
    }

    private void matchFrom(String text, int index, TrieNode node) {
        if (index < text.length()) {
            Character character = text.charAt(index);
            if (node.hasChild(character)) {
                if (!inMatch) {
                    inMatch = true;
                    start = index;
                }
                // The walk continues past a word end, so when "ab" and "abc" are both listed,
                // "abc" is masked through its last character.
                if (node.getChild(character).isEndOfWord()) {
                    end = index;
                    if (isWholeWord(text, start, end)) {
                        maskRange(start, end);
                    }
                }
                matchFrom(text, index + 1, node.getChild(character));
            } else {
                // A mismatch ends the walk from this start position.
                inMatch = false;
                start = -1;
                end = -1;
            }
        }
    }

    private String applyMask(String text) {
        StringBuilder sb = new StringBuilder(text);
        for (int i = 0; i < censorMask.length; i++) {
            if (censorMask[i]) {
                sb.setCharAt(i, '*');
            }
        }

        return sb.toString();
    }

    private void maskRange(int start, int end) {
        for (int i = start; i <= end; i++) {
            censorMask[i] = true;
        }
    }

    /**
     * Any non-letter, such as a space, digit or punctuation mark, counts as a boundary, and so
     * does either end of the text.
     */
    private boolean isWholeWord(String text, int start, int end) {
        boolean result = true;
        if (start == 0 || !Character.isLetter(text.charAt(start - 1))) {
            if (end != text.length() - 1) {
                result = !Character.isLetter(text.charAt(end + 1));
            }
        } else {
            result = false;
        }

        return result;
    }
}
