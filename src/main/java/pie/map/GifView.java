package pie.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;

/**
 * <p>
 * <strong></strong> <b>[类型]</b> 类(class) <br/>
 * <b>[说明]</b> Movie的View,用于显示Gif动画
 * </p>
 */
class GifView extends View {
	// 当前动画时间
	private int mCurrentAnimTime = 0;

	private Movie mMovie;
	private long mMovieStart;
	private int mMeasuredMovieWidth, mMeasuredMovieHeight;
	private volatile boolean isPaused = false;
	// 屏幕当前的可见状态,避免不必要的刷新
	private boolean isVisible = true;

	private Object obj;// 可能需要设置一个对象来代表该动画效果

	

	private float mLeft;
	private float mTop;
	private float mScale;

	private static final int DEFAULT_MOVIEW_DURATION = 1000;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param movieResourceId
	 *            资源ID
	 */
	public GifView(Context context, int movieResourceId) {
		super(context);
		init(movieResourceId);
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param attrs XML中属性集
	 * @param movieResourceId
	 * 
	 */
	public GifView(Context context, AttributeSet attrs, int movieResourceId) {
		super(context, attrs);
		init(movieResourceId);
	}

	private void init(int movieResourceId) {
		// -1 means no resource; the view then measures to its suggested minimum and draws nothing.
		if (movieResourceId != -1) {
			try (InputStream in = getResources().openRawResource(movieResourceId)) {
				mMovie = Movie.decodeStream(in);
			} catch (IOException e) {
			}
		}
	}

	/**
	 * <p>
	 * <strong></strong> <b>【功能说明】设值</b> 设值
	 * </p>
	 * 
	 * @param obj
	 *            设置Object类型
	 */
	public void setObject(Object obj) {
		this.obj = obj;
	}

	/**
	 * <p>
	 * <strong></strong> <b>【功能说明】取值</b> 取值
	 * </p>
	 * 
	 * @return Object
	 */
	public Object getObject() {
		return obj;
	}

	/**
	 * <p>
	 * <strong></strong> <b>【功能说明】设置动画资源</b> 设置动画资源
	 * </p>
	 * 
	 * @param movieResourceId
	 *            动画资源ID
	 */
	public void setMovieResource(int movieResourceId) {
		try (InputStream in = getResources().openRawResource(movieResourceId)) {
			this.mMovie = Movie.decodeStream(in);
		} catch (IOException e) {
		}
		requestLayout();
	}

	/**
	 * <p>
	 * <strong></strong> <b>【功能说明】设置Movie</b> 设置Movie
	 * </p>
	 * 
	 * @param movie
	 *            动画
	 */
	public void setMovie(Movie movie) {
		this.mMovie = movie;
		requestLayout();
	}

	/**
	 * <p>
	 * <strong></strong> <b>【功能说明】返回Movie</b> 返回Movie
	 * </p>
	 * 
	 * @return Movie 返回Movie 对象
	 */
	public Movie getMovie() {
		return mMovie;
	}

	/**
	 * <p>
	 * <strong></strong> <b>【功能说明】设置动画时间</b> 设置动画时间
	 * </p>
	 * 
	 * @param time
	 *            动画时间
	 */
	public void setMovieTime(int time) {
		mCurrentAnimTime = time;
		invalidate();
	}

	/**
	 * <p>
	 * <strong></strong> <b>【功能说明】设置动画是否暂停</b> 设置动画是否暂停
	 * </p>
	 * 
	 * @param paused
	 *            true 暂停，false取消暂停
	 */
	public void setPaused(boolean paused) {
		this.isPaused = paused;

		if (!isPaused) {
			// On resume the start time is moved back by the elapsed frame time, so playback
			// continues from the same frame. For example, paused at 300 ms and resumed at uptime
			// 10000, the start becomes 9700.
			mMovieStart = SystemClock.uptimeMillis() - mCurrentAnimTime;
		}

		invalidate();
	}

	/**
	 * <p>
	 * <strong></strong> <b>【功能说明】检查动画是否暂停</b> 检查动画是否暂停
	 * </p>
	 * 
	 * @return boolean 是否停止
	 */
	public boolean isPaused() {
		return this.isPaused;
	}

	/**
	 * <p>
	 * <strong></strong> <b>【功能说明】获取MapViewLayoutParams</b>获取MapViewLayoutParams，如果
	 * 当前GifView的LayoutParam参数不是MapViewLayoutParam，那么将返回NULL
	 * </p>
	 * 
	 * @return MapLayoutParam实例对象
	 */
	public MapLayoutParams getMapViewLayoutParams() {

		ViewGroup.LayoutParams params = getLayoutParams();
		if (params instanceof MapLayoutParams) {
			return (MapLayoutParams) params;
		}

		return null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		if (mMovie != null) {
			int movieWidth = mMovie.width();
			int movieHeight = mMovie.height();

			/*
			 * Calculate horizontal scaling
			 */
			float scaleH = 1f;
			int measureModeWidth = MeasureSpec.getMode(widthMeasureSpec);

			if (measureModeWidth != MeasureSpec.UNSPECIFIED) {
				int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
				if (movieWidth > maximumWidth) {
					scaleH = (float) movieWidth / (float) maximumWidth;
				}
			}

			/*
			 * calculate vertical scaling
			 */
			float scaleW = 1f;
			int measureModeHeight = MeasureSpec.getMode(heightMeasureSpec);

			if (measureModeHeight != MeasureSpec.UNSPECIFIED) {
				int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
				if (movieHeight > maximumHeight) {
					scaleW = (float) movieHeight / (float) maximumHeight;
				}
			}

			/*
			 * calculate overall scale
			 */
			mScale = 1f / Math.max(scaleH, scaleW);

			mMeasuredMovieWidth = (int) (movieWidth * mScale);
			mMeasuredMovieHeight = (int) (movieHeight * mScale);

			setMeasuredDimension(mMeasuredMovieWidth, mMeasuredMovieHeight);

		} else {
			/*
			 * No movie set, just set minimum available size.
			 */
			setMeasuredDimension(getSuggestedMinimumWidth(),
					getSuggestedMinimumHeight());
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The movie is centred in any extra space the parent gives beyond the measured size.
		mLeft = (getWidth() - mMeasuredMovieWidth) / 2f;
		mTop = (getHeight() - mMeasuredMovieHeight) / 2f;

		// 初始化对可见性的判断
		isVisible = getVisibility() == View.VISIBLE;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mMovie != null) {
			if (!isPaused) {
				updateAnimTime();
				drawMovieFrame(canvas);
				// While playing, each draw requests the next one, but only while visible, so a
				// hidden view stops the loop.
				invalidateView();
			} else {
				drawMovieFrame(canvas);
			}
		}
	}

	/**
	 * Calculate current frame needs to be displayed.
	 */
	private void updateAnimTime() {
		long now = SystemClock.uptimeMillis();

		// A start of 0 marks the first frame; time then loops modulo the duration.
		if (mMovieStart == 0) { // first time
			mMovieStart = now;
		}

		int dur = mMovie.duration();

		// Movies that report duration 0 loop on 1000 ms instead of dividing by zero.
		if (dur == 0) {
			dur = DEFAULT_MOVIEW_DURATION;
		}

		mCurrentAnimTime = (int) ((now - mMovieStart) % dur);
	}

	/**
	 * Only draw new frame to canvas.
	 */
	private void drawMovieFrame(Canvas canvas) {
		mMovie.setTime(mCurrentAnimTime);

		canvas.save(Canvas.MATRIX_SAVE_FLAG);
		canvas.scale(mScale, mScale);
		// The position is divided by the scale because the canvas is already scaled.
		mMovie.draw(canvas, mLeft / mScale, mTop / mScale);
		canvas.restore();
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);

		// 是否可见
		isVisible = visibility == View.VISIBLE;
		invalidateView();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);

		// 是否当前窗口可见
		isVisible = visibility == View.VISIBLE;

		invalidateView();
	}

	private void invalidateView() {
		// 避免不必要的刷新
		if (isVisible) {
			invalidate();
		}
	}

}
