package com.fenlenix.smarthomeapp.page.device.control.xmcamera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.Flow;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.page.StartTest;
import com.fenlenix.smarthomeapp.page.device.setting.DeviceSettingActivity;
import com.fenlenix.smarthomeapp.page.main.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.xm.lib.funsdk.support.FunPath;
import com.xm.lib.funsdk.support.FunSupport;
import com.xm.lib.funsdk.support.config.OPPTZPreset;
import com.xm.lib.funsdk.support.models.FunStreamType;
import com.xm.lib.funsdk.support.widget.FunVideoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import per.goweii.actionbarex.common.ActionBarCommon;
import standin.CloudStandIn;

/** The XM camera screens, reached from the device tab after signing in, against the camera SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class XMCameraTest {
    @Rule
    public final Flow.Ended ended = new Flow.Ended();

    private static final String SN = "XM0001";

    /** A camera of the given type in the home; signs in, taps it in the device tab's full list, waits for live video. */
    private static ActivityController<XMCameraActivity> openCamera(String typeId) {
        // The type id picks the variant: with "006001" presets and the lens mask work, while
        // "006002" refuses presets and hides the lens mask, as the last test shows.
        Flow.cloud().addDevice(SN, "客厅摄像头", typeId, "p1", null);
        MainActivity main = StartTest.signIn(CloudStandIn.PASSWORD);
        // The home's name appearing marks sign-in as done; the device tab is used only after that.
        Flow.waitUntil("the home", () -> "我的家".contentEquals(((TextView) main.findViewById(R.id.tvMainHomeName)).getText()));
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.tab_device);
        // Lets the tab switch settle before tab index 2, the full device list, is selected.
        Flow.pass(100);
        ((TabLayout) main.findViewById(R.id.tl_device)).getTabAt(2).select();
        // The row appears asynchronously, so the test waits for it; tapping at once would fail
        // tap's assertNotNull.
        Flow.waitUntil("the camera's row", () -> find(main.findViewById(R.id.rv_all_device), "客厅摄像头") != null);
        tap(main.findViewById(R.id.rv_all_device), "客厅摄像头");
        // Robolectric records started activities without launching them, so the intent is taken
        // here and the camera activity is built from it by hand.
        Flow.waitUntil("the camera screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(XMCameraActivity.class.getName(), intent.getComponent().getClassName());
        // setup() moves the activity through create, start and resume until it is visible, so its
        // views can be shown and played.
        ActivityController<XMCameraActivity> camera = Robolectric.buildActivity(XMCameraActivity.class, intent).setup();
        FunVideoView video = camera.get().findViewById(R.id.funVideoView);
        View state = camera.get().findViewById(R.id.tv_video_state);
        // All three conditions together count as live; isPlaying alone would also accept a video
        // still covered by the state text.
        Flow.waitUntil("live video", () -> video.isPlaying() && video.isShown() && !state.isShown());
        return camera;
    }

    /** The shown TextView under root with this text, or null. */
    private static TextView find(View root, String text) {
        // isShown also checks the ancestors, so hidden copies of the same text are skipped;
        // contentEquals compares styled text by its characters.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        // Depth-first in child order, so of two shown matches the one earlier in the tree wins;
        // the loop condition doubles as the ViewGroup check, so a leaf returns null at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** One tap, then the frame ends (butterknife drops a second click within one frame). */
    private static void click(View view) {
        view.performClick();
        Flow.pass(0);
    }

    /** Taps the text, or the row holding it when the text itself takes no clicks. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        // Only the direct parent is tried; if the row holding the text sits deeper, this clicks a
        // view with no listener and the test fails later at its wait.
        click(view.hasOnClickListeners() ? view : (View) view.getParent());
    }

    /** The title bar's right icon, which must show a picture for a user to find it. */
    private static View rightIcon(ActionBarCommon bar) {
        // Found by position: the bar's third child holds the right side and that group's second
        // child is the icon, so a change in ActionBarCommon's child order breaks these casts.
        ImageView icon = (ImageView) ((ViewGroup) bar.getChildAt(2)).getChildAt(1);
        assertNotNull(icon.getDrawable());
        return icon;
    }

    /**
     * The switch is taken as the last child of the settings row.
     */
    private static Switch switchOf(View superTextView) {
        return (Switch) ((ViewGroup) superTextView).getChildAt(((ViewGroup) superTextView).getChildCount() - 1);
    }

    private static void touch(View view, int action, float y) {
        // The down and event times are both now, x is fixed at 200 and the meta state is 0, so a
        // series of calls makes a purely vertical gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 200, y, 0));
    }

    private static void toast(String text) {
        // Matches by prefix, so toasts with a path or other detail appended still match; the reset
        // afterwards means the next call cannot match this same toast.
        Flow.waitUntil("toast " + text, () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(text));
        ShadowToast.reset();
    }

    private static int icon(View image) {
        // The drawable resource the ImageView was set from, as Robolectric's shadow records it;
        // this compares icon states without comparing bitmaps.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void liveViewTakesSnapshotsAndRecordingsMutesSwitchesStreamTalksTurnsByPtzAndGoesLandscape() {
        ActivityController<XMCameraActivity> controller = openCamera("006001");
        XMCameraActivity camera = controller.get();
        assertTrue(FunSupport.getInstance().findDeviceBySn(SN).hasLogin());
        click(camera.findViewById(R.id.img_snapshot));
        // The snapshot is saved asynchronously, so 300 ms pass before the toast wait.
        Flow.pass(300);
        toast("截图已保存");
        // Exactly one file is expected, so the photo directory has to start empty in each test.
        assertEquals(1, new File(FunPath.PATH_PHOTO).list().length);
        click(camera.findViewById(R.id.img_video_recording));
        toast("开始录像");
        assertTrue(camera.findViewById(R.id.vw_recording).isShown());
        click(camera.findViewById(R.id.img_video_recording));
        // The saved toast ends with the video directory's path.
        toast("录像已保存：" + FunPath.PATH_VIDEO);
        assertEquals(1, new File(FunPath.PATH_VIDEO).list().length);

        click(camera.findViewById(R.id.img_mute));
        assertEquals(R.drawable.ic_camera_sound_off, icon(camera.findViewById(R.id.img_mute)));
        FunVideoView video = camera.findViewById(R.id.funVideoView);
        // Tapping the resolution row switches streams; the wait needs playback running again and
        // the row reading 标清.
        click(camera.findViewById(R.id.stv_resolution));
        Flow.waitUntil("the secondary stream", () -> video.isPlaying() && find(camera.findViewById(R.id.stv_resolution), "标清") != null);
        assertEquals(FunStreamType.STREAM_SECONDARY, video.getStreamType());
        // The stream switch turns sound back on, although it was muted just before.
        assertEquals(R.drawable.ic_camera_sound_on, icon(camera.findViewById(R.id.img_mute)));

        // Talkback needs RECORD_AUDIO, granted through the application's shadow before the press.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Holding talkback mutes playback and releasing it restores sound, as the icon shows at
        // each step.
        touch(camera.findViewById(R.id.img_talkback), MotionEvent.ACTION_DOWN, 10);
        assertEquals(R.drawable.ic_camera_sound_off, icon(camera.findViewById(R.id.img_mute)));
        touch(camera.findViewById(R.id.img_talkback), MotionEvent.ACTION_UP, 10);
        assertEquals(R.drawable.ic_camera_sound_on, icon(camera.findViewById(R.id.img_mute)));

        // An upward drag of 120 px (y from 200 to 80) shows the up arrow while moving; the release
        // hides it and the stop is logged as the second "FunSupport" entry.
        touch(video, MotionEvent.ACTION_DOWN, 200);
        touch(video, MotionEvent.ACTION_MOVE, 80);
        assertTrue(camera.findViewById(R.id.img_ptz_up).isShown());
        touch(video, MotionEvent.ACTION_UP, 80);
        assertFalse(camera.findViewById(R.id.img_ptz_up).isShown());
        assertEquals("XM0001 PTZ 0 stop", ShadowLog.getLogsForTag("FunSupport").get(1).msg);

        click(camera.findViewById(R.id.img_landscape));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, camera.getRequestedOrientation());
        // Requesting an orientation changes no configuration under Robolectric, so the qualifier
        // is set and the change is delivered by hand; the same happens for portrait below.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertFalse(camera.findViewById(R.id.actionBarCommon).isShown());
        assertTrue(camera.findViewById(R.id.img_snapshot_landscape).isShown());
        // In landscape, back returns to portrait instead of closing the screen, which the final
        // isFinishing check confirms.
        camera.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, camera.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertTrue(camera.findViewById(R.id.actionBarCommon).isShown());
        assertFalse(camera.isFinishing());
    }

    @Test
    public void aPresetSlotIsSetVisitedAndCleared() {
        XMCameraActivity camera = openCamera("006001").get();
        click(camera.findViewById(R.id.img_preset));
        View root = camera.getWindow().getDecorView();
        // A set slot's background is this colour; the waits compare the ColorDrawable's colour
        // with it to tell set from empty.
        int set = camera.getColor(R.color.lightBlue);
        // "通道6" appearing means all six slots are drawn.
        Flow.waitUntil("six slots", () -> find(root, "通道6") != null);
        tap(root, "通道2");
        Flow.waitUntil("slot 2 set", () -> ((ColorDrawable) find(root, "通道2").getBackground()).getColor() == set);
        OPPTZPreset presets = (OPPTZPreset) FunSupport.getInstance().findDeviceBySn(SN).getConfig("Uart.PTZPreset");
        assertArrayEquals(new int[]{2}, presets.getIds());
        // Tapping a set slot moves the camera to it; the command goes out as JSON in the second
        // "FunSupport" log line.
        tap(root, "通道2");
        String sent = ShadowLog.getLogsForTag("FunSupport").get(1).msg;
        assertTrue(sent, sent.startsWith("XM0001 ") && sent.contains("\"GotoPreset\"") && sent.contains("\"Preset\":2"));
        ((View) find(root, "通道2").getParent()).performLongClick();
        tap(root, "删除预置点");
        Flow.waitUntil("slot 2 cleared", () -> ((ColorDrawable) find(root, "通道2").getBackground()).getColor() != set);
        presets = (OPPTZPreset) FunSupport.getInstance().findDeviceBySn(SN).getConfig("Uart.PTZPreset");
        assertArrayEquals(new int[0], presets.getIds());
    }

    @Test
    public void aDaysRecordingsPlayPauseAreCapturedAndDownloadedOnce() {
        XMCameraActivity camera = openCamera("006001").get();
        click(camera.findViewById(R.id.btn_record_list));
        // The record list is its own activity, started by the camera screen.
        XMCameraRecordActivity records = Flow.next(camera, XMCameraRecordActivity.class);
        TextView time = records.findViewById(R.id.tvVideoTime);
        // The first record plays without a tap: its time reads 08:00:00 and the state text is
        // hidden.
        Flow.waitUntil("the first record playing", () -> time.isShown() && "08:00:00".contentEquals(time.getText())
                && !records.findViewById(R.id.tvVideoState).isShown());
        RecyclerView list = records.findViewById(R.id.rvRecordList);
        assertEquals(2, list.getChildCount());
        click(list.getChildAt(1));
        Flow.waitUntil("the second record playing", () -> "14:30:00".contentEquals(time.getText()));
        FunVideoView video = records.findViewById(R.id.mFunVideoView);
        // The same button pauses and resumes.
        click(records.findViewById(R.id.imgPause));
        assertFalse(video.isPlaying());
        click(records.findViewById(R.id.imgPause));
        assertTrue(video.isPlaying());

        click(records.findViewById(R.id.imgCapture));
        // The capture is saved asynchronously, so 300 ms pass first.
        Flow.pass(300);
        toast("图片已保存到相册");
        // Downloading one record twice: the first pass saves it, and the second gets the
        // file_is_exists toast and writes nothing, so the directory holds one file.
        for (int i = 0; i < 2; i++) {
            list.getChildAt(1).performLongClick();
            tap(records.getWindow().getDecorView(), records.getString(android.R.string.ok));
            toast(i == 0 ? "文件已保存至：" + FunPath.PATH_VIDEO : records.getString(R.string.file_is_exists));
        }
        assertEquals(1, new File(FunPath.PATH_VIDEO).list().length);

        // The right icon opens a DatePickerDialog; choosing yesterday reloads that day's records
        // and sets the title to the date.
        click(rightIcon(records.findViewById(R.id.actionBarCommon)));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar rolls over months and years, so on the 1st of March this gives the last day of
        // February.
        day.add(Calendar.DAY_OF_MONTH, -1);
        // updateDate takes the zero-based month, just as Calendar returns it.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        Flow.waitUntil("that day's first record", () -> "08:00:00".contentEquals(time.getText()));
        // The title must match yyyy-MM-dd, for example 2-digit month and day.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime()),
                ((ActionBarCommon) records.findViewById(R.id.actionBarCommon)).getTitleTextView().getText().toString());
    }

    @Test
    public void settingsSwitchesAreKeptByTheCameraAndTheSdCardIsFormatted() {
        XMCameraActivity camera = openCamera("006001").get();
        click(rightIcon(camera.findViewById(R.id.actionBarCommon)));
        DeviceSettingActivity setting = Flow.next(camera, DeviceSettingActivity.class);
        // The six switch rows checked on each pass, with their starting states at the same index
        // in was.
        int[] rows = {R.id.stv_state_light, R.id.stv_voice_tip, R.id.stv_lens_mask, R.id.stv_motion_detection, R.id.stv_flip, R.id.stv_mirror};
        boolean[] was = {true, true, false, false, false, false};
        // Pass 0 checks the starting states and flips each switch; pass 1 reopens the screen and
        // expects every one flipped, so the settings came back from the camera. was[i] != (pass ==
        // 1) gives was[i] on pass 0 and its opposite on pass 1; for example, stv_state_light is
        // expected on, then off.
        for (int pass = 0; pass < 2; pass++) {
            click(setting.findViewById(R.id.stv_xm_camera_setting));
            XMCameraSettingActivity xm = Flow.next(setting, XMCameraSettingActivity.class);
            // The SD card row being shown marks the screen as loaded before switches are read.
            Flow.waitUntil("the SD card row", () -> xm.findViewById(R.id.stv_format_sd_card).isShown());
            for (int i = 0; i < rows.length; i++) {
                assertEquals(xm.getResources().getResourceEntryName(rows[i]), was[i] != (pass == 1), switchOf(xm.findViewById(rows[i])).isChecked());
                if (pass == 0) {
                    click(switchOf(xm.findViewById(rows[i])));
                    // Each toggle waits for its own toast before the next one, so one toast cannot
                    // stand for two switches.
                    toast("设置成功");
                }
            }
            // Formatting asks for confirmation, and that dialog's OK carries the platform's ok
            // text.
            click(xm.findViewById(R.id.stv_format_sd_card));
            tap(xm.getWindow().getDecorView(), xm.getString(android.R.string.ok));
            toast("存储卡格式化成功");
            // Finishing returns to the settings screen, so the next pass starts a new
            // XMCameraSettingActivity from it.
            xm.finish();
        }
    }

    @Test
    public void aDoorCameraHasNoPresetsAndNoLensMask() {
        XMCameraActivity camera = openCamera("006002").get();
        click(camera.findViewById(R.id.img_preset));
        // This camera type refuses presets with a toast.
        toast("暂不支持");
        click(rightIcon(camera.findViewById(R.id.actionBarCommon)));
        DeviceSettingActivity setting = Flow.next(camera, DeviceSettingActivity.class);
        click(setting.findViewById(R.id.stv_xm_camera_setting));
        XMCameraSettingActivity xm = Flow.next(setting, XMCameraSettingActivity.class);
        Flow.waitUntil("the SD card row", () -> xm.findViewById(R.id.stv_format_sd_card).isShown());
        // The lens mask row is hidden for this type, while the rest of the screen loads as usual.
        assertFalse(xm.findViewById(R.id.stv_lens_mask).isShown());
    }
}
