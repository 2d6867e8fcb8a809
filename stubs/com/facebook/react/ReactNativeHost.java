package com.facebook.react;

/**
 * Stand-in for React Native's host: React Native is an engine that can't run on the JVM, so
 * only the type is here.
 */
public abstract class ReactNativeHost {
}
