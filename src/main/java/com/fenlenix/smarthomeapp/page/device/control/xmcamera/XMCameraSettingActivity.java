/*
 * Shows and edits the settings of one camera, found by the serial number passed as the "deviceId"
 * extra: indicator light, voice prompt, motion detection, lens mask, picture flip and mirror, plus
 * formatting the SD card. onCreate registers this activity with FunSDK and sends five config
 * reads. Each reply arrives later in OnFunSDKResult, which matches it by config name, keeps the
 * parsed bean in a field and passes its values to the matching row. The switches change the cached
 * bean and send the whole bean back. If a write fails, the callback reverts the cached value, and
 * cameraParamTarget or extraStateTarget tells it which field of a shared bean to revert.
 */
package com.fenlenix.smarthomeapp.page.device.control.xmcamera;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allen.library.SuperTextView;
import com.basic.G;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lxj.xpopup.XPopup;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;
import com.xm.lib.funsdk.support.FunSupport;
import com.xm.lib.funsdk.support.config.CameraParam;
import com.xm.lib.funsdk.support.config.DeviceGetJson;
import com.xm.lib.funsdk.support.config.OPOneKeyMaskVideoBean;
import com.xm.lib.funsdk.support.config.OPStorageManager;
import com.xm.lib.funsdk.support.config.StorageInfo;
import com.xm.lib.funsdk.support.models.FunDevType;
import com.xm.lib.funsdk.support.models.FunDevice;
import com.xm.lib.sdk.bean.AlarmInfoBean;
import com.xm.lib.sdk.bean.FbExtraStateCtrlBean;
import com.xm.lib.sdk.bean.HandleConfigData;

// 摄像头设置
public class XMCameraSettingActivity extends BaseActivity implements IFunSDKResult {

    /**
     * Handle returned by FunSDK.RegUser and passed as the first argument of every request. -1
     * means not registered, and onDestroy checks this before unregistering.
     */
    private int sdkUserId = -1;
    @BindView(R.id.stv_state_light)
    SuperTextView stvStateLight;
    @BindView(R.id.stv_voice_tip)
    SuperTextView stvVoiceTip;
    @BindView(R.id.stv_motion_detection)
    SuperTextView stvMotionDetection;
    @BindView(R.id.stv_lens_mask)
    SuperTextView stvLensMask;
    @BindView(R.id.stv_flip)
    SuperTextView stvFlip;
    @BindView(R.id.stv_mirror)
    SuperTextView stvMirror;
    @BindView(R.id.stv_format_sd_card)
    SuperTextView stvFormatSDCard;

