/*
 * Shows the image at filtercommom's path in a GL view and lets the user pick a filter from a
 * horizontal list. Done or back captures the rendered view into a bitmap, stores it on
 * filtercommom, then finishes. init wires the buttons, keeps the screen on, runs setFilterList,
 * then setUpImage. That order is needed because setUpImage uses the glRootView and glWrapper that
 * setFilterList creates. Capture uses PixelCopy on API 24 and later, and a glReadPixels read on
 * the GL thread otherwise.
 */
package lanteto.beautyselfiecamera.accessories.Filter;

import android.graphics.Bitmap;
import android.opengl.GLException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.martin.ads.omoshiroilib.debug.removeit.GlobalConfig;
import com.martin.ads.omoshiroilib.filter.helper.FilterType;
import com.martin.ads.omoshiroilib.filtercommom;
import com.martin.ads.omoshiroilib.glessential.GLRootView;
import com.martin.ads.omoshiroilib.imgeditor.gl.GLWrapper;
import com.martin.ads.omoshiroilib.ui.FilterAdapter;
import com.martin.ads.omoshiroilib.util.BitmapUtils;
import com.martin.ads.omoshiroilib.util.FileUtils;

import lanteto.beautyselfiecamera.R;

import java.nio.IntBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

public class EffectActivity extends AppCompatActivity {

