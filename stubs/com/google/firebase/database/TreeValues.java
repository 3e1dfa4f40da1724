// Local stand-in for the Firebase Realtime Database SDK (com.google.firebase.database); no network.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plain helpers for the in-memory tree, with no Android in them. A node is null (absent), a
 * String, Boolean, Long, Double, or a HashMap of child name to node that is never empty and holds
 * no nulls. Maps inside the tree are never changed once stored: a write copies the maps along its
 * path, so an older root still shows the data as it was.
 */
final class TreeValues {

    private TreeValues() {
    }

    /** Splits a path on "/", dropping empty parts; the root is the empty list. */
    static List<String> parsePath(String path) {
        if (path == null) {
            throw new IllegalArgumentException("The path must not be null");
        }
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                checkKey(part, path);
                parts.add(part);
            }
        }
        return Collections.unmodifiableList(parts);
    }

    static List<String> concat(List<String> parent, List<String> child) {
        List<String> parts = new ArrayList<>(parent);
        parts.addAll(child);
        return Collections.unmodifiableList(parts);
    }

    /** True when one path is the other or lies below it. */
    static boolean related(List<String> a, List<String> b) {
        int common = Math.min(a.size(), b.size());
        return a.subList(0, common).equals(b.subList(0, common));
    }

    private static void checkKey(String key, String where) {
        for (char c : new char[] {'.', '#', '$', '[', ']', '/'}) {
            if (key.indexOf(c) >= 0) {
                throw new IllegalArgumentException("Invalid key \"" + key + "\" in \"" + where
                        + "\": keys must not contain '.', '#', '$', '[', ']' or '/'");
            }
        }
    }

    /**
     * Turns a value the app passes to setValue into a node: whole numbers become Long (a Double
     * with no fraction too), other numbers Double, maps are copied with null children dropped,
     * and an empty map becomes null. Other types are refused.
     */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Long || value instanceof Integer || value instanceof Short
                || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                throw new IllegalArgumentException("Cannot store " + d);
            }
            boolean whole = d == Math.rint(d) && d >= -0x1p63 && d < 0x1p63;
            return whole ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Map) {
            HashMap<String, Object> node = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String) || ((String) entry.getKey()).isEmpty()) {
                    throw new IllegalArgumentException(
                            "Map keys must be non-empty strings, not " + entry.getKey());
                }
                String key = (String) entry.getKey();
                checkKey(key, "a map passed to setValue");
                Object child = normalize(entry.getValue());
                if (child != null) {
                    node.put(key, child);
                }
            }
            return node.isEmpty() ? null : node;
        }
        // Lists and other classes are refused here, unlike Firebase, which stores a list under its
        // index keys and a bean class by its properties.
        throw new IllegalArgumentException(
                "Cannot store a value of type " + value.getClass().getName());
    }

    /** The node at path under root, or null. */
    static Object get(Object root, List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /**
     * A new root with the node at path replaced by value (a normalized node; null deletes it).
     * Parents left empty by a delete go too; a leaf in the way of a write becomes a map.
     */
    static Object with(Object root, List<String> path, Object value) {
        return with(root, path, 0, value);
    }

    private static Object with(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        String key = path.get(depth);
        Object oldChild = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        Object newChild = with(oldChild, path, depth + 1, value);
        if (newChild == oldChild) {
            return node;
        }
        HashMap<String, Object> copy = new HashMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                copy.put((String) entry.getKey(), entry.getValue());
            }
        }
        if (newChild == null) {
            copy.remove(key);
        } else {
            copy.put(key, newChild);
        }
        return copy.isEmpty() ? null : copy;
    }

    /** A deep copy the app may change freely: maps come out as fresh HashMaps. */
    static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        HashMap<String, Object> copy = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            copy.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }
}
