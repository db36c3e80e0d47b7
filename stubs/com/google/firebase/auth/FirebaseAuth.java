// Stand-in for Firebase Authentication (not served here): a plain sign-in with no account server.
// Any non-empty email and password sign in and that user becomes the current one; a password
// reset request for an address without leading or trailing spaces succeeds, but no mail is sent.
package com.google.firebase.auth;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        }
        final FirebaseUser user = new FirebaseUser(email);
        currentUser = user;
        return Tasks.forResult((AuthResult) new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        if (!email.equals(email.trim())) {
            return Tasks.forException(new IllegalArgumentException("The email address is badly formatted."));
        }
        return Tasks.forResult(null);
    }
}
