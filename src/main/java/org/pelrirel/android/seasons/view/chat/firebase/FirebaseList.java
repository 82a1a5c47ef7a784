/*
 * Mirrors the children of one database location, filtered and ordered by the subclass's query,
 * into two parallel lists of keys and models, and passes both lists to notifyListener after every
 * change. connect attaches a connectivity listener and a child listener once. stop detaches them
 * and empties the lists, and changeDatabasePath runs stop, points at a new path, then connects
 * again. Subclasses supply the query, the model class and the change handler. The two
 * updateChildren helpers write to the database: one to a path built from the root, one as a map
 * relative to the watched location.
 */
package org.pelrirel.android.seasons.view.chat.firebase;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FirebaseList<M> {
	private static final int DEBUG = 0;
	private static final int WARN = 1;
	private static final int ERROR = 2;
	private static final String TAG = "Firebase";
	private static final String INFO_CONNECTED = ".info/connected";
	public static final String ACCOUNT = "Account";
	/**
	 * Guards connect so listeners are attached only once; stop resets it so a later connect can
	 * attach them again.
	 */
	private boolean mConnected;
	private DatabaseReference mDatabaseRef;
	private ChildEventListener mListener;
	/**
	 * mKeys and mModels are index-aligned: entry i of each belongs to the same child, so every
	 * insert, move and removal below changes both lists at the same index.
	 */
	private List<String> mKeys;
	private List<M> mModels;
	/**
	 * Kept so that stop can remove the child listener from the same query object it was added to.
	 */
	private Query mQuery;
	private ValueEventListener mConnectedListener;

	/**
	 * @param ref path of the database location to watch for data changes
	 */
	/*
	 * package private
	 */FirebaseList(String ref) {
		// The path is resolved against the root of the default FirebaseDatabase instance.
		mDatabaseRef = FirebaseDatabase.getInstance().getReference(ref);
		mKeys = new ArrayList<String>();
		mModels = new ArrayList<M>();
	}

	/*
	 * package private
	 */void updateChildren(Object account, String... ref) {
		// Paths are built from the database root, not from the watched location.
		DatabaseReference firebase = mDatabaseRef.getRoot();
		// Each segment descends one level. A null segment ends the method before anything is
		// written, so ("Account", null) writes nothing; with no segments at all the value is
		// written at the root itself.
		for (String child : ref) {
			if (child != null) {
				firebase = firebase.child(child);
			} else {
				return;
			}
		}
		firebase.setValue(account);
	}

	private void attachConnectedListener() {
		// Watches the client's connection state under the root; the callbacks only feed the
		// logging hook.
		mConnectedListener = mDatabaseRef.getRoot().child(INFO_CONNECTED).addValueEventListener(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				boolean connected = (Boolean) dataSnapshot.getValue();
				if (connected) {
					FirebaseList.this.log("Connected to Firebase");
				} else {
					FirebaseList.this.log("Disconnected from Firebase");
				}
			}

			@Override
			public void onCancelled(DatabaseError firebaseError) {
				// No-op
			}
		});
	}

	private void attachChildUpdateListener() {
		mQuery = getQuery(mDatabaseRef);
		mListener = mQuery.addChildEventListener(new ChildEventListener() {
					@Override
					public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
						final M model = dataSnapshot.getValue(getType());
						final String key = dataSnapshot.getKey();
						// A null previousChildKey means the child sorts first in the query's
						// order; otherwise it goes directly after its predecessor. For keys [a, b,
						// c], predecessor "b" gives nextIndex 2 and [a, b, new, c], while
						// predecessor "c" gives nextIndex 3, which equals the size, so the child
						// is appended.
						if (previousChildKey == null) {
							// New item goes first
							mModels.add(0, model);
							mKeys.add(0, key);
						} else {
							// Otherwise insert where appropriate
							int previousIndex = mKeys.indexOf(previousChildKey);
							int nextIndex = previousIndex + 1;
							if (nextIndex == mModels.size()) {
								mModels.add(model);
								mKeys.add(key);
							} else {
								mModels.add(nextIndex, model);
								mKeys.add(nextIndex, key);
							}
						}
						notifyListener(mKeys, mModels);
					}

					@Override
					public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
						String key = dataSnapshot.getKey();
						M newModel = dataSnapshot.getValue(getType());
						// The model is replaced at its existing position; the key list and
						// ordering stay as they were.
						int index = mKeys.indexOf(key);
						mModels.set(index, newModel);
						notifyListener(mKeys, mModels);
					}

					@Override
					public void onChildRemoved(DataSnapshot dataSnapshot) {
						String key = dataSnapshot.getKey();
						int index = mKeys.indexOf(key);
						// The bounds check leaves both lists unchanged when the key is not held
						// (indexOf gives -1), but the listener is still notified.
						if (index >= 0 && index < mKeys.size()) {
							mKeys.remove(index);
							mModels.remove(index);
						}
						notifyListener(mKeys, mModels);
					}

					@Override
					public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {
						String key = dataSnapshot.getKey();
						M newModel = dataSnapshot.getValue(getType());
						// The old entry is removed before the predecessor is looked up, so the new
						// index is computed in the list without the moved child. For [a, b, c]
						// with a moved after c: removing a leaves [b, c], c is at 1, nextIndex 2
						// equals the size, and a is appended to give [b, c, a].
						int oldIndex = mKeys.indexOf(key);

						// Delete data for this key
						mModels.remove(oldIndex);
						mKeys.remove(oldIndex);

						// Add data for this key
						if (previousChildKey == null) {
							mModels.add(0, newModel);
							mKeys.add(0, key);
						} else {
							int previousIndex = mKeys.indexOf(previousChildKey);
							int nextIndex = previousIndex + 1;
							if (nextIndex == mModels.size()) {
								mModels.add(newModel);
								mKeys.add(key);
							} else {
								mModels.add(nextIndex, newModel);
								mKeys.add(nextIndex, key);
							}
						}
						notifyListener(mKeys, mModels);
					}

					@Override
					public void onCancelled(DatabaseError firebaseError) {
						// Only logs; the lists keep whatever they held when the listen ended.
						FirebaseList.this.log("Listen was cancelled, no more updates will occur", ERROR);
					}
				});
	}

	public void connect() {
		// Calling this again while connected does nothing; stop must run first.
		if (!mConnected) {
			mConnected = true;
			attachConnectedListener();
			attachChildUpdateListener();
		}
	}

	public void stop() {
		mConnected = false;
		// Listeners are detached through the same root/.info/connected path they were attached
		// on.
		if (mDatabaseRef != null && mConnectedListener != null) {
			mDatabaseRef.getRoot().child(INFO_CONNECTED).removeEventListener(mConnectedListener);
		}
		if (mQuery != null && mListener != null) {
			mQuery.removeEventListener(mListener);
		}
		// The lists are emptied without calling notifyListener.
		mKeys.clear();
		mModels.clear();
	}

	protected abstract Query getQuery(DatabaseReference ref);

	protected abstract Class<M> getType();

	protected abstract void notifyListener(List<String> modelsviewTypeKeys, List<M> models);

	protected String getKey() {
		// push() creates a new unique child key under the watched location on the client; nothing
		// is written by this call.
		return mDatabaseRef.push().getKey();
	}

	/*
	 * package private
	 */void updateChildren(Map<String, Object> account) {
		// Unlike the varargs overload, these paths are relative to the watched location, not the
		// root.
		mDatabaseRef.updateChildren(account);
	}

	/**
	 * Change the Firebase reference location.
	 *
	 * @param ref the new Firebase reference
	 */
	public void changeDatabasePath(String ref) {
		// remove all previous listeners

		stop();
		// The new path is resolved from the database root, so it is a full path such as the one
		// the constructor takes.
		mDatabaseRef = mDatabaseRef.getRoot().child(ref);
		// This works because stop has cleared mConnected. Both listeners are attached again, and
		// getQuery is called with the new reference.
		connect();
	}

	/**
	 * Logging hook; messages are discarded.
	 */
	private void log(String log) {
		// Messages without a level are logged as DEBUG.
		log(log, DEBUG);
	}

	/**
	 * Logging hook; messages are discarded.
	 */
	private void log(String log, int type) {
	}
}
