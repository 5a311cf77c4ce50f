/*
 * Drives LoginActivity's real presenter and model against the BackendRule server: fill in the
 * phone, tap get-code, wait for the success toast, then type the code the server issued and log
 * in. Network replies arrive asynchronously, so the tests wait for toasts or for the activity to
 * finish instead of asserting right after a click. The last test sets the taxplan.base.url system
 * property to point the app at other servers, once to one that answers 500 and once to a port
 * nothing listens on.
 */
package com.obtenia.taxplan.view;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obtenia.taxplan.BackendRule;
import com.obtenia.taxplan.R;
import com.obtenia.taxplan.config.AppData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login job through LoginActivity, its presenter and model against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * An 11-digit number that passes the screen's phone check and is used as the login number in
     * the server tests.
     */
    private static final String NEW_MOBILE = "13712345678";

    @Rule
    public BackendRule server = new BackendRule();

    private LoginActivity activity;
    private EditText phone;
    private EditText code;
    private Button getCode;
    private TextView login;

    /**
     * Rebuilds the activity and looks up the four views each test drives.
     */
    private void open() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        phone = (EditText) activity.findViewById(R.id.et_phone_login_activity);
        code = (EditText) activity.findViewById(R.id.et_verification_login_activity);
        getCode = (Button) activity.findViewById(R.id.btn_get_verification_login_activity);
        login = (TextView) activity.findViewById(R.id.tv_login_activity);
    }

    @Test
    public void codeThenLoginSavesSessionAndOpensMain() throws Exception {
        open();
        phone.setText(NEW_MOBILE);
        BackendRule.click(getCode);
        BackendRule.waitForToast("验证码发送成功");
        // After a code is sent, the button is disabled and shows a seconds countdown, which is all
        // the "s" check looks for.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().contains("s"));

        // The backend keeps the code it issued for each number, so the test types exactly that
        // one, and a typed code is what enables login.
        code.setText(server.backend.codeFor(NEW_MOBILE));
        assertTrue(login.isEnabled());
        BackendRule.click(login);
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful login leaves a non-empty token and the phone number in AppData.
        assertFalse(AppData.INSTANCE.getLoginToken().isEmpty());
        assertEquals(NEW_MOBILE, AppData.INSTANCE.getUserPhone());
    }

    @Test
    public void wrongCodeShowsServerMessageAndStays() throws Exception {
        open();
        phone.setText(NEW_MOBILE);
        BackendRule.click(getCode);
        BackendRule.waitForToast("验证码发送成功");
        // Picks a code sure to differ from the issued one: 000000, or 111111 if 000000 was issued.
        String wrong = server.backend.codeFor(NEW_MOBILE).equals("000000") ? "111111" : "000000";
        code.setText(wrong);
        BackendRule.click(login);
        BackendRule.waitForToast("验证码错误");
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The token is still the empty string, so nothing was saved on refusal.
        assertEquals("", AppData.INSTANCE.getLoginToken());
    }

    @Test
    public void getCodeChecksThePhoneFirst() {
        open();
        BackendRule.click(getCode);
        // The empty and malformed cases toast at once, with no network call, so the latest toast
        // can be read without waiting.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("12345");
        BackendRule.click(getCode);
        assertEquals("请输入合法手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(getCode.isEnabled());
        // No code exists for the bad number, which shows the request never reached the backend.
        assertNull(server.backend.codeFor("12345"));
    }

    @Test
    public void transportFailuresShowRequestSubscribersMessages() throws Exception {
        open();
        phone.setText(NEW_MOBILE);
        // Port 0 picks a free loopback port, and every request is answered with a 500 and no body.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            }
        });
        failing.start();
        // Relies on the app reading this property when it builds later requests.
        System.setProperty("taxplan.base.url", "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
        BackendRule.click(getCode);
        BackendRule.waitForToast("服务器出错");
        failing.stop(0);

        // Opening and closing a socket yields a port that is very likely free, so connections to
        // it are refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("taxplan.base.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        // Re-enabled by hand in case the failed attempt left the button disabled.
        activity.findViewById(R.id.btn_get_verification_login_activity).setEnabled(true);
        BackendRule.click(getCode);
        BackendRule.waitForToast("服务器连接异常,请检查是否打开网络!");
    }
}
