// Part of the in-memory replacement for the Firebase Realtime Database (not served here; see
// FirebaseDatabase): what is told of the value at a path.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
