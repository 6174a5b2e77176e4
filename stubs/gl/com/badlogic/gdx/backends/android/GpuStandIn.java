/*
 * Stand-in for the GPU, which Robolectric does not have: one object that is both libGDX's GL20
 * and the GL10 that AndroidGraphics reads the version from. It hands out increasing ids, reports
 * shaders compiled and programs linked with 16 texture units, no active uniforms or attributes,
 * counts draw calls and returns the zero of each other call's type.
 */
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GpuStandIn implements InvocationHandler {
    public final Object gl = Proxy.newProxyInstance(GL20.class.getClassLoader(),
            new Class<?>[]{GL20.class, GL10.class}, this);
    public volatile int drawCalls;
    private int nextId;

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        Class<?> type = method.getReturnType();
        if (name.startsWith("glDraw")) {
            drawCalls++;
        } else if (name.equals("glGetString")) {
            return "OpenGL ES 2.0";
        } else if (name.matches("glGet(Shaderiv|Programiv|Integerv)")) {
            int pname = (Integer) args[args.length - 2];
            IntBuffer params = (IntBuffer) args[args.length - 1];
            boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
            params.put(params.position(), ok ? 1 : pname == GL20.GL_MAX_TEXTURE_IMAGE_UNITS ? 16 : 0);
        } else if ((name.startsWith("glCreate") || name.startsWith("glGen")) && type == int.class) {
            return ++nextId;
        }
        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
    }
}
