package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Firebase's realtime database: a working replacement that keeps the whole tree in
 * memory (no server, nothing persisted). Values are String, Boolean, Long, Double or maps of
 * them; ServerValue.TIMESTAMP is written as the time of the write; ".info/connected" reads true.
 * Each write calls, on the main thread, the value and child listeners whose data it changed, as
 * Firebase does. Each FirebaseApp (each application) has its own database.
 */
public class FirebaseDatabase {

    private static final List<String> INFO_CONNECTED = Query.parsePath(".info/connected");

    private static FirebaseApp instanceApp;
    private static FirebaseDatabase instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<Registration>();
    /** The tree; a map is never changed once in it, so snapshots can share it. */
    private Map<String, Object> root = Collections.emptyMap();
    private boolean used;
    private long lastPushTime;
    private int pushCount;

    public static FirebaseDatabase getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseDatabase getInstance(FirebaseApp app) {
        // Only the database of the app asked for most recently is kept: asking for another app
        // replaces it with a new, empty one, so returning to the first app gives an empty tree,
        // whereas Firebase keeps one database per app.
        if (instance == null || instanceApp != app) {
            instanceApp = app;
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** Allowed only before the first use; the tree stays in memory either way. */
    public synchronized void setPersistenceEnabled(boolean enabled) {
        if (used) {
            throw new DatabaseException("Calls to setPersistenceEnabled() must be made before any "
                    + "other usage of FirebaseDatabase instance.");
        }
    }

    public synchronized DatabaseReference getReference(String path) {
        used = true;
        return new DatabaseReference(this, Query.parsePath(path));
    }

    synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        if (now == lastPushTime) {
            pushCount++;
        } else {
            lastPushTime = now;
            pushCount = 0;
        }
        // Firebase's push IDs encode the time in a 64-character alphabet and end in random
        // characters; keys here are the time in milliseconds and a counter for that millisecond,
        // in decimal, so at time 42 the third push gives "-0000000000042000002". They still sort
        // in push order, but with no random part, two databases pushing in the same millisecond
        // make the same key.
        return String.format("-%013d%06d", now, pushCount);
    }

    synchronized void write(Map<List<String>, Object> writes) {
        long now = System.currentTimeMillis();
        Object tree = root;
        for (Map.Entry<List<String>, Object> write : writes.entrySet()) {
            if (!write.getKey().isEmpty() && write.getKey().get(0).equals(".info")) {
                throw new DatabaseException("Invalid write location: .info");
            }
            tree = put(tree, write.getKey(), 0, normalize(write.getValue(), now));
        }
        root = tree != null ? asMap(tree) : Collections.<String, Object>emptyMap();
        for (Registration registration : registrations) {
            dispatch(registration);
        }
    }

    synchronized void addListener(Query query, Object listener) {
        Registration registration = new Registration(query, listener);
        registrations.add(registration);
        dispatch(registration);
    }

    synchronized void removeListener(Object listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            if (registration.listener == listener) {
                registration.active = false;
                registrations.remove(i);
            }
        }
    }

    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        Map<String, Object> map = node instanceof Map
                ? new TreeMap<String, Object>(asMap(node)) : new TreeMap<String, Object>();
        String key = path.get(index);
        Object child = put(map.get(key), path, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : Collections.unmodifiableMap(map);
    }

