package pie.uitls;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Map resources on storage: the asset zip unpacked, and bitmaps saved as PNG files.
 */
public class MapResUtil {

	/**
	 * Unpacks the zip asset assetName into destDir, overwriting files already there.
	 *
	 * @return true when every entry was written
	 */
	public static boolean copyMapResource(Context context, String destDir, String assetName) {
		// The asset stream is closed with the zip stream, on success and on failure alike.
		try (ZipInputStream zipStream = new ZipInputStream(context.getAssets().open(assetName))) {
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = zipStream.getNextEntry()) != null) {
				File file = new File(destDir, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// A file entry can come before its folder's entry, so its parent folders are made
				// here as well.
				file.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(file)) {
					int len;
					// Reads stop at the end of the current entry; the next getNextEntry moves on.
					while ((len = zipStream.read(buffer)) > 0) {
						out.write(buffer, 0, len);
					}
				}
			}
			// An IOException part way through leaves the files already written in place and
			// returns false.
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Saves the bitmap as a new PNG file under the external storage's piemapdemo/icon folder.
	 *
	 * @return the file's path, or "" if it could not be written
	 */
	public static String saveBitmap(Bitmap bitmap) {
		String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/piemapdemo/icon";
		// nanoTime keeps names from repeating within one run, so earlier icons are not
		// overwritten.
		String fileName = "icon_" + System.nanoTime() + ".png";
		if (MapCommonUtil.saveBitmapToFile(bitmap, folder, fileName, Bitmap.CompressFormat.PNG, 100)) {
			return folder + File.separator + fileName;
		}
		return "";
	}

	/**
	 * Saves the bitmap as a PNG file at path.
	 *
	 * @return path, or "" if it could not be written
	 */
	public static String saveBitmap1(Bitmap bitmap, String path) {
		File file = new File(path);
		// PNG is lossless, so the quality value of 100 has no effect on the output.
		if (MapCommonUtil.saveBitmapToFile(bitmap, file.getParent(), file.getName(), Bitmap.CompressFormat.PNG, 100)) {
			return path;
		}
		return "";
	}
}
