/*
 * Wraps a HashMap; putting a key again replaces its value.
 */
package com.fentato.labolsadelaliga.core.dialog.dialog_builder.base;

import java.util.HashMap;

/**
 * Named values handed to a DialogBuilder.
 */
public class DialogData {

    private HashMap<String, Object> data = new HashMap<String, Object>();

    public void putData(String key, Object value) {
        data.put(key, value);
    }

    public Object getData(String key) {
        return data.get(key);
    }

    public Object getData(String key, Object defaultValue) {
        // This uses containsKey rather than a null check, so a key stored with null gives null,
        // not the default.
        return data.containsKey(key) ? data.get(key) : defaultValue;
    }
}
