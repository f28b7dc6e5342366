/*
 * An empty class: it has no members, state or behaviour.
 */
package com.pelreto.infiny.codebase

class InfinyAppConfig
