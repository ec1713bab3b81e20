/*
 * Drives a live-view screen for a camera reached through the FunSupport SDK. It loads a Device
 * from the launching intent, asks the SDK for that device's status, logs in when the device is
 * online, and then plays its stream in a FunVideoView. Results arrive asynchronously through the
 * device listener callbacks. These fill the funDevice, loggedIn and talkManager fields, which the
 * playback, PTZ, preset, talk, snapshot and recording helpers check before acting. onResume
 * restarts playback, onPause stops talk and playback, and onConfigurationChanged swaps between the
 * portrait layout and the fullscreen landscape layout.
 */
package com.fenlenix.smarthomeapp.page.device.control.xmcamera;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.lxj.xpopup.c.h;
import com.lxj.xpopup.core.BasePopupView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.DensityUtil;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.dao.DeviceDao;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.page.device.setting.DeviceSettingActivity;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;
import com.xm.lib.funsdk.support.FunError;
import com.xm.lib.funsdk.support.FunPath;
import com.xm.lib.funsdk.support.FunSupport;
import com.xm.lib.funsdk.support.OnFunDeviceListener;
import com.xm.lib.funsdk.support.OnFunDeviceOptListener;
import com.xm.lib.funsdk.support.config.OPPTZControl;
import com.xm.lib.funsdk.support.config.OPPTZPreset;
import com.xm.lib.funsdk.support.models.FunDevStatus;
import com.xm.lib.funsdk.support.models.FunDevType;
import com.xm.lib.funsdk.support.models.FunDevice;
import com.xm.lib.funsdk.support.models.FunStreamType;
import com.xm.lib.funsdk.support.utils.FileUtils;
import com.xm.lib.funsdk.support.utils.TalkManager;
import com.xm.lib.funsdk.support.widget.FunVideoView;
import com.xm.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.xm.utils.XUtils;

import java.io.File;
import java.io.FileNotFoundException;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * Acts as the SDK's device and option listener, which onCreate registers and onDestroy removes,
 * and as the FunVideoView's prepared, error and info listener, attached in initListeners.
 */
