/*
 * Stand-in for the device's OpenGL ES renderer, which is not rebuilt here. It accepts every GL10
 * call, draws nothing and returns neutral values: 0 for numbers, "" for strings.
 */
package com.velviren.stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public final class GLStandIn implements InvocationHandler {
    public static GL10 create() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
                new Class<?>[]{GL10.class}, new GLStandIn());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class)
            return method.invoke(this, args);
        Class<?> type = method.getReturnType();
        // glGenTextures leaves its array at 0 here, whereas a real GL writes fresh texture names
        // into it.
        return type == int.class ? 0 : type == String.class ? "" : null;
    }
}
