/*
 * Holds the three resource ids for one navigation drawer entry, a string for its label and two
 * drawables for its icons, all set once in the constructor and only read afterwards.
 */
package com.fentato.labolsadelaliga.model.nav_drawer;

/**
 * Represents an item in the drawer menu.
 *
 */
public class DrawerMenuItem {

    private int descriptionResourceId;
    private int iconResourceId;
    private int iconSelectedResourceId;

    /**
     * Takes the icon first, then the label, then the alternate icon, an order that differs from
     * the field order.
     */
    public DrawerMenuItem(int iconResourceId, int descriptionResourceId, int iconSelectedResourceId) {
        this.iconResourceId = iconResourceId;
        this.descriptionResourceId = descriptionResourceId;
        this.iconSelectedResourceId = iconSelectedResourceId;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public int getDescriptionResourceId()
    {
        return descriptionResourceId;
    }

    public int getIconSelectedResourceId() { return iconSelectedResourceId; }
}