public class XMCameraActivity extends BaseActivity implements OnFunDeviceListener, OnFunDeviceOptListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
    /**
     * ButterKnife binds each of these views by its layout id, so the fields are populated only
     * after the base activity's binding step runs during creation.
     */
    @BindView(R.id.actionBarCommon)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.cl_control_area)
    ConstraintLayout clControlArea;
    @BindView(R.id.cl_option_area)
    ConstraintLayout clOptionArea;
    @BindView(R.id.cl_video_area)
    ConstraintLayout clVideoArea;
    @BindView(R.id.cl_video_control_area)
    ConstraintLayout clVideoControlArea;
    @BindView(R.id.cl_option_area_landscape)
    ConstraintLayout clOptionAreaLandscape;
    @BindView(R.id.img_ptz_down)
    ImageView imgPtzDown;
    @BindView(R.id.img_ptz_right)
    ImageView imgPtzRight;
    @BindView(R.id.img_ptz_left)
    ImageView imgPtzLeft;
    @BindView(R.id.img_ptz_up)
    ImageView imgPtzUp;
    @BindView(R.id.funVideoView)
    FunVideoView mFunVideoView;
    @BindView(R.id.tv_video_state)
    TextView tvVideoState;
    @BindView(R.id.img_mute)
    ImageView imgMute;
    @BindView(R.id.img_talkback)
    ImageView imgTalkback;
    @BindView(R.id.img_talkback_landscape)
    ImageView imgTalkbackLandscape;
    @BindView(R.id.img_landscape)
    ImageView imgLandscape;
    @BindView(R.id.cl_device_offline_tips)
    ConstraintLayout clDeviceOfflineTips;
    @BindView(R.id.stv_resolution)
    SuperTextView stvResolution;
    @BindView(R.id.vw_recording)
    ConstraintLayout mViewRecording;

    /**
     * Becomes true when login succeeds or a status callback finds the device already logged in and
     * connected; startVideo and openRecordList do nothing useful until then.
     */
    private boolean loggedIn;
    /**
     * Mirrors the player sound state and is written only through setMute, so toggleMute can flip
     * it.
     */
    private boolean muted;
    /**
     * Holds the previous touch-move direction, 0 to 4, so a stop event knows which PTZ direction
     * to halt.
     */
    private int lastDirection = 0;

    /**
     * Stays null until onDeviceStatusChanged delivers the device whose serial matches the stored
     * device id; most helpers return early while it is null.
     */
    private FunDevice funDevice;
    /**
     * Created on a login path and used by startTalk and stopTalk; while it is null, talk requests
     * are ignored.
     */
    private TalkManager talkManager;
    /**
     * Built once in initPresetPopup and set to null in onDestroy; the preset config callbacks push
     * preset ids into it.
     */
    private XMCameraPresetPopup presetPopup;
    private RxPermissions rxPermissions;

    /**
     * Comes from the intent's "device" parcelable and is replaced in onResume by the matching
     * database row when one exists.
     */
    protected Device device;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xm_camera;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        // The settings screen receives the device object currently held, which onResume may
        // already have refreshed from the database.
        actionBarCommon.setOnRightIconClickListener(v -> startActivity(new Intent(context, DeviceSettingActivity.class).putExtra("device", device)));
        mFunVideoView.setOnTouchListener(new LandscapeTouchListener());
        mFunVideoView.setOnPreparedListener(this);
        mFunVideoView.setOnErrorListener(this);
        mFunVideoView.setOnInfoListener(this);
        // Remembers the last swipe direction so that a stop event can stop the matching axis. For
        // example, direction 3 sends controlPtz(2, false); a following 0 sends controlPtz(2, true)
        // and resets lastDirection to 0, so a second 0 sends nothing.
        mFunVideoView.setOnTouchMoveListener(direction -> {
            // 0 表示停止滑动，停止上一个方向的转动；1~4 对应云台方向 0~3
            switch (direction) {
                case 0:
                    switch (lastDirection) {
                        case 1:
                            controlPtz(0, true);
                            break;
                        case 2:
                            controlPtz(1, true);
                            break;
                        case 3:
                            controlPtz(2, true);
                            break;
                        case 4:
                            controlPtz(3, true);
                            break;
                        default:
                            break;
                    }
                    break;
                case 1:
                    controlPtz(0, false);
                    break;
                case 2:
                    controlPtz(1, false);
                    break;
                case 3:
                    controlPtz(2, false);
                    break;
                case 4:
                    controlPtz(3, false);
                    break;
                default:
                    break;
            }
            lastDirection = direction;
        });
        // The portrait and landscape talk buttons get separate listener instances with the same
        // press-to-talk behaviour.
        imgTalkback.setOnTouchListener(new TalkTouchListener());
        imgTalkbackLandscape.setOnTouchListener(new TalkTouchListener());
    }

    /**
     * 抓拍
     */
    private void captureSnapshot() {
        // A snapshot needs a playing stream; otherwise only a toast is shown.
        if (!mFunVideoView.isPlaying()) {
            showToast(getString(R.string.media_capture_failure_need_playing));
            return;
        }
        // captureImage returns the path of the captured file. An empty result skips saving, and no
        // toast appears at all.
        String snapshotName = mFunVideoView.captureImage(null);
        if (!StringUtils.isEmpty(snapshotName)) {
            // The copy runs 200 ms later through a Handler bound to the calling thread's looper,
            // so the gallery insert and toasts also run on that thread.
            new Handler().postDelayed(() -> {
                File file = new File(snapshotName);
                File dirFile = new File(FunPath.PATH_PHOTO + File.separator + file.getName());
                // When a file with the same name already exists in the photo directory, it is
                // reused rather than copied again.
                if (!dirFile.exists()) {
                    if (!FileUtils.copyFile(snapshotName, FunPath.PATH_PHOTO + File.separator + file.getName())) {
                        showToast(getString(R.string.device_socket_capture_save_failed));
                        return;
                    }
                }
                // A FileNotFoundException from the gallery insert is only printed, so the success
                // toast still appears afterwards.
                try {
                    // 插入系统相册
                    MediaStore.Images.Media.insertImage(getApplication().getContentResolver(), dirFile.getAbsolutePath(), file.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                showToast(getString(R.string.device_socket_capture_save_success));
            }, 200);
        }
    }

    /**
     * 录像
     */
    private void toggleRecording() {
        // Recording needs a stream that is playing and not paused.
        if (!mFunVideoView.isPlaying() || mFunVideoView.isPaused()) {
            showToast(getString(R.string.media_record_failure_need_playing));
            return;
        }
        // bRecord is the player's own recording flag, so the start and stop branches follow the
        // player state rather than a field of this class.
        if (mFunVideoView.bRecord) {
            mFunVideoView.stopRecordVideo();
            mViewRecording.setVisibility(View.GONE);
            showToast(getString(R.string.media_record_stop) + mFunVideoView.getFilePath());

            // 添加到系统相册中
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, mFunVideoView.getFilePath());
            MediaScannerConnection.scanFile(context, new String[]{values.getAsString(MediaStore.Video.Media.DATA)}, null, null);
        } else {
            mFunVideoView.startRecordVideo(null);
            mViewRecording.setVisibility(View.VISIBLE);
            showToast(getString(R.string.media_record_start));
        }
    }

    /**
     * 查看录像列表
     */
    private void openRecordList() {
        // The record list is keyed by the device id and opens only after login.
        if (loggedIn){
            startActivity(new Intent(context, XMCameraRecordActivity.class)
                    .putExtra("deviceId", device.getDevId()));
        }else {
            showToast(getString(R.string.media_player_getting_info_failed));
        }
    }

    /**
     * 转到预设点
     */
    private void gotoPreset(int preset) {
        if (funDevice != null) {
            showLoading();
            // 转到预设点
            OPPTZControl control = new OPPTZControl("GotoPreset", 0, preset);
            FunSupport.getInstance().requestDeviceCmdGeneral(funDevice, control);
        }
    }

    /**
     * 初始化预设点 Popup
     */
    private void initPresetPopup() {
        com.lxj.xpopup.XPopup.Builder presetPopupBuilder = new com.lxj.xpopup.XPopup.Builder(context);
        // The anonymous h subclass overrides h to call super.h and then requestPresetConfig, so
        // the preset list is fetched from the device each time that hook runs.
        presetPopupBuilder.t(new h(){
            @Override
            public void h(BasePopupView popupView) {
                super.h(popupView);
                requestPresetConfig();
            }
        });
        presetPopupBuilder.r(Boolean.FALSE);
        presetPopupBuilder.q(Boolean.FALSE);
        // This single popup instance is reused by showPresetPopup and by both config callbacks.
        presetPopup = new XMCameraPresetPopup(context);
        presetPopupBuilder.j(presetPopup);
        presetPopup.setOnItemClickListener(new XMCameraPresetPopup.OnPresetActionListener() {
            @Override
            public void onPresetSelected(int preset) {
                // 设置预设点
                if (preset > 0 && preset < 7) {
                    setPreset(preset);
                }
            }

            @Override
            public void onPresetEdit(int preset) {
                // 转到预设点
                if (preset > 0 && preset < 7) {
                    gotoPreset(preset);
                }
            }

            @Override
            public void onPresetDelete(int preset) {
                // 弹窗选择设置或清除预设点
                if (preset > 0 && preset < 7) {
                    // The dialog's first callback sets the preset and the second clears it. Both
                    // go through the same loading and OPPTZControl result path as gotoPreset.
                    new com.lxj.xpopup.XPopup.Builder(context).h(
                            getString(R.string.tips_title),
                            getString(R.string.set_tour_tips),
                            getString(R.string.delete_tour),
                            getString(R.string.reset_tour),
                            () -> {
                                // 设置预设点
                                setPreset(preset);
                            },
                            () -> {
                                // 清除预设点
                                clearPreset(preset);
                            },
                            false)
                            .K();
                }
            }
        });
    }

    /**
     * 登录设备
     */
    private void login() {
        // The outcome arrives in onDeviceLoginSuccess or onDeviceLoginFailed; without a funDevice
        // no request is sent.
        if (funDevice != null) {
            FunSupport.getInstance().requestDeviceLogin(funDevice);
        }
    }

    /**
     * 操作 PTZ，方向 0 上、1 下、2 左、3 右
     */
    private void controlPtz(int dirction, boolean stop) {
        // Touch-move PTZ control does nothing until the status callback has supplied the device.
        if (funDevice == null) {
            return;
        }
        // The command targets the device's current channel. The arrow for the moving direction
        // stays visible until a stop call hides all four. A direction outside 0 to 3 with stop
        // false still sends the command but leaves the arrows unchanged.
        FunSupport.getInstance().requestDevicePTZControl(funDevice, dirction, stop, funDevice.CurrChannel);
        if (!stop) {
            switch (dirction) {
                case 0:
                    imgPtzUp.setVisibility(View.VISIBLE);
                    imgPtzDown.setVisibility(View.GONE);
                    imgPtzLeft.setVisibility(View.GONE);
                    imgPtzRight.setVisibility(View.GONE);
                    break;
                case 1:
                    imgPtzUp.setVisibility(View.GONE);
                    imgPtzDown.setVisibility(View.VISIBLE);
                    imgPtzLeft.setVisibility(View.GONE);
                    imgPtzRight.setVisibility(View.GONE);
                    break;
                case 2:
                    imgPtzUp.setVisibility(View.GONE);
                    imgPtzDown.setVisibility(View.GONE);
                    imgPtzLeft.setVisibility(View.VISIBLE);
                    imgPtzRight.setVisibility(View.GONE);
                    break;
                case 3:
                    imgPtzUp.setVisibility(View.GONE);
                    imgPtzDown.setVisibility(View.GONE);
                    imgPtzLeft.setVisibility(View.GONE);
                    imgPtzRight.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            imgPtzUp.setVisibility(View.GONE);
            imgPtzDown.setVisibility(View.GONE);
            imgPtzLeft.setVisibility(View.GONE);
            imgPtzRight.setVisibility(View.GONE);
        }
    }

    /**
     * 开始播放视频
     */
    private void startVideo() {
        // Before login nothing happens. onResume calls this early, and login success or an
        // already-logged-in status calls it again.
        if (loggedIn) {
            // The view stays invisible until onPrepared reveals it. In this class the status text
            // shown here is hidden only by the buffering-end branch of onInfo.
            mFunVideoView.setVisibility(View.INVISIBLE);
            tvVideoState.setText(R.string.media_player_opening);
            tvVideoState.setVisibility(View.VISIBLE);
            if (funDevice != null) {
                // Remote devices are addressed by serial number; otherwise the gateway IP from the
                // SDK's Wi-Fi manager is used as the address.
                if (funDevice.isRemote) {
                    mFunVideoView.setRealDevice(funDevice.getDevSn(), funDevice.CurrChannel);
                } else {
                    String devSn = FunSupport.getInstance().getDeviceWifiManager().getGatewayIp();
                    mFunVideoView.setRealDevice(devSn, funDevice.CurrChannel);
                }
            }
            // Each start turns the sound back on, so an earlier mute does not survive a restart, a
            // stream switch or a resume.
            setMute(false);
            // The resolution label follows whichever stream type the player currently holds,
            // including a switch made in onError.
            if (FunStreamType.STREAM_SECONDARY == mFunVideoView.getStreamType()) {
                stvResolution.D(getString(R.string.media_stream_secondary));
            } else {
                stvResolution.D(getString(R.string.media_stream_main));
            }
        }
    }

    /**
     * 清除预设点
     */
    private void clearPreset(int preset) {
        // Mirrors setPreset with the ClearPreset command and the same result handling.
        if (funDevice != null) {
            showLoading();
            // 清除预设点
            OPPTZControl control = new OPPTZControl("ClearPreset", 0, preset);
            FunSupport.getInstance().requestDeviceCmdGeneral(funDevice, control);
        }
    }

    /**
     * 请求预设点配置
     */
    private void requestPresetConfig() {
        // Without a funDevice, no request is sent and no loading state is shown.
        if (funDevice != null) {
            showLoading();
            // Reads the Uart.PTZPreset config with argument 0. The success or failure callback for
            // that name hides the loading state that was shown just above.
            FunSupport.getInstance().requestDeviceConfig(funDevice, "Uart.PTZPreset", 0);
        }
    }

    /**
     * 调整视频宽高
     */
    private void adjustVideoAreaHeight() {
        ConstraintLayout.LayoutParams lpVideoArea = (ConstraintLayout.LayoutParams) clVideoArea.getLayoutParams();
        // The height is the screen width times 9/16 with integer division; for example, 1080 px
        // wide gives 9720 / 16 = 607 px. The control area below adds 80 dp to the same value.
        lpVideoArea.height = XUtils.getScreenWidth(this) * 9 / 16;
        clVideoArea.setLayoutParams(lpVideoArea);

        ConstraintLayout.LayoutParams lpVideoControlArea = (ConstraintLayout.LayoutParams) clVideoControlArea.getLayoutParams();
        lpVideoControlArea.height = XUtils.getScreenWidth(this) * 9 / 16 + DensityUtil.dp2px(context, 80.0F);
        clVideoControlArea.setLayoutParams(lpVideoControlArea);
    }

    /**
     * 设置静音
     */
    private void setMute(boolean toMute) {
        // This is the only place that writes muted, keeping the flag, the player sound and the
        // mute icon in step.
        muted = toMute;
        mFunVideoView.setMediaSound(!toMute);
        imgMute.setImageResource(toMute ? R.drawable.ic_camera_sound_off : R.drawable.ic_camera_sound_on);
    }

    /**
     * 设置预设点
     */
    private void setPreset(int preset) {
        if (funDevice != null) {
            showLoading();
            // 设置预设点
            OPPTZControl control = new OPPTZControl("SetPreset", 0, preset);
            FunSupport.getInstance().requestDeviceCmdGeneral(funDevice, control);
        }
    }

    /**
     * 显示预设点 Popup
     */
    private void showPresetPopup() {
        // Preset editing requires a playing stream; otherwise a toast replaces the popup.
        if (!mFunVideoView.isPlaying()) {
            showToast(getString(R.string.media_set_preset_need_playing));
            return;
        }
        presetPopup.K();
    }

    /**
     * 开始对讲
     */
    private void startTalk() {
        if (!mFunVideoView.isPlaying()) {
            showToast(getString(R.string.media_talk_failure_need_playing));
            return;
        }
        // Playback sound is muted before talking starts, and stopTalk turns it back on. funDevice
        // is read directly here, but a talkManager exists only after a login path that had a
        // funDevice.
        if (talkManager != null) {
            setMute(true);
            talkManager.startTalkByDoubleDirection(false, funDevice.CurrChannel);
        }
    }

    /**
     * 停止视频播放
     */
    private void stopVideo() {
        if (mFunVideoView != null) {
            // An active recording is finished and handed to the media scanner before playback
            // stops, so leaving the screen does not drop it.
            if (mFunVideoView.bRecord) {
                mFunVideoView.stopRecordVideo();
                // 添加到系统相册中
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, mFunVideoView.getFilePath());
                MediaScannerConnection.scanFile(context, new String[]{values.getAsString(MediaStore.Video.Media.DATA)}, null, null);
            }
            mFunVideoView.stopPlayback();
        }
    }

    /**
     * 停止对讲
     */
    private void stopTalk() {
        // Runs even when no talk was started. With a talkManager present it still sends the stop
        // command and unmutes, whatever the mute state was before.
        if (talkManager != null) {
            talkManager.stopTalkByDoubleDirection();
            talkManager.sendStopTalkCommand();
            setMute(false);
        }
    }

    /**
     * 进入横屏模式
     */
    private void enterLandscape() {
        // 进入横屏模式
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Hides the action bar and portrait options and shows both landscape control groups. The
        // video areas then fill the parent.
        actionBarCommon.setVisibility(View.GONE);
        clOptionArea.setVisibility(View.GONE);
        clControlArea.setVisibility(View.VISIBLE);
        clOptionAreaLandscape.setVisibility(View.VISIBLE);
        imgLandscape.setImageResource(R.drawable.ic_camera_exit_fullscreen);

        ConstraintLayout.LayoutParams lpVideoControlArea = (ConstraintLayout.LayoutParams) clVideoControlArea.getLayoutParams();
        lpVideoControlArea.height = ViewGroup.LayoutParams.MATCH_PARENT;
        clVideoControlArea.setLayoutParams(lpVideoControlArea);

        ConstraintLayout.LayoutParams lpVideoArea = (ConstraintLayout.LayoutParams) clVideoArea.getLayoutParams();
        lpVideoArea.height = ViewGroup.LayoutParams.MATCH_PARENT;
        clVideoArea.setLayoutParams(lpVideoArea);
    }

    /**
     * 切换静音
     */
    private void toggleMute() {
        if (!mFunVideoView.isPlaying()) {
            showToast(getString(R.string.media_change_mute_failure_need_playing));
            return;
        }
        setMute(!muted);
    }

    /**
     * 切换清晰度
     */
    private void switchStreamType() {
        if (!mFunVideoView.isPlaying()) {
            showToast(getString(R.string.media_change_resolution_failure_need_playing));
            return;
        }
        if (mFunVideoView.getStreamType() == FunStreamType.STREAM_MAIN) {
            mFunVideoView.setStreamType(FunStreamType.STREAM_SECONDARY);
        } else {
            mFunVideoView.setStreamType(FunStreamType.STREAM_MAIN);
        }
        mFunVideoView.stopPlayback();
        startVideo();
    }

    /**
     * 切换横竖屏
     */
    private void toggleOrientation() {
        // Decides from the requested orientation, not the current one. The layout switch itself
        // happens later, in onConfigurationChanged.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                try {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        } else {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 进入竖屏模式
     */
    private void enterPortrait() {
        // 进入竖屏模式
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        clOptionAreaLandscape.setVisibility(View.GONE);
        actionBarCommon.setVisibility(View.VISIBLE);
        clControlArea.setVisibility(View.VISIBLE);
        clOptionArea.setVisibility(View.VISIBLE);
        imgLandscape.setImageResource(R.drawable.ic_camera_enter_fullscreen);

        ConstraintLayout.LayoutParams lpVideoArea = (ConstraintLayout.LayoutParams) clVideoArea.getLayoutParams();
        lpVideoArea.height = XUtils.getScreenWidth(this) * 9 / 16;
        clVideoArea.setLayoutParams(lpVideoArea);

        ConstraintLayout.LayoutParams lpVideoControlArea = (ConstraintLayout.LayoutParams) clVideoControlArea.getLayoutParams();
        lpVideoControlArea.height = XUtils.getScreenWidth(this) * 9 / 16 + DensityUtil.dp2px(context, 80.0F);
        clVideoControlArea.setLayoutParams(lpVideoControlArea);
    }

    @Override
    public void onBackPressed() {
        // In landscape, the back key only requests portrait and does not close the screen.
        // super.onBackPressed is not called on either path.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 视频横屏播放时按了物理返回键，先返回竖屏模式。
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reads the orientation from the current resources rather than from newConfig; any value
        // other than landscape or portrait changes nothing. super is called after the layout has
        // been switched.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 进入横屏模式
            enterLandscape();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 进入竖屏模式
            enterPortrait();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on while viewing; onDestroy clears this flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 针对之前页面传过来的对象(设备)
        Intent intent = getIntent();
        if(intent.getExtras() != null){
            device = intent.getExtras().getParcelable("device");
        }
        // Without a device id the screen closes at once, before any SDK listener is registered or
        // any view is adjusted.
        if (device == null || StringUtils.isEmpty(device.getDevId())) {
            showToast(getString(R.string.tips_get_device_failed));
            finish();
            return;
        }

        adjustVideoAreaHeight();

        rxPermissions = new RxPermissions(this);

        // 初始化相关监听
        initListeners();

        // 注册xmdevicelistener监听
        FunSupport.getInstance().registerOnFunDeviceListener(this);
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);

        Log.e("XMCamera", "获取设备在线离线状态");
        // 获取在线离线状态
        tvVideoState.setText(getString(R.string.media_player_getting_info));
        // Only type ids 006001 and 006002 trigger a status request, each with its own FunDevType.
        // For any other type no request is made here, so login and playback wait on a status
        // callback from elsewhere.
        if (device.getTypeId().equals("006001")) {
            FunSupport.getInstance().requestDeviceStatus(FunDevType.EE_DEV_BOUTIQUEROTOT, device.getDevId());
        }else if(device.getTypeId().equals("006002")){
            FunSupport.getInstance().requestDeviceStatus(FunDevType.EE_DEV_UFO, device.getDevId());
        }

        // 初始化预设点Popup
        initPresetPopup();
    }

    @Override
    protected void onDestroy() {
        // 停止对讲
        stopTalk();
        // 停止预览
        stopVideo();
        // 登出设备
        if (funDevice != null && (funDevice.hasLogin() || funDevice.hasConnected())) {
            // Logs out only when the SDK reports the device as logged in or connected, and does so
            // before the listeners are removed.
            FunSupport.getInstance().requestDeviceLogout(funDevice);
        }
        // 反注册listener
        FunSupport.getInstance().removeOnFunDeviceListener(this);
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Clearing the popup reference happens last, after talk and video have stopped.
        this.presetPopup = null;

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // 停止对讲
        stopTalk();
        // 停止视频预览
        stopVideo();

        // Talk and playback stop on every pause; onResume restarts playback but not talk.
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 刷新界面内容
        Device new_device = AppState.getInstance().getApp()
                .getDaoSession().getDeviceDao().queryBuilder()
                .where(
                        DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                        DeviceDao.Properties.DevId.eq(device.getDevId())
                )
                .unique();
        // The row is looked up by the logged-in family id together with this device id. When none
        // matches, the device from the intent is kept and the title is left as it was.
        if (new_device != null) {
            device = new_device;
            actionBarCommon.getTitleTextView().setText(device.getName());
        }

        // Playback resumes only when loggedIn is already true.
        startVideo();
    }

    @OnClick({R.id.img_landscape, R.id.img_mute, R.id.img_snapshot, R.id.img_snapshot_landscape, R.id.img_video_recording, R.id.img_preset, R.id.stv_resolution, R.id.btn_record_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_record_list:
                openRecordList();
                break;
            case R.id.stv_resolution:
                switchStreamType();
                break;
            case R.id.img_landscape:
                toggleOrientation();
                break;
            case R.id.img_snapshot:
            case R.id.img_snapshot_landscape:
                captureSnapshot();
                break;
            case R.id.img_video_recording:
                toggleRecording();
                break;
            case R.id.img_mute:
                toggleMute();
                break;
            case R.id.img_preset:
                // Presets are offered only for type 006001; 006002 shows a not-supported toast,
                // and other types do nothing.
                if (device.getTypeId().equals("006001")) {
                    showPresetPopup();
                } else if (device.getTypeId().equals("006002")) {
                    showToast(getString(R.string.not_support));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The device-list, add, remove, info-change, option and file-list callbacks are left empty;
     * this screen reacts only to status, login and config events.
     */
    @Override
    public void onDeviceListChanged() {

    }

    @Override
    public void onAPDeviceListChanged() {

    }

    @Override
    public void onLanDeviceListChanged() {

    }

    @Override
    public void onDeviceAddedSuccess() {

    }

    @Override
    public void onDeviceAddedFailed(Integer errCode) {

    }

    @Override
    public void onDeviceRemovedSuccess() {

    }

    @Override
    public void onDeviceRemovedFailed(Integer errCode) {

    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String optType) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String optType, Integer errCode) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] datas) {

    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {

    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int nSeq) {
        // Only the preset config name and the OPPTZControl command name are handled; other config
        // names are ignored.
        if ("Uart.PTZPreset".equals(configName)) {
            Log.e("XMCamera", "获取预设点成功");
            // The preset list is refreshed only when presetPopup.E() returns true.
            if (presetPopup.E()) {
                // The ids are read from this.funDevice's cached config, not from the parameter. A
                // missing config passes null to clear the popup's list.
                OPPTZPreset presetConfig = (OPPTZPreset) this.funDevice.getConfig("Uart.PTZPreset");
                if (presetConfig != null) {
                    int[] presets = presetConfig.getIds();
                    presetPopup.setPresets(presets);
                } else {
                    presetPopup.setPresets(null);
                }
            }
            // hideLoading runs for the preset name whether or not the popup was updated.
            hideLoading();
        } else if ("OPPTZControl".equals(configName)) {
            Log.e("XMCamera", "设置预设点成功");
            // After a preset command reply, the preset list is requested again, so the loading
            // state stays up until that read completes.
            requestPresetConfig();
        }
    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, String configName, Integer errCode) {
        Log.e("XMCamera", "获取设备信息失败:" + configName + errCode);
        // An error code of -11406 invalidates the cached Uart.PTZPreset config on the reporting
        // device, whatever config name failed.
        if (errCode.intValue() == -11406) {
            funDevice.invalidConfig("Uart.PTZPreset");
        }
        // As on success, the popup is refreshed from this.funDevice's cached config, and null is
        // passed when none is available.
        if ("Uart.PTZPreset".equals(configName) && presetPopup.E()) {
            OPPTZPreset presetConfig = (OPPTZPreset) this.funDevice.getConfig("Uart.PTZPreset");
            if (presetConfig != null) {
                int[] presets = presetConfig.getIds();
                presetPopup.setPresets(presets);
            } else {
                presetPopup.setPresets(null);
            }
        }
        // The loading state is hidden after any config failure, including failures for other
        // names.
        hideLoading();
    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String configName) {

    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer errCode) {
        // Only preset command failures are reported to the user; other set-config failures are
        // ignored.
        if ("OPPTZControl".equals(configName)) {
            hideLoading();
            showToast(getString(R.string.user_set_preset_fail));
        }
    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {
        if (funDevice != null) {
            // Results for other devices are ignored by comparing their serial number with the
            // stored device id.
            if (device.getDevId().equals(funDevice.getDevSn())) {
                Log.e("XMCamera", "登录成功");
                // 登录成功
                loggedIn = true;
                startVideo();
                // 对讲
                if (this.funDevice != null) {
                    // The talk manager is built only when onDeviceStatusChanged has already stored
                    // funDevice. Its button listener always reports not pressed and ignores every
                    // result.
                    talkManager = new TalkManager(this.funDevice.getDevSn(), new TalkManager.OnTalkButtonListener() {
                        @Override
                        public boolean isPressed() {
                            return false;
                        }

                        @Override
                        public void OnCreateLinkResult(int nRet) {

                        }

                        @Override
                        public void onUpdateUI() {

                        }

                        @Override
                        public void OnVoiceOperateResult(final int event, final int nRet) {

                        }

                        @Override
                        public void OnCloseTalkResult(final int nRet) {

                        }
                    });
                }
            }
        }
    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {
        // The device parameter is not checked, so this reacts to a failure for any device.
        // loggedIn keeps its value.
        Log.e("XMCamera", "登录失败");
        tvVideoState.setText(R.string.media_player_getting_info_failed);
    }

    @Override
    public void onDeviceStatusChanged(FunDevice funDevice) {
        if (funDevice != null) {
            // Status for other devices is ignored. For a match, the offline tip is hidden and the
            // device is stored before its status is checked.
            if (device.getDevId().equals(funDevice.getDevSn())) {
                clDeviceOfflineTips.setVisibility(View.GONE);
                this.funDevice = funDevice;
                if (funDevice.devStatus == FunDevStatus.STATUS_ONLINE) {
                    Log.e("XMCamera", "设备在线");
                    // When the SDK reports no type or an unknown type, the type is filled in from
                    // the stored type id, using the same mapping as the status request in
                    // onCreate.
                    if (funDevice.devType == null || funDevice.devType == FunDevType.EE_DEV_UNKNOWN) {
                        if (device.getTypeId().equals("006001")) {
                            funDevice.devType = FunDevType.EE_DEV_BOUTIQUEROTOT;
                        }else if(device.getTypeId().equals("006002")){
                            funDevice.devType = FunDevType.EE_DEV_UFO;
                        }
                    }
                    // A device that is already logged in and connected skips login, plays at once
                    // and gets its talk manager here, matching the login-success path.
                    if(this.funDevice.hasLogin() && this.funDevice.hasConnected()){
                        Log.e("XMCamera", "设备已经登录，直接打开视频");
                        loggedIn = true;
                        startVideo();
                        // 接收到设备已经登录成功
                        talkManager = new TalkManager(this.funDevice.getDevSn(), new TalkManager.OnTalkButtonListener() {
                            @Override
                            public boolean isPressed() {
                                return false;
                            }

                            @Override
                            public void OnCreateLinkResult(int nRet) {

                            }

                            @Override
                            public void onUpdateUI() {

                            }

                            @Override
                            public void OnVoiceOperateResult(final int event, final int nRet) {

                            }

                            @Override
                            public void OnCloseTalkResult(final int nRet) {

                            }

                        });
                    }else {
                        Log.e("XMCamera", "登录设备");
                        // 设备在线时登录设备
                        login();
                    }
                } else {
                    Log.e("XMCamera", "设备不在线");
                    // An offline device shows the tip and is not logged in, so loggedIn stays
                    // false and nothing plays.
                    clDeviceOfflineTips.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.e("XMCamera", getString(R.string.media_play_error) + " : " + FunError.getErrorStr(extra));
        // For extras -210009 and -210008, the player switches to the secondary stream and
        // startVideo runs again. Any other error stops playback and shows the error text.
        if (-210009 == extra || -210008 == extra) {
            // 切换到辅码流重新播放
            if (mFunVideoView != null) {
                mFunVideoView.setStreamType(FunStreamType.STREAM_SECONDARY);
                startVideo();
            }
        } else {
            mFunVideoView.stopPlayback();
            mFunVideoView.setVisibility(View.INVISIBLE);
            tvVideoState.setText(R.string.media_play_error);
            tvVideoState.setVisibility(View.VISIBLE);
        }
        // Returning true tells MediaPlayer the error has been handled.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // 缓冲提示
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // The buffering text reuses the same status label that startVideo shows.
            tvVideoState.setText(R.string.media_player_buffering);
            tvVideoState.setVisibility(View.VISIBLE);
            Log.e("XMCamera", "bufferingStart");
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            tvVideoState.setVisibility(View.GONE);
            Log.e("XMCamera", "bufferingEnd");
        }
        // Returning true marks each info event as handled.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Only the video view is revealed here; the status label keeps its visibility until
        // buffering ends.
        Log.e("XMCamera", "onPrepared");
        // 播放成功
        mFunVideoView.setVisibility(View.VISIBLE);
    }

    /**
     * Implements press-to-talk: pressing starts talking and releasing or cancelling stops it. It
     * returns true so the rest of the gesture is delivered to it.
     */
    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    private class TalkTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // When rxPermissions.h returns true for RECORD_AUDIO, talking starts. Otherwise
            // rxPermissions.n is subscribed with an empty consumer, so the press that triggers the
            // request does not start talking.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Log.e("XMCamera", "开始对讲");
                // 开始对讲
                if (rxPermissions.h(Manifest.permission.RECORD_AUDIO)) {
                    startTalk();
                } else {
                    rxPermissions.n(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                    });
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // 结束对讲
                Log.e("XMCamera", "结束对讲");
                // stopTalk also runs when no talk was started, which still sends the stop command
                // and unmutes if a talkManager exists.
                stopTalk();
            }
            return true;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private class LandscapeTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // In landscape, each lift of a finger on the video toggles the control area and
                // the landscape options together; in portrait, taps change nothing here.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // 横屏下切换控制区域的显隐
                    if (clControlArea.getVisibility() == View.VISIBLE) {
                        clControlArea.setVisibility(View.GONE);
                        clOptionAreaLandscape.setVisibility(View.GONE);
                    } else {
                        clControlArea.setVisibility(View.VISIBLE);
                        clOptionAreaLandscape.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The touch is always consumed, including ACTION_DOWN, so the whole gesture reaches
            // this listener.
            return true;
        }
    }
}
