/*
 * Checks that StringLoadTask, given the Robolectric application context, calls its callback
 * exactly once, on the main looper's thread, with the expected text.
 */
package info.fenterel.tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StringLoadTaskTest {

    @Test
    public void deliversDecodedTextOnceOnMainThread() throws Exception {
        // Each delivery is recorded as Base64 of its UTF-8 bytes, so the list's size shows how
        // many times the callback ran.
        List<String> encoded = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        new StringLoadTask(RuntimeEnvironment.getApplication(), text -> {
            encoded.add(Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            threads.add(Thread.currentThread());
        }).execute().get();
        // get() only waits for the task itself; idling the main looper runs anything posted there
        // before the assertions check the lists.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("Y2EtYXBwLXB1Yi00Mzk2MTY3MjgwNjQ1NzU5LzU2NjY2MjQzNzdAY2EtYXBwLXB1Yi00Mzk2MTY3MjgwNjQ1NzU5LzU2NjY2MjQzNzc="), encoded);
        assertEquals(List.of(Looper.getMainLooper().getThread()), threads);
    }
}
