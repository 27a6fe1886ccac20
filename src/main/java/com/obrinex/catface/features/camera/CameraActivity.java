/*
 * Runs the camera screen: a CameraCatface preview on a GLSurfaceView with a scrollable filter
 * list, a beauty ("magic") toggle with its slider, and photo capture after an optional countdown.
 * initViews builds the camera object, the filter adapter and the filter-thumbnail loader, then
 * wires the sliders, swipe gestures and list taps to the camera object. A capture goes from the
 * button through CountDownCapture to capture(), and the camera reports back through
 * onProcessImage, onComplete or onError. onComplete opens PreviewCameraActivity, unless the
 * activity is paused; then the path waits in pathCache until onResume. The lifeActivity field and
 * the Handler made in initViews are the shared state that keeps resume and result handling in step
 * with the activity lifecycle.
 */
package com.obrinex.catface.features.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrinex.cameracatface.LoadFilterBitmap;
import com.obrinex.cameracatface.ObserveCamera;
import com.obrinex.cameracatface.ObserveSmoothFilter;
import com.obrinex.cameracatface.camera.CameraCatface;
import com.obrinex.cameracatface.utils.CLog;
import com.obrinex.catface.features.base.BaseActivity;
import com.obrinex.catface.features.camera.beautycamera.Per;
import com.obrinex.catface.features.camera.filter.CatfaceFilterAdapter;
import com.obrinex.catface.features.previewcameracatface.PreviewCameraActivity;
import com.obrinex.catface.injection.component.ActivityComponent;
import com.obrinex.catface.utils.ManagerEvents;
import com.obrinex.catface.views.MaterialNeonProgressBar;
import com.obrinex.catface.views.SeekBarView;
import com.obrinex.catface.views.delayclick.DelayViewClick;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.orhanobut.hawk.Hawk;

import lanteto.beautyselfiecamera.R;

import java.io.File;
import java.util.List;

/**
 * Activity that receives callbacks from the camera, the smooth filter scroller, the swipe gesture
 * detector, the top navigation bar and the filter-bitmap loader; views are bound by ButterKnife
 * from camera_layout_activity.
 */
