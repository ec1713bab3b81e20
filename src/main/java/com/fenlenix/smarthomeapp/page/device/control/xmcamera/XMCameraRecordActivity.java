/*
 * Lets the user pick a day, asks the camera device (found by the serial in the "deviceId" intent
 * extra) for that day's recordings, lists them and plays them in a FunVideoView. onCreate
 * registers the activity with FunSupport and calls requestRecordList. The file-list callback fills
 * recordList, which is the same list object the adapter displays, then selects entry 0 and calls
 * playRecord. The adapter's selected position acts as the shared playback state: -1 means nothing
 * is selected, and the capture, pause, mute, lifecycle and error handlers check it before touching
 * the player. Player callbacks drive the status overlays and the automatic step to the next file,
 * and orientation changes switch the video area between a 16:9 strip and full screen.
 */
package com.fenlenix.smarthomeapp.page.device.control.xmcamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.basic.G;
import com.lxj.xpopup.XPopup;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.FileListAdapter;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DensityUtil;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;
import com.xm.lib.funsdk.support.FunError;
import com.xm.lib.funsdk.support.FunPath;
import com.xm.lib.funsdk.support.FunSupport;
import com.xm.lib.funsdk.support.OnFunDeviceFileListener;
import com.xm.lib.funsdk.support.OnFunDeviceOptListener;
import com.xm.lib.funsdk.support.config.OPCompressPic;
import com.xm.lib.funsdk.support.models.FunDevice;
import com.xm.lib.funsdk.support.models.FunFileData;
import com.xm.lib.funsdk.support.utils.FileUtils;
import com.xm.lib.funsdk.support.widget.FunVideoView;
import com.xm.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.xm.lib.sdk.struct.H264_DVR_FINDINFO;
import com.xm.lib.sdk.struct.H264_DVR_TIME;
import com.xm.utils.XUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 根据日期播放设备上的录像
 */
public class XMCameraRecordActivity extends BaseActivity implements OnFunDeviceOptListener, OnFunDeviceFileListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener {

