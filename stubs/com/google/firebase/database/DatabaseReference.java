// Part of the in-memory replacement for the Firebase Realtime Database (not served here; see
// FirebaseDatabase): a path in the database's tree.
package com.google.firebase.database;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + FirebaseDatabase.validPath(pathString));
    }

    /** Everything is in memory, so every path is always in sync. */
    public void keepSynced(boolean keepSynced) {
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    /** Stores the value by its public fields; null removes what is there. */
    public void setValue(Object value) {
        database.write(path, value);
    }
}
