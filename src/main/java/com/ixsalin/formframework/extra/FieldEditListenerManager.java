/*
 * Fans one edit-start or edit-finish event out to every listener added to its lists, in the order
 * they were added, and reports the field given at construction to each of them. Because it is
 * itself both kinds of listener, it can be set as a field's single start and finish listener so
 * that several listeners share those events.
 */
package com.ixsalin.formframework.extra;

import com.ixsalin.formframework.fields.FieldView;

import java.util.ArrayList;

public class FieldEditListenerManager implements
        OnEditStartListener, OnEditFinishListener {

    FieldView field;
    ArrayList<OnEditStartListener> onEditStartListenerList;
    ArrayList<OnEditFinishListener> onEditFinishListenerList;

    public FieldEditListenerManager(FieldView field) {
        this.field = field;
        resetListeners();
    }

    /**
     * Replaces both lists with empty ones, dropping all listeners; the constructor calls it so the
     * lists are never null.
     */
    public void resetListeners() {
        onEditStartListenerList = new ArrayList<OnEditStartListener>();
        onEditFinishListenerList = new ArrayList<OnEditFinishListener>();
    }

    public void addEditStartListener(OnEditStartListener listener) {
        onEditStartListenerList.add(listener);
    }

    public void addEditFinishListener(OnEditFinishListener listener) {
        onEditFinishListenerList.add(listener);
    }

    @Override
    public void onEditStart(FieldView innerField) {
        for (int i = 0; i < onEditStartListenerList.size(); i++) {
            OnEditStartListener listener = onEditStartListenerList.get(i);
            listener.onEditStart(field);
        }
    }

    @Override
    public void onEditFinish(FieldView innerField) {
        for (int i = 0; i < onEditFinishListenerList.size(); i++) {
            OnEditFinishListener listener = onEditFinishListenerList.get(i);
            listener.onEditFinish(field);
        }
    }
}
