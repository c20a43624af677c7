/*
 * Turns an EditText's edits into a cold Flow of its full text, adding one watcher per collector
 * and removing it when collection ends.
 */
package com.vallatix.framework.ext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun EditText.textChangeFlow(): Flow<String> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // trySend does not suspend, so a text is dropped when the channel buffer is full.
            trySend(s.toString())
        }
    }
    this@textChangeFlow.addTextChangedListener(watcher)
    awaitClose {
        this@textChangeFlow.removeTextChangedListener(watcher)
    }
}
