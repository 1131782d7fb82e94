/*
 * Checks that clicking the span passes its URL to the listener, and that a span with no listener
 * ignores the click.
 */
package com.meldebex.games.QTDL.SDK;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomClickUrlSpanTest {

    @Test
    public void aClickHandsTheUrlToTheListenerAndWithoutOneDoesNothing() {
        List<String> clicked = new ArrayList<>();
        // onClick does not read the view, so null is enough.
        new CustomClickUrlSpan("https://example.com/terms", clicked::add).onClick(null);
        assertEquals(Arrays.asList("https://example.com/terms"), clicked);

        new CustomClickUrlSpan("https://example.com/terms", null).onClick(null);
        // With a null listener the click neither throws nor adds anything.
        assertEquals(1, clicked.size());
    }
}
