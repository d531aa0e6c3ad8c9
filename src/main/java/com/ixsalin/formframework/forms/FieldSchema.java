package com.ixsalin.formframework.forms;

import android.view.View;

import com.ixsalin.formframework.fields.Field;
import com.ixsalin.formframework.fields.FieldView;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Class that contains {@linkplain Field} objects identifying
 * the form components.
 */
public class FieldSchema {
    /**
     * LinkedHashMap implementing a storage of form {@link Field} objects.
     */
    private LinkedHashMap<String, Field> fieldSchema;

    public FieldSchema() {
        fieldSchema = new LinkedHashMap<String, Field>();
    }


    public Set<String> getFieldKeys() {
        // Live view of the keys in insertion order, which sets the order of binding, validation
        // and rendering.
        return fieldSchema.keySet();
    }

    /**
     * Adds or overwrite a field identified by the key into the Schema.
     *
     * @param key   the string identifying the field to add to the schema.
     * @param field the Field object to add to the schema.
     */
    public void setField(String key, Field field) {
        // Overwriting a key keeps its first insertion position in the iteration order.
        fieldSchema.put(key, field);

    }

    /**
     * @param key the string identifying the field to get from schema.
     * @return the {@linkplain Field} identified by the key.
     */
    public Field getField(String key) {
        return fieldSchema.get(key);
    }

    /**
     * Check if any field is empty.
     *
     * @return {@code true} if any field is empty, {@code false} otherwise.
     */
    public boolean isEmpty() {
        // Returns true if at least one field is empty, not only when all are; an empty schema
        // gives false, and a null field throws.
        boolean isEmpty = false;
        for (String key : fieldSchema.keySet()) {
            Field field = fieldSchema.get(key);
            if (field.isEmpty()) {
                isEmpty = true;
                break;
            }
        }
        return isEmpty;
    }

    /**
     * Bind all the views contained in the fields to the input view and its children.
     * In this way views are binded to widgets in the activity views.
     *
     * @param containerView the view whoch contains all the form views.
     */
    public void bind(View containerView) {
        // Only FieldView entries are touched by bind, configure, save and restore; other fields
        // are skipped in each loop.
        for (String key : fieldSchema.keySet()) {
            Field field = fieldSchema.get(key);

            if (field instanceof FieldView) {
                FieldView fieldView = (FieldView) field;
                fieldView.bind(containerView);

            }
        }
    }

    /**
     * Configures every {@linkplain FieldView} in the schema.
     */
    public void configure() {
        for (String key : fieldSchema.keySet()) {
            Field field = fieldSchema.get(key);
            if (field instanceof FieldView) {
                FieldView fieldView = (FieldView) field;

                fieldView.configure();
            }
        }
    }

    public void save() {
        for (String key : fieldSchema.keySet()) {
            Field field = fieldSchema.get(key);
            if (field instanceof FieldView) {
                FieldView fieldView = (FieldView) field;

                fieldView.save();
            }
        }

    }

    public void restore() {
        for (String key : fieldSchema.keySet()) {
            Field field = fieldSchema.get(key);
            if (field instanceof FieldView) {
                FieldView fieldView = (FieldView) field;
                fieldView.restore();

            }
        }
    }

}
