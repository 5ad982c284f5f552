package security

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppSignature {
  /**
   * 获取当前应用所有签名的 SHA1 值，多个签名以冒号分隔。
   * @param context 应用上下文
   * @return 应用签名 SHA1 字符串（Base64 编码），如果获取失败返回空字符串
   */
  fun getSignatureSha1(context: Context): String {
    return try {
      val packageInfo = context.packageManager.getPackageInfo(
        context.packageName,
        PackageManager.GET_SIGNATURES
      )
      val signatures = packageInfo.signatures
      val sb = StringBuilder()
      // One instance is reused for every signature; digest() resets it, so each signature is
      // hashed on its own.
      val md = MessageDigest.getInstance("SHA1")
      // A package info without signatures gives the empty string, as for a failed look-up.
      for (signature in signatures.orEmpty()) {
        md.update(signature.toByteArray())
        val digest = md.digest()
        // Base64.DEFAULT ends each value with a newline, so a newline comes before every colon.
        val base64 = Base64.encodeToString(digest, Base64.DEFAULT)
        sb.append(base64).append(":")
      }
      if (sb.isNotEmpty()) {
        // Only runs when at least one signature was appended; otherwise the result is empty.
        sb.setLength(sb.length - 1) // 去除最后一个冒号
      }
      sb.toString()
    } catch (e: PackageManager.NameNotFoundException) {
      ""
    } catch (e: NoSuchAlgorithmException) {
      ""
    }
  }
}
