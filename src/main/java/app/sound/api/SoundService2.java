/*
 * Declares a call that fetches tap sounds from the "sounds/tapSounds" endpoint as a
 * LoadInfoStore-wrapped Result.
 */
package app.sound.api;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.kika.network.bean.Result;

import annotations.meta.MethodAnnotation;

import store.LoadInfoStore;

public interface SoundService2 {

    @MethodAnnotation("sounds/tapSounds")
    LoadInfoStore<Result<Sound>> fetchTapSounds();

}
