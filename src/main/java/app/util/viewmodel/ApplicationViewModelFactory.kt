/*
 * Creates any ViewModel by reflection, passing the Application to a constructor whose only
 * parameter is an Application.
 */
package app.util.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class ApplicationViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getDeclaredConstructor(Application::class.java).apply {
            // Lets a constructor that is not public still be invoked.
            this.isAccessible = true
        }.newInstance(application)
    }
}