    public GLWrapper glWrapper;
    public GLRootView glRootView;
    private RecyclerView filterListView;
    /**
     * Reallocated at view size on each capture. On API 24+ it is the PixelCopy target handed to
     * filtercommom; on older devices only its height is logged.
     */
    public static Bitmap createBitmap;
    public RelativeLayout saverelative;
    private ImageView btndone, iv_back_filter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect);
        init();
    }

    private void init() {
        GlobalConfig.context = this;
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        saverelative = findViewById(R.id.saverelative);
        iv_back_filter = findViewById(R.id.iv_back_filter);
        iv_back_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back also captures and stores the image before closing, the same as done.
                saveMemes(glRootView);
            }
        });
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        window.setAttributes(layoutParams);
        // setFilterList must run first: it creates glRootView and glWrapper, which setUpImage
        // uses.
        setFilterList();
        setUpImage();
    }

    /**
     * The view argument is ignored; capture always reads glRootView.
     */
    public void saveMemes(View view) {
        takePhoto();
    }

    private void takePhoto() {
        // Bitmap.createBitmap throws on a zero width or height, so this needs glRootView to be
        // laid out already.
        createBitmap = Bitmap.createBitmap(glRootView.getWidth(), glRootView.getHeight(), Bitmap.Config.ARGB_8888);
        Log.d("===", String.valueOf(glRootView.getWidth()));
        Log.d("===1", String.valueOf(glRootView.getHeight()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The copy callback runs on this separate looper thread, which the callback quits
            // itself once done.
            final HandlerThread handlerThread = new HandlerThread("PixelCopier");
            handlerThread.start();
            PixelCopy.request(glRootView, createBitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                @Override
                public void onPixelCopyFinished(int copyResult) {
                    if (copyResult == PixelCopy.SUCCESS) {
                        filtercommom.getInstance().bitmap = createBitmap;
                    } else {
                        Toast toast = Toast.makeText(EffectActivity.this, "Failed to copyPixels: " + copyResult, Toast.LENGTH_LONG);
                        toast.show();
                    }

                    handlerThread.quitSafely();
                    // finish is posted to the UI thread because this callback runs on the copier
                    // thread.
                    runOnUiThread(EffectActivity.this::goBack);
                }
            }, new Handler(handlerThread.getLooper()));
        } else {
            // Older devices: read the pixels directly on the GL thread
            glRootView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    // queueEvent runs this on the GL thread, where the view's EGL context is
                    // current, so its GL can read the frame.
                    EGL10 egl = (EGL10) EGLContext.getEGL();
                    GL10 gl = (GL10) egl.eglGetCurrentContext().getGL();
                    final Bitmap createBitmapFromGLSurface = createBitmapFromGLSurface(0, 0, glRootView.getWidth(), glRootView.getHeight(), gl);
                    // The result is handed over on the UI thread. If the read failed it is null,
                    // and that null is what gets stored.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            filtercommom.getInstance().bitmap = createBitmapFromGLSurface;
                            if (createBitmap != null) {
                                Log.e("#DEBUG", "   getHeight:  " + (createBitmap.getHeight()));
                            }
                            goBack();
                        }
                    });
                }
            });
        }
        // Both paths deliver their bitmap later, asynchronously, and close the screen once it is
        // handed over.
    }

    private void goBack() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static context set in init does not outlive this screen.
        if (GlobalConfig.context == this) GlobalConfig.context = null;
    }

    /**
     * Reads a w by h RGBA block into an int array and rebuilds it as an ARGB bitmap. GL rows run
     * bottom to top, so source row i goes to row h-i-1; with h=3, row 0 becomes row 2. Returns
     * null if glReadPixels throws a GLException.
     */
    public Bitmap createBitmapFromGLSurface(int x, int y, int w, int h, GL10 gl) {
        // Two full-size buffers are needed. At 1080 by 1920 each holds 2,073,600 ints, about 8.3
        // MB.
        int bitmapBuffer[] = new int[w * h];
        int bitmapSource[] = new int[w * h];
        IntBuffer intBuffer = IntBuffer.wrap(bitmapBuffer);
        intBuffer.position(0);

        try {
            gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, intBuffer);
            int offset1, offset2;
            // Flip vertically and swap the red and blue channels
            for (int i = 0; i < h; i++) {
                offset1 = i * w;
                offset2 = (h - i - 1) * w;
                for (int j = 0; j < w; j++) {
                    int texturePixel = bitmapBuffer[offset1 + j];
                    // On a little-endian device, bytes R=11 G=22 B=33 A=FF read as 0xFF332211.
                    // Blue becomes 0x33, red becomes 0x110000, and alpha and green 0xFF002200 are
                    // kept, giving ARGB 0xFF112233.
                    int blue = (texturePixel >> 16) & 0xff;
                    int red = (texturePixel << 16) & 0x00FF0000;
                    int pixel = (texturePixel & 0xFF00FF00) | red | blue;
                    bitmapSource[offset2 + j] = pixel;
                }
            }
            return Bitmap.createBitmap(bitmapSource, w, h, Bitmap.Config.ARGB_8888);
        } catch (GLException e) {
            Log.e("#DEBUG", "createBitmapFromGLSurface: " + e.getMessage(), e);
            return null;
        }
    }

    private void setUpImage() {
        Log.e("TEST", "PaTH = " + filtercommom.getInstance().path);
        // The full bitmap is decoded only to read its size for the aspect ratio, then recycled;
        // glWrapper loads the file again from the path.
        Bitmap bitmap = BitmapUtils.loadBitmapFromFile(filtercommom.getInstance().path);
        glRootView.setAspectRatio(bitmap.getWidth(), bitmap.getHeight());
        bitmap.recycle();
        glWrapper.setFilePath(filtercommom.getInstance().path);
    }

    private void setFilterList() {

        glRootView = findViewById(R.id.camera_view);
        btndone = findViewById(R.id.btndone);
        btndone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMemes(glRootView);
            }
        });
        glWrapper = GLWrapper.newInstance()
                .setGlImageView(glRootView).setContext(this).init();
        // Unzips the filter thumbnails into the app files directory on every creation of this
        // screen.
        FileUtils.upZipFile(this, "filter/" + "thumbs/thumbs.zip", getFilesDir().getAbsolutePath());
        filterListView = findViewById(R.id.filter_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterListView.setLayoutManager(linearLayoutManager);
        ArrayList<FilterType> types = new ArrayList<>();
        // NONE is inserted right after the first enum value, so values A, B, C become A, NONE, B,
        // C.
        for (int i = 0; i < FilterType.values().length; i++) {
            types.add(FilterType.values()[i]);
            if (i == 0) {
                types.add(FilterType.NONE);
            }
        }

        FilterAdapter filterAdapter = new FilterAdapter(this, types);
        filterListView.setAdapter(filterAdapter);
        filterAdapter.setOnFilterChangeListener(new FilterAdapter.OnFilterChangeListener() {
            @Override
            public void onFilterChanged(FilterType filterType) {
                // The chosen filter replaces the last entry of the wrapper's customized filter
                // chain rather than being added to it.
                glWrapper.switchLastFilterOfCustomizedFilters(filterType);
            }
        });

    }

}