    /**
     * These view fields are filled in by XMCameraRecordActivity_ViewBinding and are null until
     * that binding has run.
     */
    @BindView(R.id.actionBarCommon)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.clControlArea)
    ConstraintLayout clControlArea;
    @BindView(R.id.clVideoArea)
    ConstraintLayout clVideoArea;
    @BindView(R.id.tvVideoState)
    TextView tvVideoState;
    @BindView(R.id.mFunVideoView)
    FunVideoView mFunVideoView;
    @BindView(R.id.tvVideoTime)
    TextView tvVideoTime;
    @BindView(R.id.clVideoControlArea)
    ConstraintLayout clVideoControlArea;
    @BindView(R.id.imgMute)
    ImageView imgMute;
    @BindView(R.id.imgPause)
    ImageView imgPause;
    @BindView(R.id.imgLandscape)
    ImageView imgLandscape;
    @BindView(R.id.rvRecordList)
    RecyclerView rvRecordList;

    /**
     * Resolved in onCreate from the intent's serial; if no device is found the activity finishes
     * before any other setup, so most later methods read it without a null check.
     */
    private FunDevice device;
    /**
     * Day whose recordings are listed. onCreate sets it to today and the date picker changes it;
     * its MONTH field is zero-based.
     */
    private Calendar calendar;
    /**
     * Handed to FileListAdapter by reference, so each clear or add must be followed by
     * notifyDataSetChanged for the list on screen to match.
     */
    private List<FunFileData> recordList;
    private FileListAdapter adapter;
    /**
     * Sound state for the mute button; playRecord resets it to false for each new file.
     */
    private boolean muted;

    /**
     * Sizes the video area as a 16:9 box across the screen width and the control overlay to that
     * height plus 70dp; e.g. a 1080 px wide screen gives 1080*9/16 = 607 px, because integer
     * division drops the .5.
     */
    private void adjustVideoAreaHeight() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) clVideoArea.getLayoutParams();
        layoutParams.height = XUtils.getScreenWidth(this) * 9 / 16;
        clVideoArea.setLayoutParams(layoutParams);
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) clVideoControlArea.getLayoutParams();
        layoutParams2.height = XUtils.getScreenWidth(this) * 9 / 16 + DensityUtil.dp2px(context, 70.0F);
        clVideoControlArea.setLayoutParams(layoutParams2);
    }

    /**
     * Creates the shared list and adapter. This must run before setupListeners, which attaches the
     * item click listener to this adapter.
     */
    private void initRecordList() {
        recordList = new ArrayList<>();
        Activity activity = AppState.getInstance().getActivity();
        adapter = new FileListAdapter(recordList, activity);
        LinearLayoutManager model = new LinearLayoutManager(activity);
        model.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecordList.setLayoutManager(model);
        rvRecordList.setAdapter(adapter);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        // The picker opens on the current calendar date. Picking a date updates calendar and the
        // title, stops any selected playback, hides the video until a new file is prepared, then
        // queries the device again for the new day.
        actionBarCommon.setOnRightIconClickListener(v -> new DatePickerDialog(XMCameraRecordActivity.this, (view, year, month, dayOfMonth) -> {
            calendar.set(year, month, dayOfMonth);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            actionBarCommon.getTitleTextView().setText(sdf.format(calendar.getTime()));
            if (adapter != null) {
                if (adapter.getSelectedPosition() > -1) {
                    imgPause.setImageResource(R.drawable.icon_camera_btn_play_selector);
                    mFunVideoView.stopPlayback();
                }
            }
            mFunVideoView.setVisibility(View.INVISIBLE);
            tvVideoTime.setVisibility(View.GONE);
            requestRecordList();
        }
                , calendar.get(Calendar.YEAR)
                , calendar.get(Calendar.MONTH)
                , calendar.get(Calendar.DAY_OF_MONTH))
                .show());
        // The touch listener consumes every touch on the video; all four player callbacks are
        // handled by this activity.
        mFunVideoView.setOnTouchListener(new VideoTouchListener());
        mFunVideoView.setOnPreparedListener(this);
        mFunVideoView.setOnBufferingUpdateListener(this);
        mFunVideoView.setOnErrorListener(this);
        mFunVideoView.setOnInfoListener(this);
        adapter.setOnItemClickListener(new FileListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions at or beyond the current list size are ignored.
                if (recordList.size() <= position) {
                    return;
                }
                // Marks the row and redraws the list before playback of that file starts.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                playRecord(recordList.get(position));
                rvRecordList.smoothScrollToPosition(position);
            }

            @Override
            public void onItemLongClick(int position) {
                // A long press passes the two strings and a callback that runs downloadFile for
                // the pressed position to the XPopup builder.
                new XPopup.Builder(context)
                        .f(getString(R.string.download_file)
                                , getString(R.string.confirm_download_file)
                                , () -> downloadFile(position))
                        .K();
            }
        });
    }

    /**
     * 控制区按钮点击
     */
    @OnClick({R.id.imgCapture, R.id.imgReplay, R.id.imgLandscape, R.id.imgMute, R.id.imgPause})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgCapture:
                capturePhoto();
                break;
            case R.id.imgReplay:
                replayCurrent();
                break;
            case R.id.imgLandscape:
                toggleOrientation();
                break;
            case R.id.imgMute:
                toggleMute();
                break;
            case R.id.imgPause:
                togglePlayPause();
                break;
        }
    }

    /**
     * 抓图
     */
    private void capturePhoto() {
        // Capture needs a selected recording; at -1 a toast is shown instead.
        if (adapter == null || adapter.getSelectedPosition() == -1) {
            showToast(getString(R.string.device_live_digitaltube_2));
            return;
        }
        // captureImage returns the path of the saved frame. An empty or null path means nothing
        // was captured, so no copy is attempted.
        String path = mFunVideoView.captureImage(null);
        if (!StringUtils.isEmpty(path)) {
            //延迟200ms后复制到相册目录并保存
            new Handler().postDelayed(() -> {
                File img = new File(path);
                File imgTarget = new File(FunPath.PATH_PHOTO + File.separator + img.getName());
                // A file with the same name already in the photo folder is reused rather than
                // overwritten; a failed copy stops before the gallery insert.
                if (!imgTarget.exists()) {
                    if (!FileUtils.copyFile(path
                            , FunPath.PATH_PHOTO + File.separator + img.getName())) {
                        showToast(getString(R.string.file_move_fail));
                        return;
                    }
                }
                try {
                    // Registers the copy with the system image store so it shows up in the
                    // gallery.
                    MediaStore.Images.Media.insertImage(getApplication().getContentResolver(), imgTarget.getAbsolutePath(), img.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                showToast(getString(R.string.app_alubm_picture_save_success));
            }, 200);
        }
    }

    /**
     * 下载当前选中的录像
     */
    private void replayCurrent() {
        // With nothing selected this returns silently, unlike the other control buttons, which
        // show a toast.
        if (adapter == null || adapter.getSelectedPosition() <= -1) {
            return;
        }
        downloadFile(adapter.getSelectedPosition());
    }

    /**
     * 暂停或继续
     */
    private void togglePlayPause() {
        // The icon shows the action the next press will take: play while paused, pause while
        // playing.
        if (adapter == null || adapter.getSelectedPosition() == -1) {
            showToast(getString(R.string.device_video_play_first));
            return;
        }
        if (mFunVideoView.isPlaying()) {
            imgPause.setImageResource(R.drawable.icon_camera_btn_play_selector);
            mFunVideoView.pause();
        } else {
            imgPause.setImageResource(R.drawable.icon_camera_btn_pause_selector);
            mFunVideoView.resume();
        }
    }

    private void toggleOrientation() {
        // Any requested orientation other than the two landscape values switches to sensor
        // landscape; from landscape it requests portrait. The layout itself is changed later, in
        // onConfigurationChanged.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 下载文件
     */
    private void downloadFile(int position) {
        // Positions at or beyond the list size are ignored.
        if (recordList.size() <= position) {
            return;
        }
        FunFileData funFileData = recordList.get(position);
        if (funFileData != null) {
            byte[] szFileName = G.ObjToBytes(funFileData.getFileData());
            // The target is the recording's begin-time string plus .mp4 in the video folder, and
            // an existing file with that name blocks a second download.
            String degPath = FunPath.PATH_VIDEO + File.separator + funFileData.getBeginTimeStr() + ".mp4";
            File file = new File(degPath);
            if (file.exists()) {
                showToast(getString(R.string.file_is_exists));
                return;
            }
            // Starts the device download; start and completion are reported to the
            // onDeviceFileDown callbacks below.
            FunSupport.getInstance().requestDeviceDownloadByFile(device, szFileName, degPath, position);
        }
    }

    /**
     * 查询所选日期的录像列表
     */
    private void requestRecordList() {
        // The loading indicator is hidden again by onDeviceFileListChanged or
        // onDeviceFileListGetFailed.
        showLoading();
        // Calendar months start at 0, so one is added for the device; e.g. March has MONTH 2 and
        // is sent as 3.
        int[] dateTemp = new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
        H264_DVR_FINDINFO h264DvrFindinfo = new H264_DVR_FINDINFO();
        //录像类型
        h264DvrFindinfo.st_1_nFileType = 0;
        //查询开始时间
        H264_DVR_TIME startTime = h264DvrFindinfo.st_2_startTime;
        startTime.st_0_dwYear = dateTemp[0];
        startTime.st_1_dwMonth = dateTemp[1];
        startTime.st_2_dwDay = dateTemp[2];
        // Together with the end time below, the search window covers the whole day, 00:00:00 to
        // 23:59:59.
        startTime.st_3_dwHour = 0;
        startTime.st_4_dwMinute = 0;
        startTime.st_5_dwSecond = 0;
        //查询结束时间
        H264_DVR_TIME endTime = h264DvrFindinfo.st_3_endTime;
        endTime.st_0_dwYear = dateTemp[0];
        endTime.st_1_dwMonth = dateTemp[1];
        endTime.st_2_dwDay = dateTemp[2];
        endTime.st_3_dwHour = 23;
        endTime.st_4_dwMinute = 59;
        endTime.st_5_dwSecond = 59;
        //查询设备通道
        h264DvrFindinfo.st_0_nChannelN0 = device.CurrChannel;

        // The result does not come back from this call. It arrives later through
        // onDeviceFileListChanged or onDeviceFileListGetFailed.
        FunSupport.getInstance().requestDeviceFileList(device, h264DvrFindinfo);
    }

    /**
     * Takes the value from onBufferingUpdate and treats it as a position in seconds. It is shown
     * as HH:mm:ss in the default time zone (e.g. 75 becomes 75000 ms, or 00:01:15 in UTC). Once
     * the value passes the view's end time, the next entry is selected and played. Values of 0 or
     * less are ignored, and after the last entry nothing more starts.
     */
    private void render(int percent) {
        if (percent > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            tvVideoTime.setText(sdf.format(new Date(percent * 1000L)));
            if (percent > mFunVideoView.getEndTime()) {
                //自动播放下一条
                int position = adapter.getSelectedPosition() + 1;
                if (recordList.size() <= position) {
                    return;
                }
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                playRecord(recordList.get(position));
            }
        }
    }

    /**
     * 播放选择的文件
     */
    private void playRecord(FunFileData funFileData) {
        // Stops the current stream first so only one file plays; the video stays hidden behind the
        // waiting message until onPrepared shows it.
        Log.e("XMCameraRecord", "开始视频播放");
        mFunVideoView.stopPlayback();
        mFunVideoView.setVisibility(View.INVISIBLE);
        tvVideoTime.setVisibility(View.GONE);
        tvVideoState.setText(R.string.device_start_play_wait);
        tvVideoState.setVisibility(View.VISIBLE);
        // Streams from the device using its serial, the chosen file record and the current
        // channel.
        mFunVideoView.playRecordByFile(device.getDevSn(), funFileData.getFileData(), device.CurrChannel);
        imgPause.setImageResource(R.drawable.icon_camera_btn_pause_selector);
        // Each new file starts with sound on.
        setMuted(false);
    }

    /**
     * Keeps the flag, the player's sound and the button icon in step, so mute changes should go
     * through here.
     */
    private void setMuted(boolean muted) {
        this.muted = muted;
        mFunVideoView.setMediaSound(!muted);
        imgMute.setImageResource(muted ? R.drawable.icon_camera_btn_sound_off_selector : R.drawable.icon_camera_btn_sound_on_selector);
    }

    private void toggleMute() {
        if (adapter == null || adapter.getSelectedPosition() == -1) {
            showToast(getString(R.string.device_video_mute_play_first));
            return;
        }
        setMuted(!muted);
    }

    /**
     * Full screen without the action bar: both the video area and the control area stretch to the
     * parent.
     */
    private void enterLandscape() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        actionBarCommon.setVisibility(View.GONE);
        imgLandscape.setImageResource(R.drawable.icon_video_change_screen_from_land_bar_selector);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) clVideoControlArea.getLayoutParams();
        layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
        clVideoControlArea.setLayoutParams(layoutParams);
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) clVideoArea.getLayoutParams();
        layoutParams1.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
        clVideoArea.setLayoutParams(layoutParams1);
    }

    /**
     * Restores the action bar, the control area (which the touch listener may have hidden) and the
     * same sizes that adjustVideoAreaHeight sets.
     */
    private void exitLandscape() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        actionBarCommon.setVisibility(View.VISIBLE);
        clControlArea.setVisibility(View.VISIBLE);
        imgLandscape.setImageResource(R.drawable.icon_video_change_screen_from_normal_bar_selector);
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) clVideoArea.getLayoutParams();
        layoutParams1.height = XUtils.getScreenWidth(this) * 9 / 16;
        clVideoArea.setLayoutParams(layoutParams1);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) clVideoControlArea.getLayoutParams();
        layoutParams.height = XUtils.getScreenWidth(this) * 9 / 16 + DensityUtil.dp2px(context, 70.0F);
        clVideoControlArea.setLayoutParams(layoutParams);

    }

    /**
     * In landscape, each finished tap on the video shows or hides the control area; in portrait
     * taps change nothing. Returning true consumes every event, so the view's own touch handling
     * never runs.
     */
    private class VideoTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (clControlArea.getVisibility() == View.VISIBLE) {
                        clControlArea.setVisibility(View.GONE);
                    } else {
                        clControlArea.setVisibility(View.VISIBLE);
                    }
                }
            }
            return true;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reads the current resource configuration; an orientation that is neither landscape nor
        // portrait leaves the layout unchanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //当前为横屏
            enterLandscape();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //当前为竖屏
            exitLandscape();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        //横屏时先切回竖屏
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Only in portrait does Back close the activity, and it does so without calling super.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the activity lives; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            String deviceId = intent.getExtras().getString("deviceId");
            if (!StringUtils.isEmpty(deviceId)) {
                device = FunSupport.getInstance().findDeviceBySn(deviceId);
            }
        }
        // Without a matching device the activity closes before any view setup or listener
        // registration.
        if (device == null) {
            showToast(getString(R.string.device_adddevice_success_failed));
            finish();
            return;
        }
        // The order matters: the adapter must exist before setupListeners, and calendar must be
        // set before requestRecordList reads it.
        adjustVideoAreaHeight();
        initRecordList();
        setupListeners();

        calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        actionBarCommon.getTitleTextView().setText(sdf.format(calendar.getTime()));
        // Registration makes FunSupport deliver device and file callbacks to this activity;
        // onDestroy removes both.
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        FunSupport.getInstance().registerOnFunDeviceFileListener(this);
        requestRecordList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only when a recording is selected, which mirrors the pause in onPause.
        if (adapter != null) {
            if (adapter.getSelectedPosition() > -1) {
                imgPause.setImageResource(R.drawable.icon_camera_btn_pause_selector);
                mFunVideoView.resume();
            }
        }
    }

    @Override
    protected void onPause() {
        if (adapter != null) {
            if (adapter.getSelectedPosition() > -1) {
                imgPause.setImageResource(R.drawable.icon_camera_btn_play_selector);
                mFunVideoView.pause();
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the stream only if a recording was selected, then unregisters both listeners so
        // FunSupport no longer calls this activity.
        if (adapter != null) {
            if (adapter.getSelectedPosition() > -1) {
                mFunVideoView.stopPlayback();
            }
        }
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        FunSupport.getInstance().removeOnFunDeviceFileListener(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] elementList) {
        if (funDevice == null || device == null) {
            return;
        }
        // Results whose device id differs from this activity's device are ignored.
        if (funDevice.getId() != device.getId()) {
            return;
        }
        Log.e("XMCameraRecord", "监听到录像列表变化");
        hideLoading();
        recordList.clear();
        // Null entries are skipped, and each remaining entry is wrapped together with a new
        // OPCompressPic.
        for (H264_DVR_FILE_DATA file : elementList) {
            if (file == null) {
                continue;
            }
            FunFileData funFileData = new FunFileData(file, new OPCompressPic());
            recordList.add(funFileData);
        }
        // A non-empty list plays the first recording at once; an empty list sets the selection to
        // -1 and shows the no-SD-card message.
        if (recordList.size() > 0) {
            adapter.setSelectedPosition(0);
            playRecord(recordList.get(0));
            rvRecordList.smoothScrollToPosition(0);
        } else {
            adapter.setSelectedPosition(-1);
            showToast(getString(R.string.device_nosdcard));
        }
        // One redraw covers both the new entries and the new selection.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {
        if (funDevice == null || device == null) {
            return;
        }
        if (funDevice.getId() != device.getId()) {
            return;
        }
        Log.e("XMCameraRecord", "获取录像列表失败");
        hideLoading();
        showToast(getString(R.string.device_nosdcard));
        // On failure the list and the selection are emptied, so the control buttons treat playback
        // as absent.
        recordList.clear();
        adapter.setSelectedPosition(-1);
        adapter.notifyDataSetChanged();
    }

    /**
     * Download progress is not shown.
     */
    @Override
    public void onDeviceFileDownProgress(int pos, int totalSize, int downLoadSize) {

    }

    @Override
    public void onDeviceFileDownCompleted(FunDevice funDevice, String fileName, int pos) {
        // The ContentValues only carries the path to scanFile; when fileName is empty, the video
        // folder itself is scanned.
        ContentValues values = new ContentValues();
        if (!StringUtils.isEmpty(fileName)) {
            showToast(getString(R.string.download_file_save_in) + fileName);
            values.put(MediaStore.Video.VideoColumns.DATA, fileName);
        } else {
            showToast(getString(R.string.download_file_save_in) + FunPath.PATH_VIDEO);
            values.put(MediaStore.Video.VideoColumns.DATA, FunPath.PATH_VIDEO);
        }
        // Asks the media scanner to index the path so the video appears in the system media
        // library.
        MediaScannerConnection.scanFile(context, new String[]{values.getAsString(MediaStore.Video.Media.DATA)}, null, null);
    }

    @Override
    public void onDeviceFileDownStart(boolean isStart, int pos) {
        if (isStart) {
            showToast(getString(R.string.device_start_download));
        } else {
            showToast(getString(R.string.download_file_fail));
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.e("XMCameraRecord", "onPrepared");
        // The view and time label stay hidden from playRecord until the player reports it is
        // ready.
        mFunVideoView.setVisibility(View.VISIBLE);
        tvVideoTime.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        render(percent);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // FunError turns the extra code into readable text for the log.
        Log.e("XMCameraRecord", getString(R.string.app_video_play_error) + " : " + FunError.getErrorStr(extra));
        if (adapter != null) {
            if (adapter.getSelectedPosition() > -1) {
                mFunVideoView.stopPlayback();
                imgPause.setImageResource(R.drawable.icon_camera_btn_play_selector);
            }
        }
        // Replaces the video with an error message; the next selection calls playRecord, which
        // resets these views.
        mFunVideoView.setVisibility(View.INVISIBLE);
        tvVideoTime.setVisibility(View.GONE);
        tvVideoState.setText(R.string.app_video_play_error);
        tvVideoState.setVisibility(View.VISIBLE);
        // Returning true reports the error to the player as handled.
        return true;
    }

    /**
     * The remaining option and file callbacks are required by the listener interfaces and ignore
     * their events.
     */
    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode) {

    }
    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String cmd, int seq) {

    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, String cmd, Integer errCode) {

    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String cmd) {

    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String cmd, Integer errCode) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String cmd) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String cmd, Integer errCode) {

    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        int buffingStart = 701;         //缓冲开始
        int buffingEnd = 702;           //缓冲结束
        if (what == buffingStart) {
            tvVideoState.setText(R.string.app_video_playing_waiting);
            tvVideoState.setVisibility(View.VISIBLE);
            Log.e("XMCameraRecord", "bufferingStart");
        } else if (what == buffingEnd) {
            tvVideoState.setVisibility(View.GONE);
            Log.e("XMCameraRecord", "bufferingEnd");
        }
        // Every info event is reported as handled; codes other than the two buffering ones leave
        // the overlay unchanged.
        return true;
    }

    /**
     * No presenter is used; the activity calls FunSupport and its views directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Layout resource supplied to BaseActivity for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_xm_camera_record;
    }

}
