/*
 * Makes an OkHttp Cookie storable with Java serialization. writeObject writes its fields in a
 * fixed order, and readObject reads them back in the same order and rebuilds a Cookie. Both Cookie
 * fields are transient, so only these two methods carry data. getCookie returns the rebuilt cookie
 * on a deserialized instance and the constructor's cookie otherwise.
 */
package com.zaltedex.nasahttp.cookie.store;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * 持久化cookie类
 */

public class SerializableHttpCookie implements Serializable {

    /**
     * Changing this value makes instances written earlier fail to deserialize.
     */
    private static final long serialVersionUID = 6374381323722046732L;

    private transient final Cookie cookie;
    /**
     * Set only by readObject. The final field stays null after deserialization because no
     * constructor of this class runs then.
     */
    private transient Cookie clientCookie;

    public SerializableHttpCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    public Cookie getCookie() {
        Cookie bestCookie = cookie;
        if (clientCookie != null) {
            bestCookie = clientCookie;
        }
        return bestCookie;
    }

    /**
     * 读取
     * 获取保存的数据的方法
     *
     * @param in 输入流
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Reads must follow the exact order and types used in writeObject; reordering either side
        // misreads every stored cookie.
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        boolean persistent = in.readBoolean();
        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        // Setting an expiry makes the cookie persistent, so a session cookie keeps the default.
        builder = persistent ? builder.expiresAt(expiresAt) : builder;
        // A host-only cookie is rebuilt with hostOnlyDomain so it keeps matching only that exact
        // host.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookie = builder.build();
    }

    /**
     * 存储类
     * 序列化
     *
     * @param out 输出流
     * @throws IOException
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());
    }
}
