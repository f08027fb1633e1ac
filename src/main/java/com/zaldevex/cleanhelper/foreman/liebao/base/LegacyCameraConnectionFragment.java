/*
 * Opens a camera through the old android.hardware.Camera API, streams its preview into a
 * TextureView and hands each frame to the caller's preview callback. The three-argument
 * constructor stores the callback, layout and requested preview size; onCreate reads the layout
 * and size back from the arguments. onResume starts a HandlerThread and opens the camera, either
 * at once when the view already has a surface or later through the surface listener. The listener
 * picks a camera by facing, sorts the supported sizes, configures focus, rotation and a single
 * frame buffer, then starts the preview. onPause closes the camera and joins the thread.
 */
package com.zaldevex.cleanhelper.foreman.liebao.base;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.example.vision.Config;
import com.example.vision.env.ImageUtils;
import com.example.vision.env.Logger;
import com.example.vision.widget.AutoFitTextureView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.util.ToastUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Instrumented
public class LegacyCameraConnectionFragment extends Fragment
{
    /**
     * Both lists are refilled from the opened camera each time the surface becomes available, and
     * indexOfPreviewSize sorts previewSizes in place by area, largest first; being static, they
     * are shared by every instance.
     */
    public static List<Camera.Size> pictureSizes;
    public static List<Camera.Size> previewSizes;
    private static final Logger logger = new Logger();
    private static final SparseIntArray orientations = new SparseIntArray();

    /**
     * Set only between a successful open in the surface listener and closeCamera; null otherwise.
     */
    private Camera camera;
    private Camera.PreviewCallback previewCallback;
    private AutoFitTextureView textureView;
    private HandlerThread backgroundThread;
    private int layout;
    /**
     * Starts as the requested size, but the surface listener overwrites it with the chosen
     * supported size, so a reopen after resume aims at that size.
     */
    private Size previewSize;

    static
    {
        orientations.append(0, 90);
        orientations.append(1, 0);
        orientations.append(2, 270);
        orientations.append(3, 180);
    }