    /**
     * One parser shared by the FbExtraStateCtrl, OneKeyMaskVideo and MotionDetect replies. getObj
     * is read straight after a successful getDataObj, so each result is taken before the next
     * parse.
     */
    private HandleConfigData<Object> configData;
    private FunDevice device;
    /**
     * Last parsed light and voice-prompt config. It stays null until its reply arrives, and
     * applyStateLight and applyVoiceTip send nothing while it is null.
     */
    private FbExtraStateCtrlBean extraStateCtrl;
    /**
     * Last parsed lens mask config, or null before its reply. applyLensMask sends nothing while it
     * is null.
     */
    private OPOneKeyMaskVideoBean oneKeyMaskVideo;
    // 移动侦测属性
    private AlarmInfoBean alarmInfo;
    // 摄像头参数
    private CameraParam cameraParam;
    // 指定修改的对象
    // 0 无目标 1 画面翻转 2 左右镜像
    private int cameraParamTarget;
    // 1 指示灯 2 提示音
    private int extraStateTarget;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xm_camera_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // If the extra is missing or empty, device stays null and the activity closes below.
        if (intent.getExtras() != null) {
            String snCode = intent.getExtras().getString("deviceId");
            if (!StringUtils.isEmpty(snCode)) {
                device = FunSupport.getInstance().findDeviceBySn(snCode);
            }
        }
        // Every later request dereferences device, so return stops onCreate right after finish()
        // when the lookup fails.
        if (device == null) {
            showToast(getString(R.string.tips_get_device_failed));
            finish();
            return;
        }
        FunDevType devType = device.devType;
        // Only these two device types change the lens mask row's visibility. Any other type keeps
        // the layout's default.
        if (devType == FunDevType.EE_DEV_BOUTIQUEROTOT) {
            stvLensMask.setVisibility(View.VISIBLE);
        } else if (devType == FunDevType.EE_DEV_UFO) {
            stvLensMask.setVisibility(View.GONE);
        }
        bindSwitchListeners();
        configData = new HandleConfigData<>();
        // Registration must come before the reads below, since each one passes sdkUserId. Their
        // replies come back through OnFunSDKResult.
        sdkUserId = FunSDK.RegUser(this);
        // Each reply is matched by its config name in msgContent.str, not by the order of these
        // calls.
        requestExtraStateCtrl();
        requestMotionDetect();
        requestOneKeyMaskVideo();
        requestCameraParam();
        requestStorageInfo();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        if (sdkUserId >= 0) {
            FunSDK.UnRegUser(sdkUserId);
            sdkUserId = -1;
        }
        super.onDestroy();
    }

    /**
     * 请求灯光状态、提示音配置
     */
    private void requestExtraStateCtrl() {
        // This read and the StorageInfo read pass channel -1. The per-channel configs pass
        // device.CurrChannel.
        FunSDK.DevGetConfigByJson(sdkUserId, device.getDevSn(), "FbExtraStateCtrl",
                0x1000, -1, 10000, device.getId());
    }


    /**
     * 请求设备移动侦测信息
     */
    private void requestMotionDetect() {
        FunSDK.DevGetConfigByJson(sdkUserId, device.getDevSn(), "Detect.MotionDetect",
                0x1000, device.CurrChannel, 10000, device.getId());
    }

    /**
     * 请求镜头遮蔽配置
     */
    private void requestOneKeyMaskVideo() {
        FunSDK.DevGetConfigByJson(sdkUserId, device.getDevSn(), "General.OneKeyMaskVideo",
                0x1000, device.CurrChannel, 10000, device.getId());
    }

    /**
     * 请求画面参数配置
     */
    private void requestCameraParam() {
        FunSDK.DevGetConfigByJson(sdkUserId, device.getDevSn(), "Camera.Param",
                0x1000, device.CurrChannel, 10000, device.getId());
    }

    /**
     * 请求存储信息
     */
    private void requestStorageInfo() {
        FunSDK.DevGetConfigByJson(sdkUserId, device.getDevSn(), "StorageInfo",
                0x1000, -1, 10000, device.getId());
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        // msg.arg1 carries the result code. A negative value takes the failure branch further
        // down.
        Log.e("XMCamera", "设置回调结果" + msg.arg1);
        if (msg.arg1 >= 0) {
            switch (msg.what) {
                // 获取配置结果
                case 5128:
                    // A reply without a config name cannot be matched to a field, so it is
                    // dropped.
                    if (StringUtils.isEmpty(msgContent.str)) {
                        break;
                    }
                    if ("FbExtraStateCtrl".equals(msgContent.str)) {
                        // Ison and PlayVoiceTip are ints where 1 means on. For example, Ison 1
                        // passes true, while 0 or any other value passes false.
                        if (configData.getDataObj(G.ToString(msgContent.pData), FbExtraStateCtrlBean.class)) {
                            extraStateCtrl = (FbExtraStateCtrlBean) configData.getObj();
                            if (extraStateCtrl != null) {
                                stvStateLight.d0(extraStateCtrl.getIson() == 1);
                                stvVoiceTip.d0(extraStateCtrl.getPlayVoiceTip() == 1);
                            }
                        }
                    } else if ("General.OneKeyMaskVideo".equals(msgContent.str)) {
                        if (configData.getDataObj(G.ToString(msgContent.pData), OPOneKeyMaskVideoBean.class)) {
                            oneKeyMaskVideo = (OPOneKeyMaskVideoBean) configData.getObj();
                            if (oneKeyMaskVideo != null) {
                                stvLensMask.d0(oneKeyMaskVideo.isEnable());
                            }
                        }
                    } else if ("Detect.MotionDetect".equals(msgContent.str)) {
                        if (configData.getDataObj(G.ToString(msgContent.pData), AlarmInfoBean.class)) {
                            // The parsed bean is stored on the FunSupport singleton and alarmInfo
                            // points to the same object. Later edits to alarmInfo therefore also
                            // change the shared copy.
                            FunSupport.getInstance().mAlarmInfoBean = (AlarmInfoBean) configData.getObj();
                            alarmInfo = FunSupport.getInstance().mAlarmInfoBean;
                            stvMotionDetection.d0(alarmInfo.Enable);
                        }
                    } else if ("Camera.Param".equals(msgContent.str)) {
                        // Camera.Param and StorageInfo are parsed by DeviceGetJson into the
                        // device's config store and then read back by name, unlike the beans
                        // above.
                        if (DeviceGetJson.onParse(device, msgContent.str, G.ToString(msgContent.pData))) {
                            cameraParam = (CameraParam) device.getConfig("Camera.Param");
                            if (cameraParam != null) {
                                stvFlip.d0(cameraParam.getPictureFlip());
                                stvMirror.d0(cameraParam.getPictureMirror());
                            }
                        }
                    } else if ("StorageInfo".equals(msgContent.str)) {
                        if (DeviceGetJson.onParse(device, msgContent.str, G.ToString(msgContent.pData))) {
                            StorageInfo info = (StorageInfo) device.getConfig("StorageInfo");
                            // The format row shows only when at least one partition is reported.
                            // formatSdCard repeats the same check before sending.
                            if (info != null && info.PartNumber > 0) {
                                stvFormatSDCard.setVisibility(View.VISIBLE);
                            } else {
                                stvFormatSDCard.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                // 设置配置结果
                case 5129:
                    // Every set reply ends the loading indicator started by an apply method or by
                    // formatSdCard, whatever the config name.
                    hideLoading();
                    if (!StringUtils.isEmpty(msgContent.str)) {
                        if ("OPStorageManager".equals(msgContent.str)) {
                            showToast(getString(R.string.device_setup_storage_format_s));
                        } else {
                            // After a confirmed write, alarmInfo is published again to the
                            // FunSupport singleton.
                            if ("Detect.MotionDetect".equals(msgContent.str)) {
                                FunSupport.getInstance().mAlarmInfoBean = alarmInfo;
                            }
                            showToast(getString(R.string.set_config_s));
                        }
                    }
                    break;
            }
        } else {
            // Failed reads are ignored here. Only failed writes are handled, by restoring the
            // value held before the write.
            if (msg.what == 5129) {
                hideLoading();
                if (!StringUtils.isEmpty(msgContent.str)) {
                    if ("OPStorageManager".equals(msgContent.str)) {
                        showToast(getString(R.string.device_setup_storage_format_f));
                    } else {
                        showToast(getString(R.string.set_config_f));
                        if ("General.OneKeyMaskVideo".equals(msgContent.str)) {
                            if (oneKeyMaskVideo != null) {
                                // The apply method already stored the new value, so toggling
                                // restores the old one. For example, turning the mask on sets
                                // isEnable to true, and a failed reply sets it back to false and
                                // passes false to the row.
                                oneKeyMaskVideo.setEnable(!oneKeyMaskVideo.isEnable());
                                stvLensMask.d0(oneKeyMaskVideo.isEnable());
                            }
                        } else if ("Detect.MotionDetect".equals(msgContent.str)) {
                            if (alarmInfo != null) {
                                // The assignment flips Enable back and passes the restored value
                                // in the same expression.
                                stvMotionDetection.d0(alarmInfo.Enable = !alarmInfo.Enable);
                            }
                        } else if ("Camera.Param".equals(msgContent.str)) {
                            if (cameraParam != null) {
                                // cameraParamTarget records which field the last write changed, so
                                // only that field is reverted. A value of 0 reverts nothing.
                                if (cameraParamTarget == 1) {
                                    cameraParam.setPictureFlip(!cameraParam.getPictureFlip());
                                    device.setConfig(cameraParam);
                                    stvFlip.d0(cameraParam.getPictureFlip());
                                } else if (cameraParamTarget == 2) {
                                    cameraParam.setPictureMirror(!cameraParam.getPictureMirror());
                                    device.setConfig(cameraParam);
                                    stvMirror.d0(cameraParam.getPictureMirror());
                                }
                            }
                        } else if ("FbExtraStateCtrl".equals(msgContent.str)) {
                            if (extraStateCtrl != null) {
                                if (extraStateTarget == 1) {
                                    // Ison toggles between 0 and 1: 0 becomes 1, and 1 or any
                                    // other nonzero value becomes 0.
                                    extraStateCtrl.setIson(extraStateCtrl.getIson() == 0 ? 1 : 0);
                                    stvStateLight.d0(extraStateCtrl.getIson() == 1);
                                } else if (extraStateTarget == 2) {
                                    extraStateCtrl.setPlayVoiceTip(extraStateCtrl.getPlayVoiceTip() == 0 ? 1 : 0);
                                    stvVoiceTip.d0(extraStateCtrl.getPlayVoiceTip() == 1);
                                }
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }

    // 绑定开关事件
    private void bindSwitchListeners() {
        // Every switch checks the current home's user type first. Only type 1 may change a
        // setting; any other type gets the no-permission toast and nothing is sent.
        stvStateLight.c0((buttonView, isChecked) -> {
            if (AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() == 1) {
                applyStateLight(isChecked ? 1 : 0);
            } else {
                showToast(getString(R.string.tips_user_no_authority));
            }
        });
        stvVoiceTip.c0((buttonView, isChecked) -> {
            if (AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() == 1) {
                applyVoiceTip(isChecked ? 1 : 0);
            } else {
                showToast(getString(R.string.tips_user_no_authority));
            }
        });
        stvLensMask.c0((buttonView, isChecked) -> {
            if (AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() == 1) {
                applyLensMask(isChecked);
            } else {
                showToast(getString(R.string.tips_user_no_authority));
            }
        });
        stvMotionDetection.c0((buttonView, isChecked) -> {
            if (AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() == 1) {
                applyMotionDetection(isChecked);
            } else {
                showToast(getString(R.string.tips_user_no_authority));
            }
        });
        stvFlip.c0((buttonView, isChecked) -> {
            if (AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() == 1) {
                applyFlip(isChecked);
            } else {
                showToast(getString(R.string.tips_user_no_authority));
            }
        });
        stvMirror.c0((buttonView, isChecked) -> {
            if (AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() == 1) {
                applyMirror(isChecked);
            } else {
                showToast(getString(R.string.tips_user_no_authority));
            }
        });
    }

    /**
     * The cached bean is changed before sending, so the whole bean goes out with the new value. A
     * value equal to the cached one sends nothing; for example, cached Ison 1 with enable 1 does
     * nothing.
     */
    private void applyStateLight(int enable) {
        if (extraStateCtrl != null) {
            if (extraStateCtrl.getIson() != enable) {
                // Marks the light as the field to revert if this write fails, since the voice
                // prompt shares the same bean.
                extraStateTarget = 1;
                showLoading();
                extraStateCtrl.setIson(enable);
                FunSDK.DevSetConfigByJson(sdkUserId, device.getDevSn(), "FbExtraStateCtrl",
                        JSON.toJSONString(extraStateCtrl), -1, 10000, device.getId());
            }
        } else {
            // With no config loaded, the opposite of the requested value is passed to the row and
            // an error toast is shown.
            stvStateLight.d0(enable == 0);
            showToast(getString(R.string.set_config_f));
        }
    }

    private void applyVoiceTip(int enable) {
        if (extraStateCtrl != null) {
            if (extraStateCtrl.getPlayVoiceTip() != enable) {
                // Marks the voice prompt as the field to revert if this write fails.
                extraStateTarget = 2;
                showLoading();
                extraStateCtrl.setPlayVoiceTip(enable);
                FunSDK.DevSetConfigByJson(sdkUserId, device.getDevSn(), "FbExtraStateCtrl",
                        JSON.toJSONString(extraStateCtrl), -1, 10000, device.getId());
            }
        } else {
            stvVoiceTip.d0(enable == 0);
            showToast(getString(R.string.set_config_f));
        }
    }

    private void applyLensMask(boolean enable) {
        if (oneKeyMaskVideo != null) {
            // Sends only when the requested state differs from the cached one.
            if (oneKeyMaskVideo.isEnable() != enable) {
                showLoading();
                oneKeyMaskVideo.setEnable(enable);
                // Unlike the other writes, the mask bean is wrapped by
                // HandleConfigData.getSendData together with the full config name for index 0 and
                // the "0x08" argument.
                FunSDK.DevSetConfigByJson(sdkUserId, device.getDevSn(), "General.OneKeyMaskVideo",
                        HandleConfigData.getSendData(HandleConfigData.getFullName("General.OneKeyMaskVideo",
                                0), "0x08", oneKeyMaskVideo), device.CurrChannel, 10000, device.getId());
            }
        } else {
            stvLensMask.d0(enable == false);
            showToast(getString(R.string.set_config_f));
        }
    }

    // 应用移动侦测改变
    private void applyMotionDetection(boolean enable) {
        if (alarmInfo != null) {
            if (alarmInfo.Enable != enable) {
                showLoading();
                // alarmInfo is the same object as the FunSupport singleton's field, so this change
                // is visible there before the device confirms it.
                alarmInfo.Enable = enable;
                FunSDK.DevSetConfigByJson(sdkUserId, device.getDevSn(), "Detect.MotionDetect",
                        JSON.toJSONString(alarmInfo), device.CurrChannel, 10000, device.getId());
            }
        } else {
            stvMotionDetection.d0(enable == false);
            showToast(getString(R.string.set_config_f));
        }
    }

    private void applyFlip(boolean enable) {
        if (cameraParam != null) {
            if (cameraParam.getPictureFlip() != enable) {
                // Marks flip as the field to revert if this write fails, since mirror shares the
                // Camera.Param bean.
                cameraParamTarget = 1;
                showLoading();
                cameraParam.setPictureFlip(enable);
                // Camera.Param is sent through getSendMsg rather than JSON.toJSONString.
                FunSDK.DevSetConfigByJson(sdkUserId, device.getDevSn(), "Camera.Param",
                        cameraParam.getSendMsg(), device.CurrChannel, 10000, device.getId());
            }
        } else {
            stvFlip.d0(enable == false);
            showToast(getString(R.string.set_config_f));
        }
    }

    private void applyMirror(boolean enable) {
        if (cameraParam != null) {
            if (cameraParam.getPictureMirror() != enable) {
                // Marks mirror as the field to revert if this write fails.
                cameraParamTarget = 2;
                showLoading();
                cameraParam.setPictureMirror(enable);
                FunSDK.DevSetConfigByJson(sdkUserId, device.getDevSn(), "Camera.Param",
                        cameraParam.getSendMsg(), device.CurrChannel, 10000, device.getId());
            }
        } else {
            stvMirror.d0(enable == false);
            showToast(getString(R.string.set_config_f));
        }
    }

    @OnClick({R.id.stv_format_sd_card})
    public void onViewClicked(View view) {
        // This uses the same user type 1 check as the switches. formatSdCard is not called
        // directly here; it is handed to the XPopup builder together with the title and the format
        // warning text.
        if (AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() == 1) {
            new XPopup.Builder(context)
                    .f(getString(R.string.tips_title),
                            getString(R.string.device_setup_storage_format_tip),
                            this::formatSdCard).K();
        } else {
            showToast(getString(R.string.tips_user_no_authority));
        }
    }

    // 格式化sd卡
    private void formatSdCard() {
        // Re-reads StorageInfo from the device config. If no reply has arrived yet or no partition
        // exists, nothing is sent and the no-card toast is shown.
        StorageInfo info = (StorageInfo) device.getConfig("StorageInfo");
        if (info != null && info.PartNumber > 0) {
            // Builds a Clear request of type Data for serial 0 and partition 0.
            OPStorageManager storageManager = new OPStorageManager();
            storageManager.setAction("Clear");
            storageManager.setSerialNo(0);
            storageManager.setType("Data");
            storageManager.setPartNo(0);
            // Only a zero return shows loading and waits for the OPStorageManager reply in
            // OnFunSDKResult. Any other value reports the failure at once.
            int errId = FunSDK.DevSetConfigByJson(sdkUserId, device.getDevSn(), "OPStorageManager",
                    storageManager.getSendMsg(), device.CurrChannel, 60000, device.getId());
            if (errId == 0) {
                showLoading();
            } else {
                showToast(getString(R.string.device_setup_storage_format_f));
            }
        } else {
            showToast(getString(R.string.device_setup_storage_format_no_sdcard));
        }
    }


}
