package com.cyrezo.idphoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.cyrezo.tools.DBHelper;
import com.cyrezo.tools.PicturesSDTools;
import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * What the tests share: the bundled database copied anew for each test, as on a fresh install,
 * real bitmaps, and starting the activity that another one asked for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppHarness {

	static final File DATA = new File("/data/data/com.cyrezo.idphoto");

	@Before
	public void freshDatabase() {
		DATA.mkdirs();
		for (File f : DATA.listFiles()) {
			if (f.getName().startsWith("idphoto.sqlite")) f.delete();
		}
	}

	/** Writes a JPEG picture of one colour. */
	static File picture(File file, int width, int height, int color) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		return file;
	}

	/**
	 * Stores a project as a save does: its cropped photo, its finished file (a two-page PDF, or a
	 * picture) and its row. Gives its id.
	 */
	static int saveProject(String type, String path) throws Exception {
		String icon = "crop_" + path + ".jpeg";
		picture(PicturesSDTools.createOutputMediaFile(icon), 40, 50, Color.BLUE);
		File file = PicturesSDTools.createFinishedMediaFile(path);
		if (path.endsWith(".pdf")) {
			Document document = new Document();
			PdfWriter.getInstance(document, new FileOutputStream(file));
			document.open();
			document.add(new Paragraph("1"));
			document.newPage();
			document.add(new Paragraph("2"));
			document.close();
		} else {
			picture(file, 60, 40, Color.GREEN);
		}
		DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
		db.insertProject(path, type, "35 x 45 mm", icon, path);
		return db.getProjectbyImageCropped(icon).get_id();
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** Starts the activity that from asked for last, which must be of the given type. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return start(type, next);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static boolean near(int expected, int actual) {
		return Math.abs(Color.red(expected) - Color.red(actual)) < 16
				&& Math.abs(Color.green(expected) - Color.green(actual)) < 16
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 16;
	}
}
