/*
 * Starts the game through GameTestBase, checks that the menu is page 1, and writes the current
 * frame to target/menu.png.
 */
package de.pelvavik.android.galtetor;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;

import java.io.FileOutputStream;

/**
 * The README's start: the game in Robolectric, from the splash into the menu; what the screen
 * shows is saved as target/menu.png.
 */
public class StartGame extends GameTestBase {
	@Test
	public void menu() throws Exception {
		assertEquals(1, page());
		// The target folder must already exist, or FileOutputStream throws FileNotFoundException.
		FileOutputStream out = new FileOutputStream("target/menu.png");
		screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("The menu is showing; saved target/menu.png");
	}
}
