/*
 * PieMap.c: a plain stand-in for libPieMap, the closed native map engine and renderer that
 * pie.core.GisNative loads with System.loadLibrary("PieMap"). It is not the engine: it draws
 * nothing, reads no map data and computes no analysis, measure, query, route or projection.
 *
 * At JNI_OnLoad it binds every native method of GisNative, NaviNative, WeatherNative, PoiNative,
 * PlotNative and RTTrafficNative: it reflects each class's declared native methods and registers
 * each one to a C function chosen by its return kind, with plain answers: void does nothing,
 * boolean is true, float and double 0, String "", an array is empty, an object is a new instance
 * of the declared class (its no-argument constructor; null without one). An int is 0 (counts,
 * indices, types, modes, ids, colours), or a fresh non-zero handle where the name says that it
 * creates or looks up an engine object (Create, Make, Open, Add..., Get...Layer ...; a lookup
 * with no argument but the handle answers the same handle each time).
 * A getter Get/IsX that has a setter SetX in the same class answers, per handle, what SetX
 * was last given (the plain value before that).
 * A few natives are bound by name (table byName below):
 * - the workspace model: LS_WK_Open reads the workspace file (format below); LS_DS_Open of a file
 *   gives a data source holding one dataset named after the file (up to its first dot; typed
 *   by extension: image files MBIMAGE, .dem/.grd/.asc GRID, others REGION; the whole world as
 *   bounds), LS_DE_Import adds such a dataset to a data source; maps, data sources, datasets
 *   (name, type, bounds, vector or raster), layer sets and layers added to a map window,
 *   tracking-layer entries and POI lists are counted, named, looked up and removed;
 * - records that a recordset adds to a vector dataset (general and bounds queries see them all),
 *   a hit test that selects the tracking-layer entries whose bounds hold the point, and the
 *   values that a density point is made with;
 * - the camera of a map window: centre and scale kept, 20 zoom levels, and a flat view (degrees,
 *   top is the larger y) for the device/map conversions, the view's bounds, panning and view
 *   entire; opening a map puts centre, scale, roll and pitch back at their plain start values;
 *   scale limits never set are the smallest and largest zoom level;
 * - geometries keep the points they were made with (read back, bounds); coordinate systems are
 *   the identity (forward/inverse give the point back); resampling keeps every point;
 * - licence natives refuse: LS_IsRegistered and LS_RegisterRuntime are false, no key or number
 *   is made, permission status 0 and trial info empty; LS_GetPathInfo is false (no route).
 * It never calls back into Java (GisNative.*Callback, NaviNative.SPlay, GuideStatusCallback,
 * DrawGuideInfoCallback).
 *
 * Workspace file (workspace.xml), read by LS_WK_Open:
 *   <workspace>
 *     <map name="China"/>
 *     <datasource name="basedata">
 *       <dataset name="dem" type="83" left="115.4" top="41.1" right="117.5" bottom="39.4"/>
 *     </datasource>
 *   </workspace>
 * type is a pie.core.DatasetType code (81, 83 and 88 are raster, others vector).
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define J (*e)->

/* ---- objects behind handles ---- */

enum { K_NONE, K_MAP, K_DS, K_DST, K_LSET, K_LAYER, K_ENTRY, K_GEOM, K_POI, K_REC, K_RS };

typedef struct {
	int kind, parent, ref, type, dead;
	char *name, *text;                       /* name; data source path or POI district */
	double b[4], v;                          /* dataset bounds l,t,r,b; circle radius or z */
	double cx, cy, scale; int w, h, dpi, ws; /* map window: camera, surface size, workspace */
	int n, nsub, *sub; double *x, *y;        /* geometry or POI points */
} Obj;

#define H0 1000
#define MAXO 65536
static Obj O[MAXO];
static int nO = 1;
static pthread_mutex_t mu = PTHREAD_MUTEX_INITIALIZER;

static Obj *ob(jint h)
{
	h -= H0;
	return h > 0 && h < nO && !O[h].dead ? &O[h] : NULL;
}

static jint hof(Obj *o) { return o ? H0 + (jint)(o - O) : 0; }

static char *dup(const char *s)
{
	char *r = s ? malloc(strlen(s) + 1) : NULL;
	return r ? strcpy(r, s) : NULL;
}

static Obj *newObj(int kind, int parent, const char *name)
{
	Obj *o = NULL;
	pthread_mutex_lock(&mu);
	if (nO < MAXO) {
		o = &O[nO++];
		o->kind = kind;
		o->parent = parent;
		o->name = dup(name);
	}
	pthread_mutex_unlock(&mu);
	if (!o)
		fprintf(stderr, "PieMap stand-in: out of handles\n");
	return o;
}

/* children of a handle (or of a POI list number), in creation order; kind -1 is any kind */
static int match(int k, jint parent, int kind)
{
	return !O[k].dead && O[k].parent == parent && (parent > H0 || kind == K_POI)
		&& (kind < 0 || O[k].kind == kind);
}

static Obj *nth(jint parent, int kind, int i)
{
	for (int k = 1; k < nO; k++)
		if (match(k, parent, kind) && i-- == 0)
			return &O[k];
	return NULL;
}

static int count(jint parent, int kind)
{
	int c = 0;
	for (int k = 1; k < nO; k++)
		c += match(k, parent, kind);
	return c;
}

static int indexOf(jint parent, int kind, const char *name)
{
	int i = 0;
	for (int k = 1; k < nO && name; k++)
		if (match(k, parent, kind)) {
			if (O[k].name && !strcmp(O[k].name, name))
				return i;
			i++;
		}
	return -1;
}

static Obj *named(jint parent, int kind, const char *name)
{
	int i = indexOf(parent, kind, name);
	return i < 0 ? NULL : nth(parent, kind, i);
}

static void killAll(jint parent, int kind)
{
	for (int k = 1; k < nO; k++)
		if (match(k, parent, kind))
			O[k].dead = 1;
}

/* ---- values kept per handle: key (handle, property) ---- */

typedef union { jboolean z; jint i; jfloat f; jdouble d; jobject l; } val;
typedef struct { jint h; int p; val v; } KV;

#define MAXKV 65536
static KV kv[MAXKV];
static int nkv;
static char *props[4096];
static int nprops;

static int prop(const char *s)
{
	int i;
	pthread_mutex_lock(&mu);
	for (i = 0; i < nprops && strcmp(props[i], s); i++)
		;
	if (i == nprops && nprops < 4096)
		props[nprops++] = dup(s);
	pthread_mutex_unlock(&mu);
	return i < 4096 ? i : -1;
}

static KV *kvFind(jint h, int p, int make)
{
	KV *q = NULL;
	pthread_mutex_lock(&mu);
	for (int i = 0; i < nkv && !q; i++)
		if (kv[i].h == h && kv[i].p == p)
			q = &kv[i];
	if (!q && make && nkv < MAXKV) {
		q = &kv[nkv++];
		q->h = h;
		q->p = p;
		memset(&q->v, 0, sizeof q->v);
	}
	pthread_mutex_unlock(&mu);
	return q;
}

/* ---- JNI helpers ---- */

static jclass cClass, cField, cString, cPoint2D, cPoint3D, cPoint, cRect2D, cRect, cSize, cSize2D;
static jmethodID mDeclMethods, mDeclFields, mClassName, mIsPrimitive, mIsArray, mComponent,
	mSuper, mMethName, mParams, mReturn, mMethMods, mFieldMods, mFieldType, mIsNative, mIsStatic;
static jclass cModifier;

static int clear(JNIEnv *e)
{
	if (J ExceptionCheck(e)) {
		J ExceptionClear(e);
		return 1;
	}
	return 0;
}

static jobject callO(JNIEnv *e, jobject o, jmethodID m)
{
	jobject r = J CallObjectMethod(e, o, m);
	return clear(e) ? NULL : r;
}

static int callZ(JNIEnv *e, jobject o, jmethodID m)
{
	jboolean r = J CallBooleanMethod(e, o, m);
	return !clear(e) && r;
}

/* Modifier.isNative or isStatic of the modifiers of a reflected member o */
static int modIs(JNIEnv *e, jmethodID is, jobject o, jmethodID mods)
{
	jint m = J CallIntMethod(e, o, mods);
	jboolean r = clear(e) ? JNI_FALSE : J CallStaticBooleanMethod(e, cModifier, is, m);
	return !clear(e) && r;
}

static jclass globalClass(JNIEnv *e, const char *name)
{
	jclass c = J FindClass(e, name);
	if (clear(e) || !c)
		return NULL;
	jclass g = J NewGlobalRef(e, c);
	J DeleteLocalRef(e, c);
	return g;
}

/* UTF-8 copy of a Java string, or NULL; free() it */
static char *jstr(JNIEnv *e, jstring s)
{
	if (!s)
		return NULL;
	const char *c = J GetStringUTFChars(e, s, NULL);
	char *r = dup(c);
	if (c)
		J ReleaseStringUTFChars(e, s, c);
	return r;
}

static jstring str(JNIEnv *e, const char *s) { return J NewStringUTF(e, s ? s : ""); }

static jfieldID fid(JNIEnv *e, jobject o, const char *f, const char *t)
{
	if (!o)
		return NULL;
	jclass c = J GetObjectClass(e, o);
	jfieldID id = J GetFieldID(e, c, f, t);
	J DeleteLocalRef(e, c);
	clear(e);
	return id;
}

static double getD(JNIEnv *e, jobject o, const char *f)
{
	jfieldID id = fid(e, o, f, "D");
	return id ? J GetDoubleField(e, o, id) : 0;
}

static int getI(JNIEnv *e, jobject o, const char *f)
{
	jfieldID id = fid(e, o, f, "I");
	return id ? J GetIntField(e, o, id) : 0;
}

static void setD(JNIEnv *e, jobject o, const char *f, double v)
{
	jfieldID id = fid(e, o, f, "D");
	if (id)
		J SetDoubleField(e, o, id, v);
}

static void setI(JNIEnv *e, jobject o, const char *f, int v)
{
	jfieldID id = fid(e, o, f, "I");
	if (id)
		J SetIntField(e, o, id, v);
}

static void setS(JNIEnv *e, jobject o, const char *f, const char *v)
{
	jfieldID id = fid(e, o, f, "Ljava/lang/String;");
	if (id) {
		jstring s = v ? J NewStringUTF(e, v) : NULL;
		J SetObjectField(e, o, id, s);
	}
}

/* an instance without running a constructor (value classes: Point2D, Size, Rect2D ...) */
static jobject alloc(JNIEnv *e, jclass c)
{
	jobject o = c ? J AllocObject(e, c) : NULL;
	return clear(e) ? NULL : o;
}

static jobject xy(JNIEnv *e, jclass c, const char *fx, const char *fy, double x, double y)
{
	jobject o = alloc(e, c);
	setD(e, o, fx, x);
	setD(e, o, fy, y);
	return o;
}

static int rnd(double v) { return (int)(v < 0 ? v - 0.5 : v + 0.5); }

