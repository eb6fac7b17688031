// Stand-in for Firebase Realtime Database (com.google.firebase.database.core.Repo).
package b.i.d.t.v;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import b.i.d.t.DatabaseReference;
import b.i.d.t.c_2;
import b.i.d.t.r;
import b.i.d.t.x.IndexedNode;
import b.i.d.t.x.Node;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The tree and its value listeners. Object nodes are TreeMaps in key order; leaves are String,
 * Boolean, Long or Double; empty objects don't exist. Writes apply at once; listeners whose value
 * changed get a new snapshot, posted to the main looper. Safe to use from any thread.
 */
public class Repo {

    private static final String TAG = "RepoStandIn";

    private final Object lock = new Object();
    private final List<r0> registrations = new ArrayList<>();
    private Object root;

    public Repo(Object initialTree) {
        this.root = initialTree;
    }

    /** A tree read from a JSON file; empty when the name is null or empty. */
    public static Repo load(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return new Repo(null);
        }
        try {
            String json = new String(Files.readAllBytes(new File(fileName).toPath()), StandardCharsets.UTF_8);
            return new Repo(fromJson(new JSONTokener(json).nextValue()));
        } catch (IOException | JSONException e) {
            Log.e(TAG, "Could not read database file " + fileName, e);
            return new Repo(null);
        }
    }

    private static Object fromJson(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return normalise(map);
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            Map<String, Object> map = new LinkedHashMap<>();
            for (int i = 0; i < array.length(); i++) {
                map.put(String.valueOf(i), fromJson(array.get(i)));
            }
            return normalise(map);
        }
        return json == JSONObject.NULL ? null : normalise(json);
    }

    /** The tree form of a written value: numbers become Long or Double, lists become maps. */
    private static Object normalise(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Double || value instanceof Float) {
            double number = ((Number) value).doubleValue();
            if (Double.isNaN(number) || Double.isInfinite(number)) {
                throw new IllegalArgumentException("Invalid number for the database: " + number);
            }
            if (number == Math.rint(number) && Math.abs(number) < 9.0e15) {
                return (long) number;
            }
            return number;
        }
        if (value instanceof Map) {
            TreeMap<String, Object> children = new TreeMap<>(Node.KEY_ORDER);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Map keys must be strings: " + entry.getKey());
                }
                String key = (String) entry.getKey();
                QuerySpec.ROOT.child(key);
                Object child = normalise(entry.getValue());
                if (child != null) {
                    children.put(key, child);
                }
            }
            return children.isEmpty() ? null : children;
        }
        if (value instanceof List) {
            Map<String, Object> indexed = new LinkedHashMap<>();
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                indexed.put(String.valueOf(i), list.get(i));
            }
            return normalise(indexed);
        }
        // Firebase turns other objects into beans through their getters and public fields, but
        // this stub rejects them.
        throw new IllegalArgumentException("Unsupported value type for the database: " + value.getClass().getName());
    }

    /** A copy for a snapshot: maps become LinkedHashMaps (a HashMap) in key order. */
    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copied = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            copied.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return copied;
    }

    private Object valueAt(List<String> path) {
        Object node = root;
        for (String segment : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Object replaced(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        TreeMap<String, Object> children = node instanceof TreeMap
                ? (TreeMap<String, Object>) node : new TreeMap<String, Object>(Node.KEY_ORDER);
        String key = path.get(index);
        Object child = replaced(children.get(key), path, index + 1, value);
        if (child == null) {
            children.remove(key);
        } else {
            children.put(key, child);
        }
        return children.isEmpty() ? null : children;
    }

    public void register(r0 registration) {
        Object value;
        synchronized (lock) {
            registrations.add(registration);
            value = copy(valueAt(registration.spec.segments()));
        }
        post(registration, value);
    }

    /** Removes every registration of the listener. */
    public void unregister(r listener) {
        synchronized (lock) {
            Iterator<r0> it = registrations.iterator();
            while (it.hasNext()) {
                if (it.next().listener == listener) {
                    it.remove();
                }
            }
        }
    }

    /** setValue: replaces the value at the path. */
    public void setValue(QuerySpec path, Object value) {
        Map<QuerySpec, Object> writes = new LinkedHashMap<>();
        writes.put(path, normalise(value));
        write(writes);
    }

    /** updateChildren: each key is a path relative to the given one. */
    public void updateChildren(QuerySpec path, Map<String, Object> values) {
        // Overlapping paths such as a and a/b are applied here one after another, in the map's
        // order. Firebase rejects such an update with a DatabaseException.
        Map<QuerySpec, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            writes.put(path.child(entry.getKey()), normalise(entry.getValue()));
        }
        write(writes);
    }

    private void write(Map<QuerySpec, Object> writes) {
        Map<r0, Object> changed = new LinkedHashMap<>();
        synchronized (lock) {
            Map<r0, Object> before = new LinkedHashMap<>();
            for (r0 registration : registrations) {
                for (QuerySpec path : writes.keySet()) {
                    if (path.isRelated(registration.spec)) {
                        before.put(registration, copy(valueAt(registration.spec.segments())));
                        break;
                    }
                }
            }
            for (Map.Entry<QuerySpec, Object> entry : writes.entrySet()) {
                root = replaced(root, entry.getKey().segments(), 0, entry.getValue());
            }
            for (Map.Entry<r0, Object> entry : before.entrySet()) {
                Object after = valueAt(entry.getKey().spec.segments());
                if (!Objects.equals(entry.getValue(), after)) {
                    changed.put(entry.getKey(), copy(after));
                }
            }
        }
        for (Map.Entry<r0, Object> entry : changed.entrySet()) {
            post(entry.getKey(), entry.getValue());
        }
    }

    private void post(final r0 registration, final Object value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (!registrations.contains(registration)) {
                        return;
                    }
                }
                DatabaseReference reference = new DatabaseReference(Repo.this, registration.spec);
                registration.listener.b(new c_2(reference, new IndexedNode(new Node(value))));
            }
        });
    }
}
