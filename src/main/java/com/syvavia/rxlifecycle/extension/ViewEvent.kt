package com.syvavia.rxlifecycle.extension

/**
 * Lifecycle events of a screen that Rx subscriptions are bound to; DESTROY ends them.
 */
enum class ViewEvent {
    CREATE,
    DESTROY
}
