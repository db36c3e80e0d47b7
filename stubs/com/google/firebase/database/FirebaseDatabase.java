// A small working in-memory replacement for the Firebase Realtime Database (not served here): one
// tree of keys per process, shared by all its references. Values are stored by their public fields
// (as JSON, through Gson), and listeners are called on the main thread with the value at their path,
// once when added and again after every change at, above or below that path. Nothing is kept on disk.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Gson gson = new Gson();
    private final JsonObject root = new JsonObject();
    private final List<Map.Entry<String, ValueEventListener>> listeners = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The tree lives in memory only, so there is no disk cache to turn on or off. */
    public void setPersistenceEnabled(boolean isEnabled) {
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, validPath(path));
    }

    /** Keys can't hold '.', '#', '$', '[' or ']', and can't be empty. */
    static String validPath(String path) {
        for (String key : path.split("/")) {
            if (key.isEmpty() || key.matches(".*[.#$\\[\\]].*")) {
                throw new IllegalArgumentException("Invalid Firebase Database path: " + path);
            }
        }
        return path;
    }

    synchronized void addListener(String path, ValueEventListener listener) {
        listeners.add(new AbstractMap.SimpleEntry<>(path, listener));
        post(path, listener);
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        listeners.remove(new AbstractMap.SimpleEntry<>(path, listener));
    }

    synchronized void write(String path, Object value) {
        String[] keys = path.split("/");
        JsonObject node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof JsonObject)) {
                node.add(keys[i], new JsonObject());
            }
            node = node.getAsJsonObject(keys[i]);
        }
        JsonElement tree = gson.toJsonTree(value);
        if (tree.isJsonNull()) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.add(keys[keys.length - 1], tree);
        }
        for (Map.Entry<String, ValueEventListener> entry : listeners) {
            String listened = entry.getKey() + "/";
            if (listened.startsWith(path + "/") || (path + "/").startsWith(listened)) {
                post(entry.getKey(), entry.getValue());
            }
        }
    }

    private synchronized JsonElement read(String path) {
        JsonElement node = root;
        for (String key : path.split("/")) {
            node = node instanceof JsonObject ? ((JsonObject) node).get(key) : null;
        }
        return node == null ? null : node.deepCopy();
    }

    /** The value is read when the posted call runs, so it holds every write made before then. */
    private void post(final String path, final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(read(path)));
            }
        });
    }
}
