/*
 * 无论请求哪个 modelClass，都用保存的 Intent 创建 EmoticonViewModel；由于 create 是泛型方法，这里需要未检查的强制转换。
 */
package emoticon.viewmodel

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory class
 */
class EmoticonViewModelFactory(val intent: Intent) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EmoticonViewModel(intent) as T
    }
}
