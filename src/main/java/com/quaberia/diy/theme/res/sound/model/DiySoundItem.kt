package com.quaberia.diy.theme.res.sound.model

import com.kika.kikaguide.moduleBussiness.Lock
import com.kika.kikaguide.moduleBussiness.sound.model.Sound

/** A key sound in the DIY sound list, with the lock it is offered under. */
class DiySoundItem(val sound: Sound, val lock: Lock = Lock.DEFAULT)
