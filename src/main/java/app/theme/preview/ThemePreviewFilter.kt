package app.theme.preview

/** How a theme or wallpaper preview is drawn; DEFAULT shows it as it is. */
enum class ThemePreviewFilter {
    DEFAULT,
}
