/*
 * Holds one mood as Gson reads it; any field missing from the JSON stays null.
 */
package com.pelreto.infiny.codebase

data class Mood(
    val thumb: String?,
    val full: String?,
    val text: String?
)
