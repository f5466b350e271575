/*
 * Checks that ApiCallback hands a successful answer to onData, and an answer whose status is not
 * success to onError with the server's message. Both go through a recorder that writes either
 * result into a one-slot array.
 */
package com.prirenia.basictools.retrofit;

import com.prirenia.basictools.mvp.model.BaseModule;
import com.prirenia.basictools.mvp.model.ToolModule;
import com.ralbedor.fuyou.App;
import com.ralbedor.fuyou.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTest {
    /**
     * Holds the last callback result; null means none has arrived yet, which the awaits poll on.
     */
    private final Object[] result = new Object[1];

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    private <T> ApiCallback<T> recorder() {
        return new ApiCallback<T>() {
            @Override
            public void onData(T data) {
                result[0] = data;
            }

            @Override
            public void onError(String msg) {
                // The "error: " prefix keeps an error message apart from a data object in the same
                // slot.
                result[0] = "error: " + msg;
            }
        };
    }

    @Test
    public void successfulAnswerReachesOnData() throws Exception {
        App.apiService.getTools("无锡市", "2", "1080").enqueue(this.<ToolModule>recorder());
        TestBackend.await(() -> result[0] != null);
        ToolModule tools = (ToolModule) result[0];
        // stage 2 in 无锡市: tools for stage 2, for everybody, and for the city
        assertEquals(5, tools.getList().get(0).getTools().size());
    }

    @Test
    public void statusNotSuccessReachesOnErrorWithItsMessage() throws Exception {
        App.apiService.addScore("1").enqueue(this.<BaseModule>recorder());
        TestBackend.await(() -> result[0] != null);
        // No user is signed in within this test, and addScore answers with this message.
        assertEquals("error: 请先登录", result[0]);
    }
}
