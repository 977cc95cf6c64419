/*
 * Integer settings by key; getInt returns defaultValue when the key was never put.
 */
package com.velviren.framework;

/**
 * Values kept across launches.
 */
public interface Storage {
    int getInt(String key, int defaultValue);

    void putInt(String key, int value);
}
