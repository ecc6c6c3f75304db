/*
 * Draws planar YUV video frames with OpenGL ES 2.0 inside a VelravikGlSurfaceView. Frames arrive
 * in one of two forms. Separate Y, U and V arrays are copied straight into the plane buffers. One
 * packed buffer is queued for a worker thread that splits it into the planes. Either way,
 * onDrawFrame then runs on the GL thread and uploads the planes as textures through RenderProgram,
 * with lockObj guarding the planes and size shared by these threads. Zoom and pan work by moving
 * and enlarging the GL viewport, and a screenshot is read back after a draw and encoded on a
 * separate thread.
 */
package com.velravik.video.view.opengl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Environment;

import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.sdk.player.ShowMode;
import com.zrk.fisheye.render.FishEyeRender;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * video frame render
 * <p>
 * yuv planes are uploaded as textures and drawn by opengl
 */
public class VelravikNormalRenderer implements VelravikRenderer {

    private final String TAG = VelravikNormalRenderer.class.getSimpleName();
    /**
     * Y U V byte data
     */
    private ByteBuffer uBuffer;
    private ByteBuffer vBuffer;
    private ByteBuffer yBuffer;

    /**
     * Staging arrays that the worker copies each packed frame through; update(w, h) sizes them
     * together with the plane buffers.
     */
    private byte[] yByteArr;
    private byte[] uByteArr;
    private byte[] vByteArr;

    /**
     * opengl program that draws the yuv textures
     */
    private RenderProgram prog = new RenderProgram(0);

    /**
     * current image's width and height
     */
    private int mVideoWidth = -1;
    /**
     * -1 means no size yet, so the first frame of any size differs from it and triggers
     * allocation.
     */
    private int mVideoHeight = -1;

    /**
     * screen width and height
     */
    private int mScreenWidth = 1024;
    /**
     * onSurfaceChanged replaces these with the real surface size; a changeRenderSize call made
     * before that uses these values.
     */
    private int mScreenHeight = 1280;

    private VelravikGlSurfaceView mTargetSurface;

    /**
     * Holds at most 10 packed frames; offer drops a frame when the queue is full instead of
     * blocking the caller.
     */
    private BlockingQueue<YUVBuffer> mBufQueue = new LinkedBlockingQueue<YUVBuffer>(10);
    /**
     * Guards the plane buffers, video size and worker handle across the decoder, worker and GL
     * threads.
     */
    private Object lockObj = new Object();

    /**
     * Set by clearGlCache and consumed by the very next onDrawFrame, which clears the screen
     * instead of drawing.
     */
    private volatile boolean isClearCache = false;
    /**
     * Keeps the worker loop running; stopRenderData sets it false.
     */
    private volatile boolean startReceiveBuf = true;

    private GlSurfaceCallback surfaceCallback = null;

    /**
     * 是否截屏
     */
    private volatile boolean mScreenShotEnable = false;
    /**
     * 截屏保存路径
     */
    private String mScreenShotFilePath;
    /**
     * 是否截为缩略图（PNG），否则为JPEG
     */
    private boolean mThumbnail;
    /**
     * 截屏成功后是否发送广播
     */
    private volatile boolean mIsSentBroadcast = false;
    /**
     * whether the current screenshot has already been captured again
     */
    private volatile boolean mScreenShotRetried = false;

    /**
     * Zoom factors for viewport width and height; 1 means no zoom.
     */
    private float wRate = 1f;
    private float hRate = 1f;
    private int transX = 0;
    private int transY = 0;
    private boolean mDrawBlack = true;
    /**
     * boundX and boundY are the user's pan offsets in pixels. orBoundX and orBoundY keep the zoom
     * anchored at the chosen point. The viewport origin is the sum of the two.
     */
    float boundX;
    float boundY;
    float orBoundX;
    float orBoundY;

    /**
     * 视口宽度的手动Offset，由设备类型决定
     */
    private int SDK_21_WIDTH_OFFSET = 0;

    /**
     * The view's callback is read only once, here, so a callback set on the view later is not
     * seen; the cast requires a VelravikGlSurfaceView.
     */
    public VelravikNormalRenderer(GLSurfaceView surface) {
        mTargetSurface = (VelravikGlSurfaceView) surface;
        surfaceCallback = mTargetSurface.getSurfaceCallBack();
    }
    
