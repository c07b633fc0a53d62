/*
 * Checks that P480 and P360 quality constants carry heights of 480 and 360.
 */
package app.media;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VideoQualityTest {

    @Test
    public void eachQualityCarriesItsHeight() {
        assertEquals(480, VideoQuality.P480.height);
        assertEquals(360, VideoQuality.P360.height);
    }
}
