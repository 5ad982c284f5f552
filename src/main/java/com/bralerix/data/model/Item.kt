package com.bralerix.data.model

/** One row of a mixed list (themes, wallpapers, ads, titles, loading rows). */
interface Item