    @Override
    public void setDeviceType(DeviceType devType){
        // IPC and DOOR_BELL get 12; every other type, null included, gets 7.
        if (devType != DeviceType.IPC && devType != DeviceType.DOOR_BELL) {
            SDK_21_WIDTH_OFFSET = 7;
        } else {
            SDK_21_WIDTH_OFFSET = 12;
        }
    }

    /**
     * 改变opengl画布（视口）的缩放比例和位置
     *
     * @param pointXRate
     * @param pointYRate
     * @param widthRate
     * @param heightRate
     */
    @Override
    public void changeRenderSize(float pointXRate, float pointYRate, float widthRate, float heightRate) {
        wRate = widthRate;
        hRate = heightRate;
        pointX = pointXRate;
        pointY = pointYRate;
        // Shifts the enlarged viewport so the anchor point stays in place. With wRate 2, width
        // 1000 and pointXRate 0.5, orBoundX is -(int)(1*1000*0.5) = -500, which centres a viewport
        // 2000 pixels wide. The surface size used is whatever is known at the time of the call.
        orBoundX = (-(int) ((wRate - 1) * mScreenWidth * pointXRate));
        orBoundY = (-(int) ((hRate - 1) * mScreenHeight * pointYRate));
        // Until a frame has been handed to the view there is nothing to redraw.
        if (mHasRendered) {
            forceRender();
        }
    }

    public void changeRenderBoundBy(float x, float y) {
        boundX += x;
        boundY += y;
        // Pan deltas accumulate, and unlike changeRenderRoundTo this method redraws at once.
        forceRender();
    }

    public void changeRenderRoundTo(float x, float y) {
        // Sets the pan absolutely without redrawing; the change shows on the next frame.
        boundX = x;
        boundY = y;
    }

    public int getTransX() {
        // Recomputed on each call from the anchor and the pan, so it reflects changes made since
        // the last draw.
        transX = (int) (orBoundX + boundX);
        return transX;
    }

    public int getTransY() {
        transY = (int) (orBoundY + boundY);
        return transY;
    }

    public float getBoundX() {
        return boundX;
    }

    public float getBoundY() {
        return boundY;
    }

    private boolean mHasRendered = false;
    /**
     * Zoom anchor rates kept from changeRenderSize.
     */
    float pointX = 0, pointY = 0;

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The program may already exist when the surface is recreated; onDrawFrame repeats the
        // same check.
        if (!prog.isProgramBuilt()) {
            prog.buildProgram();
        }
        if (surfaceCallback != null) {
            surfaceCallback.surfaceCreated();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
		// On API 21 and above the viewport starts SDK_21_WIDTH_OFFSET pixels left of the surface
		// and is that much wider, so its right edge still meets the surface edge.
		if(android.os.Build.VERSION.SDK_INT >= 21){
			GLES20.glViewport(-SDK_21_WIDTH_OFFSET, 0,
					width + SDK_21_WIDTH_OFFSET, height);
		}else{
			GLES20.glViewport(0, 0, width, height);
		}
        // Draws, changeRenderSize and screenshots all use these sizes.
        mScreenHeight = height;
        mScreenWidth = width;
        if (surfaceCallback != null) {
            surfaceCallback.surfaceChanged(width, height);
        }
        // Redraws at the new size; in RENDERMODE_WHEN_DIRTY nothing else would trigger a draw.
        forceRender();
    }

