/*
 * Filters file names to those with an image extension, using one precompiled case-insensitive
 * pattern.
 */
package com.ralnotix.wallpaper.manager.lib;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Picks the image files out of a folder listing by their extension, in any case.
 */
public class ImageFormatValidator {

	/**
	 * A character must precede the dot and the extension must end the name: "png" and "d.png.bak"
	 * fail, while "a.JPG" passes.
	 */
	private static final Pattern IMAGE_PATTERN = Pattern.compile(
			".+\\.(jpg|jpeg|png|gif|bmp|webp)$", Pattern.CASE_INSENSITIVE);

	/**
	 * Keeps the names of image files only, in the order they were listed.
	 */
	public ArrayList<String> getImageList(String[] fileList) {
		ArrayList<String> list = new ArrayList<String>();
		for (String name : fileList) {
			if (IMAGE_PATTERN.matcher(name).matches())
				list.add(name);
		}
		return list;
	}
}
