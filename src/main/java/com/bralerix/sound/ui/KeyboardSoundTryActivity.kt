/*
 * After a sound is applied, this screen opens with the text field already focused so the user can
 * type and hear the keys. The bar colour is set by a coroutine tied to the activity's lifecycle.
 */
package com.bralerix.sound.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.ikeyboard.theme.cool.dark.girl.R
import kotlinx.coroutines.launch
import theme.sound.parsePackThemeBar

/** The try screen after a sound is applied: a text field to type in and hear the keyboard sound; the bar takes the theme's colour. */
class KeyboardSoundTryActivity : AppCompatActivity() {
    lateinit var binding: Binding

    /**
     * Looks up the layout's views by id, and the !! makes a missing id fail at creation.
     */
    class Binding(private val root: View) : ViewBinding {
        val bgIV: AppCompatImageView = root.findViewById<AppCompatImageView>(R.id.bgIV)!!
        val toolbar: Toolbar = root.findViewById<Toolbar>(R.id.toolbar)!!
        val tryEdit: EditText = root.findViewById<EditText>(R.id.tryEdit)!!

        override fun getRoot(): View = root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; setContentView then attaches the root.
        binding = Binding(LayoutInflater.from(this).inflate(R.layout.activity_keyboard_sound_try, null, false))
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tryEdit.requestFocus()
        // Runs in lifecycleScope, so the coroutine is cancelled if the activity is destroyed
        // before it finishes.
        lifecycleScope.launch { parsePackThemeBar(this@KeyboardSoundTryActivity) }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, KeyboardSoundTryActivity::class.java)
    }
}
