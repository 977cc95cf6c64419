/*
 * Holds the storage key under which the best score is saved.
 */
package com.velviren.crazybirdgame2;

public class Settings {
    public static final String RECORD_KEY = "aflappybird.record";
    
    public Settings() {
        
    }
}
