/*
 * Declares the Java side of the native PieMap library. Nearly every member is a static native
 * method whose int arguments and results are handles: Java never looks inside them and only passes
 * them from one call to the next, for example from LS_MW_Create into LS_MW_Open or LS_MW_OnPaint.
 * A static initializer loads the library. init checks that its path is an existing directory and
 * only then hands that path and a version string to the library. A few plain Java helpers read
 * device identifiers from Android settings, /proc/cpuinfo and /sys. Four static listener slots
 * hold callbacks, and the matching public static methods forward an incoming int to whichever
 * listener was stored last.
 */
package pie.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Date;

import pie.navi.GPSData;
import pie.navi.PathNodeInfo;
import pie.navi.PlanGuideInfo;
import pie.navi.TrackInfo;
import pie.plot.PlotStyle;

/**
 * All members are static and the class is used without instances, so its static fields (_context,
 * _deviceID and the four listener slots) are shared by every caller in the process.
 */
public class GisNative {


    static {
        try {
            // Runs once, during class initialization, so the library is loaded before the first
            // native method of this class can be called; on Android the name resolves to
            // libPieMap.so.
            System.loadLibrary("PieMap");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Normalizes pWorkPath so it starts and ends with a slash, then checks that it names an
     * existing directory. Only after that check does it record the context and send the path and
     * VERSION_NUM to the library. Example: "sdcard/maps" becomes "/sdcard/maps/". A null path
     * throws NullPointerException at the first check. A missing path or a regular file throws
     * IllegalArgumentException, and in both cases _context and the native side are left unchanged.
     */
    public static void init(Context context, String pWorkPath) {
        if (!pWorkPath.startsWith("/"))
            pWorkPath = "/" + pWorkPath;
        // This runs after the leading slash has been added, so an input of "" becomes "/" and
        // stays "/", not "//".
        if (!pWorkPath.endsWith("/"))
            pWorkPath += "/";
        File file = new File(pWorkPath);
        if (!file.exists()) {
            throw new IllegalArgumentException("not found " + pWorkPath);
        } else {
            if (file.isDirectory()) {
                // The context is stored before the native calls, and only on the directory branch,
                // so a failed check never replaces an earlier context.
                _context = context;
                // The library receives the normalized form, always with both the leading and the
                // trailing slash.
                LS_SetWorkPath(pWorkPath);
                LS_SetVersionInfo(VERSION_NUM);
            } else {
                throw new IllegalArgumentException(pWorkPath + " is not a correct directory");
            }
        }
    }


    /**
     * Holds the last value computed by getDeviceIDInJava; each call recomputes it from the
     * settings rather than reusing it. It is left unchanged when no context is set.
     */
    static String _deviceID;
    /**
     * Asks the library for its own device ID; unlike getDeviceIDInJava it needs no context and
     * does not touch _deviceID.
     */
    public static String getDeviceID() {
        return LS_GetDeviceID();
    }

    /**
     * Public and writable from anywhere. It is written by init after a successful directory check
     * and by setContext, and read in this class only by getDeviceIDInJava.
     */
    public static Context _context;

    /**
     * Lets a caller supply the context without init's path check or native calls;
     * getDeviceIDInJava works after either one.
     */
    public static void setContext(Context context) {
        _context = context;
    }

    /**
     * Reads Settings.Secure.ANDROID_ID through the stored context's ContentResolver and logs the
     * result under the "zrc" tag. It returns "none" in two cases: when no context is set, without
     * updating _deviceID, or when the setting is null or empty, in which case _deviceID becomes
     * "none".
     */
    public static String getDeviceIDInJava() {
        if (_context == null) {
            Log.i("zrc", "device ID " + " none");
            return "none";
        }
        _deviceID = Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // TextUtils.isEmpty is true for both null and "", so either result falls back to "none".
        if (TextUtils.isEmpty(_deviceID)) {
            _deviceID = "none";
        }
        Log.i("zrc", "device ID " + " " + _deviceID);
        return _deviceID;
    }

    /**
     * Reads the output of "cat /proc/cpuinfo" line by line and returns the trimmed text after the
     * first colon of the first line that contains "Serial". For the line "Serial : 12ab", the
     * substring after the colon is " 12ab" and trim gives "12ab". The sixteen-zero default is
     * returned when no line matches or when reading throws an IOException, which is only printed.
     */
    static String getCPUSerial() {
        String str = "", strCPU = "", cpuAddress = "0000000000000000";
        try {
            Process pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // The loop ends either at readLine's null at end of output or at the break on the
            // first match, so any later Serial lines are ignored.
            for (; str != null; ) {
                str = input.readLine();
                if (str != null) {
                    // The match is case-sensitive and can occur anywhere in the line, not only at
                    // its start.
                    if (str.indexOf("Serial") > -1) {
                        // If the matching line has no colon, indexOf returns -1, so the substring
                        // starts at 0 and the whole trimmed line is returned.
                        strCPU = str.substring(str.indexOf(":") + 1,
                                str.length());
                        cpuAddress = strCPU.trim();
                        break;
                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return cpuAddress;
    }

    /**
     * Reads only the first line of /sys/block/mmcblk<cardNum>/device/cid; cardNum 0 gives
     * "/sys/block/mmcblk0/device/cid". It returns null when the file does not exist, when it is
     * empty (readLine returns null at end of file), or when opening or reading throws, because
     * those exceptions are only printed.
     */
    static String getSdcardId(int cardNum) {
        String path = "/sys/block/mmcblk" + cardNum + "/device/cid";
        File file = new File(path);
        String sd_cid = null;
        // Existence is checked first, so a missing card path returns null without trying to open
        // the file.
        if (file.exists()) {
            try {
                BufferedReader CID = new BufferedReader(new FileReader(path));
                sd_cid = CID.readLine();
                CID.close();
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sd_cid;
    }

    /**
     * In this class only init calls it, always with a path that starts and ends with a slash and
     * that was just checked to be an existing directory.
     */
    public static native void LS_SetWorkPath(String pWorkPath);

    /**
     * Sent to the library by init; setVersionInfo can later pass a different string through the
     * same native, LS_SetVersionInfo.
     */
    private static final String VERSION_NUM = "0001";

    /**
     * Returns an int handle that most of the LS_MW_* methods below take as their first argument.
     */
    public static native int LS_MW_Create();

    /**
     * Delete and Close both take the same int that LS_MW_Create returned; the int is a plain
     * value, so copies of it held elsewhere all refer to the same native object.
     */
    public static native void LS_MW_Delete(int handle);

    public static native void LS_MW_Close(int handle);

    /**
     * Width and height reach the library without any Java-side range check, and the boolean comes
     * straight back from native code.
     */
    public static native boolean LS_MW_OnPaint(int handle, int w, int h);

    /**
     * The three OnTouch methods share one parameter list: a single x, y position, a pointer count
     * and an action code, all passed as plain ints.
     */
    public static native boolean LS_MW_OnTouchDown(int handle, int x, int y, int pCount, int evtAction);

    public static native boolean LS_MW_OnTouchMove(int handle, int x, int y, int pCount, int evtAction);

    public static native boolean LS_MW_OnTouchUp(int handle, int x, int y, int pCount, int evtAction);

    public static native boolean LS_MW_OnSurfaceChanged(int handle, int w, int h);

    public static native boolean LS_MW_OnDestroy(int handle);

    /**
     * Creation steps are split across OnCreate, InitProcessHandles and InitRenderHandles; each is
     * a separate native taking the same handle and reporting success as a boolean.
     */
    public static native boolean LS_MW_OnCreate(int handle, int processType);

    public static native boolean LS_MW_InitProcessHandles(int handle);

    public static native boolean LS_MW_InitRenderHandles(int handle);

    public static native boolean LS_MW_Open(int handle, String nMapName);

    public static native void LS_MW_SetDimensionMode(int handle, int nDimension);

    public static native int LS_MW_GetDimensionMode(int handle);

    /**
     * Point2D, Rect2D, Style and the other value classes cross this boundary as Java objects, so
     * renaming or retyping their fields can break the native side without any compile error.
     */
    public static native void LS_MW_SetMapCenter(int handle, Point2D center);

    public static native void LS_MW_AttachWorkspace(int handle, int nWorkspace);

    /**
     * Returns the levels as one double array, whose length is the only count the caller gets.
     */
    public static native double[] LS_MW_GetScaleLevels(int handle);

    public static native void LS_MW_SetSceneMode(int handle, int nSceneMode);

    public static native int LS_MW_GetSceneMode(int handle);

    public static native Rect2D LS_MW_GetBounds(int handle);

    public static native void LS_MW_SetScale(int handle, double dScale);

    public static native void LS_MW_SetAutoProjection(int handle, boolean bAutoProjection);

    public static native boolean LS_MW_IsAutoProjection(int handle);

    public static native void LS_MW_SetRollAngle(int handle, double dAngle);

    public static native double LS_MW_GetRollAngle(int handle);

    public static native void LS_MW_SetPitchAngle(int handle, double dAngle);

    public static native double LS_MW_GetPitchAngle(int handle);

    public static native void LS_MW_SetMaxPitchAngle(int handle, double dAngle);

    public static native double LS_MW_GetMaxPitchAngle(int handle);

    public static native void LS_MW_SetMinScale(int handle, double dScale);

    public static native double LS_MW_GetMinScale(int handle);

    public static native void LS_MW_SetMaxScale(int handle, double dScale);

    public static native double LS_MW_GetMaxScale(int handle);

    public static native void LS_MW_SetCollision(int handle, boolean bCollision);

    public static native boolean LS_MW_IsCollision(int handle);

    /**
     * The add-layer variants differ only in their extra arguments (level, group name, alias,
     * theme, insert index); each returns an int result.
     */
    public static native int LS_MW_AddFeatureLayer(int handle, int nDataset, int nIndex, String szLayerName, int nLevel);

    public static native int LS_MW_AddLayer(int handle, int nDataset, int nIndex, String szLayerName);

    public static native int LS_MW_AddLayerWithGroup(int handle, int nDataset, int nIndex, String szLayerName, String szGroupName);

    public static native int LS_MW_GetLayerSetCount(int handle);

    public static native int LS_MW_GetLayerSetIndex(int handle, String szLayerSetName);

    public static native int LS_MW_GetLayerSet(int handle, String szLayerSetName);

    public static native int LS_MW_GetLayerSetAt(int handle, int nIndex);

    public static native String LS_MW_GetMapName(int handle);

    public static native void LS_MW_SetGridLineVisible(int handle, boolean bGridLineVisible);

    public static native boolean LS_MW_GetGridLineVisible(int handle);

    public static native void LS_MW_SetGridLineTextSize(int handle, double dTextSize);

    public static native double LS_MW_GetGridLineTextSize(int handle);

    public static native void LS_MW_SetGridLineTextColor(int handle, int dwColor);

    public static native void LS_MW_SetGridPenWidth(int handle, double dPenWidth);

    public static native double LS_MW_GetGridPenWidth(int handle);

    public static native void LS_MW_SetGridPenColor(int handle, int dwColor);

    public static native int LS_MW_GetGridPenColor(int handle);

    public static native void LS_MW_SetStarVisible(int handle, boolean bStarVisible);

    public static native boolean LS_MW_IsStarVisible(int handle);

    public static native void LS_MW_SetSunVisible(int handle, boolean bSunVisible);

    public static native boolean LS_MW_IsSunVisible(int handle);

    public static native void LS_MW_SetAtmosphereVisible(int handle, boolean bAtmosphereVisible);

    public static native boolean LS_MW_IsAtmosphereVisible(int handle);

    public static native void LS_MW_SetEditHandleSize(int handle, int dSize);

    public static native int LS_MW_GetEditHandleSize(int handle);

    public static native void LS_MW_SetVisibleGlobeImage(int handle, boolean bShow);

    public static native boolean LS_MW_IsVisibleGlobeImage(int handle);

    public static native void LS_MW_SetVisible(int handle, boolean bVisible);

    public static native boolean LS_MW_IsVisible(int handle);

    public static native void LS_MW_SetBkgColor(int handle, int dwColor);

    public static native void LS_MW_RefreshCamera(int handle);

    /**
     * These LS_WK_ natives take a handle like the LS_MW_ ones, and map names are looked up by
     * index or by name in both directions.
     */
    public static native int LS_WK_GetMapCount(int handle);

    public static native String LS_WK_GetMapNameAt(int handle, int nIndex);

    public static native int LS_WK_GetMapNameIndex(int handle, String nMapName);

    public static native String LS_LS_GetLayerSetName(int handle);

    public static native int LS_LS_GetLayerSetType(int handle);

    public static native int LS_LS_GetLayerSetRenderType(int handle);

    public static native boolean LS_MW_RemoveLayerSet(int handle, String szName);

    public static native Point2D LS_MW_GetMapCenter(int handle);

    public static native double LS_MW_GetScale(int handle);

    public static native int LS_MW_GetGridLineTextColor(int handle);

    public static native int LS_MW_GetCloudLayer(int handle);

    public static native int LS_MW_GetFogLayer(int handle);

    /**
     * The radius is passed as an int, and the int result is returned unchanged to the caller.
     */
    public static native int LS_MW_R_SetTileGroupBufferRadius(int handle, int nRadius);

    public static native int LS_MW_GetVDSLayerCount(int handle);

    public static native String LS_MW_GetVDSLayerName(int handle, int nIndex);

    public static native void LS_L_SetVDSLayerVisible(int handle, int nIndex, boolean bVisible);

    public static native boolean LS_L_GetVDSLayerVisible(int handle, int nIndex);

    /**
     * Only one DPI value is passed, named for the X axis; no separate Y value exists in this
     * signature.
     */
    public static native void LS_SetDeviceDPI(int handle, int m_dwDevicePixelPerInchX);

    /**
     * These pointer variants repeat the OnTouch signature; of the three, only the up variant adds
     * an nPointerIndex argument.
     */
    public static native boolean LS_MW_OnPointerTouchDown(int handle, int x, int y, int nPointCount, int nAction);

    public static native boolean LS_MW_OnPointerTouchMove(int handle, int x, int y, int nPointCount, int nAction);

    public static native boolean LS_MW_OnPointerTouchUp(int handle, int x, int y, int nPointCount, int nAction, int nPointerIndex);

    /**
     * The timer event is identified only by the int passed in; Java keeps no record of which event
     * IDs are in use.
     */
    public static native boolean LS_MW_OnTimer(int handle, int nIDEvent);

    public static native boolean LS_MW_OnIdle(int handle);

    public static native boolean LS_MW_Save(int handle);

    public static native boolean LS_MW_SaveAs(int handle, String szMapFilePath);

    public static native boolean LS_MW_IsOpened(int handle);

    /**
     * Unlike its neighbours this takes no handle, only a library name and a resource type.
     */
    public static native boolean LS_MW_R_AddIconResource(String nLibName, int nResType);

    public static native void LS_MW_ViewEntire(int handle);

    public static native void LS_MW_SetLogicCenter(int handle, Point2D pointCenter);

    public static native Point2D LS_MW_GetLogicCenter(int handle);

    /**
     * The two booleans are independent flags passed straight through; LS_MW_RefreshFeatureLayer
     * takes only the first of them.
     */
    public static native void LS_MW_Refresh(int handle, boolean bForce, boolean bSync);

    public static native void LS_MW_RefreshFeatureLayer(int handle, boolean bForce);

    public static native Rect2D LS_MW_GetViewBounds(int handle);

    public static native void LS_MW_SetViewBounds(int handle, Rect2D rect2D);

    public static native int LS_MW_AddLayerEx(int handle, int nDataset, int nIndex, String szLayerName, String szAlias);

    public static native int LS_MW_AddThemeLayer(int handle, int nDataset, int nIndex, String szLayerName, int nTheme);

    public static native int LS_MW_AddThemeLayerEx(int handle, int nDataset, int nIndex, int nTheme, String szLayerName, String szAlias, int nLayerIndex);

    public static native boolean LS_MW_RemoveLayer(int handle, String szLayerName);

    public static native boolean LS_MW_SetEditLayerAt(int handle, int nIndex);

    /**
     * The conversion natives pair an integer type (Size, Rect, Point) with a double type (Size2D,
     * Rect2D, Point2D) and return an object of the other kind. Logic coordinates appear as Point
     * in the map conversions but as Point2D in the device conversions.
     */
    public static native Size LS_MW_MapToDeviceSize(int handle, Size2D size);

    public static native Size2D LS_MW_DeviceToMapSize(int handle, Size size);

    public static native Rect LS_MW_MapToDeviceRect(int handle, Rect2D rect2D);

    public static native Rect2D LS_MW_DeviceToMapRect(int handle, Rect rect);

    public static native Point LS_MW_MapToDevicePoint(int handle, Point2D point);

    public static native Point2D LS_MW_DeviceToMapPoint(int handle, Point point);

    /**
     * Same argument and result types as LS_MW_DeviceToMapPoint; only the native entry point
     * differs.
     */
    public static native Point2D LS_MW_DeviceToTerrainMapPoint(int handle, Point point);

    public static native Point LS_MW_MapToLogicPoint(int handle, Point2D point);

    public static native Point2D LS_MW_LogicToMapPoint(int handle, Point point);

    public static native Point LS_MW_LogicToDevicePoint(int handle, Point2D point);

    public static native Point2D LS_MW_DeviceToLogicPoint(int handle, Point point);

    public static native void LS_MW_ClearSelectionObject(int handle);

    public static native int LS_MW_GetEditorLayer(int handle);

    public static native int LS_MW_GetPrjCoordSys(int handle);

    /**
     * Unlike LS_MW_GetPrjCoordSys and LS_MW_SetPrjCoordSysSrc, this setter takes no map handle,
     * only the coordinate-system int.
     */
    public static native void LS_MW_SetPrjCoordSys(int nPrjCoordSys);

    public static native void LS_MW_SetPrjCoordSysSrc(int handle, int nPrjCoordSysSrc);

    public static native int LS_MW_GetPrjCoordSysSrc(int handle);

    public static native void LS_MW_PrjConvert(int handle, int nPrjCoordSysDes, boolean bRealDegree);

    public static native double LS_MW_GetSelectionTolerance(int handle);

    public static native void LS_MW_SetSelectionTolerance(int handle, double dSelectionTolerance);

    /**
     * Takes a centre, a radius and two flags; only a boolean comes back, so any selected objects
     * must be fetched through other natives.
     */
    public static native boolean LS_MW_HitTest(int handle, Point2D pointCenter, double dRadius, boolean bMultiSelect, boolean m_bSelfGeoEnable);

    public static native void LS_MW_SetUserAction(int handle, int nMode, int nMouseActionID, int nMouseActionType);

    public static native int LS_MW_GetUserAction(int handle);

    public static native int LS_MW_GetEditAction(int handle);

    public static native void LS_MW_SetEditMode(int handle, int nEditMode);

    public static native int LS_MW_GetEditMode(int handle);

    public static native boolean LS_MW_DeleteEditObject(int handle);

    public static native boolean LS_MW_DeleteEditLayerObject(int handle);

    public static native boolean LS_MW_SubmitEditObject(int handle);

    /**
     * PlotStyle comes from pie.plot and travels as an object in both directions;
     * LS_MW_SetEditPlotStyle further down takes one without any handle.
     */
    public static native void LS_MW_SetCreatePlotStyle(int handle, PlotStyle style);

    public static native PlotStyle LS_MW_GetCreatePlotStyle(int handle);

    /**
     * Tracking-layer additions name their target by string and pass the object as an int handle,
     * so a misspelled name is detected, if at all, only on the native side.
     */
    public static native boolean LS_TL_Add(int handle, String szTrackingLayerName, int hGeometry);

    public static native int LS_TL_HitTest(int handle, Point2D pointCenter, double dObjID);

    public static native boolean LS_TL_AddRenderable(int handle, String szTrackingLayerName, int hRenderable);

    public static native boolean LS_RL_AddGeometry(int handle, String szHandler, String szName, Rect2D rect2D, boolean bHeightDisplay);

    public static native void LS_EL_SetGeometry(int handle, int hGeometry);

    public static native int LS_EL_GetGeometry(int handle);

    public static native boolean LS_EL_DeleteGeometry(int handle, int hEditLayer);

    public static native boolean LS_EL_AddGeometry(int handle, int hEditLayer);

    public static native boolean LS_EL_HitTest(int handle, Point2D point, double dTolerance);

    public static native int LS_EL_HitTestHandle(int handle, Point2D point, double dTolerance, int nGIndex);

    /**
     * The undo and redo natives are split into a query and an action; Java does nothing to tie
     * them together, so callers that want to act only when possible check IsCanUndo or IsCanRedo
     * first.
     */
    public static native boolean LS_EL_IsCanUndo(int handle);

    public static native void LS_EL_Undo(int handle);

    public static native boolean LS_EL_IsCanRedo(int handle);

    public static native void LS_EL_Redo(int handle);

    public static native int LS_EL_GetLayer(int handle);

    public static native boolean LS_DL_AddGeometry(int handle, int hGeometry);

    public static native boolean LS_DL_UpdateGeometry(int handle, int hGeometry);

    public static native boolean LS_DL_DeleteGeometry(int handle, int hGeometry);

    public static native int LS_DL_GetGeometry(int handle, int nKey);

    public static native int LS_DL_GetDataset(int handle);

    public static native int LS_G_GetType(int handle);

    public static native double LS_G_GetArea(int handle);

    public static native double LS_G_GetLength(int handle);

    public static native double LS_GL_GetLengthEx(int handle, int nPartIndex);

    public static native double LS_G_GetAreaInPrjCoordSys(int handle, int nPrjCoordSys);

    public static native double LS_GR_GetAreaEx(int handle, int nPartIndex);

    public static native double LS_G_GetLengthInPrjCoordSys(int handle, int nPrjCoordSys);

    public static native int LS_G_GetSubCount(int handle);

    public static native Rect2D LS_G_GetBounds(int handle);

    public static native boolean LS_G_Delete(int handle);

    public static native void LS_G_SetStyle(int handle, Style style);

    public static native Style LS_G_GetStyle(int handle);

    public static native void LS_G_SetID(int handle, int nID);

    public static native int LS_G_GetID(int handle);

    public static native int LS_G_HitTestVertex(int handle, Point2D point2D);

    public static native void LS_G_Forward(int handle, int nPrjID);

    public static native void LS_G_Inverse(int handle, int nPrjID);

    public static native void LS_G_Offset(int handle, double dx, double dy);

    public static native void LS_G_Rotate(int handle, Point2D point2D, double dAngle);

    public static native void LS_G_MoveHandle(int handle, int nGIndex, Point2D pointCenter);

    public static native void LS_G_AddHandle(int handle, int nInsertIndex, Point2D pointCenter);

    public static native void LS_G_DeleteNode(int handle, int nDeleteIndex);

    /**
     * Make natives take plain coordinates and return an int; the matching Get and Set natives take
     * that int and exchange Point3D objects.
     */
    public static native int LS_GP3D_Make(double x, double y, double z);

    public static native Point3D LS_GP3D_GetPoint(int handle);

    public static native boolean LS_GP3D_SetPoint(int handle, Point3D point3D);

    public static native int LS_TH_MakeLabelDefault(int handle, String szLabelExpression);

    public static native int LS_L_GetSelection(int handle);

    public static native int LS_L_GetDataset(int handle);

    public static native int LS_L_GetEditRecordset(int handle);

    public static native void LS_L_ReleaseEditRecordset(int handle);

    /**
     * The read and write lock natives are declared as matching pairs, and nothing in Java pairs or
     * counts them, so a caller that locks must itself make the unlock call on every path, for
     * example in a finally block.
     */
    public static native void LS_FL_ReadLock(int handle);

    public static native void LS_FL_ReadUnLock(int handle);

    public static native void LS_FL_WriteLock(int handle);

    public static native void LS_FL_WriteUnLock(int handle);

    public static native boolean LS_FL_AddGeometry(int handle, int hGeometry);

    public static native int LS_FL_UpdateGeometry(int handle, int geobarGeo);

    public static native boolean LS_FL_DeleteGeometry(int handle, int key);

    public static native int LS_FL_GetGeometry(int handle, int index);

    public static native void LS_FL_RemoveAllGeometry(int handle);

    public static native void LS_MW_SetEliminate(int handle, boolean bEliminate);

    public static native void LS_MW_SetBkgLine(int handle, boolean bBkgLine);

    /**
     * Recordset navigation passes only the handle on each call, so whatever position these natives
     * move is held by the library and shared by every caller using the same handle.
     */
    public static native boolean LS_RS_IsEOF(int handle);

    public static native boolean LS_RS_MoveFirst(int handle);

    public static native boolean LS_RS_MoveNext(int handle);

    public static native boolean LS_RS_MoveTo(int handle, int nIndex);

    public static native int LS_RS_GetRecordCount(int handle);

    public static native int LS_RS_GetFieldCount(int handle);

    public static native FieldInfo LS_RS_GetFieldInfoAt(int handle, int nIndex);

    /**
     * Typed field access is by field name, with a getter and a setter for each Java type; the
     * setters report their outcome as a boolean.
     */
    public static native boolean LS_RS_GetFieldValueBool(int handle, String nFieldName);

    public static native boolean LS_RS_SetFieldValueBool(int handle, String nFieldName, boolean bValue);

    /**
     * A byte field is exchanged as a Java char, a 16-bit unsigned type, not as a Java byte.
     */
    public static native char LS_RS_GetFieldValueByte(int handle, String nFieldName);

    public static native boolean LS_RS_SetFieldValueByte(int handle, String nFieldName, char nValue);

    public static native int LS_RS_GetFieldValueInt(int handle, String nFieldName);

    public static native boolean LS_RS_SetFieldValueInt(int handle, String nFieldName, int nValue);

    public static native double LS_RS_GetFieldValueDouble(int handle, String nFieldName);

    public static native boolean LS_RS_SetFieldValueDouble(int handle, String nFieldName, double dValue);

    public static native float LS_RS_GetFieldValueFloat(int handle, String nFieldName);

    public static native boolean LS_RS_SetFieldValueFloat(int handle, String nFieldName, float dValue);

    public static native String LS_RS_GetFieldValueString(int handle, String nFieldName);

    public static native boolean LS_RS_SetFieldValueString(int handle, String nFieldName, String nValue);

    /**
     * Date fields cross the boundary as java.util.Date objects, in both directions.
     */
    public static native Date LS_RS_GetFieldValueDate(int handle, String nFieldName);

    public static native boolean LS_RS_SetFieldValueDate(int handle, String nFieldName, Date nValue);


    public static native int LS_RS_GetID(int handle);

    public static native int LS_RS_GetGeometry(int handle);

    public static native boolean LS_RS_SetGeometry(int handle, int hGeometry);

    /**
     * AddNew takes a geometry handle and returns an int, and Update also returns an int rather
     * than a boolean.
     */
    public static native int LS_RS_AddNew(int handle, int hGeometry);

    public static native boolean LS_RS_Delete(int handle);

    public static native boolean LS_RS_Edit(int handle);

    public static native int LS_RS_Update(int handle);

    public static native int LS_RS_DeleteAll(int handle);

    public static native int LS_R_GetMarkerSymbolLib(int handle);

    public static native int LS_R_GetLineSymbolLib(int handle);

    public static native int LS_R_GetFillSymbolLib(int handle);

    public static native boolean LS_S_FromRecordset(int handle, int hRecordset);

    public static native int LS_S_ToRecordset(int handle);

    public static native void LS_S_RemoveAll(int handle);

    public static native int LS_S_GetSize(int handle);

    public static native int LS_S_GetAt(int handle, int nIndex);

    public static native void LS_S_SetStyle(int handle, Style style);

    public static native Style LS_S_GetStyle(int handle);

    /**
     * The union, intersect, difference and clip natives take two geometry handles and return a
     * third int; Distance returns a double instead.
     */
    public static native int LS_GO_Union(int handle, int hOtherGeo);

    public static native int LS_GO_Intersect(int handle, int hOtherGeo);

    public static native int LS_GO_Difference(int handle, int hOtherGeo);

    public static native int LS_GO_Clip(int handle, int hOtherGeo);

    public static native double LS_GO_Distance(int handle, int hOtherGeo);

    /**
     * The region-split native returns several results as an int array, whose length is the count
     * of results.
     */
    public static native int[] LS_GO_SplitRegionByLine(int handle, int hLineGeo);

    public static native boolean LS_GRL_IsWithin(int handle, int hOtherGeo);

    public static native boolean LS_SL_LoadFromFile(int handle, String szFileName);

    public static native int LS_SL_GetSymbolCount(int handle);

    public static native int LS_SL_GetType(int handle);

    public static native boolean LS_SL_IsIDExisted(int handle, int nID);

    public static native int LS_SL_GetSymbolAt(int handle, int nIndex);

    public static native int LS_SL_GetSymbolByID(int handle, int nSymbolID);

    public static native int LS_S_GetType(int handle);

    public static native int LS_S_GetID(int handle);

    public static native String LS_S_GetName(int handle);

    private static native boolean LS_S_OnDraw(int handle, Size size, byte[] out);

    /**
     * The LS_DE_ field and lookup natives below take no handle, so they work on state held inside
     * the library rather than on an object named from Java.
     */
    public static native boolean LS_DE_Open(String szFileName, String szAlias);

    public static native int LS_DE_GetFieldCount();

    public static native int LS_DE_GetFieldType(int nIndex);

    public static native String LS_DE_GetFieldName(int nFieldIndex);

    public static native int LS_DE_GetIntFieldValueByPoint(int nFieldIndex, double dx, double dy);

    public static native double LS_DE_GetDoubleFieldValueByPoint(int nFieldIndex, double dx, double dy);

    public static native String LS_DE_GetStringFieldValueByPoint(int nFieldIndex, double dx, double dy);

    public static native int LS_DE_GetGeometryIDByPoint(double dx, double dy);

    /**
     * Input and output points travel as separate x and y arrays; the caller allocates the output
     * arrays before the call, and the int result is the only value returned directly.
     */
    public static native int LS_ALG_DouglasResample(double[] pInPntsX, double[] pInPntsY, double[] pOutPntsX, double[] pOutPntsY, double dfDist);

    public static native void LS_MW_SetEditPlotStyle(PlotStyle plotStyle);

    public static native Geometry LS_MW_GetEditPlotStyle();

    /**
     * This is a single static slot for the whole process, not one per map handle, so registering
     * through any handle replaces the listener for all of them.
     */
    private static GeometrySelectListener selectGeometryListener;

    /**
     * Wraps hObj in a new Geometry on every call and passes it to the current listener; when no
     * listener is stored, the call does nothing.
     */
    public static void SelectedGeometryCallback(int hObj) {
        if (selectGeometryListener != null) {
            selectGeometryListener.onSelectGeometry(new Geometry(hObj));
        }
    }

    public static native void LS_SetSelectedGeometryFunc(int handle);

    /**
     * Registers with the library first and stores the listener second, using the handle exactly as
     * given. A callback that arrives between the two steps still sees the previous listener.
     * Passing null still makes the native registration but leaves the slot empty, so later
     * callbacks are dropped.
     */
    public static void setGeometrySelectListener(int handle, GeometrySelectListener selectListener) {
        LS_SetSelectedGeometryFunc(handle);
        selectGeometryListener = selectListener;
    }


    /**
     * Shared single slot, replaced by each call to setGeometryAddListener.
     */
    private static GeometryAddListener addGeometryListener;

    /**
     * Wraps goobj in a new Geometry per call; when no listener is stored, the call does nothing.
     */
    public static void AddGeometryCallBack(int goobj) {
        if (addGeometryListener != null) {
            addGeometryListener.onAddGeometry(new Geometry(goobj));
        }
    }


    public static native boolean LS_SetAddGeometryFunc(int handle);

    /**
     * Unlike the select and update variants, registration goes to the int returned by
     * LS_MW_GetEditorLayer(handle), not to the handle itself. The boolean from
     * LS_SetAddGeometryFunc is discarded, so the listener is stored whatever that result is.
     */
    public static void setGeometryAddListener(int handle, GeometryAddListener addListener) {
        LS_SetAddGeometryFunc(LS_MW_GetEditorLayer(handle));
        addGeometryListener = addListener;
    }

    /**
     * Shared single slot, replaced by each call to setGeometryDeleteListener.
     */
    private static GeometryDeleteListener deleteGeometryListener;

    /**
     * Forwards the raw int unchanged; unlike the other three callbacks, it creates no Geometry.
     */
    public static void DelGeometryCallBack(int gID) {
        if (deleteGeometryListener != null) {
            deleteGeometryListener.onDeleteGeometry(gID);
        }
    }


    public static native void LS_SetDelGeometryFunc(int handle);

    /**
     * Like setGeometryAddListener, registration goes to the editor-layer int obtained from the
     * handle, and the Java slot is set only after the native call returns.
     */
    public static void setGeometryDeleteListener(int handle, GeometryDeleteListener deleteListener) {
        LS_SetDelGeometryFunc(LS_MW_GetEditorLayer(handle));
        deleteGeometryListener = deleteListener;
    }

    /**
     * Shared single slot, replaced by each call to setGeometryUpdateListener.
     */
    private static GeometryUpdateListener updateGeometryListener;

    public static void UpdateGeometryCallBack(int goobj) {
        if (updateGeometryListener != null) {
            updateGeometryListener.onUpdateGeometry(new Geometry(goobj));
        }
    }


    public static native void LS_SetUpdateGeometryFunc(int handle);

    /**
     * Registers on the handle exactly as given, like setGeometrySelectListener, and then stores
     * the listener.
     */
    public static void setGeometryUpdateListener(int handle, GeometryUpdateListener updateListener) {
        LS_SetUpdateGeometryFunc(handle);
        updateGeometryListener = updateListener;
    }

    /**
     * The SML exports take an int array together with a separate count, and Java does not check
     * that the count matches the array length.
     */
    public static native boolean LS_PL_DataSetExportToSml(int[] pObjDataset, int nCount, String szFileName);

    public static native boolean LS_PL_DatasetsExportToSml(int[] pObjDatasets, int nCount, String szFileName);

    public static native boolean LS_PL_DataSourceExportToSml(int pObjDataSource, String szFileName);

    public static native boolean LS_PL_ImportSml(String szTargetDSPath, String szFileName);

    /**
     * Public wrapper over the same native that init calls with VERSION_NUM; a later call sends a
     * different string.
     */
    public static void setVersionInfo(String strVersionInfo) {
        LS_SetVersionInfo(strVersionInfo);
    }

    /**
     * 验证是否授权成功
     */
    public static boolean isRegistered() {
        // Thin wrapper; the result comes straight from LS_IsRegistered on every call, and nothing
        // is cached in Java.
        return LS_IsRegistered();
    }

    /**
     * Pure pass-through: the arrays and their counts go to the native unchanged, and Java does not
     * check that the counts match the array lengths.
     */
    public static boolean getPathGuideInfo(PlanGuideInfo[] planGuideInfos, int planGuideCount, PathNodeInfo[] pathNodeInfos, int pathNodeCount) {
        return LS_PA_GetPathGuideInfo(planGuideInfos, planGuideCount, pathNodeInfos, pathNodeCount);
    }

    public static native boolean LS_PA_GetPathGuideInfo(PlanGuideInfo[] planGuideInfos, int planGuideCount, PathNodeInfo[] pathNodeInfos, int pathNodeCount);

    public static native Point2D LS_PixelToMap(int handle, Point2D point2D);

    public static native double LS_Measure(int handle, int deviceX, int deviceY);

    /**
     * LS_FL_GetGeometryCount and LS_FL_GetGeometryByIndex give an index-based walk over a layer's
     * geometries, alongside the keyed LS_FL_GetGeometry above.
     */
    public static native int LS_FL_GetGeometryCount(int handle);

    public static native int LS_FL_GetGeometryByIndex(int handle, int index);

    public static native void LS_SetTrackAction(int handle, int action);

    public static native Point2D LS_RA_GetElevationMinMax(int handle, int index);

    public static native Point3D LS_RA_GetSlope(int handle, Point2D startPoint, Point2D endPoint);

    public static native String LS_TL_GetName(int handle, int index);

    public static native int LS_TL_GetByID(int handle, int geoID);

    public static native String LS_TL_GetNameByHandle(int handle, int nTrackingLayersHandle);

    /**
     * Two Point3D values are passed, one named as the start and one as the final position; the
     * method returns nothing.
     */
    public static native void LS_CameraPan(int handle, Point3D Point3D, Point3D Point3Dfinal);

    public static native Point3D LS_DeviceToWorld(int handle, Point3D pos);

    public static native int LS_MW_GetIconResourceGroup(int handle);

    public static native boolean LS_R_AddResource(int handle, String szResName, int ntype);

    public static native double LS_MW_GetElevationByDevice(int handle, Point2D point2D);

    public static native int LS_L_GetTheme(int handle);

    public static native int LS_WK_GetResourceLib(int handle);

    public static native int LS_MW_GetLayerCount(int handle);

    public static native int LS_MW_GetLayerAt(int handle, int index);

    public static native int LS_MW_GetLayer(int handle, String szName);

    public static native int LS_MW_GetLayerIndex(int handle, String szName);

    public static native double LS_L_GetVisibleScaleMax(int handle);

    public static native double LS_L_GetVisibleScaleMin(int handle);

    public static native void LS_L_SetVisibleScaleMax(int handle, double dscale);

    public static native void LS_L_SetVisibleScaleMin(int handle, double dscale);

    public static native int LS_L_GetType(int handle);

    public static native String LS_L_GetName(int handle);

    public static native void LS_L_SetStyle(int handle, Style style);

    public static native Style LS_L_GetStyle(int handle);

    public static native TextStyle LS_L_GetTextStyle(int handle);

    public static native void LS_L_SetVisible(int handle, boolean bVisible);

    public static native boolean LS_L_IsVisible(int handle);

    public static native void LS_L_SetSelectable(int handle, boolean bSelectable);

    public static native boolean LS_L_IsSelectable(int handle);

    public static native void LS_L_SetEditable(int handle, boolean bEditable);

    public static native boolean LS_L_IsEditable(int handle);

    public static native int LS_MW_GetTrackingLayer(int handle);

    public static native void LS_TL_SetVisible(int handle, boolean visible);

    public static native boolean LS_TL_IsVisible(int handle);

    public static native int LS_MW_GetRasterLayerSet(int handle);

    public static native int LS_RLS_GetRasterLayerCount(int handle);

    public static native int LS_RLS_GetRasterLayerAt(int handle, int nIndex);

    public static native int LS_RLS_AddRasterLayer(int handle, String szDatasetName);

    public static native void LS_RLS_RemoveRasterLayer(int handle, String szLayerName);

    public static native void LS_RLS_RemoveAllRasterLayer(int handle);

    public static native int LS_WK_GetDataSourceCount(int handle);

    public static native int LS_WK_GetDataSourceAt(int handle, int index);

    public static native int LS_WK_GetDataSource(int handle, String alias);

    public static native boolean LS_WK_AddDataSource(int handle, int pObjDataSource);

    /**
     * Create and Open take a file path, while the Ex variants take a DsConnection object; all four
     * return an int.
     */
    public static native int LS_DS_Create(String szUDBFilePath);

    public static native int LS_DS_Open(String szUDBFilePath);

    public static native int LS_DS_CreateEx(DsConnection pDsConnection);

    public static native int LS_DS_OpenEx(DsConnection pDsConnection);

    /**
     * Takes the int that one of the LS_DS_ create or open natives returned.
     */
    public static native void LS_DS_Close(int handle);

    public static native String LS_DS_GetName(int handle);

    public static native String LS_DS_GetAlias(int handle);

    public static native int LS_DS_GetEngineType(int handle);

    public static native int LS_DS_CreateDataset(int handle, int nDatasetType, String szDatasetName);

    public static native int LS_DS_GetDatasetCount(int handle);

    public static native int LS_DS_GetDatasetAt(int handle, int nIndex);

    public static native int LS_DS_GetDataset(int handle, String szDatasetName);

    public static native boolean LS_DS_DeleteDataset(int handle, String szDatasetName);

    public static native boolean LS_DST_IsOpen(int handle);

    public static native boolean LS_DST_Open(int handle);

    public static native String LS_DST_GetName(int handle);

    public static native int LS_DST_GetType(int handle);

    public static native boolean LS_DST_IsVector(int handle);

    public static native boolean LS_DST_IsRaster(int handle);

    public static native Rect2D LS_DST_GetBounds(int handle);

    public static native int LS_DSTV_GetObjectCount(int handle);

    public static native int LS_DSTV_GetFieldCount(int handle);

    public static native FieldInfo LS_DSTV_GetFieldInfoAt(int handle, int index);

    public static native boolean LS_DSTV_CreateField(int handle, FieldInfo FieldInfo);

    public static native boolean LS_DSTV_DeleteField(int handle, String szFieldName);

    public static native double LS_RA_GetElevation(int handle, Point2D point2D);

    public static native double LS_RA_SlopeAnalyzer(int handle, Point2D point2D);

    public static native double LS_RA_AspectAnalyzer(int handle, Point2D point2D);

    public static native boolean LS_RA_IsPointVisible(int handle, Point2D pntStart, Point2D pntEnd);

    /**
     * The requested count is passed in, and the result comes back as a Point3D array whose length
     * the caller can read directly.
     */
    public static native Point3D[] LS_RA_GetProfile(int handle, Point2D pntStart, Point2D pntEnd, int nCount);

    /**
     * Each query variant returns an int, and LS_DSTV_ReleaseRecordset takes such an int back
     * together with the dataset handle.
     */
    public static native int LS_DSTV_QueryByID(int handle, int[] arrObjectID);

    public static native int LS_DSTV_QueryByGeneral(int handle, String szSQL);

    public static native int LS_DSTV_QueryByBounds(int handle, Rect2D bounds);

    public static native int LS_DSTV_QueryByDef(int handle, QueryDef queryDef);

    public static native boolean LS_DSTV_ReleaseRecordset(int handle, int hRecordset);

    public static native int LS_TL_GetAt(int handle, int nIndex);

    public static native int LS_TL_GetByTag(int handle, String szKey);

    public static native boolean LS_TL_RemoveById(int handle, int key);

    public static native boolean LS_TL_RemoveAt(int handle, int nIndex);

    public static native boolean LS_TL_Remove(int handle, String szKey, int pGeoObject);

    public static native boolean LS_TL_RemoveAll(int handle);

    public static native int LS_TL_GetCount(int handle);

    public static native void LS_RL_RemoveGeometry(int handle, String szGeometryName);

    public static native void LS_RL_RemoveAllGeometry(int handle);

    public static native int LS_GP_Make(double x, double y);

    public static native Point2D LS_GP_GetPoint(int handle);

    public static native boolean LS_GP_SetPoint(int handle, Point2D point2D);

    /**
     * Lines and regions are built from separate x and y arrays; the WithSub variants add an int
     * array named indexes alongside them.
     */
    public static native int LS_GL_Make(double[] x, double[] y);

    public static native int LS_GL_MakeWithSub(double[] x, double[] y, int[] indexes);

    public static native int LS_GL_GetPointCount(int handle);

    public static native int LS_GL_GetSubPntCount(int handle, int nIndex);

    /**
     * The caller supplies the x and y arrays, and only a boolean comes back; LS_GL_GetSubPntCount
     * is the native in this class that reports a count for an index.
     */
    public static native boolean LS_GL_GetPoints(int handle, int index, double[] x, double[] y);

    public static native Point2D LS_GL_FindPointOnLineByDistance(int handle, double dDistance);

    public static native boolean LS_GL_SetPoint(int handle, int nIndex, Point2D point2D);

    public static native boolean LS_GL_InsertPoint(int handle, int index, int subIndex, Point2D point2D);

    public static native int LS_GR_Make(double[] x, double[] y);

    public static native int LS_GR_MakeWithSub(double[] x, double[] y, int[] indexes);

    public static native int LS_GR_GetPointCount(int handle);

    public static native int LS_GR_GetSubPntCount(int handle, int nIndex);

    public static native boolean LS_GR_GetPoints(int handle, int index, double[] x, double[] y);

    public static native boolean LS_GR_SetPoint(int handle, int nIndex, Point2D point2D);

    public static native boolean LS_GR_InsertPoint(int handle, int index, int partIndex, Point2D point2D);

    public static native int LS_GC_Make(double x, double y, double radius);

    public static native Point2D LS_GC_GetCenterPoint(int handle);

    public static native boolean LS_GC_SetCenterPoint(int handle, Point2D point2D);

    public static native double LS_GC_GetRadius(int handle);

    public static native void LS_GC_SetRadius(int handle, double value);

    public static native int LS_GT_Make(double x, double y, String szText);

    public static native boolean LS_GT_SetTextStyle(int handle, TextStyle textStyle);

    public static native TextStyle LS_GT_GetTextStyle(int handle);

    public static native boolean LS_GT_SetText(int handle, String szText);

    public static native String LS_GT_GetText(int handle);

    public static native Point2D LS_GT_GetPoint(int handle);

    public static native boolean LS_GT_SetPoint(int handle, Point2D point2D);

    public static native int LS_GM_Make(int hModel, ModelStyle modelStyle);

    /**
     * Workspace natives follow a Create, Open, Save, Close and Delete set, each taking the int
     * returned by LS_WK_Create.
     */
    public static native int LS_WK_Create();

    public static native void LS_WK_Delete(int handle);

    public static native boolean LS_WK_Open(int handle, String szWorkspaceFilePath);

    public static native void LS_WK_Close(int handle);

    public static native String LS_WK_GetName(int handle);

    public static native boolean LS_WK_Save(int handle);

    /**
     * The native behind getDeviceID.
     */
    public static native String LS_GetDeviceID();

    /**
     * Called by both init and setVersionInfo.
     */
    public static native void LS_SetVersionInfo(String strVersionInfo);

    /**
     * 成功返回true
     */
    public static native boolean LS_RegisterRuntime(String strLicense);

    /**
     * The native behind isRegistered.
     */
    public static native boolean LS_IsRegistered();

    public static native int LS_GetPermissionStatus();

    /**
     * Create and Delete exchange an int, but the coordinate-system, parameter and translate
     * natives that follow take no handle at all.
     */
    public static native int LS_RT_Create();

    public static native void LS_RT_Delete(int handle);

    public static native void LS_RT_SetCoordSysSrc(int nCoordSys);

    public static native void LS_RT_SetCoordSysDes(int nCoordSys);

    public static native void LS_RT_SetTransParams(TransParams transParams);

    public static native Point2D LS_RT_Translate(Point2D point2D);

    public static native boolean LS_TFE_IsVisible(int TrackingFeatureCollectionLayerHandle);

    public static native void LS_TFE_SetVisible(int handle, boolean bShow);

    public static native int LS_TL_GetTagFeatureAt(int handle, int nIndex);

    public static native int LS_TL_GetTagFeatureByTag(int handle, String szTag);

    public static native int LS_PJ_Create();

    public static native void LS_PJ_Delete(int handle);

    public static native boolean LS_PJ_SetTypeID(int handle, int type);

    public static native int LS_PJ_GetTypeID(int handle);

    public static native int LS_PC_Create();

    public static native void LS_PC_Delete(int handle);

    public static native boolean LS_PC_SetTypeID(int handle, int type);

    public static native int LS_PC_GetTypeID(int handle);

    public static native PrjParams LS_PC_GetPrjParams(int handle);

    public static native GeoCoordSys LS_PC_GetGeoCoordSys(int handle);

    public static native int LS_PC_GetProjection(int handle);

    public static native boolean LS_PC_SetPrjParams(int handle, PrjParams prjParams);

    public static native boolean LS_PC_SetGeoCoordSys(int handle, GeoCoordSys pGeoCoordSys);

    public static native boolean LS_PC_SetProjection(int handle, int nProjectionType);

    public static native Point2D LS_PC_Forward(int handle, Point2D point2D);

    public static native Point2D LS_PC_Inverse(int handle, Point2D point2D);

    public static native boolean LS_PC_ToXML(int handle, String szPrjCoordSysXML);

    public static native int LS_PC_FromXML(String szPrjCoordSysXML);

    public static native int LS_DS_GetPrjCoordSys(int handle);

    public static native boolean LS_DS_SetPrjCoordSys(int handle, int pPrjCoordSys);

    public static native int LS_DST_GetPrjCoordSys(int handle);

    public static native boolean LS_DST_SetPrjCoordSys(int handle, int pPrjCoordSys);

    /**
     * The patrol natives below take a handle only in SetPatrolLine and StartPatrol; the rest act
     * on state held inside the library.
     */
    public static native boolean LS_PTL_Init(int pathLineGeometryHandle, String szName);

    /**
     * 设置点为行驶路线
     *
     * @param pathLineGeometryHandle
     *            点对象的句柄
     * @return true表示设置成功 false表示设置失败
     */
    public static native boolean LS_PTL_SetPatrolLine(int handle, int pathLineGeometryHandle);

    public static native boolean LS_PTL_SetTolerate(double dTolerance);

    public static native double LS_PTL_GetOutDistance();

    public static native boolean LS_PTL_IsPatrolWarning();

    public static native void LS_PTL_StartPatrol(int handle);

    public static native void LS_PTL_StopPatrol();

    public static native void LS_PTL_EnablePanOnPatrol(boolean bEnabled);

    /**
     * GPSData comes from pie.navi and is passed as an object, with no return value.
     */
    public static native void LS_PTL_SetLocationData(GPSData locationData);

    public static native boolean LS_PTL_IsPatrolRun();

    public static native double LS_PTL_GetTotalLength();

    /**
     * Returns a pie.navi TrackInfo object and takes no arguments.
     */
    public static native TrackInfo LS_PTL_GetTrackInfo();

    public static native void LS_PTL_SetSimulateSpeed(double dMeterPerSecond);

    public static native double LS_PTL_GetSimulateSpeed();

    public static native void LS_PTL_SpeedUp();

    public static native void LS_PTL_SpeedDown();

    public static native void LS_PTL_SetPause(boolean bPause);

    /**
     * Network building takes a coordinate-system int and a name and returns an int;
     * LS_NB_AppendArc then adds geometry handles to it one at a time.
     */
    public static native int LS_NB_Create(int hCoordSys, String szNetwork);

    public static native boolean LS_NB_AppendArc(int handle, int hGeometry);

    public static native boolean LS_PA_Init(int handle);

    public static native boolean LS_PA_Destroy();

    /**
     * After FindPath, the result natives take no handle, so they report on state held inside the
     * library rather than on an object named from Java.
     */
    public static native int LS_PA_FindPath(Point2D startPoint, Point2D endPoint);

    public static native int LS_PA_GetPathLine();

    public static native int LS_PA_GetResultCount();

    public static native double LS_PA_GetResultDistance();

    public static native boolean LS_PA_GetResultPnts(double[] pPntsX, double[] pPntsY);

    public static native boolean LS_OPA_Init(int handle);

    public static native boolean LS_OPA_Destroy();

    /**
     * Unlike LS_PA_FindPath, this finder takes a handle, but its result natives again take none;
     * the distance is returned as an int here and as a double in the LS_PA_ version.
     */
    public static native int LS_OPA_FindPath(int handle, Point2D pntFrom, Point2D pntTo);

    public static native int LS_OPA_GetResultCount();

    public static native boolean LS_OPA_GetResultPnts(double[] pPntsX, double[] pPntsY);

    public static native int LS_OPA_GetResultDistance();

    public static native boolean LS_DE_Import(String szFilePath, int nType, String szTargetDSPath);

    public static native boolean LS_DE_Export(int handle, int nType, String szFilePath);

    /**
     * Clusters are added and removed through the map handle; the int taken by LS_MW_RemoveCluster
     * is named key, not a cluster handle.
     */
    public static native void LS_MW_AddCluster(int mapHandle, int pCluster);

    public static native void LS_MW_RemoveCluster(int mapHandle, int key);

    public static native void LS_MW_RemoveAllCluster(int mapHandle);

    /**
     * Creates a cluster from a layer handle and a density value; LS_CL_Delete takes the returned
     * int.
     */
    public static native int LS_CL_CreateCluster(int pLayer, int nDensity);

    public static native void LS_CL_Delete(int pGeoClusterHandle);


    public static native void LS_MW_SetFloodAnalysisHeight(int geoMapHandle, double dHeight);

    public static native double LS_MW_GetFloodAnalysisHeight(int geoMapHandle);

    public static native Point2D LS_MW_GetFloodAnalysisAreaVolume(int geoMapHandle);

    /**
     * Each action constructor has its own Delete native taking the int it returned. Composite
     * actions take other action ints: an array for the sequence, a single int for repeat,
     * repeat-forever and speed.
     */
    public static native int LS_AC_MoveToAction(Point3D LastWorldPos, double dScale, Point3D worldPos3);

    public static native void LS_AC_DeleteMoveToAction(int handle);

    public static native void LS_AC_RunAction(int mapHandle, int actionHandle);

    public static native int LS_AC_SequenceAction(int[] actHandles);

    public static native void LS_AC_DeleteSequenceAction(int handle);

    public static native int LS_AC_RepeatAction(int act, int aResptTime);

    public static native void LS_AC_DeleteRepeatAction(int handle);

    public static native int LS_AC_RepeatForeverAction(int act);

    public static native void LS_AC_DeleteRepeatForeverAction(int handle);

    public static native int LS_AC_SpeedAction(int rawAction, double speed);

    public static native void LS_AC_DeleteSpeedAction(int handle);

    /**
     * Both arguments are ints; lockBounds is an int here, while LS_MW_SetLockBounds below takes a
     * Rect2D.
     */
    public static native void LS_AC_StopAllAction(int geoMapHandle, int lockBounds);

    public static native Vector3D LS_GeoToWorld(int hGeometry, int nGIndex, Point2D point2D, double dPntZ);

    public static native int LS_MW_GetTrackingLayerSet(int hMapWindow);

    public static native int LS_TLS_GetTrackingLayerCount(int hTrackingLayerCollection);

    public static native int LS_TLS_GetTrackingLayerAt(int hTrackingLayerCollection, int nIndex);

    public static native int LS_TLS_AddTrackingLayer(int hTrackingLayerCollection, String szName, int nIndex);

    public static native void LS_TLS_RemoveTrackingLayer(int hTrackingLayerCollection, String szName);

    public static native void LS_TLS_RemoveAllTrackingLayer(int hTrackingLayerCollection);

    /**
     * Licence natives exchange plain strings and an int array, and none of them takes a handle.
     */
    public static native String LS_CalcRegisterNum(String code, String szClientID);

    public static native String LS_AcqiureRigisterKey();

    public static native void LS_CreateRunLicFile(String szLicencePath);

    public static native int[] LS_GetTrialInfo();

    public static native void LS_MW_SetRemoveTrackingLayer(int mapHandle, boolean bRemove);

    public static native boolean LS_MW_IsRemoveTrackingLayer(int mapHandle);

    public static native void LS_MW_SetLockBounds(int mapHandle, Rect2D lockBounds);

    /**
     * Make returns an int that every other LS_RCV_ native takes, including LS_RCV_Delete.
     */
    public static native int LS_RCV_Make();

    public static native void LS_RCV_Delete(int pDataRCV);

    public static native void LS_RCV_SetWidth(int pDataRCV, int width);

    public static native int LS_RCV_GetWidth(int pDataRCV);

    public static native void LS_RCV_SetHeight(int pDataRCV, int height);

    public static native int LS_RCV_GetHeight(int pDataRCV);

    public static native void LS_RCV_SetColorTable(int pDataRCV, int colorTable);

    public static native int LS_RCV_GetColorTable(int pDataRCV);

    public static native int LS_RCV_GetCount(int pDataRCV);

    public static native int LS_RCV_Get(int pDataRCV, int index);

    /**
     * Values are added as a plain Java int, named u_32, and the outcome comes back as a boolean.
     */
    public static native boolean LS_RCV_Add(int pDataRCV, int u_32);

    public static native void LS_RCV_RemoveAll(int pDataRCV);

    /**
     * Make returns an int that every other LS_RLDS_ native takes; times and per-frame speed are
     * exchanged as float.
     */
    public static native int LS_RLDS_Make();

    public static native void LS_RLDS_Delete(int pRealtimeLineDisplaySymblo);

    public static native boolean LS_RLDS_IsGeometryShader(int pRealtimeLineDisplaySymblo);

    public static native boolean LS_RLDS_IsCanvasRender(int pRealtimeLineDisplaySymblo);

    public static native void LS_RLDS_SetCanvasRender(int pRealtimeLineDisplaySymblo, boolean canVasRender);

    public static native void LS_RLDS_SetSpatialRefType(int pRealtimeLineDisplaySymblo, int nType);

    public static native int LS_RLDS_GetPoolSize(int pRealtimeLineDisplaySymblo);

    public static native void LS_RLDS_SetPoolSize(int pRealtimeLineDisplaySymblo, int poolSize);

    public static native Point3D LS_RLDS_GetPosition(int pRealtimeLineDisplaySymblo);

    public static native void LS_RLDS_SetPosition(int pRealtimeLineDisplaySymblo, Point3D position);

    public static native float LS_RLDS_GetSpeedPerFrame(int pRealtimeLineDisplaySymblo);

    public static native void LS_RLDS_SetSpeedPerFrame(int pRealtimeLineDisplaySymblo, float speedPerFrame);

    public static native float LS_RLDS_GetStartTime(int pRealtimeLineDisplaySymblo);

    public static native void LS_RLDS_SetStartTime(int pRealtimeLineDisplaySymblo, float startTime);

    public static native float LS_RLDS_GetEndTime(int pRealtimeLineDisplaySymblo);

    public static native void LS_RLDS_SetEndTime(int pRealtimeLineDisplaySymblo, float endTime);

    public static native float LS_RLDS_GetCurTime(int pRealtimeLineDisplaySymblo);

    public static native void LS_RLDS_SetCurTime(int pRealtimeLineDisplaySymblo, float curTime);

    public static native float LS_RLDS_GetTraceTime(int pRealtimeLineDisplaySymblo);

    public static native void LS_RLDS_SetTraceTime(int pRealtimeLineDisplaySymblo, float traceTime);

    public static native boolean LS_RLDS_Add(int pRealtimeLineDisplaySymblo, int u_32);

    public static native boolean LS_RLDS_Upate(int pRealtimeLineDisplaySymblo, int index, int u_32);

    public static native int LS_RLDS_Get(int pRealtimeLineDisplaySymblo, int index);

    public static native void LS_RLDS_RemoveAll(int pRealtimeLineDisplaySymblo);

    /**
     * Takes a map-window int as well as the symbol int, and converts one Point4D into another.
     */
    public static native Point4D LS_RLDS_PositionToLocal(int pRealtimeLineDisplaySymblo, int hMapWindow, Point4D pPosition);

    /**
     * CreateEx takes position, size, two type codes and a colour in a single call; Create takes
     * none of them.
     */
    public static native int LS_DP_Create();

    public static native int LS_DP_CreateEx(Point4D position, float dSize, int spaceType, int pointType, int color);

    public static native void LS_DP_Delete(int pDynamicPoint);

    public static native int LS_DP_GetSpatialType(int pDynamicPoint);

    public static native void LS_DP_SetSpatialType(int pDynamicPoint, int nType);

    public static native int LS_DP_GetDensityPointType(int pDynamicPoint);

    public static native void LS_DP_SetDensityPointType(int pDynamicPoint, int nType);

    /**
     * Visibility is exchanged as a boolean, and the Get and Set natives mirror each other.
     */
    public static native boolean LS_DP_IsVisiable(int pDynamicPoint);

    public static native void LS_DP_SetVisiable(int pDynamicPoint, boolean bVisiable);

    public static native Point4D LS_DP_GetPosition(int pDynamicPoint);

    public static native void LS_DP_SetPosition(int pDynamicPoint, Point4D point4D);

    public static native int LS_DP_GetColor(int pDynamicPoint);

    public static native void LS_DP_SetColor(int pDynamicPoint, int color);

    public static native float LS_DP_GetRadius(int pDynamicPoint);

    public static native void LS_DP_SetRadius(int pDynamicPoint, float dSize);


    /**
     * Create and Delete exchange an int, while Make takes a render-layer int with an x, y position
     * and returns an int of its own.
     */
    public static native int LS_CT_Create();

    public static native void LS_CT_Delete(int pContourTracking);

    public static native int LS_CT_Make(int pRenderLayer, int x, int y, boolean bCircle);

    public static native boolean LS_CT_SetFloor(int pContourTracking, double dLow);

    public static native boolean LS_CT_SetCeiling(int pContourTracking, double dHight);

    /**
     * The reorder natives take a current index; the MoveTo variants also take an up-or-down offset
     * and report success as a boolean.
     */
    public static native boolean LS_MW_MoveTop(int pMapWindowHandle, int nIndex);

    public static native boolean LS_MW_MoveTo(int pMapWindowHandle, int nIndex, int nUpdownOffset);

    public static native boolean LS_MW_GetLayerSetName(int pMapWindowHandle, int nIndex);

    public static native boolean LS_LS_MoveTo(int pLayerSetHandle, int nIndex, int nUpdownOffset);

    public static native boolean LS_LS_MoveUp(int pLayerSetHandle, int nIndex);

    public static native boolean LS_LS_MoveDown(int pLayerSetHandle, int nIndex);

    public static native boolean LS_LS_MoveTop(int pLayerSetHandle, int nIndex);

    public static native boolean LS_LS_MoveBottom(int pLayerSetHandle, int nIndex);

    /**
     * Label settings are exchanged as ints, except for the expression string and the double text
     * space.
     */
    public static native void LS_THL_ChangeExpressionName(int pThemeLabel, String szLabelExpression);

    public static native void LS_THL_SetAlignmentType(int pThemeLabel, int nAlignment);

    public static native int LS_THL_GetAlignmentType(int pThemeLabel);

    public static native void LS_THL_SetDirectionType(int pThemeLabel, int nDirection);

    public static native int LS_THL_GetDirectionType(int pThemeLabel);

    public static native void LS_THL_SetAlongLineType(int pThemeLabel, int nLineDirection);

    public static native int LS_THL_GetAlongLineType(int pThemeLabel);

    public static native void LS_THL_SetOffsetX(int pThemeLabel, int value);

    public static native int LS_THL_GetOffsetX(int pThemeLabel);

    public static native void LS_THL_SetOffsetY(int pThemeLabel, int value);

    public static native int LS_THL_GetOffsetY(int pThemeLabel);

    public static native void LS_THL_SetTextSpace(int pThemeLabel, double dTextSpace);

    public static native double LS_THL_GetTextSpace(int pThemeLabel);

    public static native void LS_L_SetTextStyle(int pLabel3D, TextStyle TextStyle);

    public static native void LS_CL_AttachLayer(int pGeoClusterHande, int pLayer);

    public static native void LS_CL_DetachLayer(int pGeoClusterHande);

    /**
     * Passes a camera int, a flag, a tag int and a Vector3D in one call, and returns nothing.
     */
    public static native void LS_WC_SetAutoTracking(int pWorldCameraHandle, boolean bAutoTracking, int nAtomyTag, Vector3D rDiff);

    public static native boolean LS_MW_GetIsValidViewTool(int pMapWindow);

    public static native void LS_MW_SetIsValidViewTool(int pMapWindow, boolean bValid);

    public static native void LS_MW_SetExtendBoundsForLabel(int pMapWindow, boolean bExtendBounds);

    public static native boolean LS_MW_IsExtendBoundsForLabel(int pMapWindow);


}
