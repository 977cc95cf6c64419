/*
 * Opens streams on bundled assets, and the caller must close each stream it gets.
 */
package com.velviren.framework;

import java.io.IOException;
import java.io.InputStream;

public interface FileIO {
    InputStream readAsset(String fileName) throws IOException;
}
