/*
 * Checks hardware decoding through XMediaDec and the static state in DecoderManaer. A decoder is
 * made only while hardware decoding is enabled and fewer than N_MAX_HDEC_SIZE decoders are
 * registered. Frames are refused until an I-frame, and decoded output matches its input because
 * Robolectric's codec passes bytes through.
 */
package com.lib.decoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.video.opengl.GLSurfaceView20;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Hardware decoding through Robolectric's MediaCodec (a pass-through codec). */
@RunWith(RobolectricTestRunner.class)
public class XMediaDecTest {

    @After
    public void tearDown() {
        // Disables hardware decoding and clears the registered decoders, which are static, so the
        // next test starts with none.
        DecoderManaer.SetEnableHDec(false);
        DecoderManaer.ResetHDec();
    }

    /** An I-frame starts the codec and comes back with its size and format; frames before it are refused. */
    @Test
    public void decodesFromTheFirstIFrame() {
        // With hardware decoding off, no decoder is made.
        assertEquals(-1, XMediaDec.NewDecoder());
        DecoderManaer.SetEnableHDec(true);
        int index = XMediaDec.NewDecoder();
        // Sixteen-int headers: the I-frame one sets element 1 and the size 640 by 360 in elements
        // 9 and 10, and the P-frame copy differs only in element 2.
        int[] iFrame = new int[16];
        iFrame[1] = 1;
        iFrame[9] = 640;
        iFrame[10] = 360;
        int[] pFrame = iFrame.clone();
        pFrame[2] = 1;
        byte[] frame = {0, 0, 0, 1, 0x65, 7, 8, 9};
        // Seven result slots that Decode fills.
        int[] info = new int[7];

        assertNull(XMediaDec.Decode(index, info, pFrame, frame));
        // info[0] is -1 after the refused frame.
        assertEquals(-1, info[0]);
        byte[] out = XMediaDec.Decode(index, info, iFrame, frame);
        // info[4] holds 8, the byte length of the output, and 640 and 360 appear twice.
        assertEquals("[0, 640, 360, 0, 8, 640, 360]", Arrays.toString(info));
        assertArrayEquals(frame, Arrays.copyOf(out, info[4]));
        // Only the first info[4] bytes are compared, because the output array may be longer.
        assertArrayEquals(frame, Arrays.copyOf(XMediaDec.Decode(index, info, pFrame, frame), info[4]));
        byte[] smaller = {0, 0, 0, 1, 0x41, 5};
        XMediaDec.Decode(index, info, pFrame, smaller); // answers with the packet queued before it
        assertArrayEquals(smaller, Arrays.copyOf(XMediaDec.Decode(index, info, pFrame, smaller), info[4]));

        XMediaDec.DestoryDecoder(index);
        // Fills the registry to one below N_MAX_HDEC_SIZE; with one slot left, hardware decoding
        // stays enabled and the view is a VideoDecoder.
        for (int i = 0; i < DecoderManaer.N_MAX_HDEC_SIZE - 1; i++) {
            DecoderManaer.AddHDec(new Object());
        }
        assertTrue(DecoderManaer.IsEnableHDec());
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(DecoderManaer.CreateVideoShowView(0, context) instanceof VideoDecoder);
        // The last slot is filled: NewDecoder returns -1 and the view falls back to
        // GLSurfaceView20.
        DecoderManaer.AddHDec(new Object());
        assertEquals(-1, XMediaDec.NewDecoder());
        assertTrue(DecoderManaer.CreateVideoShowView(0, context) instanceof GLSurfaceView20);
    }
}
