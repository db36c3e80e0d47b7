// Stand-in for the Facebook SDK's LoginManager (not served here): there is no Facebook session to
// close, so logging out has nothing to do.
package com.facebook.login;

public class LoginManager {

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logOut() {
    }
}
