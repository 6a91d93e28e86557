package com.wellatro.news.util.sign;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.NativeLibLoader;
import unnamed.CryptoUtils;
import unnamed.SignException;

/**
 * Utilities to sign data and encrypt credit.
 */
public class SignUtil {
    private static final String TAG = SignUtil.class.getSimpleName();
    /**
     * Set only after a successful load, so a failed load is retried on the next call.
     */
    private static AtomicBoolean libraryLoaded = new AtomicBoolean(false);

    /**
     * Signing arbitrary data.
     * @param context Context to access app info.
     * @param data The data to be signed.
     * @return The signature.
     * @throws SignException
     */
    public static String sign(@NonNull Context context, @NonNull String data) throws SignException {
        checkNotNull(context, "Context cannot be null.");
        checkNotNull(data, "Data cannot be null.");
        ensureLibraryLoaded(context);
        String signature = signInternal(context, data);
        // The native signer reports failure as the string "Error!" instead of throwing; that is
        // turned into a SignException here.
        if ("Error!".equals(signature)) {
            throw new SignException("Error!");
        }
        return signature;
    }

    /**
     * Signing data with be combination of user id and device id.
     * @param context Context to access app info.
     * @param userId The user id.
     * @param deviceId The device id.
     * @return The signature.
     * @throws SignException
     */
    public static String signByDeviceId(@NonNull Context context, long userId, @NonNull String deviceId) throws SignException {
        checkNotNull(context, "Context cannot be null.");
        checkNotNull(deviceId, "Device id cannot be null.");
        // The signed data is the user id, two underscores, then the device id; for example user 42
        // and device "abc" give "42__abc".
        return sign(context, String.valueOf(userId) + "__" + deviceId);
    }

    /**
     * Encrypting arbitrary credential.
     * @param context Context to access app info.
     * @param username The username.
     * @param password The password.
     * @return The credential.
     */
    public static String encryptCredential(@NonNull Context context, @NonNull String username, @NonNull String password) {
        checkNotNull(context, "Context cannot be null.");
        checkNotNull(username, "Username cannot be null.");
        checkNotNull(username, "Password cannot be null.");
        // This method never throws SignException. If the library fails to load, the native call
        // throws, or it returns null, the Java fallback result is returned instead.
        boolean useFallback = false;
        String credient = "";
        try {
            ensureLibraryLoaded(context);
            credient = encryptCreditInternal(context, username, password);
            if (credient == null) {
                useFallback = true;
            }
        } catch (SignException e) {
            e.printStackTrace();
            useFallback = true;
        }
        // Fallback is a Java implementation.
        if (useFallback) {
            credient = CryptoUtils.encodePassword(username, password);
        }
        return credient;
    }

    private static void checkNotNull(Object target, String message) {
        if (target == null) {
            throw new NullPointerException(message);
        }
    }

    private static void ensureLibraryLoaded(@NonNull Context context) throws SignException {
        if (!libraryLoaded.get()) {
            synchronized (SignUtil.class) {
                if (!libraryLoaded.get()) {
                    try {
                        NativeLibLoader.loadLibrary(context, "util");
                        libraryLoaded.set(true);
                    } catch (Throwable e) {
                        // Any Throwable, including a link error from the loader, is wrapped in the
                        // checked SignException.
                        throw new SignException("Cannot load library util.so", e);
                    }
                }
            }
        }
    }

    private static native String signInternal(Context context, String data);
    private static native String encryptCreditInternal(Context context, String username, String password) throws SignException;
}
