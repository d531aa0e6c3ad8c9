/*
 * Builds a new ordered list of drawer entries on each call by pairing, index by index, three
 * parallel arrays of resource ids into DrawerMenuItem objects.
 */
package com.fentato.labolsadelaliga.model.nav_drawer;

import com.fentato.labolsadelaliga.R;

import java.util.ArrayList;
import java.util.List;

public class DrawerMenuItemListBuilder {

    public static List<DrawerMenuItem> get()  {
        List<DrawerMenuItem> result = new ArrayList<DrawerMenuItem>();
        // The position of an id in these arrays sets the position of its item in the returned
        // list, so the three arrays must stay in step.
        int[] titles = {
                R.string.section_shares,
                R.string.section_my_operations,
                R.string.section_ranking,
                R.string.section_challenge,
                R.string.section_journey,
                R.string.section_alerts,
                R.string.section_account_configuration
        };
        int[] icons = {
                R.drawable.selector_menu_mibolsa,
                R.drawable.selector_menu_movimientos,
                R.drawable.selector_menu_ranking,
                R.drawable.selector_menu_retos,
                R.drawable.selector_menu_jornadas,
                R.drawable.selector_menu_alertas,
                R.drawable.selector_menu_configuracion,
        };
        int[] icons_done = {
                R.drawable.mibolsa_alt,
                R.drawable.movimientos_alt,
                R.drawable.ic_ranki_alt,
                R.drawable.ic_retos_alt,
                R.drawable.ic_calen_alt,
                R.drawable.ic_alarm_alt,
                R.drawable.configuracion_alt,
        };

        // The loop is bounded by icons.length, so the three arrays must be the same length. Index
        // 0, for example, yields section_shares with selector_menu_mibolsa and mibolsa_alt. If
        // titles or icons_done were shorter, the loop would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < icons.length; i++) {
            result.add(new DrawerMenuItem(icons[i], titles[i], icons_done[i]));
        }
        return result;
    }
}