static jobject ixy(JNIEnv *e, jclass c, const char *fx, const char *fy, double x, double y)
{
	jobject o = alloc(e, c);
	setI(e, o, fx, rnd(x));
	setI(e, o, fy, rnd(y));
	return o;
}

static jobject rect2d(JNIEnv *e, double l, double t, double r, double b)
{
	jobject o = xy(e, cRect2D, "left", "top", l, t);
	setD(e, o, "right", r);
	setD(e, o, "bottom", b);
	return o;
}

/* a field-by-field copy of a value object, so that later changes by either side stay apart */
static jobject copyObj(JNIEnv *e, jobject o)
{
	if (!o || J IsInstanceOf(e, o, cString))
		return o ? J NewLocalRef(e, o) : NULL;
	jclass c = J GetObjectClass(e, o);
	if (callZ(e, c, mIsArray)) {
		J DeleteLocalRef(e, c);
		return J NewLocalRef(e, o);
	}
	jobject r = alloc(e, c);
	for (jclass k = c; r && k; ) {
		jobjectArray fs = callO(e, k, mDeclFields);
		int n = fs ? J GetArrayLength(e, fs) : 0;
		for (int i = 0; i < n; i++) {
			jobject f = J GetObjectArrayElement(e, fs, i);
			jobject t = callO(e, f, mFieldType);
			jstring tn = callO(e, t, mClassName);
			char *tc = jstr(e, tn);
			jfieldID id = J FromReflectedField(e, f);
			int isStatic = modIs(e, mIsStatic, f, mFieldMods);
			if (!isStatic && tc && id) {
				if (!callZ(e, t, mIsPrimitive))
					J SetObjectField(e, r, id, J GetObjectField(e, o, id));
				else if (!strcmp(tc, "int"))
					J SetIntField(e, r, id, J GetIntField(e, o, id));
				else if (!strcmp(tc, "double"))
					J SetDoubleField(e, r, id, J GetDoubleField(e, o, id));
				else if (!strcmp(tc, "float"))
					J SetFloatField(e, r, id, J GetFloatField(e, o, id));
				else if (!strcmp(tc, "long"))
					J SetLongField(e, r, id, J GetLongField(e, o, id));
				else if (!strcmp(tc, "boolean"))
					J SetBooleanField(e, r, id, J GetBooleanField(e, o, id));
				else if (!strcmp(tc, "byte"))
					J SetByteField(e, r, id, J GetByteField(e, o, id));
				else if (!strcmp(tc, "char"))
					J SetCharField(e, r, id, J GetCharField(e, o, id));
				else if (!strcmp(tc, "short"))
					J SetShortField(e, r, id, J GetShortField(e, o, id));
			}
			free(tc);
			J DeleteLocalRef(e, tn);
			J DeleteLocalRef(e, t);
			J DeleteLocalRef(e, f);
		}
		J DeleteLocalRef(e, fs);
		jclass s = callO(e, k, mSuper);
		if (k != c)
			J DeleteLocalRef(e, k);
		k = s;
	}
	J DeleteLocalRef(e, c);
	clear(e);
	return r;
}

/* ---- generic natives: one C function per return kind ---- */

typedef struct {
	char k;      /* return kind, or value kind of a setter: Z I F D L */
	int p;       /* property kept per handle, or -1 */
	int hnd;     /* int answer is a handle */
	int str;     /* returns String */
	char arr;    /* returns an array of this component kind, or 0 */
	jclass cls;  /* object class, or array component class */
} Meth;

#define MAXM 2048
static Meth M[MAXM];
static int nM;

static jint fresh(void) { return hof(newObj(K_NONE, 0, NULL)); }

static jobject plainObj(JNIEnv *e, Meth *d)
{
	if (d->str)
		return J NewStringUTF(e, "");
	switch (d->arr) {
	case 0: break;
	case 'Z': return J NewBooleanArray(e, 0);
	case 'B': return J NewByteArray(e, 0);
	case 'C': return J NewCharArray(e, 0);
	case 'S': return J NewShortArray(e, 0);
	case 'I': return J NewIntArray(e, 0);
	case 'J': return J NewLongArray(e, 0);
	case 'F': return J NewFloatArray(e, 0);
	case 'D': return J NewDoubleArray(e, 0);
	default: return J NewObjectArray(e, 0, d->cls, NULL);
	}
	jmethodID ct = d->cls ? J GetMethodID(e, d->cls, "<init>", "()V") : NULL;
	jobject o = ct ? J NewObject(e, d->cls, ct) : NULL;
	return clear(e) ? NULL : o;
}

/* getter: the value kept for (handle, property), else the plain value */
static val get(JNIEnv *e, int m, jint h)
{
	Meth *d = &M[m];
	KV *q = d->p >= 0 ? kvFind(h, d->p, 0) : NULL;
	val r;
	memset(&r, 0, sizeof r);
	if (q) {
		r = q->v;
		if (d->k == 'L')
			r.l = copyObj(e, r.l);
	} else if (d->k == 'Z') {
		r.z = JNI_TRUE;
	} else if (d->k == 'L') {
		r.l = plainObj(e, d);
	} else if (d->k == 'I' && d->hnd) {
		r.i = fresh();
		if (d->p >= 0 && (q = kvFind(h, d->p, 1)))
			q->v.i = r.i;
	}
	return r;
}

/* setter: keeps the value for (handle, property) */
static jboolean put(JNIEnv *e, int m, jint h, val v)
{
	Meth *d = &M[m];
	if (d->k == 'L' && v.l) {
		jobject c = copyObj(e, v.l);
		v.l = J NewGlobalRef(e, c);
		J DeleteLocalRef(e, c);
	}
	KV *q = kvFind(h, d->p, 1);
	if (q) {
		if (d->k == 'L' && q->v.l)
			J DeleteGlobalRef(e, q->v.l);
		q->v = v;
	}
	return JNI_TRUE;
}

/*
 * Per-method functions: a getter or setter must know which method it is (its property, its
 * return class), so each family below is a table of NS functions that differ only in their
 * slot number. Families: G0 getter (), G1 getter (int handle), S0 setter (value),
 * S1 setter (int handle, value); each for kinds z (boolean), i (int), f, d, l (object).
 * A Java native may pass more arguments than the C function declares: the extra ones are
 * ignored. Setters answer true (a void native ignores it).
 */
#define NS 100
#define T_z jboolean
#define T_i jint
#define T_f jfloat
#define T_d jdouble
#define T_l jobject
static int slot[20][NS], nslot[20];

