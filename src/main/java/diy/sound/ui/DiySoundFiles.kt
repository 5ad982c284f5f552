package diy.sound.ui

import com.kika.kikaguide.moduleBussiness.sound.model.Sound
import sound.SoundRepository

/** Keeps a sound just downloaded to SoundRepository.getLocalPath: its sound.json and its name in the list. */
fun prepareSoundFiles(sound: Sound): Boolean {
    val repository = SoundRepository.getInstance()
    if (!repository.isSoundValid(sound)) return false
    return try {
        repository.addSound(sound)
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/** Makes the sound the keyboard's. */
fun applySound(sound: Sound) = SoundRepository.apply(sound)
