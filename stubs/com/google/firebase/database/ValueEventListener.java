package com.google.firebase.database;

/**
 * Stand-in for Firebase's ValueEventListener: told the value at a location, when added and at
 * each change.
 */
public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
