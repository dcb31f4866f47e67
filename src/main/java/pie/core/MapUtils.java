package pie.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class MapUtils {
	/**
	 * 把单位为dip的数值换成单位为pixel的数值
	 * @param context Context
	 * @param dip int
	 * @return int
	 */
	public static int dipToPixel(Context context, int dip) {
		// The result is truncated. For example, 10 dip at density 1.5 gives 15, and 3 dip at
		// density 1.33 gives 3.99, which becomes 3.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
	}

	/**
	 * 把单位为dip的数值换成单位为pixel的数值
	 * @param context Context
	 * @param dip float
	 * @return float
	 */
	public static float dipToPixel(Context context, float dip) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
	}

	/**
	 * 把单位为sp的数值换成单位为pixel的数值
	 * @param context Context
	 * @param sp int
	 * @return int
	 */
	public static int spToPixel(Context context, int sp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
	}
	
	/**
	 * 把单位为mm的数值换成单位为pixel的数值
	 * @param context Context
	 * @param mm float
	 * @return float
	 */
	public static float mmToPixel(Context context, float mm) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mm, context.getResources().getDisplayMetrics());
	}

	/**
	 * 将数值规格化到0-360，保证数值位于此区间
	 * @param iAngle int
	 * @return int
	 */
    public static int improveAngle(int iAngle) {
        // 0 through 360 are returned unchanged, including 360 itself. Values outside that range
        // wrap: -90 becomes 270, 725 becomes 5, and -360 becomes 0.
        if(iAngle >= 0 && iAngle <= 360) {
            return iAngle;
        } else {
            int iAngleNew = iAngle % 360;
            // Java's % keeps the sign of the dividend, so negative remainders need 360 added.
            if(iAngleNew < 0) {
                iAngleNew += 360;
            }
            return iAngleNew;
        }
    }
    /**
     * 检查Assets中文件的可用性
     * @param context Context
     * @param assetPath String
     * @param assetName String
     * @return boolean
     */
	public static boolean checkIfInAssets(Context context, String assetPath, String assetName) {
		List<String> mapList = null;
		if(mapList == null) {
			AssetManager am = context.getAssets();
			try	{
				// Lists only the direct entries of that assets folder. An IOException is reported
				// as false.
				mapList = Arrays.asList(am.list(assetPath));
			} catch (IOException e) {
				return false;
			}
		}
		return mapList.contains(assetName);
	}

	/**
	 * 将Assets目录下的图片文件转换成Bitmap对象
	 * @param context Context
	 * @param bmpPath 文件名
	 * @return Bitmap
	 */
	public static Bitmap getBitmapFromAssets(Context context, String bmpPath) {
		AssetManager am = null;
		InputStream is = null;
		Bitmap bitmap = null;
		try {
			am = context.getAssets();
			is = am.open(bmpPath);
			// decodeStream returns null for data it cannot decode. Any exception also gives null.
			bitmap = BitmapFactory.decodeStream(is);
			return bitmap;
		} catch (Exception e) {
			return null;
		} finally {
			// The stream is closed on every path. A failure while closing is ignored.
			if(is != null) {
				try {
					is.close();
				} catch (IOException e) {
					
				}
			}
		}
	}
	/**
	 * 根据比例将指定Bitmap对象进行缩放
	 * @param src Bitmap
	 * @param scale float
	 * @return Bitmap
	 */
	public static Bitmap zoomBitmap(Bitmap src, float scale) {
		if(src == null) {
			return null;
		}
		// Sizes are truncated. For example, 100x50 at scale 0.5 gives 50x25. createScaledBitmap
		// rejects a width or height of 0, so very small scales throw.
		int w = (int) (src.getWidth() * scale);
		int h = (int) (src.getHeight() * scale);

		Bitmap newbmp = Bitmap.createScaledBitmap(src, w, h, true);  
		return newbmp;
	}
	/**
	 * 对Path路径是否需压缩进行判断，如果点数密集或相聚很近会对路径以TOLERANT为界进行压缩。
	 * @param mapView
	 * @param points
	 * @param TOLERANT
	 * @return 压缩后的PointList
	 */
	public static List<Point2D> resample(final MapView mapView,final List<Point2D> points, final double TOLERANT) {
		List<Point2D> resamplePoints = new ArrayList<Point2D>();
		//坐标投影转换
		final int size = points.size();
		double xSrc[] = new double[size];
		double ySrc[] = new double[size];		
		double xDes[] = new double[size];		
		double yDes[] = new double[size];
		Point2D point = new Point2D();
		// Points are projected first, so TOLERANT is in the map's projected units. The kept points
		// are converted back afterwards.
		int hPrjCoordSys = GisNative.LS_MW_GetPrjCoordSys(mapView.getHandle());	
		PrjCoordSys prjCoordSys = new PrjCoordSys(hPrjCoordSys);
		// An empty list produces zero-length arrays and an empty result.
		for (int i = 0;i < points.size();++i) {
			point = prjCoordSys.forward(points.get(i));
			xSrc[i] = point.x;
			ySrc[i] = point.y;
		}
		// Returns how many points were kept. The output arrays are sized to the input, so they can
		// hold every point.
		int pointsNum = GisNative.LS_ALG_DouglasResample(xSrc, ySrc, xDes, yDes, TOLERANT);		
		for (int i = 0;i < pointsNum;++i) {	
			point = prjCoordSys.inverse(new Point2D(xDes[i], yDes[i]));
			resamplePoints.add(point);
		}	
		return resamplePoints;
	}
}
