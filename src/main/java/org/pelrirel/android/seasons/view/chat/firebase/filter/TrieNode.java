/*
 * Node of a character trie. Each child is found in a HashMap keyed by the character leading to it,
 * and endOfWord marks a node that completes a listed word.
 */
package org.pelrirel.android.seasons.view.chat.firebase.filter;

import java.util.HashMap;

public class TrieNode {
    private boolean endOfWord = false;
    private HashMap<Character, TrieNode> children;

    public TrieNode() {
        children = new HashMap<Character, TrieNode>();
    }

    // The character is not stored; the parent's map keys the node by it.
    public TrieNode(Character character) {
        this();
    }

    public boolean isEndOfWord() {
        return endOfWord;
    }

    public void setEndOfWord(boolean endOfWord) {
        this.endOfWord = endOfWord;
    }

    public void addChild(Character character) {
        TrieNode child = new TrieNode(character);
        // put replaces any existing child for the same character together with its subtree, which
        // is why insertWord checks hasChild first.
        children.put(character, child);
    }

    public TrieNode getChild(Character character) {
        // Returns null when the character has no child.
        return children.get(character);
    }

    public boolean hasChild(Character character) {
        return children.containsKey(character);
    }
}