    /** The value as the tree holds it; null for an empty map. */
    private static Object normalize(Object value, long now) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            double number = ((Number) value).doubleValue();
            return number == Math.rint(number) && Math.abs(number) < 1e15 ? (Object) (long) number
                    : (Object) number;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if (map.size() == 1 && "timestamp".equals(map.get(".sv"))) {
                return now;
            }
            Map<String, Object> children = new TreeMap<String, Object>();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                Object child = normalize(entry.getValue(), now);
                if (child != null) {
                    children.put(String.valueOf(entry.getKey()), child);
                }
            }
            return children.isEmpty() ? null : Collections.unmodifiableMap(children);
        }
        // Lists and model objects end here with an exception, whereas Firebase's setValue writes a
        // List as a map keyed by index and a model object as a map of its properties.
        throw new DatabaseException("Failed to parse node with class " + value.getClass());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object node) {
        return (Map<String, Object>) node;
    }

    private Object read(List<String> path) {
        if (path.equals(INFO_CONNECTED)) {
            return Boolean.TRUE;
        }
        return childAt(root, path);
    }

    private static Object childAt(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = asMap(node).get(key);
        }
        return node;
    }

    /** The children of the query's location that it keeps, in its order. */
    private List<Map.Entry<String, Object>> children(final Query query) {
        List<Map.Entry<String, Object>> children = new ArrayList<Map.Entry<String, Object>>();
        Object node = read(query.path);
        if (node instanceof Map) {
            for (Map.Entry<String, Object> child : asMap(node).entrySet()) {
                if (!query.filtered || compareValues(orderValue(query, child.getValue()),
                        query.equalTo) == 0) {
                    children.add(new AbstractMap.SimpleImmutableEntry<String, Object>(child));
                }
            }
        }
        Collections.sort(children, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                int byValue = compareValues(orderValue(query, a.getValue()),
                        orderValue(query, b.getValue()));
                // Ties fall back to plain string order of the keys, so "10" comes before "2",
                // whereas Firebase puts keys that read as 32-bit integers first, in numeric order,
                // ahead of all other keys.
                return byValue != 0 ? byValue : a.getKey().compareTo(b.getKey());
            }
        });
        if (query.limitToLast > 0 && children.size() > query.limitToLast) {
            children = new ArrayList<Map.Entry<String, Object>>(
                    children.subList(children.size() - query.limitToLast, children.size()));
        }
        return children;
    }

    private static Object orderValue(Query query, Object child) {
        return query.orderBy == null ? null : childAt(child, query.orderBy);
    }

    /** Firebase's order: null, false, true, numbers, strings, maps. */
    private static int compareValues(Object a, Object b) {
        int byRank = rank(a) - rank(b);
        if (byRank != 0) {
            return byRank;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        } else if (value instanceof Boolean) {
            return (Boolean) value ? 2 : 1;
        } else if (value instanceof Number) {
            return 3;
        } else if (value instanceof String) {
            return 4;
        }
        return 5;
    }

    /** Works out what changed for a listener since it was last told, and tells it. */
    private void dispatch(final Registration registration) {
        final Query query = registration.query;
        if (registration.listener instanceof ValueEventListener) {
            Object value;
            if (query.isWholeLocation()) {
                value = read(query.path);
            } else {
                Map<String, Object> kept = new LinkedHashMap<String, Object>();
                for (Map.Entry<String, Object> child : children(query)) {
                    kept.put(child.getKey(), child.getValue());
                }
                value = kept.isEmpty() ? null : kept;
            }
            if (registration.told && equal(value, registration.lastValue)) {
                return;
            }
            registration.told = true;
            registration.lastValue = value;
            final DataSnapshot snapshot = new DataSnapshot(query.locationKey(), value);
            post(registration, new Runnable() {
                @Override
                public void run() {
                    ((ValueEventListener) registration.listener).onDataChange(snapshot);
                }
            });
            return;
        }

        final ChildEventListener listener = (ChildEventListener) registration.listener;
        List<Map.Entry<String, Object>> now = children(query);
        Map<String, Object> before = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> child : registration.lastChildren) {
            before.put(child.getKey(), child.getValue());
        }
        Map<String, Object> after = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> child : now) {
            after.put(child.getKey(), child.getValue());
        }
        registration.lastChildren = now;

        // The listener's mirror of the children, brought to the new order event by event.
        final List<Runnable> events = new ArrayList<Runnable>();
        List<String> mirror = new ArrayList<String>();
        for (final Map.Entry<String, Object> child : before.entrySet()) {
            if (after.containsKey(child.getKey())) {
                mirror.add(child.getKey());
            } else {
                events.add(new Runnable() {
                    @Override
                    public void run() {
                        listener.onChildRemoved(new DataSnapshot(child.getKey(), child.getValue()));
                    }
                });
            }
        }
        for (int i = 0; i < now.size(); i++) {
            final String key = now.get(i).getKey();
            final String previous = i == 0 ? null : now.get(i - 1).getKey();
            final DataSnapshot snapshot = new DataSnapshot(key, now.get(i).getValue());
            int at = mirror.indexOf(key);
            if (at < 0) {
                mirror.add(i, key);
                events.add(new Runnable() {
                    @Override
                    public void run() {
                        listener.onChildAdded(snapshot, previous);
                    }
                });
                continue;
            }
            if (!equal(before.get(key), after.get(key))) {
                events.add(new Runnable() {
                    @Override
                    public void run() {
                        listener.onChildChanged(snapshot, previous);
                    }
                });
            }
            if (at != i) {
                mirror.remove(at);
                mirror.add(i, key);
                events.add(new Runnable() {
                    @Override
                    public void run() {
                        listener.onChildMoved(snapshot, previous);
                    }
                });
            }
        }
        if (!events.isEmpty()) {
            post(registration, new Runnable() {
                @Override
                public void run() {
                    for (Runnable event : events) {
                        event.run();
                    }
                }
            });
        }
    }

    private void post(final Registration registration, final Runnable event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (registration.active) {
                    event.run();
                }
            }
        });
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** A listener at a query, with what it was last told. */
    private static final class Registration {

        final Query query;
        final Object listener;
        volatile boolean active = true;
        boolean told;
        Object lastValue;
        List<Map.Entry<String, Object>> lastChildren = Collections.emptyList();

        Registration(Query query, Object listener) {
            this.query = query;
            this.listener = listener;
        }
    }
}
