package com.vallatix.common.model

/**
 * Highlight colour of a library extract, as the "color" value in its detail.
 */
enum class LabelColor(val value: Int) {
    ColorYellow(1),
    ColorRed(2),
    ColorGreen(3);

    companion object {
        /**
         * Returns the colour with this value, or null when none has it.
         */
        fun fromValue(value: Int): LabelColor? {
            return values().firstOrNull { it.value == value }
        }
    }
}
