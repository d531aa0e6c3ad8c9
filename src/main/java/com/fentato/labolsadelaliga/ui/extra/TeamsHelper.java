/*
 * Maps a numeric team id to a drawable resource id for a shield image. Both methods narrow the id
 * to int and switch over ids 1 to 18, each with a fixed resource. Any other id falls back to the
 * same resource as id 1. The ribbon variant also picks between a base image and an _alt image from
 * the parity of the placement.
 */
package com.fentato.labolsadelaliga.ui.extra;

import com.fentato.labolsadelaliga.R;

public class TeamsHelper {
	
	/**
	 * Helper method to populate a certain shield resource
	 */
	public static int populateShieldsWithRibbonResource(long idTeam, int placement){
		int resource;
		// Ids are narrowed to int before matching, so only values within int range keep their
		// value; 4294967297, for example, narrows to 1.
		switch((int)(idTeam)){
        case 1:
        	// Odd placements take the base image and all others the _alt one. Placement 3 gives 3
        	// % 2 == 1 and the base image, and 4 gives the _alt one. Placement -1 also gives the
        	// _alt one, because Java's % keeps the sign and yields -1.
        	resource = placement % 2 == 1? R.drawable.amer : R.drawable.amer_alt;
        	break;
        case 2:
        	resource = placement % 2 == 1? R.drawable.atlante : R.drawable.atlante_alt;
        	break;
        case 3:
        	resource = placement % 2 == 1? R.drawable.atlas : R.drawable.atlas_alt;
        	break;
        case 4:
        	resource = placement % 2 == 1? R.drawable.guadalajar : R.drawable.guadalajar_alt;
        	break;
        case 5:
        	resource = placement % 2 == 1? R.drawable.cruzazul : R.drawable.cruzazul_alt;
        	break;
        case 6:
        	resource = placement % 2 == 1? R.drawable.jaguares : R.drawable.jaguares_alt;
        	break;
        case 7:
        	resource = placement % 2 == 1? R.drawable.leon : R.drawable.leon_alt;
        	break;
        case 8:
        	resource = placement % 2 == 1? R.drawable.monterrey : R.drawable.monterrey_alt;
        	break;
        case 9:
        	resource = placement % 2 == 1? R.drawable.morelia : R.drawable.morelia_alt;
        	break;
        case 10:
        	resource = placement % 2 == 1? R.drawable.pachuca : R.drawable.pachuca_alt;
        	break;
        case 11:
        	resource = placement % 2 == 1? R.drawable.puebla : R.drawable.puebla_alt;
        	break;
        case 12:
        	resource = placement % 2 == 1? R.drawable.pumas : R.drawable.pumas_alt;
        	break;
        case 13:
        	resource = placement % 2 == 1? R.drawable.queretaro : R.drawable.queretaro_alt;
        	break;
        case 14:
        	resource = placement % 2 == 1? R.drawable.santos : R.drawable.santos_alt;
        	break;
        case 15:
        	resource = placement % 2 == 1? R.drawable.tigres : R.drawable.tigres_alt;
        	break;
        case 16:
        	resource = placement % 2 == 1? R.drawable.toluca : R.drawable.toluca_alt;
        	break;
        case 17:
        	resource = placement % 2 == 1? R.drawable.veracruz : R.drawable.veracruz_alt;
        	break;
        case 18:
        	resource = placement % 2 == 1? R.drawable.tijuana : R.drawable.tijuana_alt;
        	break;
        // Unknown ids, including 0 and negatives, reuse the images of id 1 with the same parity
        // rule.
        default:
        	resource = placement % 2 == 1? R.drawable.amer : R.drawable.amer_alt;
        }
		return resource;
	}
	
	/**
	 * Returns the plain shield resource for a team id, with no placement-based variant.
	 */
	public static int populateShieldResource(long idTeam){
		int resource;
		switch((int)(idTeam)){
        case 1:
        	resource = R.drawable.ame;
        	break;
        case 2:
        	resource = R.drawable.atl;
        	break;
        case 3:
        	resource = R.drawable.atl;
        	break;
        case 4:
        	resource = R.drawable.gua;
        	break;
        case 5:
        	resource = R.drawable.crz;
        	break;
        case 6:
        	resource = R.drawable.jag;
        	break;
        case 7:
        	resource = R.drawable.leo;
        	break;
        case 8:
        	resource = R.drawable.mon;
        	break;
        case 9:
        	resource = R.drawable.mor;
        	break;
        case 10:
        	resource = R.drawable.pch;
        	break;
        case 11:
        	resource = R.drawable.pue;
        	break;
        case 12:
        	resource = R.drawable.pum;
        	break;
        case 13:
        	resource = R.drawable.que;
        	break;
        case 14:
        	resource = R.drawable.san;
        	break;
        case 15:
        	resource = R.drawable.tig;
        	break;
        case 16:
        	resource = R.drawable.tol;
        	break;
        case 17:
        	resource = R.drawable.ver;
        	break;
        case 18:
        	resource = R.drawable.tij;
        	break;
        // Ids outside 1 to 18 fall back to the same resource as id 1.
        default:
        	resource = R.drawable.ame;
        }
		return resource;
	}

}
