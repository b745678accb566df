/*
 * Robolectric tests check that a ResultCallback2 with a type argument gets the server's JSON
 * answer parsed into that type, or gets onError when the request fails. They also check that a raw
 * ResultCallback2 throws RuntimeException as soon as it is built. Requests answer asynchronously,
 * so each case stores its result in an AtomicReference and waitFor pumps the main looper until
 * that reference is filled.
 */
package lanranor.com.lyclassify.net;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import lanranor.com.lyclassify.app.MyApplication;
import lanranor.com.lyclassify.app.bean.UpdateInfoNew;
import lanranor.com.lyclassify.net.callback.ResultCallback2;
import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallbackTest {

    /**
     * Polls at most 250 rounds of 20 ms, about 5 seconds, idling Robolectric's main looper each
     * round so that tasks queued there can run; on timeout it returns quietly with null still set,
     * so the assertions after it fail instead.
     */
    static void waitFor(AtomicReference<?> result) throws InterruptedException {
        for (int i = 0; i < 250 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void typedCallbackGetsParsedAnswerOrError() throws Exception {
        BackendServer.get().data.getAsJsonObject("release").addProperty("bbh", "5.0.9.0");
        final AtomicReference<UpdateInfoNew> answer = new AtomicReference<>();
        HttpRequests.postJson(MyApplication.getContext(), ApiUrls.checkUrl, "{\"bbh\":\"5.0.8.7\"}", new ResultCallback2<UpdateInfoNew>() {
            @Override
            public void onResponse(UpdateInfoNew response, int id) {
                answer.set(response);
            }
        });
        waitFor(answer);
        assertEquals("000000", answer.get().code);
        assertEquals("5.0.9.0", answer.get().getData().getBbh());
        assertEquals(1, answer.get().getData().getSfgx());

        final AtomicReference<Exception> error = new AtomicReference<>();
        // The path with /none added is expected to give HTTP 404, which must reach onError with
        // 404 in its message; onResponse fails the test if it is called.
        HttpRequests.postJson(MyApplication.getContext(), ApiUrls.checkUrl + "/none", "{}", new ResultCallback2<UpdateInfoNew>() {
            @Override
            public void onResponse(UpdateInfoNew response, int id) {
                fail("no answer expected");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                error.set(e);
            }
        });
        waitFor(error);
        assertNotNull(error.get());
        assertTrue(error.get().getMessage().contains("404"));
    }

    @Test(expected = RuntimeException.class)
    public void untypedCallbackIsRefused() {
        // With no type argument there is nothing to parse answers into, so the constructor itself
        // is expected to throw and the test passes without any request.
        new ResultCallback2() {
            @Override
            public void onResponse(Object response, int id) {
            }
        };
    }
}
