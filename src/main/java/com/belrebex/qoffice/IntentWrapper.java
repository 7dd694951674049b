/*
 * Lets an object be carried by an Intent inside this process. putExtra keeps the object in a
 * static map under a unique ticket and puts only the ticket string into the intent; getExtra reads
 * the ticket back and removes the object. The map is shared between threads, so every access goes
 * through its lock.
 */
package com.belrebex.qoffice;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Carries objects that cannot be parcelled (e.g. callbacks) to a screen in this process: the
 * object stays here and the intent carries its ticket. Each object can be taken once.
 */
public class IntentWrapper {

    private static final Map<String, Object> OBJECTS = new HashMap<>();
    /**
     * Counts tickets for the whole process so that no two tickets repeat, even for the same key.
     */
    private static final AtomicLong NEXT = new AtomicLong();

    public static void putExtra(Intent intent, String key, Object value) {
        // A null value puts nothing, so getExtra for that key then returns null unless the intent
        // already held a ticket.
        if (value == null) {
            return;
        }
        // Key plus counter: the first ticket for key "cb" is "cb#1". Putting the same key twice
        // gives two tickets; the later intent extra replaces the earlier one, while the first
        // object stays in OBJECTS.
        String ticket = key + "#" + NEXT.incrementAndGet();
        synchronized (OBJECTS) {
            OBJECTS.put(ticket, value);
        }
        intent.putExtra(key, ticket);
    }

    public static Object getExtra(Intent intent, String key) {
        String ticket = intent.getStringExtra(key);
        if (ticket == null) {
            return null;
        }
        synchronized (OBJECTS) {
            // remove makes each ticket good for one take, so a second getExtra returns null.
            return OBJECTS.remove(ticket);
        }
    }
}
