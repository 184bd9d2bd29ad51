/*
 * Checks that an OkHttp Cookie survives Java serialization when wrapped in SerializableHttpCookie.
 * roundTrip writes the wrapper to a byte buffer, reads it back and unwraps it. Each case compares
 * the copy with the original using Cookie.equals, which covers name, value, expiry, domain, path
 * and the secure, httpOnly, persistent and hostOnly flags.
 */
package com.zaltedex.nasahttp.cookie.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import okhttp3.Cookie;

public class SerializableHttpCookieTest {

    private static Cookie roundTrip(Cookie cookie) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The stream is closed before reading so all written bytes are flushed into the buffer.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new SerializableHttpCookie(cookie));
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return ((SerializableHttpCookie) in.readObject()).getCookie();
        }
    }

    @Test
    public void cookieSurvivesWriteAndRead() throws Exception {
        Cookie cookie = new Cookie.Builder().name("sid").value("a1b2").expiresAt(4102444800000L)
                .hostOnlyDomain("pay.example").path("/merchant").secure().httpOnly().build();
        Cookie read = roundTrip(cookie);
        assertEquals(cookie, read);
        // hostOnlyDomain sets hostOnly, and an explicit expiry makes the cookie persistent.
        assertTrue(read.hostOnly() && read.secure() && read.httpOnly() && read.persistent());

        Cookie plain = new Cookie.Builder().name("lang").value("zh").expiresAt(1700000000000L)
                .domain("pay.example").build();
        Cookie plainRead = roundTrip(plain);
        assertEquals(plain, plainRead);
        // domain() leaves hostOnly false, and with no secure or httpOnly call those stay false
        // too, so a round trip must not set them.
        assertFalse(plainRead.hostOnly() || plainRead.secure() || plainRead.httpOnly());

        // With no expiresAt this is a session cookie, not persistent, and equality checks that
        // this survives too.
        Cookie session = new Cookie.Builder().name("sid").value("c3").domain("pay.example").build();
        assertEquals(session, roundTrip(session));
    }
}