public class CameraActivity extends BaseActivity implements ObserveCamera,
        ObserveSmoothFilter, GestureViewFilter.ObserveGesture,
        ObserveNavigationTopCamera, LoadFilterBitmap.ObserveLoadBitmapFilter {

    @BindView(R.id.surfaceView)
    GLSurfaceView glSurfaceView;
    @BindView(R.id.rl_countdown_capture)
    RelativeLayout rlCountdownCapture;
    @BindView(R.id.recyclerviewFilterShort)
    RecyclerView recyclerviewFilter;
    @BindView(R.id.recyclerviewFilterHight)
    RecyclerView recyclerviewFilterHight;
    @BindView(R.id.bt_magic)
    AppCompatImageView btMagic;
    @BindView(R.id.cs_layout_all)
    ConstraintLayout csLayoutAll;
    @BindView(R.id.cs_layout_bottom)
    ConstraintLayout csLayoutBottom;
    @BindView(R.id.ll_layout_value_magic)
    LinearLayoutCompat llLayoutValueMagic;
    @BindView(R.id.ll_layout_value_filter)
    LinearLayoutCompat llLayoutValueFilter;
    @BindView(R.id.cs_hd_swipe)
    ConstraintLayout csHdSwipe;
    @BindView(R.id.sliderMagic)
    SeekBarView sliderMagic;
    @BindView(R.id.sliderFilter)
    SeekBarView sliderFilter;
    @BindView(R.id.ll_layout_filter)
    LinearLayoutCompat llLayoutFilter;
    @BindView(R.id.ll_layout_magic)
    LinearLayoutCompat llLayoutMagic;
    @BindView(R.id.progress_filter)
    ProgressBar progressFilter;
    @BindView(R.id.tv_beauty)
    AppCompatTextView tvMagic;
    @BindView(R.id.tv_filter)
    AppCompatTextView tvFilter;
    @BindView(R.id.rl_filter_hight)
    RelativeLayout rlFilterHight;
    @BindView(R.id.rl_title_filter)
    RelativeLayout rlTitleFilter;
    @BindView(R.id.tv_tap_close)
    AppCompatTextView tvTapClose;
    @BindView(R.id.progress_bar_capture)
    MaterialNeonProgressBar progressBarCapture;

    @BindView(R.id.viewTop)
    View viewTop;
    @BindView(R.id.btnCapture)
    AppCompatImageView btnCapture;

    /**
     * Created in initViews and never cleared; most callbacks still null-check it because they can
     * fire before initViews has run.
     */
    private CameraCatface cameraCatface;
    private CatfaceFilterAdapter catfaceFilterAdapter;
    /**
     * Countdown currently running, or null; onPause stops it and drops the reference.
     */
    private CountDownCapture countDownCapture;
    private LoadFilterBitmap loadFilterBitmap;
    @BindView(R.id.navigation_top_camera)
    NavigationTopCamera navigationTopCamera;
    /**
     * Delay handed to CountDownCapture.setTimeDelay on the next capture; 0 until the top
     * navigation bar reports a choice.
     */
    private int timerDelayCapture = 0;
    /**
     * True from the moment a countdown starts until it fires or the activity pauses; while true,
     * further capture taps are ignored.
     */
    private boolean isCountDownCapture = false;
    /**
     * Beauty mode state, flipped by setMagicCameraFilter and mirrored in the button icon, label
     * colour and slider panel.
     */
    private boolean isInMagic = false;
    /**
     * Path of a finished capture that arrived while paused; an empty string means nothing is
     * pending, and onResume opens the preview for it once.
     */
    private String pathCache = "";
    /**
     * Bound to the looper of the thread that ran initViews; cameraResume posts through it so the
     * camera restarts after the current message finishes.
     */
    private Handler handler;
    private LifeActivity lifeActivity;

    /**
     * Starts the screen for a result under the caller's request code; a null activity makes this a
     * no-op.
     */
    public static void open(Activity activity, int request) {
        if (activity != null) {
            Intent intent = new Intent(activity, CameraActivity.class);
            activity.startActivityForResult(intent, request);
        }
    }

    @OnClick({R.id.btnCapture, R.id.ll_layout_filter, R.id.ll_layout_magic})
    public void onClick(final View view) {
        // Every handled click first passes the view to DelayViewClick with a 500 ms time.
        DelayViewClick.get()
                .setTime(500)
                .postDelayView(view);
        switch (view.getId()) {
            case R.id.btnCapture: {
                // A capture starts only when the camera exists and no countdown is running; the
                // progress bar appears right away, not when the photo is taken.
                if (cameraCatface != null && !isCountDownCapture) {
                    setVisiable(View.VISIBLE, progressBarCapture);
                    isCountDownCapture = true;
                    countDownCapture = CountDownCapture.create(this, rlCountdownCapture)
                            .setObserveCountDownCapture(new CountDownCapture.ObserveCountDownCapture() {
                                @Override
                                public void observeCountDownCapture() {
                                    // The flag is cleared before capture() so a tap after this
                                    // capture can start a new countdown.
                                    isCountDownCapture = false;
                                    capture();
                                }

                                @Override
                                public void observeStart() {
                                }
                            });
                    countDownCapture.setTimeDelay(timerDelayCapture).start();
                }
                break;
            }
            case R.id.ll_layout_magic: {
                setMagicCameraFilter();
                break;
            }
            case R.id.ll_layout_filter: {
                // The PREVIEW_1 layout toggles the short filter list with a vertical slide; other
                // previews rearrange the bottom bar through ConstraintSet.
                if (cameraCatface.getPreview() == CameraCatface.Preview.PREVIEW_1) {
                    TransitionManager.beginDelayedTransition(csLayoutAll);
                    if (recyclerviewFilter.getVisibility() == View.VISIBLE) {
                        // Slides the list down by its own height and sets it GONE only when the
                        // animation stops, so it stays drawn while it moves out.
                        ViewAnimator
                                .animate(recyclerviewFilter)
                                .translationY(0, recyclerviewFilter.getHeight())
                                .onStop(new AnimationListener.Stop() {
                                    @Override
                                    public void onStop() {
                                        recyclerviewFilter.setVisibility(View.GONE);
                                    }
                                })
                                .duration(500)
                                .start();
                    } else {
                        analyticsManager.trackEvent(ManagerEvents.cameraFilter());
                        // Made visible before animating in from one list height below, so the
                        // slide up to 0 is seen.
                        recyclerviewFilter.setVisibility(View.VISIBLE);
                        ViewAnimator
                                .animate(recyclerviewFilter)
                                .translationY(recyclerviewFilter.getHeight(), 0)
                                .duration(500)
                                .start();
                    }
                } else {
                    // Cloning the bottom bar's current constraints means only the connections
                    // changed below differ when the set is applied.
                    ConstraintSet set = new ConstraintSet();
                    set.clone(csLayoutBottom);
                    int idLayoutCapture = btnCapture.getId();
                    int idLayoutFilter = llLayoutFilter.getId();
                    int idLayoutMagic = llLayoutMagic.getId();

                    ChangeBounds changeBounds = new ChangeBounds();
                    changeBounds.setInterpolator(new AnticipateOvershootInterpolator(1f));
                    changeBounds.setDuration(500);
                    // Only PREVIEW_2 edits the set; any other preview applies the unchanged clone,
                    // so the bar keeps its layout.
                    if (cameraCatface.getPreview() == CameraCatface.Preview.PREVIEW_2) {
                        // Hiding the tall filter panel re-anchors the three buttons to both the
                        // top and the bottom of the bar, which centres them vertically, and
                        // restores the wider sizes.
                        if (rlFilterHight.getVisibility() == View.VISIBLE) {
                            int widthCapture = getResources().getDimensionPixelOffset(R.dimen._65sdp);
                            int widthFilter = getResources().getDimensionPixelOffset(R.dimen._60sdp);

                            set.connect(idLayoutCapture, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                            set.connect(idLayoutFilter, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                            set.connect(idLayoutMagic, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);

                            set.connect(idLayoutCapture, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                            set.connect(idLayoutFilter, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                            set.connect(idLayoutMagic, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

                            set.constrainWidth(idLayoutCapture, widthCapture);
                            set.constrainWidth(idLayoutFilter, widthFilter);
                            set.constrainWidth(idLayoutMagic, widthFilter);

                            set.constrainWidth(idLayoutCapture, widthCapture);
                            set.constrainWidth(idLayoutFilter, widthFilter);
                            set.constrainWidth(idLayoutMagic, widthFilter);

                            // The visibility change is posted so it runs after this click handler,
                            // once the bounds transition has been set up.
                            rlFilterHight.post(new Runnable() {
                                @Override
                                public void run() {
                                    setVisiable(View.INVISIBLE, rlFilterHight);

                                }
                            });
                        } else {
                            analyticsManager.trackEvent(ManagerEvents.cameraFilter());
                            int widthCapture = getResources().getDimensionPixelOffset(R.dimen._55sdp);
                            int widthFilter = getResources().getDimensionPixelOffset(R.dimen._45sdp);
                            // Clearing the top constraints leaves the buttons anchored only to the
                            // bottom, with margins of 10 px for capture and 20 px for the others,
                            // and gives them the smaller widths while the tall panel shows.
                            set.clear(idLayoutCapture, ConstraintSet.TOP);
                            set.clear(idLayoutFilter, ConstraintSet.TOP);
                            set.clear(idLayoutMagic, ConstraintSet.TOP);

                            set.connect(idLayoutCapture, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 10);
                            set.connect(idLayoutFilter, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 20);
                            set.connect(idLayoutMagic, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 20);

                            set.constrainWidth(idLayoutCapture, widthCapture);
                            set.constrainWidth(idLayoutFilter, widthFilter);
                            set.constrainWidth(idLayoutMagic, widthFilter);

                            set.constrainWidth(idLayoutCapture, widthCapture);
                            set.constrainWidth(idLayoutFilter, widthFilter);
                            set.constrainWidth(idLayoutMagic, widthFilter);

                            rlFilterHight.post(new Runnable() {
                                @Override
                                public void run() {
                                    setVisiable(View.VISIBLE, rlFilterHight);
                                }
                            });
                        }
                    }
                    // The transition must begin before applyTo so ChangeBounds records the old
                    // bounds; the move lasts 500 ms with an anticipate-overshoot curve of tension
                    // 1.
                    TransitionManager.beginDelayedTransition(csLayoutBottom, changeBounds);
                    set.applyTo(csLayoutBottom);
                }
                break;
            }
            default:
        }
    }

    /**
     * Called when the countdown fires; logs a capture event and asks the camera to shoot, and the
     * outcome comes back through the ObserveCamera callbacks below.
     */
    public void capture() {
        if (cameraCatface == null && prefs.getBoolean("PURCHASED")) {
        } else {
            analyticsManager.trackEvent(ManagerEvents.cameraCapture());
            cameraCatface.catureCamera();
        }
    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void removeAll() {

    }

    @Override
    public void initViews() {
        // Filter button hidden and spinner shown until observeLoadBitmapFilterComplete reports
        // that the thumbnails are loaded.
        lifeActivity = LifeActivity.CREATE;
        handler = new Handler(Looper.myLooper());
        llLayoutFilter.setVisibility(View.INVISIBLE);
        progressFilter.setVisibility(View.VISIBLE);
        loadFilterBitmap = new LoadFilterBitmap(this, new Bitmap[]{});
        loadFilterBitmap.setObserveLoadBitmapFilter(this);

        navigationTopCamera.setObserveNavigationTopCamera(this);

        //check permission
        boolean isHasPermission = Per.checkPermission(this, Per.READ_WRITE_CAMERA);
        // The camera is built before the adapter because the preview mode decides which
        // RecyclerView the adapter drives: the short list for PREVIEW_1, the tall one otherwise.
        cameraCatface = new CameraCatface(glSurfaceView, this);
        catfaceFilterAdapter = new CatfaceFilterAdapter(this,
                cameraCatface.getPreview() == CameraCatface.Preview.PREVIEW_1 ? recyclerviewFilter : recyclerviewFilterHight, new int[]{});
        // Loading runs in the background until observeLoadBitmapFilterComplete or
        // observeLoadBitmapFilterError; onDestroy stops it.
        loadFilterBitmap.startLoadFilterBitmapRx();
        if (cameraCatface.getPreview() == CameraCatface.Preview.PREVIEW_1) {
            TransitionManager.beginDelayedTransition(csLayoutAll);
            viewTop.setVisibility(View.GONE);
        }

        // Request code 123 is the value matched in onRequestPermissionsResult, which resumes the
        // camera once access is granted.
        if (!isHasPermission) {
            Per.requestPermissions(this, 123,
                    Per.READ_WRITE_CAMERA);
        }
        // The camera's beauty value is scaled by 100 for the slider, so 0.5f shows as 50, but
        // slider changes are passed back as the raw progress.
        sliderMagic.setProgress((int) (cameraCatface.getValueMagic() * 100f));

        sliderMagic.addOnSeekBarChangeListener(new SeekBarView.SeekBarListener() {
            @Override
            public void onSeekBarChange(int progress) {
                if (cameraCatface != null)
                    cameraCatface.setValueMagic(progress);
            }
        });
        // The listener consumes every touch, so the GestureDetector sees whole gestures, and
        // swipes found by GestureViewFilter come back to this activity's observe methods.
        glSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            GestureDetector gestureDetector = new GestureDetector(CameraActivity.this,
                    GestureViewFilter.create().setObserveGesture(CameraActivity.this));

            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        catfaceFilterAdapter.setCallBackFilterItem(new CatfaceFilterAdapter.CallBackFilterItem() {
            @Override
            public void onCallBackFilterItemPositionCurent(int positionCurrent) {
                // Element 0 is the filter name to show; element 1 is parsed as a boolean that sets
                // the direction of the label animation.
                String[] nameFilterInFo = cameraCatface.switchFilterToPosition(positionCurrent);
                animationNameFilterShow(nameFilterInFo[0], Boolean.parseBoolean(nameFilterInFo[1]));
            }
        });

        sliderFilter.addOnSeekBarChangeListener(new SeekBarView.SeekBarListener() {
            @Override
            public void onSeekBarChange(int progress) {
                // Raw slider progress goes straight to the active filter's adjuster.
                cameraCatface.setFilterAdjuster(progress);
            }
        });

        // The swipe hint shows until the user dismisses it once; the Hawk key "TAP" stores that
        // dismissal across launches.
        csHdSwipe.setClickable(false);
        if (!Hawk.get("TAP", false)) {
            csHdSwipe.setVisibility(View.VISIBLE);
            csHdSwipe.setClickable(true);
            // Closing the hint is enabled only after 2000 ms, and only if the activity has not
            // started finishing or been destroyed in the meantime.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && !isDestroyed()) {
                        tvTapClose.setVisibility(View.VISIBLE);
                        csHdSwipe.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Hawk.put("TAP", true);
                                csHdSwipe.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }, 2000);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifeActivity = LifeActivity.RESUME;
        // A capture that finished while paused opens its preview now and skips resuming the
        // camera; the path is cleared so the preview opens only once.
        if (!pathCache.isEmpty()) {
            PreviewCameraActivity.open(this, pathCache);
            pathCache = "";
        } else {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Sets the window to full brightness before the camera restarts.
            lp.screenBrightness = 1.0f;
            getWindow().setAttributes(lp);
            cameraResume();
            Log.i("TinhNv", "onResume: " + lifeActivity.toString());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifeActivity = LifeActivity.PAUSE;
        if (cameraCatface != null)
            cameraCatface.onPause();
        // Stopping the countdown here keeps a capture from firing in the background, and resetting
        // the flag lets the capture button work again after the activity returns.
        if (countDownCapture != null) {
            isCountDownCapture = false;
            progressBarCapture.post(new Runnable() {
                @Override
                public void run() {
                    setVisiable(View.GONE, progressBarCapture);
                }
            });
            countDownCapture.stop();
            countDownCapture = null;
        }
        Log.i("TinhNv", "onPause: " + lifeActivity.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the background thumbnail loader started in initViews.
        if (loadFilterBitmap != null) {
            loadFilterBitmap.stopLoadFilterBitmapRx();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123: {
                // Only request 123 is handled; the camera is resumed only if the permission check
                // now passes.
                if (Per.checkPermission(this, Per.READ_WRITE_CAMERA)) {
                    if (cameraCatface != null)
                        cameraCatface.onResume();
                }
                break;
            }
        }
    }

    @Override
    public void onError(final String message) {
        // The callback may arrive off the main thread, so the toast is posted there; the finishing
        // and destroyed checks are repeated inside because the activity can end between posting
        // and running.
        if (!isFinishing() && !isDestroyed()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && !isDestroyed()) {
                        Toast.makeText(CameraActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                        setVisiable(View.GONE, progressBarCapture);
                    }
                }
            });

        }
    }

    @Override
    public void onProcessImage(String message) {
        // Keeps the capture spinner visible while the camera processes the image.
        setVisiable(View.VISIBLE, progressBarCapture);
        CLog.d("onProcessImage: " + message);
    }

    @Override
    public void onComplete(final String path) {
        progressBarCapture.post(new Runnable() {
            @Override
            public void run() {
                setVisiable(View.GONE, progressBarCapture);
            }
        });

        File file = new File(path);
        // A missing output file counts as a failed capture and sends the screen straight back to a
        // live preview.
        if (!file.exists()) {
            cameraResume();
            return;
        }
        CLog.d(file.length() + "" + "");
        // Files of 10240 bytes or less are treated as failed captures: an 8000-byte file is
        // deleted and the camera resumed, while a 50000-byte file goes on to the preview.
        if (file.length() <= 1024 * 10) {
            file.delete();
            cameraResume();
        } else {
            if (!isFinishing() && !isDestroyed()) {
                // When paused, the path waits in pathCache for onResume instead of starting
                // another activity now.
                if (lifeActivity == LifeActivity.PAUSE) {
                    pathCache = path;
                } else
                    PreviewCameraActivity.open(this, path);
            }
        }
    }

    /**
     * Resumes only with a camera object and granted permission; the null check is repeated inside
     * the posted task because it runs later.
     */
    private void cameraResume() {
        if (cameraCatface != null && Per.checkPermission(this, Per.READ_WRITE_CAMERA)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (cameraCatface != null)
                        cameraCatface.onResume();
                }
            });
        }
    }

    @Override
    public void observeStartToEnd() {
        // A start-to-end swipe asks the camera for the next filter and animates its name with the
        // start-to-end flag set to true.
        if (cameraCatface != null)
            animationNameFilterShow(cameraCatface.addFilterStartToEnd(), true);
    }

    @Override
    public void observeEndToStart() {
        // Mirror of the start-to-end swipe, with the flag false so the label enters and leaves
        // from the other side.
        if (cameraCatface != null)
            animationNameFilterShow(cameraCatface.addFilterEndToStart(), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 203 closes this screen as well.
        if (requestCode == 203 && resultCode == RESULT_OK) {
            CLog.d(getLocalClassName() + "finish");
            finish();
        }
    }

    @Override
    public void observeNavigationClose() {
        this.finish();
    }

    @Override
    public void observeNavigationChangeCamera() {
        changeCamera();
    }

    @Override
    public void observeNavigationChangeFlashCamera(String type) {
        if (cameraCatface != null) {
            cameraCatface.setFlash(type);
        }
    }

    @Override
    public void observeNavigationChangeTimeDelayCaptureCamera(int timeDelay) {
        // Stored only; it takes effect on the next capture tap.
        timerDelayCapture = timeDelay;
    }


    /**
     * A null or empty name shows nothing; otherwise any previous label is removed so only one is
     * visible at a time.
     */
    private void animationNameFilterShow(final String nameFilter, final boolean isStartToEnd) {
        if (TextUtils.isEmpty(nameFilter)) return;
        setVisiable(View.VISIBLE, rlTitleFilter);
        rlTitleFilter.removeAllViews();
        final AppCompatTextView tvNameFilter = new AppCompatTextView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tvNameFilter.setLayoutParams(layoutParams);
        tvNameFilter.setText(nameFilter);
        tvNameFilter.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen._9sdp));
        tvNameFilter.setTextColor(getResources().getColor(com.pesonal.adsdk.R.color.white));
        tvNameFilter.setGravity(Gravity.CENTER);
        rlTitleFilter.addView(tvNameFilter);
        // For start-to-end the label enters from +45 px to 0 at alpha 0.3 to 1 over 500 ms, then
        // after 250 ms leaves to -45 px over 400 ms; end-to-start uses the opposite signs.
        ViewAnimator.animate(tvNameFilter)
                .alpha(0.3f, 1f)
                .translationX(isStartToEnd ? 45 : -45, 0)
                .duration(500)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        if (tvNameFilter != null && !isDestroyed() && !isFinishing()) {
                            if (isStartToEnd)
                                ViewAnimator
                                        .animate(tvNameFilter)
                                        .startDelay(250)
                                        .alpha(1f, .3f)
                                        .translationX(0, -45)
                                        .duration(400)
                                        .onStop(new AnimationListener.Stop() {
                                            @Override
                                            public void onStop() {
                                                // Removes the views only if this label is still the
                                                // first child, so a newer label added by a later
                                                // call is not wiped out by an older animation
                                                // ending.
                                                if (rlTitleFilter != null && tvNameFilter != null &&
                                                        rlTitleFilter.getChildAt(0) == tvNameFilter)
                                                    rlTitleFilter.removeAllViews();
                                            }
                                        })
                                        .start();
                            else
                                ViewAnimator
                                        .animate(tvNameFilter)
                                        .startDelay(250)
                                        .alpha(1f, .3f)
                                        .translationX(0, 45)
                                        .duration(400)
                                        .onStop(new AnimationListener.Stop() {
                                            @Override
                                            public void onStop() {
                                                // Same guard as the start-to-end branch, so only the
                                                // label that finished animating is removed.
                                                if (rlTitleFilter != null && tvNameFilter != null &&
                                                        rlTitleFilter.getChildAt(0) == tvNameFilter)
                                                    rlTitleFilter.removeAllViews();
                                            }
                                        })
                                        .start();

                        }
                    }
                })
                .start();
    }

    private void changeCamera() {
        if (cameraCatface != null) {
            // Asks the camera to switch between its cameras.
            cameraCatface.onSwitchCamera();
        }
    }

    private void setMagicCameraFilter() {
        if (cameraCatface != null) {
            // The flag flips only when a camera exists; the camera is then told to switch with a
            // null filter and the new beauty state.
            isInMagic = !isInMagic;
            updateViewMagicFilter();
            cameraCatface.switchFilterTo(null, isInMagic);
        }
        // The beauty event is logged whenever the resulting state is on.
        if (isInMagic) {
            analyticsManager.trackEvent(ManagerEvents.cameraBeauty());
        }
    }

    private void updateViewMagicFilter() {
        // Animates the slider panel in or out, and swaps the button icon and label colour to match
        // the new state.
        TransitionManager.beginDelayedTransition(csLayoutAll);
        if (isInMagic) {
            setVisiable(View.VISIBLE, llLayoutValueMagic);
            btMagic.setImageResource(R.drawable.all_ic_beauty_on);
            tvMagic.setTextColor(Color.parseColor("#ff2d5f"));
        } else {
            setVisiable(View.GONE, llLayoutValueMagic);
            btMagic.setImageResource(R.drawable.all_ic_beauty);
            tvMagic.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Null or empty arguments do nothing; null entries are skipped and views already at the
     * requested visibility are left alone.
     */
    private void setVisiable(int visiable, View... views) {
        if (views != null && views.length != 0) {
            int length = views.length;
            for (int i = 0; i < length; i++) {
                if (views[i] != null) {
                    if (views[i].getVisibility() != visiable)
                        views[i].setVisibility(visiable);
                }
            }
        }
    }

    /**
     * Lifecycle stage tracked in lifeActivity; onComplete checks for PAUSE to defer opening the
     * preview.
     */
    enum LifeActivity {
        CREATE,
        RESUME,
        PAUSE,
    }

    @Override
    public int initLayout() {
        return R.layout.camera_layout_activity;
    }

    @Override
    public boolean fullscreen() {
        // Asks the base activity for a fullscreen window.
        return true;
    }

    @Override
    public void observeLoadBitmapFilterComplete(final List<LoadFilterBitmap.FilterBitmap> list) {
        // Nothing happens if the adapter is not built yet; otherwise the update is posted to the
        // list view, and it reveals the filter button, hides the spinner and hands the thumbnails
        // to the adapter.
        if (catfaceFilterAdapter != null) {
            recyclerviewFilter.post(new Runnable() {
                @Override
                public void run() {
                    llLayoutFilter.setVisibility(View.VISIBLE);
                    progressFilter.setVisibility(View.GONE);
                    catfaceFilterAdapter.setBitmapList(list);
                }
            });
        }
    }

    @Override
    public void observeLoadBitmapFilterError(String message) {
        // Load failures are only logged, so the filter button stays hidden and the spinner keeps
        // showing.
        CLog.d(message);
    }

    @Override
    public void observeSmoothRecyclerview(final int position) {
        // Moves the adapter's selection and scrolls whichever list matches the preview mode, by
        // the same rule used when the adapter was built.
        if (cameraCatface != null) {
            catfaceFilterAdapter.setPositionCurent(position);
            if (cameraCatface.getPreview() == CameraCatface.Preview.PREVIEW_1) {
                recyclerviewFilter.smoothScrollToPosition(position);
            } else {
                recyclerviewFilterHight.smoothScrollToPosition(position);
            }
        }
    }

    @Override
    public void observeSeekbarFiler(int visiable) {
        // Each report resets the filter slider to 50 through a post, while the requested
        // visibility of the slider panel applies at once.
        sliderFilter.post(new Runnable() {
            @Override
            public void run() {
                sliderFilter.setProgress(50);
            }
        });
        llLayoutValueFilter.setVisibility(visiable);
    }

    @Override
    public void observeApplyFilterToBitmapComplete(LoadFilterBitmap.FilterBitmap filterBitmap) {

    }

    @Override
    public void observeApplyFilterToBitmapError(String message) {

    }
}
