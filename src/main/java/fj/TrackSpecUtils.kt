/*
 * Helpers that move TrackSpec tracking data between intents, other specs and Bundles, and that
 * build event params carrying an installed label and open type. getSpecFromIntent copies through
 * copyFrom into a fresh spec, and toBundle flattens set fields and extras into string entries.
 * buildInstalledBundle and attachSpec together form the params that reportEvent sends.
 */
package fj

import android.content.Context
import android.content.Intent
import android.os.Bundle
import util.BuildFlags
import cc.InstallStateChecker
import com.kika.kikaguide.moduleBussiness.Lock
import com.bralerix.plugin.track.TrackSpec
import encoded.strings.EncodedStrings
import app.event.params.EventTracker

/** 将 [src] 的全部属性复制到 this */
fun TrackSpec.copyFrom(src: TrackSpec?) {
    if (src == null) {
        return
    }
    pageName = src.pageName
    type = src.type
    title = src.title
    key = src.key
    setTp(src.isTp())
    unlockType = src.unlockType
    costCnt = src.costCnt
    unlockList = src.unlockList
    target = src.target
    if (!src.getExtras().isEmpty()) {
        putAll(src.getExtras())
    }
}

// 将spec放入intent参数中
fun Intent.putSpec(spec: TrackSpec) {
    putExtra("track_spec", spec)
}

/**
 * 从 [Lock] 获取解锁方式
 * @return "free" / "ad"
 */
fun getLockState(lock: Lock?): String {
    if (lock == null) {
        return "free"
    }
    // Any non-zero lock type counts as ad unlock.
    return if (lock.type != 0) {
        // 加锁状态，统一用广告解锁
        "ad"
    } else {
        "free"
    }
}

/**
 * 获取 [Lock] 的解锁标签
 * @return "free" 或 "ad"
 */
val Lock?.lockLabel: String
    get() {
        if (this == null) {
            return "free"
        }
        return if (this.type != 0) "ad" else "free"
    }

fun getSpecFromIntent(intent: Intent?): TrackSpec? {
    if (intent == null){
        return null
    }
    // A missing extra still yields an empty TrackSpec, since copyFrom ignores null; only a null
    // intent returns null.
    val spec = intent.getParcelableExtra<TrackSpec>("track_spec")
    val t = TrackSpec()
    t.copyFrom(spec)
    return t

}

/** 将 TrackSpec 全部转为 [android.os.Bundle]，直接在 Bundle 上操作 */
fun TrackSpec?.toBundle(): Bundle {
    val p = Bundle()
    if (this == null) return p

    if (pageName.isNotEmpty()) p.putString("page_name", pageName)
    if (type.isNotEmpty()) p.putString("type", type)
    if (title.isNotEmpty()) p.putString("title", title)
    if (key.isNotEmpty()) p.putString("key", key)
    if (isTp().isNotEmpty()) p.putString("is_tp", isTp())
    if (unlockType.isNotEmpty()) p.putString("unlock_type", unlockType)
    // Zero is kept, so a cost of 0 is sent as "0"; only negative counts are left out.
    if (costCnt >= 0) p.putString("cost_cnt", costCnt.toString())
    if (unlockList.isNotEmpty()) p.putString("unlock_list", unlockList)
    if (target.isNotEmpty()) p.putString("target", target)

    // 额外的 extras
    extras.let { map ->
        if (!map.isEmpty()) {
            // Extras come last and overwrite fields with the same key, e.g. an extra page_name
            // replaces the field's value.
            for ((k, v) in map) p.putString(k, v)
        }
    }
    return p
}

/** 将 installed 参数写入 EventParams，直接在 Bundle 上操作 */
fun buildInstalledBundle(context: Context): EventTracker.EventParams {
    val ep = EventTracker.EventParams()
    val checker = InstallStateChecker.Holder.instance
    val state = checker.check(context)
    
    // Status 1 is reported as installed=not; otherwise the package name picks a label, and unknown
    // packages report other.
    if (state.status == 1) {
        ep.bundle().putString("installed", "not")
    } else {
        val installed = when (state.packageName) {
            EncodedStrings.encodedA -> "pro"
            EncodedStrings.encodedB, EncodedStrings.encodedC -> "kika"
            EncodedStrings.encodedD -> "ikey"
            else -> "other"
        }
        ep.bundle().putString("installed", installed)
    }
    return ep
}

fun EventTracker.EventParams.attachSpec(spec: TrackSpec) {
    bundle().putString("open_type", BuildFlags.openType)
    // Spec entries are added after open_type, so a spec extra named open_type replaces the build
    // flag value.
    bundle().putAll(spec.toBundle())
}
