package wallpaper2

import app.binding.TextRowBinding

// The result list calls the "applied" row's button by its role.

internal val TextRowBinding.actionButton get() = text
