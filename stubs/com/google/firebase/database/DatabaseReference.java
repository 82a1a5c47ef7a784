package com.google.firebase.database;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase's DatabaseReference: a location in the in-memory database, to read,
 * write and listen at.
 */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, false, null, 0);
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference(database, Collections.<String>emptyList());
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, join(path, parsePath(pathString)));
    }

    /** A child at a new key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        return new DatabaseReference(database, join(path, database.nextPushKey()));
    }

    /** The last part of the path; null at the root. */
    public String getKey() {
        return locationKey();
    }

    /** Replaces the value here; null removes it. */
    public void setValue(Object value) {
        database.write(Collections.singletonMap(path, value));
    }

    /** Writes each value at its path under this location, leaving the other children as they are. */
    public void updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> writes = new LinkedHashMap<List<String>, Object>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            writes.put(join(path, parsePath(entry.getKey())), entry.getValue());
        }
        database.write(writes);
    }
}
