/*
 * Static helpers for a map view on Android: unit conversion against the display metrics, angle
 * normalisation, asset and bitmap loading and saving, and screen capture from a GL context. The
 * helpers keep no state of their own. The screen and dpi helpers read the shared
 * `GisNative._context`, and `resample` runs through the map's projection and a native simplifier.
 * Two capture paths read GL pixels, swap two colour channels and reverse the row order before
 * building a `Bitmap`.
 */
package pie.uitls;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import pie.core.GisNative;
import pie.core.MapView;
import pie.core.Point2D;
import pie.core.PrjCoordSys;
import pie.map.constants.MapConstant;

public class MapCommonUtil {

	/**
	 * 将dp的值转换为像素
	 *
	 */
	public static int dipToPixel(Context context, int dipValue) {
		// `applyDimension` scales by the display density, and the cast truncates: 3 dip at density
		// 1.5 gives 4.5, which becomes 4.
		float pixelFloat = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
		return (int) pixelFloat;
	}

	/**
	 * 将dp的值转换为像素
	 *
	 */
	public static float dipToPixel(Context context, float dipValue) {
		float pixelFloat = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
		return pixelFloat;
	}


	/**
	 * 将mm的值转换为像素
	 *
	 */
	public static float mmToPixel(Context context, float mmValue) {
		float pixelFloat = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mmValue, context.getResources().getDisplayMetrics());
		return pixelFloat;
	}
	/**
	 * 将sp的值转换为像素
	 *
	 */
	public static int spToPixel(Context context, int spValue) {
		float pixelFloat = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
		return (int) pixelFloat;
	}
	/**
	 * 将dp的值转换为px
	 *
	 */
	public static int dpToPixel(Context context, int dpValue) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds rather than truncates: 3 dp at density 1.5 gives 4.5 +
		// 0.5 = 5, where `dipToPixel` would return 4.
		return (int) (dpValue * density + 0.5f);
	}


	/**
	 * 将角度规范到0-360之间
	 *
	 */
	public static int improveAngle(int iAngle) {
		// Values from 0 to 360 pass through, so 360 stays 360 and does not become 0.
		if (iAngle >= 0 && iAngle <= 360) {
			return iAngle;
		}
		// Java's `%` keeps the sign of the dividend, so -30 gives -30, which the next step lifts
		// to 330; 720 gives 0.
		int iAngleNew = iAngle % 360;
		if (iAngleNew < 0) {
			iAngleNew += 360;
		}
		return iAngleNew;
	}

	/**
	 * 检测文件是否存在
	 *
	 * @param assetPath assets中的目录
	 * @param assetName 文件名
	 */
	public static boolean checkIfInAssets(Context context, String assetPath, String assetName) {
		List<String> mapList = null;
		AssetManager am = null;
		if (mapList == null) {
			am = context.getAssets();
			try {
				// The lookup is a plain name match within the one directory that `am.list`
				// returns, and it does not search subfolders; a listing failure counts as absent.
				mapList = Arrays.asList(am.list(assetPath));
			} catch (IOException e) {
				return false;
			}
		}
		return mapList.contains(assetName);
	}

	/**
	 * Bitmap from assets
	 *
	 */
	public static Bitmap getBitmapFromAssets(Context context, String assetName) {
		AssetManager assetManager = null;
		InputStream inStream = null;
		Bitmap bitmap = null;
		try {
			assetManager = context.getAssets();
			// Any failure, whether a missing asset or a decode error, returns null. A stream that
			// is not an image makes `decodeStream` return null as well.
			inStream = assetManager.open(assetName);
			bitmap = BitmapFactory.decodeStream(inStream);
		} catch (Exception e) {
			return null;
		} finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException ex) {
				}
			}
		}
		return bitmap;
	}


	/**
	 * 放大缩小图片
	 *
	 */
	public static Bitmap zoomBitmap(Bitmap bitmap, float res) {
		if (bitmap == null) {
			return null;
		}
		// Both sides are truncated after scaling: a 101×51 bitmap at 0.5 becomes 50×25.
		int width = (int) (bitmap.getWidth() * res);
		int height = (int) (bitmap.getHeight() * res);
		Bitmap newbmp = Bitmap.createScaledBitmap(bitmap, width, height, true);
		return newbmp;
	}

	/**
	 * 点抽稀
	 *
	 */
	public static List<Point2D> resample(List<Point2D> points, MapView mapView, double distance) {
		ArrayList<Point2D> resamplePoints = new ArrayList<Point2D>();
		int size = points.size();
		double[] xSrc = new double[size];
		double[] ySrc = new double[size];
		double[] xDes = new double[size];
		double[] yDes = new double[size];
		Point2D point = new Point2D();
		// The points are simplified in the map's projected coordinates and not in degrees, so
		// `distance` is in projected units.
		PrjCoordSys pro = new PrjCoordSys(GisNative.LS_MW_GetPrjCoordSys(mapView.getHandle()));
		for (int i = 0; i < points.size(); i++) {
			point = pro.latLngToProjection(points.get(i));
			xSrc[i] = point.x;
			ySrc[i] = point.y;
		}
		// The native call writes the kept vertices into `xDes`/`yDes` and returns how many it
		// kept. Only that many entries are read back, and each is converted to lat/lng again.
		int pointsNum = GisNative.LS_ALG_DouglasResample(xSrc, ySrc, xDes, yDes, distance);
		for (int i = 0; i < pointsNum; i++) {
			point = pro.projectionTolatLng(new Point2D(xDes[i], yDes[i]));
			resamplePoints.add(point);
		}
		return resamplePoints;
	}

	/**
	 * 根据资源名获得资源id
	 *
	 */
	public static int getResId(Context context, String resName, String resType) {
		int id = context.getResources().getIdentifier(resName, resType, context.getPackageName());
		return id;
	}

	/**
	 * 获得像素并转化成位图颜色
	 *
	 */
	@UiThread
	public static int[] getMapColors(int startX, int startY, int width, int height, GL10 gl) {
		// `glReadPixels` fills rows from the bottom of the surface. Each pixel then has its bits
		// 0–7 and 16–23 exchanged while alpha and green stay in place: 0xFF112233 becomes
		// 0xFF332211.
		int[] buffer = new int[width * height];
		int[] mapBuffer = new int[width * height];
		IntBuffer intBuffer = IntBuffer.wrap(buffer);
		intBuffer.position(0);
		// Where EGL gave no GL surface, the pixels stay blank.
		if (gl != null) {
			//解决android opengl es发生偏移
			gl.glPixelStorei(GL10.GL_PACK_ALIGNMENT, 4);
			gl.glReadPixels(startX, startY, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, intBuffer);
		}
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				int pix = buffer[i * width + j];
				int pb = (pix >> 16) & 0xff;
				int pr = (pix << 16) & 0x00ff0000;
				int pix1 = (pix & 0xff00ff00) | pr | pb;
				// Row `i` is written to row `height - i - 1`, so the bottom GL row ends up at the
				// top of the bitmap array.
				mapBuffer[(height - i - 1) * width + j] = pix1;
			}
		}
		return mapBuffer;
	}

	/**
	 * 根据获取的颜色绘制位图
	 *
	 */
	public static Bitmap getMapBitmap(int[] colors, int width, int height, Bitmap.Config config) {

		// `colors` must hold at least `width * height` entries, read row by row, as `getMapColors`
		// produces them.
		return Bitmap.createBitmap(colors, width, height, config);
	}

	/**
	 * 将Bitmap保存到指定位置
	 *
	 * @param bitmap     目标bitmap
	 * @param folderPath 目标文件夹
	 * @param fileName   目标文件名
	 * @param picFormat  目标文件格式，可以是Bitmap.CompressFormat.PNG或者Bitmap.CompressFormat.JPEG
	 * @param quality    目标文件质量
	 * @return 如果保存成功则返回true，否则返回false
	 */
	public static boolean saveBitmapToFile(Bitmap bitmap, String folderPath, String fileName, Bitmap.CompressFormat picFormat, int quality) {
		if (bitmap == null) {
			return false;
		}
		if (TextUtils.isEmpty(folderPath) || TextUtils.isEmpty(fileName)) {
			return false;
		}
		File folderFile = new File(folderPath);
		if (!folderFile.exists()) {
			// The folder is created on demand, including missing parents.
			folderFile.mkdirs();
		}
		File picFile = new File(folderPath + File.separator + fileName);
		BufferedOutputStream boStream = null;
		// The result turns false only when opening, flushing or closing the stream throws
		// `IOException`.
		boolean isSuccess = true;
		try {
			boStream = new BufferedOutputStream(new FileOutputStream(picFile));
			bitmap.compress(picFormat, quality, boStream);
			boStream.flush();
		} catch (IOException e) {
			isSuccess = false;
			e.printStackTrace();
		} finally {
			if (boStream != null) {
				try {
					boStream.close();
				} catch (IOException e) {
					isSuccess = false;
					e.printStackTrace();
				}
			}
		}
		return isSuccess;
	}

	/**
	 * 获得像素并转化成位图
	 *
	 */
	public static Bitmap savePixelsToBitmap(int x, int y, int w, int h, GL10 gl) {
		//获得指定大小颜色值
		int[] b = new int[w * h];
		int[] bt = new int[w * h];
		IntBuffer ib = IntBuffer.wrap(b);
		ib.position(0);
		// This works like `getMapColors` but has no null check on `gl`, and it always builds an
		// RGB_565 bitmap, which drops the alpha byte.
		gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);
		//交换颜色值
		for (int i = 0; i < h; i++) {
			for (int j = 0; j < w; j++) {
				int pix = b[i * w + j];
				int pb = (pix >> 16) & 0xff;
				int pr = (pix << 16) & 0x00ff0000;
				int pix1 = (pix & 0xff00ff00) | pr | pb;
				bt[(h - i - 1) * w + j] = pix1;
			}
		}
		Bitmap sb = Bitmap.createBitmap(bt, w, h, Bitmap.Config.RGB_565);
		return sb;
	}

	//获得屏幕dpi
	public static int getDensityDpi() {
		// With no global context set, this returns the platform's default density instead of
		// querying the window manager.
		if (GisNative._context == null) {
			return DisplayMetrics.DENSITY_DEFAULT;
		}
		WindowManager windowManager = (WindowManager) GisNative._context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(outMetrics);
		int densityDpi = outMetrics.densityDpi;
		return densityDpi;
	}

	//获得屏幕宽
	public static int getScreenWidth() {
		// This and the next two helpers read `GisNative._context` without a null check, so it must
		// be set before they are called.
		WindowManager windowManager = (WindowManager) GisNative._context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(outMetrics);
		int width = outMetrics.widthPixels;
		return width;
	}

	//获得屏幕高
	public static int getScreenHeight() {
		WindowManager windowManager = (WindowManager) GisNative._context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(outMetrics);
		int height = outMetrics.heightPixels;
		return height;
	}

	//获得屏幕密度
	public static float getDensity() {
		WindowManager windowManager = (WindowManager) GisNative._context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(outMetrics);
		float density = outMetrics.density;
		return density;
	}


	/**
	 * The same normalisation as `improveAngle`: -90 gives 270, and values from 0 to 360 pass
	 * through.
	 */
	public static int getLegalRotateAngle(int iAngle) {
		if (iAngle >= 0 && iAngle <= 360) {
			return iAngle;
		}
		int iAngleNew = iAngle % 360;
		if (iAngleNew < 0) {
			iAngleNew += 360;
		}
		return iAngleNew;
	}


	/**
	 * Returns true when the first point must be placed after the second, which is the swap
	 * condition for the bubble sort below.
	 */
	private static boolean comparePoint2D(Point2D firstPoint2D, Point2D secondPoint2D, Point2D centerPoint2D) {
		// A point right of the center (or on its vertical) is always put after one left of it.
		if (firstPoint2D.x >= centerPoint2D.x && secondPoint2D.x < centerPoint2D.x) {
			return true;
		}
		if (firstPoint2D.x < centerPoint2D.x && secondPoint2D.x >= centerPoint2D.x) {
			return false;
		}
		if (firstPoint2D.x == centerPoint2D.x && secondPoint2D.x == centerPoint2D.x) {
			// When both points lie on the center's vertical, the one with the smaller y comes
			// first.
			return firstPoint2D.y > secondPoint2D.y;
		}
		// Sign of the cross product of the two vectors from the center decides their order.
		double det = ((firstPoint2D.x - centerPoint2D.x) * (secondPoint2D.y - centerPoint2D.y) - (secondPoint2D.x - centerPoint2D.x) * (firstPoint2D.y - centerPoint2D.y));
		if (det < 0) {
			return true;
		}
		if (det > 0) {
			return false;
		}
		// For collinear points, the squared distances are truncated to int and the nearer point
		// goes first.
		int d1 = (int) ((firstPoint2D.x - centerPoint2D.x) * (firstPoint2D.x - centerPoint2D.x) + (firstPoint2D.y - centerPoint2D.y) * (firstPoint2D.y - centerPoint2D.y));
		int d2 = (int) ((secondPoint2D.x - centerPoint2D.x) * (secondPoint2D.x - centerPoint2D.x) + (secondPoint2D.y - centerPoint2D.y) * (secondPoint2D.y - centerPoint2D.y));
		return d1 > d2;
	}

	public static Point2D[] getAnticlockwisePoint2D(Point2D[] prePoint2Ds) {
		if (prePoint2Ds == null || prePoint2Ds.length == 0) {
			return prePoint2Ds;
		}
		// The sort works on copies, so the caller's array and points are left unchanged. Null or
		// empty input is returned as it is.
		Point2D[] currPoint2D = new Point2D[prePoint2Ds.length];
		for (int i = 0; i < currPoint2D.length; i++) {
			currPoint2D[i] = new Point2D(prePoint2Ds[i].x, prePoint2Ds[i].y);
		}
		int nPts = currPoint2D.length;
		Point2D tmp;
		// 计算中心点
		Point2D center = new Point2D();
		for (int i = 0; i < nPts; i++) {
			// Each coordinate is divided by the count before it is summed, which gives the mean
			// point as the center.
			center.x = center.x + currPoint2D[i].x / nPts;
			center.y = center.y + currPoint2D[i].y / nPts;
		}
		// 按相对中心点的方向冒泡排序
		for (int i = 0; i < nPts - 1; i++) {
			for (int j = 0; j < nPts - i - 1; j++) {
				// After sorting, the points left of the center come first and the points at or
				// right of it follow. Within a half, adjacent points end with a non-negative cross
				// product about the center, which in a y-up frame sweeps counterclockwise.
				if (comparePoint2D(currPoint2D[j], currPoint2D[j + 1], center)) {
					tmp = currPoint2D[j];
					currPoint2D[j] = currPoint2D[j + 1];
					currPoint2D[j + 1] = tmp;
				}
			}
		}
		return currPoint2D;
	}

	//获得屏幕最优dpi
	public static int getOptimalMapDpi() {
		int optimalDpi = MapConstant.MapStatus.DPI_MAP_DEFAULT;
		if (GisNative._context != null) {
			WindowManager windowManager = (WindowManager) GisNative._context.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics outMetrics = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(outMetrics);
			// The horizontal physical dpi is preferred, and `densityDpi` is used only when it
			// reads 0.
			int tempDpi = (int) outMetrics.xdpi;
			if (tempDpi == 0) {
				tempDpi = outMetrics.densityDpi;
			}
			// Denser screens get smaller factors: an xdpi of 300 falls in the below-320 band and
			// gives round(300 × 0.75) = 225.
			if (tempDpi < 120) {
				optimalDpi = Math.round(tempDpi * 1.15f);
			} else if (tempDpi < 160) {
				optimalDpi = Math.round(tempDpi * .95f);
			} else if (tempDpi < 240) {
				optimalDpi = Math.round(tempDpi * .85f);
			} else if (tempDpi < 320) {
				optimalDpi = Math.round(tempDpi * .75f);
			} else if (tempDpi < 400) {
				optimalDpi = Math.round(tempDpi * .65f);
			} else if (tempDpi < 480) {
				optimalDpi = Math.round(tempDpi * .55f);
			} else if (tempDpi < 640) {
				optimalDpi = Math.round(tempDpi * .45f);
			} else {
				optimalDpi = Math.round(tempDpi * .35f);
			}
		}
		return optimalDpi;
	}
	public static void backgroundAlpha(Activity activity, float bgAlpha) {
		WindowManager.LayoutParams lp = activity.getWindow()
				.getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		// The window does not see the change until the modified params are set back.
		activity.getWindow().setAttributes(lp);
	}
}