    @Override
    public void onDrawFrame(GL10 gl) {

        if (!prog.isProgramBuilt()) {
            prog.buildProgram();
        }

        synchronized (lockObj) {
            // A pending clear takes the place of one frame's draw and is then reset.
            if (!isClearCache) {
                // Nothing is drawn until the first frame has allocated the planes, or after
                // stopRenderData has dropped them.
                if ((yBuffer == null) || (uBuffer == null) || (vBuffer == null)) {
                    return;
                }

                int transX = getTransX();
                int transY = getTransY();

				// Each draw sets its own viewport, replacing the one from onSurfaceChanged. It
				// uses the zoomed size, shifted by the pan and the device offset, with one extra
				// pixel of height.
				GLES20.glViewport(transX-SDK_21_WIDTH_OFFSET, transY,
						(int) (mScreenWidth * wRate) + SDK_21_WIDTH_OFFSET,
                        (int) (mScreenHeight * hRate) + 1);
                // put left each position at the end of its data, so they are rewound for the
                // texture upload to read from the first byte.
                yBuffer.position(0);
                uBuffer.position(0);
                vBuffer.position(0);
                prog.buildTextures(yBuffer, uBuffer, vBuffer, mVideoWidth, mVideoHeight);
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                prog.drawFrame();
            } else {
                if (mDrawBlack) {
                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                }
                isClearCache = false;
            }
        }

        // A screenshot is read after the frame has been drawn, so it holds the current picture.
        if (mScreenShotEnable) {
            // Cleared before reading so that one request gives one capture; the worker may set it
            // again to retry.
            mScreenShotEnable = false;

            final int screenShotW = mScreenWidth;
            final int screenShotH = mScreenHeight;

            // Reads the whole surface rather than the zoomed viewport, one int per RGBA pixel,
            // bottom row first as GL returns it.
            int[] pixels = new int[screenShotW * screenShotH];
			final int[] flippedPixels = new int[screenShotW * screenShotH];
            IntBuffer pixelBuffer = IntBuffer.wrap(pixels);
            pixelBuffer.position(0);
            GLES20.glReadPixels(0, 0, screenShotW, screenShotH, GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE, pixelBuffer);

            String screenShotFilePath = mScreenShotFilePath;
            boolean thumbnail = mThumbnail;
			ScreenShotRunnable screenShotRunnable = new ScreenShotRunnable(
					pixelBuffer, screenShotW, screenShotH, pixels,
					flippedPixels, screenShotFilePath, thumbnail);
			// Conversion, encoding and file writing run off the GL thread so they do not hold up
			// drawing.
			new Thread(screenShotRunnable).start();
            return;
        }
    }
    /**
     * 截图方法
     *
     */
    class ScreenShotRunnable implements Runnable {

        private IntBuffer buffer;
        private int w;
        private int h;
        private int[] pixels;
        private int[] flippedPixels;
        private String screenShotFilePath;
        private boolean thumbnail;

        public ScreenShotRunnable(IntBuffer buffer, int w, int h, int[] pixels, int[] flippedPixels, String filePath, boolean thumbnail) {
            this.buffer = buffer;
            this.w = w;
            this.h = h;
            this.pixels = pixels;
            this.flippedPixels = flippedPixels;
            this.screenShotFilePath = filePath;
            this.thumbnail = thumbnail;
        }

