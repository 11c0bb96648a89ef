package com.priraren.videoconference;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

/**
 * The factory is resolved once, at class initialization.
 */
public abstract class WebViewProviderLoader {
    public static final ProviderFactory factory;

    static {
        ProviderFactory result;
        try {
            InvocationHandler invocationHandler = AppPrefs.loadProviderFactory();
            result = new BoundaryProviderFactory(
                    (WebViewProviderFactoryBoundaryInterface) BoundaryReflection.castTo(
                            WebViewProviderFactoryBoundaryInterface.class, invocationHandler));
        } catch (IllegalAccessException e) {
            // These failures abort class initialization, so every later use of this class fails
            // too.
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            // No provider factory class available: use the fallback.
            result = new FallbackAdapter(10);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
        factory = result;
    }
}
