/*
 * Calls the start-config endpoint through HttpManager against the test backend and checks both
 * what reaches the server and what reaches the callback. setUp starts the backend, sets
 * HttpManager's headers and rebuilds its instance. Each test issues one request, runs the main
 * looper until the callback has recorded completion, then reads the recorded answers in order.
 * tearDown settles pending work, closes the screens and clears the template property, so later
 * tests get the backend's default answer.
 */
package unnamed;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bridenia.lib.retrofit.support.throwable.HttpThrowable;
import com.bridenia.shmodulecuohe.bean.StartConfigBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import backend.Exchange;
import retrofit2.HttpException;
import support.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpManagerTest {
    /**
     * Callback answers in arrival order: the bean or the error first, then the string complete.
     */
    private final List<Object> answers = new ArrayList<>();
    private final HashMap<String, String> query = new HashMap<>();

    private final HttpCallback<StartConfigBean> collect = new HttpCallback<StartConfigBean>() {
        @Override
        public void onResult(StartConfigBean bean) {
            answers.add(bean);
        }

        @Override
        public void onError(HttpThrowable error) {
            answers.add(error);
        }

        @Override
        public void onComplete() {
            // The base handling runs first and the marker is added after it, so waiting on the
            // marker means the whole callback has run.
            super.onComplete();
            answers.add("complete");
        }
    };

    @Before
    public void setUp() {
        TestBackend.start();
        HashMap<String, String> header = new HashMap<>();
        header.put("channelid", "ANDROID");
        header.put("merchantId", "DC_APPSTORE");
        HttpManager.configureHttp().setBaseUrl("http://203.0.113.10:8082/").setConnectTimeout(30).setMapHeader(header).setIsUseLog(false);
        // Rebuilt after configureHttp so that requests carry the headers the first test finds at
        // the server.
        HttpManager.httpManager().refreshInstance();
        query.put("umengKey", "umengkey");
        query.put("umengChannel", "local");
    }

    @After
    public void tearDown() {
        TestBackend.finish();
        System.clearProperty("backend.template");
    }

    private StartConfigBean startConfig() {
        // Waiting for complete means the result was already recorded at index 0; the cast assumes
        // the call succeeded.
        HttpManager.httpManager().commonRequest(HttpManager.httpManager().getService(CuoheApi.class).getStartConfig(query), collect, "");
        TestBackend.await(() -> answers.contains("complete"));
        return (StartConfigBean) answers.get(0);
    }

    @Test
    public void callReachesTheStandInUnderTheChangedDomainWithTheHeaders() {
        AppConfig.changeDomain("https://api.example/gateway/k8s-book-keeping-api/");
        StartConfigBean bean = startConfig();
        assertEquals(1, bean.getCode());
        assertEquals("DC_TK04", bean.getResult().getTypeId());
        Exchange request = TestBackend.awaitRequest("/api/conf/umengcfg");
        // The changed domain's path prefix stays in front of the API path when the request reaches
        // the backend.
        assertEquals("/gateway/k8s-book-keeping-api/api/conf/umengcfg", request.path());
        assertEquals("local", request.param("umengChannel"));
        assertEquals("ANDROID", request.header("channelid"));
        assertEquals("DC_APPSTORE", request.header("merchantId"));
    }

    @Test
    public void httpFailureReachesOnErrorThenOnComplete() {
        // With nowhere as its first argument, this call gets a 404 from the server, as asserted
        // below.
        HttpManager.httpManager().commonRequest(HttpManager.httpManager().getService(CuoheApi.class).getStartConfig("nowhere", query), collect, "");
        TestBackend.await(() -> answers.contains("complete"));
        // Exactly two answers: the HttpThrowable wrapping retrofit's HttpException, then complete,
        // and no result.
        assertEquals(2, answers.size());
        Throwable cause = ((HttpThrowable) answers.get(0)).getCause();
        assertTrue(cause instanceof HttpException);
        assertEquals(404, ((HttpException) cause).code());
    }

    @Test
    public void startConfigAnswersTheTemplateTheServerWasStartedWith() {
        // The backend's answer follows this property; tearDown clears it.
        System.setProperty("backend.template", "DC_TMPL101");
        StartConfigBean bean = startConfig();
        assertEquals("DC_TMPL101", bean.getResult().getTypeId());
        assertEquals("loan", bean.getResult().getExtendParams());
        assertEquals("", bean.getResult().getLinkUrl());
    }
}
