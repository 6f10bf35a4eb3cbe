/*
 * Checks how Api and UserPresenter hand server answers to a listener, using a throwaway HTTP
 * server that returns whatever body the test sets. Each ask starts its own server on a free port
 * and stores that address under Api.SERVER_URL in the app's preferences. It then asks for user
 * info and waits until the listener's single-argument callback fires. The server is stopped even
 * when the wait times out. After the answer, ask also checks the requested path and that
 * Api.getUrl maps both an absolute URL on another host and a bare key onto the current address.
 */
package com.velneto.common;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.velneto.AppTestCase;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.user.UserPresenter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** How Api and the presenters hand answers on, against a server that answers what the test says. */
public class ApiTest extends AppTestCase {
    /**
     * The handler reads this on each request, on the server's own thread, so whatever ask stored
     * before the request is what gets served.
     */
    private String body;
    /**
     * Path of the last request the handler saw; it is only compared after the wait, when the
     * request has surely arrived.
     */
    private String path;
    /**
     * The listener's answer; null means none yet, which is exactly what waitFor polls on.
     */
    private Object result;

    private Object ask(String answer) throws Exception {
        // Port 0 lets the system pick a free port, so every ask gets a fresh server and a fresh
        // address.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        http.start();
        String address = "http://127.0.0.1:" + http.getAddress().getPort();
        RuntimeEnvironment.getApplication().getSharedPreferences(LebaosApplication.SPNAME, 0).edit()
                .putString(Api.SERVER_URL, address).commit();
        body = answer;
        // Cleared so that an earlier ask's answer cannot end this wait at once.
        result = null;
        new UserPresenter(new ILoadPVListener() {
            @Override
            public void onLoadComplete(Object data) {
                result = data;
            }

            @Override
            public void onLoadComplete(Object data, Class tClass) {
            }
        }).getUserInfo(RuntimeEnvironment.getApplication(), "t");
        try {
            waitFor(() -> result != null);
        } finally {
            // stop(0) frees the port with no grace delay, and it sits in finally so this also
            // happens when waitFor throws its timeout AssertionError.
            http.stop(0);
        }
        assertEquals("/AppParent/user/userinfo", path);
        // The asserts fix both forms of getUrl: the URL on another host and the bare key both end
        // as <address>/grow-up/a.jpg.
        assertEquals(address + "/grow-up/a.jpg", Api.getUrl("http://203.0.113.1/grow-up/a.jpg"));
        assertEquals(address + "/grow-up/a.jpg", Api.getUrl("grow-up/a.jpg"));
        return result;
    }

    @Test
    public void serverErrorStateReachesListenerWithStateAndMessage() throws Exception {
        // A body whose state is not success reaches the listener as HttpErrorModel, with the
        // server's state and msg copied unchanged.
        HttpErrorModel error = (HttpErrorModel) ask("{\"state\":\"40031\",\"msg\":\"请验证手机号\",\"data\":\"\"}");
        assertEquals("40031", error.getState());
        assertEquals("请验证手机号", error.getMsg());
    }

    @Test
    public void answersThatDoNotParseGiveTheNetworkError() throws Exception {
        // Both a JSON body whose data is an array and an HTML page that is not JSON end as
        // HttpErrorModel with state 500, the state the test name calls the network error.
        assertEquals("500", ((HttpErrorModel) ask("{\"state\":200,\"data\":[1]}")).getState());
        assertEquals("500", ((HttpErrorModel) ask("<html>502 Bad Gateway</html>")).getState());
    }
}
