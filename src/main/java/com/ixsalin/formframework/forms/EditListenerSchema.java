/*
 * Builds one FieldEditListenerManager for each FieldView in a FieldSchema, installs it as that
 * view's edit-start and edit-finish listener, and keeps the managers keyed by field key in the
 * schema's order. The optional validator and error shower passed to bind are added to every
 * manager it creates. Callers look managers up by key after bind to add further listeners.
 */
package com.ixsalin.formframework.forms;

import com.ixsalin.formframework.extra.FieldEditListenerManager;
import com.ixsalin.formframework.extra.OnEditFinishValidator;
import com.ixsalin.formframework.extra.OnEditStartErrorShower;
import com.ixsalin.formframework.fields.Field;
import com.ixsalin.formframework.fields.FieldView;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Class container for {@linkplain FieldEditListenerManager} related to the field
 * identified by the key. Optionally {@linkplain OnEditFinishValidator} can be
 * added to the container to perform validations on edit finish.
 *
 */
public class EditListenerSchema {

    /**
     * Holds managers only for FieldView entries, so plain Field keys of the bound schema are
     * absent and look up as null.
     */
    private LinkedHashMap<String, FieldEditListenerManager> editListenerSchema;

    public EditListenerSchema() {
        editListenerSchema = new LinkedHashMap<String, FieldEditListenerManager>();
    }

    public Set<String> getFieldEditListenerManagerKeys() {
        return editListenerSchema.keySet();
    }

    public FieldEditListenerManager getFieldEditListenerManager(String key) {
        return editListenerSchema.get(key);
    }

    public void bind(FieldSchema fieldSchema, OnEditFinishValidator onEditFinishValidator, OnEditStartErrorShower onEditStartErrorShower) {
        // Rebinding drops every earlier manager, so listeners added later through
        // getFieldEditListenerManager must be added again after each bind.
        editListenerSchema.clear();
        for (String key : fieldSchema.getFieldKeys()) {
            Field field = fieldSchema.getField(key);
            if (field instanceof FieldView) {
                FieldView fieldView = (FieldView) field;
                FieldEditListenerManager fieldEditListenerManager = new FieldEditListenerManager(fieldView);
                // One manager serves as both the start and the finish listener, so listeners added
                // to it for either event reach this view.
                fieldView.setOnEditStartListener(fieldEditListenerManager);
                fieldView.setOnEditFinishListener(fieldEditListenerManager);
                // A null validator or shower means that feature is off, and the manager is left
                // without it.
                if (onEditFinishValidator != null) {
                    fieldEditListenerManager.addEditFinishListener(onEditFinishValidator);
                }
                if (onEditStartErrorShower != null) {
                    fieldEditListenerManager.addEditStartListener(onEditStartErrorShower);
                }
                editListenerSchema.put(key, fieldEditListenerManager);
            }
        }

    }

    /**
     * Both shorter overloads delegate here, passing null for each part they omit.
     */
    public void bind(FieldSchema fieldSchema, OnEditFinishValidator onEditFinishValidator) {
        bind(fieldSchema, onEditFinishValidator, null);

    }

    public void bind(FieldSchema fieldSchema) {
        bind(fieldSchema, null, null);
    }

}
