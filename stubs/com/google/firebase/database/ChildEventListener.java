package com.google.firebase.database;

/**
 * Stand-in for Firebase's ChildEventListener: told of each child of a query as it is added,
 * changed, removed or moved, with the key of the child before it in the query's order.
 */
public interface ChildEventListener {

    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
