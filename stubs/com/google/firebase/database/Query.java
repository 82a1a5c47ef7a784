package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase's Query: the children of a location, ordered by a child's value (or by
 * key), optionally only those whose ordering value equals a given one, optionally only the last
 * few. Listeners added here are called on the main thread.
 */
public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    /** Path of the child whose value orders the children; null orders them by key. */
    final List<String> orderBy;
    final boolean filtered;
    final Object equalTo;
    /** How many of the last children are kept; 0 keeps all. */
    final int limitToLast;

    Query(FirebaseDatabase database, List<String> path, List<String> orderBy, boolean filtered,
            Object equalTo, int limitToLast) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.filtered = filtered;
        this.equalTo = equalTo;
        this.limitToLast = limitToLast;
    }

    public Query orderByChild(String childPath) {
        return new Query(database, path, parsePath(childPath), filtered, equalTo, limitToLast);
    }

    public Query equalTo(boolean value) {
        return new Query(database, path, orderBy, true, value, limitToLast);
    }

    public Query limitToLast(int limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit must be a positive integer!");
        }
        return new Query(database, path, orderBy, filtered, equalTo, limit);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(this, listener);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.addListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.removeListener(listener);
    }

    /** Whether the query is its location as is, with no order, filter or limit. */
    boolean isWholeLocation() {
        return orderBy == null && !filtered && limitToLast == 0;
    }

    String locationKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    static List<String> parsePath(String pathString) {
        List<String> segments = new ArrayList<String>();
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return Collections.unmodifiableList(segments);
    }

    static List<String> join(List<String> parent, List<String> child) {
        List<String> joined = new ArrayList<String>(parent);
        joined.addAll(child);
        return Collections.unmodifiableList(joined);
    }

    static List<String> join(List<String> parent, String... child) {
        return join(parent, Arrays.asList(child));
    }
}
