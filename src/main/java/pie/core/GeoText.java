/*
 * Wraps a native text geometry. make places a non-empty string at a point through GisNative. The
 * getters and setters for the text, its anchor point and its TextStyle pass through to the native
 * object while the handle is non-zero. A null point, empty text or a zero handle yields null or
 * false.
 */
package pie.core;

import android.text.TextUtils;

/**
 * 文本几何<br/>
 * 支持文本几何对象的创建、文本几何对象属性的获取和设置
 */
public class GeoText extends Geometry
{
	public GeoText()
	{

	}

	public GeoText(int hGeoText)
	{
		hGeometry = hGeoText;
	}

	public GeoText make(Point2D textPoint2D, String geoText)
	{
		if (textPoint2D == null || TextUtils.isEmpty(geoText))
			return null;

		int hGeoText = GisNative.LS_GT_Make(textPoint2D.x, textPoint2D.y, geoText);
		// This object's handle is assigned only after a non-zero native result, so a failed make
		// keeps its previous geometry.
		if (hGeoText == 0)
			return null;
		this.hGeometry = hGeoText;
		return new GeoText(hGeoText);
	}

	public boolean setTextStyle(TextStyle textStyle)
	{
		if (hGeometry == 0)
			return false;
		boolean isSet = GisNative.LS_GT_SetTextStyle(hGeometry, textStyle);
		return isSet;
	}

	public TextStyle getTextStyle()
	{
		return hGeometry == 0 ? null : GisNative.LS_GT_GetTextStyle(hGeometry);
	}

	public boolean setText(String textContent)
	{
		return hGeometry != 0 && !TextUtils.isEmpty(textContent) ? GisNative.LS_GT_SetText(hGeometry, textContent) : false;
	}

	public String getText()
	{
		return hGeometry == 0 ? null : GisNative.LS_GT_GetText(hGeometry);
	}

	public Point2D getPoint()
	{
		Point2D p2D = null;

		if (hGeometry != 0)
		{
			p2D = GisNative.LS_GT_GetPoint(hGeometry);
		}

		return p2D;
	}

	public boolean setPoint(Point2D textPoint2D)
	{
		return hGeometry != 0 && textPoint2D != null ? GisNative.LS_GT_SetPoint(hGeometry, textPoint2D) : false;
	}

}
