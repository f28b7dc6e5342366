/*
 * Holds a nullable active flag alongside a nullable InfinyAppConfig value.
 */
package com.pelreto.infiny.codebase

/**
 * Either field may be null; equality compares both fields.
 */
data class LiveShow(
    val active: Boolean?,
    val data: InfinyAppConfig?
)
