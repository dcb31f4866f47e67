package pie.core;

import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * One EGL context (OpenGL ES 2) with one surface: a window surface for drawing to the screen, or a
 * 1x1 pbuffer whose context shares another EGL's context. Where the platform gives no EGL or no
 * display (under Robolectric EGLImpl's natives are missing), nothing is created and every call
 * does nothing.
 */
public class EGL {
    /**
     * Attribute key; it is paired with 2 below to ask for an OpenGL ES 2 context.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    /**
     * EGL_RENDERABLE_TYPE bit for configs that can render OpenGL ES 2.
     */
    private static final int EGL_OPENGL_ES2_BIT = 4;
    private EGL10 mEgl = null;
    private EGLDisplay mDisplay = null;
    private EGLConfig mConfig = null;
    // null while there is no context
    private EGLContext mContext = null;
    private EGLSurface mSurface = null;

    private boolean createContext(EGLContext shareContext) {
        try {
            // A LinkageError here means there is no native EGL, so the object stays without a
            // context.
            mEgl = (EGL10) EGLContext.getEGL();
        } catch (LinkageError e) {
            return false;
        }
        if (mEgl == null) {
            return false;
        }
        mDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        // The call requires the version out-array, but the values are never read.
        if (mDisplay == EGL10.EGL_NO_DISPLAY || !mEgl.eglInitialize(mDisplay, new int[2])) {
            return false;
        }
        // 8-bit RGBA with a 16-bit depth buffer, usable for both window and pbuffer surfaces, so
        // one config serves both create methods.
        int[] configAttribs = { EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT | EGL10.EGL_PBUFFER_BIT, EGL10.EGL_NONE };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Only the first matching config is taken; if none match, there is no context.
        if (!mEgl.eglChooseConfig(mDisplay, configAttribs, configs, 1, count) || count[0] == 0) {
            return false;
        }
        mConfig = configs[0];
        int[] contextAttribs = { EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE };
        EGLContext context = mEgl.eglCreateContext(mDisplay, mConfig,
                shareContext == null ? EGL10.EGL_NO_CONTEXT : shareContext, contextAttribs);
        if (context == EGL10.EGL_NO_CONTEXT) {
            return false;
        }
        // mContext is set only on full success, so the null checks elsewhere also cover a setup
        // that failed part way.
        mContext = context;
        return true;
    }

    /**
     * Creates the context and its window surface and makes them current.
     *
     * @return the context's GL, or null where no context could be made
     */
    public GL10 createWindowSurface(SurfaceHolder holder) {
        if (!createContext(null)) {
            return null;
        }
        // The surface must exist before makeCurrent, which binds mSurface together with the
        // context.
        mSurface = mEgl.eglCreateWindowSurface(mDisplay, mConfig, holder, null);
        makeCurrent(false);
        return (GL10) mContext.getGL();
    }

    /**
     * Creates a context sharing renderEgl's context, with a 1x1 pbuffer surface.
     */
    public void createPbufferSurface(EGL renderEgl) {
        // Without a render context there is nothing to share, so no pbuffer is made and this EGL
        // does nothing.
        if (renderEgl.mContext != null && createContext(renderEgl.mContext)) {
            int[] attribs = { EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL10.EGL_NONE };
            mSurface = mEgl.eglCreatePbufferSurface(mDisplay, mConfig, attribs);
        }
    }

    /**
     * Makes this context and surface current on the calling thread, or with release true, leaves
     * the thread with none.
     */
    public boolean makeCurrent(boolean release) {
        if (mContext == null) {
            return false;
        }
        if (release) {
            return mEgl.eglMakeCurrent(mDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        }
        return mEgl.eglMakeCurrent(mDisplay, mSurface, mSurface, mContext);
    }

    /**
     * Presents the frame drawn on the window surface.
     */
    public boolean invalidate() {
        if (mContext == null) {
            return false;
        }
        return mEgl.eglSwapBuffers(mDisplay, mSurface);
    }

    public void destroyPbufferSurface() {
        destroy();
    }

    public void destroyWindowSurface() {
        destroy();
    }

    private void destroy() {
        if (mContext == null) {
            return;
        }
        // Released first so neither the surface nor the context is current on this thread when
        // they are destroyed.
        makeCurrent(true);
        mEgl.eglDestroySurface(mDisplay, mSurface);
        mEgl.eglDestroyContext(mDisplay, mContext);
        // Cleared so a second destroy, and any later call, returns early.
        mSurface = null;
        mContext = null;
    }
}
