/*
 * Holds the preferences key for the current wallpaper index.
 */
package com.ralnotix.wallpaper.manager.lib;

public class Utils {
	public static String PREFRENCE_BG_ID = "bg";
}
