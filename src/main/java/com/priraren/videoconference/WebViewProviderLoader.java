/*
 * Builds the process-wide WebView provider factory once, when the class is first initialized, by
 * loading the provider's boundary object and wrapping it in an adapter. If the provider factory
 * class is missing, an incompatible-provider factory is used instead.
 */
package com.priraren.videoconference;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import androidx.webkit.internal.IncompatibleApkWebViewProviderFactory;
import androidx.webkit.internal.WebViewProviderFactory;
import androidx.webkit.internal.WebViewProviderFactoryAdapter;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public abstract class WebViewProviderLoader {
    public static final WebViewProviderFactory factory;

    static {
        WebViewProviderFactory result;
        try {
            InvocationHandler invocationHandler = WebViewGlue.loadProviderFactory();
            result = new WebViewProviderFactoryAdapter(
                    BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                            WebViewProviderFactoryBoundaryInterface.class, invocationHandler));
        } catch (IllegalAccessException e) {
            // Other reflection failures are rethrown; during static initialization this surfaces
            // as ExceptionInInitializerError and leaves the class unusable.
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            // No provider factory class available: use the fallback.
            result = new IncompatibleApkWebViewProviderFactory();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
        // result is assigned on every path that does not throw, so the final field is set exactly
        // once.
        factory = result;
    }
}
