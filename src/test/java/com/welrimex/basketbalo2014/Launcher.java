/*
 * Runs the main screen under Robolectric as an ordinary JUnit test. The activity is set up and its
 * view tree is laid out at a fixed 480 by 800. Every visible text is printed depth first, and the
 * same tree is drawn into a bitmap that is saved as a PNG file.
 */
package com.welrimex.basketbalo2014;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrimex.basketbalo2014.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: runs MainActivity as Android would, prints the texts on its screen and writes the
 * screen to target/screen.png. Run it with mvn -q test -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		View screen = activity.getWindow().getDecorView();
		// Exact measure specs make the view tree the same 480 by 800 size as the bitmap below, so
		// the drawing fills it.
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
		print(screen);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// FileOutputStream cannot create the target directory, so it must already exist;
		// try-with-resources closes the file even if compressing fails.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Walks the tree in child order. An empty text prints its hint in brackets, so input fields
	 * still show up in the output.
	 */
	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			TextView text = (TextView) view;
			System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
