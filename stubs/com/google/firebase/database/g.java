package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client, which no registry serves and whose server
 * this app cannot reach: b() hands out the one instance, and e() has nothing to set up here.
 */
public class g {
    private static final g a = new g();

    public static g b() {
        return a;
    }

    public void e() {
    }
}