#define X10(D, k, K, p) D(k, K, p##0) D(k, K, p##1) D(k, K, p##2) D(k, K, p##3) D(k, K, p##4) \
	D(k, K, p##5) D(k, K, p##6) D(k, K, p##7) D(k, K, p##8) D(k, K, p##9)
#define X100(D, k, K, p) X10(D, k, K, p##0) X10(D, k, K, p##1) X10(D, k, K, p##2) \
	X10(D, k, K, p##3) X10(D, k, K, p##4) X10(D, k, K, p##5) X10(D, k, K, p##6) \
	X10(D, k, K, p##7) X10(D, k, K, p##8) X10(D, k, K, p##9)
#define XNS(D, k, K) X100(D, k, K, 1)

#define DG0(k, K, n) static T_##k g0##k##n(JNIEnv *e, jclass c) \
	{ return get(e, slot[K][n - 100], 0).k; }
#define DG1(k, K, n) static T_##k g1##k##n(JNIEnv *e, jclass c, jint h) \
	{ return get(e, slot[5 + K][n - 100], h).k; }
#define DS0(k, K, n) static jboolean s0##k##n(JNIEnv *e, jclass c, T_##k v) \
	{ val x; x.k = v; return put(e, slot[10 + K][n - 100], 0, x); }
#define DS1(k, K, n) static jboolean s1##k##n(JNIEnv *e, jclass c, jint h, T_##k v) \
	{ val x; x.k = v; return put(e, slot[15 + K][n - 100], h, x); }
#define PG0(k, K, n) (void *)g0##k##n,
#define PG1(k, K, n) (void *)g1##k##n,
#define PS0(k, K, n) (void *)s0##k##n,
#define PS1(k, K, n) (void *)s1##k##n,
#define FAMILY(F, k, K) XNS(D##F, k, K) static void *t##F##k[NS] = { XNS(P##F, k, K) };
#define FAMILIES(F) FAMILY(F, z, 0) FAMILY(F, i, 1) FAMILY(F, f, 2) FAMILY(F, d, 3) FAMILY(F, l, 4)
FAMILIES(G0)
FAMILIES(G1)
FAMILIES(S0)
FAMILIES(S1)
static void **tables[20] = {
	tG0z, tG0i, tG0f, tG0d, tG0l, tG1z, tG1i, tG1f, tG1d, tG1l,
	tS0z, tS0i, tS0f, tS0d, tS0l, tS1z, tS1i, tS1f, tS1d, tS1l };

/* plain functions that need not know their method */
static void f_void(JNIEnv *e, jclass c) { }
static jboolean f_true(JNIEnv *e, jclass c) { return JNI_TRUE; }
static jboolean f_false(JNIEnv *e, jclass c) { return JNI_FALSE; }
static jbyte f_byte(JNIEnv *e, jclass c) { return 0; }
static jchar f_char(JNIEnv *e, jclass c) { return 0; }
static jshort f_short(JNIEnv *e, jclass c) { return 0; }
static jint f_int(JNIEnv *e, jclass c) { return 0; }
static jint f_fresh(JNIEnv *e, jclass c) { return fresh(); }
static jlong f_long(JNIEnv *e, jclass c) { return 0; }
static jfloat f_float(JNIEnv *e, jclass c) { return 0; }
static jdouble f_double(JNIEnv *e, jclass c) { return 0; }
static jobject f_string(JNIEnv *e, jclass c) { return J NewStringUTF(e, ""); }
static jobject f_emptyInts(JNIEnv *e, jclass c) { return J NewIntArray(e, 0); }

/* ---- workspace, data sources, datasets ---- */

static char *attr(const char *tag, const char *name)
{
	size_t n = strlen(name);
	for (const char *p = tag; *p && *p != '>'; p++)
		if (!strncmp(p, name, n) && p[n] == '=' && p[n + 1] == '"' && (p[-1] == ' ' || p[-1] == '\t'
				|| p[-1] == '\n' || p[-1] == '\r')) {
			const char *s = p + n + 2, *q = strchr(s, '"');
			char *r = q ? malloc(q - s + 1) : NULL;
			if (r) {
				memcpy(r, s, q - s);
				r[q - s] = 0;
			}
			return r;
		}
	return NULL;
}

static double attrD(const char *tag, const char *name)
{
	char *s = attr(tag, name);
	double d = s ? strtod(s, NULL) : 0;
	free(s);
	return d;
}

static int isTag(const char *p, const char *name)
{
	size_t n = strlen(name);
	return !strncmp(p, name, n) && (p[n] == ' ' || p[n] == '/' || p[n] == '>' || p[n] == '\t'
		|| p[n] == '\n' || p[n] == '\r');
}

static Obj *newDataset(jint ds, const char *name, int type, double l, double t, double r, double b)
{
	Obj *d = newObj(K_DST, ds, name);
	if (d) {
		d->type = type;
		d->b[0] = l, d->b[1] = t, d->b[2] = r, d->b[3] = b;
	}
	return d;
}

/* a dataset of a single file: named after the file up to its first dot, typed by extension */
static Obj *fileDataset(jint ds, const char *path)
{
	const char *base = strrchr(path, '/'), *ext = strrchr(path, '.');
	base = base ? base + 1 : path;
	char *name = dup(base), *dot = strchr(name, '.');
	if (dot)
		*dot = 0;
	int type = 5;
	if (ext && strchr(base, '.')) {
		static const char *img[] = { ".tif", ".tiff", ".img", ".jpg", ".png", ".xml", ".mbtiles" };
		static const char *grid[] = { ".dem", ".grd", ".asc" };
		for (int i = 0; i < 7; i++)
			if (!strcmp(ext, img[i]))
				type = 88;
		for (int i = 0; i < 3; i++)
			if (!strcmp(ext, grid[i]))
				type = 83;
	}
	Obj *d = newDataset(ds, name, type, -180, 90, 180, -90);
	free(name);
	return d;
}

static int exists(const char *path)
{
	FILE *f = path ? fopen(path, "rb") : NULL;
	if (f)
		fclose(f);
	return f != NULL;
}

static jboolean wk_open(JNIEnv *e, jclass c, jint h, jstring path)
{
	Obj *w = ob(h);
	char *p = jstr(e, path), *text = NULL;
	FILE *f = w && p ? fopen(p, "rb") : NULL;
	long n = 0;
	if (f && !fseek(f, 0, SEEK_END) && (n = ftell(f)) >= 0 && !fseek(f, 0, SEEK_SET)
			&& (text = calloc(n + 1, 1)) && fread(text, 1, n, f) != (size_t)n) {
		free(text);
		text = NULL;
	}
	if (f)
		fclose(f);
	if (text) {
		killAll(h, -1);
		const char *base = strrchr(p, '/');
		free(w->name);
		w->name = dup(base ? base + 1 : p);
		jint ds = 0;
		for (char *t = strchr(text, '<'); t; t = strchr(t + 1, '<')) {
			char *name = attr(t, "name");
			if (isTag(t + 1, "map")) {
				newObj(K_MAP, h, name);
			} else if (isTag(t + 1, "datasource")) {
				ds = hof(newObj(K_DS, h, name));
			} else if (isTag(t + 1, "dataset") && ds) {
				newDataset(ds, name, (int)attrD(t, "type"), attrD(t, "left"), attrD(t, "top"),
					attrD(t, "right"), attrD(t, "bottom"));
			}
			free(name);
		}
	}
	free(text);
	free(p);
	return text != NULL;
}

static void wk_close(JNIEnv *e, jclass c, jint h) { killAll(h, -1); }
static jint wk_mapCount(JNIEnv *e, jclass c, jint h) { return count(h, K_MAP); }
static jint wk_dsCount(JNIEnv *e, jclass c, jint h) { return count(h, K_DS); }
static jint wk_dsAt(JNIEnv *e, jclass c, jint h, jint i) { return hof(nth(h, K_DS, i)); }

static jobject wk_mapNameAt(JNIEnv *e, jclass c, jint h, jint i)
{
	Obj *m = nth(h, K_MAP, i);
	return str(e, m ? m->name : "");
}

static jint wk_mapIndex(JNIEnv *e, jclass c, jint h, jstring name)
{
	char *s = jstr(e, name);
	int i = indexOf(h, K_MAP, s);
	free(s);
	return i;
}

static jint wk_ds(JNIEnv *e, jclass c, jint h, jstring name)
{
	char *s = jstr(e, name);
	Obj *d = named(h, K_DS, s);
	free(s);
	return hof(d);
}

static jboolean wk_addDs(JNIEnv *e, jclass c, jint h, jint ds)
{
	Obj *d = ob(ds);
	if (!ob(h) || !d || d->kind != K_DS)
		return JNI_FALSE;
	d->parent = h;
	return JNI_TRUE;
}

static jint ds_new(JNIEnv *e, jstring path, int open)
{
	char *p = jstr(e, path);
	Obj *d = p && (!open || exists(p)) ? newObj(K_DS, 0, NULL) : NULL;
	if (d) {
		const char *base = strrchr(p, '/');
		char *dot;
		d->name = dup(base ? base + 1 : p);
		if ((dot = strchr(d->name, '.')))
			*dot = 0;
		d->text = dup(p);
		if (open)
			fileDataset(hof(d), p);
	}
	free(p);
	return hof(d);
}

static jint ds_open(JNIEnv *e, jclass c, jstring path) { return ds_new(e, path, 1); }
static jint ds_create(JNIEnv *e, jclass c, jstring path) { return ds_new(e, path, 0); }

static jint ds_createDataset(JNIEnv *e, jclass c, jint h, jint type, jstring name)
{
	char *s = jstr(e, name);
	Obj *d = ob(h) && s && !named(h, -1, s) ? newDataset(h, s, type, 0, 0, 0, 0) : NULL;
	free(s);
	return hof(d);
}

static jboolean de_import(JNIEnv *e, jclass c, jstring file, jint type, jstring target)
{
	char *f = jstr(e, file), *t = jstr(e, target);
	Obj *ds = NULL;
	for (int k = 1; k < nO && t && !ds; k++)
		if (!O[k].dead && O[k].kind == K_DS && O[k].text && !strcmp(O[k].text, t))
			ds = &O[k];
	Obj *d = ds && exists(f) ? fileDataset(hof(ds), f) : NULL;
	free(f);
	free(t);
	return d != NULL;
}

static Obj *dst(jint h)
{
	Obj *d = ob(h);
	return d && d->kind == K_DST ? d : NULL;
}

static int raster(int type) { return type == 81 || type == 83 || type == 88; }
static jint dst_type(JNIEnv *e, jclass c, jint h) { return dst(h) ? dst(h)->type : 0; }
static jboolean dst_isVector(JNIEnv *e, jclass c, jint h) { return dst(h) && !raster(dst(h)->type); }
static jboolean dst_isRaster(JNIEnv *e, jclass c, jint h) { return dst(h) && raster(dst(h)->type); }

static jobject dst_bounds(JNIEnv *e, jclass c, jint h)
{
	Obj *d = dst(h);
	return d ? rect2d(e, d->b[0], d->b[1], d->b[2], d->b[3]) : rect2d(e, 0, 0, 0, 0);
}

/* ---- named children: layer sets, layers, datasets, raster and tracking layers ---- */

static jint ch_count(JNIEnv *e, jclass c, jint h) { return count(h, -1); }
static jint ch_at(JNIEnv *e, jclass c, jint h, jint i) { return hof(nth(h, -1, i)); }

static jobject ch_name(JNIEnv *e, jclass c, jint h)
{
	Obj *o = ob(h);
	return str(e, o ? o->name : "");
}

static jint ch_named(JNIEnv *e, jclass c, jint h, jstring name)
{
	char *s = jstr(e, name);
	Obj *o = named(h, -1, s);
	free(s);
	return hof(o);
}

static jint ch_index(JNIEnv *e, jclass c, jint h, jstring name)
{
	char *s = jstr(e, name);
	int i = indexOf(h, -1, s);
	free(s);
	return i;
}

static jboolean ch_remove(JNIEnv *e, jclass c, jint h, jstring name)
{
	char *s = jstr(e, name);
	Obj *o = named(h, -1, s);
	free(s);
	if (o)
		o->dead = 1;
	return o != NULL;
}

static jboolean ch_removeAll(JNIEnv *e, jclass c, jint h)
{
	killAll(h, -1);
	return JNI_TRUE;
}

static jint ch_add(JNIEnv *e, jclass c, jint h, jstring name)
{
	char *s = jstr(e, name);
	Obj *o = ob(h) ? newObj(K_LAYER, h, s) : NULL;
	free(s);
	return hof(o);
}

/* a layer of dataset ds in the layer set named name of map window h (the set made if new) */
static jint addLayer(JNIEnv *e, jint h, jint ds, jstring name)
{
	char *s = jstr(e, name);
	Obj *set = ob(h) ? named(h, K_LSET, s) : NULL, *d = ob(ds);
	if (ob(h) && !set)
		set = newObj(K_LSET, h, s);
	Obj *l = set ? newObj(K_LAYER, hof(set), d && d->name ? d->name : s) : NULL;
	if (l)
		l->ref = ds;
	free(s);
	return hof(set);
}

static jint mw_addLayer(JNIEnv *e, jclass c, jint h, jint ds, jint i, jstring name)
{
	return addLayer(e, h, ds, name);
}

static jint mw_addThemeLayerEx(JNIEnv *e, jclass c, jint h, jint ds, jint i, jint th, jstring name)
{
	return addLayer(e, h, ds, name);
}

static jint l_dataset(JNIEnv *e, jclass c, jint h)
{
	Obj *l = ob(h);
	return l && l->kind == K_LAYER && ob(l->ref) ? l->ref : 0;
}

/* ---- map window: opened map, camera ---- */

static jint propUserAction, propEditAction, propGeomId;

/* a value kept for (handle, property) goes back to its plain value */
static void kvZero(jint h, const char *p)
{
	KV *q = kvFind(h, prop(p), 0);
	if (q)
		memset(&q->v, 0, sizeof q->v);
}

static void mw_attach(JNIEnv *e, jclass c, jint h, jint ws)
{
	if (ob(h))
		ob(h)->ws = ws;
}

static jboolean mw_open(JNIEnv *e, jclass c, jint h, jstring name)
{
	Obj *m = ob(h);
	char *s = jstr(e, name);
	int ok = m && named(m->ws, K_MAP, s);
	if (ok) {
		free(m->text);
		m->text = s;
		m->cx = m->cy = m->scale = 0;
		kvZero(h, "LS_MW_RollAngle");
		kvZero(h, "LS_MW_PitchAngle");
	} else {
		free(s);
	}
	return ok;
}

static void mw_close(JNIEnv *e, jclass c, jint h)
{
	Obj *m = ob(h);
	if (m) {
		free(m->text);
		m->text = NULL;
	}
}

static jobject mw_mapName(JNIEnv *e, jclass c, jint h) { return str(e, ob(h) ? ob(h)->text : ""); }
static jboolean mw_isOpened(JNIEnv *e, jclass c, jint h) { return ob(h) && ob(h)->text; }

static void mw_setCenter(JNIEnv *e, jclass c, jint h, jobject p)
{
	Obj *m = ob(h);
	if (m && p) {
		m->cx = getD(e, p, "x");
		m->cy = getD(e, p, "y");
	}
}

static jobject mw_center(JNIEnv *e, jclass c, jint h)
{
	Obj *m = ob(h);
	return xy(e, cPoint2D, "x", "y", m ? m->cx : 0, m ? m->cy : 0);
}

static void mw_setScale(JNIEnv *e, jclass c, jint h, jdouble s)
{
	if (ob(h))
		ob(h)->scale = s;
}

static jdouble mw_scale(JNIEnv *e, jclass c, jint h) { return ob(h) ? ob(h)->scale : 0; }

static void mw_setDpi(JNIEnv *e, jclass c, jint h, jint dpi)
{
	if (ob(h))
		ob(h)->dpi = dpi;
}

static jboolean mw_surfaceChanged(JNIEnv *e, jclass c, jint h, jint w, jint ht)
{
	if (ob(h)) {
		ob(h)->w = w;
		ob(h)->h = ht;
	}
	return JNI_TRUE;
}

/* degrees per pixel and scale, one from the other: scale is 1:N at the device DPI (96 until
 * set), a degree is 111319.49 m; a window with no scale shows 1/1024 degree a pixel */
static double perPixel(Obj *m, double x)
{
	return 0.0254 / ((m && m->dpi > 0 ? m->dpi : 96) * x * 111319.49);
}

static double res(Obj *m) { return m && m->scale > 0 ? perPixel(m, m->scale) : 1.0 / 1024; }

static double toMapX(Obj *m, double x) { return m ? m->cx + (x - m->w / 2.0) * res(m) : 0; }
static double toMapY(Obj *m, double y) { return m ? m->cy - (y - m->h / 2.0) * res(m) : 0; }
static double toDevX(Obj *m, double x) { return m ? m->w / 2.0 + (x - m->cx) / res(m) : 0; }
static double toDevY(Obj *m, double y) { return m ? m->h / 2.0 - (y - m->cy) / res(m) : 0; }

static jobject mw_toMapPoint(JNIEnv *e, jclass c, jint h, jobject p)
{
	Obj *m = ob(h);
	return xy(e, cPoint2D, "x", "y", toMapX(m, getI(e, p, "x")), toMapY(m, getI(e, p, "y")));
}

static jobject mw_toDevicePoint(JNIEnv *e, jclass c, jint h, jobject p)
{
	Obj *m = ob(h);
	return ixy(e, cPoint, "x", "y", toDevX(m, getD(e, p, "x")), toDevY(m, getD(e, p, "y")));
}

static jobject mw_toMapSize(JNIEnv *e, jclass c, jint h, jobject s)
{
	double r = res(ob(h));
	return xy(e, cSize2D, "width", "height", getI(e, s, "width") * r, getI(e, s, "height") * r);
}

static jobject mw_toDeviceSize(JNIEnv *e, jclass c, jint h, jobject s)
{
	double r = res(ob(h));
	return ixy(e, cSize, "width", "height", getD(e, s, "width") / r, getD(e, s, "height") / r);
}

static jobject mw_toMapRect(JNIEnv *e, jclass c, jint h, jobject r)
{
	Obj *m = ob(h);
	return rect2d(e, toMapX(m, getI(e, r, "left")), toMapY(m, getI(e, r, "top")),
		toMapX(m, getI(e, r, "right")), toMapY(m, getI(e, r, "bottom")));
}

static jobject mw_toDeviceRect(JNIEnv *e, jclass c, jint h, jobject r)
{
	Obj *m = ob(h);
	jobject o = ixy(e, cRect, "left", "top", toDevX(m, getD(e, r, "left")), toDevY(m, getD(e, r, "top")));
	setI(e, o, "right", rnd(toDevX(m, getD(e, r, "right"))));
	setI(e, o, "bottom", rnd(toDevY(m, getD(e, r, "bottom"))));
	return o;
}

/* zoom level i: the common 1:591657528 halved i times */
static double level(int i) { return (1 << i) / 591657527.591555; }

static jobject mw_scaleLevels(JNIEnv *e, jclass c, jint h)
{
	jdouble s[20];
	for (int i = 0; i < 20; i++)
		s[i] = level(i);
	jdoubleArray a = J NewDoubleArray(e, 20);
	if (a)
		J SetDoubleArrayRegion(e, a, 0, 20, s);
	return a;
}

/* scale limits: what SetMinScale/SetMaxScale kept, else the smallest and largest zoom level */
static jdouble mw_minScale(JNIEnv *e, jclass c, jint h)
{
	KV *q = kvFind(h, prop("LS_MW_MinScale"), 0);
	return q ? q->v.d : level(0);
}

static jdouble mw_maxScale(JNIEnv *e, jclass c, jint h)
{
	KV *q = kvFind(h, prop("LS_MW_MaxScale"), 0);
	return q ? q->v.d : level(19);
}

/* the map extent that the view shows */
static jobject mw_bounds(JNIEnv *e, jclass c, jint h)
{
	Obj *m = ob(h);
	return rect2d(e, toMapX(m, 0), toMapY(m, 0), toMapX(m, m ? m->w : 0), toMapY(m, m ? m->h : 0));
}

/* centre on the datasets of the attached workspace, at the scale that shows them all */
static void mw_viewEntire(JNIEnv *e, jclass c, jint h)
{
	Obj *m = ob(h), *u = NULL;
	double l = 0, t = 0, r = 0, b = 0;
	for (int k = 1; m && k < nO; k++) {
		Obj *d = &O[k], *ds = ob(d->parent);
		if (d->dead || d->kind != K_DST || !ds || ds->parent != m->ws)
			continue;
		if (!u || d->b[0] < l)
			l = d->b[0];
		if (!u || d->b[1] > t)
			t = d->b[1];
		if (!u || d->b[2] > r)
			r = d->b[2];
		if (!u || d->b[3] < b)
			b = d->b[3];
		u = d;
	}
	if (!u)
		return;
	m->cx = (l + r) / 2;
	m->cy = (t + b) / 2;
	if (m->w > 0 && m->h > 0 && (r - l) / m->w + (t - b) / m->h > 0)
		m->scale = perPixel(m, (r - l) / m->w > (t - b) / m->h ? (r - l) / m->w : (t - b) / m->h);
}

static jobject world(JNIEnv *e, jclass c, jint h, jobject p)
{
	Obj *m = ob(h);
	jobject o = xy(e, cPoint3D, "x", "y", toMapX(m, getD(e, p, "x")), toMapY(m, getD(e, p, "y")));
	setD(e, o, "z", getD(e, p, "z"));
	return o;
}

/* the point under the finger at `from` comes under it at `to` */
static void cameraPan(JNIEnv *e, jclass c, jint h, jobject to, jobject from)
{
	Obj *m = ob(h);
	if (m && to && from) {
		m->cx += getD(e, from, "x") - getD(e, to, "x");
		m->cy += getD(e, from, "y") - getD(e, to, "y");
	}
}

static void kvSetI(jint h, jint p, jint v)
{
	KV *q = p >= 0 ? kvFind(h, p, 1) : NULL;
	if (q)
		q->v.i = v;
}

static jint kvGetI(jint h, jint p)
{
	KV *q = p >= 0 ? kvFind(h, p, 0) : NULL;
	return q ? q->v.i : 0;
}

static void mw_setUserAction(JNIEnv *e, jclass c, jint h, jint action, jint edit)
{
	kvSetI(h, propUserAction, action);
	kvSetI(h, propEditAction, edit);
}

static jint mw_editAction(JNIEnv *e, jclass c, jint h) { return kvGetI(h, propEditAction); }

/* ---- geometries ---- */

static Obj *geom(jint h)
{
	Obj *g = ob(h);
	return g && g->kind == K_GEOM ? g : NULL;
}

static Obj *newGeom(int type, int n, int nsub)
{
	Obj *g = newObj(K_GEOM, 0, NULL);
	if (g) {
		g->type = type;
		g->n = n;
		g->nsub = nsub;
		g->x = calloc(n + 1, sizeof(double));
		g->y = calloc(n + 1, sizeof(double));
		g->sub = calloc(nsub + 1, sizeof(int));
		g->sub[0] = n;
	}
	return g;
}

static jint pointGeom(int type, double x, double y, double v)
{
	Obj *g = newGeom(type, 1, 1);
	if (g) {
		g->x[0] = x;
		g->y[0] = y;
		g->v = v;
	}
	return hof(g);
}

static jint gp_make(JNIEnv *e, jclass c, jdouble x, jdouble y) { return pointGeom(1, x, y, 0); }
static jint gp3d_make(JNIEnv *e, jclass c, jdouble x, jdouble y, jdouble z) { return pointGeom(1, x, y, z); }
static jint gc_make(JNIEnv *e, jclass c, jdouble x, jdouble y, jdouble r) { return pointGeom(15, x, y, r); }

static jint gt_make(JNIEnv *e, jclass c, jdouble x, jdouble y, jstring text)
{
	jint h = pointGeom(7, x, y, 0);
	if (ob(h))
		ob(h)->name = jstr(e, text);
	return h;
}

static jint lineGeom(JNIEnv *e, int type, jdoubleArray xs, jdoubleArray ys, jintArray subs)
{
	int n = xs && ys ? J GetArrayLength(e, xs) : 0, ns = subs ? J GetArrayLength(e, subs) : 0;
	if (ys && J GetArrayLength(e, ys) < n)
		n = J GetArrayLength(e, ys);
	Obj *g = newGeom(type, n, ns > 0 ? ns : 1);
	if (g && n) {
		J GetDoubleArrayRegion(e, xs, 0, n, g->x);
		J GetDoubleArrayRegion(e, ys, 0, n, g->y);
	}
	if (g && ns)
		J GetIntArrayRegion(e, subs, 0, ns, g->sub);
	return hof(g);
}

static jint gl_make(JNIEnv *e, jclass c, jdoubleArray x, jdoubleArray y) { return lineGeom(e, 3, x, y, NULL); }
static jint gr_make(JNIEnv *e, jclass c, jdoubleArray x, jdoubleArray y) { return lineGeom(e, 5, x, y, NULL); }

static jint gl_makeSub(JNIEnv *e, jclass c, jdoubleArray x, jdoubleArray y, jintArray s)
{
	return lineGeom(e, 3, x, y, s);
}

static jint gr_makeSub(JNIEnv *e, jclass c, jdoubleArray x, jdoubleArray y, jintArray s)
{
	return lineGeom(e, 5, x, y, s);
}

static jint g_type(JNIEnv *e, jclass c, jint h) { return geom(h) ? geom(h)->type : 0; }
static jint g_subCount(JNIEnv *e, jclass c, jint h) { return geom(h) ? geom(h)->nsub : 0; }
static jint g_pointCount(JNIEnv *e, jclass c, jint h) { return geom(h) ? geom(h)->n : 0; }

static jint g_subPointCount(JNIEnv *e, jclass c, jint h, jint i)
{
	Obj *g = geom(h);
	return g && i >= 0 && i < g->nsub ? g->sub[i] : 0;
}

/* index of the first point of part i, or -1 */
static int partStart(Obj *g, int i)
{
	int s = 0;
	if (!g || i < 0 || i >= g->nsub)
		return -1;
	for (int k = 0; k < i; k++)
		s += g->sub[k];
	return s + g->sub[i] <= g->n ? s : -1;
}

static jboolean g_points(JNIEnv *e, jclass c, jint h, jint i, jdoubleArray xs, jdoubleArray ys)
{
	Obj *g = geom(h);
	int s = partStart(g, i), n = s < 0 ? 0 : g->sub[i];
	if (s < 0 || !xs || !ys || J GetArrayLength(e, xs) < n || J GetArrayLength(e, ys) < n)
		return JNI_FALSE;
	J SetDoubleArrayRegion(e, xs, 0, n, g->x + s);
	J SetDoubleArrayRegion(e, ys, 0, n, g->y + s);
	return JNI_TRUE;
}

static jboolean g_setPoint(JNIEnv *e, jclass c, jint h, jint i, jobject p)
{
	Obj *g = geom(h);
	if (!g || !p || i < 0 || i >= g->n)
		return JNI_FALSE;
	g->x[i] = getD(e, p, "x");
	g->y[i] = getD(e, p, "y");
	return JNI_TRUE;
}

/* inserts p before point `index` of part `part` (index may be the part's point count) */
static jboolean g_insertPoint(JNIEnv *e, jclass c, jint h, jint index, jint part, jobject p)
{
	Obj *g = geom(h);
	int s = partStart(g, part);
	if (s < 0 || !p || index < 0 || index > g->sub[part])
		return JNI_FALSE;
	double *x = realloc(g->x, (g->n + 1) * sizeof(double)), *y = x ? realloc(g->y, (g->n + 1) * sizeof(double)) : NULL;
	if (x)
		g->x = x;
	if (!x || !y)
		return JNI_FALSE;
	g->y = y;
	s += index;
	memmove(x + s + 1, x + s, (g->n - s) * sizeof(double));
	memmove(y + s + 1, y + s, (g->n - s) * sizeof(double));
	x[s] = getD(e, p, "x");
	y[s] = getD(e, p, "y");
	g->n++;
	g->sub[part]++;
	return JNI_TRUE;
}

static jobject g_bounds(JNIEnv *e, jclass c, jint h)
{
	Obj *g = geom(h);
	double l = 0, t = 0, r = 0, b = 0, v = g && g->type == 15 ? g->v : 0;
	for (int i = 0; g && i < g->n; i++) {
		if (!i || g->x[i] < l)
			l = g->x[i];
		if (!i || g->x[i] > r)
			r = g->x[i];
		if (!i || g->y[i] < b)
			b = g->y[i];
		if (!i || g->y[i] > t)
			t = g->y[i];
	}
	return rect2d(e, l - v, t + v, r + v, b - v);
}

static jboolean g_delete(JNIEnv *e, jclass c, jint h)
{
	Obj *g = geom(h);
	if (g)
		g->dead = 1;
	return g != NULL;
}

static jobject g_point(JNIEnv *e, jclass c, jint h)
{
	Obj *g = geom(h);
	return xy(e, cPoint2D, "x", "y", g && g->n ? g->x[0] : 0, g && g->n ? g->y[0] : 0);
}

static jboolean g_setFirst(JNIEnv *e, jclass c, jint h, jobject p) { return g_setPoint(e, c, h, 0, p); }

static jobject gp3d_point(JNIEnv *e, jclass c, jint h)
{
	Obj *g = geom(h);
	jobject o = xy(e, cPoint3D, "x", "y", g && g->n ? g->x[0] : 0, g && g->n ? g->y[0] : 0);
	setD(e, o, "z", g ? g->v : 0);
	return o;
}

static jboolean gp3d_setPoint(JNIEnv *e, jclass c, jint h, jobject p)
{
	if (!g_setPoint(e, c, h, 0, p))
		return JNI_FALSE;
	geom(h)->v = getD(e, p, "z");
	return JNI_TRUE;
}

static jdouble gc_radius(JNIEnv *e, jclass c, jint h) { return geom(h) ? geom(h)->v : 0; }

static void gc_setRadius(JNIEnv *e, jclass c, jint h, jdouble r)
{
	if (geom(h))
		geom(h)->v = r;
}

static jobject gt_text(JNIEnv *e, jclass c, jint h) { return str(e, geom(h) ? geom(h)->name : ""); }

static jboolean gt_setText(JNIEnv *e, jclass c, jint h, jstring s)
{
	Obj *g = geom(h);
	if (!g)
		return JNI_FALSE;
	free(g->name);
	g->name = jstr(e, s);
	return JNI_TRUE;
}

/* identity coordinate systems: the point comes back as it went in */
static jobject same(JNIEnv *e, jclass c, jobject p) { return copyObj(e, p); }
static jobject same2(JNIEnv *e, jclass c, jint h, jobject p) { return copyObj(e, p); }

/* resampling keeps every point: the input points are copied to the output, their count answered */
static jint alg_resample(JNIEnv *e, jclass c, jdoubleArray xs, jdoubleArray ys, jdoubleArray ox, jdoubleArray oy)
{
	int n = xs && ys && ox && oy ? J GetArrayLength(e, xs) : 0;
	jdouble *x = calloc(n + 1, sizeof(jdouble)), *y = calloc(n + 1, sizeof(jdouble));
	if (n && (n > J GetArrayLength(e, ys) || n > J GetArrayLength(e, ox) || n > J GetArrayLength(e, oy) || !x || !y))
		n = 0;
	if (n) {
		J GetDoubleArrayRegion(e, xs, 0, n, x);
		J GetDoubleArrayRegion(e, ys, 0, n, y);
		J SetDoubleArrayRegion(e, ox, 0, n, x);
		J SetDoubleArrayRegion(e, oy, 0, n, y);
	}
	free(x);
	free(y);
	return n;
}

/* ---- tracking-layer entries: tag (name) and geometry (ref) ---- */

static jboolean tl_add(JNIEnv *e, jclass c, jint h, jstring tag, jint g)
{
	char *s = jstr(e, tag);
	Obj *o = ob(h) ? newObj(K_ENTRY, h, s) : NULL;
	free(s);
	if (o)
		o->ref = g;
	return o != NULL;
}

static Obj *tl_byId(jint h, jint id)
{
	for (int k = 1; k < nO; k++)
		if (match(k, h, K_ENTRY) && kvGetI(O[k].ref, propGeomId) == id)
			return &O[k];
	return NULL;
}

static jint tl_at(JNIEnv *e, jclass c, jint h, jint i) { Obj *o = nth(h, K_ENTRY, i); return o ? o->ref : 0; }
static jint tl_getById(JNIEnv *e, jclass c, jint h, jint id) { Obj *o = tl_byId(h, id); return o ? o->ref : 0; }

static jint tl_byTag(JNIEnv *e, jclass c, jint h, jstring tag)
{
	char *s = jstr(e, tag);
	Obj *o = named(h, K_ENTRY, s);
	free(s);
	return o ? o->ref : 0;
}

static jboolean tl_removeById(JNIEnv *e, jclass c, jint h, jint id)
{
	Obj *o = tl_byId(h, id);
	if (o)
		o->dead = 1;
	return o != NULL;
}

static jboolean tl_removeAt(JNIEnv *e, jclass c, jint h, jint i)
{
	Obj *o = nth(h, K_ENTRY, i);
	if (o)
		o->dead = 1;
	return o != NULL;
}

static jobject tl_nameAt(JNIEnv *e, jclass c, jint h, jint i)
{
	Obj *o = nth(h, K_ENTRY, i);
	return o ? str(e, o->name) : NULL;
}

static jobject tl_nameOf(JNIEnv *e, jclass c, jint h, jint g)
{
	for (int k = 1; k < nO; k++)
		if (match(k, h, K_ENTRY) && O[k].ref == g)
			return str(e, O[k].name);
	return NULL;
}

/* an entry (ref) added to a list handle: density points of a density set */
static jboolean ch_addRef(JNIEnv *e, jclass c, jint h, jint ref)
{
	Obj *o = ob(h) ? newObj(K_ENTRY, h, NULL) : NULL;
	if (o)
		o->ref = ref;
	return o != NULL;
}

/* a density point keeps what it is made with, as its setters would keep it */
static jint dp_createEx(JNIEnv *e, jclass c, jobject pos, jfloat size, jint space, jint type, jint color)
{
	jint h = fresh();
	KV *q = pos ? kvFind(h, prop("LS_DP_Position"), 1) : NULL;
	if (q) {
		jobject o = copyObj(e, pos);
		q->v.l = J NewGlobalRef(e, o);
		J DeleteLocalRef(e, o);
	}
	if ((q = kvFind(h, prop("LS_DP_Radius"), 1)))
		q->v.f = size;
	kvSetI(h, prop("LS_DP_SpatialType"), space);
	kvSetI(h, prop("LS_DP_DensityPointType"), type);
	kvSetI(h, prop("LS_DP_Color"), color);
	return h;
}

/* ---- hit test: the tracking-layer entries whose geometry bounds, widened by the radius in
 * pixels, hold the point become the selection of the map window's tracking layer (their ids) ---- */

static jboolean mw_hitTest(JNIEnv *e, jclass c, jint h, jobject p, jdouble radius)
{
	Obj *m = ob(h);
	jint tl = kvGetI(h, prop("LS_MW_GetTrackingLayer")), sel = kvGetI(tl, prop("LS_L_GetSelection"));
	int n = 0;
	if (!m || !ob(tl) || !p)
		return JNI_FALSE;
	if (!ob(sel))
		kvSetI(tl, prop("LS_L_GetSelection"), sel = fresh());
	killAll(sel, -1);
	double x = getD(e, p, "x"), y = getD(e, p, "y"), d = radius * res(m);
	for (int k = 1; k < nO; k++) {
		Obj *g = match(k, tl, K_ENTRY) ? geom(O[k].ref) : NULL, *s;
		double l = 0, t = 0, r = 0, b = 0, v = d + (g && g->type == 15 ? g->v : 0);
		for (int i = 0; g && i < g->n; i++) {
			if (!i || g->x[i] < l)
				l = g->x[i];
			if (!i || g->x[i] > r)
				r = g->x[i];
			if (!i || g->y[i] < b)
				b = g->y[i];
			if (!i || g->y[i] > t)
				t = g->y[i];
		}
		if (g && g->n && x >= l - v && x <= r + v && y >= b - v && y <= t + v && (s = newObj(K_ENTRY, sel, NULL))) {
			s->type = kvGetI(O[k].ref, propGeomId);
			n++;
		}
	}
	return n > 0;
}

static jint sel_at(JNIEnv *e, jclass c, jint h, jint i) { Obj *o = nth(h, K_ENTRY, i); return o ? o->type : 0; }

/* ---- records of a vector dataset (parent): a geometry (ref) and an id (type) each. A recordset
 * from a general or bounds query sees every record of its dataset (ref); its cursor (n) is the
 * index of the current record, 0 past the end; the current geometry is kept as its Geometry ---- */

static Obj *rs(jint h)
{
	Obj *r = ob(h);
	return r && r->kind == K_RS ? r : NULL;
}

static void rs_to(Obj *r, int k)
{
	for (; k && k < nO && !match(k, r->ref, K_REC); k++)
		;
	r->n = k < nO ? k : 0;
	kvSetI(hof(r), prop("LS_RS_Geometry"), r->n ? O[r->n].ref : 0);
}

static jint rs_query(JNIEnv *e, jclass c, jint h)
{
	Obj *r = dst(h) ? newObj(K_RS, 0, NULL) : NULL;
	if (r) {
		r->ref = h;
		rs_to(r, 1);
	}
	return hof(r);
}

static jint rs_count(JNIEnv *e, jclass c, jint h) { return rs(h) ? count(rs(h)->ref, K_REC) : 0; }
static jboolean rs_isEOF(JNIEnv *e, jclass c, jint h) { return !rs(h) || !rs(h)->n; }
static jint rs_id(JNIEnv *e, jclass c, jint h) { return rs(h) && rs(h)->n ? O[rs(h)->n].type : 0; }

static jboolean rs_moveFirst(JNIEnv *e, jclass c, jint h)
{
	if (rs(h))
		rs_to(rs(h), 1);
	return !rs(h) || rs(h)->n;
}

static jboolean rs_moveNext(JNIEnv *e, jclass c, jint h)
{
	if (rs(h) && rs(h)->n)
		rs_to(rs(h), rs(h)->n + 1);
	return !rs(h) || rs(h)->n;
}

static jint rs_addNew(JNIEnv *e, jclass c, jint h, jint g)
{
	Obj *r = rs(h), *d;
	int id = 1;
	for (int k = 1; r && k < nO; k++)
		id += O[k].kind == K_REC && O[k].parent == r->ref;
	d = r ? newObj(K_REC, r->ref, NULL) : NULL;
	if (!d)
		return 0;
	d->ref = g;
	return d->type = id;
}

static jboolean rs_delete(JNIEnv *e, jclass c, jint h)
{
	Obj *r = rs(h);
	if (r && r->n)
		O[r->n].dead = 1;
	return !r || r->n;
}

/* ---- POI lists (0 results, 1 favourites, 2 records): what the app adds ---- */

static jint poi_add(JNIEnv *e, jclass c, jint list, jdouble x, jdouble y, jstring name, jstring district, jint code)
{
	char *s = jstr(e, name);
	Obj *p = newObj(K_POI, list, s);
	free(s);
	if (!p)
		return -1;
	p->x = calloc(1, sizeof(double));
	p->y = calloc(1, sizeof(double));
	p->x[0] = x;
	p->y[0] = y;
	p->n = 1;
	p->type = code;
	p->text = jstr(e, district);
	return count(list, K_POI) - 1;
}

static jint poi_count(JNIEnv *e, jclass c, jint list) { return count(list, K_POI); }

static jboolean poi_info(JNIEnv *e, jclass c, jint list, jint i, jobject info)
{
	Obj *p = nth(list, K_POI, i);
	if (!p || !info)
		return JNI_FALSE;
	setS(e, info, "strName", p->name);
	setS(e, info, "strDistrict", p->text);
	setD(e, info, "x", p->x[0]);
	setD(e, info, "y", p->y[0]);
	setI(e, info, "nReserved", p->type);
	setI(e, info, "nType", list);
	return JNI_TRUE;
}

static jboolean poi_modify(JNIEnv *e, jclass c, jint list, jint i, jobject info)
{
	Obj *p = nth(list, K_POI, i);
	jfieldID nm = fid(e, info, "strName", "Ljava/lang/String;");
	jfieldID ds = fid(e, info, "strDistrict", "Ljava/lang/String;");
	if (!p || !nm || !ds)
		return JNI_FALSE;
	free(p->name);
	free(p->text);
	p->name = jstr(e, J GetObjectField(e, info, nm));
	p->text = jstr(e, J GetObjectField(e, info, ds));
	p->x[0] = getD(e, info, "x");
	p->y[0] = getD(e, info, "y");
	p->type = getI(e, info, "nReserved");
	return JNI_TRUE;
}

static jboolean poi_remove(JNIEnv *e, jclass c, jint list, jint i)
{
	Obj *p = nth(list, K_POI, i);
	if (p)
		p->dead = 1;
	return p != NULL;
}

static jboolean poi_removeAll(JNIEnv *e, jclass c, jint list)
{
	killAll(list, K_POI);
	return JNI_TRUE;
}

/* ---- natives bound by name: name, parameters the C function reads, return ---- */

typedef struct { const char *name, *params, *ret; void *fn; } Named;
static const Named byName[] = {
	{ "LS_WK_Open", "(ILjava/lang/String;", "Z", wk_open },
	{ "LS_WK_Close", "(I", "V", wk_close },
	{ "LS_WK_GetName", "(I", "Ljava/lang/String;", ch_name },
	{ "LS_WK_GetMapCount", "(I", "I", wk_mapCount },
	{ "LS_WK_GetMapNameAt", "(II", "Ljava/lang/String;", wk_mapNameAt },
	{ "LS_WK_GetMapNameIndex", "(ILjava/lang/String;", "I", wk_mapIndex },
	{ "LS_WK_GetDataSourceCount", "(I", "I", wk_dsCount },
	{ "LS_WK_GetDataSourceAt", "(II", "I", wk_dsAt },
	{ "LS_WK_GetDataSource", "(ILjava/lang/String;", "I", wk_ds },
	{ "LS_WK_AddDataSource", "(II", "Z", wk_addDs },
	{ "LS_DS_Open", "(Ljava/lang/String;", "I", ds_open },
	{ "LS_DS_Create", "(Ljava/lang/String;", "I", ds_create },
	{ "LS_DS_GetName", "(I", "Ljava/lang/String;", ch_name },
	{ "LS_DS_GetAlias", "(I", "Ljava/lang/String;", ch_name },
	{ "LS_DS_GetDatasetCount", "(I", "I", ch_count },
	{ "LS_DS_GetDatasetAt", "(II", "I", ch_at },
	{ "LS_DS_GetDataset", "(ILjava/lang/String;", "I", ch_named },
	{ "LS_DS_CreateDataset", "(IILjava/lang/String;", "I", ds_createDataset },
	{ "LS_DS_DeleteDataset", "(ILjava/lang/String;", "Z", ch_remove },
	{ "LS_DST_GetName", "(I", "Ljava/lang/String;", ch_name },
	{ "LS_DST_GetType", "(I", "I", dst_type },
	{ "LS_DST_IsVector", "(I", "Z", dst_isVector },
	{ "LS_DST_IsRaster", "(I", "Z", dst_isRaster },
	{ "LS_DST_GetBounds", "(I", "Lpie/core/Rect2D;", dst_bounds },
	{ "LS_DE_Import", "(Ljava/lang/String;ILjava/lang/String;", "Z", de_import },
	{ "LS_MW_AttachWorkspace", "(II", "V", mw_attach },
	{ "LS_MW_Open", "(ILjava/lang/String;", "Z", mw_open },
	{ "LS_MW_Close", "(I", "V", mw_close },
	{ "LS_MW_GetMapName", "(I", "Ljava/lang/String;", mw_mapName },
	{ "LS_MW_IsOpened", "(I", "Z", mw_isOpened },
	{ "LS_MW_GetMinScale", "(I", "D", mw_minScale },
	{ "LS_MW_GetMaxScale", "(I", "D", mw_maxScale },
	{ "LS_MW_AddLayer", "(IIILjava/lang/String;", "I", mw_addLayer },
	{ "LS_MW_AddLayerEx", "(IIILjava/lang/String;", "I", mw_addLayer },
	{ "LS_MW_AddLayerWithGroup", "(IIILjava/lang/String;", "I", mw_addLayer },
	{ "LS_MW_AddFeatureLayer", "(IIILjava/lang/String;", "I", mw_addLayer },
	{ "LS_MW_AddThemeLayer", "(IIILjava/lang/String;", "I", mw_addLayer },
	{ "LS_MW_AddThemeLayerEx", "(IIIILjava/lang/String;", "I", mw_addThemeLayerEx },
	{ "LS_MW_GetLayerSetCount", "(I", "I", ch_count },
	{ "LS_MW_GetLayerSetAt", "(II", "I", ch_at },
	{ "LS_MW_GetLayerSet", "(ILjava/lang/String;", "I", ch_named },
	{ "LS_MW_GetLayerSetIndex", "(ILjava/lang/String;", "I", ch_index },
	{ "LS_MW_RemoveLayerSet", "(ILjava/lang/String;", "Z", ch_remove },
	{ "LS_LS_GetLayerSetName", "(I", "Ljava/lang/String;", ch_name },
	{ "LS_MW_GetLayerCount", "(I", "I", ch_count },
	{ "LS_MW_GetLayerAt", "(II", "I", ch_at },
	{ "LS_MW_GetLayer", "(ILjava/lang/String;", "I", ch_named },
	{ "LS_MW_GetLayerIndex", "(ILjava/lang/String;", "I", ch_index },
	{ "LS_MW_RemoveLayer", "(ILjava/lang/String;", "Z", ch_remove },
	{ "LS_L_GetName", "(I", "Ljava/lang/String;", ch_name },
	{ "LS_L_GetDataset", "(I", "I", l_dataset },
	{ "LS_RLS_GetRasterLayerCount", "(I", "I", ch_count },
	{ "LS_RLS_GetRasterLayerAt", "(II", "I", ch_at },
	{ "LS_RLS_AddRasterLayer", "(ILjava/lang/String;", "I", ch_add },
	{ "LS_RLS_RemoveRasterLayer", "(ILjava/lang/String;", "V", ch_remove },
	{ "LS_RLS_RemoveAllRasterLayer", "(I", "V", ch_removeAll },
	{ "LS_TLS_GetTrackingLayerCount", "(I", "I", ch_count },
	{ "LS_TLS_GetTrackingLayerAt", "(II", "I", ch_at },
	{ "LS_TLS_AddTrackingLayer", "(ILjava/lang/String;", "I", ch_add },
	{ "LS_TLS_RemoveTrackingLayer", "(ILjava/lang/String;", "V", ch_remove },
	{ "LS_TLS_RemoveAllTrackingLayer", "(I", "V", ch_removeAll },
	{ "LS_TL_Add", "(ILjava/lang/String;I", "Z", tl_add },
	{ "LS_TL_AddRenderable", "(ILjava/lang/String;I", "Z", tl_add },
	{ "LS_TL_GetCount", "(I", "I", ch_count },
	{ "LS_TL_GetAt", "(II", "I", tl_at },
	{ "LS_TL_GetByTag", "(ILjava/lang/String;", "I", tl_byTag },
	{ "LS_TL_GetByID", "(II", "I", tl_getById },
	{ "LS_TL_GetName", "(II", "Ljava/lang/String;", tl_nameAt },
	{ "LS_TL_GetNameByHandle", "(II", "Ljava/lang/String;", tl_nameOf },
	{ "LS_TL_RemoveById", "(II", "Z", tl_removeById },
	{ "LS_TL_RemoveAt", "(II", "Z", tl_removeAt },
	{ "LS_TL_Remove", "(ILjava/lang/String;", "Z", ch_remove },
	{ "LS_TL_RemoveAll", "(I", "Z", ch_removeAll },
	{ "LS_MW_HitTest", "(ILpie/core/Point2D;D", "Z", mw_hitTest },
	{ "LS_S_GetSize", "(I", "I", ch_count },
	{ "LS_S_GetAt", "(II", "I", sel_at },
	{ "LS_S_RemoveAll", "(I", "V", ch_removeAll },
	{ "LS_DSTV_QueryByGeneral", "(I", "I", rs_query },
	{ "LS_DSTV_QueryByBounds", "(I", "I", rs_query },
	{ "LS_RS_GetRecordCount", "(I", "I", rs_count },
	{ "LS_RS_IsEOF", "(I", "Z", rs_isEOF },
	{ "LS_RS_MoveFirst", "(I", "Z", rs_moveFirst },
	{ "LS_RS_MoveNext", "(I", "Z", rs_moveNext },
	{ "LS_RS_GetID", "(I", "I", rs_id },
	{ "LS_RS_AddNew", "(II", "I", rs_addNew },
	{ "LS_RS_Delete", "(I", "Z", rs_delete },
	{ "LS_DP_CreateEx", "(Lpie/core/Point4D;FIII", "I", dp_createEx },
	{ "LS_RLDS_Add", "(II", "Z", ch_addRef },
	{ "LS_RLDS_Get", "(II", "I", tl_at },
	{ "LS_MW_SetMapCenter", "(ILpie/core/Point2D;", "V", mw_setCenter },
	{ "LS_MW_GetMapCenter", "(I", "Lpie/core/Point2D;", mw_center },
	{ "LS_MW_SetScale", "(ID", "V", mw_setScale },
	{ "LS_MW_GetScale", "(I", "D", mw_scale },
	{ "LS_SetDeviceDPI", "(II", "V", mw_setDpi },
	{ "LS_MW_OnSurfaceChanged", "(III", "Z", mw_surfaceChanged },
	{ "LS_MW_GetBounds", "(I", "Lpie/core/Rect2D;", mw_bounds },
	{ "LS_MW_GetScaleLevels", "(I", "[D", mw_scaleLevels },
	{ "LS_MW_ViewEntire", "(I", "V", mw_viewEntire },
	{ "LS_MW_DeviceToMapPoint", "(ILpie/core/Point;", "Lpie/core/Point2D;", mw_toMapPoint },
	{ "LS_MW_DeviceToTerrainMapPoint", "(ILpie/core/Point;", "Lpie/core/Point2D;", mw_toMapPoint },
	{ "LS_MW_MapToDevicePoint", "(ILpie/core/Point2D;", "Lpie/core/Point;", mw_toDevicePoint },
	{ "LS_MW_DeviceToMapSize", "(ILpie/core/Size;", "Lpie/core/Size2D;", mw_toMapSize },
	{ "LS_MW_MapToDeviceSize", "(ILpie/core/Size2D;", "Lpie/core/Size;", mw_toDeviceSize },
	{ "LS_MW_DeviceToMapRect", "(ILpie/core/Rect;", "Lpie/core/Rect2D;", mw_toMapRect },
	{ "LS_MW_MapToDeviceRect", "(ILpie/core/Rect2D;", "Lpie/core/Rect;", mw_toDeviceRect },
	{ "LS_DeviceToWorld", "(ILpie/core/Point3D;", "Lpie/core/Point3D;", world },
	{ "LS_CameraPan", "(ILpie/core/Point3D;Lpie/core/Point3D;", "V", cameraPan },
	{ "LS_MW_SetUserAction", "(III", "V", mw_setUserAction },
	{ "LS_MW_GetEditAction", "(I", "I", mw_editAction },
	{ "LS_GP_Make", "(DD", "I", gp_make },
	{ "LS_GP3D_Make", "(DDD", "I", gp3d_make },
	{ "LS_GC_Make", "(DDD", "I", gc_make },
	{ "LS_GT_Make", "(DDLjava/lang/String;", "I", gt_make },
	{ "LS_GL_Make", "([D[D", "I", gl_make },
	{ "LS_GR_Make", "([D[D", "I", gr_make },
	{ "LS_GL_MakeWithSub", "([D[D[I", "I", gl_makeSub },
	{ "LS_GR_MakeWithSub", "([D[D[I", "I", gr_makeSub },
	{ "LS_G_GetType", "(I", "I", g_type },
	{ "LS_G_GetSubCount", "(I", "I", g_subCount },
	{ "LS_G_GetBounds", "(I", "Lpie/core/Rect2D;", g_bounds },
	{ "LS_G_Delete", "(I", "Z", g_delete },
	{ "LS_GL_GetPointCount", "(I", "I", g_pointCount },
	{ "LS_GR_GetPointCount", "(I", "I", g_pointCount },
	{ "LS_GL_GetSubPntCount", "(II", "I", g_subPointCount },
	{ "LS_GR_GetSubPntCount", "(II", "I", g_subPointCount },
	{ "LS_GL_GetPoints", "(II[D[D", "Z", g_points },
	{ "LS_GR_GetPoints", "(II[D[D", "Z", g_points },
	{ "LS_GL_SetPoint", "(IILpie/core/Point2D;", "Z", g_setPoint },
	{ "LS_GR_SetPoint", "(IILpie/core/Point2D;", "Z", g_setPoint },
	{ "LS_GL_InsertPoint", "(IIILpie/core/Point2D;", "Z", g_insertPoint },
	{ "LS_GR_InsertPoint", "(IIILpie/core/Point2D;", "Z", g_insertPoint },
	{ "LS_GP_GetPoint", "(I", "Lpie/core/Point2D;", g_point },
	{ "LS_GP_SetPoint", "(ILpie/core/Point2D;", "Z", g_setFirst },
	{ "LS_GT_GetPoint", "(I", "Lpie/core/Point2D;", g_point },
	{ "LS_GT_SetPoint", "(ILpie/core/Point2D;", "Z", g_setFirst },
	{ "LS_GC_GetCenterPoint", "(I", "Lpie/core/Point2D;", g_point },
	{ "LS_GC_SetCenterPoint", "(ILpie/core/Point2D;", "Z", g_setFirst },
	{ "LS_GC_GetRadius", "(I", "D", gc_radius },
	{ "LS_GC_SetRadius", "(ID", "V", gc_setRadius },
	{ "LS_GP3D_GetPoint", "(I", "Lpie/core/Point3D;", gp3d_point },
	{ "LS_GP3D_SetPoint", "(ILpie/core/Point3D;", "Z", gp3d_setPoint },
	{ "LS_GT_GetText", "(I", "Ljava/lang/String;", gt_text },
	{ "LS_GT_SetText", "(ILjava/lang/String;", "Z", gt_setText },
	{ "LS_PC_Forward", "(ILpie/core/Point2D;", "Lpie/core/Point2D;", same2 },
	{ "LS_PC_Inverse", "(ILpie/core/Point2D;", "Lpie/core/Point2D;", same2 },
	{ "LS_ALG_DouglasResample", "([D[D[D[D", "I", alg_resample },
	{ "LS_RT_Translate", "(Lpie/core/Point2D;", "Lpie/core/Point2D;", same },
	{ "LS_EncryptGPS", "(Lpie/core/Point2D;", "Lpie/core/Point2D;", same },
	{ "LS_AddPOI", "(IDDLjava/lang/String;Ljava/lang/String;I", "I", poi_add },
	{ "LS_GetPOICount", "(I", "I", poi_count },
	{ "LS_GetPOIInfo", "(IILpie/navi/PoiInfo;", "Z", poi_info },
	{ "LS_ModifyPOI", "(IILpie/navi/PoiInfo;", "Z", poi_modify },
	{ "LS_RemovePOI", "(II", "Z", poi_remove },
	{ "LS_RemoveAllPOI", "(I", "Z", poi_removeAll },
	{ "LS_GetPathInfo", "(", "Z", f_false },
	{ "LS_IsRegistered", "(", "Z", f_false },
	{ "LS_RegisterRuntime", "(", "Z", f_false },
	{ "LS_GetTrialInfo", "(", "[I", f_emptyInts },
	{ NULL, NULL, NULL, NULL } };

/* ---- binding ---- */

/* an int answer is a handle when the name says that it creates or looks up an engine object */
static int handleName(const char *name)
{
	static const char *no[] = { "Count", "Type", "Mode", "Color", "Size", "Width", "Height", "Pos",
		"Code", "Status", "Offset", "Distance", "Value", "Radius", "HitTest", "AddNew", "POI",
		"Info", "Analyst", "Update", "Delete", "Resample", "Action", "IDBy", NULL };
	static const char *yes[] = { "Create", "Creat", "Make", "Open", "Add", "Query", "Get",
		"FromXML", "To", "Union", "Intersect", "Difference", "Clip", "Find", NULL };
	const char *op = strrchr(name, '_');
	op = op ? op + 1 : name;
	size_t n = strlen(op);
	if (!strncmp(name, "LS_AC_", 6))
		return 1;
	for (int i = 0; no[i]; i++)
		if (strstr(op, no[i]))
			return 0;
	if (!strcmp(op, "Get") || (n > 5 && !strcmp(op + n - 5, "Index") && !strstr(op, "ByIndex"))
			|| (n > 2 && !strcmp(op + n - 2, "ID") && !strstr(op, "ByID")))
		return 0;
	for (int i = 0; yes[i]; i++)
		if (!strncmp(op, yes[i], strlen(yes[i])))
			return 1;
	return 0;
}

/* a reflected native: name, JNI signature, kinds of its first parameters and of its return */
typedef struct {
	char name[128], sig[1024], pk[4], rk;
	int np;
	jobject pc[2], rc;
} Nat;

/* appends the signature of class cls to sig; answers its kind: IZBCSJFDV, or L for objects */
static char kindOf(JNIEnv *e, jobject cls, char *sig, size_t size)
{
	jstring s = callO(e, cls, mClassName);
	char *n = jstr(e, s), k = 'L';
	size_t len = strlen(sig);
	J DeleteLocalRef(e, s);
	if (!n)
		return 'V';
	if (callZ(e, cls, mIsPrimitive)) {
		static const char *names[] = { "int", "boolean", "byte", "char", "short", "long", "float",
			"double", "void" };
		for (int i = 0; i < 9; i++)
			if (!strcmp(n, names[i]))
				k = "IZBCSJFDV"[i];
		snprintf(sig + len, size - len, "%c", k);
	} else {
		for (char *p = n; *p; p++)
			if (*p == '.')
				*p = '/';
		snprintf(sig + len, size - len, n[0] == '[' ? "%s" : "L%s;", n);
	}
	free(n);
	return k;
}

static int kidx(char k)
{
	const char *p = k ? strchr("ZIFDL", k) : NULL;
	return p ? (int)(p - "ZIFDL") : -1;
}

/* 'G' for Get/Is..., 'S' for Set...; *prop is the rest of the name, *pre the prefix length */
static int verb(const char *name, const char **prop, size_t *pre)
{
	const char *u = strrchr(name, '_'), *op = u ? u + 1 : name;
	*pre = op - name;
	*prop = !strncmp(op, "Is", 2) ? op + 2 : op + 3;
	if (!**prop || (strncmp(op, "Get", 3) && strncmp(op, "Is", 2) && strncmp(op, "Set", 3)))
		return 0;
	return op[0] == 'S' ? 'S' : 'G';
}

/* the getter and setter of one property: getter () or (int), setter (same, value [, ...]) */
static int pairOf(JNIEnv *e, Nat *all, int count, Nat *n, Nat **g, Nat **s)
{
	const char *p, *q;
	size_t pl, ql;
	int v = verb(n->name, &p, &pl);
	for (int i = 0; v && i < count; i++) {
		int w = verb(all[i].name, &q, &ql);
		if (!w || w == v || pl != ql || strncmp(n->name, all[i].name, pl) || strcmp(p, q))
			continue;
		*g = v == 'G' ? n : &all[i];
		*s = v == 'G' ? &all[i] : n;
		int k = (*g)->np;
		if (k <= 1 && (!k || ((*g)->pk[0] == 'I' && (*s)->pk[0] == 'I')) && (*s)->np > k
				&& kidx((*g)->rk) >= 0 && (*s)->pk[k] == (*g)->rk
				&& ((*s)->rk == 'V' || (*s)->rk == 'Z')
				&& ((*g)->rk != 'L' || J IsSameObject(e, (*g)->rc, (*s)->pc[k])))
			return 1;
	}
	return 0;
}

static int newMeth(JNIEnv *e, Nat *n, char k, int p, jobject cls)
{
	if (nM >= MAXM)
		return -1;
	Meth *d = &M[nM];
	d->k = k;
	d->p = p;
	d->hnd = k == 'I' && handleName(n->name);
	if (k == 'L' && cls) {
		jstring s = callO(e, cls, mClassName);
		char *cn = jstr(e, s);
		J DeleteLocalRef(e, s);
		d->str = cn && !strcmp(cn, "java.lang.String");
		jobject comp = cn && cn[0] == '[' ? callO(e, cls, mComponent) : NULL;
		if (comp)
			d->arr = strchr("ZBCSIJFD", cn[1]) ? cn[1] : 'L';
		d->cls = J NewGlobalRef(e, comp ? comp : cls);
		free(cn);
	}
	return nM++;
}

/* the next free function of family f (0-19) for method m, or NULL when full */
static void *slotFn(int f, int m)
{
	if (m < 0 || nslot[f] >= NS)
		return NULL;
	slot[f][nslot[f]] = m;
	return tables[f][nslot[f]++];
}

static jobject f_null(JNIEnv *e, jclass c) { return NULL; }

/* the C function for one native; *what says which rule chose it */
static void *choose(JNIEnv *e, Nat *all, int count, Nat *n, const char **what)
{
	size_t ls = strlen(n->sig);
	for (int i = 0; byName[i].name; i++) {
		const Named *b = &byName[i];
		size_t lp = strlen(b->params), lr = strlen(b->ret);
		if (strcmp(b->name, n->name))
			continue;
		if (!strncmp(n->sig, b->params, lp) && ls > lr && !strcmp(n->sig + ls - lr, b->ret)
				&& n->sig[ls - lr - 1] == ')') {
			*what = "named";
			return b->fn;
		}
		fprintf(stderr, "PieMap stand-in: %s%s is not %s...)%s; bound plain\n", n->name, n->sig,
			b->params, b->ret);
	}
	Nat *g, *s;
	void *fn = NULL;
	const char *p;
	size_t pre;
	if (pairOf(e, all, count, n, &g, &s)) {
		char key[256];
		verb(g->name, &p, &pre);
		snprintf(key, sizeof key, "%.*s%s", (int)pre, g->name, p);
		fn = slotFn((n == g ? 0 : 10) + g->np * 5 + kidx(g->rk), newMeth(e, n, g->rk, prop(key), g->rc));
		*what = n == g ? "getter" : "setter";
		if (fn)
			return fn;
	}
	*what = "plain";
	switch (n->rk) {
	case 'V': return f_void;
	case 'Z': return f_true;
	case 'B': return f_byte;
	case 'C': return f_char;
	case 'S': return f_short;
	case 'J': return f_long;
	case 'F': return f_float;
	case 'D': return f_double;
	case 'I':
		if (!handleName(n->name))
			return f_int;
		/* a lookup by the handle alone answers the same handle each time */
		if (verb(n->name, &p, &pre) == 'G' && (!n->np || (n->np == 1 && n->pk[0] == 'I'))
				&& (fn = slotFn(n->np * 5 + 1, newMeth(e, n, 'I', prop(n->name), NULL))))
			return *what = "lookup", fn;
		return *what = "handle", f_fresh;
	}
	if (ls > 19 && !strcmp(n->sig + ls - 19, ")Ljava/lang/String;"))
		return f_string;
	fn = slotFn(4, newMeth(e, n, 'L', -1, n->rc));
	return fn ? fn : f_null;
}

static void bindClass(JNIEnv *e, const char *cname, int debug)
{
	jclass cls = J FindClass(e, cname);
	if (clear(e) || !cls || J PushLocalFrame(e, 4096)) {
		clear(e);
		fprintf(stderr, "PieMap stand-in: cannot bind %s\n", cname);
		return;
	}
	jobjectArray ms = callO(e, cls, mDeclMethods);
	int n = ms ? J GetArrayLength(e, ms) : 0, count = 0;
	Nat *all = calloc(n + 1, sizeof(Nat));
	for (int i = 0; i < n && all; i++) {
		jobject m = J GetObjectArrayElement(e, ms, i);
		if (!modIs(e, mIsNative, m, mMethMods)) {
			J DeleteLocalRef(e, m);
			continue;
		}
		Nat *t = &all[count++];
		jstring s = callO(e, m, mMethName);
		char *nm = jstr(e, s);
		snprintf(t->name, sizeof t->name, "%s", nm ? nm : "");
		free(nm);
		J DeleteLocalRef(e, s);
		jobjectArray ps = callO(e, m, mParams);
		t->np = ps ? J GetArrayLength(e, ps) : 0;
		strcpy(t->sig, "(");
		for (int j = 0; j < t->np; j++) {
			jobject p = J GetObjectArrayElement(e, ps, j);
			char k = kindOf(e, p, t->sig, sizeof t->sig);
			if (j < 4)
				t->pk[j] = k;
			if (j < 2)
				t->pc[j] = p;
			else
				J DeleteLocalRef(e, p);
		}
		strcat(t->sig, ")");
		t->rc = callO(e, m, mReturn);
		t->rk = kindOf(e, t->rc, t->sig, sizeof t->sig);
		J DeleteLocalRef(e, ps);
		J DeleteLocalRef(e, m);
	}
	for (int i = 0; i < count; i++) {
		const char *what = "";
		JNINativeMethod nm = { all[i].name, all[i].sig, choose(e, all, count, &all[i], &what) };
		if (J RegisterNatives(e, cls, &nm, 1) || clear(e))
			fprintf(stderr, "PieMap stand-in: cannot bind %s%s\n", all[i].name, all[i].sig);
		else if (debug)
			fprintf(stderr, "PieMap stand-in: %s.%s%s %s\n", cname, all[i].name, all[i].sig, what);
	}
	free(all);
	J PopLocalFrame(e, NULL);
	J DeleteLocalRef(e, cls);
}

static jmethodID method(JNIEnv *e, jclass c, const char *name, const char *sig, int isStatic)
{
	jmethodID m = isStatic ? J GetStaticMethodID(e, c, name, sig) : J GetMethodID(e, c, name, sig);
	clear(e);
	return m;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
	JNIEnv *e;
	if ((*vm)->GetEnv(vm, (void **)&e, JNI_VERSION_1_6) != JNI_OK)
		return JNI_ERR;
	cClass = globalClass(e, "java/lang/Class");
	cField = globalClass(e, "java/lang/reflect/Field");
	cModifier = globalClass(e, "java/lang/reflect/Modifier");
	cString = globalClass(e, "java/lang/String");
	jclass cMethod = globalClass(e, "java/lang/reflect/Method");
	mDeclMethods = method(e, cClass, "getDeclaredMethods", "()[Ljava/lang/reflect/Method;", 0);
	mDeclFields = method(e, cClass, "getDeclaredFields", "()[Ljava/lang/reflect/Field;", 0);
	mClassName = method(e, cClass, "getName", "()Ljava/lang/String;", 0);
	mIsPrimitive = method(e, cClass, "isPrimitive", "()Z", 0);
	mIsArray = method(e, cClass, "isArray", "()Z", 0);
	mComponent = method(e, cClass, "getComponentType", "()Ljava/lang/Class;", 0);
	mSuper = method(e, cClass, "getSuperclass", "()Ljava/lang/Class;", 0);
	mMethName = method(e, cMethod, "getName", "()Ljava/lang/String;", 0);
	mParams = method(e, cMethod, "getParameterTypes", "()[Ljava/lang/Class;", 0);
	mReturn = method(e, cMethod, "getReturnType", "()Ljava/lang/Class;", 0);
	mMethMods = method(e, cMethod, "getModifiers", "()I", 0);
	mFieldMods = method(e, cField, "getModifiers", "()I", 0);
	mFieldType = method(e, cField, "getType", "()Ljava/lang/Class;", 0);
	mIsNative = method(e, cModifier, "isNative", "(I)Z", 1);
	mIsStatic = method(e, cModifier, "isStatic", "(I)Z", 1);
	cPoint2D = globalClass(e, "pie/core/Point2D");
	cPoint3D = globalClass(e, "pie/core/Point3D");
	cPoint = globalClass(e, "pie/core/Point");
	cRect2D = globalClass(e, "pie/core/Rect2D");
	cRect = globalClass(e, "pie/core/Rect");
	cSize = globalClass(e, "pie/core/Size");
	cSize2D = globalClass(e, "pie/core/Size2D");
	propUserAction = prop("LS_MW_UserAction");
	propEditAction = prop("LS_MW_EditAction");
	propGeomId = prop("LS_G_ID");
	int debug = getenv("PIEMAP_DEBUG") != NULL;
	static const char *classes[] = { "pie/core/GisNative", "pie/core/NaviNative",
		"pie/core/WeatherNative", "pie/core/PoiNative", "pie/core/PlotNative",
		"pie/core/RTTrafficNative" };
	for (int i = 0; i < 6; i++)
		bindClass(e, classes[i], debug);
	for (int f = 0; debug && f < 20; f++)
		fprintf(stderr, "PieMap stand-in: family %d uses %d of %d\n", f, nslot[f], NS);
	return JNI_VERSION_1_6;
}
