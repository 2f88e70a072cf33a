/*
 * Robolectric test of VideoList_Adapter.getStringSizeLengthFile, which formats a byte count in
 * 1024-based Kb, Mb and Gb with two decimals.
 */
package galdetec.video.hdplayer.VideoPlayer.Video;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoList_AdapterTest {
    @Test
    public void sizesInBinaryUnitsWithTwoDecimals() {
        // 512 bytes gives 0.50 Kb: even a count under one kilobyte is shown in Kb.
        assertEquals("0.50 Kb", VideoList_Adapter.getStringSizeLengthFile(512));
        // 1023 KiB still stays in Kb; 1572864 is 1.5 times 1048576, so it gives 1.50 Mb.
        assertEquals("1023.00 Kb", VideoList_Adapter.getStringSizeLengthFile(1023 * 1024));
        assertEquals("1.50 Mb", VideoList_Adapter.getStringSizeLengthFile(1572864));
        assertEquals("1.50 Gb", VideoList_Adapter.getStringSizeLengthFile(1536L << 20));
        // 1 TiB (1L << 40) is past Gb and has no unit, so it gives an empty string.
        assertEquals("", VideoList_Adapter.getStringSizeLengthFile(1L << 40));
    }
}
