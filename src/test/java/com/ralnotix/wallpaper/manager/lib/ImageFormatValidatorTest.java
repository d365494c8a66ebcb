/*
 * Checks the filter on a mixed listing: upper-case extensions pass, a bare "png" and a trailing
 * ".bak" fail, and kept names stay in order.
 */
package com.ralnotix.wallpaper.manager.lib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class ImageFormatValidatorTest {
	@Test
	public void keepsImageNamesOnlyInTheirOrder() {
		String[] listed = { "b.png", "notes.txt", "a.JPG", "png", "c.jpeg", "d.png.bak", "e.webp", "f.gif", "g.bmp" };
		assertEquals(Arrays.asList("b.png", "a.JPG", "c.jpeg", "e.webp", "f.gif", "g.bmp"),
				new ImageFormatValidator().getImageList(listed));
	}
}