        @Override
        public void run() {
            long t1 = System.currentTimeMillis();
            // swap red and blue and flip the rows vertically
            for (int i = 0; i < h; i++) {
                for (int k = 0; k < w; k++) {
                    int pix = pixels[i * w + k];
                    // Swaps the byte at bits 16-23 with the byte at bits 0-7 and keeps the other
                    // two, so 0xFF112233 becomes 0xFF332211. Row i is written to row h-i-1 so the
                    // image starts with its top row.
                    int pb = (pix >> 16) & 0xff;
                    int pr = (pix << 16) & 0x00ff0000;
                    int pix1 = (pix & 0xff00ff00) | pr | pb;
                    flippedPixels[(h - i - 1) * w + k] = pix1;
                }
            }
            long t2 = System.currentTimeMillis();
            long t3 = System.currentTimeMillis();
            Bitmap b = Bitmap.createBitmap(flippedPixels, w, h, Bitmap.Config.ARGB_8888);
			FileOutputStream out = null;
			ByteArrayOutputStream baos = null;
			long t4 = System.currentTimeMillis();
			try {
				// Without a path nothing is encoded or written.
				if (screenShotFilePath != null) {
					baos = new ByteArrayOutputStream();
					if (b != null) {
						// PNG for thumbnails, otherwise JPEG at quality 100.
						if (mThumbnail) {
							b.compress(Bitmap.CompressFormat.PNG, 100, baos);
						} else {
							b.compress(Bitmap.CompressFormat.JPEG, 100, baos);
						}
						long t5 = System.currentTimeMillis();
						byte[] imageBytes = baos.toByteArray();
						// An image of 10 KB or less is treated as a blank capture and the
						// screenshot is retried once on the next frame; the retried capture is
						// written whatever its size.
						if (imageBytes.length > 10 * 1024 || mScreenShotRetried) {
							out = new FileOutputStream(screenShotFilePath);
							baos.writeTo(out);
							// The broadcast goes out at most once per request, after the file is
							// written.
							if (mIsSentBroadcast) {
								notifyScreenShotOver(screenShotFilePath);
								mIsSentBroadcast = false;
							}
							long t6 = System.currentTimeMillis();
						} else {
							// Marks the retry so the next capture is written even if it is small,
							// then re-arms capture and requests a draw.
							mScreenShotRetried = true;
							mScreenShotEnable = true;
							forceRender();
						}
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Both streams are closed whatever happened in the try block.
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (baos != null) {
					try {
						baos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			b.recycle();
        }
    }

    /**
     * create opengl buffers and init buffer
     */
    @Override
    public void update(int w, int h) {

        // Non-positive sizes leave the buffers and size unchanged.
        if ((w <= 0) || (h <= 0)) {
            return;
        }

        // Vertex coordinates are rebuilt on every call, and because screenRate is set equal to
        // videoRate the full square is the branch taken.
        if ((mScreenWidth > 0) && (mScreenHeight > 0)) {
            float screenRate = ((float) mScreenHeight) / mScreenWidth;
            float videoRate = ((float) h) / w;
            // both rates are taken from the video, so the picture always fills the whole view
            screenRate = videoRate;
            if (videoRate == screenRate) {
                prog.createBuffers(RenderProgram.squareVertices);
            } else if (videoRate < screenRate) {
                float widScale = videoRate / screenRate;
                prog.createBuffers(new float[]{-widScale, -1.0f, widScale, -1.0f, -widScale, 1.0f, widScale, 1.0f});
            } else {
                float heightScale = screenRate / videoRate;
                prog.createBuffers(new float[]{-1.0f, -heightScale, 1.0f, -heightScale, -1.0f, heightScale, 1.0f,
                        heightScale});
            }
        }

        // Planes are reallocated only when the size changes. A 640x480 frame needs 307200 bytes of
        // Y and 76800 bytes each of U and V, the quarter-size chroma planes of 4:2:0 layout.
        if ((w != mVideoWidth) || (h != mVideoHeight)) {

            mVideoWidth = w;
            mVideoHeight = h;

            int yarraySize = w * h;
            int uvarraySize = yarraySize / 4;

            synchronized (this) {
                if (yBuffer != null) {
                    yBuffer.clear();
                    yBuffer = null;
                }

                if (uBuffer != null) {
                    uBuffer.clear();
                    uBuffer = null;
                }

                if (vBuffer != null) {
                    vBuffer.clear();
                    vBuffer = null;
                }
                try {

                    yBuffer = ByteBuffer.allocate(yarraySize);
                    uBuffer = ByteBuffer.allocate(uvarraySize);
                    vBuffer = ByteBuffer.allocate(uvarraySize);

                } catch (Throwable e) {
                    // After a failed allocation this collects garbage and tries once more; a
                    // second failure propagates.
                    System.gc();

                    yBuffer = ByteBuffer.allocate(yarraySize);
                    uBuffer = ByteBuffer.allocate(uvarraySize);
                    vBuffer = ByteBuffer.allocate(uvarraySize);
                } finally {
                    // Allocated in finally, so the staging arrays are resized even when the retry
                    // throws.
                    yByteArr = new byte[yarraySize];
                    uByteArr = new byte[uvarraySize];
                    vByteArr = new byte[uvarraySize];
                }
            }
        }

        System.gc();
    }

    @Override
    public void update(ByteBuffer buf, int decWidth, int decHeight) {
        // A size change interrupts any earlier worker thread and starts a new one.
        if (decWidth != mVideoWidth || decHeight != mVideoHeight) {
            synchronized (lockObj) {
                update(decWidth, decHeight);
                startReceiveBuf = true;
                if (mYuvBufferThread != null) {
                    mYuvBufferThread.interrupt();
                }
                mYuvBufferThread = new YUVBufferThread(mTargetSurface);
                mYuvBufferThread.start();
            }
        }

        // YUVBuffer wraps buf's backing array without copying, so the worker reads whatever that
        // array holds when the frame is dequeued. The frame is dropped if the queue already holds
        // 10.
        mBufQueue.offer(new YUVBuffer(buf));
    }

    /**
     * 保存为本地文件的方法
     *
     * @param buf
     * @param width
     * @param height
     */
    private void saveOnYuvFrame(ByteBuffer buf, int width, int height) {
        // Writes one file per frame size under external storage; an existing file for that size is
        // kept, so only the first frame of each size is saved.
        File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + "yuv_" + width + "_" + height);
        if (file.exists()) {
            return;
        }
        try {
            file.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            // Writes buf's whole backing array, so buf must be array-backed.
            byte[] byffer = buf.array();

            FileOutputStream fos = new FileOutputStream(file);
            fos.write(byffer);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * One worker serves each frame size; it is replaced whenever the size changes.
     */
    private YUVBufferThread mYuvBufferThread = null;

    /**
     * yuv data,use three byte buffer to receive
     *
     * @param y     Y data
     * @param u     U data
     * @param v     V data
     * @param yStride
     * @param uvStride
     * @param decWidth
     * @param decHeight
     */
    @Override
    public void update(byte[] y, byte[] u, byte[] v, int yStride,
                       int uvStride, int decWidth, int decHeight) {

        // dynamic report image's size
        synchronized (lockObj) {
            // A size change reallocates the planes and restarts the worker, as in the
            // packed-buffer path.
            if (decWidth != mVideoWidth || decHeight != mVideoHeight) {
                update(decWidth, decHeight);

                startReceiveBuf = true;

                if (mYuvBufferThread != null) {
                    mYuvBufferThread.interrupt();
                }
                mYuvBufferThread = new YUVBufferThread(mTargetSurface);
                mYuvBufferThread.start();
            }

            // Copies each array whole, so each must fit its plane (y at most w*h bytes, for
            // example) or put throws. The strides are not used.
            yBuffer.clear();
            uBuffer.clear();
            vBuffer.clear();
            yBuffer.put(y, 0, y.length);
            uBuffer.put(u, 0, u.length);
            vBuffer.put(v, 0, v.length);
        }
    }

    /**
     * clears the screen on the next frame, black if asked
     *
     * @param isDrawBlack
     */
    @Override
    public void clearGlCache(boolean isDrawBlack) {
        // The GL thread reads the flag on the next draw, which requestRender triggers.
        isClearCache = true;
        mDrawBlack = isDrawBlack;
        mTargetSurface.requestRender();
    }

    @Override
    public void forceRender() {
        mTargetSurface.requestRender();
    }

    @Override
    public void stopRenderData(boolean isDisplay) {
        if (isDisplay) {

            // Only the first stop after frames have started drops the planes and resets the size;
            // later calls just interrupt the worker and drain the queue.
            if (startReceiveBuf) {
                synchronized (lockObj) {
                    startReceiveBuf = false;

                    yBuffer = null;
                    uBuffer = null;
                    vBuffer = null;
                    // Resetting to -1 makes the next frame reallocate and start a new worker.
                    mVideoWidth = -1;
                    mVideoHeight = -1;
                }
            }

            if (mYuvBufferThread != null) {
                // Interrupting unblocks a worker waiting in take, which then leaves its loop.
                mYuvBufferThread.interrupt();
            }

            if (mBufQueue != null) {
                mBufQueue.clear();
            }
        }
    }

    public void stopDisplay(boolean isInit) {
        // Stops the worker, drops the planes and queued frames, requests a clear, and cancels any
        // pending screenshot and its path.
        stopRenderData(true);
        clearGlCache(isInit);
        clearGlCache(isInit);
        mScreenShotEnable = false;
        mScreenShotFilePath = null;
    }

    /**
     * 从队列中取出yuv帧，拷贝到Y U V缓冲区并请求绘制
     */
    class YUVBufferThread extends Thread {

        /**
         * Held weakly, so this field does not keep the view reachable.
         */
        private WeakReference<VelravikGlSurfaceView> mWeakrefSurfaceView;
        private YUVBuffer yuvBuf;

        public YUVBufferThread(VelravikGlSurfaceView surfaceView) {
            mWeakrefSurfaceView = new WeakReference<VelravikGlSurfaceView>(
                    surfaceView);
        }

        @Override
        public void run() {
            // Exits when startReceiveBuf becomes false, which is checked after each frame, or when
            // interrupted while waiting.
            while (startReceiveBuf) {
                try {
                    yuvBuf = mBufQueue.take();
                    if (yuvBuf == null) {
                        continue;
                    }
                    synchronized (lockObj) {
                        // Frames that arrive after stopRenderData dropped the planes are
                        // discarded, but a render is still requested.
                        if ((yBuffer != null) && (uBuffer != null) && (vBuffer != null)) {
                            yBuffer.clear();
                            uBuffer.clear();
                            vBuffer.clear();

							yuvBuf.buf.position(0);
							// Reads Y, then U, then V from the start of the frame: exactly w*h
							// bytes plus twice w*h/4. A shorter frame throws
							// BufferUnderflowException, which is not caught here and ends the
							// worker.
							yuvBuf.buf.get(yByteArr, 0, yByteArr.length);
							yuvBuf.buf.get(uByteArr, 0, uByteArr.length);
							yuvBuf.buf.get(vByteArr, 0, vByteArr.length);
							yuvBuf.buf.position(0);
							yBuffer.put(yByteArr, 0, yByteArr.length);
							uBuffer.put(uByteArr, 0, uByteArr.length);
							vBuffer.put(vByteArr, 0, vByteArr.length);
                        }

                        if (mWeakrefSurfaceView != null && mWeakrefSurfaceView.get() != null) {
                            mWeakrefSurfaceView.get().requestRender();
                            // Lets changeRenderSize redraw immediately once a frame has reached
                            // the view.
                            if (!mHasRendered) {
                                mHasRendered = true;
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt, from a size change or from stopRenderData, ends this worker.
                    System.gc();
                    break;
                }

            }
        }
    }

    /**
     * Display modes have no effect on this renderer.
     */
    @Override
    public void setShowMode(ShowMode showMode) {

    }

    // 截屏的时候返回全屏
    @Override
    public void screenShot(String filePath, boolean isThumbnail, boolean isSendBroadcast) {
        // The capture happens in the next onDrawFrame, which forceRender requests. A new request
        // resets the retry flag, so a small first capture is retried once again.
        mScreenShotFilePath = filePath;
        mThumbnail = isThumbnail;
        mScreenShotRetried = false;
        mScreenShotEnable = true;
        mIsSentBroadcast = isSendBroadcast;
        forceRender();
    }

    private void notifyScreenShotOver(String path) {
        // Broadcasts the saved path through the view's context so listeners learn the file is
        // ready.
        Context mContext = mTargetSurface.getContext();
        Intent intent = new Intent();
        intent.setAction("Action_Screent_Shot");
        intent.putExtra("Extra_File_Path", path);
        mContext.sendBroadcast(intent);
    }

    class YUVBuffer {
        public ByteBuffer buf;

        public YUVBuffer(ByteBuffer buf) {
            // ByteBuffer.wrap shares the array instead of copying it, and buf must be
            // array-backed.
            this.buf = ByteBuffer.wrap(buf.array());
        }
    }

    /**
     * Fisheye settings are ignored, and the getters below return null.
     */
    @Override
    public void setFishEyeOrientation(FishEyeRender.DisplayScene displayScene) {
        //do nothing
    }

    @Override
    public FishEyeRender.DisplayScene getFishEyeOrientation() {
        //do nothing
        return null;
    }

    @Override
    public String getCurrConfigText() {
        //do nothing
        return null;
    }

    @Override
    public void setConfigureWithText(FishEyeRender.DataSourceType dataSourceType, String configure) {
        //do nothing
    }

}
