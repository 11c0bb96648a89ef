/*
 * Builds a Handler whose messages are asynchronous, so they are not held back by the looper's sync
 * barriers. On Android P and later it calls the public static Handler.createAsync through
 * reflection. On earlier versions it calls the hidden (Looper, Callback, boolean) constructor, and
 * falls back to a plain synchronous Handler if that constructor is missing. The companion's init
 * builds one such handler on the main looper, wraps it in a HandlerContext and discards the
 * result.
 */
package com.priraren.videoconference

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

abstract class AsyncHandlerFactory {
    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        init {
            // Built on the main looper; a failure is swallowed
            runCatching {
                HandlerContext(createHandler(Looper.getMainLooper()))
            }.getOrNull()
        }

        // Creates an asynchronous Handler, falling back to a plain one where none can be made
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            // From API 28, createAsync(Looper) is a static factory, so it is invoked with a null
            // receiver and the looper as its only argument.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val factoryMethod =
                    Handler::class.java.getDeclaredMethod(
                        "createAsync", *arrayOf<Class<*>>(
                            Looper::class.java
                        )
                    )
                factoryMethod.invoke(null, *arrayOf(looper)) as Handler
            } else {
                val constructor: Constructor<*>
                constructor = try {
                    Handler::class.java.getDeclaredConstructor(
                        *arrayOf(
                            Looper::class.java, Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                    )
                } catch (nsme: NoSuchMethodException) {
                    return Handler(looper)
                }
                // The true third argument marks every message from this handler as asynchronous,
                // and the null callback leaves message handling to Handler itself.
                constructor.newInstance(looper, null, true) as Handler
            }
        }
    }
}