    private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener()
    {
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
        {
            // -1 comes back when no camera has the facing chosen by Config.CAMERA_FRONT; it goes
            // to Camera.open as is, and a failed open ends in the catch below.
            int index = findCameraId();
            Activity activity = getActivity();
            // Stops before touching the camera when the fragment is no longer attached or is being
            // removed.
            if (activity == null || isDetached() || isRemoving()) return;
            try
            {
                camera = Camera.open(index);
                if (camera == null)
                {
                    ToastUtils.showToastOnMain(activity, "相机启动失败，请联系管理员");
                    return;
                }
            } catch (Exception e)
            {
                ToastUtils.showToastOnMain(activity, "相机启动失败，请联系管理员");
                return;
            }
            Camera.Parameters params = camera.getParameters();
            pictureSizes = params.getSupportedPictureSizes();
            previewSizes = params.getSupportedPreviewSizes();
            // Example: a requested 1280x720 gives 921600 pixels; with sizes sorted as 1920x1080,
            // 1280x720, 640x480, the first size at or under that area is index 1.
            int pos = indexOfPreviewSize(previewSize.getWidth() * previewSize.getHeight());
            Log.i("CameraTest", "预览分辨率地址: " + pos);
            if (previewSizes != null && previewSizes.size() > 0)
            {
                Log.i("CameraTest", "previewSizes全部: " + sizesToString(previewSizes));
                Log.i("CameraTest", "previewSizes分辨率宽: " + previewSizes.get(pos).width);
                Log.i("CameraTest", "previewSizes分辨率高: " + previewSizes.get(pos).height);
            }
            // The picked supported size replaces previewSize and is also published through
            // Config.W and Config.H.
            previewSize = new Size(previewSizes.get(pos).width, previewSizes.get(pos).height);
            Config.W = previewSizes.get(pos).width;
            Config.H = previewSizes.get(pos).height;
            try
            {
                // A fresh Parameters object carries the focus and preview-size changes; the
                // earlier one was only read for its size lists.
                Camera.Parameters parameters = camera.getParameters();
                List<String> focusModes = parameters.getSupportedFocusModes();
                // Continuous picture focus is set only when the camera lists it.
                if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
                {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
                List<Camera.Size> cameraSizes = parameters.getSupportedPreviewSizes();
                // chooseOptimalSize takes android.util.Size, so each Camera.Size is copied into
                // that type.
                Size[] sizes = new Size[cameraSizes.size()];
                int n = 0;
                for (Camera.Size sizes1 : cameraSizes)
                {
                    sizes[n++] = new Size(sizes1.width, sizes1.height);
                }
                // The size this returns, not previewSize, is what the camera is set to preview at.
                Size size = CameraConnectionFragment.chooseOptimalSize(sizes,
                        previewSize.getWidth(),
                        previewSize.getHeight());
                parameters.setPreviewSize(size.getWidth(), size.getHeight());
                // The display rotation is fixed at 90 degrees.
                camera.setDisplayOrientation(90);
                camera.setParameters(parameters);
                camera.setPreviewTexture(surface);
            } catch (IOException exception)
            {
                // Only an IOException from setPreviewTexture lands here; the camera is released
                // and nulled, so closeCamera later skips it.
                camera.release();
                camera = null;
                return;
            }

            // In buffer mode a frame is delivered only into a queued buffer, and one buffer is
            // queued here.
            camera.setPreviewCallbackWithBuffer(previewCallback);
            // Reading the size back after setParameters makes the buffer match the size the camera
            // actually applied.
            Camera.Size s = camera.getParameters().getPreviewSize();
            camera.addCallbackBuffer(new byte[ImageUtils.getYUVByteSize(s.width, s.height)]);
            // Width and height are swapped to match the 90-degree rotation: a 1280x720 preview
            // gives the view a 720:1280 ratio.
            textureView.setAspectRatio(s.height, s.width);

            camera.startPreview();
        }

        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
        {

        }

        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
        {
            // Returning true lets the TextureView release the SurfaceTexture; the camera itself is
            // closed in onPause.
            return true;
        }

        public void onSurfaceTextureUpdated(SurfaceTexture surface)
        {

        }
    };

    /**
     * The system uses this no-argument constructor when it recreates the fragment.
     */
    public LegacyCameraConnectionFragment()
    {
    }

    public LegacyCameraConnectionFragment(Camera.PreviewCallback previewCallback, int layout,
                                          Size previewSize)
    {
        this.previewCallback = previewCallback;
        this.layout = layout;
        this.previewSize = previewSize;
        // Kept as arguments as well, as the system recreates the fragment without them.
        Bundle arguments = new Bundle();
        arguments.putInt("layout", layout);
        arguments.putSize("previewSize", previewSize);
        setArguments(arguments);
    }

    /**
     * Sorts the static previewSizes, which must be non-null, from largest to smallest area, then
     * returns the index of the first size whose area is at most pixel.
     */
    public static int indexOfPreviewSize(int pixel)
    {
        Collections.sort(previewSizes, new Comparator()
        {
            public int compare(Object lhs, Object rhs)
            {
                return compareSizesByArea((Camera.Size) lhs, (Camera.Size) rhs);
            }

            public int compareSizesByArea(Camera.Size lhs, Camera.Size rhs)
            {
                // The comparator puts larger areas first, so the loop below finds the biggest size
                // that still fits.
                if (lhs.width * lhs.height > rhs.width * rhs.height)
                {
                    return -1;
                } else if (lhs.width * lhs.height == rhs.width * rhs.height)
                {
                    return 0;
                } else
                {
                    return 1;
                }
            }
        });
        for (int i = 0; i < previewSizes.size(); i++)
        {
            if (previewSizes.get(i).width * previewSizes.get(i).height <= pixel)
            {
                return i;
            }
        }
        // When every size is larger than pixel, index 0, the largest size, is used.
        return 0;
    }

    /**
     * Joins sizes as "WxH" entries separated by a comma and newline; an empty iterable gives an
     * empty string.
     */
    public static String sizesToString(Iterable<Camera.Size> sizes)
    {
        StringBuilder sb = new StringBuilder();
        for (Camera.Size s : sizes)
        {
            if (sb.length() != 0) sb.append(",\n");
            sb.append(s.width);
            sb.append('x');
            sb.append(s.height);
        }
        return sb.toString();
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The arguments written by the three-argument constructor bring back layout and
        // previewSize after the system recreates the fragment.
        layout = getArguments().getInt("layout");
        previewSize = getArguments().getSize("previewSize");
    }

    /**
     * layout comes from the constructor's arguments, which a recreated fragment gets back.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(layout, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // textureView has to be set here, because onResume uses it right away.
        textureView = view.findViewById(R.id.texture);
    }

    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        startBackgroundThread();
        if (textureView.isAvailable())
        {
            // This path runs when the view still has its surface, such as after a pause, when
            // closeCamera has released the camera: open it again on that surface.
            surfaceTextureListener.onSurfaceTextureAvailable(textureView.getSurfaceTexture(), textureView.getWidth(), textureView.getHeight());
        } else
        {
            // When the surface is not ready yet, the listener opens the camera once it becomes
            // available.
            textureView.setSurfaceTextureListener(surfaceTextureListener);
        }
    }

    @Override
    public void onPause()
    {
        VdsAgent.onFragmentPause(this);
        // The camera is released before the thread is stopped and before super.onPause runs.
        closeCamera();
        stopBackgroundThread();
        super.onPause();
    }

    private void startBackgroundThread()
    {
        // A new thread is started on every resume, matching stopBackgroundThread in onPause.
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
    }

    private void stopBackgroundThread()
    {
        // quitSafely lets pending messages finish and join waits for the thread to end; if
        // interrupted, the error is logged and the field keeps the old thread.
        backgroundThread.quitSafely();
        try
        {
            backgroundThread.join();
            backgroundThread = null;
        } catch (final InterruptedException e)
        {
            logger.e(e, "Exception!");
        }
    }

    protected void closeCamera()
    {
        // Does nothing when no camera is open, for example after a failed open or a previous
        // close.
        if (null != camera)
        {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * Returns the first camera index whose facing matches Config.CAMERA_FRONT (front when true,
     * back when false), or -1 when none does.
     */
    private int findCameraId()
    {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++)
        {
            Camera.getCameraInfo(i, info);
            if (Config.CAMERA_FRONT)
            {
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                {
                    return i;
                }
            } else
            {
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
                {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Visibility changes are passed on to VdsAgent, here and in setUserVisibleHint below.
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
