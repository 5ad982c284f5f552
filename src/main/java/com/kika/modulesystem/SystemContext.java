package com.kika.modulesystem;

import com.kika.kikaguide.moduleBussiness.sound.SoundService;

/** Hands out the app's module services by name, each made on first use. */
public final class SystemContext {
    private static final SystemContext instance = new SystemContext();
    private SoundService soundService;

    public static SystemContext getInstance() {
        return instance;
    }

    /** "kika_sound": the SoundService; null for a name the app has no service for. */
    public synchronized Object getSystemService(String name) {
        if ("kika_sound".equals(name)) {
            if (soundService == null) {
                soundService = new SoundService();
            }
            return soundService;
        }
        return null;
    }
}
