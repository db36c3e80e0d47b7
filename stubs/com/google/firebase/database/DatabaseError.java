// Part of the in-memory replacement for the Firebase Realtime Database (not served here; see
// FirebaseDatabase): a read that the server refused. Memory refuses none, so none is ever made.
package com.google.firebase.database;

public class DatabaseError {
}
